/*
 * Shows the selectable countries in a list with a letter label per row and returns the tapped
 * country to the caller. onCreate fills strs with one label for each of the 18 entries of cs, in
 * the same order, and hands both to CSortAdapter. A tap reads cs and csid at the same position and
 * sends them back with result code 2 before closing.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvidor.adapter.CSortAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

import java.util.ArrayList;

public class CounutySelectActivity extends BaseActivity {
	ListView lv;
	LayoutInflater inflater;
	ArrayList<String> strs;
		String [][]	countrys={{"爱尔兰（30€以上）","爱沙尼亚（38€以上）","奥地利（75€以上）"},{"比利时（125€以上）"},{"德国（25€以上）"},
				{"法国（175€以上）","芬兰（40€以上）"},{"荷兰（50€以上）"},{"拉脱维亚（44€以上）","立陶宛（55€以上）","卢森堡（74€以上）"},
				{"葡萄牙（61€以上）"},{"塞浦路斯（50€以上）","斯洛伐克（175€以上）","斯洛文尼亚（50€以上）"},{"西班牙（90€以上）","希腊（120€以上）"},{"意大利（155€以上）"}};
		
		String [] cs={"爱尔兰（30€以上）","爱沙尼亚（38€以上）","奥地利（75€以上）","比利时（125€以上）",
				"德国（25€以上）","法国（175€以上）","芬兰（40€以上）","荷兰（50€以上）",
				"拉脱维亚（44€以上）","立陶宛（55€以上）","卢森堡（74€以上）","葡萄牙（61€以上）",
				"塞浦路斯（50€以上）","斯洛伐克（175€以上）","斯洛文尼亚（50€以上）","西班牙（90€以上）",
				"希腊（120€以上）","意大利（155€以上）"};//全部
		String [][]	countryids={{"372","233","40"},{"56"},{"276"},{"250","246"},{"528"},{"428","440","442"},
				{"620"},{"196","703","705"},{"724","300"},{"380"}};
		/**
		 * csid runs parallel to cs: entry i of csid is the id for entry i of cs, so both arrays
		 * must keep the same order and length.
		 */
		String []csid={"372","233","40","56","276","250","246","528","428","440","442","620","196",
				"703","705","724","300","380"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_counuty_select);
		CommonUtils.setStatuColor(this);
		initTitlBar("选择国家", true, false);
		lv=(ListView)findViewById(R.id.country_lv);
		// Labels are matched to rows by position, so strs must keep exactly one entry per country
		// in cs.
		strs=new ArrayList<>();
		strs.add("A");
		strs.add("A");
		strs.add("A");
		strs.add("B");
		strs.add("D");
		strs.add("F");
		strs.add("F");
		strs.add("H");
		strs.add("L");
		strs.add("L");
		strs.add("L");
		strs.add("P");
		strs.add("S");
		strs.add("S");
		strs.add("S");
		strs.add("X");
		strs.add("X");
		strs.add("Y");
		CSortAdapter adapter=new CSortAdapter(CounutySelectActivity.this, strs, cs);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				Intent intent = new Intent(CounutySelectActivity.this, CalcutorActivity.class);
				// position indexes cs and csid directly; tapping position 3, for example, returns
				// 比利时（125€以上） with the id 56.
				intent.putExtra("country", cs[position]);//要去的国家名字，
				intent.putExtra("countryid", csid[position]);//要去的国家id
				setResult(2, intent);
				finish();		
			}
		});		
		
		
	}
}
