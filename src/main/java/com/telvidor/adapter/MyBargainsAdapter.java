/*
 * Lists the user's bargain items. Each row shows the title, the amount already cut, the remaining
 * amount in red and the image, plus either a live countdown to the end time or an ended state.
 * Rows are cached per position in lmap instead of through convertView, so each position keeps its
 * own view, holder and timer across scrolls. The button reopens the bargain page for a running
 * item. For an ended item, it fetches the product detail and moves to order submission or login,
 * storing the detail in static Constants fields.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.aitao.BargainActivity;
import com.telvidor.aitao.BargainSubmitOrderActivity;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.MyBargainInfo;
import com.telvidor.bean.ProductDetailInfo;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.TimerTextView;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 我的砍价内容的适配器
 */

public class MyBargainsAdapter extends BaseAdapter {
    private List<MyBargainInfo.DataBean> mList;
    private Context mContext;
    /**
     * Maps a position to the view first built for it. Entries are never removed, so every row
     * built stays in memory and is rebound at the same position later.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    public MyBargainsAdapter(List<MyBargainInfo.DataBean> mlist, Context context) {
        mList = mlist;
        mContext = context;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {


        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyBargainInfo.DataBean info = mList.get(position);
       final Holder holder;
        View view;
        // convertView is ignored. A position gets a freshly inflated view once, and the same view
        // comes back from lmap on every later call.
        if (lmap.get(position) == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_bargain, null);
            holder = new Holder();
            holder.ivImage = (ImageView) view.findViewById(R.id.iv_image);
            holder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            holder.tvTime = (TimerTextView) view.findViewById(R.id.tv_time);
            holder.tvBuy = (TextView) view.findViewById(R.id.tvBuy);
            holder.tvCut = (TextView) view.findViewById(R.id.tvCut);
            holder.tvRemain = (TextView) view.findViewById(R.id.tvRemain);
            holder.tvEnd = (TextView) view.findViewById(R.id.tv_end);
            view.setTag(holder);
            lmap.put(position, view);
        }else {
            view = lmap.get(position);
            holder= (Holder) view.getTag();
        }

        holder.tvTitle.setText(info.getItem_title());
        holder.tvCut.setText(info.getCut_price());
        // Html.fromHtml renders the font tag, so only the remaining amount and its euro sign
        // appear in red.
        String content = "剩余: <font color=\"#EF191B\">" + info.getNeed_cut_price() + "€ </font>转发邀请朋友一起砍。";
        holder.tvRemain.setText(Html.fromHtml(content));
        ImageLoader.getInstance().displayImage(info.getItem_image(), holder.ivImage, CommonUtils.getOptions());

        // An item flagged as ended skips the time check and goes straight to the restart label.
        if (info.isIs_end()){
            holder.tvBuy.setText("重砍一次");
            holder.tvTime.setVisibility(View.GONE);
            holder.tvEnd.setText("已结束");
        }else {
            try {
                // 要转换的时区
                TimeZone inputTimeZone = TimeZone.getTimeZone("Europe/Madrid");
                // Now is formatted and parsed back in the device's default zone to drop
                // milliseconds. The same format is then switched to Europe/Madrid, so end_time is
                // read as Madrid wall-clock time. dec is the gap in whole seconds.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                //先格式化为字符串再解析回Date，去掉毫秒部分
                String dateString = inputFormat.format(new Date());
                Date now = inputFormat.parse(dateString);

                // 时区转换
                inputFormat.setTimeZone(inputTimeZone);
                Date endTime = inputFormat.parse(info.getEnd_time(), new ParsePosition(0));
                long dec = (endTime.getTime() - now.getTime()) / 1000;
                if (dec>0) {
                    // Seconds are split into hours, minutes and seconds; for example, a dec of
                    // 3725 gives {1, 2, 5}.
                    long[] times = {dec / 3600, dec % 3600 / 60, dec % 3600 % 60};
                    holder.tvTime.setTimes(times);
                    // The isStart flag on the bean limits beginRun to once per item, even though
                    // getView runs on every scroll. The times above are still refreshed on each
                    // bind.
                    if (
                            !mList.get(position).isStart()) {
                        holder.tvTime.beginRun();
                        mList.get(position).setStart(true);
                    }
                    holder.tvBuy.setText("继续砍价");
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvEnd.setText("后结束");
                    // When the timer reports a reset, the row switches to the ended state in
                    // place. That also makes the button text match the check in onClick.
                    holder.tvTime.setItemReset(new TimerTextView.ItemReset() {
                        @Override
                        public void IsReset() {
                            holder.tvTime.setVisibility(View.GONE);
                            holder.tvBuy.setText("重砍一次");
                            holder.tvEnd.setText("已结束");
                        }
                    });
                    }else {
                    // A dec of zero or less means the end time has already passed.
                    holder.tvBuy.setText("重砍一次");
                    holder.tvTime.setVisibility(View.GONE);
                    holder.tvEnd.setText("已结束");
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ended is decided by the flag or by the button's current text, so a countdown
                // that ran out on screen also takes this path. The price is the remaining plus the
                // cut amount; for example, 30 + 20 = 50.
                if (info.isIs_end() || "重砍一次".equals(holder.tvBuy.getText().toString())) {
                    double price= Double.parseDouble(info.getNeed_cut_price())+ Double.parseDouble(info.getCut_price());
                    getProductDetail(info.getItem_id(),price);

                }else {
                    // A running bargain opens BargainActivity with the bargain record's id, not
                    // the item id.
                    Intent intent=new Intent(mContext, BargainActivity.class);
                    intent.putExtra("id",info.getId()+"");
                    mContext.startActivity(intent);
                }

            }
        });
        return view;
    }

    /**
     * Returns at once on a fast repeat click. Otherwise it shows the loader, returns when there
     * is no network, and fetches the product detail before ordering.
     */
    private void getProductDetail(final int product_id, final double price) {
        System.currentTimeMillis();
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        ProgressBarMannager.getInstance().showLoading(mContext);
        int networkStatus = CommonUtils.isNetworkAvailable(mContext);
        if (networkStatus == 0) {
            ProgressBarMannager.getInstance().dismissLoading();
            return;
        }
        EvveNiaApplication.get().getEvveNiaApi()
                .getProductDetailInfos(product_id + "", null, new Response.Listener<ProductDetailInfo>() {

                            @Override
                            public void onResponse(ProductDetailInfo ResultObj) {
                                ProgressBarMannager.getInstance().dismissLoading();
                                // Only a result of "true" proceeds. Any other result just hides
                                // the loader and shows no message.
                                if ("true".equals(ResultObj.result)) {
                                    // Detail fields go into shared static Constants fields,
                                    // replacing the values from any earlier call.
                                    Constants.product_detail = ResultObj;
                                    Constants.item_type = ResultObj.getData().item_type;
                                    Constants.seller_id = ResultObj.getData().seller_id;
                                    // shopnNumber is updated only when there is a first shop, so
                                    // an empty list leaves the previous value while shoplist is
                                    // still replaced.
                                    if (ResultObj.getData().shops == null || ResultObj.getData().shops.size() == 0) {
                                    } else {
                                        Constants.shopnNumber = ResultObj.getData().shops.get(0).getContract();
                                    }
                                    Constants.shoplist = ResultObj.getData().shops;
                                    if (CommonUtils.isLogin()) {
                                        Intent intent = new Intent(mContext, BargainSubmitOrderActivity.class);
                                        intent.putExtra("item_type", "18");
                                        intent.putExtra("id", product_id + "");
                                        // low_price is the current price minus the full bargain
                                        // amount; for example, a current price of "100" and a
                                        // price of 50 give "50.0".
                                        intent.putExtra("low_price", (Double.parseDouble(ResultObj.getData().curremt_price) - price) + "");
                                        Constants.tag = 0;
                                        mContext.startActivity(intent);

                                    } else {
                                        // Without a login, the user is sent to the login screen,
                                        // and this order is not resumed from here.
                                        Intent intent = new Intent(mContext, UserLoginActivity.class);
                                        mContext.startActivity(intent);
                                    }

                                }


                            }
                        }
                        , new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Any Volley error hides the loader and shows the service error
                                // toast.
                                ProgressBarMannager.getInstance().dismissLoading();
                                ToastManager.getInstance().show(mContext, mContext.getString(R.string.service_error), Toast.LENGTH_SHORT);
                            }
                        });

    }

    /**
     * Filled once per cached view in getView and kept as that view's tag, so the reset callback
     * and click listener reach the same widgets.
     */
    public class Holder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvCut;
        TextView tvBuy;
        TextView tvRemain;
        TextView tvEnd;
        TimerTextView tvTime;

    }
}
