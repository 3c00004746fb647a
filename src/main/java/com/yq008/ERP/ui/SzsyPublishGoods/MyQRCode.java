/*
 * Shows one user's QR card. On open it posts UserQuery for the id in
 * ChatInterfaceData.MyQRCodefriend_id. A status 1 reply fills the name, draws a QR code from
 * "1001:" plus the user's id, and loads the avatar with Glide. Other statuses show the reply's
 * msg; all except status 0 then call ForcedExit. Closing returns result code 20 with an empty
 * "data" extra.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.EncodingUtils;
import com.yq008.ERP.view.CircleImageView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's QR card (ChatInterfaceData.MyQRCodefriend_id): avatar, name and the code "1001:" + user
 * id that the scan screens read back with UserQuery.
 */
public class MyQRCode extends AbActivity1SetConfigUrl implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomqrcode);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        UserQuery();
    }

    private void UserQuery() {
        // query_str is sent empty, and friend_id comes from a static that must be set before this
        // screen opens.
        Map<String, String> pas = initParams("UserQuery");
        pas.put("query_str", "");
        pas.put("friend_id", ChatInterfaceData.MyQRCodefriend_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Only the first row of data is used. An empty array throws a
                            // JSONException, which is printed, and the card stays blank.
                            JSONObject user = retvalue.getJSONArray("data").getJSONObject(0);
                            ((TextView) findViewById(R.id.tv1)).setText(user.getString("username"));
                            ((ImageView) findViewById(R.id.imgcode)).setImageBitmap(
                                    EncodingUtils.createQRCode("1001:" + user.getString("id"), 800, 800, null));
                            // The placeholder and the error image are the same drawable, so a slow
                            // or failed avatar load shows that default picture.
                            Glide.with(act).load(user.getString("avatar"))
                                    .apply(new RequestOptions().placeholder(R.drawable.act_heart2).error(R.drawable.act_heart2))
                                    .into((CircleImageView) findViewById(R.id.img));
                        } else {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Status 0 only shows the message and keeps the screen open; any other
                            // non-1 status also calls ForcedExit.
                            if (retvalue.getInt("status") != 0) {
                                ForcedExit(jObj);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Always returns code 20 with empty "data", since nothing on this card changes.
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back && !ButtonUtils.isFastDoubleClick(v.getId())) {
            back();
        }
    }
}
