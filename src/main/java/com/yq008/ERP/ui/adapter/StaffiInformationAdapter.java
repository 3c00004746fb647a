/*
 * Backs a ListView of staff rows, each showing a name, phone and number from a HashMap, with an
 * optional checkbox per row. The constructor's mode string decides whether the checkbox area is
 * shown, setData supplies the rows, and getView reuses row views through a ViewHolder kept in the
 * view's tag. Checked state lives in a SparseBooleanArray keyed by position rather than in the
 * views, so it survives view recycling. Row taps and taps on the second button forward the row
 * position to listeners the caller registers.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.HashMap;
import java.util.List;

public class StaffiInformationAdapter extends BaseAdapter {

    private Context mContext;
    private List<HashMap> mTitles;
    private LayoutInflater mInflater;
    /**
     * Display mode: "1" hides the checkbox area and "2" shows it; any other value leaves the
     * layout's own visibility.
     */
    private String str;
    /**
     * Checked flags by list position; get returns false for a position never stored, so rows start
     * unchecked. The flags follow positions, not rows, so they stay put when the list is reordered
     * or shortened.
     */
    private SparseBooleanArray mChecked = new SparseBooleanArray();

    public StaffiInformationAdapter(Context context, String s) {
        mContext = context;
        str = s;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<HashMap> HashMaps) {
        mTitles = HashMaps;
    }


    @Override
    public int getCount() {
        // Throws NullPointerException if setData has not been called.
        return mTitles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's map; callers wanting the data must index the
        // list they passed to setData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // views cached; otherwise the cached holder is read back from the tag.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.staffiinformationadapteritem, null);
            ScreenAdapterTools.getInstance().loadView(convertView);
            holder.tv1 = convertView.findViewById(R.id.tv1);
            holder.tv2 = convertView.findViewById(R.id.tv2);
            holder.tv3 = convertView.findViewById(R.id.tv3);
            holder.tv_button2 = convertView.findViewById(R.id.tv_button2);
            holder.ll_checkbox = convertView.findViewById(R.id.ll_checkbox);
            holder.checkbox = convertView.findViewById(R.id.checkbox);
            holder.ll_button = convertView.findViewById(R.id.ll_button);
            holder.ll = convertView.findViewById(R.id.ll);

            // Visibility is applied only when a row is created; since str is fixed at
            // construction, recycled rows already carry the right setting.
            if (str.equals("1")) {
                holder.ll_checkbox.setVisibility(View.GONE);
            }else if (str.equals("2")) {
                holder.ll_checkbox.setVisibility(View.VISIBLE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are attached on every call, not only at creation, so a recycled view reports
        // the position it now shows rather than the one it was built for.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCheckBoxClickListener != null) {
                    onItemCheckBoxClickListener.onItemClick(position, holder.checkbox);
                }
            }
        });

        // Removing the listener before restoring the flag stops setChecked from firing the
        // previous row's listener: if row 0 was checked and its view is reused for row 12,
        // setChecked(false) would otherwise store false for row 0.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(mChecked.get(position));
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Records the user's change for this row so it is restored when the row is bound
                // again.
                mChecked.put(position, isChecked);
            }
        });

        holder.tv_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemTowClickListener != null) {
                    onItemTowClickListener.onItemClick(position);
                }
            }
        });

        if (mTitles.size() > 0) {
            // A missing or null value clears the field so no text from a recycled row remains.
            if (mTitles.get(position).get("erp_user_name") != null) {
                holder.tv1.setText(mTitles.get(position).get("erp_user_name").toString());
            } else {
                holder.tv1.setText("");
            }
            if (mTitles.get(position).get("erp_user_phone") != null) {
                holder.tv2.setText(mTitles.get(position).get("erp_user_phone").toString());
            } else {
                holder.tv2.setText("");
            }
            if (mTitles.get(position).get("erp_user_no") != null) {
                holder.tv3.setText(mTitles.get(position).get("erp_user_no").toString());
            } else {
                holder.tv3.setText("");
            }

        }

        return convertView;
    }


    private OnItemTextClickListener onItemTextClickListener;

    public interface OnItemTextClickListener {
        void onItemClick(int position);
    }

    // 向外暴露一个方法
    public void SetOnItemTextClickListener(OnItemTextClickListener onItemClickListener) {
        this.onItemTextClickListener = onItemClickListener;
    }

    private OnItemOneClickListener onItemOneClickListener;

    public interface OnItemOneClickListener {
        void onItemClick(int position);
    }

    // 向外暴露一个方法
    public void SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }


    /**
     * Receives taps on tv_button2 with the row's position.
     */
    private OnItemTowClickListener onItemTowClickListener;

    public interface OnItemTowClickListener {
        void onItemClick(int position);
    }

    // 向外暴露一个方法
    public void SetOnItemTowClickListener(OnItemTowClickListener onItemClickListener) {
        this.onItemTowClickListener = onItemClickListener;
    }


    /**
     * Receives taps on the whole row together with its checkbox, so the caller can toggle or read
     * it.
     */
    private OnItemCheckBoxClickListener onItemCheckBoxClickListener;

    public interface OnItemCheckBoxClickListener {
        void onItemClick(int position, CheckBox checkBox);
    }

    // 向外暴露一个方法
    public void SetOnItemCheckBoxClickListener(OnItemCheckBoxClickListener onItemClickListener) {
        this.onItemCheckBoxClickListener = onItemClickListener;
    }

    /**
     * Stored in each row view's tag so a recycled view reaches its children without findViewById.
     */
    private static class ViewHolder {
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;

        private CheckBox checkbox;
        private LinearLayout ll_button;
        private LinearLayout tv_button2;
        private LinearLayout ll_checkbox;
        private LinearLayout ll;
    }
}
