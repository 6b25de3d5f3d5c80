/*
 * Shows a list of dynamic posts, each as a row with the author, the time, the text, a location,
 * like and comment counts, and the post's media. Each post goes to one of two row layouts: a
 * single photo or video preview, or a grid of images. getView first inflates or reuses a row by
 * its view type, then binds the post and sets click handlers. The delete, comment and content
 * clicks go to an OnDelClickListener that the owner supplies. A like click goes through commitUp,
 * which changes the shared list and redraws.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.AuditeDynamicInfo;
import com.telvidor.bean.BaseBean;
import com.telvidor.customview.CircleImageView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.R;
import com.telvidor.opencard.TradeShoeTribalActivity;
import com.telvidor.opencard.TribalInfoActivity;
import com.telvidor.opencard.TribalVideoActivity;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuditeDynamicAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, not copied; commitUp changes its entries in place,
     * so the caller sees those changes.
     */
    private List<AuditeDynamicInfo.DataBean> mList;
    private Context mContext;
    /**
     * TYPE1 and TYPE2 must stay 0 and 1, because getViewTypeCount returns 2 and ListView treats
     * each type as an index below that count.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    /**
     * Clicks call this without a null check, so it must be set through setmOnDelClickListener
     * before any row can be clicked.
     */
    OnDelClickListener mOnDelClickListener;
    /**
     * Holds the looked-up views of a tribal_dynamic_1 row, stored as the row's tag so a recycled
     * row skips findViewById.
     */
    private class Holder_1 {
        TextView tvContent;
        TextView tvTime;
        ImageView ivPhoto;
        Button delete;
        TextView tvName;
        TextView tv_city;
        TextView tvZanNumber;
        LinearLayout llContent;
        LinearLayout llZan;
        LinearLayout ll_comment;
        ImageView ib_show_comment;
        ImageView ivVideo;
        TextView tv_comment_number;
        CircleImageView iv_userHead;
        /**
         * Set to the post each time the row is bound; the thumbnail thread compares against it so
         * that a recycled row never shows an older post's frame.
         */
        AuditeDynamicInfo.DataBean boundBean;
    }

    /**
     * Holds the looked-up views of a tribal_dynamic_2 row. It has no boundBean field, because its
     * images are loaded through the grid's own adapter rather than a background thread.
     */
    private class Holder_2 {
        TextView tvContent;
        TextView tvTime;
        GridView gvImage;
        Button delete;
        TextView tvName;
        TextView tv_city;
        TextView tvZanNumber;
        LinearLayout llContent;
        LinearLayout llZan;
        LinearLayout ll_comment;
        ImageView ib_show_comment;
        TextView tv_comment_number;
        CircleImageView iv_userHead;
    }

    public AuditeDynamicAdapter(List<AuditeDynamicInfo.DataBean> list, Context context) {
        mList = list;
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

    /**
     * Must match the number of distinct values getItemViewType returns for rows in the list, so
     * ListView keeps separate recycle pools for the two layouts.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Picks the layout from the post's media. For example, a "video" post or a post with 0 or 1
     * images is TYPE1, a post with 4 images is TYPE2, and a post with 12 images returns -1.
     */
    @Override
    public int getItemViewType(int position) {
        // The "video" test short-circuits, so getImages() is not consulted for video posts.
        if (mList.get(position).getDynamic_type().equals("video") || mList.get(position).getImages().size() == 1 || mList.get(position).getImages().size() == 0) {
            return TYPE1;
        }
        if (mList.get(position).getImages().size() > 1 && mList.get(position).getImages().size() <= 9) {
            return TYPE2;
        }
        // A -1 type falls into the default branch of both switches in getView, which return
        // convertView unbound.
        return -1;
    }

    /**
     * Works in two passes over the same type: the first switch gets a view and its holder, and the
     * second fills that holder from the post at this position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        Holder_1 holder1 = null;
        Holder_2 holder2 = null;
        final AuditeDynamicInfo.DataBean bean = mList.get(position);
        View view;
        switch (type) {
            case TYPE1:
                if (convertView == null) {
                    holder1 = new Holder_1();
                    view = View.inflate(mContext, R.layout.tribal_dynamic_1, null);
                    //初始化内容部分
                    holder1.iv_userHead = (CircleImageView) view.findViewById(R.id.iv_userHead);
                    holder1.ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
                    holder1.delete = (Button) view.findViewById(R.id.btn_delete);
                    // 初始化头部
                    holder1.tvTime = (TextView) view.findViewById(R.id.tvTime);
                    holder1.tvName = (TextView) view.findViewById(R.id.tvName);
                    holder1.tvContent = (TextView) view.findViewById(R.id.tvContent);
                    holder1.ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
                    holder1.llZan = (LinearLayout) view.findViewById(R.id.llZan);
                    holder1.tv_city = (TextView) view.findViewById(R.id.tv_city);
                    holder1.tv_comment_number = (TextView) view.findViewById(R.id.tv_comment_number);
                    holder1.tvZanNumber = (TextView) view.findViewById(R.id.tvZanNumber);
                    holder1.ib_show_comment = (ImageView) view.findViewById(R.id.ib_show_comment);
                    holder1.llContent = (LinearLayout) view.findViewById(R.id.llContent);
                    holder1.ivVideo = (ImageView) view.findViewById(R.id.ivVideo);
                    // The holder is saved as the tag so the else branch below can recover it when
                    // ListView passes this row back as convertView.
                    view.setTag(holder1);
                } else {
                    view = convertView;
                    // The cast is safe only because ListView hands back a convertView of the same
                    // view type as the position.
                    holder1 = (Holder_1) view.getTag();
                }
                break;
            case TYPE2:
                if (convertView == null) {
                    holder2 = new Holder_2();
                    view = View.inflate(mContext, R.layout.tribal_dynamic_2, null);
                    //初始化内容部分
                    holder2.iv_userHead = (CircleImageView) view.findViewById(R.id.iv_userHead);
                    holder2.gvImage = (GridView) view.findViewById(R.id.gvImage);
                    holder2.delete = (Button) view.findViewById(R.id.btn_delete);
                    // 初始化头部
                    holder2.tvTime = (TextView) view.findViewById(R.id.tvTime);
                    holder2.tvName = (TextView) view.findViewById(R.id.tvName);
                    holder2.tvContent = (TextView) view.findViewById(R.id.tvContent);
                    holder2.gvImage = (GridView) view.findViewById(R.id.gvImage);
                    // Grid spacing is set once at inflation, converting 8dp to pixels for the
                    // current screen density.
                    holder2.gvImage.setHorizontalSpacing(Tool.dp2px(mContext, 8));
                    holder2.gvImage.setVerticalSpacing(Tool.dp2px(mContext, 8));
                    holder2.ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
                    holder2.llZan = (LinearLayout) view.findViewById(R.id.llZan);
                    holder2.tv_city = (TextView) view.findViewById(R.id.tv_city);
                    holder2.tv_comment_number = (TextView) view.findViewById(R.id.tv_comment_number);
                    holder2.tvZanNumber = (TextView) view.findViewById(R.id.tvZanNumber);
                    holder2.ib_show_comment = (ImageView) view.findViewById(R.id.ib_show_comment);
                    holder2.llContent = (LinearLayout) view.findViewById(R.id.llContent);
                    view.setTag(holder2);
                } else {
                    view = convertView;
                    holder2 = (Holder_2) view.getTag();
                }
                break;
            default:
                view = convertView;
                break;
        }

        // Exactly one of holder1 or holder2 is non-null here, matching type.
        switch (type) {
            case TYPE1:
                // Must be set before the thumbnail thread starts, so its later check can tell
                // whether the row still shows this post.
                holder1.boundBean = bean;
                holder1.tvName.setText(bean.getUser_name());
                holder1.tvTime.setText(bean.getTime());
                // Text longer than 50 characters is cut to its first 50, and a blue "view full
                // text" link is appended as HTML. For example, 80 characters become 50 characters
                // plus the link, while exactly 50 are shown as they are.
                if (bean.getContent().length() > 50) {
                    String contentStr = bean.getContent().substring(0, 50) + " <font color=\"#659CF0\">查看全文</font>";
                    holder1.tvContent.setText(Html.fromHtml(contentStr));
                } else {
                    holder1.tvContent.setText(bean.getContent());
                }
                // The video path shows ivVideo over ivPhoto. With several entries, ivPhoto shows a
                // cover image; with one entry, it shows a thumbnail taken from the video.
                if (bean.getDynamic_type().equals("video") && bean.getVideos() != null) {
                    final List<String> videos = bean.getVideos();
                    if (videos.size() > 1) {
                        holder1.ivPhoto.setVisibility(View.VISIBLE);
                        holder1.ivVideo.setVisibility(View.VISIBLE);
                        // Each entry without ".mp4" is handed to ImageLoader for ivPhoto. A later
                        // request for the same view takes the place of an earlier one, so the last
                        // such entry is the one shown.
                        for (String string : videos) {
                            if (!string.contains(".mp4")) {
                                ImageLoader.getInstance().displayImage(string, holder1.ivPhoto, CommonUtils.getOptions());

                            }
                        }
                    } else if (videos.size() == 1) {//1个视频显示
                        holder1.ivPhoto.setVisibility(View.VISIBLE);
                        holder1.ivVideo.setVisibility(View.VISIBLE);
                        final Holder_1 finalHolder1 = holder1;
                        // A recycled row may still have an ImageLoader request or an old bitmap on
                        // ivPhoto, so both are cleared before the thumbnail is made.
                        ImageLoader.getInstance().cancelDisplayTask(holder1.ivPhoto);
                        holder1.ivPhoto.setImageDrawable(null);
                        // Making a thumbnail from a video is slow, so it runs on a new thread
                        // rather than the UI thread.
                        new Thread() {
                            @Override
                            public void run() {
                                // The thumbnail is requested at 218dp by 218dp, converted to
                                // pixels for this screen.
                                final Bitmap bitmap = CommonUtils.createVideoThumbnail(bean.getVideos().get(0), Tool.dp2px(mContext, 218), Tool.dp2px(mContext, 218));
                                // post() returns to the UI thread, since views may only be changed
                                // there.
                                finalHolder1.ivPhoto.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A row scrolled onto another post while the thread ran
                                        // has a different boundBean, so a late bitmap is dropped
                                        // instead of overwriting the newer post's preview.
                                        if (bitmap != null && finalHolder1.boundBean == bean) {
                                            Glide.with(mContext)
                                                    .load(bitmap)
                                                    .into(finalHolder1.ivPhoto);
                                        }
                                    }
                                });
                            }
                        }.start();

                    } else if (bean.getVideos().size() == 0) {
                        holder1.ivPhoto.setVisibility(View.GONE);
                        holder1.ivVideo.setVisibility(View.GONE);
                    }
                } else {
                    // An "images" post in this layout has 0 or 1 image, so the video overlay is
                    // hidden and the photo is either loaded or hidden.
                    if (bean.getDynamic_type().equals("images") && bean.getImages() != null) {
                        holder1.ivVideo.setVisibility(View.GONE);
                        if (bean.getImages().size() == 1) {
                            ImageLoader.getInstance().displayImage(bean.getImages().get(0), holder1.ivPhoto, CommonUtils.getOptions());
                            holder1.ivPhoto.setVisibility(View.VISIBLE);
                        } else if (bean.getImages().size() == 0) {
                            holder1.ivPhoto.setVisibility(View.GONE);
                        }
                    }
                }
                ImageLoader.getInstance().displayImage(bean.getUser_head_photo(), holder1.iv_userHead, CommonUtils.getOptions());
                // The counts are appended to "" so that setText gets a string; passing an int
                // would be read as a resource id.
                holder1.tvZanNumber.setText(bean.getUp_count() + "");
                holder1.tv_comment_number.setText(bean.getComment_count() + "");
                holder1.tv_city.setText(bean.getLocation());
                // zan4 marks a post the current user has already liked and zan3 one they have not;
                // commitUp flips this on success.
                if (bean.isUp()) {
                    holder1.ib_show_comment.setImageResource(R.drawable.zan4);
                } else {
                    holder1.ib_show_comment.setImageResource(R.drawable.zan3);
                }
                // Tapping the text, the comment area or the content block all report the post id
                // and author id through onDeleteClick.
                holder1.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.onDeleteClick("" + bean.getId(), bean.getUser_id() + "");
                    }
                });
                holder1.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.onDeleteClick(bean.getId() + "", bean.getUser_id() + "");

                    }
                });
                holder1.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mOnDelClickListener.onDeleteClick(bean.getId() + "", bean.getUser_id() + "");

                    }
                });
                // A like is sent only if the post is not yet liked and the user is logged in. A
                // logged-out user is sent to the login screen, and a repeat tap only shows an
                // already-liked toast.
                holder1.llZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!bean.isUp()) {
                            if (CommonUtils.isLogin()) {
                                // The position captured at bind time is passed on, so commitUp
                                // updates the entry that was shown in this row.
                                commitUp(bean.getId() + "", position);
                            } else {
                                Intent intent = new Intent(mContext, UserLoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        } else {
                            ToastManager.getInstance().show("您已经赞过啦", Toast.LENGTH_SHORT);
                        }
                    }
                });
                // For a video post this opens the player; for any other post it opens the image
                // viewer on the post's image list, starting at the first image.
                holder1.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (bean.getDynamic_type().equals("video")) {
                            Intent intent = new Intent(mContext, TribalVideoActivity.class);
                            List<String> list = bean.getVideos();
                            // The URL is the first entry if it contains ".mp4", otherwise the
                            // second. For example, ["cover.jpg","clip.mp4"] plays clip.mp4.
                            intent.putExtra("url", list.get(0).contains(".mp4") ? list.get(0) : list.get(1));
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, TradeShoeTribalActivity.class);
                            // putStringArrayListExtra needs an ArrayList, so the list returned by
                            // getImages() is cast to one.
                            intent.putStringArrayListExtra("lists", (ArrayList<String>) mList.get(position).getImages());
                            intent.putExtra("curPos", 0);
                            mContext.startActivity(intent);
                        }

                    }
                });
                holder1.iv_userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(mContext, TribalInfoActivity.class);
                        it.putExtra("userId", bean.getUser_id());
                        mContext.startActivity(it);
                    }
                });
                // Visibility is reset on each bind, because a recycled row keeps whatever state it
                // last had.
                holder1.delete.setVisibility(View.VISIBLE);
                holder1.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other handlers, this one also passes the row position, so the
                        // listener can tell which entry the row shows.
                        mOnDelClickListener.lookUser(bean.getId() + "", bean.getUser_id() + "", position);
                    }
                });
                break;
            case TYPE2:
                holder2.tvName.setText(bean.getUser_name());
                holder2.tvTime.setText(bean.getTime());
                if (bean.getContent().length() > 50) {
                    String contentStr = bean.getContent().substring(0, 50) + " <font color=\"#659CF0\">查看全文</font>";
                    holder2.tvContent.setText(Html.fromHtml(contentStr));
                } else {
                    holder2.tvContent.setText(bean.getContent());
                }
                ImageLoader.getInstance().displayImage(bean.getUser_head_photo(), holder2.iv_userHead, CommonUtils.getOptions());
                // A new TribalPhotoAdapter is built on each bind, so a recycled grid always shows
                // this post's images and never the previous post's.
                holder2.gvImage.setAdapter(new TribalPhotoAdapter(bean.getImages(), mContext, bean.getDynamic_type()));
                holder2.tvZanNumber.setText(bean.getUp_count() + "");
                holder2.tv_comment_number.setText(bean.getComment_count() + "");
                holder2.tv_city.setText(bean.getLocation());
                if (bean.isUp()) {
                    holder2.ib_show_comment.setImageResource(R.drawable.zan4);
                } else {
                    holder2.ib_show_comment.setImageResource(R.drawable.zan3);
                }
                holder2.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.onDeleteClick(bean.getId() + "", bean.getUser_id() + "");
                    }
                });
                holder2.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.onDeleteClick(bean.getId() + "", bean.getUser_id() + "");
                    }
                });
                holder2.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.onDeleteClick(bean.getId() + "", bean.getUser_id() + "");
                    }
                });
                holder2.llZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!bean.isUp()) {
                            if (CommonUtils.isLogin()) {
                                commitUp(bean.getId() + "", position);
                            } else {
                                Intent intent = new Intent(mContext, UserLoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        } else {
                            ToastManager.getInstance().show("您已经赞过啦", Toast.LENGTH_SHORT);
                        }
                    }
                });
                holder2.iv_userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(mContext, TribalInfoActivity.class);
                        it.putExtra("userId", bean.getUser_id());
                        mContext.startActivity(it);
                    }
                });
                holder2.delete.setVisibility(View.VISIBLE);
                // Same contract as the TYPE1 delete button: post id, author id and position go to
                // lookUser.
                holder2.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.lookUser(bean.getId() + "", bean.getUser_id() + "", position);
                    }
                });
                break;
            default:
                break;
        }

        return view;
    }

    /**
     * Sends a like for one post and, on success, updates the local entry so that the row redraws
     * without reloading the list.
     */
    private void commitUp(String id, final int pos) {
        // The loading indicator is dismissed in both the success and error callbacks, so it does
        // not stay on screen after either outcome.
        ProgressBarMannager.getInstance().showLoading(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("dynamic_id", id);
        map.put("user_id", CommonUtils.getUerID());
        LogUtils.e("===dynamic_id==" + id + "\n==user_id=====" + CommonUtils.getUerID());
        // The request runs through the application's API object with Volley-style callbacks, which
        // arrive after this method has returned.
        EvveNiaApplication.get().getEvveNiaApi().upTribal(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
                // The server's message is always shown as a toast, but the entry changes only when
                // result is the string "true".
                if (response.result.equals("true")) {
                    mList.get(pos).setUp(true);
                    mList.get(pos).setUp_count(mList.get(pos).getUp_count() + 1);
                    // The entry is changed before the refresh, so the redrawn row reads the new
                    // state. For example, an up count of 4 is shown as 5 with the zan4 icon.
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
    }
    /**
     * Must be called before the list can be clicked, since every content, comment and delete
     * handler calls the listener it stores.
     */
    public void setmOnDelClickListener(OnDelClickListener mOnDelClickListener) {
        this.mOnDelClickListener = mOnDelClickListener;
    }
    /**
     * Callback for row actions; the ids are passed as decimal strings built from the post's
     * fields.
     */
    public interface OnDelClickListener {
        /**
         * Called for taps on a row's text, comment area or content block, with the post id and the
         * author's user id.
         */
        void onDeleteClick(String id, String user_id);

        /**
         * Called from the row's delete button, with the row position added to the two ids.
         */
        void lookUser(String id, String user_id, int pos);
    }
}
