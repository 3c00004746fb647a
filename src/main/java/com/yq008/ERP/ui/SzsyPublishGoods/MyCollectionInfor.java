/*
 * Shows one saved collection item whose kind comes from the static
 * ChatInterfaceData.MyCollectionInforType: "22" puts MyCollectionInforcontent in a text box, "23"
 * loads it as an image URL, and "24" treats it as a friend id and fetches that user's business
 * card first. onCreate binds the layout and then either calls UserQuery or renders at once through
 * intview. UserQuery copies the reply into the String fields, then posts message 1 to handler,
 * which calls intview. The back key and the back button both just finish the activity.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionInfor extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    public TextView tvtop1;
    public TextView tv1;
    public TextView tv2;
    public TextView tv3;
    public TextView tv4;
    public TextView tv5;
    public TextView tv6;
    public TextView tv7;
    public TextView tv8;
    public TextView tv9;
    public TextView tv10;
    public TextView tv11;
    private LinearLayout ll_top,ll_businesscard;//顶部加号
    private LinearLayout ll_text,ll_img;//显示内容
    private TextView tvet1;
    private ImageView imgf;
    public CircleImageView imgh;
/**
 * Rebuilt inside intview for whichever branch runs, so it only holds the last image request's
 * placeholder, error image and size.
 */
RequestOptions options;

    /**
     * Card fields start as empty strings and are filled only by a successful UserQuery, before
     * intview reads them for type "24".
     */
    private String company_address = "";
    private String company_name ="";
    private String avatar = "";
    private String username = "";
    private String qq="";
    private String wx="";
    private String email = "";
    private String phone = "";
    private String web_url="";
    private String position="";
    private String telephone="";
    /**
     * 用于接收消息接口的方法
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycollectioninfo);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        ChatInterfaceData.AddActivity(this);//添加Activity方法



        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        ll_text=(LinearLayout)findViewById(R.id.ll_text);
        ll_img=(LinearLayout)findViewById(R.id.ll_img);
ll_businesscard =(LinearLayout)findViewById(R.id.ll_businesscard);
// Only type "24" needs a network round trip; for every other type the content already sits in
// ChatInterfaceData, so intview can run straight away.
if(ChatInterfaceData.MyCollectionInforType.equals("24")){
    UserQuery();
}else{
    intview();
}


    }
    /**
     * Posts "UserQuery" with friend_id set to MyCollectionInforcontent. If Retstatus reports
     * failure, Retstatustrue receives the response. Otherwise retvalue.status picks the path: 1
     * fills the fields and triggers rendering, 0 only toasts a non-empty msg, and any other status
     * toasts it and then calls ForcedExit.
     */
    private void UserQuery() {
        String url = "UserQuery";
        Map<String, String> pas = initParams(url);
        pas.put("friend_id", ChatInterfaceData.MyCollectionInforcontent);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    boolean isfailure = Retstatus(response);
                    if (isfailure) {
                        Retstatustrue(response);
                    } else {

                        JSONObject retvalue = response.getJSONObject("retvalue");
                        //如果status==1则查询成功
                        if (retvalue.getInt("status") == 1) {
                            JSONArray job = retvalue.getJSONArray("data");
                            // Only element 0 of data is read. The same array is also parsed by
                            // fastjson into HashMaps, so avatar, username and phone default to ""
                            // instead of throwing.
                            List<HashMap> list1 = JSON.parseArray(job.toString(), HashMap.class);

                            // business_card values are read with org.json getString, which throws
                            // JSONException when a key is missing, and an empty data array already
                            // throws here at getJSONObject(0). Either way the catch below prints
                            // the trace and handler is never messaged, so the card is not
                            // rendered.
                            company_name=job.getJSONObject(0).getJSONObject("business_card").getString("company_name");
                            // A missing key or JSON null leaves the field empty.
                            avatar=Objects.toString(list1.get(0).get("avatar"), "");
                            username=Objects.toString(list1.get(0).get("username"), "");

                            phone=Objects.toString(list1.get(0).get("phone"), "");
                            email=job.getJSONObject(0).getJSONObject("business_card").getString("email");
                            qq=job.getJSONObject(0).getJSONObject("business_card").getString("qq");
                            wx=job.getJSONObject(0).getJSONObject("business_card").getString("wx");

                            company_address=job.getJSONObject(0).getJSONObject("business_card").getString("company_address");
                            web_url=job.getJSONObject(0).getJSONObject("business_card").getString("web_url");
                            position=job.getJSONObject(0).getJSONObject("business_card").getString("position");
                            telephone=job.getJSONObject(0).getJSONObject("business_card").getString("telephone");

                            // Sent only after every field is assigned, so intview never renders a
                            // partly filled card.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(response);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void back(){
        finish();
    }
    private void intview() {
        tvtop1=(TextView)findViewById(R.id.tvtop1);
tvtop1.setText(ChatInterfaceData.MyCollectionInforName);

        // Branches on the same type as onCreate. For a type other than "22", "23" or "24" only the
        // title is set, and this code makes no content section visible.
        if(ChatInterfaceData.MyCollectionInforType.equals("24")){
            ll_businesscard.setVisibility(View.VISIBLE);

            tv1 = (TextView) findViewById(R.id.tv1);
            tv1.setText(company_name);
            tv2 = (TextView) findViewById(R.id.tv2);
tv3 = (TextView) findViewById(R.id.tv3);
            tv3.setText(username);
            tv4 = (TextView) findViewById(R.id.tv4);
            tv4.setText(position);
            tv5 = (TextView) findViewById(R.id.tv5);
            tv5.setText(phone);
            tv6 = (TextView) findViewById(R.id.tv6);
            tv6.setText(email);
            tv7 = (TextView) findViewById(R.id.tv7);
            tv7.setText(qq);
            tv8 = (TextView) findViewById(R.id.tv8);
            tv8.setText(wx);
            tv9 = (TextView) findViewById(R.id.tv9);
            tv9.setText(company_address);
            tv10 = (TextView) findViewById(R.id.tv10);
            tv10.setText(web_url);
            tv11 = (TextView) findViewById(R.id.tv11);
            tv11.setText(telephone);

            imgh=(CircleImageView)findViewById(R.id.imgh);
            // The avatar request is resized to 150 by 150 and shows act_heart2 both while loading
            // and on error.
            options = new RequestOptions().placeholder(R.drawable.act_heart2).override(150,150)
                    .error(getResources().getDrawable(R.drawable.act_heart2));
            // Skipping both the memory and disk caches makes Glide fetch the avatar again on every
            // display instead of reusing a stored copy.
            Glide.with(act).load(avatar).apply(options).apply(new RequestOptions().skipMemoryCache(true)// 不使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imgh);
        }else if(ChatInterfaceData.MyCollectionInforType.equals("22")){
            ll_text.setVisibility(View.VISIBLE);
            tvet1=(TextView)findViewById(R.id.et1);
            tvet1.setText(ChatInterfaceData.MyCollectionInforcontent);
        }else if(ChatInterfaceData.MyCollectionInforType.equals("23")){
            ll_img.setVisibility(View.VISIBLE);
            imgf=(ImageView)findViewById(R.id.imgf);
            // The collected image is requested at 800 by 1000 with scimg1 as placeholder and error
            // drawable; the content string itself is the load source.
            options = new RequestOptions().placeholder(R.drawable.scimg1).override(800, 1000)
                    .error(getResources().getDrawable(R.drawable.scimg1));

            Glide.with(act).load(ChatInterfaceData.MyCollectionInforcontent).apply(options).apply(new RequestOptions().skipMemoryCache(true)// 不使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imgf);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed and routed to finish through back(); every other key
        // returns false without reaching super.onKeyDown.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // ButtonUtils.isFastDoubleClick is keyed by the view id, so a tap it reports as a
                // fast repeat is ignored rather than finishing twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back();
                break;
        }
    }
}
