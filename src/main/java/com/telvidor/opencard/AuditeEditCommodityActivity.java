/*
 * Lets a user edit an item's status, category, tag, star value and start and end times, then post
 * them to the server. On creation it binds the views, sets the title and save button, and reads
 * the item id from the intent. It then fetches the option lists for status, category and tag, and
 * splits each list into parallel label and id arrays. Only after that request returns, with data
 * or with an error, are the intent's current values loaded into the fields, so stored ids can be
 * matched to labels. Picker dialogs change the shared id and time fields, and the save button
 * sends those fields together with the star text.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.telvidor.bean.CommodityEditParamsInfo;
import com.telvidor.customview.SetTimeDialog;
import com.telvidor.customview.SingleChooiseDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.HashMap;
import java.util.List;

public class AuditeEditCommodityActivity extends BaseActivity {
    @BindView(R.id.bar_text)
    TextView bar_text;
    @BindView(R.id.bt_pay)
    Button bt_save;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_goods_type)
    TextView tv_goods_type;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.et_star)
    EditText et_star;
    @BindView(R.id.tv_edit_tag)
    TextView tv_edit_tag;
    private SingleChooiseDialog statusDialog;
    private SingleChooiseDialog categoryDialog;
    private SetTimeDialog startTimeDialog;
    private SetTimeDialog endTimeDialog;
    private SingleChooiseDialog tagDialog;
    /**
     * The item id comes only from the intent's item_id extra, read in initUI, and is sent
     * unchanged as item_id on save.
     */
    private String id = "";
    private String star = "";
    /**
     * Selected ids and times. They start empty, are overwritten from the intent once the
     * parameters load, can be changed by the pickers, and are posted as they stand on save.
     */
    private String statusId = "";
    private String tagId = "";
    private String categoryId = "";
    private String start_time = "";
    private String end_time = "";
    private List<List<String>> statusList;
    /**
     * Each label array and its id array share indices, so labels[i] is the text for the option
     * whose id is ids[i]. Both stay null if the parameter request fails.
     */
    private String[] statusArray;
    private String[] statusIdArray;
    private List<List<String>> categorysList;
    private String[] categorysArray;
    private String[] categorysIdArray;
    private List<List<String>> tagList;
    private String[] tagArray;
    private String[] tagIdArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audite_edit_commodity);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        // initUI runs before initData, so the item id, title and save button are set before the
        // parameter request is even started.
        initUI();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        getCommodityEditParmas();
    }

    /**
     * 获取编辑审批-商品相关参数
     */
    private void getCommodityEditParmas() {
        String url = Constants.url + Constants.commodity_parameters;
        // The two listeners are the only callers of initUIDatas, so intent values reach the screen
        // only after this request finishes, whichever way it ends.
        EvveNiaApplication.get().getEvveNiaApi().getEditConmmodityParams(url, new Response.Listener<CommodityEditParamsInfo>() {
            @Override
            public void onResponse(CommodityEditParamsInfo response) {
                // Each inner list is read as [id, label]. For example, an entry ["3", "A"] puts
                // "A" in statusArray[i] and "3" in statusIdArray[i], so every entry needs at least
                // two items.
                statusList = response.getStatus();
                statusArray = new String[statusList.size()];
                statusIdArray = new String[statusList.size()];
                for (int i = 0; i < statusArray.length; i++) {
                    List<String> l = statusList.get(i);
                    statusArray[i] = l.get(1);
                    statusIdArray[i] = l.get(0);
                }
                // Categories and tags use the same [id, label] split into their own parallel
                // arrays.
                categorysList = response.getCategorys();
                categorysArray = new String[categorysList.size()];
                categorysIdArray = new String[categorysList.size()];
                for (int i = 0; i < categorysArray.length; i++) {
                    List<String> l = categorysList.get(i);
                    categorysArray[i] = l.get(1);
                    categorysIdArray[i] = l.get(0);
                }
                tagList = response.getTags();
                tagArray = new String[tagList.size()];
                tagIdArray = new String[tagList.size()];
                for (int i = 0; i < tagArray.length; i++) {
                    List<String> l = tagList.get(i);
                    tagArray[i] = l.get(1);
                    tagIdArray[i] = l.get(0);
                }
                // This is called only after all three array pairs are filled, so the id lookups in
                // initUIDatas can find their labels.
                initUIDatas();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is logged. The arrays stay null, so the pickers stay
                // inactive, but the intent values are still loaded.
                LogUtils.e("error" + error.getMessage());
                initUIDatas();
            }
        });
    }

    /**
     * 给页面赋值
     */
    private void initUIDatas() {
        // Each extra overwrites its field. A missing extra sets the field to null, and that null
        // is what save sends unless a picker replaces it.
        statusId = getIntent().getStringExtra("status");
        star = getIntent().getStringExtra("star");
        tagId = getIntent().getStringExtra("tag");
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        categoryId = getIntent().getStringExtra("category");
        // Ids are shown through a label lookup, while star and the times are shown as given. Empty
        // or null values leave the view as it was laid out.
        if (!TextUtils.isEmpty(statusId)) {
            getStatus(statusId);
        }
        if (!TextUtils.isEmpty(star)) {
            et_star.setText(star);
        }
        if (!TextUtils.isEmpty(tagId)) {
            getTag(tagId);
        }
        if (!TextUtils.isEmpty(start_time)) {
            tv_start_time.setText(start_time);
        }
        if (!TextUtils.isEmpty(end_time)) {
            tv_end_time.setText(end_time);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            getCategory(categoryId);
        }
    }

    /**
     * Linear search that stops at the first matching id. If the array is null or no id matches,
     * the text is left unchanged. For example, categoryId "7" with ids {"5","7"} shows
     * categorysArray[1].
     */
    private void getCategory(String categoryId) {
        for (int i = 0; categorysIdArray != null && i < categorysIdArray.length; i++) {
            if (categoryId.equals(categorysIdArray[i])) {
                tv_goods_type.setText(categorysArray[i]);
                break;
            }
        }
    }

    /**
     * Same lookup as getCategory, over the status arrays.
     */
    private void getStatus(String statusId) {
        for (int i = 0; statusIdArray != null && i < statusIdArray.length; i++) {
            if (statusId.equals(statusIdArray[i])) {
                tv_status.setText(statusArray[i]);
                break;
            }
        }
    }

    /**
     * Same lookup as getCategory, over the tag arrays.
     */
    private void getTag(String tagId) {
        for (int i = 0; tagIdArray != null && i < tagIdArray.length; i++) {
            if (tagId.equals(tagIdArray[i])) {
                tv_edit_tag.setText(tagArray[i]);
                break;
            }
        }
    }

    private void initUI() {
        bar_text.setText("编辑商品");
        bt_save.setVisibility(View.VISIBLE);
        bt_save.setText("保存");
        id = getIntent().getStringExtra("item_id");
    }

    /**
     * Every bound click comes here and is routed by view id, where bt_pay is the save button.
     */
    @OnClick({R.id.bar_back, R.id.bt_pay, R.id.rl_change_status, R.id.rl_goods_type, R.id.rl_edit_start_time, R.id.rl_edit_end_time, R.id.rl_edit_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bt_pay:
                saveDatas();
                break;
            case R.id.rl_change_status:
                showStatusDialog();
                break;
            case R.id.rl_goods_type:
                showCategoryDialog();
                break;
            case R.id.rl_edit_start_time:
                showStartTimeDialog();
                break;
            case R.id.rl_edit_end_time:
                showEndTimeDialog();
                break;
            case R.id.rl_edit_tag:
                showTagDialog();
                break;
        }
    }

    /**
     * 保存数据
     */
    private void saveDatas() {
        // The loading indicator is dismissed in both listeners below, so every outcome of the
        // request closes it.
        ProgressBarMannager.getInstance().showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        // The millisecond clock is multiplied by 1000, and that one number is both sent as time
        // and passed to CommonUtils.getKey. For example, 5 ms would be sent as "5000".
        long time = System.currentTimeMillis() * 1000;
        params.put("time", time + "");
        params.put("key", CommonUtils.getKey(time));
        params.put("item_id", id);
        params.put("status", statusId);
        // Star is read from the edit box at save time and trimmed, so the value loaded from the
        // intent counts only if it was left in the box.
        params.put("star", et_star.getText().toString().trim());
        params.put("tag", tagId);
        params.put("category", categoryId);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        LogUtils.e("params:" + params);
        getEvveNiaApi().conmmodityEdit(params,new Response.Listener<BaseBean>() {

            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Only a result of exactly "true" shows the server message and closes the screen.
                // Any other result just hides the loading indicator and keeps the edits.
                if (response.result.equals("true")) {
                    ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
                    finish();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request only hides the loading indicator. The screen stays open and
                // shows no message.
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });

    }

    /**
     * 商品分类类型选项
     */
    private void showCategoryDialog() {
        // Without loaded categories there is nothing to pick, so the tap is ignored.
        if (categorysArray == null) {
            return;
        }
        // The dialog is built on the first tap and kept. Later taps call showDialog on that same
        // instance, which holds the label array it was built with.
        if (categoryDialog == null) {
            categoryDialog = new SingleChooiseDialog(this, categorysArray, new SingleChooiseDialog.ISingleChooiseDialog() {

                @Override
                public void onItemClick(int position) {
                    // The picked position indexes both arrays, which keeps the id that is sent in
                    // step with the label that is shown.
                    categoryId = categorysIdArray[position];
                    tv_goods_type.setText(categorysArray[position]);
                }

            });
        } else {
            categoryDialog.showDialog();
        }
    }

    /**
     * 结束时间
     */
    private void showEndTimeDialog() {
        // The time dialog is built once and reused like the choice dialogs. It needs no option
        // list, so it has no loaded-data check.
        if (endTimeDialog == null) {
            endTimeDialog = new SetTimeDialog(this, null, new SetTimeDialog.Callback() {
                @Override
                public void onItemClick(String time) {
                    // Seconds are appended, so a picked "10:30" is stored and shown as "10:30:00".
                    // That string is what save posts as end_time.
                    end_time = time + ":00";
                    tv_end_time.setText(end_time);
                }
            });
        } else {
            endTimeDialog.showDialog();
        }

    }

    /**
     * 开始时间
     */
    private void showStartTimeDialog() {
        if (startTimeDialog == null) {
            startTimeDialog = new SetTimeDialog(this, null, new SetTimeDialog.Callback() {
                @Override
                public void onItemClick(String time) {
                    // Same ":00" suffix as the end time, posted as start_time.
                    start_time = time + ":00";
                    tv_start_time.setText(start_time);
                }
            });
        } else {
            startTimeDialog.showDialog();
        }

    }

    /**
     * 标签
     */
    private void showTagDialog() {
        // The tap is ignored until the tag list has loaded.
        if (tagArray == null) {
            return;
        }
        if (tagDialog == null) {
            tagDialog = new SingleChooiseDialog(this, tagArray, new SingleChooiseDialog.ISingleChooiseDialog() {

                @Override
                public void onItemClick(int position) {
                    tagId = tagIdArray[position];
                    tv_edit_tag.setText(tagArray[position]);
                }

            });
        } else {
            tagDialog.showDialog();
        }
    }

    /**
     * 状态
     */
    private void showStatusDialog() {
        // The tap is ignored until the status list has loaded.
        if (statusArray == null) {
            return;
        }
        if (statusDialog == null) {
            statusDialog = new SingleChooiseDialog(this, statusArray, new SingleChooiseDialog.ISingleChooiseDialog() {

                @Override
                public void onItemClick(int position) {
                    // Updates statusId, which save posts, together with the label shown.
                    statusId = statusIdArray[position];
                    tv_status.setText(statusArray[position]);
                }

            });
        } else {
            statusDialog.showDialog();
        }
    }
}
