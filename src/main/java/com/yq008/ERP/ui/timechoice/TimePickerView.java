/*
 * Bottom sheet of numeric wheels built in code over the activity's content view: a dimmed
 * full-screen backdrop, a bar with cancel, title and confirm, and one wheel per field of the
 * chosen Type. values always holds all six fields, year through second, however many wheels exist;
 * wheel changes, setTime and setRange all go through refresh, which recomputes each wheel's range
 * and clamps values. Confirm turns values into a Date for the listener and dismisses.
 */
package com.yq008.ERP.ui.timechoice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：按类型显示年/月/日/时/分/秒滚轮，从屏幕底部弹出，确定后回调所选时间
 */
public class TimePickerView {
    public enum Type {
        ALLdata, YEAR_MONTH_DAY, YEAR_MONTH, YEAR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /** 关闭时收到 what == 0 */
    public Handler pvTimehandler;

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final LinearLayout contentView;
    private final TextView tvTitle;
    private final WheelView[] wheels;
    /**
     * lo[i] is the value at wheel index 0 for field i, so a wheel index maps to lo[i] + index.
     */
    private final int[] lo = new int[6], values = new int[6];
    /**
     * min and max bound a field only at the edge of the range: the minimum month applies only
     * while the year equals the minimum year.
     */
    private int[] min = {1900, 1, 1, 0, 0, 0}, max = {2100, 12, 31, 23, 59, 59};
    private OnTimeSelectListener listener;
    private boolean cancelable = true;

    public TimePickerView(Context context, Type type) {
        // The context must be an Activity; the sheet is added to its content view rather than
        // shown in a window of its own.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        float dp = context.getResources().getDisplayMetrics().density;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) dismiss();
            }
        });
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        // A clickable sheet consumes its own taps, so they do not reach the backdrop that
        // dismisses.
        contentView.setClickable(true);
        rootView.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(context, "取消", dp);
        tvTitle = barText(context, "", dp);
        tvTitle.setTextColor(Color.BLACK);
        TextView submit = barText(context, "确定", dp);
        bar.addView(cancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        contentView.addView(bar);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onTimeSelect(getTime());
                dismiss();
            }
        });

        // Wheels cover the first count fields in order: 6, 3, 2 or 1 for ALLdata, YEAR_MONTH_DAY,
        // YEAR_MONTH and YEAR.
        int count = type == Type.ALLdata ? 6 : type == Type.YEAR_MONTH_DAY ? 3 : type == Type.YEAR_MONTH ? 2 : 1;
        wheels = new WheelView[count];
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < count; i++) {
            final int field = i;
            wheels[i] = new WheelView(context);
            wheels[i].setLabel(LABELS[i]);
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Maps the wheel index back to a value, then reclamps every later field; for
                    // example, moving from a 31-day month to February lowers day 31 to 28 or 29.
                    values[field] = lo[field] + index;
                    refresh();
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, field == 0 ? 1.4f : 1));
        }
        contentView.addView(row);
        setTime(new Date());
    }

    private static TextView barText(Context context, String text, float dp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(0xFF057DFF);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        return tv;
    }

    /** 可选范围：起始年到结束年；起始年的月从 startMonth 起，结束年的月到 endMonth 止，其余依次为起始的日、时、分、秒 */
    public void setRange(int startYear, int endYear, int... startMonthEndMonthAndStart) {
        int[] a = startMonthEndMonthAndStart;
        // Missing varargs fall back to the natural bounds, and the upper day, hour, minute and
        // second stay 31, 23, 59, 59; setRange(2000, 2020, 3, 6) allows 2000-03 to 2020-06.
        min = new int[]{startYear, a.length > 0 ? a[0] : 1, a.length > 2 ? a[2] : 1, a.length > 3 ? a[3] : 0, a.length > 4 ? a[4] : 0, a.length > 5 ? a[5] : 0};
        max = new int[]{endYear, a.length > 1 ? a[1] : 12, 31, 23, 59, 59};
        refresh();
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) c.setTime(date);
        values[0] = c.get(Calendar.YEAR);
        // Calendar months are 0-based; 1 is added here and taken off again in getTime and daysOf.
        values[1] = c.get(Calendar.MONTH) + 1;
        values[2] = c.get(Calendar.DAY_OF_MONTH);
        values[3] = c.get(Calendar.HOUR_OF_DAY);
        values[4] = c.get(Calendar.MINUTE);
        values[5] = c.get(Calendar.SECOND);
        refresh();
    }

    /** 按范围重算每个滚轮的可选值，并把当前值夹到范围内 */
    private void refresh() {
        // atMin stays true while every earlier field equals its minimum, and only then is min[i]
        // applied; atMax works alike for the top. With minimum 2000-03, year 2000 offers months
        // 3–12 and year 2001 offers 1–12.
        boolean atMin = true, atMax = true;
        for (int i = 0; i < 6; i++) {
            int natLo = i == 1 || i == 2 ? 1 : i == 0 ? min[0] : 0;
            // The day limit is the real length of the month just clamped above, e.g. 29 for
            // 2024-02 and 28 for 2023-02.
            int natHi = i == 0 ? max[0] : i == 1 ? 12 : i == 2 ? daysOf(values[0], values[1]) : i == 3 ? 23 : 59;
            // Capping min[i] at natHi first turns a minimum day of 31 into 30 in a 30-day month.
            int l = atMin && i > 0 ? Math.max(natLo, Math.min(min[i], natHi)) : natLo;
            int h = atMax && i > 0 ? Math.min(natHi, max[i]) : natHi;
            if (h < l) h = l;
            values[i] = Math.max(l, Math.min(values[i], h));
            lo[i] = l;
            atMin = atMin && values[i] == min[i];
            atMax = atMax && values[i] == max[i];
            if (i < wheels.length) {
                WheelAdapter adapter = wheels[i].getAdapter();
                // The adapter is replaced only when its bounds change, so wheels that keep their
                // range are not reset.
                if (!(adapter instanceof NumericAdapter) || ((NumericAdapter) adapter).from != l || ((NumericAdapter) adapter).to != h)
                    wheels[i].setAdapter(new NumericAdapter(l, h));
                // setCurrentItem does not call the selection listener, so refresh is not
                // re-entered from here.
                wheels[i].setCurrentItem(values[i] - l);
            }
        }
    }

    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        boolean all = wheels.length == 6;
        // Fields without a wheel default to January, day 1 and 00:00:00; a YEAR wheel at 2021
        // gives 2021-01-01 00:00:00.
        c.set(values[0], wheels.length > 1 ? values[1] - 1 : 0, wheels.length > 2 ? values[2] : 1,
                all ? values[3] : 0, all ? values[4] : 0, all ? values[5] : 0);
        return c.getTime();
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView w : wheels) w.setCyclic(cyclic);
    }

    public void setCancelable(boolean isCancelable) {
        cancelable = isCancelable;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        listener = timeSelectListener;
    }

    public boolean isShowing() {
        // Showing means the backdrop is attached; show and dismiss use this to ignore repeated
        // calls.
        return rootView.getParent() != null;
    }

    public void show() {
        if (isShowing()) return;
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.startAnimation(AnimationUtils.loadAnimation(rootView.getContext(),
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    public void dismiss() {
        if (!isShowing()) return;
        decorView.removeView(rootView);
        if (pvTimehandler != null) pvTimehandler.sendEmptyMessage(0);
    }

    private static class NumericAdapter implements WheelAdapter<Integer> {
        final int from, to;

        NumericAdapter(int from, int to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public int getItemsCount() {
            return to - from + 1;
        }

        @Override
        public Integer getItem(int index) {
            return from + index;
        }

        @Override
        public int indexOf(Integer o) {
            return o - from;
        }
    }
}
