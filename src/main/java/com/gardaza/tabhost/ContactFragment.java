/*
 * Shows the contact screen and opens MenuHelpActivity when its problem image is tapped.
 */
package com.gardaza.tabhost;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardaza.new11x5.MenuHelpActivity;
import com.gardaza.new11x5.R;

public class ContactFragment extends Fragment{
	private ImageView ivproblem;
	
	public  View onCreateView(LayoutInflater  inflater,ViewGroup container,Bundle savedInstanceState)
	{
		// attachToRoot is false because the framework adds the returned view to container itself.
		View messageLayout = inflater.inflate(R.layout.contact_fragment, container,false);
		
		ivproblem = (ImageView)messageLayout.findViewById(R.id.iv_problem);
		ivproblem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Uses the hosting activity as context for the explicit intent; each tap starts
				// the activity again.
				Intent i = new Intent(getActivity(),MenuHelpActivity.class);
				 startActivity(i);
			}
		});
		return messageLayout;
	}
}
