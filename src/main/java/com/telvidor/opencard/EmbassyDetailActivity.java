/*
 * Shows the detail rows for one embassy section chosen by the "title" extra, and turns a tap on a
 * row into a call, a web page or a map. onCreate builds two lookup tables keyed by that title: one
 * maps to a drawable array for row icons, the other to a string resource whose '#'-separated parts
 * are the row texts. AddDetailAdapter picks a row count per title, and for each position it either
 * returns a bold header from createHeader or fills a row with the matching icon and text. The
 * click listener reads a row's text back, and for address rows it calls invokeGoogleMaps, which
 * falls back to showDialog when the maps app is not installed.
 */
package com.telvidor.opencard;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.customview.CustomDialog;
import com.telvidor.customview.CustomDialog.Builder;
import com.telvidor.tool.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class EmbassyDetailActivity extends BaseActivity {

	/**
	 * Views of the row most recently built; getView reassigns these and view_line on every call,
	 * so they carry nothing from one row to the next.
	 */
	private ImageView icon_add;
	private TextView tv_eadd;
	private ImageView iv_more_1;
	private ListView lv_add_detail;
	private String title;
	private View view_line;
	private LinearLayout ll_contain_view;
	private LinearLayout ll_contain_view_go;
	/**
	 * Maps a title to its icon array; getView indexes it with the same offset it uses for the
	 * split text, so each array must cover every index read for that title.
	 */
	private Map<String, int[]> map;
	/**
	 * Maps a title to the string resource id holding that section's '#'-separated row texts.
	 */
	private Map<String, Integer> strMap;
	/**
	 * Icons for the three seven-row titles, read at indices 0 to 4 for their five text rows.
	 */
	private int[] wuguan_draw = new int[] { R.drawable.em_add_3,
			R.drawable.em_add_4, R.drawable.em_add_5, R.drawable.em_add_8,
			R.drawable.em_add_9 };
	/***
	 * 文化处
	 */
	private int[] wenhua_draw = new int[] { R.drawable.em_add_3,
			R.drawable.em_add_4, R.drawable.em_add_5, R.drawable.em_add_6
	 };
	/**
	 * Icons for the two six-row titles, read at indices 0 to 4.
	 */
	private int[] canzang_draw = new int[] { R.drawable.em_add_3,
			R.drawable.em_add_4, R.drawable.em_add_5, R.drawable.em_add_6,R.drawable.em_add_7};

	/**
	 * Icons for the consular title; the adapter reads indices 0 to 8 from it.
	 */
	private int[] zongbu_draw = new int[] { R.drawable.em_add_1,
			R.drawable.em_add_2, R.drawable.em_add_3, R.drawable.em_add_4,
			R.drawable.em_add_4, R.drawable.em_add_5, R.drawable.em_add_6,
			R.drawable.em_add_7, R.drawable.em_add_9, R.drawable.em_add_9,
			R.drawable.em_add_9, R.drawable.em_add_9,  };
	/**
	 * Assigned in onCreate before the adapter is attached, since getView and createHeader both
	 * read it.
	 */
	private Resources resources;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_embassy_detail_address);
		CommonUtils.setStatuColor(this);
		// Must run before initTitlBar and before any comparison against title; the launching
		// intent needs extras with a "title" entry.
		Intent();
		initTitlBar(title, true, false);
		lv_add_detail = (ListView) findViewById(R.id.lv_add_detail);
		// No divider and a transparent selector; each row draws its own separator (view_line)
		// instead.
		lv_add_detail.setDividerHeight(0);
		lv_add_detail
				.setSelector(R.color.touming);
		ImageView view = new ImageView(ctx);
		view.setScaleType(ScaleType.CENTER);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		view.setImageResource(R.drawable.img_embassy_zongbu);
		// Only the consular title gets the image header, added before the adapter is set. With it,
		// positions seen by the click listener are one higher than adapter positions in getView.
		if (title.equals("领事部(办理护照、签证、公证等)")) {
			lv_add_detail.addHeaderView(view);
		}
		map = new HashMap<String, int[]>();
		map.put("领事部(办理护照、签证、公证等)", zongbu_draw);
		map.put("政治处", wuguan_draw);
		map.put("武官处", wuguan_draw);
		map.put("办公室", wuguan_draw);
		map.put("经济商务参赞处", canzang_draw);
		map.put("文化处", wenhua_draw);
		map.put("科技组", wenhua_draw);
		map.put("教育组", canzang_draw);
		// Every title the screen can receive must be a key here, because getView unboxes
		// strMap.get(title).
		strMap = new HashMap<String, Integer>();
		strMap.put("领事部(办理护照、签证、公证等)", R.string.zongbu_add);
		strMap.put("政治处", R.string.zhengzhi_add);
		strMap.put("武官处", R.string.wuguan_add);
		strMap.put("办公室", R.string.bangongshi_add);
		strMap.put("经济商务参赞处", R.string.canzang_add);
		strMap.put("文化处", R.string.wenhua_add);
		strMap.put("科技组", R.string.kej_add);
		strMap.put("教育组", R.string.jiaoyu_add);
		resources = getResources();
		// Attached only after both maps and resources are filled, because getView reads all three.
		lv_add_detail.setAdapter(new AddDetailAdapter());
		lv_add_detail.setOnItemClickListener(new OnItemClickListener() {
			/****
			 * 打电话、打开网址或地图
			 */
			@Override
			@SuppressWarnings("deprecation")
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header rows are a bare TextView or ImageView with no such child, so this lookup
				// returns null and taps on them do nothing.
				TextView tv_eadd = (TextView) view.findViewById(R.id.tv_eadd);
				if (tv_eadd != null) {
					// Spaces are stripped before matching, so a number shown with spaces is passed
					// on without them.
					String text = tv_eadd.getText().toString().replace(" ", "");
					// Text with "+34" is treated as a phone number and handed to
					// DialogCallPhoneActivity as both the number to dial and the number to show;
					// list position 3 is skipped.
					if (text.contains("+34")) {
						if(position==3){
							return;
						}
						Intent intent2 = new Intent(EmbassyDetailActivity.this,DialogCallPhoneActivity.class);
						intent2.putExtra("phone",text);
						intent2.putExtra("phoneshow", text);
						startActivity(intent2);
					} else if (text.contains("http:")){
						Intent viewIntent = new Intent();
						viewIntent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(text);
						viewIntent.setData(content_url);
						startActivity(viewIntent);
					} else if(text.contains("@")){
						return;
					}else{
						// Other rows open a map only when the text contains "C/", except for the
						// economic section, whose title alone selects its point; each pair is
						// passed longitude first.
						if(title.equals("领事部(办理护照、签证、公证等)")&&text.contains("C/")){
							invokeGoogleMaps(-3.64166, 40.448522);
						} else if(title.equals("政治处")&&text.contains("C/")){
							invokeGoogleMaps(-3.653032,40.451529);
						} else if(title.equals("武官处")&&text.contains("C/")){
							invokeGoogleMaps(-3.653032,40.451529);
						} else if(title.equals("办公室")&&text.contains("C/")){
							invokeGoogleMaps(-3.653032,40.451529);
						} else if(title.equals("经济商务参赞处")){
							invokeGoogleMaps(-3.641718,40.452356);
						} else if(title.equals("文化处")&&text.contains("C/")){
							invokeGoogleMaps(-3.633350,40.455343);
						} else if(title.equals("科技组")&&text.contains("C/")){
							invokeGoogleMaps(-3.633350,40.455343);
						} else if(title.equals("教育组")&&text.contains("C/")){
							invokeGoogleMaps(-3.648275,40.446511);
						}
					}
				}
			}
		});
	}

	/**
	 * Opens the store listing for the maps package, then finishes this activity.
	 */
	private DialogInterface.OnClickListener getGoogleMapsListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
				startActivity(intent);
				finish();
			}
		};
	}

	/**
	 * The confirm label is on the negative button and leads to the store, while the cancel label
	 * on the positive button only dismisses; setCancelable(false) stops the back key from closing
	 * it.
	 */
	public void showDialog(){
		Builder builder=new Builder(this);
		builder.setTitle(R.string.prompt);
		builder.setMessage("是否安装谷歌地图 ?");
		builder.setNegativeButton(R.string.confirm,
				getGoogleMapsListener());

		builder.setPositiveButton(R.string.exit_cancel,
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		CustomDialog mDialog=builder.create();
		mDialog.setCancelable(false);
		mDialog.show();
	}

	/***
	 * 地图
	 * @param sLongitude 经度
	 * @param sLatitude 纬度
	 */
	public void invokeGoogleMaps(double sLongitude, double sLatitude) {
		// The query puts latitude first, so invokeGoogleMaps(-3.64166, 40.448522) builds
		// q=40.448522, -3.64166. The intent names the maps app's activity directly, which is why
		// it is only sent after the install check passes.
		if (CommonUtils
                .isGoogleMapsInstalled(this)) {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="+sLatitude+", "+sLongitude));
            intent.addFlags(0);
            intent.setClassName("com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity");
            startActivity(intent);
        } else {
            showDialog();
        }
	}

	/**
	 * 分割内容
	 */
	private String[] splitStr(String str) {
		return str.split("#");
	}

	/**
	 * 获取intent传来的数据
	 */
	private void Intent() {
		title = getIntent().getExtras().getString("title");
	}

	/**
	 * Rows are addressed only by position; getItem and getItemId return placeholders.
	 */
	class AddDetailAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return checkCount();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is ignored, so hidden or
			// disabled states never leak into another position.
			View inflate_common_view = View.inflate(ctx,
                    R.layout.layout_embassy_item_view, null);
			icon_add = (ImageView) inflate_common_view
					.findViewById(R.id.icon_add);
			tv_eadd = (TextView) inflate_common_view.findViewById(R.id.tv_eadd);
			iv_more_1 = (ImageView) inflate_common_view
					.findViewById(R.id.iv_more_1);
			view_line = inflate_common_view.findViewById(R.id.view_line);
			// In each branch below, the text index is the position minus the number of header rows
			// above it.
			String[] split_Str = splitStr(resources.getString(strMap.get(title)));
			// Position 0 is the "contact us" header for every title except the consular one, whose
			// headers are handled in its own branch.
			if (position == 0
					&& !title.equals("领事部(办理护照、签证、公证等)")) {
				return createHeader("联系我们");
			}
			// Seven rows: 0 header, 1-3 texts 0-2, 4 header, 5-6 texts 3-4. Position 3 also hides
			// its separator and arrow because it ends the first group.
			if (title.equals("武官处")||title.equals("政治处")||title.equals("办公室")) {
				if (position == 4) {
					return createHeader("到达方式");
				} else if (position > 4) {
					iv_more_1.setVisibility(View.GONE);
					if (map.get(title) != null
							&& map.get(title).length != 0) {
						if (split_Str[position - 2] != null
								&& split_Str[position - 2].length() != 0) {
							icon_add.setImageResource(map.get(title)[position - 2]);
							tv_eadd.setText(split_Str[position - 2]);
						}
					}
				} else if (position == 3 || position == 6) {
					view_line.setVisibility(View.GONE);
					iv_more_1.setVisibility(View.GONE);
					if (map.get(title) != null
							&& map.get(title).length != 0) {
						if (split_Str[position - 1] != null
								&& split_Str[position - 1] .length() != 0) {
							icon_add.setImageResource(map.get(title)[position - 1]);
							tv_eadd.setText(split_Str[position - 1]);
						}
					}
				} else {
					if (map.get(title) != null
							&& map.get(title).length != 0) {
						if (split_Str[position - 1] != null
								&& split_Str[position - 1] .length() != 0) {
							icon_add.setImageResource(map.get(title)[position - 1]);
							tv_eadd.setText(split_Str[position - 1]);
						}
					}
				}
			} else if (title.equals("经济商务参赞处")
					|| title.equals("教育组")) {
				if (map.get(title) != null
						&& map.get(title).length != 0) {
					if (split_Str[position - 1] != null
							&& split_Str[position - 1] .length() != 0) {
						icon_add.setImageResource(map.get(title)[position - 1]);
						tv_eadd.setText(split_Str[position - 1]);
					}
				}
				if(position==3||position==4){
					iv_more_1.setVisibility(View.GONE);
					inflate_common_view.setEnabled(false);
				}
			} else if (title.equals("文化处")
					|| title.equals("科技组")) {
				if (map.get(title) != null
						&& map.get(title).length != 0) {
					if (split_Str[position - 1] != null
							&& split_Str[position - 1] .length() != 0) {
						icon_add.setImageResource(map.get(title)[position - 1]);
						tv_eadd.setText(split_Str[position - 1]);
					}
				}
				if (position ==3||position ==4) {
					iv_more_1.setVisibility(View.GONE);
					inflate_common_view.setEnabled(false);
				}
			} else {
				// Twelve rows in three groups, with headers at 0, 3 and 10; the text index is
				// position-1 for rows 1-2, position-2 for rows 4-9 and position-3 for row 11, so
				// row 11 reads entry 8.
				if (position == 0) {
					return createHeader("办公时间");
				} else if (position == 3) {
					return createHeader("联系我们");
				} else if (position > 0 && position < 3) {
					if (map.get(title) != null
							&& map.get(title).length != 0) {
						if (split_Str[position - 1] != null
								&& split_Str[position - 1].length() != 0) {
							icon_add.setImageResource(map.get(title)[position - 1]);
							tv_eadd.setText(split_Str[position - 1]);
						}
					}
					iv_more_1.setVisibility(View.GONE);
				} else if (position > 3 && position < 10) {
					if (map.get(title) != null
							&& map.get(title).length != 0) {
						if (split_Str[position - 2] != null
								&& split_Str[position - 2].length() != 0) {
							icon_add.setImageResource(map.get(title)[position - 2]);
							tv_eadd.setText(split_Str[position - 2]);
						}
					}
					// Rows 7 and 8 (entries 5 and 6) show no arrow and are disabled.
					if(position==7||position==8){
						iv_more_1.setVisibility(View.GONE);
						inflate_common_view.setEnabled(false);
					}
				} else if (position == 10) {
					return createHeader("到达方式");
				} else {
					if (map.get(title) != null
							&& map.get(title).length != 0) {
						if (split_Str[position - 3] != null
								&& split_Str[position - 3].length() != 0) {
							icon_add.setImageResource(map.get(title)[position - 3]);
							tv_eadd.setText(split_Str[position - 3]);
						}
					}
					iv_more_1.setVisibility(View.GONE);
					inflate_common_view.setEnabled(false);
				}
			}
			// The last row drops its separator; rows returned early as headers never get here.
			if (position == getCount() - 1) {
				view_line.setVisibility(View.GONE);
			}
			return inflate_common_view;
		}

		/**
		 * Counts include header rows; any title not named here, including the culture and
		 * technology titles, gets 5.
		 */
		public int checkCount() {
			if (title.equals("政治处")
					|| title.equals("武官处") || title.equals("办公室")) {
				return 7;
			} else if (title.equals("经济商务参赞处")
					||title.equals("教育组")) {
				return 6;
			} else if (title.equals("领事部(办理护照、签证、公证等)")) {
				return 12;
			}
			return 5;
		}
	}

	/**
	 * Builds a section header: bold 14sp black text with pixel padding, not clickable and with no
	 * id, so the click listener's lookup finds nothing in it.
	 */
	public TextView createHeader(String header) {
		TextView tv = new TextView(ctx);
		tv.getPaint().setFakeBoldText(true);
		tv.setText(header);
		tv.setClickable(false);
		tv.setTextSize(14);
		tv.setTextColor(resources.getColor(R.color.black));
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setPadding(30, 12, 12, 12);
		return tv;
	}
}
