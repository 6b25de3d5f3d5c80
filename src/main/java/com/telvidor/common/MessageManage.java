/*
 * Lazily created singleton that fetches the message list and keeps the latest MessageInfo. It also
 * tracks the highest message id of the newest and the previously stored list so callers can
 * compare them. refreshMessage builds the request parameters, and getMessageInfos sends them
 * through the application's API with Volley callbacks. A successful reply updates newId and oldId,
 * replaces the stored info and calls the registered listener, so setOnPostSuccessListener must be
 * called before any refresh succeeds. MessageTask is a second path based on AsyncTask: it posts
 * multipart fields over Apache HttpClient and applies the same id update on the UI thread.
 */
package com.telvidor.common;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.Message;
import com.telvidor.bean.MessageInfo;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

public class MessageManage {

    /**
     * Assigned on the first getInstance call and returned unchanged afterwards.
     */
    private static MessageManage messageManage;
    /**
     * The last successful reply. It is null until the first one arrives, and that null decides
     * whether oldId gets updated.
     */
    MessageInfo msgs;
    OnPostSuccessListener onPostSuccessListener;
    /**
     * newId and oldId hold the highest ids of the latest and the previous lists. Both start at 0.
     */
    int newId;
    int oldId;
    /**
     * Only touched through isRead and setRead; no other method in this class reads or changes it.
     */
    private boolean isRead = false;

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private MessageManage() {

    }

    /**
     * When isUser is false, the map is sent empty. Otherwise it carries user_id, read from shared
     * preferences under key uid, with an empty string as the default.
     */
    public void refreshMessage(Context ctx, boolean isUser) {
        Map<String, String> map = new HashMap<String, String>();
        if (!isUser) {
            getMessageInfos(map);
        } else {
            map.put("user_id",
                    SharedPreferencesUtils.getStringData(ctx, "uid", ""));
            getMessageInfos(map);
        }
    }

    private void getMessageInfos(Map<String, String> map) {
        EvveNiaApplication.get().getEvveNiaApi()
                .getMessageInfos(map, new Response.Listener<MessageInfo>() {

                    @Override
                    public void onResponse(MessageInfo msgs) {
                        // A null reply is dropped: stored state, ids and the listener are all left
                        // untouched.
                        if (msgs == null) {
                            return;
                        }
                        // Only a result equal to the exact string true counts. Putting the literal
                        // first also tolerates a null result.
                        if ("true".equals(msgs.result)) {
                            // oldId must be read from the stored list before setInfos replaces it;
                            // swapping the steps would make both ids equal. Example: stored ids 3
                            // and 7 with new ids 3, 7 and 9 give oldId 7 and newId 9. On the first
                            // reply, oldId keeps its previous value, initially 0.
                            if (MessageManage.this.msgs != null) {
                                newId = getLastId(msgs);
                                oldId = getLastId(MessageManage.this.msgs);
                            } else {
                                newId = getLastId(msgs);
                            }
                            setInfos(msgs);
                            // Called with no null check, so a listener must already be registered.
                            onPostSuccessListener.onPostSuccess(msgs);
                        }
                    }
                }, new Response.ErrorListener() {

                    // Errors are ignored: stored info, ids and the listener stay as they were.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    public static MessageManage getInstance() {
        if (messageManage == null) {
            messageManage = new MessageManage();
        }
        return messageManage;
    }

    public MessageInfo getInfos() {
        return msgs;
    }

    public void setInfos(MessageInfo msgs) {
        this.msgs = msgs;
    }

    public int getNewId() {
        return newId;
    }

    public void setNewId(int newId) {
        this.newId = newId;
    }

    public int getOldId() {
        return oldId;
    }

    public void setOldId(int oldId) {
        this.oldId = oldId;
    }

    public void setOnPostSuccessListener(
            OnPostSuccessListener onPostSuccessListener) {
        this.onPostSuccessListener = onPostSuccessListener;
    }

    // 加载新消息
    class MessageTask extends AsyncTask<String, String, String> {
        /**
         * Form fields to post as multipart text parts. When null, the POST is sent without a body.
         */
        private final Map<String, String> params;
        private final Context ctx;

        MessageTask(Map<String, String> params, Context ctx) {
            this.params = params;
            this.ctx = ctx;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // An empty string marks every failure in doInBackground, so nothing is parsed or
            // reported in that case.
            if (!result.equals("")) {
                MessageInfo msgs = JSON.parseObject(result, MessageInfo.class);
                if (msgs.result.equals("true")) {
                    if (MessageManage.this.msgs != null) {
                        // Same ordering as the Volley path: oldId comes from the old list before
                        // setInfos replaces it.
                        newId = getLastId(msgs);
                        oldId = getLastId(MessageManage.this.msgs);
                    } else {
                        newId = getLastId(msgs);
                    }
                    setInfos(msgs);
                }
                // The listener is called even when result is not true, receiving a reply that was
                // not stored. The Volley path calls it only on success.
                onPostSuccessListener.onPostSuccess(msgs);
            }
        }

        @Override
        protected String doInBackground(String... param) {
            // param[0] is a path that gets appended to Constants.url.
            String url = param[0];
            DefaultHttpClient client = new DefaultHttpClient();
            client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
                    HttpVersion.HTTP_1_1);
            HttpResponse response = null;
            MultipartEntity paramsEntity = new MultipartEntity();
            HttpPost httpPost = new HttpPost(Constants.url + url);
            if (params != null) {
                try {
                    // Each entry becomes a UTF-8 text part. A part with an encoding failure is
                    // logged and skipped. Any other exception ends the loop, but the parts added
                    // so far are still attached below.
                    for (String key : params.keySet()) {
                        String value = params.get(key);
                        try {
                            paramsEntity.addPart(key, new StringBody(value, Charset
                                    .forName("UTF-8")));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                httpPost.setEntity(paramsEntity);

            }
            // Network failures are only logged and leave response null, which leads to the
            // empty-string result.
            try {
                response = client.execute(httpPost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (response != null) {
                    // Only status 200 yields a body; any other status ends in an empty string.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        HttpEntity entity = response.getEntity();
                        try {
                            return EntityUtils.toString(entity, "utf-8");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } finally {
                // Runs on every path, including the return inside the try. The body is read first,
                // then the client's connection manager is shut down.
                client.getConnectionManager().shutdown();
            }
            return "";
        }

    }

    // 加载新消息完成回调接口
    public interface OnPostSuccessListener {
        void onPostSuccess(MessageInfo msgs);
    }

    /**
     * Returns the largest id in msgs.data, or 0 when the list is empty or no id is above 0.
     * Example: ids 4, 12 and 9 give 12. A null data list throws.
     */
    public int getLastId(MessageInfo msgs) {
        int maxId = 0;
        for (Message msg : msgs.data) {
            if (msg.id > maxId) {
                maxId = msg.id;
            }
        }
        return maxId;
    }
}
