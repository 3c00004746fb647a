/*
 * Shows a focusable dropdown popup, 250 pixels wide, that lists the strings it is given and closes
 * on an outside touch. Its height is chosen once in the constructor from the list size. Tapping an
 * item dismisses the popup and then reports the item's position to the listener, if one is set.
 * The popup and its adapter keep the caller's list object itself, so changeData appends to that
 * list and the caller sees the new entries too.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class CompanyPopu extends PopupWindow {

    /**
     * Replaced by the caller's list in the constructor; the adapter and changeData then work on
     * that same instance.
     */
    private List<String> list = new ArrayList<>();

    /*上下文*/
    private Context context;
    private Adapter adapter;
    protected Resources res;
    protected DisplayMetrics mDisplayMetrics;

    int mwidth;

    public CompanyPopu(Context context, List<String> car_numberList1, int width) {
        super(context);
        this.context = context;
        res = context.getResources();
        list = car_numberList1;
        mwidth = width;
        mDisplayMetrics = res.getDisplayMetrics();
        View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.carlistpopu, null);

        this.setContentView(popupView);
        // A raw pixel value, not scaled by screen density.
        this.setWidth(250);
        // Up to four items wrap their content; more items cap the height at a quarter of the
        // screen and the list scrolls, e.g. six items on a 1920-pixel-high screen get 480 pixels.
        if (list.size() <= 4) {
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            this.setHeight(mDisplayMetrics.heightPixels / 4);
        }
        this.setAnimationStyle(R.style.AppTheme);
        this.setFocusable(true);
        // A background drawable is set so that outside touches can dismiss the window on older
        // Android versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置可触
        this.setOutsideTouchable(true);
        ListView listView = (ListView) popupView.findViewById(R.id.list);
        adapter = new Adapter(context, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before reporting; the position indexes the shared list.
                dismiss();
                if (listener != null) {
                    listener.onPopupWindowItemClick(position);
                }
            }
        });
    }

    /**
     * Appends rather than replaces, and a null argument throws from addAll. The height is not
     * recomputed, so a list grown past four items keeps a wrap-content window.
     */
    public void changeData(List<String> mList) {
        list.addAll(mList);
        adapter.notifyDataSetChanged();
    }

    // 声明接口,
    public interface OnPopupWindowClickListener {
        //声明方法，方法的具体实现可自定义
        public void onPopupWindowItemClick(int position);
    }

    private OnPopupWindowClickListener listener;

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }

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

        /**
         * Shared by all getView calls and reset per call, so it refers only to the row being
         * bound.
         */
        ViewHolder vHolder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            vHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.caerlistitem, null);
                ScreenAdapterTools.getInstance().loadView(convertView);
                vHolder = new ViewHolder();
                vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(vHolder);
            } else {
                vHolder = (ViewHolder) convertView.getTag();
            }
            vHolder.tv1.setText(aboutData.get(position));
            return convertView;
        }

        class ViewHolder {
            public TextView tv1;
        }
    }

}
