/*
 * Handles a sign-up that uploads a photo together with a title, nickname and note. Tapping the
 * image area opens a gallery pick. The picked image goes to ClipPicActivity, and its "bitmap"
 * result is shown and saved as img_player.jpeg by setPicToView, which sets isSelected. Submitting
 * runs check(), then uploadPhoto on a worker thread. The reply is parsed into BaseBean on the UI
 * thread; result "true" stores is_sign_vote and closes the screen. The file, result and dialog
 * fields are shared between these steps and threads.
 */
package com.telvidor.opencard;

import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;
import com.telvidor.tool.SharedPreferencesUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

/**
 * Desc:      晒图上传的Activity
 */

public class UploadImgActivity extends BaseActivity {
	private Button btn_sign_vote;

	Uri imageUri;
	File picFile;
	/**
	 * Request codes dispatched in onActivityResult. The first two start and receive a camera
	 * capture into picFile/imageUri, and the third receives a gallery pick.
	 */
	final int REQUEST_CODE_SELECT_PIC_MOD = 1;
	final int REQUEST_CODE_SELECT_CAMER = 12;
	final int REQUEST_CODE_SELECT_PIC_GALLERY = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject_sign_up);
		CommonUtils.setStatuColor(this);
		initTitlBar("立即报名", true, false);
		iv_upload = (ImageView) findViewById(R.id.iv_upload);
		rl_upload_bg = (RelativeLayout) findViewById(R.id.rl_upload_bg);
		et_memo = (EditText) findViewById(R.id.et_memo);
		//得到screenWidth，定义出照片大小
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getMetrics(this).widthPixels);
		rl_upload_bg.setLayoutParams(params);

		btn_sign_vote = (Button) findViewById(R.id.btn_sign_vote);
		et_sub_des = (EditText) findViewById(R.id.et_sub_des);//标题
		et_sub_nickname = (EditText) findViewById(R.id.et_nickname);

		rl_upload_bg.setOnClickListener(mONClickListener);
		btn_sign_vote.setOnClickListener(mONClickListener);

		// The nickname is prefilled from the stored "nickname" value, or is empty if none is
		// stored.
		orNickName = SharedPreferencesUtils.getStringData(this, "nickname", "");
		et_sub_nickname.setText(orNickName); //昵称
	}

	/**
	 * One listener serves both views and tells them apart by identity.
	 */
	Button.OnClickListener mONClickListener = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == rl_upload_bg) {
				Intent intentFromGallery = new Intent("android.intent.action.PICK", null);
				intentFromGallery.setDataAndType(MediaStore.Images.
						Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intentFromGallery, REQUEST_CODE_SELECT_PIC_GALLERY);
			} else if (v == btn_sign_vote) {
				if (check()) {   // 上传照片
					// The button stays disabled until the reply is handled, which prevents a
					// second concurrent upload.
					btn_sign_vote.setEnabled(false);
					new Thread(new Runnable() {
						@Override
						public void run() {
							// uploadPhoto blocks on the network, so it runs here off the main
							// thread. Its return value passes to the UI runnable through the
							// result field.
							result = uploadPhoto();
							UploadImgActivity.this.runOnUiThread(new Runnable() {//会返回一串JSON（编码格式）
								@Override
								public void run() {
									if (dialog != null && dialog.isShowing()) {
										dialog.dismiss();
									}
									btn_sign_vote.setEnabled(true);
									// uploadPhoto returns an empty string on any failure. Only a
									// null bean shows the network message; a parsed bean whose
									// result is not "true" leaves the screen open without a toast.
									BaseBean bean = JSON.parseObject(result, BaseBean.class);
									if (bean != null && "true".equals(bean.result)) {
										ToastManager.getInstance().show(ctx, "报名成功", Toast.LENGTH_SHORT);
										SharedPreferencesUtils.saveStringData(ctx, "is_sign_vote", "true");
										finish();
									} else if (bean == null) {
										ToastManager.getInstance().show(ctx, "报名失败，请检查网络", Toast.LENGTH_SHORT);
									}
								}
							});
						}
					}).start();

				}
			}
		}

	};

	/**
	 * 晒图前检验
	 *
	 * @return true通过检查，
	 */
	public boolean check() {
		// Rules are tested in order, and only the first failure is reported. The nickname may be
		// at most 7 characters, so 8 is rejected. A photo must be selected. The trimmed title must
		// be 1 to 15 characters.
		if (et_sub_nickname.getText().toString().length() > 7) {
			ToastManager.getInstance().show(ctx, "真实姓名过长", Toast.LENGTH_SHORT);
			return false;
		} else if (!isSelected) {
			ToastManager.getInstance().show(ctx, "必须选择一张图片才能报名", Toast.LENGTH_SHORT);
			return false;
		} else if (et_sub_des.getText().toString().trim().equals("")) {
			ToastManager.getInstance().show(ctx, "请输入标题", Toast.LENGTH_SHORT);
			return false;
		} else if (et_sub_des.getText().toString().trim().length() > 15) {
			ToastManager.getInstance().show(ctx, "标题不能超过15个字符", Toast.LENGTH_SHORT);
			return false;
		} else if (et_sub_nickname.getText().toString().length() == 0) {
			ToastManager.getInstance().show(ctx, "真实姓名不能为空", Toast.LENGTH_SHORT);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Decodes in two passes: bounds only, then with a sample size. For a 4000×3000 file and w = h
	 * = 1000, the scales are 4.0 and 3.0, and the max gives inSampleSize 4, decoding to about
	 * 1000×750. A fractional scale is truncated, so 2.5 becomes 2. An image within bounds leaves
	 * the scale at 0, which the decoder treats as 1. The second decode updates outWidth and
	 * outHeight, so the final scaling keeps the decoded size.
	 */
	public Bitmap convertToBitmap(String path, int w, int h) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// 设置为ture只获取图片大小
		opts.inJustDecodeBounds = true;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// 返回为空
		BitmapFactory.decodeFile(path, opts);
		int width = opts.outWidth;
		int height = opts.outHeight;
		float scaleWidth = 0.f, scaleHeight = 0.f;
		if (width > w || height > h) {
			// 缩放
			scaleWidth = ((float) width) / w;
			scaleHeight = ((float) height) / h;
		}
		opts.inJustDecodeBounds = false;
		float scale = Math.max(scaleWidth, scaleHeight);
		opts.inSampleSize = (int) scale;
		WeakReference<Bitmap> weak = new WeakReference<Bitmap>(BitmapFactory.decodeFile(path, opts));
		return Bitmap.createScaledBitmap(weak.get(), opts.outWidth, opts.outHeight, true);
	}

	/**
	 * Expects the picked image as a byte array in the "bitmap" extra. If it does not decode, the
	 * method returns without touching file or isSelected.
	 */
	private void setPicToView(Intent picData) {
		byte[] bis = picData.getByteArrayExtra("bitmap");
		Bitmap mBitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
		if (mBitmap != null) {
			iv_upload.setImageBitmap(mBitmap);
		} else {
			return;
		}

		String path = getApplicationContext().getFilesDir().getAbsolutePath();
		// Every selection overwrites the same file in app-private storage, and uploadPhoto sends
		// that file.
		file = new File(path + "/img_player.jpeg");
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(file));
			// Quality 100 keeps the saved JPEG as close as possible to the cropped bitmap.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// A failed write clears both file and isSelected, so check() blocks submitting a stale
			// or partial image.
			file = null;
			isSelected = false;
			ToastManager.getInstance().show(ctx, "请重新选择照片", Toast.LENGTH_SHORT);
			return;
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Only reached after the JPEG was written; this flag is what check() requires.
		isSelected = true;
	}

	private HttpResponse response;
	private ProgressHUD dialog;
	private EditText et_sub_des;
	private RelativeLayout rl_upload_bg;

	public void shoot(View view) {

	}

	private EditText et_sub_nickname;
	private HttpPost httppost;
	private String result;
	private boolean isSelected = false;
	private EditText et_memo;
	private ImageView iv_upload;
	private String orNickName;
	private File file;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code decides the step. Result codes are only consulted for the picture-mode
		// choice: 1 means camera and 2 means gallery.
		switch (requestCode) {
			case REQUEST_CODE_SELECT_PIC_MOD:
				if (resultCode == 1) {
					// The camera writes its output to this fixed file in external storage. If
					// creating it fails, the error is only logged and the capture is still
					// started.
					picFile = new File(Environment.getExternalStorageDirectory().getPath(), "upload11.jpeg");
					if (!picFile.exists()) {
						try {
							picFile.createNewFile();

						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					imageUri = Uri.fromFile(picFile);
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent, REQUEST_CODE_SELECT_CAMER);
				} else if (resultCode == 2) {
					Intent intentFromGallery = new Intent("android.intent.action.PICK", null);
					intentFromGallery.setDataAndType(MediaStore.Images.
							Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intentFromGallery, REQUEST_CODE_SELECT_PIC_GALLERY);
				}

				break;

			case REQUEST_CODE_SELECT_CAMER:

				if (data != null) {
					setPicToView(data);
				}
				break;
			case REQUEST_CODE_SELECT_PIC_GALLERY:
				if (data != null) {
					// The picked image's Uri goes to cropping. No data, for example after the user
					// backs out, asks for a new selection.
					startPhotoZoom(data.getData());

				} else {
					ToastManager.getInstance().show(ctx, "请重新选择照片", Toast.LENGTH_SHORT);
				}
				break;
			// The cropper's result arrives here, so the bitmap that setPicToView shows and saves
			// is the cropped one.
			case REQUEST_CODE_GET_DRAWABLE:
				if (data != null) {
					setPicToView(data);
				}
				break;
			case REQUEST_CODE_GET_BITMAP:
				// Crops the camera output through the same Uri that was handed to the capture
				// intent.
				startPhotoZoom(imageUri);
				break;
		}
	}

	/**
	 * These are final fields with constant initializers, so they count as compile-time constants.
	 * That is why they are valid case labels even though they are declared after the switch.
	 */
	final int REQUEST_CODE_GET_DRAWABLE = 4;
	final int REQUEST_CODE_GET_BITMAP = 5;

	private void startPhotoZoom(Uri uri) {

		Intent intent = new Intent();
		// The Uri travels as the Intent's data, and the cropped result returns under
		// REQUEST_CODE_GET_DRAWABLE.
		intent.setClass(this, ClipPicActivity.class);
		intent.setData(uri);
		startActivityForResult(intent, REQUEST_CODE_GET_DRAWABLE);
	}

	/**
	 * Runs on the worker thread and returns the response body text, or an empty string on any
	 * failure. Field values are read from the EditTexts here, after check() has already validated
	 * them.
	 */
	protected String uploadPhoto() {
		String urlStr = Constants.url + Constants.sign_vote;
		final String description = et_sub_des.getText().toString().trim();
		final String note = et_memo.getText().toString().trim();
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", SharedPreferencesUtils.getStringData(this, "uid", ""));
		params.put("description", description);//标题名字
		params.put("note", note);
		long time = System.currentTimeMillis();
		params.put("time", time + "");
		// The key is computed from the same timestamp that is sent as "time", so both values must
		// come from this one reading.
		params.put("key", CommonUtils.getKey(time));
		params.put("player_username", et_sub_nickname.getText().toString().trim());
		DefaultHttpClient httpClient = new DefaultHttpClient();//请求服务器
		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		MultipartEntity mpEntity = new MultipartEntity();
		httppost = new HttpPost(urlStr);
		try {
			// The photo part is added only when a saved file exists; check() already required
			// isSelected.
			if (file != null) {
				FileBody fb = new FileBody(file, "image/jpeg");
				mpEntity.addPart("photo", fb);
			}
			// Each text field is sent as a UTF-8 string part. Because params is a HashMap, the
			// order of the parts is not fixed.
			Set<String> keys = params.keySet();
			for (Iterator<String> iterator = keys.iterator(); iterator
					.hasNext(); ) {
				String key = iterator.next();
				String string = params.get(key);
				try {
					mpEntity.addPart(key, new StringBody(string, Charset.forName("UTF-8")));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		httppost.setEntity(mpEntity);
		try {
			// The progress dialog is posted to the UI thread before the blocking execute. It is
			// dismissed in the status-200 branch below, and on any path once the caller handles
			// the reply.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog = ProgressHUD.show(ctx, "正在报名..", true,
							true, null);
				}
			});
			// execute blocks until a reply arrives. A protocol or I/O error is only logged and
			// falls through to the status test.
			response = httpClient.execute(httppost);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Only a 200 reply has its body read. Any other status, a missing response, or a read
		// error ends in an empty string.
		if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			try {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
					}
				});
				String string = EntityUtils.toString(response.getEntity(), "utf-8");
				// The connection manager is shut down on both the success path and the fallback,
				// so each call releases its client.
				httpClient.getConnectionManager().shutdown();
				return string;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		httpClient.getConnectionManager().shutdown();
		return "";
	}

	/**
	 * A file Uri already carries the filesystem path. Other Uris are resolved through the
	 * MediaStore DATA column. loadInBackground is called directly, so the query runs on the
	 * calling thread, and only the first row is used.
	 */
	protected String getAbsoluteImagePath(Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		String[] proj = {MediaStore.Images.Media.DATA};
		CursorLoader loader = new CursorLoader(this, uri, proj, null, null, null);
		Cursor cursor = loader.loadInBackground();
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);
		cursor.close();
		return path;
	}
}
