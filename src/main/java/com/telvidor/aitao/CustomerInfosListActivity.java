/*
 * Shows the signed-in user's saved booker (contact) entries and handles choosing, editing,
 * deleting and making one the default. initViews reads the uid from the "config" preferences and
 * fetches the list; the response is stored in the static Constants.orderinfos and wrapped in a
 * CustomersInfoAdapter whose four callbacks route back into this activity. The adapter, the delete
 * callback and the default-address request all read and change that same static list in place,
 * then refresh the adapter. Each request builds a map of time, key, user_id and any ids, then
 * checks the network and the double-click guard before sending.
 */
package com.telvidor.aitao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telvidor.adapter.CustomersInfoAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.MyOrderAddress;
import com.telvidor.bean.MyOrderAddressInfo;
import com.telvidor.customview.CustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomerInfosListActivity extends BaseActivity {

    /**
     * Button that opens AddCustomerInfosActivity in "add" mode.
     */
    private TextView txt_add_order_address;
    private ListView lv_addOrderInof;

    /**
     * Preferences file "config", read once in initViews to get uid.
     */
    private SharedPreferences sp;
    private String uid;
    /**
     * Stays null until the first successful list response, so code that uses it must run after
     * that.
     */
    private CustomersInfoAdapter adapter;
    private Gson gson = new Gson();
    /**
     * Intent extra "state", passed unchanged to the adapter.
     */
    private String state;
    private CustomDialog.Builder builder;
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customers);
        CommonUtils.setStatuColor(this);
        initTitlBar("预 订 人 信 息", true, false);
        // Read before initViews, because initViews starts the fetch and the adapter is built with
        // this value.
        state = getIntent().getStringExtra("state");
        initViews();
        initListeners();
    }

    private void initListeners() {
        txt_add_order_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerInfosListActivity.this, AddCustomerInfosActivity.class);
                intent.putExtra("state", "add");
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A failed or not-yet-answered fetch leaves adapter null. In that case there is nothing to
        // redraw. Otherwise the rows are redrawn from the shared list without asking the server
        // again.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    private void initViews() {
        txt_add_order_address = (TextView) findViewById(R.id.txt_add_order_address);
        lv_addOrderInof = (ListView) findViewById(R.id.lv_addOrderInof);
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        uid = sp.getString("uid", "");
        // Must come after uid is read on the line above, since the request sends it as user_id.
        getMyOrderAddress();
    }

    private boolean isLastAdd() {

        return adapter.getCount() == 1 ? true : false;
    }

    /**
     * 获取订单地址列表
     */
    private void getMyOrderAddress() {
        // The map is built before the guards below. If either guard fails, it is simply discarded.
        Map<String, String> map = new HashMap<>();
        final long time = System.currentTimeMillis();

        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        map.put("user_id", uid);
        // No network means a silent return with no toast, and the list stays empty.
        if (CommonUtils.isNetworkAvailable(ctx) == 0) {
            return;
        }
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        ProgressBarMannager.getInstance().showLoading(ctx);
        getEvveNiaApi().getMyOrderAddressInfo(map, new Response.Listener<MyOrderAddressInfo>() {
            @Override
            public void onResponse(MyOrderAddressInfo orderinfos) {

                ProgressBarMannager.getInstance().dismissLoading();
                // Anything other than the string "true" leaves the list unset and shows no
                // message.
                if ("true".equals(orderinfos.result)) {
                    // Stored statically so the adapter, the default-address update and the delete
                    // handler all work on the same object.
                    Constants.orderinfos = orderinfos;
                    adapter = new CustomersInfoAdapter(state, CustomerInfosListActivity.this, Constants.orderinfos);
                    adapter.setDeleteInfoListener(new CustomersInfoAdapter.DeleteInfoListener() {
                        @Override
                        public void DeleteOrderAddress(String id) {
                            // Checked before the confirmation dialog, so the user is told at once
                            // and no request is made when one entry remains.
                            if (adapter.getCount() == 1) {
                                Toast.makeText(ctx, "不能删除最后一条预订人信息", Toast.LENGTH_LONG).show();
                            } else {
                                Dialog(id);
                            }

                        }
                    });

                    adapter.setOrderByThisAddressListener(new CustomersInfoAdapter.OrderByThisAddressListener() {
                        @Override
                        public void OrderByThisAddress(MyOrderAddress myOrderAddress) {
                            //将当前地址设置为默认地址
                            ChangeDefaultAddress(myOrderAddress, false);

                        }
                    });
                    adapter.setDefultAddressSelectedListener(new CustomersInfoAdapter.DefaultAddressSelectedListener() {
                        @Override
                        public void DefaultAddressSelected(MyOrderAddress selectAddress, ImageView selectedIv) {

                            Gson gson = new Gson();
                            // The chosen entry is saved as JSON under a per-user key, for example
                            // "42#order_by_address" when uid is "42".
                            SharedPreferencesUtils.saveStringData(ctx, uid + "#" + "order_by_address", gson.toJson(selectAddress));
                            selectedIv.setBackgroundResource(R.drawable.orderinfos_cb_selected);
                            // Sets the shared Constants.tag flag just before the screen closes.
                            Constants.tag = 1;
                            CustomerInfosListActivity.this.finish();
                        }
                    });
                    adapter.setModiFyOrderInfoListener(new CustomersInfoAdapter.ModifyOrderInfoListener() {
                        @Override
                        public void ModifyOrerInfo(MyOrderAddress selectToEditOrderInfos) {
                            // Handed over through a static field rather than the Intent. The edit
                            // screen is only told "edit".
                            Constants.selectToEditOrderInfos = selectToEditOrderInfos; //存储一份
                            Intent intent = new Intent(CustomerInfosListActivity.this, AddCustomerInfosActivity.class);
                            intent.putExtra("state", "edit");
                            startActivity(intent);
                        }
                    });
                    lv_addOrderInof.setAdapter(adapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(ctx, getString(R.string.service_error), Toast.LENGTH_SHORT);
            }
        });

    }


    /**
     * 更改“默认地址”
     */
    public void ChangeDefaultAddress(final MyOrderAddress orderAddress, boolean isFastDoubleClick) {
        Map<String, String> map = new HashMap<>();
        final long time = System.currentTimeMillis();
        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        map.put("address_id", orderAddress.id);
        map.put("user_id", uid);
        if (CommonUtils.isNetworkAvailable(ctx) == 0) {
            ToastManager.getInstance().show(this, "网络连接失败,请稍后再试", Toast.LENGTH_SHORT);
            return;
        }
        if (!isFastDoubleClick && CommonUtils.isFastDoubleClick()) {
            return;
        }
        ChangDefaultReq(orderAddress, map);

    }

    /**
     * On success, saves the entry as the per-user "default_order_address" JSON. It then marks
     * exactly that id "1" and every other entry "0" in the shared list, and redraws. A non-"true"
     * result changes nothing.
     */
    private void ChangDefaultReq(final MyOrderAddress orderAddress, Map<String, String> map) {
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().getSetDefaultOrderAddressInfo(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                ProgressBarMannager.getInstance().dismissLoading();
                if ("true".equals(baseBean.result)) {
                    ToastManager.getInstance().show(ctx, baseBean.msg, Toast.LENGTH_SHORT);
                    //更改全局默认地址
                    SharedPreferencesUtils.saveStringData(ctx, uid + "#" + "default_order_address", gson.toJson(orderAddress));
                    // Entries are matched by id string, not by object identity. This lets a copy
                    // of an entry update the shared list correctly.
                    for (MyOrderAddress myOrderAddresss : Constants.orderinfos.data) {
                        if (myOrderAddresss.id.equals(orderAddress.id)) {
                            myOrderAddresss.is_default_address = "1";
                        } else {
                            myOrderAddresss.is_default_address = "0";
                        }
                    }
                    // Uses the activity's adapter field, so a response arriving before the list
                    // was ever loaded would have no adapter to refresh.
                    adapter.notifyDataSetChanged();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(ctx, getString(R.string.service_error), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 删除订单地址
     */
    protected void DeletOrderAddress(final String id, final CustomersInfoAdapter adapter) {

        // Shadows the uid field. This value comes from SharedPreferencesUtils with a null default
        // rather than from the "config" preferences read in initViews.
        String uid = SharedPreferencesUtils.getStringData(ctx, "uid", null);

        Map<String, String> map = new HashMap<>();
        final long time = System.currentTimeMillis();

        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        map.put("address_id", id);
        map.put("user_id", uid);

        if (CommonUtils.isNetworkAvailable(ctx) == 0) {
            ToastManager.getInstance().show(this, "网络连接失败,请稍后再试", Toast.LENGTH_SHORT);
            return;
        }
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        ProgressBarMannager.getInstance().showLoading(ctx);
        getEvveNiaApi().getDeleteOrderAddressInfo(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {

                ProgressBarMannager.getInstance().dismissLoading();
                MyOrderAddress myOrderAddress = new MyOrderAddress();
                if ("true".equals(baseBean.result)) {
                    // Scans every entry with no early exit, so if ids were duplicated, the last
                    // match would be the one removed.
                    for (MyOrderAddress temp : Constants.orderinfos.data) {
                        if (temp.id.equals(id)) {
                            myOrderAddress = temp;
                        }
                    }
                    Constants.orderinfos.data.remove(myOrderAddress);
                    if (adapter.getCount() == 1) {
                        // With one entry left, get(0) is that entry. The request is sent with
                        // true, so it skips the guard this method has just passed.
                        ChangeDefaultAddress(Constants.orderinfos.data.get(0), true);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(ctx, getString(R.string.service_error), Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * Builds a confirmation dialog. Confirm runs DeletOrderAddress with the current adapter and
     * then closes; cancel only closes. Reaches here only when more than one entry exists.
     */
    protected void Dialog(final String id) {
        builder = new CustomDialog.Builder(this);

        builder.setTitle(R.string.prompt);
        builder.setMessage(R.string.dele_order_address);
        builder.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {

                DeletOrderAddress(id, adapter);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.exit_cancel, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
    }

}
