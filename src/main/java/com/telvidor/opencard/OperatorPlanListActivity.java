/*
 * Lists the packages of one operator that arrive in the intent, marks the package whose skuid
 * matches the last choice saved in shared preferences, and returns the tapped package to the
 * caller. mPackage_list is the working list shown by the adapter, and mBeforeList keeps a copy in
 * the order the packages arrived. The sort button switches between ascending and descending by
 * getDouble_range, and the default button restores the saved order. Tapping a package saves its
 * skuid under LAST_SKUID and finishes with result code 2 plus the name, range and sku extras.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.adapter.OperatorPlanListAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.OperatorPlanListBean;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Comparator;

public class OperatorPlanListActivity extends BaseActivity{

    /**
     * Shared-preferences key for the skuid of the last tapped package; it is written on tap and
     * read in onCreate.
     */
    public static final String LAST_SKUID = "last_skuid";
    private TextView mOperatorPlanName;
    private ImageView mOperatorPlanIcon;
    private ImageButton mOperatorPlanBack;
    private RecyclerView mOperatorPlanRv;
    private OperatorPlanListAdapter mOperatorPlanListAdapter;
    private ArrayList<OperatorPlanListBean.DataBean.PackagesBean> mPackage_list;
    /**
     * Starts as false, so the first press of the sort button sorts ascending and shows the
     * ascending icon. Each press flips it.
     */
    private boolean isOrder;
    private ImageView mSortListBtn;
    private ImageView mDefaultSortBtn;
    /**
     * "-1" is also the default passed to getStringData, so when nothing has been saved, only a
     * package whose skuid is "-1" would be marked.
     */
    private String mLastSkuid = "-1";
    /**
     * Holds the same bean objects as mPackage_list in the order they arrived, so the chosen flag
     * set in onCreate carries over when the order is restored.
     */
    private ArrayList<OperatorPlanListBean.DataBean.PackagesBean> mBeforeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_plan_list);
        // The white status bar with dark icons is applied only on Lollipop and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .init();
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        initView();
        mBeforeList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            mPackage_list = (ArrayList<OperatorPlanListBean.DataBean.PackagesBean>) intent.getSerializableExtra("package_list");
            if (mPackage_list!=null&&mPackage_list.size()!=0) {
                for (int i = 0; i < mPackage_list.size(); i++) {
                    OperatorPlanListBean.DataBean.PackagesBean bean = mPackage_list.get(i);
                    String skuid = bean.getSkuid();
                    // The saved value is read again on every pass but does not change within the
                    // loop. Every bean whose skuid equals it gets setChosen(true).
                    mLastSkuid = SharedPreferencesUtils.getStringData(this, LAST_SKUID, "-1");
                    Log.d("jade", "上次的skuid："+mLastSkuid);
                    Log.w("jade", "这次的skuid："+skuid);
                    if (TextUtils.equals(mLastSkuid, skuid)) {
                        bean.setChosen(true);
                    }

                }
                // The copy is taken after the flags are set, and only when the list is non-empty.
                mBeforeList.addAll(mPackage_list);
            }

            mOperatorPlanListAdapter.addAll(mPackage_list);
            Log.v("jade", "mPackage_list:"+ mPackage_list);
            String operator_name = intent.getStringExtra("operator_name");
            String operator_logo = intent.getStringExtra("operator_logo");
            mOperatorPlanName.setText(operator_name);
            ImageLoader.getInstance().displayImage(operator_logo,mOperatorPlanIcon);

        }
    }

    private void initView() {
        mOperatorPlanBack = (ImageButton) findViewById(R.id.operator_plan_back);
        mOperatorPlanName = (TextView) findViewById(R.id.operator_plan_name);
        mOperatorPlanIcon = (ImageView) findViewById(R.id.operator_plan_icon);
        mSortListBtn = (ImageView) findViewById(R.id.sort_list_btn);
        mDefaultSortBtn = (ImageView) findViewById(R.id.default_sort_btn);
        mOperatorPlanRv = (RecyclerView) findViewById(R.id.operator_plan_rv);
        mOperatorPlanBack.setOnClickListener(v -> finish());
        mOperatorPlanListAdapter = new OperatorPlanListAdapter(R.layout.operator_plan_list_item);
        mOperatorPlanRv.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mOperatorPlanRv.setLayoutManager(mLinearLayoutManager);
        mOperatorPlanRv.setAdapter(mOperatorPlanListAdapter);
        mOperatorPlanListAdapter.setOnItemClickListener((view, position) -> {
            // position indexes mPackage_list, which is reloaded into the adapter after every sort
            // and reset, so a tapped row maps to the bean shown at that row.
            OperatorPlanListBean.DataBean.PackagesBean packagesBean = mPackage_list.get(position);
            Intent intent = new Intent();
            intent.putExtra("package_name", packagesBean.getPackage_name() );
            intent.putExtra("topup_range", packagesBean.getTopup_range());
            intent.putExtra("sku_id", packagesBean.getSkuid());
            SharedPreferencesUtils.saveStringData(this,LAST_SKUID,packagesBean.getSkuid());
            // The caller receives result code 2 with "package_name", "topup_range" and "sku_id".
            setResult(2, intent);
            this.finish();
        });
        mSortListBtn.setOnClickListener(view -> {
            if (isOrder) {
                isOrder = false;
                // The reversed comparator orders the list from high to low, so ranges 10, 30, 20
                // become 30, 20, 10. The list is sorted in place and then reloaded into the
                // adapter.
                mPackage_list.sort(Comparator.comparing(OperatorPlanListBean.DataBean.PackagesBean::getDouble_range).reversed());
                mOperatorPlanListAdapter.clear();
                mOperatorPlanListAdapter.addAll(mPackage_list);
                mSortListBtn.setImageResource(R.drawable.ic_descending_order_svg);
            } else {
                isOrder = true;
                mPackage_list.sort(Comparator.comparing(OperatorPlanListBean.DataBean.PackagesBean::getDouble_range));
                mOperatorPlanListAdapter.clear();
                mOperatorPlanListAdapter.addAll(mPackage_list);
                mSortListBtn.setImageResource(R.drawable.ic_ascending_order_svg);
            }

        });
        //默认排序
        mDefaultSortBtn.setOnClickListener(view -> {
            // Restores the intent order (list and adapter) without changing isOrder or the sort icon.
            mPackage_list.clear();
            // mBeforeList is a separate list, so clearing mPackage_list does not empty it. After
            // this, both lists hold the same beans in the order they arrived.
            mPackage_list.addAll(mBeforeList);
            mOperatorPlanListAdapter.clear();
            mOperatorPlanListAdapter.addAll(mBeforeList);
        });
    }
}
