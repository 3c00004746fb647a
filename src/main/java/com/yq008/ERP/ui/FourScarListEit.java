/*
 * Shows and edits one vehicle entry, the first element of AllSanpDate.FourScarListitems, then
 * posts the changes. intview fills the views and copies the editable values into strtv1–strtv4 and
 * spid. The date picker and the edit pages that onClick opens with request codes 1 to 4 replace
 * those copies through onTimeSelect and onActivityResult. CsCarinfoEdit sends the copies and, on
 * status 1, closes with result code 20 and data "str". The back button and back key close with
 * data "". Money values pass through setdata, which formats them as Chinese currency without the
 * symbol and colours negatives red.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl4S;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改四截会员进厂车辆信息页面
 */
public class FourScarListEit extends AbActivity1SetConfigUrl4S implements View.OnClickListener{

	private TextView tv1,tv2,tv3,tv4;
	private LinearLayout back,bottom;
	/**
	 * Built and configured in intview; a tap on ll_1 shows it.
	 */
	TimePickerView pvTime;
	private LinearLayout ll_1,ll_2,ll_3,ll_4,ll_3_line;
	/**
	 * These are the values the save request sends. They start empty, are filled in intview, and
	 * are replaced only by the picker or by non-empty results from the edit pages. strtv1 is the
	 * date as epoch-millisecond text, strtv2 the frame number, strtv3 the source, strtv4 the
	 * price, and spid the chosen product id.
	 */
	private String strtv1 = "",strtv2="",strtv3="",strtv4="",spid = "";
	
	//下面     产品信息
	private TextView ll_3_tv1,ll_3_tv2,ll_3_tv3,ll_3_tv4,ll_3_tv0,ll_3_tv5,ll_3_tv6;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourscarlisteit);
		
		ActivityScreenAdaptation();
		
		back = (LinearLayout)findViewById(R.id.back);
		back.setOnClickListener(this);
		
		intview();
	}
	
	private void intview(){
		bottom = (LinearLayout)findViewById(R.id.bottom);
		bottom.setOnClickListener(this);
		
		ll_1 = (LinearLayout)findViewById(R.id.ll_1);
		ll_1.setOnClickListener(this);
		ll_2 = (LinearLayout)findViewById(R.id.ll_2);
		ll_2.setOnClickListener(this);
		ll_3 = (LinearLayout)findViewById(R.id.ll_3);
		ll_3.setOnClickListener(this);
		ll_4 = (LinearLayout)findViewById(R.id.ll_4);
		ll_4.setOnClickListener(this);
		ll_3_line = (LinearLayout)findViewById(R.id.ll_3_line);
		ll_3_line.setOnClickListener(this);
		
		tv1 = (TextView)findViewById(R.id.tv1);
		tv2 = (TextView)findViewById(R.id.tv2);
		tv3 = (TextView)findViewById(R.id.tv3);
		tv4 = (TextView)findViewById(R.id.tv4);
		
		ll_3_tv0 = (TextView)findViewById(R.id.ll_3_tv0);
		ll_3_tv1 = (TextView)findViewById(R.id.ll_3_tv1);
		ll_3_tv2 = (TextView)findViewById(R.id.ll_3_tv2);
		ll_3_tv3 = (TextView)findViewById(R.id.ll_3_tv3);
		ll_3_tv4 = (TextView)findViewById(R.id.ll_3_tv4);
		
		ll_3_tv5 = (TextView)findViewById(R.id.ll_3_tv5);
		ll_3_tv6 = (TextView)findViewById(R.id.ll_3_tv6);
		
		// Every read uses index 0, so the list must hold at least one item before this page opens,
		// or get throws.
		tv1.setText(AllSanpDate.FourScarListitems.get(0).jh_date);
		tv2.setText(AllSanpDate.FourScarListitems.get(0).frame_number);
		tv3.setText(AllSanpDate.FourScarListitems.get(0).jh_source);
		// An empty price shows the fill-in prompt instead of reaching setdata, because
		// Double.parseDouble throws on an empty string.
		if (AllSanpDate.FourScarListitems.get(0).jh_price.equals("")) {
			tv4.setText(getResources().getString(R.string.Please_fill_in));
		}else{
			setdata(tv4, AllSanpDate.FourScarListitems.get(0).jh_price);
		}
		ll_3_tv0.setText(AllSanpDate.FourScarListitems.get(0).car_model_name);
		ll_3_tv1.setText(AllSanpDate.FourScarListitems.get(0).sp_name);
		ll_3_tv2.setText(AllSanpDate.FourScarListitems.get(0).sfx);
		ll_3_tv3.setText(AllSanpDate.FourScarListitems.get(0).colour);
		ll_3_tv4.setText(AllSanpDate.FourScarListitems.get(0).sp_unit);

		setdata(ll_3_tv5, AllSanpDate.FourScarListitems.get(0).sp_price_jhj);
		setdata(ll_3_tv6, AllSanpDate.FourScarListitems.get(0).guidance);
		
		// These copies are what the save request sends and what the edit pages start from, so they
		// must match the original item until the user changes them. The jh_date text goes out as
		// the epoch milliseconds of local midnight of that day, as a picked date does; an empty
		// or unreadable one stays as it is.
		strtv1 = AllSanpDate.FourScarListitems.get(0).jh_date;
		try {
			strtv1 = String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(strtv1).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		strtv2 = AllSanpDate.FourScarListitems.get(0).frame_number;
		strtv3 = AllSanpDate.FourScarListitems.get(0).jh_source;
		strtv4 = AllSanpDate.FourScarListitems.get(0).jh_price;
		spid = AllSanpDate.FourScarListitems.get(0).erp_spid;
		
		
		// The picker starts at today rather than at the loaded date, does not wrap around, and can
		// be dismissed.
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
//		初始化时间
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		//时间选择后回调
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// tv1 shows the new date right away. If the text from PublicMethod.getTime does
				// not parse as yyyy-MM-dd, strtv1 keeps its previous value, so the display and the
				// sent date can differ.
				tv1.setText(PublicMethod.getTime(date));
				
				try {
					// Sdate == 一个只有  0000-00-00 这种格式的数据
		            String src_dateStr = PublicMethod.getTime(date);
		            // Parses the picked day back with the same yyyy-MM-dd pattern, so strtv1 holds
		            // the millisecond time of local midnight of that day, the form the loaded
		            // jh_date was given too.
		            Calendar calendar = Calendar.getInstance();
		            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
					Date src_date = simpleFormat.parse(src_dateStr);
					calendar.setTime(src_date);
					long timeStamp = calendar.getTimeInMillis();
					// jh_time is sent as epoch milliseconds, not as the date text shown in tv1.
					strtv1 = String.valueOf(timeStamp);
				} catch (ParseException e) {
					e.printStackTrace();
				} 
			}
		});

	}
	
	/**
	 * A value that starts with '-' and is longer than one character has the sign stripped, the
	 * rest formatted and '-' put back in front, shown in red. Any other value is formatted whole
	 * and shown in black. For example, "-1234.5" becomes "-1,234.50" in red. The sign is removed
	 * first so that the first character getMoneyType cuts off is the symbol and not a minus.
	 */
	private void setdata(TextView v,String qian){
		if (NegativeNumber(qian)) {
			String str = qian.substring(1, qian.length());
			v.setText("-"+getMoneyType(str));
			v.setTextColor(getResources().getColor(R.color.red_text));
		}else{
			v.setText(getMoneyType(qian));
			v.setTextColor(getResources().getColor(R.color.tvBlack));
		}
	}
	
	/**
	 * Returns true only when the text has at least two characters and the first is '-'. Both ""
	 * and "-" on its own give false.
	 */
	private boolean NegativeNumber(String num){
		boolean isnum = false;
		if (num.length()>1) {
			String str = num.substring(0, 1);
			if (str.equals("-")) {
				isnum = true;
			}else{
				isnum = false;
			}
		}else{
			isnum = false;
		}
		return isnum;
	}
	
	
	/**
	 * Formats with Locale.CHINA currency rules, giving grouping and two decimals, then drops the
	 * first character, the currency symbol. For example, "1000" becomes "1,000.00". Text that is
	 * not a number makes parseDouble throw.
	 */
	public static String getMoneyType(String value) {
		Double s = Double.parseDouble(value);
        // 将数字转换为货币
        NumberFormat fmt = NumberFormat.getCurrencyInstance(Locale.CHINA);
        String val = fmt.format(s);
        return val.substring(1, val.length());
    }
	
	/**
	 * Ends the page with result code 20. CsCarinfoEdit passes "str" after a successful save, while
	 * the back button and the back key pass "".
	 */
	private void back(String state){
		Intent i = new Intent();
		i.putExtra("data",state);
		this.setResult(20, i);
		this.finish();
	}

	@Override
	public void onClick(View v) {
		// Each action runs only when ButtonUtils.isFastDoubleClick reports no fast repeat for that
		// view id.
		switch (v.getId()) {
		case R.id.bottom:
			//保存
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				CsCarinfoEdit();
			}
			break;
		case R.id.back:
			//返回
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				back("");
			}
			break;
		case R.id.ll_1:
			//进厂时间
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				pvTime.show();
			}
			break;
		case R.id.ll_2:
			//车架 原来页面
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				//跳转页面修改 车架
				Intent i = new Intent(act,ModifyInformationUsage.class);
				// The edit page gets the current value with an empty hint, or empty text with the
				// fill-in hint. Request codes 1, 2 and 3 match the branches in onActivityResult.
				if (strtv2.equals("")) {
					i.putExtra("text","");
					i.putExtra("hint",getResources().getString(R.string.Please_fill_in));
				}else{
					i.putExtra("text",strtv2);
					i.putExtra("hint","");
				}
				i.putExtra("InputType","TEXT");
				startActivityForResult(i, 1);
			}
			break;
		case R.id.ll_3:
			//来源 原来页面
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				//跳转页面修改 来源
				Intent i = new Intent(act,ModifyInformationUsage.class);
				if (strtv3.equals("")) {
					i.putExtra("text","");
					i.putExtra("hint",getResources().getString(R.string.Please_fill_in));
				}else{
					i.putExtra("text",strtv3);
					i.putExtra("hint","");
				}
				i.putExtra("InputType","TEXT");
				startActivityForResult(i, 2);
			}
			break;
		case R.id.ll_4:
			//费用
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				//跳转页面修改 费用
				Intent i = new Intent(act,ModifyInformationUsage.class);
				if (strtv4.equals("")) {
					i.putExtra("text","");
					i.putExtra("hint",getResources().getString(R.string.Please_fill_in));
				}else{
					i.putExtra("text",strtv4);
					i.putExtra("hint","");
				}
				// "num" is used for the price, whereas the frame and source pages use "TEXT".
				i.putExtra("InputType","num");
				startActivityForResult(i, 3);
			}
			break;
		case R.id.ll_3_line:
			//转车信息
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				// The two static AllSanpDate fields are set before the product page opens. Its
				// result comes back under request code 4 as a single &-separated record.
				AllSanpDate.SpClassification_newActivity = "FourScarint";
				AllSanpDate.SpClassification_newActivityAction = "FourScarint";
				Intent i = new Intent(act,SpClassification_new.class);
				startActivityForResult(i, 4);
			}
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * 
	 * 修改四级会员进厂信息
	 */
	private void CsCarinfoEdit(){
		new ConfigUrl(AppAphUrl.URLApi4S);
		Map<String, String> pas = initParams("CsCarinfoEdit");
		pas.put("id",AllSanpDate.FourScarListitems.get(0).id);
		// This is the epoch-millisecond text, or the raw loaded date if that did not parse.
		pas.put("jh_time",strtv1);
		pas.put("erp_spid",spid);
		pas.put("frame_number",strtv2);
		pas.put("jh_source",strtv3);
		pas.put("jh_price",strtv4);
		sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// When Retstatus is true, handling goes to Retstatustrue. Otherwise
					// retvalue.status decides. With 1 the message is toasted and the page closes
					// with "str"; with 0 it is toasted and the page stays open for another try;
					// with any other value it is toasted and ForcedExit runs. A missing key throws
					// JSONException, which is only printed.
					if(Retstatus(jObj)){
						Retstatustrue(jObj);
					}else{
						JSONObject rv = jObj.getJSONObject("retvalue");
						if (rv.getInt("status") == 1) {
							if (rv.getString("msg")!=null&&!rv.getString("msg").equals("")) {
								BToast.showText(act, rv.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							back("str");
						}else if(rv.getInt("status") == 0){
							if (rv.getString("msg")!=null&&!rv.getString("msg").equals("")) {
								BToast.showText(act, rv.getString("msg"), AllSanpDate.BToastTime, "no");
							}
						}else{
							if (rv.getString("msg")!=null&&!rv.getString("msg").equals("")) {
								BToast.showText(act, rv.getString("msg"), AllSanpDate.BToastTime, "no");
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
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		
		// For each edit result, an empty "data" string means nothing was entered. The view then
		// falls back to the stored copy or the prompt, and the copy stays unchanged. A non-empty
		// value replaces both the view and the copy. A null intent is ignored.
		if (requestCode == 1) {
			//车架
			if (data != null) {
				if (data.getStringExtra("data").equals("")) {
					if (strtv2.equals("")) {
						tv2.setText(getResources().getString(R.string.Please_fill_in));
					}else{
						tv2.setText(strtv2);
					}
				}else{
					tv2.setText(data.getStringExtra("data"));
					strtv2 = data.getStringExtra("data");
				}
			}
		}
		
		if (requestCode == 2) {
			//来源
			if (data != null) {
				if (data.getStringExtra("data").equals("")) {
					if (strtv3.equals("")) {
						tv3.setText(getResources().getString(R.string.Please_fill_in));
					}else{
						tv3.setText(strtv3);
					}
				}else{
					tv3.setText(data.getStringExtra("data"));
					strtv3 = data.getStringExtra("data");
				}
			}
		}
		
		if (requestCode == 3) {
			//费用
			if (data != null) {
				if (data.getStringExtra("data").equals("")) {
					//空
					if (strtv4.equals("")) {
						tv4.setText(getResources().getString(R.string.Please_fill_in));
					}else{
						tv4.setText(strtv4);
					}
				}else{
					// The price is shown as entered here, not through setdata.
					tv4.setText(data.getStringExtra("data"));
					strtv4 = data.getStringExtra("data");
				}
			}
		}
		
		if (requestCode == 4) {
			//车型
			if (data != null) {
				if (!data.getStringExtra("data").equals("")) {
					String str = data.getStringExtra("data").toString();
					// The record needs at least eight fields. Index 0 is spid, 1 the name, 2 sfx,
					// 3 colour, 4 unit, 5 price, 6 guidance and 7 the model name. For example,
					// "12&A&B&red&pc&1000&-50&M" sets spid to 12, tv5 to "1,000.00" and tv6 to
					// "-50.00" in red. Fewer fields throw ArrayIndexOutOfBoundsException.
					String stra[] = str.split("[&]");
					//显示
					ll_3_line.setVisibility(View.VISIBLE);
					spid = stra[0];
					ll_3_tv1.setText(stra[1]);
					ll_3_tv2.setText(stra[2]);
					ll_3_tv3.setText(stra[3]);
					ll_3_tv4.setText(stra[4]);

					ll_3_tv0.setText(stra[7]);

					setdata(ll_3_tv5, stra[5]);
					setdata(ll_3_tv6, stra[6]);
				}
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the page through back("") and is reported as handled. Other keys
		// return false without calling super.
		boolean isfinish = false;
		//监听到返回键
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			back("");
			isfinish = true;
		}
		return isfinish;
	}
	
	
	
}
