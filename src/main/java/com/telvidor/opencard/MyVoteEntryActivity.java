/*
 * Loads the signed-in user's own contest entry and shows it on screen. onCreate calls initData,
 * which builds a signed parameter map and runs MyEntryTask against the vote/my_votes/ path. The
 * task posts the map as a multipart form off the main thread. It hands the raw body to
 * onPostExecute, or an empty string if anything fails. On a successful parse, the entry's values
 * are copied into the activity's String fields, and only then does initView bind the views and
 * fill them from those fields.
 */
package com.telvidor.opencard;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.VotePlayerInfos;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import org.apache.http.util.EntityUtils;

public class MyVoteEntryActivity extends BaseActivity {
	private ImageView iv_myvote_entry;
	private TextView tv_my_entry_nickname;
	private TextView tv_my_entry_sign_date;
	private TextView tv_my_entry_name;
	private TextView tv_my_entry_state;
	private TextView tv_my_entry_number;
	private TextView tv_note;
	/**
	 * Filled from the parsed response in onPostExecute and null until then; initView copies them
	 * into the views.
	 */
	private String photo;
	private String description;
	private String player_username;

	private String sign_up_datetime;
	private String status;
	private String player_number;
	private String note;
	private DisplayImageOptions options;

	/**
	 * Only starts the request; the views are looked up and filled later, once a successful
	 * response arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_vote_entry);
		CommonUtils.setStatuColor(this);
		initTitlBar("我的参赛作品", true, false);
		initData();
	}

	/**
	 * Must run only after the entry fields have been filled, because it writes them straight into
	 * the views; onPostExecute calls it on success.
	 */
	private void initView() {
		options = initDisplayOption();

		iv_myvote_entry =

		(ImageView) findViewById(R.id.iv_myvote_entry);
		// The image takes the full width and a fixed height of 200 dp, converted to pixels by
		// Dp2Px; the default drawable shows until the loader replaces it with the photo.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Dp2Px(200));
		iv_myvote_entry.setLayoutParams(params);
		iv_myvote_entry.setImageResource(R.drawable.img_vote_default);
		tv_my_entry_name = (TextView) findViewById(R.id.tv_my_entry_name);
		tv_note = (TextView) findViewById(R.id.tv_my_entry_note);
		tv_my_entry_nickname = (TextView) findViewById(R.id.tv_my_entry_nickname);
		tv_my_entry_sign_date = (TextView) findViewById(R.id.tv_my_entry_sign_date);
		tv_my_entry_state = (TextView) findViewById(R.id.tv_my_entry_state);
		tv_my_entry_number = (TextView) findViewById(R.id.tv_my_entry_number);
		ImageLoader.getInstance().displayImage(photo, iv_myvote_entry);

		tv_my_entry_name.setText(description);
		tv_my_entry_sign_date.setText(sign_up_datetime);
		tv_my_entry_nickname.setText(player_username);
		tv_my_entry_state.setText(status);
		tv_note.setText(note);
		// player_number must be a decimal integer string, since Integer.valueOf throws
		// NumberFormatException on null or other text.
		tv_my_entry_number.setText(CommonUtils.getFormatNum(Integer.valueOf(player_number)));
	}

	private void initData() {

		// user_id falls back to an empty string when no uid is stored. time and key come from one
		// clock reading, so the key is derived from exactly the time value sent.
		Map<String, String> map = new HashMap<String, String>();
		String uid = SharedPreferencesUtils.getStringData(ctx, "uid", "");
		map.put("user_id", uid);
		long currentTimeMillis = System.currentTimeMillis();
		map.put("time", currentTimeMillis + "");
		String key = CommonUtils.getKey(currentTimeMillis);
		map.put("key", key);
		MyEntryTask task = new MyEntryTask(map);
		task.execute("vote/my_votes/");
	}

	/**
	 * Takes the request path as its single argument and returns the response body as a string; the
	 * form fields come from the map given to the constructor.
	 */
	class MyEntryTask extends AsyncTask<String, String, String> {
		Map<String, String> params;

		MyEntryTask(Map<String, String> params) {
			this.params = params;
		}

		@Override
		protected String doInBackground(String... args) {
			String url = args[0];
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String string = "http.protocol.version";
			httpClient.getParams().setParameter(string, HttpVersion.HTTP_1_1);
			MultipartEntity multiPartEntity = new MultipartEntity();
			String loadUrl = Constants.url + url;
			HttpPost httpPost = new HttpPost(loadUrl);
			try {
				// Each map entry becomes one UTF-8 text part of the multipart body, named by its
				// key.
				Set<String> keySet = params.keySet();
				Iterator<String> iterator = keySet.iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					String value = params.get(key);

					try {
						multiPartEntity.addPart(key, new StringBody(value, Charset.forName("UTF-8")));
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			httpPost.setEntity(multiPartEntity);
			try {
				HttpResponse httpResponse = null;
				try {
					// A protocol or I/O failure is only logged, which leaves httpResponse null and
					// leads to the empty-string return below.
					httpResponse = httpClient.execute(httpPost);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (null != httpResponse) {
					// Only status 200 yields a body; any other status returns an empty string, and
					// so does a failed body read, which leaves strResult empty.
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						String strResult = "";
						try {
							strResult = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
						} catch (IOException e) {
							e.printStackTrace();
						}

						return strResult;

					} else {
						return "";
					}
				} else {
					return "";

				}
			} finally {
				// Runs on every return path, so each task shuts down its own client's connections.
				httpClient.getConnectionManager().shutdown();
			}

		}

		/**
		 * Runs on the main thread, so the fields and views can be updated directly here.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			VotePlayerInfos votePlayerInfos = JSON.parseObject(result, VotePlayerInfos.class);
			// 请求失败时返回空串, 解析结果为 null
			if (votePlayerInfos != null && "true".equals(votePlayerInfos.result)) {

				photo = votePlayerInfos.data.photo;
				description = votePlayerInfos.data.description;
				player_username = votePlayerInfos.data.player_username;

				sign_up_datetime = votePlayerInfos.data.sign_up_datetime;
				status = votePlayerInfos.data.status;
				player_number = votePlayerInfos.data.player_number;
				note = votePlayerInfos.data.note;
				// On the first success the views are not bound yet, so this is skipped and
				// initView loads the photo itself.
				if (null != iv_myvote_entry) {
					ImageLoader.getInstance().displayImage(votePlayerInfos.data.photo, iv_myvote_entry);

				}
				initView();

			} else {
				ToastManager.getInstance().show(ctx, "获取参赛列表失败!", Toast.LENGTH_SHORT);

			}

		}

	}

	/**
	 * Multiplies by the screen density and rounds to the nearest pixel by adding 0.5 before
	 * truncating: 200 dp at density 1.5 gives 300.5, returned as 300.
	 */
	public int Dp2Px(float dp) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

}
