// Stand-in for the xUtils library's HttpUtils: real HTTP requests on HttpURLConnection, run on a
// background thread, with the RequestCallBack calls delivered on the main thread.
// send() writes the RequestParams body entity (JSON StringEntity, MultipartEntity upload, ...) with
// its own Content-Type and hands the response text to onSuccess; download() writes the response to
// a file. A status of 300 or more, or any I/O error, ends in onFailure.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final int TIMEOUT_MS = 15 * 1000;
    /** Progress is reported at most once per this many bytes. */
    private static final int PROGRESS_STEP = 64 * 1024;

    /**
     * A cached pool runs every request at once on daemon threads; xUtils queues them on a pool of
     * three threads by default.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "HttpUtils");
        thread.setDaemon(true);
        return thread;
    });

    public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Returns nothing, so a request can't be cancelled; xUtils returns an HttpHandler for that and
     * retries on some connection errors, three times by default. xUtils also appends the params'
     * query-string parameters to the url; here only the body entity of params is sent.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        final HttpEntity body = params == null ? null : params.getBodyEntity();
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = open(url, method.name());
                if (body != null) {
                    writeBody(conn, body, callBack, main);
                }
                checkStatus(conn);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(conn.getInputStream(), out, 0, conn.getContentLengthLong(), callBack, main);
                String text = out.toString(charsetOf(conn.getContentType()));
                main.post(() -> callBack.onSuccess(new ResponseInfo<>(text)));
            } catch (Exception e) {
                fail(main, callBack, e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    /**
     * Downloads url into the file target. With autoResume a non-empty target is continued with a
     * Range request; with autoRename the file takes the name the server gives in
     * Content-Disposition, if any.
     */
    public void download(final String url, final String target, final boolean autoResume,
                         final boolean autoRename, final RequestCallBack<File> callBack) {
        // No HttpHandler is returned, so unlike xUtils a download can't be stopped.
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            HttpURLConnection conn = null;
            try {
                File file = new File(target);
                long start = autoResume && file.isFile() ? file.length() : 0;
                conn = open(url, "GET");
                if (start > 0) {
                    conn.setRequestProperty("Range", "bytes=" + start + "-");
                }
                // 416: the range starts at the end, so the file is already complete.
                if (start == 0 || conn.getResponseCode() != 416) {
                    checkStatus(conn);
                    boolean append = start > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
                    long done = append ? start : 0;
                    long length = conn.getContentLengthLong();
                    File parent = file.getAbsoluteFile().getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (OutputStream out = new FileOutputStream(file, append)) {
                        copy(conn.getInputStream(), out, done, length < 0 ? -1 : done + length, callBack, main);
                    }
                    String name = autoRename ? fileNameOf(conn.getHeaderField("Content-Disposition")) : null;
                    if (name != null) {
                        File renamed = new File(file.getAbsoluteFile().getParentFile(), name);
                        if (file.renameTo(renamed)) {
                            file = renamed;
                        }
                    }
                }
                final File result = file;
                main.post(() -> callBack.onSuccess(new ResponseInfo<>(result)));
            } catch (Exception e) {
                fail(main, callBack, e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    private static HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    private static void writeBody(HttpURLConnection conn, HttpEntity body, RequestCallBack<?> callBack,
                                  Handler main) throws IOException {
        Header type = body.getContentType();
        if (type != null) {
            conn.setRequestProperty("Content-Type", type.getValue());
        }
        final long length = body.getContentLength();
        if (length >= 0) {
            conn.setFixedLengthStreamingMode(length);
        } else {
            conn.setChunkedStreamingMode(0);
        }
        conn.setDoOutput(true);
        main.post(() -> callBack.onLoading(length, 0, true));
        try (OutputStream out = conn.getOutputStream()) {
            body.writeTo(out);
        }
        main.post(() -> callBack.onLoading(length, length, true));
    }

    private static void checkStatus(HttpURLConnection conn) throws IOException, HttpException {
        int code = conn.getResponseCode();
        if (code >= 300) {
            throw new HttpException(code + " " + conn.getResponseMessage());
        }
    }

    /**
     * Progress is reported here each time another 64 KB has passed, so the last report may fall
     * short of the total; xUtils paces onLoading by time, once a second by default.
     */
    private static void copy(InputStream in, OutputStream out, long done, final long total,
                             RequestCallBack<?> callBack, Handler main) throws IOException {
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            long reported = done;
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (done - reported >= PROGRESS_STEP) {
                    reported = done;
                    final long current = done;
                    main.post(() -> callBack.onLoading(total, current, false));
                }
            }
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }

    private static String fileNameOf(String disposition) {
        if (disposition == null) {
            return null;
        }
        int i = disposition.toLowerCase().indexOf("filename=");
        if (i < 0) {
            return null;
        }
        String name = disposition.substring(i + 9).split(";")[0].replace("\"", "").trim();
        name = new File(name).getName();
        return name.isEmpty() ? null : name;
    }

    private static void fail(Handler main, final RequestCallBack<?> callBack, Exception e) {
        final HttpException error = e instanceof HttpException ? (HttpException) e
                : new HttpException(String.valueOf(e.getMessage()), e);
        main.post(() -> callBack.onFailure(error, error.getMessage()));
    }
}
