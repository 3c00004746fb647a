/*
 * Lists customer companies from a JSONArray in a ListView. setData supplies the array and a mode
 * string that getView reads on every bind. In "btn1" mode the whole row is clickable and reports
 * to OnItemClickListener; in "btn2" mode a visible button reports to OnItemscanClickListener
 * instead. Each row shows company_name, user_name and a logo loaded with Glide from
 * company_info_array.pict_url.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderCustomerAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private JSONArray mTitles;
    /**
     * Read on every bind; setData must set it, because getView calls equals on it.
     */
    private String Identification;

    public OrderCustomerAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Both values must be set before the list asks for its count, since getCount and getView use
     * them directly.
     */
    public void setData(JSONArray titles, String mIdentification) {
        mTitles = titles;
        Identification = mIdentification;
    }

    @Override
    public int getCount() {
        return mTitles.length();
    }


    @Override
    public Object getItem(int position) {

        // Returns the position itself rather than the JSON row at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view is inflated, and its child views are cached in the tag, only when no view
        // is offered for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.ordercustomeradapteritem, null);
            ScreenAdapterTools.getInstance().loadView(convertView);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);//名称
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);//人名
            holder.but_tv1 = (TextView) convertView.findViewById(R.id.but_tv1);//进入
            holder.heat = (CircleImageView) convertView.findViewById(R.id.heat);//图片
            holder.ll_tv = (LinearLayout) convertView.findViewById(R.id.ll_tv);//条目
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each mode also clears the other mode's listener, because convertView may come from a row
        // bound under the other mode. A value other than these two changes neither the listeners
        // nor the button visibility.
        if (Identification.equals("btn1")) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            holder.but_tv1.setVisibility(View.INVISIBLE);
            holder.ll_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (mOnItemClickListener != null) {
                        // position is the one captured at this bind. The listener is recreated on
                        // each bind, so it stays current for reused views.
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            holder.but_tv1.setOnClickListener(null);
        }
        if (Identification.equals("btn2")) {
            holder.but_tv1.setVisibility(View.VISIBLE);
            holder.but_tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (mOnItemscanClickListener != null) {
                        mOnItemscanClickListener.onItemClick(position);
                    }
                }
            });
            holder.ll_tv.setOnClickListener(null);
        }
        if (mTitles.length() > 0) {
            try {
                // getString throws JSONException when a key is missing, which ends the try block.
                // Any fields after that point keep what the reused view last showed.
                if (mTitles.getJSONObject(position).getString("company_name") != null) {
                    holder.tv1.setText(mTitles.getJSONObject(position).getString("company_name").toString());
                }
                if (mTitles.getJSONObject(position).getString("user_name") != null) {
                    holder.tv2.setText(mTitles.getJSONObject(position).getString("user_name").toString());
                }
                if (mTitles.getJSONObject(position).getJSONObject("company_info_array").getString("pict_url") != null) {
                    // The logo is loaded with neither memory nor disk caching, so it is fetched
                    // again every time the row is bound; act_heart2 is shown if loading fails.
                    RequestOptions options = new RequestOptions().centerCrop().error(mContext.getResources().getDrawable(R.drawable.act_heart2));
                    Glide.with(mContext).load("http://www.images.example" + mTitles.getJSONObject(position).getJSONObject("company_info_array").getString("pict_url").toString()).apply(options)
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true) //不做内存缓存
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(holder.heat);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView tv1, tv2, but_tv1;
        private CircleImageView heat;
        public LinearLayout ll_tv;

    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    private OnItemscanClickListener mOnItemscanClickListener;

    public void setOnItemscanClickListener(OnItemscanClickListener mOnItemscanClickListener) {
        this.mOnItemscanClickListener = mOnItemscanClickListener;
    }

    public interface OnItemscanClickListener {
        void onItemClick(int postion);
    }
}
