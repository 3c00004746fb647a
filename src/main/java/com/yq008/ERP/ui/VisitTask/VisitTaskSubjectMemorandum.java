/*
 * Edits a memo of at most 1000 characters and keeps it in the shared static
 * AllSanpDate.VisitTaskSubjectmemorandum, which both pre-fills the field on open and is rewritten
 * on every edit. A TextWatcher updates the length counter, trims input past 1000 characters and
 * stores the text. The back key and back button close with an empty "data" extra, the receipt
 * button closes with "bc", and every close uses result code 20. The delete button clears the
 * field, which through the watcher also clears the shared memo.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.widget.ClearWriteEditText;

public class VisitTaskSubjectMemorandum extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout lldel;
    private LinearLayout ll_hd;

    private TextView tv4;
    private ClearWriteEditText et3;
    /**
     * Set in onTextChanged, which runs before afterTextChanged for the same edit, so it is never
     * null when read there.
     */
    private CharSequence memoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visittasksubjectmemorandum);
        SoftHideKeyBoardUtil.assistActivity(act);
        ActivityScreenAdaptation();
        intview();
    }


    /**
     * The caller tells the outcomes apart only by the "data" extra, because the result code is
     * always 20.
     */
    public void back(String data) {
        Intent mIntent = new Intent();
        mIntent.putExtra("data", data);
        setResult(20, mIntent);
        finish();
    }


    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);// 返回
        back.setOnClickListener(this);

        lldel = (LinearLayout) findViewById(R.id.lldel);// 删除
        lldel.setOnClickListener(this);

        ll_hd = (LinearLayout) findViewById(R.id.ll_hd);// 回单
        ll_hd.setOnClickListener(this);

        tv4 = (TextView) findViewById(R.id.tv4);// 备注字数(最多1000字)
        et3 = (ClearWriteEditText) findViewById(R.id.et3);// 备注内容
        et3.setClearDrawable(null);
        // The field is filled before the watcher is added, so this text is not counted in tv4 or
        // stored again until the first edit.
        if (AllSanpDate.VisitTaskSubjectmemorandum.length() > 0) {//编辑带入
            et3.setText(AllSanpDate.VisitTaskSubjectmemorandum);
            // Puts the cursor after the loaded text.
            et3.setSelection(AllSanpDate.VisitTaskSubjectmemorandum.length());
        } else {
            et3.setText("");
        }
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                memoText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When input is trimmed, et3.setText below runs this watcher again, so the counter
                // ends on the trimmed length, e.g. 1000 rather than 1001.
                tv4.setText(s.length() + "");
                // The selection is read before the delete, because deleting text moves it.
                int selectionStart3 = et3.getSelectionStart();
                int selectionEnd3 = et3.getSelectionEnd();
                // memoText is the text seen by onTextChanged, the same content as s. Over 1000
                // characters, one character before the cursor is removed, e.g. typing at position
                // 1001 deletes index 1000 to 1001.
                if (memoText.length() > 1000) {
                    s.delete(selectionStart3 - 1, selectionEnd3);
                    // et3.setText resets the cursor, so the position one before the removed
                    // character is kept and restored afterwards.
                    int tempSelection3 = selectionStart3 - 1;
                    et3.setText(s);
                    AllSanpDate.VisitTaskSubjectmemorandum = s.toString();
                    et3.setSelection(tempSelection3);
                } else {
                    // Storing every edit keeps the memo in the shared field after this activity
                    // finishes.
                    AllSanpDate.VisitTaskSubjectmemorandum = s.toString();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//捕获返回按钮
        // Only the back key is handled; it closes with empty data and returns true to consume the
        // event, while other keys return false.
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            b = true;
        }
        return b;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 返回
                // The action is skipped when ButtonUtils reports a fast double click for this view
                // id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.lldel:// 删除
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Setting empty text fires the watcher, which sets the shared memo to "" as
                    // well.
                    et3.setText("");
                }
                break;
            case R.id.ll_hd:// 回单
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // A non-empty "data" value, unlike the "" sent by back, tells the caller the
                    // receipt action was chosen.
                    back("bc");
                }
                break;
        }
    }


    /**
     * 获取窗口宽度
     */
    public int getWindowsWidth() {
        // Returns the width in pixels of the default display.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}
