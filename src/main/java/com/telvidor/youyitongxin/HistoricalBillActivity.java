/*
 * Fetches a phone number's recent monthly invoices, keeps up to six of them and shows them as a
 * tappable bar chart with a header range, a month total and action rows. onCreate builds the query
 * window and calls getData. Its POST reply goes to parseXml, which sorts, filters and trims
 * infoList and then calls initView. initView calls getMonth first and then wires the chart, labels
 * and buttons. infoList runs newest first while chart slots run oldest first, so slot i always
 * maps to infoList index size-1-i. The tv_date text is both the visible range and the source of
 * the month number and yyyyMM value later read by setTotalCharge and the detail screens.
 */
package com.telvidor.youyitongxin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.InvoiceInfo;
import com.telvidor.bean.ZCharges;
import com.telvidor.bean.ZChargesInfos;
import com.telvidor.customview.ZMyChartView1;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.MSwipeRefreshLayout;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.opencard.R;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class HistoricalBillActivity extends BaseActivity {
    TextView tv_month;
    LinearLayout ll_query_bill_detail, ll_query_invoice, ll_check;
    TextView btn_query_invoice, tv_query_bill_detail, btn_check;
    TextView tv_title, tv_date;
    WaveViewWhite wave_View;
    Intent intent;
    private MSwipeRefreshLayout swipe_container;
    private Dialog errordialog;
    private TextView errorcontent;
    private TextView tishititle;
    private Button confirm, cancle;
    /**
     * Query window sent by getData, both in yyyyMMddHHmmss form: startTime is the first day of the
     * month six months back and endTime is the first day of the current month, each at 00:00:00.
     */
    String startTime, endTime;
    LinearLayout ll_head;
    private ImageView pull_to_refresh_header_arrow;
    private ProgressBar mProgressBar;
    TextView pull_to_refresh_header_time;//更新时间
    TextView pull_to_refresh_header_hint_textview;//提示文字
    /**
     * cal_1 and cal_2 build the query window in onCreate, and cal_3 holds the removal cutoff built
     * in parseXml.
     */
    private Calendar cal_1, cal_2,cal_3;

    /**
     * View ids for the six chart slots, from left to right; index i is slot i, so these arrays cap
     * the chart at six months.
     */
    private int[] tv_id = {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6};
    private int[] tvc_id = {R.id.tvc_1, R.id.tvc_2, R.id.tvc_3, R.id.tvc_4, R.id.tvc_5, R.id.tvc_6};
    private int[] tv_vid = {R.id.tv_v0, R.id.tv_v1, R.id.tv_v2, R.id.tv_v3, R.id.tv_v4, R.id.tv_v5};
    /**
     * Seven charge views; only index 6 is written here, and it shows the selected month's total.
     */
    private int[] tv_charge_id = {R.id.tv_rent, R.id.tv_call_charge, R.id.tv_liuliang, R.id.tv_message, R.id.tv_xiaoji, R.id.tv_tax, R.id.tv_total};
    private TextView[] tv, tvc, tv_head, tv_charge, tv_vids;
    LinearLayout.LayoutParams[] zlp;
    private FrameLayout.LayoutParams view_moveParams = null;
    View view_move;
    /**
     * Width in pixels of one chart slot, set in initView from the screen width.
     */
    private int chartWidth;
    /**
     * Gap before each slot; slot i spans from (i+1)*leftMargin + i*chartWidth to
     * (i+1)*(leftMargin+chartWidth).
     */
    private int leftMargin;
    private float windowWidth;
    private List<String> cList, datelist, hList;
    /**
     * Six lists of seven strings each, built in initView and indexed by slot number when a slot is
     * selected.
     */
    List<List<String>> tList;
    List<String> zList1, zList2, zList3, zList4, zList5, zList6;
    ZMyChartView1 myView1;
    private int canvasHeigth;
    ArrayAdapter<String> arrayAdapter;
    ListView ll_chart;
    private String[] adapterData;
    /**
     * Only assigned through setmDrawRed; it must be non-null before initView ends and before any
     * slot is tapped, because both paths call drawRedChart with a slot index.
     */
    DrawRed mDrawRed;
    private ZChargesInfos chargesInfos;
    List<ZCharges> mList;
    /**
     * Formatter for amounts, set up in initView; amounts arrive in millionths and are divided by
     * 1e6 before formatting.
     */
    NumberFormat nf;
    /**
     * Filled by getMonth with six months stepping backwards; index 0 is the month nearest the
     * newest bill, so index k lines up with infoList index k.
     */
    private List<String> yearList,startList;
    LinearLayout ll_hetong;
    /**
     * billEndTime closes the newest range in tv_date, formatted as MM月dd日.
     */
    String billStartTime,billEndTime;
    Dialog hopeDialog;
    ImageView iv_del;
    /**
     * Invoices from the last parse, sorted newest first, with DNT charges and entries that are too
     * old removed, and at most six kept.
     */
    List<InvoiceInfo> infoList;
    TextView tv_monthcost;
    IWXAPI wxApi;
    private ArrayList<TextView> alist;
    /**
     * Year and month digits cut from tv_date (characters 0-3 and 5-6, skipping 年), passed as the
     * startTime extra.
     */
    String mData;
    /**
     * Shared yyyyMMddHHmmss pattern used by parseXml both to build the cutoff and to parse invoice
     * start times, so the two compare at the same precision.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Callback that highlights one chart bar; the int is a slot index from 0 (oldest) to size-1
     * (newest).
     */
    public interface DrawRed {
        void drawRedChart(int z);
    }

    public void setmDrawRed(DrawRed mDrawRed) {
        this.mDrawRed = mDrawRed;
    }

    /**
     * Invoice number of the month on show; set in initView and replaced by setTotalCharge, then
     * passed to the detail and password screens.
     */
    String invoice_id;
    private String user_id,newSimType,phoneNumber;
    int endMonth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_bill);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("历史账单");
        ll_query_bill_detail = (LinearLayout)findViewById(R.id.ll_query_bill_detail);
        ll_query_invoice = (LinearLayout)findViewById(R.id.ll_query_invoice);
        ll_check = (LinearLayout)findViewById(R.id.ll_check);
        tv_query_bill_detail=(TextView)findViewById(R.id.btn_query_bill_detail);
        btn_query_invoice=(TextView)findViewById(R.id.btn_query_invoice);
        btn_check=(TextView)findViewById(R.id.btn_check);
        user_id= SharedPreferencesUtils.getStringData(this, "uid", "");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        newSimType = getIntent().getStringExtra("newSimType");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The month index is read before the six-month step below, so endMonth holds the current
        // month, counted from 0.
        cal_1 = Calendar.getInstance();
        endMonth=cal_1.get(Calendar.MONTH);

        // Going back six months and then setting the day to 1 and the time to zero gives the
        // window start; Calendar carries the year back when the step crosses January.
        cal_1.add(Calendar.MONTH,-6);
        cal_1.set(Calendar.DAY_OF_MONTH,1);
        cal_1.set(Calendar.HOUR_OF_DAY,0);
        cal_1.set(Calendar.MINUTE,0);
        cal_1.set(Calendar.SECOND,0);


        startTime =format.format(cal_1.getTime());

        cal_2 = Calendar.getInstance();
        // Adding zero months keeps the current month, so endTime is the first instant of this
        // month.
        cal_2.add(Calendar.MONTH,0);
        cal_2.set(Calendar.DAY_OF_MONTH,1);
        cal_2.set(Calendar.HOUR_OF_DAY,0);
        cal_2.set(Calendar.MINUTE,0);
        cal_2.set(Calendar.SECOND,0);


        endTime =format.format(cal_2.getTime());

        tv_date = (TextView) findViewById(R.id.tv_date);
        initWaveView();

        ll_head = (LinearLayout) findViewById(R.id.ll_head);

        swipe_container = (MSwipeRefreshLayout) findViewById(R.id.swipe_container);
        // 设置加载图标的颜色
        swipe_container.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // A pull with invoices already loaded only hides the header and stops the spinner; a new
        // request goes out only when the last parse left infoList null or empty.
        swipe_container.setOnRefreshListener(new MSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (infoList!=null&&infoList.size()>0){
                    ll_head.setVisibility(View.GONE);
                    swipe_container.setRefreshing(false);
                }else {
                    getData();
                }
            }
        });
        // The pull header shows the time of the latest fetch as MM-dd HH:mm, with the spinner
        // visible and the arrow hidden while the first request runs.
        pull_to_refresh_header_time = (TextView) findViewById(R.id.pull_to_refresh_header_time);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        String date = sDateFormat.format(Calendar.getInstance().getTime());//获取当前时间
        pull_to_refresh_header_time.setText(date);
        // 箭头图像、进度条
        pull_to_refresh_header_arrow = (ImageView) findViewById(R.id.pull_to_refresh_header_arrow);
        pull_to_refresh_header_arrow.setVisibility(View.INVISIBLE);
        mProgressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_header_progressbar);
        mProgressBar.setVisibility(View.VISIBLE);
        // 提示文本框
        pull_to_refresh_header_hint_textview = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        pull_to_refresh_header_hint_textview.setText("正在更新中");
        // First fetch; the layout is already set, because the response path reaches initView,
        // which looks up these views.
        getData();
    }

    /**
     * Derives the labels for the six months before the newest bill. It reads infoList.get(0), so
     * it needs a non-empty, newest-first list and runs only from initView.
     */
    private void getMonth(){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

        billStartTime = infoList.get(0).getBillCycleInfo().getStartTime();
       Date date=null;
        try {
            // The newest bill's end time is parsed with the shared pattern and reformatted as
            // MM月dd日 to close the first range.
            date=format.parse(infoList.get(0).getBillCycleInfo().getEndTime());
            SimpleDateFormat format2 = new SimpleDateFormat("MM月dd日");
            billEndTime= format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Counting starts from the end date, so an end time anywhere in February gives yearList[0]
        // for January and yearList[1] for December of the year before.
        Calendar cal_3 =Calendar.getInstance();
        cal_3.setTime(date);

        yearList=new ArrayList<>();
        startList=new ArrayList<>();

        for (int i=0;i<6;i++){
            // Stepping back a month first and then pinning day 1 means a 31st end date clamps to
            // the shorter month and then moves to its first day, so no month is skipped.
            cal_3.add(Calendar.MONTH, -1);
            cal_3.set(Calendar.DAY_OF_MONTH,1);
            cal_3.set(Calendar.HOUR_OF_DAY,0);
            cal_3.set(Calendar.MINUTE,0);
            cal_3.set(Calendar.SECOND,0);


            String str= format.format(cal_3.getTime());
            try {
                // The formatted string is parsed back into a Date, and that Date yields the
                // yyyy年MM月 label and the MM月dd日 start; a failure in this block skips that month,
                // which leaves the two lists shorter.
                Date date_time = new SimpleDateFormat("yyyyMMddHHmmss").parse(str);

                SimpleDateFormat format3 = new SimpleDateFormat("yyyy年MM月");
                String time= format3.format(date_time);

                SimpleDateFormat format4 = new SimpleDateFormat("MM月dd日");
                String str1 = format4.format(date_time);
                yearList.add(time);
                startList.add(str1);
            } catch (Exception e) {
            }
        }

    }
    /**
     * Finds the wave view and registers a listener whose callback does nothing.
     */
    private void initWaveView() {
        wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
        wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {
            }
        });
    }
    /**
     * Returns the day before a date string as yyyy-MM-dd; initView chains it, so each output
     * becomes the next input.
     */
    public String getPreviousTime(String time){


        Calendar c = Calendar.getInstance();
        Date date=null;
        try {
            // With a two-letter year pattern, SimpleDateFormat takes a year of more than two
            // digits literally, so yyyy-MM-dd output from this method parses back to the same
            // year.
            date = new SimpleDateFormat("yy-MM-dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int day=c.get(Calendar.DATE);
        // The calendar is lenient, so day 1 minus one becomes day 0, which rolls to the last day
        // of the previous month.
        c.set(Calendar.DATE,day-1);

        String dayBefore=new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        return dayBefore;
    }
    /**
     * Same as getPreviousTime but one day forward; day 31 of a 31-day month plus one rolls to the
     * first of the next month.
     */
    public String getNextTime(String time){

        Calendar c = Calendar.getInstance();
        Date date=null;
        try {
            date = new SimpleDateFormat("yy-MM-dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int day=c.get(Calendar.DATE);
        c.set(Calendar.DATE,day+1);

        String dayAfter=new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        return dayAfter;
    }
    /**
     * Parses the invoice XML into infoList and narrows it to the six newest usable months. It
     * calls initView only if something is left; parse or date errors are printed and leave the
     * screen unbuilt.
     */
    private  void parseXml(String result){

        try {
            cal_3=Calendar.getInstance();
            // The cutoff is the first day of the month seven months back, one month earlier than
            // the startTime sent in the request.
            cal_3.add(Calendar.MONTH,-7);
            cal_3.set(Calendar.DAY_OF_MONTH,1);
            cal_3.set(Calendar.HOUR_OF_DAY,0);
            cal_3.set(Calendar.MINUTE,0);
            cal_3.set(Calendar.SECOND,0);

            // Formatting and parsing back with the second-precision pattern drops the
            // milliseconds, so the cutoff equals exactly what an invoice start time with the same
            // text parses to.
            Date date_time= format.parse(format.format(cal_3.getTime()));
            // The reply is turned back into bytes with the platform default charset for the SAX
            // parser.
            InputStream inputStream = new ByteArrayInputStream(result.getBytes());
            // 获得SAX解析器工厂
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // 具体实现xml解析的对象；
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            // 解析inputstream对象
            ZhangdanXmlParser handler = new ZhangdanXmlParser();
            parser.parse(inputStream, handler);
            inputStream.close();
            // The handler's list is adopted as is, so earlier results are replaced even when the
            // new list is empty.
            infoList = handler.getInfoList();
            if (infoList.size() > 0) {
                // Sorting newest first has to happen before the trim below, so that cutting from
                // index 6 onward keeps the six most recent months.
                Collections.sort(infoList, new CalendarComparator());
                Iterator<InvoiceInfo> iterator = infoList.iterator();
                while (iterator.hasNext()) {
                    InvoiceInfo timeBean = iterator.next();
                    Date date = format.parse(timeBean.getBillCycleInfo().getStartTime());
                    // Removing through the iterator is what allows deleting while walking the
                    // list; a later removal list or index loop here would throw or skip entries.
                    if (timeBean.getChargeType().equals("DNT")) {
                        iterator.remove();
                    } else {
                        // An entry that starts at or before the cutoff is dropped; with the
                        // current month M, an entry starting exactly on the first of M-7 goes, and
                        // one on the first of M-6 stays.
                        if (date.getTime()<=date_time.getTime()){
                            iterator.remove();
                        }
                    }
                }
                if (infoList.size()>6){
                    // Removal runs from the end backwards, so the indices still to be removed do
                    // not shift; a list of eight leaves indices 0-5.
                    for (int i=infoList.size()-1;i>=6;i--){
                        infoList.remove(i);
                    }
                }
                // This check is repeated because the filtering above can empty a list that was
                // non-empty after parsing.
                if (infoList.size() > 0) {
                    initView();
                }
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A prompt dialog left open when another screen was launched is closed on return; only the
        // most recently created one is tracked.
        if (errordialog != null && errordialog.isShowing()) {
            errordialog.dismiss();
        }
    }
    /**
     * Posts the phone number and time window to the invoice query endpoint through the shared
     * Volley queue and passes the reply string to parseXml.
     */
    private void getData() {

        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        String date = sDateFormat.format(Calendar.getInstance().getTime());//获取当前时间
        pull_to_refresh_header_time.setText(date);


        // The pull header is shown for the whole request, and both callbacks hide it again.
        ll_head.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, Constants.url + Constants.query_invoice,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner is stopped before parsing, so a reply that fails to parse
                        // still leaves the refresh gesture usable.
                        ll_head.setVisibility(View.GONE);
                        swipe_container.setRefreshing(false);
                        parseXml(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure infoList is left unchanged; if it is still empty, the next pull sends
                // the request again.
                swipe_container.setRefreshing(false);
                ll_head.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The five form fields sent with the POST; the window values are the strings fixed
                // in onCreate, so later pulls repeat the same window.
                Map<String, String> map = new HashMap<>();
                map.put("AccessInfo_ObjectId", phoneNumber);
                map.put("BillCycleId", "0");
                map.put("TimePeriod_StartTime", startTime);
                map.put("TimePeriod_EndTime", endTime);
                map.put("PaymentType", "1");

                return map;
            }
        };

        // A 20000 ms timeout with one retry and a backoff multiplier of 1.0, so the retry also
        // waits 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        EvveNiaApplication.get().getRequestQueue().add(request);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        getMonth();
        alist = new ArrayList<>();
        nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        // Rounding is away from zero at the second decimal, so an amount of 12345678 millionths
        // (12.345678) shows as 12.35 rather than 12.34.
        nf.setRoundingMode(RoundingMode.UP);
        // The header starts on the newest month: its yyyy年MM月 label, then its start day through
        // billEndTime.
        tv_date.setText(yearList.get(0)+"("+startList.get(0)+"-"+billEndTime+")");
        ll_hetong = (LinearLayout)findViewById(R.id.ll_hetong);
        alist.add(tv_query_bill_detail);
        alist.add(btn_query_invoice);
        alist.add(btn_check);
        tv_monthcost=(TextView)findViewById(R.id.tv_monthcost);
        tv_month=(TextView)findViewById(R.id.tv_month);
        zList1 = new ArrayList<>();
        zList2 = new ArrayList<>();
        zList3 = new ArrayList<>();
        zList4 = new ArrayList<>();
        zList5 = new ArrayList<>();
        zList6 = new ArrayList<>();
        hList = new ArrayList<>();
        cList = new ArrayList<>();
        tList = new ArrayList<>();
        Date currentTime = new Date();
        String currentTimeStr = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);

        // Built at infoList.size(), while tv_vids is sized to six slots; only the first size
        // entries of each are looked up below.
        tv_head = new TextView[infoList.size()];
        tv_vids = new TextView[tv_vid.length];
        for (int z = 0; z < tv_charge_id.length; z++) {
            // For z from 0 to 6 each list holds k*z+5 with its own odd step k; for example, zList3
            // is 5, 10, 15, 20, 25, 30, 35.
            zList1.add((1 * z + 5) + "");
            zList2.add((3 * z + 5) + "");
            zList3.add((5 * z + 5) + "");
            zList4.add((7 * z + 5) + "");
            zList5.add((9 * z + 5) + "");
            zList6.add((11 * z + 5) + "");
        }

        // Each pass adds a z月 label to hList and the day before the previous date to cList, so
        // cList runs backwards from yesterday.
        for (int z = 0; z < infoList.size(); z++) {
            hList.add(z + "月");
            tv_head[z] = (TextView) findViewById(tv_id[z]);
            tv_vids[z] = (TextView) findViewById(tv_vid[z]);
            currentTimeStr = getPreviousTime(currentTimeStr);
            cList.add(currentTimeStr);
        }
        tList.add(zList1);
        tList.add(zList2);
        tList.add(zList3);
        tList.add(zList4);
        tList.add(zList5);
        tList.add(zList6);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        windowWidth = metrics.widthPixels;
        // The width less 20dp is split into 22 units, and a slot takes 2.5 of them; at 1080 px
        // with 20dp equal to 60 px, that is int(1020*2.5/22), or 115.
        chartWidth = (int) ((double) (windowWidth - Tool.dp2px(ctx, 20)) * 2.5 / 22);
        // The gap is one unit, chartWidth before truncation divided by 2.5: int(1020/22), or 46 in
        // the same example. Six slots plus six gaps use 21 of the 22 units.
        leftMargin = (int) ((double) (windowWidth - Tool.dp2px(ctx, 20)) * 2.5 / 22 / 2.5);
        tv = new TextView[tv_id.length];
        tvc = new TextView[tvc_id.length];
        tv_charge = new TextView[tv_charge_id.length];
        zlp = new LinearLayout.LayoutParams[tv_id.length];
        for (int z = 0; z < tv_charge_id.length; z++) {
            tv_charge[z] = (TextView) findViewById(tv_charge_id[z]);
        }

        // Index 0 is the newest invoice, so the total and the month cost start on the current
        // selection; both parse the amount text, and a non-numeric amount throws here.
        tv_charge[6].setText(nf.format(Double.parseDouble(infoList.get(0).getInvoiceAmt())/1e6));
        tv_monthcost.setText(nf.format(Double.parseDouble(infoList.get(0).getInvoiceAmt())/1e6));
        // Characters 5-6 of a yyyy年MM月 label are the month digits; parseInt drops a leading zero,
        // so 03 becomes 3.
        tv_month.setText(Integer.parseInt(yearList.get(0).substring(5,7))+"月份账单总额");
        invoice_id=infoList.get(0).getInvoiceNum();
        String pdf = "查看 " + Integer.parseInt(yearList.get(0).substring(5,7)) + " 月份发票 (敬请期待)";
        SpannableString str1 = new SpannableString(pdf);
        // The span covers the last six characters, the parenthesized suffix, and gives it the
        // smaller text style; setTotalCharge rebuilds these strings the same way.
        str1.setSpan(new TextAppearanceSpan(HistoricalBillActivity.this, R.style.text_style_11sp), str1.length() - 6, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        btn_query_invoice.setText(str1);

        tv_query_bill_detail.setText("查看 " + Integer.parseInt(yearList.get(0).substring(5,7)) + " 月份详单");

        String text = "将 " + Integer.parseInt(yearList.get(0).substring(5,7)) + " 月份发票文件推送至微信 (敬请期待)";
        SpannableString str2 = new SpannableString(text);
        str2.setSpan(new TextAppearanceSpan(HistoricalBillActivity.this, R.style.text_style_11sp), str2.length() - 6, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        btn_check.setText(str2);


        view_move = findViewById(R.id.view_move);
        view_moveParams = (FrameLayout.LayoutParams) view_move.getLayoutParams();
        view_moveParams.width = chartWidth;
        // The marker starts over the last slot, which is the newest month: for six invoices in the
        // example, 46*6+5*115 equals 851, the start of slot 5.
        view_moveParams.leftMargin = leftMargin * infoList.size() + (infoList.size() - 1) * chartWidth;
        view_moveParams.gravity = Gravity.CENTER_VERTICAL;
        view_move.setLayoutParams(view_moveParams);

        // An empty adapter, so the list shows only the chart header added below.
        adapterData = new String[]{};
        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, adapterData);
        ll_chart = (ListView) findViewById(R.id.ll_chart);
        ll_chart.setDividerHeight(0);
        ll_chart.setAdapter(arrayAdapter);
        mList = new ArrayList<>();
        datelist = new ArrayList<>();
        // The chart's charges are built by walking infoList backwards, so index 0 in mList is the
        // oldest month and the bars line up with slot order.
        for (int i = infoList.size()-1; i >=0; i--) {
            datelist.add("1");
            ZCharges zcharges = new ZCharges(Double.parseDouble(infoList.get(i).getInvoiceAmt())/1e6);
            mList.add(zcharges);
        }
        chargesInfos = new ZChargesInfos(mList);
        // The chart row is a quarter of the screen height.
        canvasHeigth = metrics.heightPixels / 4;
        LinearLayout layout = new LinearLayout(this);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = canvasHeigth;
        layout.setLayoutParams(new AbsListView.LayoutParams(width, height));
        layout.setBackgroundColor(Color.RED);
        // The chart view receives the activity itself along with the date list and charges.
        myView1 = new ZMyChartView1(this, datelist, chargesInfos, HistoricalBillActivity.this);
        layout.addView(myView1);
        ll_chart.addHeaderView(layout);
        // Sets up each slot's label and amount views with the same width and left gap as the chart
        // bars, so they sit under their bar.
        for (int i = 0; i < infoList.size(); i++) {
            final int finalI = i;
            tvc[i] = (TextView) findViewById(tvc_id[i]);
            tv[i] = (TextView) findViewById(tv_id[i]);
            zlp[i] = new LinearLayout.LayoutParams(chartWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            zlp[i].setMargins(leftMargin, 0, 0, 0);
            zlp[i].gravity = Gravity.CENTER_HORIZONTAL;
            tvc[i].setLayoutParams(zlp[i]);
            tv[i].setLayoutParams(zlp[i]);

            tv[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Slot i is infoList index size-1-i; with six invoices, tapping slot 5 gives k
                    // = 0, the newest.
                    int k = infoList.size() - 1 - finalI;
                    // A range ends on the start day of the next newer month, startList[k-1]; only
                    // the newest (k = 0) ends on billEndTime. tv_date must be set before
                    // setTotalCharge, which reads the month back from it.
                    tv_date.setText(yearList.get(k)+"("+startList.get(k)+"-"+(k == 0 ? billEndTime : startList.get(k - 1))+")");
                    // The same formula as the slot bounds, so the marker moves over the tapped
                    // label.
                    view_moveParams.leftMargin = (finalI + 1) * leftMargin + finalI * chartWidth;
                    view_move.setLayoutParams(view_moveParams);
                    mDrawRed.drawRedChart(finalI);
                    setCharge(tList.get(finalI));
                    setTotalCharge(finalI);
                }
            });
            // setOnTouchListener replaces the previous listener, so the one set on the last pass
            // is the one in effect; every pass installs the same logic.
            myView1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    float downX = motionEvent.getX();
                    // Each branch tests whether the touch x falls inside slot i's bounds and
                    // whether that slot holds an invoice, then does what tapping label i does.
                    if (downX >= leftMargin && downX <= leftMargin + chartWidth && infoList.size() > 0) {
                        // Each case spells out the k = size-1-i rule for slot 0; with four
                        // invoices, slot 0 is k = 3, so its range runs from startList[3] to
                        // startList[2].
                        switch (infoList.size()){
                            case 6:
                                tv_date.setText(yearList.get(infoList.size()-1)+"("+startList.get(infoList.size()-1)+"-"+startList.get(infoList.size()-2)+")");
                                break;
                            case 5:
                                tv_date.setText(yearList.get(infoList.size()-1)+"("+startList.get(infoList.size()-1)+"-"+startList.get(infoList.size()-2)+")");
                                break;
                            case 4:
                                tv_date.setText(yearList.get(3)+"("+startList.get(3)+"-"+startList.get(2)+")");
                                break;
                            case 3:
                                tv_date.setText(yearList.get(2)+"("+startList.get(2)+"-"+startList.get(1)+")");
                                break;
                            case 2:
                                tv_date.setText(yearList.get(1)+"("+startList.get(1)+"-"+startList.get(0)+")");
                                break;
                            case 1:
                                tv_date.setText(yearList.get(0)+"("+startList.get(0)+"-"+billEndTime+")");
                                break;
                        }

                        view_moveParams.leftMargin = 1 * leftMargin + 0 * chartWidth;
                        view_move.setLayoutParams(view_moveParams);
                        mDrawRed.drawRedChart(0);
                        setCharge(tList.get(0));
                        setTotalCharge(0);
                    } else if (downX >= 2 * leftMargin + 1 * chartWidth && downX <= (leftMargin + chartWidth) * 2 && infoList.size() > 1) {
                        switch (infoList.size()){
                            case 6:
                                tv_date.setText(yearList.get(infoList.size()-2)+"("+startList.get(infoList.size()-2)+"-"+startList.get(infoList.size()-3)+")");
                                break;
                            case 5:
                                tv_date.setText(yearList.get(infoList.size()-2)+"("+startList.get(infoList.size()-2)+"-"+startList.get(infoList.size()-3)+")");
                                break;
                            case 4:
                                tv_date.setText(yearList.get(2)+"("+startList.get(2)+"-"+startList.get(1)+")");
                                break;
                            case 3:
                                tv_date.setText(yearList.get(1)+"("+startList.get(1)+"-"+startList.get(0)+")");
                                break;
                            case 2:
                                tv_date.setText(yearList.get(0)+"("+startList.get(0)+"-"+billEndTime+")");
                                break;
                        }

                        view_moveParams.leftMargin = 2 * leftMargin + 1 * chartWidth;
                        view_move.setLayoutParams(view_moveParams);
                        mDrawRed.drawRedChart(1);
                        setCharge(tList.get(1));
                        setTotalCharge(1);
                    } else if (downX >= 3 * leftMargin + 2 * chartWidth && downX <= (leftMargin + chartWidth) * 3 && infoList.size() > 2) {
                        switch (infoList.size()){
                            case 6:
                                tv_date.setText(yearList.get(infoList.size()-3)+"("+startList.get(infoList.size()-3)+"-"+startList.get(infoList.size()-4)+")");
                                break;
                            case 5:
                                tv_date.setText(yearList.get(infoList.size()-3)+"("+startList.get(infoList.size()-3)+"-"+startList.get(infoList.size()-4)+")");
                                break;
                            case 4:
                                tv_date.setText(yearList.get(1)+"("+startList.get(1)+"-"+startList.get(0)+")");
                                break;
                            case 3:
                                tv_date.setText(yearList.get(0)+"("+startList.get(0)+"-"+billEndTime+")");
                                break;
                        }

                        view_moveParams.leftMargin =3* leftMargin + 2 * chartWidth;
                        view_move.setLayoutParams(view_moveParams);
                        mDrawRed.drawRedChart(2);
                        setCharge(tList.get(2));
                        setTotalCharge(2);
                    } else if (downX >= 4 * leftMargin + 3 * chartWidth && downX <= (leftMargin + chartWidth) * 4 && infoList.size() > 3) {
                        switch (infoList.size()){
                            case 6:
                                tv_date.setText(yearList.get(infoList.size()-4)+"("+startList.get(infoList.size()-4)+"-"+startList.get(infoList.size()-5)+")");
                                break;
                            case 5:
                                tv_date.setText(yearList.get(infoList.size()-4)+"("+startList.get(infoList.size()-4)+"-"+startList.get(infoList.size()-5)+")");
                                break;
                            case 4:
                                tv_date.setText(yearList.get(0)+"("+startList.get(0)+"-"+billEndTime+")");
                                break;

                        }

                        view_moveParams.leftMargin =4 * leftMargin + 3 * chartWidth;
                        view_move.setLayoutParams(view_moveParams);
                        mDrawRed.drawRedChart(3);
                        setCharge(tList.get(3));
                        setTotalCharge(3);
                    } else if (downX >= 5 * leftMargin + 4 * chartWidth && downX <= (leftMargin + chartWidth) * 5 && infoList.size() > 4) {
                        switch (infoList.size()) {
                            case 6:
                                tv_date.setText(yearList.get(infoList.size() - 5) + "(" + startList.get(infoList.size() - 5) + "-" + startList.get(infoList.size() - 6) + ")");
                                break;
                            case 5:
                                tv_date.setText(yearList.get(0) + "(" + startList.get(0) + "-" + billEndTime + ")");
                                break;

                        }

                        view_moveParams.leftMargin = 5 * leftMargin + 4 * chartWidth;
                        view_move.setLayoutParams(view_moveParams);
                        mDrawRed.drawRedChart(4);
                        setCharge(tList.get(4));
                        setTotalCharge(4);
                    } else if (downX >= 6 * leftMargin + 5 * chartWidth && downX <= (leftMargin + chartWidth) * 6 && infoList.size() > 5) {
                        if (infoList.size()==6){
                            tv_date.setText(yearList.get(0)+"("+startList.get(0)+"-"+billEndTime+")");
                        }

                        view_moveParams.leftMargin = 6 * leftMargin + 5 * chartWidth;
                        view_move.setLayoutParams(view_moveParams);
                        mDrawRed.drawRedChart(5);
                        setCharge(tList.get(5));
                        setTotalCharge(5);
                    }
                    // Returning false leaves the touch event to the chart view's own handling.
                    return false;
                }
            });
        }
        // Slot labels and amounts are filled, and the three action rows shown, only when
        // newSimType is 1. Slot z takes infoList index size-1-z, and the first three characters of
        // its MM月dd日 start, such as 04月.
        for (int z = 0; z < infoList.size(); z++) {
                if (newSimType.equals("1")) {
                    tv_query_bill_detail.setVisibility(View.VISIBLE);
                    btn_query_invoice.setVisibility(View.VISIBLE);
                    btn_check.setVisibility(View.VISIBLE);
                    tv_head[z].setText(startList.get(infoList.size()-1-z).substring(0, 3));
                    tvc[z].setText(nf.format(Double.parseDouble(infoList.get(infoList.size() - z -1).getInvoiceAmt())/1e6));

                } else if (newSimType.equals("0")) {

                }

        }
        ll_query_bill_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three rows are disabled until the launch below or until the password check
                // returns, so a double tap cannot start two flows.
                setCanClick(false);
                if (SharedPreferencesUtils.getStringData(HistoricalBillActivity.this, "VerifyMode", "Password").equals("Finger")) {
                    SharedPreferencesUtils.saveBooleanData(HistoricalBillActivity.this, "is_set_service_passpord", true);
                    // A missing LoginTime defaults to now minus 36,000,000 ms (10 hours), which is
                    // past the 1,800,000 ms (30 minute) limit, so the verify screen opens.
                    Long loginTime = Long.parseLong(SharedPreferencesUtils.getStringData(HistoricalBillActivity.this, "LoginTime", System.currentTimeMillis() - 60 * 10 * 60 * 1000 + ""));
                    if (System.currentTimeMillis() - loginTime >= 30 * 60 * 1000) {
                        intent = new Intent(HistoricalBillActivity.this, VerifyActivity.class);
                    } else {
                        intent = new Intent(HistoricalBillActivity.this, BillDetailActivity.class);
                    }
                    mData = tv_date.getText().toString();
                    // Characters 0-3 and 5-6 of the header give yyyyMM; this assumes tv_date still
                    // starts with a yyyy年MM月 label.
                    mData = mData.substring(0, 4) + mData.substring(5, 7);
                    intent.putExtra("phoneNum", phoneNumber);
                    intent.putExtra("startTime", mData);
                    intent.putExtra("dataTitle", tv_date.getText().toString());
                    intent.putExtra("invoice_id", invoice_id);
                    intent.putExtra("from_where", "detail");
                    startActivity(intent);
                    setCanClick(true);

                } else {
                    // Other verify modes first ask the server whether a service password is set;
                    // tag 2 means the bill-detail screen.
                    checkSetSecret("detail", 2);
                }
            }
        });
        ll_query_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog("温馨提示");
            }
        });
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog("温馨提示");
            }
        });
        // Highlights the newest bar to match the marker placed over the last slot; mDrawRed must
        // already be set.
        mDrawRed.drawRedChart(infoList.size() - 1);
        initData();

    }
    /**
     * Gives the matching view in alist the pressed look (white text, pressed shape) and resets
     * every other one to black text on the light background.
     */
    private void redraw(View view) {
        for (TextView tv : alist) {
            if (tv == view) {
                tv.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                tv.setBackgroundResource(R.drawable.shape_pressed_tv);
            } else {
                tv.setTextColor(getResources().getColor(R.color.youyi_black));
                tv.setBackgroundResource(R.drawable.bbg_shape_fafafa);
            }
        }
    }
    /**
     * Opens the placeholder dialog; tapping outside it or its delete icon closes it. The title
     * argument is not shown.
     */
    private void dialog(String title) {
        hopeDialog = new Dialog(this, R.style.keyintent_dialog);
        hopeDialog.setContentView(R.layout.hope_dialog);
        hopeDialog.setCanceledOnTouchOutside(true);
        iv_del = (ImageView) hopeDialog.findViewById(R.id.iv_del);
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hopeDialog.dismiss();
            }
        });
        hopeDialog.show();
    }

    private void setCanClick(boolean b) {

        ll_query_invoice.setClickable(b);
        ll_query_bill_detail.setClickable(b);
        ll_check.setClickable(b);
    }
    /**
     * Asks the server whether this user has a service password and routes on the answer; tag picks
     * the target screen (1 PDF bill, 2 bill detail, 3 check screen). Clicks are re-enabled when
     * the request ends, whatever the outcome.
     */
    private void checkSetSecret(final String fromWhere, final int tag) {
        ProgressBarMannager.getInstance().showLoading(this);
        mData = tv_date.getText().toString();
        // mData is captured when the request starts, so it follows the month selected at that
        // moment even if tv_date changes before the reply.
        mData = mData.substring(0, 4) + mData.substring(5, 7);

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getStringData(this, "uid", ""));
        EvveNiaApplication.get().getEvveNiaApi().whetherSetEvveniaServiceSecret(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Any result other than the string true is treated the same as no password and
                // opens the setup screen.
                if (baseBean.result.equals("true")) {
                    if (!baseBean.is_set) {
                        intent = new Intent(HistoricalBillActivity.this, ActivityServiceSercet.class);
                        intent.putExtra("phoneNum", phoneNumber);
                        intent.putExtra("type", "设置");
                        intent.putExtra("startTime", mData);
                        intent.putExtra("dataTitle", tv_date.getText().toString());
                        intent.putExtra("invoice_id", invoice_id);
                        intent.putExtra("from_where", fromWhere);
                        startActivity(intent);

                    } else {
                        // With a password set, a login older than 30 minutes (or missing) goes to
                        // verification; otherwise tag picks the screen.
                        SharedPreferencesUtils.saveBooleanData(HistoricalBillActivity.this, "is_set_service_passpord", true);
                        Long loginTime = Long.parseLong(SharedPreferencesUtils.getStringData(HistoricalBillActivity.this, "LoginTime", System.currentTimeMillis() - 60 * 10 * 60 * 1000 + ""));
                        if (System.currentTimeMillis() - loginTime >= 30 * 60 * 1000) {
                            intent = new Intent(HistoricalBillActivity.this, VerifyActivity.class);

                        } else {
                            switch (tag) {
                                case 1:
                                    intent = new Intent(HistoricalBillActivity.this, PDFBillActivity.class);
                                    break;
                                case 2:
                                    intent = new Intent(HistoricalBillActivity.this, BillDetailActivity.class);
                                    break;
                                case 3:intent = new Intent(HistoricalBillActivity.this, CheckPullBillActivity.class);
                                    break;
                            }
                        }
                        intent.putExtra("phoneNum", phoneNumber);
                        intent.putExtra("startTime", mData);
                        intent.putExtra("dataTitle", tv_date.getText().toString());
                        intent.putExtra("invoice_id", invoice_id);
                        intent.putExtra("from_where", fromWhere);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(HistoricalBillActivity.this, ActivityServiceSercet.class);
                    intent.putExtra("phoneNum", phoneNumber);
                    intent.putExtra("type", "设置");
                    intent.putExtra("startTime", mData);
                    intent.putExtra("dataTitle", tv_date.getText().toString());
                    intent.putExtra("invoice_id", invoice_id);
                    intent.putExtra("from_where", fromWhere);
                    startActivity(intent);
                }

                setCanClick(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the loading indicator is closed and clicks are re-enabled; no
                // screen opens.
                ProgressBarMannager.getInstance().dismissLoading();
                setCanClick(true);
            }
        });
    }
    private void setCharge(List<String> zlist) {
        for (int i = 0; i < zlist.size(); i++) {
        }
    }
    /**
     * Switches the totals, invoice_id and action-row texts to slot w, which is infoList index
     * size-1-w. The month number is read from tv_date, so callers must update tv_date first.
     */
    private void setTotalCharge(int w) {
         invoice_id=infoList.get(infoList.size()-1-w).getInvoiceNum();
        tv_charge[6].setText(nf.format(Double.parseDouble(infoList.get(infoList.size() - 1-w).getInvoiceAmt())/1e6));
        tv_monthcost.setText(nf.format(Double.parseDouble(infoList.get(infoList.size() - 1-w).getInvoiceAmt())/1e6));
        String str=tv_date.getText().toString();
        tv_month.setText(Integer.parseInt(str.substring(5,7))+"月份账单总额");
        String pdf = "查看 " + Integer.parseInt(str.substring(5,7)) + " 月份发票 (敬请期待)";
        SpannableString str1 = new SpannableString(pdf);
        str1.setSpan(new TextAppearanceSpan(HistoricalBillActivity.this, R.style.text_style_11sp), str1.length() - 6, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        btn_query_invoice.setText(str1);

        tv_query_bill_detail.setText("查看 " + Integer.parseInt(str.substring(5,7)) + " 月份详单");

        String text = "将 " + Integer.parseInt(str.substring(5,7)) + " 月份发票文件推送至微信 (敬请期待)";
        SpannableString str2 = new SpannableString(text);
        str2.setSpan(new TextAppearanceSpan(HistoricalBillActivity.this, R.style.text_style_11sp), str2.length() - 6, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        btn_check.setText(str2);
    }
    private void initData() {
        setCharge(tList.get(0));
    }


    /**
     * Prompt with a close button and a second button that closes the prompt and shares the WeChat
     * binding link.
     */
    private void dialog(String title, String content) {
        errordialog = new Dialog(this, R.style.keyintent_dialog);
        errordialog.setContentView(R.layout.dialog_prompt);
        errordialog.setCanceledOnTouchOutside(false);

        errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
        tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
        confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
        cancle = (Button) errordialog.findViewById(R.id.tishi_close);
        confirm.setText("关闭");
        cancle.setText("分享到微信");
        errorcontent.setText(content);
        tishititle.setText(title);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errordialog.cancel();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errordialog.cancel();
                toWeChatScan();
            }
        });

        errordialog.show();
    }


    private void dialog3(String title, String content) {
        // Each prompt builder replaces errordialog and the shared view fields, so onResume can
        // close only the last one.
        errordialog = new Dialog(this, R.style.keyintent_dialog);
        errordialog.setContentView(R.layout.dialog_prompt);
        errordialog.setCanceledOnTouchOutside(false);

        errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
        tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
        confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
        cancle = (Button) errordialog.findViewById(R.id.tishi_close);
        confirm.setText("直接充值");
        cancle.setText("关注公众号");
        errorcontent.setText(content);
        tishititle.setText(title);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errordialog.cancel();

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errordialog.cancel();
                // The account name is put on the clipboard before the follow-up prompt opens, so
                // the user can paste it into the WeChat search.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "exampleapp"));
                //将自定义的公众号复制到剪切板,等待用户跳转后粘贴使用
                dialog4("温馨提示", "请在微信中检索【exampleapp】进行关注示例微信公众号，再返回领取首次充值红包和订单发至微信的资格，已将微信号拷贝到粘贴版，直接在微信中粘贴即可！");


            }
        });

        errordialog.show();
    }

    /**
     * Follow-up prompt whose second button opens WeChat, but only after the install check.
     */
    private void dialog4(String title, String content) {
        errordialog = new Dialog(this, R.style.keyintent_dialog);
        errordialog.setContentView(R.layout.dialog_prompt);
        errordialog.setCanceledOnTouchOutside(false);
        errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
        tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
        confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
        cancle = (Button) errordialog.findViewById(R.id.tishi_close);
        cancle.setText("点击前往关注");
        confirm.setText("关闭");
        errorcontent.setText(content);
        tishititle.setText(title);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errordialog.cancel();

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errordialog.cancel();

                // The check also creates wxApi, so it must run before openWXApp; the && order
                // guarantees that.
                if (isWXAppInstalledAndSupported()) {
                    wxApi.openWXApp();
                }
            }
        });

        errordialog.show();
    }
    /**
     * Creates a fresh WeChat API handle each call and reports whether the app is installed and
     * supports the API, showing a toast when it is not.
     */
    private boolean isWXAppInstalledAndSupported() {
        wxApi = WXAPIFactory.createWXAPI(HistoricalBillActivity.this, "YOUR_WECHAT_APP_ID", false);
        boolean sIsAvailable = wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
        if (!sIsAvailable) {
            ToastManager.getInstance().show(HistoricalBillActivity.this, "请先安装微信客户端", Toast.LENGTH_SHORT);
        }
        return sIsAvailable;
    }
    /**
     * Builds the bind page URL from the base URL, the bind path and the stored user id, then
     * shares it through ShareManager with a fixed title and text.
     */
    private void toWeChatScan() {
        String url = Constants.url + Constants.web_wechat_login_bind + user_id;

        ShareManager.getManager().share(HistoricalBillActivity.this,
                "绑定示例微信，即可领取首次充值红包和订单发至微信的资格！", "点击绑定微信", Constants.weChatUrl, url);
    }
    /**
     * Orders invoices newest first by start time; it is a raw Comparator, so any non-InvoiceInfo
     * element fails the cast.
     */
    class CalendarComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            InvoiceInfo infos1 = (InvoiceInfo) o1;
            InvoiceInfo infos2 = (InvoiceInfo) o2;

            // The arguments are reversed to sort in descending order. A plain string comparison
            // works because fixed-width yyyyMMddHHmmss text sorts in the same order as time.
            return infos2.getBillCycleInfo().getStartTime().compareTo(infos1.getBillCycleInfo().getStartTime());
        }
    }
}
