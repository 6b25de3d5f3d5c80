/*
 * Builds a shopping page with three sections inside a pull-to-refresh layout: a horizontal brand
 * list, a grid of top goods led by one header cell, and a recommend list that does not scroll on
 * its own. The root view is inflated once and cached, and its sizes all derive from the screen
 * width. A refresh checks the network, then initData sends three requests. Each request's success
 * or error handler sets its own flag, and the refresh spinner stops only once all three flags are
 * set. Replies replace the stored data, and setBrand, setTop5Goods and setRecommend rebind the
 * matching views from it.
 */
package com.telvidor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.adapter.BrandAdapter;
import com.telvidor.adapter.HotMailRecommendAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.BrandInfo;
import com.telvidor.bean.HotMailRecommendInfo;
import com.telvidor.bean.HotMailTop5Info;
import com.telvidor.customview.MyGridView;
import com.telvidor.opencard.BrandActivityNew;
import com.telvidor.opencard.BrandListActivity;
import com.telvidor.opencard.CommodityDetailsActivity;
import com.telvidor.opencard.HotmailPersonalCenterActivity;
import com.telvidor.opencard.R;
import com.telvidor.protocol.GsonRequest;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.HashMap;

/**
 * Serves as its own listener for brand item clicks, pull-to-refresh and the two header buttons, so
 * these callbacks all read the same fields.
 */
public class FragmentHotBoomMailNew extends Fragment implements BrandAdapter.OnItemClickListener, OnRefreshListener,View.OnClickListener {
    private BrandInfo mBrandData;

    BrandAdapter brandAdapter;

    HotMailTop5Info mTop5info;

    RecyclerView rcBrand;

    MyGridView gvTopGoods;

    RecyclerView rcRecommend;

    HotMailRecommendInfo mRecommendInfo;

    ImageView iv_hotbg,toBrandList,toPersonalCenter;

    FrameLayout fl_hot;

    TextView tv_cartNum;

    /**
     * Completion flags for the brand, top-5 and recommend requests. A value of 0 means pending,
     * and 1 means the call finished, whether it succeeded or failed. initData resets them on every
     * refresh.
     */
    int flag1;
    int flag2;
    int flag3;

    /**
     * Screen width in pixels, read when the view is first inflated; every computed size in the
     * layout scales from it.
     */
    int widthpixels;
    private View mView;
    SwipeToLoadLayout swipeToLoadLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only on the first call, so later calls return the same view with its
        // adapters and data intact.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_hotboom_mail_new, null);
            DisplayMetrics display = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
            // Must be set before initView1, which sizes its views from this width.
            widthpixels = display.widthPixels;
            initView1(mView);

        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }


    @Override
    public void onRefresh() {
        // A nonzero result is treated as "network available"; otherwise both indicators are
        // cleared so the spinner does not stay on with no request running.
        if (CommonUtils.isNetworkAvailable(getActivity()) != 0) {
            initData();
        } else {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void initView1(View view) {
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);

        iv_hotbg = (ImageView) view.findViewById(R.id.iv_hotbg);
        fl_hot = (FrameLayout) view.findViewById(R.id.fl_hotmail);
        ViewGroup.LayoutParams layoutParams = fl_hot.getLayoutParams();
        layoutParams.width = widthpixels;
        // The frame is as wide as the screen and 1.5 times as tall; for a 1080 px width it becomes
        // 1080 by 1620, while the background image below is 1080 by 1080.
        layoutParams.height = (int) (widthpixels *1.5);
        fl_hot.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = iv_hotbg.getLayoutParams();
        layoutParams1.width = widthpixels;
        layoutParams1.height = widthpixels;
        iv_hotbg.setLayoutParams(layoutParams1);

        tv_cartNum = (TextView) view.findViewById(R.id.tv_cartNum);

        toBrandList = (ImageView) view.findViewById(R.id.toBrand);
        toPersonalCenter = (ImageView) view.findViewById(R.id.toPersonalCenter);

        toPersonalCenter.setOnClickListener(this);
        toBrandList.setOnClickListener(this);

        gvTopGoods = (MyGridView) view.findViewById(R.id.gv_top_brand);
        ViewGroup.LayoutParams layoutParams2 = gvTopGoods.getLayoutParams();
        // The grid is 0.7 of the screen width tall, so 756 px at a 1080 px width; the cell height
        // in Top5GoodsAdapter.getView splits this into two rows.
        layoutParams2.height = (int) (widthpixels * 0.7);
        gvTopGoods.setLayoutParams(layoutParams2);
        gvTopGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position 0 is the header cell, goods start at 1
                if (position>=1){
                    Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                    // The item is looked up in the current mTop5info at click time, and its id is
                    // sent as a string.
                    intent.putExtra("id", "" + mTop5info.getData().get(position - 1).getId());
                    startActivity(intent);
                }


            }
        });

        rcBrand = (RecyclerView) view.findViewById(R.id.rc_brand);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcBrand.setLayoutManager(manager);

        rcRecommend = (RecyclerView) view.findViewById(R.id.rc_recommend);
        // Overrides canScrollVertically to return false, so this list does not scroll vertically
        // by itself.
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcRecommend.setLayoutManager(manager2);
        // Shows the refresh indicator as soon as the view is set up.
        swipeToLoadLayout.setRefreshing(true);

    }

    private void initData() {
        // Clearing all three flags makes the spinner wait for the replies of this refresh, not
        // ones already received.
        flag1 = 0;
        flag2 = 0;
        flag3 = 0;

        GsonRequest<BrandInfo> gsonRequest = new GsonRequest<BrandInfo>(Request.Method.GET,
                Constants.get_brandfos,
                BrandInfo.class, new Response.Listener<BrandInfo>() {
            @Override
            public void onResponse(BrandInfo response) {
                // A null or empty brand reply keeps the previous mBrandData and adapter, but it
                // still counts as finished.
                if (response != null && response.getData() != null && response.getData().size() > 0) {

                    mBrandData = response;
                    // Dropping the adapter makes setBrand build a new one around the new list
                    // instead of notifying the old one.
                    brandAdapter = null;
                    setBrand();
                }
                flag1 = 1;
                if (flag1 != 0 && flag2 != 0 && flag3 != 0) {

                    swipeToLoadLayout.setRefreshing(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                flag1 = 1;
                if (flag1 != 0 && flag2 != 0 && flag3 != 0) {

                    swipeToLoadLayout.setRefreshing(false);
                }

            }
        });
        HashMap<String, String> param = new HashMap<String, String>();
        // The user id comes from preferences under "uid"; "0" is sent when none is stored.
        param.put("user_id", SharedPreferencesUtils.getStringData(getActivity(), "uid", "0"));

        EvveNiaApplication.get().getEvveNiaApi().getHotMailTop5(param, new Response.Listener<HotMailTop5Info>() {
            @Override
            public void onResponse(final HotMailTop5Info response) {
                flag2 = 1;
                // The reply is stored even when null; setTop5Goods then leaves the grid as it was.
                mTop5info = response;
                setTop5Goods();
                if (flag1 != 0 && flag2 != 0 && flag3 != 0) {

                    swipeToLoadLayout.setRefreshing(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                flag2 = 1;
                if (flag1 != 0 && flag2 != 0 && flag3 != 0) {

                    swipeToLoadLayout.setRefreshing(false);
                }

            }
        });

        GsonRequest<HotMailRecommendInfo> gsonRecommendRequest = new GsonRequest<HotMailRecommendInfo>(Request.Method.GET, Constants.recommend_items_v2
                , HotMailRecommendInfo.class, new Response.Listener<HotMailRecommendInfo>() {
            @Override
            public void onResponse(HotMailRecommendInfo response) {
                flag3 = 1;
                mRecommendInfo = response;
                // Same as the brand reply: the adapter is cleared so setRecommend builds a new one
                // around the new reply object.
                recommendAdapter = null;
                setRecommend();
                if (flag1 != 0 && flag2 != 0 && flag3 != 0) {

                    swipeToLoadLayout.setRefreshing(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                flag3 = 1;
                if (flag1 != 0 && flag2 != 0 && flag3 != 0) {

                    swipeToLoadLayout.setRefreshing(false);
                }

            }
        });

        // Only the two GsonRequests are queued here; the top-5 call is made through
        // getEvveNiaApi.
        EvveNiaApplication.get().getRequestQueue().add(gsonRequest);
        EvveNiaApplication.get().getRequestQueue().add(gsonRecommendRequest);

    }

    private void setRecommend() {
        if (mRecommendInfo != null) {
            // The adapter keeps the reply object it was built with, so it is created for each reply.
            if (recommendAdapter == null) {
                // Also passes whichever brand data is held when the recommend reply arrives; the
                // three replies can come back in any order.
                recommendAdapter = new HotMailRecommendAdapter(getActivity(), mRecommendInfo, mBrandData);
                rcRecommend.setAdapter(recommendAdapter);
            } else {
                recommendAdapter.notifyDataSetChanged();
            }
        }
    }

    HotMailRecommendAdapter recommendAdapter;

    private void setBrand() {
        if (mBrandData != null) {
            if (brandAdapter == null) {
                brandAdapter = new BrandAdapter(mBrandData.getData(), getActivity(), 1);
                rcBrand.setAdapter(brandAdapter);
                brandAdapter.setOnItemClickListener(this);
            } else {
                brandAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setTop5Goods() {
        if (mTop5info != null) {
            // A new adapter is set on each reply; it reads mTop5info directly instead of taking a
            // copy.
            gvTopGoods.setAdapter(new Top5GoodsAdapter());
        }

    }

    @Override
    public void onItemClick(View view) {
        // The clicked child's adapter position is sent along with the whole brand data, so the
        // next screen can pick the matching brand.
        int position = rcBrand.getChildAdapterPosition(view);
        if (mBrandData != null) {
            Intent intent = new Intent(getActivity(), BrandActivityNew.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mBrandData", mBrandData);
            bundle.putInt("brandPosition", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toBrand:
                   // Opens the brand list only after the brand and top-5 calls have each finished
                   // since the last refresh; the recommend flag is not checked here.
                   if (flag1!=0&&flag2!=0){

                       Intent intent = new Intent(getActivity(), BrandListActivity.class);
                       startActivity(intent);
                   }

                break;
            case R.id.toPersonalCenter:
                Intent pIntent = new Intent(getActivity(), HotmailPersonalCenterActivity.class);
                startActivity(pIntent);

                break;
        }
    }

    class Top5GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell is counted for the header at position 0. For example, five goods give
            // six cells, and missing data gives none.
            return mTop5info != null && mTop5info.getData() != null ? mTop5info.getData().size() + 1 : 0;
        }

        @Override
        public Object getItem(int position) {
            // Position 0 is the header and maps to no item; position n maps to data item n-1.
            return mTop5info.getData() != null ? position >= 1 ?
                    mTop5info.getData().get(position - 1) : null : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TopBannerHolder topBannerHolder;

            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.hot_banner_item_new, null);
                topBannerHolder = new TopBannerHolder();
                topBannerHolder.toDetail = (TextView) convertView.findViewById(R.id.toDetail);
                topBannerHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image_banner);
                topBannerHolder.tv_brand = (TextView) convertView.findViewById(R.id.tv_banner_title);
                topBannerHolder.ll_item = (FrameLayout) convertView.findViewById(R.id.ll_item);
                topBannerHolder.iv_top5 = (ImageView) convertView.findViewById(R.id.iv_top5);
                // Height is (0.7·width − 3dp) / 2 and width is (width − 36dp) / 3, which gives two
                // rows and three columns. For example, at 1080 px with 3dp as 9 px and 36dp as 108
                // px, a cell is 324 by 373.
                int height = (int) ((widthpixels * 0.7-Tool.dp2px(getActivity(),3)) / 2);
         int i1 = (widthpixels - Tool.dp2px(getActivity(), 36)) / 3;
                ViewGroup.LayoutParams layoutParams = topBannerHolder.iv_top5.getLayoutParams();
                layoutParams.width=i1;
                layoutParams.height=height;
                topBannerHolder.iv_top5.setLayoutParams(layoutParams);
                // The size is applied only when a cell is first inflated; recycled views keep it.
                convertView.setLayoutParams(new AbsListView.LayoutParams(i1, height));

                convertView.setTag(topBannerHolder);
            } else {
                topBannerHolder = (TopBannerHolder) convertView.getTag();
            }

            // In a three-column, two-row grid, positions 0, 2, 3 and 5 are the corner cells and
            // get rounded-corner backgrounds. Position 0, the header, also shows the top-5 badge.
            switch (position){
                case 0:
                    topBannerHolder.ll_item.setBackgroundResource(R.drawable.bbg_left_top_corner);
                    topBannerHolder.iv_top5.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    topBannerHolder.ll_item.setBackgroundResource(R.drawable.bbg_right_top_corner);


                    break;
                case 3:
                    topBannerHolder.ll_item.setBackgroundResource(R.drawable.bbg_left_bottom_corner);

                    break;
                case 5:
                    topBannerHolder.ll_item.setBackgroundResource(R.drawable.bbg_rigth_bottom_corner);

                    break;
            }

            // The header cell gets an empty title and no image; goods cells use item position-1.
            topBannerHolder.tv_brand.setText(position >= 1 ?
                    mTop5info.getData().get(position - 1).getTitle() : "");
            if (position >= 1) {

                ImageLoader.getInstance().displayImage(mTop5info.getData().get(position - 1).getLogo_image()
                        , topBannerHolder.iv_image, CommonUtils.getOptions());
            }

            return convertView;
        }
    }

    /**
     * View references for one grid cell, stored in the cell's tag so recycled cells skip the
     * findViewById lookups.
     */
    class TopBannerHolder {
        TextView toDetail, tv_brand;
        ImageView iv_image,iv_top5;
        FrameLayout ll_item;
    }
}
