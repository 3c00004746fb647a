/*
 * Tells DiffUtil how two lists of Tab1RecyclerViewData differ, comparing rows by their index in
 * the old and new lists. The key given at construction selects which field matters, and only
 * "choice" is handled. With that key, items count as the same row when their choice flags match.
 * Contents are compared with equals, and a changed row gets a Bundle payload holding its new flag.
 */
package com.yq008.ERP.util;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.util.Log;

import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;

import java.util.List;

/**
 * description：DiffUtil局部更新
 */
public class MyDiffCallback extends DiffUtil.Callback {
    private List<Tab1RecyclerViewData> current;
    private List<Tab1RecyclerViewData> next;
    /**
     * Compared with equals in several methods, so it must not be null.
     */
    private String mkey;

    public MyDiffCallback(List<Tab1RecyclerViewData> current, List<Tab1RecyclerViewData> next, String key) {
        this.current = current;
        this.next = next;
        mkey = key;
        Log.d("数据c", current.toString());
        Log.d("数据n", next.toString());
    }

    @Override
    public int getOldListSize() {
        return current.size();
    }

    @Override
    public int getNewListSize() {
        return next.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // With any key but "choice", every pair counts as the same item, so only
        // areContentsTheSame decides whether a row changed.
        boolean isItemSame = true;
        Tab1RecyclerViewData currentItem = current.get(oldItemPosition);
        Tab1RecyclerViewData nextItem = next.get(newItemPosition);
        if (mkey.equals("choice")) {
            isItemSame = currentItem.choice == nextItem.choice;
        }
        //给定oldItemPosition与newItemPosition, 判断两个对象是否为同一条目
        return isItemSame;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Tab1RecyclerViewData currentItem = current.get(oldItemPosition);
        Tab1RecyclerViewData nextItem = next.get(newItemPosition);
        //给定oldItemPosition与newItemPosition, 如果areItemsTheSame反回true,就会调用这个方法判断两个对象的内容是否相同
        return currentItem.equals(nextItem);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Tab1RecyclerViewData old = current.get(oldItemPosition);
        Tab1RecyclerViewData newItem = next.get(newItemPosition);
        // Holds "1" or "0" for the new choice flag; for any other key the returned Bundle is
        // empty.
        Bundle diffBundle = new Bundle();
        if (mkey.equals("choice")) {
            if (newItem.choice) {
                diffBundle.putString("choice", "1");
            } else {
                diffBundle.putString("choice", "0");
            }
        }
        return diffBundle;
        //如果areItemsTheSame 返回 true 和 areContentsTheSame 返回 false时会调用这个方法
    }

}
