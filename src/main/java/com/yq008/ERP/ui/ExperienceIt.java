/*
 * Loads a list of choices from the server and, when one is tapped, logs in again with the saved
 * credentials for that choice. On creation it posts a "SystemParamList" request, and a good reply
 * is parsed into hashMaps. A message to handler1 then builds the list view, keeping each row's
 * label for display and its sort value in mnoticeList. Tapping a row posts "userMangerLogin" with
 * that sort value as company_version_type. A successful login saves the credentials, fills user
 * and tab-menu data, then opens LoginChoose or TabActivity and finishes this screen.
 */
package com.yq008.ERP.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.LoginChooseAdapter;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceIt extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    LoginChooseAdapter adapter;
    private ListView list;
    /**
     * Replaced wholesale by each list reply; intview reads the "sort_value" and "value_string"
     * keys of every entry.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Kept in step with the adapter's label list, so index i in both refers to the same row and
     * the click handler can use the adapter position directly.
     */
    final ArrayList<String> mnoticeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginchoose);
        ActivityScreenAdaptation();
        getSortList();
        // The list request runs asynchronously, so this width is stored before the view exists;
        // intview is reached later through handler1.
        AllSanpDate.windowWhite = getWindowsWidth();
    }

    private void getSortList() {
        // sort_up_id and is_power are fixed values, while func_value_field comes from the shared
        // AllSanpDate state.
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("sort_up_id", "515");
        pas.put("is_power", "1");
        pas.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus accepts the reply, Retstatustrue handles it and none of the
                    // status branches below run.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson reparses the org.json array's text into a list of maps, one
                            // map per row.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 still builds the screen, with an empty list; the server
                            // message is shown only when it is non-empty.
                            hashMaps = new ArrayList<>();
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            handler1.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows the message and then calls
                            // ForcedExit.
                            ForcedExit(jObj);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取屏幕宽度
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread where views may be
     * touched; only what == 1 builds the view.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }

            super.handleMessage(msg);
        }

    };


    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        list = (ListView) findViewById(R.id.list);
        ArrayList<String> noticeList = new ArrayList<>();

        // Rows whose sort_value is "0" are skipped: for [{sort_value "0"}, {sort_value "2",
        // value_string "A"}] the labels become ["A"] and mnoticeList ["2"], so tapping row 0 sends
        // "2". Each entry must carry both keys, since toString is called on them.
        for (int i = 0; i < hashMaps.size(); i++) {

            if (!hashMaps.get(i).get("sort_value").toString().equals("0")) {
                noticeList.add(hashMaps.get(i).get("value_string").toString());
                mnoticeList.add(hashMaps.get(i).get("sort_value").toString());
            }

        }
        adapter = new LoginChooseAdapter(act, noticeList, "ExperienceIt");
        list.setAdapter(adapter);

        adapter.setOnItemClickListener(new LoginChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The password is kept encrypted in preferences by setlogin and decrypted here; a
                // missing entry defaults to an empty string.
                setlogin(AbActivity1.sp.getString("USER_NAME", ""), Login.decryptPassword(AbActivity1.sp.getString("USER_PassWard", "")), mnoticeList.get(i));
            }
        });

    }

    private void setlogin(final String mstrphono, final String mstrpassword, String company_version_type) {


        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("userMangerLogin");
        pas.put("phone", mstrphono);
        pas.put("password", mstrpassword);
        pas.put("company_version_type", company_version_type);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {

                        // Credentials are saved only when both values are non-empty, with the
                        // password encrypted again before it is stored and passed to
                        // SetSystemConfiguration.
                        if (!mstrpassword.equals("") && !mstrphono.equals("")) {
                            SharedPreferences.Editor editor = AbActivity1.sp.edit();
                            editor.putString("USER_NAME", mstrphono);
                            editor.putString("USER_PassWard", Login.encryptPassword(mstrpassword));
                            editor.commit();
                            SetSystemConfiguration(mstrphono, Login.encryptPassword(mstrpassword));
                        }
                        // Fills UserData from the reply; this must come before the
                        // user_company_num check below, which reads the result.
                        BeanUtil.setUserData(act, retvalue, mstrpassword);

                        if (UserData.user_company_num.equals("0")) {
                            // A user with company count "0" is sent to LoginChoose instead of the
                            // tabs.
                            openActivityandfinish(LoginChoose.class, "LoginChoose");
                        } else {

                            // Resets the tab position so TabActivity opens on its first tab.
                            AllSanpDate.TabActivityPoition = 0;
                            ProjectkeyData.TabActivitydata = retvalue.getJSONArray("app_menu");
                            ProjectkeyData.TabActivityhashMaps = JSON.parseArray(ProjectkeyData.TabActivitydata.toString(), HashMap.class);
                            // app_menu must hold at least five objects, each with a "list" array;
                            // otherwise a JSONException is caught below after the credentials were
                            // already saved, and the user stays on this screen.
                            ProjectkeyData.TabActivityTab1json = ProjectkeyData.TabActivitydata.getJSONObject(0).getJSONArray("list");
                            ProjectkeyData.TabActivityTab2json = ProjectkeyData.TabActivitydata.getJSONObject(1).getJSONArray("list");
                            ProjectkeyData.TabActivityTab3json = ProjectkeyData.TabActivitydata.getJSONObject(2).getJSONArray("list");
                            ProjectkeyData.TabActivityTab4json = ProjectkeyData.TabActivitydata.getJSONObject(3).getJSONArray("list");
                            ProjectkeyData.TabActivityTab5json = ProjectkeyData.TabActivitydata.getJSONObject(4).getJSONArray("list");
                            if("ERP".equals("ERPSC")){
                                AllSanpDate.func_method="AppMenuShopShow";
                                AllSanpDate.func_method_url="http://www.erp-vendor.example/Home/Publicapi/index";
                                AllSanpDate.func_value_field= ProjectkeyData.TabActivitydata.getJSONObject(3).getJSONArray("func_value_field").toString();
                                Tab1RecyclerViewData item=new Tab1RecyclerViewData();
                                item.func_no="M1005";
                                item.key="";
                                item.name="";

                                AllMenu(item,"SPDetails",0);

                            }
                            // Both operands are string literals, so this branch is taken and
                            // TabActivity opens on Tab1 while this activity finishes.
                            if ("ERP".equals("ERP")) {

                                openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab1");
                            } else if ("ERP".equals("shbyyplatform")) {
                                openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab1");
                            }
                        }

                    } else {
                        // Any failed login just shows the server message and leaves the list for
                        // another tap.
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                b = true;
                break;

            default:
                break;
        }
        return b;
    }


    private void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Repeated taps on the same view id within a short span are ignored, so one press
                // cannot call finish twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();

                }
                break;

            default:
                break;
        }

    }


}
