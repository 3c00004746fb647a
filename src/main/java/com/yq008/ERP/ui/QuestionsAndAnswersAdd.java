/*
 * Provides the add form for a system question-and-answer entry: four length-capped text fields
 * with live character counters and six tappable rows. onCreate reads the "id" extra, then intview
 * looks up every view and attaches one TextWatcher per field. Rows 1 and 2 open
 * QuestionsAndAnswersAdd2 with a title and hint under request code 200, while rows 3 to 6 only
 * pass the double-click check. Both the back key and the back button exit through back(""), which
 * returns result code 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.widget.ClearWriteEditText;

/**
 * 系统-问题和解答 添加
 */
public class QuestionsAndAnswersAdd extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;

    private LinearLayout ll_top;

    /**
     * Tappable rows; only lltv1 and lltv2 start another screen in onClick.
     */
    private LinearLayout lltv1;
    private LinearLayout lltv2;
    private LinearLayout lltv3;
    private LinearLayout lltv4;
    private LinearLayout lltv5;
    private LinearLayout lltv6;

    /**
     * Editable fields capped at 100, 20, 500 and 500 characters by their watchers in intview.
     */
    private ClearWriteEditText et1;
    private ClearWriteEditText et2;
    private ClearWriteEditText et3;
    private ClearWriteEditText et4;


    /**
     * Counters that show each field's current length, rewritten after every edit.
     */
    private TextView tvet1;
    private TextView tvet2;
    private TextView tvet3;
    private TextView tvet4;

    /**
     * Value of the "id" extra; the list screen sends an empty string from both places that open
     * this screen.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questionsandanswersadd);
        SoftHideKeyBoardUtil.assistActivity(act);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        // getExtras() is dereferenced directly, so this screen must be started with at least one
        // extra, as the list screen does with "id".
        Bundle extras = getIntent().getExtras();
        id = extras.getString("id");
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    /**
     * Returns result code 20 with str in the "data" extra and closes; the list screen checks that
     * extra for request 200.
     */
    public void back(String str) {
        Intent intent = new Intent();
        intent.putExtra("data", str);
        setResult(20, intent);
        finish();
    }


    /**
     * Message 1 runs intview again, which looks the views up once more and attaches another set of
     * click listeners and text watchers.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Must run after setContentView, since every view here comes from findViewById on that layout.
     */
    private void intview() {


        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        lltv1 = (LinearLayout) findViewById(R.id.lltv1);
        lltv1.setOnClickListener(this);
        lltv2 = (LinearLayout) findViewById(R.id.lltv2);
        lltv2.setOnClickListener(this);
        lltv3 = (LinearLayout) findViewById(R.id.lltv3);
        lltv3.setOnClickListener(this);
        lltv4 = (LinearLayout) findViewById(R.id.lltv4);
        lltv4.setOnClickListener(this);
        lltv5 = (LinearLayout) findViewById(R.id.lltv5);
        lltv5.setOnClickListener(this);
        lltv6 = (LinearLayout) findViewById(R.id.lltv6);
        lltv6.setOnClickListener(this);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);

        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        et3 = (ClearWriteEditText) findViewById(R.id.et3);
        et4 = (ClearWriteEditText) findViewById(R.id.et4);

        tvet1 = (TextView) findViewById(R.id.tvet1);
        tvet2 = (TextView) findViewById(R.id.tvet2);
        tvet3 = (TextView) findViewById(R.id.tvet3);
        tvet4 = (TextView) findViewById(R.id.tvet4);


        //        输入框 编辑监听
        et1.addTextChangedListener(new TextWatcher() {
            // Cursor range captured in afterTextChanged just before any trimming.
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so afterTextChanged can compare its length with the cap.
                et1Text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is written before trimming, so it briefly holds the over-limit
                // length; the setText below fires this watcher again and rewrites it with the
                // trimmed length.
                tvet1.setText("" + s.length());
                selectionStart = et1.getSelectionStart();//光标开始位置
                selectionEnd = et1.getSelectionEnd();//光标结束位置

                // Over the cap, the text from the character just before the cursor up to the
                // selection end is deleted. Example with the cap of 100: typing a 101st character
                // at the end gives selectionStart 101, delete(100, 101) leaves 100 characters and
                // the cursor returns to min(100, 100) = 100.
                if (et1Text.length() > 100) {//如果输入的字数超过了限制的大小，则删除超出的字符串。
                    int tempSelection = selectionStart - 1;
                    s.delete(selectionStart - 1, selectionEnd);//删除输入在文本框内超过最大限制部分的字符串
                    // setText re-enters this watcher with the trimmed text; for a single typed
                    // character its length is now within the cap, so no second deletion happens.
                    et1.setText(s);//将删除后的内容重新设置到文本框中
                    // Math.min keeps the restored cursor inside the shortened text.
                    et1.setSelection(Math.min(tempSelection, s.length()));//恢复光标位置
                }
            }
        });
        //        输入框 编辑监听
        et2.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et2Text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvet2.setText("" + s.length());
                selectionStart = et2.getSelectionStart();//光标开始位置
                selectionEnd = et2.getSelectionEnd();//光标结束位置

                // Same trimming with a cap of 20: typing a 21st character at the end removes it
                // and leaves the cursor at 20.
                if (et2Text.length() > 20) {//如果输入的字数超过了限制的大小，则删除超出的字符串。
                    int tempSelection = selectionStart - 1;
                    s.delete(selectionStart - 1, selectionEnd);//删除输入在文本框内超过最大限制部分的字符串
                    et2.setText(s);//将删除后的内容重新设置到文本框中
                    et2.setSelection(Math.min(tempSelection, s.length()));//恢复光标位置
                }
            }
        });
        //        输入框 编辑监听
        et3.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et3Text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvet3.setText("" + s.length());
                selectionStart = et3.getSelectionStart();//光标开始位置
                selectionEnd = et3.getSelectionEnd();//光标结束位置

                // Third field uses a cap of 500 characters with the same trimming.
                if (et3Text.length() > 500) {//如果输入的字数超过了限制的大小，则删除超出的字符串。
                    int tempSelection = selectionStart - 1;
                    s.delete(selectionStart - 1, selectionEnd);//删除输入在文本框内超过最大限制部分的字符串
                    et3.setText(s);//将删除后的内容重新设置到文本框中
                    et3.setSelection(Math.min(tempSelection, s.length()));//恢复光标位置
                }
            }
        });
        //        输入框 编辑监听
        et4.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et4Text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvet4.setText("" + s.length());
                selectionStart = et4.getSelectionStart();//光标开始位置
                selectionEnd = et4.getSelectionEnd();//光标结束位置

                // Fourth field also uses a cap of 500 characters.
                if (et4Text.length() > 500) {//如果输入的字数超过了限制的大小，则删除超出的字符串。
                    int tempSelection = selectionStart - 1;
                    s.delete(selectionStart - 1, selectionEnd);//删除输入在文本框内超过最大限制部分的字符串
                    et4.setText(s);//将删除后的内容重新设置到文本框中
                    et4.setSelection(Math.min(tempSelection, s.length()));//恢复光标位置
                }
            }
        });

    }

    /**
     * Latest text from each watcher's onTextChanged, read by the afterTextChanged of the same
     * field.
     */
    private CharSequence et1Text;//输入框当前文本
    private CharSequence et2Text;//输入框当前文本
    private CharSequence et3Text;//输入框当前文本
    private CharSequence et4Text;//输入框当前文本
    /**
     * Row labels looked up in intview; nothing in this class writes to them.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and returns an empty "data" result; other keys return false
        // without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each action runs only when ButtonUtils.isFastDoubleClick returns false for this
                // view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;

            case R.id.lltv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    // Opens the single-field editor titled for the menu path with request code
                    // 200; lltv2 uses the same code for keywords, so onActivityResult cannot tell
                    // the two apart by request code.
                    Intent intent1 = new Intent(act, QuestionsAndAnswersAdd2.class);
                    intent1.putExtra("name", "菜单路径");
                    intent1.putExtra("hint", "请输入菜单路径");
                    startActivityForResult(intent1, 200);
                }
                break;
            case R.id.lltv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    Intent intent1 = new Intent(act, QuestionsAndAnswersAdd2.class);
                    intent1.putExtra("name", "关键字");
                    intent1.putExtra("hint", "请输入关键字");
                    startActivityForResult(intent1, 200);

                }
                break;
            case R.id.lltv3:
                // Rows 3 to 6 do nothing beyond the double-click check.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                }
                break;
            case R.id.lltv4:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {}
                break;
            case R.id.lltv5:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {}
                break;
            case R.id.lltv6:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {}
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Requests 100 and 200 both require a non-null result carrying a non-empty "data" extra
        // before their branches are entered.
        if (requestCode == 100) {
            if (data != null) {
                if (data != null && !data.getStringExtra("data").equals("")) {
                }
            }
        }
        if (requestCode == 200) {
            if (data != null) {
                if (data != null && !data.getStringExtra("data").equals("")) {
                }
            }
        }
    }


    /**
     * 得到窗体的宽
     */
    public int getWindowsWidth() {
        // Pixel width of the default display, read into a fresh DisplayMetrics.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        return width;
    }
}
