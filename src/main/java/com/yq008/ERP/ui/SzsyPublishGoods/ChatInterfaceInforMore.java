/*
 * Shows one friend's profile and lets the user edit their notes, message them, call them,
 * blacklist them, delete them or file a complaint. onCreate calls UserQuery, whose callback fills
 * the profile fields from the first returned record and posts message 1, so the handler runs
 * intview to bind and fill the views. A friend whose type is not "2" is sent to NewFriendAccept
 * instead, and this screen finishes when that one returns. Input and output pass through static
 * fields of ChatInterfaceData and through the "data" extra that back() returns with result code
 * 20. Calling needs CALL_PHONE, which PermissionHelper requests on demand.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人详细信息
 */

@SuppressLint({"WrongViewCast", "InlinedApi"})
public class ChatInterfaceInforMore extends AbActivity1SetConfigUrl implements OnClickListener, PermissionInterface {


    // Value that back() returns in the "data" extra: "" on a plain back, "nickname" after the
    // notes screen reports a change, "delete" after a blacklist or delete succeeds while
    // MessageActivityPoition is 1.
    private String resultData = "";
    private boolean EitHasStr = false;
    private String StrEitHasStr = "";

    // Only back and ll_all are bound in onCreate; every other view here is bound in intview, so it
    // stays null until the query callback posts message 1.
    private LinearLayout back, ll_setnotes, ll_all, ll_more, ll_message, ll_telephono;
    private JSONObject data = new JSONObject();
    private CircleImageView img;
    private TextView tv1, tv_qq, tv_wx, tv_email, tv_phone, tv2, tv3, tv_sure;
    // Profile values copied from the first record of the UserQuery reply; they start as "" and
    // stay "" if the reply has status 0, which still triggers intview.
    private String avatar = "", username = "", qq = "", wx = "", email = "", phone = "", id = "", friend_list_id = "";
    // Records parsed by fastjson from the reply's data array; only index 0 is ever read.
    private List<HashMap> hashMaps = new ArrayList<>();
    // Read from the first record's business_card object and shown in tv2 and tv3.
    private String position = "", company_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatinterfaceinformore);
        ActivityScreenAdaptation();// 修改界面适配


        // Registers this screen through ChatInterfaceData.AddActivity before any view work.
        ChatInterfaceData.AddActivity(ChatInterfaceInforMore.this);

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // ll_all is bound here rather than in intview because the query callback makes it visible
        // before intview runs.
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        UserQuery();
    }


    /**
     * 查看个人信息
     */
    private void UserQuery() {
        // initParams builds the request map for the "UserQuery" action; the friend id comes from a
        // static field that the caller must set before starting this screen.
        Map<String, String> pas = initParams("UserQuery");
        pas.put("query_str", "");
        pas.put("friend_id", ChatInterfaceData.ChatInterfaceInforMorefriend_id);
        // The wait-message string is passed along with the request; the profile is only filled
        // inside onSucceed.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, Retstatustrue handles the reply and none of the
                    // status branches below run.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // business_card is read through org.json before the fastjson parse; a
                            // missing key throws JSONException, which is caught below and leaves
                            // the profile unfilled.
                            position = data.getJSONObject(0).getJSONObject("business_card").getString("position");
                            company_name = data.getJSONObject(0).getJSONObject("business_card").getString("company_name");
                            // The same array is parsed again into maps so that the remaining
                            // fields can be read by key.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Only friend type "2" gets the full profile; any other type is routed
                            // to the accept screen.
                            if (hashMaps.get(0).get("friend_type").toString().equals("2")) {
                                ll_all.setVisibility(View.VISIBLE);
                                avatar = hashMaps.get(0).get("avatar").toString();
                                id = hashMaps.get(0).get("id").toString();
                                username = hashMaps.get(0).get("username").toString();
                                phone = hashMaps.get(0).get("phone").toString();
                                email = hashMaps.get(0).get("email").toString();
                                qq = hashMaps.get(0).get("qq").toString();
                                wx = hashMaps.get(0).get("wx").toString();
                                // The list id is stored both statically for other screens and
                                // locally for the notes, message and blacklist actions.
                                ChatInterfaceData.ChatInterfaceInforMorelist_id = hashMaps.get(0).get("friend_list_id").toString();
                                friend_list_id = hashMaps.get(0).get("friend_list_id").toString();
                                // Routing through the handler makes intview run on the thread that
                                // owns the handler rather than directly inside the callback.
                                handler.sendEmptyMessage(1);
                            } else {
                                // The friend type is handed to NewFriendAccept through a static
                                // field; request code 1000 makes onActivityResult finish this
                                // screen when that one returns.
                                ChatInterfaceData.NewFriendAcceptfriend_type = hashMaps.get(0).get("friend_type").toString();
                                Intent intent = new Intent(act, NewFriendAccept.class);
                                startActivityForResult(intent, 1000);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 still builds the view, with whatever field values are
                            // already set, before the message toast is shown.
                            handler.sendEmptyMessage(1);
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // Any status other than 0 or 1 shows the message and then passes the
                            // whole reply to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed, so the screen stays in its unfilled state.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 返回值
     */
    private void back() {
        // The caller reads resultData from the "data" extra; result code 20 is fixed for every
        // exit through this method.
        Intent data = new Intent();
        data.putExtra("data", resultData);
        setResult(20, data);
        finish();
    }

    // Created during activity construction on the main thread, so its messages are handled there;
    // only what == 1 triggers work.
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };


    // Binds and fills every profile view from the fields set by UserQuery; running it again
    // rebinds the same views and listeners.
    private void intview() {
        ll_setnotes = (LinearLayout) findViewById(R.id.ll_setnotes);
        ll_setnotes.setOnClickListener(this);
        img = (CircleImageView) findViewById(R.id.img);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setText(username);
        // The same drawable serves as placeholder and error image, and the request is resized to
        // 150 by 150.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.act_heart2)
                .override(150, 150)//override参数控制图片的尺寸,请求一个150*150的图片而不是原始尺寸
                .error(act.getResources().getDrawable(R.drawable.act_heart2));
        // Both the memory and disk caches are skipped, so the avatar is fetched again on every
        // call and a changed image at the same URL is shown.
        Glide.with(act).load(avatar).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);


        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        ll_more.setOnClickListener(this);

        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_wx = (TextView) findViewById(R.id.tv_wx);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_qq.setText(qq);
        tv_wx.setText(wx);
        tv_email.setText(email);
        tv_phone.setText(phone);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        ll_message = (LinearLayout) findViewById(R.id.ll_message);
        ll_message.setOnClickListener(this);

        ll_telephono = (LinearLayout) findViewById(R.id.ll_telephono);
        ll_telephono.setOnClickListener(this);

        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        // Company and position come from business_card, not from the fastjson maps.
        tv2.setText(company_name);
        tv3.setText(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns an empty result through back(); other keys return false here without being
        // consumed.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resultData = "";
            back();
            handled = true;
        }
        return handled;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is used for the notes, chat and complaint screens; a non-empty "data"
        // extra means the nickname changed, so the new one is read from ChatInterfaceData.nickname
        // and reported to the caller on exit.
        if (requestCode == 100) {
            if (data == null || data.getStringExtra("data").equals("")) {

            } else {
                tv1.setText(ChatInterfaceData.nickname);
                resultData = "nickname";
            }
        } else if (requestCode == 1000){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Every case first asks ButtonUtils.isFastDoubleClick about the view id and ignores the
        // click when it returns true.
        switch (v.getId()) {

            case R.id.back:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    resultData = "";
                    back();
                }
                break;
            case R.id.ll_more://更多
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    showPop();
                }
                break;
            case R.id.ll_setnotes://别名和备注
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // The notes screen is configured entirely through these static fields before
                    // it starts; request code 100 lets its result update tv1.
                    ChatInterfaceData.SettingNoteslist_id = friend_list_id;
                    ChatInterfaceData.SettingNotesActivityExplanation = "备注名";
                    ChatInterfaceData.SettingNotesActivityName = "设置备注和标签";
                    ChatInterfaceData.SettingNotesActivitytype = "1";
                    ChatInterfaceData.SettingNotesActivitynickname = username;
                    ChatInterfaceData.SettingNotesinterface = "0";
                    Intent intent = new Intent(act, SettingNotes.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_message://发消息
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // Passes the list id, user id and username to
                    // ChatInterfaceData.EntChatInterfaceData before opening the chat screen.
                    ChatInterfaceData.EntChatInterfaceData(friend_list_id, id, username, "", "0", "");
                    Intent intent = new Intent(act, ChatInterface.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_telephono://电话
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // An empty phone number does nothing, so no permission request or dialog
                    // appears.
                    if (phone.equals("")) {
                    } else {
                        // When CALL_PHONE is missing the dialog is deferred to
                        // requestPermissionsSuccess; otherwise ShowCustomDialogNot is called right
                        // away with the number in its prompt and as its last argument.
                        if (lacksPermissions(act, mPermissions)) {
                            newPermission();
                        } else {
                            ShowCustomDialogNot("是否拨打电话" + phone, "取消", "拨打", "About", phone);
                        }
                    }
                }
                break;
        }
    }

    // Popup currently shown by showPop; closePopupWindow dismisses it and sets it back to null.
    private PopupWindow pop;

    private void showPop() {
        // 设置布局文件
        View bottomView = View.inflate(act, R.layout.businesscard_bottom_dialogfour, null);
        // Scales the inflated layout through ScreenAdapterTools before it is measured for the
        // popup.
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("推荐");
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("加入黑名单");
        TextView tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);
        tv_3.setText("删除好友");
        TextView tv_4 = (TextView) bottomView.findViewById(R.id.tv_4);
        tv_4.setText("投诉");

        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        TextView tv_canceltow = (TextView) bottomView.findViewById(R.id.tv_canceltow);
        // The layout has two panels: ll_one holds recommend, blacklist, delete and complaint,
        // while ll_tow holds three entries plus its own cancel; the recommend and second cancel
        // clicks swap which panel is visible.
        final LinearLayout ll_one = (LinearLayout) bottomView.findViewById(R.id.ll_one);
        final LinearLayout ll_tow = (LinearLayout) bottomView.findViewById(R.id.ll_tow);
        LinearLayout ll_tow_1 = (LinearLayout) bottomView.findViewById(R.id.ll_tow_1);
        LinearLayout ll_tow_2 = (LinearLayout) bottomView.findViewById(R.id.ll_tow_2);
        LinearLayout ll_tow_3 = (LinearLayout) bottomView.findViewById(R.id.ll_tow_3);

        // ----------创建并显示popupWindow
        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置背景
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 编辑之外可点击
        pop.setOutsideTouchable(true);
        // 获取焦点否则触摸无效
        pop.setFocusable(true);

        /*************** 当popwindows显示的时候,父布局颜色渐变 ********************/
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The activity window is dimmed to half alpha while the popup is open; the dismiss
        // listener restores 1, which also covers dismissal by an outside touch or the back key,
        // since the popup is outside-touchable and focusable.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Animation style must be set before showAtLocation to take effect; the popup spans the
        // full width at the bottom of the decor view.
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        // 设置好参数之后再show
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // One listener serves all nine clickable views and dispatches on the view id.
        OnClickListener clickListener = new OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel://取消
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        } else {
                            closePopupWindow();
                        }
                        break;
                    case R.id.tv_album:
                        //推荐
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        } else {
                            ll_one.setVisibility(View.GONE);
                            ll_tow.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.tv_camera://加入黑名单
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        } else {
                            // The blacklist request is sent and the popup is closed at once; the
                            // outcome arrives later in FriendParamSet's callback.
                            FriendParamSet();
                            closePopupWindow();
                        }
                        break;
                    case R.id.tv_3://删除好友
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        } else {
                            MessageFriendDel();
                            closePopupWindow();
                        }
                        break;
                    // The three entries on the second panel only close the popup.
                    case R.id.ll_tow_1:
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        } else {
                            closePopupWindow();
                        }
                        break;
                    case R.id.ll_tow_2:
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        } else {
                            closePopupWindow();
                        }
                        break;
                    case R.id.ll_tow_3:
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        } else {
                            closePopupWindow();
                        }
                        break;
                    case R.id.tv_canceltow://取消
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        } else {
                            ll_one.setVisibility(View.VISIBLE);
                            ll_tow.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.tv_4://投诉
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        } else {
                            // The complaint screen opens with request code 100 while the popup
                            // stays open.
                            Intent intent = new Intent(act, MessageComplaint.class);
                            startActivityForResult(intent, 100);
                        }
                        break;
                    default:
                        break;
                }

            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        tv_3.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
        tv_4.setOnClickListener(clickListener);
        tv_canceltow.setOnClickListener(clickListener);
        ll_tow_1.setOnClickListener(clickListener);
        ll_tow_2.setOnClickListener(clickListener);
        ll_tow_3.setOnClickListener(clickListener);
    }

    /**
     * 关闭popupWindow
     */
    public void closePopupWindow() {
        // Dismissing fires the listener that restores window alpha; clearing pop makes repeated
        // calls do nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    /**
     * 加入黑名单
     */
    private void FriendParamSet() {
        // Marks the friend as blacklisted by list id with is_black set to "1".
        Map<String, String> pas = initParams("FriendParamSet");
        pas.put("id", friend_list_id);
        pas.put("is_black", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // On success the list id is recorded through AddClearlistid before
                            // leaving this screen.
                            ChatInterfaceData.AddClearlistid(friend_list_id);
                            // MessageActivityPoition chooses the exit: 0 reopens MessageActivity
                            // via openActivityandfinish, 1 returns "delete" to the caller, and any
                            // other value stays here with only the toast.
                            if (ChatInterfaceData.MessageActivityPoition == 0) {
                                openActivityandfinish(MessageActivity.class, "MessageActivity");
                            } else if (ChatInterfaceData.MessageActivityPoition == 1) {
                                resultData = "delete";
                                back();
                            }
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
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
     * 删除好友
     */
    private void MessageFriendDel() {
        // Deletion is keyed by the static friend id, while blacklisting uses friend_list_id;
        // success is handled the same way as a blacklist.
        Map<String, String> pas = initParams("MessageFriendDel");
        pas.put("friend_id", ChatInterfaceData.ChatInterfaceInforMorefriend_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            ChatInterfaceData.AddClearlistid(friend_list_id);
                            if (ChatInterfaceData.MessageActivityPoition == 0) {
                                openActivityandfinish(MessageActivity.class, "MessageActivity");
                            } else if (ChatInterfaceData.MessageActivityPoition == 1) {
                                resultData = "delete";
                                back();
                            }
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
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


    /*********************************权限************************************************/
    public String[] mPermissions = {
            Manifest.permission.CALL_PHONE
    };
    // Created anew by each newPermission call and used in onRequestPermissionsResult to recognise
    // its own request.
    public PermissionHelper mPermissionHelper;

    @SuppressLint("NewApi")
    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }
    @Override
    public int getPermissionsRequestCode() {
        // The request code that PermissionHelper uses when it asks for the permissions.
        return 10000;
    }
    @Override
    public String[] getPermissions() {
        return mPermissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        // After the grant, the same dialog is shown as when the permission was already held.
        ShowCustomDialogNot("是否拨打电话" + phone, "取消", "拨打", "About", phone);
    }
    @Override
    public void requestPermissionsFail() {
    }
    // No call is offered if the permission is refused.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The helper gets the result first; when there is no helper or it does not claim the
        // result, the superclass handles it.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }else {
        }

    }

}
