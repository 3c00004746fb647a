/*
 * Backs a list with one row per entry of the title list, each row holding two clickable text
 * buttons; the title strings are not read. A row is inflated only when no recycled view is
 * supplied, its ViewHolder is stored as the row's tag, and on every bind the current position is
 * written as the tag of both buttons. Click handlers read that tag back, so the position passed to
 * the OnItemClickListener (tvbut3, with two fixed strings) or the OnItemscanClickListener (tvbut2)
 * follows the row's latest binding.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class HandlePickingAdapter extends BaseAdapter {
    private List<String> mTitles;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private OnItemscanClickListener mOnItemscanClickListener;

    public HandlePickingAdapter(Context context, List<String> titles) {
        this.mContext = context;
        this.mTitles = titles;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the title at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.handlepickingadapteritem, null);
            /*实现Item适配手机*/
            ScreenAdapterTools.getInstance().loadView(convertView);

            holder.tvbut3 = (TextView) convertView.findViewById(R.id.tvbut3);
            holder.tvbut2 = (TextView) convertView.findViewById(R.id.tvbut2);
            // Listeners are attached only when a row is first inflated and read the row position
            // from the clicked view's tag, which is refreshed each time the row is bound.
            holder.tvbut3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The cast unboxes the Integer tag written during binding; both tags are
                        // set before the row is returned, so a tag is present by the time a click
                        // can arrive.
                        mOnItemClickListener.onItemClick(v, (Integer) v.getTag(),"商品编号：12345", "数量：21");
                    }
                }
            });
            holder.tvbut2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemscanClickListener != null) {
                        mOnItemscanClickListener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
            // Tags go on the buttons, not the row, because the row's own tag already holds the
            // ViewHolder.
            holder.tvbut3.setTag(position);
            holder.tvbut2.setTag(position);
            convertView.setTag(holder);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // A recycled row keeps the listeners from its first inflation, so updating these tags
            // is what moves its clicks to the new position, e.g. a row reused from position 2 to 9
            // then reports 9.
            holder.tvbut3.setTag(position);
            holder.tvbut2.setTag(position);
        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView tvbut3, tvbut2;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion,String name,String Quantity);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemscanClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemscanClickListener(OnItemscanClickListener onItemscanClickListener) {
        this.mOnItemscanClickListener = onItemscanClickListener;
    }
}
