/*
 * Base for pages whose constructor stores the context and builds the root view at once through the
 * subclass's initView; getRootView returns that view, and initData is left to subclasses.
 */
package com.telvidor.base;

import android.content.Context;
import android.view.View;

/**
 * Pager的基类
 */
public abstract class SuperPager {
    protected View mView;
    public Context mContext;

    /**
     * 所有初始化操作在这个构造函数里面初始化
     *
     * @param context
     */
    protected SuperPager(Context context) {
        this.mContext = context;
        // Runs before the subclass constructor body, so subclass fields are still unset inside
        // initView.
        mView = initView();
    }

    /**
     * 这个方法返回一个self的试图
     *
     * @return
     */
    public View getRootView() {
        return mView;
    }

    /**
     * 这个方法初始化试图
     *
     * @return
     */
    protected abstract View initView();

    /**
     * 这个方法初始化数据
     */
    public abstract void initData();
}
