/*
 * Shows or edits a chat room's notice or introduction text, choosing the mode from the title
 * string and user role held in ChatInterfaceData. intview reads that shared state to pick an
 * editable field or read-only text, seeds the field, and keeps content in step with every edit.
 * Confirming through ll_top either posts content to the server (FriendParamSet or MessageRoomEdit)
 * or hands it straight back. back hides the keyboard and finishes with result code 20, carrying
 * the text under the "data" extra; the back key and back button both pass an empty string.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:群公告
 */
public class RoomAnnouncement extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back, ll_top, ll_tv1, ll_et;
    private TextView tvtop, tv1;
    private ClearWriteEditText et;

    /**
     * Starts as "" so a confirm with no seeded or typed text still sends an empty string rather
     * than null; after that it is refreshed from the field on each edit.
     */
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomannouncement);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        ChatInterfaceData.AddActivity(this);

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // Must run after setContentView, because every findViewById inside it needs the inflated
        // layout.
        intview();


    }

    /**
     * 关闭软键盘并返回结果
     */
    private void back(String res) {

        SystemUtil.getInstance().hideSoftInput(act, et);

        Intent data = new Intent();
        data.putExtra("data", res);


        // Cancelling through the back key or back button also reaches this line, with res as "",
        // so the caller gets the same result code in both the cancel and the confirm cases.
        setResult(20, data);
        finish();
    }

    private void intview() {

        tvtop = (TextView) findViewById(R.id.tvtop);
        tvtop.setText(ChatInterfaceData.RoomAnnouncementActivityName);
        ll_tv1 = (LinearLayout) findViewById(R.id.ll_tv1);
        ll_et = (LinearLayout) findViewById(R.id.ll_et);

        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        tv1 = (TextView) findViewById(R.id.tv1);

        // Role "1" gets the editable field and the confirm bar, role "0" gets the read-only text
        // (the intro in intro mode, else the notice), and any other role value leaves both hidden.
        if (ChatInterfaceData.room_user_role.equals("1")) {
            ll_top.setVisibility(View.VISIBLE);
            ll_top.setOnClickListener(this);
            ll_et.setVisibility(View.VISIBLE);
            et = (ClearWriteEditText) findViewById(R.id.et);

            if (ChatInterfaceData.RoomAnnouncementActivityName.equals("群公告")) {
                et.setText(ChatInterfaceData.room_notice);
                content = ChatInterfaceData.room_notice;
                // Puts the cursor after the seeded text, so for a notice of "abc" the caret sits
                // at index 3 and typing appends.
                et.setSelection(content.length());
            } else if (ChatInterfaceData.RoomAnnouncementActivityName.equals("群简介")) {
                et.setText(ChatInterfaceData.Room_room_introduce);
                content = ChatInterfaceData.Room_room_introduce;
                et.setSelection(content.length());

            } else {

                // For any other title, RoomAnnouncementEtiStr seeds the field; when it is empty
                // only the hint is shown and content stays "".
                if (ChatInterfaceData.RoomAnnouncementEtiStr.equals("")) {
                    et.setHint(ChatInterfaceData.RoomAnnouncementEtiStrHit);
                } else {
                    et.setText(ChatInterfaceData.RoomAnnouncementEtiStr);
                    content = ChatInterfaceData.RoomAnnouncementEtiStr;
                    et.setSelection(content.length());
                }
            }

            et.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Copies the whole text after every change, so content matches the field at
                    // the moment ll_top is tapped.
                    content = s.toString();
                }
            });
        } else if (ChatInterfaceData.room_user_role.equals("0")) {

            // The read-only view shows the intro when the title selects the intro mode, else
            // room_notice.
            ll_tv1.setVisibility(View.VISIBLE);
            tv1.setText(ChatInterfaceData.RoomAnnouncementActivityName.equals("群简介") ? ChatInterfaceData.Room_room_introduce : ChatInterfaceData.room_notice);

        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; it is routed through back("") and true is returned, while
        // other keys return false.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back:
                // The check is keyed by the view id, so a repeat tap that ButtonUtils counts as a
                // fast double click does nothing.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {

                } else {
                    back("");
                }
                break;
            case R.id.ll_top:

                if (ButtonUtils.isFastDoubleClick(v.getId())) {

                } else {
                    // Notice mode always posts to the server; intro mode posts only when
                    // Room_infoSet is not "0". For example, the intro title with Room_infoSet "0"
                    // returns content through back with no request, and any other title also
                    // returns locally.
                    if (ChatInterfaceData.RoomAnnouncementActivityName.equals("群公告")) {
                        FriendParamSet(content);
                    } else if (ChatInterfaceData.RoomAnnouncementActivityName.equals("群简介")) {
                        if (ChatInterfaceData.Room_infoSet.equals("0")) {
                            back(content);
                        } else {
                            MessageRoomEdit(content);
                        }
                    } else {
                        back(content);
                    }
                }
                break;
        }
    }

    //群简介

    /**
     * 编辑群资料
     * room_id房间id
     * 群简介room_introduce
     */
    private void MessageRoomEdit(final String nickname) {
        // Builds the intro-edit request with room_id, the new text as room_introduce, and
        // messagelist_id as id; the parameter named nickname carries the intro text.
        Map<String, String> pas = initParams("MessageRoomEdit");
        pas.put("room_id", ChatInterfaceData.room_id);
        pas.put("room_introduce", nickname);
        pas.put("id", ChatInterfaceData.messagelist_id);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {

                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {

                            // When Retstatus accepts the response, Retstatustrue handles it and
                            // retvalue is not read. Otherwise status 1 means success, status 0
                            // only shows msg and keeps the screen open, and any other value shows
                            // msg and calls ForcedExit.
                            if (Retstatus(jObj)) {

                                Retstatustrue(jObj);

                            } else {

                                JSONObject retvalue = jObj.getJSONObject("retvalue");

                                if (retvalue.getInt("status") == 1) {

                                    // The new intro is stored in ChatInterfaceData before
                                    // finishing, so other screens reading Room_room_introduce see
                                    // the edited text.
                                    ChatInterfaceData.Room_room_introduce = nickname;
                                    back(nickname);

                                    // finish() inside back does not end this method, so the toast
                                    // is still shown after the result has been set.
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
                                    // Reached for any status other than 0 or 1, with the whole
                                    // response passed on.
                                    ForcedExit(jObj);
                                }

                            }
                        } catch (JSONException e) {
                            // A missing retvalue, status or msg key lands here; the error is only
                            // printed, and the screen stays open with no toast.
                            e.printStackTrace();
                        }

                    };
                });
    }

    //群公告

    /**
     * 公告
     * id群聊id
     * 房间公告room_notice
     */
    private void FriendParamSet(final String nickname) {
        // Unlike the intro edit, this request sends only messagelist_id as id and the new text as
        // room_notice, with no room_id.
        Map<String, String> pas = initParams("FriendParamSet");
        pas.put("id", ChatInterfaceData.messagelist_id);
        pas.put("room_notice", nickname);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {

                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {

                            if (Retstatus(jObj)) {

                                Retstatustrue(jObj);

                            } else {

                                JSONObject retvalue = jObj.getJSONObject("retvalue");


                                // On success msg is toasted first, then back returns the new
                                // notice as the result; ChatInterfaceData.room_notice is not
                                // written in this method.
                                if (retvalue.getInt("status") == 1) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    back(nickname);
                                } else if (retvalue.getInt("status") == 0) {
                                    // Status 0 leaves the activity open with the typed text
                                    // intact, so the user can retry the confirm.
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    // Like the intro request, any status other than 0 or 1 shows
                                    // msg and then hands the full response to ForcedExit.
                                    ForcedExit(jObj);
                                }

                            }
                        } catch (JSONException e) {
                            // As in MessageRoomEdit, a malformed response is only logged and no
                            // result is returned to the caller.
                            e.printStackTrace();
                        }

                    };
                });
    }

}
