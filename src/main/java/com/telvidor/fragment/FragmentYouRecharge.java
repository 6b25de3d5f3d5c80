/*
 * Builds a recharge home screen with a grid of Spanish operators, a grid of other countries and
 * three shortcut panels, all filled from one operator-selection response. onCreateView inflates
 * and caches the root view once, may report SIM details to the server, then initView binds the
 * views and starts the request. The response fills the Spanish grid from the spain bean and the
 * country grid from every other top-level entry. Taps open activities and pass the tapped bean
 * plus its prefix or detail list as extras; the grids have no items until the response has set the
 * fields those handlers read.
 */
package com.telvidor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.ralrorix.imagespickers.container.GridViewForScrollView;
import com.telvidor.adapter.OperatorCountryAdapter;
import com.telvidor.adapter.OperatorGridAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.OperatorBean;
import com.telvidor.bean.OtherCountryBean;
import com.telvidor.bean.ResultBean;
import com.telvidor.manager.LoadingMannager;
import com.telvidor.myView.LineGridView;
import com.telvidor.myView.WaveViewF5;
import com.telvidor.opencard.FranceOperatorActivity;
import com.telvidor.opencard.OperatorRechargeActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.RechargeYouyiActivity;
import com.telvidor.opencard.YouyiFlowBalanceActivity;
import com.telvidor.opencard.YouyiMoreServerActivity;
import com.telvidor.tool.Constants;
import com.telvidor.tool.PhoneInfoUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FragmentYouRecharge extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {


    private WaveViewF5 mWavingView;
    private LineGridView mOperatorSelectGrid;
    private View mRootView;
    private LinearLayout mYouyiFlowBalance;
    private LinearLayout mYouyiMoreServer;
    private LinearLayout mYouyiMobileRecharge;
    private ArrayList<String> mStrings;
    private OperatorBean mOperatorBean;
    private OperatorBean.DataBean.SpainBean mSpainBean;
    private GridViewForScrollView mOther_country_grid;
    private ScrollView mScroll_view_container;
    private OperatorBean.DataBean.FranceBean mFranceBean;
    private OperatorBean.DataBean.ItalyBean mItalyBean;
    /**
     * Parallel lists: index i of mOtherCountryDetailBeans holds the operator details of the
     * country at index i of mOtherCountryBeans, and both are indexed by grid position on tap.
     */
    private ArrayList<OtherCountryBean> mOtherCountryBeans;
    private ArrayList<List<OtherCountryBean.DetailsBean>> mOtherCountryDetailBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, the SIM upload check and the network request run only the first time this
        // fragment instance creates its view; later calls reuse the cached root.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_you_recharge, null);

            // The "uploaded" flag is set only by a successful upload, so a skipped or failed
            // upload leaves this check to run again on a later first inflation.
            if (!SharedPreferencesUtils.getBooleanData(getActivity(), "uploaded", false)) {
                PhoneInfoUtils phoneInfoUtils = new PhoneInfoUtils(getActivity());
                String nativePhoneNumber = phoneInfoUtils.getNativePhoneNumber();
                String operatorName = phoneInfoUtils.getOperatorName();
                String simOperator = phoneInfoUtils.getSimOperator();
                Log.d("jade", "nativePhoneNumber---" + nativePhoneNumber);
                Log.d("jade", "operatorName---" + operatorName);
                Log.d("jade", "simOperator---" + simOperator);
                // SIM details are sent only when the carrier name is not "You Mobile"; a null name
                // is sent, since TextUtils.equals treats null as unequal to a non-null string.
                if (!TextUtils.equals(operatorName, "You Mobile")) {
                    Map<String, String> simInfo = new HashMap<String, String>();
                    simInfo.put("nativePhoneNumber", nativePhoneNumber);
                    simInfo.put("operatorName", operatorName);
                    simInfo.put("simOperator", simOperator);
                    upLoadSimCard(simInfo);
                }

            }
            initView();
        }

        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，
        //要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }

        // On API 21 and above the status bar is set to white, then a second init call switches its
        // icons to dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(com.luck.picture.lib.R.color.white)
                    .init();
            ImmersionBar.with(this).statusBarDarkFont(true)
                    .init();
        }
        return mRootView;

    }

    /**
     * Posts the SIM map through the app API; only the success callback records the "uploaded"
     * preference, and errors leave it false.
     */
    private void upLoadSimCard(final Map<String, String> simInfo) {
        EvveNiaApplication.get().getEvveNiaApi().uploadOperatorCode(simInfo, new Response.Listener<ResultBean>() {
            @Override
            public void onResponse(ResultBean resultBean) {
                SharedPreferencesUtils.saveBooleanData(getActivity(), "uploaded", true);
                Log.v("jade", "resultBean:" + resultBean.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    private void initView() {

        // The indicator shown here is dismissed in both callbacks of getOperatorSelection, which
        // starts once the views are bound.
        LoadingMannager.getInstance().showLoading(getActivity());
        mYouyiMobileRecharge = (LinearLayout) mRootView.findViewById(R.id.youyi_mobile_recharge);
        mScroll_view_container = (ScrollView) mRootView.findViewById(R.id.scroll_view_container);
        mYouyiFlowBalance = (LinearLayout) mRootView.findViewById(R.id.youyi_flow_balance);
        mYouyiMoreServer = (LinearLayout) mRootView.findViewById(R.id.youyi_more_server);
        mWavingView = (WaveViewF5) mRootView.findViewById(R.id.waving_view);
        mOperatorSelectGrid = (LineGridView) mRootView.findViewById(R.id.operator_select_grid);
        mOther_country_grid = (GridViewForScrollView) mRootView.findViewById(R.id.other_country_grid);
        mStrings = new ArrayList<>();

        getOperatorSelection();


        // Returning true for ACTION_MOVE keeps the grid from handling drags so the enclosing
        // ScrollView scrolls instead; other actions return false so taps still reach the item
        // listener.
        mOperatorSelectGrid.setOnTouchListener((v, event) -> {
            //消费移动事件，使表格自身不滚动
            int action = event.getAction();
            if (MotionEvent.ACTION_MOVE == action) {
                return true;
            }
            return false;
        });

        mOther_country_grid.setOnTouchListener((v, event) -> {
            //消费移动事件，使表格自身不滚动
            int action = event.getAction();
            if (MotionEvent.ACTION_MOVE == action) {
                return true;
            }
            return false;
        });
        mYouyiMobileRecharge.setOnClickListener(this);
        mYouyiFlowBalance.setOnClickListener(this);
        mYouyiMoreServer.setOnClickListener(this);
        // Only the Spanish grid uses this fragment as its item listener; the country grid gets its
        // own lambda when its data arrives.
        mOperatorSelectGrid.setOnItemClickListener(this);

        //设置列表没有点击背景
        mOperatorSelectGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mOther_country_grid.setSelector(new ColorDrawable(Color.TRANSPARENT));

    }

    //    初始化界面数据
    private void getOperatorSelection() {
        // Grids are filled only when isResult() is true; a false result just hides the loading
        // indicator. The error handler returns once the fragment is detached, because
        // getActivity() is then null and no Toast can be built.
        EvveNiaApplication.get().getEvveNiaApi().getOperatorSelection(Constants.url + Constants.OPERATOR_SELECTION, new Response.Listener<OperatorBean>() {
            @Override
            public void onResponse(OperatorBean operatorBean) {
                LoadingMannager.getInstance().dismissLoading();
                if (operatorBean.isResult()) {
                    Log.w("jade", "运营商bean:" + operatorBean.toString());
                    initGridData(operatorBean);
                    initFranceItalyData(operatorBean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LoadingMannager.getInstance().dismissLoading();
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "volleyError:" + volleyError, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //    初始化运营商数据
    private void initGridData(OperatorBean operatorBean) {
        // Kept in a field because onItemClick indexes its details by grid position and reads its
        // prefix.
        mSpainBean = operatorBean.getData().getSpain();
        OperatorGridAdapter operatorGridAdapter = new OperatorGridAdapter(getActivity(), mSpainBean.getDetails());
        mOperatorSelectGrid.setAdapter(operatorGridAdapter);
    }

    //    初始化法国和意大利数据
    private void initFranceItalyData(OperatorBean operatorBean) {
        OperatorBean.DataBean data = operatorBean.getData();
        mOtherCountryBeans = new ArrayList<>();
        mOtherCountryDetailBeans = new ArrayList<>();
        if (mOtherCountryDetailBeans != null || mOtherCountryDetailBeans.size() != 0) {
            mOtherCountryDetailBeans.clear();
        }
        // The data bean is serialized and reparsed so its country entries can be walked by key;
        // each value is read for chinese_name, national_flag, id, prefix and details.
        String jsonString = JSON.toJSONString(data);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        Set<String> keySet = jsonObject.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            Log.d("jade", "key----:" + next);
            JSONObject jsonObjectElement = JSON.parseObject(jsonObject.getString(next));
            String chinese_name = jsonObjectElement.getString("chinese_name");
            String national_flag = jsonObjectElement.getString("national_flag");
            int id = jsonObjectElement.getInteger("id");
            String prefix = jsonObjectElement.getString("prefix");
            String details = jsonObjectElement.getString("details");
            List<OtherCountryBean.DetailsBean> detailsBeen = JSONObject.parseArray(details, OtherCountryBean.DetailsBean.class);
            // Every country except the one named 西班牙 (Spain, shown in the upper grid) is added,
            // with its bean and details appended together so both lists keep the same indexes.
            if (!TextUtils.equals(chinese_name, "西班牙")) {
                OtherCountryBean otherCountryBean = new OtherCountryBean();
                otherCountryBean.setChinese_name(chinese_name);
                otherCountryBean.setNational_flag(national_flag);
                otherCountryBean.setId(id);
                otherCountryBean.setPrefix(prefix);
                mOtherCountryDetailBeans.add(detailsBeen);
                mOtherCountryBeans.add(otherCountryBean);
            }
            Log.w("jade", "chinese_name----:" + chinese_name);
        }

        Log.d("jade", "otherCountryBeans:::" + mOtherCountryBeans.toString());
        Log.d("jade", "mOtherCountryDetailBeans:::" + mOtherCountryDetailBeans.toString());
        OperatorCountryAdapter countryAdapter = new OperatorCountryAdapter(getActivity(), mOtherCountryBeans);
        mOther_country_grid.setAdapter(countryAdapter);
        // The grid position indexes both parallel lists; the cast lets the details list go into
        // the Intent as a Serializable extra.
        mOther_country_grid.setOnItemClickListener((parent, view, position, id) -> {
            OtherCountryBean otherCountryBean = mOtherCountryBeans.get(position);
            ArrayList<OtherCountryBean.DetailsBean> otherCountryDetailBean = (ArrayList<OtherCountryBean.DetailsBean>) mOtherCountryDetailBeans.get(position);
            Intent intent = new Intent(getActivity(), FranceOperatorActivity.class);
            intent.putExtra("other_country_data", otherCountryBean);
            intent.putExtra("other_country_detail", otherCountryDetailBean);
            startActivity(intent);
        });
    }

    @Override
    public void onClick(View v) {
        // Each shortcut panel opens its own activity with no extras; any other view id does
        // nothing.
        switch (v.getId()) {
            case R.id.youyi_mobile_recharge:
                Intent intentRecharge = new Intent(getActivity(), RechargeYouyiActivity.class);
                startActivity(intentRecharge);
                break;
            case R.id.youyi_flow_balance:
                Intent intent = new Intent(getActivity(), YouyiFlowBalanceActivity.class);
                startActivity(intent);
                break;
            case R.id.youyi_more_server:
                Intent intentServer = new Intent(getActivity(), YouyiMoreServerActivity.class);
                startActivity(intentServer);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the same details list the grid adapter was built from, so the bean sent
        // matches the tapped cell; operator_type 0 and the Spain prefix go with it.
        OperatorBean.DataBean.SpainBean.DetailsBean detailsBean = mSpainBean.getDetails().get(position);
        Intent intentOperator = new Intent(getActivity(), OperatorRechargeActivity.class);
        intentOperator.putExtra("operator_type", 0);//西班牙
        intentOperator.putExtra("operator_data", detailsBean);
        intentOperator.putExtra("operator_prefix", mSpainBean.getPrefix());
        startActivity(intentOperator);
    }
}
