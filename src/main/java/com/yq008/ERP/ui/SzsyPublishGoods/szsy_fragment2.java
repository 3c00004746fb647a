/*
 * Fragment form where the user picks two area names and toggles two yes/no options, each kept in a
 * string field. onCreateView inflates and caches the root view. The widgets are wired only when
 * the page first becomes visible, through setUserVisibleHint calling intview. Tapping either area
 * row sets the shared flag ChatInterfaceData.szsy_fragment2Areatype and opens szsy_fragment2Area
 * for a result, and onActivityResult copies the returned name into the matching label. A global
 * layout listener on the window hides the bottom bar while the soft keyboard is up.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.ref.WeakReference;

public class szsy_fragment2 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Holds the inflated root weakly, so onCreateView can hand back the same view while it is
     * still alive and rebuild it once it has been collected.
     */
    protected WeakReference<View> mRootView;
    private View v;
    public FragmentActivity tab;

    private LinearLayout bottom;
    private ClearWriteEditText one_et1;
    private LinearLayout ll_tv1, ll_tv2;
    private TextView tv1, tv2;
    private LinearLayout ll_checkBox1, ll_checkBox2;
    private CheckBox checkBox1, checkBox2;
    /**
     * True while the keyboard is taken to be closed; it starts true because the page opens without
     * the keyboard.
     */
    Boolean isHide=true;
    /**
     * Area names returned by the picker for the first and second rows; they stay empty until a
     * non-empty name comes back.
     */
    private String strtv1="",strtv2="";
    /**
     * String mirrors of the two checkboxes: "0" for unchecked and "1" for checked, kept in step by
     * the row clicks.
     */
    private String strcheckBox1="0",strcheckBox2="0";
    /**
     * Set once intview has run, so repeated visibility changes do not register the click, text and
     * layout listeners a second time.
     */
    private boolean isAppMenuShow=false;
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call, or after the cached view was collected, the layout is inflated,
        // adapted to the screen, cached and its activity stored.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v=inflater.inflate(R.layout.szsy_fragment2, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            // tab is the host activity; intview and onClick later use it for its window and for
            // building intents.
            tab = getActivity();

        } else {
            // A cached view may still be attached to the container from an earlier pass; it is
            // detached first because a view that already has a parent cannot be added to another
            // one.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }

        }
        return mRootView.get();
    }
    /**
     * Relies on v and tab having been set by onCreateView, because every lookup goes through v and
     * the keyboard listener reads tab's window.
     */
    private void intview() {
        ll_tv1 = (LinearLayout) v.findViewById(R.id.ll_tv1);
        ll_tv1.setOnClickListener(this);
        ll_tv2 = (LinearLayout) v.findViewById(R.id.ll_tv2);
        ll_tv2.setOnClickListener(this);
        ll_checkBox1 = (LinearLayout) v.findViewById(R.id.ll_checkBox1);
        ll_checkBox1.setOnClickListener(this);
        ll_checkBox2 = (LinearLayout) v.findViewById(R.id.ll_checkBox2);
        ll_checkBox2.setOnClickListener(this);

        checkBox1 = (CheckBox) v.findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) v.findViewById(R.id.checkBox2);
        tv1 = (TextView) v.findViewById(R.id.tv1);
        tv2 = (TextView) v.findViewById(R.id.tv2);
        bottom = (LinearLayout) v.findViewById(R.id.bottom);
        one_et1 = (ClearWriteEditText) v.findViewById(R.id.one_et1);
        one_et1.addTextChangedListener(new TextWatcher() {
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
        // Registered here, after bottom has been looked up, because the listener changes bottom's
        // visibility.
        addSoftInputListener();
    }

    private void addSoftInputListener() {
        final View decorView = tab.getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {

                                Rect rect = new Rect();
                                // 获取屏幕在窗口的可视区域大小
                                decorView.getWindowVisibleDisplayFrame(rect);
                                // Height of the part of the window not covered by the keyboard or
                                // system bars.
                                int displayHight = rect.bottom - rect.top;
                                // 获取屏幕的高度
                                int hight = decorView.getHeight();
                                // 可见区域大于高度的2/3说明键盘收起，否则说明键盘弹起
                                if (displayHight > hight / 3 * 2) {
                                    // Visibility changes only on a transition from open to closed,
                                    // so the frequent layout passes do not reset bottom every
                                    // time.
                                    if (!isHide) {
                                        bottom.setVisibility(View.VISIBLE);
                                    }
                                    isHide = true;
                                } else {
                                    // When the keyboard opens, the bottom bar is removed from the
                                    // layout, which leaves more room above the keyboard.
                                    if (isHide) {
                                        bottom.setVisibility(View.GONE);
                                    }
                                    isHide = false;
                                }
                            }
                        });
    }
    @Override
    public void onClick(View v) {
        Intent intent=null;
        switch (v.getId()){
            case R.id.ll_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    // The picker reads this shared flag in onCreate, so it has to be set before
                    // the activity starts: "0" asks for provinces, "1" for cities.
                    ChatInterfaceData.szsy_fragment2Areatype="0";
                    intent = new Intent(tab, szsy_fragment2Area.class);
                    // Request code 100 routes the returned name to tv1 in onActivityResult; the
                    // second row uses 200 for tv2.
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    ChatInterfaceData.szsy_fragment2Areatype="1";
                    intent = new Intent(tab, szsy_fragment2Area.class);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.ll_checkBox1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    // The whole row acts as the toggle: it flips the checkbox by hand and records
                    // the new state as "1" or "0".
                    if (checkBox1.isChecked()){
                        checkBox1.setChecked(false);
                        strcheckBox1="0";
                    }else {
                        checkBox1.setChecked(true);
                        strcheckBox1="1";
                    }
                }
                break;
            case R.id.ll_checkBox2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    if (checkBox2.isChecked()){
                        checkBox2.setChecked(false);
                        strcheckBox2="0";
                    }else {
                        checkBox2.setChecked(true);
                        strcheckBox2="1";
                    }
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. The picker always answers with a "data" extra, set to an
        // empty string when the user leaves without choosing, and that empty value is skipped
        // here, so the label keeps its last name.
        if (requestCode == 100) {
            if (data!=null && !data.getStringExtra("data").equals("")){
                strtv1=data.getStringExtra("data").toString();
                tv1.setText(strtv1);
            }
        }else if (requestCode == 200) {
            if (data!=null && !data.getStringExtra("data").equals("")){
                strtv2=data.getStringExtra("data").toString();
                tv2.setText(strtv2);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page is wired the first time it is shown; after that, the flag makes later
        // visibility changes do nothing here.
        if (isVisibleToUser&&!isAppMenuShow) {
            intview();
            isAppMenuShow=true;
        }
    }

}
