/*
 * Base fragment for the app's screens: it stores screen metrics and shared preferences on attach,
 * and offers helpers to open activities, swap fragments in the host and show a short-lived
 * progress dialog. Its main job is sending POST requests. sendPost checks the login state.
 * sendPost2 resolves the URL and wraps the caller's parameters in a signed envelope. sendRequest
 * checks the network and hands the request to HttpUtil. Subclasses supply the dialog used for
 * network errors through getDialog.
 */
package com.yq008.ERP.ab;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import cn.melsavel.bean.HttpConfig;
import cn.melsavel.bean.MyDevice;
import cn.melsavel.dialog.BaseDialog;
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
import com.yq008.ERP.R;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.ChooseCompanyChange;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.Login;
import com.yq008.ERP.ui.tab.TabActivity;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbFragment extends Fragment {
    /**
     * Set to this fragment itself in onAttach, not to the host activity.
     */
    public AbFragment activity;
    public SharedPreferences sp;

    protected Resources res;     //资源
    protected DisplayMetrics mDisplayMetrics;
    protected int SCW, SCH;      //屏幕长宽

    public Dialog keyLoadDialog = null;

    //关闭加载对话框
    public Runnable alertDialogByStyleRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing while no load dialog is stored; otherwise cancel runs any cancel
            // listener before dismiss.
            if (keyLoadDialog != null) {
                keyLoadDialog.cancel();
                keyLoadDialog.dismiss();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These fields are filled here, on attach, so they are ready while the fragment is shown.
        this.activity = this;
        // The preferences come from a static field on AbActivity1, so that field must be set
        // before any of these fragments attach, or sp stays null.
        this.sp = AbActivity1.sp;
        res = getResources();
        mDisplayMetrics = res.getDisplayMetrics();
        SCW = mDisplayMetrics.widthPixels;
        SCH = mDisplayMetrics.heightPixels;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Uses reflection to null the support Fragment's private child manager field after
            // detach; if the field is missing or cannot be written, the checked error is rethrown
            // unchecked.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    public void showRoundProcessDialog(Context mContext, int layout) {
        // The dialog cannot be cancelled by the user and is drawn at 90% opacity; the field is
        // overwritten on each call.
        mDialog = new AlertDialog.Builder(mContext, -2).create();
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        //设置透明度为0.9
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        mDialog.show();
        mDialog.setContentView(layout);
        // Dismisses the dialog 1000 ms later on the looper of the calling thread, so call this
        // from the UI thread.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                mDialog.dismiss();
            }
        }, 1000);
    }


    public void openonlyActivity(Class Activity) {
        openonlyActivity(new Intent(getActivity(), Activity));
    }


    public void openActivityandfinish(Class Activity, String windows) {
        // The target screen name is stored before the start, so the new activity can read it, and
        // then the host activity is finished.
        AllSanpDate.setShowThatOneActivity(windows);
        openonlyActivity(new Intent(getActivity(), Activity));
        getActivity().finish();
    }


    public void StartActivityForResult(Class<?> Activity, String windows) {
        AllSanpDate.setShowThatOneActivity(windows);
        // The intent is built from the static TabActivity.act rather than the host; the result
        // comes back to this fragment's onActivityResult with request code 100.
        Intent intent = new Intent(TabActivity.act, Activity);
        this.startActivityForResult(intent, 100);
    }


    public void openActivityandfinishshowtab(Class Activity, String windows, String BackActivity) {
        AllSanpDate.setShowThatOneActivity(windows);
        AllSanpDate.setBackActivity(BackActivity);
        openonlyActivity(new Intent(getActivity(), Activity));
        getActivity().finish();
    }


    public void openonlyActivity(Intent Activity) {
        startActivity(Activity);
    }


    public void replace(int containerViewId, Fragment fragment, boolean isAddToBack) {
        // The cast is checked before the null test, so a host that is not a TBActivity throws
        // ClassCastException; with no host at all, nothing happens.
        if ((TBActivity) getActivity() != null) {
            ((TBActivity) getActivity()).replace(containerViewId, fragment, isAddToBack);
        }
    }


    public void replace(int containerViewId, Fragment fragment) {
        replace(containerViewId, fragment, false);
    }


    public void replace(Fragment fragment) {
        replace(R.id.fl_content, fragment, false);
    }


    public void replace(Fragment fragment, boolean isAddToBack) {
        replace(R.id.fl_content, fragment, isAddToBack);
    }


    private Dialog mDialog;


    /**
     * 获得上场提交的父参数Map（方法名参数）
     *
     * @param method 方法名
     * @return 参数Map
     */
    public Map<String, String> initParams(String method) {
        // Each call returns a new map holding only the method name; callers add their own fields
        // to it.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("method", method);
        return params;
    }


    public void sendJsonObjectPost(Map<String, String> params, String waitText, HttpListener<JSONObject> httpCallback) {
        // Uses request id 0 with a JSONObject response.
        this.sendPost(0, new JsonObjectRequest(), params, waitText, httpCallback);
    }


    public <T> void sendPost(int what, Request<T> request, Map<String, String> params, String waitText, HttpListener<T> httpCallback) {
        request.setRequestMethod(RequestMethod.POST);
        // With no user id, the request is sent only while WhetherToLogIn is false; otherwise it is
        // dropped, the login screen opens, the host finishes and all session data is cleared.
        if (UserData.user_id.equals("")) {
            if (UserData.WhetherToLogIn) {
                openActivityandfinish(Login.class, "Login");
                ClearAll();
            } else {
                sendPost2(what, request, params, waitText, httpCallback);
            }
        } else {
            sendPost2(what, request, params, waitText, httpCallback);
        }
    }


    public <T> void sendPost2(int what, Request<T> request, Map<String, String> params, String waitText, HttpListener<T> httpCallback) {
        // When either static URL part is null, both are reloaded from preferences.
        if (ConfigUrl.UrlHead == null || ConfigUrl.url == null) {
            ConfigUrl.UrlHead = SPUtil.getString("APP_CONFIG_URL_HEAD");
            ConfigUrl.url = SPUtil.getString("APP_CONFIG_URL");
        }
        // A URL already on the request wins; next comes a subclass override of getUrl; last is
        // HttpConfig.UrlHead plus ConfigUrl.url.
        if (request.getUrl() == null) {
            if (this.getUrl() == null) {
                request.setUrl(HttpConfig.UrlHead + ConfigUrl.url);
            } else {
                request.setUrl(this.getUrl());
            }
        }

        String timeStamp = System.currentTimeMillis() + "";
        ArrayMap<String, String> params1 = new ArrayMap<>();
        params1.put("time", timeStamp + "");
        params1.put("plat", "2");
        params1.put("version", SystemUtil.getInstance().getVersionCode(getActivity()) + ""); //客户端版本号
        if (MyDevice.IMEI == null) {
            // The IMEI is cached in preferences and copied back into the static field on first
            // use; it is sent as the sign value.
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        params1.put("sign", MyDevice.IMEI);
        params1.put("method", params.get("method"));
        params1.put("company_code", Company.company_code);
        params1.put("login_user_id", UserData.user_id);
        params1.put("access_token", UserData.access_token);
        params1.put("appid", "com.yq008.ERP");
        //按版本类型设置客户端类型
        if ("ERP".equals("ERPSC")) {
            params1.put("client_version_type", "2");
        }
        // Only this branch matches the fixed literal, so client_version_type is always "1".
        if ("ERP".equals("ERP")) {
            params1.put("client_version_type", "1");
        }
        if ("ERP".equals("shbyyplatform")) {
            params1.put("client_version_type", "3");
        }
        // The method name is taken out so "data" holds only the business fields, then put back so
        // the caller's map keeps it; for example {method:"m", id:"5"} gives method "m" and data
        // {"id":"5"}.
        params.remove("method");

        params1.put("data", new Gson().toJson(params));
        params.put("method", params1.get("method"));

        ArrayMap<String, String> paramsnew = new ArrayMap<>();
        // The whole envelope becomes one JSON string in the single field "params", encrypted only
        // when EncryptUtil is enabled.
        if (EncryptUtil.isEnable()) {
            paramsnew.put("params", EncryptUtil.encrypt(new Gson().toJson(params1)));
        } else {
            paramsnew.put("params", new Gson().toJson(params1));
        }
        sendRequest(what, request, paramsnew, waitText, false, httpCallback);
    }


    public String getUrl() {
        return null;
    }


    public boolean isAutoShowNoNetwork = true;

    public boolean hasNetWork() {
        // Without a network it shows the no-network dialog and returns false, but only while the
        // activity is not finishing; a finishing activity gets true.
        if (!NetUtil.isNetworkConnected(getActivity()) && !getActivity().isFinishing()) {
            getDialog().showNoNetWork();
            return false;
        }
        return true;
    }


    public <T> void sendRequest(int what, Request<T> request, Map<String, String> params, String waitText, boolean isFile, HttpListener<T> httpCallback) {
        // Setting isAutoShowNoNetwork to false skips the check, and the request goes out even
        // offline.
        if (isAutoShowNoNetwork) {
            if (!hasNetWork()) {
                return;
            }
        }
        // Tags the request with this fragment as its cancel sign.
        request.setCancelSign(this);
        if (params != null) {
            request.add(params);
        }
        // The host must be an AbHttpActivity, or this cast throws.
        HttpUtil.getRequestInstance().add((AbHttpActivity) getActivity(), what, request, httpCallback, waitText, isFile);
    }


    public void ClearAll() {
        // Resets the login flag and tab state to their start values, then clears the chat, user
        // and company data.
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
     * Supplies the dialog that hasNetWork uses to show the no-network message.
     */
    public abstract BaseDialog getDialog();

}
