/*
 * Shows the status of card-opening requests whose ids are stored locally. init() shows a progress
 * dialog, loads every stored id from DBManager into cordids and binds the bar and list.
 * gethistory() then posts the ids as JSON to the get_status path under Constants.url. The reply is
 * read as an object keyed by id, and rows follow cordids order. A tap opens the waiting, failed or
 * succeeded screen chosen by the record's status, and the dialog is dismissed in both the success
 * and the failure callback.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telvidor.adapter.HistoryCordAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.HistoryCordItem;
import com.telvidor.customview.PullListview;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.AppProgressDialog;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.DBManager;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryCordActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Points at the most recently created instance; it is set in onCreate.
     */
    public static HistoryCordActivity history;
    TextView bartext;
    ImageView back;
    ImageView complete;
    String urlroot;


    PullListview listview;
    HistoryCordAdapter adapter;
    DBManager manager;
    /**
     * Starts empty and is replaced by getCordid(); its order sets the order of rows in the list.
     */
    JSONArray cordids = new JSONArray();
    String url;
    List<HistoryCordItem> lists = new ArrayList<HistoryCordItem>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openhistory);
        CommonUtils.setStatuColor(this);
        history = this;
        init();

    }

    private void init() {
        AppProgressDialog.show( this);
        // Must run before gethistory(), which reads cordids to build the request body.
        getCordid();
        // Set here, before gethistory() builds the request URL from it.
        urlroot = Constants.url;
        bartext = (TextView) findViewById(R.id.bar_text);
        back = (ImageView) findViewById(R.id.bar_back);
        complete = (ImageView) findViewById(R.id.bar_complite);
        bartext.setText( "开卡历史记录" );
        back.setOnClickListener( this );
        complete.setVisibility(View.INVISIBLE);
        listview = (PullListview) findViewById(R.id.openhistory_listview);
        listview.setOnItemClickListener(new listener());
        gethistory();
    }


    public void getCordid(){
        manager = new DBManager(this);
        // A new DBManager is created on each call and kept in manager.
        cordids = manager.selectallid();
        Tool.Log("数据库获取cordid集合"+cordids.toString());
    }

    @Override
    public void onClick(View v) {
        this.finish();
    }

    private void gethistory() {

        // If building the body fails, entity stays null and the request is still sent with that
        // null entity.
        StringEntity entity = null;
        try {
            JSONObject data = new JSONObject();
            // The body takes the shape {"id": [...]}, with the stored ids as the array.
            data.put( "id", cordids );
            entity = new StringEntity( data.toString(), "UTF-8" );
            Tool.Log( "提交开卡历史信息的数据" + data.toString() );
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.setBodyEntity( entity );
        url = urlroot + "get_status";


        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {

                try {


                    // If the reply is not a JSON object this throws and the outer catch swallows
                    // it, so no adapter is set; the dialog below is still cancelled.
                    JSONObject objects = new JSONObject(info.result);
                    for (int i = 0; i < cordids.length(); i++) {
                        // An id that is absent or a record that lacks a field is skipped, and
                        // the remaining records are still listed.
                        try {
                            // Each stored id, read as a string, is looked up as a key of the reply
                            // object.
                            JSONObject j = objects.getJSONObject(cordids.getString(i));
                            long status = j.getLong("status");
                            // Records with status -2 are left out; every other status is listed,
                            // including ones the click handler has no case for.
                            if (status != -2) {
                                HistoryCordItem item = new HistoryCordItem(j.getString("phone_number"), j.getString("create_time_beijing"),
                                        j.getString("create_time_madrid"), j.getString("msg"), j.getString("finished_time_madrid"), j.getString("finished_time_beijing"), j.getLong("status"));
                                lists.add(item);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // A single adapter is set after the loop, holding only the records that
                    // parsed.
                    adapter = new HistoryCordAdapter(HistoryCordActivity.this, lists);
                    listview.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                Tool.Log( "传递开卡历史信息的返回结果" + info.result );
                // Placed outside both try blocks, so the dialog closes even when parsing fails.
                AppProgressDialog.cancel();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Tool.Log( "传递开卡历史信息的返回失败" + msg );
                // On a network failure the list gets no adapter and the user sees only the toast.
                ToastManager.getInstance().show(HistoryCordActivity.this,"请求失败，请查看是否连接网络",Toast.LENGTH_SHORT);
                AppProgressDialog.cancel();
            }
        });

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    class listener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // The Bundle carries the record's phone, both start times, message and both finish
            // times, plus "from" set to "fragment", to whichever screen is opened.
            bundle.putString("phone", lists.get(position).getPhonenum());
            bundle.putString("beijingtime", lists.get(position).getBeijingtime());
            bundle.putString("madridtime", lists.get(position).getMadridtime());
            bundle.putString("prompt", lists.get(position).getPrompt());
            bundle.putString( "from", "fragment" );
            bundle.putString("finishedbeijingtime",lists.get(position).getFinished_time_beiing());
            bundle.putString("finishedmadridtime",lists.get(position).getFinished_time_madrid());
            // status: 0 waiting, -1 failed, 1 succeeded
            switch ((int) lists.get(position).getStatus()) {
                // Statuses outside these three cases leave the switch without starting anything,
                // so such a tap does nothing.
                case 0:
                    Intent intent1 = new Intent(HistoryCordActivity.this, OpenCordLoadActivity.class);
                    intent1.putExtras(bundle);
                    startActivity( intent1 );
                    break;
                case -1:
                    Intent intent2 = new Intent(HistoryCordActivity.this, OpenCordFailActivity.class);
                    intent2.putExtras(bundle);
                    startActivity( intent2 );
                    break;
                case 1:
                    Intent intent3 = new Intent(HistoryCordActivity.this, OpenCordSuccessActivity.class);
                    intent3.putExtras(bundle);
                    startActivity( intent3 );
                    break;
            }

        }
    }
}
