package com.ralrorix.imagespickers;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Settings of one picker run, made with Builder: colours of the picker's title bar, single or
 * multiple choice and its limit, the camera cell, the request code the result comes back with, and
 * the caller's container where the chosen pictures are shown after the run.
 * pathList is the caller's own list of chosen paths: the picker starts with it selected, writes the
 * new choice into it, and the container's delete buttons remove from it.
 */
public class ImageConfig {

    private final ImageLoader loader;
    private final int containerWidth;
    private final int steepToolBarColor;
    private final int titleBgColor;
    private final int titleSubmitTextColor;
    private final int titleTextColor;
    private final boolean mutiSelect;
    private final int maxSize;
    private final ViewGroup container;
    private final int rowImageCount;
    private final boolean isDelete;
    private final ArrayList<String> pathList;
    private final String filePath;
    private final boolean showCamera;
    private final int requestCode;
    private OnImageSize mOnImageSize;

    protected ImageConfig(Builder<?> builder) {
        loader = builder.loader;
        containerWidth = builder.containerWidth;
        steepToolBarColor = builder.steepToolBarColor;
        titleBgColor = builder.titleBgColor;
        titleSubmitTextColor = builder.titleSubmitTextColor;
        titleTextColor = builder.titleTextColor;
        mutiSelect = builder.mutiSelect;
        maxSize = builder.maxSize;
        container = builder.container;
        rowImageCount = builder.rowImageCount;
        isDelete = builder.isDelete;
        pathList = builder.pathList;
        filePath = builder.filePath;
        showCamera = builder.showCamera;
        requestCode = builder.requestCode;
    }

    public ImageLoader getLoader() {
        return loader;
    }

    public int getContainerWidth() {
        return containerWidth;
    }

    public int getSteepToolBarColor() {
        return steepToolBarColor;
    }

    public int getTitleBgColor() {
        return titleBgColor;
    }

    public int getTitleSubmitTextColor() {
        return titleSubmitTextColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public int getRowImageCount() {
        return rowImageCount;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public OnImageSize getmOnImageSize() {
        return mOnImageSize;
    }

    /**
     * Told the number of chosen pictures whenever it changes: while picking, on confirming, and when
     * a picture is deleted from the container.
     */
    public void setmOnImageSize(OnImageSize onImageSize) {
        mOnImageSize = onImageSize;
    }

    public interface OnImageSize {
        void imageSize(int size);
    }

    /**
     * B is the builder's own type, so a subclass's builder (TopicImageConfig.Builder) keeps its type
     * through the chain.
     */
    public static class Builder<B extends Builder<B>> {
        private final ImageLoader loader;
        private final int containerWidth;
        private int steepToolBarColor = 0xFF3F51B5;
        private int titleBgColor = 0xFF3F51B5;
        private int titleSubmitTextColor = 0xFFFFFFFF;
        private int titleTextColor = 0xFFFFFFFF;
        private boolean mutiSelect;
        private int maxSize = 9;
        private ViewGroup container;
        private int rowImageCount = 3;
        private boolean isDelete;
        private ArrayList<String> pathList = new ArrayList<>();
        private String filePath = "/temp";
        private boolean showCamera;
        private int requestCode = 1002;

        /**
         * containerWidth is the width, in pixels, that the container's grid fills.
         */
        public Builder(ImageLoader loader, int containerWidth) {
            this.loader = loader;
            this.containerWidth = containerWidth;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B steepToolBarColor(int color) {
            steepToolBarColor = color;
            return self();
        }

        public B titleBgColor(int color) {
            titleBgColor = color;
            return self();
        }

        public B titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return self();
        }

        public B titleTextColor(int color) {
            titleTextColor = color;
            return self();
        }

        public B mutiSelect() {
            mutiSelect = true;
            return self();
        }

        public B mutiSelectMaxSize(int size) {
            maxSize = size;
            return self();
        }

        /**
         * Where the chosen pictures are shown after the run: rowImageCount to a row, each with a
         * delete button when isDelete.
         */
        public B setContainer(ViewGroup container, int rowImageCount, boolean isDelete) {
            this.container = container;
            this.rowImageCount = rowImageCount;
            this.isDelete = isDelete;
            return self();
        }

        public B pathList(ArrayList<String> pathList) {
            this.pathList = pathList;
            return self();
        }

        /**
         * Folder, under the app's external files folder, where camera pictures are saved.
         */
        public B filePath(String filePath) {
            this.filePath = filePath;
            return self();
        }

        public B showCamera() {
            showCamera = true;
            return self();
        }

        public B requestCode(int requestCode) {
            this.requestCode = requestCode;
            return self();
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
