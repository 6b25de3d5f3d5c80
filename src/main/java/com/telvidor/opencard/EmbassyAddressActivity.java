/*
 * Shows a fixed list of eight department labels and opens EmbassyDetailActivity with the tapped
 * label passed as the "title" extra. onCreate sets the layout, status bar colour and title bar,
 * then attaches MyAdapter and the click listener. Both read the same listAdd array by position, so
 * a row's text and the title sent for it always match.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

public class EmbassyAddressActivity extends BaseActivity{

	private ListView lv_list_add;
	private TextView tv_list_add;
	private String[] listAdd = {"领事部(办理护照、签证、公证等)","政治处","武官处","办公室","经济商务参赞处","文化处","科技组","教育组"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_embassy_address);
		CommonUtils.setStatuColor(EmbassyAddressActivity.this);		//设置状态栏颜色
        initTitlBar("使馆地址", true, false);
		lv_list_add = (ListView) findViewById(R.id.lv_list_add);
		lv_list_add.setAdapter(new MyAdapter());
		new View(this, null, R.style.line_fine);
		lv_list_add.setDividerHeight(0);
		lv_list_add.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// One Intent is built with the listener and reused for every click; putExtra replaces
			// the previous "title" each time before the activity starts.
			Intent in = new Intent(EmbassyAddressActivity.this,
					EmbassyDetailActivity.class);

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				in.putExtra("title", listAdd[position]);
				startActivity(in);
			}
		});

	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count comes straight from the array, so adding a label to listAdd adds a
			// row.
			return listAdd.length;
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
			// A row view is inflated only when no recycled one is passed in; the text is set on
			// every call, so a reused row shows the label for its new position.
			if (convertView == null) {
				convertView = View.inflate(ctx,
						R.layout.item_embassy_list_add, null);
				ViewUtils.inject(convertView);
			}
			// The lookup runs on every call and stores the result in the activity's field, which
			// ends up pointing at whichever row was bound last.
			tv_list_add = (TextView) convertView
					.findViewById(R.id.tv_list_add);
			tv_list_add.setText(listAdd[position]);
			return convertView;
		}

	}
}
