/*
 * Lets the user edit one nickname-style text and hands it back to the caller, either directly or
 * after a server request succeeds. Static ChatInterfaceData fields supply the labels and the
 * prefilled text, and they decide which route a confirm tap takes. Text watchers keep Stret1 and
 * Stret2 matched to the two input fields. A confirm tap reads Stret1 and goes to back,
 * FriendParamSet or editUserInfo. Each server success path ends in back, which finishes the
 * activity with the text as its result.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingNotes extends AbActivity1SetConfigUrl implements View.OnClickListener {

    //设置标签
    private TextView tvtop, tv1;
    private ClearWriteEditText et1, et2;

    /**
     * Hold the field text. A prefilled nickname is copied into Stret1 directly, and later edits
     * reach it through the watchers.
     */
    private String Stret1 = "", Stret2 = "";
    private LinearLayout ll_top;
    private LinearLayout back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingnotes);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        //初始化屏幕适配
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();

    }


    /**
     * Finishes with result code 20 and the text under the "data" extra; cancelling through the
     * back key or back button passes an empty string, so the caller gets an empty result.
     */
    private void back(String str) {
        Intent it = new Intent();
        it.putExtra("data", str);
        setResult(20, it);
        finish();

    }

    private void intview() {

        tvtop = findViewById(R.id.tvtop);
        tv1 = findViewById(R.id.tv1);
        // Labels and prefill are read from static ChatInterfaceData fields at creation, so those
        // fields must already hold non-null strings here, or equals below throws.
        tvtop.setText(ChatInterfaceData.SettingNotesActivityExplanation);
        tv1.setText(ChatInterfaceData.SettingNotesActivityName);


        ll_top = findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        et1 = findViewById(R.id.et1);
        // An empty nickname only sets a hint and leaves Stret1 as "", so confirming without typing
        // sends an empty string.
        if (ChatInterfaceData.SettingNotesActivitynickname.equals("")) {
            et1.setHint("请输入");
        } else {
            et1.setText(ChatInterfaceData.SettingNotesActivitynickname);
            Stret1 = ChatInterfaceData.SettingNotesActivitynickname;
        }
        et2 = findViewById(R.id.et2);

        // Attached after the prefill, which sets Stret1 itself; later edits update it here.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Stret1 = s.toString();
            }
        });
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Stret2 = s.toString();
            }
        });

        // Only the GO action hides the keyboard; returning false lets the editor still apply its
        // default handling for every action.
        et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO: // 前往
                        SystemUtil.getInstance().hideSoftInput(act, et1);
                        break;
                }
                return false;
            }
        });

        et2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO: // 前往
                        SystemUtil.getInstance().hideSoftInput(act, et2);
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Returning true consumes the back key so the activity closes through back("") with result 20;
     * other keys return false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The action is skipped when ButtonUtils reports a rapid repeat tap on this view
                // id, which keeps one tap from sending two requests or two results.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Routing: a value other than "0" saves the user's own nick_name. Under "0",
                    // type "1" with list id "0" returns locally with no request, and type "1" with
                    // another id, or type "2", sends mode "1". Type "3" sends mode "3". Any other
                    // type does nothing.
                    if (ChatInterfaceData.SettingNotesinterface.equals("0")) {
                        if (ChatInterfaceData.SettingNotesActivitytype.equals("1")) {

                            if (ChatInterfaceData.SettingNoteslist_id.equals("0")) {
                                back(Stret1);
                            } else {
                                FriendParamSet(Stret1, "1");
                            }
                        } else if (ChatInterfaceData.SettingNotesActivitytype.equals("3")) {
                            FriendParamSet(Stret1, "3");

                        } else if (ChatInterfaceData.SettingNotesActivitytype.equals("2")) {
                            FriendParamSet(Stret1, "1");

                        }
                    } else {
                        editUserInfo(Stret1);
                    }
                }
                break;
        }
    }

    /*
     *    设置修改用户信息
     * */
    private void editUserInfo(String content) {

        // The ConfigUrl object is not kept, so it is built only for its constructor's effect, and
        // that happens before the request is sent.
        new ConfigUrl(AppAphUrl.PublicapiURL);

        Map<String, String> pas = this.initParams("editUserInfo");
        pas.put("user_id", UserData.user_id);
        pas.put("nick_name", content);
        this.sendJsonObjectPost(pas, this.getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus is true, Retstatustrue handles the reply. Otherwise
                            // retvalue.status decides: 1 returns the new name, 0 only shows the
                            // message, and any other value shows it and calls ForcedExit.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {

                                    // On success an empty msg skips the toast, but the screen
                                    // still closes with the saved name.
                                    if (!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                    }

                                    back(content);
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
                            // A malformed reply is only printed; the screen stays open with no
                            // toast.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /////////////////////////////好友参数设置

    /*
     *    好友参数设置
     * */
    private void FriendParamSet(String nickname, String str) {

        // The same side-effect-only ConfigUrl construction as in editUserInfo, here with the
        // URLApi address, before this request.
        new ConfigUrl(AppAphUrl.URLApi);

        Map<String, String> pas = this.initParams("FriendParamSet");
        // The record id comes from SettingNoteslist_id. Mode "1" sends the text as nickname and
        // mode "3" as room_nickname; onClick passes only these two modes.
        pas.put("id", ChatInterfaceData.SettingNoteslist_id);
        if (str.equals("1")) {
            pas.put("nickname", nickname);
        } else if (str.equals("3")) {
            pas.put("room_nickname", nickname);
        }
        this.sendJsonObjectPost(pas, this.getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");

                                if (retvalue.getInt("status") == 1) {
                                    // Mode "1" success: type "1" also stores the name in
                                    // ChatInterfaceData.nickname, and types "1" and "2" both
                                    // return it. For every type, AddNoticelistidAndNoticelistNmae
                                    // still runs afterwards, because finish inside back only
                                    // schedules closing and does not stop this method.
                                    if (str.equals("1")) {

                                        if (ChatInterfaceData.SettingNotesActivitytype.equals("1")) {

                                            ChatInterfaceData.nickname = nickname;
                                            back(nickname);
                                        } else if (ChatInterfaceData.SettingNotesActivitytype.equals("2")) {
                                            back(nickname);
                                        }
                                        ChatInterfaceData.AddNoticelistidAndNoticelistNmae(ChatInterfaceData.SettingNoteslist_id, nickname);
                                    } else if (str.equals("3")) {
                                        // Mode "3" success returns the room nickname without
                                        // touching shared nickname state.
                                        back(nickname);
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    // isNull is checked first because getString would throw on a
                                    // missing msg_code. When msg_code equals "19000001",
                                    // MessageActivity opens and this screen finishes, and the
                                    // message toast below still shows.
                                    if (!retvalue.isNull("msg_code")) {
                                        if (retvalue.getString("msg_code").equals("19000001")) {
                                            openActivityandfinish(MessageActivity.class, "MessageActivity");
                                        }
                                    }
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    // Any status other than 0 or 1 shows the message, if there is
                                    // one, and then hands the whole reply to ForcedExit.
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
