/*
 * Posts a comment to the server in the background as a multipart form and hands the comment from a
 * successful reply to a listener. The constructor adds the current time and a key derived from it
 * to the parameter map. onPreExecute shows the shared loading indicator. doInBackground sends each
 * map entry as a UTF-8 text part to Constants.url plus the path passed to execute, and returns the
 * reply body or an empty string. onPostExecute hides the indicator, parses the JSON into a
 * BaseBean and, when its result is "true", builds a Comment for the listener, which should be set
 * with setOnPostSuccessListener before the task runs.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.Comment;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

/**
 * 上传评论
 */
public class MyVoteCommentAsyncTask extends AsyncTask<String, String, String> {

	private final Map<String, String> params; // 传递过来的参数
	private final Context ctx; // 上下文
	private final String diagStr; // 需要显示的字符串
	private ProgressHUD dialog; // 进度条
	OnPostSuccessListener onPostSuccessListener;
	private long time;

	/**
	 * Receives the rebuilt comment on the UI thread, because onPostExecute is the caller.
	 */
	public interface OnPostSuccessListener {
		void OnPostSuccess(Comment comment);
	}

	/**
	 * @param params
	 *            参数
	 * @param ctx
	 *            上下文
	 * @param diagStr
	 *            显示的文字
	 */
	public MyVoteCommentAsyncTask(Map<String, String> params, Context ctx,
			String diagStr) {
		this.params = params;
		// The same millisecond value is sent as time and passed to CommonUtils.getKey, so the two
		// fields always belong together.
		time = System.currentTimeMillis();
		// The entries are written into the caller's own map object, so the caller sees time and
		// key added and any earlier values under those names replaced.
		this.params.put("time", time + "");
		this.params.put("key", CommonUtils.getKey(time));
		this.ctx = ctx;
		this.diagStr = diagStr;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		ProgressBarMannager.getInstance().showLoading(ctx);
	}

	/**
	 * An empty string, which doInBackground returns on any network, status or read failure, only
	 * hides the loading indicator.
	 */
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		ProgressBarMannager.getInstance().dismissLoading();
		if (result != null && !"".equals(result)) {
			BaseBean fa = JSON.parseObject(result, BaseBean.class);
			// Only the exact string "true" counts as success; any other result leaves the listener
			// uncalled.
			if (fa.result.equals("true")) {
				Comment comment = new Comment(fa.data.comment_content,
						fa.data.comment_id, fa.data.time, fa.data.up_count,
						fa.data.user_head_photo, fa.data.username,
						fa.data.current_time);
				onPostSuccessListener.OnPostSuccess(comment);
			}
		}

	}

	public void setOnPostSuccessListener(OnPostSuccessListener onPostSuccessListener) {
		this.onPostSuccessListener = onPostSuccessListener;
	}

	@Override
	protected String doInBackground(String... params) {
		// The varargs params here is the argument list given to execute, not the map field; its
		// first element is the path appended to Constants.url.
		String path = params[0];
		DefaultHttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		MultipartEntity mpe = new MultipartEntity();
		HttpPost post = new HttpPost(Constants.url + path);
		try {
			// Each map entry becomes one text part; an encoding failure on one entry is printed,
			// that entry is left out and the others are still sent.
			for (String key : this.params.keySet()) {
				String value = this.params.get(key);
				try {
					mpe.addPart(key,
							new StringBody(value, Charset.forName("UTF-8")));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		post.setEntity(mpe);
		HttpResponse execute = null;
		try {
			// A protocol or I/O failure leaves execute null, which falls through to the
			// empty-string return.
			execute = client.execute(post);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (execute != null) {
			int statusCode = execute.getStatusLine().getStatusCode();
			// Only status 200 yields a body; any other status ends in the shutdown and empty
			// return below.
			if (statusCode == HttpStatus.SC_OK) {
				try {
					String result = EntityUtils.toString(execute.getEntity(),
							"utf-8");
					// The connection manager is shut down on both the success and fall-through
					// paths, releasing the client created for this call.
					client.getConnectionManager().shutdown();
					return result;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		client.getConnectionManager().shutdown();
		return "";
	}
}
