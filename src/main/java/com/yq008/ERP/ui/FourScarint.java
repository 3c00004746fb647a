/*
 * Collects one incoming car: the entry date, frame number, source, price and a car model picked
 * from a list. Each text field is edited in ModifyInformationUsage and the model in
 * FourScaraddList, both started with startActivityForResult; onActivityResult matches the request
 * code and writes the returned text into both a display TextView and a backing string field. Those
 * fields plus spid are the form's shared state: CsCarinfoAdd reads them to build the request, and
 * clear() resets them. clear() runs once in onCreate and again after every save the server
 * accepts, so the form is ready for the next car.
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

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆进厂录入 (20a1): the new-car twin of FourScarListEit. Entry date, frame number, source, cost
 * and the car model (picked in FourScaraddList) are saved with CsCarinfoAdd; the form is then
 * cleared for the next car.
 */
public class FourScarint extends AbActivity1SetConfigUrl4S implements View.OnClickListener {
    private TextView tv1, tv2, tv3, tv4;
    private TextView ll_3_tv0, ll_3_tv1, ll_3_tv2, ll_3_tv3, ll_3_tv4, ll_3_tv5, ll_3_tv6;
    private LinearLayout ll_3_line;
    private TimePickerView pvTime;
    /**
     * strtv1 holds the chosen day as a millisecond string, strtv2 the frame number, strtv3 the
     * source, strtv4 the price, and spid the picked model's id; an empty string means the field
     * has not been filled.
     */
    private String strtv1 = "", strtv2 = "", strtv3 = "", strtv4 = "", spid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fourscarint);
        ActivityScreenAdaptation();
        // Every id here is cast to LinearLayout and shares this activity as its click listener;
        // onClick tells them apart by id, and R.id.back falls through to its final else branch.
        int[] clicks = {R.id.back, R.id.bottom, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5};
        for (int id : clicks) {
            ((LinearLayout) findViewById(id)).setOnClickListener(this);
        }
        ll_3_line = (LinearLayout) findViewById(R.id.ll_3_line);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        ll_3_tv0 = (TextView) findViewById(R.id.ll_3_tv0);
        ll_3_tv1 = (TextView) findViewById(R.id.ll_3_tv1);
        ll_3_tv2 = (TextView) findViewById(R.id.ll_3_tv2);
        ll_3_tv3 = (TextView) findViewById(R.id.ll_3_tv3);
        ll_3_tv4 = (TextView) findViewById(R.id.ll_3_tv4);
        ll_3_tv5 = (TextView) findViewById(R.id.ll_3_tv5);
        ll_3_tv6 = (TextView) findViewById(R.id.ll_3_tv6);
        // The picker chooses a whole day only, starts on today and does not wrap around; its only
        // output goes through setDate.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                setDate(date);
            }
        });
        // clear() also sets the date to today, so strtv1 is never empty and a car can be saved
        // without opening the picker.
        clear();
    }

    /** jh_time goes out as the epoch milliseconds of local midnight of the chosen day. */
    private void setDate(Date date) {
        // The label shows the day formatted by PublicMethod.getTime, while the value sent to the
        // server is normalised separately below.
        tv1.setText(PublicMethod.getTime(date));
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Clearing the time parts makes every pick on the same day give one value; a pick at
        // 14:35:20.500 becomes 00:00:00.000 of that day in the device's time zone.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        strtv1 = String.valueOf(c.getTimeInMillis());
    }

    /**
     * Shared by start-up and a successful save; the model detail texts are left as they were, but
     * hiding ll_3_line and blanking spid forces a new model pick before the next save.
     */
    private void clear() {
        setDate(new Date());
        // Chained assignment: all four values become the empty string.
        strtv2 = strtv3 = strtv4 = spid = "";
        String fill = getResources().getString(R.string.Please_fill_in);
        tv2.setText(fill);
        tv3.setText(fill);
        tv4.setText(fill);
        ll_3_line.setVisibility(View.GONE);
    }

    private void edit(String text, String inputType, int requestCode) {
        Intent i = new Intent(act, ModifyInformationUsage.class);
        i.putExtra("text", text);
        // A hint is sent only when the field is still empty; otherwise the editor opens with the
        // current text and an empty hint.
        i.putExtra("hint", text.equals("") ? getResources().getString(R.string.Please_fill_in) : "");
        i.putExtra("InputType", inputType);
        // The request code tells onActivityResult which field to fill: 1 frame number, 2 source, 3
        // price.
        startActivityForResult(i, requestCode);
    }

    private void CsCarinfoAdd() {
        // Only the model and the frame number are required; source and price may be sent as empty
        // strings.
        if (spid.equals("") || strtv2.equals("")) {
            BToast.showText(act, "请选择车型并填写车架号", AllSanpDate.BToastTime, "no");
            return;
        }
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("CsCarinfoAdd");
        pas.put("jh_time", strtv1);
        pas.put("erp_spid", spid);
        pas.put("frame_number", strtv2);
        pas.put("jh_source", strtv3);
        pas.put("jh_price", strtv4);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Retstatus true hands the whole reply to Retstatustrue; otherwise
                    // retvalue.status decides: 1 shows the message and clears the form, 0 shows it
                    // as a failure, and any other value shows a non-empty message and then calls
                    // ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject rv = jObj.getJSONObject("retvalue");
                        if (rv.getInt("status") == 1) {
                            BToast.showText(act, rv.getString("msg"), AllSanpDate.BToastTime, "yes");
                            clear();
                        } else if (rv.getInt("status") == 0) {
                            BToast.showText(act, rv.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (!rv.getString("msg").equals("")) {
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
        // A missing intent or a null or empty "data" extra means the editor returned nothing, so
        // the field keeps its old value.
        if (data == null || data.getStringExtra("data") == null || data.getStringExtra("data").equals("")) {
            return;
        }
        String str = data.getStringExtra("data");
        if (requestCode == 1) {
            strtv2 = str;
            tv2.setText(str);
        } else if (requestCode == 2) {
            strtv3 = str;
            tv3.setText(str);
        } else if (requestCode == 3) {
            strtv4 = str;
            tv4.setText(str);
        } else if (requestCode == 4) {
            // spid & name & sfx & colour & unit & purchase price & guidance price [& model name]
            String[] fields = str.split("[&]", -1);
            spid = fields[0];
            ll_3_tv0.setText(fields.length > 7 ? fields[7] : "");
            ll_3_tv1.setText(fields[1]);
            ll_3_tv2.setText(fields[2]);
            ll_3_tv3.setText(fields[3]);
            ll_3_tv4.setText(fields[4]);
            ll_3_tv5.setText(fields[5]);
            ll_3_tv6.setText(fields[6]);
            // The model block becomes visible only once a model has been picked, matching the
            // non-empty spid that CsCarinfoAdd requires.
            ll_3_line.setVisibility(View.VISIBLE);
        }
    }

    private void back() {
        // AllBack is given this screen's key from AllSanpDate rather than calling finish()
        // directly.
        AllBack(AllSanpDate.FourScarintActivity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        // Every other key is reported as unhandled without calling super.onKeyDown.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Taps on the same view that come too fast are dropped, so one press cannot send
        // CsCarinfoAdd twice.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.bottom) {
            CsCarinfoAdd();
        } else if (id == R.id.ll_1) {
            pvTime.show();
        } else if (id == R.id.ll_2) {
            edit(strtv2, "TEXT", 1);
        } else if (id == R.id.ll_3) {
            edit(strtv3, "TEXT", 2);
        } else if (id == R.id.ll_4) {
            edit(strtv4, "num", 3);
        } else if (id == R.id.ll_5) {
            // The caller's name is stored before FourScaraddList starts; its result comes back
            // under request code 4.
            AllSanpDate.FourScaraddListActivity = "FourScarint";
            startActivityForResult(new Intent(act, FourScaraddList.class), 4);
        } else {
            back();
        }
    }
}
