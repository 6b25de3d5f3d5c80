/*
 * Builds a multipart/form-data POST body in memory. The text fields come first, then each readable
 * file under one part name, and a closing boundary ends it. The answer is decoded as JSON through
 * Gson. The boundary fixed at construction is used by both getBodyContentType and getBody, so the
 * header and the body agree.
 */
package com.telvidor.protocol;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.telvidor.bean.BaseBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Multipart POST upload: the text fields of params, then every file under the part name given
 * (e.g. "images" or "video"). The answer is read as a BaseBean.
 */
public class MyMultiPartRequest<T> extends Request<T> {

    private static final String LINE_END = "\r\n";
    private static final String CHARSET = "UTF-8";

    /**
     * Built from the current time when the request is created, so two requests made in different
     * milliseconds get different boundaries.
     */
    private final String mBoundary = "----EvveNiaBoundary" + System.currentTimeMillis();
    private final String mFilePartName;
    private final List<File> mFiles;
    private final Map<String, String> mParams;
    private final Response.Listener<T> mListener;
    private final Gson mGson = new Gson();

    public MyMultiPartRequest(String url, String filePartName, List<File> files, Map<String, String> params,
                              Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mFilePartName = filePartName;
        mFiles = files;
        mParams = params;
        mListener = listener;
        // An upload is not sent twice: no retry, with a long first timeout for big files.
        setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
    }

    @Override
    public String getBodyContentType() {
        // Must name the same boundary that getBody writes, or the server cannot split the parts.
        return "multipart/form-data; boundary=" + mBoundary;
    }

    /**
     * All parts are buffered in memory before sending, so large files use memory of their full
     * size.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    // Fields with a null value are skipped entirely, not sent as empty parts.
                    if (entry.getValue() == null) {
                        continue;
                    }
                    write(out, "--" + mBoundary + LINE_END);
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    write(out, "Content-Type: text/plain; charset=" + CHARSET + LINE_END + LINE_END);
                    // For a field uid = "5" the part reads: boundary line, Content-Disposition
                    // with name="uid", the text/plain type, a blank line, then "5" and CRLF.
                    write(out, entry.getValue() + LINE_END);
                }
            }
            if (mFiles != null) {
                for (File file : mFiles) {
                    // Null entries and paths that are not regular files, such as directories or
                    // missing files, are skipped without an error.
                    if (file == null || !file.isFile()) {
                        continue;
                    }
                    // The type is guessed from the file name's extension, for example "a.jpg"
                    // gives "image/jpeg". An unknown extension falls back to
                    // application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    write(out, "--" + mBoundary + LINE_END);
                    write(out, "Content-Disposition: form-data; name=\"" + mFilePartName
                            + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
                    write(out, "Content-Type: " + (type == null ? "application/octet-stream" : type) + LINE_END + LINE_END);
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        // Closed in finally so a read failure does not leave the file open.
                        in.close();
                    }
                    write(out, LINE_END);
                }
            }
            // The final boundary has a trailing "--", which marks the end of the body; with no
            // fields or files the body is only this line.
            write(out, "--" + mBoundary + "--" + LINE_END);
        } catch (IOException e) {
            // Any read failure is rethrown as the exception type getBody is allowed to throw, so
            // the error listener receives it.
            throw new AuthFailureError("multipart body: " + e.getMessage());
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(CHARSET));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, CHARSET));
            // The JSON is always decoded as BaseBean whatever T is, so a listener must declare T
            // as BaseBean or a supertype of it.
            T result = (T) mGson.fromJson(json, BaseBean.class);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
