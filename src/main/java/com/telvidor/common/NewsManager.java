/*
 * Lazily created singleton that caches the article list, plus the comment list and its count for
 * an article. refreshNewsComment requests comments through the application's API. On a true
 * result, it stores the list and its size, updates an optional count label, ends the optional
 * pull-to-refresh and stamps its last-update time. On a false result or a network error, it shows
 * a toast and ends the refresh without changing the cached data.
 */
package com.telvidor.common;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.ArticleList;
import com.telvidor.bean.NewCommentListInfos;
import com.telvidor.bean.NewsComment;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsManager {
    /**
     * Stored by reference through setData, and null until that is called.
     */
    private List<ArticleList> articleList;

    public List<NewsComment> getComments() {
        return comments;
    }

    private List<NewsComment> comments;
    /**
     * Starts empty and becomes the decimal size of the last successful list, for example "5" for
     * five comments.
     */
    private String commentCount ="";
    /**
     * Month-day and 24-hour time, with no year.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private static NewsManager newsManager = null;
    public List<ArticleList> getArticleList() {
        return articleList;
    }
    private NewsManager() {
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public static NewsManager getInstance() {
        if (newsManager == null) {
            newsManager = new NewsManager();
        }
        return newsManager;
    }
    public void setData(List<ArticleList> articleList) {
        this.articleList = articleList;
    }
    public void setNewsComment(List<NewsComment> comments) {
        this.comments = comments;
    }
    private void setLastUpdateTime(PullToRefreshListView mListViewNewsItem) {
        String text = formatDateTime(System.currentTimeMillis());
        mListViewNewsItem.setLastUpdatedLabel(text);
    }

    /**
     * Zero gives an empty label. The only caller passes the current time, so the formatter is what
     * produces the label.
     */
    private String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }
    /**
     * tv and plv may be null, and each is updated only when given. ctx is used for the toasts and
     * the error string.
     */
    public void refreshNewsComment(String article_id, final Context ctx, final TextView tv, final PullToRefreshListView plv){
        Map<String, String> map = new HashMap<String, String>();
        map.put("article_id", article_id);
        EvveNiaApplication.get().getEvveNiaApi()
                .getArticleCommentList(map, new Response.Listener<NewCommentListInfos>(){
                    @Override
                    public void onResponse(NewCommentListInfos infos) {
                        if (infos.result.equals("true")) {
                            // The list and count are replaced together, so they always match the
                            // same reply.
                            comments = infos.data;
                            commentCount = ""+infos.data.size();
                            if (tv != null){
                                // The label uses the same size as commentCount; three comments
                                // give "3评论".
                                tv.setText(comments.size()+"评论");
                            }
                            if (plv != null){
                                // Ends both the pull-down and pull-up states, whichever one
                                // started the refresh.
                                plv.onPullDownRefreshComplete();
                                plv.onPullUpRefreshComplete();
                                setLastUpdateTime(plv);
                            }
                        }else{
                            // On a false result, the cached comments, count and update-time label
                            // keep their previous values.
                            ToastManager.getInstance().show(ctx, "获取评论列表失败", Toast.LENGTH_SHORT);
                            if (plv != null){
                                plv.onPullDownRefreshComplete();
                                plv.onPullUpRefreshComplete();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors show the app's generic network message string.
                        ToastManager.getInstance()
                                .show(ctx,
                                        ctx.getString(R.string.newtwork_disable),
                                        Toast.LENGTH_SHORT);
                        if (plv != null){
                            plv.onPullDownRefreshComplete();
                            plv.onPullUpRefreshComplete();
                        }
                    }
                });
    }
}
