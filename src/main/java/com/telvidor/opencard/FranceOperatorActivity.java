/*
 * Shows one country's operators in a grid. The country bean and its operator list arrive as
 * serializable intent extras. The header shows the country's flag image and its Chinese name
 * followed by "运营商". Tapping a cell opens OperatorRechargeActivity with that operator, operator
 * type 1 and the country's prefix. The back button only finishes the activity.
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
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.adapter.FranceOperatorGridAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.OtherCountryBean;

import java.util.ArrayList;

public class FranceOperatorActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private ImageView mFranceOperatorIcon;
    private GridView mFranceOperatorSelectGrid;
    private ImageButton mFranceOperatorBack;
    private TextView mFrance_operator_name;
    private OtherCountryBean mOtherCountryBean;
    private ArrayList<OtherCountryBean.DetailsBean> mOtherCountryDetailBeans;
    private FranceOperatorGridAdapter mOperatorGridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_france_operator);
        // On API 21 and above the status bar is set to white with dark icons; the two ImmersionBar
        // calls apply the colour and the icon style separately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white) //状态栏颜色
                    .init();
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        Intent intent = getIntent();
        // Both extras are cast without checks; either one is null if the sender did not put it.
        if (intent != null) {
            mOtherCountryBean = (OtherCountryBean) intent.getSerializableExtra("other_country_data");
            mOtherCountryDetailBeans = (ArrayList<OtherCountryBean.DetailsBean>) intent.getSerializableExtra("other_country_detail");

        }
        mFrance_operator_name = (TextView) findViewById(R.id.france_operator_name);
        mFranceOperatorBack = (ImageButton) findViewById(R.id.france_operator_back);
        mFranceOperatorIcon = (ImageView) findViewById(R.id.france_operator_icon);
        mFranceOperatorSelectGrid = (GridView) findViewById(R.id.france_operator_select_grid);
        //设置gridview 的点击背景色为透明
        mFranceOperatorSelectGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mFranceOperatorBack.setOnClickListener(v -> {
            finish();
        });
        // Without the country bean no adapter is created, so setAdapter receives null and the grid
        // stays empty.
        if (mOtherCountryBean != null) {
            ImageLoader.getInstance().displayImage(mOtherCountryBean.getNational_flag(), mFranceOperatorIcon);
            mFrance_operator_name.setText(mOtherCountryBean.getChinese_name() + "运营商");
            mOperatorGridAdapter = new FranceOperatorGridAdapter(this, mOtherCountryDetailBeans);
        }
        mFranceOperatorSelectGrid.setAdapter(mOperatorGridAdapter);
        mFranceOperatorSelectGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mOtherCountryDetailBeans, the same list the adapter was built from, so
        // the tapped cell and the operator match.
        OtherCountryBean.DetailsBean detailsBean = mOtherCountryDetailBeans.get(position);
        Intent intent = new Intent(this, OperatorRechargeActivity.class);
        intent.putExtra("operator_type", 1);
        // The operator bean travels as an intent extra, so DetailsBean has to be Serializable or
        // Parcelable for this putExtra call to compile.
        intent.putExtra("operator_data", detailsBean);
        intent.putExtra("operator_prefix", mOtherCountryBean.getPrefix());
        startActivity(intent);
    }
}
