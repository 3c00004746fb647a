/*
 * Shows a full-screen popup with a title and a ListView of checkbox rows, which the constructor
 * fills with ten generated labels. The inner Adapter builds rows with view-holder reuse. The
 * cancel and confirm labels both just dismiss, and releasing a touch above the pop_layout panel
 * dismisses too. Callers can register one OnPopupWindowClickListener.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BottompopuMultipleSelection extends PopupWindow {
    private View mMenuView;
    private Context context;

    public TextView top_tv;

    public TextView tv_cancel;
    public TextView tv_sure;
    public Adapter adapter;
    private List<HashMap> list;

    /**
     * tvName becomes the title; the list content does not depend on the constructor arguments.
     */
    public BottompopuMultipleSelection(Activity context,String tvName) {
        super(context);
        this.context = context;
        mMenuView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.bottompopumultipleselectionpopu, null);
        ScreenAdapterTools.getInstance().loadView(mMenuView);

        ListView listView1 = (ListView) mMenuView.findViewById(R.id.list);
        top_tv = (TextView) mMenuView.findViewById(R.id.top_tv);

        top_tv.setText(tvName);
        tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) mMenuView.findViewById(R.id.tv_sure);


        ArrayList<String> noticeList = new ArrayList<>();
        // Builds ten labels: the fixed text followed by 0 through 9.
        for (int i = 0; i < 10; i++) {
            noticeList.add("货位" + i);
        }
        adapter = new Adapter(context);
        // Data is set before the adapter is attached because getCount reads aboutData and cannot
        // handle null.
        adapter.setData(noticeList);
        listView1.setAdapter(adapter);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dismiss();
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AppTheme);
        // Translucent backdrop across the full-screen window.
        ColorDrawable dw = new ColorDrawable(0x60000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The window fills the screen, so releasing a touch above the top of pop_layout
                // counts as an outside tap and dismisses. Every touch is consumed.
                int top = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }





    /**
     * ListView adapter over a list of strings, where each item id is simply its position.
     */
    private class Adapter extends BaseAdapter {

        private LayoutInflater mInflater;
        List<String> aboutData;

        public Adapter(Context act) {
            mInflater = LayoutInflater.from(act);
        }

        public void setData(List<String> maboutData) {
            aboutData = maboutData;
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
         * Holder of the row being built, cleared at the start of each getView call.
         */
        ViewHolder vHolder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows are inflated, scaled and tagged with their holder. Recycled rows get the
            // holder back from the tag, so only the text is rebound. The checkbox is looked up but
            // not bound to any state.
            vHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.bottompopumultipleselectionpopuitem, null);
                ScreenAdapterTools.getInstance().loadView(convertView);
                vHolder = new ViewHolder();

                vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
                vHolder.ll_tv1 = (LinearLayout) convertView.findViewById(R.id.ll_tv1);
                vHolder.checkbox1 = (CheckBox) convertView.findViewById(R.id.checkbox1);

                convertView.setTag(vHolder);

            } else {
                vHolder = (ViewHolder) convertView.getTag();

            }
            vHolder.tv1.setText(aboutData.get(position).toString());
            vHolder.ll_tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                    }
                }
            });


            return convertView;
        }


        class ViewHolder {
            public TextView tv1;
            public LinearLayout ll_tv1;
            public CheckBox checkbox1;
        }

    }


    /**
     * Stored by setOnPopupWindowClickListener and null until a caller sets it.
     */
    OnPopupWindowClickListener listener;

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopupWindowClickListener {
        void onPopupWindowItemClick();
    }
}
