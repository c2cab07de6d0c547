/*
 * Shows a paged list of trade records loaded from a web service. getPlanList sends Settings.ID and
 * mLastId over HTTP on a new thread and posts the result string to mHandler. The handler splits it
 * into TradeInfo records, appends them to mPlanInfos and refreshes InfoAdapter, which draws each
 * row. mLastId follows the last record received, so each request continues after the rows already
 * held. mLoading blocks overlapping requests, and mCanGetNew, set by the down key, allows one more
 * fetch when scrolling stops on the last row.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardaza.new11x5.HttpConnection;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Vector;

public class MyInfoList extends BaseTimeActivity {
	private Activity mActivity;
	private InfoAdapter mAdapter;								//适配器
	private ArrayList<TradeInfo> mPlanInfos = new ArrayList<TradeInfo>();
	private ListView mListView;			
	/**
	 * Id of the last record received; 0 on the first request.
	 */
	private int mLastId=0;	
	private final int mGetInfoOk = 0;
	private final int mGetInfoErr = 1;	
	/**
	 * Scaled row height, set when a row is first inflated; used as the scroll step for the up and
	 * down keys.
	 */
	private int mHeightPx=0;
	private boolean mCanGetNew=false;
	/**
	 * Set by getPlanList and cleared by the handler for any reply, so a failed or empty reply
	 * still allows the next request.
	 */
	private boolean mLoading=false;
	@SuppressLint("HandlerLeak")
	private  Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mLoading = false;
			switch (msg.what) {
			case mGetInfoOk:
				// Old size, so after the refresh the list jumps to the first newly added row.
				int _pos = mPlanInfos.size();
				String _getStr = (String) msg.obj;  //服务器中的数据
				if(_getStr.equals("")){
					return;
				}
				// Empty pieces, such as one after a trailing ';', are skipped; each remaining
				// record needs at least five comma fields.
				String[] _listStr = _getStr.split(";");   //按照 ; 分割
				for(int _i=0;_i<_listStr.length;_i++){
					if(_listStr[_i].equals("")){
						continue;
					}
					// Example "12,7,5,100,x" gives id 12, type 7, number "5", balance "100" and
					// date "x".
					String[] _infoStr = _listStr[_i].split(",");   //记录序号 + 类型 + 数量 + 余额 + 日期
					// Overwritten for each record, so it ends as the id of the last record in this
					// reply, which the next request sends.
					mLastId = Integer.parseInt(_infoStr[0]); //记录序号
					TradeInfo _planInfo = new TradeInfo();
					_planInfo.setmType(Integer.parseInt(_infoStr[1]));  //类型
					_planInfo.setmData(_infoStr[4]);  
					_planInfo.setmNum(_infoStr[2]);  //数量
					_planInfo.setmLeftMoney(_infoStr[3]);
					mPlanInfos.add(_planInfo);
				}
				mAdapter.notifyDataSetChanged();
				mListView.setSelection(_pos);
				break;
			case mGetInfoErr:
				Toast.makeText(mActivity, "获取数据失败", Toast.LENGTH_SHORT).show();
				break;
			default:
			}
			super.handleMessage(msg);
		}
	};



	/**
	 * Sets the adapter before the first getPlanList so the handler always has an adapter to
	 * refresh.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		//表名字体大小以及高度等
		TextView _t1 = (TextView)findViewById(R.id.txt1);
		_t1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int)_t1.getTextSize()));
		
		mListView=(ListView)findViewById(R.id.listview);
		mAdapter=new InfoAdapter(mPlanInfos);                       //设置适配器 关联数据    
		mListView.setAdapter(mAdapter);    
		
		mListView.setDividerHeight(0);                   //去掉条目之间的分割线
		mListView.setDivider(null);                       //设置分割线为空
		mListView.setFocusable(false);
		
		getPlanList();
		
		
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// State 0 is idle; more records load only when the list has stopped on its last
				// row after the down key has armed mCanGetNew.
				if (scrollState == 0) {
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						if(mCanGetNew){
							mCanGetNew = false;
							getPlanList();
							
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}
	/**
	 * Up and down scroll by one row height; down also arms the next fetch, and super still gets
	 * the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP: {// 上
			mListView.smoothScrollBy(-mHeightPx, 0);
			break;
		}
		case KeyEvent.KEYCODE_DPAD_DOWN: {// 下
			mCanGetNew = true;
			mListView.smoothScrollBy(mHeightPx, 0);
			break;
		}
		}
		return super.onKeyDown(keyCode, event);
	}
	 @Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics session tracking is paired across onResume and onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	 @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 if(item.getItemId()==android.R.id.home){
			 finish();
		 }
	        return super.onOptionsItemSelected(item);  
	}

	//获取计划列表,(有可能只是一个刷新)
	private void getPlanList(){
		// Ignores calls while a request is pending, so a second scroll to the bottom cannot load
		// the same page twice.
		if(mLoading){
			return;
		}
		mLoading = true;
		
		Runnable payRunnable = new Runnable() {
			public void run() {
				// Built on the worker thread; sendMessage runs handleMessage on the handler's
				// main-thread looper, where the list is updated.
				Message msg = new Message();
				try {
					//http请求连接类
					HttpConnection _Connection = new HttpConnection();
					String _result;

					//url地址
					String _url = "http://at.service.example/LotteryService.asmx/GetStationBillList";
					//传递的参数
					String _parama = "stationId="
							+ Settings.ID
							+ "&lastBillId="
							+ mLastId;
					//返回的XML文本
					String _data = _Connection.getUrl(_url, _parama, "UTF-8");
					//　获取字符串
					_result = Common.getXmlStringResult(_data,"");
					//相应消息
					msg.what = mGetInfoOk;
					msg.obj = _result;
				} catch (Exception e) {
					// Any network or parsing exception becomes the error code, and msg.obj stays
					// null.
					msg.what = mGetInfoErr;
				}
				//消息循环
				mHandler.sendMessage(msg);
			}
		};

		// 在新线程中请求
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	@Override
	protected int getLayoutId() {
		
		String ban = AndroidTools.getSharedPreferences(BaseTimeActivity.mContext, "config", "ban");  //当前的分辩率
		if(ban.equals("2")){
			return R.layout.activity_userfenlist;
		}else if(ban.equals("1")){
			return R.layout.activity_userfenlist_ex;
		}
		
		return -1;
	}
	
	//自定义的适配器
	private class InfoAdapter  extends ArrayAdapter<TradeInfo>{
		/**
		 * Backs the adapter with mPlanInfos itself, so rows the handler appends appear after
		 * notifyDataSetChanged.
		 */
		public InfoAdapter(ArrayList<TradeInfo> planInfos) {
			super(mActivity, android.R.layout.simple_list_item_1, planInfos);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView _tData;
			TextView _txtLeftMoney;
			TextView _txtNum;
			TextView _txtDescribe;
			// Text sizes and row height are scaled only for newly inflated rows; recycled rows
			// already carry the scaled sizes.
			if (convertView == null) {

				String ban = AndroidTools.getSharedPreferences(BaseTimeActivity.mContext, "config", "ban");   //按照分辩率走
				if(ban.equals("2")){
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_my_tradeinfo, null);
				}else if(ban.equals("1")){
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_my_tradeinfo_ex, null);
				}

				
				//获取
				_tData = (TextView)convertView.findViewById(R.id.txtDate);
				_txtLeftMoney = (TextView)convertView.findViewById(R.id.txtLeftMoney);
				_txtNum = (TextView)convertView.findViewById(R.id.txtNum);
				_txtDescribe = (TextView)convertView.findViewById(R.id.txtExplan);
				
				
				//数组
				Vector<TextView> _vt= new Vector<TextView>();
				_vt.add(_tData);
				_vt.add(_txtLeftMoney);
				_vt.add(_txtNum);
				_vt.add(_txtDescribe);
				
				//重新设置字体大小
				for(int _i=0;_i<_vt.size();_i++){

					_vt.get(_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int)_vt.get(_i).getTextSize()));
				}

				LinearLayout _item = (LinearLayout)convertView.findViewById(R.id.layOK);  //条目布局
				// The same scaled height is set on the row and kept for key scrolling.
				mHeightPx = Common.changePx2Px(_item.getLayoutParams().height);
				_item.getLayoutParams().height = Common.changePx2Px(_item.getLayoutParams().height);

			}else{                                       			//已经存在了
				_tData = (TextView)convertView.findViewById(R.id.txtDate);
				_txtLeftMoney = (TextView)convertView.findViewById(R.id.txtLeftMoney);
				_txtNum = (TextView)convertView.findViewById(R.id.txtNum);
				_txtDescribe = (TextView)convertView.findViewById(R.id.txtExplan);
			}
			
			_tData.setText(mPlanInfos.get(position).getmDate());
			_txtLeftMoney.setText(mPlanInfos.get(position).getmLeftMoney());
			_txtNum.setText(mPlanInfos.get(position).getmNum());
			_txtDescribe.setText(mPlanInfos.get(position).getmDescribe());
			
			//类型(一个icon)
			ImageView _img = (ImageView)convertView.findViewById(R.id.imgType);
			// The record type is used directly as a drawable resource id.
			_img.setImageResource(mPlanInfos.get(position).getmType());  //设置图标(本来就是一个图案的id号)

			return convertView;                    //返回一个视图
		}

	}
}
