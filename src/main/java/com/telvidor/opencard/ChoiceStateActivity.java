package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

/**
 * 选择国籍 for the card opening form. The picked country goes back with RESULT_OK: "state" holds
 * the Chinese name shown on the form, "poststate" the English name sent to the server as the
 * nationality (the form checks passports against "China").
 */
public class ChoiceStateActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /** Chinese names, shown in the list; POST_STATES holds the English name at the same index. */
    static final String[] STATES = {"中国", "西班牙", "意大利", "法国", "葡萄牙", "德国", "英国",
            "摩洛哥", "罗马尼亚", "厄瓜多尔", "哥伦比亚", "阿根廷", "巴西", "美国", "其他"};
    static final String[] POST_STATES = {"China", "Spain", "Italy", "France", "Portugal", "Germany",
            "United Kingdom", "Morocco", "Romania", "Ecuador", "Colombia", "Argentina", "Brazil",
            "United States", "Other"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_state);
        CommonUtils.setStatuColor(this);
        initTitlBar("选择国籍", true, false);
        ListView listView = (ListView) findViewById(R.id.lv_state);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, STATES));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("state", STATES[position]);
        data.putExtra("poststate", POST_STATES[position]);
        setResult(RESULT_OK, data);
        finish();
    }
}
