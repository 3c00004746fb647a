package com.yq008.ERP.ui.OpeningOrder;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.OrderRemark;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import java.util.ArrayList;
import java.util.List;

public class OpeningorderTab1  extends AbFragmentSetConfigUrl implements View.OnClickListener{
    public FragmentActivity tab;
    Tab1RecyclerViewData bigItem1 = null;
    private final List<Tab1RecyclerViewData> contentList2 = new ArrayList<>();
    PopuNumber popu;

    private void Item(Tab1RecyclerViewData item) {
        // The mode "0" opens the numeric keypad popup for the tapped line; the mode "1" opens the
        // edit screen. Any other value does nothing.
        if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
            //选择商品
            AllSanpDate.NumInputadapter =1;
            AllSanpDate.IsPositive = true;
            AllSanpDate.ISet1_Inventory2 = true;
            AllSanpDate.ISet1_Inventory = "3";
            AllSanpDate.activity_value = item.activity_value;
            AllSanpDate.activity_value_name = item.activity_value_name;
            //初始化参数
            contentList2.clear();
            popu = new PopuNumber(tab, "Openingorder");
            //显示窗口
            popu.showAtLocation(tab.findViewById(R.id.ll_main),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置

            // Both posted runnables run only after the popup has been laid out, so getHeight()
            // returns the measured height instead of 0; each one sends message 2, so the handler
            // runs twice and must cope with one of the two heights still being 0.
            popu.pop_layout.post(new Runnable() {
                @Override
                public void run() {
                    popu.pop_layouthight = popu.pop_layout.getHeight();
                    //数字键盘PopupWindow的模型
                    handler.sendEmptyMessage(2);
                }
            });
            // The keypad area is measured on its own; the handler reads pop_layouthight and
            // rlhight, so it may only rely on both once the second message has arrived.
            popu.rl.post(new Runnable() {
                @Override
                public void run() {
                    popu.rlhight = popu.rl.getHeight();
                    //数字键盘PopupWindow的模型
                    handler.sendEmptyMessage(2);
                }
            });
            popu.tvsp1.setText(item.sp_no);
            popu.tvsp2.setText(item.sp_pzwh);
            popu.tvsp3.setText(item.sp_name);
            popu.tvsp4.setText(item.sp_tymc);
            popu.tvsp5.setText(item.manufactor);
            popu.tvsp6.setText(item.sp_unit);
            popu.tvsp7.setText(item.sp_gg);
            popu.tvsp9.setText(item.sp_number);
            popu.tvsp8.setText(item.price);
            popu.tvsp10.setText(item.amount);
            popu.tvsp11.setText(item.activity_value_name);
            popu.tvsp12.setText(item.kcsl);
            popu.tvremark.setText(item.mx_remark);
            // The three editable fields start with the item's quantity, amount and price, so
            // confirming without typing resubmits the current values.
            popu.et_Openingorder.setText(item.sp_number);
            popu.et0_Openingorder.setText(item.amount);
            popu.et1_Openingorder.setText(item.price);
            // Each field's click listener makes that field the keypad target, resets
            // NumInputadapter to 1 and swaps the highlight drawables and text colours. The "2",
            // "3" and "1" set here must stay in step with the field that is highlighted.
            popu.et1_Openingorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllSanpDate.NumInputadapter =1;
                    AllSanpDate.ISet1_Inventory = "2";
                    popu.et0_checkBox.setVisibility(View.INVISIBLE);
                    popu.et1_Openingorder.setBackground(getResources().getDrawable(R.drawable.orger));
                    popu.et_Openingorder.setBackground(getResources().getDrawable(R.drawable.white));
                    popu.et0_Openingorder.setBackground(getResources().getDrawable(R.drawable.white));
                    popu.et1_Openingorder.setTextColor(getResources().getColor(R.color.white));
                    popu.et_Openingorder.setTextColor(getResources().getColor(R.color.tvBlack));
                    popu.et0_Openingorder.setTextColor(getResources().getColor(R.color.tvBlack));
                }
            });
            popu.et_Openingorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllSanpDate.NumInputadapter =1;
                    AllSanpDate.ISet1_Inventory = "3";
                    popu.et0_checkBox.setVisibility(View.INVISIBLE);
                    popu.et1_Openingorder.setBackground(getResources().getDrawable(R.drawable.white));
                    popu.et_Openingorder.setBackground(getResources().getDrawable(R.drawable.orger));
                    popu.et0_Openingorder.setBackground(getResources().getDrawable(R.drawable.white));
                    popu.et_Openingorder.setTextColor(getResources().getColor(R.color.white));
                    popu.et1_Openingorder.setTextColor(getResources().getColor(R.color.tvBlack));
                    popu.et0_Openingorder.setTextColor(getResources().getColor(R.color.tvBlack));
                }
            });
            popu.et0_Openingorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllSanpDate.NumInputadapter =1;
                    AllSanpDate.ISet1_Inventory = "1";
                    // The checkbox is shown only while the amount field is the target; the other
                    // two listeners hide it.
                    popu.et0_checkBox.setVisibility(View.VISIBLE);
                    popu.et1_Openingorder.setBackground(getResources().getDrawable(R.drawable.white));
                    popu.et_Openingorder.setBackground(getResources().getDrawable(R.drawable.white));
                    popu.et0_Openingorder.setBackground(getResources().getDrawable(R.drawable.orger));
                    popu.et_Openingorder.setTextColor(getResources().getColor(R.color.tvBlack));
                    popu.et1_Openingorder.setTextColor(getResources().getColor(R.color.tvBlack));
                    popu.et0_Openingorder.setTextColor(getResources().getColor(R.color.white));
                }
            });

            popu.bt_Openingorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped item goes to the next activity through this shared static list,
                    // which holds exactly one entry; the result comes back under request code 600.
                    AllSanpDate.OpeningorderTab1Popubiglist.clear();
                    AllSanpDate.OpeningorderTab1Popubiglist.add(item);
                    Intent intent = new Intent(tab, OpeningorderTab1Popu.class);
                    startActivityForResult(intent,600);
                }
            });

            popu.llremark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AllSanpDate.OrderRemarkActivity = "Openingorder_remark";
                    AllSanpDate.OrderRemarkActivityName ="明细备注";

                    // The current remark is passed through a static field, and OrderRemarkActivity
                    // tells the remark screen which caller's text to return under code 1500.
                    AllSanpDate.OrderRemarkremark = popu.tvremark.getText().toString();
                    Intent intent = new Intent(tab, OrderRemark.class);
                    startActivityForResult(intent,1500);
                }
            });
            popu.setCheckBoxListener(new PopuNumber.OnCheckBoxListener() {
                @Override
                public void onClick(boolean b) {
                    // The box is set to the opposite of the reported state, and ischeckBox records
                    // the choice ("1" when b is true, "2" otherwise) before Calculation recomputes
                    // the three fields.
                    if(b){
                        //选中
                        popu.checkBox.setChecked(false);
                        popu.ischeckBox = "1";
                        Calculation(popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }else{
                        popu.checkBox.setChecked(true);
                        popu.ischeckBox = "2";
                        Calculation(popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }

                }
            });
            popu.setNumListener(new PopuNumber.OnNumListener() {
                // This listener is marked as needing API N or later; running it on an older device
                // needs the helpers it calls to work there too.
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onClick(String mode) {
                    // Cancel and confirm both put the keypad back on the quantity field, counting
                    // from 1 with a positive sign, so the next popup starts in the same state.
                    // Only cancel also clears the activity value.
                    if (mode.equals("cancel")) {
                        AllSanpDate.ISet1_Inventory = "3";
                        AllSanpDate.activity_value = "";
                        AllSanpDate.activity_value_name="";
                        AllSanpDate.IsPositive = true;
                        AllSanpDate.NumInputadapter =1;
                    }
                    if (mode.equals("NumSuer")) {
                        AllSanpDate.ISet1_Inventory = "3";
                        AllSanpDate.NumInputadapter =1;
                        AllSanpDate.IsPositive = true;
                        // The line is built and sent only when the quantity text passes
                        // NumberOfSubmissions; otherwise the popup stays open with the input
                        // unchanged and a toast is shown.
                        if (NumberOfSubmissions(popu.et_Openingorder.getText().toString())) {
                            bigItem1 = new Tab1RecyclerViewData();
                            // The new line copies identity and description fields from the tapped
                            // item, but amount, quantity, price and remark come from the popup
                            // fields, so edits made on the keypad are what gets saved.
                            bigItem1.viewType = 36;
                            bigItem1.order_sp_id = item.order_sp_id;
                            bigItem1.erp_spid = item.erp_spid;
                            bigItem1.sp_name = item.sp_name;
                            bigItem1.manufactor = item.manufactor;
                            bigItem1.sp_gg = item.sp_gg;
                            bigItem1.sp_cd = item.sp_cd;
                            bigItem1.sp_no = item.sp_no;
                            bigItem1.amount = popu.et0_Openingorder.getText().toString();
                            bigItem1.sp_number = popu.et_Openingorder.getText().toString();
                            bigItem1.price = popu.et1_Openingorder.getText().toString();
                            bigItem1.mx_remark = popu.tvremark.getText().toString();
                            bigItem1.ischoose = false;
                            // contentList2 is cleared each time Item opens the popup, so SetMaps
                            // normally gets just this one line; a second confirm on the same popup
                            // before dismiss would add a second line.
                            contentList2.add(bigItem1);
                            ErpSalesOrderAddEdit(SetMaps(contentList2), 3, "order_id");
                            popu.dismiss();

                        } else {
                            BToast.showText(tab, "请输入正确的销售数量", AllSanpDate.BToastTime, "no");
                        }

                    }
                    // Digit keys increase NumInputadapter after writing the digit; the other keys
                    // below leave it as it is.
                    if (mode.equals("NumOne")) {
                        ShowTv5Str("1",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumTow")) {
                        ShowTv5Str("2",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumThree")) {
                        ShowTv5Str("3",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumFour")) {
                        ShowTv5Str("4",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumFive")) {
                        ShowTv5Str("5",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumSix")) {
                        ShowTv5Str("6",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    // The key name "NumServer" is the one that sends the digit 7; the name must
                    // match what PopuNumber sends.
                    if (mode.equals("NumServer")) {
                        ShowTv5Str("7",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumEight")) {
                        ShowTv5Str("8",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumNight")) {
                        ShowTv5Str("9",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumZero")) {
                        ShowTv5Str("0",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    // Decimal point, sign, clear, delete and step keys all go through
                    // OtherShowTv5Str, which acts on the field chosen by ISet1_Inventory.
                    if (mode.equals("Numdian")) {
                        OtherShowTv5Str(".",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumStay")) {
                        OtherShowTv5Str("NumStay",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumClear")) {
                        OtherShowTv5Str("NumClear",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumDelete")) {
                        OtherShowTv5Str("NumDelete",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumAdd")) {
                        OtherShowTv5Str("NumAdd",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumLess")) {
                        OtherShowTv5Str("NumLess",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumNegative")) {
                        OtherShowTv5Str("NumNegative",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumPositive")) {
                        OtherShowTv5Str("NumPositive",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                }
            });
        }else if (AllSanpDate.OpeningorderListActivityType.equals("1")){
            // The item is handed to the edit screen through a static field; its result comes back
            // under request code 900.
            AllSanpDate.OpeningorderTab1Edititem = item;
            Intent intent = new Intent(tab, OpeningorderTab1Edit.class);
            startActivityForResult(intent, 900);
        }
    }
}
