/*
 * Shows the signed-in user's business cards as a list fetched from the server and lets the user
 * send or edit a card from a bottom popup. onCreate requests the list with type "1". The response
 * is parsed into hashMaps, and a handler message then builds the views once with intview and
 * SetData. Returning from the card editor with a non-empty "data" extra refetches with type "2",
 * and the handler rebuilds contentList in place. The chosen card reaches other screens through
 * static fields on ChatInterfaceData.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCard extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;
    private LinearLayout bottom;
    private LinearLayout ll_top;
    private RecyclerView recyclerView;
    private MyProductAdapter adapter;

    private PopupWindow pop;

    /**
     * Scratch reference reused by SetData; a new object is assigned on every loop pass, so each
     * list row is a distinct instance.
     */
    Tab1RecyclerViewData bigItem1=null;
    /**
     * Rows shown by the adapter. It is final, so the adapter and refreshes always share this same
     * list instance, which is cleared and refilled rather than replaced.
     */
    private final List<Tab1RecyclerViewData> contentList=new ArrayList<>();

    /**
     * Raw card rows from the most recent response, replaced wholesale on each reply and set to an
     * empty list when the server reports status 0.
     */
    private List<HashMap> hashMaps=new ArrayList<HashMap>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businesscard);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);//透明状态栏

//        布局适配
        ActivityScreenAdaptation();

        back= (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // View setup waits for this response, so that intview's call to SetData sees the fetched
        // hashMaps.
        BusinessCardList("1");

        ChatInterfaceData.AddActivity(this);
    }


    /**
     * 我的名片列表
     */
    private void  BusinessCardList(final String type){
        Map<String, String> pas = initParams("BusinessCardList");
        pas.put("user_id", UserData.user_id);
        sendJsonObjectPost(pas, this.getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus returns true, Retstatustrue handles the reply and no handler
                    // message is sent, so the list is neither built nor refreshed.
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status")==1){
                            JSONArray Data = retvalue.getJSONArray("data");
                            // fastjson turns the data array into one HashMap per card; SetData
                            // later reads each card's fields from these maps by key.
                            hashMaps = JSON.parseArray(Data.toString(),HashMap.class);

                            // The type picks the handler message: "1" builds the screen for the
                            // first time and "2" refreshes an existing list. Any other value
                            // parses the data but sends no message.
                            if (type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }

                            if (type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }

                        }else if (retvalue.getInt("status")==0){
                            // Status 0 still sends the message, so the screen is built, or a
                            // refresh is cleared, with no rows. The server message is toasted only
                            // if it is non-empty.
                            hashMaps=new ArrayList<HashMap>();

                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            if (type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }

                            if (type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }

                        }else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // For any other status the message is shown, ForcedExit is called, and
                            // the list is left untouched.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A missing retvalue, status or data field ends up here and is only logged, so
                    // the list is not built.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 返回
     */
    private void back() {
        finish();
    }

    /**
     * Runs on handler message 1. Unlike the refresh path it does not clear contentList first, so
     * it is meant to run once per screen. It also creates the adapter that message 2 later relies
     * on.
     */
    private void intview(){
        bottom=(LinearLayout)findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        ll_top=(LinearLayout)findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);

        SetData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置数据
        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);


        // A single tap opens the action popup for that row; the long-click listener does nothing.
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                showPop(position);
            }
        });

        adapter.SetOnItemLongClickListener(new MyProductAdapter.OnItemLongClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

    }


    /**
     * Appends one row per map in hashMaps order. Every key read below must be present and
     * non-null, because toString on a missing value throws NullPointerException.
     */
    private void SetData(){
        for (int i=0;i<hashMaps.size();i++){
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 8;
            bigItem1.id=hashMaps.get(i).get("id").toString();
            bigItem1.company_id=hashMaps.get(i).get("company_id").toString();
            bigItem1.user_id=hashMaps.get(i).get("user_id").toString();
            bigItem1.name=hashMaps.get(i).get("name").toString();
            bigItem1.position=hashMaps.get(i).get("position").toString();
            bigItem1.avatar=hashMaps.get(i).get("avatar").toString();
            bigItem1.phone=hashMaps.get(i).get("phone").toString();
            bigItem1.telephone=hashMaps.get(i).get("telephone").toString();
            bigItem1.qq=hashMaps.get(i).get("qq").toString();
            bigItem1.wx=hashMaps.get(i).get("wx").toString();
            bigItem1.email=hashMaps.get(i).get("email").toString();
            bigItem1.web_url=hashMaps.get(i).get("web_url").toString();
            bigItem1.company_name=hashMaps.get(i).get("company_name").toString();
            bigItem1.company_address=hashMaps.get(i).get("company_address").toString();
            bigItem1.is_default=hashMaps.get(i).get("is_default").toString();
            contentList.add(bigItem1);
        }
    }

    /**
     * poition indexes contentList, the same list the adapter shows. The window is dimmed to half
     * alpha while the popup is open.
     */
    private void showPop(final int poition) {
        View bottomView = View.inflate(act, R.layout.businesscard_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("发送");
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("编辑");
        TextView tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);
        tv_3.setText("分享");
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The background drawable, together with outside-touchable and focusable, lets a tap
        // outside the popup or the back key dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        /**
         * 设置背景透明色,无论pop设置什么颜色都不变,故用透明度
         */
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;// 透明度
        getWindow().setAttributes(lp);

        // Restores full window alpha whichever way the popup closes, including closePopupWindow.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_3 and tv_cancel match no case, so they only close the popup.
                switch (v.getId()) {
                    case R.id.tv_album:
                        // break only leaves the switch, so a rejected fast double tap still
                        // reaches closePopupWindow below.
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                            break;
                        }

                        // When opened from the chat screen, the chosen card becomes the only
                        // element of BusinessCarditem. Its id is stored, result code 20 is
                        // returned with "data" set to "str", and this screen finishes.
                        if (ChatInterfaceData.BusinessCardName.equals("ChatInterface")){
                            ChatInterfaceData.BusinessCarditem.clear();
                            ChatInterfaceData.BusinessCarditem.add(contentList.get(poition));
                            ChatInterfaceData.ChatInterfaceCardId=contentList.get(poition).id;

                            Intent data = new Intent();
                            data.putExtra("data", "str");
                            setResult(20, data);
                            finish();
                        }else {
//                            跳转到对应的公众号 联系人 群聊列表
                            ChatInterfaceData.ChatInterfaceCardId=contentList.get(poition).id;
                            ChatInterfaceData.MessageForwardType="card";

//                            名片的id
                            ChatInterfaceData.MessageForwardContent=contentList.get(poition).id;
//                            名片的姓名
                            ChatInterfaceData.MessageForwardContentname=contentList.get(poition).name;

                            Intent intent =new Intent(act,MessageForward.class);
                            startActivityForResult(intent,5000);
                        }
                        break;
                    case R.id.tv_camera:
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                            break;
                        }

                        // The editor receives exactly this card in BusinessCarditem; the ll_top
                        // handler opens the same editor with the list left empty instead.
                        ChatInterfaceData.BusinessCarditem.clear();
                        ChatInterfaceData.BusinessCarditem.add(contentList.get(poition));

                        Intent intent =new Intent(act,BusinessCardEit.class);
                        startActivityForResult(intent,100);
                        break;
                    default:
                        break;
                }

                // Closes the popup after every button, including a rejected double tap.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        tv_3.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * Setting pop to null after dismiss makes repeated calls do nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Created during activity construction on the main thread, so messages posted from the network
     * callback run on the UI thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }

            if (msg.what == 2) {
                // Refresh reuses the adapter made in intview, so it requires that message 1 has
                // already run.
                contentList.clear();
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key always finishes through back(); other keys return false without calling
            // the superclass.
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // Ignores a repeat tap on the same view id within ButtonUtils' fast-click window.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    break;
                }
                back();
                break;

            case R.id.ll_top:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    break;
                }
                ChatInterfaceData.BusinessCarditem.clear();
                Intent intent =new Intent(act,BusinessCardEit.class);
                // Request code 100 is the only one whose result triggers a reload.
                startActivityForResult(intent,100);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode标示请求的标示
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            BusinessCardList("2");
        }
    }
}
