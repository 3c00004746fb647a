/*
 * Shows a full-screen popup over a translucent dark backdrop with a list of strings, whose look
 * and row parsing are chosen by the name given at construction. The constructor uses name to set
 * the visibility of the header and extra row and the list background. The adapter uses the same
 * name to pick a row layout and to decode each string, splitting some strings on '$' into several
 * fields. Row taps dismiss the popup and then report the position, and a header tap dismisses and
 * then calls the RL listener. A release above the panel dismisses the popup and resets
 * AllSanpDate.BottomListviewPage to 1.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.List;

public class BottomListview extends PopupWindow {

    /**
     * Public so that callers can attach refresh, input and confirm behaviour. The popup itself
     * sets no listeners on these views.
     */
    public SwipeRefreshLayout swiperefreshlayout;
    public ListView listView;
    public ClearWriteEditText et;
    public LinearLayout ll_sure;
    private View mMenuView;
    private Context context;
    /**
     * Mode key compared with equals in the constructor and in every getView call, so it must not
     * be null. It is not reassigned after construction.
     */
    private String name;
    /**
     * Kept as given and handed to the adapter, which reads the same reference.
     */
    private List<String> list;
    public Adapter adapter;


    /**
     * Receives the tapped row's index. It is called after dismiss().
     */
    public static interface OnPopupWindowClickListener {
        public void onPopupWindowItemClick(int position);
    }

    public void setOnPopupWindowRlListener(OnPopupWindowRLListener listener) {
        this.RLlistener = listener;
    }

    /**
     * Receives taps on the rl1 header, which only the fallback mode leaves visible.
     */
    public static interface OnPopupWindowRLListener {
        public void onPopupWindowRLClick();
    }

    OnPopupWindowClickListener listener;
    OnPopupWindowRLListener RLlistener;

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }


    public BottomListview(final Activity context, List<String> list, String name) {
        super(context);
        this.context = context;
        this.list = list;
        this.name = name;

        // 布局的默认设置
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.bottomlistviewpopu, null);
        ScreenAdapterTools.getInstance().loadView(mMenuView);

        listView = (ListView) mMenuView.findViewById(R.id.list);
        swiperefreshlayout = (SwipeRefreshLayout) mMenuView.findViewById(R.id.swiperefreshlayout);
        RelativeLayout rl1 = (RelativeLayout) mMenuView.findViewById(R.id.rl1);
        LinearLayout rl2 = (LinearLayout) mMenuView.findViewById(R.id.rl2);
        et = (ClearWriteEditText) mMenuView.findViewById(R.id.et);
        ll_sure = (LinearLayout) mMenuView.findViewById(R.id.ll_sure);
        TextView tv = (TextView) mMenuView.findViewById(R.id.tv);
        TextView tvhight = (TextView) mMenuView.findViewById(R.id.tvhight);


        // An empty name hides the header and tvhight and turns off swipe-to-refresh. This is the
        // only branch that disables refresh.
        if (name.equals("")) {
            rl1.setVisibility(View.GONE);
            tvhight.setVisibility(View.GONE);
            swiperefreshlayout.setEnabled(false);
        } else if (name.equals("SpecificDetails") || name.equals("CommodityDetailsParameter") || name.equals("img")) {
            // These three modes hide the header and tvhight but leave refresh as the layout sets
            // it.
            rl1.setVisibility(View.GONE);
            tvhight.setVisibility(View.GONE);
        } else if(name.equals("Transfer")){
            // Transfer and salesbilling get the same setup: header hidden, tvhight shown and a
            // gray list. They differ only in the row layout the adapter chooses.
            rl1.setVisibility(View.GONE);
            tvhight.setVisibility(View.VISIBLE);
            listView.setBackgroundColor(context.getResources().getColor(R.color.backgroundGray));
        }
        else if(name.equals("salesbilling")){
            rl1.setVisibility(View.GONE);
            tvhight.setVisibility(View.VISIBLE);
            listView.setBackgroundColor(context.getResources().getColor(R.color.backgroundGray));
        }
        else if(name.equals("openingorder")){
            rl1.setVisibility(View.GONE);
            // openingorder is the only mode that shows rl2. Every other mode leaves rl2 as the
            // layout defines it.
            rl2.setVisibility(View.VISIBLE);
            tvhight.setVisibility(View.VISIBLE);
            listView.setBackgroundColor(context.getResources().getColor(R.color.backgroundGray));
        }
        else {
            // Any other name is treated as a title, so the header is shown with name as its text.
            rl1.setVisibility(View.VISIBLE);
            tvhight.setVisibility(View.GONE);
            tv.setText(name);
        }

        // The adapter shares the list reference passed in. setData can point it at another list
        // later.
        adapter = new Adapter(context, list);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every row tap dismisses the popup, even when no listener is set, and the dismiss
                // happens before the callback runs.
                dismiss();
                if (listener != null) {
                    listener.onPopupWindowItemClick(i);
                }
            }
        });
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as row taps: dismiss first, then the optional callback.
                dismiss();
                if (RLlistener != null) {
                    RLlistener.onPopupWindowRLClick();
                }
            }
        });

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

                // A release whose y lies above ll's top dismisses the popup and resets the shared
                // page counter to 1. Dismissing by a row or header tap leaves the counter
                // unchanged. Every touch reaching mMenuView is consumed.
                int top = mMenuView.findViewById(R.id.ll).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                        AllSanpDate.BottomListviewPage = 1;
                    }
                }
                return true;
            }
        });

    }

    /**
     * Row layout depends only on the outer name, which is fixed for the popup's life, so a
     * recycled row always has the layout the current mode needs.
     */
    public class Adapter extends BaseAdapter {
        private LayoutInflater mInflater;

        ViewHolder vHolder;

        public Adapter(Context act, List<String> aboutData) {
            mInflater = LayoutInflater.from(act);
            this.aboutData = aboutData;

        }

        List<String> aboutData;

        public void setData(List<String> maboutData) {
            aboutData = maboutData;
        }

        @Override
        public int getCount() {
            // aboutData is read without a null check, so the list passed in, or set through
            // setData, must be non-null.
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

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            vHolder = null;
            // Rows are inflated only when no view is recycled. Otherwise the holder stored in the
            // tag is reused.
            if (convertView == null) {
                // Transfer and openingorder share one multi-field row layout. salesbilling and img
                // have their own layouts, and every other mode uses a single-text layout.
                if (name.equals("Transfer") || name.equals("openingorder")) {
                    convertView = mInflater.inflate(R.layout.bottomlistviewitemtow, null);
                    ScreenAdapterTools.getInstance().loadView(convertView);
                    vHolder = new ViewHolder();
                    vHolder.tv = (TextView) convertView.findViewById(R.id.tv);
                    vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
                    vHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
                    vHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
                    vHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
                    vHolder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
                    vHolder.tv8 = (TextView) convertView.findViewById(R.id.tv8);
                    vHolder.tv10 = (TextView) convertView.findViewById(R.id.tv10);
                    vHolder.img = (ImageView) convertView.findViewById(R.id.img);
                    vHolder.tvkcsl_name = (TextView) convertView.findViewById(R.id.tvkcsl_name);
                    vHolder.tvkcsl = (TextView) convertView.findViewById(R.id.tvkcsl);
                    convertView.setTag(vHolder);
                } else {
                    if (name.equals("SpecificDetails")) {
                        convertView = mInflater.inflate(R.layout.bottomlistviewitemcentent, null);
                        ScreenAdapterTools.getInstance().loadView(convertView);
                        vHolder = new ViewHolder();
                        // Here and in the other single-text layouts, tv1 is bound to the view with
                        // id tv, so the shared text branch at the end can always set tv1.
                        vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv);
                        convertView.setTag(vHolder);
                    } else if (name.equals("CommodityDetailsParameter")) {
                        convertView = mInflater.inflate(R.layout.bottomlistviewitemleft, null);
                        ScreenAdapterTools.getInstance().loadView(convertView);
                        vHolder = new ViewHolder();
                        vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv);
                        convertView.setTag(vHolder);
                    } else if(name.equals("salesbilling")){
                        convertView = mInflater.inflate(R.layout.bottomlistviewitemchoose, null);
                        ScreenAdapterTools.getInstance().loadView(convertView);
                        vHolder = new ViewHolder();
                        vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
                        vHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
                        vHolder.img = (ImageView) convertView.findViewById(R.id.img);
                        convertView.setTag(vHolder);
                    }
                    else if(name.equals("img")){
                        convertView = mInflater.inflate(R.layout.bottomlistviewitemimg, null);
                        ScreenAdapterTools.getInstance().loadView(convertView);
                        vHolder = new ViewHolder();
                        vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
                        vHolder.img = (ImageView) convertView.findViewById(R.id.img);
                        convertView.setTag(vHolder);
                    }
                    else {
                        convertView = mInflater.inflate(R.layout.bottomlistviewitem, null);
                        ScreenAdapterTools.getInstance().loadView(convertView);
                        vHolder = new ViewHolder();
                        vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv);
                        convertView.setTag(vHolder);
                    }
                }
            } else {
                vHolder = (ViewHolder) convertView.getTag();
            }
            if (name.equals("Transfer") || name.equals("openingorder")) {
                // Each entry needs at least eight '$'-separated fields. s[0] to s[4] go to tv2,
                // tv4, tv6, tv8 and tv10, s[5] picks the checkbox, s[6] goes to tv and s[7] to the
                // stock count. A field equal to "fake" is shown as empty. For
                // "a$b$fake$d$e$1$f$9", tv6 is cleared, the box is checked and the stock reads 9.
                if (aboutData.size() > 0) {
                    String entry = aboutData.get(position).toString();
                    // The '$' is put in a character class because split takes a regex. Trailing
                    // empty strings are dropped, so an entry ending in "$" yields fewer fields
                    // than it has separators.
                    String[] s = entry.split("[$]");

                    if (s[0].equals("fake")) {
                        vHolder.tv2.setText("");
                    } else {
                        vHolder.tv2.setText(s[0]);
                    }
                    if (s[1].equals("fake")) {
                        vHolder.tv4.setText("");
                    } else {
                        vHolder.tv4.setText(s[1]);
                    }
                    if (s[2].equals("fake")) {
                        vHolder.tv6.setText("");
                    } else {
                        vHolder.tv6.setText(s[2]);
                    }
                    if (s[3].equals("fake")) {
                        vHolder.tv8.setText("");
                    } else {
                        vHolder.tv8.setText(s[3]);
                    }
                    if (s[4].equals("fake")) {
                        vHolder.tv10.setText("");
                    } else {
                        vHolder.tv10.setText(s[4]);
                    }

                    // An s[5] of "fake" or "0" shows the unchecked box. Any other value shows the
                    // checked one.
                    if (s[5].equals("fake")) {
                        vHolder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.address_checkbox_no));
                    } else if (s[5].equals("0")) {
                        vHolder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.address_checkbox_no));
                    } else {
                        vHolder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.address_checkbox_yes));
                    }

                    if (s[6].equals("fake")) {
                        vHolder.tv.setText("");
                    } else {
                        vHolder.tv.setText(s[6]);
                    }
                    // When field 7 is "fake", both the label and the value are cleared.
                    if(s[7].equals("fake")){
                        vHolder.tvkcsl_name.setText("");
                        vHolder.tvkcsl.setText("");
                    }else{
                        vHolder.tvkcsl_name.setText(context.getResources().getString(R.string.StockNum));
                        vHolder.tvkcsl.setText(s[7]);
                    }
                }
            }else if(name.equals("salesbilling")){
                // salesbilling entries have the form "text$text$flag". s[0] and s[1] fill tv1 and
                // tv2, and a flag of "0" shows the unchecked box while anything else shows the
                // checked one. For "A$B$0", the row is unchecked.
                if(aboutData.size()>0) {
                    String entry = aboutData.get(position).toString();
                    String[] s = entry.split("[$]");
                    vHolder.tv1.setText(s[0]);
                    vHolder.tv2.setText(s[1]);
                    if(s[2].equals("0")){
                        vHolder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.address_checkbox_no));
                    }else{
                        vHolder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.address_checkbox_yes));
                    }
                }
            }else if(name.equals("img")){
                // img rows show the whole entry as text and pick an icon by position. Only
                // positions 0 to 2 get an icon, so later rows keep whatever image the view already
                // had.
                if(aboutData.size()>0) {
                    String entry = aboutData.get(position).toString();
                    vHolder.tv1.setText(entry);
                   if(position==0){
                       vHolder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.bottomlistviewitemimg3));
                   }else if(position==1){
                       vHolder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.bottomlistviewitemimg1));
                   }else if(position==2){
                       vHolder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.bottomlistviewitemimg2));
                   }
                }
            }
            else {
                // All remaining modes show the entry unchanged in tv1.
                if(aboutData.size()>0) {
                    String entry = aboutData.get(position).toString();
                    vHolder.tv1.setText(entry);
                }
            }
            return convertView;
        }

        /**
         * One holder type for every row layout. Only the fields of the inflated layout are set.
         */
        class ViewHolder {
            public TextView tv, tv1, tv2, tv3, tv4, tv6, tv8, tv10, tvkcsl_name, tvkcsl;
            public ImageView img;
        }
    }
}
