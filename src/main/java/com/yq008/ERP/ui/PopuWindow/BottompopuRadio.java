/*
 * Shows a full-screen popup over a translucent dark backdrop, with a title and a list of ten
 * placeholder rows that the constructor builds itself. The inner adapter draws each row. When a
 * row is tapped, it dismisses the popup and then passes the row's position and text to the
 * listener held by the outer class. If no listener is set, a row tap does nothing at all. The
 * cancel area and a touch released above the pop_layout view also dismiss the popup.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BottompopuRadio extends PopupWindow {
    private Context context;
    private List<HashMap> list;
    private View mMenuView;
    public Adapter adapter;
    private TextView top_tv;
    /**
     * Public, and wired in the constructor to dismiss the popup; a caller that sets its own click
     * listener on it replaces that dismissal.
     */
    public LinearLayout ll_cancel;

    public BottompopuRadio(Activity context, String tvName) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.bottompopumuradiou, null);
        ScreenAdapterTools.getInstance().loadView(mMenuView);
        final ListView listView1 = (ListView) mMenuView.findViewById(R.id.list);
        ll_cancel = (LinearLayout) mMenuView.findViewById(R.id.ll_cancel);
        top_tv = (TextView) mMenuView.findViewById(R.id.top_tv);
        top_tv.setText(tvName);

        // Ten rows: the fixed prefix followed by the index, 0 through 9.
        ArrayList<String> NoticeList = new ArrayList();
        for (int i = 0; i < 10; i++) {
            NoticeList.add("部门" + i);
        }
        adapter = new Adapter(context);
        // setData must run before the adapter is attached, because getCount reads the list's size
        // and would throw while the list is null.
        adapter.setData(NoticeList);
        listView1.setAdapter(adapter);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AppTheme);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x60000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Both values are in mMenuView coordinates, so y < top means the touch ended above
                // the panel; for example, with top at 1200 a release at y 400 dismisses and one at
                // y 1300 does not.
                int top = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Returning true consumes every event on the root view, including the initial
                // down, which is what lets the later ACTION_UP reach this listener.
                return true;
            }
        });

    }

    // 声明接口,
    public interface OnPopupWindowClickListener {
        //声明方法，方法的具体实现可自定义
        public void onPopupWindowItemClick(int position, String context);
    }

    /**
     * Null until set; row taps check it before dismissing, so without it rows are inert.
     */
    OnPopupWindowClickListener listener;

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }

    private class Adapter extends BaseAdapter {
        List<String> aboutData;
        private LayoutInflater mInflater;

        public Adapter(Context act) {
            mInflater = LayoutInflater.from(act);
        }

        public void setData(List<String> maboutData) {
            this.aboutData = maboutData;
        }

        @Override
        public int getCount() {
            return aboutData.size();
        }

        @Override
        public Object getItem(int i) {
            return aboutData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Shared by all getView calls and reset at the start of each, so it only ever refers to
         * the row being bound.
         */
        ViewHolder vHolder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            vHolder = null;
            // A row is inflated only when the list supplies no recycled view; the holder goes into
            // the view's tag so recycled rows skip the lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.bottompopumuradiouitem, null);
                ScreenAdapterTools.getInstance().loadView(convertView);
                vHolder = new ViewHolder();
                vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
                vHolder.ll_tv1 = (LinearLayout) convertView.findViewById(R.id.ll_tv1);
                convertView.setTag(vHolder);
            } else {
                vHolder = (ViewHolder) convertView.getTag();
            }
            vHolder.tv1.setText(aboutData.get(position).toString());

            // A fresh listener is attached on every bind, replacing the one from the row's earlier
            // position, so a recycled row reports its current position.
            vHolder.ll_tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Dismisses first and then reports, so the callback runs with the popup
                        // already closed.
                        dismiss();
                        listener.onPopupWindowItemClick(position, aboutData.get(position).toString());
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {
            public TextView tv1;
            public LinearLayout ll_tv1;
        }
    }
}
