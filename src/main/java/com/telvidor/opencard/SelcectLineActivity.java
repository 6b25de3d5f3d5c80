/*
 * Shows the map picture for one transit line, chosen by the "position" (city) and "index" (line)
 * extras of the starting intent. setview sets the title from the index, builds a file path under a
 * fixed storage folder from the city and a saved folder suffix, and decodes that PNG into the
 * image view. The back button closes the screen.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

public class SelcectLineActivity extends BaseActivity implements View.OnClickListener{
	private TextView mTitle;
	private ImageView mMap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selcect_line);
		CommonUtils.setStatuColor(this);
		setview();
	}
	private void setview() {
		Intent intent=getIntent();
		int city=intent.getIntExtra("position", 0);
		int indext=intent.getIntExtra("index", 0);
		ImageView titlleback=(ImageView) findViewById(R.id.line_bar_back);
		mTitle=(TextView) findViewById(R.id.tv_title);
		titlleback.setOnClickListener(this);
		// Only city 0 gives indices 13 to 16 their own names; any other index, and every index in
		// other cities, is shown as the number followed by the line suffix.
		if(city==0){
			switch (indext) {
			case 13:
				mTitle.setText("Ramal");
				break;
			case 14:
				mTitle.setText("Metro Ligero 1");
				break;case 15:
					mTitle.setText("Metro Ligero 2");
					break;case 16:
						mTitle.setText("Metro Ligero 3");
						break;
			default:mTitle.setText(indext+"号线");
				break;
			}
		}else {
			mTitle.setText(indext+"号线");
		}
		mMap=(ImageView) findViewById(R.id.iv_detial);
		Log.i("stringresult", indext+"");
		// City 2 selects the barcelona_maps folder and every other city madroid_maps, followed by
		// the suffix saved under "isdownloadpic" plus the city number, or nothing if none is
		// saved.
		String filepath="mnt/sdcard/media/static/maps/"+(city==2?"barcelona_maps":"madroid_maps")+SharedPreferencesUtils.getStringData(this, "isdownloadpic"+city, "");
		String stringresult=filepath+"/linea_mapa_"+indext+"@2x.png";
		if(indext==13){
			stringresult=filepath+"/linea_mapa_R@2X.png";
		}
		if(indext==14||indext==15||indext==16){
			stringresult=filepath+"/linea_mapa_ml"+(indext-13)+"@2X.png";
		}
		
		Log.i("stringresult>>>", stringresult);
		// decodeFile returns null when the file is missing or cannot be decoded, which leaves the
		// image view empty.
		Bitmap bitmap=BitmapFactory.decodeFile(stringresult, null);
		mMap.setImageBitmap(bitmap);
	}
	@Override
	public void onClick(View v) {
		finish();
		
	}
}
