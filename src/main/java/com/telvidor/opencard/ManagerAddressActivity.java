/*
 * Loads the signed-in user's receive addresses from the server and lists them in a RecyclerView
 * inside a SwipeToLoadLayout. onResume switches the layout into its refreshing state, which runs
 * onRefresh. onRefresh requests every address for mUserId and hands a successful reply to
 * showList, which builds a new adapter each time. The adapter's callbacks lead either to
 * setDefault, which changes the default on the server and then flips the flags in the adapter's
 * own list, or to the edit screen. mUserId is read once in onCreate and used by every request.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.adapter.ManagerAddressAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.Receive;
import com.telvidor.bean.ReceiveInfo;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理收货地址: the user's receive addresses, on the layout of ChooseInfoActivity. A row can be made
 * the default, edited or deleted (the adapter deletes); the title-bar button adds one. Both the add
 * and the edit go to NewReceiveAddressActivity, and the list reloads on every return.
 */
public class ManagerAddressActivity extends BaseActivity implements OnRefreshListener {
    private RecyclerView mListView;
    private SwipeToLoadLayout mRefreshView;
    /**
     * User id from shared preferences, read once; when no "uid" is stored, the default from the
     * getter call is sent instead.
     */
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        mUserId = SharedPreferencesUtils.getStringData(this, "uid", "");
        // The back button and the add button below both route to onClick in this class.
        findViewById(R.id.bar_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.bar_center)).setText("管理收货地址");
        // The right title-bar slot serves as the add button. onClick opens
        // NewReceiveAddressActivity with no "data" extra, which puts that screen in add mode.
        TextView add = (TextView) findViewById(R.id.bar_right);
        add.setText("添加");
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(this);
        mListView = (RecyclerView) findViewById(R.id.rcAddr);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshView = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // A pull gesture and setRefreshing(true) in onResume both lead to onRefresh.
        mRefreshView.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Entering the refreshing state reloads the list, also after an add or edit.
        mRefreshView.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", mUserId);
        getEvveNiaApi().getAllReceiveAddressRequest(map, new Response.Listener<ReceiveInfo>() {
            @Override
            public void onResponse(ReceiveInfo response) {
                // The refreshing state is cleared in both listeners, so the indicator stops
                // whatever the reply.
                mRefreshView.setRefreshing(false);
                // A reply with result false or with no data leaves the previous adapter and its
                // rows on screen.
                if (response.isResult() && response.getData() != null) {
                    showList(response.getData());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are not shown to the user; the old list stays.
                mRefreshView.setRefreshing(false);
            }
        });
    }

    private void showList(List<Receive> data) {
        // A fresh adapter is built on every load, so default flags that setDefault changed locally
        // are replaced by the server's data on the next reload.
        final ManagerAddressAdapter adapter = new ManagerAddressAdapter(this, data, this, mUserId);
        adapter.setOnCheckClickListener(new ManagerAddressAdapter.OnCheckClickListener() {
            @Override
            public void onCheckClickListener(int position, List<Receive> receives) {
                // receives is the list the adapter shows, so setDefault can change it in place.
                setDefault(position, receives, adapter);
            }
        });
        adapter.setOnModifyClickListenr(new ManagerAddressAdapter.OnModifyClickListenr() {
            @Override
            public void onModifyClickLister(Receive receive) {
                // The row goes to the edit screen as the Serializable "data" extra, which puts it
                // in edit mode. No result is awaited because onResume reloads the list on return.
                Intent intent = new Intent(ManagerAddressActivity.this, NewReceiveAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", receive);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mListView.setAdapter(adapter);
    }

    /** Makes the address at position the default on the server, then marks it so in the list. */
    private void setDefault(final int position, final List<Receive> receives, final ManagerAddressAdapter adapter) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", mUserId);
        // position must be a valid index into receives; that row's id becomes the address_id.
        params.put("address_id", receives.get(position).getId());
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().setDefaultReceiveAddress(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ProgressBarMannager.getInstance().dismissLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    ToastManager.getInstance().show(ManagerAddressActivity.this, object.optString("msg"), Toast.LENGTH_SHORT);
                    // Only a true result changes the flags; the msg toast above shows either way.
                    if (object.optBoolean("result")) {
                        // Exactly one row ends up as the default. With three rows and position 1,
                        // the flags become false, true, false, without another request.
                        for (int i = 0; i < receives.size(); i++) {
                            receives.get(i).setIs_default_address(i == position);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged; the loading dialog is already gone
                    // and the list is unchanged.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(ManagerAddressActivity.this, "设置失败", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right:
                startActivity(new Intent(this, NewReceiveAddressActivity.class));
                break;
        }
    }
}
