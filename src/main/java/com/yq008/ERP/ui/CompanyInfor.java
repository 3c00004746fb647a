/*
 * Shows one company's profile screen. On creation it posts a "ShopCompanyList" request keyed by a
 * scan code. It copies the first returned record into instance fields: rating names, scores and
 * percentages, logo, area, join date, relation type, customer-service users and a navigation
 * target. It then posts message 1 so the handler binds those fields into the layout. Row taps pass
 * data to other activities through static fields on AllSanpDate, and an "ok" or "cancel" result
 * from the relation popup sends a join or cancel request that updates the relation image and
 * shop_relation_type.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.tab.MallActivityTab1Popu1;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司信息
 */
public class CompanyInfor extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * Each bar shows one rating percentage on a fixed 0–100 scale set in intview.
     */
    private ProgressBar progress_bar1, progress_bar2, progress_bar3;
    private LinearLayout ll_one, ll_tow, ll_three, ll_look_img;
    private TextView tvcompanyname, tv_rb1, tv_rb2, tv_rb3, tv_name1, tv_name2, tv_name3;
    private TextView tv1, tv2, tv3, tv4;// 公司名 好评率 公司地址 入驻日期
    private LinearLayout back;//返回
    /**
     * Replaced on every SetNetwork call, so it only holds the options of the latest image load.
     */
    RequestOptions options;

    private String company_logo = "";//公司logo
    private String company_name = "";//公司名
    /**
     * Relation label copied from the response; it is stored but not displayed on this screen.
     */
    private String shop_relation_type_text = "";//关系
    /**
     * Relation code read as text. "0" and "1" pick specific images in intview, and join and cancel
     * requests rewrite it to "1" and "0".
     */
    private String shop_relation_type = "";
    private String scan_code = "";
    private String company_code = "";//公司编号
    private String company_area = "";//公司地址
    private String create_date = "";//入驻日期
    private String evaluation_score_per = "";//店铺好评率
    /**
     * One map per customer-service user, replaced wholesale by the response; ll_one turns each map
     * into a list row.
     */
    List<HashMap> user_service = new ArrayList();
    private String evaluation_1field_name = "";
    private String evaluation_1score = "";
    /**
     * Whole-number percentage parsed from the response's "per" text and used directly as progress
     * out of 100.
     */
    private int evaluation_1per = 0;
    private String evaluation_2field_name = "";
    private String evaluation_2score = "";
    private int evaluation_2per = 0;
    private String evaluation_3field_name = "";
    private String evaluation_3score = "";
    private int evaluation_3per = 0;

    /**
     * Copied from "go_company_info" and used only when ll_three is tapped; func_value_field keeps
     * that JSON array as its text form.
     */
    private String func_no = "";
    private String func_method = "";
    private String func_method_url = "";
    private String func_value_field = "";
    private CircleImageView img;
    private ImageView img2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout and the back button are wired here; every other view is looked up after
        // the response arrives, so their click handlers exist only once data is loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companyinfor);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // 设置ui适配
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Starts the load last, after the layout exists for the handler's later binding.
        ShopCompanyList();
    }

    /**
     * Loads the company record and, on success, fills every data field before scheduling the UI
     * binding.
     */
    private void ShopCompanyList() {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("ShopCompanyList");
        // The scan code is the literal prefix "scan_shop:" followed by the shared company code,
        // e.g. a code ABC becomes "scan_shop:ABC".
        pas.put("scan_code", "scan_shop:" + AllSanpDate.CompanyCoder_interchangeable);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int whats, JSONObject jObj) {
                try {
                    // When Retstatus reports true the whole response goes to Retstatustrue;
                    // otherwise retvalue.status picks the branch: 1 binds data, 0 shows a message
                    // and closes, anything else shows a message and calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // The same array is read two ways: fastjson maps for the flat string
                            // fields and org.json for the nested evaluation and navigation
                            // objects. Only element 0 is used, and an empty array makes
                            // getJSONObject(0) throw JSONException, which the catch below prints,
                            // leaving the screen unbound.
                            List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            evaluation_1field_name = data.getJSONObject(0).getJSONObject("evaluation_1").get("field_name").toString();
                            // isNull is true for both a missing key and a JSON null, so an absent
                            // score keeps the field's earlier value, initially "", and the
                            // TextView stays blank.
                            if (!data.getJSONObject(0).getJSONObject("evaluation_1").isNull("score")) {
                                evaluation_1score = data.getJSONObject(0).getJSONObject("evaluation_1").get("score").toString();
                            }
                            // per must be integer text: "85" gives 85, i.e. an 85% bar; parseInt
                            // accepts no decimal point.
                            evaluation_1per = Integer.parseInt(data.getJSONObject(0).getJSONObject("evaluation_1").get("per").toString());
                            evaluation_2field_name = data.getJSONObject(0).getJSONObject("evaluation_2").get("field_name").toString();
                            if (!data.getJSONObject(0).getJSONObject("evaluation_2").isNull("score")) {
                                evaluation_2score = data.getJSONObject(0).getJSONObject("evaluation_2").get("score").toString();
                            }
                            evaluation_2per = Integer.parseInt(data.getJSONObject(0).getJSONObject("evaluation_2").get("per").toString());
                            evaluation_3field_name = data.getJSONObject(0).getJSONObject("evaluation_3").get("field_name").toString();
                            if (!data.getJSONObject(0).getJSONObject("evaluation_3").isNull("score")) {
                                evaluation_3score = data.getJSONObject(0).getJSONObject("evaluation_3").get("score").toString();
                            }
                            evaluation_3per = Integer.parseInt(data.getJSONObject(0).getJSONObject("evaluation_3").get("per").toString());
                            // Each of these keys must be present, since toString is called
                            // directly on the map value.
                            company_logo = hashMaps.get(0).get("company_logo").toString();
                            scan_code = hashMaps.get(0).get("scan_code").toString();
                            company_code = hashMaps.get(0).get("company_code").toString();
                            company_area = hashMaps.get(0).get("company_area").toString();
                            create_date = hashMaps.get(0).get("create_date").toString();
                            evaluation_score_per = hashMaps.get(0).get("evaluation_score_per").toString();
                            shop_relation_type = hashMaps.get(0).get("shop_relation_type").toString();
                            shop_relation_type_text = hashMaps.get(0).get("shop_relation_type_text").toString();
                            company_name = hashMaps.get(0).get("company_name").toString();

                            // getString and getJSONArray throw JSONException if go_company_info
                            // lacks a key, which abandons the load before the handler is
                            // signalled.
                            func_no = data.getJSONObject(0).getJSONObject("go_company_info").getString("func_no");
                            func_method = data.getJSONObject(0).getJSONObject("go_company_info").getString("func_method");
                            func_method_url = data.getJSONObject(0).getJSONObject("go_company_info").getString("func_method_url");
                            func_value_field = data.getJSONObject(0).getJSONObject("go_company_info").getJSONArray("func_value_field").toString();

                            user_service = JSON.parseArray(data.getJSONObject(0).getJSONArray("user_service").toString(), HashMap.class);

                            // Binding goes through the handler so intview runs on the handler's
                            // thread, whichever thread this callback runs on, and only after every
                            // field above has been set.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Closes the screen with an empty "data" result after showing any
                            // non-empty message.
                            back("");
                        } else {
                            // 强制退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // ForcedExit receives the full response, not just retvalue.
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
     * Created while the activity instance is constructed, so it is bound to that thread's Looper;
     * message 1 is the only code it acts on.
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

    /**
     * 初始化控件
     */
    private void intview() {
        tv_rb1 = (TextView) findViewById(R.id.tv_rb1);
        tv_rb2 = (TextView) findViewById(R.id.tv_rb2);
        tv_rb3 = (TextView) findViewById(R.id.tv_rb3);
        tv_name3 = (TextView) findViewById(R.id.tv_name3);
        tv_name2 = (TextView) findViewById(R.id.tv_name2);
        tv_name1 = (TextView) findViewById(R.id.tv_name1);
        tv_name1.setText(evaluation_1field_name);
        tv_name2.setText(evaluation_2field_name);
        tv_name3.setText(evaluation_3field_name);
        tv_rb1.setText(evaluation_1score);
        tv_rb2.setText(evaluation_2score);
        tv_rb3.setText(evaluation_3score);

        tvcompanyname = (TextView) findViewById(R.id.tvcompanyname);

        img = (CircleImageView) findViewById(R.id.img);
        img2 = (ImageView) findViewById(R.id.img2);
        // The relation code picks the badge: "0" the first image, "1" the second, any other value
        // including "" the third.
        if (shop_relation_type.equals("0")) {
            img2.setImageDrawable(getResources().getDrawable(R.drawable.companyinforimg1));
        } else if (shop_relation_type.equals("1")) {
            img2.setImageDrawable(getResources().getDrawable(R.drawable.companyinforimg2));
        } else {
            img2.setImageDrawable(getResources().getDrawable(R.drawable.companyinforimg3));
        }
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        ll_three = (LinearLayout) findViewById(R.id.ll_three);
        ll_three.setOnClickListener(this);
        ll_tow = (LinearLayout) findViewById(R.id.ll_tow);
        ll_tow.setOnClickListener(this);
        ll_one = (LinearLayout) findViewById(R.id.ll_one);
        ll_one.setOnClickListener(this);
        ll_look_img = (LinearLayout) findViewById(R.id.ll_look_img);
        ll_look_img.setOnClickListener(this);
        tvcompanyname.setText(company_name);
        tv1.setText(company_name);
        // The rate text is shown after a fixed label with no added formatting.
        tv2.setText("店铺好评率   " + evaluation_score_per);
        tv3.setText(company_area);
        tv4.setText(create_date);
        // Passing 150 for both sizes takes SetNetwork's resized branch, with company_logo as the
        // drawable for both placeholder and error.
        SetNetwork(R.drawable.company_logo, 150, 150, company_logo, img);

        progress_bar1 = (ProgressBar) findViewById(R.id.progress_bar1);
        progress_bar2 = (ProgressBar) findViewById(R.id.progress_bar2);
        progress_bar3 = (ProgressBar) findViewById(R.id.progress_bar3);
//设置进度条的最大值
        progress_bar1.setMax(100);
//设置进度条进度
        progress_bar1.setProgress(evaluation_1per);
        progress_bar2.setMax(100);
        progress_bar2.setProgress(evaluation_2per);
        progress_bar3.setMax(100);
        progress_bar3.setProgress(evaluation_3per);
    }

    // Glide加载图片
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img) {
        if (overrideh > 0) {
            options = new RequestOptions()
                    .placeholder(placeholder) // 加载成功之前占位图
                    .override(overridew, overrideh)
                    .dontAnimate()
                    .fitCenter()
                    .error(getResources().getDrawable(placeholder)); //加载失败图片
            Glide.with(act)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(placeholder) // 加载成功之前占位图
                    .fitCenter()
                    .dontAnimate()
                    .error(getResources().getDrawable(placeholder)); //加载失败图片
            Glide.with(act)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }
    }

    /**
     * Finishes with result code 20 and puts str under "data"; every caller in this class passes
     * "".
     */
    private void back(String str) {
        Intent i = new Intent();
        i.putExtra("data", str);
        setResult(20, i);
        CompanyInfor.this.finish();
    }

    /*
    * 按键监听
    * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that leaving always goes through back(); other keys return false,
        // reporting them as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Row listeners exist only after intview, so these branches read fields that the load has
        // already filled.
        switch (view.getId()) {
            case R.id.back:
                back("");
                break;
            case R.id.ll_look_img:
                // 防止快速点击，连续点击
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // The popup reads these static fields rather than intent extras, so they must
                    // be set before startActivityForResult; its answer comes back under request
                    // code 300.
                    AllSanpDate.MallActivityTab1Popu1type = shop_relation_type;
                    AllSanpDate.MallActivityTab1Popu1company_name = company_name;
                    AllSanpDate.MallActivityTab1Popu1company_logo = company_logo;
                    Intent i = new Intent(act, MallActivityTab1Popu1.class);
                    startActivityForResult(i, 300);
                }
                break;
            case R.id.ll_one:
                // 防止快速点击，连续点击
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    AllSanpDate.BottomRecyclerPopuActivityName = "客服";
                    AllSanpDate.BottomRecyclerPopuType = "2";
                    // Cleared first so the shared list holds only this company's users; keys that
                    // are missing or null leave that SPListData2 field at its default.
                    AllSanpDate.BottomRecyclerPopulistData.clear();
                    for (int i = 0; i < user_service.size(); i++) {
                        SPListData2 bigItem = new SPListData2();
                        if (user_service.get(i).get("username") != null) {
                            bigItem.sp_name = user_service.get(i).get("username").toString();
                        }
                        if (user_service.get(i).get("user_id") != null) {
                            bigItem.user_id = user_service.get(i).get("user_id").toString();
                        }
                        if (user_service.get(i).get("phone") != null) {
                            bigItem.phone = user_service.get(i).get("phone").toString();
                        }
                        // Every row is given view type 2, to match the popup type "2" set above.
                        bigItem.viewType = 2;
                        AllSanpDate.BottomRecyclerPopulistData.add(bigItem);
                    }
                    Intent i = new Intent(act, BottomRecyclerPopu.class);
                    startActivityForResult(i, 200);
                }
                break;
            case R.id.ll_tow:
                // This row takes its values from the shared *_interchangeable fields, not from the
                // record loaded on this screen.
                AllSanpDate.CompanyInformationimgActivityName = "公司二维码名片";
                AllSanpDate.CompanyInformationimgCompanyName = AllSanpDate.CompanyName_interchangeable;
                AllSanpDate.CompanyInformationimgCompanyCode = AllSanpDate.CompanyCoder_interchangeable;
                AllSanpDate.CompanyInformationimgCompanylogourl = AllSanpDate.Companyslogeurl_interchangeable;
                AllSanpDate.CompanyInformationimgStr = "扫一扫上面的二维码，申请成为代理";
                Intent i = new Intent(act, CompanyInformationimg.class);
                startActivityForResult(i, 1000);
                break;
            case R.id.ll_three:
                // func_no travels inside a Tab1RecyclerViewData, while the other three go through
                // static fields; AllMenu can throw JSONException, which is only printed.
                try {
                    AllSanpDate.func_method_url = func_method_url;
                    AllSanpDate.func_method = func_method;
                    AllSanpDate.func_value_field = func_value_field;
                    Tab1RecyclerViewData data = new Tab1RecyclerViewData();
                    data.func_no = func_no;
                    AllMenu(data, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // 获取屏幕宽度
    private int getWindowsWidth() {
        // Reads the default display's metrics and returns its width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 300 is handled. The returned intent must carry a "data" extra: "ok" sends a
        // join request with relation type "0", "cancel" sends a cancel request, and "" or any
        // other value does nothing.
        if (requestCode == 300) {
            if (data != null && !(data.getStringExtra("data").equals(""))) {
                if (data.getStringExtra("data").equals("ok")) {// 申请
                    CompanyJoinCompany("0");
                } else if (data.getStringExtra("data").equals("cancel")) {// 取消
                    CompanySlaveCancel();
                }
            }
        }
    }

    /**
     * 申请加入公司
     *
     * @param relation_type 关系类型
     */
    private void CompanyJoinCompany(String relation_type) {
        // Sends the company_code taken from the loaded record, so it depends on ShopCompanyList
        // having succeeded.
        Map<String, String> pas = initParams("CompanyJoinCompany");
        pas.put("relation_type", relation_type);
        pas.put("shop_company_code", company_code);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int whats, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On success the badge switches to the status4 image and the relation code
                        // becomes "1", which the next popup open reads; status 0 only shows a
                        // message and, unlike the load, keeps the screen open.
                        if (retvalue.getInt("status") == 1) {
                            //成功
                            img2.setImageDrawable(act.getResources().getDrawable(R.drawable.mallactivitytab1_look_status4));
                            shop_relation_type = "1";
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // 强制退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * 取消公司关系
     */
    private void CompanySlaveCancel() {
        // Identifies the relation by Company.company_id rather than the loaded company_code.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("CompanySlaveCancel");
        pas.put("company_id_slave", Company.company_id);// 公司id
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int whats, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On success the badge switches to the status5 image and the relation code
                        // returns to "0".
                        if (retvalue.getInt("status") == 1) {
                            //成功
                            img2.setImageDrawable(act.getResources().getDrawable(R.drawable.mallactivitytab1_look_status5));
                            shop_relation_type = "0";
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // 强制退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
}
