/*
 * Activity that fills two list views with combo entries. onCreate inflates the layout and calls
 * initView, which binds the views, sets the title and then calls initNetData to build both lists
 * and attach a ComboAdapter to each. The two adapters differ only in the list they get and in the
 * last argument: 1 for the ordered list and 2 for the other list.
 */
package com.telvidor.youyitongxin;

import android.os.Bundle;
import android.widget.TextView;

import com.telvidor.adapter.ComboAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ComboBean;
import com.telvidor.customview.MyListView;
import com.telvidor.myView.WaveView;
import com.telvidor.opencard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐资费
 */

public class ComboCharge extends BaseActivity {


    WaveView wave_View;
    TextView tv_title;
    private List<ComboBean> mList;
    private List<ComboBean> mList1;
    MyListView lv_ordered;
    MyListView lv_other_combo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_charge);
        initView();
    }





    private void initView() {
        wave_View = findViewById(R.id.wave_view);
        tv_title = findViewById(R.id.tv_title);
        lv_ordered = findViewById(R.id.lv_ordered);
        lv_other_combo = findViewById(R.id.lv_other_combo);
        tv_title.setText("套餐资费");
        wave_View.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float moveFactor) {

            }
        });
        initNetData();

    }

    /**
     * Both lists are built here from fixed text. Entry i gets a price string made of i followed by
     * "18.55€", so i = 2 gives "218.55€".
     */
    private void initNetData() {
        mList = new ArrayList<>();
        mList1 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ComboBean bean = new ComboBean("我是套餐"+i, "2017年7月7日1", i+"18.55€");
            mList.add(bean);
        }
        for (int i = 0; i < 3; i++) {
            ComboBean bean = new ComboBean("我是套餐"+i, "2017年7月7日1", i+"18.55€");
            mList1.add(bean);
        }
        lv_ordered.setAdapter(new ComboAdapter(mList,this,1));
        lv_other_combo.setAdapter(new ComboAdapter(mList1,this,2));
    }
}
