/*
 * Builds in code a dialog with no title that shows a spinning ProgressBar above a white message on
 * a rounded, translucent black panel.
 */
package com.yq008.ERP.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈的进度条和一行提示文字。
 */
public class LoadProgressDialog extends Dialog {

    public LoadProgressDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20dp of padding, also used halved as the corner radius and as the gap above the text;
        // for example, density 2 gives 40 pixels of padding and 20 for both of the others.
        int p = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(p, p, p, p);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(p / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setTextColor(0xffffffff);
        tv.setPadding(0, p / 2, 0, 0);
        layout.addView(tv);
        setContentView(layout);
        // A transparent window background lets the panel show its own rounded corners instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
