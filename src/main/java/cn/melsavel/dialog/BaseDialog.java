/*
 * Base for dialogs built from a layout. Its helpers find views, set text, and wire clicks through
 * listener classes that dismiss the dialog before any callback runs. Subclasses supply the
 * concrete one-button, two-button, no-network and loading presentations. The static strings give
 * shared default texts that any code can reassign.
 */
package cn.melsavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public abstract class BaseDialog extends Dialog {
    /**
     * These texts are static and mutable, so a reassignment is seen by all code that reads them.
     */
    public static String titleError = "错误提示";
    public static String jsonError = "服务器返回的数据有误";
    public static String leftBtnText = "好哒";
    public static String rightBtnText = "重试";

    public BaseDialog(Context context, int defStyleRes) {
        super(context, defStyleRes);
    }

    public BaseDialog(Context context, int layoutId, int defStyleRes) {
        super(context, defStyleRes);
        // The content is set here so the find and set helpers can locate views right after
        // construction.
        setContentView(layoutId);
    }

    /**
     * 禁用Back键和Search键
     */
    public void disableKeyCancl() {
        setOnKeyListener(new CancelKeyListener(this));
    }

    /**
     * 查找View
     */
    public <T extends View> T findView(int viewId) {
        // Unchecked cast: a mismatched target type fails with a ClassCastException at the caller's
        // assignment.
        return (T) findViewById(viewId);
    }

    /**
     * 给View设置单击事件，单击的时候关闭Dialog
     */
    public BaseDialog setOnClickView(int viewId, ClickListener clickListener) {
        View view = findViewById(viewId);
        // An id not found in the layout is silently skipped, and no listener is attached.
        if (view != null) {
            view.setOnClickListener(new DismissAndClickListener(this,
                    clickListener));
        }
        return this;
    }

    /**
     * 给View设置单击事件，单击的时候close dialog
     */
    public BaseDialog setOnClickView(View view) {
        view.setOnClickListener(new DismissOnClickListener(this));
        return this;
    }

    /**
     * 给View设置单击事件，单击的时候关闭Dialog
     */
    public BaseDialog setOnClickView(View view, ClickListener clickListener) {
        view.setOnClickListener(new DismissAndClickViewListener(this, clickListener));
        return this;
    }

    /**
     * 为View设置text文本
     */
    public BaseDialog setViewText(int viewId, String text) {
        TextView textView = (TextView) findView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    /**
     * 显示只有一个按钮的对话框
     */
    public abstract BaseDialog showCancle(String message);

    /**
     * 显示有两个按钮的对话框
     *
     * @param message 提示信息
     * @param left    左侧按钮文本，一般是取消按钮
     * @param right   右侧按钮文本，一般是确定按钮
     */
    public abstract BaseDialog showCancleAndSure(String title, String message, String left, String right, ClickListener clickListener);

    /**
     * 显示网络错误的对话框
     */
    public abstract BaseDialog showNoNetWork();

    /**
     * 显示加载中的对话框
     */
    public abstract BaseDialog showLoading(String text);
}
