/*
 * Inflates a layout whose image opens MenuCheckVesion when tapped; the fragment holds no other
 * state or logic.
 */
package com.gardaza.tabhost;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardaza.new11x5.MenuCheckVesion;
import com.gardaza.new11x5.R;

public class VersionsFragment extends Fragment {
	
    private ImageView ivVerions;
    

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
	        View messageLayout = inflater.inflate(R.layout.versions_fragment, container, false);
	        ivVerions = (ImageView) messageLayout.findViewById(R.id.iv_versions);
	        // The click starts a new activity from getActivity(), so the fragment must be attached
	        // when tapped.
	        ivVerions.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 检测App版本
					 Intent intent = new Intent(getActivity(),MenuCheckVesion.class);
                 	 startActivity(intent);
				}
			});
	        return messageLayout;
	 }

}
