/*
 * Lists shop details passed in as a serializable "shops" list. initData must run before init,
 * because init loops over that list. For each shop, init builds a copy of its contact strings and
 * a ShopContactItem from its coordinates, name, address and opening time. The two parallel lists,
 * indexed by shop position, go to Shop_ListAdapter. The back button closes the screen.
 */
package com.telvidor.opencard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.adapter.Shop_ListAdapter;
import com.telvidor.bean.Shop;
import com.telvidor.bean.ShopContactItem;
import com.telvidor.tool.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopContactActivity extends Activity implements View.OnClickListener{
	ImageView back,complete;
	TextView bartext;
	ListView listview;
	String list;
	/**
	 * lists and listlist grow together, so position i in each belongs to the same shop. hash maps
	 * that position to the same contact list object.
	 */
	ArrayList<ShopContactItem> lists=new ArrayList<ShopContactItem>();
	HashMap<Integer,List<String>> hash=new HashMap<Integer,List<String>>();
	ArrayList<List<String>> listlist=new ArrayList<List<String>>();
	private ArrayList<Shop> mShops;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopcontact);
		CommonUtils.setStatuColor(this);
		 initData();
		init();
	}

	private void initData() {
		 // The cast assumes the extra holds an ArrayList of Shop. If the extra is missing, mShops
		 // is null and the loop in init fails.
		 mShops = (ArrayList<Shop>) getIntent().getSerializableExtra("shops");
		 
	}

	private void init() {
		back=(ImageView) findViewById(R.id.bar_back);
		complete=(ImageView) findViewById(R.id.bar_complite);
		bartext=(TextView) findViewById(R.id.bar_text);
		back.setOnClickListener(this);
		// The complete icon is made invisible, so only the back button works in the bar.
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("商家详情");
		listview=(ListView) findViewById(R.id.shop_listview);
		for (int i=0;i<mShops.size();i++) {
			Shop model=mShops.get(i);
			List<String>contact=new ArrayList<String>();
			// Each contact string is copied into a new list, so changes to the adapter's lists do
			// not change the Shop objects.
			for(int a=0;a<model.getContract().size();a++){
				contact.add( model.getContract().get(a));	
			}
			hash.put(i, contact);
			listlist.add(contact);
			lists.add(new ShopContactItem(model.getLatitude(),model.getLongitude(), model.getName(), model.getAddress(), model.getOpen_time()));	
		}
		// The adapter gets the item list and the contact lists as two separate arguments that line
		// up by index.
		Shop_ListAdapter adapter=new Shop_ListAdapter(ShopContactActivity.this, lists, listlist);
		listview.setAdapter(adapter);
	}

	
	
	@Override
	public void onClick(View v) {
		finish();
	}
}
