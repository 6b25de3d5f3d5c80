/*
 * Binds a list of tribe posts to list rows, choosing one of two layouts per row: a single-media
 * layout for video posts or posts with zero or one image, and a layout holding a nested GridView,
 * filled by TribalPhotoAdapter, for two to nine images. getView recycles rows through holder
 * objects kept in each view's tag. It fills in text, avatar, media and like state, and wires taps
 * that open the video player, the image viewer, the user page or the login screen, or that forward
 * to an OnDelClickListener the caller sets. A like tap calls commitUp, which sends the request
 * and, on success, updates the bound bean in place and calls notifyDataSetChanged so the rows are
 * rebound with the new count and icon.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.TribalDynamicInfo;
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

public class TribalDynamicAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference, not copied: commitUp changes its elements and getCount reads its size
     * live, so changes the caller makes to this list appear after notifyDataSetChanged.
     */
    private List<TribalDynamicInfo.DataBean> mList;
    /**
     * Values returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1 so the
     * list can recycle rows by type.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    /**
     * No constructor sets this, so setmOnDelClickListener must be called before the text, comment,
     * content or close views can be tapped, because their listeners call it directly.
     */
    OnDelClickListener mOnDelClickListener;
    private int flag = -1;

    public TribalDynamicAdapter(List<TribalDynamicInfo.DataBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }



    /**
     * Same as the two-argument constructor but also stores Flag, which otherwise stays -1.
     */
    public TribalDynamicAdapter(List<TribalDynamicInfo.DataBean> mList, Context mContext, int Flag) {
        this.mList = mList;
        this.mContext = mContext;
        this.flag = Flag;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, tribal_dynamic_1 and tribal_dynamic_2, so a recycled convertView handed to
        // getView matches the layout of the row's type.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // video or at most one image uses the single layout, 2 to 9 images use the grid layout
    @Override
    public int getItemViewType(int position) {
        // getImages() is called here even for video posts, so every bean must return a non-null
        // image list.
        if ((mList.get(position).getDynamic_type().equals("video")) || mList.get(position).getImages().size() == 1 || mList.get(position).getImages().size() == 0) {
            return TYPE1;

        } else if (mList.get(position).getImages().size() > 1 && mList.get(position).getImages().size() <= 9) {
            return TYPE2;

        } else {
            // More than nine images gives -1, which matches neither case in getView, so the
            // convertView is returned as passed in.
            return -1;
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SingleHolder singleHolder;
        GridHolder gridHolder;
        // Every listener below captures this bean and position, and each bind replaces the
        // listeners, so a tap acts on the post from the latest bind of that row.
        final TribalDynamicInfo.DataBean bean = mList.get(position);
        int type = getItemViewType(position);

        switch (type) {
            case TYPE1:
                // Views are inflated and looked up only for a fresh row; a recycled row reuses the
                // holder stored in its tag.
                if (convertView == null) {
                    singleHolder = new SingleHolder();
                    convertView = View.inflate(mContext, R.layout.tribal_dynamic_1, null);
                    singleHolder.iv_userHead = (CircleImageView) convertView.findViewById(R.id.iv_userHead);
                    singleHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.ivPhoto);
                    singleHolder.iv_close = (ImageView) convertView.findViewById(R.id.iv_close);
                    singleHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                    singleHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                    singleHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
                    singleHolder.ll_comment = (LinearLayout) convertView.findViewById(R.id.ll_comment);
                    singleHolder.llZan = (LinearLayout) convertView.findViewById(R.id.llZan);
                    singleHolder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
                    singleHolder.tv_comment_number = (TextView) convertView.findViewById(R.id.tv_comment_number);
                    singleHolder.tvZanNumber = (TextView) convertView.findViewById(R.id.tvZanNumber);
                    singleHolder.ib_show_comment = (ImageView) convertView.findViewById(R.id.ib_show_comment);
                    singleHolder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
                    singleHolder.ivVideo = (ImageView) convertView.findViewById(R.id.ivVideo);
                    convertView.setTag(singleHolder);
                } else {
                    singleHolder = (SingleHolder) convertView.getTag();

                }
                // Records which post this row now shows; the thumbnail thread below compares
                // against it before drawing, so a frame that arrives after the row was rebound to
                // another post is dropped.
                singleHolder.boundBean = bean;
                singleHolder.tvName.setText(bean.getUser_name());
                singleHolder.tvTime.setText(bean.getTime());
                // Long text is cut to its first 50 characters plus a colored label and parsed as
                // HTML: a 120-character post shows characters 0 to 49 followed by the label, while
                // 50 characters or fewer are shown as plain text.
                if (bean.getContent().length() > 50) {
                    String str1 = " <font color=\"#659CF0\">" + "查看全文" + "</font>";
                    String cont = bean.getContent().substring(0, 50) + str1;
                    singleHolder.tvContent.setText(Html.fromHtml(cont));
                } else {
                    singleHolder.tvContent.setText(bean.getContent());
                }
                /**如果是视频**/
                if (bean.getDynamic_type().equals("video") && bean.getVideos() != null) {
                    List<String> list = bean.getVideos();
                    // With several entries, each one not containing ".mp4" is loaded into the same
                    // ivPhoto in turn, so the last such entry is the one left showing; the .mp4
                    // entries are skipped.
                    if (list.size() > 1) {
                        singleHolder.ivPhoto.setVisibility(View.VISIBLE);
                        singleHolder.ivVideo.setVisibility(View.VISIBLE);
                        for (String aList : list) {
                            if (!aList.contains(".mp4")) {
                                ImageLoader.getInstance().displayImage(aList, singleHolder.ivPhoto, CommonUtils.getOptions());
                            }
                        }
                    } else if (list.size() == 1) {
                        singleHolder.ivPhoto.setVisibility(View.VISIBLE);
                        singleHolder.ivVideo.setVisibility(View.VISIBLE);
                        new Thread() {
                            public void run() {
                                // The frame is decoded off the main thread at a 218dp square, then
                                // posted back to ivPhoto because views may only be changed on the
                                // UI thread.
                                final Bitmap bitmap = CommonUtils.createVideoThumbnail(bean.getVideos().get(0), Tool.dp2px(mContext, 218), Tool.dp2px(mContext, 218));
                                singleHolder.ivPhoto.post(new Runnable() {
                                    public void run() {
                                        // Skip drawing when decoding returned null or the row has
                                        // since been bound to a different post.
                                        if (bitmap != null && singleHolder.boundBean == bean) {
                                            Glide.with(mContext).load(bitmap).into(singleHolder.ivPhoto);
                                        }
                                    }
                                });
                            }
                        }.start();/**开异步线程获取视频第一帧*/

                    } else if (bean.getVideos().size() == 0) {
                        singleHolder.ivPhoto.setVisibility(View.GONE);
                        singleHolder.ivVideo.setVisibility(View.GONE);
                    }
                } else if (bean.getDynamic_type().equals("images") && bean.getImages() != null) {
                    /**图片的情况**/
                    singleHolder.ivVideo.setVisibility(View.GONE);
                    // The play overlay was hidden just above because this row may last have shown
                    // a video post; one image loads into ivPhoto and none hides it.
                    if (bean.getImages().size() == 1) {
                        ImageLoader.getInstance().displayImage(bean.getImages().get(0), singleHolder.ivPhoto, CommonUtils.getOptions());
                        singleHolder.ivPhoto.setVisibility(View.VISIBLE);
                    } else if (bean.getImages().size() == 0) {
                        singleHolder.ivPhoto.setVisibility(View.GONE);
                    }
                }
                ImageLoader.getInstance().displayImage(bean.getUser_head_photo(),
                        singleHolder.iv_userHead, CommonUtils.getOptions());
                // The counts are Strings (commitUp parses up_count), so setText shows them as text
                // rather than treating them as resource ids.
                singleHolder.tvZanNumber.setText(bean.getUp_count());
                singleHolder.tv_comment_number.setText(bean.getComment_count());
                singleHolder.tv_city.setText(bean.getLocation());
                // zan4 is shown when isUp() is true and zan3 otherwise; after a successful
                // commitUp the rebind swaps the icon.
                if (bean.isUp()) {
                    singleHolder.ib_show_comment.setImageResource(R.drawable.zan4);
                } else {
                    singleHolder.ib_show_comment.setImageResource(R.drawable.zan3);
                }
                // The text, the comment area and the content area each pass the same post id and
                // poster id to the listener's onDeleteClick.
                singleHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.onDeleteClick(bean.getId(), bean.getUser_id());
                    }
                });
                singleHolder.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.onDeleteClick(bean.getId(), bean.getUser_id());
                    }
                });
                singleHolder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.onDeleteClick(bean.getId(), bean.getUser_id());
                    }
                });
                singleHolder.llZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A like is sent only for a post not yet liked and only for a logged-in
                        // user; otherwise the login screen opens, or a toast says the post was
                        // already liked.
                        if (!bean.isUp()) {
                            if (CommonUtils.isLogin()) {
                                commitUp(bean.getId(), position);
                            } else {
                                Intent intent = new Intent(mContext, UserLoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        } else {
                            ToastManager.getInstance().show("您已经赞过啦", Toast.LENGTH_SHORT);
                        }
                    }
                });

                singleHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For video posts the loop keeps the last entry containing ".mp4" as url
                        // and the last other entry as image: for [a.jpg, b.mp4], url is b.mp4 and
                        // image is a.jpg; either stays empty when no entry matches.
                        if (bean.getDynamic_type().equals("video")) {
                            Intent intent = new Intent(mContext, TribalVideoActivity.class);
                            List<String> videos = bean.getVideos();
                            String url = "";
                            String image = "";
                            for (int i = 0; i < videos.size(); i++) {
                                if (videos.get(i).contains(".mp4")) {
                                    url = videos.get(i);
                                }
                                if (!videos.get(i).contains(".mp4")) {
                                    image = videos.get(i);
                                }
                            }
                            intent.putExtra("url", url);
                            intent.putExtra("image", image);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, TradeShoeTribalActivity.class);
                            // Image posts open the viewer at index 0; the cast needs getImages()
                            // to return an ArrayList, or it throws ClassCastException.
                            intent.putStringArrayListExtra("lists", (ArrayList<String>) mList.get(position).getImages());
                            intent.putExtra("curPos", 0);
                            mContext.startActivity(intent);
                        }

                    }
                });


                singleHolder.iv_userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent rsIntent = new Intent(mContext, TribalInfoActivity.class);
                        rsIntent.putExtra("userId", bean.getUser_id());
                        mContext.startActivity(rsIntent);

                    }
                });
                // The close button is hidden on every bind; its listener would pass the post id,
                // poster id and row position to lookUser.
                singleHolder.iv_close.setVisibility(View.GONE);
                singleHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.lookUser(bean.getId(), bean.getUser_id(), position);
                    }
                });
                break;

            // Grid rows get the same text, counters and taps as the single layout, with the images
            // shown by a nested GridView.
            case TYPE2:
                if (convertView == null) {
                    gridHolder = new GridHolder();
                    convertView = View.inflate(mContext, R.layout.tribal_dynamic_2, null);
                    gridHolder.iv_userHead = (CircleImageView) convertView.findViewById(R.id.iv_userHead);
                    gridHolder.gvImage = (GridView) convertView.findViewById(R.id.gvImage);
                    gridHolder.iv_close = (ImageView) convertView.findViewById(R.id.iv_close);
                    gridHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                    gridHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                    gridHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
                    gridHolder.gvImage = (GridView) convertView.findViewById(R.id.gvImage);
                    // The 8dp spacing is set only when the row is created, and recycled rows keep
                    // it.
                    gridHolder.gvImage.setHorizontalSpacing(Tool.dp2px(mContext, 8));
                    gridHolder.gvImage.setVerticalSpacing(Tool.dp2px(mContext, 8));
                    gridHolder.ll_comment = (LinearLayout) convertView.findViewById(R.id.ll_comment);
                    gridHolder.llZan = (LinearLayout) convertView.findViewById(R.id.llZan);
                    gridHolder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
                    gridHolder.tv_comment_number = (TextView) convertView.findViewById(R.id.tv_comment_number);
                    gridHolder.tvZanNumber = (TextView) convertView.findViewById(R.id.tvZanNumber);
                    gridHolder.ib_show_comment = (ImageView) convertView.findViewById(R.id.ib_show_comment);
                    gridHolder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
                    convertView.setTag(gridHolder);
                } else {
                    gridHolder = (GridHolder) convertView.getTag();

                }
                gridHolder.tvName.setText(bean.getUser_name());
                gridHolder.tvTime.setText(bean.getTime());
                if (bean.getContent().length() > 50) {
                    String str1 = " <font color=\"#659CF0\">" + "查看全文" + "</font>";
                    String cont = bean.getContent().substring(0, 50) + str1;
                    gridHolder.tvContent.setText(Html.fromHtml(cont));
                } else {
                    gridHolder.tvContent.setText(bean.getContent());
                }
                ImageLoader.getInstance().displayImage(bean.getUser_head_photo(),
                        gridHolder.iv_userHead, CommonUtils.getOptions());
                // A new TribalPhotoAdapter is set on each bind so the grid shows this post's
                // images; the type passed here is never "video", because getItemViewType sends
                // video posts to TYPE1.
                gridHolder.gvImage.setAdapter(new TribalPhotoAdapter(bean.getImages(), mContext, bean.getDynamic_type()));
                gridHolder.tvZanNumber.setText(bean.getUp_count());
                gridHolder.tv_comment_number.setText(bean.getComment_count());
                gridHolder.tv_city.setText(bean.getLocation());
                if (bean.isUp()) {
                    gridHolder.ib_show_comment.setImageResource(R.drawable.zan4);
                } else {
                    gridHolder.ib_show_comment.setImageResource(R.drawable.zan3);
                }
                gridHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.onDeleteClick(bean.getId(), bean.getUser_id());
                    }
                });
                gridHolder.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.onDeleteClick(bean.getId(), bean.getUser_id());
                    }
                });
                gridHolder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.onDeleteClick(bean.getId(), bean.getUser_id());
                    }
                });
                gridHolder.llZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!bean.isUp()) {
                            if (CommonUtils.isLogin()) {
                                commitUp(bean.getId(), position);
                            } else {
                                Intent intent = new Intent(mContext, UserLoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        } else {
                            ToastManager.getInstance().show("您已经赞过啦", Toast.LENGTH_SHORT);
                        }
                    }
                });
                gridHolder.iv_userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent rsIntent = new Intent(mContext, TribalInfoActivity.class);
                        rsIntent.putExtra("userId", bean.getUser_id());
                        mContext.startActivity(rsIntent);

                    }
                });


                gridHolder.iv_close.setVisibility(View.GONE);
                gridHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDelClickListener.lookUser(bean.getId(), bean.getUser_id(), position);
                    }
                });
                break;


        }

        return convertView;
    }

    /**
     * Sends a like for one post with the logged-in user's id and shows a loading indicator until
     * one of the callbacks runs; dynamic_count carries the post id (callers pass bean.getId()),
     * and pos is the row position captured at bind time.
     */
    private void commitUp(String dynamic_count, final int pos) {
        ProgressBarMannager.getInstance().showLoading(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("dynamic_id", dynamic_count);
        map.put("user_id", CommonUtils.getUerID());
        LogUtils.e("===dynamic_id==" + dynamic_count + "\n==user_id=====" + CommonUtils.getUerID());
        EvveNiaApplication.get().getEvveNiaApi().upTribal(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // The server's msg is shown as a toast whether or not the like succeeded.
                ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);

                // Only a result of "true" updates the local bean: an up_count of "12" becomes "13"
                // and isUp becomes true, then notifyDataSetChanged rebinds the rows so the icon
                // and count change without reloading the list.
                if (response.result.equals("true")) {
                    mList.get(pos).setUp(true);
                    mList.get(pos).setUp_count("" + (1 + Integer.parseInt(mList.get(pos).getUp_count())));
                    notifyDataSetChanged();
                }
                ProgressBarMannager.getInstance().dismissLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the loading indicator is hidden; the bean is left as it
                // was, so the post can be liked again.
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });

    }


    /**
     * Views of a tribal_dynamic_1 row, plus the post the row was last bound to.
     */
    private class SingleHolder {
        CircleImageView iv_userHead;
        TextView tvName, tvContent, tvTime, tv_city, tv_comment_number, tvZanNumber;
        ImageView ivPhoto, iv_close, ib_show_comment, ivVideo;
        TribalDynamicInfo.DataBean boundBean;
        LinearLayout ll_comment, llZan, llContent;

    }

    private class GridHolder {
        CircleImageView iv_userHead;
        TextView tvName, tvContent, tvTime, tv_city, tv_comment_number, tvZanNumber;
        ImageView iv_close, ib_show_comment;
        GridView gvImage;
        LinearLayout ll_comment, llZan, llContent;

    }

    public void setmOnDelClickListener(OnDelClickListener mOnDelClickListener) {
        this.mOnDelClickListener = mOnDelClickListener;
    }

    /**
     * Callbacks for taps on a post: onDeleteClick gets the post id and poster id from the text,
     * comment and content areas, and lookUser also gets the row position, from the close button.
     */
    public interface OnDelClickListener {
        void onDeleteClick(String id, String userId);

        void lookUser(String dynamic_id, String user_id, int pos);
    }

}
