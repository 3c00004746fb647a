/*
 * Builds a pop-up date picker over an activity: a calendar view, a title showing the chosen date,
 * buttons that step a year or a month back or forward, a cancel button and a confirm button that
 * reports the date to a registered listener. The constructor does all the wiring, limits the
 * selectable span by type and dims the host window until dismissal. The calendar's select callback
 * keeps year, mouth, day and the formatted string mData in step, and the step and confirm buttons
 * read those same fields, so they act on the last selected or initially given date. mgetDay
 * normalises a y-M-d string to yyyy-MM-dd.
 */
package com.yq008.ERP.ui.CalendarView_A;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CalenDarViewPopu extends PopupWindow {
    private TextView tvdismiss1,tvdismiss2,tvdismiss3,tvdismiss4;
    private Context context;
    private int w;
    private View mMenuView;
    private CalendarView calendarView;
    private OnPopupWindowClickListener listener;
    private String mData;
    private LinearLayout llnex;
    private TextView tv_year;
    private TextView tv_lunar;
    private TextView tv_current_day;
    private FrameLayout fl_current;
    /**
     * year, mouth and day start as the constructor's date and are overwritten on each selection;
     * they feed the title, the step buttons and the confirm callback.
     */
    private int year;
    private int mouth;
    private int day;
    private TextView title,tvname;
    private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7;
    private int maxyear,minyear;

    /**
     * Mw is the panel width in pixels. With type "0" the span runs from the date given by maxyear,
     * maxmouth, maxday up to the view's current date, so that date acts as the lower bound; with
     * type "1" it runs from the current date up to that date and the year/month step row is shown;
     * any other type leaves the span unset.
     */
    public CalenDarViewPopu(final Activity context, int Mw, int Myear, int Mmouth, int Mday, String name, String type, int maxyear, int maxmouth, int maxday) {
        super(context);
        this.context = context;
        this.year =Myear;
        this.mouth =Mmouth;
        this.day =Mday;

        this.w=Mw;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.calendarviewpopu, null);
        ScreenAdapterTools.getInstance().loadView(mMenuView);
        LinearLayout ll=mMenuView.findViewById(R.id.ll);
        // The cast requires ll's parent in the layout to be a RelativeLayout; the width is then
        // forced to Mw and the margins cleared.
        RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams)ll.getLayoutParams();
        indicateParams.width = w ;	 //px
        indicateParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        indicateParams.setMargins(0,0,0,0);
        ll.setLayoutParams(indicateParams);


        calendarView=mMenuView.findViewById(R.id.calendarView);
        llnex=mMenuView.findViewById(R.id.llnext);
        tv4=mMenuView.findViewById(R.id.tv4);
        tv5=mMenuView.findViewById(R.id.tv5);
        tv6=mMenuView.findViewById(R.id.tv6);
        tv7=mMenuView.findViewById(R.id.tv7);

        if (type.equals("0")){
            calendarView.setRange(maxyear,maxmouth,maxday,calendarView.getCurYear(),calendarView.getCurMonth(),calendarView.getCurDay());
        }else if (type.equals("1")){
            llnex.setVisibility(View.VISIBLE);
            minyear =Myear;
            this.maxyear =maxyear;
            calendarView.setRange(calendarView.getCurYear(),calendarView.getCurMonth(),calendarView.getCurDay(),maxyear,maxmouth,maxday);
        }


        // Scrolled before the listener below is attached, so this first jump cannot reach that
        // callback; the title and mData are set directly afterwards instead.
        calendarView.scrollToCalendar(year,mouth,day);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

                title.setText(calendar.getYear()+"年"+calendar.getMonth()+"月"+calendar.getDay()+"日");
                calendar.getTimeInMillis();
                // Builds an unpadded y-M-d string from the picked day and lets mgetDay pad it, so
                // month 3 day 7 comes out as -03-07.
                mData =mgetDay(calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());

                year = calendar.getYear();
                mouth = calendar.getMonth();
               day = calendar.getDay();

            }
        });
        // Same formatting for the starting date, so confirming without picking anything still
        // reports the constructor's date.
        mData =mgetDay(year+"-"+mouth+"-"+day);

        title=mMenuView.findViewById(R.id.title);
        tvname=mMenuView.findViewById(R.id.tvname);
        tvname.setText(name);

        tv_year=mMenuView.findViewById(R.id.tv_year);
        tv_lunar=mMenuView.findViewById(R.id.tv_lunar);
        tv_current_day=mMenuView.findViewById(R.id.tv_current_day);
        tv_current_day.setText(String.valueOf(day));
        title.setText(year+"年"+mouth+"月"+day+"日");

        fl_current=mMenuView.findViewById(R.id.fl_current);
        tv1=mMenuView.findViewById(R.id.tv1);
        tv2=mMenuView.findViewById(R.id.tv2);
        tv3=mMenuView.findViewById(R.id.tv3);

        fl_current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the view to its current date; the title and stored fields change only if
                // the select callback runs.
                calendarView.scrollToCurrent();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              dismiss();
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first lets the dismiss listener restore the host window's opacity
                // before the caller handles the chosen date.
                dismiss();
                if (listener!=null){
                    listener.onPopupWindowItemClick(mData,year,mouth,day);
                }

            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Steps back one year in the same month; a day above 1 is reduced by one, so day 5
               // lands on day 4 while day 1 stays day 1. The stored fields change only when the
               // select callback reports the new day.
               if (day==1){
                   calendarView.scrollToCalendar(year-1, mouth, day);
               }else {
                   calendarView.scrollToCalendar(year-1, mouth, day-1);
               }
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One year forward with the same day rule as the back-one-year button.
                if (day==1){
                    calendarView.scrollToCalendar(year+1, mouth, day);
                }else {
                    calendarView.scrollToCalendar(year+1, mouth, day-1);
                }
            }
        });
        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One month back with the same day rule as the year buttons.
                if (day==1){
                    calendarView.scrollToCalendar(year, mouth-1, day);

                }else {
                    calendarView.scrollToCalendar(year, mouth-1, day-1);

                }

            }
        });
        tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One month forward with the same day rule as the year buttons.
                if (day==1){
                    calendarView.scrollToCalendar(year, mouth+1, day);

                }else {
                    calendarView.scrollToCalendar(year, mouth+1, day-1);

                }
            }
        });
        /**
         * 设置弹出窗体可点击
         */
        this.setFocusable(true);
        this.setTouchable(true);
        // Outside taps dismiss the popup; the background drawable set below is what lets
        // PopupWindow receive those outside touches.
        this.setOutsideTouchable(true);
        setContentView(mMenuView);
        ColorDrawable dw = new ColorDrawable( context.getResources().getColor(R.color.color_transparent));
        this.setBackgroundDrawable(dw);
        // Dims the whole host activity window to half opacity as soon as the popup is constructed,
        // not when it is shown; onDismiss sets alpha back to 1.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        this.setAnimationStyle(R.style.pickerview_dialogAnim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the confirmed date as a yyyy-MM-dd string along with its year, month and day as the
     * calendar view reports them.
     */
    public interface OnPopupWindowClickListener {
        void onPopupWindowItemClick(String date, int mYear, int mMonth, int mDay);

    }

    /**
     * Round-trips the text through yyyy-MM-dd parsing and formatting, which adds leading zeros;
     * the parser is lenient by default, so an out-of-range day such as month 2 day 30 rolls into
     * the next month. Input that fails to parse prints the stack trace and leaves date null.
     */
    public static String mgetDay(String time) {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar calendar=java.util.Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        return sdf.format(calendar.getTime());
    }

}
