/*
 * Shows a pull-to-refresh list of topics and opens a topic's share screen when a row is tapped.
 * Pulling down and pulling up both call getTopicData, which fetches the full topic list. On a
 * successful response initTopic installs the list in the nested adapter or swaps it in.
 * setComplete then stops both refresh indicators, on success and on error alike. After each update
 * the activity field data and the adapter's mdata refer to the same list.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.TopicsInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.List;

public class MoreTopicsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener , AdapterView.OnItemClickListener {
    @BindView(R.id.lv_result)
    PullToRefreshListView lv_page;
    @BindView(R.id.bar_text)
    TextView barText;
    /**
     * The inner ListView of lv_page; rows, divider, selector and item clicks are set up on it
     * rather than on the pull wrapper.
     */
    private ListView mContetnListView;

    /**
     * Last non-empty topic list received; a response with an empty or missing list leaves it and
     * the visible rows unchanged.
     */
    private List<TopicsInfo.DataBean> data;
    /**
     * Created on the first non-empty response and reused afterwards, so it stays null until then.
     */
    private MoreTopicsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_moretopics);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.bar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }
    private void initView() {
        // Both pull directions are enabled, but each one fetches the same complete list; pulling
        // up does not append a further page.
        lv_page.setPullLoadEnabled( true );
        lv_page.setPullRefreshEnabled( true );
        barText.setText("话题列表");
        mContetnListView = lv_page.getRefreshableView();
        mContetnListView.setDivider(this.getResources().getDrawable(R.color.layout_bg_color));
        mContetnListView.setDividerHeight((int)this.getResources()
                .getDimension(R.dimen.aitao_item_divider));
        mContetnListView.setVerticalScrollBarEnabled(false);
        mContetnListView.setOnItemClickListener( this );
        mContetnListView.setSelector(R.color.transparent);
        mContetnListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The refresh listener is registered before the refresh below is started, so that refresh
        // can reach onPullDownToRefresh and send the first request.
        lv_page.setOnRefreshListener( this );
        lv_page.doPullRefreshing(true, 500);
    }

    /**
     * 获取话题
     */
    private void getTopicData() {
        EvveNiaApplication.get().getEvveNiaApi().getTribalTopic(Constants.url+Constants.TRIBAL_TOPIC,
                new Response.Listener<TopicsInfo>() {
                    @Override
                    public void onResponse(TopicsInfo response) {
                        // A response whose result flag is false leaves the current rows in place,
                        // but the indicators are still stopped below.
                        if (response.isResult()) {
                            initTopic(response);
                        }
                        setComplete();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        setComplete();
                    }
                });
    }

    private void initTopic(TopicsInfo response) {
        if (response.getData() != null&&response.getData().size() > 0) {
            data = response.getData();
            // The first data builds the adapter and attaches it; later data only swaps the
            // adapter's list and redraws, keeping the same adapter instance on the ListView.
            if (adapter == null) {
                adapter = new MoreTopicsListAdapter(this, data);
                mContetnListView.setAdapter(adapter);
            } else {
                // mdata is private to the nested class but reachable here, because Java lets an
                // outer class access the private members of its nested classes.
                adapter.mdata = data;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both directions are completed because getTopicData does not record which pull started the
     * request.
     */
    private void setComplete() {
        lv_page.onPullUpRefreshComplete();
        lv_page.onPullDownRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The tapped topic bean travels as a Serializable extra under the key "topic"; the click
        // position is used directly as an index into the adapter's list.
        Intent intent = new Intent( this,TopicShareActivity.class );
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic", adapter.getItem(position));
        intent.putExtras(bundle);
        startActivity( intent );
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getTopicData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getTopicData();
    }


    class MoreTopicsListAdapter extends BaseAdapter {
        private Context mContext;
        private List<TopicsInfo.DataBean> mdata;
        public MoreTopicsListAdapter(Context context,List<TopicsInfo.DataBean> data) {
            this.mContext = context;
            this.mdata = data;
        }
        @Override
        public int getCount() {
            // Returns 0 while the list is null, so an adapter without data draws no rows.
            return mdata == null ? 0 : mdata.size();
        }

        @Override
        public TopicsInfo.DataBean getItem(int postion) {
            return mdata.get(postion);
        }

        @Override
        public long getItemId(int postion) {
            return postion;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // A row is inflated only when the ListView offers no recycled view; a recycled row
            // reuses the ViewHolder kept in its tag and skips the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating with a null parent means the row root's XML layout parameters are not
                // resolved against the list.
                convertView = layoutInflater.inflate(R.layout.item_more_topics_layout, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
                holder.ivPhoto = (ImageView) convertView.findViewById(R.id.ivPhoto);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            TopicsInfo.DataBean dataBean = mdata.get(position);
            holder.tvName.setText(dataBean.getTitle());
            // The main image URL is loaded by the shared ImageLoader singleton with the display
            // options from CommonUtils.getRoundOptions.
            ImageLoader.getInstance().displayImage(dataBean.getMain_image(),holder.ivPhoto , CommonUtils.getRoundOptions());
            // The participant count is placed in front of a fixed label, so a count of 12 shows as
            // 12 followed by that label.
            holder.tvNumber.setText(dataBean.getCount()+"人参与热门话题");
            return convertView;
        }

        /**
         * Holds the three child views of one row so a recycled row can be rebound without
         * searching its view tree.
         */
        class ViewHolder {
            TextView tvName, tvNumber;
            ImageView ivPhoto;
        }
    }

}
