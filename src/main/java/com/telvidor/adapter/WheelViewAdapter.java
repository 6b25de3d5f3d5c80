package com.telvidor.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Contract for a wheel picker's data: item count, item views that may reuse a cached view, an
 * empty-item view, and observers for data changes.
 */
public interface WheelViewAdapter {

	/**
	 * 得到项目的数量
	 * @return the count
	 */
	public int getItemsCount();
	
	/**
	 * 获得特定项目的指定视图表示
	 * @param index 项目索引
	 * @param cachedView 缓冲查看，如果不空
	 * @param parent 父视图
	 * @return 视图对应的指数项目
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * 为一个空轮项目设置的视图
	 * @param cachedView 缓冲查看，如果不空
	 * @param parent 父视图
	 * @return 空项目视图
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);

	/**
	 * 注册一个观测集改变通知
	 * @param observer 值改变通知后调用方法
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 注销改变通知观测集
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
