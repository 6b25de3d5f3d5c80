package com.evvenia.pulllistview;

/**
 * Contract between a pull-to-refresh list and its loading header or footer: the list reports pull
 * progress through onPull and moves the view through State.
 */
public interface ILoadingLayout
{
	// ---------------------------------------------------
	// State(状态)
	// ---------------------------------------------------
	/**
	 * State(状态)
	 */
	public static enum State
	{

		/**
		 * 初始化状态
		 */
		NONE,

		/**
		 * 重置状态
		 */
		RESET,

		/**
		 * 下拉刷新
		 */
		PULL_TO_REFRESH,

		/**
		 * 释放刷新
		 */
		RELEASE_TO_REFRESH,

		/**
		 * 正在刷新
		 */
		REFRESHING,

		/**
		 * 正在加载
		 */
		@Deprecated LOADING,

		/**
		 * 无更多数据
		 */
		NO_MORE_DATA
	}

	// ---------------------------------------------------
	// Methods
	// ---------------------------------------------------
	/**
	 * 拉动时回调
	 * 
	 * @param scale
	 */
	public void onPull(float scale);

	/**
	 * 获取状态
	 * 
	 * @return
	 */
	public State getState();

	/**
	 * 设置状态
	 * 
	 * @param state
	 */
	public void setState(State state);

	/**
	 * 获取尺寸
	 * 
	 * @return
	 */
	public int getContentSize();
}
