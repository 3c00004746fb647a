/*
 * Shows a list of strings in a PopupWindow dropped below an anchor view and forwards row clicks to
 * the caller's listener. The setters only store values, so the anchor, data, modal flag and
 * listener must be set before show(). show() builds a fresh ListView and PopupWindow each time.
 * hide() dismisses the current popup if it is showing.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 在锚点 View 下方弹出的文字列表菜单，点一项交给 OnItemClickListener。
 */
public class MyPopupWindowList {
    private final Context mContext;
    private View mAnchorView;
    /**
     * Starts as an empty list, so calling show() without setItemData opens a popup with no rows.
     */
    private List<String> mItemData = new ArrayList<>();
    /**
     * Passed as the focusable argument when the PopupWindow is built.
     */
    private boolean mModal;
    private AdapterView.OnItemClickListener mItemClickListener;
    private PopupWindow mPopupWindow;

    public MyPopupWindowList(Context context) {
        mContext = context;
    }

    public void setAnchorView(View anchorView) {
        mAnchorView = anchorView;
    }

    public void setItemData(List<String> itemData) {
        mItemData = itemData;
    }

    public void setModal(boolean modal) {
        mModal = modal;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void show() {
        // Dismisses any earlier popup so repeated show() calls never leave two windows open.
        hide();
        ListView listView = new ListView(mContext);
        listView.setBackgroundColor(0xffffffff);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mItemData));
        // The wrapper reads mItemClickListener at click time, so a listener set after show() still
        // receives clicks.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        // At least as wide as the anchor and never narrower than 150 dp. For example, a 100 px
        // anchor at density 2 gives 300 px.
        int width = Math.max(mAnchorView.getWidth(), (int) (150 * mContext.getResources().getDisplayMetrics().density));
        mPopupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, mModal);
        mPopupWindow.setOutsideTouchable(true);
        // setOutsideTouchable together with a background drawable lets a touch outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        mPopupWindow.showAsDropDown(mAnchorView);
    }

    public void hide() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
