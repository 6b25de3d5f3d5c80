/*
 * Lets the user change an article's status, times, tag, ad and release type, and posts those
 * values to the server. onCreate binds the views, reads the article id and ad id from the intent,
 * and then requests the option lists. The response fills parallel name and id arrays for five
 * categories, then fills the screen from intent extras, mapping each shown name back to its id.
 * Tapping a row opens a single-choice or time dialog that updates both the label and the stored
 * value, and the save button sends all stored values in one request. The option dialogs do nothing
 * until the option response has arrived.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.EditNewsParamsBean;
import com.telvidor.customview.SetTimeDialog;
import com.telvidor.customview.SingleChooiseDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.HashMap;
import java.util.List;

/**
 * 稿件管理：稿件状态修改
 */
public class AuditeEditNewsActivity extends BaseActivity {

    @BindView(R.id.bar_text)
    TextView bar_text;

    /**
     * 保存按钮
     */
    @BindView(R.id.bt_pay)
    Button bt_save;

    /**
     * 稿件状态视图
     */
    @BindView(R.id.rl_change_status)
    RelativeLayout rl_change_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_online_time)
    TextView tv_online_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_ad)
    TextView tv_ad;
    @BindView(R.id.tv_release_type)
    TextView tv_release_type;

    /**
     * The article id and ad id come from the intent in initUI. ad_id may later be replaced by a
     * name match in getAdId or by a choice in the ad dialog. Both hold null if the extra is
     * absent, since getStringExtra returns null for a missing key.
     */
    private String id = "";
    private String ad_id = "";

    /**
     * These ids are sent on save. They are set by the name lookups or by dialog choices, and they
     * stay empty if the intent's name matches no option and nothing is chosen.
     */
    private String statusId = "";
    private String typeId = "";
    private String tagId = "";
    private String contentTypeId = "";

    //自定义时间对话框
    private SetTimeDialog setTimeDialog;
    private SetTimeDialog startTimeDialog;
    private SetTimeDialog endTimeDialog;
    /**
     * These time strings are sent on save. They come from the intent extras and are replaced by
     * the time dialogs with ":00" appended.
     */
    private String publish_time = "";
    private String start_time = "";
    private String end_time = "";

    //状态选择
    private SingleChooiseDialog statusDialog;
    /**
     * Each category keeps the raw server list plus two arrays built from it at the same indices:
     * names for display and ids for sending. Dialog position i therefore maps to idArray[i].
     */
    private List<List<String>> statusList;//网络获取
    private String[] statusArray;
    private String[] statusIdArray;

    private List<List<String>> previewsList;//网络获取
    private String[] previewsArray;
    private String[] previewsIdArray;
    private SingleChooiseDialog previewsDialog;

    private List<List<String>> tagList;//网络获取
    private String[] tagArray;
    private String[] tagIdArray;
    private SingleChooiseDialog tagDialog;

    private List<List<String>> adList;//网络获取
    private String[] adArray;
    private String[] adIdArray;
    private SingleChooiseDialog adDialog;

    private List<List<String>> releaseTypeList;//网络获取
    private String[] releaseTypeArray;
    private String[] releaseTypeIdArray;
    private SingleChooiseDialog releaseTypeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audite_edit_news);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);

        // initUI must run first so that id and ad_id are read before the asynchronous request
        // starts. initData returns at once, and the screen is filled only when the response
        // arrives.
        initUI();
        initData();
    }

    private void initData() {
        getNewsEditParmas();
    }

    private void getNewsEditParmas() {
        //准备url
        String url = Constants.url + Constants.article_parameters;

        // Each returned entry is a list with the id at index 0 and the display name at index 1.
        // For example, an entry ["5","A"] at position 2 gives statusArray[2]="A" and
        // statusIdArray[2]="5". All five categories are unpacked the same way.
        EvveNiaApplication.get().getEvveNiaApi().getEditNewsParams(url, new Response.Listener<EditNewsParamsBean>() {
            @Override
            public void onResponse(EditNewsParamsBean result) {
                LogUtils.e("result" + result.getStatus().toString());
                //状态
                statusList = result.getStatus();
                statusArray = new String[statusList.size()];
                statusIdArray = new String[statusList.size()];
                for (int i = 0; i < statusArray.length; i++) {
                    List<String> list = statusList.get(i);
                    String item_name = list.get(1);
                    statusArray[i] = item_name;
                    statusIdArray[i] = list.get(0);
                }
                //预览图
                previewsList = result.getPreviews();
                previewsArray = new String[previewsList.size()];
                previewsIdArray = new String[previewsList.size()];
                for (int i = 0; i < previewsArray.length; i++) {
                    List<String> list = previewsList.get(i);
                    previewsArray[i] = list.get(1);
                    previewsIdArray[i] = list.get(0);
                }
                //tag
                tagList = result.getTags();
                tagArray = new String[tagList.size()];
                tagIdArray = new String[tagList.size()];
                for (int i = 0; i < tagArray.length; i++) {
                    List<String> list = tagList.get(i);
                    tagArray[i] = list.get(1);
                    tagIdArray[i] = list.get(0);
                }
                //广告
                adList = result.getAds();
                adArray = new String[adList.size()];
                adIdArray = new String[adList.size()];
                for (int i = 0; i < adArray.length; i++) {
                    List<String> list = adList.get(i);
                    adArray[i] = list.get(1);
                    adIdArray[i] = list.get(0);
                }
                //发布类型
                releaseTypeList = result.getPublics();
                releaseTypeArray = new String[releaseTypeList.size()];
                releaseTypeIdArray = new String[releaseTypeList.size()];
                for (int i = 0; i < releaseTypeArray.length; i++) {
                    List<String> list = releaseTypeList.get(i);
                    releaseTypeArray[i] = list.get(1);
                    releaseTypeIdArray[i] = list.get(0);
                }

                // This runs only after all five arrays are built, because the name lookups in
                // initUIDatas scan them.
                initUIDatas();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a log entry is written. The arrays stay null, so every option
                // dialog returns early and the labels stay as the layout left them.
                LogUtils.e("error" + error.getMessage());
            }
        });
    }

    private void initUIDatas() {
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty extra leaves its label
        // and id untouched. publish_time, start_time and end_time are overwritten here even when
        // the extra is null.
        String status = getIntent().getStringExtra("status");
        publish_time = getIntent().getStringExtra("publish_time");
        String type = getIntent().getStringExtra("type");
        String original_tag = getIntent().getStringExtra("original_tag");
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        String ad_title = getIntent().getStringExtra("ad_title");
        String content_type = getIntent().getStringExtra("content_type");

        if (!TextUtils.isEmpty(status)) {
            tv_status.setText(status);
            getStatusId(status);
        }

        if (!TextUtils.isEmpty(publish_time)) {
            tv_online_time.setText(publish_time);
        }

        if (!TextUtils.isEmpty(type)) {
            tv_type.setText(type);
            getPreviewsId(type);
        }

        if (!TextUtils.isEmpty(original_tag)) {
            tv_tag.setText(original_tag);
            getTagId(original_tag);
        }

        if (!TextUtils.isEmpty(start_time)) {
            tv_start_time.setText(start_time);
        }

        if (!TextUtils.isEmpty(end_time)) {
            tv_end_time.setText(end_time);
        }

        if (!TextUtils.isEmpty(ad_title)) {
            tv_ad.setText(ad_title);
            getAdId(ad_title);
        }

        if (!TextUtils.isEmpty(content_type)) {
            tv_release_type.setText(content_type);
            getReleaseTypeId(content_type);
        }
    }

    /**
     * Scans for the first name equal to the shown text and copies the id at the same index. With
     * no match, statusId keeps its previous value, and duplicate names resolve to the earliest id.
     * The other four lookups work the same way on their own arrays.
     */
    private void getStatusId(String status) {
        for (int i = 0; i < statusArray.length; i++) {
            if (status.equals(statusArray[i])) {
                statusId = statusIdArray[i];
                break;
            }
        }
    }

    private void getPreviewsId(String type) {
        for (int i = 0; i < previewsArray.length; i++) {
            if (type.equals(previewsArray[i])) {
                typeId = previewsIdArray[i];
                break;
            }
        }
    }

    private void getTagId(String original_tag) {
        for (int i = 0; i < tagArray.length; i++) {
            if (original_tag.equals(tagArray[i])) {
                tagId = tagIdArray[i];
                break;
            }
        }
    }

    /**
     * With no match, ad_id keeps the value read from the intent in initUI.
     */
    private void getAdId(String ad_title) {
        for (int i = 0; i < adArray.length; i++) {
            if (ad_title.equals(adArray[i])) {
                ad_id = adIdArray[i];
                break;
            }
        }
    }

    private void getReleaseTypeId(String content_type) {
        for (int i = 0; i < releaseTypeArray.length; i++) {
            if (content_type.equals(releaseTypeArray[i])) {
                contentTypeId = releaseTypeIdArray[i];
                break;
            }
        }
    }

    private void initUI() {
        bar_text.setText("编辑新闻");
        bt_save.setVisibility(View.VISIBLE);
        bt_save.setText("保存");

        id = getIntent().getStringExtra("id");
        ad_id = getIntent().getStringExtra("ad_id");
    }

    @OnClick({R.id.bar_back, R.id.rl_change_status, R.id.rl_edit_online_time,
            R.id.rl_edit_type, R.id.rl_edit_tag, R.id.rl_edit_start_time,
            R.id.rl_edit_end_time, R.id.rl_edit_ad, R.id.rl_edit_release_type, R.id.bt_pay})
    public void onViewClicked(View view) {
        // bt_pay is the save button; it is bound to the field bt_save.
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.rl_change_status:
                //稿件状态
                showStatusDialog();
                break;
            case R.id.rl_edit_online_time:
                //自定义上线时间
                showOnlineTimeDialog();
                break;
            case R.id.rl_edit_type:
                //预览图展示方式
                showPreviewsDialog();
                break;
            case R.id.rl_edit_tag:
                //标签
                showTagDialog();
                break;
            case R.id.rl_edit_start_time:
                //自定义开始时间
                showStartTimeDialog();
                break;
            case R.id.rl_edit_end_time:
                //自定义结束时间
                showEndTimeDialog();
                break;
            case R.id.rl_edit_ad:
                //广告
                showEditAdDialog();
                break;
            case R.id.rl_edit_release_type:
                //发布类型
                showReleaseTypeDialog();
                break;
            case R.id.bt_pay:
                //保存
                saveDatas();
                break;
        }
    }

    /**
     * Sends every current field in one request. The loading indicator is hidden in both the
     * success and the error callback.
     */
    private void saveDatas() {
        //显示加载动画
        ProgressBarMannager.getInstance().showLoading(this);

        HashMap<String, String> map = new HashMap<>();

        //生成的当前1000时间
        final long time = System.currentTimeMillis() * 1000;

        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        map.put("article_id", id);
        // Values go in as they are, so an empty or null id or time is sent unchanged.
        map.put("status", statusId);
        map.put("publish_time", publish_time);
        map.put("previewImage_types", typeId);
        map.put("tag", tagId);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("ad", ad_id);
        map.put("content_type", contentTypeId);

        LogUtils.e("params:" + map);

        getEvveNiaApi().newsEdit(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean result) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Only a result of "true" shows the server's message and closes the screen. Any
                // other result leaves the screen open after the indicator is hidden.
                if (result.result.equals("true")) {
                    ToastManager.getInstance().show(result.msg, Toast.LENGTH_SHORT);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Returns early until the option response has built the array. The first tap only constructs
     * and caches the dialog with the array as it is then; later taps call showDialog on the cached
     * instance. The callback takes the id and the label from the same position, keeping them in
     * step.
     */
    private void showReleaseTypeDialog() {
        if (releaseTypeArray == null) {
            return;
        }
        if (releaseTypeDialog == null) {
            releaseTypeDialog = new SingleChooiseDialog(this, releaseTypeArray, new SingleChooiseDialog.ISingleChooiseDialog() {
                @Override
                public void onItemClick(int position) {
                    contentTypeId = releaseTypeIdArray[position];
                    tv_release_type.setText(releaseTypeArray[position]);
                }
            });
        } else {
            releaseTypeDialog.showDialog();
        }
    }

    /**
     * Same pattern as the release type dialog, writing ad_id and the ad label.
     */
    private void showEditAdDialog() {
        if (adArray == null) {
            return;
        }
        if (adDialog == null) {
            adDialog = new SingleChooiseDialog(this, adArray, new SingleChooiseDialog.ISingleChooiseDialog() {
                @Override
                public void onItemClick(int position) {
                    ad_id = adIdArray[position];
                    tv_ad.setText(adArray[position]);
                }
            });
        } else {
            adDialog.showDialog();
        }
    }

    /**
     * Time dialogs need no server data, so they have no null guard. The chosen value gets ":00"
     * appended before it is stored and shown, so a pick "T" becomes "T:00". The first tap only
     * constructs and caches the dialog; later taps show it.
     */
    private void showEndTimeDialog() {
        if (endTimeDialog == null) {
            endTimeDialog = new SetTimeDialog(this, null, new SetTimeDialog.Callback() {
                @Override
                public void onItemClick(String time) {
                    end_time = time + ":00";
                    tv_end_time.setText(end_time);
                }
            });
        } else {
            endTimeDialog.showDialog();
        }
    }

    /**
     * Same as the end time dialog, writing start_time.
     */
    private void showStartTimeDialog() {
        if (startTimeDialog == null) {
            startTimeDialog = new SetTimeDialog(this, null, new SetTimeDialog.Callback() {

                @Override
                public void onItemClick(String time) {
                    start_time = time + ":00";
                    tv_start_time.setText(start_time);
                }
            });
        } else {
            startTimeDialog.showDialog();
        }
    }

    /**
     * Same pattern as the release type dialog, writing tagId and the tag label.
     */
    private void showTagDialog() {
        if (tagArray == null) {
            return;
        }
        if (tagDialog == null) {
            tagDialog = new SingleChooiseDialog(this, tagArray, new SingleChooiseDialog.ISingleChooiseDialog() {
                @Override
                public void onItemClick(int position) {
                    tagId = tagIdArray[position];
                    tv_tag.setText(tagArray[position]);
                }
            });
        } else {
            tagDialog.showDialog();
        }
    }

    /**
     * Same pattern, writing typeId and the preview type label.
     */
    private void showPreviewsDialog() {
        if (previewsArray == null) {
            return;
        }
        if (previewsDialog == null) {
            previewsDialog = new SingleChooiseDialog(this, previewsArray, new SingleChooiseDialog.ISingleChooiseDialog() {
                @Override
                public void onItemClick(int position) {
                    typeId = previewsIdArray[position];
                    tv_type.setText(previewsArray[position]);
                }
            });
        } else {
            previewsDialog.showDialog();
        }
    }

    /**
     * Same as the end time dialog, writing publish_time.
     */
    private void showOnlineTimeDialog() {
        if (setTimeDialog == null) {
            setTimeDialog = new SetTimeDialog(this, null, new SetTimeDialog.Callback() {

                @Override
                public void onItemClick(String time) {
                    publish_time = time + ":00";
                    tv_online_time.setText(publish_time);
                }
            });
        } else {
            setTimeDialog.showDialog();
        }
    }

    /**
     * Same pattern, writing statusId and the status label.
     */
    private void showStatusDialog() {
        if (statusArray == null) {
            return;
        }
        if (statusDialog == null) {
            statusDialog = new SingleChooiseDialog(this, statusArray, new SingleChooiseDialog.ISingleChooiseDialog() {
                @Override
                public void onItemClick(int position) {
                    statusId = statusIdArray[position];
                    tv_status.setText(statusArray[position]);
                }
            });
        } else {
            statusDialog.showDialog();
        }
    }
}
