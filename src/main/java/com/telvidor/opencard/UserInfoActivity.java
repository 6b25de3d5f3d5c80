/*
 * Shows the signed-in user's profile fields, read from the config preferences on every resume, and
 * lets the user open separate editing screens, log out, or replace the head photo. Replacing the
 * photo takes three steps: choosePhoto opens a chooser offering an image picker and, when
 * possible, the camera; onActivityResult sends the chosen Uri to CutPicActivity for cropping; and
 * the crop result is handed to ChangePhotoTask. That task writes the cropped bitmap as JPEG into
 * the shared file on the UI thread, posts it as a multipart upload in the background, then saves
 * and shows the returned photo URL. The file, head_photo_url and options fields are shared between
 * the activity and the task.
 */
package com.telvidor.opencard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.UploadHeadPhotoInfos;
import com.telvidor.customview.CircleImageView;
import com.telvidor.customview.CustomDialog;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.youyitongxin.ActivityServiceSercet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

/**
 * 用户个人重要信息编辑界面
 *
 */
public class UserInfoActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Request code for the camera/picker chooser; onActivityResult forwards its image to cropping.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 0;

    private LinearLayout ll_head_photo;
    private LinearLayout ll_phone;
    private LinearLayout modifyServiceSecret;
    private CustomDialog.Builder builder;
    private TextView userinfos_nickname;
    private TextView userinfos_phonenum;
    private TextView tv_id;
    private TextView tv_age;
    private TextView tv_gender;
    private TextView tv_sign;
    private TextView tv_constellation;

    private TextView tv_secret;
    private String uid;
    private SharedPreferences sp;
    private CircleImageView head_photo;
    private DisplayImageOptions options;

    /**
     * Temporary JPEG in internal storage, set in onCreate; ChangePhotoTask overwrites it with the
     * cropped bitmap and then uploads this same file.
     */
    File file ;

    private HttpPost httppost;
    private HttpResponse response;
    /**
     * Current head photo URL, loaded from preferences in onCreate and replaced by the server's
     * value after a successful upload, then used to redisplay the photo.
     */
    private String head_photo_url;
    private File picFile;

    View view_secret;

    /**
     * Both are refreshed from the config preferences in each onResume; an empty phonenumber means
     * no phone is bound, which decides the phone row, password and service-secret behaviour.
     */
    String nickname;
    String phonenumber;

    private Uri imageUri;

    final int REQUEST_CODE_SELECT_PIC_MOD = 1;
    final int REQUEST_CODE_SELECT_CAMER = 12;
    final int REQUEST_CODE_SELECT_PIC_GALLERY = 3;
    final int REQUEST_CODE_GET_DRAWABLE = 4;
    /**
     * Camera output path prefixed with "file:" so that Uri.parse yields a file Uri; used when the
     * camera returns no result Intent.
     */
    private String mCameraPhotoPath;
    private String result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        CommonUtils.setStatuColor(this);
        initTitlBar("编辑资料",true,false);
        // uid is read once here; exit later uses it to build the per-user recharge cache key.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        uid = sp.getString("uid", "");
        file = new File(getFilesDir() + "/temp_head.jpg");
        userinfos_nickname = (TextView) findViewById(R.id.userinfos_nickname);
        userinfos_phonenum = (TextView) findViewById(R.id.userinfos_phonenum);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_constellation = (TextView) findViewById(R.id.tv_constellation);

        ll_head_photo = (LinearLayout) findViewById(R.id.ll_head_photo);
        ll_head_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
            }
        });

        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Users without a stored WeChat openid only get a toast; otherwise a bound number
                // (non-empty phonenumber, loaded in onResume) leads to the change screen and an
                // empty one to the bind screen.
                if(TextUtils.isEmpty(SharedPreferencesUtils.getStringData(ctx,"wx_openid","")))
                    ToastManager.getInstance().show(ctx,"非微信登录用户无法更改绑定手机号",Toast.LENGTH_SHORT);
                else if (!phonenumber.equals("")){
                    startActivity(new Intent(UserInfoActivity.this,ChangeBindPhoneActivity.class));
                }else{
                    Intent intent = new Intent(UserInfoActivity.this,BindPhoneActivity.class);
                    startActivity(intent);
                }
            }
        });
        head_photo = (CircleImageView) findViewById(R.id.civ_head_photo);

        tv_secret = (TextView) findViewById(R.id.tv_secret);


        modifyServiceSecret = (LinearLayout) findViewById(R.id.modifyServiceSecret);
        view_secret = findViewById(R.id.view_secret);

        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.home_default_image) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.home_default_image) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.home_default_image) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.ARGB_8888) // 设置图片以如何的编码方式显示
                .imageScaleType(ImageScaleType.EXACTLY) // 设置图片的缩放类型，该方法可以有效减少内存的占用
                .build();

        // The cached photo is loaded only when a URL is stored; otherwise the layout's default
        // image stays.
        head_photo_url = SharedPreferencesUtils.getStringData(this,"head_photo","");

        if(!TextUtils.isEmpty(head_photo_url))
            ImageLoader.getInstance().displayImage(head_photo_url, head_photo, options);

        tv_id.setText(CommonUtils.getUerID());

    }

    private void choosePhoto(){
        Intent primary = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (primary.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                primary.putExtra("PhotoPath", mCameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                primary.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                // Without a target file the camera entry is dropped, leaving an empty
                // initial-intents array so that only the picker is offered.
                primary = null;
            }
        }

        // Filesystem.
        Intent secondary = new Intent(Intent.ACTION_GET_CONTENT);
        secondary.addCategory(Intent.CATEGORY_OPENABLE);
        secondary.setType("image/*");

        // Create array of Intents.
        Intent[] intentArray;
        if (primary != null) {
            intentArray = new Intent[]{primary};
        } else {
            intentArray = new Intent[0];
        }

        // Create the chooser Intent.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, secondary);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);


        // Run the chooser and wait for a result.
        startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

    }

    /**
     * The name prefix is JPEG_ plus a yyyyMMdd_HHmmss timestamp and an underscore; createTempFile
     * appends a random part and .jpg, so two calls within the same second still get distinct
     * files. Throws IOException when the Pictures directory cannot take the file.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }

    public void selectPicDialog() {
        Intent intent = new Intent(ctx, SelectPicDialogActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT_PIC_MOD);

        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

    }

    /**
     * Sends the image Uri to CutPicActivity, whose result comes back under
     * REQUEST_CODE_GET_DRAWABLE. A null Uri and an Intent that no activity resolves both end in
     * the same toast.
     */
    private void startPhotoZoom(Uri uri) {
        if (uri != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            Intent intent = new Intent();
            intent.setClass(UserInfoActivity.this, CutPicActivity.class);
            intent.setData(uri);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CODE_GET_DRAWABLE);
            } else {
                ToastManager.getInstance().show(UserInfoActivity.this,"当前手机无法打开裁剪功能",Toast.LENGTH_SHORT);
            }
        } else
            ToastManager.getInstance().show(UserInfoActivity.this,"当前手机无法打开裁剪功能",Toast.LENGTH_SHORT);
    }

    /**
     * Reads a Bitmap from the "data" extra and shows it in the round head image.
     */
    private void setPicToView(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        Bitmap photo = bundle.getParcelable("data");
        BitmapDrawable drawable = new BitmapDrawable(photo);
        head_photo.setImageDrawable(drawable);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Two steps of the photo flow meet here: the chooser result goes on to cropping, and the
        // crop result starts the upload.
        switch (requestCode) {
            case INPUT_FILE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // A null Intent with RESULT_OK is taken to mean the camera wrote into the file
                    // created in choosePhoto, so its stored path is used instead.
                    if (intent == null) {
                        if (mCameraPhotoPath != null) {
                            startPhotoZoom(Uri.parse(mCameraPhotoPath));
                        }
                    } else {
                        startPhotoZoom(intent.getData());
                    }
                }
                break;

            case REQUEST_CODE_GET_DRAWABLE:

                // Only a non-null crop result starts the upload; the result code is not checked,
                // and ChangePhotoTask reads the "bitmap" extra from this Intent.
                if (intent != null) {
                    ChangePhotoTask uploadHead = new ChangePhotoTask(this, intent);
                    // The upload URL is the base URL from Constants followed by its head photo
                    // path.
                    uploadHead.execute(Constants.url + Constants.head_photo);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * Runs on every return from the editing screens, so values they saved to preferences appear
     * here without further callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        nickname = sp.getString("nickname", "");
        phonenumber = sp.getString("phone_number", "");
        tv_sign.setText(SharedPreferencesUtils.getStringData(this,"sign",""));
        tv_age.setText(SharedPreferencesUtils.getStringData(this,"age",""));
        tv_gender.setText(SharedPreferencesUtils.getStringData(this,"gender",""));
        tv_constellation.setText(SharedPreferencesUtils.getStringData(this,"constellation",""));
        if (!nickname.equals("")) {
            userinfos_nickname.setText(nickname);
        }

        // A bound phone shows the service-secret row, labelled by whether a service password was
        // already set; modifyServiceSecret later reads that label to choose its mode.
        if (!phonenumber.equals("")) {
            if(SharedPreferencesUtils.getBooleanData(this,"is_set_service_passpord",false))
                tv_secret.setText("重置服务密码");
            else
                tv_secret.setText("设置服务密码");

            view_secret.setVisibility(View.VISIBLE);
            modifyServiceSecret.setVisibility(View.VISIBLE);
            userinfos_phonenum.setText(phonenumber);
        } else {
            // With no phone the row is hidden and the number shows 未绑定, the exact text that
            // modifypassword checks for.
            view_secret.setVisibility(View.GONE);
            modifyServiceSecret.setVisibility(View.GONE);
            ll_phone.setEnabled(true);
            userinfos_phonenum.setText("未绑定");
        }
    }

    public void exit(View v) {
        // The confirm action is on the negative button and cancel on the positive one.
        builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.prompt);
        builder.setMessage(R.string.exit_login);
        builder.setNegativeButton(R.string.confirm,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm, removes the login, session and cached keys from the config
                        // preferences, then finishes with result code 3 so the caller can react to
                        // the logout.
                        Editor edit = getSharedPreferences("config",
                                Activity.MODE_PRIVATE).edit();
                        edit.remove("nickname");
                        edit.remove("phone_number");
                        // Uses the uid field captured in onCreate, so the removed key belongs to
                        // the user shown when this screen opened.
                        edit.remove(uid + "rechargeinfos");// 清除快速充值缓存
                        edit.remove("uid");
                        edit.remove("password");
                        edit.remove("token");
                        edit.remove("isLogin");
                        edit.remove("is_sign_vote");
                        edit.remove("is_voting");
                        edit.remove("Cookie");
                        // commit writes synchronously before finish, so the next screen already
                        // sees the cleared login.
                        edit.commit();
                        setResult(3);
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.setPositiveButton(R.string.exit_cancel,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();

    }

    /**
     * 修改昵称
     *
     * @param v
     */
    public void modinickname(View v) {
        Intent intent = new Intent(this, ModifyNameActivity.class);
        // Passes the trimmed displayed nickname and the bound number loaded in onResume.
        intent.putExtra("nickname", userinfos_nickname.getText().toString()
                .trim());
        intent.putExtra("phonenum", phonenumber);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     *修改个性签名
     * @param v
     */
    public void modisign(View v) {
        startActivity(new Intent(this, ModifySignActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     *修改性别
     * @param v
     */
    public void modigender(View v) {
        startActivity(new Intent(this, ModifyGenderActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     *修改星座
     * @param v
     */
    public void modiconstellation(View v) {
        startActivity(new Intent(this, ModifyConstellationActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     *修改年龄
     * @param v
     */
    public void modiage(View v) {
        startActivity(new Intent(this, ModifyAgeActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 修改密码
     *
     * @param v
     */
    public void modifypassword(View v) {
        // Whether a phone is bound is judged by the text set in onResume, not by the phonenumber
        // field.
        if (userinfos_phonenum.getText().toString().equals("未绑定")) {
            builder = new CustomDialog.Builder(this);
            builder.setTitle(R.string.wenxintishi);

            builder.setMessage(R.string.qignxianbangding);
            builder.setNegativeButton(R.string.confirm,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            startActivity(new Intent(UserInfoActivity.this,BindPhoneActivity.class));
                        }
                    });
            builder.setPositiveButton(R.string.exit_cancel,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
            builder.create().show();
        } else {
            Intent intent = new Intent(this, ModifyPwActivity.class);
            intent.putExtra("phonenum", phonenumber);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        }
    }

    public void customersinfos(View v) {
        Intent intent = new Intent(this, ExpressInfoActivity.class);
        intent.putExtra("flag", 0);
        startActivity(intent);
    }



    public void modifyServiceSecret(View view) {
        Intent intent = new Intent(this, ActivityServiceSercet.class);
        // The mode follows the label set in onResume: 设置服务密码 gives 设置, any other label gives 重置.
        intent.putExtra("type",tv_secret.getText().equals("设置服务密码")?"设置":"重置");
        intent.putExtra("phoneNum", phonenumber);
        intent.putExtra("comes_from", "更多");
        startActivity(intent);
    }

    /**
     * Uploads the cropped head photo. onPreExecute, on the UI thread, decodes the crop result's
     * "bitmap" bytes, previews them, shows a progress dialog and writes the image as JPEG into
     * file; doInBackground posts that file and the user id as multipart form data and returns the
     * body of a 200 response or an empty string; onPostExecute parses the body and updates the
     * stored URL.
     */
    class ChangePhotoTask extends AsyncTask<String, String, String> {

        private int tag;
        private Context ctx;
        private Intent data;
        ProgressHUD dialog;

        public ChangePhotoTask(Context ctx, Intent data) {
            this.ctx = ctx;
            this.data = data;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Bitmap bitmap = null;
            // The crop screen returns the image as an encoded byte array; decodeByteArray gives
            // null when the bytes cannot be decoded, which the null checks below handle.
            byte[] bis = data.getByteArrayExtra("bitmap");
            bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);

            dialog = ProgressHUD.show(ctx, "正在上传..", true, false,null);
            if (null != bitmap)
                head_photo.setImageBitmap(bitmap);

            try {
                // Writing happens here on the UI thread, so the file is complete before
                // doInBackground reads it. Quality 100 is the JPEG maximum. Opening the stream
                // truncates the file, so with a null bitmap an empty file is uploaded.
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(file));
                // 写入bos数据流，压缩图片
                if (null != bitmap)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                bos.flush();
                bos.close();


            } catch (IOException e) {
                // A write failure is only printed; the upload still runs with whatever the file
                // holds.
                e.printStackTrace();
            }

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // An empty string means the request failed or the status was not 200; both branches
            // dismiss the dialog before showing a toast.
            if (result != null && !result.equals("")) {
                UploadHeadPhotoInfos photoInfos = JSON.parseObject(
                        result, UploadHeadPhotoInfos.class);
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // Success requires the result field to be the string "true"; the returned URL then
                // replaces head_photo_url and is saved for the next onCreate.
                if (photoInfos.result.equals("true")) {
                    ToastManager.getInstance().show(ctx, photoInfos.msg, Toast.LENGTH_SHORT);
                    UserInfoActivity.this.head_photo_url = photoInfos.head_photo;
                    SharedPreferencesUtils.saveStringData(ctx,"head_photo",photoInfos.head_photo);
                }else{
                    ToastManager.getInstance().show(ctx, "头像上传失败,请稍后再试", Toast.LENGTH_SHORT);
                }
            }else{
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                ToastManager.getInstance().show(ctx, "头像上传失败,请稍后再试", Toast.LENGTH_SHORT);
            }

            // Runs after success and failure alike: after a failure it reloads the previous URL
            // over the local preview set in onPreExecute, and with no previous URL the preview
            // stays.
            if(!TextUtils.isEmpty(head_photo_url))
                ImageLoader.getInstance().displayImage(head_photo_url, head_photo, options);
        }

        @Override
        protected String doInBackground(String... params) {

            // params[0] is the upload URL passed by onActivityResult.
            String url = params[0];

            Map<String, String> map = new HashMap();
            // The user id is read from preferences at upload time and sent as a UTF-8 text part
            // named user_id beside the head_photo file part.
            map.put("user_id", SharedPreferencesUtils.getStringData(ctx,"uid",""));

            DefaultHttpClient Client = new DefaultHttpClient();
            Client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            MultipartEntity entity = new MultipartEntity();
            httppost = new HttpPost(url);
            try {
                if (file != null) {
                    FileBody bin = new FileBody(file, "image/jpeg");

                    entity.addPart("head_photo", bin);
                }

                for (String key : map.keySet()) {
                    String value = map.get(key);
                    try {
                        entity.addPart(key, new StringBody(value, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                httppost.setEntity(entity);
                // 获取响应对象
                response = Client.execute(httppost);
                // Only status 200 yields a body; any other status, an exception from execute, or a
                // failure while reading falls through to the empty string.
                if (response != null) {
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        // 返回字符串

                        try {
                            return  EntityUtils.toString(response.getEntity(), "utf-8");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block shuts the connection manager down on every path; on success
                // the body has already been read into a String before it runs.
                Client.getConnectionManager().shutdown();
            }
            return "";
        }
    }
}
