/*
 * Displays the Intent's image list in a pager the same way as TradeShoeActivity and adds saving
 * the current page's image to storage. onPageSelected keeps curPos in step with the visible page
 * so save picks the right entry. saveImgToSD loads the image through Universal Image Loader's
 * singleton and does all the writing inside the completion callback: it picks a directory, calls
 * saveFile, shows a toast with the result and broadcasts a media scan for a saved file.
 */
package com.telvidor.opencard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.telvidor.adapter.TradeshoeTribalAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.tool.CommonUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TradeShoeTribalActivity extends Activity {
    ViewPager viewpager;
    float with;
    ArrayList<String> lists = new ArrayList<String>();
    TextView pege;
    int curPos;
    int length;
    public static TradeShoeTribalActivity in;
    TradeshoeTribalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradeshoe);
        CommonUtils.setStatuColor(this);
        EvveNiaApplication.addmyActivity(this);
        intent();
        init();
    }

    private void intent() {
        // Expects extras holding a "lists" array; otherwise getExtras or lists.size in init fails
        // with a NullPointerException.
        lists = getIntent().getExtras().getStringArrayList("lists");
        curPos = getIntent().getIntExtra("curPos", 0);
    }

    private void init() {
        in = TradeShoeTribalActivity.this;
        with = TradeShoeTribalActivity.this.getWindowManager().getDefaultDisplay().getWidth();
        length = lists.size();
        viewpager = (ViewPager) findViewById(R.id.tradeshoe_viewpager);
        adapter = new TradeshoeTribalAdapter(this, lists, with);
        viewpager.setAdapter(adapter);
        pege = (TextView) findViewById(R.id.tradeshoe_pagetext);
        pege.setText("1" + "/" + length);
        viewpager.setOnPageChangeListener(new AdPageChangeListener());
        // Selecting a page other than 0 here fires onPageSelected, which sets both the label and
        // curPos.
        viewpager.setCurrentItem(curPos);  //设置当前页为当前点击的索引
    }


    private final class AdPageChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {//ViewPager的新状态 0：静止1：拖拽2：结束
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Unlike the plain viewer, curPos is updated here, because save reads it to choose
            // lists.get(curPos).
            curPos = arg0;
            pege.setText(arg0 + 1 + "/" + length);
        }

    }

    public void save(View v) {
        // The View argument is not used; the image is taken from the page currently shown.
        saveImgToSD(lists.get(curPos));
    }

    public void saveImgToSD(String imageUrl) {
        // With disk and memory caching enabled, an image already shown in the pager may be served
        // from cache instead of fetched again.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .build();

        // loadImage returns at once and the bitmap arrives later in onLoadingComplete; a failed or
        // cancelled load shows no message to the user.
        ImageLoader.getInstance().loadImage(imageUrl, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage == null) {
                    return;
                }
                // The name comes from the URI's hash, so saving the same URI twice yields the same
                // file name and writes over the earlier file.
                HashCodeFileNameGenerator hash = new HashCodeFileNameGenerator();
                String fileName = hash.generate(imageUri) + ".jpeg";

                File file = null;
                String dirPath = "";
                // On API level 8 and above the image goes to the public Pictures directory, inside
                // a folder named after the app_name string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {  //2.2以上
                    //外部磁盘的图片目录
                    dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + getResources().getString(R.string.app_name);
                } else {
                    //内部磁盘的图片缓存
                    dirPath =
                            StorageUtils.getOwnCacheDirectory(TradeShoeTribalActivity.this, "chuizhicai/image/userSaveImage").getPath();
                }
                try {
                    file = saveFile(loadedImage, fileName, dirPath);
                } catch (IllegalStateException e) {
                    Toast.makeText(TradeShoeTribalActivity.this, "您已经保存过了", Toast.LENGTH_SHORT).show();
                    return;
                }
                // saveFile returns null after any IOException, which leads to the failure toast
                // here.
                if (file != null) {
                    Toast.makeText(TradeShoeTribalActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    // The media scanner broadcast makes the new file visible to gallery apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    sendBroadcast(intent);
                } else {
                    Toast.makeText(TradeShoeTribalActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * 保存文件到制定的路径
     *
     * @param bm       要保存的图片
     * @param fileName 文件名
     * @param path     目录路径
     * @throws IllegalStateException
     */
    private File saveFile(Bitmap bm, String fileName, String path) throws IllegalStateException {
        // Creates the directory if needed and writes JPEG at quality 100. FileOutputStream
        // truncates, so an existing file is overwritten. An IOException is printed and null is
        // returned.
        File file = null;
        BufferedOutputStream bos = null;
        try {
            File dirFile = new File(path);
            // The mkdirs result is not checked; if the directory cannot be made, opening the
            // stream throws and the method returns null.
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            file = new File(path, fileName);
            if (!file.exists()) { // 防止一直创建重复文件
                file.createNewFile();
            }
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG quality setting, trading file size for image
            // fidelity.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        } finally {
            // Closes the stream when an exception stopped the write before the explicit close.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }
}
