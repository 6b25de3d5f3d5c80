/*
 * Shows a watch-shop screen with a title bar, nine tappable rows for three stores (an address and
 * two phone numbers each), a "more" icon and a grid of brand tiles. Address rows open a map at
 * fixed coordinates, and phone rows pass a number to CallPhoneActicity. The "more" icon and each
 * grid tile open RechargeActivity with a url and a title extra. Most taps also pass a numeric
 * event code to Tool.onEvent. init has to run after setContentView, because every view it looks up
 * comes from that layout.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvidor.adapter.WatchAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.Tool;

/**
 * The activity is the click listener for the back arrow, the "more" icon and all nine store rows,
 * and onClick tells them apart by view id.
 */
public class WatchShopActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * back closes the screen, complete is hidden on this screen, and more opens the brand detail
	 * page.
	 */
	ImageView back,complete,more;
	
	TextView bartext;
	
	//巴塞罗那第一家店地址
	RelativeLayout baddress;
	//巴塞罗那第一家店电话
	RelativeLayout btelephone,btelephone2;
	
	//巴塞罗那第二家店地址
	RelativeLayout bfaddress;
	//巴塞罗那第二家店电话
	RelativeLayout bftelephone,bftelephone2;
	
	//马德里店地址
	RelativeLayout maddress;
	//马德里店电话
	RelativeLayout mtelephone,mtelephone2;
	
	/**
	 * Brand tiles come from WatchAdapter, and Listen maps tile positions 0 to 7 to pages.
	 */
	GridView gridview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, since every findViewById in init searches it.
		setContentView(R.layout.activity_watchshop);
		init();
	}

	private void init(){
		// Event code 10 is sent once each time the screen is set up.
		Tool.onEvent(getApplicationContext(), "10", "1");
		back=(ImageView)findViewById(R.id.bar_back);
		complete=(ImageView)findViewById(R.id.bar_complite);
		bartext=(TextView)findViewById(R.id.bar_text);
		back.setOnClickListener(this);
		// INVISIBLE rather than GONE keeps the icon's space, so the title bar keeps its layout.
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("名表店");
		
		
		//地址和电话
		baddress=(RelativeLayout)findViewById(R.id.watch_baddress);
		btelephone=(RelativeLayout) findViewById(R.id.watch_btelephone);
		btelephone2=(RelativeLayout) findViewById(R.id.watch_btelephone2);
		
		bfaddress=(RelativeLayout) findViewById(R.id.watch_bfaddress);
		bftelephone=(RelativeLayout) findViewById(R.id.watch_bftelephone);
		bftelephone2=(RelativeLayout) findViewById(R.id.watch_bftelephone2);
         
		maddress=(RelativeLayout) findViewById(R.id.watch_maddress);
		mtelephone=(RelativeLayout) findViewById(R.id.watch_mtelephone);
		mtelephone2=(RelativeLayout) findViewById(R.id.watch_mtelephone2);
		
		baddress.setOnClickListener(this);
		btelephone.setOnClickListener(this);
		btelephone2.setOnClickListener(this);
		
		bfaddress.setOnClickListener(this);
		bftelephone.setOnClickListener(this);
		bftelephone2.setOnClickListener(this);
		
		maddress.setOnClickListener(this);
		mtelephone.setOnClickListener(this);
		mtelephone2.setOnClickListener(this);
		
		//更多图标
		more=(ImageView) findViewById(R.id.watch_moreimage);
		more.setOnClickListener(this);
		
		// A tap on a tile past position 7 matches no case in Listen and does nothing.
		gridview=(GridView)findViewById(R.id.watch_gridview);
		gridview.setOnItemClickListener(new Listen());
		gridview.setAdapter(new WatchAdapter(this));
		
		
		//设置焦点
		more.setFocusable(true);
		more.setFocusableInTouchMode(true);
	    more.requestFocus();
	}
	
	
	@Override
	public void onClick(View v) {
		// Each store row calls one of the two helpers and then sends its own event code. Codes 11
		// to 19 run through address, phone and second phone for the first store, then the second
		// store, then the third. Ids not listed here are ignored.
		switch(v.getId()){
		case R.id.bar_back:
			finish();
			break;
		case R.id.watch_moreimage://更多图标
			// RechargeActivity reads the url and title extras, which are the same keys the grid
			// tiles use.
			Intent in=new Intent(WatchShopActivity.this,RechargeActivity.class);
			in.putExtra("url","http://203.0.113.10/brand_info_detail/id/1/");
			in.putExtra("title","品牌详情");
			startActivity(in);
			break;
		case R.id.watch_baddress: //名表店地址
			intentaddress(41.395730,2.155447);
			Tool.onEvent(getApplicationContext(), "11", "1");
			break;
		case R.id.watch_btelephone://名表店电话
			intentphone("+34 900 000 001");
			Tool.onEvent(getApplicationContext(), "12", "1");
			break;
		case R.id.watch_btelephone2:
			intentphone("+34 900 000 002");
			Tool.onEvent(getApplicationContext(), "13", "1");
			break;
		case R.id.watch_bfaddress:
			intentaddress(41.388540,2.166566);
			Tool.onEvent(getApplicationContext(), "14", "1");
			break;
		case R.id.watch_bftelephone:
			intentphone("+34 900 000 003");
			Tool.onEvent(getApplicationContext(), "15", "1");
			break;
		case R.id.watch_bftelephone2:
			intentphone("+34 900 000 004");
			Tool.onEvent(getApplicationContext(), "16", "1");
			break;
		case R.id.watch_maddress:
			intentaddress(40.420094,-3.701334);
			Tool.onEvent(getApplicationContext(), "17", "1");
			break;
		case R.id.watch_mtelephone:
			intentphone("+34 900 000 005");
			Tool.onEvent(getApplicationContext(), "18", "1");
			break;
		case R.id.watch_mtelephone2:
			intentphone("+34 900 000 006");
			Tool.onEvent(getApplicationContext(), "19", "1");
			break;
		}
	}
	
	/**
	 * The same number goes under both the phone and phoneshow keys, which leaves it to
	 * CallPhoneActicity to choose what to dial and what to display.
	 */
	private void intentphone(String phone){
		Intent in1=new Intent(WatchShopActivity.this,CallPhoneActicity.class);
		in1.putExtra("phone", phone);
		in1.putExtra("phoneshow",phone);
		startActivity(in1);
	}
	
	/**
	 * The coordinates are boxed and joined into the query string, so 10.5 and -3.25 give q=10.5,
	 * -3.25. The explicit class name means only the Google Maps app's activity is targeted to
	 * handle the intent.
	 */
	private void intentaddress(Double Latitude , Double  Longitude){
		 Intent i = new Intent(Intent.ACTION_VIEW, 
		            Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="+Latitude+", "+Longitude));
		      i.addFlags(0);
		      i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
		      startActivity(i);
	}
	
	/**
	 * position is the tile's index in the grid, so these cases must follow the order of tiles in
	 * WatchAdapter. Each case opens RechargeActivity with a fixed brand page and its title.
	 */
	class Listen implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			switch(position){
			case 0://百达翡丽http://www.patek.com/contents/default/cn/allmodels.html
				Intent in=new Intent(WatchShopActivity.this,RechargeActivity.class);
				in.putExtra("url", "http://www.patek.com/contents/default/cn/allmodels.html");
				in.putExtra("title","百达翡丽");
				startActivity(in);
				break;
			case 1://宝玑http://www.breguet.com/cn/content/view/full/2
				Intent in1=new Intent(WatchShopActivity.this,RechargeActivity.class);
				in1.putExtra("url", "http://www.breguet.com/cn/content/view/full/2");
				in1.putExtra("title","宝玑");
				startActivity(in1);
				break;
			case 2://积家http://www.jaeger-lecoultre.com/ES/zh/luxury-watches/home-page-2
				Intent in2=new Intent(WatchShopActivity.this,RechargeActivity.class);
				in2.putExtra("url", "http://www.jaeger-lecoultre.com/ES/zh/luxury-watches/home-page-2");
				in2.putExtra("title","积家");
				startActivity(in2);
				break;
			case 3://沛纳海http://www.panerai.com/cn/
				Intent in3=new Intent(WatchShopActivity.this,RechargeActivity.class);
				in3.putExtra("url", "http://www.panerai.com/cn/");
				in3.putExtra("title","沛纳海");
				startActivity(in3);
				break;
			case 4://欧米茄http://www.omegawatches.cn/cn
				Intent in4=new Intent(WatchShopActivity.this,RechargeActivity.class);
				in4.putExtra("url", "http://www.omegawatches.cn/cn");
				in4.putExtra("title","欧米茄");
				startActivity(in4);
				break;
			case 5://万宝龙http://www.montblanc.com/es-es/default.aspx?sc_lang=es-es
				Intent in5=new Intent(WatchShopActivity.this,RechargeActivity.class);
				in5.putExtra("url", "http://www.montblanc.com/es-es/default.aspx?sc_lang=es-es");
				in5.putExtra("title","万宝龙");
				startActivity(in5);
				break;
			case 6://浪琴http://www.longines.cn/watches/
				Intent in6=new Intent(WatchShopActivity.this,RechargeActivity.class);
				in6.putExtra("url","http://www.longines.cn/watches/");
				in6.putExtra("title","浪琴");
				startActivity(in6);
				break;
			// This is the last mapped position, and any higher index falls through the switch.
			case 7://宝格丽http://zh-cn.bulgari.com/department.jsp?cat=cat00003
				Intent in7=new Intent(WatchShopActivity.this,RechargeActivity.class);
				in7.putExtra("url","http://zh-cn.bulgari.com/department.jsp?cat=cat00003");
				in7.putExtra("title","宝格丽");
				startActivity(in7);
				break;
			}
		}
	}
}
