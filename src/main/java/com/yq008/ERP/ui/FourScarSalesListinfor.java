/*
 * Shows one four-S car sales record, taken from the first entry of AllSanpDate.FourScarSalesList,
 * in fixed labels grouped by section: basic, customer, vehicle, prices, rebates, parts, loan,
 * plate, other, profit and remark. Money fields go through setdata, which takes off a leading
 * minus, formats the rest with NumberFormat and colours negative amounts red. The next button
 * opens SalesBilling only when is_kp is "0". When a non-empty "data" string comes back from it,
 * that string is passed to this screen's caller with result code 20 and the screen closes. The
 * back button and the back key both just finish.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl4S;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class FourScarSalesListinfor extends AbActivity1SetConfigUrl4S implements View.OnClickListener {

	private LinearLayout back,next;
	private TextView onetv1,onetv2,onetv3,towtv1,towtv2,towtv3,towtv4,towtv5,threetv1,threetv2,
	threetv3,threetv4,threetv5,threetv6,fourtv1,fourtv2,fourtv3,fourtv4,fourtv5,fivetv1,
	fivetv2,fivetv3,sixtv1,sixtv2,sixtv3,seventv1,seventv2,seventv3,seventv4,seventv5
	,eighttv1,eighttv2,ninetv1,ninetv2,ninetv3,ninetv4,tentv1,tv1,tv2,tv3,tv4,tv5,tv6,
	tvOne, tvTow, tvThree, tvFour;
	private boolean show = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fourscarsaleslistinfor);
		ActivityScreenAdaptation();
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);

		// Must run after setContentView, because every findViewById here looks in the inflated
		// layout.
		intview();
	}

	private void intview() {
		
		next = (LinearLayout) findViewById(R.id.next);
		next.setOnClickListener(this);
		
		//基本信息
		onetv1 = (TextView) findViewById(R.id.onetv1);
		// Every read uses get(0), so the shared list must hold at least one record before this
		// screen starts. Otherwise get throws IndexOutOfBoundsException.
		onetv1.setText(AllSanpDate.FourScarSalesList.get(0).sales_time);
		
		onetv2 = (TextView) findViewById(R.id.onetv2);
		onetv2.setText(AllSanpDate.FourScarSalesList.get(0).sales_user_name);
		
		onetv3 = (TextView) findViewById(R.id.onetv3);
		// An is_kp of "0" shows 否 and any other value shows 是. The same test decides in onClick
		// whether editing is allowed. A null is_kp throws NullPointerException.
		if(AllSanpDate.FourScarSalesList.get(0).is_kp.equals("0")){
			onetv3.setText("否");
		}else{
			onetv3.setText("是");
		}
		
		//客户信息
		towtv1 = (TextView) findViewById(R.id.towtv1);
		towtv1.setText(AllSanpDate.FourScarSalesList.get(0).car_user_name);
		
		towtv2 = (TextView) findViewById(R.id.towtv2);
		// No record field feeds this label, so it is always blank.
		towtv2.setText("");
		
		towtv3 = (TextView) findViewById(R.id.towtv3);
		towtv3.setText(AllSanpDate.FourScarSalesList.get(0).phone);
		
		towtv4 = (TextView) findViewById(R.id.towtv4);
		towtv4.setText(AllSanpDate.FourScarSalesList.get(0).address);
		
		towtv5 = (TextView) findViewById(R.id.towtv5);
		towtv5.setText(AllSanpDate.FourScarSalesList.get(0).card_id);
		
		//车辆信息
		threetv1 = (TextView) findViewById(R.id.threetv1);
		threetv1.setText(AllSanpDate.FourScarSalesList.get(0).car_model_name);
		
		threetv2 = (TextView) findViewById(R.id.threetv2);
		threetv2.setText(AllSanpDate.FourScarSalesList.get(0).sfx);
		
		threetv3 = (TextView) findViewById(R.id.threetv3);
		threetv3.setText(AllSanpDate.FourScarSalesList.get(0).colour);
		
		threetv4 = (TextView) findViewById(R.id.threetv4);
		threetv4.setText(AllSanpDate.FourScarSalesList.get(0).jh_source);
		
		threetv5 = (TextView) findViewById(R.id.threetv5);
		threetv5.setText(AllSanpDate.FourScarSalesList.get(0).frame_number);
		
		threetv6 = (TextView) findViewById(R.id.threetv6);
		threetv6.setText(AllSanpDate.FourScarSalesList.get(0).car_number);
	
		//价格总额
		fourtv1 = (TextView) findViewById(R.id.fourtv1);
		// Each money field must be a numeric string. A null one fails in NegativeNumber, and an
		// empty or non-numeric one makes Double.parseDouble throw NumberFormatException.
		setdata(fourtv1, AllSanpDate.FourScarSalesList.get(0).guidance_price);
		
		fourtv2 = (TextView) findViewById(R.id.fourtv2);
		setdata(fourtv2, AllSanpDate.FourScarSalesList.get(0).cost_price);
		
		fourtv3 = (TextView) findViewById(R.id.fourtv3);
		setdata(fourtv3, AllSanpDate.FourScarSalesList.get(0).sales_price);
		
		fourtv4 = (TextView) findViewById(R.id.fourtv4);
		setdata(fourtv4, AllSanpDate.FourScarSalesList.get(0).discount_money);
		
		fourtv5 = (TextView) findViewById(R.id.fourtv5);
		setdata(fourtv5, AllSanpDate.FourScarSalesList.get(0).give_money);
		
		
		//厂家返利
		fivetv1 = (TextView) findViewById(R.id.fivetv1);
		setdata(fivetv1, AllSanpDate.FourScarSalesList.get(0).month_rebate);
		
		fivetv2 = (TextView) findViewById(R.id.fivetv2);
		setdata(fivetv2, AllSanpDate.FourScarSalesList.get(0).change_rebate);
		
		fivetv3 = (TextView) findViewById(R.id.fivetv3);
		setdata(fivetv3, AllSanpDate.FourScarSalesList.get(0).other_rebate);
		
		//配件
		sixtv1 = (TextView) findViewById(R.id.sixtv1);
		setdata(sixtv1, AllSanpDate.FourScarSalesList.get(0).parts_income);
		
		sixtv2 = (TextView) findViewById(R.id.sixtv2);
		setdata(sixtv2, AllSanpDate.FourScarSalesList.get(0).parts_cost);
		
		sixtv3 = (TextView) findViewById(R.id.sixtv3);
		sixtv3.setText(AllSanpDate.FourScarSalesList.get(0).parts_mx);
		
		//贷款
		seventv1 = (TextView) findViewById(R.id.seventv1);
		seventv1.setText(AllSanpDate.FourScarSalesList.get(0).bank_name);
		
		seventv2 = (TextView) findViewById(R.id.seventv2);
		setdata(seventv2, AllSanpDate.FourScarSalesList.get(0).loan_money);
		
		seventv3 = (TextView) findViewById(R.id.seventv3);
		setdata(seventv3, AllSanpDate.FourScarSalesList.get(0).loan_rebate);
		
		seventv4 = (TextView) findViewById(R.id.seventv4);
		setdata(seventv4, AllSanpDate.FourScarSalesList.get(0).loan_server_money);
		
		seventv5 = (TextView) findViewById(R.id.seventv5);
		setdata(seventv5, AllSanpDate.FourScarSalesList.get(0).loan_mortgaga_money);
		
		//上牌
		eighttv1 = (TextView) findViewById(R.id.eighttv1);
		setdata(eighttv1, AllSanpDate.FourScarSalesList.get(0).car_number_income);
		
		eighttv2 = (TextView) findViewById(R.id.eighttv2);
		setdata(eighttv2, AllSanpDate.FourScarSalesList.get(0).car_number_cost);
		
		//其他
		ninetv1 = (TextView) findViewById(R.id.ninetv1);
		setdata(ninetv1, AllSanpDate.FourScarSalesList.get(0).glass_income);
		
		ninetv2 = (TextView) findViewById(R.id.ninetv2);
		setdata(ninetv2, AllSanpDate.FourScarSalesList.get(0).vip_income);
		
		ninetv3 = (TextView) findViewById(R.id.ninetv3);
		setdata(ninetv3, AllSanpDate.FourScarSalesList.get(0).other_income);
		
		ninetv4 = (TextView) findViewById(R.id.ninetv4);
		setdata(ninetv4, AllSanpDate.FourScarSalesList.get(0).other_cost);
		
		//利润
		tvOne = (TextView) findViewById(R.id.tvOne);
		setdata(tvOne, AllSanpDate.FourScarSalesList.get(0).profit_1);
		
		tvTow = (TextView) findViewById(R.id.tvTow);
		setdata(tvTow, AllSanpDate.FourScarSalesList.get(0).profit_2);
		
		tvThree = (TextView) findViewById(R.id.tvThree);
		setdata(tvThree, AllSanpDate.FourScarSalesList.get(0).profit_3);
		
		tvFour = (TextView) findViewById(R.id.tvFour);
		setdata(tvFour, AllSanpDate.FourScarSalesList.get(0).all_profit);
		
		// tv1 and tv2 repeat profit_1 and profit_2, which tvOne and tvTow already show, as part of
		// a second profit breakdown next to the parts, loan, plate and other profits.
		tv1 = (TextView) findViewById(R.id.tv1);
		setdata(tv1, AllSanpDate.FourScarSalesList.get(0).profit_1);
		
		tv2 = (TextView) findViewById(R.id.tv2);
		setdata(tv2, AllSanpDate.FourScarSalesList.get(0).profit_2);
		
		tv3 = (TextView) findViewById(R.id.tv3);
		setdata(tv3, AllSanpDate.FourScarSalesList.get(0).parts_profit);
		
		tv4 = (TextView) findViewById(R.id.tv4);
		setdata(tv4, AllSanpDate.FourScarSalesList.get(0).loan_profit);
		
		tv5 = (TextView) findViewById(R.id.tv5);
		setdata(tv5, AllSanpDate.FourScarSalesList.get(0).car_number_profit);
		
		tv6 = (TextView) findViewById(R.id.tv6);
		setdata(tv6, AllSanpDate.FourScarSalesList.get(0).other_other_profit);
		
		//备注
		tentv1 = (TextView) findViewById(R.id.tentv1);
		tentv1.setText(AllSanpDate.FourScarSalesList.get(0).remark);
	}

	/**
	 * For example, "-1234.5" is seen as negative, its unsigned part "1234.5" formats to
	 * "1,234.50", and the label shows "-1,234.50" in red. "88" shows "88.00" in black.
	 */
	private void setdata(TextView tv, String money) {
		if (NegativeNumber(money)) {
			String unsigned = money.substring(1, money.length());
			tv.setText("-"+getMoneyType(unsigned));
			tv.setTextColor(getResources().getColor(R.color.red_text));
		} else {
			tv.setText(getMoneyType(money));
			tv.setTextColor(getResources().getColor(R.color.tvBlack));
		}
	}

	/**
	 * When show is true the label gets a dash and black text. Otherwise it gets str and keeps
	 * whatever colour it already had.
	 */
	private void setStr(boolean show, TextView tv,String str) {
		if (show) {
			tv.setText("—");
			tv.setTextColor(getResources().getColor(R.color.tvBlack));
		} else {
			tv.setText(str);
		}
	}

	// 判断是不是负数
	private boolean NegativeNumber(String value) {
		boolean negative;
		// Only the first character is checked, and only when the string is longer than one
		// character. So "" and a lone "-" both count as non-negative and reach getMoneyType
		// unchanged.
		if (value.length() > 1) {
			if (value.substring(0, 1).equals("-")) {
				negative = true;
			} else {
				negative = false;
			}
		} else {
			negative = false;
		}

		return negative;
	}

	/**
	 * Uses Locale.CHINA currency format, which gives grouping and two decimals with the currency
	 * symbol in front. setdata passes only unsigned amounts, so the character cut off is that
	 * symbol. For example, "1234.5" formats as ¥1,234.50 and comes back as "1,234.50".
	 */
	public static String getMoneyType(String money) {
		Double amount = Double.parseDouble(money);
		NumberFormat form = NumberFormat.getCurrencyInstance(Locale.CHINA);
		String myMoney = form.format(amount);
		return myMoney.substring(1, myMoney.length());
	}

	private void back() {
		finish();

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// isFastDoubleClick is keyed by the view id, so a quick repeat tap on the same button
			// is ignored.
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				back();
			}
			break;
		case R.id.next:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				// Editing is allowed only for records not yet invoiced. An invoiced record gets a
				// toast saying it cannot be edited.
				if (AllSanpDate.FourScarSalesList.get(0).is_kp.equals("0")) {
					// Stores this screen's name in shared static state before SalesBilling starts,
					// so it can tell which screen opened it.
					AllSanpDate.SalesBillingActivity = "FourScarSalesListinfor";
					Intent intent = new Intent(act, SalesBilling.class);
					// Request code 1 must match the case handled in onActivityResult.
					startActivityForResult(intent, 1);
				} else {
					BToast.showText(act, "该订单已开票，不能编辑",
							AllSanpDate.BToastTime, "no");
				}
			}
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null) {
				// The returned intent must carry a "data" extra, because getStringExtra gives null
				// when it is absent and equals would then throw. An empty string leaves this
				// screen open. A non-empty one is passed on with result code 20.
				if(!data.getStringExtra("data").equals("")){
					Intent i = new Intent();
					i.putExtra("data", data.getStringExtra("data"));
		    		setResult(20, i);
		    		finish();
				}
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = true;
		switch (keyCode) {
		// Only the back key is consumed and returns true. Every other key returns false without
		// calling the superclass handler.
		case KeyEvent.KEYCODE_BACK:
			back();
			break;
		default:
			flag = false;
			break;
		}

		return flag;
	}

}
