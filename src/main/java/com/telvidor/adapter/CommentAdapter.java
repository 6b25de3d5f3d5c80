/*
 * Turns a list of Comment beans into list rows showing an avatar, nickname, relative time, content
 * text and an up count with an icon. The tag passed to the constructor picks one of two
 * SharedPreferences key prefixes and one of two server paths, so one adapter class serves both
 * comment kinds. A per-comment string flag in the "vote" preferences file, together with the
 * bean's upState, decides which icon is shown. A click that counts updates the bean in place,
 * stores the flag, starts a DingCaiTask and refreshes the list.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.Comment;
import com.telvidor.customview.CircleImageView;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends BaseAdapter {
    /**
     * Returns the list the adapter reads, not a copy, so edits made through it appear after
     * notifyDataSetChanged.
     */
    public List<Comment> getComments() {
        return comments;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for visible rows to
     * change.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    private List<Comment> comments;
    private Context ctx;
    private DisplayImageOptions options;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * One pattern parses both the comment time and the server time in getView, using the device's
     * default locale and time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * "vote_act" selects the voteActCommentding key prefix and the activity-comment path; any
     * other value selects votevommentding and the other path. It must not be null, because equals
     * is called on it in every bind and click.
     */
    private String tag;

    public CommentAdapter(Context ctx, List<Comment> comments,String tag) {
        this.comments = comments;
        this.ctx = ctx;
        this.tag=tag;
        // Holds one "true"/"false" string per comment id under the tag's prefix; a missing key
        // reads as "true", so a comment never clicked on this device counts as not yet upped
        // locally.
        sp=ctx.getSharedPreferences("vote",Context.MODE_PRIVATE);
        // A single editor is shared by every row's click handler; its changes reach the file only
        // at the commit that ends onClick.
        editor=sp.edit();
        // The same placeholder drawable is used while loading, for an empty URI and on failure;
        // results are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.home_default_image)
                .showImageForEmptyUri(R.drawable.home_default_image)
                .showImageOnFail(R.drawable.home_default_image).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids shift when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, set when it was inflated
        // below.
        if (v != null) {
            holder = (ViewHolder) v.getTag();
        } else {
            holder = new ViewHolder();
            v = View.inflate(ctx, R.layout.item_vote_comment, null);
            holder.circleImageView = (CircleImageView) v.findViewById(R.id.cr_head_photo);
            holder.iv_ding_comment = (ImageView) v.findViewById(R.id.iv_ding_comment);
            holder.user_nick_name = (TextView) v.findViewById(R.id.user_nick_name);
            holder.tv_comment_time = (TextView) v.findViewById(R.id.tv_comment_time);
            holder.tv_comment_detail=(TextView)v.findViewById(R.id.tv_comment_detail);
            holder.tv_comment_up_count=(TextView)v.findViewById(R.id.tv_comment_up_count);
            holder.tv_ding_anima=(TextView) v.findViewById(R.id.tv_ding_anima);
            v.setTag(holder);
        }
        // Adding "" makes this the String overload of setText; passing the int alone would be
        // treated as a resource id.
        holder.tv_comment_up_count.setText(comments.get(position).up_count+"");
        if(tag.equals("vote_act")){
            // vote_9 appears only if the server upState is 0 and the local flag is still "true";
            // either one failing shows vote_11. For example, upState 0 with "voteActCommentding42"
            // stored as "false" shows vote_11.
            if (comments.get(position).upState==0&&sp.getString("voteActCommentding" +comments.get(position).id,"true").equals("true")) {
                holder.iv_ding_comment.setImageResource(R.drawable.vote_9);
            } else {
                holder.iv_ding_comment.setImageResource(R.drawable.vote_11);
            }

        }else{
            if (comments.get(position).upState==0&&sp.getString("votevommentding"+comments.get(position).id,"true").equals("true")) {
                holder.iv_ding_comment.setImageResource(R.drawable.vote_9);
            } else {
                holder.iv_ding_comment.setImageResource(R.drawable.vote_11);
            }
        }

        // A new listener is set on every bind so the final position it captures is the row's
        // current item, not the one the recycled view last showed.
        holder.iv_ding_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id=comments.get(position).id;
                // falge becomes true only when this click should count, using the same test that
                // chose the icon above.
                boolean falge=false;

                if(tag.equals("vote_act")){
                    // A click counts only when the server reports upState 0 and the local flag is
                    // still "true".
                    if(comments.get(position).upState==0&&sp.getString("voteActCommentding"+id,"true").equals("true")){
                        falge=true;
                    }
                }else{
                    if(comments.get(position).upState==0&&sp.getString("votevommentding"+id,"true").equals("true")){
                        falge=true;
                    }
                }

                // The bean is changed in place (count plus one, upState 1) so the refresh below
                // shows the new number and vote_11 without waiting for the server.
                if(falge) {
                    comments.get(position).setUp_count(comments.get(position).up_count + 1);
                    comments.get(position).setUpState(1);
                    if(tag.equals("vote_act")){
                        editor.putString("voteActCommentding" +id,"false");
                    }else{
                        editor.putString("votevommentding" +id,"false");
                    }

                    // The request carries the stored uid (an empty string if none), the comment
                    // id, the current millis and a key that CommonUtils.getKey derives from that
                    // same time value, so time and key must come from one reading.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("user_id", SharedPreferencesUtils.getStringData(ctx, "uid", ""));
                    map.put("comment_id", id+"");
                    long time = System.currentTimeMillis();
                    map.put("time", time + "");
                    map.put("key", CommonUtils.getKey(time));
                    if(tag.equals("vote_act")){
                        // The number passed with the path (1 here, 2 below) follows the same tag
                        // split as the preference keys.
                        new DingCaiTask(map,ctx,id,1).execute(new String[] { "/vote/up_vote_activity_comment/" });
                    }else{
                        new DingCaiTask(map,ctx,id,2).execute(new String[] { "/vote/up_vote_comment/" });
                    }

                    CommentAdapter.this.notifyDataSetChanged();
                }else{
                    // Even when the click does not count, the flag is stored as "false"; no
                    // request is sent and the list is not refreshed.
                    if(tag.equals("vote_act")){
                        editor.putString("voteActCommentding" +id,"false");
                    }else{
                        editor.putString("votevommentding" +id,"false");
                    }
                }
                // commit writes synchronously on the UI thread and covers both branches above.
                editor.commit();
            }
        });
        // user_head_photo is a path appended to Constants.url to form the image address.
        ImageLoader.getInstance().displayImage(
                Constants.url + comments.get(position).user_head_photo,
                holder.circleImageView, options);
        holder.user_nick_name.setText(comments.get(position).username);
        // Both strings must match yyyy-MM-dd HH:mm:ss. The age is measured against the server's
        // current_time, not the device clock. A parse failure leaves the time blank but still
        // shows the content text.
        try {
            Date comment_time=sdf.parse(comments.get(position).time);
            Date current=sdf.parse(comments.get(position).current_time);
            String show_time=CommonUtils.compareDateDistance(comment_time,current);
            holder.tv_comment_time.setText(show_time);
            holder.tv_comment_detail.setText(comments.get(position).comment_content);
        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_comment_time.setText("");
            holder.tv_comment_detail.setText(comments.get(position).comment_content);
        }

        return v;
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    class ViewHolder {
        CircleImageView circleImageView;
        ImageView iv_ding_comment;
        TextView user_nick_name;
        TextView tv_comment_time;
        TextView tv_comment_detail;
        TextView tv_ding_anima;
        TextView tv_comment_up_count;

    }
}
