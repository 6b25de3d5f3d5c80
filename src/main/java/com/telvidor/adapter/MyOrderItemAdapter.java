/*
 * Lists a user's orders in a RecyclerView and turns each order's status code into a status label,
 * action buttons and click targets. onBindViewHolder reads one MyOrder and makes the row open the
 * detail screen. It then picks a branch by status: payment, a shipping-reminder dialog, logistics
 * or receipt confirmation, review, or a closed state. Confirming receipt posts to the server
 * through Volley and removes the row on success, while contacting the merchant opens a
 * customer-service popup whose buttons are handled by the adapter's own onClick through the shared
 * mPopup field. The holder hides its check icon unless the adapter was built with pos 1.
 */
package com.telvidor.adapter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.MyOrder;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.GoodsCommentActivity;
import com.telvidor.opencard.HaiTaoPayActivityNew;
import com.telvidor.opencard.HotmailExpressActivity;
import com.telvidor.opencard.MyOrderActivity;
import com.telvidor.opencard.MyOrderDetailsActivity;
import com.telvidor.opencard.R;
import com.telvidor.protocol.GsonRequest;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SelectPhoneDialogUtil;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;

public class MyOrderItemAdapter extends RecyclerView.Adapter<MyOrderItemAdapter.MyOrderHolder> implements View.OnClickListener {

    private final List<MyOrder> mDatas;
    private Context mContext;
    private DisplayImageOptions options;
    /**
     * Page position handed to every holder; only the value 1 keeps the check icon visible.
     */
    private int mPos;
    /**
     * Host activity, used for the popup's anchor window, the clipboard service and the phone
     * dialog.
     */
    MyOrderActivity mActivity;
    Dialog hopeDialog;
    TextView tvFinish;
    OnConfirm mOnConfirm;

    public MyOrderItemAdapter(List<MyOrder> mDatas, MyOrderActivity mActivity, Context mContext, int pos) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.mPos = pos;
        this.mActivity = mActivity;
        // One options object serves every image load in this adapter, so all rows share the same
        // placeholder and caching rules.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.home_default_image)          // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.home_default_image)  // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.home_default_image)       // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内从中
                .cacheOnDisc(true)                         // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.ARGB_8888) // 设置图片的解码类型
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)//控制图片的缩放类型
                .build();
    }

    @Override
    public MyOrderHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_item_layout, viewGroup, false);
        MyOrderHolder myOrderHolder = new MyOrderHolder(view, mPos);
        return myOrderHolder;
    }

    @Override
    public void onBindViewHolder(MyOrderHolder holder, final int position) {
        // Rows are never recycled. Each status branch below sets only some texts, visibilities and
        // listeners, so a fresh holder per position keeps one order's hidden buttons or handlers
        // from appearing on another order's row.
        holder.setIsRecyclable(false);
        final MyOrder info = mDatas.get(position);
        holder.mOrderItemTitle.setText(info.getItem_title());
        holder.tv_single_pirce.setText(info.getItem_data().getPrice());
        // tvTitle and mOrderItemTitle both show the item title.
        holder.tvTitle.setText(mDatas.get(position).getItem_title());

        // The count is prefixed with " x ", e.g. 2 becomes " x 2".
        holder.mOrderNum.setText(" x " + info.getCount());
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyOrderDetailsActivity.class);
                Bundle b = new Bundle();
                // The list is read again at click time, so the position must still be valid then.
                // The order is passed as a Serializable under "data", the same key the payment and
                // logistics screens receive.
                b.putSerializable("data", mDatas.get(position));
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });

        ImageLoader.getInstance().displayImage(info.getBrand_image(), holder.ivBrand, options);
        holder.tvBrand.setText(info.getBrand_name());  // 品牌

        // The item image path is appended to Constants.url, while the brand image URL above is
        // used as given.
        ImageLoader.getInstance().displayImage(Constants.url + info.getItem_image(), holder.mOrderItemIcon, options);

        // Default action for the left button. Status "3" below replaces this listener with the
        // logistics screen, so this one must be set before the status branches.
        holder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKefuPopup();
            }
        });

        // 待付款
        if ("1".equals(info.getOrder_status())) {
            holder.mOrderStatus.setText("待付款");
            holder.tvLeft.setText("联系商家");
            holder.mCommit.setVisibility(View.VISIBLE);
            holder.mCommit.setText("付款");
            holder.mCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HaiTaoPayActivityNew.class);
                    Bundle b = new Bundle();
                    b.putSerializable("data", info);
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                }
            });
        }
        // 待发货
        else if ("2".equals(info.getOrder_status())) {
            // For status "2" both buttons are hidden, so the text and listener set below take
            // effect only if something shows the buttons again.
            holder.tvLeft.setVisibility( View.GONE);
            holder.mCommit.setVisibility( View.GONE);

            holder.mOrderStatus.setText("待发货");
            holder.tvLeft.setText("联系商家");
            holder.mCommit.setText("催发货");
            holder.mCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog();
                }
            });
        }

        // 已发货
        else if ("3".equals(info.getOrder_status())) {
            // tvSJ takes over the contact action here because tvLeft becomes the logistics button
            // in this state.
            holder.tvSJ.setText("联系商家");
            holder.tvSJ.setVisibility( View.VISIBLE );

            holder.mOrderStatus.setText("已发货");
            holder.tvLeft.setText( "查看物流" );
            holder.mCommit.setText("确认收货");
            holder.tvSJ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKefuPopup();
                }
            });
            holder.mCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the id as a string together with the bind-time position, which
                    // shouhuo uses to drop this row once the server confirms.
                    shouhuo( info.getId()+"" , position);
                }
            });
            holder.tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HotmailExpressActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("data", info);
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                }
            });
        }
        // 待评价
        else if ("4".equals(info.getOrder_status())) {
            holder.tvLeft.setText("联系商家");
            holder.mOrderStatus.setText("待评价");
            holder.mCommit.setText("发表评价");
            holder.mCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentOrderComment = new Intent();
                    intentOrderComment.setClass(mContext, GoodsCommentActivity.class);
                    // The order id is sent as a string, and the image path is passed without the
                    // Constants.url prefix.
                    intentOrderComment.putExtra("order_id", info.getId() + "");
                    intentOrderComment.putExtra("image_url", info.getItem_image());
                    mContext.startActivity(intentOrderComment);
                }
            });

        }
        // 已过期
        else if ("5".equals(info.getOrder_status())) {
            // Statuses "5", "6" and "7" are closed states: they hide llTimeOut and attach no
            // listener to the commit button.
            holder.mCommit.setText("已过期");
            holder.mOrderStatus.setText("已过期");
            holder.llTimeOut.setVisibility( View.GONE);
        } else if ("6".equals(info.getOrder_status())) {
            holder.mOrderStatus.setText("已退单");
            holder.mCommit.setText("已退单");
            holder.llTimeOut.setVisibility( View.GONE);
        } else if ("7".equals(info.getOrder_status())) {
            holder.mOrderStatus.setText("已完成");
            holder.llTimeOut.setVisibility( View.GONE);
            holder.llTimeOut.setVisibility( View.GONE);
        }


    }

    // 海淘确认收货
    private void shouhuo( String   order_id , final int position ){
        // Shows a loading indicator, then posts the order id and the stored "uid" preference to
        // Constants.haitao_shouhuo. The indicator is dismissed on both the response and the error
        // path.
        ProgressBarMannager.getInstance().showLoading( mContext );
        HashMap map = new HashMap();
        map.put("order_id",order_id);
        map.put("user_id", SharedPreferencesUtils.getStringData(mContext,"uid",""));
        GsonRequest<BaseBean> gsonRequest = new GsonRequest<>(
                GsonRequest.Method.POST, map, Constants.haitao_shouhuo, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // Only the exact string "true" counts as success; any other result leaves the list
                // unchanged.
                if( response.result.equals("true")){
                    mDatas.remove( position );
                    // A full refresh rebinds every row, so listeners that captured old positions
                    // are replaced by ones using the shifted positions.
                    notifyDataSetChanged();
                }
                ProgressBarMannager.getInstance().dismissLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
        // The request runs asynchronously on the app-wide Volley queue, and its listeners run on
        // the main thread when it completes.
        EvveNiaApplication.get().getRequestQueue().add(gsonRequest);
    }

    /**
     * Most recent popup. The del handler in onClick dismisses whatever this field points to, and
     * each showKefuPopup call replaces it.
     */
    PopupWindow mPopup;
    private ImageView iv_qrcode;
    private ImageView kefu;
    private ImageView del;

    private void showKefuPopup() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.kefu_popup, null);
        // A new popup is built on every call rather than reused.
        mPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CommonUtils.addScreenBg( mPopup , mActivity );
        // The transparent background together with focus lets the popup take the back key and
        // outside touches to close.
        mPopup.setBackgroundDrawable(new ColorDrawable( Color.TRANSPARENT ));
        mPopup.setFocusable(true);
        iv_qrcode = (ImageView) popupView.findViewById(R.id.iv_qrcode);
        kefu = (ImageView) popupView.findViewById(R.id.kefu);
        del = (ImageView) popupView.findViewById(R.id.del);
        // The adapter itself handles these two clicks; see onClick.
        kefu.setOnClickListener(this);
        del.setOnClickListener(this);
        iv_qrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager= (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies a fixed plain-text value, then reads the clipboard back and shows a toast
                // only if it now holds that same text.
                ClipData clip = ClipData.newPlainText("Label","example_id");
                clipboardManager.setPrimaryClip(clip);
                if(clipboardManager.getText().toString().equals("example_id")){
                    ToastManager.getInstance().show( mActivity , "拷贝成功",Toast.LENGTH_SHORT);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // Centered over the activity's whole window, not over the tapped row.
        mPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    private void dialog(){
        // Each call creates a new dialog, so hopeDialog and tvFinish always refer to the latest
        // one. Tapping tvFinish or touching outside closes it.
        hopeDialog = new Dialog(mContext,R.style.keyintent_dialog);
        hopeDialog.setContentView(R.layout.cuihuo_dialog);
        hopeDialog.setCanceledOnTouchOutside(true);
        tvFinish = (TextView)hopeDialog.findViewById(R.id.tvFinish);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hopeDialog.dismiss();
            }
        });
        hopeDialog.show();
    }


    public interface OnConfirm {
        void confirm();
    }

    public void setmOnConfirm(OnConfirm mOnConfirm) {
        this.mOnConfirm = mOnConfirm;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // Serves only the popup's del and kefu buttons; any other id is ignored.
        switch (v.getId()) {
            case R.id.del:
                mPopup.dismiss();
                break;
            case R.id.kefu:
                // Hands a fixed string to the shared phone-chooser dialog.
                SelectPhoneDialogUtil.getInstance(mActivity).showPhoneDialog("00000,900000000");
                break;
            default:
                break;
        }
    }

    /**
     * Looks up each row view once, at creation, by id; pos is the adapter's page position.
     */
    class MyOrderHolder extends RecyclerView.ViewHolder{

        private Button mCommit;
        private TextView mOrderItemTitle;
        private TextView mOrderStatus;
        private TextView tv_single_pirce;
        private TextView mOrderNum;
        private ImageView mOrderItemIcon;
        private Button tvLeft;
        LinearLayout ll_item;
        private TextView tvTitle;
        private ImageView ivCheck;
        private ImageView ivBrand;
        private TextView tvBrand;

        LinearLayout llTimeOut;
        private Button tvSJ;

        public MyOrderHolder(View itemView, int pos) {
            super(itemView);
            mOrderItemTitle = ((TextView) itemView.findViewById(R.id.tv_order_itemtitle));
            mOrderStatus = ((TextView) itemView.findViewById(R.id.tv_order_status));
            tv_single_pirce = ((TextView) itemView.findViewById(R.id.tv_single_pirce));
            mOrderNum = ((TextView) itemView.findViewById(R.id.tv_order_itemnum));
            mOrderItemIcon = ((ImageView) itemView.findViewById(R.id.iv_order_itemicon));
            mCommit = ((Button) itemView.findViewById(R.id.bt_commit));
            tvLeft = itemView.findViewById( R.id.tvLeft );
            ll_item = itemView.findViewById( R.id.ll_item );
            tvTitle = itemView.findViewById( R.id.tvTitle );
            ivCheck = itemView.findViewById( R.id.ivCheck );
            ivBrand = itemView.findViewById(R.id.iv_brand);
            tvBrand = itemView.findViewById(R.id.tv_brandname);
            llTimeOut =  itemView.findViewById( R.id.llTimeOut );
            tvSJ =  itemView.findViewById( R.id.tvSJ );
            // For example, an adapter made with pos 0 or 2 hides ivCheck in every row, and only
            // pos 1 shows it.
            if (pos != 1) {
                ivCheck.setVisibility(View.GONE);
            }
        }
    }
}
