/*
 * Shows a full-screen popup over a translucent dark backdrop, with one list whose content changes
 * when one of four radio buttons is clicked. The string field Identification holds the current
 * mode ("btn1" to "btn4"), and the inner adapter reads it on every count, item and row request to
 * choose both the data source and the row layout. btn1 lists the caller's maps by their
 * "company_name", btn2 and btn3 list fixed strings, and btn4 only notifies the RL listener.
 * Tapping a company name dismisses the popup and reports its position, and a release above the
 * panel with id ll dismisses it without a callback.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BottomAccountExperience extends PopupWindow {
    private View mMenuView;
    private Context context;
    /**
     * Rows for btn1 mode. Each map is read only for its "company_name" key, and the caller's list
     * is kept as given, not copied.
     */
    private List<HashMap> list;
    /**
     * Replaced by a fresh adapter on each btn1 to btn3 click. It is public, so callers can reach
     * whichever instance is current.
     */
    public Adapter adapter;
    /**
     * Mode read by every Adapter method. It starts at "btn1" so that it matches the adapter
     * attached at the end of the constructor, which is built with the map list.
     */
    private String Identification="btn1";

    /**
     * Called with the tapped row's index in the map list, after the popup has been dismissed.
     */
    public static interface OnPopupWindowClickListener {
        public void onPopupWindowItemClick(int position);
    }

    public void setOnPopupWindowRlListener(OnPopupWindowRLListener listener) {
        this.RLlistener = listener;
    }

    /**
     * Called when btn4 is clicked. The popup stays open.
     */
    public static interface OnPopupWindowRLListener {
        public void onPopupWindowRLClick();
    }

    OnPopupWindowClickListener listener;
    OnPopupWindowRLListener RLlistener;

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }

    /**
     * HMspxx becomes the btn1 data. The constructor inflates the layout, wires the four buttons,
     * attaches an initial btn1-mode adapter and then configures the window.
     */
    public BottomAccountExperience(final Activity context,  List<HashMap> HMspxx) {
        super(context);
        this.context = context;
        list=HMspxx;
        // 布局的默认设置
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.bottomaccountexperiencepopu, null);
        ScreenAdapterTools.getInstance().loadView(mMenuView);

        ListView listView1 = (ListView) mMenuView.findViewById(R.id.list1);
        final RadioButton btn1 = (RadioButton) mMenuView.findViewById(R.id.btn1);
        final RadioButton btn2 = (RadioButton) mMenuView.findViewById(R.id.btn2);
        final RadioButton btn3 = (RadioButton) mMenuView.findViewById(R.id.btn3);
        final RadioButton btn4 = (RadioButton) mMenuView.findViewById(R.id.btn4);

        // Each entry has the form "title&subtitle", and btn2 rows split it on '&' into two text
        // views. The icon is picked by position, so the order of these three entries fixes which
        // icon each one gets.
        final ArrayList<String> noticeList = new ArrayList<>();
        noticeList.add("医药体验&全新的医药管理");
        noticeList.add("建材体验&全新的建材管理");
        noticeList.add("汽配体验&全新的汽配管理");

        // Single entry shown in btn3 mode, unsplit, in but3_tv1.
        final ArrayList<String> noticeList2 = new ArrayList<>();
        noticeList2.add("示例科技邀请你加入本公司");

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode must be set before the new adapter is attached, because the adapter
                // decides its count and row layout from Identification whenever the list queries
                // it.
                Identification="btn1";
                adapter = null;
                // A new adapter gets only the data for its own mode. The other data field stays
                // null, which getCount tolerates in the non-btn1 modes.
                adapter = new Adapter(context);
                adapter.setDataHashMap(list);
                listView1.setAdapter(adapter);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Identification="btn2";
                adapter = null;
                adapter = new Adapter(context);
                adapter.setData(noticeList);
                listView1.setAdapter(adapter);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Identification="btn3";
                adapter = null;
                adapter = new Adapter(context);
                adapter.setData(noticeList2);
                listView1.setAdapter(adapter);
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the mode changes and the listener is notified. No new adapter is attached
                // here.
                Identification="btn4";
                if (RLlistener != null) {
                    RLlistener.onPopupWindowRLClick();
                }
            }
        });

        adapter = new Adapter(context);
        adapter.setDataHashMap(list);
        listView1.setAdapter(adapter);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AppTheme);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x60000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // getTop() is relative to ll's parent, and getY() is relative to mMenuView. A
                // release whose y is smaller than that top dismisses the popup. Returning true
                // consumes every touch that reaches mMenuView.
                int top = mMenuView.findViewById(R.id.ll).getTop();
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
     * One adapter class serves all four modes. Each method checks the outer Identification instead
     * of keeping a mode of its own, so an instance built for one mode answers differently once the
     * mode changes.
     */
    private class Adapter extends BaseAdapter {
        private LayoutInflater mInflater;

        /**
         * Holder of the row being bound, reset and refilled on every getView call.
         */
        ViewHolder vHolder;
        public Adapter(Context act) {
            mInflater = LayoutInflater.from(act);

        }
        List<HashMap> aboutData;

        public void setDataHashMap(List<HashMap> maboutData) {
            aboutData = maboutData;
        }

        ArrayList<String> noticeList;

        public void setData(ArrayList<String> mnoticeList) {
            noticeList = mnoticeList;
        }

        @Override
        public int getCount() {
            // btn1 counts the maps. Other modes count noticeList, or return 0 when it was never
            // set. For btn2 this gives 3, and for btn3 it gives 1.
            if(Identification.equals("btn1")) {
                return aboutData.size();
            }else{
                return noticeList == null ? 0 : noticeList.size();
            }
        }

        @Override
        public Object getItem(int i) {
            if(Identification.equals("btn1")) {
                return aboutData.get(i);
            }else{
                return noticeList.get(i);
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            vHolder = null;
            // A recycled row is reused as it is, with one exception: in btn4 mode, a holder with
            // no but4_tv1 was inflated for another mode, so a btn4 row is inflated instead. For
            // each of the four mode values, exactly one of the branches below runs.
            if (convertView == null || (Identification.equals("btn4") && ((ViewHolder) convertView.getTag()).but4_tv1 == null)) {
                if (Identification.equals("btn1")) {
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

                if(Identification.equals("btn3")) {
                    convertView = mInflater.inflate(R.layout.centeredaccountexperiencepopuitem, null);
                    ScreenAdapterTools.getInstance().loadView(convertView);
                    vHolder = new ViewHolder();
                    vHolder.but3_tv1 = (TextView) convertView.findViewById(R.id.but3_tv1);
                    vHolder.but3_tv2 = (TextView) convertView.findViewById(R.id.but3_tv2);
                    vHolder.but3_tv3 = (TextView) convertView.findViewById(R.id.but3_tv3);
                }
                if(Identification.equals("btn4")) {
                    convertView = mInflater.inflate(R.layout.centeredaccountexperiencepopuitem2, null);
                    ScreenAdapterTools.getInstance().loadView(convertView);
                    vHolder = new ViewHolder();
                    vHolder.but4_tv1 = (TextView) convertView.findViewById(R.id.but4_tv1);
                    vHolder.but4_tv2 = (TextView) convertView.findViewById(R.id.but4_tv2);
                }
                convertView.setTag(vHolder);
            } else {
                vHolder = (ViewHolder) convertView.getTag();
            }
            if (Identification.equals("btn1")) {
                // A missing name clears the text, so a recycled row does not keep another
                // company's name.
                if(aboutData.get(position).get("company_name") != null) {
                    vHolder.tv.setText(aboutData.get(position).get("company_name").toString());
                }else {
                    vHolder.tv.setText("");
                }
                // The listener is set again on every bind so that the captured position matches
                // the current row. With no outer listener set, the tap does nothing.
                vHolder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            dismiss();
                            listener.onPopupWindowItemClick(position);
                        }
                    }
                });
            }
            if (Identification.equals("btn2")) {
                // The '&' is placed in a character class because split takes a regex. An entry
                // "A&B" gives s[0]="A" and s[1]="B", and an entry without '&' has no s[1].
                String st=noticeList.get(position).toString();
                String[] s = st.split("[&]");
                vHolder.tv1.setText(s[0]);
                vHolder.tv2.setText(s[1]);
                // Only positions 0 to 2 get an icon here. Any later row keeps whatever image its
                // inflated or recycled view already had.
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
            if(Identification.equals("btn3")) {
                vHolder.but3_tv1.setText(noticeList.get(position).toString());
            }
            if(Identification.equals("btn4")) {
                vHolder.but4_tv1.setText(noticeList.get(position).toString());
            }
            return convertView;
        }

        /**
         * Fields for all four row layouts in one holder. Only the fields of the layout that was
         * inflated are set, and the rest stay null.
         */
        class ViewHolder {
            public TextView tv,tv1,tv2,but3_tv1,but3_tv2,but3_tv3,but4_tv1,but4_tv2;
            public ImageView img;
        }
    }
}
