/*
 * Runs an auto-advancing banner pager whose pages are an optional topic banner followed by ad
 * images, with a row of dot ImageViews as the indicator. A Handler drives the loop: startRoll and
 * each return to the idle scroll state post MSG_UPDATE_IMAGE 3 s ahead, and dragging or touching a
 * page removes pending advances. onPageSelected highlights the matching dot and posts
 * MSG_PAGE_CHANGED so that rolling resumes from the page shown. status decides whether the topic
 * page exists and what it opens. setStatus, setData and setAdData must run before startRoll builds
 * the adapter.
 */
package com.telvidor.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvidor.bean.BannerAdInfos;
import com.telvidor.bean.BannerBean;
import com.telvidor.opencard.AdwardsDetailActivity;
import com.telvidor.opencard.DreamHomeActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.SubjectDetailActivity;
import com.telvidor.opencard.VoteSubjectListActivity;
import com.telvidor.opencard.WatchShopActivity;
import com.telvidor.tool.AccordionTransformer;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.List;

/**
 * 轮播条目<br>
 * <p/>
 * 1. 当触摸时, 停止播放轮播 <br>
 * 2. 当滚动页面的时候, 指示器对应变化 <br>
 * 3. 自动轮播, 相应时间之后可以切换页面
 */
public class RollViewPager extends ViewPager {

    // 消息常量
    protected static final int MSG_UPDATE_IMAGE = 1;
    /**
     * KEEP_SILENT removes pending advances, BREAK_SILENT schedules one after MSG_DELAY, and
     * PAGE_CHANGED carries the selected page in arg1.
     */
    protected static final int MSG_KEEP_SILENT = 2;
    protected static final int MSG_BREAK_SILENT = 3;
    protected static final int MSG_PAGE_CHANGED = 4;
    // 轮播间隔时间
    protected static final long MSG_DELAY = 3000;

    // 当前页面的索引
    private int currentPosition = 0;


    /**
     * Indicator dots. Their count is also the modulus for automatic advancing, so the list must be
     * non-empty before the first advance, because a modulus of zero would throw.
     */
    private List<ImageView> viewList;// 指示器图片的集合
    private onPageClick pageClick;
    private Context context;
    private List<String> titleList;// 图片标题集合
    /**
     * Last position reported by onPageSelected, exposed through getSelectedDot.
     */
    public int selectedDot;
    private BannerBean bannerBean;
    private BannerAdInfos adInfos;
    /**
     * 0 and 5 mean there is no topic page; 1 to 4 choose which activity the topic page opens.
     */
    private int status;
    private TextView top_news_title;
    private List<Integer> imgRes;
    private MyRollPagerAdapter myRollPagerAdapter;
    private BitmapUtils bitmapUtils;
    private DisplayImageOptions options;

    /**
     * Bound to the Looper of the thread that creates the view, which is also where setCurrentItem
     * then runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_UPDATE_IMAGE:
                    // 设置自增
                    currentPosition++;
                    // 切换页面
                    setCurrentItem(currentPosition % viewList.size());
                    break;
                case MSG_KEEP_SILENT:
                    // 保持轮播
                    handler.removeMessages(MSG_UPDATE_IMAGE);

                    break;
                case MSG_BREAK_SILENT:
                    // 继续轮播

                    handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                // Syncs currentPosition with the page shown, so after a manual swipe the next
                // advance starts from that page.
                case MSG_PAGE_CHANGED:
                    // 记录当前的页面位置
                    currentPosition = msg.arg1;

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Leaves viewList, pageClick and the image options unset, so only the three-argument
     * constructor supports startRoll and page clicks.
     */
    public RollViewPager(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Touch-down point, used to judge whether a later move is mostly horizontal.
     */
    private int downX;
    private int downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each move, if horizontal travel from the down point exceeds vertical travel (for
        // example 40 px vs 10 px), the pager keeps the gesture. Otherwise (10 vs 40, or a tie) the
        // parent may intercept. Every event still reaches ViewPager's own dispatch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 请求不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 水平方向移动
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                if (Math.abs(moveX - downX) > (Math.abs(moveY - downY))) {
                    // 请求不要拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    // 垂直方向
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // 请求可以拦截事件
                getParent().requestDisallowInterceptTouchEvent(false);

                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSelectedDot() {
        return selectedDot;
    }

    @Override
    protected void onDetachedFromWindow() {

        // Drops all pending messages so that no delayed advance calls setCurrentItem after the
        // view leaves the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();

    }

    /**
     * 构造方法<br>
     * 初始化布局, 界面设置, 事件监听.
     *
     * @param context
     * @param viewList
     * @param pageClick
     */
    public RollViewPager(Context context, List<ImageView> viewList, onPageClick pageClick) {
        super(context);
        // The accordion page transformer is applied only on SDK level 15 and above.
        if (CommonUtils.getAndroidSDKVersion() >= 15) {
            RollViewPager.this.setPageTransformer(true, new AccordionTransformer());
        }
        this.context = context;
        this.pageClick = pageClick;
        this.viewList = viewList;
        // Shared by every page load. The default home image is shown while loading, for an empty
        // URI and on failure; results are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.home_default_image)                // 在ImageView加载过程中显示图片
                        .showImageForEmptyUri(R.drawable.home_default_image)        // image连接地址为空时
                        .showImageOnFail(R.drawable.home_default_image)            // image加载失败
                        .cacheInMemory(true)                        // 加载图片时会在内存中加载缓存
                        .cacheOnDisc(true)                            // 会在磁盘中加载缓存
                        .bitmapConfig(Bitmap.Config.ARGB_8888)        // 图片的解码类型
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .build();
        bitmapUtils = new BitmapUtils(context);
        RollViewPager.this.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 更新指示器
                for (int i = 0; i < viewList.size(); i++) {
                    if (i == position) {
                        viewList.get(i).setImageResource(R.drawable.dot_foucs1);
                    } else {
                        viewList.get(i).setImageResource(R.drawable.dot_normal1);
                    }
                }
                selectedDot = position;
                // 发消息更新当前的索引
                handler.sendMessage(Message.obtain(handler, MSG_PAGE_CHANGED, position, 0));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // IDLE schedules the next advance after MSG_DELAY, DRAGGING cancels pending
                // advances, and SETTLING changes nothing.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:// 滚动停止
                        // 继续轮播
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:// 正在拖拽 --不能确定是自动滑动导致的还是手动滑动导致的
                        // 停止轮播
                        handler.sendEmptyMessage(MSG_KEEP_SILENT);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:// 自动动画完成 --滚动状态改变
                        break;

                    default:
                        break;
                }

            }
        });

    }

    /**
     * 填充标题列表数据<br>
     * 设置轮播条目的标题
     *
     * @param titleList
     */
    public void setTitleList(List<String> titleList, TextView top_news_title) {
        this.titleList = titleList;
        this.top_news_title = top_news_title;
        // Only the first title is shown here. A null or empty list leaves the text view unchanged.
        if (top_news_title != null && titleList != null && titleList.size() > 0) {
            top_news_title.setText(titleList.get(0));
        }
    }

    /**
     * 开始轮播
     */
    public void startRoll() {
        // The first call creates and attaches the adapter, which then reads status and adInfos;
        // later calls refresh it. Each call posts one more delayed advance.
        if (myRollPagerAdapter == null) {
            myRollPagerAdapter = new MyRollPagerAdapter();
            RollViewPager.this.setAdapter(myRollPagerAdapter);
        } else {
            myRollPagerAdapter.notifyDataSetChanged();
        }


        handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);

    }

    /**
     * ViewPager适配器
     */
    class MyRollPagerAdapter extends PagerAdapter {

        protected static final String tag = "MyRollPagerAdapter";

        @Override
        public int getCount() {
            // A topic page adds one slot at index 0. For example, 3 ads with status 2 give 4
            // pages, while status 5 gives 3. adInfos must already be set.
            return status != 5&&status!=0 ? adInfos.data.size() + 1 : adInfos.data.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(context, R.layout.viewpager_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);


            // Index 0 shows the topic image, found by status in bannerBean's map and prefixed with
            // Constants.url. With a topic page, ads start at index 1, so position 2 loads ad 1;
            // without one, position 2 loads ad 2.
            if (position == 0 && status != 5&&status!=0) {
                ImageLoader.getInstance().displayImage(Constants.url + bannerBean.getMap().get(status), imageView, options);
            } else {
                if (status != 5&&status!=0) {
                    if (adInfos != null && position < adInfos.data.size() + 1) {
                        ImageLoader.getInstance().displayImage(Constants.url + adInfos.data.get(position - 1).image_url, imageView, options);
                    }
                } else {
                    if (adInfos != null && position < adInfos.data.size()) {
                        ImageLoader.getInstance().displayImage(Constants.url + adInfos.data.get(position).image_url, imageView, options);
                    }
                }
            }
            container.addView(view);
            //摸到触屏事件，停止轮播。
            view.setOnTouchListener(new OnTouchListener() {
                private long downTime;
                private int downX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            handler.removeCallbacksAndMessages(null);
                            downTime = System.currentTimeMillis();
                            downX = (int) event.getX();
                            break;

                        case MotionEvent.ACTION_UP:
                            // 开始轮播
                            startRoll();

                            if (System.currentTimeMillis() - downTime < 500) {// 点击事件
                                if (downX == event.getX()) {
                                    Log.i(tag, "点击事件被触发");

                                    pageClick.onclick(position);
                                }
                            }

                            break;


                    }
                    return false;
                }
            });
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Normalizes the index so that 0 always means the topic page and ad i sits at
                    // pos i + 1. Without a topic page, position 0 becomes pos 1 and opens ad 0.
                    int pos = (status != 5&&status!=0) ? position : position+1;
                    if (pos == 0) {
                        // Status 1 and 2 open SubjectDetailActivity. Status 3 opens
                        // VoteSubjectListActivity with the banner image, and 4 opens the same
                        // activity with the result content as well. Other statuses do nothing
                        // here.
                        if (status == 1 || status == 2) {
                            Intent in4 = new Intent(context, SubjectDetailActivity.class);
                            in4.putExtra("status", status);
                            in4.putExtra("url", bannerBean.getUrl());
                            Log.i("url", bannerBean.getUrl());
                            Log.i("url", "in4");
                            in4.putExtra("share_icon", bannerBean.getShare_icon());
                            in4.putExtra("comment_Count", bannerBean.getComment_count());
                            context.startActivity(in4);
                        } else if (status == 3) {
                            Intent in5 = new Intent(context, VoteSubjectListActivity.class);
                            Log.i("in5", bannerBean.getUrl());
                            in5.putExtra("status", status);
                            in5.putExtra("url", bannerBean.getUrl());
                            in5.putExtra("share_icon", bannerBean.getShare_icon());
                            in5.putExtra("banner_url", bannerBean.getMap().get(status));
                            context.startActivity(in5);
                        }else if(status==4){
                            Intent in6 = new Intent(context, VoteSubjectListActivity.class);
                            Log.i("in6", bannerBean.getUrl());
                            in6.putExtra("status", status);
                            in6.putExtra("url", bannerBean.getUrl());
                            in6.putExtra("share_icon", bannerBean.getShare_icon());
                            in6.putExtra("result_url", bannerBean.getResult_content());
                            in6.putExtra("banner_url", bannerBean.getMap().get(status));
                            context.startActivity(in6);
                        }
                    } else if (pos<=adInfos.data.size()){
                        Intent in = new Intent(context, AdwardsDetailActivity.class);

                        Log.i("in<", adInfos.data.get(pos - 1).banner_detail_url);
                        in.putExtra("banner_detail_url", adInfos.data.get(pos - 1).banner_detail_url);
                        in.putExtra("title", adInfos.data.get(pos - 1).title);
                        in.putExtra("banner_id", adInfos.data.get(pos - 1).id);
                        in.putExtra("image_url", adInfos.data.get(pos - 1).image_url);
                        in.putExtra("type", adInfos.data.get(pos - 1).type);
                        in.putExtra("pre_image", adInfos.data.get(pos - 1).pre_image);
                        context.startActivity(in);
                    }else if (pos==adInfos.data.size()+1){
                        Intent in1 = new Intent(context, DreamHomeActivity.class);
                        context.startActivity(in1);
                    }else if (pos==adInfos.data.size()+2){
                        Intent in2 = new Intent(context, WatchShopActivity.class);
                        context.startActivity(in2);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added and returned as its key.
            container.removeView((View) object);
        }
    }

    /**
     * Receives the raw adapter position from a quick tap, not the normalized pos used by the image
     * click.
     */
    public interface onPageClick {
        public void onclick(int position);
    }

    /**
     * bannerBean supplies the topic page's image and targets. It must be set whenever status is
     * neither 0 nor 5.
     */
    public void setData(BannerBean bannerBean) {
        this.bannerBean = bannerBean;
    }
    /**
     * Ad list read by getCount and by each page, so it must be set before startRoll.
     */
    public void setAdData(BannerAdInfos adInfos) {
        this.adInfos=adInfos;
    }

    public void setImageResource(List<Integer> imgRes) {
        this.imgRes = imgRes;
    }

}
