/*
 * An Android activity for counting stock one product at a time. A scanned or typed query is posted
 * as an UpErpSpList request: several hits fill a paged bottom popup, and a single hit fills the
 * centre text views and the batch list. Tapping a batch opens a PopuNumber keypad that keeps a
 * quantity box and a pieces box in step through sp_dxbz_num. Confirming posts LsErpInventoryAdd
 * and then reloads the product with that batch marked chosen. Most shared state sits in static
 * AllSanpDate fields, and hashMapsData, ALLdatas and SpNameList must stay index-aligned, so the
 * detail, add and reload actions first check tv1 or the stored query and toast when nothing has
 * been searched.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.TransferSp_pckcData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.ui.adapter.Inventory2Adapter;
import com.yq008.ERP.ui.adapter.TransferAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.AnimUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CalcUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.view.DragFloatActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener for every tappable view on the screen, including the two rows inside
 * the edit popup, and PermissionInterface so PermissionHelper can call back when the camera
 * request resolves.
 */
public class Inventory2 extends AbActivity1SetConfigUrl implements OnClickListener, PermissionInterface {
    /**
     * ll_tv1 and ll_tv3 are not looked up in intview; showPop binds them from the popup's content
     * view, so they stay null until the popup has been shown once.
     */
    private LinearLayout content, back, next, top_hjno, ll_tv1, ll_tv2, ll_tv3, ll_tv4;
    /**
     * tv1 to tv7 show the current product's fields and are filled by setContentTv. An empty tv1 is
     * what the click handlers treat as "no product found yet".
     */
    private TextView but_tv1, but_tv2, tv1, tv2, tv3, tv4, tv5, tv6, tv7;
    private LinearLayout ll_tvname;
    private ListView list;
    /**
     * Raw JSON rows of the search result. setJhysmxEdit replaces it with page one, setErpSpList
     * appends later pages at the same indexes hashMapsData uses, and the pull-to-refresh handler
     * empties it.
     */
    private JSONArray ALLdatas = null;
    /**
     * Parsed search rows. Each index matches the same index in SpNameList and ALLdatas, which lets
     * a popup click at position n be looked up here.
     */
    List<HashMap> hashMapsData = null;
    List<HashMap> OnlyhashMapsData = null;

    /**
     * One "$"-joined display string per row of hashMapsData, built in the same loop so positions
     * line up. It is handed to BottomListview as its item list.
     */
    private ArrayList<String> SpNameList = new ArrayList<String>();// 商品数据
    /**
     * Batch rows parsed from the current product's sp_pckc array. ShowPD, Shuaxin and
     * getTransferSp_pckcData read it.
     */
    List<HashMap> hashMapsSp_pckc = null;
    /**
     * Created in ShowPD. It stays null until a single product has been shown, and
     * NotifyDataSetChangedAdapter checks for that.
     */
    private Inventory2Adapter adapter;
    /**
     * The keypad popup for the batch tapped last. Its listeners and OtherShowTv5Str reach into its
     * fields, such as et_Inventory2, et1_Inventory2 and the NumPositive/NumNegative buttons.
     */
    PopuNumber popu;
    /**
     * Batch list built by ShowPD from hashMapsSp_pckc before it is stored through
     * AllSanpDate.setAllTransferSp_pckcDatas. ClearData empties it when it is not empty.
     */
    private LinkedList<TransferSp_pckcData> TransferSp_pckcDatas = null;
    private TextView ll_tv4line;
    private DragFloatActionButton ll_listshuaxin;
    /**
     * Made once in intview and reused by every showPop call, which replaces its content view each
     * time.
     */
    private PopupWindow mPopupWindow;
    /**
     * Bottom list popup of search hits, rebuilt by each ShowPopu call. setRefreshListener,
     * setLoadMore, setErpSpList and PopuwindowNotifyDataSetChangedAdapter all reach its
     * swiperefreshlayout, listView or adapter, so they assume ShowPopu has run.
     */
    private BottomListview popuwindow;

    //阴影

    private AnimUtil animUtil;
    /**
     * Animation length in milliseconds for toggleBright.
     */
    private static final long DURATION = 200;
    /**
     * START_ALPHA and END_ALPHA bound the animated value. toggleBright uses their sum, 1.7, to run
     * the value backwards.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    /**
     * Last value computed by toggleBright's update listener. It lies between START_ALPHA and
     * END_ALPHA.
     */
    private float bgAlpha = 1f;
    /**
     * Direction flag for toggleBright. It flips when each animation ends, so consecutive runs
     * alternate between counting up and counting down.
     */
    private boolean bright = false;

    private TextView top_hjnotv;

    /**
     * Sets up the screen in order: base URL configuration, layout inflation, screen adaptation,
     * then view binding. intview must run after setContentView, because findViewById only finds
     * views once the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.inventory2);
        ActivityScreenAdaptation();
        intview();
    }

    /**
     * Binds views and click listeners, resets the popup paging counter and shows or hides columns
     * by version.
     */
    private void intview() {
        // The PopupWindow is created empty here. showPop supplies its content each time it opens.
        mPopupWindow = new PopupWindow(act);
        animUtil = new AnimUtil();
        top_hjnotv = (TextView) findViewById(R.id.top_hjnotv);
        top_hjno = (LinearLayout) findViewById(R.id.top_hjno);
        top_hjno.setOnClickListener(this);
        ll_listshuaxin = (DragFloatActionButton) findViewById(R.id.ll_listshuaxin);
        ll_listshuaxin.setOnClickListener(this);
        content = (LinearLayout) findViewById(R.id.content);
        content.setOnClickListener(this);
        // Any later popup opens from page one, whatever page an earlier visit reached.
        AllSanpDate.BottomListviewPage = 1;
        next = (LinearLayout) findViewById(R.id.next);
        next.setOnClickListener(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        but_tv1 = (TextView) findViewById(R.id.but_tv1);
        but_tv1.setOnClickListener(this);
        but_tv2 = (TextView) findViewById(R.id.but_tv2);
        but_tv2.setOnClickListener(this);
        ll_tvname = (LinearLayout) findViewById(R.id.ll_tvname);
        ll_tvname.setOnClickListener(this);
        list = (ListView) findViewById(R.id.list);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        ll_tv2 = (LinearLayout) findViewById(R.id.ll_tv2);
        ll_tv4 = (LinearLayout) findViewById(R.id.ll_tv4);
        ll_tv4line = (TextView) findViewById(R.id.ll_tv4line);
        // Company.version_type "1" or "2" shows ll_tv2, ll_tv4 and the ll_tv4line divider; "3"
        // hides them. Any other value leaves the visibility the layout declares.
        if (Company.version_type.equals("1") || Company.version_type.equals("2")) {
            ll_tv2.setVisibility(View.VISIBLE);
            ll_tv4.setVisibility(View.VISIBLE);
            ll_tv4line.setVisibility(View.VISIBLE);
        } else if (Company.version_type.equals("3")) {
            ll_tv2.setVisibility(View.INVISIBLE);
            ll_tv4.setVisibility(View.GONE);
            ll_tv4line.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Routes the hardware back key through back() and consumes it. Other keys return false without
     * calling super, so they get no default handling from the activity here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    /**
     * Returns to the screen recorded in AllSanpDate.Inventory2Activity and clears the stored query
     * first, so the next visit starts without a search. When the value matches neither name,
     * nothing happens and the key is still consumed.
     */
    private void back() {
        if (AllSanpDate.Inventory2Activity.equals("InventoryLocation")) {
            AllSanpDate.Inventory2PopuListStr = "";
            openActivityandfinish(InventoryLocation.class, "InventoryLocation");
        }
        if (AllSanpDate.Inventory2Activity.equals("Locomotive_data_upload")) {
            AllSanpDate.Inventory2PopuListStr = "";
            openActivityandfinish(Locomotive_data_upload.class, "Locomotive_data_upload");
        }

    }

    ;

    /**
     * Returns false as soon as a batch in the shared list has pcsl above zero and pcsl_yp at zero.
     * Otherwise, and for an empty list, it returns true. The onClick handler for but_tv1 uses the
     * result to decide whether to warn before a new search.
     */
    private boolean Pcsl_yp() {// 判断是否有批次数量大于0而已盘数量为0的批次

        boolean Pcsl_yp = true;
        ;
        // The list comes from AllSanpDate, so the caller must check it for null first; the but_tv1
        // handler does.
        for (int i = 0; i < AllSanpDate.getAllTransferSp_pckcDatas().size(); i++) {
            // Batches whose pcsl or pcsl_yp is an empty string are skipped, because
            // Float.parseFloat would throw on "".
            if (!AllSanpDate.getAllTransferSp_pckcDatas().get(i).getPcsl().equals("") && !AllSanpDate.getAllTransferSp_pckcDatas().get(i).getPcsl_yp().equals("")) {
                float Pcsl;
                Pcsl = Float.parseFloat(AllSanpDate.getAllTransferSp_pckcDatas().get(i).getPcsl());
                float mPcsl_yp;
                mPcsl_yp = Float.parseFloat(AllSanpDate.getAllTransferSp_pckcDatas().get(i).getPcsl_yp());
                // 0.000001 serves as the zero threshold to absorb float error. For example, pcsl
                // "5" with pcsl_yp "0" gives 5 > 0.000001 and 0 < 0.000001, so the result is
                // false. A negative pcsl_yp also passes the second test.
                if (Pcsl > 0.000001 && mPcsl_yp < 0.000001) {
                    Pcsl_yp = false;
                    break;
                }
            }

        }
        return Pcsl_yp;
    }

    ;


    /**
     * Starts the product search input. The "BluetoothScanne" setting for the current user picks
     * the path: "0" opens the camera scanner, after a permission check, with request code
     * bottomscan; "1" opens ModifyInformationUsage3 for typed input with the same request code.
     * onActivityResult handles both.
     */
    private void FindSp() {
        // The hint is stored globally, so the capture screen and the text-entry screen show the
        // same prompt.
        AllSanpDate.CaptureActivityStr = "模糊查找：编号/名称/批准文号/条码/助记码";
        if (QuerySingleField(sp.getString("USER_NAME", ""), "BluetoothScanne")
                .equals("0")) {
            // Records that this is the product-search scan, so requestPermissionsSuccess can
            // resume with bottomscan once the camera permission is granted.
            poition = 1;
            // lacksPermissions is checked against mPermissions, which holds only the camera
            // permission.
            boolean IspublicCamera = lacksPermissions(act, mPermissions);
            if (IspublicCamera) {
                newPermission();
            } else {
                // Tags which input screen is expected before the scan starts; top_hjno uses a
                // different tag for the same call.
                AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                requestCemera(bottomscan, "tow");

            }

        }

        // A separate if rather than else: a setting other than "0" or "1" starts neither path.
        if (QuerySingleField(sp.getString("USER_NAME", ""), "BluetoothScanne")
                .equals("1")) {
            Intent intent = new Intent(act, ModifyInformationUsage3.class);
            intent.putExtra("text", "");
            intent.putExtra("hint", AllSanpDate.CaptureActivityStr);
            intent.putExtra("InputType", "TEXT");
            startActivityForResult(intent, bottomscan);
        }
    }

    /**
     * Warns that some batch has a zero counted amount. The positive button dismisses the dialog
     * and continues into FindSp. The negative button only dismisses it, so the user stays on the
     * current product.
     */
    private void OkAndCanceldialog() {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("发现批次列表中有已盘数量为0的批次，是否继续盘点");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("查找商品", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FindSp();
            }
        });
        builder.setNegativeButton("继续盘点", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Created by newPermission. onRequestPermissionsResult forwards results to it only when it is
     * not null.
     */
    private PermissionHelper mPermissionHelper;

    /**
     * A new helper is built for each request, so the result is delivered to the helper of the
     * latest request.
     */
    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    /**
     * Dispatches every click. Each case passes its id to ButtonUtils.isFastDoubleClick first, so a
     * rapid repeat tap on the same view is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 退出
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            // Row in the edit popup. The popup is dismissed before Inventory2Next starts, and an
            // empty erp_spid is passed in place of the current product's id.
            case R.id.ll_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    mPopupWindow.dismiss();
                    Intent i = new Intent(act, Inventory2Next.class);
                    i.putExtra("erp_spid", "");
                    startActivity(i);
                }
                break;
            // Other row in the edit popup. It starts Inventory2LeakyDisk for a result; request
            // code 100 leads onActivityResult to load the returned erp_spid through getOnly.
            case R.id.ll_tv3:// 漏检查找
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    mPopupWindow.dismiss();
                    Intent i = new Intent(act, Inventory2LeakyDisk.class);
                    startActivityForResult(i, 100);

                }
                break;
            // Opens Inventory2Next for the product currently shown. An empty tv1 means no product
            // has been loaded, so a toast is shown.
            case R.id.content:// 跳转到详情点击
                if (!ButtonUtils.isFastDoubleClick(R.id.content)) {
                    if (!tv1.getText().equals("")) {
                        Intent i = new Intent(act, Inventory2Next.class);
                        i.putExtra("erp_spid", AllSanpDate.Inventory2erp_spid);
                        startActivity(i);
                    } else {
                        BToast.showText(act,
                                "请先查找商品"
                                , AllSanpDate.BToastTime, "no");
                    }
                }
                break;
            // Reruns the stored query through ClearData, which wipes the screen and searches
            // again. Without a stored query there is nothing to rerun, so a toast is shown.
            case R.id.ll_listshuaxin:// 查询结束后商品列表刷新
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_listshuaxin)) {
                    if (AllSanpDate.Inventory2PopuListStr.equals("")) {
                        BToast.showText(act,
                                "请先查找商品"
                                , AllSanpDate.BToastTime, "no");
                    } else {
                        ClearData();
                    }
                }
                break;
            // Opens the drop-down edit popup anchored to the next view.
            case R.id.next:// 编辑
                if (!ButtonUtils.isFastDoubleClick(R.id.next)) {
                    showPop();
                }
                break;
            // The user's "Str1" setting decides whether to check for uncounted batches before a
            // new search. With "1", the warning dialog appears when the shared batch list exists
            // and Pcsl_yp reports a batch with pcsl above zero and pcsl_yp at zero. With "0", the
            // search starts directly. Other values do nothing.
            case R.id.but_tv1:// 查找
                if (!ButtonUtils.isFastDoubleClick(R.id.but_tv1)) {
                    if (QuerySingleField(sp.getString("USER_NAME", ""), "Str1")
                            .equals("1")) {
                        // A null shared list means no product has been shown yet, so there are no
                        // batches to check.
                        if (AllSanpDate.getAllTransferSp_pckcDatas() == null) {
                            FindSp();
                        } else {
                            if (Pcsl_yp()) {
                                FindSp();
                            } else {
                                OkAndCanceldialog();
                            }
                        }

                    }
                    if (QuerySingleField(sp.getString("USER_NAME", ""), "Str1")
                            .equals("0")) {
                        FindSp();
                    }

                }
                break;
            // Reloads the current product by its stored erp_spid. Passing -1 to Shuaxin matches no
            // batch index, so every batch comes back with choose set to false.
            case R.id.ll_tvname:// 名称，编号点击刷新
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_tvname)) {
                    if (!tv1.getText().equals("")) {
                        Shuaxin(-1);
                    } else {
                        BToast.showText(act,
                                "请先查找商品"
                                , AllSanpDate.BToastTime, "no");
                    }
                }
                break;
            // Collects a value for app_hjno, through the camera (request code bottomscan2) or
            // through ModifyInformationUsage4 (typed), using the same "BluetoothScanne" switch as
            // FindSp.
            case R.id.top_hjno:// 货架号输入
                if (!ButtonUtils.isFastDoubleClick(R.id.top_hjno)) {
                    AllSanpDate.CaptureActivityStr = "请输入：货架号";

                    if (QuerySingleField(sp.getString("USER_NAME", ""), "BluetoothScanne")
                            .equals("0")) {
                        // Marks the scan that requestPermissionsSuccess should resume as the
                        // bottomscan2 one.
                        poition = 0;
                        boolean IspublicCamera = lacksPermissions(act, mPermissions);
                        if (IspublicCamera) {
                            newPermission();
                        } else {
                            AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity4";
                            requestCemera(bottomscan2, "tow");
                        }
                    }

                    if (QuerySingleField(sp.getString("USER_NAME", ""), "BluetoothScanne")
                            .equals("1")) {
                        Intent i = new Intent(act, ModifyInformationUsage4.class);
                        i.putExtra("text", "");
                        i.putExtra("hint", AllSanpDate.CaptureActivityStr);
                        i.putExtra("InputType", "TEXT");
                        startActivityForResult(i, bottomscan2);
                    }

                }
                break;
            // Opens Inventory2Add with request code 1, but only with power value "2" and a product
            // already loaded. When onActivityResult gets a non-empty "data" extra back, it reloads
            // the product.
            case R.id.but_tv2:// 新增
                if (!ButtonUtils.isFastDoubleClick(R.id.but_tv2)) {
                    if (AllSanpDate.Inventory2Timelyis_power.equals("2")) {
                        if (!tv1.getText().equals("")) {
                            Intent i = new Intent(act, Inventory2Add.class);
                            startActivityForResult(i, 1);
                        } else {
                            BToast.showText(act,
                                    "请先查找商品"
                                    , AllSanpDate.BToastTime, "no");
                        }
                    } else
                        BToast.showText(act,
                                "您暂无此权限，请通过管理员开通"
                                , AllSanpDate.BToastTime, "no");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the two-row edit menu into the shared PopupWindow and shows it below next, shifted
     * 100 px left. The popup is focusable and closes on an outside touch; dismissing it runs
     * toggleBright.
     */
    private void showPop() {// 弹出编辑

        // A fresh view is inflated on every call. That is why ll_tv1 and ll_tv3 are looked up and
        // given their listeners again at the end.
        View view = LayoutInflater.from(act).inflate(R.layout.messageaddpopuwindow2, null);
        ScreenAdapterTools.getInstance().loadView(view);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches only reach the popup when a background is set, so a transparent drawable
        // is set for setOutsideTouchable to close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(next, -100, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        // Looked up through the popup's content view because these rows are not part of the
        // activity layout. Their clicks go back into onClick.
        ll_tv1 = (LinearLayout) mPopupWindow.getContentView()
                .findViewById(R.id.ll_tv1);
        ll_tv3 = (LinearLayout) mPopupWindow.getContentView()
                .findViewById(R.id.ll_tv3);
        ll_tv1.setOnClickListener(this);
        ll_tv3.setOnClickListener(this);
    }

    /**
     * 切换透明度
     */
    private void toggleBright() {
        // 三个参数,分别为起始值 结束值 时长
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // The animated progress runs from 0.7 to 1. When bright is false the value is mirrored to
        // 1.7 minus progress: progress 0.8 gives bgAlpha 0.9, and the run ends at 0.7 instead of
        // 1.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 此时回调的进度值是0.7---1的
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            }
        });
        // Flipping bright at the end makes the next call run the opposite way.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Writes the alpha into the window's layout attributes and reapplies them. FLAG_DIM_BEHIND
        // is added so content behind the window is dimmed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 处理返回数据**
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch below matches one requestCode: bottomscan is the product search, bottomscan2
        // the app_hjno input, 1 the Inventory2Add return and 100 the Inventory2LeakyDisk return.
        super.onActivityResult(requestCode, resultCode, data);
        // The camera path returns its text in the "result" extra and the typed path in "data".
        // Either way the text becomes the stored query, and ClearData wipes the screen and
        // searches with it.
        if (requestCode == bottomscan) { // 查找商品。调用外部扫描
            // On the camera path an empty scan is still stored and searched, since only data
            // itself is checked for null.
            if (data != null) {
                if (QuerySingleField(sp.getString("USER_NAME", ""), "BluetoothScanne")
                        .equals("0")) {
                    AllSanpDate.Inventory2PopuListStr = data.getStringExtra("result");
                    ClearData();
                }
            }

            if (QuerySingleField(sp.getString("USER_NAME", ""), "BluetoothScanne")
                    .equals("1")) {
                if (data != null && !data.getStringExtra("data").equals("")) {
                    AllSanpDate.Inventory2PopuListStr = data.getStringExtra("data").toString();
                    ClearData();
                }
            }
        }
        // A non-empty value is saved in app_hjno, which every later LsErpInventoryAdd call sends,
        // and is shown in top_hjnotv after a fixed label.
        if (requestCode == bottomscan2) {// 输入货架号。调用外部扫描
            if (data != null) {
                if (QuerySingleField(sp.getString("USER_NAME", ""), "BluetoothScanne")
                        .equals("0")) {
                    if (!data.getStringExtra("result").equals("")) {
                        app_hjno = data.getStringExtra("result").toString();
                        top_hjnotv.setText("货架" + ":" + app_hjno);
                    }

                }

            }

            if (QuerySingleField(sp.getString("USER_NAME", ""), "BluetoothScanne")
                    .equals("1")) {
                if (data != null && !data.getStringExtra("data").equals("")) {
                    app_hjno = data.getStringExtra("data").toString();
                    top_hjnotv.setText("货架" + ":" + app_hjno);
                }
            }
        }
        // The added record only appears after a reload. hashMapsData is cleared first, and
        // Shuaxin(-1) then reloads the product with no batch chosen.
        if (requestCode == 1) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    if (hashMapsData != null)
                        hashMapsData.clear();
                    Shuaxin(-1);

                }
            }
        }
        // Loads exactly the product whose erp_spid came back, without going through the multi-hit
        // popup.
        if (requestCode == 100) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    getOnly(data.getStringExtra("data").toString());
                }
            }
        }

    }

    /**
     * Resets the screen before a new search and then starts it. It empties the batch list,
     * SpNameList and hashMapsData, blanks tv1 to tv7 and the stored erp_spid, then calls
     * setJhysmxEdit with the stored query. setJhysmxEdit appends to SpNameList, so the clear here
     * keeps its positions aligned with the new hashMapsData.
     */
    private void ClearData() {
        if (TransferSp_pckcDatas != null && TransferSp_pckcDatas.size() > 0)
            TransferSp_pckcDatas.clear();
        if (SpNameList.size() > 0)
            SpNameList.clear();
        // Only when old rows existed is the shared batch list replaced with an empty one and the
        // adapter refreshed: SetchooseInventory2_pckcDatas gets an empty list, so the loop builds
        // nothing.
        if (hashMapsData != null && hashMapsData.size() > 0) {
            hashMapsData.clear();
            SetchooseInventory2_pckcDatas(0, hashMapsData);
            NotifyDataSetChangedAdapter();
        }
        tv6.setText("");
        tv7.setText("");
        tv1.setText("");
        tv2.setText("");
        tv3.setText("");
        tv4.setText("");
        tv5.setText("");
        // The content, ll_tvname and but_tv2 clicks check tv1 rather than this id, but Shuaxin and
        // Inventory2Next read it, so it is cleared along with the text.
        AllSanpDate.Inventory2erp_spid = "";
        // The search must come last, so that its response fills views and lists already emptied
        // above.
        setJhysmxEdit(AllSanpDate.Inventory2PopuListStr);
    }

    /**
     * 设置正中间商品详情
     */
    private void setContentTv(int position, List<HashMap> mhashMapsData) {
        // Copies the row at position into the centre text views and into global state. A missing
        // key leaves the earlier value, because each field is only set when non-null.
        if (mhashMapsData.get(position).get("sp_dxbz_num") != null) {
            // sp_dxbz_num is the divisor and multiplier that the keypad methods use to keep the
            // quantity and pieces boxes in step, so it has to be set before any batch is tapped.
            AllSanpDate.sp_dxbz_num = mhashMapsData.get(position).get(
                    "sp_dxbz_num").toString();
        }
        // Inventory2Poition is set here and again in ShowPD with the same value.
        AllSanpDate.Inventory2Poition = position;

        if (mhashMapsData.get(position).get("erp_spid") != null) {
            AllSanpDate.Inventory2erp_spid = mhashMapsData.get(position).get(
                    "erp_spid").toString();
        }

        if (mhashMapsData.get(position).get("sp_no") != null) {
            tv1.setText(mhashMapsData.get(position).get("sp_no").toString());
        }
        if (mhashMapsData.get(position).get("sp_pzwh") != null) {
            tv2.setText(mhashMapsData.get(position).get("sp_pzwh").toString());
        }
        if (mhashMapsData.get(position).get("sp_name") != null) {
            tv3.setText(mhashMapsData.get(position).get("sp_name").toString());
        }
        if (mhashMapsData.get(position).get("sp_tymc") != null) {
            tv4.setText(mhashMapsData.get(position).get("sp_tymc").toString());

        }
        if (mhashMapsData.get(position).get("manufactor") != null) {
            tv5.setText(mhashMapsData.get(position).get("manufactor").toString());
        }
        if (mhashMapsData.get(position).get("sp_unit") != null) {
            tv6.setText(mhashMapsData.get(position).get("sp_unit").toString());
        }
        if (mhashMapsData.get(position).get("sp_gg") != null) {
            tv7.setText(mhashMapsData.get(position).get("sp_gg").toString());
        }

    }

    /**
     * Sent as app_hjno with each LsErpInventoryAdd call. It stays "" until a value comes back for
     * request code bottomscan2.
     */
    private String app_hjno = "";

    /**
     * Shows the multi-hit list at the bottom of ll_main and wires its clicks, pull-to-refresh and
     * paging. A new BottomListview is built on each call with the current SpNameList.
     */
    private void ShowPopu() {
        popuwindow = new BottomListview(act, SpNameList, "Transfer");
        popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // With an empty list there are no rows to click, so no item listener is attached.
        if (SpNameList.size() > 0) {
            popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {

                @Override
                public void onPopupWindowItemClick(int position) {

                    // Resets paging, so the next list that opens starts from page one again.
                    AllSanpDate.BottomListviewPage = 1;
                    String erp_spid = "";
                    // position indexes hashMapsData directly, which relies on SpNameList and
                    // hashMapsData being filled in the same order. A row with no erp_spid is
                    // requested with "".
                    if (hashMapsData.get(position).get("erp_spid") != null)
                        erp_spid = hashMapsData.get(position).get("erp_spid")
                                .toString();
                    // Loads the chosen product by id rather than showing it from the cached row,
                    // so its batches come back fresh.
                    getOnly(erp_spid);

                }
            });
        }
        // These two reach popuwindow's swiperefreshlayout and listView, so they must run after the
        // popup is built.
        setRefreshListener();
        setLoadMore();

    }


    /*  盘点全局搜索，定位商品后逻辑   */
    private void getOnly(String erp_spid) {
        // Requests one product by erp_spid, with the same is_kcpc, is_kcsl, is_pd, hw_id,
        // system_dh and company_id parameters as the query searches. On status 1 it shows the
        // first returned row the same way setJhysmxEdit handles a single hit.
        Map<String, String> params = initParams("UpErpSpList");
        params.put("erp_spid", erp_spid);
        params.put("is_kcpc", "1");
        params.put("is_kcsl", "1");
        params.put("is_pd", "1");
        params.put("hw_id", AllSanpDate.Inventory2Hw_id);
        params.put("system_dh", AllSanpDate.Inventory2System_dh);
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Retstatus is checked first. Only when it returns false is
                            // retvalue.status read: 1 shows data, 0 toasts msg, and any other
                            // value toasts a non-empty msg and calls ForcedExit.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1){
                                    JSONArray data = retvalue.getJSONArray("data");
                                    List<HashMap> newhashMapdata = JSON.parseArray(data.toString(), HashMap.class);
                                    // Row 0 is used because an erp_spid lookup is expected to
                                    // return the single matching product. The JSONArray is passed
                                    // along too, since ShowPD reads the batch array from the raw
                                    // JSON.
                                    setContentTv(0, newhashMapdata);
                                    ShowPD(0, newhashMapdata, data);
                                }
                                else if (retvalue.getInt("status") == 0)
                                    BToast.showText(act,
                                            retvalue.getString("msg"),
                                            AllSanpDate.BToastTime, "no");
                                else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                        BToast.showText(act,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
                                    ForcedExit(jObj);
                                }
                            }

                        } catch (JSONException e) {
                            // A missing key or a type mismatch in the response ends here: it is
                            // logged and no view changes.
                            e.printStackTrace();
                        }
                    }

                });


    }


    /**
     * Pull-to-refresh throws away every loaded page and fetches page one of the stored query again
     * through setErpSpList.
     */
    private void setRefreshListener() {
        // 刷新加载控件
        popuwindow.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // The JSONArray constructor declares JSONException, which is the reason for
                    // the try block even though "[]" is a fixed literal.
                    ALLdatas = new JSONArray("[]");
                    SpNameList.clear();
                    // hashMapsData must be emptied together with ALLdatas and SpNameList, because
                    // setErpSpList writes ALLdatas at hashMapsData.size() plus the row index.
                    // Leftover rows would push the new page to the wrong indexes.
                    hashMapsData.clear();
                    AllSanpDate.BottomListviewPage = 1;
                    setErpSpList(AllSanpDate.Inventory2PopuListStr, AllSanpDate.BottomListviewPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gate for the next page load. A status 1 response in setJhysmxEdit or setErpSpList sets it
     * true, and setLoadMore sets it false when it starts a request, so reaching the bottom again
     * before the response arrives requests nothing.
     */
    boolean squareMore = false;

    /**
     * Loads the next page when the popup list is left idle with its last row visible. onScroll
     * notes whether the end is showing, and onScrollStateChanged acts only on the idle state.
     */
    void setLoadMore() {
        popuwindow.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Kept per listener: set by onScroll and cleared after each idle check, so one scroll
            // to the end triggers at most one check.
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


                // The state callback fires for several states during one gesture. Acting only on
                // SCROLL_STATE_IDLE with isLastRow set keeps a single fling from requesting pages
                // repeatedly.
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // onScrollStateChanged执行两边 执行ism为false的不执行操作
                    Log.e("squareMore", "判断更多");
                    if (squareMore) {
                        Log.e("squareMore", "加载更多");
                        // Cleared before the request is sent, so further idle events cannot send
                        // the same page twice.
                        squareMore = false;
                        // The page number lives in AllSanpDate, so it survives a new
                        // BottomListview and is reset to 1 by refresh, by an item click and by
                        // intview.
                        AllSanpDate.BottomListviewPage++;
                        setErpSpList(AllSanpDate.Inventory2PopuListStr, AllSanpDate.BottomListviewPage);
                    }
                    isLastRow = false;
                }
            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("VisibleItem", firstVisibleItem + "^^^^" + visibleItemCount + "^^^^^" + totalItemCount);
                int lastVisiblePosition = view.getLastVisiblePosition();
                int firstVisiblePosition = view.getFirstVisiblePosition();
                Log.e("lastVisiblePosition", lastVisiblePosition + "");
                Log.e("firstVisiblePosition", firstVisiblePosition + "");
                // The end is reached when the first visible index plus the visible count equals
                // the total: first 15, visible 5, total 20 gives 20 == 20. The total > 0 test
                // stops an empty list from counting as being at its end.
                if (((firstVisibleItem + visibleItemCount) == totalItemCount) && totalItemCount > 0) {
                    isLastRow = true;

                }


            }
        });
    }


    /**
     * Fetches page i of sp_query and appends it to the rows already loaded. It is used by
     * pull-to-refresh (with i = 1 after clearing) and by paging.
     */
    private void setErpSpList(String sp_query, int i) {
        Map<String, String> params = initParams("UpErpSpList");
        params.put("sp_query", sp_query);
        params.put("is_kcpc", "1");
        params.put("is_kcsl", "1");
        params.put("is_pd", "1");
        params.put("hw_id", AllSanpDate.Inventory2Hw_id);
        params.put("system_dh", AllSanpDate.Inventory2System_dh);
        params.put("page", i + "");
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // The spinner stops whatever the outcome, including a status 0 or a
                            // later JSON error.
                            popuwindow.swiperefreshlayout.setRefreshing(false);
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    // Any status 1 response, even an empty page, opens the gate
                                    // for another page request.
                                    squareMore = true;
                                    JSONArray data = retvalue.getJSONArray("data");
                                    List<HashMap> mhashMapsData = JSON.parseArray(data.toString(), HashMap.class);
                                    // Empty pages are not appended.
                                    if (mhashMapsData.size() > 0) {
                                    /*********复制数据**************/
                                        for (int i = 0; i < mhashMapsData.size(); i++) {
                                            // This loop must run before the one that adds to
                                            // hashMapsData, because hashMapsData.size() is the
                                            // offset for the new rows. With 20 rows loaded and 20
                                            // returned, the new JSON goes to indexes 20 to 39;
                                            // after the adds the offset would already be 40.
                                            ALLdatas.put(hashMapsData.size() + i, data.get(i));
                                        }
                                        for (int i = 0; i < mhashMapsData.size(); i++) {
                                            hashMapsData.add(mhashMapsData.get(i));
                                            // Each missing or empty field is shown as the literal
                                            // "fake", so every entry keeps all eight "$"-separated
                                            // positions.
                                            String sp_name = "fake", manufactor = "fake", sp_gg = "fake", sp_cd = "fake", sp_price_lsj = "fake", sp_pckc = "fake";
                                            String sp_no = "fake";
                                            String kcsl = "fake";
                                            if ((mhashMapsData.get(i).get("sp_name") != null) && !mhashMapsData.get(i).get("sp_name").toString().equals("")) {
                                                sp_name = mhashMapsData.get(i).get("sp_name").toString();
                                            }
                                            if ((mhashMapsData.get(i).get("manufactor") != null) && !mhashMapsData.get(i).get("manufactor").toString().equals("")) {
                                                manufactor = mhashMapsData.get(i).get("manufactor").toString();
                                            }
                                            if ((mhashMapsData.get(i).get("sp_gg") != null) && !mhashMapsData.get(i).get("sp_gg").toString().equals("")) {
                                                sp_gg = mhashMapsData.get(i).get("sp_gg").toString();
                                            }
                                            if ((mhashMapsData.get(i).get("sp_cd") != null) && !mhashMapsData.get(i).get("sp_cd").toString().equals("")) {
                                                sp_cd = mhashMapsData.get(i).get("sp_cd").toString();
                                            }
                                            if ((mhashMapsData.get(i).get("sp_price_lsj") != null) && !mhashMapsData.get(i).get("sp_price_lsj").toString().equals("")) {
                                                sp_price_lsj = mhashMapsData.get(i).get("sp_price_lsj").toString();
                                            }
                                            // sp_pckc is only tested for being the empty JSON
                                            // array text "[]". Any other non-null value gives "1",
                                            // and a missing key leaves "fake".
                                            if (mhashMapsData.get(i).get("sp_pckc") != null) {
                                                if (mhashMapsData.get(i).get("sp_pckc").toString().equals("[]"))
                                                    sp_pckc = "0"; // 没有批次
                                                else
                                                    sp_pckc = "1"; // 有批次
                                            }
                                            if ((mhashMapsData.get(i).get("sp_no") != null) && !mhashMapsData.get(i).get("sp_no").toString().equals("")) {
                                                sp_no = mhashMapsData.get(i).get("sp_no").toString();
                                            }
                                            if ((mhashMapsData.get(i).get("kcsl") != null) && !mhashMapsData.get(i).get("kcsl").toString().equals("")) {
                                                kcsl = mhashMapsData.get(i).get("kcsl").toString();
                                            }


                                            // Entry layout, in order: sp_name, manufactor, sp_gg,
                                            // sp_cd, sp_price_lsj, the sp_pckc flag, sp_no, kcsl.
                                            // A row with only sp_name "A" and an empty sp_pckc
                                            // array becomes "A$fake$fake$fake$fake$0$fake$fake".
                                            SpNameList.add(sp_name + "$" + manufactor + "$" + sp_gg + "$" + sp_cd + "$" + sp_price_lsj + "$" + sp_pckc + "$" + sp_no + "$" + kcsl);

                                        }


                                        // Runs only when the page had rows, so an empty page does
                                        // not refresh the popup adapter.
                                        PopuwindowNotifyDataSetChangedAdapter();

                                    }

                                } else if (retvalue.getInt("status") == 0)
                                    BToast.showText(act,
                                            retvalue.getString("msg"),
                                            AllSanpDate.BToastTime, "no");
                                else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                        BToast.showText(act,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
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
     * Pushes SpNameList into the bottom popup's adapter on the UI thread. The adapter is skipped
     * when null.
     */
    private void PopuwindowNotifyDataSetChangedAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (popuwindow.adapter != null) {
                    popuwindow.adapter.setData(SpNameList);
                    popuwindow.adapter.notifyDataSetChanged();
                }
            }
        });
    };

    /**
     * Reloads the batch list adapter from the shared AllSanpDate list on the UI thread. Before
     * ShowPD has created the adapter this does nothing, so changes to the shared list made earlier
     * only appear once ShowPD runs.
     */
    private void NotifyDataSetChangedAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.setdata(AllSanpDate.getAllTransferSp_pckcDatas());
                    adapter.notifyDataSetChanged();
                }


            }
        });

    }

    /**
     * First-page search for sp_query. The result count picks the view: more than one row fills
     * SpNameList and opens the popup, exactly one goes straight to setContentTv and ShowPD, and
     * none changes nothing.
     */
    private void setJhysmxEdit(String sp_query) {
        Map<String, String> params = initParams("UpErpSpList");
        params.put("sp_query", sp_query);
        params.put("is_kcpc", "1");
        params.put("is_kcsl", "1");
        params.put("is_pd", "1");
        params.put("hw_id", AllSanpDate.Inventory2Hw_id);
        params.put("system_dh", AllSanpDate.Inventory2System_dh);
        // Always page "1"; later pages come from setErpSpList with AllSanpDate.BottomListviewPage.
        params.put("page", "1");
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    squareMore = true;
                                    // Both ALLdatas and hashMapsData are replaced rather than
                                    // appended, so this response becomes the base that
                                    // setErpSpList pages extend.
                                    ALLdatas = retvalue.getJSONArray("data");
                                    hashMapsData = JSON.parseArray(ALLdatas.toString(), HashMap.class);
                                    // The popup path needs at least two rows. A single row skips
                                    // it, so SpNameList is not filled for it.
                                    if (hashMapsData.size() > 1) {
                                        for (int i = 0; i < hashMapsData.size(); i++) {
                                            // Builds the same eight-part "$" string as
                                            // setErpSpList, with "fake" for any missing or empty
                                            // field. SpNameList is appended to, so ClearData must
                                            // have emptied it first.
                                            String sp_name = "fake", manufactor = "fake", sp_gg = "fake", sp_cd = "fake", sp_price_lsj = "fake", sp_pckc = "fake";
                                            String sp_no = "fake";
                                            String kcsl = "fake";
                                            if ((hashMapsData.get(i).get("sp_name") != null) && !hashMapsData.get(i).get("sp_name").toString().equals("")) {
                                                sp_name = hashMapsData.get(i).get("sp_name").toString();
                                            }
                                            if ((hashMapsData.get(i).get("manufactor") != null) && !hashMapsData.get(i).get("manufactor").toString().equals("")) {
                                                manufactor = hashMapsData.get(i).get("manufactor").toString();
                                            }
                                            if ((hashMapsData.get(i).get("sp_gg") != null) && !hashMapsData.get(i).get("sp_gg").toString().equals("")) {
                                                sp_gg = hashMapsData.get(i).get("sp_gg").toString();
                                            }
                                            if ((hashMapsData.get(i).get("sp_cd") != null) && !hashMapsData.get(i).get("sp_cd").toString().equals("")) {
                                                sp_cd = hashMapsData.get(i).get("sp_cd").toString();
                                            }
                                            if ((hashMapsData.get(i).get("sp_price_lsj") != null) && !hashMapsData.get(i).get("sp_price_lsj").toString().equals("")) {
                                                sp_price_lsj = hashMapsData.get(i).get("sp_price_lsj").toString();
                                            }
                                            if (hashMapsData.get(i).get("sp_pckc") != null) {
                                                if (hashMapsData.get(i).get("sp_pckc").toString().equals("[]"))
                                                    sp_pckc = "0"; // 没有批次
                                                else
                                                    sp_pckc = "1"; // 有批次
                                            }
                                            if ((hashMapsData.get(i).get("sp_no") != null) && !hashMapsData.get(i).get("sp_no").toString().equals("")) {
                                                sp_no = hashMapsData.get(i).get("sp_no").toString();
                                            }
                                            if ((hashMapsData.get(i).get("kcsl") != null) && !hashMapsData.get(i).get("kcsl").toString().equals("")) {
                                                kcsl = hashMapsData.get(i).get("kcsl").toString();
                                            }
                                            SpNameList.add(sp_name + "$" + manufactor + "$" + sp_gg + "$" + sp_cd + "$" + sp_price_lsj + "$" + sp_pckc + "$" + sp_no + "$" + kcsl);
                                        }
                                        // Opened only after every entry has been added, so the
                                        // popup's first list is complete.
                                        ShowPopu();
                                    }

                                    // A single match is shown right away. Row 0 of hashMapsData
                                    // and of ALLdatas both describe it.
                                    if (hashMapsData.size() == 1) {// 商品为1条
                                        setContentTv(0, hashMapsData);
                                        ShowPD(0, hashMapsData, ALLdatas);
                                    }
                                    if (hashMapsData.size() < 1) {

                                    }

                                } else if (retvalue.getInt("status") == 0)
                                    BToast.showText(act,
                                            retvalue.getString("msg"),
                                            AllSanpDate.BToastTime, "no");
                                else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                        BToast.showText(act,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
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
     * 设置底部列表数据**
     */
    private void ShowPD(int position, List<HashMap> hashMapsData, JSONArray data) {
        // Shows the batches of the product at position and makes each batch row open the counting
        // keypad. It stores the index and erp_spid globally, builds a list from the row's sp_pckc
        // array and creates a new adapter for list.
        AllSanpDate.Inventory2Poition = position;

        if (hashMapsData.get(position).get("erp_spid") != null) {
            AllSanpDate.Inventory2erp_spid = hashMapsData.get(position).get(
                    "erp_spid").toString();
        }

        try {
            // getJSONArray throws JSONException when the row has no sp_pckc array, which skips all
            // adapter setup below. The old list stays on screen in that case.
            JSONArray sp_pckc = data.getJSONObject(position).getJSONArray(
                    "sp_pckc");
            if (sp_pckc != null) {
                hashMapsSp_pckc = JSON.parseArray(sp_pckc.toString(), HashMap.class);
                // getTransferSp_pckcData reads hashMapsSp_pckc, so that field must be set on the
                // line before it.
                TransferSp_pckcDatas = getTransferSp_pckcData();
                AllSanpDate.setAllTransferSp_pckcDatas(TransferSp_pckcDatas);
                // A new adapter is created for each product; Shuaxin and ClearData later only
                // refresh it through NotifyDataSetChangedAdapter.
                adapter = new Inventory2Adapter(act);
                adapter.setdata(AllSanpDate.getAllTransferSp_pckcDatas());
                list.setAdapter(adapter);
                // i is the tapped batch's index. Every handler below re-reads
                // AllSanpDate.getAllTransferSp_pckcDatas().get(i) when it fires, so after a
                // Shuaxin it sees the refreshed list rather than the list from this call.
                adapter.setOnItemClickListener(new TransferAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int i,
                                            CheckBox checkbox) {
                        // Resets keypad state before each popup: NumInputadapter 1 makes the first
                        // digit replace the box, IsPositive true means digits are entered as
                        // positive, and ISet1_Inventory2 true means keys edit et_Inventory2 (the
                        // quantity) rather than et1_Inventory2 (the pieces).
                        AllSanpDate.NumInputadapter = 1;
                        AllSanpDate.IsPositive = true;
                        AllSanpDate.ISet1_Inventory2 = true;
                        AllSanpDate.ISet1_Inventory = "3";
                        AllSanpDate.activity_value = "";
                        AllSanpDate.activity_value_name = "";
                        // A new PopuNumber is built on each tap and stored in popu;
                        // OtherShowTv5Str reaches its sign buttons through that field.
                        popu = new PopuNumber(act, "Inventory2");
                        popu.showAtLocation((View) act.findViewById(R.id.ll_main),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // The label shows the sp_dxbz_num value that setContentTv stored, which
                        // the keypad uses for every quantity and pieces conversion.
                        popu.bt1_Inventory2.setText("件数比:"
                                + AllSanpDate.sp_dxbz_num);

                        // Tapping the pieces box sends keys there: ISet1_Inventory2 becomes false
                        // and the highlight drawable moves to et1_Inventory2. Tapping it again
                        // while selected changes nothing.
                        popu.et1_Inventory2
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The guard keeps a repeat tap from resetting state when
                                        // the box is already selected.
                                        if (AllSanpDate.ISet1_Inventory2) {
                                            AllSanpDate.ISet1_Inventory2 = false;
                                            popu.et1_Inventory2
                                                    .setBackground(getResources()
                                                            .getDrawable(
                                                                    R.drawable.locomotive_data_uploadbackorger));
                                            popu.et_Inventory2
                                                    .setBackground(getResources()
                                                            .getDrawable(
                                                                    R.drawable.locomotive_data_uploadback));
                                        }
                                    }
                                });
                        // Tapping the quantity box sends keys back to it. NumInputadapter is reset
                        // to 1 too, so the next digit replaces the current quantity instead of
                        // appending.
                        popu.et_Inventory2
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!AllSanpDate.ISet1_Inventory2) {
                                            AllSanpDate.NumInputadapter = 1;
                                            AllSanpDate.ISet1_Inventory2 = true;
                                            popu.et1_Inventory2
                                                    .setBackground(getResources()
                                                            .getDrawable(
                                                                    R.drawable.locomotive_data_uploadback));
                                            popu.et_Inventory2
                                                    .setBackground(getResources()
                                                            .getDrawable(
                                                                    R.drawable.locomotive_data_uploadbackorger));
                                        }
                                    }
                                });

                        // Fills the quantity box with the batch's pcsl and derives the pieces box.
                        // The sign of pcsl sets IsPositive, so later digits keep that sign, and
                        // the quantity box becomes the selected one.
                        popu.bt_Inventory2
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AllSanpDate.NumInputadapter = 1;
                                        if (IsNegative(AllSanpDate
                                                .getAllTransferSp_pckcDatas()
                                                .get(i).getPcsl())) {
                                            AllSanpDate.IsPositive = false;
                                        } else {
                                            AllSanpDate.IsPositive = true;
                                        }

                                        if (!AllSanpDate.ISet1_Inventory2) {
                                            AllSanpDate.ISet1_Inventory2 = true;
                                            popu.et1_Inventory2
                                                    .setBackground(getResources()
                                                            .getDrawable(
                                                                    R.drawable.locomotive_data_uploadback));
                                            popu.et_Inventory2
                                                    .setBackground(getResources()
                                                            .getDrawable(
                                                                    R.drawable.locomotive_data_uploadbackorger));
                                        }
                                        popu.et_Inventory2
                                                .setText(AllSanpDate
                                                        .getAllTransferSp_pckcDatas()
                                                        .get(i).getPcsl());
                                        // An empty pcsl leaves both boxes empty, since "" cannot
                                        // be parsed as a number.
                                        if (popu.et_Inventory2.getText()
                                                .toString().equals(""))
                                            popu.et1_Inventory2.setText("");
                                        else {
                                            // Pieces is quantity divided by sp_dxbz_num to four
                                            // places: pcsl "24" with sp_dxbz_num "12" gives 2.0. A
                                            // non-numeric sp_dxbz_num makes parseDouble throw.
                                            String num = Double
                                                    .toString((CalcUtils
                                                            .divide(Double
                                                                            .valueOf(Double
                                                                                    .parseDouble(popu.et_Inventory2
                                                                                            .getText()
                                                                                            .toString())),
                                                                    Double.valueOf(Double
                                                                                    .parseDouble(AllSanpDate.sp_dxbz_num)),
                                                                    4, null))
                                                            .doubleValue());
                                            // When CalcUtils.isMache accepts the result, its
                                            // isMacheToStr form is shown. Otherwise the
                                            // Double.toString text, such as "2.0", is shown as is,
                                            // without trailing-zero removal.
                                            if (CalcUtils.isMache(num))
                                                popu.et1_Inventory2
                                                        .setText(CalcUtils
                                                                .isMacheToStr(num));
                                            else
                                                popu.et1_Inventory2
                                                        .setText(num);
                                        }
                                    }
                                });
                        // Receives every keypad key as a mode string. The cases are independent
                        // ifs on one value, so at most one of them matches a given key.
                        popu.setNumListener(new PopuNumber.OnNumListener() {
                            @RequiresApi(api = Build.VERSION_CODES.N)
                            @Override
                            public void onClick(String mode) {
                                // Cancel only restores the three global flags to their defaults,
                                // so the next batch starts clean.
                                if (mode.equals("cancel")) {
                                    AllSanpDate.ISet1_Inventory2 = true;
                                    AllSanpDate.IsPositive = true;
                                    AllSanpDate.NumInputadapter = 1;
                                }
                                // Confirm: the flags are reset first, then the quantity is checked
                                // with NumberOfSubmissions. Trailing zeros are stripped from both
                                // boxes, and the record is posted only with power "2" and
                                // AllSanpDate.status "1"; otherwise a toast explains why.
                                if (mode.equals("NumSuer")) {
                                    AllSanpDate.ISet1_Inventory2 = true;
                                    AllSanpDate.NumInputadapter = 1;
                                    AllSanpDate.IsPositive = true;
                                    if (NumberOfSubmissions(popu.et_Inventory2
                                            .getText().toString())) {
                                        // subZeroAndDot turns "12.500" into "12.5" and "10.0" into
                                        // "10" before the value is posted as pcsl_pd.
                                        String strnum = subZeroAndDot(popu.et_Inventory2
                                                .getText().toString()); // 提交的商品盘点数量
                                        // pcsl_pd_dbz is a field rather than a parameter;
                                        // LsErpInventoryAdd reads it, so it must be set before
                                        // that call.
                                        pcsl_pd_dbz = subZeroAndDot(popu.et1_Inventory2.getText().toString());
                                        if (AllSanpDate.Inventory2Timelyis_power
                                                .equals("2")) {
                                            if (AllSanpDate.status.equals("1"))
                                                LsErpInventoryAdd(
                                                        i,
                                                        AllSanpDate.getAllTransferSp_pckcDatas()
                                                                .get(i)
                                                                .getErp_spid(),
                                                        AllSanpDate.getAllTransferSp_pckcDatas()
                                                                .get(i).getPch(),
                                                        strnum,
                                                        AllSanpDate.getAllTransferSp_pckcDatas()
                                                                .get(i)
                                                                .getPh_date(),
                                                        AllSanpDate.getAllTransferSp_pckcDatas()
                                                                .get(i)
                                                                .getYxqz_date(),
                                                        AllSanpDate.getAllTransferSp_pckcDatas()
                                                                .get(i)
                                                                .getErp_qyid(),
                                                        AllSanpDate.getAllTransferSp_pckcDatas()
                                                                .get(i).getHjid(),
                                                        AllSanpDate.getAllTransferSp_pckcDatas()
                                                                .get(i).getHwid(),
                                                        AllSanpDate.getAllTransferSp_pckcDatas()
                                                                .get(i)
                                                                .getVenderid());
                                            else
                                                BToast.showText(act,
                                                        "当前盘点状态不允许提交新记录"
                                                        , AllSanpDate.BToastTime, "no");
                                        } else
                                            BToast.showText(act,
                                                    "您暂无此权限，请通过管理员开通"
                                                    , AllSanpDate.BToastTime, "no");

                                    }

                                }
                                // Digit keys append or replace through ShowTv5Str. The counter is
                                // raised after the first press, so from then on digits append
                                // rather than replace the value that was there when the keypad
                                // opened.
                                if (mode.equals("NumOne")) {
                                    ShowTv5Str("1", AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                    AllSanpDate.NumInputadapter++;
                                }
                                if (mode.equals("NumTow")) {
                                    ShowTv5Str("2", AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                    AllSanpDate.NumInputadapter++;
                                }
                                if (mode.equals("NumThree")) {
                                    ShowTv5Str("3", AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                    AllSanpDate.NumInputadapter++;
                                }

                                if (mode.equals("NumFour")) {
                                    ShowTv5Str("4", AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);

                                    AllSanpDate.NumInputadapter++;
                                }
                                if (mode.equals("NumFive")) {
                                    ShowTv5Str("5", AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                    AllSanpDate.NumInputadapter++;
                                }
                                if (mode.equals("NumSix")) {
                                    ShowTv5Str("6", AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                    AllSanpDate.NumInputadapter++;
                                }
                                if (mode.equals("NumServer")) {
                                    ShowTv5Str("7", AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                    AllSanpDate.NumInputadapter++;
                                }
                                if (mode.equals("NumEight")) {
                                    ShowTv5Str("8", AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                    AllSanpDate.NumInputadapter++;
                                }
                                if (mode.equals("NumNight")) {
                                    ShowTv5Str("9", AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                    AllSanpDate.NumInputadapter++;
                                }
                                if (mode.equals("NumZero")) {
                                    ShowTv5Str("0", AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                    AllSanpDate.NumInputadapter++;
                                }
                                // Non-digit keys (dot, truncate, clear, delete, plus one, minus
                                // one, sign keys) go through OtherShowTv5Str and leave
                                // NumInputadapter alone, so a digit right after them can still
                                // replace the box while the count is 1.
                                if (mode.equals("Numdian")) {
                                    OtherShowTv5Str(".",
                                            AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                }
                                if (mode.equals("NumStay")) {
                                    OtherShowTv5Str("NumStay",
                                            AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                }
                                if (mode.equals("NumClear")) {
                                    OtherShowTv5Str("NumClear",
                                            AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                }
                                if (mode.equals("NumDelete")) {
                                    OtherShowTv5Str("NumDelete",
                                            AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                }
                                if (mode.equals("NumAdd")) {
                                    OtherShowTv5Str("NumAdd",
                                            AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                }
                                if (mode.equals("NumLess")) {
                                    OtherShowTv5Str("NumLess",
                                            AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                }
                                // NumNegative and NumPositive are handed over by the same names;
                                // OtherShowTv5Str decides which of them adds or removes the minus
                                // sign.
                                if (mode.equals("NumNegative")) {
                                    OtherShowTv5Str("NumNegative",
                                            AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                }
                                if (mode.equals("NumPositive")) {
                                    OtherShowTv5Str("NumPositive",
                                            AllSanpDate.ISet1_Inventory2,
                                            popu.et1_Inventory2,
                                            popu.et_Inventory2);
                                }
                            }
                        });
                    }
                });
            }
        } catch (JSONException e) {
            // Reached when the selected row has no sp_pckc array; the error is logged and the
            // batch list is not rebuilt.
            e.printStackTrace();
        }

    }

    /**
     * 判断输入的数量能否提交
     **/
    private Boolean NumberOfSubmissions(String num) {
        // Rejects "" and a lone "-", and accepts anything else, such as "-5" or "0.", without
        // checking further.
        Boolean NumberOfSubmissions = true;
        if (num.equals("")) {
            NumberOfSubmissions = false;
        }
        // A one-character value other than "-" is accepted; "" never reaches this test because its
        // length is 0.
        if (num.length() == 1) {
            if (num.equals("-")) // 一个字数字是﹣不允许提交
                NumberOfSubmissions = false;
            else
                NumberOfSubmissions = true;
        }

        return NumberOfSubmissions;
    }

    /**
     * Removes trailing zeros after a decimal point and then a dangling point: "12.500" becomes
     * "12.5" and "10.0" becomes "10". Strings without a point after the first character are
     * unchanged, so "100" stays "100".
     */
    public static String subZeroAndDot(String s) {
        // The test is > 0, not >= 0, so a value starting with "." such as ".50" is returned
        // unchanged.
        if (s.indexOf(".") > 0) {
            // Anchored at $, the lazy "0+?" still removes the whole trailing run: in "12.500"
            // matching starts at the first trailing 0 and grows until it reaches the end.
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 补齐小数点后四位**
     */
    private String SetNumberOfSubmissions(String str) {
        // Pads the text after the last point to four digits: "3.5" gives ".5", which is two
        // characters, so "000" is added to make "3.5000". Text that Dian rejects gets ".0000"
        // appended, so "3" gives "3.0000".
        String SetNumberOfSubmissions = "";
        if (Dian(str)) {
            int idx = str.lastIndexOf(".");
            String strNum = str.substring(0, idx);
            String strbefore = str.substring(idx, str.length());
            // strbefore includes the point, so length 1 means nothing follows it and 5 means four
            // digits already do. Longer fractions match no branch and return "".
            if (strbefore.length() == 1)
                SetNumberOfSubmissions = strNum + strbefore + "0000";
            if (strbefore.length() == 2)
                SetNumberOfSubmissions = strNum + strbefore + "000";
            if (strbefore.length() == 3)
                SetNumberOfSubmissions = strNum + strbefore + "00";
            if (strbefore.length() == 4)
                SetNumberOfSubmissions = strNum + strbefore + "0";
            if (strbefore.length() == 5)
                SetNumberOfSubmissions = str;
        } else
            SetNumberOfSubmissions = str + ".0000";
        return SetNumberOfSubmissions;
    }

    /**
     * Pieces value of the last confirmed entry, trailing zeros stripped. The NumSuer handler sets
     * it right before calling LsErpInventoryAdd, which sends it.
     */
    private String pcsl_pd_dbz = "";

    /**
     * 提交盘点数量**
     */
    private void LsErpInventoryAdd(final int poition, String erp_spid,
                                   String pch, String pcsl_pd, String ph_date, String yxqz_date,
                                   String erp_qyid, String erp_hjid, String erp_hwid,
                                   String venderid) {
        // Posts one counted quantity for a batch along with its identifying fields. On status 1 it
        // reloads the product with the submitted batch marked chosen, then shows the server's
        // message.
        Map<String, String> params = initParams("LsErpInventoryAdd");
        params.put("system_dh", AllSanpDate.Inventory2System_dh);
        params.put("erp_spid", erp_spid);
        params.put("pch", pch);
        params.put("pcsl_pd", pcsl_pd);
        params.put("ph_date", ph_date);
        params.put("yxqz_date", yxqz_date);
        params.put("erp_qyid", erp_qyid);
        params.put("erp_hjid", erp_hjid);
        params.put("erp_hwid", erp_hwid);
        params.put("venderid", venderid);
        // pcsl_pd_dbz and app_hjno come from fields, not parameters, so they carry whatever the
        // keypad and the bottomscan2 input set last.
        params.put("pcsl_pd_dbz", pcsl_pd_dbz);
        params.put("app_hjno", app_hjno);
        // pd_type is sent only when the screen was opened from InventoryLocation; for other
        // callers the key is left out.
        if (AllSanpDate.Inventory2Activity.equals("InventoryLocation"))
            params.put("pd_type", "1");

        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    // poition here is the parameter (the tapped batch index),
                                    // which hides the field of the same name used for permission
                                    // resumption.
                                    Shuaxin(poition);
                                    BToast.showText(
                                            act,
                                            retvalue.getString("msg"),
                                            AllSanpDate.BToastTime, "yes");
                                } else if (retvalue.getInt("status") == 0)
                                    BToast.showText(act,
                                            retvalue.getString("msg"),
                                            AllSanpDate.BToastTime, "no");
                                else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                        BToast.showText(act,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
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
     * Reloads the product in Inventory2erp_spid and rebuilds the shared batch list, with choose
     * true only at index poition. It updates the centre text views and refreshes the existing
     * adapter but creates no new one, so ShowPD must have run once for the list to show it.
     */
    private void Shuaxin(final int poition) {
        Map<String, String> params = initParams("UpErpSpList");
        // Uses the stored erp_spid rather than a query, so it needs a product already shown; an
        // empty id is sent as "".
        params.put("erp_spid", AllSanpDate.Inventory2erp_spid);
        params.put("is_kcpc", "1");
        params.put("is_pd", "1");
        params.put("is_kcsl", "1");
        params.put("hw_id", AllSanpDate.Inventory2Hw_id);
        params.put("system_dh",AllSanpDate.Inventory2System_dh );
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    JSONArray data = retvalue.getJSONArray("data");
                                    List<HashMap> newhashMapdata = JSON.parseArray(data.toString(), HashMap.class);
                                    // Only row 0 is read; a response without an sp_pckc array
                                    // there ends in the JSONException catch below.
                                    JSONArray sp_pckc = data.getJSONObject(0).getJSONArray("sp_pckc");
                                    hashMapsSp_pckc = JSON.parseArray(sp_pckc.toString(), HashMap.class);
                                    // setContentTv runs before the list is rebuilt, so sp_dxbz_num
                                    // and the erp_spid are updated by the time the adapter
                                    // redraws.
                                    setContentTv(0, newhashMapdata);
                                    // poition is the parameter: -1 marks no batch, and a submitted
                                    // index re-marks the batch just counted.
                                    SetchooseInventory2_pckcDatas(poition,
                                            hashMapsSp_pckc);
                                    NotifyDataSetChangedAdapter();
                                } else if (retvalue.getInt("status") == 0)
                                    BToast.showText(act,
                                            retvalue.getString("msg"),
                                            AllSanpDate.BToastTime, "no");
                                else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                        BToast.showText(act,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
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
     * 盘点完成重新赋值**
     */
    private void SetchooseInventory2_pckcDatas(int poition,
                                               List<HashMap> newhashMapsSp_pckc) {

        // Builds a new list from batch rows and stores it through
        // AllSanpDate.setAllTransferSp_pckcDatas. Only the row whose index equals poition gets
        // choose = true; -1, or an index past the end, marks none.
        LinkedList<TransferSp_pckcData> NewinventoryAdapterDatas = new LinkedList<TransferSp_pckcData>();
        // An empty input list, as ClearData passes, yields an empty shared list.
        for (int i = 0; i < newhashMapsSp_pckc.size(); i++) {
            TransferSp_pckcData item;
            String id = "";
            String erp_spid = "";
            String hwid = "";
            String hjid = "";
            String venderid = "";
            String erp_qyid = "";
            String pch = "";
            String pcsl = "";
            String ph_date = "";
            String yxqz_date = "";
            String hw_name = "";
            String hj_name = "";
            String ks_name = "";
            String area_name = "";
            String pcsl_yp = "";
            String add_mode = "";
            boolean choose;
            // Both branches read the same keys, including area_name from the "area_name" key; only
            // the choose value differs.
            if (i == poition) {
                if (newhashMapsSp_pckc.get(i).get("id") != null) {
                    id = newhashMapsSp_pckc.get(i).get("id").toString();
                }
                if (newhashMapsSp_pckc.get(i).get("erp_spid") != null) {
                    erp_spid = newhashMapsSp_pckc.get(i).get("erp_spid")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("hwid") != null) {
                    hwid = newhashMapsSp_pckc.get(i).get("hwid").toString();
                }
                if (newhashMapsSp_pckc.get(i).get("hjid") != null) {
                    hjid = newhashMapsSp_pckc.get(i).get("hjid").toString();
                }
                if (newhashMapsSp_pckc.get(i).get("venderid") != null) {
                    venderid = newhashMapsSp_pckc.get(i).get("venderid")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("erp_qyid") != null) {
                    erp_qyid = newhashMapsSp_pckc.get(i).get("erp_qyid")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("pch") != null) {
                    pch = newhashMapsSp_pckc.get(i).get("pch").toString();
                }
                if (newhashMapsSp_pckc.get(i).get("pcsl") != null) {
                    pcsl = newhashMapsSp_pckc.get(i).get("pcsl").toString();
                }
                if (newhashMapsSp_pckc.get(i).get("ph_date") != null) {
                    ph_date = newhashMapsSp_pckc.get(i).get("ph_date")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("ph_date") != null) {
                    ph_date = newhashMapsSp_pckc.get(i).get("ph_date")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("yxqz_date") != null) {
                    yxqz_date = newhashMapsSp_pckc.get(i).get("yxqz_date")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("hw_name") != null) {
                    hw_name = newhashMapsSp_pckc.get(i).get("hw_name")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("hj_name") != null) {
                    hj_name = newhashMapsSp_pckc.get(i).get("hj_name")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("ks_name") != null) {
                    ks_name = newhashMapsSp_pckc.get(i).get("ks_name")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("area_name") != null) {
                    area_name = newhashMapsSp_pckc.get(i).get("area_name")
                            .toString();
                }

                if (newhashMapsSp_pckc.get(i).get("pcsl_yp") != null) {
                    pcsl_yp = newhashMapsSp_pckc.get(i).get("pcsl_yp")
                            .toString();
                }

                if (newhashMapsSp_pckc.get(i).get("add_mode") != null) {
                    add_mode = newhashMapsSp_pckc.get(i).get("add_mode")
                            .toString();
                }

                // Exactly one item can be chosen, the one at poition.
                choose = true;
                item = new TransferSp_pckcData(id, erp_spid, hwid, hjid,
                        venderid, erp_qyid, pch, pcsl, ph_date, yxqz_date,
                        hw_name, hj_name, ks_name, area_name, pcsl_yp,
                        add_mode, choose);
                NewinventoryAdapterDatas.add(i, item);
            } else {
                if (newhashMapsSp_pckc.get(i).get("id") != null) {
                    id = newhashMapsSp_pckc.get(i).get("id").toString();
                }
                if (newhashMapsSp_pckc.get(i).get("erp_spid") != null) {
                    erp_spid = newhashMapsSp_pckc.get(i).get("erp_spid")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("hwid") != null) {
                    hwid = newhashMapsSp_pckc.get(i).get("hwid").toString();
                }
                if (newhashMapsSp_pckc.get(i).get("hjid") != null) {
                    hjid = newhashMapsSp_pckc.get(i).get("hjid").toString();
                }
                if (newhashMapsSp_pckc.get(i).get("venderid") != null) {
                    venderid = newhashMapsSp_pckc.get(i).get("venderid")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("erp_qyid") != null) {
                    erp_qyid = newhashMapsSp_pckc.get(i).get("erp_qyid")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("pch") != null) {
                    pch = newhashMapsSp_pckc.get(i).get("pch").toString();
                }
                if (newhashMapsSp_pckc.get(i).get("pcsl") != null) {
                    pcsl = newhashMapsSp_pckc.get(i).get("pcsl").toString();
                }
                if (newhashMapsSp_pckc.get(i).get("ph_date") != null) {
                    ph_date = newhashMapsSp_pckc.get(i).get("ph_date")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("ph_date") != null) {
                    ph_date = newhashMapsSp_pckc.get(i).get("ph_date")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("yxqz_date") != null) {
                    yxqz_date = newhashMapsSp_pckc.get(i).get("yxqz_date")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("hw_name") != null) {
                    hw_name = newhashMapsSp_pckc.get(i).get("hw_name")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("hj_name") != null) {
                    hj_name = newhashMapsSp_pckc.get(i).get("hj_name")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("ks_name") != null) {
                    ks_name = newhashMapsSp_pckc.get(i).get("ks_name")
                            .toString();
                }
                if (newhashMapsSp_pckc.get(i).get("area_name") != null) {
                    area_name = newhashMapsSp_pckc.get(i).get("area_name")
                            .toString();
                }

                if (newhashMapsSp_pckc.get(i).get("pcsl_yp") != null) {
                    pcsl_yp = newhashMapsSp_pckc.get(i).get("pcsl_yp")
                            .toString();
                }

                if (newhashMapsSp_pckc.get(i).get("add_mode") != null) {
                    add_mode = newhashMapsSp_pckc.get(i).get("add_mode")
                            .toString();
                }

                choose = false;
                item = new TransferSp_pckcData(id, erp_spid, hwid, hjid,
                        venderid, erp_qyid, pch, pcsl, ph_date, yxqz_date,
                        hw_name, hj_name, ks_name, area_name, pcsl_yp,
                        add_mode, choose);
                NewinventoryAdapterDatas.add(i, item);
            }
        }
        // Replaces the shared list, so the adapter only shows it after NotifyDataSetChangedAdapter
        // runs, as Shuaxin does next.
        AllSanpDate.setAllTransferSp_pckcDatas(NewinventoryAdapterDatas);

    }

    /**
     * 显示tv5的值**
     */
    private void OtherShowTv5Str(String str, boolean ISet1_Inventory2, TextView tvjshu,
                                 TextView tvnum) {

        // Handles the keypad keys other than digits on whichever box ISet1_Inventory2 selects,
        // then derives the other box: pieces = quantity / sp_dxbz_num, or quantity = sp_dxbz_num ×
        // pieces. tvjshu is the pieces box and tvnum the quantity box.
        String Strpoputv5 = "";
        // true means keys edit the quantity box tvnum; false means they edit the pieces box
        // tvjshu. Apart from which box is edited and which formula derives the other, the two
        // halves are the same.
        if (ISet1_Inventory2) { // true为显示数量的值
            Strpoputv5 = tvnum.getText().toString();
            // An empty box accepts only the sign keys: NumPositive puts "-" in the box and sets
            // IsPositive false, and NumNegative leaves it "" and sets IsPositive true. Other keys
            // do nothing here.
            if (Strpoputv5.equals("")) { // 为空的情况下，如果输入+，－号进行操作
                if (str.equals("NumPositive")) {
                    AllSanpDate.IsPositive = false;
                    tvnum.setText(AddNegative(Strpoputv5));
                }
                if (str.equals("NumNegative")) {
                    AllSanpDate.IsPositive = true;
                    tvnum.setText(RemoveNegative(Strpoputv5));
                }
            } else {
                // Clear sets the box to "0" rather than "", so the derived box gets a computed
                // value instead of being blanked.
                if (str.equals("NumClear"))
                    tvnum.setText("0");
                // A second point is refused, and the early return also skips the recalculation of
                // the other box.
                if (str.equals(".")) {
                    if (Dian(Strpoputv5))
                        return;
                    else
                        tvnum.setText(Strpoputv5 + str);
                }
                // Truncate drops the point and everything after it: "12.75" becomes "12". Text
                // without a point is left as is.
                if (str.equals("NumStay")) {
                    if (Dian(Strpoputv5)) {
                        int idx = Strpoputv5.lastIndexOf(".");
                        String strNum = Strpoputv5.substring(0, idx);
                        tvnum.setText(strNum);
                    }
                }
                // Delete removes the last character: "12.5" becomes "12.", and "-5" becomes "-",
                // which the check below treats as empty.
                if (str.equals("NumDelete")) {

                    if (Strpoputv5.length() > 0) {
                        String result = Strpoputv5.substring(0,
                                Strpoputv5.length() - 1);
                        tvnum.setText(result);
                    }

                }
                // Plus one changes only the integer part and keeps the fraction. For positives it
                // is capped at 9999999; for negatives it moves toward zero and crosses into
                // positive.
                if (str.equals("NumAdd")) {
                    if (AllSanpDate.IsPositive) { // ture为正数
                        if (Dian(Strpoputv5)) {
                            int idx = Strpoputv5.lastIndexOf(".");
                            String strNum = Strpoputv5.substring(0, idx);
                            String strbefore = Strpoputv5.substring(idx,
                                    Strpoputv5.length());
                            // "3.25" gives strNum "3" and strbefore ".25", which becomes "4.25".
                            // At exactly 9999999 the value is written back unchanged.
                            if (Integer.parseInt(strNum) < 9999999)
                                tvnum.setText(Integer.parseInt(strNum) + 1
                                        + strbefore);
                            if (Integer.parseInt(strNum) == 9999999)
                                tvnum.setText("9999999" + strbefore);

                        } else {
                            if (Integer.parseInt(Strpoputv5) < 9999999)
                                tvnum.setText((Integer.parseInt(Strpoputv5) + 1)
                                        + "");
                            if (Integer.parseInt(Strpoputv5) == 9999999)
                                tvnum.setText("9999999");

                        }
                    } else { // false 为负数

                        // Negative values are split after removing the sign: "-2.5" gives strNum
                        // "2" and strbefore ".5", and plus one gives "-1.5".
                        if (Dian(Strpoputv5)) {
                            int idx = RemoveNegative(Strpoputv5).lastIndexOf(
                                    ".");
                            String strNum = RemoveNegative(Strpoputv5)
                                    .substring(0, idx);
                            String strbefore = RemoveNegative(Strpoputv5)
                                    .substring(idx,
                                            RemoveNegative(Strpoputv5).length());
                            if (Integer.parseInt(strNum) > 0)
                                tvnum.setText("-"
                                        + (Integer.parseInt(strNum) - 1)
                                        + strbefore);
                            // From "-0.5" plus one gives "1.5": the integer part skips zero,
                            // IsPositive becomes true and the visible sign button switches so
                            // NumNegative is offered.
                            if (Integer.parseInt(strNum) == 0) {
                                AllSanpDate.IsPositive = true;
                                tvnum.setText("1" + strbefore);
                                popu.NumPositive.setVisibility(View.GONE);
                                popu.NumNegative.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0)
                                tvnum.setText("-"
                                        + (Integer
                                        .parseInt(RemoveNegative(Strpoputv5)) - 1)
                                        + "");
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0) {
                                AllSanpDate.IsPositive = true;
                                tvnum.setText("1");
                                popu.NumPositive.setVisibility(View.GONE);
                                popu.NumNegative.setVisibility(View.VISIBLE);
                            }

                        }

                    }

                }
                // Minus one mirrors plus one: positive values go down and cross to "-1" plus the
                // fraction at zero, and negative values grow in size with no cap.
                if (str.equals("NumLess")) {
                    if (AllSanpDate.IsPositive) { // ture为正数
                        if (Dian(Strpoputv5)) {
                            int idx = Strpoputv5.lastIndexOf(".");
                            String strNum = Strpoputv5.substring(0, idx);
                            String strbefore = Strpoputv5.substring(idx,
                                    Strpoputv5.length());
                            if (Integer.parseInt(strNum) > 0)
                                tvnum.setText(Integer.parseInt(strNum) - 1
                                        + strbefore);
                            // From "0.5" minus one gives "-1.5". IsPositive becomes false, and
                            // NumPositive is shown in place of NumNegative so the sign can be
                            // switched back.
                            if (Integer.parseInt(strNum) == 0) {
                                AllSanpDate.IsPositive = false;
                                tvnum.setText("-1" + strbefore);
                                popu.NumPositive.setVisibility(View.VISIBLE);
                                popu.NumNegative.setVisibility(View.GONE);
                            }
                        } else {
                            if (Integer.parseInt(Strpoputv5) > 0)
                                tvnum.setText((Integer.parseInt(Strpoputv5) - 1)
                                        + "");
                            if (Integer.parseInt(Strpoputv5) == 0) {
                                AllSanpDate.IsPositive = false;
                                tvnum.setText("-1");
                                popu.NumPositive.setVisibility(View.VISIBLE);
                                popu.NumNegative.setVisibility(View.GONE);
                            }

                        }
                    } else { // false 为负数
                        if (Dian(Strpoputv5)) {
                            int idx = RemoveNegative(Strpoputv5).lastIndexOf(
                                    ".");
                            String strNum = RemoveNegative(Strpoputv5)
                                    .substring(0, idx);
                            String strbefore = RemoveNegative(Strpoputv5)
                                    .substring(idx,
                                            RemoveNegative(Strpoputv5).length());
                            // "-2.5" minus one becomes "-3.5". A negative integer part of 0, as in
                            // "-0.5", becomes "-1.5".
                            if (Integer.parseInt(strNum) > 0)
                                tvnum.setText("-"
                                        + (Integer.parseInt(strNum) + 1)
                                        + strbefore);
                            if (Integer.parseInt(strNum) == 0)
                                tvnum.setText("-1" + strbefore);
                        } else {
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0)
                                tvnum.setText("-"
                                        + (Integer
                                        .parseInt(RemoveNegative(Strpoputv5)) + 1)
                                        + "");
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0)
                                tvnum.setText("-1");

                        }
                    }
                }
                // Despite its name, NumPositive adds the minus sign and makes later digits
                // negative. NumNegative removes the sign and makes them positive.
                if (str.equals("NumPositive")) {
                    AllSanpDate.IsPositive = false;
                    tvnum.setText(AddNegative(Strpoputv5));
                }
                if (str.equals("NumNegative")) {
                    AllSanpDate.IsPositive = true;
                    tvnum.setText(RemoveNegative(Strpoputv5));
                }
            }

            // An empty count, or a bare "-", clears the pieces box too, so the two never disagree.
            if (tvnum.getText().toString().equals("") || tvnum.getText().toString().equals("-"))
                tvjshu.setText("");
            else {
                // Quantity divided by sp_dxbz_num to four places, trailing zeros stripped:
                // quantity "30" with sp_dxbz_num "12" gives 2.5, shown as "2.5".
                String num = Double
                        .toString((CalcUtils
                                .divide(Double.valueOf(Double
                                                .parseDouble(tvnum.getText()
                                                        .toString())),
                                        Double.valueOf(Double
                                                .parseDouble(AllSanpDate.sp_dxbz_num)),
                                        4, null)).doubleValue());
                if (CalcUtils.isMache(num))
                    tvjshu.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                else
                    tvjshu.setText(subZeroAndDot(num));
            }

        } else { // FALSE

            // Same key handling applied to the pieces box. Afterwards the quantity is derived by
            // multiplying.
            Strpoputv5 = tvjshu.getText().toString();

            // As on the quantity side, an empty pieces box only reacts to the sign keys.
            if (Strpoputv5.equals("")) { // 为空的情况下，如果输入+，－号进行操作
                if (str.equals("NumPositive")) {
                    AllSanpDate.IsPositive = false;
                    tvjshu.setText(AddNegative(Strpoputv5));
                }
                if (str.equals("NumNegative")) {
                    AllSanpDate.IsPositive = true;
                    tvjshu.setText(RemoveNegative(Strpoputv5));
                }
            } else {
                if (str.equals("NumClear"))
                    tvjshu.setText("0");
                if (str.equals(".")) {
                    if (Dian(Strpoputv5))
                        return;
                    else
                        tvjshu.setText(Strpoputv5 + str);
                }

                if (str.equals("NumStay")) {
                    if (Dian(Strpoputv5)) {
                        int idx = Strpoputv5.lastIndexOf(".");
                        String strNum = Strpoputv5.substring(0, idx);
                        tvjshu.setText(strNum);
                    }
                }
                if (str.equals("NumDelete")) {

                    if (Strpoputv5.length() > 0) {
                        String result = Strpoputv5.substring(0,
                                Strpoputv5.length() - 1);
                        tvjshu.setText(result);
                    }

                }
                // Same plus-one rules as for the quantity box, applied to the pieces text.
                if (str.equals("NumAdd")) {
                    if (AllSanpDate.IsPositive) { // ture为正数
                        if (Dian(Strpoputv5)) {
                            int idx = Strpoputv5.lastIndexOf(".");
                            String strNum = Strpoputv5.substring(0, idx);
                            String strbefore = Strpoputv5.substring(idx,
                                    Strpoputv5.length());
                            if (Integer.parseInt(strNum) < 9999999)
                                tvjshu.setText(Integer.parseInt(strNum) + 1
                                        + strbefore);
                            if (Integer.parseInt(strNum) == 9999999)
                                tvjshu.setText("9999999" + strbefore);

                        } else {
                            if (Integer.parseInt(Strpoputv5) < 9999999)
                                tvjshu.setText((Integer.parseInt(Strpoputv5) + 1)
                                        + "");
                            if (Integer.parseInt(Strpoputv5) == 9999999)
                                tvjshu.setText("9999999");

                        }
                    } else { // false 为负数

                        if (Dian(Strpoputv5)) {
                            int idx = RemoveNegative(Strpoputv5).lastIndexOf(
                                    ".");
                            String strNum = RemoveNegative(Strpoputv5)
                                    .substring(0, idx);
                            String strbefore = RemoveNegative(Strpoputv5)
                                    .substring(idx,
                                            RemoveNegative(Strpoputv5).length());
                            if (Integer.parseInt(strNum) > 0)
                                tvjshu.setText("-"
                                        + (Integer.parseInt(strNum) - 1)
                                        + strbefore);
                            if (Integer.parseInt(strNum) == 0) {
                                AllSanpDate.IsPositive = true;
                                tvjshu.setText("1" + strbefore);
                                popu.NumPositive.setVisibility(View.GONE);
                                popu.NumNegative.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0)
                                tvjshu.setText("-"
                                        + (Integer
                                        .parseInt(RemoveNegative(Strpoputv5)) - 1)
                                        + "");
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0) {
                                AllSanpDate.IsPositive = true;
                                tvjshu.setText("1");
                                popu.NumPositive.setVisibility(View.GONE);
                                popu.NumNegative.setVisibility(View.VISIBLE);
                            }

                        }

                    }

                }
                // Same minus-one rules as for the quantity box, applied to the pieces text.
                if (str.equals("NumLess")) {
                    if (AllSanpDate.IsPositive) { // ture为正数
                        if (Dian(Strpoputv5)) {
                            int idx = Strpoputv5.lastIndexOf(".");
                            String strNum = Strpoputv5.substring(0, idx);
                            String strbefore = Strpoputv5.substring(idx,
                                    Strpoputv5.length());
                            if (Integer.parseInt(strNum) > 0)
                                tvjshu.setText(Integer.parseInt(strNum) - 1
                                        + strbefore);
                            if (Integer.parseInt(strNum) == 0) {
                                AllSanpDate.IsPositive = false;
                                tvjshu.setText("-1" + strbefore);
                                popu.NumPositive.setVisibility(View.VISIBLE);
                                popu.NumNegative.setVisibility(View.GONE);
                            }
                        } else {
                            if (Integer.parseInt(Strpoputv5) > 0)
                                tvjshu.setText((Integer.parseInt(Strpoputv5) - 1)
                                        + "");
                            if (Integer.parseInt(Strpoputv5) == 0) {
                                AllSanpDate.IsPositive = false;
                                tvjshu.setText("-1");
                                popu.NumPositive.setVisibility(View.VISIBLE);
                                popu.NumNegative.setVisibility(View.GONE);
                            }

                        }
                    } else { // false 为负数
                        if (Dian(Strpoputv5)) {
                            int idx = RemoveNegative(Strpoputv5).lastIndexOf(
                                    ".");
                            String strNum = RemoveNegative(Strpoputv5)
                                    .substring(0, idx);
                            String strbefore = RemoveNegative(Strpoputv5)
                                    .substring(idx,
                                            RemoveNegative(Strpoputv5).length());
                            if (Integer.parseInt(strNum) > 0)
                                tvjshu.setText("-"
                                        + (Integer.parseInt(strNum) + 1)
                                        + strbefore);
                            if (Integer.parseInt(strNum) == 0)
                                tvjshu.setText("-1" + strbefore);
                        } else {
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0)
                                tvjshu.setText("-"
                                        + (Integer
                                        .parseInt(RemoveNegative(Strpoputv5)) + 1)
                                        + "");
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0)
                                tvjshu.setText("-1");

                        }
                    }
                }
                if (str.equals("NumPositive")) {
                    AllSanpDate.IsPositive = false;
                    tvjshu.setText(AddNegative(Strpoputv5));
                }
                if (str.equals("NumNegative")) {
                    AllSanpDate.IsPositive = true;
                    tvjshu.setText(RemoveNegative(Strpoputv5));
                }
            }

            // An empty or bare "-" pieces value blanks the quantity box, so the two never
            // disagree.
            if (tvjshu.getText().toString().equals("") || tvjshu.getText().toString().equals("-"))
                tvnum.setText("");
            else {
                // sp_dxbz_num times pieces to four places: sp_dxbz_num "12" with pieces "1.5"
                // gives 18.0, which subZeroAndDot shows as "18".
                String num = Double
                        .toString((CalcUtils
                                .multiply(Double
                                                .valueOf(Double
                                                        .parseDouble(AllSanpDate.sp_dxbz_num)),
                                        Double.valueOf(Double
                                                .parseDouble(tvjshu.getText()
                                                        .toString())), 4, null))
                                .doubleValue());

                if (CalcUtils.isMache(num))
                    tvnum.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                else
                    tvnum.setText(subZeroAndDot(num));

            }
        }
    }

    /**
     * 显示tv5的值**
     */
    private void ShowTv5Str(String str, boolean ISet1_Inventory2, TextView tvjshu,
                            TextView tvnum) {
        // Enters one digit into the selected box and then derives the other box the same way
        // OtherShowTv5Str does. While NumInputadapter is 1 the digit replaces the box; after that
        // it is appended, within the length limits.
        String Strpoputv5 = "";
        // true edits the quantity box tvnum and derives pieces by division; false edits the pieces
        // box tvjshu and derives quantity by multiplication.
        if (ISet1_Inventory2) {
            Strpoputv5 = tvnum.getText().toString();
            if (AllSanpDate.IsPositive) {
                // With the count at 1, the first press replaces the pcsl that bt_Inventory2 filled
                // in: "24" then key 5 gives "5". The caller raises the count after each digit, so
                // key 3 next gives "53".
                if (AllSanpDate.NumInputadapter == 1) {
                    tvnum.setText(str);
                } else {
                    // An empty box takes the digit as is. A lone "0" is replaced rather than
                    // extended, so "0" then key 7 gives "7", not "07".
                    if (Strpoputv5.equals("")) {
                        tvnum.setText(str);
                    } else if (Zero(Strpoputv5) && Strpoputv5.length() == 1) // 如果当前数值是0
                    {
                        tvnum.setText(str);
                        if (tvnum.getText().toString().equals("")) {
                            tvjshu.setText("");
                        } else {
                            String num = Double
                                    .toString((CalcUtils
                                            .divide(Double.valueOf(Double
                                                            .parseDouble(tvnum
                                                                    .getText()
                                                                    .toString())),
                                                    Double.valueOf(Double
                                                            .parseDouble(AllSanpDate.sp_dxbz_num)),
                                                    4, null)).doubleValue());
                            if (CalcUtils.isMache(num))
                                tvjshu.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                            else
                                tvjshu.setText(subZeroAndDot(num));
                        }
                    } else { // 不是0
                        // Appends only while an integer has fewer than seven characters, or while
                        // a value with a point has getdianAfter below 4. A seven-digit integer
                        // such as "1234567" ignores further digits.
                        if ((!Dian(Strpoputv5) && Strpoputv5.length() < 7) // 七位整数
                                || (Dian(Strpoputv5) && getdianAfter(Strpoputv5) < 4)) // 4位小数
                            tvnum.setText(Strpoputv5 + str);
                    }
                }
            } else {
                // When IsPositive is false each entry keeps a leading "-": the first press gives
                // "-5", and further digits are appended after the existing digits with the sign
                // put back in front.
                if (AllSanpDate.NumInputadapter == 1) {
                    tvnum.setText("-" + str);
                } else if (RemoveNegative(Strpoputv5).equals("")) {
                    tvnum.setText("-" + str);
                } else {
                    // A lone "0" or "-0" is replaced by "-" plus the digit.
                    if (Zero(RemoveNegative(Strpoputv5))
                            && RemoveNegative(Strpoputv5).length() == 1) { // 如果当前数值为﹣0或0
                        tvnum.setText("-" + str);
                        if (tvnum.getText().toString().equals("")) {
                            tvjshu.setText("");
                        } else {
                            String num = Double
                                    .toString((CalcUtils
                                            .divide(Double.valueOf(Double
                                                            .parseDouble(tvnum
                                                                    .getText()
                                                                    .toString())),
                                                    Double.valueOf(Double
                                                            .parseDouble(AllSanpDate.sp_dxbz_num)),
                                                    4, null)).doubleValue());
                            if (CalcUtils.isMache(num))
                                tvjshu.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                            else
                                tvjshu.setText(subZeroAndDot(num));
                        }
                    } else { // 不是0
                        // Length and decimal limits are checked on the unsigned text, so the minus
                        // sign does not count toward the seven-digit cap.
                        if ((!Dian(RemoveNegative(Strpoputv5)) && RemoveNegative(
                                Strpoputv5).length() < 7) // 七位整数
                                || (Dian(RemoveNegative(Strpoputv5)) && getdianAfter(RemoveNegative(Strpoputv5)) < 4)) // 4位小数
                            tvnum.setText("-" + RemoveNegative(Strpoputv5)
                                    + str);
                    }
                }
            }
            // The pieces box is always recomputed from the final quantity text: "53" with
            // sp_dxbz_num "10" gives "5.3".
            if (tvnum.getText().toString().equals("")) {
                tvjshu.setText("");
            } else {
                // The division is to four places; CalcUtils.isMache decides whether its
                // isMacheToStr form replaces the Double text before subZeroAndDot trims it.
                String num = Double
                        .toString((CalcUtils
                                .divide(Double.valueOf(Double
                                                .parseDouble(tvnum.getText()
                                                        .toString())),
                                        Double.valueOf(Double
                                                .parseDouble(AllSanpDate.sp_dxbz_num)),
                                        4, null)).doubleValue());
                if (CalcUtils.isMache(num))
                    tvjshu.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                else
                    tvjshu.setText(subZeroAndDot(num));
            }

        } else {
            // Same digit rules, applied to the pieces box; the quantity is then derived by
            // multiplying by sp_dxbz_num.
            Strpoputv5 = tvjshu.getText().toString();
            if (AllSanpDate.IsPositive) {
                // The first press replaces the pieces value as well, because the count is shared
                // by both boxes.
                if (AllSanpDate.NumInputadapter == 1) {
                    tvjshu.setText(str);
                } else {
                    if (Strpoputv5.equals("")) {
                        tvjshu.setText(str);
                    } else if (Zero(Strpoputv5) && Strpoputv5.length() == 1) // 如果当前数值是0
                    {
                        tvjshu.setText(str);
                        if (tvjshu.getText().toString().equals("")) {
                            tvnum.setText("");
                        } else {
                            String num = Double
                                    .toString((CalcUtils
                                            .multiply(Double.valueOf(Double
                                                            .parseDouble(AllSanpDate.sp_dxbz_num)),
                                                    Double.valueOf(Double
                                                            .parseDouble(tvjshu.getText()
                                                                    .toString())),
                                                    4, null)).doubleValue());

                            if (CalcUtils.isMache(num))
                                tvnum.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                            else
                                tvnum.setText(subZeroAndDot(num));
                        }
                    } else { // 不是0
                        // The pieces box has the same seven-digit and getdianAfter limits as the
                        // quantity box.
                        if ((!Dian(Strpoputv5) && Strpoputv5.length() < 7) // 七位整数
                                || (Dian(Strpoputv5) && getdianAfter(Strpoputv5) < 4)) // 4位小数
                            tvjshu.setText(Strpoputv5 + str);
                    }
                }
            } else {
                // Negative entry on the pieces side follows the quantity side: a leading "-" is
                // kept and a lone "0" or "-0" is replaced.
                if (AllSanpDate.NumInputadapter == 1) {
                    tvjshu.setText("-" + str);
                } else if (RemoveNegative(Strpoputv5).equals("")) {
                    tvjshu.setText("-" + str);
                } else {
                    if (Zero(RemoveNegative(Strpoputv5))
                            && RemoveNegative(Strpoputv5).length() == 1) { // 如果当前数值为﹣0或0
                        tvjshu.setText("-" + str);
                        if (tvjshu.getText().toString().equals("")) {
                            tvnum.setText("");
                        } else {
                            String num = Double
                                    .toString((CalcUtils
                                            .multiply(Double.valueOf(Double
                                                            .parseDouble(AllSanpDate.sp_dxbz_num)),
                                                    Double.valueOf(Double
                                                            .parseDouble(tvjshu.getText()
                                                                    .toString())),
                                                    4, null)).doubleValue());
                            if (CalcUtils.isMache(num))
                                tvnum.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                            else
                                tvnum.setText(subZeroAndDot(num));
                        }
                    } else { // 不是0
                        if ((!Dian(RemoveNegative(Strpoputv5)) && RemoveNegative(
                                Strpoputv5).length() < 7) // 七位整数
                                || (Dian(RemoveNegative(Strpoputv5)) && getdianAfter(RemoveNegative(Strpoputv5)) < 4)) // 4位小数
                            tvjshu.setText("-" + RemoveNegative(Strpoputv5)
                                    + str);
                    }
                }
            }
            // Quantity is recomputed from the final pieces text: pieces "-2" with sp_dxbz_num "12"
            // gives -24.0, shown as "-24".
            if (tvjshu.getText().toString().equals("")) {
                tvnum.setText("");
            } else {
                String num = Double
                        .toString((CalcUtils
                                .multiply(Double
                                                .valueOf(Double
                                                        .parseDouble(AllSanpDate.sp_dxbz_num)),
                                        Double.valueOf(Double
                                                .parseDouble(tvjshu.getText()
                                                        .toString())), 4, null))
                                .doubleValue());

                if (CalcUtils.isMache(num))
                    tvnum.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                else
                    tvnum.setText(subZeroAndDot(num));
            }

        }
    }

    /**
     * 去掉负号**
     */
    private String RemoveNegative(String str) {
        // Drops one leading "-": "-3.5" becomes "3.5", while "3.5" and "" are returned unchanged.
        String ChooseNegative = "";
        if (str.equals(""))
            ChooseNegative = "";
        else {
            // Only the first character is tested, so "--3" loses just one sign and "3-" is left
            // untouched.
            if (str.substring(0, 1).equals("-"))
                ChooseNegative = str.substring(1, str.length());
            else
                ChooseNegative = str;
        }
        return ChooseNegative;
    }

    /**
     * 添加负号**
     */
    private String AddNegative(String str) {
        // Puts a "-" in front unless one is already there: "" becomes "-", "3" becomes "-3" and
        // "-3" stays "-3".
        String ChooseNegative = "";
        // An empty box becomes a bare "-". The keypad methods treat that as empty when deriving
        // the other box.
        if (str.equals(""))
            ChooseNegative = "-";
        else {
            if (str.substring(0, 1).equals("-"))
                ChooseNegative = str;
            else
                ChooseNegative = "-" + str;
        }
        return ChooseNegative;
    }

    /**
     * 判断是负数还是正数**
     */
    private boolean IsNegative(String str) {
        // True only when the first character is "-". The bt_Inventory2 handler uses it to set the
        // keypad sign from a batch's pcsl.
        boolean IsNegative = false;
        if (str.equals(""))
            IsNegative = false;
        else {
            // "" is handled above because substring(0, 1) would throw on an empty string.
            if (str.substring(0, 1).equals("-"))
                IsNegative = true;
        }
        return IsNegative;
    }

    /**
     * Turns each row of hashMapsSp_pckc into a TransferSp_pckcData with choose = false, in input
     * order; ShowPD stores the result as the shared batch list. Missing keys become "".
     */
    private LinkedList<TransferSp_pckcData> getTransferSp_pckcData() {
        LinkedList<TransferSp_pckcData> list = new LinkedList<TransferSp_pckcData>();

        // hashMapsSp_pckc must be set first; ShowPD parses it on the line before calling this.
        for (int i = 0; i < hashMapsSp_pckc.size(); i++) {
            TransferSp_pckcData item;
            boolean choose;
            String id = "";
            String erp_spid = "";
            String hwid = "";
            String hjid = "";
            String venderid = "";
            String erp_qyid = "";
            String pch = "";
            String pcsl = "";
            String ph_date = "";
            String yxqz_date = "";
            String hw_name = "";
            String hj_name = "";
            String ks_name = "";
            String area_name = "";
            String pcsl_yp = "";
            String add_mode = "";
            if (hashMapsSp_pckc.get(i).get("id") != null) {
                id = hashMapsSp_pckc.get(i).get("id").toString();
            }
            if (hashMapsSp_pckc.get(i).get("erp_spid") != null) {
                erp_spid = hashMapsSp_pckc.get(i).get("erp_spid").toString();
            }
            if (hashMapsSp_pckc.get(i).get("hwid") != null) {
                hwid = hashMapsSp_pckc.get(i).get("hwid").toString();
            }
            if (hashMapsSp_pckc.get(i).get("hjid") != null) {
                hjid = hashMapsSp_pckc.get(i).get("hjid").toString();
            }
            if (hashMapsSp_pckc.get(i).get("venderid") != null) {
                venderid = hashMapsSp_pckc.get(i).get("venderid").toString();
            }
            if (hashMapsSp_pckc.get(i).get("erp_qyid") != null) {
                erp_qyid = hashMapsSp_pckc.get(i).get("erp_qyid").toString();
            }
            if (hashMapsSp_pckc.get(i).get("pch") != null) {
                pch = hashMapsSp_pckc.get(i).get("pch").toString();
            }
            if (hashMapsSp_pckc.get(i).get("pcsl") != null) {
                pcsl = hashMapsSp_pckc.get(i).get("pcsl").toString();
            }
            if (hashMapsSp_pckc.get(i).get("ph_date") != null) {
                ph_date = hashMapsSp_pckc.get(i).get("ph_date").toString();
            }

            if (hashMapsSp_pckc.get(i).get("yxqz_date") != null) {
                yxqz_date = hashMapsSp_pckc.get(i).get("yxqz_date").toString();
            }
            if (hashMapsSp_pckc.get(i).get("hw_name") != null) {
                hw_name = hashMapsSp_pckc.get(i).get("hw_name").toString();
            }
            if (hashMapsSp_pckc.get(i).get("hj_name") != null) {
                hj_name = hashMapsSp_pckc.get(i).get("hj_name").toString();
            }
            if (hashMapsSp_pckc.get(i).get("ks_name") != null) {
                ks_name = hashMapsSp_pckc.get(i).get("ks_name").toString();
            }
            // In this builder area_name comes from the "erp_qyname" key, whereas
            // SetchooseInventory2_pckcDatas reads an "area_name" key into the same field.
            if (hashMapsSp_pckc.get(i).get("erp_qyname") != null) {
                area_name = hashMapsSp_pckc.get(i).get("erp_qyname").toString();
            }

            if (hashMapsSp_pckc.get(i).get("pcsl_yp") != null) {
                pcsl_yp = hashMapsSp_pckc.get(i).get("pcsl_yp").toString();
            }

            if (hashMapsSp_pckc.get(i).get("add_mode") != null) {
                add_mode = hashMapsSp_pckc.get(i).get("add_mode").toString();
            }

            // No batch starts chosen; Shuaxin with a real index is what marks one.
            choose = false;
            item = new TransferSp_pckcData(id, erp_spid, hwid, hjid, venderid,
                    erp_qyid, pch, pcsl, ph_date, yxqz_date, hw_name, hj_name,
                    ks_name, area_name, pcsl_yp, add_mode, choose);
            list.add(item);
        }
        return list;
    }

    /**
     * lacksPermissions checks only the camera permission, the same one getPermissions returns.
     */
    private String[] mPermissions = {Manifest.permission.CAMERA};
    /**
     * Set to 0 by the top_hjno path and to 1 by FindSp just before a permission check;
     * requestPermissionsSuccess reads it to start the scan that was waiting. Parameters named
     * poition in other methods hide this field.
     */
    private int poition;

    /**
     * Request code that PermissionHelper uses for the camera request; onRequestPermissionsResult
     * hands results to the helper, which compares codes.
     */
    @Override
    public int getPermissionsRequestCode() {
        return 10000;
    }

    /**
     * Returns a new array with the same single camera permission as mPermissions.
     */
    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * Runs once the camera permission is granted and starts the scan that poition recorded. Any
     * other poition value starts nothing.
     */
    @Override
    public void requestPermissionsSuccess() {
        // Each branch sets the same ModifyInformationUsageActivity tag and request code as the
        // direct, already-permitted path in onClick or FindSp, so onActivityResult treats both
        // routes the same way.
        if (poition == 0) {
            AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity4";
            requestCemera(bottomscan2, "tow");
        } else if (poition == 1) {
            AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
            requestCemera(bottomscan, "tow");
        }

    }

    /**
     * Denial is handled only by doing nothing here; the screen stays as it was and no scan starts.
     */
    @Override
    public void requestPermissionsFail() {

    }

    /**
     * Permission results go to the helper first. The base class only sees them when no helper
     * exists or the helper does not claim the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode,
                permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
    }
}
