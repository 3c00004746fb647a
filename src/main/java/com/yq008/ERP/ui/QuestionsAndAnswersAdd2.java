/*
 * Lets the user edit a growing list of text rows that all share one label, then closes with an
 * empty result. The rows live in contentList and are drawn by a CategoriesAdapter. Tapping a row's
 * next or set control opens a CommentDialog, and the committed text goes through genxin. The set
 * control on the last row instead appends a fresh row through AddOneData and shuaxin, and the
 * delete control goes through delte. Every change rebuilds the rows as new objects and hands the
 * new list to the adapter with replaceData, and only the last row carries choose set to true.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.view.CommentDialog;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.List;

public class QuestionsAndAnswersAdd2 extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private ClearWriteEditText et1;
    private TextView tv1;
    private LinearLayout ll_top;
    private TextView tvname;
    private LinearLayout back;
    /**
     * Scratch reference reused by every row builder below; it ends up pointing at whichever row
     * was built last, so it holds no lasting state.
     */
    CategoriesData bigItem1 = null;
    /**
     * Rows on screen, in display order. It is replaced by a new list on each edit, so code must
     * read the field again rather than keep an old reference.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    /**
     * Every row added since the last reset, used only to number ids: AddOneData takes its size
     * before adding. After rows "0", "1", "2" and deleting "1", the next row still gets id "3". It
     * is cleared only when the visible list becomes empty, which restarts ids at "0".
     */
    private List<CategoriesData> contentList2 = new ArrayList<>();
    private CategoriesAdapter adapter;
    private RecyclerView recyclerView;
    private String name;
    private String hint;

    /**
     * Message 1 rebuilds the views and adapter through intview; no other what value does anything
     * here.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls here and in intview. The launching
        // intent must carry extras with "name", the label used for the title and for each row, and
        // "hint", the placeholder and the default row text.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questionsandanswersadd2);
        SoftHideKeyBoardUtil.assistActivity(act);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString("name");
        hint = bundle.getString("hint");
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Builds the list with its first row, so the screen opens with one editable row.
        intview();
    }

    /**
     * Returns result code 20 with the given string under "data" and closes; both exit paths in
     * this class pass an empty string.
     */
    public void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }


    private void intview() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        tv1 = (TextView) findViewById(R.id.tv1);
        tvname.setText(name);
        tv1.setText(name);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et1.setHint(hint);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        // The first row is added before the adapter exists, so setData and replaceData both see a
        // one-row list.
        AddOneData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // The adapter is given the screen width in pixels from getWindowsWidth.
        adapter = new CategoriesAdapter(act, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(final int i) {
                // A row still showing the hint passes it as the dialog's second argument with an
                // empty last one; a row with entered text passes that text as the last argument
                // instead.
                if (contentList.get(i).name_2.equals(hint)) {
                    dialog = new CommentDialog(act, contentList.get(i).name_2, "完成", "2", "");
                } else {
                    dialog = new CommentDialog(act, "", "完成", "2", contentList.get(i).name_2);
                }
                dialog.show();
                dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(String content1) {
                        // The keyboard is hidden before the dialog is cancelled, then the
                        // committed text replaces row i's text.
                        SystemUtil.getInstance().hideSoftInput(act, dialog.et_comment);
                        dialog.cancel();
                        genxin(i, content1);
                    }
                });
            }
        });
        adapter.SetOnItemSetClickListener(new CategoriesAdapter.OnItemSetClickListener() {
            @Override
            public void onItemClick(final int i) {
                // Only the last row has choose true, so tapping set on any other row edits it,
                // while on the last row it appends a new row.
                if (contentList.get(i).choose == false) {
                    if (contentList.get(i).name_2.equals(hint)) {
                        dialog = new CommentDialog(act, contentList.get(i).name_2, "完成", "2", "");
                    } else {
                        dialog = new CommentDialog(act, "", "完成", "2", contentList.get(i).name_2);
                    }
                    dialog.show();
                    dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                        @Override
                        public void onCommit(String content1) {
                            SystemUtil.getInstance().hideSoftInput(act, dialog.et_comment);
                            dialog.cancel();
                            genxin(i, content1);
                        }
                    });
                } else {
                    // AddOneData appends a row with choose true, then shuaxin rebuilds the list so
                    // that only the new last row keeps it. Example: one row [true] becomes [true,
                    // true], then shuaxin makes it [false, true].
                    AddOneData();
                    shuaxin();
                }
            }
        });
        adapter.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                delte(i);
            }
        });
    }

    /**
     * Appends one hint-filled row to both lists, with intimg 0 marking that no text has been
     * entered.
     */
    private void AddOneData() {
        bigItem1 = new CategoriesData();
        bigItem1.viewType = 35;
        bigItem1.name_1 = name;
        bigItem1.name_2 = hint;
        bigItem1.choose = true;
        bigItem1.intimg = 0;
        bigItem1.id = contentList2.size() + "";
        contentList.add(bigItem1);
        contentList2.add(bigItem1);
    }

    /**
     * Copies every row into new objects and sets choose to false on all but the last; the second
     * pass copies again into a fresh contentList before it goes to the adapter. On an empty list
     * both loops do nothing and the adapter gets an empty list.
     */
    private void shuaxin() {
        List<CategoriesData> newcontentList = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            if (i == (contentList.size() - 1)) {
                bigItem1 = new CategoriesData();
                bigItem1.viewType = 35;
                bigItem1.name_1 = contentList.get(i).name_1;
                bigItem1.name_2 = contentList.get(i).name_2;
                bigItem1.id = contentList.get(i).id;
                bigItem1.intimg = contentList.get(i).intimg;
                bigItem1.choose = true;
                newcontentList.add(bigItem1);
            } else {
                bigItem1 = new CategoriesData();
                bigItem1.viewType = 35;
                bigItem1.name_1 = contentList.get(i).name_1;
                bigItem1.name_2 = contentList.get(i).name_2;
                bigItem1.id = contentList.get(i).id;
                bigItem1.intimg = contentList.get(i).intimg;
                bigItem1.choose = false;
                newcontentList.add(bigItem1);
            }
        }
        contentList = new ArrayList<>();
        for (int i = 0; i < newcontentList.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 35;
            bigItem1.name_1 = newcontentList.get(i).name_1;
            bigItem1.name_2 = newcontentList.get(i).name_2;
            bigItem1.choose = newcontentList.get(i).choose;
            bigItem1.intimg = newcontentList.get(i).intimg;
            bigItem1.id = newcontentList.get(i).id;
            contentList.add(bigItem1);
        }
        adapter.replaceData(contentList);
    }

    /**
     * Rebuilds the list with row poition's text replaced; the other rows and all choose flags are
     * copied unchanged.
     */
    private void genxin(int poition, String content) {
        List<CategoriesData> newcontentList = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            if (i == poition) {
                bigItem1 = new CategoriesData();
                bigItem1.viewType = 35;
                bigItem1.name_1 = contentList.get(i).name_1;
                // An empty commit puts the hint back and sets intimg to 0; any other text is
                // stored with intimg 1. For example, committing "abc" gives name_2 "abc" with
                // intimg 1, and committing "" afterwards restores the hint with intimg 0.
                if (content.equals("")) {
                    bigItem1.name_2 = hint;
                    bigItem1.intimg = 0;
                } else {
                    bigItem1.name_2 = content;
                    bigItem1.intimg = 1;
                }
                bigItem1.choose = contentList.get(i).choose;
                bigItem1.id = contentList.get(i).id;
                newcontentList.add(bigItem1);
            } else {
                bigItem1 = new CategoriesData();
                bigItem1.viewType = 35;
                bigItem1.name_1 = contentList.get(i).name_1;
                bigItem1.name_2 = contentList.get(i).name_2;
                bigItem1.choose = contentList.get(i).choose;
                bigItem1.intimg = contentList.get(i).intimg;
                bigItem1.id = contentList.get(i).id;
                newcontentList.add(bigItem1);
            }
        }
        contentList = new ArrayList<>();
        for (int i = 0; i < newcontentList.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 35;
            bigItem1.name_1 = newcontentList.get(i).name_1;
            bigItem1.name_2 = newcontentList.get(i).name_2;
            bigItem1.choose = newcontentList.get(i).choose;
            bigItem1.id = newcontentList.get(i).id;
            bigItem1.intimg = newcontentList.get(i).intimg;
            contentList.add(bigItem1);
        }
        adapter.replaceData(contentList);
    }

    /**
     * Rebuilds the list without row poition, then shuaxin moves choose true onto the new last row.
     * Deleting the last of three rows therefore leaves the middle one as the row whose set control
     * appends.
     */
    private void delte(int poition) {
        List<CategoriesData> newcontentList = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            if (i != poition) {
                bigItem1 = new CategoriesData();
                bigItem1.viewType = 35;
                bigItem1.name_1 = contentList.get(i).name_1;
                bigItem1.name_2 = contentList.get(i).name_2;
                bigItem1.choose = contentList.get(i).choose;
                bigItem1.id = contentList.get(i).id;
                bigItem1.intimg = contentList.get(i).intimg;
                newcontentList.add(bigItem1);
            }
        }
        contentList = new ArrayList<>();
        for (int i = 0; i < newcontentList.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 35;
            bigItem1.name_1 = newcontentList.get(i).name_1;
            bigItem1.name_2 = newcontentList.get(i).name_2;
            bigItem1.choose = newcontentList.get(i).choose;
            bigItem1.id = newcontentList.get(i).id;
            bigItem1.intimg = newcontentList.get(i).intimg;
            contentList.add(bigItem1);
        }
        shuaxin();
        // When the last remaining row was deleted, the id counter is reset and one hint row is
        // added, so the list is not left empty.
        if (contentList.size() == 0) {
            contentList2.clear();
            AddOneData();
            adapter.replaceData(contentList);
        }
    }


    /**
     * The dialog currently shown; the commit listeners read its et_comment field to hide the
     * keyboard.
     */
    CommentDialog dialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same empty result as the back button; other keys are reported
        // as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                // Repeated taps are filtered by ButtonUtils.isFastDoubleClick, keyed on this
                // view's id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null && data != null) {
            if (!data.getStringExtra("data").equals("")) {
            }
        }
        if (requestCode == 200 && data != null && data != null) {
            if (!data.getStringExtra("data").equals("")) {
            }
        }
    }

    /**
     * Reads the default display's metrics into a new DisplayMetrics and returns its width in
     * pixels.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
