/*
 * Shows a static map image chosen by the launching extra, and lets the user switch to a list of
 * lines whose maps are downloaded on demand. Tapping a line calls initdata, which fetches subway
 * info and compares the server version for the current map with the version saved under
 * "isdownloadpic"+mPosition. A match opens SelcectLineActivity at once. A different saved version
 * starts getfliedata directly, and no saved version first shows the confirm dialog from exit.
 * getfliedata downloads a zip to filepath, unzips it into the versioned directory mypath, deletes
 * the zip and saves the version. The fields info, filepath, mypath, mIndex and progressHUD carry
 * state between these asynchronous steps.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.polites.android.GestureImageView;
import com.umeng.analytics.MobclickAgent;
import com.telvidor.adapter.SelectLineAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.SubwayDetailInfo;
import com.telvidor.bean.SubwayInfo;
import com.telvidor.customview.CustomDialog;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.BitmapUtil;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Zip;

import java.io.File;
import java.io.IOException;

public class MapsDetailSubwayActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener{
	private ImageButton back;
	private GestureImageView maps;
	private RadioGroup mChoosegroup;
	private ListView mLineMap;
	public static Context mContext = null;
	private CustomDialog.Builder builder;
	private RelativeLayout layout;
	private ViewTreeObserver viewTreeObserver;
	private int state_height, window_width , window_height;
	private int drawableid;
	private TextView bartext;
	private SubwayDetailInfo info;
	private  ProgressHUD progressHUD;
	/**
	 * Holds the version saved to preferences after a successful unzip; it is chosen by mPosition
	 * in the same way as in initdata.
	 */
	private  String versioncode="";
	/**
	 * mPosition is the map selector from the "mspsnum" extra and never changes after intent().
	 * mIndex is the tapped list row plus one, passed on as "index".
	 */
	private int mPosition,mIndex=0;
	private String selectpath = "";
	/**
	 * filepath is the temporary zip location and mypath the directory it is unzipped into; both
	 * are set in init and getfliedata and read by the download callback.
	 */
	String mypath="",filepath="";
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, so this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapsubwaydetail);
		CommonUtils.setStatuColor(this);
		// intent() must run before init() because init switches on the mPosition it reads.
		intent();
		init();
		
		
	}
	   private  void initdata(){
	    	EvveNiaApplication.get().getEvveNiaApi().getSubway(new Response.Listener<SubwayInfo>() {

				@Override
				public void onResponse(SubwayInfo subwayInfo) {
					if(subwayInfo!=null){
						if(subwayInfo.result){
							info = new SubwayDetailInfo();
							// Only info from this response is kept; getfliedata later reads its
							// map names and versions.
							info = subwayInfo.data;
							// version offered by the server for the selected map
							String version = "";
							
							if(mPosition==0){
								version = info.madroid_version;
								filepath = "mnt/sdcard/"+info.madroid_maps;
							}
							if(mPosition==2){
								version = info.barcelona_version;
								filepath = "mnt/sdcard/"+info.barcelona_maps;
							}
							if(mPosition==4){
								version = info.madroid_version;
								filepath = "mnt/sdcard/"+info.madroid_maps;
							}
							Log.i("SHAREPREFERENCES", SharedPreferencesUtils.getStringData(MapsDetailSubwayActivity.this, "isdownloadpic"+mPosition, "")+"vvvvvvvvvvvvvvvvv"+version);
							
							// The map is treated as installed only when the saved version is
							// non-empty and equal to the server version, so a missing key never
							// counts as a match.
							if(SharedPreferencesUtils.getStringData(MapsDetailSubwayActivity.this, "isdownloadpic"+mPosition, "").equals(version)&&!SharedPreferencesUtils.getStringData(MapsDetailSubwayActivity.this, "isdownloadpic"+mPosition, "").equals("")){
								Log.i("SHAREPREFERENCES", SharedPreferencesUtils.getStringData(MapsDetailSubwayActivity.this, "isdownloadpic"+mPosition, ""));
								Intent intent = new Intent(MapsDetailSubwayActivity.this,SelcectLineActivity.class);
								intent.putExtra("index", mIndex);
								intent.putExtra("position", mPosition);
								intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent);

							}else if(!SharedPreferencesUtils.getStringData(MapsDetailSubwayActivity.this, "isdownloadpic"+mPosition, "").equals(version)&&!SharedPreferencesUtils.getStringData(MapsDetailSubwayActivity.this, "isdownloadpic"+mPosition, "").equals("")){
								Log.i("SHAREPREFERENCES", SharedPreferencesUtils.getStringData(MapsDetailSubwayActivity.this, "isdownloadpic"+mPosition, "")+"升级vvvvvvvvvvvvvvvvv"+version);
								// A saved version that differs from the server's means an older
								// map is on disk, so the download starts at once with no dialog
								// and no progress HUD.
								getfliedata();
							}else{
								// Nothing saved yet means the map was never installed, so the user
								// is asked before downloading. For positions other than 0, 2 and
								// 4, version stays empty and the flow always ends here.
								exit();
							}
							
						}
					}
					
				
					
				}
	    		
	    	},new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// A failed info request only dismisses any HUD and shows a toast; mIndex stays
					// set, so the next tap retries.
					showDownloadFailed();
				}
	    		
	    	});
	  }
		private void intent()
		{
			// The launching intent is expected to carry "mspsnum". Values 0 to 5 pick a drawable
			// in init, and only 0, 2 and 4 have downloadable line maps.
			mPosition = getIntent().getExtras().getInt("mspsnum");
			// Position 4 hides the line tab, so the list and the download path cannot be reached
			// from the UI there.
			if(mPosition==4)
			{
				RadioButton radioButton1 = (RadioButton)findViewById(R.id.rb_line);
				radioButton1.setVisibility(View.GONE);
			}
		}
		private void init()
		{
			back = (ImageButton)findViewById(R.id.iv_back);

			mChoosegroup = (RadioGroup)findViewById(R.id.rg_choose_line);
			mChoosegroup.setOnCheckedChangeListener(this);

			mLineMap = (ListView)findViewById(R.id.lv_select);
			mLineMap.setOnItemClickListener(this);

			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MapsDetailSubwayActivity.this.finish();
				}
			});
			
			WindowManager wm = this.getWindowManager();

			window_width = wm.getDefaultDisplay().getWidth();

			window_height = wm.getDefaultDisplay().getHeight();
			maps = (GestureImageView)findViewById(R.id.maps_detailsub_image);
			maps.setVisibility(View.VISIBLE);
			Bitmap bitmap = null;
			// Positions 0 and 2 build mypath from their own saved version. Position 4 reads the
			// key saved for position 0, since it shares the madroid map files.
			switch (mPosition) 
				{
					case 0:
						 MobclickAgent.onEvent(MapsDetailSubwayActivity.this, "24");
						  drawableid = R.drawable.madridsubway;
						  mypath = "mnt/sdcard/media/static/maps/madroid_maps"+SharedPreferencesUtils.getStringData(MapsDetailSubwayActivity.this, "isdownloadpic"+mPosition, "");
						break;
					case 1:
						  drawableid = R.drawable.madridtravel;
						break;
					case 2:
						 MobclickAgent.onEvent(MapsDetailSubwayActivity.this, "25");
						 MobclickAgent.onPageStart("25");
						  drawableid = R.drawable.barcelonasubway;
						  mypath = "mnt/sdcard/media/static/maps/barcelona_maps"+SharedPreferencesUtils.getStringData(MapsDetailSubwayActivity.this, "isdownloadpic"+mPosition, "");
						break;
					case 3:
						  drawableid = R.drawable.barcelonatravel;
						break;
					case 4:
						  drawableid = R.drawable.valenciasubway;
						  mypath = "mnt/sdcard/media/static/maps/madroid_maps"+SharedPreferencesUtils.getStringData(MapsDetailSubwayActivity.this, "isdownloadpic"+0, "");
						break;
					case 5:
						drawableid = R.drawable.valenciatravel;
						break;	
				
				}
			// Falls back to the bundled drawable, whether or not a downloaded map exists.
			bitmap = BitmapUtil.ReadBitmapById(getApplicationContext(), drawableid);
			maps.setImageBitmap(bitmap);
			
			
		}
	 @Override
		public void onClick(View v) {
			finish();

		}
	
	/**
	 * The button labelled confirm is set as the negative button and starts the download; the
	 * positive one only cancels. The HUD is shown before getfliedata so every failure path can
	 * dismiss it.
	 */
	public void exit() {
		 	builder = new CustomDialog.Builder(this);         
	        builder.setTitle(R.string.prompt);  
	        builder.setMessage(R.string.need_download); 
	        
	        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {          
	            @Override          
	            public void onClick(DialogInterface dialog, int which) 
	            {
	            	progressHUD = ProgressHUD.show(MapsDetailSubwayActivity.this, "正在下载...", true, true, null);

					getfliedata();
	            	dialog.dismiss();       
	            	
	         
	            }        
	        });
	        
	        builder.setPositiveButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {        
	            @Override          
	            public void onClick(DialogInterface dialog, int which) 
	            {          
	            	dialog.dismiss();          
	                
	            }        
	        });
	        
	        builder.create().show();
	}
	public void down() {
		 	builder = new CustomDialog.Builder(this);         
	        builder.setTitle(R.string.prompt);  
	        builder.setMessage(R.string.need_tdownload); 
	        
	        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {          
	            @Override          
	            public void onClick(DialogInterface dialog, int which) 
	            {
	            	progressHUD = ProgressHUD.show(MapsDetailSubwayActivity.this, "正在下载...", true, true, null);

					getfliedata();
	            	dialog.dismiss();       
	            	
	         
	            }        
	        });
	        builder.setPositiveButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {        
	            @Override          
	            public void onClick(DialogInterface dialog, int which) 
	            {          
					dialog.dismiss();

	            }        
	        });
	        
	        builder.create().show();
	}
	/**
	 * Resolves the download URL and paths for the current position, rejects paths that escape
	 * their base directories, prepares the directories and starts an asynchronous download whose
	 * callback unzips and records the version.
	 */
	protected void getfliedata() 
	{
		String url="";
		if(mPosition==0){
			url=Constants.url+info.madroid_maps;
			mypath = "mnt/sdcard/media/static/maps/madroid_maps"+info.madroid_version;
			filepath = "mnt/sdcard/"+info.madroid_maps;
			// The map name comes from the server response, so a name like "../x.zip" resolves
			// outside mnt/sdcard and the download is refused before any file is touched.
			if (!isInside("mnt/sdcard", filepath) || !isInside("mnt/sdcard/media/static/maps", mypath)) {
				showDownloadFailed();
				return;
			}

			 // An old zip left at filepath is removed first, so the download begins from an empty
			 // file.
			 File file = new File(filepath);
			 if (file.exists()) {
			 if (file.isFile()) {
			 file.delete();
			 }
			 }
			File mypatha = new File(mypath);
			if (!mypatha.exists()) { 
				try {
					mypatha.mkdirs(); 

				} catch (Exception e) {


				}

			}
		}
		if(mPosition==2){
			url=Constants.url+info.barcelona_maps;
			mypath = "mnt/sdcard/media/static/maps/barcelona_maps"+info.barcelona_version;
			filepath = "mnt/sdcard/"+info.barcelona_maps;
			if (!isInside("mnt/sdcard", filepath) || !isInside("mnt/sdcard/media/static/maps", mypath)) {
				showDownloadFailed();
				return;
			}

			 File file = new File(mypath);
			 if (!file.exists()) { 
				try {
					file.mkdirs(); 

				} catch (Exception e) {

				}

			}
		}
		if(mPosition==4){
			url=Constants.url+info.madroid_maps;
			mypath = "mnt/sdcard/media/static/maps/madroid_maps"+info.madroid_version;
			filepath = "mnt/sdcard/"+info.madroid_maps;
			if (!isInside("mnt/sdcard", filepath) || !isInside("mnt/sdcard/media/static/maps", mypath)) {
				showDownloadFailed();
				return;
			}

			 File file = new File(filepath);
			 if (file.exists()) {
			 if (file.isFile()) {
			 file.delete();
			 }
			 }
			File mypatha = new File(mypath);
			if (!mypatha.exists()) { 
				try {
					mypatha.mkdirs(); 

				} catch (Exception e) {


				}

			}
		}
	
		HttpUtils httpUtils = new HttpUtils(); 


		// For positions without a branch above, filepath keeps its initial empty value, so the
		// request stops here with a failure toast. Example: position 1 gives an empty url and an
		// empty filepath.
		if (filepath.length() == 0) {
			showDownloadFailed();
			return;
		}

		// Parent directories and an empty target file are created ahead of the download. An
		// IOException is only logged, and the download is still attempted.
		File files = new File(filepath);
		try {
			if (!files.exists()) {
				File parentFile = files.getParentFile();
				if (parentFile.exists() || parentFile.mkdirs()) {
					files.createNewFile();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}


		Log.d("url", url);
		// The callbacks run after this method returns, so they read filepath, mypath and info from
		// fields as they are at that later moment.
		httpUtils.download(url,filepath,true,true,new RequestCallBack<File>() {

			@Override
			public void onLoading(long total, long current, boolean isUploading)
			{
				super.onLoading(total, current, isUploading);
			}
			@Override
			public void onFailure(HttpException error, String msg) 
			{
				error.printStackTrace();
				Log.i("urlstring", msg);
				// The HUD exists only when the dialog path started the download, hence the null
				// check; no version is saved, so the next tap tries again.
				if (progressHUD != null && progressHUD.isShowing()) {
					progressHUD.dismiss();
				}
				ToastManager.getInstance().show(MapsDetailSubwayActivity.this, "下载失败", Toast.LENGTH_SHORT);
                 
			}

			@Override
			public void onStart()
			{
				super.onStart();
			}


			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) 
			{
				try {
					// Unzipping happens before anything is recorded; an exception here skips the
					// version save and goes to the catch block.
					Zip.UnZipFolder(filepath, mypath);
					File file2 = new File(filepath);
					if (file2.exists()) {

						if (file2.isFile()) {
							file2.delete();

						}
					}
					
					Intent intent = new Intent(MapsDetailSubwayActivity.this,SelcectLineActivity.class);
					intent.putExtra("index", mIndex);
					intent.putExtra("position", mPosition);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					
					startActivity(intent);
					// The line screen is opened before the version is saved, so a failure between
					// the two leaves the map unrecorded and it is downloaded again next time.
					if (progressHUD != null && progressHUD.isShowing()) {
						progressHUD.dismiss();
						}
				if(mPosition==0){
						versioncode = info.madroid_version;
				}
				if(mPosition==2){
					versioncode = info.barcelona_version;
				}
				if(mPosition==4){
					versioncode = info.madroid_version;
				}
					
					// Saving the server version here is what makes the next initdata call take the
					// direct-open branch, as long as the server still reports the same version.
					SharedPreferencesUtils.saveStringData(MapsDetailSubwayActivity.this,"isdownloadpic"+mPosition,versioncode);
					ToastManager.getInstance().show(MapsDetailSubwayActivity.this, "下载成功", Toast.LENGTH_SHORT);

				} catch (Exception e) {
					e.printStackTrace();
					// On any failure the partial zip is deleted, leaving the unzip directory as it
					// is and the saved version unchanged.
					File file2 = new File(filepath);
					if (file2.exists()) {

						if (file2.isFile()) {
							file2.delete();

						}
					}
					if (progressHUD != null && progressHUD.isShowing()) {
						progressHUD.dismiss();
					}
					ToastManager.getInstance().show(MapsDetailSubwayActivity.this, "下载失败", Toast.LENGTH_SHORT);

				}

			}


		});
		
		
		
	}
	/**
	 * Compares canonical paths, so ".." segments and symlinks are resolved first, and relative
	 * paths resolve against the process working directory. The extra separator means the base
	 * itself is not inside. Example: "mnt/sdcard/maps" passes, but "mnt/sdcard" and
	 * "mnt/sdcardX/a" fail. An IOException counts as outside.
	 */
	private static boolean isInside(String base, String path) {
		try {
			String basePath = new File(base).getCanonicalPath();
			String targetPath = new File(path).getCanonicalPath();
			return targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private void showDownloadFailed() {
		if (progressHUD != null && progressHUD.isShowing()) {
			progressHUD.dismiss();
		}
		ToastManager.getInstance().show(MapsDetailSubwayActivity.this, "下载失败", Toast.LENGTH_SHORT);
	}

	 /**
	  * Deletes a file or a directory tree depth first, since a directory must be emptied before it
	  * can be deleted. Both branches then call getfliedata, so every call ends in a new download.
	  */
	 public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
            getfliedata();
 
        } else {
         getfliedata();
        }
    }

	@Override
	public void onPause() {
		super.onPause();
	}
	   public String getMypath(String path){
		  String [] strs = path.split("");
		   return "";
	   }
	/**
	 * The list gets a new SelectLineAdapter for mPosition each time the line tab is chosen; the
	 * plane tab just swaps visibility back to the map image.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int radioButtonId = group.getCheckedRadioButtonId();
		switch (radioButtonId) {
		case R.id.rb_plane:
			mLineMap.setVisibility(View.GONE);
			maps.setVisibility(View.VISIBLE);
			break;
			
		case R.id.rb_line:
			maps.setVisibility(View.GONE);
			
			mLineMap.setAdapter(new SelectLineAdapter(this,mPosition));
			mLineMap.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are stored one-based, so the first row sends index 1. The download check runs on
		// every tap, even when the map is already installed.
		mIndex = position+1;
			initdata();
			
		
	}

}
