/*
 * Lazily created singleton that caches the vote banner data, a list of VoteHolder rows and ding
 * state entries. refreshMainInterface sends the stored user id through the application's API. On a
 * reply, it saves the whole reply as JSON plus three user vote fields to shared preferences,
 * stores the reply and ends the pull-to-refresh. It then resets Constants.voted_tag to 0 and calls
 * the registered listener. Errors are ignored.
 */
package com.telvidor.common;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.BannerInfo;
import com.telvidor.bean.DingState;
import com.telvidor.bean.VoteHolder;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteManager {
	private BannerInfo data;
	private List<VoteHolder> vh;
	/**
	 * vh and DingStateInfos are only stored and returned here; no method in this class fills them.
	 */
	private List<DingState> DingStateInfos;
	public BannerInfo getData() {
		return data;
	}

	public List<VoteHolder> getVh() {
		return vh;
	}

	public void setVh(List<VoteHolder> vh) {
		this.vh = vh;
	}

	public void setDingStateInfos(List<DingState> dingStateInfos) {
		this.DingStateInfos = dingStateInfos;
	}

	public List<DingState> getDingStateInfos() {
		return DingStateInfos;
	}

	private static VoteManager voteManager = null;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	private VoteManager() {

	}

	public static VoteManager getInstance() {
		if (voteManager == null) {
			voteManager = new VoteManager();
		}
		return voteManager;
	}

	private void setLastUpdateTime(PullToRefreshListView mListViewNewsItem) {
		String text = formatDateTime(System.currentTimeMillis());
		mListViewNewsItem.setLastUpdatedLabel(text);
	}

	/**
	 * Zero gives an empty label; the only caller passes the current time.
	 */
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}

	public void setVoteData(BannerInfo data) {
		this.data = data;
	}

	/**
	 * lv must be non-null, since the success path uses it without a check. The user id defaults to
	 * an empty string when uid is not saved.
	 */
	public void refreshMainInterface(final Context ctx, final PullToRefreshListView lv) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id",
				SharedPreferencesUtils.getStringData(ctx, "uid", ""));
		EvveNiaApplication.get().getEvveNiaApi()
				.getRollViewBanner(map, new Response.Listener<BannerInfo>() {
					@Override
					public void onResponse(BannerInfo data) {

						// The whole reply is serialized with fastjson under key votelist,
						// alongside separate keys for the user's vote flags and voted id.
						SharedPreferencesUtils.saveStringData(ctx, "votelist",
								JSON.toJSONString(data));
						// data.user_vote_data must be present. A reply without it throws after
						// votelist is saved but before the reply is stored.
						SharedPreferencesUtils.saveStringData(ctx, "is_voted",
								data.user_vote_data.is_voted);
						SharedPreferencesUtils.saveStringData(ctx, "is_sign_vote",
								data.user_vote_data.is_sign_vote);
						SharedPreferencesUtils.saveIntData(ctx, "voted_id",
								data.user_vote_data.voted_id);
						// getInstance returns this same singleton, so this is equivalent to
						// calling setVoteData directly.
						VoteManager.getInstance().setVoteData(data);
						lv.onPullDownRefreshComplete();
						setLastUpdateTime(lv);
						Constants.voted_tag = 0;
						// Called with no null check, so setOnPostSuccessListener must be called
						// before a refresh succeeds.
						onPostSuccessListener.onPostSuccess();
					}
				}, new Response.ErrorListener() {

					// Errors leave the cached data and preferences unchanged and do not end the
					// pull-to-refresh indicator.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
	}

	OnPostSuccessListener onPostSuccessListener;

	public void setOnPostSuccessListener(
			OnPostSuccessListener onPostSuccessListener) {
		this.onPostSuccessListener = onPostSuccessListener;
	}

	public interface OnPostSuccessListener {
		void onPostSuccess();
	}
}
