/*
 * Full-screen numeric keypad popup whose keys never edit text themselves. Each press is reported
 * as a fixed token string to OnNumListener, and the caller owns the input and writes to the public
 * views. The str mode passed to the constructor picks which input section is visible and whether
 * the confirm key validates and closes. OnCheckBoxListener gets the check box state when its row
 * is tapped. Releasing a touch above the panel, or tapping tv, resets shared AllSanpDate fields
 * and closes the popup; cancel reports "cancel" and closes without that reset.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.view.LockableNestedScrollView;

public class PopuNumber extends PopupWindow {
    private Context context;
    private View mMenuView;
    public LockableNestedScrollView myScrollView;
    public LinearLayout rl;
    public TextView tv;
    /**
     * Mode string. Inventory, Inventory2Add, Transfer, Inventory2 and Openingorder each reveal a
     * section; any other value reveals none of them.
     */
    String str;
    public String ischeckBox = "1";
    public int pop_layouthight = 0;
    public int rlhight = 0;
    public LinearLayout pop_layout;
    private LinearLayout llInventory,llTransfer,llInventory2,llOpeningorder;
    /**
     * Key images. A click on each reports its own field name to onnumListener, except the sign
     * pair, which report each other's name and swap.
     */
    public ImageView cancel,NumOne,NumFour,NumServer,Numdian,NumStay,NumTow,NumFive,NumEight,NumZero,NumClear;
    public ImageView NumThree,NumSix,NumNight,NumDelete,NumLess,NumAdd,NumSuer,NumPositive,NumNegative;
    public TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tvsp1,tvsp2,tvsp3,tvsp4,tvsp5,tvsp6,tvsp7,tvsp8,tvsp9,tvsp10,tvsp11,tvsp12,tvremark,tvnum;
    public LinearLayout llremark;//盘点备注
    /**
     * Text views the caller fills from key tokens; et_Inventory2 is also read by the confirm key
     * in Inventory2 mode.
     */
    public TextView et_Inventory2,bt_Inventory2,et1_Inventory2,bt1_Inventory2,bt1_Openingorder, et1_Openingorder, et0_Openingorder;
    /**
     * et0_checkBox is the tappable row; checkBox only supplies the state passed to
     * onCheckBoxListener.
     */
    public LinearLayout et0_checkBox;
    public CheckBox checkBox;
    public TextView et_Openingorder,bt_Openingorder,Transferttv;//开业单
    /**
     * Null until setNumListener is called. Every key handler checks for null, so key presses
     * before then do nothing, but cancel and confirm still run their own closing logic.
     */
    private PopuNumber.OnNumListener onnumListener;

    public void setNumListener(PopuNumber.OnNumListener onnumListener) {
        this.onnumListener = onnumListener;
    }

    private PopuNumber.OnCheckBoxListener onCheckBoxListener;

    public void setCheckBoxListener(PopuNumber.OnCheckBoxListener onCheckBoxListener) {
        this.onCheckBoxListener = onCheckBoxListener;
    }

    /**
     * Receives one token per press: "cancel", "NumSuer", a key's field name, or the name of the
     * sign button being revealed.
     */
    public interface OnNumListener {
        public void onClick(String Num);
    }

    /**
     * Receives checkBox.isChecked() each time the et0_checkBox row is tapped.
     */
    public interface OnCheckBoxListener {
        public void onClick(boolean key);
    }


    /**
     * str must not be null, because equals is called on it directly.
     */
    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    public PopuNumber(Activity context, final String str) {
        super(context);
        this.context = context;
        this.str = str;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, which is why the InflateParams lint warning is suppressed.
        mMenuView = inflater.inflate(R.layout.popunumber, null);
        ScreenAdapterTools.getInstance().loadView(mMenuView);
        // Views are looked up once here and kept in fields, many of them public, so the caller can
        // set their text and visibility while the popup is showing.
        myScrollView = (LockableNestedScrollView) mMenuView.findViewById(R.id.myScrollView);
        rl = (LinearLayout) mMenuView.findViewById(R.id.rl);
        tv = (TextView) mMenuView.findViewById(R.id.tv);
        pop_layout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
        llInventory = (LinearLayout) mMenuView.findViewById(R.id.llInventory);
        llTransfer = (LinearLayout) mMenuView.findViewById(R.id.llTransfer);
        llInventory2 = (LinearLayout) mMenuView.findViewById(R.id.llInventory2);
        llOpeningorder = (LinearLayout) mMenuView.findViewById(R.id.llOpeningorder);
        // Each check is separate, and both Inventory2Add and Inventory2 reveal llInventory2.
        // Sections that don't match str keep the visibility the layout inflated them with.
        if (str.equals("Inventory")) {
            llInventory.setVisibility(View.VISIBLE);
        }
        if (str.equals("Inventory2Add")) {
            llInventory2.setVisibility(View.VISIBLE);
        }
        if (str.equals("Transfer")) {
            llTransfer.setVisibility(View.VISIBLE);
        }
        if (str.equals("Inventory2")) {
            llInventory2.setVisibility(View.VISIBLE);
        }
        if (str.equals("Openingorder")) {
            llOpeningorder.setVisibility(View.VISIBLE);
        }
        cancel = (ImageView) mMenuView.findViewById(R.id.cancel);//取消键盘

        NumOne = (ImageView) mMenuView.findViewById(R.id.NumOne);//1
        NumFour = (ImageView) mMenuView.findViewById(R.id.NumFour);//4
        NumServer = (ImageView) mMenuView.findViewById(R.id.NumServer);//7
        Numdian = (ImageView) mMenuView.findViewById(R.id.Numdian);//.
        NumStay = (ImageView) mMenuView.findViewById(R.id.NumStay);
        NumTow = (ImageView) mMenuView.findViewById(R.id.NumTow);//2
        NumFive = (ImageView) mMenuView.findViewById(R.id.NumFive);//5
        NumEight = (ImageView) mMenuView.findViewById(R.id.NumEight);//8
        NumZero = (ImageView) mMenuView.findViewById(R.id.NumZero);//0
        NumClear = (ImageView) mMenuView.findViewById(R.id.NumClear);//clear
        NumThree = (ImageView) mMenuView.findViewById(R.id.NumThree);//3
        NumSix = (ImageView) mMenuView.findViewById(R.id.NumSix);//6
        NumNight = (ImageView) mMenuView.findViewById(R.id.NumNight);//9
        NumDelete = (ImageView) mMenuView.findViewById(R.id.NumDelete);//delete
        NumLess = (ImageView) mMenuView.findViewById(R.id.NumLess);//-
        NumAdd = (ImageView) mMenuView.findViewById(R.id.NumAdd);//+
        NumSuer = (ImageView) mMenuView.findViewById(R.id.NumSuer);
        NumPositive = (ImageView) mMenuView.findViewById(R.id.NumPositive);
        NumNegative = (ImageView) mMenuView.findViewById(R.id.NumNegative);

        tv1 = (TextView) mMenuView.findViewById(R.id.tv1);
        tv2 = (TextView) mMenuView.findViewById(R.id.tv2);
        tv3 = (TextView) mMenuView.findViewById(R.id.tv3);
        tv4 = (TextView) mMenuView.findViewById(R.id.tv4);
        tv5 = (TextView) mMenuView.findViewById(R.id.tv5);
        tv6 = (TextView) mMenuView.findViewById(R.id.tv6);
        tv7 = (TextView) mMenuView.findViewById(R.id.tv7);
        tv8 = (TextView) mMenuView.findViewById(R.id.tv8);
        tvsp1 = (TextView) mMenuView.findViewById(R.id.tvsp1);
        tvsp2 = (TextView) mMenuView.findViewById(R.id.tvsp2);
        tvsp3 = (TextView) mMenuView.findViewById(R.id.tvsp3);
        tvsp4 = (TextView) mMenuView.findViewById(R.id.tvsp4);
        tvsp5 = (TextView) mMenuView.findViewById(R.id.tvsp5);
        tvsp6 = (TextView) mMenuView.findViewById(R.id.tvsp6);
        tvsp7 = (TextView) mMenuView.findViewById(R.id.tvsp7);
        tvsp8 = (TextView) mMenuView.findViewById(R.id.tvsp8);
        tvsp9 = (TextView) mMenuView.findViewById(R.id.tvsp9);
        tvsp10 = (TextView) mMenuView.findViewById(R.id.tvsp10);
        tvsp11 = (TextView) mMenuView.findViewById(R.id.tvsp11);
        tvsp12 = (TextView) mMenuView.findViewById(R.id.tvsp12);
        tvremark = (TextView) mMenuView.findViewById(R.id.tvremark);
        llremark = (LinearLayout) mMenuView.findViewById(R.id.llremark);
        tvnum = (TextView) mMenuView.findViewById(R.id.tvnum);

        et_Inventory2 = (TextView) mMenuView.findViewById(R.id.et_Inventory2);
        bt_Inventory2 = (TextView) mMenuView.findViewById(R.id.bt_Inventory2);
        et1_Inventory2 = (TextView) mMenuView.findViewById(R.id.et1_Inventory2);
        bt1_Inventory2 = (TextView) mMenuView.findViewById(R.id.bt1_Inventory2);

        bt1_Openingorder = (TextView) mMenuView.findViewById(R.id.bt1_Openingorder);
        et1_Openingorder = (TextView) mMenuView.findViewById(R.id.et1_Openingorder);
        et0_Openingorder = (TextView) mMenuView.findViewById(R.id.et0_Openingorder);
        et0_checkBox = (LinearLayout) mMenuView.findViewById(R.id.et0_checkBox);
        checkBox = (CheckBox) mMenuView.findViewById(R.id.checkBox);

        et_Openingorder = (TextView) mMenuView.findViewById(R.id.et_Openingorder);
        bt_Openingorder = (TextView) mMenuView.findViewById(R.id.bt_Openingorder);
        Transferttv = (TextView) mMenuView.findViewById(R.id.Transferttv);//调拨
        // The text is copied from the static AllSanpDate.Transferttv once, at construction; later
        // changes to that field don't reach this view.
        Transferttv.setText(AllSanpDate.Transferttv);

        // Hiding bt_Inventory2 is one difference between Inventory2Add and Inventory2. The other
        // is that only Inventory2 validates and closes on confirm.
        if (str.equals("Inventory2Add")) {
            bt_Inventory2.setVisibility(View.GONE);
        }

        // 取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // 销毁弹出框
                if (onnumListener != null) {
                    // Reported before dismiss, so the listener runs while the popup is still
                    // showing. Unlike a release above the panel, this path does not reset
                    // AllSanpDate.
                    onnumListener.onClick("cancel");
                }
                dismiss();
            }
        });

        NumSuer.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The token is sent first, so a listener can update et_Inventory2 before it is
                // checked. Only Inventory2 mode closes here, and only when NumberOfSubmissions
                // passes; every other mode leaves closing to the caller.
                if (onnumListener != null) {
                    onnumListener.onClick("NumSuer");
                }
                if (str.equals("Inventory2")) {
                    if (NumberOfSubmissions(et_Inventory2.getText().toString())) {
                        dismiss();
                    }
                }
            }
        });
        et0_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the check box state as it is at tap time; this handler does not change
                // the box.
                if(onCheckBoxListener!=null){
                    onCheckBoxListener.onClick(checkBox.isChecked());
                }
            }
        });

        // The token is the field name, not the digit, so listeners must match names such as
        // "NumTow", "NumServer" and "NumNight".
        NumOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumOne");
                }
            }
        });
        NumTow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumTow");
                }
            }
        });
        NumThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumThree");
                }
            }
        });
        NumFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumFour");
                }
            }
        });
        NumFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumFive");
                }
            }
        });
        NumSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumSix");
                }
            }
        });
        NumServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumServer");
                }
            }
        });
        NumEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumEight");
                }
            }
        });
        NumNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumNight");
                }
            }
        });
        NumZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumZero");
                }
            }
        });
        // The decimal key only sends "Numdian"; nothing here limits how many points reach the
        // input, so that is left to the listener.
        Numdian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("Numdian");
                }
            }
        });
        NumStay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumStay");
                }
            }
        });
        // Clear and delete only send tokens; the listener decides what text to remove.
        NumClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumClear");
                }
            }
        });
        NumDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumDelete");
                }
            }
        });
        // Add and less send "NumAdd" and "NumLess"; applying them to a value is up to the
        // listener.
        NumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumAdd");
                }
            }
        });
        NumLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumLess");
                }
            }
        });
        // NumNegative and NumPositive form a toggle. The visible one reports the other's name,
        // then hides itself and shows the other, so exactly one of the two is visible after each
        // tap.
        NumNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumPositive");
                }
                 NumPositive.setVisibility(View.VISIBLE);
                NumNegative.setVisibility(View.GONE);
            }
        });
        NumPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumNegative");
                }
                NumPositive.setVisibility(View.GONE);
                NumNegative.setVisibility(View.VISIBLE);

            }
        });
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AppTheme);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            // Returns true, so this listener consumes every touch. Only an ACTION_UP whose y lies
            // above pop_layout's top edge closes the popup. For example, with top 800, a release
            // at y 300 closes it and a release at 900 does nothing.
            public boolean onTouch(View v, MotionEvent event) {

                int top = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        // Puts the shared AllSanpDate fields back to these start values before
                        // closing. The tv handler below does the same reset, so the two lists must
                        // stay in step.
                        AllSanpDate.NumInputadapter = 1;
                        AllSanpDate.IsPositive = true;
                        AllSanpDate.ISet1_Inventory2 = true;
                        AllSanpDate.ISet1_Inventory = "3";
                        AllSanpDate.activity_value = "";
                        AllSanpDate.activity_value_name = "";
                        dismiss();
                    }
                }
                return true;
            }
        });
        // Same reset and close as a release above the panel.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllSanpDate.NumInputadapter = 1;
                AllSanpDate.IsPositive = true;
                AllSanpDate.ISet1_Inventory2 = true;
                AllSanpDate.ISet1_Inventory = "3";
                AllSanpDate.activity_value = "";
                AllSanpDate.activity_value_name = "";
                dismiss();
            }
        });
    }

    /**
     * 校验提交数量
     */

    private Boolean NumberOfSubmissions(String num) {
        // Empty text fails with a toast. A single character fails only if it is "-", and anything
        // longer passes. For example, "" gives false, "-" gives false, "7" gives true and "-3"
        // gives true.
        boolean NumberOfSubmissions = true;
        if (num.equals("")) {
            NumberOfSubmissions = false;
            // The toast text is the Inventory2BToast string, shown for AllSanpDate.BToastTime.
            BToast.showText(context, context.getResources().getString(R.string.Inventory2BToast),
                    AllSanpDate.BToastTime, "no");
        }
        if (num.length() == 1) {
            if (num.equals("-")) {
                NumberOfSubmissions = false;
                BToast.showText(context, context.getResources().getString(R.string.Inventory2BToast),
                        AllSanpDate.BToastTime, "no");
            }else{
                NumberOfSubmissions = true;
            }
        }
        return NumberOfSubmissions;
    }

    private boolean Dian(String str) {
        char[] c = str.toCharArray();
        boolean dian = false;
        for (int i = 0; i < c.length; i++) {
            if (("" + c[i]).equals(".")) {
                dian = true;
                break;
            }
        }
        return dian;
    }
}
