/*
 * Shows a full-screen popup over a translucent dark backdrop containing a LoopViewPager, and keeps
 * the passed list and Type in fields. Releasing a touch above the ll view dismisses the popup and
 * resets the shared AllSanpDate.BottomListviewPage counter to 1.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.view.LoopViewPager;

import java.util.List;

public class FuncPopu extends PopupWindow {
    private Context context;
    private List<Tab1RecyclerViewData> list;
    private View mMenuView;
    private LoopViewPager viewpager;
    /**
     * Public, so callers can read or change it after construction.
     */
    public String Type;

    public FuncPopu(Activity context, List<Tab1RecyclerViewData> list, String Type) {
        super(context);
        this.context = context;
        this.list = list;
        this.Type = Type;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.funcpopu, null);
        ScreenAdapterTools.getInstance().loadView(mMenuView);
        viewpager = (LoopViewPager) mMenuView.findViewById(R.id.viewPager);

        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AppTheme);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x60000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Both values are in mMenuView coordinates; for example, with ll's top at 900, a
                // release at y 500 dismisses and a release at y 1000 does not.
                int top = mMenuView.findViewById(R.id.ll).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                        // The reset happens only on this path; dismissals by other routes, such as
                        // the back key, leave the counter unchanged.
                        AllSanpDate.BottomListviewPage = 1;//底部popu窗口的值变化
                    }
                }
                // Consuming every event, including the initial down, is what lets ACTION_UP reach
                // this listener.
                return true;
            }
        });

    }

}
