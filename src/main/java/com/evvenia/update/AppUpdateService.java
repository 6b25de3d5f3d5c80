package com.evvenia.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version of the app (the address that the version check gave) into a file and
 * then opens the system installer on it. Runs on a worker thread of its own; a second start
 * waits for the first download to end.
 */
public class AppUpdateService extends IntentService {

    private static final String TAG = "AppUpdateService";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SAVE_PATH = "save_path";
    /** Where the APK goes when the caller names no file. */
    public static final String DEFAULT_FILE_NAME = "EvveNia.apk";

    private Handler mMainHandler;

    public AppUpdateService() {
        this(TAG);
    }

    protected AppUpdateService(String name) {
        super(name);
    }

    /** Starts the download of url into the file savePath. */
    public static void start(Context context, String savePath, String url) {
        Intent intent = new Intent(context, AppUpdateService.class);
        intent.putExtra(EXTRA_SAVE_PATH, savePath);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(EXTRA_URL);
        String savePath = intent.getStringExtra(EXTRA_SAVE_PATH);
        if (savePath == null || savePath.length() == 0) {
            savePath = getFilesDir().getAbsolutePath()
                    + File.separator + DEFAULT_FILE_NAME;
        }
        if (url == null || url.length() == 0) {
            toast("下载地址无效");
            return;
        }
        toast("开始下载新版本");
        File file = new File(savePath);
        if (download(url, file)) {
            toast("下载完成");
            install(file);
        } else {
            toast("下载失败");
        }
    }

    /** Writes the body of a GET of url into file; false on any failure (a part file is removed). */
    private boolean download(String url, File file) {
        HttpURLConnection conn = null;
        File part = new File(file.getPath() + ".part");
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "download " + url + ": HTTP " + conn.getResponseCode());
                return false;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
            if (file.exists()) {
                file.delete();
            }
            return part.renameTo(file);
        } catch (Exception e) {
            Log.w(TAG, "download " + url + ": " + e);
            part.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Opens the system installer on the downloaded APK. */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "install " + file + ": " + e);
            toast("请手动安装: " + file.getAbsolutePath());
        }
    }

    private void toast(final String text) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
