/*
 * Lists login choices from a string list, with a type string fixed at construction choosing both
 * the row layout and the icons. For type "LoginChoose" the first three rows get an icon and a
 * subtitle, and for "ExperienceIt" they get an icon only; other types and later rows get neither.
 * Row taps reach one listener with the position, filtered by ButtonUtils.isFastDoubleClick.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class LoginChooseAdapter extends BaseAdapter {
    private List<String> mTitles;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Must be non-null, since equals is called on it during every bind.
     */
    String type;

    /**
     * The titles list is kept as given; its size is the row count.
     */
    public LoginChooseAdapter(Context context, List<String> titles, String type) {
        mContext = context;
        mTitles = titles;
        this.type=type;
        mInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the title string.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            // The layout depends only on type, which never changes, so a recycled view always has
            // the right layout for this adapter.
            if(type.equals("LoginChoose"))
            {
                convertView = mInflater.inflate(R.layout.loginchooseadapteritem2, null);
            }else
            {
                convertView = mInflater.inflate(R.layout.loginchooseadapteritem3, null);
            }
            ScreenAdapterTools.getInstance().loadView(convertView);
            holder.tv1= (TextView) convertView.findViewById(R.id.tv1);
            holder.tv2= (TextView) convertView.findViewById(R.id.tv2);
            holder.rl= (LinearLayout) convertView.findViewById(R.id.rl1);
            holder.img= (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each element must be non-null, since toString is called on it.
        holder.tv1.setText(mTitles.get(i).toString());
        if(type.equals("LoginChoose"))
        {
            // Positions map to fixed assets: 0 gets loginchooseadapterimg2 with the scan-to-join
            // subtitle, 1 gets img1 with the create-a-company subtitle, and 2 gets img3 with the
            // try-it-now subtitle.
            if(i==0)
            {
                holder.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.loginchooseadapterimg2));
                holder.tv2.setText("扫一扫，快速加入已创建的公司");
            }
            if(i==1)
            {
                holder.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.loginchooseadapterimg1));
                holder.tv2.setText("创建公司轻松便捷");
            }
            if(i==2)
            {
                holder.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.loginchooseadapterimg3));
                holder.tv2.setText("无需操作绑定，立即体验");
            }
        }
        // Same fixed position-to-icon mapping for the experience screen, without touching tv2.
        if(type.equals("ExperienceIt"))
        {
            if(i==0)
            {
                holder.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.loginchooseadapterimg6));

            }
            if(i==1)
            {
                holder.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.loginchooseadapterimg4));

            }
            if(i==2)
            {
                holder.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.loginchooseadapterimg5));

            }
        }

        // Set on every bind so the captured position i matches this row.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, i);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the child lookups done at inflation.
     */
    private static class ViewHolder {
        private TextView tv1,tv2;
        private LinearLayout rl;
        private ImageView img;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
