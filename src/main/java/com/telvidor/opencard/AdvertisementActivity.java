/*
 * Full-screen advert that picks one ad from the application-wide list using a rotating counter,
 * shows its image, and closes after 3 seconds or when the skip view is tapped. Tapping the image
 * switches on the ad type to open a news, welfare, custom-group, vote, recharge or
 * overseas-shopping screen, then finishes with RESULT_OK. When ad type 3 or 6 has no detail data,
 * it returns an intent with a "tab" index instead. The counter is read in initData and advanced at
 * the end of initView, so the next showing uses the next ad. The back key is swallowed, so the
 * screen cannot be dismissed that way.
 */
package com.telvidor.opencard;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.AdvInfo;
import com.telvidor.bean.NewadvertInfo;
import com.telvidor.customview.ScheduleView;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.Tool;

public class AdvertisementActivity extends Activity implements View.OnClickListener{
	private ImageView mAdvView;
	/**
	 * Message 0 is the auto-close timer, posted in onResume and removed in onPause; when it fires,
	 * the screen finishes with RESULT_OK.
	 */
	private Handler mHandler = new Handler(){
		
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 0:
				AdvertisementActivity.this.setResult(RESULT_OK);
				AdvertisementActivity.this.finish();
				break;

			default:
				break;
			}
		};
		
	};
	private ScheduleView mScheduleView;
	private NewadvertInfo mAdvData;
	private SystemBarTintManager tintManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertisement);
		Tool.onEvent(getApplicationContext(), "10", "1");
		// initData must run first because initView reads mData and the counter.
		initData();
		initView();
	}

	private AdvInfo mData;
	private int mCurrent;
	private void initData() {
		mData =	EvveNiaApplication.get().getAdV();
		mCurrent = EvveNiaApplication.get().getCurrent();
		// The modulo wraps the shared counter into the list; e.g. counter 7 with 3 ads picks index
		// 1.
		mAdvData = mData.getData().get((mCurrent % mData.getData().size()));
	}
	private void initView() {
		// On KitKat and later the navigation bar is made translucent and the status bar is tinted
		// with the theme color.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
			tintManager = new SystemBarTintManager(this);  
			tintManager.setStatusBarTintColor(getResources().getColor(R.color.Theme_Color));  
			tintManager.setStatusBarTintEnabled(true);  
		}  
		mAdvView = (ImageView)findViewById(R.id.iv_adv);
		mAdvView.setOnClickListener(this);
		mScheduleView = (ScheduleView)findViewById(R.id.ib_over);
		mScheduleView.setOnClickListener(this);
		mScheduleView.setFrameColor(getResources().getColor(R.color.Theme_Color));
		mScheduleView.startAnima();
		// Uses the same index as initData, computed before the counter is advanced, so the image
		// matches mAdvData.
		ImageLoader.getInstance().displayImage(Constants.url + mData.getData().get(mCurrent % mData.getData().size()).getImage(), mAdvView, CommonUtils.getOptions());
		// Advancing only after both reads keeps the shown image and the tap target the same ad.
		EvveNiaApplication.get().setCurrent();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_adv:
			setAdv();
			break;

		case R.id.ib_over:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The 3-second close is posted again on every resume, and onPause cancels it, so time
		// spent paused does not count.
		mHandler.sendEmptyMessageDelayed(0, 3000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeMessages(0);
	}
	private void setAdv() {
		// The type string is parsed as an int to choose the target screen; a type with no case
		// opens nothing and falls through to finish.
		switch (Integer.parseInt(mAdvData.getType())) {
		case 1:
			//新闻
			if (mAdvData.getArticle_data().getContent() != null && mAdvData.getArticle_data().getTitle() != null && mAdvData.getArticle_data().getId() != null) {
				// News opens only when content, title and id are all present; otherwise nothing
				// opens, but the activity still finishes below.
				Intent intent = new Intent(AdvertisementActivity.this,
						NewNewsDetailsWebActivity.class);
				intent.putExtra("id", mAdvData.getArticle_data().getId());
				intent.putExtra("url",  mAdvData.getArticle_data().getContent());
				intent.putExtra("share_icon", mAdvData.getArticle_data().getPreviewContent());
				intent.putExtra("share_content", mAdvData.getArticle_data().getTitle());
				intent.putExtra("share_url", mAdvData.getArticle_data().getContent_share());
				intent.putExtra("share_title", mAdvData.getArticle_data().getTitle());
				AdvertisementActivity.this.startActivity(intent);
			}
			break;
		case 2:
			// 福利
			if (mAdvData.getBanner_data().getBanner_detail_url() != null && mAdvData.getBanner_data().getTitle() != null && mAdvData.getBanner_data().getId() != null && mAdvData.getBanner_data().getType() != null && mAdvData.getBanner_data().getPre_image() != null) {
				Intent intent = new Intent(AdvertisementActivity.this,
						AdwardsDetailActivity.class);
				// The base URL prefix is stripped, so the welfare screen receives a relative path.
				intent.putExtra("banner_detail_url", mAdvData.getBanner_data().getBanner_detail_url().replace(Constants.url, ""));
				intent.putExtra("title", mAdvData.getBanner_data().getTitle());
				intent.putExtra("banner_id", mAdvData.getBanner_data().getId());
				intent.putExtra("type", mAdvData.getBanner_data().getType());
				intent.putExtra("pre_image", mAdvData.getBanner_data().getPre_image());
				AdvertisementActivity.this.startActivity(intent);
			}
			break;
		case 3:
			//定制,如果是空，跳到定制页面
			if (mAdvData.getGroup_data() == null) {
				// The launching intent is reused as the result, carrying tab 2; the return skips
				// the plain setResult below so this extra is not replaced.
				Intent intent = getIntent();
				intent.putExtra("tab", 2);
				setResult(RESULT_OK, intent);
				finish();
				return;
			}
			// All six group fields must be non-null, although only the id is passed on.
			if (mAdvData.getGroup_data().getId() != null && mAdvData.getGroup_data().getItem_type() != null && mAdvData.getGroup_data().getTag() != null && mAdvData.getGroup_data().getImage() != null && mAdvData.getGroup_data().getSubtitle() != null && mAdvData.getGroup_data().getTitle() != null) {
				Intent intent = new Intent(AdvertisementActivity.this,
						CustormersDetailActivity.class);
				intent.putExtra("id", mAdvData.getGroup_data().getId());
				startActivity(intent);
			}
			break;
		case 4:
			// 投票
			if (mAdvData.getVote_data().getIntroduce() != null && mAdvData.getVote_data().getShare_icon() != null && mAdvData.getVote_data().getComments_count() != null) {
				// Status 1 or 2 opens the subject detail, 3 or 4 opens the vote list, 0 and 5 show
				// a toast, and any other status opens nothing.
				if (mAdvData.getVote_data().getStatus() == 1
						|| mAdvData.getVote_data().getStatus() == 2) {
					Intent intent = new Intent(AdvertisementActivity.this,
							SubjectDetailActivity.class);
					intent.putExtra("status", mAdvData.getVote_data().getStatus());
					intent.putExtra("url",  mAdvData.getVote_data().getIntroduce());
					intent.putExtra("share_icon", mAdvData.getVote_data().getShare_icon());
					intent.putExtra("comment_Count", mAdvData.getVote_data().getComments_count());
					AdvertisementActivity.this.startActivity(intent);

				} else if (mAdvData.getVote_data().getStatus() == 3
						|| mAdvData.getVote_data().getStatus() == 4) {
					Intent intent = new Intent(AdvertisementActivity.this,
							NewVoteSubjectListActivity.class);
					// The list reads "banner_url" (relative); the static field is kept for other readers.
					Constants.inrtoduce_banner = Constants.url + mAdvData.getVote_data().getIntroduce_banner();
					intent.putExtra("banner_url", mAdvData.getVote_data().getIntroduce_banner());
					intent.putExtra("status", mAdvData.getVote_data().getStatus());
					intent.putExtra("url", mAdvData.getVote_data().getIntroduce());
					intent.putExtra("share_icon",  mAdvData.getVote_data().getShare_icon());
					intent.putExtra("comment_Count",  mAdvData.getVote_data().getComments_count());
					AdvertisementActivity.this.startActivity(intent);
				} else if (mAdvData.getVote_data().getStatus() == 0) {
					// 未开始
					ToastManager.getInstance().show(AdvertisementActivity.this,
							"活动尚未开始", Toast.LENGTH_LONG);
				} else if (mAdvData.getVote_data().getStatus() == 5) {
					// 已经结束
					ToastManager.getInstance().show(AdvertisementActivity.this,
							"活动已经结束", Toast.LENGTH_LONG);
				}
			}
			break;
		case 5:
			// Recharge opens without checking any ad data.
			startActivity(new Intent(AdvertisementActivity.this, RechargeOnlineActivity2.class));
			break;
		case 6:
			//海淘
			if (mAdvData.getHaitao_data() == null) {
				// Same pattern as type 3, but this result asks the caller for tab 1.
				Intent intent = getIntent();
				intent.putExtra("tab", 1);
				setResult(RESULT_OK, intent);
				finish();
				return;
			}
			// Unlike the other types, the id is passed on without a null check.
			Intent intent = new Intent(AdvertisementActivity.this,
					CommodityDetailsActivity.class);
			intent.putExtra("id", mAdvData.getHaitao_data().getId());
			startActivity(intent);
			break;
		}
		// Every ad type but the "tab" returns ends here with RESULT_OK, whether or not another screen was opened.
		setResult(RESULT_OK);
		finish();
	}
	
	/**
	 * 分发按键事件，屏蔽返回键
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {

		// Only the first key-down of back is consumed, so the back press never reaches the
		// activity; key-ups, repeats and all other keys go through normal dispatch.
		if (e.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& e.getAction() == KeyEvent.ACTION_DOWN
				&& e.getRepeatCount() == 0) {

			return true;
		} else {
			return super.dispatchKeyEvent(e);
		}
	};
}
