/*
 * Shows a detail screen for one office chosen by the "title" extra. onCreate reads that title and
 * fills two lookup tables keyed by it: icon arrays, and string resources whose text is split on
 * '#'. It hands row building to AddDetailAdapter, which mixes bold header rows with icon-and-text
 * rows at fixed positions per title. Tapping a row inspects its text and either starts
 * DialogCallPhoneActivity, opens a web link, or calls invokeGoogleMaps with a fixed coordinate
 * pair for that title, falling back to showDialog when the maps app is missing. The title must be
 * one of the eight map keys, because getView looks it up without a default.
 */
package com.telvidor.opencard;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.customview.CustomDialog;
import com.telvidor.tool.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class BasailuonaEmbassyDetailActivity extends BaseActivity{
	
	private ImageView icon_add;
	private TextView tv_eadd;
	private ImageView iv_more_1;
	private View view_line;
	private ListView lv_add_detail;
	private String title;
	/**
	 * Icon arrays run parallel to the '#'-separated segments of the matching string resource:
	 * getView pairs icon i with segment i, so each array needs at least as many entries as its
	 * title has data rows.
	 */
	private int[] wuguan_draw = new int[]{R.drawable.em_add_3,R.drawable.em_add_4,R.drawable.em_add_5,R.drawable.em_add_8,R.drawable.em_add_9};
	private int[] wenhua_draw = new int[]{R.drawable.em_add_3,R.drawable.em_add_4,R.drawable.em_add_5,R.drawable.em_add_6};
	private int[] canzang_draw = new int[]{R.drawable.em_add_3,R.drawable.em_add_4,R.drawable.em_add_5,R.drawable.em_add_6,R.drawable.em_add_7};
	private int[] zongbu_draw = new int[]{R.drawable.em_add_1,R.drawable.em_add_2,R.drawable.em_add_3,R.drawable.em_add_4,R.drawable.em_add_4,R.drawable.em_add_5,R.drawable.em_add_6,R.drawable.em_add_7,R.drawable.em_add_9,R.drawable.em_add_9,R.drawable.em_add_9,R.drawable.em_add_9};
	/**
	 * Both maps use the same eight titles as keys, and several titles share one icon array.
	 */
	private Map<String,int[]> map;
	private Map<String,Integer> strMap;
	private Resources resources;
	private LinearLayout ll_contain_view;
	private LinearLayout ll_contain_view_go;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_embassy_detail_address);
		CommonUtils.setStatuColor(this);
		// Must run before initTitlBar and the header check below, because title stays null until
		// this call sets it.
		Intent();
		initTitlBar(title, true, false);
		lv_add_detail = (ListView) findViewById(R.id.lv_add_detail);
		lv_add_detail.setDividerHeight(0);
		lv_add_detail.setSelector(R.color.touming);
		
		ImageView  headerImage = new ImageView(ctx);
		headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
		headerImage.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		headerImage.setImageResource(R.drawable.img_embassy_basailuona);
		// Only the consular title gets the image header; the ListView counts that header in
		// item-click positions, while getView positions start after it.
		if (title.equals("领事部(办理护照、签证、公证等)")) {
			lv_add_detail.addHeaderView(headerImage);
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
		strMap = new HashMap<String, Integer>();
		strMap.put("领事部(办理护照、签证、公证等)", R.string.basai_add);
		strMap.put("政治处", R.string.zhengzhi_add);
		strMap.put("武官处", R.string.wuguan_add);
		strMap.put("办公室", R.string.bangongshi_add);
		strMap.put("经济商务参赞处", R.string.canzang_add);
		strMap.put("文化处", R.string.wenhua_add);
		strMap.put("科技组", R.string.kej_add);
		strMap.put("教育组", R.string.jiaoyu_add);
		
		resources = getResources();
		lv_add_detail.setAdapter(new AddDetailAdapter());
		lv_add_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Header rows are bare TextViews without this id, so the lookup yields null and
				// taps on them do nothing.
				TextView tv_eadd = (TextView) view.findViewById(R.id.tv_eadd);
				if(tv_eadd!=null){
					// Spaces are stripped before matching, and the stripped string is passed both
					// as the value to dial and as the value to show.
					String msg = tv_eadd.getText().toString().replace(" ", "");				
					// Text containing the +34 prefix is treated as a phone number, but a tap at
					// position 3 is ignored.
					if(msg.contains("+34")){
						if(position==3){
							return;
						}
						Intent intent = new Intent(BasailuonaEmbassyDetailActivity.this, DialogCallPhoneActivity.class);
						intent.putExtra("phone", msg);
						intent.putExtra("phoneshow", msg);
						startActivity(intent);
					}else if(msg.contains("http:")){
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");    
						Uri content_url = Uri.parse(msg);   
						intent.setData(content_url);  
						startActivity(intent);
					}else if(msg.contains("@")){
					}else{
						
						// Other text opens maps only when it contains "C/", except for the
						// economic and commercial title, which opens maps for any such row; each
						// title has a fixed coordinate pair, and several titles share one pair.
						if(title.equals("领事部(办理护照、签证、公证等)")&&(msg.contains("C/"))){
							invokeGoogleMaps(2.136335, 41.414272);
						}else if(title.equals("政治处")&&(msg.contains("C/"))){
							invokeGoogleMaps(-3.653032, 40.451529);
						}else if(title.equals("武官处")&&(msg.contains("C/"))){
							invokeGoogleMaps(-3.653032, 40.451529);
						}else if(title.equals("办公室")&&(msg.contains("C/"))){
							invokeGoogleMaps(-3.653032, 40.451529);
						}else if(title.equals("经济商务参赞处")){
							invokeGoogleMaps(-3.641718, 40.452356);
						}else if(title.equals("文化处")&&(msg.contains("C/"))){
							invokeGoogleMaps(-3.633350, 40.455343);
						}else if(title.equals("科技组")&&(msg.contains("C/"))){
							invokeGoogleMaps(-3.633350, 40.455343);
						}else if(title.equals("教育组")&&(msg.contains("C/"))){
							invokeGoogleMaps(-3.648275, 40.446511);
						}
						
					}
					
				}
				
			}
			
		});
		
	}
	
	
		  private DialogInterface.OnClickListener getGoogleMapsListener() {
		     return new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int which) {
		         // The market URI opens the store page of the maps package, after which this
		         // screen finishes.
		         Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
		         Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		         startActivity(intent);     
		         finish();
		       }
		     };
		    }
		  public void showDialog(){
			  CustomDialog.Builder builder = new CustomDialog.Builder(this);
			  builder.setTitle(R.string.prompt);
			  builder.setMessage("是否安装谷歌地图 ?");
			  // The negative button carries the confirm label and leads to the store page; the
			  // positive one, labelled cancel, only dismisses.
			  builder.setNegativeButton(R.string.confirm, getGoogleMapsListener());
			  builder.setPositiveButton(R.string.exit_cancel,
			      new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
			          dialog.dismiss();
			        }
			      });
			  CustomDialog alert = builder.create();
			  // Because the dialog is not cancelable, it closes only through one of its two
			  // buttons.
			  alert.setCancelable(false);
			  alert.show();
		  }
		

		/**
		 * The query writes y before x: invokeGoogleMaps(a, b) produces a URL ending in q=b, a.
		 */
		public void invokeGoogleMaps(double x,double y) {
			if (CommonUtils.isGoogleMapsInstalled(BasailuonaEmbassyDetailActivity.this)) {	
				Uri mapUri = Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="+y+", "+x);
				Intent intent  = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.addFlags(0);
				// Naming the maps activity by class sends the intent only to that app, which is
				// why installation is checked first.
				intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
				startActivity(intent);
			} else {
				showDialog();
			}
		}
		
		/**
		 * Each piece of the split resource becomes the text of one data row in getView.
		 */
		private String[] splitStr(String res){
			 return res.split("#");
		}

		private void Intent(){
			title = getIntent().getExtras().getString("title");
			
		}
		
	
		/**
		 * Builds every row from scratch without reusing convertView. It stores the row's child
		 * views in the activity fields, so those fields point at the most recently built row.
		 */
		class AddDetailAdapter extends BaseAdapter{

			@Override
			public int getCount() {
				return checkCount();
			}

			@Override
			public Object getItem(int position) {
				// Rows carry no data object; the click listener reads text from the row view
				// instead.
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = View.inflate(ctx, R.layout.layout_embassy_item_view, null);
				icon_add = (ImageView) view.findViewById(R.id.icon_add);
				tv_eadd = (TextView) view.findViewById(R.id.tv_eadd);
				iv_more_1 = (ImageView) view.findViewById(R.id.iv_more_1);
				view_line = view.findViewById(R.id.view_line);
				// The title must have an strMap entry for this lookup to succeed.
				String resStr = resources.getString(strMap.get(title));
				String[] res = splitStr(resStr);
				// Header rows take list positions, so entries after a header shift their index back
				if(position==0 && !title.equals("领事部(办理护照、签证、公证等)")){
					TextView tv = createHeader("联系我们");
					return tv;
				}else if(title.equals("武官处")||title.equals("政治处")||title.equals("办公室")){
					if(position==4){
						return createHeader("到达方式");
					}else if(position>4){
						iv_more_1.setVisibility(View.GONE);
						if(map.get(title)!=null && map.get(title).length!=0 && res[position-2]!=null && res[position-2].length()!=0){
							icon_add.setImageResource(map.get(title)[position-2]);
							tv_eadd.setText(res[position-2]);
						}
					}else{
						if(position==3||position==6){
							view_line.setVisibility(View.GONE);
							iv_more_1.setVisibility(View.GONE);
						}	
						if(map.get(title)!=null && map.get(title).length!=0 && res[position-1]!=null && res[position-1].length()!=0){
							icon_add.setImageResource(map.get(title)[position-1]);
							tv_eadd.setText(res[position-1]);
						}
					}
				}else if(title.equals("经济商务参赞处")||title.equals("教育组")){
					if(map.get(title)!=null && map.get(title).length!=0 && res[position-1]!=null && res[position-1].length()!=0){
						icon_add.setImageResource(map.get(title)[position-1]);
						tv_eadd.setText(res[position-1]);
					}
					if(position==3||position==4){
						iv_more_1.setVisibility(View.GONE);
						view.setEnabled(false);
					}
				}else if(title.equals("文化处")||title.equals("科技组")){
					if(map.get(title)!=null && map.get(title).length!=0 && res[position-1]!=null && res[position-1].length()!=0){
						icon_add.setImageResource(map.get(title)[position-1]);
						tv_eadd.setText(res[position-1]);
					}
					if(position==3||position==4){
						iv_more_1.setVisibility(View.GONE);
						view.setEnabled(false);
					}
				}else{
					if(position==0){
					return createHeader("办公时间");
					}
					if(position==3){
						return createHeader("联系我们");
					}else if(position>0 && position<3){
						if(map.get(title)!=null && map.get(title).length!=0 && res[position-1]!=null && res[position-1].length()!=0){
							icon_add.setImageResource(map.get(title)[position-1]);
							tv_eadd.setText(res[position-1]);
						}
						iv_more_1.setVisibility(View.GONE);
					}else if(position>3&&position<10){
						if(position==7||position==8){
							iv_more_1.setVisibility(View.GONE);
							view.setEnabled(false);
						}
						if(map.get(title)!=null && map.get(title).length!=0 && res[position-2]!=null && res[position-2].length()!=0){
							icon_add.setImageResource(map.get(title)[position-2]);
							tv_eadd.setText(res[position-2]);
						}
					}else if(position == 10){
					return createHeader("到达方式");
					}else{
						if(map.get(title)!=null && map.get(title).length!=0 && res[position-3]!=null && res[position-3].length()!=0){
							icon_add.setImageResource(map.get(title)[position-3]);
							tv_eadd.setText(res[position-3]);
						}
						view.setEnabled(false);
						iv_more_1.setVisibility(View.GONE);
					}
				}
				
				// Hides the divider under the last row; header rows return earlier and are never
				// affected.
				if(position == getCount()-1){
					view_line.setVisibility(View.GONE);
				}
				
				return view;
			}
			
			/**
			 * Row totals per title, headers included, which must match the position layouts in
			 * getView; the two remaining keys fall through to 5.
			 */
			public int checkCount(){
				int count = 5;
				if(title.equals("政治处")||title.equals("武官处")||title.equals("办公室")){
					return 7;
				}else if(title.equals("经济商务参赞处")||title.equals("教育组")){
					return 6;
				}else if(title.equals("领事部(办理护照、签证、公证等)")){
					return 12;
				}
				
				return count;
			}
		}
	
		
		/**
		 * Header rows have no tv_eadd id and are not clickable; the text size is in sp and the
		 * padding in pixels.
		 */
		public TextView createHeader(String text){
			TextView tv = new TextView(ctx);
			tv.getPaint().setFakeBoldText(true); 	
			tv.setText(text);
			tv.setClickable(false);
			tv.setTextSize(14);
			tv.setTextColor(resources.getColor(R.color.black));
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setPadding(30, 12, 12, 12);
			return tv;
		}
		
		
}
