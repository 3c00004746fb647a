/*
 * Builds a full-screen numeric keypad popup whose keys do no arithmetic themselves: each tap
 * passes a fixed key name such as "NumOne", "NumDelete" or "NumSuer" to the listener given to
 * setNumListener, and that listener decides what the key means. Until setNumListener is called,
 * every tap is ignored, except the sign toggle and the dismiss paths. Cancel, confirm and a tap
 * above the keypad panel all reset the shared static flags AllSanpDate.IsPositive and
 * AllSanpDate.NumInputadapter. Two private helpers check an entered string for an empty or lone
 * minus value and for a decimal point.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;

/**
 * 自定义数字键盘
 */
public class AddPopuNumber extends PopupWindow {
    /**
     * Key views, bound once in the constructor; each one's click sends its own fixed name, which
     * the listener must match exactly, for example "NumServer" for the key marked 7 and "NumNight"
     * for the key marked 9.
     */
    public ImageView cancel, NumOne, NumFour, NumServer, Numdian, NumStay, NumTow, NumFive, NumEight,
            NumZero, NumClear, NumThree, NumSix, NumNight, NumDelete, NumLess, NumAdd, NumSuer,NumPositive,NumNegative;
    /**
     * Public so code holding the popup can change these views directly; nothing in this class
     * writes to them after binding.
     */
    public ImageView img;
    public TextView tv1, tv2, tv3, tv4;
    public LinearLayout ll_tv4, ll_tv3;
    private View mMenuView;
    /**
     * Null until setNumListener is called; every click handler checks it first, so keys pressed
     * before that call do nothing.
     */
    private PopuNumber.OnNumListener onnumListener;
    /**
     * Kept for the toast and string-resource lookups in NumberOfSubmissions.
     */
    private Context context;

    /**
     * Can be called again at any time to replace the receiver; passing null mutes the keys.
     */
    public void setNumListener(PopuNumber.OnNumListener onnumListener) {
        this.onnumListener = onnumListener;
    }

    /**
     * Inflates the keypad layout, binds every view, wires one click handler per key, then sets up
     * the window as a focusable full-screen overlay that dismisses on taps above the panel.
     */
    public AddPopuNumber(final Activity context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.addpopunumber, null);
        // Runs the screen adaptation pass on the inflated tree before any view is looked up or
        // shown.
        ScreenAdapterTools.getInstance().loadView(mMenuView);//适配
        cancel = (ImageView) mMenuView.findViewById(R.id.cancel);
        NumOne = (ImageView) mMenuView.findViewById(R.id.NumOne);
        NumFour = (ImageView) mMenuView.findViewById(R.id.NumFour);
        NumServer = (ImageView) mMenuView.findViewById(R.id.NumServer);
        Numdian = (ImageView) mMenuView.findViewById(R.id.Numdian);
        NumStay = (ImageView) mMenuView.findViewById(R.id.NumStay);
        NumTow = (ImageView) mMenuView.findViewById(R.id.NumTow);
        NumFive = (ImageView) mMenuView.findViewById(R.id.NumFive);
        NumEight = (ImageView) mMenuView.findViewById(R.id.NumEight);
        NumZero = (ImageView) mMenuView.findViewById(R.id.NumZero);
        NumClear = (ImageView) mMenuView.findViewById(R.id.NumClear);
        NumThree = (ImageView) mMenuView.findViewById(R.id.NumThree);
        NumSix = (ImageView) mMenuView.findViewById(R.id.NumSix);
        NumNight = (ImageView) mMenuView.findViewById(R.id.NumNight);
        NumDelete = (ImageView) mMenuView.findViewById(R.id.NumDelete);
        NumLess = (ImageView) mMenuView.findViewById(R.id.NumLess);
        NumAdd = (ImageView) mMenuView.findViewById(R.id.NumAdd);
        NumSuer = (ImageView) mMenuView.findViewById(R.id.NumSuer);
        // No cast is written here, so this relies on the generic findViewById, which infers
        // ImageView from the field type.
        NumPositive=mMenuView.findViewById(R.id.NumPositive);
        NumNegative=mMenuView.findViewById(R.id.NumNegative);
        img = (ImageView) mMenuView.findViewById(R.id.img);
        tv1 = (TextView) mMenuView.findViewById(R.id.tv1);
        tv2 = (TextView) mMenuView.findViewById(R.id.tv2);
        tv3 = (TextView) mMenuView.findViewById(R.id.tv3);
        tv4 = (TextView) mMenuView.findViewById(R.id.tv4);
        ll_tv4 = (LinearLayout) mMenuView.findViewById(R.id.ll_tv4);
        ll_tv3 = (LinearLayout) mMenuView.findViewById(R.id.ll_tv3);
        //窗口关闭
        cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (onnumListener != null) {
                    // The listener gets "cancel" before the flags are reset, so it still sees the
                    // sign and input mode that were in effect while the window was open.
                    onnumListener.onClick("cancel");
                }
                //关闭窗口后负数录入默认恢复正数
                AllSanpDate.IsPositive=true;
                //关闭窗口后数字录入默认恢复正常模式
                AllSanpDate.NumInputadapter=1;
                // Dismiss runs last, after the shared flags are restored, so the next opening
                // starts positive and in input mode 1.
                dismiss();
            }
        });
        //窗口确定
        NumSuer.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (onnumListener != null) {
                    // Confirm resets the same flags as cancel but does not call dismiss, so the
                    // window stays open after this handler.
                    onnumListener.onClick("NumSuer");
                }
                //确定后负数录入默认恢复正数
                AllSanpDate.IsPositive=true;
                //确定后数字录入默认恢复正常模式
                AllSanpDate.NumInputadapter=1;
            }
        });
        //数字一
        NumOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    // Each digit handler only forwards its key name; building the entered number
                    // happens in the listener.
                    onnumListener.onClick("NumOne");
                }

            }
        });
        //数字二
        NumTow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumTow");
                }
            }
        });
        //数字3
        NumThree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumThree");
                }
            }
        });
        //数字4
        NumFour.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumFour");
                }
            }
        });
        //数字5
        NumFive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumFive");
                }
            }
        });
        //数字6
        NumSix.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumSix");
                }
            }
        });
        //数字7
        NumServer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumServer");
                }
            }
        });
        //数字8
        NumEight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumEight");
                }
            }
        });
        //数字9
        NumNight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumNight");
                }
            }
        });
        //数字0
        NumZero.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumZero");
                }
            }
        });
        //小数点
        Numdian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    // The decimal point is forwarded even when the value already has one; Dian
                    // below can detect that case.
                    onnumListener.onClick("Numdian");
                }
            }
        });
        //暂存
        NumStay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumStay");
                }
            }
        });
        //清空
        NumClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumClear");
                }
            }
        });
        //删除
        NumDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumDelete");
                }
            }
        });
        //加号
        NumAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumAdd");
                }
            }
        });
        //减号
        NumLess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    onnumListener.onClick("NumLess");
                }
            }
        });
        //负数录入
        NumNegative.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    // Tapping the negative key sends "NumPositive", then hides this key and shows
                    // NumPositive in its place, so only one of the pair is visible at a time.
                    onnumListener.onClick("NumPositive");
                }
                NumPositive.setVisibility(View.VISIBLE);
                NumNegative.setVisibility(View.GONE);
            }
        });
        //正数录入
        NumPositive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onnumListener != null) {
                    // The mirror of the handler above: it sends "NumNegative", shows NumNegative
                    // and hides NumPositive.
                    onnumListener.onClick("NumNegative");
                }
                NumPositive.setVisibility(View.GONE);
                NumNegative.setVisibility(View.VISIBLE);
            }
        });
        // 设置AddPopuNumber的View
        this.setContentView(mMenuView);
        // 设置AddPopuNumber弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置AddPopuNumber弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置AddPopuNumber弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置AddPopuNumber弹出窗体动画效果
        this.setAnimationStyle(R.style.AppTheme);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置AddPopuNumber弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top edge is read on every touch event, so it follows any layout
                // change made after construction.
                int top = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Only the finger lift counts, so a drag that starts above the panel and ends on
                // it does not close the window.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: if the panel top is 600 px, a lift at y 400 resets the flags and
                    // dismisses, while a lift at y 800 does nothing.
                    if (y < top) {
                        //关闭窗口后负数录入默认恢复正数
                        AllSanpDate.IsPositive=true;
                        //关闭窗口后数字录入默认恢复正常模式
                        AllSanpDate.NumInputadapter=1;
                        dismiss();
                    }
                }
                // Returning true for every event, ACTION_DOWN included, is what makes Android
                // deliver the later ACTION_UP to this listener. It also keeps touches on the
                // background from going anywhere else.
                return true;
            }
        });

    }

    //判断是否点击提交数据
    private Boolean NumberOfSubmissions(String num) {
        // The result starts true and only the empty string or a lone "-" turn it false; each of
        // those also shows the Inventory2BToast message for AllSanpDate.BToastTime. A null num
        // throws on the first equals call.
        boolean NumberOfSubmissions = true;
        if (num.equals("")) {
            NumberOfSubmissions = false;
            BToast.showText(context, context.getResources().getString(R.string.Inventory2BToast), AllSanpDate.BToastTime, "no");
        }
        // For a one-character string, only "-" fails. Example: "7" passes, and "" skips this block
        // because its length is 0, so it stays false from the check above.
        if(num.length()==1){
            if (num.equals("-")) {
                NumberOfSubmissions = false;
                BToast.showText(context, context.getResources().getString(R.string.Inventory2BToast), AllSanpDate.BToastTime, "no");
            }else {
                NumberOfSubmissions=true;
            }
        }

        return NumberOfSubmissions;
    }

    //判断字符串中是否含有小数点
    private boolean Dian(String str) {
        // Scans the characters from the start and stops at the first '.', so "3.5" returns true at
        // index 1, while "35" and "" return false.
        boolean doucheck = false;
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (("" + c[i]).equals(".")) {
                doucheck = true;
                break;
            }
        }
        return doucheck;
    }

    //按键回调接口
    public interface OnNumListener {
        /**
         * Receives the key name of every tap; the names are the string literals passed in the
         * click handlers above.
         */
        void onClick(String str);

    }


}
