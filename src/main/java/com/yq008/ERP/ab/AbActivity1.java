/*
 * Common base for the app's activities. onCreate fills the static sp, sets the layout and title
 * from the overridable hooks and registers a connectivity receiver that onDestroy removes. Every
 * request goes sendPost → sendPost2 → sendRequest. sendPost first sends the user to the login
 * screen when the login flag is set but no user id exists. sendPost2 builds the signed envelope,
 * and sendRequest checks the network and queues the request with HttpUtil. The open methods record
 * the target window name in AllSanpDate before starting the next screen.
 */
package com.yq008.ERP.ab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melsavel.bean.HttpConfig;
import cn.melsavel.bean.MyDevice;
import cn.melsavel.dialog.BaseDialog;
import cn.melsavel.dialog.ClickListener;
import cn.melsavel.util.NetUtil;
import cn.melsavel.util.SPUtil;
import cn.melsavel.util.SystemUtil;

import com.google.gson.Gson;
import com.nohttp.RequestMethod;
import com.nohttp.extra.AbHttpActivity;
import com.nohttp.extra.EncryptUtil;
import com.nohttp.extra.HttpListener;
import com.nohttp.extra.HttpUtil;
import com.nohttp.rest.JsonObjectRequest;
import com.nohttp.rest.Request;
import com.xiay.applib.config.ConfigUrl;
import com.yq008.ERP.BuildConfig;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.ChooseCompanyChange;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.Login;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base activity, twin of AbFragment: sends requests in the one signed JSON envelope, opens
 * screens, keeps the shared preferences and reports network changes to onNetChange.
 */
public abstract class AbActivity1 extends AbHttpActivity {
    /** The app's preferences (login name, password, agreed version …), shared by all screens. */
    public static SharedPreferences sp;
    /** Build flavour: "ERP", "ERPSC" or "shbyyplatform". */
    public static String version = BuildConfig.FLAVOR;

    /**
     * Set to this in onCreate and null before it runs.
     */
    public AbActivity1 act;
    /**
     * When true, sendRequest checks the network first and shows the no-network dialog instead of
     * sending; a subclass sets it to false to send regardless.
     */
    public boolean isAutoShowNoNetwork = true;
    /**
     * Created lazily by getDialog and kept for the life of the activity.
     */
    private BaseDialog dialog;

    /**
     * Each connectivity broadcast is turned into one of the three NetUtil codes and passed to
     * onNetChange.
     */
    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetChange(NetUtil.getNetWorkState(context));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        // The preferences object is static, so only the first activity to start creates it and all
        // later ones share it.
        if (sp == null) {
            sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        }
        // The hook is called twice, once to test for 0 and once to use the id; 0 leaves the layout
        // to the subclass.
        if (setContentView() != 0) {
            setContentView(setContentView());
        }
        if (setTitle() != null) {
            setTitle(setTitle());
        }
        // Registered here and unregistered in onDestroy, so each activity listens only while it
        // exists.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    /** Adapts the whole content view to the screen width. */
    public void ActivityScreenAdaptation() {
        ScreenAdapterTools.getInstance().loadView(findViewById(android.R.id.content));
    }

    /** Layout set in onCreate; 0 when the screen sets its own. */
    public int setContentView() {
        return 0;
    }

    /** Window title; null for none. */
    public String setTitle() {
        return null;
    }

    /**
     * Called when the network changes: -1 none, 0 mobile, 1 wifi.
     */
    public void onNetChange(int netMobile) {
    }

    public boolean isNetConnect() {
        return NetUtil.isNetworkConnected(this);
    }

    /**
     * One dialog per activity, made on first use.
     */
    public BaseDialog getDialog() {
        if (dialog == null) {
            dialog = new AbDialog(this);
        }
        return dialog;
    }

    public void openonlyActivity(Class Activity) {
        openonlyActivity(new Intent(this, Activity));
    }

    public void openonlyActivity(Intent Activity) {
        startActivity(Activity);
    }

    /**
     * Records the window name, starts the next screen and finishes this one.
     */
    public void openActivityandfinish(Class Activity, String windows) {
        // The window name is stored before the next screen starts, so that screen can read it
        // while it is being created.
        AllSanpDate.setShowThatOneActivity(windows);
        openonlyActivity(new Intent(this, Activity));
        finish();
    }

    public void openActivityandfinishshowtab(Class Activity, String windows, String BackActivity) {
        AllSanpDate.setShowThatOneActivity(windows);
        AllSanpDate.setBackActivity(BackActivity);
        openonlyActivity(new Intent(this, Activity));
        finish();
    }

    /** Starts the screen for a result with request code 100. */
    public void StartActivityForResult(Class<?> Activity, String windows) {
        AllSanpDate.setShowThatOneActivity(windows);
        startActivityForResult(new Intent(this, Activity), 100);
    }

    /**
     * 获得上场提交的父参数Map（方法名参数）
     */
    public Map<String, String> initParams(String method) {
        // The "method" key set here is later lifted out by sendPost2 to the top level of the
        // envelope.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("method", method);
        return params;
    }

    public void sendJsonObjectPost(Map<String, String> params, String waitText, HttpListener<JSONObject> httpCallback) {
        this.sendPost(0, new JsonObjectRequest(), params, waitText, httpCallback);
    }

    public <T> void sendPost(int what, Request<T> request, Map<String, String> params, String waitText, HttpListener<T> httpCallback) {
        request.setRequestMethod(RequestMethod.POST);
        // When the login flag is on but no user id is held, the request is dropped. The login
        // screen opens, this screen finishes, the shared session data is cleared and the callback
        // is never called.
        if (UserData.user_id.equals("") && UserData.WhetherToLogIn) {
            openActivityandfinish(Login.class, "Login");
            ClearAll();
        } else {
            sendPost2(what, request, params, waitText, httpCallback);
        }
    }

    /**
     * Wraps the call's fields as "data" in the signed envelope and posts it as the one form field
     * "params".
     */
    public <T> void sendPost2(int what, Request<T> request, Map<String, String> params, String waitText, HttpListener<T> httpCallback) {
        // If either part of the address is missing, both parts are reloaded from the stored
        // APP_CONFIG_URL_HEAD and APP_CONFIG_URL values.
        if (ConfigUrl.UrlHead == null || ConfigUrl.url == null) {
            ConfigUrl.UrlHead = SPUtil.getString("APP_CONFIG_URL_HEAD");
            ConfigUrl.url = SPUtil.getString("APP_CONFIG_URL");
        }
        if (request.getUrl() == null) {
            // A URL already set on the request wins; otherwise a subclass's getUrl is used, and
            // failing that, HttpConfig.UrlHead joined with ConfigUrl.url.
            request.setUrl(getUrl() == null ? HttpConfig.UrlHead + ConfigUrl.url : getUrl());
        }
        ArrayMap<String, String> params1 = new ArrayMap<>();
        // time is the current time in milliseconds, as text.
        params1.put("time", System.currentTimeMillis() + "");
        params1.put("plat", "2");
        params1.put("version", SystemUtil.getInstance().getVersionCode(this) + "");
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        // sign is the device id that MyApp stored, reloaded from SPUtil if the static field is
        // null.
        params1.put("sign", MyDevice.IMEI);
        params1.put("method", params.get("method"));
        params1.put("company_code", Company.company_code);
        params1.put("login_user_id", UserData.user_id);
        params1.put("access_token", UserData.access_token);
        params1.put("appid", "com.yq008.ERP");
        // The flavours map to client_version_type as ERP 1, ERPSC 2 and shbyyplatform 3; any other
        // flavour sends no such field.
        if (version.equals("ERPSC")) {
            params1.put("client_version_type", "2");
        } else if (version.equals("ERP")) {
            params1.put("client_version_type", "1");
        } else if (version.equals("shbyyplatform")) {
            params1.put("client_version_type", "3");
        }
        // The caller's fields other than method become the JSON text in data. method is put back
        // afterwards, so the caller's map holds the same entries once the call returns. For
        // example, {method: m, id: 5} yields method "m" and data {"id":"5"}.
        params.remove("method");
        params1.put("data", new Gson().toJson(params));
        params.put("method", params1.get("method"));
        ArrayMap<String, String> paramsnew = new ArrayMap<>();
        String json = new Gson().toJson(params1);
        // The whole envelope is serialised again and sent as the single field params, encrypted
        // with EncryptUtil when encryption is enabled.
        paramsnew.put("params", EncryptUtil.isEnable() ? EncryptUtil.encrypt(json) : json);
        // isFile is always false on this path.
        sendRequest(what, request, paramsnew, waitText, false, httpCallback);
    }

    /** Subclasses override this to send to their own URL; null means the configured one. */
    public String getUrl() {
        return null;
    }

    public boolean hasNetWork() {
        // Returns false without a network even while the activity is finishing; only the dialog is
        // skipped in that case.
        if (!NetUtil.isNetworkConnected(this) && !isFinishing()) {
            getDialog().showNoNetWork();
            return false;
        }
        return true;
    }

    public <T> void sendRequest(int what, Request<T> request, Map<String, String> params, String waitText, boolean isFile, HttpListener<T> httpCallback) {
        // With isAutoShowNoNetwork false, the request is sent without any network check.
        if (isAutoShowNoNetwork && !hasNetWork()) {
            return;
        }
        // The activity is set as the request's cancel sign, which ties the request to this screen.
        request.setCancelSign(this);
        if (params != null) {
            request.add(params);
        }
        HttpUtil.getRequestInstance().add(this, what, request, httpCallback, waitText, isFile);
    }

    /**
     * Resets login flag, tab state, chat, user and company data.
     */
    public void ClearAll() {
        // Only static, in-memory state is reset here; the preferences in sp are left untouched.
        UserData.WhetherToLogIn = false;
        AllSanpDate.TabActivityPoition = 0;
        AllSanpDate.TabActivityOnlineUpgrade = 0;
        AllSanpDate.TabActivitywindows = "1";
        AllSanpDate.TabActivityfunc_value_field = "";
        ChooseCompanyChange.ChooseCompanyChange();
        ChatInterfaceData.AuthenticationReleaseMessage();
        UserData.Clear();
        Company.ClearCompany();
    }

    /**
     * Plain message dialog: title, text and one or two buttons, or a spinner while loading.
     */
    static class AbDialog extends BaseDialog {
        private final TextView title, message, left, right;
        private final ProgressBar progress;

        /**
         * The layout is built in code with padding in raw pixels, so it does not follow screen
         * density or ViewUtil scaling.
         */
        AbDialog(Context context) {
            super(context, 0);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(40, 30, 40, 30);
            title = new TextView(context);
            progress = new ProgressBar(context);
            message = new TextView(context);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            left = new TextView(context);
            right = new TextView(context);
            left.setPadding(30, 30, 30, 10);
            right.setPadding(30, 30, 30, 10);
            buttons.addView(left);
            buttons.addView(right);
            root.addView(title);
            root.addView(progress);
            root.addView(message);
            root.addView(buttons);
            setContentView(root);
        }

        /**
         * A null title or button text hides that view; a loading dialog shows the spinner and
         * cannot be cancelled.
         */
        private BaseDialog show(String t, String msg, String l, String r, boolean loading) {
            title.setText(t);
            title.setVisibility(t == null ? View.GONE : View.VISIBLE);
            message.setText(msg);
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            left.setText(l);
            left.setVisibility(l == null ? View.GONE : View.VISIBLE);
            right.setText(r);
            right.setVisibility(r == null ? View.GONE : View.VISIBLE);
            setCancelable(!loading);
            show();
            return this;
        }

        @Override
        public BaseDialog showCancle(String msg) {
            setOnClickView(left);
            // titleError and leftBtnText come from BaseDialog; only the left button is shown.
            return show(titleError, msg, leftBtnText, null, false);
        }

        @Override
        public BaseDialog showCancleAndSure(String t, String msg, String l, String r, ClickListener clickListener) {
            setOnClickView(left);
            setOnClickView(right, clickListener);
            return show(t, msg, l, r, false);
        }

        @Override
        public BaseDialog showNoNetWork() {
            return showCancle("网络不可用，请检查网络设置");
        }

        @Override
        public BaseDialog showLoading(String text) {
            // With no title and no buttons, only the spinner and the text appear.
            return show(null, text, null, null, true);
        }
    }
}
