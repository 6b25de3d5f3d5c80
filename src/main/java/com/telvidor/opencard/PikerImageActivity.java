/*
 * Lets the user pick up to five images with the ImageSelector picker, and shows five equal squares
 * in a row, sized from the screen width, as tap targets. onCreate binds the views, lays out the
 * squares and wires the grid adapter. A tap on the one clickable square calls openPhoto, which
 * builds an ImageConfig that shares the path list and REQUEST_CODE. The result comes back through
 * onActivityResult, which refills path and passes the new count to setIvClickAble and to the
 * adapter. setIvClickAble alone decides which square is shown and tappable for a given selection
 * count.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorix.imagespickers.ImageConfig;
import com.ralrorix.imagespickers.ImageSelector;
import com.ralrorix.imagespickers.utils.Utils;
import com.telvidor.adapter.GdChoiceAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class PikerImageActivity extends BaseActivity {
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.gdChoice)
    GridView gdChoice;
    @BindView(R.id.ivClick)
    ImageView ivClick;
    @BindView(R.id.ivClick1)
    ImageView ivClick1;
    @BindView(R.id.ivClick2)
    ImageView ivClick2;
    @BindView(R.id.ivClick3)
    ImageView ivClick3;
    @BindView(R.id.ivClick4)
    ImageView ivClick4;
    GdChoiceAdapter adapter;
    ImageConfig imageConfig;
    /**
     * Tags every picker launch so onActivityResult can recognise the result. The same constant is
     * used in openPhoto, in the adapter callback and in the result check.
     */
    public static final int REQUEST_CODE = 123;
    /**
     * Screen width in pixels, read once in onCreate. The square size and every ImageConfig depend
     * on it, so it must be set before initImgSize or openPhoto run.
     */
    int widthpixels;
    /**
     * The current selection, shared with the picker. Each ImageConfig receives this same list
     * through pathList, and onActivityResult refills it in place rather than swapping the
     * reference.
     */
    private ArrayList<String> path = new ArrayList<>();
    FrameLayout.LayoutParams fl;
    FrameLayout.LayoutParams fl1;
    FrameLayout.LayoutParams fl2;
    FrameLayout.LayoutParams fl3;
    FrameLayout.LayoutParams fl4;

    /**
     * onCreate installs an empty implementation, so onActivityResult can call this without a null
     * check once onCreate has run.
     */
    OnPathSizeListener mOnPathSizeListener;
    List<String> pathList;


    interface OnPathSizeListener {

        void onPathSize();
    }


    /**
     * Fits five squares and six 8 dp gaps (one before each square and one after the last) into the
     * screen width, so width = (screen - 48 dp) / 5. Square i sits i widths plus (i+1)*8 dp from
     * the left and 14 dp down. Example: on a 1080 px screen where 48 dp comes to 144 px, each
     * square is round(936 / 5.0) = 187 px and square 2 starts at 374 px plus 24 dp.
     */
    private void initImgSize() {
        // No images are chosen yet, so only the first square is made tappable.
        setIvClickAble(0);
        // Dividing by 5.0F keeps the fraction, so Math.round gives the nearest pixel instead of
        // truncating.
        int imgWitdth = Math.round((widthpixels - Utils.dip2px(this, 48)) / 5.0F);

        fl = new FrameLayout.LayoutParams(imgWitdth, imgWitdth);
        fl1 = new FrameLayout.LayoutParams(imgWitdth, imgWitdth);
        fl2 = new FrameLayout.LayoutParams(imgWitdth, imgWitdth);
        fl3 = new FrameLayout.LayoutParams(imgWitdth, imgWitdth);
        fl4 = new FrameLayout.LayoutParams(imgWitdth, imgWitdth);
        fl.setMargins(imgWitdth * 0 + Utils.dip2px(this, 8), Utils.dip2px(this, 14), 0, 0);
        ivClick.setLayoutParams(fl);

        fl1.setMargins(imgWitdth * 1 + Utils.dip2px(this, 16), Utils.dip2px(this, 14), 0, 0);
        ivClick1.setLayoutParams(fl1);

        fl2.setMargins(imgWitdth * 2 + Utils.dip2px(this, 24), Utils.dip2px(this, 14), 0, 0);
        ivClick2.setLayoutParams(fl2);

        fl3.setMargins(imgWitdth * 3 + Utils.dip2px(this, 32), Utils.dip2px(this, 14), 0, 0);
        ivClick3.setLayoutParams(fl3);

        fl4.setMargins(imgWitdth * 4 + Utils.dip2px(this, 40), Utils.dip2px(this, 14), 0, 0);
        ivClick4.setLayoutParams(fl4);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickimage);
        // Must come before initImgSize, which writes to the bound ImageViews. Binding also sets
        // their click listeners, which makes views clickable, so setIvClickAble(0) must run
        // afterwards to leave only the first square clickable.
        ButterKnife.bind(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();  //获取屏幕大小，动态注入宽高
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        widthpixels = displayMetrics.widthPixels;
        initImgSize();
        setmOnPathSizeListener(new OnPathSizeListener() {
            @Override
            public void onPathSize() {

            }
        });
        adapter = new GdChoiceAdapter(this, this, 0);
        gdChoice.setAdapter(adapter);

        gdChoice.setClickable(false);

        // Uses the same picker settings as openPhoto (five images, camera shown, shared path list,
        // REQUEST_CODE) but registers no size callback. When the picker is opened this way, the
        // squares change only in onActivityResult.
        adapter.setmOnOpenPhoto(new GdChoiceAdapter.OnOpenPhoto() {
            @Override
            public void openPhoto() {
                imageConfig
                        = new ImageConfig.Builder(
                        new GlideLoader(),widthpixels)
                        .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                        .titleBgColor(getResources().getColor(R.color.titleBlue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .mutiSelect()
                        .mutiSelectMaxSize(5)
                        .setContainer(llContainer, 5, true)
                        .pathList(path)
                        .filePath("/temp")// 拍照后图片保存的路径
                        .showCamera()
                        .requestCode(REQUEST_CODE)
                        .build();
                ImageSelector.open(PikerImageActivity.this, imageConfig);   // 启动图片选择器

            }
        });

    }

    public void setmOnPathSizeListener(OnPathSizeListener mOnPathSizeListener) {
        this.mOnPathSizeListener = mOnPathSizeListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE is the code passed to the picker, so a result from any other request is
        // ignored.
        if (requestCode == REQUEST_CODE &&
                resultCode == RESULT_OK &&
                data != null) {
            // The picker returns the chosen paths under select_result. Clearing and refilling path
            // keeps the same list object that the next ImageConfig receives.
            pathList = data.getStringArrayListExtra("select_result");
            path.clear();
            path.addAll(pathList);
            // Both the squares and the adapter get the new count. For example, three paths hide
            // squares 0 to 2 and leave only ivClick3 tappable.
            setIvClickAble(pathList.size());
            adapter.setmPos(pathList.size());
            mOnPathSizeListener.onPathSize();
        }
    }


    /**
     * Maps the selection count n to the squares. For n from 1 to 4, squares before n are hidden,
     * squares n to 4 are shown, and only square n is clickable, so the tap target is the first
     * empty slot. n = 0 shows and enables the first square, n = 5 hides them all, and any other
     * value changes nothing because there is no default branch.
     */
    private void setIvClickAble(int pathSize) {
        switch (pathSize) {
            case 0:
                ivClick.setVisibility(View.VISIBLE);
                ivClick.setClickable(true);
                ivClick1.setClickable(false);
                ivClick2.setClickable(false);
                ivClick3.setClickable(false);
                ivClick4.setClickable(false);
                break;
            case 1:
                ivClick.setVisibility(View.INVISIBLE);
                ivClick1.setVisibility(View.VISIBLE);
                ivClick2.setVisibility(View.VISIBLE);
                ivClick3.setVisibility(View.VISIBLE);
                ivClick4.setVisibility(View.VISIBLE);
                ivClick.setClickable(false);
                ivClick1.setClickable(true);
                ivClick2.setClickable(false);
                ivClick3.setClickable(false);
                ivClick4.setClickable(false);
                break;
            case 2:
                ivClick.setVisibility(View.INVISIBLE);
                ivClick1.setVisibility(View.INVISIBLE);
                ivClick2.setVisibility(View.VISIBLE);
                ivClick3.setVisibility(View.VISIBLE);
                ivClick4.setVisibility(View.VISIBLE);
                ivClick.setClickable(false);
                ivClick1.setClickable(false);
                ivClick2.setClickable(true);
                ivClick3.setClickable(false);
                ivClick4.setClickable(false);
                break;
            case 3:
                ivClick.setVisibility(View.INVISIBLE);
                ivClick1.setVisibility(View.INVISIBLE);
                ivClick2.setVisibility(View.INVISIBLE);
                ivClick3.setVisibility(View.VISIBLE);
                ivClick4.setVisibility(View.VISIBLE);
                ivClick.setClickable(false);
                ivClick1.setClickable(false);
                ivClick2.setClickable(false);
                ivClick3.setClickable(true);
                ivClick4.setClickable(false);
                break;
            case 4:
                ivClick.setVisibility(View.INVISIBLE);
                ivClick1.setVisibility(View.INVISIBLE);
                ivClick2.setVisibility(View.INVISIBLE);
                ivClick3.setVisibility(View.INVISIBLE);
                ivClick4.setVisibility(View.VISIBLE);
                ivClick.setClickable(false);
                ivClick1.setClickable(false);
                ivClick2.setClickable(false);
                ivClick3.setClickable(false);
                ivClick4.setClickable(true);
                break;
            case 5:
                ivClick.setVisibility(View.INVISIBLE);
                ivClick1.setVisibility(View.INVISIBLE);
                ivClick2.setVisibility(View.INVISIBLE);
                ivClick3.setVisibility(View.INVISIBLE);
                ivClick4.setVisibility(View.INVISIBLE);
                ivClick.setClickable(false);
                ivClick1.setClickable(false);
                ivClick2.setClickable(false);
                ivClick3.setClickable(false);
                ivClick4.setClickable(false);
                break;
        }
    }

    /**
     * All five squares lead to the same openPhoto. Because setIvClickAble leaves at most one
     * square clickable, only that square responds to a tap.
     */
    @OnClick({R.id.ivClick, R.id.ivClick1, R.id.ivClick2, R.id.ivClick3, R.id.ivClick4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClick:
                openPhoto();
                break;
            case R.id.ivClick1:
                openPhoto();
                break;
            case R.id.ivClick2:
                openPhoto();
                break;
            case R.id.ivClick3:
                openPhoto();
                break;
            case R.id.ivClick4:
                openPhoto();
                break;
        }

    }

    /**
     * Rebuilds the config on every tap so it carries the current path list and screen width. The
     * result returns through onActivityResult under REQUEST_CODE.
     */
    private void openPhoto() {
        imageConfig
                = new ImageConfig.Builder(
                new GlideLoader(),widthpixels)
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(5)
                .setContainer(llContainer, 5, true)
                .pathList(path)
                .filePath("/temp")// 拍照后图片保存的路径
                .showCamera()
                .requestCode(REQUEST_CODE)
                .build();
        // Any size the picker reports through this callback is applied to the squares at once,
        // apart from the result handled in onActivityResult.
        imageConfig.setmOnImageSize(new ImageConfig.OnImageSize() {
            @Override
            public void imageSize(int size) {
                setIvClickAble(size);
            }
        });
        ImageSelector.open(PikerImageActivity.this, imageConfig);   // 启动图片选择器
    }
}
