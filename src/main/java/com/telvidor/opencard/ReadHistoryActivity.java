/*
 * Shows the read history stored in the local database as a plain list, with both pull gestures
 * turned off. Tapping an entry records it again and opens either the video player or the web
 * detail page, depending on its type. The delete icon asks for confirmation and, when confirmed,
 * clears the stored history and rebuilds the list through initView.
 */
package com.telvidor.opencard;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.NewSAdapter1;
import com.telvidor.base.BaseFragmentActivity;
import com.telvidor.bean.NewsInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录
 */
public class ReadHistoryActivity extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener,
        AdapterView.OnItemClickListener {
    /**
     * Replaced with a fresh database list each time initView runs.
     */
    private List<NewsInfo> mList = new ArrayList<>();

    NewSAdapter1 mAdapter;

    /**
     * Reassigned by every call to dialog, so onClick always acts on the latest dialog.
     */
    Dialog hopeDialog;
    TextView tishi_content, tvFinish, tvCancel;

    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_history);


        // Sets a white status bar with dark icons on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).statusBarColor(R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }

        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Reloads from the database; after a clear this yields the empty list that the new adapter
        // shows.
        mList = DataBaseManager.getInstance().getReadHistory();
        lvResult.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.list_item_divider_nopadding));
        lvResult.getRefreshableView().setDividerHeight(Tool.dp2px(this, 10));
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        // Both pulls are disabled, which is why the refresh callbacks below are empty.
        lvResult.setPullLoadEnabled(false);
        lvResult.setPullRefreshEnabled(false);
        // A white selector hides the pressed-row highlight.
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        mAdapter = new NewSAdapter1(this, mList);
        lvResult.getRefreshableView().setAdapter(mAdapter);
        lvResult.setOnRefreshListener(this);
    }

    /**
     * 提示弹窗
     */
    private void dialog(String content) {
        // Builds a new dialog on each call; its cancel and confirm buttons go to this activity's
        // onClick.
        hopeDialog = new Dialog(ReadHistoryActivity.this, R.style.keyintent_dialog);
        hopeDialog.setContentView(R.layout.dialog_bargin);
        tvCancel = (TextView) hopeDialog.findViewById(R.id.tv_cancel);
        tvFinish = (TextView) hopeDialog.findViewById(R.id.tv_finish);
        tishi_content = (TextView) hopeDialog.findViewById(R.id.tishi_content);
        tishi_content.setText(content);
        tvCancel.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        hopeDialog.setCanceledOnTouchOutside(true);
        hopeDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through parent's adapter, so the position still matches when the list
        // has header rows. The video type label opens the player; every other type opens the web
        // page.
        if (((NewsInfo) parent.getAdapter().getItem(position)).getType().equals("视频")) {
            NewsInfo news = ((NewsInfo) parent.getAdapter().getItem(position));
            // Viewing again records the item anew in the history.
            DataBaseManager.getInstance().insertReadHistory(news);
            Intent intent = new Intent(ReadHistoryActivity.this, VideoNewsActivity.class);
            // Needs at least one preview image; the first one is passed as the media address.
            intent.putExtra("mediaUrl", news.getPreviewImages().get(0));
            intent.putExtra("media_type", "2");
            intent.putExtra("id", news.getId() + "");
            intent.putExtra("share_icon", news.getShare_icon());
            intent.putExtra("share_content", news.getPreviewContent());
            intent.putExtra("share_url", news.getContent_share());
            intent.putExtra("share_title", news.getTitle());
            intent.putExtra("isCollected", news.isCollectd());
            startActivity(intent);
        } else {

            NewsInfo news = ((NewsInfo) parent.getAdapter().getItem(position));
            DataBaseManager.getInstance().insertReadHistory(news);
            Intent intent = new Intent(ReadHistoryActivity.this, NewNewsDetailsWebActivity.class);
            intent.putExtra("id", news.getId() + "");
            // For non-video items, the content field holds the page address that the web activity
            // loads.
            intent.putExtra("url", news.getContent());
            intent.putExtra("share_icon", news.getShare_icon());
            intent.putExtra("share_content", news.getPreviewContent());
            intent.putExtra("share_url", news.getContent_share());
            intent.putExtra("share_title", news.getTitle());
            intent.putExtra("isCollected", news.isCollectd());
            startActivity(intent);
        }
    }

    private void initData() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @OnClick({R.id.ivDel})
    public void onViewClicked() {
        // With an empty history, the icon does nothing and no dialog appears.
        if (mList != null && mList.size() > 0) {
            dialog("是否清空历史记录");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_cancel://取消
                hopeDialog.dismiss();
                break;
            case R.id.tv_finish://完成
                // Clears the database first, then initView reloads the list and sets a new adapter
                // in place of the old one.
                DataBaseManager.getInstance().clearReadHistory();
                initView();
                hopeDialog.dismiss();
                break;
        }
    }
}
