/*
 * Creates or edits a single sales order or quotation and keeps its on-screen list in step with a
 * JSON back end. onCreateView either builds the view at once for a new order or calls
 * ErpSalesOrderList, whose reply posts message 1; the handler then runs intview, which posts 100
 * (build the RecyclerView) and 200 (wire the floating search menu in ui). Every edit ends in
 * ErpSalesOrderAddEdit, and ShowPD turns its reply back into contentList. Edit sources are search
 * popups, pickers started with startActivityForResult, and the numeric keypad popup. State passes
 * through static fields of AllSanpDate and fields of the host Openingorder activity, so those
 * fields must be set before each activity is launched.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CustomerListEffective;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.InventoryLocation;
import com.yq008.ERP.ui.OrderRemark;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomRecyclerView;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.ui.RegisteredUser2;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.view.LoadProgressDialog;
import com.yq008.ERP.view.PlanetViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.DialogInterface;
import com.yq008.ERP.ab.PublicMethodTab;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.ErpKsSpBuyList;
import com.yq008.ERP.ui.ModifyInformationUsage3;
import com.yq008.ERP.ui.SPList;
import com.yq008.ERP.ui.SpClassification;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import java.lang.reflect.Field;
import java.util.Date;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import cn.melsavel.util.SystemUtil;
import com.yq008.ERP.util.onLoadMoreListener;
import com.yq008.ERP.ui.Data.UserData;
import java.text.SimpleDateFormat;
import android.os.Build;
import android.support.annotation.RequiresApi;
import cn.melsavel.dialog.BaseDialog;
import com.yq008.ERP.util.CalcUtils;
import java.text.DecimalFormat;
import android.util.DisplayMetrics;
import com.yq008.ERP.ui.BottomRecyclerPopu;
import com.yq008.ERP.ui.OpeningorderDetailedFlow;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.DeleteFileUtil;

/*
 * Opening-order tab: holds the order state, builds the product list and loads
 * the order data from the server.
 */
public class OpeningorderTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Host activity, taken from getActivity() when the view is first built. Many calls cast it to
     * Openingorder, so a different host activity would fail at those casts with a
     * ClassCastException.
     */
    public FragmentActivity tab;
    /**
     * Date picker for the validity date. It is created in intview only when
     * OpeningorderListActivityType is "1", and the chosen date is sent as the valid_date field.
     */
    TimePickerView pvTime;
    /**
     * Root layout inflated once. intview and ui look up every child view from it, so both run only
     * after onCreateView has inflated it.
     */
    private View v;
    /**
     * Weak handle on the inflated root. When the fragment's view is recreated while this root is
     * still alive, onCreateView returns the same view instead of inflating and loading again.
     */
    protected WeakReference<View> mRootView;
    private LinearLayout ll_mx;
    private LinearLayout ll_more_action;
    private BottomRecyclerView popuwindow;
    private LinearLayout ll_img_history;
    private ImageView img_history;
    private boolean aBooleanimgmore = false;
    /**
     * Paging gate for the search popup. setJhysmxEdit and setErpSpList set it true when a page
     * arrives, and setLoadMore clears it before asking for the next page, so one scroll burst
     * requests at most one page.
     */
    boolean squareMore = false;
    private LinearLayout ll_bj;
    private LinearLayout ll_kfxq;
    private TextView tvnum;
    private RecyclerView recyclerView;
    private PlanetViewGroup planet_bottem;
    private FrameLayout bottom;
    private MyProductAdapter adapter;
    /**
     * Raw JSON rows of the current product search. setJhysmxEdit replaces it with the first page,
     * setErpSpList writes later pages into it, and pull-to-refresh resets it to an empty array.
     */
    private JSONArray ALLdatas = new JSONArray();
    /**
     * First page of the product search after parsing. setErpSpList uses its size as the write
     * offset into ALLdatas when later pages arrive.
     */
    List<HashMap> hashMapsData = new ArrayList<>();
    /**
     * Scratch reference shared by every row builder in this class. Each builder assigns a new
     * Tab1RecyclerViewData before filling it, so it only ever points at the row built most
     * recently.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Keypad popup created by Item. Requests 600 and 1500 read and write its fields in
     * onActivityResult, so those results depend on the popup that Item opened.
     */
    PopuNumber popu;

    private final List<Tab1RecyclerViewData> newontentList = new ArrayList<Tab1RecyclerViewData>();
    /**
     * Rows of the main RecyclerView, in this order: the status header (view type 48), the summary
     * header (49), the optional detail row (50) at index 2, then one row per product line of the
     * order.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    /**
     * Products picked for the next submission. It is cleared when a search popup or keypad opens,
     * filled by taps or the keypad, and turned into a JSON string by SetMaps or SetMaps2.
     */
    private final List<Tab1RecyclerViewData> contentList2 = new ArrayList<Tab1RecyclerViewData>();
    /**
     * Rows handed to the spreadsheet export. The ll_bj click rebuilds it from contentList, and
     * image templates also read each row's avatar_url and xh.
     */
    private final List<Tab1RecyclerViewData> contentListExcel = new ArrayList<Tab1RecyclerViewData>();
    /**
     * Selection marker read by ShowPD. "" means products were just added, so the last row may be
     * selected and opened. "-1" is set before header-field edits. Any other value is the
     * order_sp_id of the product row to keep highlighted.
     */
    private String modifyorder_sp_id="";
    /**
     * Last search mode, "1" to "5", matching Search1 to Search5. The history button repeats it. It
     * starts at "4", the free-text search.
     */
    private String Search="4";
    /**
     * Product lines of the loaded order, parsed in ErpSalesOrderList. SetTopData turns them into
     * rows when message 100 builds the list.
     */
    private List<HashMap> hashMapssp_list = new ArrayList<>();
    /**
     * Header values of the loaded order, all kept as strings. ErpSalesOrderList and ShowPD
     * overwrite them from each reply, and an optional key that is missing becomes "".
     */
    private String order_status_text="";
    private String add_date="";
    private String order_xhsn="";
    private String count_sp="";
    private String count_money="";
    private String valid_date="";
    private String remark="";
    private String username="";
    /**
     * data1 and data2 hold add_date_kd and add_date_ck. numkd, pricekd, numck and priceck hold
     * count_sp and count_money with the _kd and _ck suffixes. ShowPD and SetData copy all of them
     * into the summary row.
     */
    private String data1="";
    private String data2="";
    private String numkd="";
    private String pricekd="";
    private String numck="";
    private String priceck="";
    private String sales_user_info="";
    private String business_user_info="";
    private String business_qq="";
    private String business_email="";
    private String kp_company_name="";
    private String order_xhsns="";
    /**
     * Spreadsheet file name, built by the ll_bj click as "/" + company name + order number +
     * sheetName1 + ".xls". Requests 1100 append it to AllSanpDate.filePath_excel().
     */
    private String excelFileName = "";
    /**
     * Default sheet names. intview replaces them according to OpeningorderListActivityType.
     * sheetName2 is the message of the export confirmation dialog.
     */
    private String sheetName = "示例公司ERP报价单";// 表格名
    private String sheetName1 = "(报价单)";// 表格名
    private String sheetName2 = "请确认是否生成报价单";
    /**
     * Loading dialog, shared by the order load and the image export templates. Whichever path
     * created it last is the one that gets dismissed.
     */
    private LoadProgressDialog loadProgressDialog = null;


    /**
     * Inflates and starts the load only when no cached root is alive. Otherwise the cached root is
     * detached from its old parent, because Android will not attach a view that still has a
     * parent, and it is returned unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            // Configures the request settings before any request below is built with initParams.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.openingordertab1, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            // Getting the host and starting work only happen while the fragment is attached.
            // Otherwise the inflated root is returned without any data.
            if (this.isAdded()) {
                // An empty order id means a new order, so the stale customer id is cleared and the
                // view is built at once. Otherwise the order is fetched first, and its reply
                // builds the view through message 1.
                if (AllSanpDate.Openingordersales_order_id.equals("")){
                    AllSanpDate.Openingordererp_ksid="";
                    intview();
                }else {
                    ErpSalesOrderList("1");
                }

            }


        } else {
            // The cached root may still be inside the container of an earlier view, so it is
            // removed there before being returned.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }


        return mRootView.get();
    }


    /**
     * Position in SpNameList of the product whose batch is being chosen in OpeningorderTab1Pc.
     * Request 1200 reads it back to know which product the chosen batch belongs to.
     */
    private int OpeningorderTab1PcPoition = 0;

    /**
     * Message loop on the thread that creates the fragment, used to order the view setup. 1 shows
     * a loading dialog and runs intview. 100 builds the product list and its row listeners. 200
     * wires the floating menu. 2 sets scrolling in the keypad popup. Messages run in the order
     * they are sent, so 100 always precedes 200.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The global layout listener registered under message 100 dismisses this dialog
                // once the list has been laid out.
                loadProgressDialog = new LoadProgressDialog(tab, "数据加载中……");
                loadProgressDialog.show();
                intview();
            } else if (msg.what==100) {

                // Header and product rows are appended to contentList before the adapter is
                // created, so the first bind already sees them.
                SetTopData();


                // Lays out 1000 extra pixels beyond the visible area, so rows just off screen are
                // prepared before the user scrolls to them.
                LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab) {

                    @Override
                    protected int getExtraLayoutSpace(RecyclerView.State state) {
                        return 1000;
                    }
                };
                linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManagerSP);
                recyclerView.setHasFixedSize(true);
                adapter = new MyProductAdapter(tab);
                adapter.setData(contentList);
                recyclerView.setAdapter(adapter);
                // Dismisses the loading dialog after layout. The listener is never removed, so
                // every later layout pass runs it too, and the null and isShowing checks make
                // those extra calls do nothing.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (loadProgressDialog != null && loadProgressDialog.isShowing())
                            loadProgressDialog.dismiss();

                    }
                });
                // Every row listener first checks the view type. 50 is the detail row, whose
                // buttons open pickers; other view types are product rows.
                adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // On the detail row this opens the location picker, whose result arrives
                        // as request 100.
                        if (contentList.get(i).viewType == 50) {
                            AllSanpDate.InventoryLocationActivity = "Openingorder";
                            Intent intent = new Intent(tab, InventoryLocation.class);
                            startActivityForResult(intent, 100);
                        }
                    }
                });
                adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
                    @Override
                    public void onItemClick(int i) {

                        // On the detail row the second button opens the validity-date picker. On a
                        // product row it asks before deleting that product, and the row id is
                        // stored first so the row stays marked when the list is rebuilt.
                        if (contentList.get(i).viewType == 50) {
                            pvTime.show();
                        } else {
                            modifyorder_sp_id = contentList.get(i).order_sp_id;
                            ShowOkAndCanceldialog(contentList.get(i).order_sp_id,AllSanpDate.Openingordersales_order_id);
                        }

                    }
                });

                adapter.SetOnItemThreeClickListener(new MyProductAdapter.OnItemThreeClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        if (contentList.get(i).viewType == 50) {
                            AllSanpDate.OrderRemarkActivity = "Openingorder";
                            AllSanpDate.OrderRemarkActivityName = "备注信息";
                            // The current remark is handed over so OrderRemark can show it. The
                            // edited remark comes back as request 300.
                            AllSanpDate.OrderRemarkremark = remark;
                            Intent intent = new Intent(tab, OrderRemark.class);
                            startActivityForResult(intent, 300);
                        }
                    }
                });
                adapter.SetOnItemFourClickListener(new MyProductAdapter.OnItemFourClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        if (contentList.get(i).viewType == 50) {
                            // Opens the user picker for the business contact. The choice returns
                            // as request 1300.
                            AllSanpDate.RegisteredUser2Type = "OpeningorderTab1";
                            Intent intent = new Intent(tab, RegisteredUser2.class);
                            startActivityForResult(intent, 1300);
                        }
                    }
                });
                adapter.SetOnItemTextClickListener(new MyProductAdapter.OnItemTextClickListener() {
                    @Override
                    public void onItemClick(int i) {

                        // On the detail row this opens the user picker for the affairs contact,
                        // which returns as request 1400. On a product row it opens the editor for
                        // that row.
                        if (contentList.get(i).viewType == 50) {
                            AllSanpDate.RegisteredUser2Type = "OpeningorderTab1";
                            Intent intent = new Intent(tab, RegisteredUser2.class);
                            startActivityForResult(intent, 1400);

                        } else {
                            // The row id is stored before Item opens the editor, so ShowPD keeps
                            // this row selected after the edit is sent.
                            modifyorder_sp_id = contentList.get(i).order_sp_id;
                            Item(contentList.get(i));
                        }

                    }
                });
                adapter.SetOnItemBzClickListener(new MyProductAdapter.OnItemBzClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The tapped row is shared through AllSanpDate for
                        // OpeningorderTab1ProfitEdit, which is started with request code 0.
                        AllSanpDate.OpeningorderTab1Edititem = contentList.get(i);
                        Intent intent = new Intent(tab, OpeningorderTab1ProfitEdit.class);
                        startActivityForResult(intent, 0);
                    }
                });

                adapter.SetOnItemKsClickListener(new MyProductAdapter.OnItemKsClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The customer can be changed only when the row's intimg is 0 or -1. For
                        // other values the tap does nothing.
                        if (contentList.get(i).intimg == 0 || contentList.get(i).intimg == -1) {
                            AllSanpDate.CustomerListEffectiveActivity = "Openingorder";
                            AllSanpDate.CustomerListform_source = "2";
                            AllSanpDate.CustomerListEffectiveActivityType = "3";
                            Intent intent = new Intent(tab, CustomerListEffective.class);
                            startActivityForResult(intent, 200);
                        }
                    }
                });
                adapter.SetOnItemMoreClickListener(new MyProductAdapter.OnItemMoreClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // Toggles the detail row. It sits at index 2, right after the two header
                        // rows, so both the insert and the remove use that index. The summary
                        // header's image flag is passed along through ModifyOnlyImg(49, ...).
                        if (contentList.get(i).isshow) {
                            adapter.ModifyOnlyImg(49, false);
                            adapter.DelleteItem(2);
                        } else {
                            adapter.ModifyOnlyImg(49, true);
                            // The detail row is rebuilt from the current header fields rather than
                            // reused, so it always shows the latest validity date, remark,
                            // contacts and location.
                            bigItem1 = new Tab1RecyclerViewData();
                            bigItem1.viewType = 50;
                            bigItem1.intimg = AllSanpDate.Openingorderintimg;
                            bigItem1.valid_date = valid_date;
                            bigItem1.remark = remark;
                            bigItem1.business = sales_user_info;
                            bigItem1.affairs = business_user_info;
                            bigItem1.hw_name = AllSanpDate.Openingorderhwname;
                            contentList.add(2, bigItem1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });


            } else if (msg.what == 200) {
                ui();
            } else if (msg.what == 2) {
                // Scrolling in the keypad popup is enabled only when its content is taller than
                // its visible area. Both heights must already be measured (above 0), because the
                // two measuring runnables in Item can finish in either order.
                if (popu.pop_layouthight > 0 && popu.rlhight > 0) {
                    if (popu.pop_layouthight <= popu.rlhight) {
                        popu.myScrollView.setScrollingEnabled(false);//禁止滑动
                    } else {
                        popu.myScrollView.setScrollingEnabled(true);//启动滑动
                    }
                }
            }

            super.handleMessage(msg);
        }
    };
    private boolean isAppMenuShow = false;

    /**
     * Fetches the order named by Openingordersales_order_id. Type "1" copies the whole order into
     * fields and AllSanpDate and then posts message 1 to build the view. Type "2" only appends the
     * picture URLs again.
     */
    private void ErpSalesOrderList(String type) {

        Map<String, String> pas = initParams(AllSanpDate.OpeningorderListInterfaceListName);
        pas.put("order_id", AllSanpDate.Openingordersales_order_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus accepts the reply, it goes to Retstatustrue and retvalue is
                    // not read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);

                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (type.equals("1")) {
                                JSONArray data = retvalue.getJSONArray("data");
                                List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                // Only the first element of data is used. The whole map is also
                                // kept in OpeningorderTop, which the spreadsheet export reads for
                                // order_xhsn.
                                AllSanpDate.OpeningorderTop = hashMaps.get(0);
                                if (!data.getJSONObject(0).isNull("company_details")) {
                                    // company_details is kept only when present. The export later
                                    // reads kp_company_name from it for the file name.
                                    AllSanpDate.Openingordercompany_details = toHashMap(data.getJSONObject(0).getJSONObject("company_details"));
                                }
                                //图片数据
                                if (!data.getJSONObject(0).isNull("picture_url")) {
                                    // URLs are appended, never replaced, so a reload must clear
                                    // Openingorderpicture_url first, as request 1000 does before
                                    // calling type "2".
                                    for (int i = 0; i < data.getJSONObject(0).getJSONArray("picture_url").length(); i++) {
                                        AllSanpDate.Openingorderpicture_url.add(data.getJSONObject(0).getJSONArray("picture_url").get(i).toString());
                                    }
                                }


                                // erp_ksid, ks_no, ks_name, username, order_xhsn,
                                // order_status_text and add_date are read without null checks. The
                                // optional keys that follow fall back to "".
                                AllSanpDate.Openingordererp_ksid = hashMaps.get(0).get("erp_ksid").toString();
                                AllSanpDate.Openingordererp_ks_no = hashMaps.get(0).get("ks_no").toString();
                                AllSanpDate.Openingordererp_ksname = hashMaps.get(0).get("ks_name").toString();

                                if (hashMaps.get(0).get("valid_date") != null) {
                                    valid_date = hashMaps.get(0).get("valid_date").toString();
                                } else {
                                    valid_date = "";
                                }
                                if (hashMaps.get(0).get("sales_user_info") != null) {
                                    sales_user_info = hashMaps.get(0).get("sales_user_info").toString();
                                } else {
                                    sales_user_info = "";
                                }
                                if (hashMaps.get(0).get("business_user_info") != null) {
                                    business_user_info = hashMaps.get(0).get("business_user_info").toString();
                                } else {
                                    business_user_info = "";
                                }
                                if (hashMaps.get(0).get("business_qq") != null) {
                                    business_qq = hashMaps.get(0).get("business_qq").toString();
                                } else {
                                    business_qq = "";
                                }
                                if (hashMaps.get(0).get("business_email") != null) {
                                    business_email = hashMaps.get(0).get("business_email").toString();
                                } else {
                                    business_email = "";
                                }

                                username = hashMaps.get(0).get("username").toString();
                                order_xhsn = hashMaps.get(0).get("order_xhsn").toString();
                                order_status_text = hashMaps.get(0).get("order_status_text").toString();
                                add_date = hashMaps.get(0).get("add_date").toString();
                                if (hashMaps.get(0).get("hwid") != null) {
                                    AllSanpDate.Openingorderhwid = hashMaps.get(0).get("hwid").toString();
                                } else {
                                    AllSanpDate.Openingorderhwid = "";
                                }
                                if (hashMaps.get(0).get("hw_name") != null) {
                                    AllSanpDate.Openingorderhwname = hashMaps.get(0).get("hw_name").toString();
                                } else {
                                    AllSanpDate.Openingorderhwname = "";
                                }
                                if (hashMaps.get(0).get("remark") != null) {
                                    remark = hashMaps.get(0).get("remark").toString();
                                } else {
                                    remark = "";
                                }
                                if (hashMaps.get(0).get("count_sp") != null) {
                                    count_sp = hashMaps.get(0).get("count_sp").toString();
                                } else {
                                    count_sp = "";
                                }
                                if (hashMaps.get(0).get("count_money") != null) {
                                    count_money = hashMaps.get(0).get("count_money").toString();
                                } else {
                                    count_money = "";
                                }

                                if (hashMaps.get(0).get("add_date_kd") != null) {
                                    data1 = hashMaps.get(0).get("add_date_kd").toString();
                                } else {
                                    data1 = "";
                                }
                                if (hashMaps.get(0).get("add_date_ck") != null) {
                                    data2 = hashMaps.get(0).get("add_date_ck").toString();
                                } else {
                                    data2 = "";
                                }
                                if (hashMaps.get(0).get("count_sp_kd") != null) {
                                    numkd = hashMaps.get(0).get("count_sp_kd").toString();
                                } else {
                                    numkd = "";
                                }
                                if (hashMaps.get(0).get("count_money_kd") != null) {
                                    pricekd = hashMaps.get(0).get("count_money_kd").toString();
                                } else {
                                    pricekd = "";
                                }
                                if (hashMaps.get(0).get("count_sp_ck") != null) {
                                    numck = hashMaps.get(0).get("count_sp_ck").toString();
                                } else {
                                    numck = "";
                                }
                                if (hashMaps.get(0).get("count_money_ck") != null) {
                                    priceck = hashMaps.get(0).get("count_money_ck").toString();
                                } else {
                                    priceck = "";
                                }

                                // The order's product lines are parsed here but turned into rows
                                // only when message 100 runs SetTopData.
                                hashMapssp_list= JSON.parseArray(data.getJSONObject(0).getJSONArray("sp_list").toString(), HashMap.class);
                                // The view is built on the handler after every field is set, so
                                // SetTopData sees this order's values.
                                handler.sendEmptyMessage(1);

                            } else if (type.equals("2")) {
                                JSONArray data = retvalue.getJSONArray("data");

                                //图片数据
                                if (data.getJSONObject(0).getJSONArray("picture_url") != null) {
                                    for (int i = 0; i < data.getJSONObject(0).getJSONArray("picture_url").length(); i++) {
                                        AllSanpDate.Openingorderpicture_url.add(data.getJSONObject(0).getJSONArray("picture_url").get(i).toString());
                                    }
                                }

                            }


                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            handler.sendEmptyMessage(1);

                        } else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows its message and hands the reply
                            // to ForcedExit.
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
     * Switches between the product list with its bottom bar and the floating planet menu. The
     * host's isplanet_bottem flag and quick-function bar are kept in step with it.
     */
    private void ShowBtoom(boolean show) {
        if (show){
            recyclerView.setVisibility(View.VISIBLE);
            planet_bottem.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);
            ((Openingorder)tab).isplanet_bottem = false;
            ((Openingorder)tab).ll_QuickFunction.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.GONE);
            planet_bottem.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.GONE);
            ((Openingorder)tab).ll_QuickFunction.setVisibility(View.GONE);
            ((Openingorder)tab).isplanet_bottem = true;
            // When the menu is shown, planet_bottem.Show() runs 200 ms later, after the visibility
            // changes above have been applied.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    planet_bottem.Show();
                }
            }, 200);

        }
    }

    /**
     * Sets the menu state to open, calls Show() on the menu, and brings the list back 200 ms
     * later.
     */
    private void Hideplanet_bottem(){
        planet_bottem.menuStats = PlanetViewGroup.MenuStats.open;
        planet_bottem.Show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShowBtoom(true);
            }
        }, 200);

    }

    /**
     * Scan search. If the host reports missing permissions, it asks for them and stops, leaving
     * Search and the history icon unchanged. Otherwise it starts the camera with request code
     * bottomscan and records mode "1".
     */
    private void Search1(){
        if (lacksPermissions(tab, ((Openingorder)tab).mPermissions)) {
             ((Openingorder)tab).newPermisson();
        } else {
            requestCemera(bottomscan,"one");
            Search = "1";
            SetLocalImg(img_history,"openingordertab1img5");
        }
    }

    /**
     * Product-list search. The shared query, sort id, category list and saved selection are reset
     * before SPList opens, so the list starts unfiltered. Chosen products come back as request 400
     * through OpeningorderFenleiList.
     */
    private void Search2(){
        AllSanpDate.SPListsp_query = "";
        AllSanpDate.Openingorderform_source = "2";
        SPListData.clearsort_id();
        AllSanpDate.SPListActivity = "Openingorder";
        SPListData.id = "-100";
        AllSanpDate.OpeningorderFenleiList.clear();
        AllSanpDate.SavelistData.clear();
        Intent intent = new Intent(tab, SPList.class);
        startActivityForResult(intent, 400);
        Search = "2";
        SetLocalImg(img_history,"openingordertab1img4");
    }

    /**
     * Category browsing, starting from category "0" with an empty query. Chosen products come back
     * as request 400, like Search2.
     */
    private void Search3(){
        AllSanpDate.SPListsp_query = "";
        AllSanpDate.Openingorderform_source = "2";
        AllSanpDate.OpeningorderFenleiList.clear();
        AllSanpDate.SpClassificationActivity = "Openingorder";
        AllSanpDate.SpClassificationsort_up_id = "0";
        AllSanpDate.SavelistData.clear();
        Intent intent = new Intent(tab, SpClassification.class);
        startActivityForResult(intent, 400);
        Search = "3";
        SetLocalImg(img_history,"openingordertab1img3");
    }

    /**
     * Free-text search. The entered text returns as request 500, and onActivityResult runs
     * setJhysmxEdit with it.
     */
    private void Search4(){
        AllSanpDate.CaptureActivityStr = "模糊查找：编号/名称/批准文号/条码/助记码";
        Intent intent = new Intent(tab, ModifyInformationUsage3.class);
        intent.putExtra("text", "");
        intent.putExtra("hint", AllSanpDate.CaptureActivityStr);
        intent.putExtra("InputType", "TEXT");
        startActivityForResult(intent, 500);
        Search = "4";
        SetLocalImg(img_history,"openingordertab1img2");
    }
    /**
     * Purchase-history search. It passes the order's customer id and clears ErpKsSpBuyListData
     * before opening ErpKsSpBuyList, whose choice returns as request 700.
     */
    private void Search5(){
        AllSanpDate.ErpKsSpBuyListform_source = "2";
        AllSanpDate.ErpKsSpBuyListerp_ksid = AllSanpDate.Openingordererp_ksid;
        AllSanpDate.ErpKsSpBuyListData.clear();
        Intent intent = new Intent(tab, ErpKsSpBuyList.class);
        startActivityForResult(intent, 700);
        Search = "5";
        SetLocalImg(img_history,"openingordertab1img1");
    }

    /**
     * Finds a drawable id by field name through reflection on R.drawable; getInt ignores its
     * argument for a static field. Any failure, such as a missing name, is caught and the image
     * stays as it was.
     */
    private void SetLocalImg(ImageView img, String str){
        try {
            Field field = R.drawable.class.getField(str);
            int res_ID = field.getInt(field.getName());
            img.setImageResource(res_ID);

        } catch (Exception e) {
        }
    }
    /**
     * Shows the product count and appends the two header rows and the loaded product lines to
     * contentList. It runs once, when message 100 builds the list.
     */
    private void SetTopData(){
        tvnum.setText(count_sp);
        SetData(contentList, hashMapssp_list,"1");
    }
    /**
     * Binds views and click listeners and picks the sheet names. For quotations it also creates
     * the date picker. It then posts 100 and 200, so the list and the floating menu are built on
     * the next handler turns. For a new order it opens the customer picker right away.
     */
    private void intview() {
        tvnum = (TextView)v.findViewById(R.id.tvnum);
        img_history = (ImageView)v.findViewById(R.id.img_history);

        bottom = (FrameLayout)v.findViewById(R.id.bottom);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        ll_mx = (LinearLayout) v.findViewById(R.id.ll_mx);
        ll_kfxq = (LinearLayout) v.findViewById(R.id.ll_kfxq);
        ll_img_history = (LinearLayout) v.findViewById(R.id.ll_img_history);
        ll_more_action = (LinearLayout) v.findViewById(R.id.ll_more_action);
        ll_mx.setOnClickListener(this);
        ll_kfxq.setOnClickListener(this);

        ll_bj = (LinearLayout)v.findViewById(R.id.ll_bj);
        // The quotation/export button is shown whatever the order type, while the history and more
        // buttons depend on Openingorderintimg below.
        ll_bj.setVisibility(View.VISIBLE);
        ll_bj.setOnClickListener(this);

        // Type "1" gets quotation sheet names and the validity-date picker. Type "0" gets
        // sales-order sheet names. Any other type keeps the defaults and has no picker.
        if(AllSanpDate.OpeningorderListActivityType.equals("1")){
            sheetName = "示例ERP报价单";
            sheetName1 = "(报价单)";
            sheetName2 = "请确认是否生成报价单";
            pvTime = new TimePickerView(tab, TimePickerView.Type.YEAR_MONTH_DAY);
            pvTime.setTime(new Date());
            pvTime.setCyclic(false);
            pvTime.setCancelable(true);
            pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // "-1" marks a header edit, so ShowPD neither auto-selects a product row nor
                    // opens the keypad.
                    modifyorder_sp_id = "-1";
                    // The formatted date travels in the sp_list argument, and ErpSalesOrderAddEdit
                    // sends it as valid_date because field is "valid_date".
                    ErpSalesOrderAddEdit(PublicMethodTab.getTime2(date), 2,"valid_date");
                }
            });
        }else if(AllSanpDate.OpeningorderListActivityType.equals("0")){
            sheetName = "示例ERP销售单";
            sheetName1 = "(销售单)";
            sheetName2 = "请确认是否生成销售单";
        }

        // The history and more-actions buttons work only for Openingorderintimg 0 or -1. Values 1
        // and 2 hide them and drop their listeners, and any other value leaves the layout
        // defaults.
        if(AllSanpDate.Openingorderintimg == 0||AllSanpDate.Openingorderintimg == -1) {
            ll_img_history.setOnClickListener(this);
            ll_img_history.setVisibility(View.VISIBLE);
            ll_more_action.setOnClickListener(this);
            ll_more_action.setVisibility(View.VISIBLE);
        }else if(AllSanpDate.Openingorderintimg == 1) {
            ll_img_history.setOnClickListener(null);
            ll_img_history.setVisibility(View.INVISIBLE);
            ll_more_action.setOnClickListener(null);
            ll_more_action.setVisibility(View.INVISIBLE);
        }else if(AllSanpDate.Openingorderintimg == 2) {
            ll_img_history.setOnClickListener(null);
            ll_img_history.setVisibility(View.INVISIBLE);
            ll_more_action.setOnClickListener(null);
            ll_more_action.setVisibility(View.INVISIBLE);
        }


        // 100 is sent before 200, so the adapter exists before ui() wires the menu and the host's
        // handler.
        handler.sendEmptyMessage(100);
        handler.sendEmptyMessage(200);

        //创建--订单id为空
        if (AllSanpDate.Openingordersales_order_id.equals("")) {
            AllSanpDate.CustomerListEffectiveActivity = "Openingorder";
            AllSanpDate.CustomerListform_source = "2";
            AllSanpDate.CustomerListEffectiveActivityType = "3";
            Intent intent = new Intent(tab, CustomerListEffective.class);
            // The chosen customer returns as request 200. While the order has no id, that result
            // only writes ks_name into the summary row.
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Wires the floating planet menu and two handlers that other screens post to.
     * Openingorderhandler returns to the list 200 ms after message 0. The host's tab1handler
     * routes search, status changes, closing the menu and scanning into this fragment.
     */
    private void ui(){
        AllSanpDate.Openingorderhandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0){
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ShowBtoom(true);
                        }
                    }, 200);
                }

                super.handleMessage(msg);
            }
        };

        // planet_bottem is assigned only here, so ShowBtoom and Hideplanet_bottem need message 200
        // to have been handled first.
        planet_bottem = (PlanetViewGroup)v.findViewById(R.id.planet_bottem);
        planet_bottem.setMenuOnClickListener(new PlanetViewGroup.MenuOnClickListener() {
            @Override
            public void menuItem(int pos) {
                // The list is shown and the old search results are cleared before each mode
                // starts. Menu positions 1 to 5 call Search1 to Search5.
                ShowBtoom(true);
                ((Openingorder)tab).SpNameList.clear();

                if (pos==1){
                    Search1();
                }else if (pos==2){
                    Search2();
                }else if (pos==3){
                    Search3();
                }else if (pos==4){
                    Search4();
                }else if (pos==5){
                    Search5();
                }

            }
        });
        planet_bottem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the menu's own background closes it and returns to the list.
                Hideplanet_bottem();
            }
        });

        if (((Openingorder)tab).tab1handler != null){
            ((Openingorder)tab).tab1handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // Message 0 searches with the text in OpeningorderStr. Message 1 toggles the
                    // order status between 0 and 2. Message 2 sends status 9. Message 4 closes the
                    // menu. Message 5 starts a scan like Search1 but without the permission check.
                    if(msg.what==0) {
                        ((Openingorder)tab).SpNameList.clear();
                        setJhysmxEdit(AllSanpDate.OpeningorderStr);
                    } else if(msg.what==1){
                        if (AllSanpDate.OpeningorderStatus.equals("0")){
                            ErpSalesOrderStatusEdit("2");
                        }else if (AllSanpDate.OpeningorderStatus.equals("2")){
                            ErpSalesOrderStatusEdit("0");
                        }
                    }else if(msg.what==2){
                        ErpSalesOrderStatusEdit("9");
                    }else if(msg.what==3){

                    }else if(msg.what==4){
                        Hideplanet_bottem();
                    }else if(msg.what==5){
                        requestCemera(PublicMethodTab.bottomscan,"one");
                        Search = "1";
                        SetLocalImg(img_history,"openingordertab1img5");
                    }
                    super.handleMessage(msg);
                }
            };
        }

    }


    /**
     * Sends the OrderSavePrice command for this order with its order_xhsn. On success the host's
     * backStr is set to "str" and the server message is shown as a positive toast.
     */
    private void OrderSavePrice(String command_type){
        Map<String, String> params = initParams("OrderSavePrice");
        params.put("order_id", AllSanpDate.Openingordersales_order_id);
        params.put("command_type",command_type);
        params.put("order_xhsn",order_xhsn);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            ((Openingorder)tab).backStr = "str";
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Sends a new order status. Status 9 makes the host call back("str"). Any other accepted
     * status updates the status text in header 48, AllSanpDate.OpeningorderStatus and the host
     * title, and sets tab02onHint for status 2 or tab01onHint for status 0.
     */
    private void ErpSalesOrderStatusEdit(final String order_status){
        Map<String, String> params = initParams(AllSanpDate.OpeningorderListInterfaceStatusEditName);
        params.put("order_id", AllSanpDate.Openingordersales_order_id);
        params.put("order_xhsn",order_xhsn);
        params.put("order_status", order_status);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            ((Openingorder)tab).backStr = "str";
                            if (order_status.equals("9")){
                                ((Openingorder)tab).back("str");
                            }else {
                                JSONObject data = retvalue.getJSONObject("data");
                                HashMap hashMapsData = toHashMap(data);
                                order_status_text = hashMapsData.get("order_status_text").toString();
                                adapter.ModifyOnly(48,"order_status_text", hashMapsData.get("order_status_text").toString());
                                AllSanpDate.OpeningorderStatus = order_status;
                                ((Openingorder)tab).SetTvName(AllSanpDate.OpeningorderStatus);
                                if (order_status.equals("2")){
                                    AllSanpDate.tab02onHint = true;
                                }else if (order_status.equals("0")){
                                    AllSanpDate.tab01onHint = true;
                                }
                            }
                            // The success toast is shown only when the server sent a non-empty
                            // message.
                            if (!retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Asks before deleting a product line. The positive button carries the cancel label and only
     * dismisses. The negative button carries the confirm label and calls ErpSalesOrderMxDel.
     */
    private void ShowOkAndCanceldialog(final String order_sp_id,final String order_id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage("请确认是否删除该商品");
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
                        ErpSalesOrderMxDel(order_id,order_sp_id);
                    }
                });

        builder.create().show();
    }
    /**
     * Deletes one product line. The returned order is rebuilt with flag "2", so no row is opened
     * afterwards. The header values in the reply replace the local ones in ShowPD.
     */
    private void ErpSalesOrderMxDel(String order_id,String order_sp_id){
        Map<String, String> params = initParams(AllSanpDate.OpeningorderListInterfaceDelName);
        params.put("order_sp_id",order_sp_id);
        params.put("order_id", order_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            HashMap<String, String> hashMapsData = toHashMap(data);
                            JSONArray sp_list = data.getJSONArray("sp_list");
                            List<HashMap> mhashMapssp_list = JSON.parseArray(sp_list.toString(), HashMap.class);
                            ShowPD(mhashMapssp_list,hashMapsData,"2");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Runs the first page of a product search for the order's location and customer. It appends
     * the results to the host's SpNameList as search rows (SetData flag "2") and opens the
     * selection popup. SetData only appends, so SpNameList is cleared on the paths that lead here,
     * such as before each search mode starts.
     */
    private void setJhysmxEdit(String sp_query) {
        Map<String, String> params = initParams("UpErpSpList");
        params.put("sp_query", sp_query);
        params.put("hw_id", AllSanpDate.Openingorderhwid);
        params.put("page", "1");
        params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
        params.put("form_source", "2");
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // A page has arrived, so setLoadMore may request page 2 when the popup
                            // list reaches its end.
                            squareMore = true;
                            ALLdatas = retvalue.getJSONArray("data");

                            hashMapsData = JSON.parseArray(ALLdatas.toString(), HashMap.class);
                            SetData(((Openingorder)tab).SpNameList, hashMapsData,"2");

                            ShowPopu();
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Opens the product selection popup over SpNameList and wires search, confirm, tap, checkbox,
     * refresh and paging. Every path that adds products ends in ErpSalesOrderAddEdit with field
     * "order_id".
     */
    private void ShowPopu() {
        // The selection is cleared so a new popup starts with nothing checked.
        contentList2.clear();
        popuwindow = new BottomRecyclerView(tab,((Openingorder)tab).SpNameList,"openingorder");
        popuwindow.showAtLocation((View) tab.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // An empty query shows the search hint. Otherwise the previous text is filled in with the
        // cursor at its end.
        if(AllSanpDate.OpeningorderStr.equals("")){
            popuwindow.et.setHint("模糊查找：编号/名称/批准文号/条码/助记码");
        }else {
            popuwindow.et.setText(AllSanpDate.OpeningorderStr);
            //设置光标
            popuwindow.et.setSelection(AllSanpDate.OpeningorderStr.length());
        }
        popuwindow.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search from the keyboard clears the old results and restarts at page 1 with
                // the new text.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    SystemUtil.getInstance().hideSoftInput(tab, popuwindow.et);
                    ((Openingorder)tab).SpNameList.clear();
                    AllSanpDate.BottomListviewPage=1;
                    AllSanpDate.OpeningorderStr=popuwindow.et.getText().toString();
                    setErpSpList(AllSanpDate.OpeningorderStr,AllSanpDate.BottomListviewPage);
                }
                // Returning false lets the editor's default handling of the action continue as
                // well.
                return false;
            }
        });
        popuwindow.ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm submits every checked product in one request; with none checked it only
                // shows a toast. Because num is contentList2.size(), exactly one checked product
                // makes ShowPD open the keypad on the new last row.
                if(contentList2.size()==0){
                    BToast.showText(tab, "请选择开单商品",AllSanpDate.BToastTime,"no");
                }else {
                    popuwindow.dismiss();
                    ErpSalesOrderAddEdit(SetMaps(contentList2),contentList2.size(),"order_id");
                }
            }
        });

        if(((Openingorder)tab).SpNameList.size()>0){

            popuwindow.SetOnItemOneClickListener(new BottomRecyclerView.OnItemOneClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A product whose sp_pckc is "0" goes to the batch chooser. The chosen batch
                    // returns as request 1200, and the position is kept so that result knows which
                    // product it belongs to.
                    if(((Openingorder)tab).SpNameList.get(position).sp_pckc.equals("0")){
                        OpeningorderTab1PcPoition=position;
                        AllSanpDate.OpeningorderTab1PcSpid=((Openingorder)tab).SpNameList.get(position).erp_spid;
                        Intent intent= new Intent(tab,OpeningorderTab1Pc.class);
                        startActivityForResult(intent,1200);
                    }else {
                        // A plain tap on a product without batches submits that product alone and
                        // drops any checked ones.
                        contentList2.clear();
                        contentList2.add(((Openingorder)tab).SpNameList.get(position));
                        popuwindow.dismiss();
                        ErpSalesOrderAddEdit(SetMaps(contentList2),contentList2.size(),"order_id");
                    }
                }
            });

            popuwindow.SetOnItemcheckboxClickListener(new BottomRecyclerView.OnItemcheckboxClickListener() {
                @Override
                public void onItemClick(int position) {
                    // While nothing is checked, a batch product goes to the batch chooser. Once
                    // something is checked, batch products are refused with a toast, so a
                    // multi-selection holds only products whose sp_pckc is not "0".
                    if(contentList2.size()==0){
                        if(((Openingorder)tab).SpNameList.get(position).sp_pckc.equals("0")){
                            OpeningorderTab1PcPoition=position;
                            AllSanpDate.OpeningorderTab1PcSpid=((Openingorder)tab).SpNameList.get(position).erp_spid;
                            Intent intent= new Intent(tab,OpeningorderTab1Pc.class);
                            startActivityForResult(intent,1200);
                        }else {
                            // After setSelectedPosition, the row's ischoose value decides whether
                            // the product joins or leaves contentList2.
                            popuwindow.setSelectedPosition(position);
                            if(((Openingorder)tab).SpNameList.get(position).ischoose){
                                contentList2.add(((Openingorder)tab).SpNameList.get(position));
                            }else {
                                contentList2.remove(((Openingorder)tab).SpNameList.get(position));
                            }
                        }
                    }else {
                        if(((Openingorder)tab).SpNameList.get(position).sp_pckc.equals("0")){
                            BToast.showText(tab, "该商品存在库存批次",AllSanpDate.BToastTime,"no");
                        }else {
                            popuwindow.setSelectedPosition(position);
                            if(((Openingorder)tab).SpNameList.get(position).ischoose){
                                contentList2.add(((Openingorder)tab).SpNameList.get(position));
                            }else {
                                contentList2.remove(((Openingorder)tab).SpNameList.get(position));
                            }
                        }
                    }
                }
            });
        }

        // Refresh and paging listeners are attached to each new popup, because every call creates
        // a new BottomRecyclerView.
        setRefreshListener();
        setLoadMore();
    }

    /**
     * 开单商品的添加，修改
     */
    private void ErpSalesOrderAddEdit(String sp_list,int num,String field) {
        // Without an order id, every request creates the order, so customer, location, remark and
        // products are all sent whatever field says. With an id, field picks the single value to
        // change, and sp_list carries it: a date for valid_date, or a user id for business and
        // affairs. An unrecognised field sends only the base parameters.
        Map<String, String> params = initParams(AllSanpDate.OpeningorderListInterfaceAddEditName);
        if(AllSanpDate.Openingordersales_order_id.equals("")){
            params.put("order_id", AllSanpDate.Openingordersales_order_id);
            params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
            params.put("ks_no", AllSanpDate.Openingordererp_ks_no);
            params.put("hwid", AllSanpDate.Openingorderhwid);
            params.put("remark", remark);
            params.put("sp_list", sp_list);
        }else {
            if (field.equals("order_id")) {
                params.put("order_id", AllSanpDate.Openingordersales_order_id);
                params.put("sp_list", sp_list);
            }else if(field.equals("erp_ksid")){
                params.put("order_id", AllSanpDate.Openingordersales_order_id);
                params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
                params.put("ks_no", AllSanpDate.Openingordererp_ks_no);
            }else if(field.equals("remark")){
                params.put("order_id", AllSanpDate.Openingordersales_order_id);
                params.put("remark", remark);
            }else if(field.equals("hwid")){
                params.put("order_id", AllSanpDate.Openingordersales_order_id);
                params.put("hwid", AllSanpDate.Openingorderhwid);
            }else
            if(field.equals("bjdang")) {
                params.put("order_id",  AllSanpDate.Openingordersales_order_id);
                params.put("sp_list", sp_list);
            }else if(field.equals("valid_date")) {
                params.put("order_id",  AllSanpDate.Openingordersales_order_id);
                params.put("valid_date", sp_list);
            }else if(field.equals("business")) {
                params.put("order_id",  AllSanpDate.Openingordersales_order_id);
                params.put("sales_user_id", sp_list);
            }else if(field.equals("affairs")) {
                params.put("order_id",  AllSanpDate.Openingordersales_order_id);
                params.put("business_user_id", sp_list);
            }
        }
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // The activity values are cleared for any reply. SetMaps has already
                        // placed them into the request being answered.
                        AllSanpDate.activity_value="";
                        AllSanpDate.activity_value_name="";
                        if(retvalue.getInt("status")==1){
                            // A successful edit marks the first tab for refresh and sets the
                            // host's backStr to "str". The reply's head replaces OpeningorderTop
                            // for later exports.
                            AllSanpDate.tab01onHint=true;
                            ((Openingorder)tab).backStr="str";
                            JSONObject data = retvalue.getJSONObject("data");
                            HashMap hashMapsData = toHashMap(data);
                            AllSanpDate.OpeningorderTop = hashMapsData;
                            if(!data.isNull("company_details")) {
                                AllSanpDate.Openingordercompany_details = toHashMap(data.getJSONObject("company_details"));
                            }
                            JSONArray sp_list = data.getJSONArray("sp_list");
                            List<HashMap> mhashMapssp_list = JSON.parseArray(sp_list.toString(), HashMap.class);
                            // num 1 means a single product was added, so ShowPD gets flag "1".
                            // When modifyorder_sp_id is "", it then opens the keypad on the last
                            // row. Callers pass 0, 2 or 3 for edits that must not open it.
                            if(num==1){
                                ShowPD(mhashMapssp_list,hashMapsData,"1");
                            }else {
                                ShowPD(mhashMapssp_list,hashMapsData,"2");
                            }

                            // ShowPD has already copied the returned id into
                            // Openingordersales_order_id, so this test reads the id from this
                            // reply, not the one the request was built with.
                            if(AllSanpDate.Openingordersales_order_id.equals("")){
                                if(hashMapsData.get("order_status_text")!=null) {
                                    adapter.ModifyOnly(48, "order_status_text", hashMapsData.get("order_status_text").toString());
                                }
                                adapter.ModifyOnly(48, "order_xhsn", hashMapsData.get("order_xhsn").toString());
                                adapter.ModifyOnly(49, "count_sp", hashMapsData.get("count_sp").toString());
                                if(hashMapsData.get("count_money")!=null) {
                                    adapter.ModifyOnly(49, "count_money", hashMapsData.get("count_money").toString());
                                }
                            }else {
                                // Only the header cell that matches the edited field is refreshed.
                                // An affairs change also refreshes business_qq and business_email,
                                // falling back to "" when they are absent.
                                if(field.equals("erp_ksid")){
                                    adapter.ModifyOnly(49, "ks_name", hashMapsData.get("ks_name").toString());
                                }else if(field.equals("hwid")){
                                    adapter.ModifyOnly(50, "hw_name", AllSanpDate.Openingorderhwname);
                                }else if(field.equals("remark")){
                                    adapter.ModifyOnly(50, "remark", AllSanpDate.OrderRemarkremark);
                                }else if(field.equals("valid_date")) {
                                    adapter.ModifyOnly(50, "valid_date", hashMapsData.get("valid_date").toString());
                                }else if(field.equals("order_id")){
                                    if(hashMapsData.get("order_status_text")!=null) {
                                        adapter.ModifyOnly(48, "order_status_text", hashMapsData.get("order_status_text").toString());
                                    }
                                    adapter.ModifyOnly(48, "order_xhsn", hashMapsData.get("order_xhsn").toString());
                                    adapter.ModifyOnly(49, "count_sp", hashMapsData.get("count_sp").toString());
                                    if(hashMapsData.get("count_money")!=null) {
                                        adapter.ModifyOnly(49, "count_money", hashMapsData.get("count_money").toString());
                                    }
                                } else if(field.equals("business")) {
                                    adapter.ModifyOnly(50, "business", hashMapsData.get("sales_user_info").toString());
                                } else if(field.equals("affairs")) {
                                    adapter.ModifyOnly(50, "affairs", hashMapsData.get("business_user_info").toString());
                                    if(hashMapsData.get("business_qq")!=null) {
                                        business_qq=hashMapsData.get("business_qq").toString();
                                    }else {
                                        business_qq="";
                                    }
                                    if(hashMapsData.get("business_email")!=null) {
                                        business_email=hashMapsData.get("business_email").toString();
                                    }else {
                                        business_email="";
                                    }
                                }


                            }

                        }else if(retvalue.getInt("status")==0){
                            // A status-0 reply shows its message only when the message is
                            // non-empty. The list is left unchanged.
                            if(!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                        }else {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
     * Pull-to-refresh discards every loaded search row, in ALLdatas, SpNameList and hashMapsData,
     * and reloads page 1 with the same query.
     */
    private void setRefreshListener(){
        popuwindow.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // The JSONArray string constructor declares JSONException, which is why this
                    // reset sits inside a try block.
                    ALLdatas = new JSONArray("[]");
                    ((Openingorder)tab).SpNameList.clear();
                    hashMapsData.clear();
                    AllSanpDate.BottomListviewPage=1;
                    setErpSpList(AllSanpDate.OpeningorderStr,AllSanpDate.BottomListviewPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * At the end of the popup list the next page is requested only while squareMore is true. The
     * flag is cleared first, so more scroll events do nothing until setErpSpList succeeds. A
     * refused page leaves the flag false until the next search or refresh.
     */
    void setLoadMore(){
        popuwindow.recycler.addOnScrollListener(new onLoadMoreListener() {

            @Override
            protected void onLoading(int countItem, int lastItem) {
                if (squareMore) {
                    squareMore=false;
                    AllSanpDate.BottomListviewPage++;
                    setErpSpList(AllSanpDate.OpeningorderStr, AllSanpDate.BottomListviewPage);
                }
            }
        });
    }

    /**
     * 商品搜索列表
     */
    private void setErpSpList(String sp_query,int page) {
        // Fetches one page of the product search. The refresh spinner is stopped first, whatever
        // the reply turns out to be.
        Map<String, String> params = initParams("UpErpSpList");
        params.put("sp_query", sp_query);
        params.put("hw_id", AllSanpDate.Openingorderhwid);
        params.put("page", page+"");
        params.put("form_source", "2");
        params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    popuwindow.swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                            squareMore=true;
                            JSONArray data = retvalue.getJSONArray("data");
                            List<HashMap> mhashMapsData = JSON.parseArray(data.toString(), HashMap.class);
                            // New rows are written into ALLdatas starting at hashMapsData.size().
                            // For example, with 20 rows on the first page, the second page is
                            // written at index 20 onward.
                            for(int i=0;i<mhashMapsData.size();i++){
                                ALLdatas.put(hashMapsData.size() + i,data.get(i));
                            }
                            // New rows are appended to the host's SpNameList, and the popup
                            // adapter is refreshed on the UI thread.
                            SetData(((Openingorder)tab).SpNameList,mhashMapsData,"2");
                            PopuwindowNotifyDataSetChangedAdapter();
                        }else if(retvalue.getInt("status")==0){
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                        }else {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
     * Hands the current SpNameList to the popup's adapter and redraws it on the UI thread. Nothing
     * happens while the popup has no adapter.
     */
    private void PopuwindowNotifyDataSetChangedAdapter() {
        tab.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (popuwindow.adapter != null) {
                    popuwindow.adapter.SetData(((Openingorder)tab).SpNameList);
                    popuwindow.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Rebuilds contentList from an order reply. It records whether the detail row was open, copies
     * the head values into fields and AllSanpDate, rebuilds headers 48 and 49 (and 50 if it was
     * open) and one row per product line, then applies the selection rules of modifyorder_sp_id
     * and chooseFlag.
     */
    private void ShowPD(List<HashMap> hashMapsDatas, HashMap head, String chooseFlag) {
        boolean showTheww = false;
        // The detail row's presence is checked before the list is cleared, so an open detail row
        // stays open after every rebuild.
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).viewType == 50) {
                showTheww = true;
            }
        }

        contentList.clear();

        if (head.get("valid_date") != null) {
            valid_date = head.get("valid_date").toString();
        } else {
            valid_date = "";
        }
        if (head.get("hw_name") != null) {
            AllSanpDate.Openingorderhwname = head.get("hw_name").toString();
        } else {
            AllSanpDate.Openingorderhwname = "";
        }
        if (head.get("hwid") != null) {
            AllSanpDate.Openingorderhwid = head.get("hwid").toString();
        } else {
            AllSanpDate.Openingorderhwid = "";
        }
        if (head.get("remark") != null) {
            remark = head.get("remark").toString();
        } else {
            remark = "";
        }
        if (head.get("count_sp") != null) {
            count_sp = head.get("count_sp").toString();
        } else {
            count_sp = "";
        }
        if (head.get("count_money") != null) {
            count_money = head.get("count_money").toString();
        } else {
            count_money = "";
        }
        if (head.get("count_sp_kd") != null) {
            numkd = head.get("count_sp_kd").toString();
        } else {
            numkd = "";
        }
        if (head.get("count_money_kd") != null) {
            pricekd = head.get("count_money_kd").toString();
        } else {
            pricekd = "";
        }
        if (head.get("count_sp_ck") != null) {
            numck = head.get("count_sp_ck").toString();
        } else {
            numck = "";
        }
        if (head.get("count_money_ck") != null) {
            priceck = head.get("count_money_ck").toString();
        } else {
            priceck = "";
        }
        if (head.get("add_date_kd") != null) {
            data1 = head.get("add_date_kd").toString();
        } else {
            data1 = "";
        }
        if (head.get("add_date_ck") != null) {
            data2 = head.get("add_date_ck").toString();
        } else {
            data2 = "";
        }
        if (head.get("sales_user_info") != null) {
            sales_user_info = head.get("sales_user_info").toString();
        } else {
            sales_user_info = "";
        }
        if (head.get("business_user_info") != null) {
            business_user_info = head.get("business_user_info").toString();
        } else {
            business_user_info = "";
        }
        if (head.get("business_qq") != null) {
            business_qq = head.get("business_qq").toString();
        } else {
            business_qq = "";
        }
        if (head.get("business_email") != null) {
            business_email = head.get("business_email").toString();
        } else {
            business_email = "";
        }
        tvnum.setText(count_sp);
        // erp_ksid, ks_no, ks_name, id, order_xhsn, order_status_text, add_date and username are
        // read without null checks.
        AllSanpDate.Openingordererp_ksid = head.get("erp_ksid").toString();
        AllSanpDate.Openingordererp_ks_no = head.get("ks_no").toString();
        AllSanpDate.Openingordererp_ksname = head.get("ks_name").toString();
        // The reply's id becomes the current order id. Every later new-order test in this class
        // then takes the existing-order path.
        AllSanpDate.Openingordersales_order_id = head.get("id").toString();
        order_xhsn = head.get("order_xhsn").toString();
        order_status_text = head.get("order_status_text").toString();
        add_date = head.get("add_date").toString();
        username = head.get("username").toString();


        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 48;
        bigItem1.intimg = AllSanpDate.Openingorderintimg;
        bigItem1.order_status_text = order_status_text;
        bigItem1.order_xhsn = order_xhsn;
        // 添加bigItem
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 49;
        bigItem1.intimg = AllSanpDate.Openingorderintimg;
        // An empty add_date falls back to today's date in yyyy-MM-dd format, and an empty username
        // falls back to the signed-in user.
        if (add_date.equals("")) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            bigItem1.add_date = df.format(new Date());
        } else {
            bigItem1.add_date = add_date;
        }
        if (username.equals("")) {
            bigItem1.username = UserData.username;
        } else {
            bigItem1.username = username;
        }
        // Both branches fill the summary row the same way. The open branch also sets isshow and
        // adds a fresh detail row at index 2.
        if (showTheww == true) {
            bigItem1.ks_name = AllSanpDate.Openingordererp_ksname;
            bigItem1.count_sp = count_sp;
            bigItem1.count_money = count_money;
            bigItem1.numkd = numkd;
            bigItem1.pricekd = pricekd;
            bigItem1.numck = numck;
            bigItem1.priceck = priceck;
            bigItem1.data1 = data1;
            bigItem1.data2 = data2;
            bigItem1.isshow = showTheww;
            // 添加bigItem
            contentList.add(bigItem1);
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 50;
            bigItem1.intimg = AllSanpDate.Openingorderintimg;
            bigItem1.valid_date = valid_date;
            bigItem1.remark = remark;
            bigItem1.business = sales_user_info;
            bigItem1.affairs = business_user_info;
            bigItem1.hw_name = AllSanpDate.Openingorderhwname;
            // 添加bigItem
            contentList.add(bigItem1);
        } else {
            bigItem1.ks_name = AllSanpDate.Openingordererp_ksname;
            bigItem1.count_sp = count_sp;
            bigItem1.count_money = count_money;
            bigItem1.numkd = numkd;
            bigItem1.pricekd = pricekd;
            bigItem1.numck = numck;
            bigItem1.priceck = priceck;
            bigItem1.data1 = data1;
            bigItem1.data2 = data2;
            bigItem1.isshow = showTheww;
            // 添加bigItem
            contentList.add(bigItem1);
        }


        // 添加smallItem
        for (int i = 0; i < hashMapsDatas.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            // Product rows get view type 41 for quotations ("1"). Sales orders ("0") get 42 when
            // Openingorderintimg is 0 or -1, 43 when it is 1 and 44 when it is 2. Any other
            // combination keeps the default viewType of Tab1RecyclerViewData.
            if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
                bigItem1.viewType = 41;
            } else {
                if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
                    if (AllSanpDate.Openingorderintimg == -1 || AllSanpDate.Openingorderintimg == 0) {
                        bigItem1.viewType = 42;
                    }
                    if (AllSanpDate.Openingorderintimg == 1) {
                        bigItem1.viewType = 43;
                    }
                    if (AllSanpDate.Openingorderintimg == 2) {
                        bigItem1.viewType = 44;
                    }
                }
            }


            // 设置图片
            if (hashMapsDatas.get(i).get("picture_3_url") != null) {
                bigItem1.avatar_url = hashMapsDatas.get(i).get("picture_3_url").toString();// 产品图片3
            } else {
                bigItem1.avatar_url = "";
            }
            if (hashMapsDatas.get(i).get("id") != null) {
                bigItem1.id = hashMapsDatas.get(i).get("id").toString();// id
            } else {
                bigItem1.id = "";
            }
            // For order lines the row id and order_sp_id are the same value, which deletion and
            // selection both rely on.
            bigItem1.order_sp_id = bigItem1.id;
            if (hashMapsDatas.get(i).get("erp_spid") != null) {
                bigItem1.erp_spid = hashMapsDatas.get(i).get("erp_spid").toString();// ERP商品ID
            } else {
                bigItem1.erp_spid = "";
            }
            if (hashMapsDatas.get(i).get("sp_name") != null) {
                bigItem1.sp_name = hashMapsDatas.get(i).get("sp_name").toString();// 产品名称
            } else {
                bigItem1.sp_name = "";
            }
            if (hashMapsDatas.get(i).get("manufactor") != null) {
                bigItem1.manufactor = hashMapsDatas.get(i).get("manufactor").toString();// 生产厂家
            } else {
                bigItem1.manufactor = "";
            }
            if (hashMapsDatas.get(i).get("sp_gg") != null) {
                bigItem1.sp_gg = hashMapsDatas.get(i).get("sp_gg").toString();// 规格
            } else {
                bigItem1.sp_gg = "";
            }
            if (hashMapsDatas.get(i).get("sp_pzwh") != null) {
                bigItem1.sp_pzwh = hashMapsDatas.get(i).get("sp_pzwh").toString();// 批准文号
            } else {
                bigItem1.sp_pzwh = "";
            }
            if (hashMapsDatas.get(i).get("sp_unit") != null) {
                bigItem1.sp_unit = hashMapsDatas.get(i).get("sp_unit").toString();// 单位
            } else {
                bigItem1.sp_unit = "";
            }
            if (hashMapsDatas.get(i).get("sp_tymc") != null) {
                bigItem1.sp_tymc = hashMapsDatas.get(i).get("sp_tymc").toString();// 通用名称
            } else {
                bigItem1.sp_tymc = "";
            }
            if (hashMapsDatas.get(i).get("sp_cd") != null) {
                bigItem1.sp_cd = hashMapsDatas.get(i).get("sp_cd").toString();// 产地
            } else {
                bigItem1.sp_cd = "";
            }
            if (hashMapsDatas.get(i).get("sp_no") != null) {
                bigItem1.sp_no = hashMapsDatas.get(i).get("sp_no").toString();// 商品条码编号
            } else {
                bigItem1.sp_no = "";
            }
            if (hashMapsDatas.get(i).get("kcsl") != null) {
                bigItem1.kcsl = hashMapsDatas.get(i).get("kcsl").toString();// 库存数量
            } else {
                bigItem1.kcsl = "";
            }
            if (hashMapsDatas.get(i).get("pch_info") != null) {
                bigItem1.pch_info = hashMapsDatas.get(i).get("pch_info").toString();// 批次规格
            } else {
                bigItem1.pch_info = "";
            }

            if (hashMapsDatas.get(i).get("amount") != null) {
                bigItem1.amount = hashMapsDatas.get(i).get("amount").toString();
            } else {
                bigItem1.amount = "";
            }


            if (hashMapsDatas.get(i).get("activity_value") != null) {
                bigItem1.activity_value = hashMapsDatas.get(i).get("activity_value").toString();// 还回的商品活动编号
            } else {
                bigItem1.activity_value = "";
            }
            if (hashMapsDatas.get(i).get("activity_value_name") != null) {
                bigItem1.activity_value_name = hashMapsDatas.get(i).get("activity_value_name").toString();// 还回的商品活动编号名
            } else {
                bigItem1.activity_value_name = "";
            }
            if (hashMapsDatas.get(i).get("activity_follow_xh") != null) {
                bigItem1.activity_follow_xh = hashMapsDatas.get(i).get("activity_follow_xh").toString();// 参加活动要求相号
            } else {
                bigItem1.activity_follow_xh = "";
            }


            if (hashMapsDatas.get(i).get("sp_number") != null) {
                bigItem1.sp_number = hashMapsDatas.get(i).get("sp_number").toString();// 售出数量
            } else {
                bigItem1.sp_number = "";
            }
            if (hashMapsDatas.get(i).get("ks_sp_no") != null) {
                bigItem1.ks_sp_no = hashMapsDatas.get(i).get("ks_sp_no").toString();// 换货商品产品代码
            } else {
                bigItem1.ks_sp_no = "";
            }
            if (hashMapsDatas.get(i).get("brand") != null) {
                bigItem1.brand = hashMapsDatas.get(i).get("brand").toString();// 换货商品品牌
            } else {
                bigItem1.brand = "";
            }

            if (hashMapsDatas.get(i).get("apply") != null) {
                bigItem1.apply = hashMapsDatas.get(i).get("apply").toString();// 换货商品适用车型
            } else {
                bigItem1.apply = "";
            }
            if (hashMapsDatas.get(i).get("qa") != null) {
                bigItem1.qa = hashMapsDatas.get(i).get("qa").toString();// 换货商品质保政策
            } else {
                bigItem1.qa = "";
            }
            if (hashMapsDatas.get(i).get("sp_price_tax") != null) {
                bigItem1.sp_price_tax = hashMapsDatas.get(i).get("sp_price_tax").toString();
            } else {
                bigItem1.sp_price_tax = "";
            }
            if (hashMapsDatas.get(i).get("sp_price_install") != null) {
                bigItem1.sp_price_install = hashMapsDatas.get(i).get("sp_price_install").toString();
            } else {
                bigItem1.sp_price_install = "";
            }
            if (hashMapsDatas.get(i).get("remark") != null) {
                bigItem1.bz = hashMapsDatas.get(i).get("remark").toString();// 备注
            } else {
                bigItem1.bz = "";
            }
            if (hashMapsDatas.get(i).get("effect") != null) {
                bigItem1.effect = hashMapsDatas.get(i).get("effect").toString();// 功效
            } else {
                bigItem1.effect = "";
            }
            if (hashMapsDatas.get(i).get("price") != null) {
                bigItem1.price = hashMapsDatas.get(i).get("price").toString();
            } else {
                bigItem1.price = "";
            }
            if (hashMapsDatas.get(i).get("xh") != null) {
                bigItem1.xh = hashMapsDatas.get(i).get("xh").toString();// 相号
            } else {
                bigItem1.xh = "";
            }
            if (hashMapsDatas.get(i).get("mx_remark") != null) {
                bigItem1.mx_remark = hashMapsDatas.get(i).get("mx_remark").toString();
            } else {
                bigItem1.mx_remark = "";
            }


            // Field labels are built per row from string resources. Sales orders add quantity,
            // stock and detail-remark labels, and quotations add a single quantity label.
            bigItem1.TvName = new HashMap<String, Object>() {
                {
                    put("商品编号", tab.getResources().getString(R.string.ProductNumber));
                    put("批准文号", tab.getResources().getString(R.string.ApprovalNumber));
                    put("商品名称", tab.getResources().getString(R.string.ProductName));
                    put("通用名", tab.getResources().getString(R.string.commonname));
                    put("产品客码", tab.getResources().getString(R.string.ProductCode));
                    put("产品品牌", tab.getResources().getString(R.string.ProductBrand));
                    put("质保政策", tab.getResources().getString(R.string.QualityAssurancePolicy));
                    put("生产厂家", tab.getResources().getString(R.string.factory));
                    put("单位", tab.getResources().getString(R.string.Unit));
                    put("规格", tab.getResources().getString(R.string.specification));
                    if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
                        put("开单数量", tab.getResources().getString(R.string.BillQuantity));
                        put("库存数量", tab.getResources().getString(R.string.InventoryQuantity));
                        put("明细备注", tab.getResources().getString(R.string.DetailedRemarks));
                    } else {
                        put("数量", tab.getResources().getString(R.string.Num_four));
                    }
                    put("单价", tab.getResources().getString(R.string.Unit_price));
                    put("金额", tab.getResources().getString(R.string.money));
                    put("报价", tab.getResources().getString(R.string.baoprice));
                    put("产品功能", tab.getResources().getString(R.string.ProductFunction));
                    put("适用车型", tab.getResources().getString(R.string.ApplicableVehicleType));
                    put("保存数量", tab.getResources().getString(R.string.QuantitySaved));
                    put("保存单价", tab.getResources().getString(R.string.UnitPricePreserved));
                    put("保存金额", tab.getResources().getString(R.string.SavingAmount));
                    put("出库数量", tab.getResources().getString(R.string.OutgoingQuantity));
                    put("出库单价", tab.getResources().getString(R.string.OutgoingUunitPrice));

                    put("出库金额", tab.getResources().getString(R.string.OutgoingAmount));
                    put("参加活动", tab.getResources().getString(R.string.ParticipateIinActivities));
                    put("备注信息", tab.getResources().getString(R.string.RemarksInformation));
                    put("利润分析", tab.getResources().getString(R.string.ProfitAnalysis));
                    put("删除商品", tab.getResources().getString(R.string.DeleteMerchandise));
                }

            };
            // With a marker set, only the row whose order_sp_id equals it is marked chosen. An
            // empty marker leaves every row's ischoose untouched.
            if (!modifyorder_sp_id.equals("")) {
                if (modifyorder_sp_id.equals(bigItem1.order_sp_id)) {
                    bigItem1.ischoose = true;
                } else {
                    bigItem1.ischoose = false;
                }
            }
            contentList.add(contentList.size(), bigItem1);
        }

        adapter.setData(contentList);
        adapter.notifyDataSetChanged();
        // This runs only when modifyorder_sp_id is "": flag "1" selects the last row and opens
        // Item on it, and flag "2" clears the selection. Either way the list scrolls to its end.
        // For example, a scanned product added alone (num 1) arrives with flag "1", and the keypad
        // opens on it.
        if (modifyorder_sp_id.equals("")) {
            if (chooseFlag.equals("1")) {
                modifyorder_sp_id = contentList.get(contentList.size() - 1).order_sp_id;
                Item(contentList.get(contentList.size() - 1));
            } else {
                adapter.setSelectedChooseFalse();
            }
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * 获取商品列表提交开单
     */
    private String SetMaps(final List<Tab1RecyclerViewData> itemList) {
        //---------------------------------设置生成json------------------------------------
        List<HashMap> upload_datahashMaps = new ArrayList<>();

        // Builds the JSON string for a product submission. Sales orders (type "0") send quantity,
        // price, amount and detail remark; quotations (type "1") send price, brand and
        // specification. Any other type produces empty objects, one per row.
        for (int i = 0; i < itemList.size(); i++) {
            final int finalI = i;
            HashMap<String, Object> map = new HashMap<String, Object>() {
                {
                    if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
                        put("order_sp_id", itemList.get(finalI).order_sp_id);
                        put("erp_spid", itemList.get(finalI).erp_spid);
                        put("sp_number", itemList.get(finalI).sp_number);
                        put("sp_price", itemList.get(finalI).price);
                        put("amount", itemList.get(finalI).amount);
                        // The activity values come from AllSanpDate, not from the row, so every
                        // row in one submission carries the same pair.
                        put("activity_value", AllSanpDate.activity_value);
                        put("activity_value_name", AllSanpDate.activity_value_name);
                        put("mx_remark", itemList.get(finalI).mx_remark);
                    } else {
                        if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
                            put("order_sp_id", itemList.get(finalI).order_sp_id);
                            put("erp_spid", itemList.get(finalI).erp_spid);
                            put("sp_price", itemList.get(finalI).price);
                            put("brand", itemList.get(finalI).brand);
                            put("sp_gg", itemList.get(finalI).sp_gg);
                        }
                    }
                }
            };
            upload_datahashMaps.add(map);
        }

        // The list of maps is wrapped by setJSONObject, and its string form is what
        // ErpSalesOrderAddEdit sends as sp_list.
        return setJSONObject(upload_datahashMaps).toString();
    }
//出库金额

    // 根据数据构建列表项；str 为 "1" 时先加入两个头部项
    private void SetData(List<Tab1RecyclerViewData> list, List<HashMap> Data, String str) {
        //开单
        if (str.equals("1")) {
            // Header rows are added only for flag "1". Flag "2" appends search rows to the
            // caller's list, which for the popup is the host's SpNameList.
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 48;
            bigItem1.intimg = AllSanpDate.Openingorderintimg;
            bigItem1.order_status_text = order_status_text;//单据类型
            bigItem1.order_xhsn = order_xhsn;//采购类型
            list.add(bigItem1);

            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 49;
            bigItem1.intimg = AllSanpDate.Openingorderintimg;
            if (add_date.equals("")) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                bigItem1.add_date = df.format(new Date());//当前日期
            } else {
                bigItem1.add_date = add_date;//日期
            }
            if (username.equals("")) {
                bigItem1.username = UserData.username;//制单人(本人)
            } else {
                bigItem1.username = username;//制单人
            }
            bigItem1.ks_name = AllSanpDate.Openingordererp_ksname;//客户
            bigItem1.count_sp = count_sp;//数量
            bigItem1.count_money = count_money;//金额
            //顶部
            bigItem1.numkd = numkd;//开单数量
            bigItem1.pricekd = pricekd;//开单金额
            bigItem1.numck = numck;//出库数量
            bigItem1.priceck = priceck;//出库金额
            bigItem1.data1 = data1;//编号1
            bigItem1.data2 = data2;//编号2
            // A freshly built summary row always starts collapsed, so the detail row is absent
            // after the initial load.
            bigItem1.isshow = false;
            list.add(bigItem1);
        }

        for (int i = 0; i < Data.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            //列表的ViewType
            if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
                bigItem1.viewType = 41;
            } else if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
                if (AllSanpDate.Openingorderintimg == 0 || AllSanpDate.Openingorderintimg == -1) {
                    bigItem1.viewType = 42;
                }
                if (AllSanpDate.Openingorderintimg == 1) {
                    bigItem1.viewType = 43;
                }
                if (AllSanpDate.Openingorderintimg == 2) {
                    bigItem1.viewType = 44;
                }
            }
            bigItem1.intimg = AllSanpDate.Openingorderintimg;
            // id is read without a null check, unlike the optional keys below.
            bigItem1.id = Data.get(i).get("id").toString();
            if (Data.get(i).get("erp_spid") != null) {
                bigItem1.erp_spid = Data.get(i).get("erp_spid").toString();//商品编号
            } else {
                bigItem1.erp_spid = "";//商品编号
            }
            if (Data.get(i).get("sp_name") != null) {
                bigItem1.sp_name = Data.get(i).get("sp_name").toString();//商品名称
            } else {
                bigItem1.sp_name = "";//商品名称
            }
            if (Data.get(i).get("manufactor") != null) {
                bigItem1.manufactor = Data.get(i).get("manufactor").toString();//生产厂家
            } else {
                bigItem1.manufactor = "";//生产厂家
            }
            if (Data.get(i).get("sp_gg") != null) {
                bigItem1.sp_gg = Data.get(i).get("sp_gg").toString();//规格
            } else {
                bigItem1.sp_gg = "";//规格
            }
            if (Data.get(i).get("sp_cd") != null) {
                bigItem1.sp_cd = Data.get(i).get("sp_cd").toString();//产地
            } else {
                bigItem1.sp_cd = "";//产地
            }
            if (Data.get(i).get("sp_pzwh") != null) {
                bigItem1.sp_pzwh = Data.get(i).get("sp_pzwh").toString();//批准文号
            } else {
                bigItem1.sp_pzwh = "";//批准文号
            }
            if (Data.get(i).get("sp_unit") != null) {
                bigItem1.sp_unit = Data.get(i).get("sp_unit").toString();//单位
            } else {
                bigItem1.sp_unit = "";//单位
            }
            if (Data.get(i).get("sp_tymc") != null) {
                bigItem1.sp_tymc = Data.get(i).get("sp_tymc").toString();//通用名称
            } else {
                bigItem1.sp_tymc = "";//通用名称
            }
            if (Data.get(i).get("pch_info") != null) {
                bigItem1.pch_info = Data.get(i).get("pch_info").toString();//批次信息
            } else {
                bigItem1.pch_info = "";//批次信息
            }
            if (Data.get(i).get("activity_value") != null) {
                bigItem1.activity_value = Data.get(i).get("activity_value").toString();//活动价格
            } else {
                bigItem1.activity_value = "";//活动价格
            }
            if (Data.get(i).get("activity_value_name") != null) {
                bigItem1.activity_value_name = Data.get(i).get("activity_value_name").toString();//活动名称
            } else {
                bigItem1.activity_value_name = "";//活动名称
            }
            if (str.equals("2")) {//采购
                //单价
                if (Data.get(i).get("sp_price") != null) {
                    bigItem1.price = Data.get(i).get("sp_price").toString();
                    // A search row starts at quantity 1, so its amount equals the unit price. With
                    // no price, both become "0.00". order_sp_id stays empty because the product is
                    // not yet in the order.
                    bigItem1.amount = Data.get(i).get("sp_price").toString();//金额
                } else {
                    bigItem1.price = "0.00";
                    bigItem1.amount = "0.00";//金额
                }
                //数量
                bigItem1.sp_number = "1";

                bigItem1.order_sp_id = "";//采购后返回的id(详情id)

                // sp_pckc becomes "1" only when the value's text is exactly 2 characters long. For
                // example, "[]" gives "1", while any longer text gives "0", which sends the
                // product to the batch chooser. A missing key also gives "1".
                if (Data.get(i).get("sp_pckc") != null) {//批发可购
                    if (Data.get(i).get("sp_pckc").toString().length() == 2) {
                        bigItem1.sp_pckc = "1";//可购
                    } else {
                        bigItem1.sp_pckc = "0";//不可购
                    }
                } else {
                    bigItem1.sp_pckc = "1";//可购
                }
            } else {//开单
                //单价
                if (Data.get(i).get("sp_price") != null) {
                    bigItem1.price = Data.get(i).get("sp_price").toString();
                } else {
                    bigItem1.price = "";
                }
                // For order lines, order_sp_id takes the line id, so later edits and deletes refer
                // to this line.
                bigItem1.order_sp_id = Data.get(i).get("id").toString();//采购后返回的id(详情id)

                if (Data.get(i).get("amount") != null) {
                    bigItem1.amount = Data.get(i).get("amount").toString();//金额
                } else {
                    bigItem1.amount = "";//金额
                }
                //数量
                if (Data.get(i).get("sp_number") != null) {
                    bigItem1.sp_number = Data.get(i).get("sp_number").toString();
                } else {
                    bigItem1.sp_number = "";
                }
                if (Data.get(i).get("picture_3_url") != null) {//图片路径
                    bigItem1.avatar_url = Data.get(i).get("picture_3_url").toString();
                } else {
                    bigItem1.avatar_url = "";
                }
            }

            if (Data.get(i).get("activity_follow_xh") != null) {
                bigItem1.activity_follow_xh = Data.get(i).get("activity_follow_xh").toString();//活动对应序号
            } else {
                bigItem1.activity_follow_xh = "";//活动对应序号
            }


            //开单数
            if (Data.get(i).get("sp_number_kd") != null) {
                bigItem1.sp_number_kd = Data.get(i).get("sp_number_kd").toString();
            } else {
                bigItem1.sp_number_kd = "";
            }
            //开单金额
            if (Data.get(i).get("amount_kd") != null) {
                bigItem1.amount_kd = Data.get(i).get("amount_kd").toString();
            } else {
                bigItem1.amount_kd = "";
            }
            //价格
            if (Data.get(i).get("price_kd") != null) {
                bigItem1.price_kd = Data.get(i).get("price_kd").toString();
            } else {
                bigItem1.price_kd = "";
            }
            //出库数量
            if (Data.get(i).get("sp_number_ck") != null) {
                bigItem1.sp_number_ck = Data.get(i).get("sp_number_ck").toString();
            } else {
                bigItem1.sp_number_ck = "";
            }
            //出库金额
            if (Data.get(i).get("amount_ck") != null) {
                bigItem1.amount_ck = Data.get(i).get("amount_ck").toString();
            } else {
                bigItem1.amount_ck = "";
            }
            //价格
            if (Data.get(i).get("price_ck") != null) {
                bigItem1.price_ck = Data.get(i).get("price_ck").toString();
            } else {
                bigItem1.price_ck = "";
            }
            if (Data.get(i).get("ks_sp_no") != null) {//编号
                bigItem1.ks_sp_no = Data.get(i).get("ks_sp_no").toString();
            } else {
                bigItem1.ks_sp_no = "";
            }
            if (Data.get(i).get("brand") != null) {//品牌
                bigItem1.brand = Data.get(i).get("brand").toString();
            } else {
                bigItem1.brand = "";
            }
            if (Data.get(i).get("apply") != null) {//适用车型
                bigItem1.apply = Data.get(i).get("apply").toString();
            } else {
                bigItem1.apply = "";
            }
            if (Data.get(i).get("qa") != null) {//质保
                bigItem1.qa = Data.get(i).get("qa").toString();
            } else {
                bigItem1.qa = "";
            }
            if (Data.get(i).get("sp_price_tax") != null) {//含税价
                bigItem1.sp_price_tax = Data.get(i).get("sp_price_tax").toString();
            } else {
                bigItem1.sp_price_tax = "";
            }
            if (Data.get(i).get("sp_price_install") != null) {//安装价
                bigItem1.sp_price_install = Data.get(i).get("sp_price_install").toString();
            } else {
                bigItem1.sp_price_install = "";
            }
            //明细备注
            if (Data.get(i).get("remark") != null) {
                bigItem1.bz = Data.get(i).get("remark").toString();
            } else {
                bigItem1.bz = "";
            }
            //产品功能
            if (Data.get(i).get("effect") != null) {
                bigItem1.effect = Data.get(i).get("effect").toString();
            } else {
                bigItem1.effect = "";
            }

            //序号(xh)
            if (Data.get(i).get("xh") != null) {
                bigItem1.xh = Data.get(i).get("xh").toString();
            } else {
                bigItem1.xh = "";
            }
            //商品编号(sp_no)
            if (Data.get(i).get("sp_no") != null) {
                bigItem1.sp_no = Data.get(i).get("sp_no").toString();
            } else {
                bigItem1.sp_no = "";
            }
            //库存数量(kcsl)
            if (Data.get(i).get("kcsl") != null) {
                bigItem1.kcsl = Data.get(i).get("kcsl").toString();
            } else {
                bigItem1.kcsl = "";
            }
            //备注
            if (Data.get(i).get("mx_remark") != null) {
                bigItem1.mx_remark = Data.get(i).get("mx_remark").toString();
            } else {
                bigItem1.mx_remark = "";
            }
            // Rows built here start unchosen, and ShowPD's marker rules are not applied to them.
            bigItem1.ischoose = false;
            bigItem1.TvName = new HashMap<String, Object>() {
                {
                    put("商品编号", tab.getResources().getString(R.string.ProductNumber));
                    put("批准文号", tab.getResources().getString(R.string.ApprovalNumber));
                    put("商品名称", tab.getResources().getString(R.string.ProductName));
                    put("通用名", tab.getResources().getString(R.string.commonname));
                    put("产品客码", tab.getResources().getString(R.string.ProductCode));
                    put("产品品牌", tab.getResources().getString(R.string.ProductBrand));
                    put("质保政策", tab.getResources().getString(R.string.QualityAssurancePolicy));
                    put("生产厂家", tab.getResources().getString(R.string.factory));
                    put("单位", tab.getResources().getString(R.string.Unit));
                    put("规格", tab.getResources().getString(R.string.specification));
                    if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
                        put("开单数量", tab.getResources().getString(R.string.BillQuantity));
                        put("库存数量", tab.getResources().getString(R.string.InventoryQuantity));
                        put("明细备注", tab.getResources().getString(R.string.DetailedRemarks));
                    } else {
                        put("数量", tab.getResources().getString(R.string.Num_four));
                    }
                    put("单价", tab.getResources().getString(R.string.Unit_price));
                    put("金额", tab.getResources().getString(R.string.money));
                    put("报价", tab.getResources().getString(R.string.baoprice));
                    put("产品功能", tab.getResources().getString(R.string.ProductFunction));
                    put("适用车型", tab.getResources().getString(R.string.ApplicableVehicleType));
                    put("保存数量", tab.getResources().getString(R.string.QuantitySaved));
                    put("保存单价", tab.getResources().getString(R.string.UnitPricePreserved));
                    put("保存金额", tab.getResources().getString(R.string.SavingAmount));
                    put("出库数量", tab.getResources().getString(R.string.OutgoingQuantity));
                    put("出库单价", tab.getResources().getString(R.string.OutgoingUunitPrice));
                    put("出库金额", tab.getResources().getString(R.string.OutgoingAmount));
                    put("参加活动", tab.getResources().getString(R.string.ParticipateIinActivities));
                    put("备注信息", tab.getResources().getString(R.string.RemarksInformation));
                    put("利润分析", tab.getResources().getString(R.string.ProfitAnalysis));
                    put("删除商品", tab.getResources().getString(R.string.DeleteMerchandise));
                }
            };
            list.add(bigItem1);
        }
    }

    /**
     * Opens the editor for one product row. Sales orders get the numeric keypad popup filled with
     * the row's values. Quotations get the OpeningorderTab1Edit screen, which returns as request
     * 900.
     */
    private void Item(Tab1RecyclerViewData item) {
        if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
            //选择商品
            AllSanpDate.NumInputadapter =1;
            AllSanpDate.IsPositive = true;
            AllSanpDate.ISet1_Inventory2 = true;
            AllSanpDate.ISet1_Inventory = "3";
            // The row's activity values are seeded into AllSanpDate, because SetMaps reads them
            // from there when the edit is sent.
            AllSanpDate.activity_value = item.activity_value;
            AllSanpDate.activity_value_name = item.activity_value_name;
            //初始化参数
            contentList2.clear();
            popu = new PopuNumber(tab, "Openingorder");
            //显示窗口
            popu.showAtLocation((View) tab.findViewById(R.id.ll_main),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置

            // Both heights are measured after layout by posting to each view. Each runnable sends
            // message 2, and the handler acts once both values are above 0.
            popu.pop_layout.post(new Runnable() {
                @Override
                public void run() {
                    popu.pop_layouthight = popu.pop_layout.getHeight();
                    //数字键盘PopupWindow的模型
                    handler.sendEmptyMessage(2);
                }
            });
            popu.rl.post(new Runnable() {
                @Override
                public void run() {
                    popu.rlhight = popu.rl.getHeight();
                    //数字键盘PopupWindow的模型
                    handler.sendEmptyMessage(2);
                }
            });
            popu.tvsp1.setText(item.sp_no);
            popu.tvsp2.setText(item.sp_pzwh);
            popu.tvsp3.setText(item.sp_name);
            popu.tvsp4.setText(item.sp_tymc);
            popu.tvsp5.setText(item.manufactor);
            popu.tvsp6.setText(item.sp_unit);
            popu.tvsp7.setText(item.sp_gg);
            popu.tvsp9.setText(item.sp_number);
            popu.tvsp8.setText(item.price);
            popu.tvsp10.setText(item.amount);
            popu.tvsp11.setText(item.activity_value_name);
            popu.tvsp12.setText(item.kcsl);
            popu.tvremark.setText(item.mx_remark);
            popu.et_Openingorder.setText(item.sp_number);
            popu.et0_Openingorder.setText(item.amount);
            popu.et1_Openingorder.setText(item.price);
            // Tapping the price field makes it the target of keypad input ("2"), highlights it and
            // hides the amount checkbox.
            popu.et1_Openingorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllSanpDate.NumInputadapter =1;
                    AllSanpDate.ISet1_Inventory = "2";
                    popu.et0_checkBox.setVisibility(View.INVISIBLE);
                    popu.et1_Openingorder.setBackground(getResources().getDrawable(R.drawable.orger));
                    popu.et_Openingorder.setBackground(getResources().getDrawable(R.drawable.white));
                    popu.et0_Openingorder.setBackground(getResources().getDrawable(R.drawable.white));
                    popu.et1_Openingorder.setTextColor(getResources().getColor(R.color.white));
                    popu.et_Openingorder.setTextColor(getResources().getColor(R.color.tvBlack));
                    popu.et0_Openingorder.setTextColor(getResources().getColor(R.color.tvBlack));
                }
            });
            // Tapping the quantity field makes it the target ("3").
            popu.et_Openingorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllSanpDate.NumInputadapter =1;
                    AllSanpDate.ISet1_Inventory = "3";
                    popu.et0_checkBox.setVisibility(View.INVISIBLE);
                    popu.et1_Openingorder.setBackground(getResources().getDrawable(R.drawable.white));
                    popu.et_Openingorder.setBackground(getResources().getDrawable(R.drawable.orger));
                    popu.et0_Openingorder.setBackground(getResources().getDrawable(R.drawable.white));
                    popu.et_Openingorder.setTextColor(getResources().getColor(R.color.white));
                    popu.et1_Openingorder.setTextColor(getResources().getColor(R.color.tvBlack));
                    popu.et0_Openingorder.setTextColor(getResources().getColor(R.color.tvBlack));
                }
            });
            // Tapping the amount field makes it the target ("1") and shows the checkbox that picks
            // which other value Calculation derives from it.
            popu.et0_Openingorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllSanpDate.NumInputadapter =1;
                    AllSanpDate.ISet1_Inventory = "1";
                    popu.et0_checkBox.setVisibility(View.VISIBLE);
                    popu.et1_Openingorder.setBackground(getResources().getDrawable(R.drawable.white));
                    popu.et_Openingorder.setBackground(getResources().getDrawable(R.drawable.white));
                    popu.et0_Openingorder.setBackground(getResources().getDrawable(R.drawable.orger));
                    popu.et_Openingorder.setTextColor(getResources().getColor(R.color.tvBlack));
                    popu.et1_Openingorder.setTextColor(getResources().getColor(R.color.tvBlack));
                    popu.et0_Openingorder.setTextColor(getResources().getColor(R.color.white));
                }
            });

            // The plus button opens OpeningorderTab1Popu with this item as the only entry of
            // OpeningorderTab1Popubiglist. Request 600 then builds the submission from that entry
            // and the popup's current fields.
            popu.bt_Openingorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AllSanpDate.OpeningorderTab1Popubiglist.clear();
                    AllSanpDate.OpeningorderTab1Popubiglist.add(item);
                    Intent intent = new Intent(tab, OpeningorderTab1Popu.class);
                    startActivityForResult(intent,600);
                }
            });

            // The detail remark is edited in OrderRemark. The result, request 1500, writes it back
            // into the popup's tvremark, and confirm sends it.
            popu.llremark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AllSanpDate.OrderRemarkActivity = "Openingorder_remark";
                    AllSanpDate.OrderRemarkActivityName ="明细备注";

                    AllSanpDate.OrderRemarkremark = popu.tvremark.getText().toString();
                    Intent intent = new Intent(tab, OrderRemark.class);
                    startActivityForResult(intent,1500);
                }
            });
            // The box is set to the opposite of b, and the mode is recorded: b true gives
            // ischeckBox "1", where Calculation derives quantity as amount ÷ price. b false gives
            // "2", which derives price as amount ÷ quantity. The values are recalculated at once.
            popu.setCheckBoxListener(new PopuNumber.OnCheckBoxListener() {
                @Override
                public void onClick(boolean b) {
                    if(b){
                        //选中
                        popu.checkBox.setChecked(false);
                        popu.ischeckBox = "1";
                        Calculation(popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }else{
                        popu.checkBox.setChecked(true);
                        popu.ischeckBox = "2";
                        Calculation(popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }

                }
            });
            popu.setNumListener(new PopuNumber.OnNumListener() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onClick(String mode) {
                    // Cancel restores the keypad globals and clears the activity values, so
                    // nothing from this row leaks into the next submission.
                    if (mode.equals("cancel")) {
                        AllSanpDate.ISet1_Inventory = "3";
                        AllSanpDate.activity_value = "";
                        AllSanpDate.activity_value_name="";
                        AllSanpDate.IsPositive = true;
                        AllSanpDate.NumInputadapter =1;
                    }
                    if (mode.equals("NumSuer")) {
                        AllSanpDate.ISet1_Inventory = "3";
                        AllSanpDate.NumInputadapter =1;
                        AllSanpDate.IsPositive = true;
                        // Confirm accepts any quantity text except "" and a bare "-". It sends one
                        // row of view type 36 built from the item and the popup's three fields,
                        // with num 3, so ShowPD gets flag "2" and opens nothing.
                        if (NumberOfSubmissions(popu.et_Openingorder.getText().toString())) {
                            bigItem1 = new Tab1RecyclerViewData();
                            bigItem1.viewType = 36;
                            bigItem1.order_sp_id = item.order_sp_id;
                            bigItem1.erp_spid = item.erp_spid;
                            bigItem1.sp_name = item.sp_name;
                            bigItem1.manufactor = item.manufactor;
                            bigItem1.sp_gg = item.sp_gg;
                            bigItem1.sp_cd = item.sp_cd;
                            bigItem1.sp_no = item.sp_no;
                            bigItem1.amount = popu.et0_Openingorder.getText().toString();
                            bigItem1.sp_number = popu.et_Openingorder.getText().toString();
                            bigItem1.price = popu.et1_Openingorder.getText().toString();
                            bigItem1.mx_remark = popu.tvremark.getText().toString();
                            bigItem1.ischoose = false;
                            contentList2.add(bigItem1);
                            ErpSalesOrderAddEdit(SetMaps(contentList2), 3, "order_id");
                            popu.dismiss();

                        } else {
                            BToast.showText(tab, "请输入正确的销售数量", AllSanpDate.BToastTime, "no");
                        }

                    }
                    // Each digit goes through ShowTv5Str and then increments NumInputadapter. Only
                    // the first digit after opening the popup, tapping a field or confirming
                    // replaces the text; later digits append.
                    if (mode.equals("NumOne")) {
                        ShowTv5Str("1",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumTow")) {
                        ShowTv5Str("2",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumThree")) {
                        ShowTv5Str("3",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumFour")) {
                        ShowTv5Str("4",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumFive")) {
                        ShowTv5Str("5",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumSix")) {
                        ShowTv5Str("6",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumServer")) {
                        ShowTv5Str("7",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumEight")) {
                        ShowTv5Str("8",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumNight")) {
                        ShowTv5Str("9",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    if (mode.equals("NumZero")) {
                        ShowTv5Str("0",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                        AllSanpDate.NumInputadapter++;
                    }
                    // Non-digit keys go to OtherShowTv5Str and do not change NumInputadapter.
                    if (mode.equals("Numdian")) {
                        OtherShowTv5Str(".",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumStay")) {
                        OtherShowTv5Str("NumStay",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumClear")) {
                        OtherShowTv5Str("NumClear",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumDelete")) {
                        OtherShowTv5Str("NumDelete",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumAdd")) {
                        OtherShowTv5Str("NumAdd",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumLess")) {
                        OtherShowTv5Str("NumLess",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumNegative")) {
                        OtherShowTv5Str("NumNegative",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                    if (mode.equals("NumPositive")) {
                        OtherShowTv5Str("NumPositive",AllSanpDate.ISet1_Inventory,popu.et1_Openingorder,popu.et_Openingorder,popu.et0_Openingorder);
                    }
                }
            });
        }else if (AllSanpDate.OpeningorderListActivityType.equals("1")){
            // Quotation rows are edited on a separate screen. Its result, request 900, sends the
            // edited row with field "bjdang".
            AllSanpDate.OpeningorderTab1Edititem = item;
            Intent intent = new Intent(tab, OpeningorderTab1Edit.class);
            startActivityForResult(intent, 900);
        }
    }

    /**
     * Applies a non-digit key to the field chosen by ISet1_Inventory ("3" quantity, "2" unit
     * price, "1" amount) and then recalculates. The quantity rules are written out here; the two
     * money fields use jsMoney, which follows the same rules.
     */
    private void OtherShowTv5Str(String str, String ISet1_Inventory,
                                 TextView tvjshu, TextView tvnum, TextView AllMoney) {
        String Strpoputv5;
        if (ISet1_Inventory.equals("3")) {// 数量
            // 数量
            Strpoputv5 = tvnum.getText().toString();
            // On an empty field only the sign keys act. NumPositive turns "" into "-", and
            // NumNegative leaves it "".
            if (Strpoputv5.equals("")) {
                if (str.equals("NumPositive")) {
                    AllSanpDate.IsPositive = false;
                    tvnum.setText(AddNegative(Strpoputv5));
                }
                if (str.equals("NumNegative")) {
                    AllSanpDate.IsPositive = true;
                    tvnum.setText(RemoveNegative(Strpoputv5));
                }
            } else {
                // NumClear sets the field to "0". The next digit then replaces that lone zero
                // instead of extending it.
                if (str.equals("NumClear")) {
                    tvnum.setText("0");
                }
                // A "." is appended only when Dian is false. Otherwise the method returns before
                // Calculation runs.
                if (str.equals(".")) {
                    if (Dian(Strpoputv5)) {
                        return;
                    }
                    tvnum.setText(Strpoputv5 + str);
                }
                // NumStay cuts the text at its last ".", so "12.50" becomes "12".
                if (str.equals("NumStay")) {
                    if (Dian(Strpoputv5)) {
                        int idx = Strpoputv5.lastIndexOf(".");
                        String strNum = Strpoputv5.substring(0, idx);
                        tvnum.setText(strNum);
                    }
                }
                if (str.equals("NumDelete")) {
                    if (Strpoputv5.length() > 0) {
                        String result = Strpoputv5.substring(0, Strpoputv5.length() - 1);
                        tvnum.setText(result);
                    }
                }
                // In positive mode NumAdd raises the integer part by one and keeps the decimal
                // part, capped at 9999999. For example, "3.25" becomes "4.25", and "9999999" stays
                // "9999999".
                if (str.equals("NumAdd")) {
                    if (AllSanpDate.IsPositive) {
                        if (Dian(Strpoputv5)) {
                            int idx = Strpoputv5.lastIndexOf(".");
                            String strNum = Strpoputv5.substring(0, idx);
                            String strbefore = Strpoputv5.substring(idx,
                                    Strpoputv5.length());
                            if (Integer.parseInt(strNum) < 9999999) {
                                tvnum.setText(Integer.parseInt(strNum) + 1 + strbefore);
                            }
                            if (Integer.parseInt(strNum) == 9999999) {
                                tvnum.setText("9999999"+  strbefore);
                            }
                        } else {
                            if (Integer.parseInt(Strpoputv5)< 9999999) {
                                tvnum.setText(Integer.parseInt(Strpoputv5) + 1 + "");
                            }
                            if (Integer.parseInt(Strpoputv5)== 9999999) {
                                tvnum.setText("9999999");
                            }
                        }
                    } else {
                        // In negative mode NumAdd lowers the magnitude by one, and reaching zero
                        // flips to positive. For example, "-1" becomes "-0" and then "1"; at that
                        // point IsPositive turns true and the two sign buttons swap visibility.
                        if (Dian(Strpoputv5)) {
                            int idx = RemoveNegative(Strpoputv5).lastIndexOf(".");
                            String strNum = RemoveNegative(Strpoputv5).substring(0, idx);
                            String strbefore = RemoveNegative(Strpoputv5).substring(idx,
                                    RemoveNegative(Strpoputv5).length());
                            if (Integer.parseInt(strNum)> 0) {
                                tvnum.setText("-"+ (Integer.parseInt(strNum) - 1) + strbefore);

                            }
                            if (Integer.parseInt(strNum)== 0) {
                                AllSanpDate.IsPositive = true;
                                tvnum.setText("1" + strbefore);
                                popu.NumPositive.setVisibility(View.GONE);
                                popu.NumNegative.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (Integer.parseInt(RemoveNegative(Strpoputv5))> 0) {
                                tvnum.setText("-"
                                        +  (Integer.parseInt(RemoveNegative(Strpoputv5))- 1));

                            }
                            if (Integer.parseInt(RemoveNegative(Strpoputv5))== 0) {
                                AllSanpDate.IsPositive = true;
                                tvnum.setText("1");
                                popu.NumPositive.setVisibility(View.GONE);
                                popu.NumNegative.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // In positive mode NumLess lowers the integer part by one, and below zero it flips
                // to negative. For example, "1" becomes "0" and then "-1"; at that point
                // IsPositive turns false and the sign buttons swap.
                if (str.equals("NumLess")) {
                    if (AllSanpDate.IsPositive) {
                        if (Dian(Strpoputv5)) {
                            int idx = Strpoputv5.lastIndexOf(".");
                            String strNum = Strpoputv5.substring(0, idx);
                            String strbefore = Strpoputv5.substring(idx,
                                    Strpoputv5.length());
                            if (Integer.parseInt(strNum)> 0) {
                                tvnum.setText(Integer.parseInt(strNum) - 1
                                        + strbefore);
                            }
                            if (Integer.parseInt(strNum)== 0) {
                                AllSanpDate.IsPositive = false;
                                tvnum.setText("-1" + strbefore);
                                popu.NumPositive.setVisibility(View.VISIBLE);
                                popu.NumNegative.setVisibility(View.GONE);
                            }
                        } else {
                            if (Integer.parseInt(Strpoputv5)> 0) {
                                tvnum.setText(Integer.parseInt(Strpoputv5)- 1 + "");
                            }
                            if (Integer.parseInt(Strpoputv5)== 0) {
                                AllSanpDate.IsPositive = false;
                                tvnum.setText("-1");
                                popu.NumPositive.setVisibility(View.VISIBLE);
                                popu.NumNegative.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // In negative mode NumLess raises the magnitude: "-2" becomes "-3", and
                        // "-0" becomes "-1". There is no upper cap on this path.
                        if (Dian(Strpoputv5)) {
                            int idx = RemoveNegative(Strpoputv5).lastIndexOf(".");
                            String strNum = RemoveNegative(Strpoputv5).substring(0, idx);
                            String strbefore = RemoveNegative(Strpoputv5).substring(idx,
                                    RemoveNegative(Strpoputv5).length());
                            if (Integer.parseInt(strNum)> 0) {
                                tvnum.setText("-"
                                        + (Integer.parseInt(strNum) + 1) + strbefore);

                            }
                            if (Integer.parseInt(strNum)== 0) {
                                tvnum.setText("-1" + strbefore);
                            }
                        } else {
                            if (Integer.parseInt(RemoveNegative(Strpoputv5))> 0) {
                                tvnum.setText("-"
                                        +  (Integer.parseInt(RemoveNegative(Strpoputv5)) + 1));

                            }
                            if (Integer.parseInt(RemoveNegative(Strpoputv5))== 0) {
                                tvnum.setText("-1");
                            }
                        }
                    }
                }
                // NumPositive switches to negative mode and adds a leading "-". NumNegative
                // switches back and strips the "-".
                if (str.equals("NumPositive")) {
                    AllSanpDate.IsPositive = false;
                    tvnum.setText(AddNegative(Strpoputv5));
                }
                if (str.equals("NumNegative")) {
                    AllSanpDate.IsPositive = true;
                    tvnum.setText(RemoveNegative(Strpoputv5));
                }
            }
        } else if (ISet1_Inventory.equals("2")) {// 金额
            // The price and amount fields share the same key rules through jsMoney, applied to the
            // field that is being edited.
            Strpoputv5 = tvjshu.getText().toString();
            jsMoney(str, tvjshu, Strpoputv5);

        } else if (ISet1_Inventory.equals("1")) {
            Strpoputv5 = AllMoney.getText().toString();
            jsMoney(str, AllMoney, Strpoputv5);
        }
        // Every key except a repeated "." ends with a recalculation, so the derived field follows
        // each keystroke.
        Calculation(tvjshu, tvnum, AllMoney);
    }

    /**
     * Applies a non-digit key to one money field, with the same rules and examples as the quantity
     * branch of OtherShowTv5Str. Crossing zero also updates IsPositive and swaps popu's sign
     * buttons.
     */
    private void jsMoney(String str, TextView tvjshu, String Strpoputv5) {
        if (Strpoputv5.equals("")) {
            if (str.equals("NumPositive")) {
                AllSanpDate.IsPositive = false;
                tvjshu.setText(AddNegative(Strpoputv5));
            }
            if (str.equals("NumNegative")) {
                AllSanpDate.IsPositive = true;
                tvjshu.setText(RemoveNegative(Strpoputv5));
            }
        } else {
            if (str.equals("NumClear")) {
                tvjshu.setText("0");
            }
            if (str.equals(".")) {
                if (Dian(Strpoputv5)) {
                    return;
                }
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
                    String result = Strpoputv5.substring(0, Strpoputv5.length() - 1);
                    tvjshu.setText(result);
                }
            }
            if (str.equals("NumAdd")) {
                if (AllSanpDate.IsPositive) {
                    if (Dian(Strpoputv5)) {
                        int idx = Strpoputv5.lastIndexOf(".");
                        String strNum = Strpoputv5.substring(0, idx);
                        String strbefore = Strpoputv5.substring(idx,
                                Strpoputv5.length());
                        if (Integer.parseInt(strNum) < 9999999) {
                            tvjshu.setText(Integer.parseInt(strNum) + 1
                                    + strbefore);
                        }
                        if (Integer.parseInt(strNum) == 9999999) {
                            tvjshu.setText("9999999" + strbefore);
                        }
                    } else {
                        if (Integer.parseInt(Strpoputv5) < 9999999) {
                            tvjshu.setText(Integer.parseInt(Strpoputv5) + 1
                                    + "");
                        }
                        if (Integer.parseInt(Strpoputv5) == 9999999) {
                            tvjshu.setText("9999999");
                        }
                    }
                } else {
                    if (Dian(Strpoputv5)) {
                        int idx = RemoveNegative(Strpoputv5).lastIndexOf(".");
                        String strNum = RemoveNegative(Strpoputv5).substring(0, idx);
                        String strbefore = RemoveNegative(Strpoputv5).substring(
                                idx, RemoveNegative(Strpoputv5).length());
                        if (Integer.parseInt(strNum) > 0) {
                            tvjshu.setText("-"
                                    + (Integer.parseInt(strNum) - 1)
                                    + strbefore);

                        }
                        if (Integer.parseInt(strNum) == 0) {
                            AllSanpDate.IsPositive = true;
                            tvjshu.setText("1" + strbefore);
                            popu.NumPositive.setVisibility(View.GONE);
                            popu.NumNegative.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0) {
                            tvjshu.setText(
                                    "-"
                                            + (Integer.parseInt(RemoveNegative(Strpoputv5)) - 1));

                        }
                        if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0) {
                            AllSanpDate.IsPositive = true;
                            tvjshu.setText("1");
                            popu.NumPositive.setVisibility(View.GONE);
                            popu.NumNegative.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            if (str.equals("NumLess")) {
                if (AllSanpDate.IsPositive) {
                    if (Dian(Strpoputv5)) {
                        int idx = Strpoputv5.lastIndexOf(".");
                        String strNum = Strpoputv5.substring(0, idx);
                        String strbefore = Strpoputv5.substring(idx,
                                Strpoputv5.length());
                        if (Integer.parseInt(strNum) > 0) {
                            tvjshu.setText(Integer.parseInt(strNum) - 1
                                    + strbefore);
                        }
                        if (Integer.parseInt(strNum) == 0) {
                            AllSanpDate.IsPositive = false;
                            tvjshu.setText("-1" + strbefore);
                            popu.NumPositive.setVisibility(View.VISIBLE);
                            popu.NumNegative.setVisibility(View.GONE);
                        }
                    } else {
                        if (Integer.parseInt(Strpoputv5) > 0) {
                            tvjshu.setText(Integer.parseInt(Strpoputv5) - 1
                                    + "");
                        }
                        if (Integer.parseInt(Strpoputv5) == 0) {
                            AllSanpDate.IsPositive = false;
                            tvjshu.setText("-1");
                            popu.NumPositive.setVisibility(View.VISIBLE);
                            popu.NumNegative.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (Dian(Strpoputv5)) {
                        int idx = RemoveNegative(Strpoputv5).lastIndexOf(".");
                        String strNum = RemoveNegative(Strpoputv5).substring(0, idx);
                        String strbefore = RemoveNegative(Strpoputv5).substring(idx,
                                RemoveNegative(Strpoputv5).length());
                        if (Integer.parseInt(strNum) > 0) {
                            tvjshu.setText("-"
                                    + (Integer.parseInt(strNum) + 1)
                                    + strbefore);

                        }
                        if (Integer.parseInt(strNum) == 0) {
                            tvjshu.setText("-1" + strbefore);
                        }
                    } else {
                        if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0) {
                            tvjshu.setText("-"
                                    + (Integer.parseInt(RemoveNegative(Strpoputv5)) + 1));

                        }
                        if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0) {
                            tvjshu.setText("-1");
                        }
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
    }

    /**
     * Applies a digit. The first digit after opening replaces the text, and a lone "0" is replaced
     * rather than extended. Otherwise the digit is appended when Dian is false and the text is
     * shorter than 7 characters, or when Dian is true and getdianAfter is below 4. For example,
     * "12" then "5" gives "125", and "0" then "5" gives "5".
     */
    private void ShowTv5Str(String str, String ISet1_Inventory,
                            TextView tvjshu, TextView tvnum, TextView AllMoney) {
        String Strpoputv5;
        if (ISet1_Inventory.equals("3")) {//数量
            Strpoputv5 = tvnum.getText().toString();
            if (AllSanpDate.IsPositive) {
                if (AllSanpDate.NumInputadapter == 1) {
                    tvnum.setText(str);
                } else {
                    if (Strpoputv5.equals("")) {
                        tvnum.setText(str);
                    } else {
                        if (Zero(Strpoputv5)
                                && Strpoputv5.length() == 1) {
                            tvnum.setText(str);
                            Calculation(tvjshu, tvnum, AllMoney);
                            return;
                        } else {
                            if (!Dian(Strpoputv5)) {
                                if (Strpoputv5.length() < 7) {
                                    tvnum.setText(Strpoputv5 + str);
                                }
                            }
                            if (Dian(Strpoputv5)) {
                                if (getdianAfter(Strpoputv5) < 4) {
                                    tvnum.setText(Strpoputv5 + str);
                                }
                            }
                        }
                    }
                }
            } else {
                // Negative mode follows the same rules on the text without its "-" and puts the
                // "-" back in front. For example, "-12" then "3" gives "-123".
                if (AllSanpDate.NumInputadapter == 1) {
                    tvnum.setText("-" + str);
                } else {
                    if (RemoveNegative(Strpoputv5)
                            .equals("")) {
                        tvnum.setText("-" + str);
                    } else {
                        if (Zero(RemoveNegative(Strpoputv5))
                                && RemoveNegative(Strpoputv5).length() == 1) {
                            tvnum.setText("-" + str);
                            Calculation(tvjshu, tvnum,
                                    AllMoney);
                            return;
                        } else {
                            if (!Dian(RemoveNegative(Strpoputv5))) {
                                if (RemoveNegative(Strpoputv5).length() < 7) {
                                    tvnum.setText("-"
                                            + RemoveNegative(Strpoputv5) + str);
                                }
                            }
                            if (Dian(RemoveNegative(Strpoputv5))) {
                                if (getdianAfter(RemoveNegative(Strpoputv5)) < 4) {
                                    tvnum.setText("-"
                                            + RemoveNegative(Strpoputv5) + str);
                                }
                            }
                        }
                    }
                }
            }
        } else if (ISet1_Inventory.equals("2")) {//金额
            // Money digits go through Money. For the amount field, AllMoney is both the field
            // being edited and the total passed along.
            Strpoputv5 = tvjshu.getText().toString();
            Money(str, tvjshu, Strpoputv5, AllMoney);
        } else if (ISet1_Inventory.equals("1")) {
            Strpoputv5 = AllMoney.getText().toString();
            Money(str, AllMoney, Strpoputv5, AllMoney);
        }

        Calculation(tvjshu, tvnum, AllMoney);
    }

    /**
     * Digit-append rules for a money field, the same as the quantity branch. The early-return
     * paths recalculate from the popup's price and quantity fields.
     */
    private void Money(String str, TextView tvjshu, String Strpoputv5, TextView AllMoney) {
        if (AllSanpDate.IsPositive) {
            if (AllSanpDate.NumInputadapter == 1) {
                tvjshu.setText(str);
            } else {
                if (Strpoputv5.equals("")) {
                    tvjshu.setText(str);
                } else {
                    if (Zero(Strpoputv5)
                            && Strpoputv5.length() == 1) {
                        tvjshu.setText(str);
                        Calculation(popu.et1_Openingorder, popu.et_Openingorder,
                                AllMoney);
                        return;
                    } else {
                        if (!Dian(Strpoputv5)) {
                            if (Strpoputv5.length() < 7) {
                                tvjshu.setText(Strpoputv5 + str);
                            }
                        }
                        if (Dian(Strpoputv5)) {
                            if (getdianAfter(Strpoputv5) < 4) {
                                tvjshu.setText(Strpoputv5 + str);
                            }
                        }
                    }
                }
            }
        } else {
            // Negative mode follows the same length and decimal limits on the text without its
            // "-".
            if (AllSanpDate.NumInputadapter == 1) {
                tvjshu.setText("-" + str);
            } else {
                if (RemoveNegative(Strpoputv5).equals("")) {
                    tvjshu.setText("-" + str);
                } else {
                    if (Zero(RemoveNegative(Strpoputv5))
                            && RemoveNegative(Strpoputv5).length() == 1) {
                        tvjshu.setText("-" + str);
                        Calculation(popu.et1_Openingorder, popu.et_Openingorder,
                                AllMoney);
                        return;
                    } else {
                        if (!Dian(RemoveNegative(Strpoputv5))) {
                            if (RemoveNegative(Strpoputv5).length() < 7) {
                                tvjshu.setText("-"
                                        + RemoveNegative(Strpoputv5) + str);
                            }
                        }
                        if (Dian(RemoveNegative(Strpoputv5))) {
                            if (getdianAfter(RemoveNegative(Strpoputv5)) < 4) {
                                tvjshu.setText("-"
                                        + RemoveNegative(Strpoputv5) + str);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps quantity, unit price and amount consistent after each key. While quantity or price is
     * being edited (ISet1_Inventory "3" or "2"), the amount is recomputed as their product. While
     * the amount is edited ("1"), the checkbox mode picks whether quantity or price is derived
     * from it by division to 4 places.
     */
    private void Calculation(final TextView tvjshu,
                             final TextView tvnum, final TextView AllMoney) {
        if (AllSanpDate.ISet1_Inventory.equals("3") || AllSanpDate.ISet1_Inventory.equals("2")) {
            // If either factor is empty or a bare "-" the total is cleared instead of parsed,
            // because Double.parseDouble would throw on either.
            if (tvjshu.getText().toString().equals("") || tvnum
                    .getText().toString().equals("")
                    || tvjshu.getText().toString().equals("-")
                    || tvnum.getText().toString().equals("-")) {
                AllMoney.setText("");
            } else {
                // The product is computed to 4 places and formatted with 2 to 4 decimals, then
                // trailing zeros are stripped, e.g. 2.5 × 3 = 7.5 gives "7.50" and then "7.5".
                // Text such as "1." still reaches parseDouble.
                DecimalFormat df = new DecimalFormat("##0.00##");
                double d = CalcUtils.multiply(
                        Double.valueOf(Double
                                .parseDouble(tvnum.getText()
                                        .toString())),
                        Double.valueOf(Double
                                .parseDouble(tvjshu.getText()
                                        .toString())), 4, null);
                String num = df.format(d);
                if (CalcUtils.isMache(num)) {
                    AllMoney.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                } else {
                    AllMoney.setText(subZeroAndDot(num));
                }
            }
        } else if (AllMoney.getText().toString().equals("")) {
            // Clearing the amount resets both price and quantity to "0.00", whichever checkbox
            // mode is active.
            tvjshu.setText("0.00");
            tvnum.setText("0.00");

        } else {
            if (popu.ischeckBox.equals("1")) {// 选中金额时候
                // Division is skipped when the total is "0.00" or a bare "-", or the price is any
                // zero value, to avoid dividing by zero or parsing "-".
                if (AllMoney.getText().toString().equals("0.00")
                        || AllMoney.getText().toString().equals("-")
                        || Double.parseDouble(tvjshu.getText()
                        .toString()) == 0) {
                } else {
                    // Quantity becomes amount ÷ price to 4 places, with trailing zeros removed.
                    // For example, amount 10 and price 4 give 2.5.
                    String num = Double.toString(CalcUtils.divide(
                            Double.valueOf(Double.parseDouble(AllMoney
                                    .getText().toString())),
                            Double.valueOf(Double.parseDouble(tvjshu
                                    .getText().toString())), 4, null));
                    if (CalcUtils.isMache(num)) {
                        tvnum.setText(subZeroAndDot(CalcUtils
                                .isMacheToStr(num)));
                    } else {
                        tvnum.setText(subZeroAndDot(num));
                    }

                }
            } else if (popu.ischeckBox.equals("2")) {// 选中数量时候
                // The total is checked for "0.00" and a bare "-", and the quantity used as the
                // divisor must be non-empty and non-zero.
                if (!AllMoney.getText().toString().equals("0.00")
                        && !AllMoney.getText().toString().equals("-")
                        && !tvnum.getText().toString().equals("")
                        && Double.parseDouble(tvnum.getText().toString()) != 0) {
                    // Price becomes amount ÷ quantity to 4 places, with trailing zeros removed.
                    // For example, amount 9 and quantity 4 give 2.25.
                    String num = Double.toString(CalcUtils.divide(
                            Double.valueOf(Double.parseDouble(AllMoney
                                    .getText().toString())),
                            Double.valueOf(Double.parseDouble(tvnum
                                    .getText().toString())), 4, null));
                    if (CalcUtils.isMache(num)) {
                        tvjshu.setText(subZeroAndDot(CalcUtils
                                .isMacheToStr(num)));
                    } else {
                        tvjshu.setText(subZeroAndDot(num));
                    }

                }
            }
        }
    }


    /**
     * Strips one leading "-": "-12" gives "12", "12" stays "12", and "" stays "".
     */
    private String RemoveNegative(String str) {
        String ChooseNegative;
        if (str.equals("")) {
            ChooseNegative = "";
        } else {
            if (str.substring(0, 1).equals("-")) {
                ChooseNegative = str.substring(1, str.length());
            } else {
                ChooseNegative = str;
            }
        }
        return ChooseNegative;
    }

    /**
     * Adds one leading "-" unless it is already there: "" gives "-", "12" gives "-12", and "-12"
     * stays "-12".
     */
    private String AddNegative(String str) {
        String ChooseNegative;
        if (str.equals("")) {
            ChooseNegative = "-";
        } else {
            if (!str.substring(0, 1).equals("-")) {
                ChooseNegative = "-" + str;
            } else {
                ChooseNegative = str;
            }
        }
        return ChooseNegative;
    }

    /**
     * Rejects only "" and a bare "-". Other text passes, including "0" and "-0", with no check
     * that it parses as a number.
     */
    private Boolean NumberOfSubmissions(String num) {
        boolean NumberOfSubmissions = true;
        if (num.equals("")) {
            NumberOfSubmissions = false;
        }
        if (num.length() == 1) {
            if (num.equals("-")) {
                NumberOfSubmissions = false;
            } else {
                NumberOfSubmissions = true;
            }
        }
        return NumberOfSubmissions;
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     */
    public static String subZeroAndDot(String s) {
        // Trailing zeros and then a trailing dot are removed only when the dot is past index 0.
        // For example, "7.500" gives "7.5" and "10.00" gives "10", while "100" keeps its zeros and
        // ".50" is returned unchanged.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * Pads the decimal part to four places. For example, "3" gives "3.0000" and "3.5" gives
     * "3.5000", since the ".5" part is 2 characters and gets "000". A decimal part longer than
     * four digits gives "".
     */
    private String SetNumberOfSubmissions(String str) {
        String SetNumberOfSubmissions = "";
        if (Dian(str)) {
            int idx = str.lastIndexOf(".");
            String strNum = str.substring(0, idx);
            String strbefore = str.substring(idx, str.length());
            if (strbefore.length() == 1) {
                SetNumberOfSubmissions = strNum + strbefore + "0000";
            }
            if (strbefore.length() == 2) {
                SetNumberOfSubmissions = strNum + strbefore + "000";
            }
            if (strbefore.length() == 3) {
                SetNumberOfSubmissions = strNum + strbefore + "00";
            }
            if (strbefore.length() == 4) {
                SetNumberOfSubmissions = strNum + strbefore + "0";
            }
            if (strbefore.length() == 5) {
                SetNumberOfSubmissions = str;
            }
        } else {
            SetNumberOfSubmissions = str + ".0000";
        }
        return SetNumberOfSubmissions;
    }

    /**
     * Returns null, so this fragment supplies no BaseDialog to callers of getDialog.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }
	
	@Override
	public void onClick(View v) {

		// Each case ignores fast repeated taps through ButtonUtils.isFastDoubleClick before
		// acting.
		switch (v.getId()) {
		// 更多操作
		case R.id.ll_more_action:
			// Toggles between the list and the floating menu according to the host's
			// isplanet_bottem flag.
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				if (((Openingorder) tab).isplanet_bottem) {
					ShowBtoom(true);
				} else {
					ShowBtoom(false);
				}
				break;
			}
			// 快速重复点击时继续执行下一分支

		// 客户详情
		case R.id.ll_kfxq:
			if (ButtonUtils.isFastDoubleClick(v.getId()))
				return;
			// Customer details need a chosen customer. OpeningorderImg returns as request 1000,
			// which reloads the order's pictures.
			if (AllSanpDate.Openingordererp_ksid.equals("")) {
				BToast.showText(tab, "请先选择客商", AllSanpDate.BToastTime,"no");
			} else {
				Intent i = new Intent(tab, OpeningorderImg.class);
				startActivityForResult(i, 1000);
			}
			break;

		//明细
		case R.id.ll_mx:
			if (ButtonUtils.isFastDoubleClick(v.getId()))
				return;
			// The detail flow needs a saved order. Its result shares request code 400 with the
			// product pickers, so it is handled by the same branch.
			if (!AllSanpDate.Openingordersales_order_id.equals("")) {
				Intent mx_kp = new Intent(tab, OpeningorderDetailedFlow.class);
				startActivityForResult(mx_kp, 400);
			} else {
				BToast.showText(tab, "请先生成订单", AllSanpDate.BToastTime,"no");
			}
			break;

		//纯历史购买
		case R.id.ll_img_history:
			if (ButtonUtils.isFastDoubleClick(v.getId()))
				return;
			((Openingorder) tab).SpNameList.clear();
			// The history button repeats the last search mode recorded in Search, after clearing
			// the previous results.
			if (Search.equals("1")) {
				Search1();
			} else if (Search.equals("2")) {
				Search2();
			} else if (Search.equals("3")) {
				Search3();
			} else if (Search.equals("4")) {
				Search4();
			} else if (Search.equals("5")) {
				Search5();
			}

			break;

		//报价单
		case R.id.ll_bj:
			if (ButtonUtils.isFastDoubleClick(v.getId()))
				return;
			// The export needs a saved order. contentListExcel is rebuilt from the current list on
			// every tap, so it reflects the latest edits.
			if (!AllSanpDate.Openingordersales_order_id.equals("")) {
				contentListExcel.clear();
				// Quotations export only rows of view type 41, and sales orders only rows of view
				// type 42. Sales-order rows of types 43 and 44 are left out.
				if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
					for (int i = 0; i < contentList.size(); i++) {
						if (contentList.get(i).viewType == 41) {// 只显示产品的项
							contentListExcel.add(contentList.get(i));
						}
					}
				} else if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
					for (int i = 0; i < contentList.size(); i++) {
						if (contentList.get(i).viewType == 42) {// 只显示产品的项
							contentListExcel.add(contentList.get(i));
						}
					}
					// The sales sheet gets one closing row whose xh is "合计" and whose text fields
					// are empty.
					bigItem1 = new Tab1RecyclerViewData();
					bigItem1.xh = "合计";
					bigItem1.sp_name = "";
					bigItem1.sp_no = "";
					bigItem1.sp_gg = "";
					bigItem1.sp_unit = "";
					bigItem1.price = "";
					bigItem1.sp_price = "";
					bigItem1.bz = "";
					contentListExcel.add(bigItem1);
				}
				
				//Excel文件名=客商名称+订单号+(报价单)
				if (null != AllSanpDate.Openingordercompany_details.get("kp_company_name")) {
					// Company name and order number are overwritten only when present, so a
					// missing key keeps the value from an earlier export.
					kp_company_name = AllSanpDate.Openingordercompany_details.get("kp_company_name").toString();
				}
				if (null != AllSanpDate.OpeningorderTop.get("order_xhsn")) {
					order_xhsns = AllSanpDate.OpeningorderTop.get("order_xhsn").toString();
				}
				// For example, a company name "X" and an order number "Y" give "/XY" + sheetName1
				// + ".xls".
				excelFileName = "/" + kp_company_name + order_xhsns + sheetName1 + ".xls";
				
				// 设置底部弹出列表的参数
				AllSanpDate.BottomRecyclerPopuActivityName = "EXCEL模板";
				// These values configure the BottomRecyclerPopu list. The chosen template number
				// comes back as request 1100.
				AllSanpDate.BottomRecyclerPopuType = "3";
				AllSanpDate.BottomRecyclerPopuInterface = "SystemParamList";
				AllSanpDate.BottomRecyclerPopuID = "673";
				Intent i = new Intent(tab, BottomRecyclerPopu.class);
				startActivityForResult(i, 1100);
								
			} else {
				BToast.showText(tab, "请先生成订单", AllSanpDate.BToastTime,"no");
			}
			
			break;

		}
	}
	
	/**
	 * Excel生成是否确认提示框
	 */
	private void ShowOkAndCanceldialog(final String excelFileName, final String filePath, final String[] title,
			final String sheetName, final String Identification, final boolean ishas) {
		// Confirms an export. When ishas is true, the existing file is deleted first and the
		// export runs only if the deletion succeeds; otherwise it exports directly. Both buttons
		// export the same rows and differ only in the seventh exportExcel argument: false for
		// "生成并查看", true for "生成并发送".
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
		builder.setMessage(sheetName2);
		builder.setTitle(getResources().getString(R.string.title_alert));
		builder.setPositiveButton("生成并查看", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (ishas) {
					if (DeleteFileUtil.deleteFile(excelFileName)) {
						// 导出表格
						exportExcel(tab, filePath, title, contentListExcel, excelFileName, sheetName, false,
								Identification);
					}
				} else {
					// 导出表格
					exportExcel(tab, filePath, title, contentListExcel, excelFileName, sheetName, false,
							Identification);
				}
			}
		});
		builder.setNegativeButton("生成并发送", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (ishas) {
					if (DeleteFileUtil.deleteFile(excelFileName)) {
						// 导出表格
						exportExcel(tab, filePath, title, contentListExcel, excelFileName, sheetName, true,
								Identification);
					}
				} else {
					// 导出表格
					exportExcel(tab, filePath, title, contentListExcel, excelFileName, sheetName, true,
							Identification);
				}
			}
		});
		builder.create().show();
	}
	
	/**
	 * Width of the default display in pixels, read through the host activity's window manager.
	 */
	private int getWindowsWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

    /**
     * Routes each result by request code. Most branches need non-null data with a non-empty "data"
     * extra. Header fields are updated locally while the order is new; otherwise the one field is
     * sent through ErpSalesOrderAddEdit with modifyorder_sp_id set to "-1".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location result acts only when a location name was stored in
        // AllSanpDate.Openingorderhwname.
        if (requestCode == 100) {// 选择户头
            if (data != null) {
                if(!AllSanpDate.Openingorderhwname.equals("")) {
                    if(AllSanpDate.Openingordersales_order_id.equals(""))
                        adapter.ModifyOnly(50, "hw_name", AllSanpDate.Openingorderhwname);
                    else {
                        modifyorder_sp_id ="-1";
                        ErpSalesOrderAddEdit("", 2, "hwid");
                    }
                }
            }

        } else if (requestCode == bottomscan) {// 扫码返回
            // Scan results use the "result" extra, not "data". An empty marker makes ShowPD open
            // the keypad if a single product is later added from the search.
            if (data != null) {
                modifyorder_sp_id = "";
                AllSanpDate.OpeningorderStr = data.getStringExtra("result");
                setJhysmxEdit(AllSanpDate.OpeningorderStr);

            }
        } else if (requestCode == 200) {// 选择客户
            // Customer change. ErpSalesOrderAddEdit reads the new id and number from AllSanpDate,
            // where the picker stored them.
            if (data != null && !data.getStringExtra("data").equals("")) {
                if(AllSanpDate.Openingordersales_order_id.equals(""))
                    adapter.ModifyOnly(49, "ks_name", AllSanpDate.Openingordererp_ksname);
                else {
                    modifyorder_sp_id = "-1";
                    ErpSalesOrderAddEdit("", 2, "erp_ksid");
                }
            }
        } else if (requestCode == 300) {// 备注
            if (data != null && !data.getStringExtra("data").equals("")) {
                // The remark is copied into the field before either path, because both the local
                // update and ErpSalesOrderAddEdit read it from there.
                remark = AllSanpDate.OrderRemarkremark;
                if(AllSanpDate.Openingordersales_order_id.equals(""))
                    adapter.ModifyOnly(50, "remark", AllSanpDate.OrderRemarkremark);
                else {
                    modifyorder_sp_id = "-1";
                    ErpSalesOrderAddEdit("", 2, "remark");
                }
            }
        } else if (requestCode == 400) {// 选择分类返回
            // Results from SPList, SpClassification and the detail flow all arrive here. The value
            // "sp_pckcid" means batch-based products, and the first product's sp_pckcid is sent as
            // pch_id for every row.
            if (data != null && !data.getStringExtra("data").equals("")) {
                modifyorder_sp_id = "";
                if (data.getStringExtra("data").equals("sp_pckcid")) {
                    ErpSalesOrderAddEdit(SetMaps2(AllSanpDate.OpeningorderFenleiList,
                            AllSanpDate.OpeningorderFenleiList.get(0).sp_pckcid),
                            AllSanpDate.OpeningorderFenleiList.size(), "order_id");
                } else {
                    ErpSalesOrderAddEdit(SetMaps(AllSanpDate.OpeningorderFenleiList),
                            AllSanpDate.OpeningorderFenleiList.size(), "order_id");
                }
            }
        } else if (requestCode == 500) {// 二维扫描
            if (data != null && !data.getStringExtra("data").equals("")) {
                modifyorder_sp_id = "";
                AllSanpDate.OpeningorderStr = data.getStringExtra("data");
                setJhysmxEdit(AllSanpDate.OpeningorderStr);
            }

        } else if (requestCode == 600) {// 加号返回数据
            // The plus-button screen confirmed an edit. The submission uses the stored item's
            // identity and the keypad popup's current quantity, amount and price, and num 3 keeps
            // the keypad from reopening.
            if (data != null && !data.getStringExtra("data").equals("")) {
                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = 36;
                bigItem1.order_sp_id = AllSanpDate.OpeningorderTab1Popubiglist.get(0).order_sp_id;
                bigItem1.erp_spid = AllSanpDate.OpeningorderTab1Popubiglist.get(0).erp_spid;
                bigItem1.sp_name = AllSanpDate.OpeningorderTab1Popubiglist.get(0).sp_name;
                bigItem1.manufactor = AllSanpDate.OpeningorderTab1Popubiglist.get(0).manufactor;
                bigItem1.sp_gg = AllSanpDate.OpeningorderTab1Popubiglist.get(0).sp_gg;
                bigItem1.sp_cd = AllSanpDate.OpeningorderTab1Popubiglist.get(0).sp_cd;
                bigItem1.sp_no = AllSanpDate.OpeningorderTab1Popubiglist.get(0).sp_no;
                bigItem1.amount = popu.et0_Openingorder.getText().toString();
                bigItem1.sp_number = popu.et_Openingorder.getText().toString();
                bigItem1.price = popu.et1_Openingorder.getText().toString();
                bigItem1.ischoose = true;
                contentList2.add(bigItem1);

                popu.dismiss();
                modifyorder_sp_id = "";

                ErpSalesOrderAddEdit(SetMaps(contentList2), 3, "order_id");
            }
        } else if (requestCode == 700) {// 选择品类返回
            // A "str" reply sends the history products as chosen. Any other value is used as the
            // batch id for all of them through SetMaps2.
            if (data != null && !data.getStringExtra("data").equals("")) {
                AllSanpDate.activity_value = "";
                AllSanpDate.activity_value_name = "";
                modifyorder_sp_id = "";
                if (data.getStringExtra("data").equals("str"))
                    ErpSalesOrderAddEdit(SetMaps(AllSanpDate.ErpKsSpBuyListData),
                            AllSanpDate.ErpKsSpBuyListData.size(), "order_id");
                else
                    ErpSalesOrderAddEdit(SetMaps2(AllSanpDate.ErpKsSpBuyListData,
                            data.getStringExtra("data").toString()),
                            AllSanpDate.ErpKsSpBuyListData.size(), "order_id");
            }
        } else if (requestCode == 800) {// 报价单子备注
            if (data != null && !data.getStringExtra("data").equals("")) {
                // A remark for a quotation row is passed to the adapter by the row id and text
                // that OrderRemark stored.
                adapter.ModifyBz(AllSanpDate.OrderRemarkid, AllSanpDate.OrderRemarkremark);
            }
        } else if (requestCode == 900) {// 报价单单修改
            if (data != null && !data.getStringExtra("data").equals("")) {
                // A quotation row edited in OpeningorderTab1Edit is sent alone with field "bjdang"
                // and num 0, so ShowPD opens nothing.
                ErpSalesOrderAddEdit(SetMaps(AllSanpDate.OpeningorderTab1Edititem), 0, "bjdang");
            }
        }else if (requestCode == 1000) {// 图片删除
            if (data != null && !data.getStringExtra("data").equals("")) {
                // Pictures changed on the image screen, so the list is cleared and only the
                // pictures are fetched again.
                AllSanpDate.Openingorderpicture_url.clear();
                ErpSalesOrderList("2");
            }
        }else if (requestCode == 1100) {// Excel导出数据
            if (data != null && !data.getStringExtra("data").equals("")) {
                // Template choices "1", "4", "6" and "7" show the confirmation dialog at once.
                // "2", "3" and "5" first download every row's image and show the dialog when
                // ExlImgHandler receives message 0.
                DeleteFileUtil.FileMkdir(AllSanpDate.filePath() );
                if (data.getStringExtra("data").equals("1")) {
                    String[] title = {"序号", "产品码", "品牌", "产品名称", "规格型号", "单位", "报价", "适用车型", "产品功能", "质保", "备注"};
                    // Whether the file already exists decides ishas, and with it whether the
                    // dialog deletes the old file before exporting.
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配", true);
                    else
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配", false);
                }else if (data.getStringExtra("data").equals("2")) {
                    // Image templates show a loading dialog, empty the image directory and start
                    // one SaveImageTask per export row, passing the row's xh, the total count and
                    // a 1-based position.
                    loadProgressDialog = new LoadProgressDialog(tab, "数据加载中……");
                    loadProgressDialog.show();
                    String[] title = {"序号", "产品码", "品牌", "产品名称", "规格型号", "单位", "报价", "适用车型", "产品功能", "质保", "备注", "图片"};
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excelimg())) {
                        // When the old image directory exists but cannot be deleted, no image task
                        // starts.
                        if (DeleteFileUtil.deleteDirectory(AllSanpDate.filePath_excelimg()))
                            for (int i = 0; i < contentListExcel.size(); i++)
                                SaveImageTask(tab, contentListExcel.get(i).avatar_url, AllSanpDate.filePath_excelimg(), contentListExcel.get(i).xh, contentListExcel.size(), i + 1);
                    } else {
                        for (int i = 0; i < contentListExcel.size(); i++)
                            SaveImageTask(tab, contentListExcel.get(i).avatar_url, AllSanpDate.filePath_excelimg(), contentListExcel.get(i).xh, contentListExcel.size(), i + 1);
                    }
                    if(ExlImgHandler != null){
                        // Message 0 dismisses the loading dialog and then opens the same
                        // confirmation dialog as the templates without images, with this
                        // template's title and identification.
                        ExlImgHandler = new Handler() {

                            @Override
                            public void handleMessage(Message msg) {
                                switch (msg.what) {
                                    case 0:
                                        loadProgressDialog.dismiss();
                                        if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                                            ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配+图", true);
                                        else
                                            ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配+图", false);
                                        break;
                                }
                            }
                        };
                    }
                }else if (data.getStringExtra("data").equals("3")) {
                    loadProgressDialog = new LoadProgressDialog(tab, "数据加载中……");
                    loadProgressDialog.show();
                    String[] title = {"序号", "商品编号", "商品名称", "规格", "单位", "单价", "备注", "图片"};
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excelimg())) {
                        if (DeleteFileUtil.deleteDirectory(AllSanpDate.filePath_excelimg()))
                            for (int i = 0; i < contentListExcel.size(); i++)
                                SaveImageTask(tab, contentListExcel.get(i).avatar_url, AllSanpDate.filePath_excelimg(), contentListExcel.get(i).xh, contentListExcel.size(), i + 1);
                    } else {
                        for (int i = 0; i < contentListExcel.size(); i++)
                            SaveImageTask(tab, contentListExcel.get(i).avatar_url, AllSanpDate.filePath_excelimg(), contentListExcel.get(i).xh, contentListExcel.size(), i + 1);
                    }
                    if(ExlImgHandler != null){
                        ExlImgHandler = new Handler() {

                            @Override
                            public void handleMessage(Message msg) {
                                switch (msg.what) {
                                    case 0:
                                        loadProgressDialog.dismiss();
                                        if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                                            ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "通用+图", true);
                                        else
                                            ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "通用+图", false);
                                        break;
                                }
                            }
                        };
                    }
                }else if (data.getStringExtra("data").equals("4")) {
                    String[] title = {"序号", "商品编号", "商品名称", "规格", "单位", "单价", "备注"};
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "通用", true);
                    else
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "通用", false);
                }else if (data.getStringExtra("data").equals("5")) {
                    loadProgressDialog = new LoadProgressDialog(tab, "数据加载中……");
                    loadProgressDialog.show();
                    String[] title = {"序号", "品牌", "产品名称", "规格型号", "单位", "报价", "适用车型", "产品功能", "质保", "备注", "图片"};
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excelimg())) {
                        if (DeleteFileUtil.deleteDirectory(AllSanpDate.filePath_excelimg()))
                            for (int i = 0; i < contentListExcel.size(); i++)
                                SaveImageTask(tab, contentListExcel.get(i).avatar_url, AllSanpDate.filePath_excelimg(), contentListExcel.get(i).xh, contentListExcel.size(), i + 1);
                    } else {
                        for (int i = 0; i < contentListExcel.size(); i++)
                            SaveImageTask(tab, contentListExcel.get(i).avatar_url, AllSanpDate.filePath_excelimg(), contentListExcel.get(i).xh, contentListExcel.size(), i + 1);
                    }
                    if(ExlImgHandler != null){
                        ExlImgHandler = new Handler() {

                            @Override
                            public void handleMessage(Message msg) {
                                switch (msg.what) {
                                    case 0:
                                        loadProgressDialog.dismiss();
                                        if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                                            ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配修订+图", true);
                                        else
                                            ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配修订+图", false);
                                        break;
                                }
                            }
                        };
                    }
                }else if (data.getStringExtra("data").equals("6")) {
                    String[] title = {"序号", "品牌", "产品名称", "规格型号", "单位", "报价", "适用车型", "产品功能", "质保", "备注"};
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配修订", true);
                    else
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配修订", false);
                }else if (data.getStringExtra("data").equals("7")) {
                    String[] title = {"编号", "产品名称", "规格", "数量", "单价", "金额", "末次", "备注"};
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "商博销售单", true);
                    else
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "商博销售单", false);
                }
            }
        }else if (requestCode == 1200) {
            // A batch was chosen for the product at OpeningorderTab1PcPoition. That product alone
            // is sent with the batch id as pch_id.
            if (data != null && !data.getStringExtra("data").equals("")) {
                contentList2.clear();
                contentList2.add(((Openingorder)tab).SpNameList.get(OpeningorderTab1PcPoition));
                popuwindow.dismiss();
                ErpSalesOrderAddEdit(SetMaps2(contentList2, data.getStringExtra("data").toString()),
                        contentList2.size(), "order_id");
            }
        }else if (requestCode == 1300) {// 商务
            // While the order is new, the detail row shows the user's name followed by their
            // phone. Otherwise the user id is sent as sales_user_id.
            if (data != null && !data.getStringExtra("data").equals("")) {
                if(AllSanpDate.Openingordersales_order_id.equals(""))
                    adapter.ModifyOnly(50, "business", AllSanpDate.RegisteredUser2username + AllSanpDate.RegisteredUser2user_phone);
                else {
                    modifyorder_sp_id = "-1";
                    ErpSalesOrderAddEdit(AllSanpDate.RegisteredUser2userid, 2, "business");
                }
            }
        }else if (requestCode == 1400) {// 事务
            // Same as request 1300, for the affairs contact, sent as business_user_id.
            if (data != null && !data.getStringExtra("data").equals("")) {
                if(AllSanpDate.Openingordersales_order_id.equals(""))
                    adapter.ModifyOnly(50, "affairs", AllSanpDate.RegisteredUser2username + AllSanpDate.RegisteredUser2user_phone);
                else {
                    modifyorder_sp_id = "-1";
                    ErpSalesOrderAddEdit(AllSanpDate.RegisteredUser2userid, 2, "affairs");
                }
            }
        }else if (requestCode == 1500) {// 弹窗备注返回
            if (data != null && !data.getStringExtra("data").equals("")) {
                // The edited detail remark goes back into the keypad popup, and confirm sends it
                // as mx_remark.
                popu.tvremark.setText(AllSanpDate.OrderRemarkremark);
            }
        }
    }


    /**
     * Like SetMaps for sales orders, but every row carries the same pch_id and no detail remark is
     * sent.
     */
    private String SetMaps2(List<Tab1RecyclerViewData> List1, final String pch_id) {
        List<HashMap> upload_datahashMaps = new ArrayList<HashMap>();
        for (int i = 0; i < List1.size(); i++) {
            final int finalI = i;
            HashMap<String, Object> map = new HashMap<String, Object>() {
                {
                    put("pch_id", pch_id);
                    put("order_sp_id", List1.get(finalI).order_sp_id); // 销售单id
                    put("erp_spid", List1.get(finalI).erp_spid); // 商品id
                    put("sp_number", List1.get(finalI).sp_number);// 数量
                    put("sp_price", List1.get(finalI).price); // 售价
                    put("amount", List1.get(finalI).amount);// 金额
                    put("activity_value", AllSanpDate.activity_value);// 品类ID
                    put("activity_value_name", AllSanpDate.activity_value_name);// 品类名称
                }
            };
            upload_datahashMaps.add(map);
        }
        return setJSONObject(upload_datahashMaps).toString();
    }


    /**
     * Builds the single-row JSON for a quotation edit, sending the quotation fields and the row's
     * bz as remark.
     */
    private String SetMaps(Tab1RecyclerViewData item) {
        List<HashMap> upload_datahashMaps = new ArrayList<HashMap>();

        HashMap<String, Object> map = new HashMap<String, Object>() {
            {
                put("order_sp_id", item.order_sp_id);
                put("erp_spid", item.erp_spid);// erp_spid
                put("sp_price", item.price);// 单价
                put("ks_sp_no", item.ks_sp_no);// 货号
                put("brand", item.brand);// 品牌
                put("sp_gg", item.sp_gg);// 规格
                put("apply", item.apply);// 适用车型
                put("qa", item.qa);// 质保
                put("effect", item.effect);// 产品功能
                put("remark", item.bz);
            }
        };
        upload_datahashMaps.add(map);
        return setJSONObject(upload_datahashMaps).toString();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sets isAppMenuShow the first time the tab becomes visible. It is never set back to false
        // here.
        if (isVisibleToUser && !isAppMenuShow) {

            isAppMenuShow = true;
        }
    }}
