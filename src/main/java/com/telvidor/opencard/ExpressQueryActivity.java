/*
 * Shows the shipment-tracking web page for one of an order's ship numbers, and lets the user
 * switch to another number from a drop-down under the title. onCreate runs initData, which picks
 * the starting number from the intent or the order's list, and then initView, which sets up the
 * web view and calls load. load appends the number to the tracking URL as a postid parameter and
 * loads it. Tapping the title opens a list popup; picking an entry closes it, updates the title
 * and the remembered position, and calls load again. A null mPopWind means no popup is open.
 */
package com.telvidor.opencard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.telvidor.adapter.MailChooseAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.MyOrder;
import com.telvidor.customview.ProgressWebView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

/**
 *  支持调用多次物流
 */
public class ExpressQueryActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, AdapterView.OnItemClickListener{

	/**
	 * Reused for every number; each load replaces the page and its client.
	 */
	private ProgressWebView mExpressView;
	private String url;

	private DisplayImageOptions options;

	private TextView mtitle;
	private MyOrder mData;
	/**
	 * Number currently shown in the title and the page; onItemClick replaces it.
	 */
	private String mNormalShip;

	private MailChooseAdapter mMailAdapter;
	private PopupWindow mPopWind;
	/**
	 * Index of the chosen number, passed to the adapter when the popup is next built so the
	 * current entry can be marked.
	 */
	private int mCurrentPosition=0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_query);
		CommonUtils.setStatuColor(this);
		// initData must run first because initView puts mNormalShip in the title and calls load.
		initData();
		initView();
	}

	private void initData(){
		// The intent must carry extras with a serialized order under "data"; without extras
		// getExtras() returns null and this throws.
		mData = (MyOrder) getIntent().getExtras().getSerializable("data");
		mNormalShip = getIntent().getStringExtra("normal_shipinumber");
		// With no or an empty extra, the first ship number of the order is used, so the order's
		// list must then hold at least one entry.
		if(TextUtils.isEmpty(mNormalShip)){
			mNormalShip = mData.getShip_info_ship_number().get(0);
		}
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.home_default_image)
				.showImageForEmptyUri(R.drawable.home_default_image)
				.showImageOnFail(R.drawable.home_default_image).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
	}

	private void initView(){
		mtitle = (TextView) findViewById(R.id.bar_text);
		mtitle.setText(mNormalShip);
		findViewById(R.id.bar_text).setOnClickListener(this);
		findViewById(R.id.bar_complite).setVisibility(View.GONE);
		findViewById(R.id.bar_back).setOnClickListener(this);
		mExpressView = (ProgressWebView) this.findViewById(R.id.wb_express);
		// Zoom, overview mode and wide viewport make the tracking page fit the screen width.
		mExpressView.getSettings().setJavaScriptEnabled(true);
		mExpressView.getSettings().setSupportZoom(true);
		mExpressView.setProgressbar((ProgressBar) findViewById(R.id.pb_go));
		mExpressView.getSettings().setLoadWithOverviewMode(true);
		mExpressView.getSettings().setUseWideViewPort(true);
		load();
	}

	private void load(){
		// An empty number leaves the web view without a page.
		if(!TextUtils.isEmpty(mNormalShip)){
			// The "&" adds postid as one more query parameter, e.g. number SF123 gives express_url
			// + "&postid=SF123"; the number is not URL-encoded.
			url = Constants.express_url + "&postid=" + mNormalShip;
			mExpressView.loadUrl(url);
			mExpressView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view,
														String url) {
					// Links open inside this same view instead of an outside browser; returning
					// true tells the view the load is already handled.
					view.loadUrl(url);
					return true;
				}
				//https请求认证不通过的处理
				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {


					// cancel() stops a page whose certificate fails, so nothing is shown, and the
					// shared loading indicator is closed.
					handler.cancel();
					ProgressBarMannager.getInstance().dismissLoading();
				}
			});
		}

	}

	@Override
	public void onClick(View v){
		switch(v.getId()){
			case R.id.bar_text:
				showPopupWindow(v);
				break;
			case R.id.bar_back:

				finish();
				break;
		}
	}

	private void showPopupWindow(View anchor){
		// While a popup is open a second tap does nothing; a new popup and adapter are built only
		// after the old one is cleared.
		if (mPopWind == null) {
			View view = View.inflate(this, R.layout.mail_type_pop_layout, null);
			ListView listView = (ListView)view.findViewById(R.id.ll_choose);
			listView.setOnItemClickListener(this);

			mMailAdapter = new MailChooseAdapter(this, mCurrentPosition, mData.getShip_info_ship_number());
			listView.setAdapter(mMailAdapter);
			mPopWind = new PopupWindow(this);
			mPopWind.setContentView(view);
			// Width is measured when the title is tapped: 85 px narrower than the title view.
			mPopWind.setWidth(findViewById(R.id.bar_text).getWidth()-85);
			mPopWind.setHeight(LayoutParams.WRAP_CONTENT);
			mPopWind.setBackgroundDrawable(getResources().getDrawable(R.drawable.choose_mail_number_bg));

			// A touch outside dismisses the popup, which calls onDismiss and clears mPopWind.
			mPopWind.setOutsideTouchable(true);
			mPopWind.setOnDismissListener(this);
			mPopWind.showAsDropDown(anchor, 0, 0);
		}
	}

	@Override
	public void onDismiss(){
		// The null check lets this run when the field is already cleared.
		if (null != mPopWind) {
			mPopWind.dismiss();
			mPopWind = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// Dropping the popup means the next tap builds a fresh adapter with the new position.
		mPopWind.dismiss();
		mPopWind = null;

		// The adapter's items are expected to be the String ship numbers.
		mNormalShip = (String) parent.getAdapter().getItem(position);
		mtitle.setText(mNormalShip);
		mCurrentPosition = position;
		load();
	}

}
