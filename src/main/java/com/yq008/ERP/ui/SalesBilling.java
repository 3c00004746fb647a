/*
 * Runs a car sales settlement form whose nine collapsible sections feed a chain of profit
 * calculations, with pickers for salesperson, customer, car and bank, and a submit that either
 * creates or updates the sale. Each numeric field's TextWatcher stores its text in a String field
 * and recomputes its own section. Section results are cached as signed strings, and
 * AmountCalculation3 and AmountCalculation4 read those caches back to build the subtotals. HTTP
 * callbacks post Handler messages that build the popup rows. AllSanpDate.SalesBillingActivity
 * chooses edit or add mode for both submit and back, and in edit mode SetData preloads the first
 * record of AllSanpDate.FourScarSalesList.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Default_company_info;
import com.yq008.ERP.ui.Data.OnlyListCheckBox;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.BottomListview2;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 销售结算单
 */

public class SalesBilling extends AbActivity1SetConfigUrl implements
        View.OnClickListener {
    private LinearLayout back;
    private LinearLayout ll_one, ll_one_tv1, ll_one_tv2, ll_tow, ll_ten;
    private LinearLayout ll_one_checkBox1, ll_three, ll_four, ll_five, ll_six,
            ll_seven, ll_seven_tv2, ll_eight, ll_nine, ll_three_one;
    private CheckBox checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6,
            checkBox7, checkBox8, checkBox9;
    private LinearLayout next, ll_sure;
    private RelativeLayout rl_one, rl_tow, rl_three, rl_four, rl_five, rl_six, rl_seven,
            rl_eight, rl_nine;
    private CheckBox top_checkBox1, one_checkBox1;
    private LinearLayout bottom, other_ll_one, other_ll_tow, other_ll_three, other_ll_four,
            other_ll_five, other_ll_six, other_ll_seven, other_ll_eight, other_ll_nine;

    private TextView one_tv1, one_tv2, ten_tv1, tow_tv1, tow_tv2, tow_tv3, tow_tv4, tow_tv5,
            three_tv1, three_tv2, three_tv3, three_tv4, three_tv5, ll_four_tv1, ll_four_tv2, ll_four_tv3,
            tvOne, tvTow, tvThree, tvFour, four_tv1, five_tv1, six_tv1, seven_tv1,
            seven_tv2, seven_tv3, eight_tv1, nine_tv1;
    private ClearWriteEditText three_et1, four_et3, four_et5, five_et1, five_et2, five_et3, six_et1, six_et2, six_et3,
            seven_et1, seven_et2, seven_et3, eight_et1, eight_et2, nine_et1, nine_et2, nine_et3, nine_et4;

    /**
     * Tracks whether the soft keyboard counts as closed. addSoftInputListener flips it and toggles
     * the bottom bar only when the state actually changes, so repeated layout passes do not set
     * the visibility again.
     */
    Boolean isHide = true;
    /**
     * Expanded state of sections one to nine, kept beside the checkboxes so that AllischeckBox can
     * decide whether the top "all" checkbox should be ticked. Each rl_* click updates its own
     * flag, while show() and hide() change only the checkboxes.
     */
    private boolean ischeckBox1 = true,ischeckBox2 = true,ischeckBox3 = true,
            ischeckBox4 = true,ischeckBox5 = true,ischeckBox6 = true,
            ischeckBox7 = true,ischeckBox8 = true,ischeckBox9 = true;

    /**
     * Non-numeric form state. Strone_tv1 holds the sale date as epoch-millisecond text, and
     * Strone_checkBox1 is the invoice flag "0" or "1". The ids come from the pickers or from the
     * edit record, and the submit calls send all of them unchanged.
     */
    private String Strone_tv1 = "", sales_user_id = "", Strone_checkBox1 = "0",
            car_user_id = "", Strthree_et1 = "", carinfo_id = "", erp_spid = "";
    /**
     * Raw text of each numeric input and of each cached section result, named after the view it
     * mirrors. They start at "0" because the calculations call Double.parseDouble on them before
     * anything is typed. Strsix_et3 and remark hold free text, start empty and are never parsed.
     */
    private String Strfour_et1 = "0", Strfour_et2 = "0", Strfour_et3 = "0", Strfour_et4 = "0",
            Strfour_et5 = "0", Strfour_tv1 = "0", Strfive_et1 = "0", Strfive_et2 = "0", Strfive_et3 = "0",
            Strfive_tv1 = "0", Strsix_et1 = "0", Strsix_et2 = "0", Strsix_et3 = "", Strsix_tv1 = "0",
            Strseven_et1 = "0", Strseven_et2 = "0", Strseven_et3 = "0", Strseven_tv1 = "0",
            Strseven_tv2 = "0", Strseven_tv3 = "0", Streight_et1 = "0", Streight_et2 = "0",
            Streight_tv1 = "0", Strnine_et1 = "0", Strnine_et2 = "0", Strnine_et3 = "0",
            Strnine_et4 = "0", Strnine_tv1 = "0", remark = "";

    /**
     * Signed sum of sections six to nine as last computed by AmountCalculation3.
     * AmountCalculation4 reads it back when section four or five changes, so it must always hold a
     * parseable number.
     */
    private String StrtvThree = "0";

    /**
     * Salesperson popup, created again on each first-page response. The refresh and load-more
     * callbacks dereference it, so they only work once it exists.
     */
    private BottomListview popuwindow1;
    /**
     * Popup rows for the salesperson list, each "username$group_name$flag", where the flag is 1
     * for the current salesperson. The same list is the adapter's data, so clearing it also makes
     * setSpNameList reset allUserMaps.
     */
    private ArrayList<String> SpNameList = new ArrayList<String>();
    /**
     * Bank popup, created again by ShowPopu on every bank list response.
     */
    private BottomListview2 popuwindow;
    /**
     * Date picker for the sale date. It is opened from ll_one_tv1 and configured in intview.
     */
    TimePickerView pvTime;
    /**
     * Set true only when a user page loads successfully, and cleared when a load-more request
     * starts. Scrolling to the bottom therefore cannot send a second request before the first one
     * answers.
     */
    boolean squareMore = false;
    /**
     * Page number sent to CompanyUserList, starting at 1. It is reset to 1 on first open and on
     * pull-to-refresh, and incremented by load-more.
     */
    int page = 1;
    /**
     * Raw bank rows from SystemParamList. Position i here matches row i of mOnlyListCheckBoxdata,
     * and the bank popup's click handler relies on that to read sort_value.
     */
    private List<HashMap> hashMapsbank = new ArrayList<>();
    /**
     * Rows shown in the bank popup, rebuilt from hashMapsbank each time message 4 arrives.
     */
    private LinkedList<OnlyListCheckBox> mOnlyListCheckBoxdata = new LinkedList<>();
    /**
     * Selected bank id. It is sent as bank_id on submit and used to pre-check the matching popup
     * row.
     */
    private String bank_id = "";
    /**
     * Multiplier applied to the loan amount to get the loan rebate. It comes from the chosen
     * bank's sort_value or, in edit mode, from loan_rebate divided by loan_money, and is parsed on
     * every use.
     */
    private String interestRate = "0";
    /**
     * Created without a Looper on the thread that builds the activity, so messages posted from the
     * HTTP callbacks are handled there. Code 2 is the first page of salespeople and opens the
     * popup; code 3 is a refresh or a later page and updates it; code 4 means the bank list is
     * ready.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message message) {
            if (message.what == 1) {
            }
            if (message.what == 2) {
                // setSpNameList must run first: it appends hashMaps to SpNameList and allUserMaps
                // before the new popup reads them.
                setSpNameList();
                ShowPopupopuwindow1();

            }
            if (message.what == 3) {
                setSpNameList();
                // The popup already exists at this point, so only its adapter is refreshed with
                // the grown SpNameList.
                PopuwindowNotifyDataSetChangedAdapter();
            }
            if (message.what == 4) {
                // Rebuilds the bank rows from the latest hashMapsbank, marking the currently
                // selected bank_id, and then opens a new popup with them.
                mOnlyListCheckBoxdata = getmOnlyListCheckBoxdata(bank_id);
                ShowPopu();
            }
            super.handleMessage(message);
        }
    };
    /**
     * Latest page of company users from CompanyUserList. It is replaced on every response and set
     * to an empty list on status 0.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Every user page fetched since the last reset, in list order, so a click position in the
     * popup maps straight to its user.
     */
    private List<HashMap> allUserMaps = new ArrayList<>();

    /**
     * The layout must be set before intview looks up any view. The back button is wired here and
     * every other control is wired in intview.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesbilling);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(SalesBilling.this);
        intview();
    }

    /*
     * 成交价- 成本价-给客户优惠=四毛利=毛利润1 查询字段 sales_price-cost_price-give_money 成交价
     * 指导价 客户优惠
     */
    private void AmountCalculationfour(double one, double three,double four) {
        // Profit 1, computed as msub(msub(one, three), four), which is sales price minus cost
        // price minus customer discount per the header formula. Both branches store the signed
        // result in Strfour_tv1 and then rerun the grand total; only the display differs. For a
        // result of -500 the label shows "毛利1：-" followed by 500 formatted, in red, while
        // Strfour_tv1 keeps the negative value so the total subtracts it.
        double double1, double2,double3;
        double1 = one;
        double2 = three;
        double3 = four;
        double AmountCalculationfour = 0;
        double AmountCalculationfour1 = msub(double1,double2);
        double AmountCalculationfour2 = msub(AmountCalculationfour1,double3);
        if (AmountCalculationfour2 < 0) {
            AmountCalculationfour = -AmountCalculationfour2;
            four_tv1.setText("毛利1：-" + getMoneyType(DF(AmountCalculationfour)));
            four_tv1.setTextColor(getResources().getColor(R.color.red_text));
            tvOne.setText("-" + getMoneyType(DF(AmountCalculationfour)));

            // Strfour_tv1 must be written before AmountCalculation4 runs, because the total reads
            // profit 1 back from this field rather than from the local result.
            Strfour_tv1 = DF(AmountCalculationfour2);
            AmountCalculation4(Double.parseDouble(Strfour_tv1), Double.parseDouble(Strfive_tv1), Double.parseDouble(StrtvThree));
        } else {
            four_tv1.setText("毛利1：" + getMoneyType(DF(AmountCalculationfour2)));
            four_tv1.setTextColor(getResources().getColor(R.color.tvBlack));
            tvOne.setText(getMoneyType(DF(AmountCalculationfour2)));
            Strfour_tv1 = DF(AmountCalculationfour2);
            AmountCalculation4(Double.parseDouble(Strfour_tv1), Double.parseDouble(Strfive_tv1), Double.parseDouble(StrtvThree));
        }
        setStr(true,null,four_tv1,"毛利1：",four_tv1.getText().toString());
        setStr(true,null,tvOne,"",tvOne.getText().toString());
    }
    /*
     * 四指导价-成交价 （四毛利润1显示）查询字段 guidance_price-sales_price 成交价 指导价
     */
    private void AmountCalculationfourtv3(double one, double three) {
        // Discount from the guidance price, computed as msub(guidance, sales). Unlike the profit
        // methods it feeds no total: the signed result is only stored in Strfour_et4, which the
        // submit sends as discount_money. A sales price above the guidance price gives a negative
        // value, shown in red with a leading minus.
        double double1, double2;
        double1 = one;
        double2 = three;
        double AmountCalculationfour = 0;
        double AmountCalculationfourtv3 = msub(double1,double2);
        if (AmountCalculationfourtv3 < 0) {
            AmountCalculationfour = -AmountCalculationfourtv3;
            ll_four_tv3.setText("-" + getMoneyType(DF(AmountCalculationfour)));
            ll_four_tv3.setTextColor(getResources().getColor(R.color.red_text));

        } else {
            ll_four_tv3.setText(getMoneyType(DF(AmountCalculationfourtv3)));
            ll_four_tv3.setTextColor(getResources().getColor(R.color.tvBlack));

        }
        Strfour_et4 = DF(AmountCalculationfourtv3);

    }

    /*
     * 五毛利润2-月返利-换返利-其他返利 =五毛利润2 查询字段month_rebate+change_rebate+other_rebate 月返利
     * 换返利 其他返利
     */
    private void AmountCalculationfive(double one, double two,double three) {
        // Profit 2, the sum of the three rebates built with add. The signed sum goes to
        // Strfive_tv1 before AmountCalculation4 reads it back. tvTow gets a leading minus and red
        // text when the sum is negative.
        double double1, double2,double3;
        double1 = one;
        double2 = two;
        double3 = three;
        double AmountCalculationfour2 = 0;
        double AmountCalculationfour1 = add(double1 ,double2);
        double AmountCalculationfour = add(AmountCalculationfour1,double3);
        if (AmountCalculationfour < 0) {
            AmountCalculationfour2 = -AmountCalculationfour;
            five_tv1.setText("毛利2：" + getMoneyType(DF(AmountCalculationfour2)));
            five_tv1.setTextColor(getResources().getColor(R.color.red_text));
            tvTow.setText("-" + getMoneyType(DF(AmountCalculationfour2)));

            Strfive_tv1 = DF(AmountCalculationfour);
            AmountCalculation4(Double.parseDouble(Strfour_tv1), Double.parseDouble(Strfive_tv1), Double.parseDouble(StrtvThree));
        } else {
            five_tv1.setText("毛利2：" + getMoneyType(DF(AmountCalculationfour)));
            five_tv1.setTextColor(getResources().getColor(R.color.tvBlack));
            tvTow.setText(getMoneyType(DF(AmountCalculationfour)));

            Strfive_tv1 = DF(AmountCalculationfour);
            AmountCalculation4(Double.parseDouble(Strfour_tv1), Double.parseDouble(Strfive_tv1), Double.parseDouble(StrtvThree));

        }
        setStr(true,null,five_tv1,"毛利2：",five_tv1.getText().toString());
        setStr(true,null,tvTow,"",tvTow.getText().toString());
    }

    /*
     * 六精品毛利-精品成本 =六精品毛利润 查询字段parts_income-parts_cost 精品收入 精品总成本
     */
    private void AmountCalculationsix(double one, double two) {
        // Accessories profit, computed as msub(income, cost). The signed result is cached in
        // Strsix_tv1, and the sections six to nine subtotal is then rebuilt through
        // AmountCalculation3, which in turn refreshes the grand total.
        double double1, double2;
        double1 = one;
        double2 = two;
        double AmountCalculationfour2 = 0;
        double AmountCalculationfour = msub(double1,double2);
        if (AmountCalculationfour < 0) {
            AmountCalculationfour2 = -AmountCalculationfour;
            six_tv1.setText("精品毛利：-" + getMoneyType(DF(AmountCalculationfour2)));
            six_tv1.setTextColor(getResources().getColor(R.color.red_text));

            Strsix_tv1 = DF(AmountCalculationfour);
            AmountCalculation3(Double.parseDouble(Strsix_tv1), Double.parseDouble(Strseven_tv1), Double.parseDouble(Streight_tv1), Double.parseDouble(Strnine_tv1));
        } else {
            six_tv1.setText("精品毛利：" + getMoneyType(DF(AmountCalculationfour)));
            six_tv1.setTextColor(getResources().getColor(R.color.tvBlack));


            Strsix_tv1 = DF(AmountCalculationfour);
            AmountCalculation3(Double.parseDouble(Strsix_tv1), Double.parseDouble(Strseven_tv1), Double.parseDouble(Streight_tv1), Double.parseDouble(Strnine_tv1));
        }
        setStr(true,null,six_tv1,"精品毛利：",six_tv1.getText().toString());
    }

    /*
     * 七贷款金额*n
     */
    private void AmountCalculationsevenone(double one) {
        // Loan rebate, the loan amount times interestRate through mul. The result is cached in
        // Strseven_tv3 and always passed on to AmountCalculationseventow, so a new loan amount or
        // a new bank refreshes loan profit, the six-to-nine subtotal and the grand total. While
        // interestRate is still its initial "0", the rebate is zero whatever the loan amount.
        double interestRates=Double.parseDouble(interestRate);
        double AmountCalculationfour2 = 0;
        double AmountCalculationfour = mul( one,interestRates);
        if (AmountCalculationfour < 0) {
            AmountCalculationfour2 = -AmountCalculationfour;
            seven_tv3.setText("-" + getMoneyType(DF(AmountCalculationfour2)));
            seven_tv3.setTextColor(getResources().getColor(R.color.red_text));
            Strseven_tv3 = DF(AmountCalculationfour);
        } else {
            seven_tv3.setText(getMoneyType(DF(AmountCalculationfour)));
            seven_tv3.setTextColor(getResources().getColor(R.color.tvBlack));

            Strseven_tv3 = DF(AmountCalculationfour);
        }
        // The rebate is read back from Strseven_tv3, not from the local result, so the cache has
        // to be written first as in both branches above.
        AmountCalculationseventow(Double.parseDouble(Strseven_tv3), Double.parseDouble(Strseven_et2),Double.parseDouble(Strseven_et3));
    }

    /*
     * 七贷款返利+返还服务费+抵押费=贷款毛利 查询字段loan_rebate+loan_server_money+loan_mortgaga_money
     */
    private void AmountCalculationseventow(double one, double two,double three) {
        // Loan profit, the rebate plus the returned service fee plus the mortgage fee, summed with
        // add. The seven_et2 and seven_et3 watchers call this directly with the cached
        // Strseven_tv3, so editing a fee does not recompute the rebate.
        double double1, double2,double3;
        double1 = one;
        double2 = two;
        double3 = three;
        double AmountCalculationfour2 = 0;
        double AmountCalculationfour1 = add(double1,double2);
        double AmountCalculationfour = add(AmountCalculationfour1,double3);
        if (AmountCalculationfour < 0) {
            AmountCalculationfour2 = -AmountCalculationfour;
            seven_tv1.setText("贷款毛利：-" + getMoneyType(DF(AmountCalculationfour2)));
            seven_tv1.setTextColor(getResources().getColor(R.color.red_text));
            Strseven_tv1 = DF(AmountCalculationfour);
            AmountCalculation3(Double.parseDouble(Strsix_tv1), Double.parseDouble(Strseven_tv1), Double.parseDouble(Streight_tv1), Double.parseDouble(Strnine_tv1));
        } else {
            seven_tv1.setText("贷款毛利：" + getMoneyType(DF(AmountCalculationfour)));
            seven_tv1.setTextColor(getResources().getColor(R.color.tvBlack));
            Strseven_tv1 = DF(AmountCalculationfour);
            AmountCalculation3(Double.parseDouble(Strsix_tv1), Double.parseDouble(Strseven_tv1), Double.parseDouble(Streight_tv1), Double.parseDouble(Strnine_tv1));
        }
        setStr(true,null,seven_tv1,"贷款毛利：",seven_tv1.getText().toString());

    }
    /*
     * 八上牌毛利（八上牌利润）查询字段 car_number_income-car_number_cost 上牌收入 上牌费用
     */
    private void AmountCalculationeight(double one, double two) {
        // Licence-plate profit, computed as msub(income, cost). It is cached in Streight_tv1 and
        // folded into the six-to-nine subtotal.
        double double1, double2;
        double1 = one;
        double2 = two;
        double AmountCalculationfour2 = 0;
        double AmountCalculationfour = msub(double1,double2);
        if (AmountCalculationfour < 0) {
            AmountCalculationfour2 = -AmountCalculationfour;
            eight_tv1.setText("上牌毛利：-" + getMoneyType(DF(AmountCalculationfour2)));
            eight_tv1.setTextColor(getResources().getColor(R.color.red_text));
            Streight_tv1 = DF(AmountCalculationfour);
            AmountCalculation3(Double.parseDouble(Strsix_tv1), Double.parseDouble(Strseven_tv1), Double.parseDouble(Streight_tv1), Double.parseDouble(Strnine_tv1));
        } else {
            eight_tv1.setText("上牌毛利：" + getMoneyType(DF(AmountCalculationfour)));
            eight_tv1.setTextColor(getResources().getColor(R.color.tvBlack));
            Streight_tv1 = DF(AmountCalculationfour);
            AmountCalculation3(Double.parseDouble(Strsix_tv1), Double.parseDouble(Strseven_tv1), Double.parseDouble(Streight_tv1), Double.parseDouble(Strnine_tv1));
        }
        setStr(true,null,eight_tv1,"上牌毛利：",eight_tv1.getText().toString());
    }

    /*
     * 贴膜收入+VIP收入+其他收入-其他费用=其它毛利润 查询字段glass_income+vip_income+other_income-other_cost
     */
    private void AmountCalculationnine(double four, double one,double two,double three) {
        // Other profit. The first parameter, four, is the cost and is subtracted from the sum of
        // the other three incomes, so callers pass Strnine_et4 first. Per the header formula,
        // incomes of 200, 300 and 0 with a cost of 600 sum to 500 and give -100, shown in red as
        // "其他毛利：-" followed by 100.
        double double1, double2,double3,double4;
        double1 = one;
        double2 = two;
        double4 = four;
        double3 = three;
        double AmountCalculationfour2 = 0;
        double AmountCalculationfour1 = add(double1,double2);
        double AmountCalculationfour3 = add(AmountCalculationfour1,double3);
        double AmountCalculationfour = msub(AmountCalculationfour3,double4);
        if (AmountCalculationfour < 0) {
            AmountCalculationfour2 = -AmountCalculationfour;
            nine_tv1.setText("其他毛利：-" + getMoneyType(DF(AmountCalculationfour2)));
            nine_tv1.setTextColor(getResources().getColor(R.color.red_text));
            Strnine_tv1 = DF(AmountCalculationfour);
            AmountCalculation3(Double.parseDouble(Strsix_tv1), Double.parseDouble(Strseven_tv1), Double.parseDouble(Streight_tv1), Double.parseDouble(Strnine_tv1));
        } else {
            nine_tv1.setText("其他毛利：" + getMoneyType(DF(AmountCalculationfour)));
            nine_tv1.setTextColor(getResources().getColor(R.color.tvBlack));
            Strnine_tv1 = DF(AmountCalculationfour);
            AmountCalculation3(Double.parseDouble(Strsix_tv1), Double.parseDouble(Strseven_tv1), Double.parseDouble(Streight_tv1), Double.parseDouble(Strnine_tv1));
        }
        setStr(true,null,nine_tv1,"其他毛利：",nine_tv1.getText().toString());
    }

    /*
     * 六+七+八+九=三毛利润
     */
    private void AmountCalculation3(double one, double two, double three, double four) {
        // Subtotal of sections six to nine. Each of the four section methods calls this with all
        // four cached subtotals, so any single change recomputes the whole sum from the other
        // sections' last stored values.
        double double1, double2, double3,double4;
        double1 = one;
        double2 = two;
        double3 = three;
        double4 = four;
        double AmountCalculationfour = 0;
        double AmountCalculationfour1 = add(double1,double2);
        double AmountCalculationfour2 = add(AmountCalculationfour1,double3);
        double AmountCalculationfour3 = add(AmountCalculationfour2,double4);
        if (AmountCalculationfour3 < 0) {
            AmountCalculationfour = -AmountCalculationfour3;
            tvThree.setText("-" + getMoneyType(DF(AmountCalculationfour)));
            tvThree.setTextColor(getResources().getColor(R.color.red_text));

            // Cached before the grand total runs, because AmountCalculation4 receives the subtotal
            // by parsing StrtvThree, not from this local value.
            StrtvThree = DF(AmountCalculationfour3);
            AmountCalculation4(Double.parseDouble(Strfour_tv1), Double.parseDouble(Strfive_tv1), Double.parseDouble(StrtvThree));
        } else {
            tvThree.setText(getMoneyType(DF(AmountCalculationfour3)));
            tvThree.setTextColor(getResources().getColor(R.color.tvBlack));

            StrtvThree = DF(AmountCalculationfour3);

            AmountCalculation4(Double.parseDouble(Strfour_tv1), Double.parseDouble(Strfive_tv1), Double.parseDouble(StrtvThree));
        }
        setStr(true,null,tvThree,"",tvThree.getText().toString());
    }
    /*
     * 四毛利润+五毛利润+三毛利润=毛利润合计
     */
    private void AmountCalculation4(double one, double two, double three) {
        // Grand total of profit 1, profit 2 and the six-to-nine subtotal, always called with the
        // three cached strings. It ends the chain: it stores no cache and only updates tvFour.
        double double1, double2, double3;
        double1 = one;
        double2 = two;
        double3 = three;
        double AmountCalculationfour = 0;
        double AmountCalculationfour1 = add(double1,double2);
        double AmountCalculationfour2 = add(AmountCalculationfour1,double3);
        if (AmountCalculationfour2 < 0) {
            AmountCalculationfour = -AmountCalculationfour2;
            tvFour.setText("-" + getMoneyType(DF(AmountCalculationfour)));
            tvFour.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            tvFour.setText(getMoneyType(DF(AmountCalculationfour2)));
            tvFour.setTextColor(getResources().getColor(R.color.tvBlack));
        }
        setStr(true,null,tvFour,"",tvFour.getText().toString());
    }
    /**
     * Formats a number string with the China currency format, which adds grouping and two
     * decimals, then drops the first character, the currency symbol. For example, "1234.5" becomes
     * "1,234.50". The callers pass the absolute value and add any minus sign themselves, and str
     * must parse as a double.
     */
    public static String getMoneyType(String str) {
        Double s =Double.parseDouble(str);
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);
        String formatted = numberFormat.format(s);
        return formatted.substring(1, formatted.length());
    }

    // true不可编辑,false可编辑
    private void setEditText(boolean isCheck, ClearWriteEditText editText) {
        // When isCheck is true, the field becomes unfocusable in both normal and touch mode so it
        // cannot be typed into. When it is false, both are re-enabled and focus moves into the
        // field.
        if (isCheck) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        } else {
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.requestFocus();
        }
    }

    private void setStr(boolean isStr, ClearWriteEditText edit, TextView textview, String oldStr,String newStr) {
    }

    /**
     * Binds every view and installs the per-field watchers that drive the profit chain. It then
     * configures the date picker and expands all sections with show(). SetData runs last, only
     * when an edit record exists, so the watchers are already in place and fire as the fields are
     * filled.
     */
    private void intview() {
        // 让最中间的线为0 为20
        other_ll_one = (LinearLayout) findViewById(R.id.other_ll_one);
        other_ll_tow = (LinearLayout) findViewById(R.id.other_ll_tow);
        other_ll_three = (LinearLayout) findViewById(R.id.other_ll_three);
        other_ll_four = (LinearLayout) findViewById(R.id.other_ll_four);
        other_ll_five = (LinearLayout) findViewById(R.id.other_ll_five);
        other_ll_six = (LinearLayout) findViewById(R.id.other_ll_six);
        other_ll_seven = (LinearLayout) findViewById(R.id.other_ll_seven);
        other_ll_eight = (LinearLayout) findViewById(R.id.other_ll_eight);
        other_ll_nine = (LinearLayout) findViewById(R.id.other_ll_nine);

        ll_ten = (LinearLayout) findViewById(R.id.ll_ten);
        ll_ten.setOnClickListener(this);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_ten.getLayoutParams();
        lp.setMargins(20, 0, 20, 0);

        tvOne = (TextView) findViewById(R.id.tvOne);
        tvTow = (TextView) findViewById(R.id.tvTow);
        tvThree = (TextView) findViewById(R.id.tvThree);
        tvFour = (TextView) findViewById(R.id.tvFour);
        ll_one_tv1 = (LinearLayout) findViewById(R.id.ll_one_tv1);
        ll_one_tv2 = (LinearLayout) findViewById(R.id.ll_one_tv2);
        ll_one_checkBox1 = (LinearLayout) findViewById(R.id.ll_one_checkBox1);
        ll_one_tv1.setOnClickListener(this);
        ll_one_tv2.setOnClickListener(this);
        ll_one_checkBox1.setOnClickListener(this);
        one_tv1 = (TextView) findViewById(R.id.one_tv1);// 1日期
        one_tv2 = (TextView) findViewById(R.id.one_tv2);// 1名字
        one_checkBox1 = (CheckBox) findViewById(R.id.one_checkBox1);// 1开票
        tow_tv1 = (TextView) findViewById(R.id.tow_tv1);
        tow_tv2 = (TextView) findViewById(R.id.tow_tv2);
        tow_tv3 = (TextView) findViewById(R.id.tow_tv3);
        tow_tv4 = (TextView) findViewById(R.id.tow_tv4);
        tow_tv5 = (TextView) findViewById(R.id.tow_tv5);
        ll_three_one = (LinearLayout) findViewById(R.id.ll_three_one);
        ll_three_one.setOnClickListener(this);
        three_tv1 = (TextView) findViewById(R.id.three_tv1);
        three_tv2 = (TextView) findViewById(R.id.three_tv2);
        three_tv3 = (TextView) findViewById(R.id.three_tv3);
        three_tv4 = (TextView) findViewById(R.id.three_tv4);
        three_tv5 = (TextView) findViewById(R.id.three_tv5);
        three_et1 = (ClearWriteEditText) findViewById(R.id.three_et1);
        // The plate number is free text, so it is stored exactly as typed and never parsed.
        three_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 实现实时监控
                Strthree_et1 = s.toString();

            }
        });
        OnEditorActionListener(three_et1);
        ll_four_tv1 = (TextView) findViewById(R.id.ll_four_tv1);// guidance_price指导价
        ll_four_tv2 = (TextView) findViewById(R.id.ll_four_tv2);// cost_price成本价
        four_et3 = (ClearWriteEditText) findViewById(R.id.four_et3);// sales_price成交价
        ll_four_tv3 = (TextView) findViewById(R.id.ll_four_tv3);// discount_money降价
        four_et5 = (ClearWriteEditText) findViewById(R.id.four_et5);// give_money给客户的优惠
        four_tv1 = (TextView) findViewById(R.id.four_tv1);

        four_et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input, or a lone "." or "-" with no digits yet, is stored as "0" so
                // parseDouble does not throw while the field is cleared or being typed.
                if (noNumberYet(s)) {
                    Strfour_et3 = "0";
                } else {
                    Strfour_et3 = s.toString();
                }
                // 实现实时监控
                AmountCalculationfour(Double.parseDouble(Strfour_et3), Double.parseDouble(Strfour_et2),Double.parseDouble(Strfour_et5));
                // A sales price change also moves the discount from the guidance price, so both
                // figures are recomputed here. The four_et5 watcher below affects profit 1 only.
                AmountCalculationfourtv3(Double.parseDouble(Strfour_et1), Double.parseDouble(Strfour_et3));

            }
        });
        four_et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The customer discount changes profit 1 only, so the discount from the guidance
                // price is not recomputed here.
                if (noNumberYet(s)) {
                    Strfour_et5 = "0";
                } else {
                    Strfour_et5 = s.toString();
                }
                // 实现实时监控
                AmountCalculationfour(Double.parseDouble(Strfour_et3), Double.parseDouble(Strfour_et2),Double.parseDouble(Strfour_et5));

            }
        });
        OnEditorActionListener(four_et3);
        OnEditorActionListener(four_et5);
        five_et1 = (ClearWriteEditText) findViewById(R.id.five_et1);
        five_et2 = (ClearWriteEditText) findViewById(R.id.five_et2);
        five_et3 = (ClearWriteEditText) findViewById(R.id.five_et3);
        five_tv1 = (TextView) findViewById(R.id.five_tv1);

        five_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The three rebate watchers share one pattern: normalise the text, store it, then
                // recompute profit 2 using the other two cached rebates.
                if (noNumberYet(s)) {
                    Strfive_et1 = "0";
                } else {
                    Strfive_et1 = s.toString();
                }
                // 实现实时监控
                AmountCalculationfive(Double.parseDouble(Strfive_et1), Double.parseDouble(Strfive_et2),Double.parseDouble(Strfive_et3));

            }
        });
        five_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noNumberYet(s)) {
                    Strfive_et2 = "0";
                } else {
                    Strfive_et2 = s.toString();
                }
                // 实现实时监控
                AmountCalculationfive(Double.parseDouble(Strfive_et1), Double.parseDouble(Strfive_et2),Double.parseDouble(Strfive_et3));

            }
        });
        five_et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noNumberYet(s)) {
                    Strfive_et3 = "0";
                } else {
                    Strfive_et3 = s.toString();
                }
                // 实现实时监控
                AmountCalculationfive(Double.parseDouble(Strfive_et1), Double.parseDouble(Strfive_et2),Double.parseDouble(Strfive_et3));

            }
        });
        OnEditorActionListener(five_et2);
        OnEditorActionListener(five_et3);

        six_et1 = (ClearWriteEditText) findViewById(R.id.six_et1);
        six_et2 = (ClearWriteEditText) findViewById(R.id.six_et2);
        six_et3 = (ClearWriteEditText) findViewById(R.id.six_et3);
        six_tv1 = (TextView) findViewById(R.id.six_tv1);
        six_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noNumberYet(s)) {
                    Strsix_et1 = "0";
                } else {
                    Strsix_et1 = s.toString();
                }
                // 实现实时监控
                AmountCalculationsix(Double.parseDouble(Strsix_et1), Double.parseDouble(Strsix_et2));

            }
        });
        six_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noNumberYet(s)) {
                    Strsix_et2 = "0";
                } else {
                    Strsix_et2 = s.toString();
                }
                // 实现实时监控
                AmountCalculationsix(Double.parseDouble(Strsix_et1), Double.parseDouble(Strsix_et2));

            }
        });
        six_et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // parts_mx is free text, so it is stored unchanged and takes no part in any
                // calculation.
                Strsix_et3 = s.toString();

            }
        });
        OnEditorActionListener(six_et1);
        OnEditorActionListener(six_et2);
        OnEditorActionListener(six_et3);
        ll_seven_tv2 = (LinearLayout) findViewById(R.id.ll_seven_tv2);
        ll_seven_tv2.setOnClickListener(this);
        // 七

        seven_et1 = (ClearWriteEditText) findViewById(R.id.seven_et1);
        seven_et2 = (ClearWriteEditText) findViewById(R.id.seven_et2);
        seven_et3 = (ClearWriteEditText) findViewById(R.id.seven_et3);
        seven_tv1 = (TextView) findViewById(R.id.seven_tv1);
        seven_tv2 = (TextView) findViewById(R.id.seven_tv2);
        seven_tv3 = (TextView) findViewById(R.id.seven_tv3);

        seven_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Strseven_et1 = s.toString();
                if (noNumberYet(s)) {
                    Strseven_et1 = "0";
                } else {
                    Strseven_et1 = s.toString();
                }
                // 实现实时监控
                AmountCalculationsevenone(Double.parseDouble(Strseven_et1));

            }
        });
        seven_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noNumberYet(s)) {
                    Strseven_et2 = "0";
                } else {
                    Strseven_et2 = s.toString();
                }
                // 实现实时监控
                AmountCalculationseventow(Double.parseDouble(Strseven_tv3), Double.parseDouble(Strseven_et2),Double.parseDouble(Strseven_et3));

            }
        });
        seven_et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noNumberYet(s)) {
                    Strseven_et3 = "0";
                } else {
                    Strseven_et3 = s.toString();
                }
                // 实现实时监控
                AmountCalculationseventow(Double.parseDouble(Strseven_tv3), Double.parseDouble(Strseven_et2),Double.parseDouble(Strseven_et3));

            }
        });
        OnEditorActionListener(seven_et1);
        OnEditorActionListener(seven_et2);
        OnEditorActionListener(seven_et3);
        // 八

        eight_et1 = (ClearWriteEditText) findViewById(R.id.eight_et1);
        eight_et2 = (ClearWriteEditText) findViewById(R.id.eight_et2);
        eight_tv1 = (TextView) findViewById(R.id.eight_tv1);

        eight_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noNumberYet(s)) {
                    Streight_et1 = "0";
                } else {
                    Streight_et1 = s.toString();
                }
                // 实现实时监控
                AmountCalculationeight(Double.parseDouble(Streight_et1), Double.parseDouble(Streight_et2));

            }
        });
        eight_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noNumberYet(s)) {
                    Streight_et2 = "0";
                } else {
                    Streight_et2 = s.toString();
                }
                // 实现实时监控
                AmountCalculationeight(Double.parseDouble(Streight_et1), Double.parseDouble(Streight_et2));

            }
        });
        OnEditorActionListener(eight_et1);
        OnEditorActionListener(eight_et2);
        // 九

        nine_et1 = (ClearWriteEditText) findViewById(R.id.nine_et1);
        nine_et2 = (ClearWriteEditText) findViewById(R.id.nine_et2);
        nine_et3 = (ClearWriteEditText) findViewById(R.id.nine_et3);
        nine_et4 = (ClearWriteEditText) findViewById(R.id.nine_et4);
        nine_tv1 = (TextView) findViewById(R.id.nine_tv1);
        nine_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noNumberYet(s)) {
                    Strnine_et1 = "0";
                } else {
                    Strnine_et1 = s.toString();
                }
                // 实现实时监控
                AmountCalculationnine(Double.parseDouble(Strnine_et4),Double.parseDouble(Strnine_et1), Double.parseDouble(Strnine_et2),Double.parseDouble(Strnine_et3));

            }
        });
        nine_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noNumberYet(s)) {
                    Strnine_et2 = "0";
                } else {
                    Strnine_et2 = s.toString();
                }
                // 实现实时监控
                AmountCalculationnine(Double.parseDouble(Strnine_et4),Double.parseDouble(Strnine_et1), Double.parseDouble(Strnine_et2),Double.parseDouble(Strnine_et3));

            }
        });
        nine_et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noNumberYet(s)) {
                    Strnine_et3 = "0";
                } else {
                    Strnine_et3 = s.toString();
                }
                // 实现实时监控
                AmountCalculationnine(Double.parseDouble(Strnine_et4),Double.parseDouble(Strnine_et1), Double.parseDouble(Strnine_et2),Double.parseDouble(Strnine_et3));

            }
        });
        nine_et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noNumberYet(s)) {
                    Strnine_et4 = "0";
                } else {
                    Strnine_et4 = s.toString();
                }
                // 实现实时监控
                AmountCalculationnine(Double.parseDouble(Strnine_et4),Double.parseDouble(Strnine_et1), Double.parseDouble(Strnine_et2),Double.parseDouble(Strnine_et3));

            }
        });
        OnEditorActionListener(nine_et1);
        OnEditorActionListener(nine_et2);
        OnEditorActionListener(nine_et3);
        OnEditorActionListener(nine_et4);

        // Year-month-day picker that starts at the current date. A tap outside it dismisses it.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());// 设置系统时间
        pvTime.setCyclic(false);// 禁止滚轮上下循环
        pvTime.setCancelable(true);// 手指点击空白处收回可取消
        // 时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The shown text comes from PublicMethod.getTime and is then parsed back as
                // yyyy-MM-dd, which gives local midnight of the chosen day in epoch milliseconds
                // for sales_time. If that text does not match the pattern, the ParseException is
                // only printed and Strone_tv1 keeps its previous value.
                one_tv1.setText(PublicMethod.getTime(date));

                try {
                    String src_dateStr = PublicMethod.getTime(date);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(src_dateStr));
                    long milliseconds = calendar.getTimeInMillis();
                    Strone_tv1 = String.valueOf(milliseconds);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        rl_one = (RelativeLayout) findViewById(R.id.rl_one);
        rl_tow = (RelativeLayout) findViewById(R.id.rl_tow);
        rl_three = (RelativeLayout) findViewById(R.id.rl_three);
        rl_four = (RelativeLayout) findViewById(R.id.rl_four);
        rl_five = (RelativeLayout) findViewById(R.id.rl_five);
        rl_six = (RelativeLayout) findViewById(R.id.rl_six);
        rl_seven = (RelativeLayout) findViewById(R.id.rl_seven);
        rl_eight = (RelativeLayout) findViewById(R.id.rl_eight);
        rl_nine = (RelativeLayout) findViewById(R.id.rl_nine);
        // Each section header toggles its own section; see the rl_* cases in onClick.
        rl_one.setOnClickListener(this);
        rl_tow.setOnClickListener(this);
        rl_three.setOnClickListener(this);
        rl_four.setOnClickListener(this);
        rl_five.setOnClickListener(this);
        rl_six.setOnClickListener(this);
        rl_seven.setOnClickListener(this);
        rl_eight.setOnClickListener(this);
        rl_nine.setOnClickListener(this);
        ll_one = (LinearLayout) findViewById(R.id.ll_one);
        ll_tow = (LinearLayout) findViewById(R.id.ll_tow);
        ll_tow.setOnClickListener(this);
        ll_three = (LinearLayout) findViewById(R.id.ll_three);
        ll_four = (LinearLayout) findViewById(R.id.ll_four);
        ll_five = (LinearLayout) findViewById(R.id.ll_five);
        ll_six = (LinearLayout) findViewById(R.id.ll_six);
        ll_seven = (LinearLayout) findViewById(R.id.ll_seven);
        ll_eight = (LinearLayout) findViewById(R.id.ll_eight);
        ll_nine = (LinearLayout) findViewById(R.id.ll_nine);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        checkBox3 = (CheckBox) findViewById(R.id.checkBox3);
        checkBox4 = (CheckBox) findViewById(R.id.checkBox4);
        checkBox5 = (CheckBox) findViewById(R.id.checkBox5);
        checkBox6 = (CheckBox) findViewById(R.id.checkBox6);
        checkBox7 = (CheckBox) findViewById(R.id.checkBox7);
        checkBox8 = (CheckBox) findViewById(R.id.checkBox8);
        checkBox9 = (CheckBox) findViewById(R.id.checkBox9);
        // next toggles every section at once through show() and hide().
        next = (LinearLayout) findViewById(R.id.next);
        next.setOnClickListener(this);
        top_checkBox1 = (CheckBox) findViewById(R.id.top_checkBox1);
        bottom = (LinearLayout) findViewById(R.id.bottom);

        ll_sure=(LinearLayout) findViewById(R.id.ll_sure);
        ll_sure.setOnClickListener(this);
        ten_tv1=(TextView) findViewById(R.id.ten_tv1);
        // 箭头状态
        show();
        addSoftInputListener();
        // Edit mode is detected here only by a non-empty AllSanpDate.FourScarSalesList. In add
        // mode every field keeps its default.
        if (AllSanpDate.FourScarSalesList.size() > 0) {
            SetData();
        }
    }

    /**
     * Fills the form from the first record of AllSanpDate.FourScarSalesList. Each setText on an
     * EditText fires its watcher, which stores and recomputes using whatever the other fields hold
     * at that moment. The record values are therefore assigned to the Str fields explicitly, and
     * each section is recomputed once more to settle on consistent figures. The record's numeric
     * fields are passed straight to parseDouble, so they must hold numbers.
     */
    private void SetData() {

        one_tv1.setText(AllSanpDate.FourScarSalesList.get(0).sales_time);
        // 销售人员
        one_tv2.setText(AllSanpDate.FourScarSalesList.get(0).sales_user_name);
        // An is_kp of "0" leaves the box clear; any other value ticks it and stores "1".
        if (AllSanpDate.FourScarSalesList.get(0).is_kp.equals("0")) {
            one_checkBox1.setChecked(false);
            Strone_checkBox1 = "0";

        } else {
            one_checkBox1.setChecked(true);
            Strone_checkBox1 = "1";

        }
        // 时间
        try {
            // Same yyyy-MM-dd to milliseconds conversion as the date picker. If parsing fails,
            // Strone_tv1 stays at its initial empty value.
            String src_dateStr = AllSanpDate.FourScarSalesList.get(0).sales_time;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(src_dateStr));
            long milliseconds = calendar.getTimeInMillis();
            Strone_tv1 = String.valueOf(milliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The server totals are shown first, but the recomputations below overwrite these views
        // with freshly formatted values.
        tvOne.setText(AllSanpDate.FourScarSalesList.get(0).profit_1);
        tvTow.setText(AllSanpDate.FourScarSalesList.get(0).profit_2);
        tvThree.setText(AllSanpDate.FourScarSalesList.get(0).profit_3);
        tvFour.setText(AllSanpDate.FourScarSalesList.get(0).all_profit);

        // The record supplies only the salesperson's name, so sales_user_id starts empty until
        // someone is picked from the popup.
        sales_user_id = "";
        tow_tv1.setText(AllSanpDate.FourScarSalesList.get(0).car_user_name);
        tow_tv2.setText("");
        tow_tv3.setText(AllSanpDate.FourScarSalesList.get(0).phone);// 手机
        tow_tv4.setText(AllSanpDate.FourScarSalesList.get(0).address);
        tow_tv5.setText(AllSanpDate.FourScarSalesList.get(0).card_id);
        car_user_id = AllSanpDate.FourScarSalesList.get(0).car_user_id;
        three_tv1.setText(AllSanpDate.FourScarSalesList.get(0).car_model_name);// car_model_name车型车系
        three_tv2.setText(AllSanpDate.FourScarSalesList.get(0).sfx);// sfx年款 三项
        three_tv3.setText(AllSanpDate.FourScarSalesList.get(0).colour);// colour车色
        three_tv4.setText(AllSanpDate.FourScarSalesList.get(0).jh_source);// jh_source进货来源
        three_tv5.setText(AllSanpDate.FourScarSalesList.get(0).frame_number);
        // three_et1 has no numeric check, so its watcher simply copies the plate text into
        // Strthree_et1.
        three_et1.setText(AllSanpDate.FourScarSalesList.get(0).car_number);
        carinfo_id = AllSanpDate.FourScarSalesList.get(0).carinfo_id;
        ll_four_tv1.setText(AllSanpDate.FourScarSalesList.get(0).guidance_price);
        ll_four_tv2.setText(AllSanpDate.FourScarSalesList.get(0).cost_price);
        // This setText fires the watcher while Strfour_et1 and Strfour_et2 still hold their
        // defaults, so the figures it computes are provisional. The calls after the assignments
        // below replace them.
        four_et3.setText(AllSanpDate.FourScarSalesList.get(0).sales_price);//成交价
        ll_four_tv3.setText(AllSanpDate.FourScarSalesList.get(0).discount_money);
        four_et5.setText(AllSanpDate.FourScarSalesList.get(0).give_money);//给客户优惠
        Strfour_et1 = AllSanpDate.FourScarSalesList.get(0).guidance_price;
        Strfour_et2 = AllSanpDate.FourScarSalesList.get(0).cost_price;
        Strfour_et3 = AllSanpDate.FourScarSalesList.get(0).sales_price;
        Strfour_et4 = AllSanpDate.FourScarSalesList.get(0).discount_money;
        Strfour_et5= AllSanpDate.FourScarSalesList.get(0).give_money;
        Strfour_tv1 = AllSanpDate.FourScarSalesList.get(0).profit_1;
        four_tv1.setText(AllSanpDate.FourScarSalesList.get(0).profit_1);//毛利润
        // Recomputes with the full set of record prices now assigned, which replaces the
        // provisional profit 1 and discount values.
        AmountCalculationfour(Double.parseDouble(Strfour_et3), Double.parseDouble(Strfour_et2),Double.parseDouble(Strfour_et5));
        AmountCalculationfourtv3(Double.parseDouble(Strfour_et1), Double.parseDouble(Strfour_et3));

        five_et1.setText(AllSanpDate.FourScarSalesList.get(0).month_rebate);//月返利
        five_et2.setText(AllSanpDate.FourScarSalesList.get(0).change_rebate);//换返利
        five_et3.setText(AllSanpDate.FourScarSalesList.get(0).other_rebate);//其他返利
        five_tv1.setText(AllSanpDate.FourScarSalesList.get(0).profit_2);//毛利润2
        // The watchers fired by the five_et* setText calls above have already filled Strfive_et1
        // to Strfive_et3, so this call uses the record's rebates.
        AmountCalculationfive(Double.parseDouble(Strfive_et1), Double.parseDouble(Strfive_et2),Double.parseDouble(Strfive_et3));

        Strfive_et1 = AllSanpDate.FourScarSalesList.get(0).month_rebate;
        Strfive_et2 = AllSanpDate.FourScarSalesList.get(0).change_rebate;
        Strfive_et3 = AllSanpDate.FourScarSalesList.get(0).other_rebate;
        Strfive_tv1 = AllSanpDate.FourScarSalesList.get(0).profit_2;

        six_et1.setText(AllSanpDate.FourScarSalesList.get(0).parts_income);//精品收入
        six_et2.setText(AllSanpDate.FourScarSalesList.get(0).parts_cost);//精品成本
        six_et3.setText(AllSanpDate.FourScarSalesList.get(0).parts_mx);//其他
        six_tv1.setText(AllSanpDate.FourScarSalesList.get(0).parts_profit);//精品利润
        Strsix_et1 = AllSanpDate.FourScarSalesList.get(0).parts_income;
        Strsix_et2 = AllSanpDate.FourScarSalesList.get(0).parts_cost;
        Strsix_et3 = AllSanpDate.FourScarSalesList.get(0).parts_mx;
        Strsix_tv1 = AllSanpDate.FourScarSalesList.get(0).parts_profit;
        AmountCalculationsix(Double.parseDouble(Strsix_et1), Double.parseDouble(Strsix_et2));

        // Only the bank name is loaded. bank_id keeps its initial empty value until a bank is
        // picked in the popup.
        seven_tv2.setText(AllSanpDate.FourScarSalesList.get(0).bank_name);//银行
        seven_et1.setText(AllSanpDate.FourScarSalesList.get(0).loan_money);//贷款金额
        seven_tv3.setText(AllSanpDate.FourScarSalesList.get(0).loan_rebate);//贷款返利
        seven_et2.setText(AllSanpDate.FourScarSalesList.get(0).loan_server_money);//服务费
        seven_et3.setText(AllSanpDate.FourScarSalesList.get(0).loan_mortgaga_money);//抵押费用
        seven_tv1.setText(AllSanpDate.FourScarSalesList.get(0).loan_profit);//贷款毛利


        Strseven_et1 = AllSanpDate.FourScarSalesList.get(0).loan_money;
        Strseven_et2 = AllSanpDate.FourScarSalesList.get(0).loan_server_money;
        Strseven_et3 = AllSanpDate.FourScarSalesList.get(0).loan_mortgaga_money;
        Strseven_tv1 = AllSanpDate.FourScarSalesList.get(0).loan_profit;
        Strseven_tv2 = AllSanpDate.FourScarSalesList.get(0).bank_name;
        Strseven_tv3 = AllSanpDate.FourScarSalesList.get(0).loan_rebate;
        // The rate is derived back from the stored rebate so that the recomputation below
        // reproduces it. A rebate of 3000 on a loan of 100000 gives 0.03, and 100000 times 0.03
        // gives 3000 again. With a zero loan the division is skipped and interestRate stays "0".
        if (Double.parseDouble(Strseven_et1) != 0) {
            interestRate = String.valueOf(Double.parseDouble(Strseven_tv3) / Double.parseDouble(Strseven_et1));
        }

        // seven_et1's watcher ran while interestRate was still "0", so the rebate is recomputed
        // now with the derived rate. Loan profit is then recomputed from the record's rebate and
        // fees.
        AmountCalculationsevenone(Double.parseDouble(Strseven_et1));
        AmountCalculationseventow(Double.parseDouble(Strseven_tv3), Double.parseDouble(Strseven_et2),Double.parseDouble(Strseven_et3));


        eight_et1.setText(AllSanpDate.FourScarSalesList.get(0).car_number_income);//上牌收入
        eight_et2.setText(AllSanpDate.FourScarSalesList.get(0).car_number_cost);//上牌成本
        eight_tv1.setText(AllSanpDate.FourScarSalesList.get(0).car_number_profit);//收益


        Streight_et1 = AllSanpDate.FourScarSalesList.get(0).car_number_income;
        Streight_et2 = AllSanpDate.FourScarSalesList.get(0).car_number_cost;
        Streight_tv1 = AllSanpDate.FourScarSalesList.get(0).car_number_profit;
        AmountCalculationeight(Double.parseDouble(Streight_et1), Double.parseDouble(Streight_et2));

        nine_et1.setText(AllSanpDate.FourScarSalesList.get(0).glass_income);//贴膜收入
        nine_et2.setText(AllSanpDate.FourScarSalesList.get(0).vip_income);//VIP收入
        nine_et3.setText(AllSanpDate.FourScarSalesList.get(0).other_income);//其他收入
        nine_et4.setText(AllSanpDate.FourScarSalesList.get(0).other_cost);//其他成本
        nine_tv1.setText(AllSanpDate.FourScarSalesList.get(0).other_other_profit);//其他毛利
        Strnine_et1 = AllSanpDate.FourScarSalesList.get(0).glass_income;
        Strnine_et2 = AllSanpDate.FourScarSalesList.get(0).vip_income;
        Strnine_et3 = AllSanpDate.FourScarSalesList.get(0).other_income;
        Strnine_et4 = AllSanpDate.FourScarSalesList.get(0).other_cost;
        Strnine_tv1 = AllSanpDate.FourScarSalesList.get(0).other_other_profit;
        // The cost goes first, matching AmountCalculationnine's parameter order.
        AmountCalculationnine(Double.parseDouble(Strnine_et4),Double.parseDouble(Strnine_et1), Double.parseDouble(Strnine_et2),Double.parseDouble(Strnine_et3));

        remark=AllSanpDate.FourScarSalesList.get(0).remark;//备注
        ten_tv1.setText(remark);

    }

    /**
     * Expands all nine sections and ticks every checkbox, including the top one. It restores the
     * section spacing in pixels: 40 above the first block and 20 around the others. The ischeckBox
     * flags are not changed here.
     */
    private void show() {
        top_checkBox1.setChecked(true);
        ll_one.setVisibility(View.VISIBLE);
        ll_tow.setVisibility(View.VISIBLE);
        ll_three.setVisibility(View.VISIBLE);
        ll_four.setVisibility(View.VISIBLE);
        ll_five.setVisibility(View.VISIBLE);
        ll_six.setVisibility(View.VISIBLE);
        ll_seven.setVisibility(View.VISIBLE);
        ll_eight.setVisibility(View.VISIBLE);
        ll_nine.setVisibility(View.VISIBLE);
        checkBox1.setChecked(true);
        checkBox2.setChecked(true);
        checkBox3.setChecked(true);
        checkBox4.setChecked(true);
        checkBox5.setChecked(true);
        checkBox6.setChecked(true);
        checkBox7.setChecked(true);
        checkBox8.setChecked(true);
        checkBox9.setChecked(true);

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_one.getLayoutParams();
        lp1.setMargins(20, 40, 20, 20);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) other_ll_tow.getLayoutParams();
        lp2.setMargins(20, 20, 20, 20);
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) other_ll_three.getLayoutParams();
        lp3.setMargins(20, 20, 20, 20);
        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) other_ll_four.getLayoutParams();
        lp4.setMargins(20, 20, 20, 20);
        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) other_ll_five.getLayoutParams();
        lp5.setMargins(20, 20, 20, 20);
        LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) other_ll_six.getLayoutParams();
        lp6.setMargins(20, 20, 20, 20);
        LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) other_ll_seven.getLayoutParams();
        lp7.setMargins(20, 20, 20, 20);
        LinearLayout.LayoutParams lp8 = (LinearLayout.LayoutParams) other_ll_eight.getLayoutParams();
        lp8.setMargins(20, 20, 20, 20);
        LinearLayout.LayoutParams lp9 = (LinearLayout.LayoutParams) other_ll_nine.getLayoutParams();
        lp9.setMargins(20, 20, 20, 20);
    }

    /**
     * Mirror of show(): collapses every section, unticks the checkboxes and sets vertical margins
     * to 0 so the collapsed headers sit flush.
     */
    private void hide() {
        top_checkBox1.setChecked(false);
        ll_one.setVisibility(View.GONE);
        ll_tow.setVisibility(View.GONE);
        ll_three.setVisibility(View.GONE);
        ll_four.setVisibility(View.GONE);
        ll_five.setVisibility(View.GONE);
        ll_six.setVisibility(View.GONE);
        ll_seven.setVisibility(View.GONE);
        ll_eight.setVisibility(View.GONE);
        ll_nine.setVisibility(View.GONE);
        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        checkBox3.setChecked(false);
        checkBox4.setChecked(false);
        checkBox5.setChecked(false);
        checkBox6.setChecked(false);
        checkBox7.setChecked(false);
        checkBox8.setChecked(false);
        checkBox9.setChecked(false);
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_one.getLayoutParams();
        lp1.setMargins(20, 0, 20, 0);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) other_ll_tow.getLayoutParams();
        lp2.setMargins(20, 0, 20, 0);
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) other_ll_three.getLayoutParams();
        lp3.setMargins(20, 0, 20, 0);
        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) other_ll_four.getLayoutParams();
        lp4.setMargins(20, 0, 20, 0);
        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) other_ll_five.getLayoutParams();
        lp5.setMargins(20, 0, 20, 0);
        LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) other_ll_six.getLayoutParams();
        lp6.setMargins(20, 0, 20, 0);
        LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) other_ll_seven.getLayoutParams();
        lp7.setMargins(20, 0, 20, 0);
        LinearLayout.LayoutParams lp8 = (LinearLayout.LayoutParams) other_ll_eight.getLayoutParams();
        lp8.setMargins(20, 0, 20, 0);
        LinearLayout.LayoutParams lp9 = (LinearLayout.LayoutParams) other_ll_nine.getLayoutParams();
        lp9.setMargins(20, 0, 20, 0);
    }

    /**
     * True only when all nine flags are set, so one collapsed section is enough to untick the top
     * checkbox.
     */
    private boolean  AllischeckBox(){
        boolean AllischeckBox;
        if(ischeckBox1&&ischeckBox2&&ischeckBox3&&ischeckBox4&&ischeckBox5
                &&ischeckBox6&&ischeckBox7&&ischeckBox8&&ischeckBox9){
            AllischeckBox=true;
        }else {
            AllischeckBox=false;
        }
        return AllischeckBox;
    }

    /**
     * Resyncs the top checkbox after a single section has been toggled.
     */
    private void Allshow(){
        if(AllischeckBox()){
            top_checkBox1.setChecked(true);
        }else {
            top_checkBox1.setChecked(false);
        }
    }
    // 软键盘弹出时隐藏底部栏，收起时再显示
    private void addSoftInputListener() {
        // Treats the keyboard as open when the visible window frame is no taller than two thirds
        // of the decor view. The integer division happens before the multiply: for a 1920-pixel
        // decor the threshold is 1920 / 3 * 2 = 1280. A visible height of 1200 therefore hides the
        // bottom bar, and 1800 shows it again.
        final View decorView = getWindow().getDecorView();
        decorView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                Rect rect = new Rect();
                                decorView.getWindowVisibleDisplayFrame(rect);

                                int displayHight = rect.bottom - rect.top;
                                int hight = decorView.getHeight();

                                if (displayHight > (hight / 3 * 2)) {
                                    // The bar is made visible only on the transition from open to
                                    // closed, not on every layout pass.
                                    if (!isHide) {
                                        bottom.setVisibility(View.VISIBLE);
                                    }
                                    isHide = true;
                                } else {
                                    if (isHide) {
                                        bottom.setVisibility(View.GONE);

                                    }
                                    isHide = false;
                                }
                            }
                        });
    }

    /**
     * Edit mode, recognised by the FourScarSalesListinfor caller name, returns result code 20 with
     * an empty "data" extra and finishes. Any other caller name is passed on to AllBack.
     */
    private void back() {
        if(AllSanpDate.SalesBillingActivity.equals("FourScarSalesListinfor")){
            Intent intent = new Intent();
            intent.putExtra("data", "");
            setResult(20, intent);
            finish();
        }else {
            AllBack(AllSanpDate.SalesBillingActivity);
        }
    }

    /**
     * The back key is consumed and routed through back(). Every other key returns false without
     * reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            flag = true;
        }

        return flag;
    }

    @Override
    public void onClick(View v) {

        // Each branch first checks ButtonUtils.isFastDoubleClick with the view id, so a rapid
        // second tap on the same control is ignored.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Same mode test as back(): the FourScarSalesListinfor caller means the form
                    // holds an existing sale to update.
                    if(AllSanpDate.SalesBillingActivity.equals("FourScarSalesListinfor")){
                        CsCarinfoSaleEdit();
                    }else {
                        CsCarInfoSaleAdd();
                    }
                }
                break;
            case R.id.ll_tow:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Tells FourSUserFind which screen launched it. The chosen customer comes back
                    // through request code 2.
                    AllSanpDate.FourSUserFindActivitynext = "SalesBilling";
                    Intent intent = new Intent(act, FourSUserFind.class);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.ll_one_checkBox1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Toggles the invoice flag from the checkbox's current state, keeping
                    // Strone_checkBox1 and the box in step.
                    if (one_checkBox1.isChecked()) {
                        Strone_checkBox1 = "0";
                        one_checkBox1.setChecked(false);
                    } else {
                        Strone_checkBox1 = "1";
                        one_checkBox1.setChecked(true);
                    }
                }
                break;
            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The top checkbox reflects whether everything is expanded, so a ticked box
                    // collapses all sections and an unticked one expands them all.
                    if (top_checkBox1.isChecked()) {
                        hide();
                    } else {
                        show();
                    }
                }
                break;

            case R.id.rl_one:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Collapsing sets the margins to 0 and the flag to false, and expanding
                    // restores both. Allshow then resyncs the top checkbox. The first block uses a
                    // top margin of 40.
                    if (checkBox1.isChecked()) {
                        ll_one.setVisibility(View.GONE);
                        checkBox1.setChecked(false);
                        ischeckBox1 = false;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_one.getLayoutParams();
                        lp1.setMargins(20, 0, 20, 0);
                        Allshow();
                    } else {
                        ll_one.setVisibility(View.VISIBLE);
                        checkBox1.setChecked(true);
                        ischeckBox1 = true;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_one.getLayoutParams();
                        lp1.setMargins(20, 40, 20, 20);
                        Allshow();
                    }

                }
                break;

            // Sections two to nine repeat the section-one pattern, using a margin of 20 on every
            // side when expanded.
            case R.id.rl_tow:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (checkBox2.isChecked()) {
                        ll_tow.setVisibility(View.GONE);
                        checkBox2.setChecked(false);
                        ischeckBox2 = false;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_tow.getLayoutParams();
                        lp1.setMargins(20, 0, 20, 0);
                        Allshow();
                    } else {
                        ll_tow.setVisibility(View.VISIBLE);
                        checkBox2.setChecked(true);
                        ischeckBox2 = true;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_tow.getLayoutParams();
                        lp1.setMargins(20, 20, 20, 20);
                        Allshow();
                    }

                }
                break;

            case R.id.rl_three:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (checkBox3.isChecked()) {
                        ll_three.setVisibility(View.GONE);
                        checkBox3.setChecked(false);
                        ischeckBox3 = false;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_three.getLayoutParams();
                        lp1.setMargins(20, 0, 20, 0);
                        Allshow();
                    } else {
                        ll_three.setVisibility(View.VISIBLE);
                        checkBox3.setChecked(true);
                        ischeckBox3 = true;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_three.getLayoutParams();
                        lp1.setMargins(20, 20, 20, 20);
                        Allshow();
                    }

                }
                break;

            case R.id.rl_four:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (checkBox4.isChecked()) {
                        ll_four.setVisibility(View.GONE);
                        checkBox4.setChecked(false);
                        ischeckBox4 = false;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_four.getLayoutParams();
                        lp1.setMargins(20, 0, 20, 0);
                        Allshow();
                    } else {
                        ll_four.setVisibility(View.VISIBLE);
                        checkBox4.setChecked(true);
                        ischeckBox4 = true;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_four.getLayoutParams();
                        lp1.setMargins(20, 20, 20, 20);
                        Allshow();
                    }

                }
                break;

            case R.id.rl_five:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (checkBox5.isChecked()) {
                        ll_five.setVisibility(View.GONE);
                        checkBox5.setChecked(false);
                        ischeckBox5 = false;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_five.getLayoutParams();
                        lp1.setMargins(20, 0, 20, 0);
                        Allshow();
                    } else {
                        ll_five.setVisibility(View.VISIBLE);
                        checkBox5.setChecked(true);
                        ischeckBox5 = true;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_five.getLayoutParams();
                        lp1.setMargins(20, 20, 20, 20);
                        Allshow();
                    }

                }
                break;

            case R.id.rl_six:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (checkBox6.isChecked()) {
                        ll_six.setVisibility(View.GONE);
                        checkBox6.setChecked(false);
                        ischeckBox6 = false;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_six.getLayoutParams();
                        lp1.setMargins(20, 0, 20, 0);
                        Allshow();
                    } else {
                        ll_six.setVisibility(View.VISIBLE);
                        checkBox6.setChecked(true);
                        ischeckBox6 = true;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_six.getLayoutParams();
                        lp1.setMargins(20, 20, 20, 20);
                        Allshow();
                    }

                }
                break;

            case R.id.rl_seven:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (checkBox7.isChecked()) {
                        ll_seven.setVisibility(View.GONE);
                        checkBox7.setChecked(false);
                        ischeckBox7 = false;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_seven.getLayoutParams();
                        lp1.setMargins(20, 0, 20, 0);
                        Allshow();
                    } else {
                        ll_seven.setVisibility(View.VISIBLE);
                        checkBox7.setChecked(true);
                        ischeckBox7 = true;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_seven.getLayoutParams();
                        lp1.setMargins(20, 20, 20, 20);
                        Allshow();
                    }

                }
                break;

            case R.id.rl_eight:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (checkBox8.isChecked()) {
                        ll_eight.setVisibility(View.GONE);
                        checkBox8.setChecked(false);
                        ischeckBox8 = false;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_eight.getLayoutParams();
                        lp1.setMargins(20, 0, 20, 0);
                        Allshow();
                    } else {
                        ll_eight.setVisibility(View.VISIBLE);
                        checkBox8.setChecked(true);
                        ischeckBox8 = true;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_eight.getLayoutParams();
                        lp1.setMargins(20, 20, 20, 20);
                        Allshow();
                    }

                }
                break;

            case R.id.rl_nine:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (checkBox9.isChecked()) {
                        ll_nine.setVisibility(View.GONE);
                        checkBox9.setChecked(false);
                        ischeckBox9 = false;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_nine.getLayoutParams();
                        lp1.setMargins(20, 0, 20, 0);
                        Allshow();
                    } else {
                        ll_nine.setVisibility(View.VISIBLE);
                        checkBox9.setChecked(true);
                        ischeckBox9 = true;
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_nine.getLayoutParams();
                        lp1.setMargins(20, 20, 20, 20);
                        Allshow();
                    }

                }
                break;
            case R.id.ll_one_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    pvTime.show();
                }
                break;
            case R.id.ll_one_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Starting from an empty SpNameList makes setSpNameList clear allUserMaps too,
                    // so list positions restart at zero. The identifier "2" makes the response
                    // open a new popup.
                    SpNameList.clear();
                    page = 1;
                    getCompanyUserList("2");
                }
                break;
            case R.id.ll_ten:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(act, FoursRemarks.class);
                    // An empty remark sends a hint instead of text to the editor. The edited text
                    // returns through request code 3.
                    if (remark.equals("")) {
                        intent.putExtra("text", "");
                        intent.putExtra("hint", "请输入备注内容");
                    } else {
                        intent.putExtra("text", remark);
                        intent.putExtra("hint", "");
                    }
                    intent.putExtra("InputType", "text");
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.ll_seven_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    SystemParamList();
                }
                break;
            case R.id.ll_three_one:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The car picker returns a $-separated record through request code 1.
                    Intent intent = new Intent(act,SalesBillingNext.class);
                    startActivityForResult(intent,1);
                }
                break;
        }

    }

    /*
     * 判断4s卖车信息-更新
     */
    private void CsCarinfoSaleEdit() {
        // Updates the loaded sale, identified by the first record's id, with the raw values from
        // the Str fields; the computed profits are not sent. Status 1 shows any message, returns
        // result code 20 with data "str" and finishes. Status 0 only shows the message, and any
        // other status shows it and calls ForcedExit. When Retstatus(jObj) is true, the response
        // goes to Retstatustrue instead.
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("CsCarinfoSaleEdit");
        pas.put("id", AllSanpDate.FourScarSalesList.get(0).id);//id
        pas.put("sales_user_id", sales_user_id);// 销售人员（开单人）
        pas.put("sales_time", Strone_tv1);// 销售时间
        pas.put("is_kp", Strone_checkBox1);// 是否开分公司收据 0 否 1 是
        pas.put("carinfo_id", carinfo_id);//进货单车辆信息ID 选填
        pas.put("erp_spid", erp_spid);//进货单商品ID 选填
        pas.put("car_number", Strthree_et1);//车牌号
        pas.put("car_user_id", car_user_id);//车主ID
        pas.put("guidance_price", Strfour_et1);//指导价
        pas.put("sales_price", Strfour_et3);//成交价
        pas.put("discount_money", Strfour_et4);//降价
        pas.put("give_money", Strfour_et5);//给客户优惠 选填
        pas.put("month_rebate", Strfive_et1);// 月返利
        pas.put("change_rebate", Strfive_et2);//换返利
        pas.put("other_rebate", Strfive_et3);//其他返利
        pas.put("parts_income", Strsix_et1);//精品收入
        pas.put("parts_cost", Strsix_et2);//精品总成本
        pas.put("parts_mx", Strsix_et3);// 备注 其他
        pas.put("bank_id", bank_id);//银行ID
        pas.put("loan_money", Strseven_et1);//贷款金额
        pas.put("loan_server_money", Strseven_et2);//返还服务费 选填
        pas.put("loan_mortgaga_money", Strseven_et3);//抵押广告费 选填
        pas.put("car_number_income", Streight_et1);//上牌收入
        pas.put("car_number_cost", Streight_et2);//上牌费用
        pas.put("glass_income", Strnine_et1);//贴膜收入
        pas.put("vip_income", Strnine_et2);//VIP收入
        pas.put("other_income", Strnine_et3);//其他收入
        pas.put("other_cost", Strnine_et4);//其他费用
        pas.put("remark", remark);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        // The service wraps its result in retvalue, whose integer status chooses
                        // the branch. msg is shown only when it is non-empty.
                        JSONObject returnJsonObject = jObj.getJSONObject("retvalue");
                        if (returnJsonObject.getInt("status") == 1) {
                            //返回成功
                            if(returnJsonObject.getString("msg")!=null&&!returnJsonObject.getString("msg").equals("")){
                                BToast.showText(act, returnJsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("data", "str");
                            setResult(20, intent);
                            finish();
                        } else if (returnJsonObject.getInt("status") == 0) {
                                if(returnJsonObject.getString("msg")!=null&&!returnJsonObject.getString("msg").equals("")){
                                    BToast.showText(act, returnJsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                        }else {
                            if(returnJsonObject.getString("msg")!=null&&!returnJsonObject.getString("msg").equals("")){
                                BToast.showText(act, returnJsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /*
     * 获取银行选择列表
     */
    private void SystemParamList() {
        // Fetches the bank list for the company. Status 1 replaces hashMapsbank with the returned
        // rows and status 0 replaces it with an empty list. Both post message 4, so the popup
        // opens even when empty, while any other status shows the message and calls ForcedExit.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("company_id", Company.company_id);// 公司id
        pas.put("sort_up_id", Default_company_info.loan_bank);// 类型
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");// 非0：快速获取简单的分类列表
        pas.put("func_value_field", AllSanpDate.func_value_field);//按照包含的func数字查询，例如：10,20
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject returnJsonObject = jObj.getJSONObject("retvalue");
                        if (returnJsonObject.getInt("status") == 1) {
                            //返回成功
                            JSONArray jsonArray = returnJsonObject.getJSONArray("data");
                            // fastjson turns each object in data into a HashMap keyed by field
                            // name, which is later read through sort_name_jc, id and sort_value.
                            hashMapsbank = JSON.parseArray(jsonArray.toString(), HashMap.class);
                            handler.sendEmptyMessage(4);

                        } else if (returnJsonObject.getInt("status") == 0) {
                            hashMapsbank = new ArrayList<HashMap>();
                            handler.sendEmptyMessage(4);
                        }else {
                            if(returnJsonObject.getString("msg")!=null&&!returnJsonObject.getString("msg").equals("")){
                                BToast.showText(act, returnJsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /*
     * 创建4s卖车信息
     */

    private void CsCarInfoSaleAdd() {
        // Sends the same fields as the edit call, minus id.
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("CsCarInfoSaleAdd");
        pas.put("sales_user_id", sales_user_id);// 销售人员（开单人）
        pas.put("sales_time", Strone_tv1);// 销售时间
        pas.put("is_kp", Strone_checkBox1);// 是否开分公司收据 0 否 1 是
        pas.put("carinfo_id", carinfo_id);//进货单车辆信息ID 选填
        pas.put("erp_spid", erp_spid);//进货单商品ID 选填
        pas.put("car_number", Strthree_et1);//车牌号
        pas.put("car_user_id", car_user_id);//车主ID
        pas.put("guidance_price", Strfour_et1);//指导价
        pas.put("sales_price", Strfour_et3);//成交价
        pas.put("discount_money", Strfour_et4);//降价
        pas.put("give_money", Strfour_et5);//给客户优惠 选填
        pas.put("month_rebate", Strfive_et1);// 月返利
        pas.put("change_rebate", Strfive_et2);//换返利
        pas.put("other_rebate", Strfive_et3);//其他返利
        pas.put("parts_income", Strsix_et1);//精品收入
        pas.put("parts_cost", Strsix_et2);//精品总成本
        pas.put("parts_mx", Strsix_et3);// 备注 其他
        pas.put("bank_id", bank_id);//银行ID
        pas.put("loan_money", Strseven_et1);//贷款金额
        pas.put("loan_server_money", Strseven_et2);//返还服务费 选填
        pas.put("loan_mortgaga_money", Strseven_et3);//抵押广告费 选填
        pas.put("car_number_income", Streight_et1);//上牌收入
        pas.put("car_number_cost", Streight_et2);//上牌费用
        pas.put("glass_income", Strnine_et1);//贴膜收入
        pas.put("vip_income", Strnine_et2);//VIP收入
        pas.put("other_income", Strnine_et3);//其他收入
        pas.put("other_cost", Strnine_et4);//其他费用
        pas.put("remark", remark);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject returnJsonObject = jObj.getJSONObject("retvalue");


                        if (returnJsonObject.getInt("status") == 1) {
                            //返回成功
                            if(returnJsonObject.getString("msg")!=null&&!returnJsonObject.getString("msg").equals("")){
                                BToast.showText(act, returnJsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // In add mode back() hands AllSanpDate.SalesBillingActivity to AllBack
                            // rather than returning a result.
                            back();
                        } else if (returnJsonObject.getInt("status") == 0) {
                            if(returnJsonObject.getString("msg")!=null&&!returnJsonObject.getString("msg").equals("")){
                                BToast.showText(act, returnJsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }else {
                            if(returnJsonObject.getString("msg")!=null&&!returnJsonObject.getString("msg").equals("")){
                                BToast.showText(act, returnJsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Builds one popup row per bank in hashMapsbank order. A row is checked where its id equals
     * ColorId, which the handler passes as the current bank_id. Every bank row needs non-null
     * sort_name_jc and id values, since toString is called on them.
     */
    private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata(String ColorId) {
        boolean ischeck ;
        LinkedList<OnlyListCheckBox> mOnlyListCheckBoxdata = new LinkedList<>();
        for (int i = 0; i < hashMapsbank.size(); i++) {
            String text = hashMapsbank.get(i).get("sort_name_jc").toString();
            String ColorId1 = hashMapsbank.get(i).get("id").toString();
            if (ColorId1.equals(ColorId)) {
                ischeck = true;
                OnlyListCheckBox onlyListCheckBox = new OnlyListCheckBox(text, ischeck, ColorId1);
                mOnlyListCheckBoxdata.add(onlyListCheckBox);
            } else {
                ischeck = false;
                OnlyListCheckBox onlyListCheckBox = new OnlyListCheckBox(text, ischeck, ColorId1);
                mOnlyListCheckBoxdata.add(onlyListCheckBox);
            }

        }
        return mOnlyListCheckBoxdata;
    }

    /*
     * 银行
     * 标签：
     */
    private void ShowPopu() {
        // A new popup is created on every open, and the click handler is attached only when there
        // are rows.
        popuwindow = new BottomListview2(act, mOnlyListCheckBoxdata,"EditCompanyInformation");
        popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        if (mOnlyListCheckBoxdata.size() > 0) {

            // 添加选择监听
            popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                @Override
                public void onPopupWindowItemClick(int position) {
                    // The position indexes both mOnlyListCheckBoxdata and hashMapsbank, which
                    // share the same order. Picking a bank takes the rate from its sort_value and
                    // recomputes the rebate from the current loan amount, which cascades to loan
                    // profit and the totals.
                    seven_tv2.setText(mOnlyListCheckBoxdata.get(position).getName());
                    bank_id = mOnlyListCheckBoxdata.get(position).getId();
                    interestRate = hashMapsbank.get(position).get("sort_value").toString();

                    AmountCalculationsevenone(Double.parseDouble(Strseven_et1));
                }
            });
            popuwindow.setOnPopupWindowRlListener(new BottomListview.OnPopupWindowRLListener() {

                @Override
                public void onPopupWindowRLClick() {
                }
            });

        }
    }
    /*
     * CompanyUserList 公司成员
     */
    //选择负责人
    private void getCompanyUserList(final String Identification) {
        // Fetches one page of active company users. Identification "2" marks the first open and
        // makes the handler create the popup. "3" marks a refresh or a load-more and updates the
        // existing popup, so "3" is only used once popuwindow1 exists.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("CompanyUserList");
        pas.put("company_id", Company.company_id);
        pas.put("is_enable", "1");
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The spinner is stopped before parsing, so it stops for failure statuses as
                    // well.
                    if (Identification.equals("3")) {
                        popuwindow1.swiperefreshlayout.setRefreshing(false);
                    }
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject returnJsonObject = jObj.getJSONObject("retvalue");
                        if (returnJsonObject.getInt("status") == 1) {
                            // Load-more is re-enabled only after a successful page. On status 0
                            // the flag stays false, so an empty page ends paging.
                            squareMore = true;
                            //返回成功
                            JSONArray jsonArray = returnJsonObject.getJSONArray("data");
                            // Replaces rather than appends; accumulation across pages happens in
                            // setSpNameList.
                            hashMaps = JSON.parseArray(jsonArray.toString(), HashMap.class);
                            if (Identification.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            if (Identification.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else if (returnJsonObject.getInt("status") == 0) {

                            if (!returnJsonObject.getString("msg").equals("")) {
                                BToast.showText(act, returnJsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // An empty page still goes through the handler, so the popup is still
                            // opened or refreshed.
                            hashMaps = new ArrayList<HashMap>();
                            if (Identification.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            if (Identification.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            if(returnJsonObject.getString("msg")!=null&&!returnJsonObject.getString("msg").equals("")){
                                BToast.showText(act, returnJsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Empty text, or a lone "." or "-" with no digits yet, on which parseDouble would throw.
     */
    private static boolean noNumberYet(Editable s) {
        String t = s.toString();
        // Only these four strings are mapped to "0" by the watchers. Any other text reaches
        // parseDouble unchanged.
        return t.equals("") || t.equals(".") || t.equals("-") || t.equals("-.");
    }

    /*
     * 标签集合名字
     */
    private void setSpNameList() {
        // An empty SpNameList marks a new list after a first open or a refresh, so allUserMaps is
        // cleared to stay aligned. The latest page is then appended to both lists in the same
        // order. Pages of 20 and 5 users leave 25 entries in each, and position 22 is the third
        // user of page two.
        if (SpNameList.isEmpty()) {
            allUserMaps.clear();
        }
        allUserMaps.addAll(hashMaps);
        for (int i = 0; i < hashMaps.size(); i++) {
            // The flag marks the current salesperson by comparing the row's user_id with
            // sales_user_id using equals.
            if (sales_user_id.equals(hashMaps.get(i).get("user_id"))) {
                SpNameList.add(hashMaps.get(i).get("username") + "$" + hashMaps.get(i).get("group_name") + "$1");
            } else {
                SpNameList.add(hashMaps.get(i).get("username") + "$" + hashMaps.get(i).get("group_name") + "$0");
            }

        }

    }

    /*
     * 刷新弹窗列表数据
     */
    private void PopuwindowNotifyDataSetChangedAdapter() {
        // Posts to the UI thread before touching the adapter, then replaces the adapter's data and
        // redraws the list.
        SalesBilling.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popuwindow1.adapter.setData(SpNameList);
                popuwindow1.adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The popup shares SpNameList with the adapter. Click positions index into allUserMaps, which
     * holds every fetched page in list order.
     */
    private void ShowPopupopuwindow1() {
        popuwindow1 = new BottomListview(act, SpNameList, "salesbilling");
        popuwindow1.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // 列表有数据时才添加点击监听
        if (SpNameList.size() > 0) {
            popuwindow1.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {

                @Override
                public void onPopupWindowItemClick(int position) {
                    // The position maps into allUserMaps because setSpNameList grows it in step
                    // with SpNameList.
                    sales_user_id = allUserMaps.get(position).get("user_id").toString();
                    one_tv2.setText(allUserMaps.get(position).get("username").toString());
                }
            });

        }
        // Refresh and load-more are wired on every open, whether or not the first page had rows.
        setRefreshListener();
        setLoadMore();
    }

    /**
     * Pull-to-refresh restarts paging at page 1. Clearing SpNameList makes setSpNameList also
     * clear allUserMaps, and identifier "3" updates the existing popup.
     */
    private void setRefreshListener() {

        popuwindow1.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onRefresh() {
                SpNameList.clear();
                page = 1;
                getCompanyUserList("3");
            }
        });
    }

    /**
     * onScroll sets isLastRow when the last item is on screen. A request is sent only when
     * scrolling then stops there and squareMore allows it, and isLastRow is cleared after each
     * idle check.
     */
    void setLoadMore() {
        popuwindow1.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // 滑到最底部
                if (isLastRow && scrollState == SCROLL_STATE_IDLE) {

                    Log.e("squareMore", "判断更多");
                    // Cleared before the request so that a second idle event cannot ask for the
                    // same page. getCompanyUserList sets it again on success.
                    if (squareMore) {
                        Log.e("squareMore", "加载更多");
                        squareMore = false;
                        page = page + 1;
                        getCompanyUserList("3");
                    }

                    isLastRow = false;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("VisibleItem", firstVisibleItem + "^^^^" + visibleItemCount + "^^^^^" + totalItemCount);
                int lastVisiblePosition = view.getLastVisiblePosition();
                int firstVisiblePosition = view.getFirstVisiblePosition();

                Log.e("lastVisiblePosition", lastVisiblePosition + "");
                Log.e("firstVisiblePosition", firstVisiblePosition + "");
                // With 25 rows and 10 visible starting at 15, 15 + 10 = 25, so the bottom has been
                // reached. The totalItemCount check keeps an empty list from counting as the
                // bottom.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    // 说明当前滑动了界面底部的选项
                    isLastRow = true;
                }
            }
        });
    }
    /*
     * 返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the three pickers by request code and does not check resultCode. Each branch
        // needs a "data" extra, because it is read before the empty test.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1){
            if(data!=null&&!data.getStringExtra("data").equals("")){
                // The car picker's text holds nine $-separated parts: product id, car info id,
                // cost price, guidance price, model, year model, colour, source and frame number.
                // "g" is mapped to empty for the two ids, the source and the frame number. The
                // class [$] is needed because a bare $ is a regex anchor, and split drops trailing
                // empty strings, so the last part must not be empty or reading IdData[8] throws.
                String[] IdData = data.getStringExtra("data").toString().split("[$]");
                // 车型等基础数据
                if (IdData[0].equals("g")) {
                    erp_spid = "";
                } else {
                    erp_spid = IdData[0];
                }
                if (IdData[1].equals("g")) {
                    carinfo_id = "";
                } else {
                    carinfo_id = IdData[1];
                }
                // The new cost and guidance prices are stored before section four is expanded and
                // both of its figures are recomputed.
                Strfour_et2=IdData[2];
                ll_four_tv2.setText(IdData[2]);
                Strfour_et1=IdData[3];
                ll_four_tv1.setText(IdData[3]);
                ll_four.setVisibility(View.VISIBLE);
                checkBox4.setChecked(true);
                ischeckBox4 = true;
                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) other_ll_four.getLayoutParams();
                lp1.setMargins(20, 20, 20, 20);
                Allshow();

                AmountCalculationfour(Double.parseDouble(Strfour_et3), Double.parseDouble(Strfour_et2),Double.parseDouble(Strfour_et5));
                AmountCalculationfourtv3(Double.parseDouble(Strfour_et1), Double.parseDouble(Strfour_et3));
                three_tv1.setText(IdData[4]);
                three_tv2.setText(IdData[5]);
                three_tv3.setText(IdData[6]);
                if (IdData[7].equals("g")) {
                    three_tv4.setText("");
                } else {
                    three_tv4.setText(IdData[7]);
                }
                if (IdData[8].equals("g")) {
                    three_tv5.setText("");
                } else {
                    three_tv5.setText(IdData[8]);
                }

            }
        }

        if (requestCode==2){
            if(data!=null&&!data.getStringExtra("data").equals("")) {
                // The customer picker uses & instead: the owner id first, then the five display
                // values for tow_tv1 to tow_tv5.
                String[] IdData = data.getStringExtra("data").toString().split("[&]");
                car_user_id = IdData[0];
                tow_tv1.setText(IdData[1]);
                tow_tv2.setText(IdData[2]);
                tow_tv3.setText(IdData[3]);
                tow_tv4.setText(IdData[4]);
                tow_tv5.setText(IdData[5]);
            }
        }
        if(requestCode==3){
            if(data!=null&&!data.getStringExtra("data").equals("")) {
                // A non-empty result from the remark editor replaces the stored remark; an empty
                // result keeps the previous one.
                ten_tv1.setText(data.getStringExtra("data").toString());
                remark=data.getStringExtra("data").toString();
            }
        }

    }
}
