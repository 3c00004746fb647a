/*
 * Shows a full-screen popup over a translucent dark backdrop holding two lists. Both lists are fed
 * the same one-entry placeholder list, and the checked state of btn1 decides which one is visible.
 * Rows of the first list carry two tappable texts: one reports the row position to the click
 * listener, and the other notifies the second listener. Rows of the second list only show text,
 * and btn3 dismisses the popup. Both listener fields and their setters use the interfaces nested
 * in BottomAccountExperience, so callers implement those types rather than the ones declared in
 * this class.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CenteredAccountExperience extends PopupWindow {
    private Context context;
    private List<HashMap> list;
    private View mMenuView;
    private Adapter adapter;
    private Adapter2 adapter2;


    public CenteredAccountExperience(Activity context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.centeredaccountexperiencepopu, null);
        ScreenAdapterTools.getInstance().loadView(mMenuView);
        final ListView listView1 = (ListView) mMenuView.findViewById(R.id.list1);
        final ListView listView2 = (ListView) mMenuView.findViewById(R.id.list2);
        RadioButton btn1 = (RadioButton) mMenuView.findViewById(R.id.btn1);
        // btn2 gets no listener here; the second list appears only through btn1 becoming
        // unchecked.
        RadioButton button = (RadioButton) mMenuView.findViewById(R.id.btn2);
        RadioButton btn3 = (RadioButton) mMenuView.findViewById(R.id.btn3);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Until btn1's checked state changes, the visibility of both lists is whatever the layout
        // sets.
        btn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows list1 and hides list2, and unchecked does the reverse, so exactly
                // one list is visible after any change.
                if (b == true) {
                    listView1.setVisibility(View.VISIBLE);
                    listView2.setVisibility(View.GONE);
                } else {
                    listView1.setVisibility(View.GONE);
                    listView2.setVisibility(View.VISIBLE);
                }
            }
        });
        // Both adapters hold this same list instance, so an edit to it shows in both lists once
        // each adapter is notified.
        ArrayList<String> NoticeList = new ArrayList();
        NoticeList.add("示例科技邀请你加入本公司");
        adapter = new Adapter(context, NoticeList);
        listView1.setAdapter(adapter);

        adapter2 = new Adapter2(context, NoticeList);
        listView2.setAdapter(adapter2);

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

    }

    /**
     * Renders text-only rows from the second item layout and attaches no click handling.
     */
    private class Adapter2 extends BaseAdapter {
        List<String> aboutData;
        private LayoutInflater mInflater;

        public Adapter2(Context act, List<String> aboutData) {
            mInflater = LayoutInflater.from(act);
            this.aboutData = aboutData;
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
         * Shared by all getView calls and reset per call, so it refers only to the row being
         * bound.
         */
        ViewHolder vHolder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            vHolder = null;
            // Inflates only when no recycled view is given, caching the holder in the view's tag
            // for reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.centeredaccountexperiencepopuitem2, null);
                ScreenAdapterTools.getInstance().loadView(convertView);
                vHolder = new ViewHolder();
                vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
                convertView.setTag(vHolder);
            } else {
                vHolder = (ViewHolder) convertView.getTag();
            }
            vHolder.tv1.setText(aboutData.get(position).toString());
            return convertView;
        }

        class ViewHolder {
            public TextView tv1;
        }
    }

    /**
     * Renders rows that hold a text and two tappable texts, each wired to one of the outer
     * listeners.
     */
    private class Adapter extends BaseAdapter {
        List<String> aboutData;
        private LayoutInflater mInflater;

        public Adapter(Context act, List<String> aboutData) {
            mInflater = LayoutInflater.from(act);
            this.aboutData = aboutData;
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

        ViewHolder vHolder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            vHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.centeredaccountexperiencepopuitem, null);
                ScreenAdapterTools.getInstance().loadView(convertView);
                vHolder = new ViewHolder();
                vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
                vHolder.but_tv1 = (TextView) convertView.findViewById(R.id.but_tv1);
                vHolder.but_tv2 = (TextView) convertView.findViewById(R.id.but_tv2);
                convertView.setTag(vHolder);
            } else {
                vHolder = (ViewHolder) convertView.getTag();
            }
            vHolder.tv1.setText(aboutData.get(position).toString());

            // Both listeners are replaced on every bind, so a recycled row reports its current
            // position.
            vHolder.but_tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the second text, this one reports a position; neither handler
                    // dismisses the popup.
                    if (listener != null) {
                        listener.onPopupWindowItemClick(position);
                    }
                }
            });

            vHolder.but_tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (RLlistener != null) {
                        RLlistener.onPopupWindowRLClick();
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView tv1, but_tv1, but_tv2;
        }
    }


    // 声明接口,
    public interface OnPopupWindowClickListener {
        //声明方法，方法的具体实现可自定义
        public void onPopupWindowItemClick(int position);
    }
    /**
     * Null until set; a tap on but_tv1 does nothing while it is null.
     */
    BottomAccountExperience.OnPopupWindowClickListener listener;

    public void setOnPopupWindowClickListener(BottomAccountExperience.OnPopupWindowClickListener listener) {
        this.listener = listener;
    }


    // 声明接口,
    public interface OnPopupWindowRLListener {
        //声明方法，方法的具体实现可自定义
        public void onPopupWindowRLClick();
    }

    /**
     * Null until set; a tap on but_tv2 does nothing while it is null.
     */
    BottomAccountExperience.OnPopupWindowRLListener RLlistener;

    public void setOnPopupWindowRlListener(BottomAccountExperience.OnPopupWindowRLListener listener) {
        this.RLlistener = listener;
    }
}
