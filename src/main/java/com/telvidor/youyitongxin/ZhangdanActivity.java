/*
 * Shows a bill screen holding an expandable list whose single group has one row for the phone
 * number passed in the launching intent. onCreate reads phoneNumber and newSimType from the intent
 * and builds the views. initView wires an anonymous BaseExpandableListAdapter over fatherList, a
 * list of groups that each hold ChildBean rows. Each group header opens HistoricalBillActivity
 * with the same two extras. Group taps are consumed, so the header's own plus or minus label is
 * the only toggle, and getData runs on every resume.
 */
package com.telvidor.youyitongxin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ChildBean;
import com.telvidor.bean.InvoiceInfo;
import com.telvidor.myView.DisplayUtils;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.opencard.R;

import java.util.ArrayList;
import java.util.List;

public class ZhangdanActivity extends BaseActivity {

	WaveViewWhite wave_View;
	TextView tv_title, tv_bill, tv_expand, tv_historybill, tv_phoneNum,
			tv_useState;
	ImageView logo;
	View bottomLine;

	ExpandableListView expandableListView;
	ExpandableListAdapter adapter;
	SharedPreferences sp;
	List<InvoiceInfo> infoList;// 账单列表
	private String phoneNumber;
	private String newSimType;// 用户类型
	/**
	 * The outer index is the group position and the inner index the child position; every adapter
	 * lookup indexes into this.
	 */
	private List<List<ChildBean>> fatherList = new ArrayList<List<ChildBean>>();
	private List<ChildBean> childList1 = new ArrayList<ChildBean>();
	private List<ChildBean> childList2 = new ArrayList<ChildBean>();
	private List<ChildBean> childList3 = new ArrayList<ChildBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybill);
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		// Both values are forwarded unchanged to HistoricalBillActivity; the phone number also
		// becomes the only child row.
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		newSimType = getIntent().getStringExtra("newSimType");
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, not only after creation.
		getData();
	}

	private void initView() {
		wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("账单查询");
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {
			@Override
			public void OnWaveAnimation(float y) {

			}
		});

		// Filled before the adapter is set, so the first layout already sees one group with one
		// child: the number marked as in normal use.
		childList1.add(new ChildBean(phoneNumber, "正常使用"));
		fatherList.add(childList1);
		// This local view is the one that receives the adapter and the listeners below.
		ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.list);
		adapter = new BaseExpandableListAdapter() {
			public View getChildView(int groupPosition, int childPosition,
					boolean isLastChild, View convertView, ViewGroup parent) {

				// A new row is inflated on every call and convertView is not reused, so the
				// tv_phoneNum, tv_useState and bottomLine fields always refer to the most recently
				// built row.
				View childView = LayoutInflater.from(ZhangdanActivity.this)
						.inflate(R.layout.child_layout, null);
				tv_phoneNum = (TextView) childView
						.findViewById(R.id.tv_phoneNum);
				tv_useState = (TextView) childView
						.findViewById(R.id.tv_useState);
				bottomLine = childView.findViewById(R.id.bottomLine);
				String number = fatherList.get(groupPosition)
						.get(childPosition).getPhoneNum();
				// Needs a number at least nine characters long. The first nine are shown in groups
				// of three, e.g. 123456789 becomes 123 456 789.
				tv_phoneNum.setText(number.substring(0, 3) + " "
						+ number.substring(3, 6) + " "
						+ number.substring(6, 9));
				tv_useState.setText("("
						+ fatherList.get(groupPosition).get(childPosition)
								.getState() + ")");
				bottomLine = childView.findViewById(R.id.bottomLine);
				// Only the last row of a group gets new layout params with a 59 dp top margin,
				// passed through DisplayUtils.dip2px. These params replace any set on the line in
				// XML.
				if (isLastChild) {
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0,
							DisplayUtils.dip2px(ZhangdanActivity.this, 59.0F), 0,
							0);
					bottomLine.setLayoutParams(params);
				}
				return childView;

			}

			// 組的數目
			public int getGroupCount() {
				return fatherList.size();
			}

			// 指定位置的組所包含的子元素數目
			public int getChildrenCount(int groupPosition) {
				List<ChildBean> child = fatherList.get(groupPosition);
				return child.size();
			}

			// 指定的位置相關聯的組
			public Object getGroup(int groupPosition) {
				List<ChildBean> father = fatherList.get(groupPosition);
				return father;
			}

			// 得到指定位置的子元素
			public Object getChild(int groupPosition, int childPosition) {
				List<ChildBean> child = fatherList.get(groupPosition);
				return child.get(childPosition);
			}

			// 指定的組ID是否穩定，返回true
			public boolean hasStableIds() {
				return true;
			}

			// 指定位置的組所代表的View物件
			public View getGroupView(final int groupPosition,
					final boolean isExpanded, View convertView, ViewGroup parent) {
				// Inflated with a null parent, so the root's layout_ attributes from the XML file
				// are not applied.
				convertView = LayoutInflater.from(ZhangdanActivity.this)
						.inflate(R.layout.father_item, null);
				tv_expand = (TextView) convertView.findViewById(R.id.tv_expand);
				tv_bill = (TextView) convertView.findViewById(R.id.tv_bill);
				// The label is fixed text followed by the group index, e.g. group 0 shows 我是账单 0.
				tv_bill.setText("我是账单 " + groupPosition);
				tv_historybill = (TextView) convertView
						.findViewById(R.id.tv_historybill);
				// Picks expandGroup or collapseGroup from the isExpanded value this header was
				// built with.
				tv_expand.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isExpanded == false) {
							expandableListView.expandGroup(groupPosition); // 打开父项的关键语句
						} else {
							expandableListView.collapseGroup(groupPosition); // 关闭父项的关键语句
						}
					}
				});
				// Full-width minus and plus signs mark the expanded and collapsed states.
				if (isExpanded == true) {

					tv_expand.setText("－");
				} else {
					tv_expand.setText("＋");
				}
				tv_historybill.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Passes on the same two extras this screen received.
						Intent intent = new Intent(ZhangdanActivity.this,
								HistoricalBillActivity.class);
						intent.putExtra("phoneNumber", phoneNumber);
						intent.putExtra("newSimType", newSimType);
						startActivity(intent);

					}
				});
				return convertView;

			}

			// 得到組的ID
			public long getGroupId(int groupPosition) {
				// Group ids are simply their positions.
				return groupPosition;
			}

			// 得到子元素的ID
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}

			// 孩子节点Item是否可点击
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				return true;
			}

		};
		expandableListView.setAdapter(adapter);

		// 去掉默认的箭头
		expandableListView.setGroupIndicator(null);

		// 监听子item的点击事件
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Shows the tapped ChildBean's string form; returning true marks the click as
				// handled.
				Toast.makeText(
						ZhangdanActivity.this,
						"你点击了" + adapter.getChild(groupPosition, childPosition),
						Toast.LENGTH_SHORT).show();
				return true;
			}
		});
		// Removes the divider lines between rows.
		expandableListView.setDivider(null);
		// Returning true consumes every group tap, so the list's default expand and collapse on
		// header taps never runs.
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}

		});

	}

	private void getData() {

	}

}
