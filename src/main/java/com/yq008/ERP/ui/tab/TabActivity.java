/*
 * Hosts the app's main screen: it fetches the menu configuration from the server, turns it into a
 * horizontal strip of top entries, and swaps fragments or opens activities when an entry is
 * chosen. AppMenuShow stores the server reply in the static ProjectkeyData fields and then posts a
 * code to handler1. handler1 calls SetRadioButton, which rebuilds TopList through SetData,
 * attaches a fresh adapter and routes the chosen entry through ShowFeatures into setTabSelection.
 * Selection state lives in static AllSanpDate fields, which onActivityResult and the refresh
 * handler read again later. onCreate may also start guide or ad screens, and the class also
 * handles double-back exit, update dialogs and a camera permission request.
 */
package com.yq008.ERP.ui.tab;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.nohttp.rest.Response;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.utils.Log;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.TabActivityInternet;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.OnlineUpgrade;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.ShowGg;
import com.yq008.ERP.ui.SzsyPublishGoods.MessageActivity;
import com.yq008.ERP.ui.Welcome;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.dialog.CustomDialogNotAppUpdata;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.DeleteFileUtil;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabActivity extends TabActivityInternet implements View.OnClickListener, PermissionInterface {

    /**
     * Set by the first back press and cleared by a Timer 2000 ms later; a second press while it is
     * still true sends the user to the home screen.
     */
    private static boolean isExit = false;
    private RecyclerView recyclerView;
    private FrameLayout fra;
    private FrameLayout fra1;
    private RecyclerView recyclerfunc;
    /**
     * Scratch reference used by SetData; each loop pass assigns a new object before adding it, so
     * entries already in TopList are not overwritten.
     */
    private Tab5TopData bigItem;
    public TabSzsy_TopAdapter imgAdapter;
    public TabSzsy_TopAdapter topAdapter;
    private final List<Tab5TopData> imgList = new ArrayList<>();
    public List<View> Allview = new ArrayList<>();
    public List<String> Allviewid = new ArrayList<>();
    /**
     * Assigned in onCreate; used as the Context for intents, dialogs, toasts and the adapter, and
     * read as TabActivity.act inside network callbacks.
     */
    public static TabActivity act;
    private ImageView guangao;
    private FragmentManager fragmentManager;
    public Tab1 tab1;
    public Tab2 tab2;
    public Tab3 tab3;
    public Tab4_ tab4;
    public TabSzsy tabszsy;
    public TabSzsy_ tabszsy_;
    public TabSzsy2 tabszsy2;
    public TabSzsy1 tabszsy1;
    private MyCountDownTimer mCountDownTimer;
    private TextView start_skip_count_down;
    public ImageView img;
    /**
     * Read from the "Func" preference in onCreate; handler message 1 branches on it, hiding fra
     * when it is "1" and otherwise hiding fra1 and showing recyclerfunc.
     */
    private String func = "";
    RequestOptions options;
    /**
     * Holds the code of the last entry that ShowFeatures passed to setTabSelection;
     * requestPermissionsSuccess reads it to decide which tab handler to notify.
     */
    private String ShowTab = "M006";

    public static IWXAPI api;
    public static final String TEMPLATE_ID = "YOUR_TEMPLATE_ID";
    public MyReceiver receiver = new MyReceiver();
    public PermissionHelper mPermissionHelper;
    /**
     * Returned by getPermissions, so PermissionHelper requests only the camera permission.
     */
    public String[] mPermissions = new String[]{Manifest.permission.CAMERA};

    /**
     * Both are replaced in onCreate by plain Handlers; requestPermissionsSuccess sends empty
     * message 0 to one of them, depending on ShowTab.
     */
    public Handler tab4handler = null;
    public Handler tabSzsy2handler = null;

    /**
     * Created during activity construction, so it is bound to the main looper;
     * MyCountDownTimer.onFinish posts message 1 here from a worker thread, so the view changes run
     * on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Both branches clear UserData.pic_array_1; only the frame that is hidden differs with
            // func.
            if (msg.what == 1) {
                if (!func.equals("1")) {
                    UserData.pic_array_1.clear();
                    fra1.setVisibility(View.GONE);
                    recyclerfunc.setVisibility(View.VISIBLE);
                } else {
                    UserData.pic_array_1.clear();
                    fra.setVisibility(View.GONE);
                }
            } else if (msg.what == 2) {
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Code 100 comes from onCreate's first-position path and code 200 from AppMenuShow(200); both
     * rebuild the strip, with 100 selecting the saved position and 200 selecting the last entry.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 100) {
                SetRadioButton("1");
                // Sent only after SetRadioButton has built the strip and routed the selected
                // entry.
                tab1handler.sendEmptyMessage(1);
                // The "1" flag is consumed once: a ConfigUrl is built with the API URL and the
                // flag is reset to "0", so later messages skip this.
                if (AllSanpDate.TabActivitywindows.equals("1")) {
                    ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
                    AllSanpDate.TabActivitywindows = "0";
                }
            } else if (msg.what == 200) {
                SetRadioButton("2");
                tab1handler.sendEmptyMessage(1);
                if (AllSanpDate.TabActivitywindows.equals("1")) {
                    ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
                    AllSanpDate.TabActivitywindows = "0";
                }
            }
            // Runs for every message code; must_updata "1" shows the forced update dialog, "0" the
            // optional one, and any other value shows nothing.
            if (UserData.windows.equals("1")) {
                if (UserData.must_updata.equals("1")) {
                    CustomDialogNotAppUpdata();
                }
                if (UserData.must_updata.equals("0")) {
                    OkAndCanceldialog();
                }
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Holds only the displayed entries, so its indexes match adapter positions and
     * AllSanpDate.TabActivityPoition but not the server list; if server entry 1 of 5 has
     * is_display "0", TopList position 1 holds server entry 2.
     */
    private final List<Tab5TopData> TopList = new ArrayList<Tab5TopData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabactivity);
        // Screen adaptation is applied right after the layout is set and before any view is looked
        // up.
        ActivityScreenAdaptation();
        act = this;
        tab4handler = new Handler();
        tabSzsy2handler = new Handler();
        AllSanpDate.Func_no = -1;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        fra = (FrameLayout) findViewById(R.id.fra);
        fra1 = (FrameLayout) findViewById(R.id.fra1);
        recyclerfunc = (RecyclerView) findViewById(R.id.recyclerfunc);
        guangao = (ImageView) findViewById(R.id.guangao);
        start_skip_count_down = (TextView) findViewById(R.id.start_skip_count_down);

        // Horizontal layout plus PagerSnapHelper makes recyclerfunc settle on a single item after
        // each fling.
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerfunc.setLayoutManager(ms);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerfunc);

        img = (ImageView) findViewById(R.id.img);

        //启动广告
        fragmentManager = getSupportFragmentManager();
        // A saved position of 0 takes the guide/ad path and builds the strip from ProjectkeyData
        // already in memory; any other position refetches the menu through AppMenuShow(200), which
        // then selects the last entry.
        if (AllSanpDate.TabActivityPoition == 0) {
            func = sp.getString("Func", "");
            // For "1", Welcome starts only if the Filelist check on the guide folder passes and
            // the guide list is non-empty; otherwise the ad screen may start instead. "2" always
            // starts Welcome, and any other value starts neither screen.
            if (func.equals("1")) {

                // Filelist is given the guide folder path and the expected image count; its
                // boolean result picks between the guide screen and the ad check.
                boolean flag1 = DeleteFileUtil.Filelist(AllSanpDate.filePath_vectoring(), UserData.pci_array_yindao.size());

                if (flag1) {
                    //导航页
                    if (UserData.pci_array_yindao.size() > 0) {
                        Intent intent = new Intent(act, Welcome.class);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    // The ad screen needs mounted external storage, a logged-in user, a non-empty
                    // ad list and a passing Filelist check on the ad folder, all four together.
                    boolean isSdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                    if (isSdCardExist) {
                        if (UserData.WhetherToLogIn) {
                            if (UserData.pic_array_guanggao.size() > 0) {
                                boolean flag = DeleteFileUtil.Filelist(AllSanpDate.filePath_ad(), UserData.pic_array_guanggao.size());
                                if (flag) {
                                    //广告页
                                    Intent intent = new Intent(act, ShowGg.class);
                                    startActivityForResult(intent, 0);
                                }
                            }
                        }
                    }
                }

            } else if (func.equals("2")) {
                Intent intent = new Intent(act, Welcome.class);
                startActivityForResult(intent, 1);

            }
            // Posted whether or not a guide or ad screen was started, so the strip is built behind
            // those screens.
            handler1.sendEmptyMessage(100);
        } else {
            AppMenuShow(200);
        }
        // When getCopy yields non-empty text, that text is handed to Open.
        if (!getCopy(act).equals("") && getCopy(act) != null) {
            Open(getCopy(act));
        }

        // Window width and status bar height are stored in static AllSanpDate fields where the
        // rest of the app can read them.
        AllSanpDate.windowWhite = getWindowsWidth();
        AllSanpDate.statusBarHeight = getStatusBarByReflex(act);
    }

    /**
     * 滑到指定位置
     *
     * @param recyclerView
     * @param position
     */
    public void moveToPosition(RecyclerView recyclerView, int position) {
        // Example: with items 3 to 7 on screen and position 5, movePosition is 2, so the list
        // scrolls by that child's top offset; position 10 is off screen and falls back to
        // smoothScrollToPosition.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));//当前屏幕中第一个子item
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));//当前屏幕中最后一个子item
        if (position >= firstItem && position <= lastItem) {//当前RecyclerView中，即position在第一个子item和最后一个子item之间
            int movePosition = position - firstItem;//子item的位置 = position - firstItem
            int top = recyclerView.getChildAt(movePosition).getTop();//获取当前要移动到位置的子item的顶部到RecyclerView顶部的距离
            recyclerView.smoothScrollBy(0, top);//调用smoothScrollBy(dx, dy)方法使当前要移动到位置的子item滑到RecyclerView的顶部(RecyclerView并不会改变,依然在最顶部)
        } else {
            recyclerView.smoothScrollToPosition(position);//position不在第一个子item和最后一个子item之间
        }
    }

    /**
     * Computes the MD5 of the first signing certificate and logs it; any failure is only printed.
     */
    public void printSignatureMD5() {

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            String s = getMD5MessageDigest(packageInfo.signatures[0].toByteArray());
            Log.e("getMD5MessageDigest", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each digest byte is masked with 0xFF to avoid sign extension and padded to two hex digits,
     * so byte 0x0A becomes "0a" and a 16-byte digest gives 32 characters; if MD5 is unavailable
     * the result is "".
     */
    public static String getMD5MessageDigest(byte[] paramArray) {
        StringBuffer md5StringBuffer = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(paramArray);
            byte[] bytes = messageDigest.digest();
            for (int i = 0; i < bytes.length; i++)
            {
                String hexString = Integer.toHexString(0xFF & bytes[i]);
                if (hexString.length() == 1)
                {
                    md5StringBuffer.append("0");
                }
                md5StringBuffer.append(hexString);
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return md5StringBuffer.toString();
    }

    /**
     * Needs topAdapter to exist already, which SetRadioButton guarantees; it rebuilds TopList from
     * ProjectkeyData, hands it to the same adapter, redraws it and restores the highlight at i.
     */
    public void AdapternotifyDataSetChanged(int i) {
        TopList.clear();
        SetData();
        topAdapter.setData(TopList);
        topAdapter.notifyDataSetChanged();
        topAdapter.setSelectedPosition(i);
    }

    /**
     * Posts a one-off message request with the open id, the company code, scene "10000" and
     * TEMPLATE_ID, using the same status handling as AppMenuShow.
     */
    private void SendOnceMessage(String openid) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("SendOnceMessage");
        pas.put("wxgzh_open_id", openid);
        pas.put("company_code", Company.company_code);
        pas.put("scene", "10000");
        pas.put("template_id", TEMPLATE_ID);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            /**
             * 请求成功
             *
             * @param what  定义的请求码。
             * @param jObj Response中的数据。
             */
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus accepts the reply, Retstatustrue handles it and the retvalue
                    // status is not examined.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            retvalue.getJSONArray("data");

                        } else if (retvalue.getInt("status") == 0) {

                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            // The server message is shown only when it is present and non-empty;
                            // ForcedExit runs in either case.
                            if (!(retvalue.getString("msg") == null || retvalue.getString("msg").equals(""))) {
                                BToast.showText(TabActivity.act, retvalue.getString("msg"), AllSanpDate.BToastTime,
                                        "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            /**
             * 请求失败
             *
             * @param what         定义的请求码。
             * @param responseData responseData
             */
            @Override
            public void onFailed(int what, Response<JSONObject> responseData) {
                super.onFailed(what, responseData);
            }
        });

    }

    /**
     * Cancels the countdown if one exists, so onFinish cannot post to handler after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * The handler argument is the message code forwarded to handler1 once the menu is stored, so
     * the caller picks how the strip is selected (100 or 200).
     */
    public void AppMenuShow(int handler) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShow");
        pas.put("version_type", "1");
        pas.put("app_client", "1");
        pas.put("company_version_type", "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Status 1 expects at least five objects in data, one per tab list at
                            // indexes 0 to 4; fewer throws JSONException, which is caught below,
                            // and handler1 is then not notified.
                            ProjectkeyData.TabActivitydata = retvalue.getJSONArray("data");
                            // fastjson parses the same array into maps, so SetData can read index
                            // i from either structure and the indexes line up.
                            ProjectkeyData.TabActivityhashMaps = JSON.parseArray(ProjectkeyData.TabActivitydata.toString(),
                                    HashMap.class);

                            ProjectkeyData.TabActivityTab1json = ProjectkeyData.TabActivitydata.getJSONObject(0)
                                    .getJSONArray("list");
                            ProjectkeyData.TabActivityTab2json = ProjectkeyData.TabActivitydata.getJSONObject(1)
                                    .getJSONArray("list");
                            ProjectkeyData.TabActivityTab3json = ProjectkeyData.TabActivitydata.getJSONObject(2)
                                    .getJSONArray("list");
                            ProjectkeyData.TabActivityTab4json = ProjectkeyData.TabActivitydata.getJSONObject(3)
                                    .getJSONArray("list");
                            ProjectkeyData.TabActivityTab5json = ProjectkeyData.TabActivitydata.getJSONObject(4)
                                    .getJSONArray("list");
                            handler1.sendEmptyMessage(handler);

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 replaces every menu structure with an empty one, so SetData
                            // produces an empty TopList, but handler1 is still notified.
                            ProjectkeyData.TabActivitydata = new JSONArray();
                            ProjectkeyData.TabActivityhashMaps = new ArrayList<>();

                            ProjectkeyData.TabActivityTab1json = new JSONArray();
                            ProjectkeyData.TabActivityTab2json = new JSONArray();
                            ProjectkeyData.TabActivityTab3json = new JSONArray();
                            ProjectkeyData.TabActivityTab4json = new JSONArray();
                            ProjectkeyData.TabActivityTab5json = new JSONArray();
                            handler1.sendEmptyMessage(handler);
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (!(retvalue.getString("msg") == null || retvalue.getString("msg").equals(""))) {
                                BToast.showText(TabActivity.act, retvalue.getString("msg"), AllSanpDate.BToastTime,
                                        "no");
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
     * One transaction hides every created fragment, then adds the matching fragment on first use
     * or shows the existing one; M1005 and M007 open screens instead, and an unknown code leaves
     * all fragments hidden.
     */
    public void setTabSelection(Tab5TopData item, String ShowTab) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        if (ShowTab.equals("M001")) {
            if (tab1 == null) {
                tab1 = new Tab1();
                fragmentTransaction.add(R.id.fl_content, tab1);
            } else {
                fragmentTransaction.show(tab1);
            }
        }
        if (ShowTab.equals("M002")) {
            if (tab2 == null) {
                tab2 = new Tab2();
                fragmentTransaction.add(R.id.fl_content, tab2);
            } else {
                fragmentTransaction.show(tab2);
            }
        }
        if (ShowTab.equals("M003")) {
            if (tab3 == null) {
                tab3 = new Tab3();
                fragmentTransaction.add(R.id.fl_content, tab3);
            } else {
                fragmentTransaction.show(tab3);
            }
        }
        if (ShowTab.equals("M005")) {
            if (tab4 == null) {
                tab4 = new Tab4_();
                fragmentTransaction.add(R.id.fl_content, tab4);
            } else {
                fragmentTransaction.show(tab4);
            }
        }
        if (ShowTab.equals("M006")) {
            if (tabszsy2 == null) {
                tabszsy2 = new TabSzsy2();
                fragmentTransaction.add(R.id.fl_content, tabszsy2);
            } else {
                fragmentTransaction.show(tabszsy2);
            }
        }
        // Mall entry: a pending company (the "2" fields) replaces the current one only when it is
        // non-empty and different, and a non-empty TabActivityfunc_value_field overrides the
        // entry's own value.
        if (ShowTab.equals("M1005")) {
            AllSanpDate.ShowERP = false;
            AllSanpDate.SCShowFirstTab1 = true;

            AllSanpDate.MallActivityShowTab = "MallActivityTab1";

            if (!AllSanpDate.CompanyId_interchangeable2.equals("")) {
                if (!AllSanpDate.CompanyId_interchangeable2.equals(AllSanpDate.CompanyId_interchangeable)) {
                    AllSanpDate.CompanyId_interchangeable = AllSanpDate.CompanyId_interchangeable2;
                    AllSanpDate.CompanyName_interchangeable = AllSanpDate.CompanyName_interchangeable2;
                    AllSanpDate.CompanyCoder_interchangeable = AllSanpDate.CompanyCoder_interchangeable2;
                }
            }

            if (AllSanpDate.TabActivityfunc_value_field.equals("")) {
                AllSanpDate.func_value_field = item.func_value_field;
            } else {
                AllSanpDate.func_value_field = AllSanpDate.TabActivityfunc_value_field;
            }

            try {
                Tab1RecyclerViewData items = new Tab1RecyclerViewData();
                items.func_no = ShowTab;
                items.name = "";
                AllMenu(items, "SPDetails", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (ShowTab.equals("M007")) {
            StartActivityForResult(MessageActivity.class, "MessageActivity");
        }

        // commitAllowingStateLoss lets this run from network or result callbacks even after state
        // was saved, without throwing IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }

    //隐藏Fragment
    private void hideFragments(FragmentTransaction transaction) {
        // Every fragment field is hidden whenever it is non-null; setTabSelection itself never
        // creates tabszsy, tabszsy_ or tabszsy1.
        if (tab1 != null) {
            transaction.hide(tab1);
        }
        if (tab2 != null) {
            transaction.hide(tab2);
        }
        if (tab3 != null) {
            transaction.hide(tab3);
        }
        if (tab4 != null) {
            transaction.hide(tab4);
        }
        if (tabszsy != null) {
            transaction.hide(tabszsy);
        }
        if (tabszsy_ != null) {
            transaction.hide(tabszsy_);
        }
        if (tabszsy2 != null) {
            transaction.hide(tabszsy2);
        }
        if (tabszsy1 != null) {
            transaction.hide(tabszsy1);
        }

    }

    /**
     * Builds a new adapter and layout manager on each call; "1" requires
     * AllSanpDate.TabActivityPoition to be a valid index into the rebuilt TopList.
     */
    private void SetRadioButton(String str) {
        SetData();
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
        if (str.equals("1")) {

            topAdapter.setSelectedPosition(AllSanpDate.TabActivityPoition);
            // The selected entry's code is stored so that onActivityResult can route to it again
            // later.
            AllSanpDate.TabActivityPoitionfunc_no = TopList.get(AllSanpDate.TabActivityPoition).func_no;
            ShowFeatures(TopList.get(AllSanpDate.TabActivityPoition), TopList.get(AllSanpDate.TabActivityPoition).func_no, TopList.get(AllSanpDate.TabActivityPoition).sort_name);
        } else if (str.equals("2") && !TopList.isEmpty()) {

            // Selects the last visible top entry, so with five displayed items the position
            // becomes 4; the enclosing check skips this when TopList holds no item.
            AllSanpDate.TabActivityPoition = TopList.size() - 1;
            topAdapter.setSelectedPosition(TopList.size() - 1);
            AllSanpDate.TabActivityPoitionfunc_no = TopList.get(AllSanpDate.TabActivityPoition).func_no;
            ShowFeatures(TopList.get(AllSanpDate.TabActivityPoition),
                    TopList.get(AllSanpDate.TabActivityPoition).func_no, TopList.get(AllSanpDate.TabActivityPoition).sort_name);
        }
        if (TopList.isEmpty()) {
            // No entry is displayed, so the previous image stays.
        } else if (TopList.get(AllSanpDate.TabActivityPoition).func_no.equals("M006")) {
            // The header image follows the selected code: M006 maps to m006, M001 to m001 and M005
            // to m004, and any other code keeps the current image.
            img.setImageDrawable(getResources().getDrawable(R.drawable.m006));
        } else if (TopList.get(AllSanpDate.TabActivityPoition).func_no.equals("M001")) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.m001));
        } else if (TopList.get(AllSanpDate.TabActivityPoition).func_no.equals("M005")) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.m004));
        }

        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {

                // The saved position changes only for the five fragment codes, so opening an
                // activity entry such as M007 keeps the previous selection, while routing,
                // highlighting and scrolling still happen for every entry.
                if (TopList.get(position).func_no.equals("M001") ||
                        TopList.get(position).func_no.equals("M002") ||
                        TopList.get(position).func_no.equals("M003") ||
                        TopList.get(position).func_no.equals("M005") ||
                        TopList.get(position).func_no.equals("M006")) {
                    AllSanpDate.TabActivityPoitionfunc_no = TopList.get(position).func_no;
                    AllSanpDate.TabActivityPoition = position;
                }
                ShowFeatures(TopList.get(position), TopList.get(position).func_no,
                        TopList.get(position).sort_name);
                topAdapter.setSelectedPosition(position);
                // CenterLayoutManager scrolls the tapped entry toward the centre of the strip.
                linearLayoutManager2.smoothScrollToPosition(recyclerView,
                        new RecyclerView.State(), position);
            }

        });

        // Replaced on each SetRadioButton call; message 1 rebuilds the strip and reselects the
        // saved position, which also picks up a new unread count for M007.
        TabActivityhandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 1) {
                    AdapternotifyDataSetChanged(AllSanpDate.TabActivityPoition);
                }
                super.handleMessage(msg);
            }
        };
    }

    private void SetData() {
        // Rebuilt from scratch on each call, so repeated calls never duplicate entries.
        TopList.clear();
        for (int i = 0; i < ProjectkeyData.TabActivityhashMaps.size(); i++) {
            bigItem = new Tab5TopData();
            bigItem.sort_name = ProjectkeyData.TabActivityhashMaps.get(i).get("name").toString();
            bigItem.viewType = 6;
            bigItem.func_no = ProjectkeyData.TabActivityhashMaps.get(i).get("func_no").toString();

            // A null func_no, func_method or func_method_url becomes "", so later equals checks on
            // these fields see a string.
            if (!(ProjectkeyData.TabActivityhashMaps.get(i).get("func_no") == null)) {
                bigItem.func_no = ProjectkeyData.TabActivityhashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }

            if (!(ProjectkeyData.TabActivityhashMaps.get(i).get("func_method") == null)) {
                bigItem.func_method = ProjectkeyData.TabActivityhashMaps.get(i).get("func_method").toString();
            } else {
                bigItem.func_method = "";
            }

            if (!(ProjectkeyData.TabActivityhashMaps.get(i).get("func_method_url") == null)) {
                bigItem.func_method_url = ProjectkeyData.TabActivityhashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem.func_method_url = "";
            }

            try {
                // func_value_field is read from the raw JSON at the same index and kept as JSON
                // array text, or "" when it is null.
                if (!ProjectkeyData.TabActivitydata.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = ProjectkeyData.TabActivitydata.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only the M007 entry carries the unread chat count as its badge value; every other
            // entry gets "0".
            if (ProjectkeyData.TabActivityhashMaps.get(i).get("func_no").toString().equals("M007")) {
                bigItem.end_sort = ChatInterfaceData.NoReadCount;

            } else {
                bigItem.end_sort = "0";
            }

            // An M004 entry copies its shop company into AllSanpDate; this runs before the
            // is_display check, so even a hidden M004 entry sets the company.
            if (ProjectkeyData.TabActivityhashMaps.get(i).get("func_no").toString().equals("M004")) {
                try {
                    AllSanpDate.CompanyCoder_interchangeable = ProjectkeyData.TabActivitydata.getJSONObject(i).getJSONObject("shop_company").getString("shop_company_code");
                    AllSanpDate.CompanyId_interchangeable = ProjectkeyData.TabActivitydata.getJSONObject(i).getJSONObject("shop_company").getString("shop_company_id");
                    AllSanpDate.CompanyName_interchangeable = ProjectkeyData.TabActivitydata.getJSONObject(i).getJSONObject("shop_company").getString("shop_company_name");
                    AllSanpDate.Companyslogeurl_interchangeable = ProjectkeyData.TabActivitydata.getJSONObject(i).getJSONObject("shop_company").getString("shop_company_logo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Only entries whose is_display is "1" reach TopList.
            if (ProjectkeyData.TabActivityhashMaps.get(i).get("is_display").toString().equals("1")) {
                TopList.add(bigItem);
            }
        }
    }


    /**
     * Returns the pixel width of the default display; the adapter uses it to size items and
     * onCreate stores it in AllSanpDate.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //完整更新
    private void CustomDialogNotAppUpdata() {

        // The forced dialog offers only a confirm button, which sets TabActivityOnlineUpgrade to 1
        // and starts OnlineUpgrade with request code 900.
        CustomDialogNotAppUpdata.Builder builder = new CustomDialogNotAppUpdata.Builder(act, false);
        builder.setMessage("您当前的版本过低，请更新新版本");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AllSanpDate.TabActivityOnlineUpgrade = 1;
                        AllSanpDate.OnlineUpgradeActivity = "Tab1";
                        Intent intent = new Intent(act, OnlineUpgrade.class);
                        startActivityForResult(intent, 900);
                    }
                });
        builder.create().show();
    }

    //可以取消更新
    private void OkAndCanceldialog() {

        // The positive button, labelled cancel, only dismisses; the negative one, labelled
        // confirm, sets TabActivityOnlineUpgrade to 0 and starts OnlineUpgrade with request code
        // 900.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("亲！有新版本啦，是否更新");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AllSanpDate.TabActivityOnlineUpgrade = 0;
                        AllSanpDate.OnlineUpgradeActivity = "Tab1";
                        Intent intent = new Intent(act, OnlineUpgrade.class);
                        startActivityForResult(intent, 900);
                    }
                });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    //获取button消息
    private void ShowFeatures(Tab5TopData item, String features, String name) {
        // "9001" and "9002" are handed to canUseFalse and isPowerFalse with the entry name
        // recorded; any other code becomes ShowTab before the fragment switch.
        if (features.equals("9001")) {

            AllSanpDate.CanUseFalseActivity = name;
            canUseFalse("Tab1");

        } else if (features.equals("9002")) {

            AllSanpDate.IsPowerFalseActivityName = name;
            isPowerFalse("Tab1");

        } else {
            ShowTab = features;
            setTabSelection(item, features);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The transparent status bar styling is reapplied each time the screen starts.
        StatusBarUtil.setTransparentForImageViewInFragment(act, null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the "openid" extra of any broadcast it receives and does nothing else.
            Log.e("111", "接收成功" + intent.getStringExtra("openid"));
        }
    }

    //重写keyDown()方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first BACK event of a press is consumed, so a held key does not count as the
        // second press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            mexit();
            return true;
        }
        return false;
    }

    /**
     * Example: a press at 0 s shows the toast, a second press at 1.5 s opens the home screen, and
     * a press at 2.5 s shows the toast again; the activity keeps running rather than finishing.
     */
    private void mexit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(act, getResources().getString(R.string.Press_the_exit_program_once), Toast.LENGTH_LONG)
                    .show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is checked before requestCode, so a result of 30 or 20 takes its branch
        // whatever request produced it.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 30) {

        } else if (resultCode == 20) {
            if (data != null) {
                // Result 20 with data rebuilds the strip and routes the saved code again, which
                // may differ from the func_no of the entry at the saved position.
                AdapternotifyDataSetChanged(AllSanpDate.TabActivityPoition);
                ShowFeatures(TopList.get(AllSanpDate.TabActivityPoition),
                        AllSanpDate.TabActivityPoitionfunc_no, TopList.get(AllSanpDate.TabActivityPoition).sort_name);
            }
        } else if (requestCode == 100) {
            // Request 100 reroutes the entry at the saved position and restores its highlight.
            ShowFeatures(TopList.get(AllSanpDate.TabActivityPoition),
                    TopList.get(AllSanpDate.TabActivityPoition).func_no, TopList.get(AllSanpDate.TabActivityPoition).sort_name);
            topAdapter.setSelectedPosition(AllSanpDate.TabActivityPoition);

        } else if (requestCode == 1) {
            // Request 1 is the return from Welcome; the ad screen then starts under the same four
            // conditions as in onCreate.
            boolean isSdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (isSdCardExist) {
                if (UserData.WhetherToLogIn) {
                    if (UserData.pic_array_guanggao.size() > 0) {
                        boolean flag = DeleteFileUtil.Filelist(AllSanpDate.filePath_ad(), UserData.pic_array_guanggao.size());
                        if (flag) {
                            //广告页
                            Intent intent = new Intent(act, ShowGg.class);
                            startActivityForResult(intent, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a skip countdown; for example 4999 ms left is shown as "4s 跳过".
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            start_skip_count_down.setText("0s 跳过");
            // Waits 1 s on a worker thread and then posts message 1, so handler hides the ad frame
            // on the UI thread.
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(1);
                }
            }.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            start_skip_count_down.setText(millisUntilFinished / 1000 + "s 跳过");
        }
    }

    /**
     * showerror is a drawable resource used as both placeholder and error image; a positive _x
     * resizes to _x by _y and caches the result on disk, otherwise nothing is cached on disk, and
     * the memory cache is skipped either way.
     */
    private void SetNetwork(int showerror, int _x, int _y, String url, ImageView im) {
        if (_x > 0) {
            options = new RequestOptions().placeholder(showerror).override(_x, _y)
                    .fitCenter().dontAnimate().error(getResources().getDrawable(showerror));
            Glide.with(act).load(url).apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true) //禁用内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)) //只缓存最终的图片，不缓存原始图片
                    .into(im);
        } else {
            options = new RequestOptions().placeholder(showerror).fitCenter().dontAnimate()
                    .error(getResources().getDrawable(showerror));
            Glide.with(act).load(url).apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true) //禁用内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(im);
        }
    }

    /**
     * The helper receives this activity as its PermissionInterface and reads getPermissions and
     * getPermissionsRequestCode from it.
     */
    public void newPermisson() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    /**
     * 请求权限的唯一识别码。
     */
    @Override
    public int getPermissionsRequestCode() {
        // The same code must come back in onRequestPermissionsResult for the helper to match the
        // answer to this request.
        return 10000;
    }


    /**
     * 设置需要请求的权限
     */
    @Override
    public String[] getPermissions() {
        return mPermissions;
    }

    /**
     * 请求权限成功
     */
    @Override
    public void requestPermissionsSuccess() {
        // Only M006 and M005 are notified of a grant; any other ShowTab value leaves the grant
        // unused here.
        if (ShowTab.equals("M006")) {
            tabSzsy2handler.sendEmptyMessage(0);
        } else if (ShowTab.equals("M005")) {
            tab4handler.sendEmptyMessage(0);
        }


    }

    /**
     * 请求权限失败
     */
    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The framework default runs only when no helper exists or the helper does not claim the
        // result.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
