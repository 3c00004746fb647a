/*
 * Full-screen popup that lets the user pick one day from a month calendar and hands that day back
 * as text. The constructor inflates the layout and sets the CalendarView range from 2016.1 up to
 * the current month, with today preselected. Arrows page months, and paging or picking a day
 * refreshes the title. Picking a type 1 day also rewrites mData and the tv2 label. Confirm (tv3)
 * closes the window and passes mData to the listener set through setOnPopupWindowClickListener;
 * cancel and the four tvdismiss views only close it.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.calendarview.bean.DateBean;
import com.yq008.ERP.ui.calendarview.listener.OnPagerChangeListener;
import com.yq008.ERP.ui.calendarview.listener.OnSingleChooseListener;
import com.yq008.ERP.ui.calendarview.utils.CalendarUtil;
import com.yq008.ERP.ui.calendarview.weiget.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PopuCalendarview extends PopupWindow {
    private Context context;
    private TextView tvname;
    private String str;
    private String strname = "";
    private View mMenuView;
    private CalendarView calendarView;
    private TextView title,tv1,tv2,tv3,tvdismiss1,tvdismiss2,tvdismiss3,tvdismiss4;
    private ImageView img1,img2;
    private OnPopupWindowClickListener listener;
    private String  mData; //当前选择的日期
    private int[] cDate = CalendarUtil.getCurrentDate();//当前日期：年月日

    /**
     * Gets the date text on confirm: either the constructor's Data argument or a year-month-day
     * string built from the last type 1 day picked.
     */
    public interface OnPopupWindowClickListener {
        public void onPopupWindowItemClick(String str);
    }
    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    public PopuCalendarview(Activity context,String Data) {
        super(context);
        this.context = context;
        // mData starts as the caller's Data and is what confirm returns if no type 1 day is picked
        // before tv3 is tapped.
        mData = Data;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, which is why the InflateParams lint warning is suppressed
        // above.
        mMenuView = inflater.inflate(R.layout.popucalendarview, null);
        ScreenAdapterTools.getInstance().loadView(mMenuView);
        img1 = (ImageView) mMenuView
                .findViewById(R.id.img1);
        img2 = (ImageView) mMenuView
                .findViewById(R.id.img2);
        calendarView = (CalendarView) mMenuView.findViewById(R.id.calendar);
        // The setters chain and init() comes last, after the range, the starting month and the
        // preselected day (today, from cDate) are set; the end bound comes from getTodayDateTime.
        calendarView.setStartEndDate("2016.1", getTodayDateTime())
                .setInitDate(cDate[0]+ "." + cDate[1])
                .setSingleDate(cDate[0]+ "." + cDate[1]+"."+cDate[2]).init();
        title=(TextView)mMenuView.findViewById(R.id.title);
        tv1=(TextView)mMenuView.findViewById(R.id.tv1);//取消
        tv2=(TextView)mMenuView.findViewById(R.id.tv2);//日期
        tv3=(TextView)mMenuView.findViewById(R.id.tv3);//确定
        tvdismiss1 = (TextView) mMenuView.findViewById(R.id.tvdismiss1);
        tvdismiss2 = (TextView) mMenuView.findViewById(R.id.tvdismiss2);
        tvdismiss3 = (TextView) mMenuView.findViewById(R.id.tvdismiss3);
        tvdismiss4 = (TextView) mMenuView.findViewById(R.id.tvdismiss4);
        tvname = (TextView)mMenuView.findViewById(R.id.tvname);
        // Both labels start from today's cDate values, while mData keeps the caller's Data until a
        // day is picked.
        title.setText(cDate[0]+"年"+cDate[1]+"月");
        tv2.setText("当前选中的日期："+cDate[0]+"年"+cDate[1]+"月"+cDate[2]+"日");
        // Paging changes only the title; mData and tv2 keep the last picked day.
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                title.setText(date[0] + "年" + date[1] + "月");
            }
        });
        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                title.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
                // Only days of type 1 change the stored date and the label; other types just move
                // the title. Parts are joined with no zero padding, so a solar array with month 3
                // and day 5 ends in "-3-5".
                if(date.getType()==1){
                    mData = date.getSolar()[0] + "-" + date.getSolar()[1]+"-" + date.getSolar()[2];
                    tv2.setText("当前选中的日期：" + date.getSolar()[0] + "年" + date.getSolar()[1]
                            + "月" + date.getSolar()[2] + "日");
                }
            }
        });
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.lastMonth();
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.nextMonth();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // dismiss runs before the callback, so the listener sees the window already closed. With
        // no listener set, the picked date is dropped.
        tv3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onPopupWindowItemClick(mData);
                }
            }
        });
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AppTheme);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        // The four tvdismiss views close the window without calling the listener, the same as
        // cancel does.
        tvdismiss1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvdismiss2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvdismiss3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvdismiss4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Shows name in tvname, keeps it in strname and returns it unchanged; tvname is always bound
     * because the constructor looks it up.
     */
    public  String settvname(String name){
        this.strname = name;
        tvname.setText(strname);
        return strname;
    }

    /**
     * Formats the current time as a four-digit year, a dot and a two-digit month in the default
     * locale; the calendar uses it as the end of its range.
     */
    public static String getTodayDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM",
                Locale.getDefault());
        return sdf.format(new Date());
    }
}
