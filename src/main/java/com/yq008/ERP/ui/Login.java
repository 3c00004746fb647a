/*
 * Signs a user in by phone and password, by a saved WeChat openid, or by a WeChat authorization
 * code, then picks the next screen from the server's reply. onCreate wires the views and may
 * resume a saved session at once, or through a fingerprint or gesture screen whose results come
 * back in onActivityResult. Taps handled in onClick lead to setlogin, to the WeChat SDK request,
 * or to other screens. The WeChat code comes back as a broadcast to the inner receiver, which
 * passes it to GetWxgzhWebToken. Both network callbacks write the phone, password and openid into
 * the shared preferences object sp and fill static holders such as UserData, Company and
 * ProjectkeyData before opening the next activity.
 */
package com.yq008.ERP.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.nohttp.rest.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrlBefor;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.Data.WeixinLoginData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that initView can send taps on several views to the single onClick
 * switch.
 */
public class Login extends AbActivity1SetConfigUrlBefor implements View.OnClickListener {

    /**
     * Checkbox that switches the password field between masked and visible text; its listener is
     * set in initView.
     */
    private CheckBox img;
    private ClearWriteEditText et_phone;//手机号
    private ClearWriteEditText et_password;//密码
    private LinearLayout login;
    /**
     * Hidden while the soft keyboard is judged open and shown again when it closes, by the
     * listener in addSoftInputListener.
     */
    private LinearLayout ll2;
    private ScrollView myScrollView;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv_bottom;
    private LinearLayout ll_Safe;
    private LinearLayout ll_weixin;
    /**
     * Label on the fallback button; onActivityResult sets it to fingerprint login or gesture
     * login, depending on which check failed.
     */
    private TextView tvSafe;
    private TextView tvone;
    private TextView tvtow;
    /**
     * Panel that becomes visible only after a fingerprint or gesture check returns an empty
     * result.
     */
    private LinearLayout otherlogin;
    /**
     * Latest text of the phone and password fields, kept current by the TextWatchers in initView.
     * setlogin is given these values rather than reading the views, and failed logins clear them
     * together with the views.
     */
    String strphono="";
    String strpassword="";
    /**
     * True while the keyboard is judged hidden. Starting at true means a first layout pass that
     * finds the keyboard hidden changes nothing.
     */
    Boolean isHide = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.backtop), 0);
        setContentView(R.layout.login);
        ActivityScreenAdaptation();
        initView();
        // The receiver listens for the weixinlogin action that carries the WeChat authorization
        // code. onDestroy unregisters it, so registration and removal stay paired over the
        // activity's life.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("weixinlogin");// 添加过滤条件
        registerReceiver(receiverweixinlogin, intentFilter);//注册广播

        // Stores the current screen size in pixels in shared static fields.
        AllSanpDate.windowWhite=getWindowsWidth();
        AllSanpDate.windowHight=getWindowsHight();
        // When the shared function number equals 5125, the saved password is blanked. This also
        // blocks every automatic login branch below, because each one needs a non-empty
        // USER_PassWard.
        if ( AllSanpDate.Func_no == 5125){
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("USER_PassWard", "");
            editor.commit();
        }
        // Automatic sign-in runs only when LoginChooseStr is empty. The saved user's Login setting
        // picks the method: "1" calls Login() directly, "2" opens FingerprintSet with request code
        // 900, and "3" opens GesturelockviewSet with request code 200. Any other value leaves the
        // form for manual entry.
        if (AllSanpDate.LoginChooseStr.equals("")) {
            if (QuerySingleField(sp.getString("USER_NAME", ""), "Login").equals("1")) {
                if (!sp.getString("USER_PassWard", "").equals("")) {
                    Login();
                }
            }else if (QuerySingleField(sp.getString("USER_NAME", ""), "Login").equals("2")){
                if (!sp.getString("USER_PassWard", "").equals("")) {
                    Intent intent = new Intent(act, FingerprintSet.class);
                    intent.putExtra("data","1");
                    startActivityForResult(intent, 900);
                }
            }else if (QuerySingleField(sp.getString("USER_NAME", ""), "Login").equals("3")){
                if (!sp.getString("USER_PassWard", "").equals("")) {

                    Intent intent = new Intent(act, GesturelockviewSet.class);
                    startActivityForResult(intent,200);
                }
            }
        }else {
            // A non-empty LoginChooseStr skips automatic sign-in once and is then reset, so the
            // next creation of this screen checks the saved setting again.
            AllSanpDate.LoginChooseStr = "";

        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900) {
            if (data != null) {


                if (!data.getStringExtra("data").equals("")){
                    Login();
                }else {

                    otherlogin.setVisibility(View.VISIBLE);
                    ll_Safe.setVisibility(View.VISIBLE);

                    // Each empty result sets this listener again and replaces the earlier one, so
                    // the button always restarts the check that just came back empty.
                    ll_Safe.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(act, FingerprintSet.class);
                            intent.putExtra("data","1");
                            startActivityForResult(intent, 900);

                        }
                    });
                    tvSafe.setText("指纹登入");
                }
            }
        }else if (requestCode == 200){
            if (data != null) {

                if (!data.getStringExtra("data").equals("")) {
                    Login();
                }else {
                    otherlogin.setVisibility(View.VISIBLE);
                    ll_Safe.setVisibility(View.VISIBLE);

                    // Same fallback as the fingerprint branch, except that the button reopens the
                    // gesture screen, which takes no extra.
                    ll_Safe.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(act, GesturelockviewSet.class);
                            startActivityForResult(intent,200);

                        }
                    });
                    tvSafe.setText("手势登入");
                }
            }
        }
    }

    /**
     * Both size helpers read the default display's metrics when called, so they report the width
     * and height in pixels for the current orientation.
     */
    public int  getWindowsWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        return widthPixels;
    }
    public int  getWindowsHight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        return heightPixels;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. The receiver is an inner class instance that
        // refers to this activity, so it must not stay registered after destruction.
        unregisterReceiver(receiverweixinlogin);
    }

    /**
     * Finds the views and attaches the click handlers that onClick serves. Also sets up the text
     * mirrors, the password visibility toggle, the remembered phone number and the keyboard Go
     * actions.
     */
    private void initView() {
        ll_Safe = (LinearLayout) findViewById(R.id.ll_Safe);
        tvSafe = (TextView) findViewById(R.id.tvSafe);
        otherlogin = (LinearLayout) findViewById(R.id.otherlogin);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tvone = (TextView) findViewById(R.id.tvone); //服务协议
        tvone.setOnClickListener(this);
        tvtow = (TextView) findViewById(R.id.tvtow); //隐私政策
        tvtow.setOnClickListener(this);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        myScrollView = (ScrollView) findViewById(R.id.myScrollView);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        ll_weixin=(LinearLayout) findViewById(R.id.ll_weixin);
        ll_weixin.setOnClickListener(this);
        // The footer combines a fixed prefix, the current four-digit year from the device clock,
        // and a string resource.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");                           //设置时间格式
        Date curDate = new Date(System.currentTimeMillis());                          //获取当前时间
        tv_bottom.setText("@2008-"+sdf.format(curDate)+getResources().getString(R.string.loginstr));


        login = (LinearLayout) findViewById(R.id.login);
        login.setOnClickListener(this);

        img = (CheckBox) findViewById(R.id.img);

        addSoftInputListener();

        et_phone = (ClearWriteEditText) findViewById(R.id.et_phone);
        et_password = (ClearWriteEditText) findViewById(R.id.et_password);
        filterChinese(et_password);

        // Each watcher copies the whole text into its field after every edit. strphono and
        // strpassword therefore match the screen, including text set in code, such as the
        // prefilled phone or the clearing done after failed logins.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                strphono=s.toString();
            }

        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                strpassword=s.toString();
            }

        });

        // When the saved user's RememberPhono setting is "1", the saved phone number is prefilled
        // and the cursor is placed after its last character.
        if ( QuerySingleField(sp.getString("USER_NAME",""),"RememberPhono").equals("1")){
            et_phone.setText(sp.getString("USER_NAME",""));
            et_phone.setSelection(sp.getString("USER_NAME","").length());
            strphono=sp.getString("USER_NAME","");
        }

        // The field keeps the input type from the layout until the box is first toggled. After
        // that, checked means masked and unchecked means visible.
        img.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //密码不可见：InputType的值为129。
                    int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    et_password.setInputType(inputType);
                }else {
                    //密码可见：InputType的值为144。
                    int passwordShow= InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                    et_password.setInputType(passwordShow);
                }
            }
        });


        // The keyboard's Go action only hides the keyboard. Returning false leaves the event
        // unconsumed, so the editor's default handling still runs.
        et_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId){
                    case EditorInfo.IME_ACTION_GO:
                        SystemUtil.getInstance().hideSoftInput(act, et_phone);
                        break;
                }
                return false;
            }
        });
        et_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId){
                    case EditorInfo.IME_ACTION_GO:
                        SystemUtil.getInstance().hideSoftInput(act, et_password);
                        break;
                }
                return false;
            }
        });

    }

    /**
     * 监听软键盘显示、隐藏状态
     */
    private void addSoftInputListener() {
        // Every global layout pass compares the height of the visible window frame with the full
        // decor view height. A frame taller than two thirds counts as keyboard hidden. Example:
        // for a 1920-pixel decor view the threshold is (1920 / 3) * 2 = 1280, so a frame of 1800
        // means hidden and 1000 means shown. isHide makes ll2 change only when the state flips,
        // since the listener fires on many unrelated layouts.
        final View decorView = getWindow().getDecorView();
        // 当键盘弹出隐藏的时候会 调用此方法。
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        final Rect rect = new Rect();
                        // 获取当前窗口可视区域大小
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int rectHeight = rect.bottom - rect.top;
                        int height = decorView.getHeight();
                        if (rectHeight > (height / 3) * 2) {
                            if (!isHide) {

                                ll2.setVisibility(View.VISIBLE);

                            }
                            isHide = true;
                        } else {
                            if (isHide) {
                                ll2.setVisibility(View.GONE);
                            }
                            isHide = false;
                        }

                    }
                });
    }


    /**
     * Encrypts with DES, using a key built from the UTF-8 bytes of PASSWORD_ENC_SECRET, and
     * returns Base64 text. The DEFAULT flag wraps lines and ends the text with a newline, and that
     * exact text is what setlogin stores. On any exception the input string is returned unchanged.
     */
    public static String encryptPassword(String clearText) {

        String encryptedPwd = clearText;
        try {
            // DESKeySpec uses only the first 8 bytes of the key material and throws if fewer than
            // 8 are given. That exception lands in the catch below.
            DESKeySpec keySpec = new DESKeySpec(PASSWORD_ENC_SECRET.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypedPwdBytes = cipher.doFinal(clearText.getBytes("UTF-8"));
            encryptedPwd = Base64.encodeToString(encrypedPwdBytes, Base64.DEFAULT);
        } catch (Exception e) {
        }
        return encryptedPwd;
    }

    /**
     * 取出被编码的密码
     */
    public static String decryptPassword(String encryptedPwd) {
        try {
            DESKeySpec keySpec = new DESKeySpec(PASSWORD_ENC_SECRET.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            byte[] encrypWithoutB64 = Base64.decode(encryptedPwd, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainTextPwdBytes = cipher.doFinal(encrypWithoutB64);
            encryptedPwd = new String(plainTextPwdBytes);
        } catch (Exception e) {
        }
        return encryptedPwd;
    }

    /**
     * 压缩字符串
     */
    public static String compress(String str) throws IOException {
        if (str == null || str.length() <= 0)
            return str;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes("utf-8"));
        gzip.close();
        str = out.toString("ISO-8859-1");
        return str;
    }

    /**
     * 解压缩字符串
     */
    public static String unCompress(String str) throws IOException {
        if (str == null || str.length() <= 0)
            return str;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
        GZIPInputStream gunzip = new GZIPInputStream(in);
        byte[] buffer = new byte[256];
        int n;
        while ((n = gunzip.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        str = out.toString("utf-8");

        return str;
    }

    @Override
    public String setTitle() {
        return null;
    }


    /**
     * Key material shared by encryptPassword and decryptPassword. Passwords already saved under
     * USER_PassWard decrypt only with this same value.
     */
    public static final String PASSWORD_ENC_SECRET = "YOUR_DES_SECRET";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Marks the password screen as opened for recovery. A negative request code means no
            // result is delivered to onActivityResult.
            case R.id.tv1:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv1)) {
                    AllSanpDate.FindpwdStr = "Findpwd";
                    Intent intent = new Intent(act, Findpwd.class);
                    startActivityForResult(intent, -1);
                }
                break;


            case R.id.tv2:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv2)) {
                    // Opens the menu entry with function number 5124 through the inherited
                    // AllMenu, with an empty key and position 0.
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = "5124";
                    try {
                        AllMenu(item, "", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.tv3:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv3)) {
                    // Logs in with a fixed phone number and password through the same setlogin
                    // path as the main button. A successful reply saves them like any other
                    // credentials.
                    setlogin("13999999999","123456");

                }
                break;

            case R.id.login:
                if (!ButtonUtils.isFastDoubleClick(R.id.login)) {
                    // Sends the mirrored values rather than reading the views. Whatever the
                    // watchers last recorded is sent, empty strings included.
                    setlogin(strphono,strpassword);
                }
                break;

            case R.id.ll_weixin:
                // With no saved openid, the WeChat authorization flow starts if WeChat is
                // installed; otherwise a toast says it is not. With a saved openid, setlogin gets
                // empty phone and password, so only the wx_open_id parameter identifies the user,
                // and the success path saves no credentials.
                if (sp.getString("openid","").equals("")){
                    if (isWeixinAvilible(act)){
                        sendReqToWx();
                    }else {
                        Toast.makeText(act,"微信未安装",Toast.LENGTH_SHORT).show();
                    }

                }else {
                    setlogin("","");
                }


                break;
            case R.id.tvone:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv2)) {
                    // The agreement and privacy entries set the same static page fields, differing
                    // only in title and URL, then open MallLayoutTemplateWeb. Their request code
                    // 300 is not handled in onActivityResult.
                    AllSanpDate.MallLayoutSetBackimgActivityName="服务协议";
                    AllSanpDate.MallLayoutFirstActivitytemplate_no="6";
                    AllSanpDate.MallLayoutTemplateWebActivity="order";
                    AllSanpDate.MallLayoutTemplateWebshow_picture_url= AppAphUrl.Service();
                    Intent intent = new Intent(act, MallLayoutTemplateWeb.class);
                    startActivityForResult(intent, 300);
                }
                break;
            case R.id.tvtow:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv2)) {
                    AllSanpDate.MallLayoutSetBackimgActivityName="隐私政策";
                    AllSanpDate.MallLayoutFirstActivitytemplate_no="6";
                    AllSanpDate.MallLayoutTemplateWebActivity="order";
                    AllSanpDate.MallLayoutTemplateWebshow_picture_url= AppAphUrl.Privacy();
                    Intent intent = new Intent(act, MallLayoutTemplateWeb.class);
                    startActivityForResult(intent, 300);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the WeChat API instance created by the most recent call of sendReqToWx.
     */
    public static IWXAPI api;
    /**
     * Creates the WeChat API object, registers the app id, and sends an authorization request for
     * the user-info scope. The authorization code arrives later as the code extra of a weixinlogin
     * broadcast, handled by MyReceiverweixinlogin.
     */
    private void sendReqToWx() {

        api = WXAPIFactory.createWXAPI(act, "YOUR_WX_APP_ID", true);

        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");

        final SendAuth.Req req = new SendAuth.Req();

        req.scope = "snsapi_userinfo";

        req.state = "wechat_sdk_demo_test";

        api.sendReq(req);
    }

    /**
     * Sends a WeChat authorization code to GetWxgzhWebToken and acts on the reply. A cmd of "1"
     * stores the token fields, saves the openid and opens Findpwd in WeiXinLogin mode. Status 1
     * with no cmd saves the user and routes as setlogin does. Status 0 with no cmd shows the
     * server message. Any other status shows it and calls ForcedExit.
     */
    private void GetWxgzhWebToken(String code) {
        // The object is built only for its side effect of setting the URL and is not kept.
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("GetWxgzhWebToken");
        pas.put("code",code);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Retstatus decides whether the inherited Retstatustrue takes the whole reply;
                    // only otherwise is retvalue read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Both status 1 and status 0 enter this block, so a reply with a cmd is
                        // handled whatever those two statuses say. A cmd other than "1" does
                        // nothing.
                        if (retvalue.getInt("status") == 1 || retvalue.getInt("status") == 0) {
                            if (!retvalue.isNull("cmd")){
                                if (retvalue.getString("cmd").equals("1")){
                                    JSONObject data = retvalue.getJSONObject("data");
                                    WeixinLoginData.access_token=data.getString("access_token").toString();
                                    WeixinLoginData.expires_in=data.getString("expires_in").toString();
                                    WeixinLoginData.refresh_token=data.getString("refresh_token").toString();
                                    WeixinLoginData.openid=data.getString("openid").toString();
                                    WeixinLoginData.scope=data.getString("scope").toString();
                                    WeixinLoginData.unionid=data.getString("unionid").toString();

                                    AllSanpDate.FindpwdStr = "WeiXinLogin";
                                    SharedPreferences.Editor editor = sp.edit();
                                    // Once the openid is saved, the next WeChat tap skips the SDK
                                    // and calls setlogin directly.
                                    editor.putString("openid", WeixinLoginData.openid);
                                    editor.putString("Func", "1");
                                    editor.commit();
                                    Intent intent = new Intent(act, Findpwd.class);
                                    startActivityForResult(intent, -1);

                                }
                            }else if (retvalue.getInt("status") == 1) {
                                // Saves the phone from the parsed user data as USER_NAME. No
                                // password is stored on this path, so onCreate's automatic login
                                // keeps whatever password was saved before.
                                BeanUtil.setUserData(act,retvalue,"");
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("USER_NAME", UserData.phone);
                                editor.putString("Func", "1");
                                editor.commit();

                                BeanUtil.setUserData(act,retvalue,"");
                                saveTuP();
                                // Routing after login: a company count of "0" opens LoginChoose.
                                // Otherwise an empty login_remark list opens the tab screen, and a
                                // non-empty one opens its first entry through AllMenu.
                                if (UserData.user_company_num.equals("0")){
                                    openActivityandfinish(LoginChoose.class,"LoginChoose");
                                }else {
                                    if (Company.login_remark.size()==0){
                                        UserData.WhetherToLogIn=true;
                                        AllSanpDate.TabActivityPoition=0;
                                        // app_menu must hold at least five objects, each with a
                                        // list array, one per tab. With fewer, getJSONObject
                                        // throws, the outer catch prints the exception, and no
                                        // screen opens.
                                        ProjectkeyData.TabActivitydata = retvalue.getJSONArray("app_menu");
                                        // The same array is also parsed with fastjson into a list
                                        // of HashMaps, one per tab object.
                                        ProjectkeyData.TabActivityhashMaps = JSON.parseArray(ProjectkeyData.TabActivitydata.toString(), HashMap.class);
                                        ProjectkeyData.TabActivityTab1json = ProjectkeyData.TabActivitydata.getJSONObject(0).getJSONArray("list");
                                        ProjectkeyData.TabActivityTab2json = ProjectkeyData.TabActivitydata.getJSONObject(1).getJSONArray("list");
                                        ProjectkeyData.TabActivityTab3json = ProjectkeyData.TabActivitydata.getJSONObject(2).getJSONArray("list");
                                        ProjectkeyData.TabActivityTab4json = ProjectkeyData.TabActivitydata.getJSONObject(3).getJSONArray("list");
                                        ProjectkeyData.TabActivityTab5json = ProjectkeyData.TabActivitydata.getJSONObject(4).getJSONArray("list");
                                        openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab1");
                                        
                                    }else {
                                        try {
                                            Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                                            // The first login_remark entry supplies the function
                                            // number and display name for AllMenu.
                                            item.func_no = Company.login_remark.get(0).get("func_no").toString();
                                            item.name =  Company.login_remark.get(0).get("remark").toString();
                                            AllMenu(item, "SPDetails",0);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }


                            }else {
                                // The three known messages decide what to clear. An unregistered
                                // number or a bad number format clears both fields and their
                                // mirrors. A wrong password clears only the password. Any other
                                // message is only shown.
                                if (retvalue.getString("msg").equals("该手机号码还未注册")){
                                    strphono="";
                                    strpassword="";
                                    et_phone.setText("");
                                    et_password.setText("");
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                } else if (retvalue.getString("msg").equals("手机号码格式错误")) {
                                    strphono="";
                                    strpassword="";
                                    et_phone.setText("");
                                    et_password.setText("");
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                } else if (retvalue.getString("msg").equals("密码错误")) {
                                    strpassword="";
                                    et_password.setText("");
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }  else {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }

                        } else if (retvalue.getInt("status") != 0) {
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

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                super.onFailed(what, response);

            }

        });

    }

    /**
     * 判断 用户是否安装微信客户端
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager(); // 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posts userMangerLogin with the phone, the password and any saved openid, then handles the
     * reply. The parameters are final, so the callback sees the exact values sent even if the
     * fields change while the request runs.
     */
    private void setlogin(final String mstrphono,final String mstrpassword) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("userMangerLogin");
        pas.put("phone", mstrphono);
        pas.put("password", mstrpassword);
        pas.put("wx_open_id", sp.getString("openid",""));
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");

                    if (retvalue.getInt("status") == 1) {
                        // Credentials are saved only when both values are non-empty, so the openid
                        // path with empty strings keeps whatever was stored. The saved password is
                        // the encryptPassword result, and onCreate's automatic login needs it to
                        // be non-empty.
                        if (!mstrpassword.equals("")&&!mstrphono.equals("")) {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("USER_NAME", mstrphono);
                            editor.putString("USER_PassWard", encryptPassword(mstrpassword));
                            editor.putString("Func", "1");
                            editor.commit();
                            SetSystemConfiguration(mstrphono,encryptPassword(mstrpassword));
                        }

                        // The clear password, not the encrypted one, goes to BeanUtil along with
                        // the reply.
                        BeanUtil.setUserData(act,retvalue,mstrpassword);
                        saveTuP();
                        if (UserData.user_company_num.equals("0")){
                            openActivityandfinish(LoginChoose.class,"LoginChoose");
                        }else {
                            if (Company.login_remark.size()==0){
                                UserData.WhetherToLogIn=true;
                                AllSanpDate.TabActivityPoition=0;
                                ProjectkeyData.TabActivitydata = retvalue.getJSONArray("app_menu");
                                ProjectkeyData.TabActivityhashMaps = JSON.parseArray(ProjectkeyData.TabActivitydata.toString(), HashMap.class);
                                ProjectkeyData.TabActivityTab1json = ProjectkeyData.TabActivitydata.getJSONObject(0).getJSONArray("list");
                                ProjectkeyData.TabActivityTab2json = ProjectkeyData.TabActivitydata.getJSONObject(1).getJSONArray("list");
                                ProjectkeyData.TabActivityTab3json = ProjectkeyData.TabActivitydata.getJSONObject(2).getJSONArray("list");
                                ProjectkeyData.TabActivityTab4json = ProjectkeyData.TabActivitydata.getJSONObject(3).getJSONArray("list");
                                ProjectkeyData.TabActivityTab5json = ProjectkeyData.TabActivitydata.getJSONObject(4).getJSONArray("list");


                                if ("ERP".equals("ERPSC")){
                                    AllSanpDate.func_method = "AppMenuShopShow";
                                    AllSanpDate.func_method_url = "http://www.app-server.example/Home/Publicapi/index";
                                    AllSanpDate.func_value_field=ProjectkeyData.TabActivitydata.getJSONObject(3).getJSONArray("func_value_field").toString();
                                    Tab1RecyclerViewData item1 = new Tab1RecyclerViewData();
                                    item1.func_no = "M1005";
                                    item1.key = "";
                                    item1.name = "";
                                    AllMenu(item1, "SPDetails",0);
                                }else if ("ERP".equals("ERP")){
                                    openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab1");
                                }else if ("ERP".equals("shbyyplatform")){

                                    openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab1");

                                }


                            }else {
                                try {
                                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                                    item.func_no = Company.login_remark.get(0).get("func_no").toString();
                                    item.name =  Company.login_remark.get(0).get("remark").toString();
                                    AllMenu(item, "SPDetails",0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        // After routing, the chat connection is handled. With a live connection
                        // Authentication() runs. Otherwise, a MessageBroadcastReceiver is created
                        // if AbActivityMinaService.receiver holds none, and sendBroadcast() runs
                        // in both cases.
                        if (ChatInterfaceData.MinaConnection){
                            Authentication();
                        }else {
                            if (AbActivityMinaService.receiver==null){
                                AbActivityMinaService.receiver = new MessageBroadcastReceiver();
                                sendBroadcast();
                            }else {
                                sendBroadcast();
                            }
                        }

                    } else {
                        // On failure, a cmd in the reply restarts WeChat authorization. Without
                        // one, the saved password is blanked so onCreate will not try it
                        // automatically again, and the message decides which fields are cleared.
                        if (!retvalue.isNull("cmd")){
                            sendReqToWx();
                        }else {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("USER_PassWard", "");
                            editor.commit();
                            if (retvalue.getString("msg").equals("该手机号码还未注册")){
                                strphono="";
                                strpassword="";
                                et_phone.setText("");
                                et_password.setText("");
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            } else if (retvalue.getString("msg").equals("手机号码格式错误")) {
                                strphono="";
                                strpassword="";
                                et_phone.setText("");
                                et_password.setText("");
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            } else if (retvalue.getString("msg").equals("密码错误")) {
                                strpassword="";
                                et_password.setText("");
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }  else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key and never calls the superclass, so the inherited key
        // handling is skipped on this screen.
        return false;
    }

    /**
     * 解除android 9.0弹框 Detected problems with API compatibility（调用非SDK接口警告)
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * A non-static inner class, so it can call GetWxgzhWebToken on this activity. If the code
     * extra is missing, the string concatenation produces the text "null", which is still sent.
     */
    public class MyReceiverweixinlogin extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("111","接收成功");
            GetWxgzhWebToken(""+intent.getStringExtra("code"));
        }
    }
    /**
     * Created along with the activity. The same instance is registered in onCreate and
     * unregistered in onDestroy, so it must not be replaced in between.
     */
    public MyReceiverweixinlogin receiverweixinlogin = new MyReceiverweixinlogin();
}
