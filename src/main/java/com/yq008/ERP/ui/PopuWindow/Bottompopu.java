/*
 * Shows a bottom popup whose wheels all list the same string array: two wheels for the
 * salary-requirement title, one otherwise. Tapping the confirm label sends the picked value to an
 * OnSexListener. Identification picks the layout and name becomes the title text. ModeAdapter
 * feeds the array to each wheel and reuses row views through a tag holder. Cancel, confirm and a
 * release above the pop_layout panel each close the popup.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.bottompopuWindow.WheelView;
import com.yq008.ERP.ui.bottompopuWindow.WheelViewAdapter;

public class Bottompopu extends PopupWindow {
    private Context context;

    /**
     * Values shown on every wheel; a wheel's current item indexes into this array when the result
     * is built.
     */
    String[] mode;

    private View mMenuView;
    private TextView tv_cancel;
    private TextView tv_define;
    private TextView tv1;

    private WheelView wv_select;
    private WheelView wv_select2;


    /**
     * Identification "1" selects the bottompopu layout and any other value selects bottompopu2.
     * Identification and name must not be null, since both are compared with equals.
     */
    public Bottompopu(Activity context, String[] mode, String Identification, String name) {
        super(context);
        this.context = context;
        this.mode = mode;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (Identification.equals("1")) {
            mMenuView = inflater.inflate(R.layout.bottompopu, null);
        } else {
            mMenuView = inflater.inflate(R.layout.bottompopu2, null);
        }
        ScreenAdapterTools.getInstance().loadView(mMenuView);


        tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);
        tv_define = (TextView) mMenuView.findViewById(R.id.tv_define);
        tv1 = (TextView) mMenuView.findViewById(R.id.tv1);
        tv1.setText(name);


        // Only the salary title uses wv_select2. It is looked up only here, so every later use
        // sits behind the same name check and is never reached while it is null.
        if (name.equals("薪资要求(月薪,单位千元)")) {
            wv_select2 = (WheelView) mMenuView.findViewById(R.id.wv_select2);
            wv_select2.setVisibility(View.VISIBLE);
            wv_select2.setViewAdapter(new ModeAdapter());
        }
        wv_select = (WheelView) mMenuView.findViewById(R.id.wv_select);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSexListener != null) {
                    if (name.equals("薪资要求(月薪,单位千元)")) {
                        // A range result: both wheel indexes read the same array and are joined
                        // with a dash, so picks 2 and 5 produce mode[2] + "—" + mode[5].
                        onSexListener.onClick(mode[wv_select.getCurrentItem()] + "—" + mode[wv_select2.getCurrentItem()]);
                    } else {
                        onSexListener.onClick(mode[wv_select.getCurrentItem()]);
                    }
                }
                // The popup closes after confirming whether or not a listener is set.
                dismiss();
            }
        });

        wv_select.setViewAdapter(new ModeAdapter());

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height wraps the content, unlike the full-screen list popups.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AppTheme);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Releasing a touch above the top of pop_layout dismisses; every touch is
                // consumed.
                int top = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        if (name.equals("薪资要求(月薪,单位千元)")) {
            wv_select.setItemBoderColor(R.color.gray999999);
            wv_select2.setItemBoderColor(R.color.gray999999);
        } else {
            wv_select.setItemBoderColor(R.color.gray999999);
        }
    }

    public interface OnSexListener {
        public void onClick(String name);
    }

    private OnSexListener onSexListener;

    public void setSexListener(OnSexListener onSexListener) {
        this.onSexListener = onSexListener;
    }

    /**
     * Wheel adapter backed by mode. It keeps no observers, so the wheels get no notice if the
     * array's contents change.
     */
    private class ModeAdapter implements WheelViewAdapter {

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            // Returns no filler view for empty wheel positions.
            return null;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public int getItemsCount() {
            return mode.length;
        }

        /**
         * When the wheel passes back a row, its holder is read from the tag; only otherwise is a
         * row inflated, scaled and tagged. index must lie within mode.
         */
        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            mView mview;
            if (convertView == null) {
                mview = new mView();

                convertView = LayoutInflater.from(context).inflate(
                        R.layout.bottompopu_item, parent, false);
                ScreenAdapterTools.getInstance().loadView(convertView);
                mview.tempValue = (TextView) convertView
                        .findViewById(R.id.tempValue);
                convertView.setTag(mview);

            } else {
                mview = (mView) convertView.getTag();
            }
            mview.tempValue.setText(mode[index]);
            return convertView;
        }

        class mView {
            private TextView tempValue;
        }
    }
}
