/*
 * Lets the user attach a payment-proof photo to an order and upload it. Tapping the upload area
 * opens a picker dialog whose result code chooses the camera or the gallery. The picked image is
 * decoded at reduced size, shown in the ImageView and re-encoded as a JPEG into app storage, with
 * the field file pointing at it. Tapping the button runs a background task that posts that file
 * with the order id, note, time, user id and key as a multipart form. While the soft keyboard is
 * up, the layout is scrolled so the button stays visible.
 */
package com.telvidor.opencard;

import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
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
import com.telvidor.bean.MyActivityManager;
import com.telvidor.customview.SoftKeyBoardSatusView;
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
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

/**
 * 上传汇款凭证的Activity
 */
public class UploadRemitCertificateActivity extends BaseActivity implements
		View.OnClickListener, SoftKeyBoardSatusView.SoftkeyBoardListener {
	RelativeLayout rl_upload_bg;

	private EditText payment_note;

	Button btn_sign_vote;

	private ImageView iv_upload;

	SoftKeyBoardSatusView softstatusview;

	LinearLayout reboundView;

	/**
	 * screenHeight is read once in onCreate; scroll_dx keeps the amount scrolled up when the
	 * keyboard appeared so keyBoardInvisable can undo exactly that amount.
	 */
	private int screenHeight, scroll_dx;

	/**
	 * Set by setPicToView to the written JPEG, or to null when writing fails; the upload adds an
	 * image part only when it is non-null.
	 */
	private File file;

	private String order_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_remit_cert);
		CommonUtils.setStatuColor(this);
		initTitlBar("上传汇款凭证", true, false);
		order_id = getIntent().getStringExtra("order_id");
		// 把当前的Activity加入到栈顶
		MyActivityManager.addActivity(UploadRemitCertificateActivity.this);
		// 初始化控件
		rl_upload_bg = (RelativeLayout) findViewById(R.id.rl_upload_bg);

		payment_note = (EditText) findViewById(R.id.payment_note);

		btn_sign_vote = (Button) findViewById(R.id.btn_sign_vote);

		iv_upload = (ImageView) findViewById(R.id.iv_upload);

		softstatusview = (SoftKeyBoardSatusView) findViewById(R.id.soft_status_view);

		// Screen height in pixels, used by keyBoardVisable to measure how far the button sits
		// above the bottom edge.
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		softstatusview.setSoftKeyBoardListener(this);

		reboundView = (LinearLayout) findViewById(R.id.reboundView);

		rl_upload_bg.setOnClickListener(this);

		btn_sign_vote.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_upload_bg:
			startActivityForResult(new Intent(ctx,
					SelectPicDialogActivity.class), REQUEST_CODE_SELECT_PIC_MOD);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			break;
		case R.id.btn_sign_vote:
			// Each click starts a new task, which reads file and the note text at the moment it
			// runs.
			new GetUploadCertficateResultTask().execute();
			break;
			
		default:
			break;
		}
	}

	final int REQUEST_CODE_SELECT_PIC_MOD = 1;
	final int REQUEST_CODE_SELECT_CAMER = 12;
	final int REQUEST_CODE_SELECT_PIC_GALLERY = 3;
	final int REQUEST_CODE_GET_DRAWABLE = 4;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case REQUEST_CODE_SELECT_PIC_MOD:
			// The picker dialog returns 1 for camera and 2 for gallery; any other result code does
			// nothing.
			if (resultCode == 1) {

				// 行使照相
				picFile = new File(
						Environment.getExternalStorageDirectory().getPath(),
						"certfic.jpeg");
				// The fixed file on external storage is created first so its Uri can be handed to
				// the camera as the output location.
				if (!picFile.exists()) {
					try {
						picFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				imageUri = Uri.fromFile(picFile);
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// 指定照片存储位置为sd卡本目录下
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				// Because EXTRA_OUTPUT is set, the camera writes into imageUri and the camera
				// branch reads imageUri rather than the returned Intent.
				startActivityForResult(intent, REQUEST_CODE_SELECT_CAMER);

			} else if (resultCode == 2) {
				// 行使相册
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

				startActivityForResult(intent, REQUEST_CODE_SELECT_PIC_GALLERY);
			}

			break;
		case REQUEST_CODE_SELECT_PIC_GALLERY:
			// data is null when the gallery is left without a choice, so the user is asked to pick
			// again.
			if (data != null) {
				startPhotoZoom(data.getData());
			} else {
				ToastManager.getInstance().show(ctx, "请重新选择照片", Toast.LENGTH_SHORT);
			}

			break;
		case REQUEST_CODE_SELECT_CAMER:
			// Uses the Uri saved before the camera launched, whatever the result code.
			startPhotoZoom(imageUri);
			break;
		}
	}
	private File picFile;// 拍照输出的图片文件

	private Uri imageUri;// 拍照

	String absoluteImg;

	// 读取选中的图片并显示
	private void startPhotoZoom(Uri uri) {

		// An empty path means the image could not be located, and nothing is shown or saved.
		absoluteImg = getAbsoluteImagePath(uri);
		if (!absoluteImg.equals("")) {
			Bitmap b = convertToBitmap(absoluteImg, 640, 640);
			setPicToView(b);
		}

	}

	// 压缩文件
	public Bitmap convertToBitmap(String path, int w, int h) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// 设置为ture只获取图片大小
		opts.inJustDecodeBounds = true;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inInputShareable = true;
		// 返回为空
		BitmapFactory.decodeFile(path, opts);
		int width = opts.outWidth;
		int height = opts.outHeight;
		float scaleWidth = 0.f, scaleHeight = 0.f;
		// Example: a 1920x1080 image with a 640x640 limit gives scaleWidth 3.0 and scaleHeight
		// 1.6875; the larger, 3.0, becomes the sample size. An image within both limits keeps
		// scale 0, which the decoder treats as 1.
		if (width > w || height > h) {
			// 缩放
			scaleWidth = ((float) width) / w;
			scaleHeight = ((float) height) / h;
		}
		opts.inJustDecodeBounds = false;
		float scale = Math.max(scaleWidth, scaleHeight);
		// The cast truncates, so a 1000x700 image gives 1.5625 and is decoded at full size.
		opts.inSampleSize = (int) scale;
		return BitmapFactory.decodeFile(path, opts);
	}

	// 获取文件
	protected String getAbsoluteImagePath(Uri contentUri) {
		// Camera results arrive as file Uris and yield their path directly; gallery results are
		// content Uris queried for the DATA column.
		if ("file".equalsIgnoreCase(contentUri.getScheme())) {
			return contentUri.getPath();
		}
		String[] proj = { MediaStore.Images.Media.DATA };
		CursorLoader loader = new CursorLoader(UploadRemitCertificateActivity.this, contentUri,
				proj, null, null, null);
		// loadInBackground runs the query synchronously on the calling thread here.
		Cursor cursor = loader.loadInBackground();
		if (cursor == null) {
			return "";
		}
		try {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			if (!cursor.moveToFirst()) {
				return "";
			}
			String path = cursor.getString(column_index);
			// A null column value is mapped to the empty string so the caller's equals check does
			// not see null.
			return path == null ? "" : path;
		} finally {
			cursor.close();
		}
	}

	private void setPicToView(Bitmap mBitmap) {

		// When decoding fails, the previous image and file stay unchanged.
		if (mBitmap != null) {
			iv_upload.setImageBitmap(mBitmap);
		} else {
			return;
		}

		String smile_path = getApplicationContext().getFilesDir()
				.getAbsolutePath();

		// Fixed name, so each new selection overwrites the previous copy.
		file = new File(smile_path + "/img_cert.jpeg");
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			// The already down-sampled bitmap is re-encoded at quality 100.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			// Clearing file makes the next upload go without an image part.
			file = null;
			ToastManager.getInstance().show(ctx, "请重新选择照片", Toast.LENGTH_SHORT);
		} finally {
			// The finally block closes the streams when an exception happened before the close in
			// the try block.
			try {
				if (bos != null) {
					bos.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e3) {
				e3.printStackTrace();
			}
		}

	}

	@Override
	public void keyBoardVisable(int softKeybardHeight) {
		// 存放按钮在屏幕中的位置信息
		int[] location = new int[2];
		btn_sign_vote.getLocationOnScreen(location);
		// 按钮据手机屏幕底部的距离
		int distance_bottom = screenHeight - location[1]
				- btn_sign_vote.getHeight();
		// 键盘弹出时的滚动量，键盘收起时按此量恢复
		scroll_dx = 0;
		// 如果按钮不会被键盘遮挡，则不进行滚动
		if (distance_bottom > softKeybardHeight) {
			scroll_dx = 0;
		} else {
			// 滚动到按钮刚好不被键盘遮挡
			scroll_dx = softKeybardHeight - distance_bottom;
		}
		// 向上滚动
		reboundView.scrollBy(0, scroll_dx);
	}

	@Override
	public void keyBoardInvisable(int softKeybardHeight) {
		// 恢复之前的滚动量
		reboundView.scrollBy(0, -scroll_dx);
	}

	@Override
	public void keyBoardStatus(int x, int y, int w, int h) {
	}

	/**
	 * Builds and posts the multipart form off the UI thread and returns the response body, or an
	 * empty string on an I/O error or a non-200 status.
	 */
	class GetUploadCertficateResultTask extends
			AsyncTask<Void, Void, String> {

		private ProgressHUD progress;

		private HttpPost httppost;

		private HttpResponse response;

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (progress.isShowing() && progress != null) {
				progress.dismiss();
			}

			// An empty result means the request failed before a usable response came back.
			if (!result.equals("")) { // 上传成功或者失败
				BaseBean mBean = JSON.parseObject(result, BaseBean.class);
				// The server's msg is shown in both outcomes; only result "true" also calls
				// finishAllTopActivity.
				if (mBean.result.equals("true") ) {//上传成功，关闭Activity
					MyActivityManager.finishAllTopActivity();
				}
				ToastManager.getInstance().show(UploadRemitCertificateActivity.this,
						mBean.msg, Toast.LENGTH_SHORT);
			} else {
				ToastManager.getInstance().show(UploadRemitCertificateActivity.this, "上传出错,请重新上传",
						Toast.LENGTH_SHORT);
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the UI thread before doInBackground starts, and dismissed in onPostExecute.
			progress = ProgressHUD.show(UploadRemitCertificateActivity.this, "正在上传",
					true, true, null);
		}

		@Override
		protected String doInBackground(Void... params) {

			String request_url = Constants.url
					+ Constants.group_upload_checkout_img;

			// 准备自己服务器要的参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("order_id", order_id);
			map.put("payment_note", payment_note.getText().toString().trim());

			// One timestamp is used both for the time field and for CommonUtils.getKey, so the two
			// values match.
			long time = System.currentTimeMillis();
			map.put("time", time + "");
			// The user id comes from the "uid" preference, or is empty when none is stored.
			map.put("user_id",
					SharedPreferencesUtils.getStringData(UploadRemitCertificateActivity.this,
							"uid", ""));
			String key = CommonUtils.getKey(time);
			map.put("key", key);
			
			final DefaultHttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(
					CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			final MultipartEntity multipartEntity = new MultipartEntity();
			httppost = new HttpPost(request_url);

			try {
				if (file != null) {
					multipartEntity.addPart("image", new FileBody(file,
							"image/jpeg"));
				}

				// Each map entry becomes a UTF-8 text part named after its key.
				for (String strKey : map.keySet()) {
					String value = map.get(strKey);
					try {
						multipartEntity.addPart(strKey, new StringBody(value,
								Charset.forName("UTF-8")));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			httppost.setEntity(multipartEntity);

			try {
				// A null response or any status other than 200 falls through to the empty-string
				// return.
				response = client.execute(httppost);
				if (response != null
						&& response.getStatusLine().getStatusCode() == 200) {

					String retSrc = EntityUtils.toString(response.getEntity(),
							"utf-8");
					return retSrc;

				}

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The client is created per task, so its connection manager is shut down whether
				// the request succeeded or failed.
				client.getConnectionManager().shutdown();
			}
			return "";
		}

	}
}
