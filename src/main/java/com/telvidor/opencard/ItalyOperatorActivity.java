/*
 * Shows one country's operators, read from the italy_data extra, in a grid and opens the recharge
 * screen for the one tapped. The flag image and grid adapter are built only when that extra is
 * present; without it the grid gets a null adapter and shows nothing. onItemClick indexes the same
 * details list the adapter was given, so each tapped position maps to the matching entry. That
 * entry is passed on with operator type 2 and the country prefix.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.adapter.ItalyOperatorGridAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.OperatorBean;

public class ItalyOperatorActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ImageView mItalyOperatorIcon;
    private GridView mItalyOperatorSelectGrid;
    private ItalyOperatorGridAdapter mOperatorGridAdapter;
    private ImageButton mItalyOperatorBack;

    private OperatorBean.DataBean.ItalyBean mItalyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_italy_operator);
        // 解决android api大于等于21时状态栏无颜色的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the status bar is made white with dark icons so its content
            // stays readable.
            ImmersionBar.with(this).statusBarColor(R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        if (getIntent() != null) {
            mItalyBean = (OperatorBean.DataBean.ItalyBean) getIntent().getSerializableExtra("italy_data");
        }
        mItalyOperatorBack = (ImageButton) findViewById(R.id.italy_operator_back);
        mItalyOperatorIcon = (ImageView) findViewById(R.id.italy_operator_icon);
        mItalyOperatorSelectGrid = (GridView) findViewById(R.id.italy_operator_select_grid);
        // A transparent selector removes the default highlight drawn behind a tapped cell.
        mItalyOperatorSelectGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mItalyOperatorBack.setOnClickListener(v -> ItalyOperatorActivity.this.finish());
        if (mItalyBean!=null) {
            ImageLoader.getInstance().displayImage(mItalyBean.getNational_flag(), mItalyOperatorIcon);
            mOperatorGridAdapter = new ItalyOperatorGridAdapter(this, mItalyBean.getDetails());
        }
        mItalyOperatorSelectGrid.setAdapter(mOperatorGridAdapter);
        mItalyOperatorSelectGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        OperatorBean.DataBean.ItalyBean.DetailsBeanXX mDetailsBeanX = mItalyBean.getDetails().get(i);
        Intent intent = new Intent(this, OperatorRechargeActivity.class);
        // The recharge screen receives the fixed type 2, the chosen detail entry and the country
        // prefix as separate extras.
        intent.putExtra("operator_type", 2);
        intent.putExtra("operator_data", mDetailsBeanX);
        intent.putExtra("operator_prefix",mItalyBean.getPrefix());
        startActivity(intent);
    }
}
