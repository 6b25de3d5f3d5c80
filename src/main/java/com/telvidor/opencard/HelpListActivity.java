/*
 * Lists help topics and opens one in detail. init() binds the title bar and the list, then
 * gethelp() asks the app API for the topics. On a "true" result each entry is copied into lists
 * and a new HelpAdapter is set, while an error only shows a toast. Tapping a row starts
 * HelpDetailActivity with that row's title and content, read back from lists by position. A single
 * onClick serves the support icon and the back arrow, told apart by view id.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.adapter.HelpAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.HelpInfos;
import com.telvidor.bean.HelpItem;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SelectPhoneDialogUtil;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.List;

public class HelpListActivity extends BaseActivity implements View.OnClickListener {


    ListView listview;
    /**
     * Filled only by the success callback; until it arrives no adapter is set, so there are no
     * rows to tap.
     */
    List<HelpItem> lists = new ArrayList<>();
    HelpAdapter adapter;
    String url;
    String urlroot;
    TextView text;
    ImageView back;
    ImageView complete;
    ImageView kefu;
    TextView tv_title;
    WaveViewWhite wave_View;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helplist);
        CommonUtils.setStatuColor(this);
        init();
    }

    private void init() {

        kefu = (ImageView) findViewById(R.id.kefu);
        kefu.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
        tv_title.setText("常见问题");
        wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {

            }
        });

        urlroot = Constants.url;
        back = (ImageView)findViewById(R.id.bar_back);
        complete= (ImageView)findViewById(R.id.bar_complite);
        text = (TextView)findViewById(R.id.bar_text);
        back.setOnClickListener(this);
        complete.setVisibility(View.INVISIBLE);
        text.setText("常见问题");
        listview = (ListView) findViewById( R.id.help_list );
        listview.setOnItemClickListener(new Listen());
        // Called last so the list view and its item listener are in place before a response can
        // set an adapter.
        gethelp();
    }

    @Override
    public void onClick(View v) {
        // Only the support icon and the back arrow register this listener; any other id would fall
        // through with no action.
        switch (v.getId()){
            case R.id.kefu:
                SelectPhoneDialogUtil.getInstance(HelpListActivity.this).showPhoneDialog("10000,600000000");
                break;
            case R.id.bar_back:
                finish();
                break;
        }

    }

    private void gethelp() {
        getEvveNiaApi().getHelpListInfos(null,new Response.Listener<HelpInfos>() {
            @Override
            public void onResponse(HelpInfos helpInfos) {
                // result is compared with the string "true"; any other value leaves the list
                // without an adapter and shows no message.
                if (helpInfos.result.equals("true")){

                    // Each HelpItem keeps id, title and content; the id is not displayed and is
                    // only logged when the row is tapped.
                    for (int i=0; i<helpInfos.data.size();i++){
                        int  id = helpInfos.data.get(i).getId();
                        String title = helpInfos.data.get(i).getTitle();
                        String content =helpInfos.data.get(i).getContent();
                        lists.add(new HelpItem(title,id,content));
                    }

                    // The adapter is built once, after every entry has been added, so rows appear
                    // in the order the server returned them.
                    adapter = new HelpAdapter(HelpListActivity.this,lists);
                    listview.setAdapter(adapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastManager.getInstance().show(HelpListActivity.this,"请求失败，请查看是否连接网络",Toast.LENGTH_SHORT);
            }
        });

    }
    class Listen implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The extras keys "content" and "title" must match the keys HelpDetailActivity reads.
            // position indexes lists directly, which holds because this list view has no header
            // rows.
            Intent intent = new Intent(HelpListActivity.this,HelpDetailActivity.class);
            intent.putExtra("content", lists.get(position).getContent());
            intent.putExtra("title",lists.get(position).getTitle());
            HelpListActivity.this.startActivity(intent);
            Tool.Log("传递的帮助id"+lists.get(position).getId());
        }

    }



}
