package com.telvidor.adapter;

/**
 * Implemented by adapters whose items can be reordered and hidden by position.
 */
public interface DragGridBaseAdapter {
    /** 重新排序
     *
     * @param oldPosition
     * @param newPosition
     */
    public void reorderItems(int oldPosition, int newPosition);

    /** 设置某个item隐藏
     *
     * @param hidePosition
     */
    public void setHideItem(int hidePosition);
}
