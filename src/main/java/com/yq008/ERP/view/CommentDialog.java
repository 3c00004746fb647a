/*
 * Bottom-anchored dialog built in code as a single horizontal row: an optional title label, a
 * stretching EditText and a submit button. All public constructors lead into init, which builds
 * the views, sets the window to full width at the bottom of the screen and asks for the keyboard
 * with resizing. The button only passes the current text to the registered listener. The dialog
 * stays open, and with no listener a tap does nothing.
 */
package com.yq008.ERP.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的文字输入框（评论、编辑一项文字、修改运费）：可选标题、输入框（提示语 hint、原有内容）和提交按钮。
 * 点提交把输入的文字交给 OnCommitListener，是否关闭由调用者决定。type "5" 只能输入金额数字。
 */
public class CommentDialog extends Dialog {
    public EditText et_comment;
    private OnCommitListener onCommitListener;

    public interface OnCommitListener {
        void onCommit(String str);
    }

    public CommentDialog(Context context, String hint, String btnText, String type) {
        // Uses an empty title and empty content, and through the next constructor gets one line
        // and no length limit.
        this(context, hint, btnText, type, "", "");
    }

    public CommentDialog(Context context, String hint, String btnText, String type, String content) {
        this(context, hint, btnText, type, "", content);
    }

    public CommentDialog(Context context, String hint, String btnText, String type, String title, String content) {
        super(context);
        init(context, hint, content, btnText, type, title, 1, 0);
    }

    /** lines: 输入框显示的行数；maxLength: 最多可输入的字数。 */
    public CommentDialog(Context context, String hint, String content, String type, String lines, int maxLength) {
        super(context);
        // The button text is fixed here. lines must be a decimal integer string, or
        // Integer.parseInt throws NumberFormatException.
        init(context, hint, content, "完成", type, "", Integer.parseInt(lines), maxLength);
    }

    private void init(Context context, String hint, String content, String btnText, String type, String title, int lines, int maxLength) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int p = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(p, p, p, p);
        layout.setBackgroundColor(0xffffffff);
        // A null or empty title adds no label, so the input starts right at the left padding.
        if (title != null && !title.equals("")) {
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setPadding(0, 0, p, 0);
            layout.addView(tv);
        }
        et_comment = new EditText(context);
        et_comment.setHint(hint);
        et_comment.setText(content);
        et_comment.setMinLines(lines);
        et_comment.setGravity(Gravity.TOP | Gravity.START);
        // A maxLength of zero or less leaves the EditText's default filters in place.
        if (maxLength > 0) {
            et_comment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if ("5".equals(type)) {
            et_comment.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        et_comment.setSelection(et_comment.getText().length());
        // A width of 0 with weight 1 lets the input take all the space the title and button leave.
        layout.addView(et_comment, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btn = new Button(context);
        // A null or empty button text falls back to the default label.
        btn.setText(btnText == null || btnText.equals("") ? "完成" : btnText);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommitListener != null) {
                    onCommitListener.onCommit(et_comment.getText().toString());
                }
            }
        });
        layout.addView(btn);
        setContentView(layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // STATE_VISIBLE opens the keyboard when the dialog shows, and ADJUST_RESIZE shrinks the
        // window so the row stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }
}
