/*
 * Builds a recruitment posting form with five free-text fields (et1–et5), five pick-from-list rows
 * (one_tv1–one_tv5) and a checkbox image toggled by rlimg. Every text edit and every list choice
 * is copied into a String field. BottomOnClik then re-checks all ten of these fields, and only
 * when none is empty does the bottom bar become clickable and switch to its highlighted style. A
 * global layout listener hides that bar while the window's visible area is shrunk, for example
 * while the soft keyboard is open, and shows it again afterwards. The back key and the back row
 * both just finish the activity.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.Bottompopu;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

public class ReleaseRecruitment extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout bottom;
    private TextView bottom_tv;
    private RelativeLayout rlimg;
    private ImageView img;
    private TextView tv1;
    /**
     * Free-text inputs. Each one's current text is held in the stretN with the same number.
     */
    private ClearWriteEditText et1,et2,et3,et4,et5;
    private TextView one_tv1,one_tv2,one_tv3,one_tv4,one_tv5;
    /**
     * Clickable rows that open the pick lists. The chosen text is shown in the one_tvN with the
     * same number.
     */
    private LinearLayout ll_one_tv1,ll_one_tv2,ll_one_tv3,ll_one_tv4,ll_one_tv5;

    /**
     * All ten values start as "" so that BottomOnClik treats every field as unfilled until a
     * watcher or picker writes to it. They are never null, so the equals calls in BottomOnClik
     * always have a receiver.
     */
    private String stret1 = "", stret2 = "", stret3 = "", stret4 = "", stret5 = "";
    private String strone_tv1 = "", strone_tv2 = "", strone_tv3 = "", strone_tv4 = "", strone_tv5 = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.releaserecruitment);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // intview runs after setContentView because every findViewById in it needs the inflated
        // layout.
        intview();
    }

    private void back() {
        finish();
    }

    private void intview(){
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom_tv = (TextView) findViewById(R.id.bottom_tv);

        rlimg = (RelativeLayout) findViewById(R.id.rlimg);
        rlimg.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img);

        // The company name is read once from the static Company.company_name when the view is
        // built and is not refreshed later.
        tv1 = (TextView) findViewById(R.id.tv1);tv1.setText(Company.company_name);

        one_tv1 = (TextView) findViewById(R.id.one_tv1);
        one_tv2 = (TextView) findViewById(R.id.one_tv2);
        one_tv3 = (TextView) findViewById(R.id.one_tv3);
        one_tv4 = (TextView) findViewById(R.id.one_tv4);
        one_tv5 = (TextView) findViewById(R.id.one_tv5);

        ll_one_tv1 = (LinearLayout) findViewById(R.id.ll_one_tv1); ll_one_tv1.setOnClickListener(this);
        ll_one_tv2 = (LinearLayout) findViewById(R.id.ll_one_tv2); ll_one_tv2.setOnClickListener(this);
        ll_one_tv3 = (LinearLayout) findViewById(R.id.ll_one_tv3); ll_one_tv3.setOnClickListener(this);
        ll_one_tv4 = (LinearLayout) findViewById(R.id.ll_one_tv4); ll_one_tv4.setOnClickListener(this);
        ll_one_tv5 = (LinearLayout) findViewById(R.id.ll_one_tv5); ll_one_tv5.setOnClickListener(this);

        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        OnEditorActionListener(et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        OnEditorActionListener(et2);
        et3 = (ClearWriteEditText) findViewById(R.id.et3);
        OnEditorActionListener(et3);
        et4 = (ClearWriteEditText) findViewById(R.id.et4);
        OnEditorActionListener(et4);
        et5 = (ClearWriteEditText) findViewById(R.id.et5);
        OnEditorActionListener(et5);

        // Each of the five watchers copies its field's full text into the matching stretN on every
        // edit, then re-evaluates the bottom bar. Clearing a field therefore sets its stretN back to
        // "".
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                stret1 = s.toString();
                BottomOnClik();
            }
        });
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                stret2 = s.toString();
                BottomOnClik();
            }
        });
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                stret3 = s.toString();
                BottomOnClik();
            }
        });
        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                stret4 = s.toString();
                BottomOnClik();
            }
        });
        et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                stret5 = s.toString();
                BottomOnClik();
            }
        });
        // The layout listener is attached after bottom has been looked up, because its callback
        // shows and hides that view.
        addSoftInputListener();
    }

    /**
     * Enables the bottom bar only when all ten values are non-empty. Any "" removes the click
     * listener and restores the grey style, for example when a text field is cleared back to
     * empty. The bar can therefore switch back and forth as the user edits. Text made only of
     * spaces counts as filled, since only equals("") is checked.
     */
    private void BottomOnClik() {
        if (stret1.equals("") || stret2.equals("") || stret3.equals("") || stret4.equals("") || stret5.equals("")
                || strone_tv1.equals("") || strone_tv2.equals("") || strone_tv3.equals("") || strone_tv4.equals("") || strone_tv5.equals(""))
        {bottom.setOnClickListener(null);
            bottom_tv.setTextColor(getResources().getColor(R.color.tvBlack));
            bottom_tv.setBackground(getResources().getDrawable(R.drawable.garyback));}
        else {bottom.setOnClickListener(this);
            bottom_tv.setTextColor(getResources().getColor(R.color.White));
            bottom_tv.setBackground(getResources().getDrawable(R.drawable.orgerback));}
    }

    /**
     * Whether the keyboard was last judged hidden. It starts true, so the first layout pass that
     * sees a shrunk window hides the bar.
     */
    Boolean isHide = true;
    private void addSoftInputListener() {
        final View decorView = getWindow().getDecorView();//获取最外层的View
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {//监听布局变化
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // Height of the part of the window that is actually visible. It drops when
                // something such as the keyboard covers the lower part.
                int displayHight = r.bottom - r.top;
                int hight = decorView.getHeight();
                // 判断窗口可见区域大小
                if (displayHight > (hight / 3) * 2)
                {
                    // Visibility is changed only on a transition between states. Repeated layout
                    // passes in the same state leave it alone.
                    if (!isHide) {
                        bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                }else {
                    if (isHide) {
                        bottom.setVisibility(View.GONE);
                    }
                    isHide = false;
                }
            }
        });
    }

    /**
     * Checkbox state toggled by rlimg, where true goes with the checked drawable. The drawable is
     * set only on a tap, so the image before the first tap comes from the layout.
     */
    boolean isimg = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key. Every other key returns false and is not handled here.
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    /**
     * Holds the most recently opened pick list. Each row tap replaces it with a new Bottompopu.
     */
    Bottompopu sexpopuwindow;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            // Each picker case builds a Bottompopu from its own option array and title and anchors
            // it at the bottom centre of ll_main. It then registers the listener that receives the
            // chosen string.
            case R.id.ll_one_tv1:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    final String[] strs = new String[]{"长期","一个星期","一个月","3个月","半年"};
                    sexpopuwindow =  new Bottompopu(act, strs, "2",
                            "有效期");
                    sexpopuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    sexpopuwindow.setSexListener(new Bottompopu.OnSexListener() {

                        @Override
                        public void onClick(String mode) {
                            // The label and the matching strone_tv value are updated together, so
                            // the bottom bar check sees the chosen value.
                            one_tv1.setText(mode);
                            strone_tv1 = mode;
                            BottomOnClik();
                        }
                    });
                }
                break;
            case R.id.ll_one_tv2:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    final String[] strs = new String[]{"临床销售","OTC销售","器械销售","招商经理","省总"};
                    sexpopuwindow =  new Bottompopu(act, strs, "2",
                            "岗位类型");
                    sexpopuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    sexpopuwindow.setSexListener(new Bottompopu.OnSexListener() {

                        @Override
                        public void onClick(String mode) {
                            one_tv2.setText(mode);
                            strone_tv2 = mode;
                            BottomOnClik();
                        }
                    });
                }
                break;
            case R.id.ll_one_tv3:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    final String[] strs = new String[]{"面议","1K","2K","3K","4K","5K"};
                    sexpopuwindow =  new Bottompopu(act, strs, "2",
                            "薪资要求(月薪,单位千元)");
                    sexpopuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    sexpopuwindow.setSexListener(new Bottompopu.OnSexListener() {

                        @Override
                        public void onClick(String mode) {
                            one_tv3.setText(mode);
                            strone_tv3 = mode;
                            BottomOnClik();
                        }
                    });
                }
                break;
            case R.id.ll_one_tv4:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    final String[] strs = new String[]{"不限","应届毕业生","一年以内","1-3年","3-5年","5-10年","10年以上"};
                    sexpopuwindow =  new Bottompopu(act, strs, "2",
                            "工作经验");
                    sexpopuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    sexpopuwindow.setSexListener(new Bottompopu.OnSexListener() {

                        @Override
                        public void onClick(String mode) {
                            one_tv4.setText(mode);
                            strone_tv4 = mode;
                            BottomOnClik();
                        }
                    });
                }
                break;
            case R.id.ll_one_tv5:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    final String[] strs = new String[]{"不限","大专以下","大专","本科","硕士","博士"};
                    sexpopuwindow =  new Bottompopu(act, strs, "2",
                            "学历要求");
                    sexpopuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    sexpopuwindow.setSexListener(new Bottompopu.OnSexListener() {

                        @Override
                        public void onClick(String mode) {
                            one_tv5.setText(mode);
                            strone_tv5 = mode;
                            BottomOnClik();
                        }
                    });
                }
                break;
            // Flips isimg and swaps the image to match. The first tap goes from true to false and
            // shows the unchecked drawable, and the second tap restores the checked one.
            case R.id.rlimg:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    if (isimg){
                        isimg = false;
                        img.setImageDrawable(getResources().getDrawable(R.drawable.address_checkbox_no));
                    }else {
                        isimg = true;
                        img.setImageDrawable(getResources().getDrawable(R.drawable.address_checkbox_yes));
                    }
                }
                break;
            default:
                break;
        }
    }
}
