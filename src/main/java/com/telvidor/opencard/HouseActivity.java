/*
 * Shows one house's description and five photos, picked by the number extra sent from
 * DreamHomeActivity. onCreate must call intent() before init(), because init switches on num.
 * Values 1 to 4 select one of four string-resource arrays and one of four URL lists; any other
 * value leaves the texts and images unset. Photos are sized from the stub drawable's aspect ratio,
 * then loaded asynchronously by Universal Image Loader with the shared options.
 */
package com.telvidor.opencard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.Constants;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Title: HouseActivity.java
 * @Package com.telvidor.opencard
 * @Description: 友谊梦幻家园-各个梦幻家园的信息（房屋的照片）
 */

public class HouseActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * House number from the intent; only 1 to 4 select a house.
	 */
	int num;
	// 该机型的宽高
	private int window_width;
	private int window_height;

	// 照片的url
	String urlroot;
	/**
	 * Photo URLs per house, five each, filled in init from Constants.url.
	 */
	List<String> url1 = new ArrayList<String>();
	List<String> url2 = new ArrayList<String>();
	List<String> url3 = new ArrayList<String>();
	List<String> url4 = new ArrayList<String>();
	ImageView back;
	ImageView complete;
	TextView bartext;
	DisplayImageOptions options;

	// 各个房屋的配置信息
	int[] lists1 = { R.string.house_madrid1_1, R.string.house_madrid1_2,
			R.string.house_madrid1_3, R.string.house_madrid1_4,
			R.string.house_madrid1_5 };
	/**
	 * Each description array holds five string resources, one per TextView, and settext reads all
	 * five.
	 */
	int[] lists2 = { R.string.house_madrid2_1, R.string.house_madrid2_2,
			R.string.house_madrid2_3, R.string.house_madrid2_4,
			R.string.house_madrid2_5 };
	int[] lists3 = { R.string.house_barcelon1_1, R.string.house_barcelon1_2,
			R.string.house_barcelon1_3, R.string.house_barcelon1_4,
			R.string.house_barcelon1_5 };
	int[] lists4 = { R.string.house_barcelon2_1, R.string.house_barcelon2_2,
			R.string.house_barcelon2_3, R.string.house_barcelon2_4,
			R.string.house_barcelon2_5 };

	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	TextView text5;

	ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView image4;
	ImageView image5;
	/**
	 * Image views in display order; setimage indexes this list in step with the URL list.
	 */
	List<ImageView> imageViews = new ArrayList<ImageView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house);
		intent();
		init();

	}

	private void intent() {
		// getExtras() returns null when the starting intent has no extras, so this screen must be
		// started with the number extra.
		num = getIntent().getExtras().getInt("number");
		Tool.Log("传递过来的房屋信息编号是:" + num);
	}

	private void init() {
		urlroot = Constants.url;
		// 获取窗口管理器
		WindowManager manager = getWindowManager();
		// 屏幕宽
		window_width = manager.getDefaultDisplay().getWidth();
		// 屏幕高
		window_height = manager.getDefaultDisplay().getHeight();

		url1.add(urlroot
				+ "static/web_resources/images/dreamhome/1/11.png");
		url1.add(urlroot
				+ "static/web_resources/images/dreamhome/1/12.png");
		url1.add(urlroot
				+ "static/web_resources/images/dreamhome/1/13.png");
		url1.add(urlroot
				+ "static/web_resources/images/dreamhome/1/14.png");
		url1.add(urlroot
				+ "static/web_resources/images/dreamhome/1/15.png");

		url2.add(urlroot
				+ "static/web_resources/images/dreamhome/2/21.png");
		url2.add(urlroot
				+ "static/web_resources/images/dreamhome/2/22.png");
		url2.add(urlroot
				+ "static/web_resources/images/dreamhome/2/23.png");
		url2.add(urlroot
				+ "static/web_resources/images/dreamhome/2/24.png");
		url2.add(urlroot
				+ "static/web_resources/images/dreamhome/2/25.png");

		url3.add(urlroot
				+ "static/web_resources/images/dreamhome/3/31.png");
		url3.add(urlroot
				+ "static/web_resources/images/dreamhome/3/32.png");
		url3.add(urlroot
				+ "static/web_resources/images/dreamhome/3/33.png");
		url3.add(urlroot
				+ "static/web_resources/images/dreamhome/3/34.png");
		url3.add(urlroot
				+ "static/web_resources/images/dreamhome/3/35.png");

		url4.add(urlroot
				+ "static/web_resources/images/dreamhome/4/41.png");
		url4.add(urlroot
				+ "static/web_resources/images/dreamhome/4/42.png");
		url4.add(urlroot
				+ "static/web_resources/images/dreamhome/4/43.png");
		url4.add(urlroot
				+ "static/web_resources/images/dreamhome/4/44.png");
		url4.add(urlroot
				+ "static/web_resources/images/dreamhome/4/45.png");

		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		bartext = (TextView) findViewById(R.id.bar_text);
		back.setOnClickListener(this);
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("友谊梦幻家园");

		text1 = (TextView) findViewById(R.id.house_text1);
		text2 = (TextView) findViewById(R.id.house_text2);
		text3 = (TextView) findViewById(R.id.house_text3);
		text4 = (TextView) findViewById(R.id.house_text4);
		text5 = (TextView) findViewById(R.id.house_text5);

		image1 = (ImageView) findViewById(R.id.house_image1);
		image2 = (ImageView) findViewById(R.id.house_image2);
		image3 = (ImageView) findViewById(R.id.house_image3);
		image4 = (ImageView) findViewById(R.id.house_image4);
		image5 = (ImageView) findViewById(R.id.house_image5);

		imageViews.add(image1);
		imageViews.add(image2);
		imageViews.add(image3);
		imageViews.add(image4);
		imageViews.add(image5);

		// Options shared by every load: the stub drawable shows while loading, for an empty URI
		// and on failure. Results are cached in memory and on disk and decoded as RGB_565, two
		// bytes per pixel.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.house_stubimage)
				.showImageForEmptyUri(R.drawable.house_stubimage)
				.showImageOnFail(R.drawable.house_stubimage).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		switch (num) {
		case 1:
			settext(lists1);
			setimage(url1);
			break;

		case 2:
			settext(lists2);
			setimage(url2);
			break;

		case 3:
			settext(lists3);
			setimage(url3);
			break;

		case 4:
			settext(lists4);
			setimage(url4);
			break;

		default:
			break;
		}

	}

	/**
	 * Reads exactly the first five entries of list; a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void settext(int[] list) {

		text1.setText(getResources().getString(list[0]));
		text2.setText(getResources().getString(list[1]));
		text3.setText(getResources().getString(list[2]));
		text4.setText(getResources().getString(list[3]));
		text5.setText(getResources().getString(list[4]));

	}

	/**
	 * url may hold at most five entries, one per image view, or imageViews.get throws. All heights are
	 * set before any loading starts.
	 */
	private void setimage(List<String> url) {
		int miniheight = Tool.dp2px(HouseActivity.this, 300);

		Drawable draw = getResources().getDrawable(R.drawable.house_stubimage);

		for (int j = 0; j < url.size(); j++) {

			// Every view gets the same height, because the screen width and stub drawable do not
			// change between iterations.
			ImageView imageView = imageViews.get(j);
			int with = getWindowManager().getDefaultDisplay().getWidth();
			// Scales the stub's intrinsic height by screen width over stub width; a 1080px screen
			// and a 540 by 400 stub give 2 × 400 = 800.
			int height = (int) (((float) with / (float) draw
					.getMinimumWidth()) * draw
					.getMinimumHeight());
			// A result above miniheight is cut down to miniheight.
			if (height > miniheight) {
				height = miniheight;
			}
			imageView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height));
		}
		for (int i = 0; i < url.size(); i++) {
			// Loading is asynchronous; each view shows the stub until its photo arrives, and keeps
			// it if the load fails.
			ImageLoader.getInstance().displayImage(url.get(i), imageViews.get(i),
					options);

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_back:
			finish();
			break;

		default:
			break;
		}

	}

}
