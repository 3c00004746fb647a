/*
 * Feeds a popup ListView in one of four row modes, chosen by the Identification string "btn1" to
 * "btn4". Modes btn1 and btn4 read company_name from the aboutData maps, and btn2 and btn3 show
 * strings from noticeList. The caller sets the data and the mode together through setDataHashMap
 * or setData, and then the list calls getCount and getView. In btn1, a tap on the row text goes to
 * OnPopupWindowClickListener. In btn4, a tap on the second text view goes to
 * OnPopupWindowRLListener. Both pass through ButtonUtils.isFastDoubleClick first.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Tab1BottomPopuAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    OnPopupWindowClickListener listener;
    OnPopupWindowRLListener RLlistener;
    /**
     * Shared field, reset and refilled at the start of every getView call for the row being built.
     */
    ViewHolder vHolder;
    List<HashMap> aboutData;
    ArrayList<String> noticeList;

    /**
     * Starts as "btn1", so until a setter changes it, the adapter counts and binds from aboutData.
     */
    private String Identification = "btn1";


    public Tab1BottomPopuAdapter(Context act) {
        mInflater = LayoutInflater.from(act);
        context = act;
    }

    /**
     * Intended for the map-based modes btn1 and btn4. noticeList is left as it was.
     */
    public void setDataHashMap(List<HashMap> maboutData, String mIdentification) {

        this.aboutData = maboutData;
        this.Identification = mIdentification;

    }

    /**
     * Intended for the string-based modes btn2 and btn3. aboutData is left as it was.
     */
    public void setData(ArrayList<String> mnoticeList, String mIdentification) {

        this.noticeList = mnoticeList;
        this.Identification = mIdentification;

    }

    /**
     * "btn1" and "btn4" count aboutData, and every other mode counts noticeList. For example, mode
     * "btn3" with three notices reports 3.
     */
    @Override
    public int getCount() {
        return Identification.equals("btn1") || Identification.equals("btn4") ? aboutData.size() : noticeList.size();
    }

    @Override
    public Object getItem(int i) {
        return Identification.equals("btn1") ? aboutData.get(i) : noticeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A new row is inflated only when convertView is null, and its holder is kept as the view tag.
     * A recycled view brings back the holder filled in for the mode it was inflated in, and that
     * holder's fields for the other modes stay null.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        vHolder = null;

        if (convertView == null) {

            if (Identification.equals("btn1")) {
                // Inflated with a null parent, so the row is not attached here and the ListView
                // adds it itself.
                convertView = mInflater.inflate(R.layout.tab1popuitem2, null);
                ScreenAdapterTools.getInstance().loadView(convertView);
                vHolder = new ViewHolder();
                vHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            }

            if (Identification.equals("btn2")) {
                convertView = mInflater.inflate(R.layout.loginchooseadapteritem, null);
                ScreenAdapterTools.getInstance().loadView(convertView);
                vHolder = new ViewHolder();
                vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
                vHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
                vHolder.img = (ImageView) convertView.findViewById(R.id.img);
            }

            if (Identification.equals("btn3")) {
                convertView = mInflater.inflate(R.layout.centeredaccountexperiencepopuitem, null);
                ScreenAdapterTools.getInstance().loadView(convertView);
                vHolder = new ViewHolder();
                vHolder.but3_tv1 = (TextView) convertView.findViewById(R.id.but3_tv1);
                vHolder.but3_tv2 = (TextView) convertView.findViewById(R.id.but3_tv2);
                vHolder.but3_tv3 = (TextView) convertView.findViewById(R.id.but3_tv3);
            }

            if (Identification.equals("btn4")) {
                convertView = mInflater.inflate(R.layout.centeredaccountexperiencepopuitem2, null);
                ScreenAdapterTools.getInstance().loadView(convertView);
                vHolder = new ViewHolder();
                vHolder.but4_tv1 = (TextView) convertView.findViewById(R.id.but4_tv1);
                vHolder.but4_tv2 = (TextView) convertView.findViewById(R.id.but4_tv2);
            }
            // If Identification matches none of the four modes, convertView is still null at this
            // point and setTag throws.
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }

        // A missing company_name clears the text, so a recycled row does not show the previous
        // company. The click listener is set again on each call so that it reports the current
        // position.
        if (Identification.equals("btn1")) {
            if (aboutData.get(position).get("company_name") != null) {
                vHolder.tv.setText(aboutData.get(position).get("company_name").toString());

            } else {
                vHolder.tv.setText("");
            }
            vHolder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (listener != null) {
                            listener.onPopupWindowItemClick(position);

                        }
                    }
                }
            });
        }
        // Only positions 0, 1 and 2 set an image. At later positions the ImageView keeps whatever
        // drawable it already holds.
        if (Identification.equals("btn2")) {
            vHolder.tv1.setText(noticeList.get(position).toString());

            if (position == 0) {
                vHolder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.loginchooseadapterimg6));
            }
            if (position == 1) {
                vHolder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.loginchooseadapterimg4));
            }
            if (position == 2) {
                vHolder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.loginchooseadapterimg5));
            }
        }
        // Only the first of the three btn3 text views is filled. but3_tv2 and but3_tv3 are not
        // touched here.
        if (Identification.equals("btn3")) {
            vHolder.but3_tv1.setText(noticeList.get(position).toString());
        }
        // The company name goes into but4_tv1, and only but4_tv2 takes clicks, which pass the row
        // position to RLlistener.
        if (Identification.equals("btn4")) {
            if (aboutData.get(position).get("company_name") != null) {
                vHolder.but4_tv1.setText(aboutData.get(position).get("company_name").toString());

            } else {
                vHolder.but4_tv1.setText("");
            }
            vHolder.but4_tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (RLlistener != null) {
                            RLlistener.onPopupWindowRLClick(position);

                        }
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * One holder class serves all four modes, and only the fields for the mode that inflated the
     * row get assigned.
     */
    class ViewHolder {

        public TextView tv;

        //btn2
        public TextView tv1;
        public TextView tv2;
        public ImageView img;


        //btn3
        public TextView but3_tv1;
        public TextView but3_tv2;
        public TextView but3_tv3;

        //btn4
        public TextView but4_tv1;
        public TextView but4_tv2;
    }

    /**
     * Holds one listener for btn4 clicks and replaces any earlier one. A null listener means taps
     * do nothing.
     */
    public void setOnPopupWindowRlListener(OnPopupWindowRLListener listener) {

        this.RLlistener = listener;
    }

    /**
     * Holds one listener for btn1 clicks and replaces any earlier one. A null listener means taps
     * do nothing.
     */
    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {

        this.listener = listener;
    }


    public interface OnPopupWindowClickListener {

        void onPopupWindowItemClick(int position);

    }

    public interface OnPopupWindowRLListener {

        void onPopupWindowRLClick(int position);

    }
}
