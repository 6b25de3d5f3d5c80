/*
 * Shows a bill's detail on three pages, calls, data and messages, hosted by a ViewPager with a tab
 * strip and a sliding underline. onCreate turns the "startTime" extra into a one-month window and
 * hands phoneNum, startTime and endTime to all three fragments through one shared Bundle. initView
 * then wires the PDF buttons, the cost toggle, the tabs, the underline and the pager. The cost
 * toggle calls listeners held in static fields, registered through setOnCostListener and
 * setmOnCostListenerFlow, so both must be set before it is tapped. parseXml fills queryCDRRspMsg
 * from an XML string using ZXmlParserHandler.
 */
package com.telvidor.youyitongxin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.telvidor.adapter.MyFragmentPagerAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseFragmentActivity;
import com.telvidor.bean.QueryCDRRspMsg;
import com.telvidor.fragment.FragmentConversationDetail;
import com.telvidor.fragment.FragmentFlowDetail;
import com.telvidor.fragment.FragmentMessageDetail;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.opencard.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class BillDetailActivity extends BaseFragmentActivity {

    String phoneNum;
    QueryCDRRspMsg queryCDRRspMsg;
    String invoice_id;
    TextView tv_pdf;
    ImageView iv_pdf;
    RequestQueue requestQueue;
    WaveViewWhite wave_View;
    TextView tv_title, tv_fei;
    String startTime;
    String detailType;
    String dateTitle;
    private Fragment[] fragments;
    Bundle bundle;
    private LinearLayout[] ll;
    /**
     * The tabs are parallel arrays: index i of ll_ids, tv1_ids and tv11_ids matches fragments[i],
     * in the order conversation, flow, message.
     */
    private int[] ll_ids = {R.id.ll_conversation, R.id.ll_flow, R.id.ll_message};
    private TextView[] tv1;
    private int[] tv1_ids = {R.id.tv_1, R.id.tv_2, R.id.tv_3};
    private TextView[] tv11;
    private int[] tv11_ids = {R.id.tv_11, R.id.tv_22, R.id.tv_33};
    /**
     * Screen width in pixels, split evenly among the tabs to place the underline.
     */
    private int myWidth = 0;
    FragmentConversationDetail fragmentConversationDetail = new FragmentConversationDetail();
    FragmentFlowDetail fragmentFlowDetail = new FragmentFlowDetail();
    FragmentMessageDetail fragmentMessageDetail = new FragmentMessageDetail();
    private View view_move;
    private ViewPager vp_container;
    private LinearLayout.LayoutParams view_moveParams = null;
    private int viewMoveWidth = 0;
    int leftMargin;
    /**
     * These are static, so one registered listener is shared by every instance of this screen and
     * is replaced by the next setter call.
     */
    public static OnCostListener mOnCostListener;
    public static OnCostListenerFlow mOnCostListenerFlow;
    /**
     * Starts false, so the first tap sends "0" and switches the label to the theme color.
     */
    boolean cost = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbill_detail);
        myWidth = getResources().getDisplayMetrics().widthPixels;
        requestQueue = EvveNiaApplication.get().getRequestQueue();
        phoneNum = getIntent().getStringExtra("phoneNum");
        invoice_id = getIntent().getStringExtra("invoice_id");
        detailType = getIntent().getStringExtra("detailType");

        fragments = new Fragment[]{fragmentConversationDetail, fragmentFlowDetail, fragmentMessageDetail};//新建数组存放fragment
        // The extra is expected as a year and month; appending day 01 and time 000000 gives the
        // start of that month, e.g. "201508" becomes "20150801000000".
        startTime = getIntent().getStringExtra("startTime")+"01000000";
        Calendar calendar1 = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try {
            date = sdf.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar1.setTime(date);
        // Adding one month gives the start of the next month and rolls the year when needed, so
        // "201512" ends at "20160101000000".
        calendar1.add(Calendar.MONTH, 1);
        String endTime = sdf.format(calendar1.getTime());
        // One Bundle instance is set as the arguments of all three fragments.
        bundle = new Bundle();
        bundle.putString("phoneNum", phoneNum);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        dateTitle = getIntent().getStringExtra("dataTitle");

        fragmentConversationDetail.setArguments(bundle);
        fragmentFlowDetail.setArguments(bundle);
        fragmentMessageDetail.setArguments(bundle);//传递参数
        tv_pdf = (TextView) findViewById(R.id.tv_pdf);
        iv_pdf = (ImageView) findViewById(R.id.iv_pdf);
        // Without an invoice both PDF controls are hidden; their click handlers still check
        // invoice_id and show a toast when it is missing.
        if (invoice_id == null) {
            tv_pdf.setVisibility(View.INVISIBLE);
            iv_pdf.setVisibility(View.INVISIBLE);
        }

        initView();
    }


    private void parseXml(String data) {
        // getBytes uses the platform default charset to turn the string into parser input.
        InputStream inputStream = new ByteArrayInputStream(
                data.getBytes());
        // 得到一个解析工厂
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);

        try {
            SAXParser saxParser = factory.newSAXParser();
            //得到一个xml解析处理器
            ZXmlParserHandler zXmlParserHandler = new ZXmlParserHandler();
            //解析xml，关联一个xml处理器
            saxParser.parse(inputStream, zXmlParserHandler);
            inputStream.close();
            // The result is read from the handler after parsing; if an exception is caught,
            // queryCDRRspMsg keeps its earlier value.
            queryCDRRspMsg = zXmlParserHandler.queryCDRRspMsg;
        } catch (ParserConfigurationException | IOException | SAXException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tv_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (invoice_id != null) {
                    Intent intent = new Intent(BillDetailActivity.this, PDFBillActivity.class);
                    intent.putExtra("dataTitle", dateTitle);
                    intent.putExtra("invoice_id", invoice_id);
                    startActivity(intent);
                } else {
                    ToastManager.getInstance().show(BillDetailActivity.this, "还未生成PDF文件", Toast.LENGTH_SHORT);
                }
            }
        });
        iv_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (invoice_id != null) {
                    Intent intent = new Intent(BillDetailActivity.this, PDFBillActivity.class);
                    intent.putExtra("dataTitle", dateTitle);
                    intent.putExtra("invoice_id", invoice_id);
                    startActivity(intent);
                } else {
                    ToastManager.getInstance().show(BillDetailActivity.this, "还未生成PDF文件", Toast.LENGTH_SHORT);
                }
            }
        });

        tv_fei = (TextView) findViewById(R.id.tv_fei);
        tv_fei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When cost is true, both listeners receive "1", the label turns black and cost
                // becomes false. Otherwise they receive "0", the label takes the theme color and
                // cost becomes true.
                if (cost) {
                    tv_fei.setTextColor(ContextCompat.getColor(BillDetailActivity.this, R.color.youyi_black));
                    mOnCostListener.cost("1");
                    mOnCostListenerFlow.costFlow("1");
                    cost = false;
                } else {
                    tv_fei.setTextColor(ContextCompat.getColor(BillDetailActivity.this, R.color.Theme_Color));
                    mOnCostListener.cost("0");
                    mOnCostListenerFlow.costFlow("0");
                    cost = true;
                }
            }
        });
        ((TextView) findViewById(R.id.tv_detailTitle)).setText(dateTitle);
        ll = new LinearLayout[ll_ids.length];
        tv1 = new TextView[ll_ids.length];
        tv11 = new TextView[ll_ids.length];
        TextView firstLabel = (TextView) findViewById(R.id.tv_1);
        // Measuring with UNSPECIFIED specs gives the label's natural width before layout has run,
        // when its laid-out width is still 0. That width becomes the underline width.
        firstLabel.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        viewMoveWidth = firstLabel.getMeasuredWidth();
        for (int i = 0; i < ll_ids.length; i++) {
            ll[i] = (LinearLayout) findViewById(ll_ids[i]);
            // The anonymous listener needs a final copy of i to capture.
            final int finalI = i;
            ll[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // vp_container is assigned later in initView, before any click can arrive.
                    vp_container.setCurrentItem(finalI);
                }
            });
            this.tv1[i] = (TextView) findViewById(tv1_ids[i]);
            this.tv11[i] = (TextView) findViewById(tv11_ids[i]);

        }


        view_move = findViewById(R.id.view_move);
        view_moveParams = (LinearLayout.LayoutParams) view_move.getLayoutParams();
        // Centers the underline in the first tab: with a 1080px screen and a 120px label, (1080 /
        // 3 - 120) / 2 = 120.
        leftMargin = (myWidth / ll_ids.length - viewMoveWidth) / 2;
        view_moveParams.width = viewMoveWidth;
        view_moveParams.leftMargin = leftMargin;
        view_move.setLayoutParams(view_moveParams);
        // 内容展示(Viewpager控件)
        vp_container = (ViewPager) findViewById(R.id.vp_container);
        // The pager adapter serves the three fragments in the same order as the tabs.
        vp_container.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        vp_container.addOnPageChangeListener(pageListener);   //设置页面切换监听
        // "当月消费" and "通话" open page 0, "流量" opens page 1, and a missing value opens page 0. Any
        // other value calls neither setCurrentItem nor changeTitleTextColor, which leaves the
        // pager on its first page with no tab marked.
        if (detailType != null) {
            if (detailType.equals("当月消费")) {
                vp_container.setCurrentItem(0);//设置当前页
                // Tab highlighting is set directly here rather than left to onPageSelected.
                changeTitleTextColor(0);
            } else if (detailType.equals("通话")) {
                vp_container.setCurrentItem(0);
                changeTitleTextColor(0);
            } else if (detailType.equals("流量")) {
                vp_container.setCurrentItem(1);
                changeTitleTextColor(1);
            }
        } else {
            vp_container.setCurrentItem(0);
            changeTitleTextColor(0);
        }

        wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("详单查询");

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {

            @Override
            public void OnWaveAnimation(float y) {

            }
        });
    }

    /**
     * Marks the label pair at index i as selected and clears the rest; an index outside 0..2
     * clears them all.
     */
    private void changeTitleTextColor(int i) {
        for (int i1 = 0; i1 < tv1.length; i1++) {
            tv1[i1].setSelected(i == i1);
            tv11[i1].setSelected(i == i1);
        }

    }

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
            // Keeps the tab highlighting in step with swipes and tab taps.
            changeTitleTextColor(arg0);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // arg0 is the left page and arg1 the fraction scrolled toward the next one. Each tab
            // spans viewMoveWidth + 2 × leftMargin, so with the numbers above, halfway from page 1
            // to page 2 gives 1.5 × 360 + 120 = 660.
            view_moveParams.leftMargin = (int) ((arg0 + arg1) * (viewMoveWidth + leftMargin * 2)) + leftMargin;
            view_move.setLayoutParams(view_moveParams);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Replaces the shared listener that the cost toggle calls.
     */
    public static void setOnCostListener(OnCostListener mOnCostListener) {
        BillDetailActivity.mOnCostListener = mOnCostListener;
    }

    public static void setmOnCostListenerFlow(OnCostListenerFlow mOnCostListenerFlow) {
        BillDetailActivity.mOnCostListenerFlow = mOnCostListenerFlow;
    }

    /**
     * Receives "0" or "1" from the cost toggle in initView.
     */
    public interface OnCostListener {
        void cost(String tag);
    }

    /**
     * Data-page counterpart of OnCostListener; it is sent the same tag at the same time.
     */
    public interface OnCostListenerFlow {
        void costFlow(String tag);
    }
}
