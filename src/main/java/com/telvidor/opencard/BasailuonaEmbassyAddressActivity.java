/*
 * Lists consulate address sections from the fixed listAdd array, which currently holds one entry.
 * Tapping a row opens BasailuonaEmbassyDetailActivity with that entry passed as "title". MyAdapter
 * reads the array directly. Because getItem and getItemId return fixed placeholders, the click
 * listener indexes listAdd by position instead.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

/**
 * @ClassName: BasailuonaEmbassyAddressActivity.java
 * @Description: 巴塞罗那使领馆地址显示页面
 */
public class BasailuonaEmbassyAddressActivity extends BaseActivity {

    private ListView lv_list_add;
    private TextView tv_list_add;
    private String[] listAdd={"领事部(办理护照、签证、公证等)"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_embassy_address);
        CommonUtils.setStatuColor(this);
        initTitlBar("使馆地址", true, false);

        lv_list_add= (ListView) findViewById(R.id.lv_list_add);
        lv_list_add.setAdapter(new MyAdapter());
        new View(this, null, R.style.line_fine);
        // A divider height of zero hides the list's built-in separators.
        lv_list_add.setDividerHeight(0);
        lv_list_add.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // One Intent is created with the listener and reused for every click.
            Intent in=new Intent(BasailuonaEmbassyAddressActivity.this,BasailuonaEmbassyDetailActivity.class);

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


           // putExtra overwrites "title" on each tap. Indexing by i is valid because getCount
           // equals listAdd.length.
           in.putExtra("title",listAdd[i]);

                startActivity(in);
            }


        });

    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listAdd.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Text is bound only when a row is freshly inflated; a reused convertView is returned
            // unchanged.
            if(convertView==null) {
                convertView=View.inflate(ctx,R.layout.item_embassy_list_add,null);
                ViewUtils.inject(convertView);
                // tv_list_add is a single activity field, so each newly inflated row overwrites
                // it.
                tv_list_add = (TextView) convertView.findViewById(R.id.tv_list_add);

                tv_list_add.setText(listAdd[position]);
            }

            return convertView;
        }
    }

}
