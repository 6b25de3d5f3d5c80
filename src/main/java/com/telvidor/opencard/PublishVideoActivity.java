/*
 * Lets the user pick one video, compress it in the background, take a thumbnail from the original,
 * and upload both with the comment text, topic id and optional city as one multipart request. The
 * publish button checks login and calls compressVideo, which starts VideoCompressAsyncTask; its
 * onPostExecute fills fileList and calls commit. When nothing is selected, commit runs at once
 * with an empty fileList. selectList, fileList and isChecked are shared between the picker
 * callbacks, the click handler, the task and commit. On a "true" result the activity returns
 * result code 200 and closes.
 */
package com.telvidor.opencard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.iceteck.silicompressorr.SiliCompressor;
import com.lidroid.xutils.util.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.telvidor.adapter.GridImageAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.db.DataBaseManager;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.protocol.MyMultiPartRequest;
import com.telvidor.tool.BitmapUtil;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.FullyGridLayoutManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishVideoActivity extends BaseActivity {
    @BindView(R.id.bar_center)
    TextView barCenter;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Rebuilt as an empty list by compressVideo on every publish tap, filled by the task's
     * onPostExecute, and sent by commit as the files of the "video" part.
     */
    List<File> fileList;

    /**
     * Replaced with a new list in onActivityResult rather than changed in place, so the adapter
     * must be given the new reference each time. It is also handed to the picker to preselect the
     * current video.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Caps the grid at one tile, so the add tile disappears once a video is chosen.
     */
    private int maxSelectNum = 1;
    /**
     * Toggled by iv_check; commit sends the city text only while this is true.
     */
    boolean isChecked;

    /**
     * On Android M and later, opens the video picker only when the camera permission is already
     * granted. Otherwise it requests the permission with code 200 and does not open the picker on
     * that tap.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] mPermissionList = new String[]{Manifest.permission.CAMERA};
                if (ContextCompat.checkSelfPermission(PublishVideoActivity.this, mPermissionList[0])
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PublishVideoActivity.this, mPermissionList, 200);
                } else {
                    commonAction(PictureMimeType.ofVideo());
                }
            } else {
                commonAction(PictureMimeType.ofVideo());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_video_publish);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        tvCity.setText(DataBaseManager.getInstance().getCityName());

        barCenter.setText("发布分享");
        barCenter.setTextSize(18);
        barRight.setText("发布");
        barRight.setVisibility(View.VISIBLE);
        barRight.setTextColor(Color.parseColor("#3198F2"));
        // Three columns; this layout manager is used so the grid can sit inside a scrolling
        // parent.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);

        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);
        // Taps on a chosen tile preview it: media type 2 plays the video and 3 plays audio, as the
        // inline comments say. Other types do nothing.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards get(position) while the list is empty.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String mimeType = media.getPictureType();

                    int mediaType = PictureMimeType.pictureToVideo(mimeType);
                    switch (mediaType) {
                        case 2: // 预览视频
                            PictureSelector.create(PublishVideoActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3: // 预览音频
                            PictureSelector.create(PublishVideoActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        // Asks for storage permission on start. When it is granted, the picker's cache directory
        // is cleared; when denied, only a toast is shown and later picking still proceeds.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(PublishVideoActivity.this);
                        } else {
                            Toast.makeText(PublishVideoActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 上传视频至服务器
     */
    private void commit() {
        // Builds the form fields and enqueues the upload. The loading dialog may already be up
        // from the compress task, so it is shown only if not already showing and stays up until a
        // response or error arrives.
        if (!ProgressBarMannager.getInstance().isDialogShowing()) {
            ProgressBarMannager.getInstance().showLoading(this);
        }
        Map<String, String> map = new HashMap<>();
        // Milliseconds times 1000; for example, 1,500,000,000,000 becomes 1,500,000,000,000,000.
        // The same value is sent as "time" and passed to getKey, so both must use this one
        // variable.
        long time = System.currentTimeMillis() * 1000;
        LogUtils.e("======fileList===" + fileList.size());
        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        map.put("user_id", CommonUtils.getUerID());
        // Comes from the "tid" extra of the starting intent; it is null if the caller did not set
        // it.
        map.put("topic_id", getIntent().getStringExtra("tid"));
        map.put("content", etComment.getText().toString());
        map.put("dynamic_type", "video");
        // The location field is always sent, as an empty string when the box is unchecked.
        if (isChecked) {
            map.put("location", tvCity.getText().toString());
        } else {
            map.put("location", "");
        }
        // Sends fileList under the part name "video" along with the map. On any other result, and
        // on a network error, only the dialog is dismissed and the screen stays open for another
        // try.
        MyMultiPartRequest mulReq = new MyMultiPartRequest(Constants.url + Constants.TRIBAL_DYNAMIC_V2, "video", fileList, map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                ProgressBarMannager.getInstance().dismissLoading();
                // The server's result is compared as the string "true", not as a boolean.
                if (baseBean.result.equals("true")) {
                    setResult(200);
                    finish();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
        // Enqueued on the application-wide Volley queue, which delivers the listeners on the main
        // thread.
        EvveNiaApplication.get().getRequestQueue().add(mulReq);
    }

    /**
     * 公共提取方法
     */
    private void commonAction(int chooseMode) {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选「 PictureConfig.MULTIPLE : PictureConfig.SINGLE 」
                .previewImage(true)// 预览图片
                .previewVideo(true)// 预览视频
                .enablePreviewAudio(true)// 预览音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击、缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步、异步压缩选一
                .glideOverride(160, 160)// glide加载宽高
                .withAspectRatio(0, 0)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(true)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(1)// 视频录制质量 0 or 1
                .recordVideoSecond(10)//视频秒数录制
                .videoMaxSecond(11)//显示多少秒以内的视频or音频
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK, which leaves the previous
        // selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The adapter must get the new list object, because selectList was just
                    // replaced.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Single handler for the back button, the publish button and the location checkbox.
     */
    @OnClick({R.id.bar_back, R.id.bar_right, R.id.iv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // Flips both the icon and the flag together, so the picture always matches what
                // commit will send.
                if (!isChecked) {
                    ivCheck.setImageResource(R.drawable.comment_checked);
                    isChecked = true;
                } else {
                    ivCheck.setImageResource(R.drawable.comment_uncheck);
                    isChecked = false;
                }
                break;
            case R.id.bar_right:
                // A logged-out user is sent to login and nothing is published; they must tap
                // publish again afterwards.
                if (CommonUtils.isLogin()) {
                    compressVideo();
                } else {
                    startActivity(new Intent(PublishVideoActivity.this, UserLoginActivity.class));
                }

                break;
            case R.id.bar_back:
                finish();
                break;
        }
    }

    private void compressVideo() {
        // A fresh list on each tap keeps files from an earlier attempt from being sent again.
        fileList  = new ArrayList<>();
        // With no video chosen, it publishes a text-only post and skips compression.
        if (selectList.size() <= 0) {
            commit();
        } else {
            // mkdirs returns false when the folder already exists, so isDirectory covers that
            // case. If neither is true, nothing happens and no dialog is shown.
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName() + "/media/videos");
            if (dir.mkdirs() || dir.isDirectory()) {
                // paths[0] is the source video and paths[1] is the output folder.
                new VideoCompressAsyncTask(this).execute(selectList.get(0).getPath(), dir.getPath());
            }
        }
    }


    /**
     * Inner class, so it reads and writes the activity's selectList and fileList directly.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {
        Context mContext;
        /**
         * Thumbnail image file added to the upload after the video.
         */
        private File  videoPic = null;
        public VideoCompressAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work, so the dialog covers the whole
            // compression.
            if (!ProgressBarMannager.getInstance().isDialogShowing()) {
                ProgressBarMannager.getInstance().showLoading(PublishVideoActivity.this);
            }
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = null;
            try {
                // Returns the path of the compressed copy. A URISyntaxException is only printed,
                // which leaves filePath null.
                filePath = SiliCompressor.with(mContext).compressVideo(paths[0],paths[1]);
                if (videoPic!=null){
                    videoPic = null;
                }
                // The thumbnail is taken from the original file, not the compressed one; when no
                // bitmap comes back, no thumbnail is added.
                Bitmap bitmap = CommonUtils.getVideoThumbnail(selectList.get(0).getPath());
                if (bitmap!=null) {
                    videoPic = BitmapUtil.getBitmapFile(bitmap);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return  filePath;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Compression failed: the dialog is closed and no upload is made.
            if (result == null) {
                ProgressBarMannager.getInstance().dismissLoading();
                return;
            }
            // Adds the compressed file once per selected entry. With the one-item limit, for
            // example, fileList ends up as [compressed video, thumbnail].
            for (int i = 0;i<selectList.size(); i++) {
                fileList.add(new File(result));
            }
            if (videoPic != null) {
                fileList.add(videoPic);
            }
            // The dialog from onPreExecute is still showing, so commit does not open a second one.
            commit();
        }
    }
}
