/*
 * Fills a ListView with customer rows read from HashMaps under the keys ks_no, ks_name, ks_staff
 * and ks_telephone, and reuses row views through a ViewHold stored as the view tag. The mode
 * string given to the constructor is fixed for the adapter's life. When a row view is first
 * inflated, it decides whether the checkbox and second-button areas are shown. Each getView call
 * installs fresh click listeners that pass the current position, and for the row body also its
 * CheckBox, to the listener the caller registered. When no listener is registered, the click does
 * nothing.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.HashMap;
import java.util.List;

public class CustomerListAdapter extends BaseAdapter{
    private Context context;
    private OnItemTextClickListener onItemTextClickListener;
    private OnItemTowClickListener onItemTowClickListener;
    private OnItemOneClickListener onItemOneClickListener;
    private OnItemCheckBoxClickListener onItemCheckBoxClickListener;
    private List<HashMap> list;
    /**
     * "1" hides the checkbox and button areas, "2" shows them, and any other value leaves the
     * visibility set in the layout.
     */
    private String type="";  //判读是选择或取消 1取消
    public CustomerListAdapter(Context contexts,String mtype) {
        context = contexts;
        type=mtype;
    }
    public void setData(List<HashMap> mlist) {
        list = mlist;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData without
        // getView being called.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        // Visibility is decided only here, on inflation. That is enough because type never changes
        // after construction, so every reused view already carries the right state.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.customerlistadapteritem, null);
            ScreenAdapterTools.getInstance().loadView(convertView);
            hold = new ViewHold();
            hold.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            hold.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            hold.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            hold.tv4 = (TextView) convertView.findViewById(R.id.tv4);
            hold.tv_button2 = (LinearLayout) convertView.findViewById(R.id.tv_button2);
            hold.ll_checkbox = (LinearLayout) convertView.findViewById(R.id.ll_checkbox);
            hold.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            hold.ll_tv_button2 = (LinearLayout) convertView.findViewById(R.id.ll_tv_button2);
            hold.ll = (LinearLayout) convertView.findViewById(R.id.ll);

            // Throws NullPointerException if the constructor received a null mtype.
            if (type.equals("1")){
                hold.ll_checkbox.setVisibility(View.GONE);
                hold.ll_tv_button2.setVisibility(View.GONE);
            }else if(type.equals("2")){
                hold.ll_checkbox.setVisibility(View.VISIBLE);
                hold.ll_tv_button2.setVisibility(View.VISIBLE);
            }

            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        if (list.size() > 0) {

            // A missing or null value writes an empty string rather than skipping the field, so a
            // reused view never keeps the previous customer's text. Non-string values are shown
            // through toString.
            if (list.get(position).get("ks_no") != null ) {
                hold.tv1.setText(list.get(position).get("ks_no").toString());
            } else {
                hold.tv1.setText("");
            }

            if (list.get(position).get("ks_name") != null) {
                hold.tv2.setText(list.get(position).get("ks_name").toString());
            } else {
                hold.tv2.setText("");
            }

            if (list.get(position).get("ks_staff") != null) {
                hold.tv3.setText(list.get(position).get("ks_staff").toString());
            } else {
                hold.tv3.setText("");
            }

            if (list.get(position).get("ks_telephone") != null) {
                hold.tv4.setText(list.get(position).get("ks_telephone").toString());
            } else {
                hold.tv4.setText("");
            }

            // Listeners are replaced on every call, so a reused view reports its new position. The
            // row's own CheckBox is handed over so the caller can read or change its state.
            hold.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCheckBoxClickListener!= null){
                        onItemCheckBoxClickListener.onItemClick(position,hold.checkbox);
                    }
                }
            });

            // Tapping the second-button area passes only the position; nothing happens unless
            // SetOnItemTowClickListener was called.
            hold.tv_button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemTowClickListener != null){
                        onItemTowClickListener.onItemClick(position);
                    }
                }
            });
        }
        return convertView;
    }
    /**
     * Child views looked up once per inflated row and kept as the row's tag, so later getView
     * calls skip findViewById.
     */
    private static class ViewHold {

        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private LinearLayout tv_button2;
        private LinearLayout  ll_checkbox;
        private CheckBox checkbox;
        private LinearLayout ll_tv_button2;
        private LinearLayout ll;

    }

    // item里面有多个控件可以点击（item内部监听）
    public interface OnItemTextClickListener {
        void onItemClick(int position);
    }
    public void SetOnItemTextClickListener(OnItemTextClickListener onItemClickListener){
        this.onItemTextClickListener=onItemClickListener;
    }

    public interface OnItemOneClickListener {
        void onItemClick(int position);
    }
    public void SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener){
        this.onItemOneClickListener=onItemClickListener;
    }

    public interface OnItemTowClickListener {
        void onItemClick(int position);
    }
    public void SetOnItemTowClickListener(OnItemTowClickListener onItemClickListener){
        this.onItemTowClickListener=onItemClickListener;
    }

    public interface OnItemCheckBoxClickListener {
        /**
         * Receives the tapped row's position together with that row's CheckBox view.
         */
        void onItemClick(int position, CheckBox checkBox);
    }
    public void SetOnItemCheckBoxClickListener(OnItemCheckBoxClickListener onItemClickListener){
        this.onItemCheckBoxClickListener=onItemClickListener;
    }
}
