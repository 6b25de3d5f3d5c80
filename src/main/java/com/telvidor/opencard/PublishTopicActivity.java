/*
 * Builds the screen for publishing a post with up to nine images, an optional city and text, then
 * uploads it. Nine slot views form a 3x3 grid, and only the slot whose index equals the current
 * image count is shown as the add button. The image picker and onActivityResult keep the shared
 * path list and the shown slot in step. Pressing the right bar button compresses the images and
 * builds fileList, and only then does commit send one multipart request. A location listener path
 * can fill the city label by reverse geocoding with two services, the second used only when the
 * first fails.
 */
package com.telvidor.opencard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrorix.imagespickers.TopicImageConfig;
import com.ralrorix.imagespickers.TopicImageSelector;
import com.ralrorix.imagespickers.utils.Utils;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.GoogleCityInfo;
import com.telvidor.bean.GoogleCityResultInfo;
import com.telvidor.bean.WeatherCityInfo;
import com.telvidor.db.DataBaseManager;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.protocol.MyMultiPartRequest;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.CompressPhotoUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.GlideLoader;
import com.telvidor.tool.Tool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description :发布动态
 */
public class PublishTopicActivity extends BaseActivity {
    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.bar_center)
    TextView barCenter;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.ivClick)
    TextView ivClick;
    @BindView(R.id.ivClick1)
    TextView ivClick1;
    @BindView(R.id.ivClick2)
    TextView ivClick2;
    @BindView(R.id.ivClick3)
    TextView ivClick3;
    @BindView(R.id.ivClick4)
    TextView ivClick4;
    @BindView(R.id.ivClick5)
    TextView ivClick5;
    @BindView(R.id.ivClick6)
    TextView ivClick6;
    @BindView(R.id.ivClick7)
    TextView ivClick7;
    @BindView(R.id.ivClick8)
    TextView ivClick8;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Sent with the picker config and checked in onActivityResult, so a result is only read when
     * it comes back under this code.
     */
    public static final int REQUEST_CODE = 123;
    /**
     * One grid position for each of the nine slots, filled in initImgSize; its length sets how
     * many slots get laid out.
     */
    FrameLayout.LayoutParams[] layoutParams = new FrameLayout.LayoutParams[9];
    int widthpixels;
    /**
     * Selected image paths; passed to the picker so it opens with the current selection, replaced
     * in onActivityResult and read by compressPhoto.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Order matters: the index of each slot is the image count at which it becomes the visible add
     * button.
     */
    TextView[] imageViews;
    /**
     * Toggled by the check icon; when true, commit sends the city label's text as the location.
     */
    boolean isChecked;
    /**
     * Built only inside compressPhoto, which then calls commit, so commit can rely on it being
     * set.
     */
    List<File> fileList;
    TopicImageConfig imageConfig;
    /**
     * 地理位置相关
     */
    private LocationManager mLocationManager;
    private String mLocationProvider;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_publish);
        ButterKnife.bind(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); //分辨率
        widthpixels = dm.widthPixels;
        // Needs ButterKnife.bind to have run first, or the array would hold null fields and
        // initImgSize would fail on the first slot.
        imageViews = new TextView[]{ivClick, ivClick1, ivClick2, ivClick3, ivClick4, ivClick5, ivClick6, ivClick7, ivClick8};
        initImgSize();
    }

    /**
     * 打开图片
     */
    private void openPhoto() {
        // Built again on every open so the picker gets the current path list; the limit of 9
        // matches the nine grid slots.
        imageConfig = new TopicImageConfig.Builder(new GlideLoader(), widthpixels)
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(9)
                .setContainer(llContainer, 3, true)
                .pathList(path)
                .filePath("/temp")
                .showCamera()
                .requestCode(REQUEST_CODE)
                .build();
        // Lets the picker report a new image count so the add button can move without waiting for
        // onActivityResult.
        imageConfig.setmOnImageSize(new TopicImageConfig.OnImageSize() {
            @Override
            public void imageSize(int size) {
                setIvClickAble(size);
            }
        });
        TopicImageSelector.open(PublishTopicActivity.this, imageConfig);
    }

    /**
     * 提交数据
     */
    private void commit() {
        ProgressBarMannager.getInstance().showLoading(PublishTopicActivity.this);
        HashMap<String, String> params = new HashMap<String, String>();
        // Milliseconds multiplied by 1000; the same value goes out as "time" and is passed to
        // CommonUtils.getKey, so the two must stay in step.
        long time = System.currentTimeMillis() * 1000;
        LogUtils.e("======fileList===" + fileList.size());
        params.put("time", time + "");
        params.put("key", CommonUtils.getKey(time));
        params.put("user_id", CommonUtils.getUerID());
        params.put("topic_id", getIntent().getStringExtra("tid"));
        params.put("content", etComment.getText().toString());
        // An empty string is sent rather than leaving the key out, so the request always carries a
        // location field.
        if (isChecked) {
            params.put("location", tvCity.getText().toString());
        } else {
            params.put("location", "");
        }
        MyMultiPartRequest request = new MyMultiPartRequest(Constants.url + Constants.TRIBAL_DYNAMIC, "images", fileList, params,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        // Only a "true" result closes the screen and returns 200 to the caller;
                        // any other result just hides the loading bar and keeps the draft.
                        if (response.result.equals("true")) {
                            setResult(200);
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request the loading bar is hidden and the screen stays open, so the
                // user can press publish again.
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
        EvveNiaApplication.get().getRequestQueue().add(request);
    }

    /**
     * 设置IV是否可以点击
     */
    private void setIvClickAble(int size) {
        // Shows only the slot at index size. For example, size 3 shows ivClick3 and hides the
        // rest; size 9 matches no index in 0..8, so every slot is hidden once the grid is full.
        for (int i = 0; i < 9; i++) {
            if (i != size) {
                imageViews[i].setVisibility(View.GONE);
                imageViews[i].setClickable(false);
            } else {
                imageViews[i].setVisibility(View.VISIBLE);
                imageViews[i].setClickable(true);
            }
        }
    }

    /**
     * 初始化图片相关
     */
    private void initImgSize() {
        tvCity.setText(DataBaseManager.getInstance().getCityName());
        barCenter.setText("发布分享");
        barCenter.setTextSize(18);
        barRight.setText("发布");
        barRight.setVisibility(View.VISIBLE);
        barRight.setTextColor(Color.parseColor("#3198F2"));
        setIvClickAble(0);
        // Three equal cells across the screen width minus 50dp. With 1080 px and helpers that turn
        // 50dp into 150 px, the cell side is round(930 / 3.0) = 310 px.
        int width = Math.round((widthpixels - (Utils.dip2px(this, 50))) / 3.0F);
        for (int i = 0; i < layoutParams.length; i++) {
            layoutParams[i] = new FrameLayout.LayoutParams(width, width);
            // Left is 15dp plus (cell + 10dp) per column, and top is (cell + 10dp) per row plus
            // 5dp. With 310 px cells and 45, 30 and 15 px for 15, 10 and 5dp, slot 4 (row 1, col
            // 1) gets left 45 + 340 = 385 and top 340 + 15 = 355.
            layoutParams[i].setMargins(Tool.dp2px(PublishTopicActivity.this, 15) + ((width + Tool.dp2px(PublishTopicActivity.this, 10)) * (i % 3)), ((i / 3) * (width + (Tool.dp2px(PublishTopicActivity.this, 10)))) + (Tool.dp2px(PublishTopicActivity.this, 5)), 0, 0);
            imageViews[i].setLayoutParams(layoutParams[i]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing intent leaves the current paths and slot as they were.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> mPath = data.getStringArrayListExtra("select_result");
            path.clear();
            path.addAll(mPath);
            // Moves the add button to the slot after the last picked image.
            setIvClickAble(mPath.size());
        }
    }

    @OnClick({R.id.ivClick, R.id.ivClick1, R.id.ivClick2, R.id.ivClick3, R.id.ivClick4, R.id.ivClick5, R.id.ivClick6
            , R.id.ivClick7, R.id.ivClick8, R.id.bar_back, R.id.bar_right, R.id.iv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClick:
            case R.id.ivClick1:
            case R.id.ivClick2:
            case R.id.ivClick3:
            case R.id.ivClick4:
            case R.id.ivClick5:
            case R.id.ivClick6:
            case R.id.ivClick7:
            case R.id.ivClick8:
                // On Android 6.0 and later, a missing camera permission triggers a request under
                // code 200, and this tap returns without opening the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.CAMERA};
                    if (ContextCompat.checkSelfPermission(this, mPermissionList[0]) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PublishTopicActivity.this, mPermissionList, 200);
                        return;
                    }
                }
                openPhoto();
                break;
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right:
                // Only a logged-in user goes on to compress and upload; otherwise the login screen
                // opens and the draft stays here.
                if (CommonUtils.isLogin()) {
                    compressPhoto();
                } else {
                    startActivity(new Intent(PublishTopicActivity.this, UserLoginActivity.class));
                }
                break;
            case R.id.iv_check:
                if (!isChecked) {
                    ivCheck.setImageResource(R.drawable.comment_checked);
                    isChecked = true;
                } else {
                    ivCheck.setImageResource(R.drawable.comment_uncheck);
                    isChecked = false;
                }
                break;
        }
    }

    /**
     * 压缩图片
     */
    private void compressPhoto() {
        // A fresh list on each press, so a second publish does not upload the files from the first
        // press again.
        fileList = new ArrayList<>();
        CompressPhotoUtils utils = new CompressPhotoUtils();
        utils.CompressPhoto(PublishTopicActivity.this, path, new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> list) {
                // commit runs only after every compressed path has been added, so the request
                // carries the whole list.
                for (int i = 0; i < list.size(); i++) {
                    fileList.add(new File(list.get(i)));
                }
                commit();
            }
        });
    }


    public void getLocation() {
        // 获取可用的位置提供器
        List<String> providers = mLocationManager.getProviders(true);
        // The network provider is chosen over GPS when both are enabled; with neither, the label
        // shows the failure text and no updates are requested.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是网络定位
            mLocationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS定位
            mLocationProvider = LocationManager.GPS_PROVIDER;
        } else {
            tvCity.setText("获取位置信息失败");
            LogUtils.e("=========11111111111111");
            return;
        }
        // 获取最后的定位信息
        mLocationManager.getLastKnownLocation(mLocationProvider);


        // Asks for updates at least 1000 ms and 0.1 m apart; each update goes through
        // locationListener to showLocation.
        mLocationManager.requestLocationUpdates(mLocationProvider, 1000, 0.1f, locationListener);
    }


    /**
     * Only onLocationChanged does any work; provider status changes are ignored.
     */
    LocationListener locationListener = new LocationListener() {

        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {

        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {

        }

        // 当坐标改变时触发此函数
        @Override
        public void onLocationChanged(Location location) {
            showLocation(location);
        }
    };


    private void showLocation(final Location location) {
        LogUtils.e("=========2222222");
        // Latitude then longitude are put into the Google URL template, in that order.
        String url = String.format(Constants.GOOGlE_GET_CITY_URL, location.getLatitude(), location.getLongitude());
        EvveNiaApplication.get().getEvveNiaApi().getGoogleCityName(url, new Response.Listener<GoogleCityInfo>() {
            @Override
            public void onResponse(GoogleCityInfo googleCityInfo) {
                for (int i = 0; i < googleCityInfo.getResults().size(); i++) {
                    GoogleCityResultInfo googleCityResultInfo = googleCityInfo.getResults().get(i);
                    // Takes the first result whose types are exactly ["locality", "political"] and
                    // shows its first component's long name; if none match, the label keeps its
                    // old text.
                    if (googleCityResultInfo.getTypes().size() == 2 && "locality".equals(googleCityResultInfo.getTypes().get(0)) && "political".equals(googleCityResultInfo.getTypes().get(1))) {
                        tvCity.setText(googleCityResultInfo.getAddress_components().get(0).getLong_name());
                        break;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Used only when the Google request fails: the second service gets latitude and
                // longitude joined by a comma.
                final String url = Constants.GET_CITY_URL + location.getLatitude() + "," + location.getLongitude();
                EvveNiaApplication.get().getEvveNiaApi().getCityName(url, new Response.Listener<WeatherCityInfo>() {
                    @Override
                    public void onResponse(WeatherCityInfo weatherCityInfo) {
                        // A status of "0" with a non-null city counts as success; anything else,
                        // or a failed request, shows the failure text.
                        if (weatherCityInfo.getStatus().equals("0") && weatherCityInfo.getResult().getAddressComponent().getCity() != null) {
                            LogUtils.e("=========333333");
                            tvCity.setText(weatherCityInfo.getResult().getAddressComponent().getCity());
                        } else {
                            LogUtils.e("=========444444");
                            tvCity.setText("获取位置信息失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        tvCity.setText("获取位置信息失败");
                    }
                });
            }
        });
    }
}
