/*
 * Lets the user pick one of three map apps from a list dialog and opens the stored coordinates in
 * the chosen app. goMap stores the latitude and longitude, builds the list dialog on the first
 * call only, and shows it. A choice checks whether that app's package is installed. If it is, an
 * Intent built from the coordinates launches the app, and baidu and gaode build a driving-route
 * URI for this; if not, showDialog offers to open the market page for that package.
 */
package com.telvidor.myView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.telvidor.customview.CustomDialog;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

/**
 * 地图选择的工具类
 * 
 */
public class ChoseMapView {

	private Activity mActivity;

	/**
	 * Read by the dialog listener at click time, so a reused dialog uses the coordinates from the
	 * latest goMap call.
	 */
	private String latitude;

	private String longitude;

	private AlertDialog alertDialog;

	public ChoseMapView(Activity mActivity) {
		this.mActivity = mActivity;
	}

	/**
	 * 选择地图的下拉
	 * 
	 * @param latitude
	 * @param longitude
	 */
	public void goMap(final String latitude, final String longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		// The dialog and its listener are created once per object and then reused, so edits to the
		// items or listener take effect only on the first goMap call.
		if (alertDialog == null) {
			String[] items = new String[] { "谷歌地图", "百度地图", "高德地图" };
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Dismissed before the choice is handled, so the list closes whether the app
					// opens or the install prompt appears.
					alertDialog.dismiss();
					// which is the index into items: 0, 1 and 2 match the three entries in their
					// listed order, and any other value does nothing.
					if (which == 0) {

						boolean installed = CommonUtils.isAppInstalled(mActivity,
								"com.google.android.apps.maps");
						if (installed) {
							// The coordinates are joined as "latitude, longitude" in the query,
							// and setClassName sends the Intent straight to that app's activity
							// instead of letting the system pick a handler.
							Intent i = new Intent(Intent.ACTION_VIEW, Uri
									.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=" + ChoseMapView.this.latitude + ", "
											+ ChoseMapView.this.longitude));
							i.addFlags(0);
							i.setClassName("com.google.android.apps.maps",
									"com.google.android.maps.MapsActivity");
							mActivity.startActivity(i);
						} else {
							showDialog("是否安装谷歌地图 ?",
									"com.google.android.apps.maps");
						}
					} else if (which == 1) {
						boolean installed = CommonUtils.isAppInstalled(mActivity,
								"com.baidu.BaiduMap");
						if (installed) {
							// dName is null here, so the route carries no destination label.
							baidu(ChoseMapView.this.latitude, ChoseMapView.this.longitude, null);
						} else {
							showDialog("是否安装百度地图 ?", "com.baidu.BaiduMap");
						}
					} else if (which == 2) {
						boolean installed = CommonUtils.isAppInstalled(mActivity,
								"com.autonavi.minimap");
						if (installed) {
							gaode(ChoseMapView.this.latitude, ChoseMapView.this.longitude, null);
						} else {
							showDialog("是否安装高德地图 ?", "com.autonavi.minimap");
						}
					}
				}
			});
			alertDialog = builder.create();
		}
		alertDialog.show();
	}

	/**
	 * 直接到达百度地图
	 * @param oriLat  纬度
	 * @param oriLon  经度
	 * @param dName   位置的标签
	 */
	public void baidu(String oriLat, String oriLon, String dName) {
		// For baidu("39.9", "116.4", null) the destination part is "latlng:39.9,116.4"; with dName
		// "Home" it becomes "name:Home|latlng:39.9,116.4". coord_type tells the map app which
		// coordinate system the values are in, and they are not converted here.
		StringBuffer stringBuffer = new StringBuffer("baidumap://map/direction");
		stringBuffer.append("?coord_type=bd09ll");
		stringBuffer.append("&src=").append("com.telvidor.opencard");
		// 终点
		stringBuffer.append("&destination=");
		if(dName!=null)
			stringBuffer.append("name:").append(dName).append("|");
		stringBuffer.append("latlng:").append(oriLat).append(",")
				.append(oriLon).append("&mode=").append("driving");

		Intent intent = new Intent();
		intent.setData(Uri.parse(stringBuffer.toString()));
		mActivity.startActivity(intent);
	}

	/**
	 * 直接到达高德地图
	 * @param oriLat
	 * @param oriLon
	 */
	public void gaode(String oriLat, String oriLon,String dName) {
		// For gaode("39.9", "116.4", null) the query ends "&dlat=39.9&dlon=116.4&t=0", and a
		// non-null dName adds "&dname=" followed by it. Values are appended as given, without URL
		// encoding.
		StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan/");
        stringBuffer.append("?dev=0&sourceApplication=").append("com.telvidor.opencard");
        stringBuffer.append("&dlat=").append(oriLat).append("&dlon=").append(oriLon);

        stringBuffer.append("&t=");
        stringBuffer.append("0");
        if(dName!=null)
        	stringBuffer.append("&dname=").append(dName);

        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        mActivity.startActivity(intent);
       
	}
	/**
	 * packe is the package id placed in the market URI. The button labelled with R.string.confirm,
	 * attached as the negative button, opens that store page, and the R.string.exit_cancel button,
	 * attached as the positive one, only dismisses.
	 */
	private void showDialog(String msg, final String packe) {
		CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
		builder.setTitle(R.string.prompt);
		builder.setMessage(msg);

		builder.setNegativeButton(R.string.confirm,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + packe));
						mActivity.startActivity(intent);
					}
				});

		builder.setPositiveButton(R.string.exit_cancel,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		CustomDialog dialog = builder.create();
		// Not cancelable, so the back key and outside touches cannot close it and one of the two
		// buttons has to be used.
		dialog.setCancelable(false);
		dialog.show();
	}

}
