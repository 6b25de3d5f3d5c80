/*
 * Lists the combos of the product held in Constants.product_detail and, when one is tapped, opens
 * SubmitOrderActivity with that combo plus the item type and id this screen received. The product
 * must be set in Constants before this screen starts, since onCreate reads its combo list at once.
 */
package com.telvidor.aitao;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.Combo;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.ProductDetailInfo;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择套餐页面
 *
 */
public class SelectComboActivity extends BaseActivity {

	private ListView aitao_lv_cambo;
	private ImageView bar_back, bar_complite;
	private TextView bar_text;
	private ProductDetailInfo productDetail;
	private ComboAdapter comboAdapter;
	private List<Combo> comboss;
	private Combo combo;
	private String item_type;
	private String mID;
	private String TAG="SelectComboActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cambo);
		CommonUtils.setStatuColor(this);
		EvveNiaApplication.addmyActivity(this);
		productDetail = Constants.product_detail;
		comboss = new ArrayList<Combo>();
		// comboss refers to the product's own combos list, so the adapter and the click handler
		// read the same entries by position.
		comboss=productDetail.getData().combos;
		MyActivityManager.addActivity(this);
		init();
		
		// The extras are read after init; the click listener reads these fields only when an item
		// is tapped, so the order does not matter.
		item_type = getIntent().getStringExtra("item_type");
		mID = getIntent().getStringExtra("id");
	}

	private void init() {
		bar_back = (ImageView) findViewById(R.id.bar_back);
		bar_complite = (ImageView) findViewById(R.id.bar_complite);
		bar_text = (TextView) findViewById(R.id.bar_text);
		bar_text.setText("选 择 套 餐");
		bar_complite.setVisibility(View.INVISIBLE);
		aitao_lv_cambo = (ListView) findViewById(R.id.aitao_lv_cambo);
		aitao_lv_cambo.setDivider(new ColorDrawable(Color.GRAY));
		aitao_lv_cambo.setDividerHeight(1);
		bar_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		aitao_lv_cambo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position from the list matches the combos index, because the adapter shows
				// the list in the same order.
				combo = productDetail.getData().combos.get(position);
				Intent intent = new Intent(SelectComboActivity.this, SubmitOrderActivity.class);
				intent.putExtra("item_type", item_type);
				intent.putExtra("id", mID);
				intent.putExtra("combo", combo);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new adapter on every resume makes the list redraw from the current combos list.
		comboAdapter = new ComboAdapter();
		aitao_lv_cambo.setAdapter(comboAdapter);
	}

	/**
	 * Each row comes straight from comboss by position; getItem and getItemId are not used by this
	 * screen's click handling.
	 */
	class ComboAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return comboss.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			Combo combo = comboss.get(position);
			// Recycled rows reuse the holder stored in their tag, so the three field lookups run
			// only for newly inflated rows.
			if (convertView != null) {
				holder = (ViewHolder)convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = View.inflate(SelectComboActivity.this, R.layout.item_cambo, null);
				holder.item = (TextView)convertView.findViewById(R.id.txt_aitao_cambo_item);
				holder.title = (TextView)convertView.findViewById(R.id.txt_aitao_cambo_name);
				holder.price = (TextView)convertView.findViewById(R.id.txt_aitao_cambo_price);
				convertView.setTag(holder);
			}
			holder.item.setText(combo.title);
			holder.title.setText(combo.description);
			// Prices are always shown in euros, for example a price of 15 shows as "15€".
			holder.price.setText(combo.price+"€");
			return convertView;
		}
	}

	class ViewHolder {
		TextView item;
		TextView title;
		TextView price;
	}

}
