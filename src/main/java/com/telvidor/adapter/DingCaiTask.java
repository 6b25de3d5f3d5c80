/*
 * Posts form fields to the server in the background and records the outcome in local preferences.
 * doInBackground sends each entry of params as a UTF-8 multipart part to Constants.url plus the
 * first execute argument. When the request fails or the status is not 200, it writes "true" to the
 * "vote" preferences under a key chosen by tag and id. Afterwards onPostExecute, on the UI thread,
 * saves the optional state under the current uid joined to id with "#".
 */
package com.telvidor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

public class DingCaiTask extends AsyncTask<String, String, String> {

	private Context ctx;
	private Map<String, String> params;
	private String state;
	private String uid;
	private int id;
	/**
	 * Selects the failure key prefix: 0 for "canding", 1 for "voteActCommentding", 2 for
	 * "votevommentding". Any other value writes nothing.
	 */
	private int tag;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	/**
	 * Opens the private "vote" preferences here, so the editor is ready when doInBackground runs
	 * on the worker thread.
	 */
	public DingCaiTask(Map<String, String> params, Context ctx,int id,int tag) {
		this.params = params;
		this.ctx = ctx;
		this.id = id;
		this.tag = tag;
		preferences = ctx.getSharedPreferences("vote", Activity.MODE_PRIVATE);
		editor = preferences.edit();
	}

	/** state: the mark ("0" up, "1" down) saved under uid#id once the request is done. */
	public DingCaiTask(Map<String, String> params, Context ctx, int id, String state, int tag) {
		// State stays null in the other constructor, and then onPostExecute saves nothing.
		this(params, ctx, id, tag);
		this.state = state;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// The request result is not used; the mark, when given, is saved under uid#id.
		uid = SharedPreferencesUtils.getStringData(ctx, "uid", "");
		if (state != null) {
			SharedPreferencesUtils.saveStringData(ctx, uid + "#" + id, state);
		}
	}

	@Override
	protected String doInBackground(String... urls) {
		String url = urls[0];
		DefaultHttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		MultipartEntity entity = new MultipartEntity();
		HttpPost httpPost = new HttpPost(Constants.url + url);
		HttpResponse response = null;
		try {
			// Each map entry becomes one text part whose name is the key and whose body is the
			// value.
			Iterator<String> it = params.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				String value = params.get(key);
				try {
					StringBody body = new StringBody(value,
							Charset.forName("UTF-8"));
					entity.addPart(key, body);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpPost.setEntity(entity);
		try {
			// A protocol or I/O failure leaves response null, which sends control to the failure
			// branch below.
			response = client.execute(httpPost);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Only a 200 reply reads the body. The finally block shuts the client down whether or not
		// the read succeeds.
		if (response != null
				&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			try {
				return EntityUtils.toString(response.getEntity(), "utf-8");
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				client.getConnectionManager().shutdown();
			}
		}else{
			// Failure path: for example, tag 1 with id 42 stores "true" under
			// "voteActCommentding42".
			if (tag == 0) {
				editor.putString("canding"+id, "true");
				editor.commit();
			}else if (tag == 1){
				editor.putString("voteActCommentding"+id, "true");
				editor.commit();
			}else if (tag == 2){
				editor.putString("votevommentding"+id, "true");
				editor.commit();
			}
			client.getConnectionManager().shutdown();

		}
		// Reached after a failed request, or when reading a 200 body throws; both return an empty
		// string.
		return "";
	}

}
