/*
 * Data source for a wheel picker: item count, item by index, reverse lookup.
 */
package com.yq008.ERP.ui.timechoice;

/**
 * 滚轮选择器的数据适配器
 */

public interface WheelAdapter<T> {

    /**
     * 返回条目总数
     */
    int getItemsCount();

    /**
     * 返回指定索引位置的数据
     */
    T getItem(int index);

    int indexOf(T o);
}
