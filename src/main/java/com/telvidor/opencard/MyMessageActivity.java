/*
 * Shows the system messages held by the MessageManage singleton in a ListView. onCreate first
 * installs an adapter over whatever the manager already has. It then registers a listener that
 * builds a fresh adapter when the manager reports success, asks the manager to refresh and calls
 * setRead(true). Each adapter reads the manager's list once, in its constructor, so later data
 * appears only through a new adapter. onDestroy swaps the listener for an empty one.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.bean.Message;
import com.telvidor.bean.MessageInfo;
import com.telvidor.common.MessageManage;
import com.telvidor.tool.CommonUtils;

import java.util.List;

public class MyMessageActivity extends BaseActivity {

    ListView lvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        //设置状态栏颜色
        CommonUtils.setStatuColor(this);
        initTitlBar("系统消息", true, false);
        lvMessage = (ListView) findViewById(R.id.lv_message);
        // The first adapter shows whatever the manager already holds, or an empty list when
        // getInfos() returns null.
        lvMessage.setAdapter(new MyMessageAdapter(this));
        // Nothing else fills MessageManage: load the messages here and show them when they arrive.
        MessageManage.getInstance().setOnPostSuccessListener(msgs -> lvMessage.setAdapter(new MyMessageAdapter(this)));
        // The listener is registered before refreshMessage, so a result delivered during or after
        // this call still reaches this screen.
        MessageManage.getInstance().refreshMessage(this, true);
        MessageManage.getInstance().setRead(true);
    }

    @Override
    protected void onDestroy() {
        // Replace the listener so the manager no longer holds this screen or its views.
        MessageManage.getInstance().setOnPostSuccessListener(msgs -> { });
        super.onDestroy();
    }

    class MyMessageAdapter extends BaseAdapter {

        /**
         * Stays null when the manager had no info; getCount then reports 0 rows, so getView is
         * never called with a null list.
         */
        List<Message> data;
        private Context ctx;

        MyMessageAdapter(Context ctx) {
            this.ctx = ctx;
            MessageInfo infos = MessageManage.getInstance().getInfos();
            if (infos != null) {
                data = infos.data;
            }
        }

        @Override
        public int getCount() {
            if (data != null) {
                return data.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // No item objects or stable ids are exposed; each row is bound straight from data in
            // getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row carries the ViewHolder stored in its tag by setTag below, so the
            // three findViewById lookups run once per inflated row.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = View.inflate(ctx, R.layout.item_message, null);
                holder.tv_message_title = (TextView) convertView.findViewById(R.id.tv_message_title);
                holder.tv_message_date = (TextView) convertView.findViewById(R.id.tv_message_date);
                holder.tv_message_detail = (TextView) convertView.findViewById(R.id.tv_message_detail);
                convertView.setTag(holder);
            }
            // position is always below getCount, so data is non-null whenever this runs.
            Message message = data.get(position);
            holder.tv_message_title.setText(message.title);
            holder.tv_message_date.setText(message.time);
            holder.tv_message_detail.setText(message.content);
            return convertView;
        }
    }

    class ViewHolder {
        TextView tv_message_title;
        TextView tv_message_date;
        TextView tv_message_detail;
    }
}
