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

/*
 * Opening-order tab: holds the order state, builds the product list and loads
 * the order data from the server.
 */
public class OpeningorderTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    public FragmentActivity tab;
    TimePickerView pvTime;
    private View v;
    protected WeakReference<View> mRootView;
    private LinearLayout ll_mx;
    private LinearLayout ll_more_action;
    private BottomRecyclerView popuwindow;
    private LinearLayout ll_img_history;
    private ImageView img_history;
    private boolean aBooleanimgmore = false;
    boolean squareMore = false;
    private LinearLayout ll_bj;
    private LinearLayout ll_kfxq;
    private TextView tvnum;
    private RecyclerView recyclerView;
    private PlanetViewGroup planet_bottem;
    private FrameLayout bottom;
    private MyProductAdapter adapter;
    private JSONArray ALLdatas = new JSONArray();
    List<HashMap> hashMapsData = new ArrayList<>();
    Tab1RecyclerViewData bigItem1 = null;
    PopuNumber popu;

    private final List<Tab1RecyclerViewData> newontentList = new ArrayList<Tab1RecyclerViewData>();
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    private final List<Tab1RecyclerViewData> contentList2 = new ArrayList<Tab1RecyclerViewData>();
    private final List<Tab1RecyclerViewData> contentListExcel = new ArrayList<Tab1RecyclerViewData>();
    private String modifyorder_sp_id="";
    private String Search="4";
    private List<HashMap> hashMapssp_list = new ArrayList<>();
    private String order_status_text="";
    private String add_date="";
    private String order_xhsn="";
    private String count_sp="";
    private String count_money="";
    private String valid_date="";
    private String remark="";
    private String username="";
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
    private String excelFileName = "";
    private String sheetName = "示例公司ERP报价单";// 表格名
    private String sheetName1 = "(报价单)";// 表格名
    private String sheetName2 = "请确认是否生成报价单";
    private LoadProgressDialog loadProgressDialog = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is held weakly and reused: while it is still alive it is only detached
        // from its old parent and returned, so setup and the order request run once per inflated
        // view, not on every call.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.openingordertab1, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            if (this.isAdded()) {
                // An empty sales order id means a new order, so the customer id is cleared and the
                // list is built at once; otherwise the existing order is fetched first and the
                // list is built after the response arrives.
                if (AllSanpDate.Openingordersales_order_id.equals("")){
                    AllSanpDate.Openingordererp_ksid="";
                    intview();
                }else {
                    ErpSalesOrderList("1");
                }

            }


        } else {
            // A view returned from onCreateView must not already have a parent, so the cached view
            // is removed from its previous container before it is handed back.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }


        return mRootView.get();
    }


    private int OpeningorderTab1PcPoition = 0;

    /**
     * Message codes: 1 shows the loading dialog and builds the view, 100 builds the product list
     * and its click handlers, 200 calls ui(), and 2 turns scrolling in the number popup on or off.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading dialog opened here is closed by the global layout listener set up under
            // code 100, after the list has been laid out.
            if (msg.what == 1) {
                loadProgressDialog = new LoadProgressDialog(tab, "数据加载中……");
                loadProgressDialog.show();
                intview();
            } else if (msg.what==100) {

                SetTopData();


                // The extra layout space makes the layout manager lay out rows about 1000 pixels
                // beyond the visible area, so nearby rows are ready before they scroll into view.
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
                // This listener is never removed, so it runs on every layout pass; the isShowing
                // check keeps later passes from dismissing a dialog that is already gone.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (loadProgressDialog != null && loadProgressDialog.isShowing())
                            loadProgressDialog.dismiss();

                    }
                });
                adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // A row of viewType 50 is the expanded detail row; the same click slot
                        // opens different screens depending on whether that row or a product row
                        // was tapped.
                        if (contentList.get(i).viewType == 50) {
                            AllSanpDate.InventoryLocationActivity = "Openingorder";
                            Intent intent = new Intent(tab, InventoryLocation.class);
                            // Each screen started here uses its own request code (100, 200, 300,
                            // 1300, 1400, 0), which tells the result handler which field to
                            // update.
                            startActivityForResult(intent, 100);
                        }
                    }
                });
                adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
                    @Override
                    public void onItemClick(int i) {

                        if (contentList.get(i).viewType == 50) {
                            pvTime.show();
                        } else {
                            // The tapped row's order_sp_id is saved before the dialog opens so
                            // that a later confirm or edit knows which product line it acts on.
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
                            AllSanpDate.RegisteredUser2Type = "OpeningorderTab1";
                            Intent intent = new Intent(tab, RegisteredUser2.class);
                            startActivityForResult(intent, 1300);
                        }
                    }
                });
                adapter.SetOnItemTextClickListener(new MyProductAdapter.OnItemTextClickListener() {
                    @Override
                    public void onItemClick(int i) {

                        if (contentList.get(i).viewType == 50) {
                            AllSanpDate.RegisteredUser2Type = "OpeningorderTab1";
                            Intent intent = new Intent(tab, RegisteredUser2.class);
                            startActivityForResult(intent, 1400);

                        } else {
                            modifyorder_sp_id = contentList.get(i).order_sp_id;
                            Item(contentList.get(i));
                        }

                    }
                });
                adapter.SetOnItemBzClickListener(new MyProductAdapter.OnItemBzClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        AllSanpDate.OpeningorderTab1Edititem = contentList.get(i);
                        Intent intent = new Intent(tab, OpeningorderTab1ProfitEdit.class);
                        startActivityForResult(intent, 0);
                    }
                });

                adapter.SetOnItemKsClickListener(new MyProductAdapter.OnItemKsClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The customer picker opens only while intimg is 0 or -1; any other value
                        // keeps the customer from being changed from this row.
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
                        // The detail row is toggled at index 2: collapsing removes index 2 and
                        // expanding inserts a new viewType 50 row there. This relies on index 2
                        // being that row whenever isshow is true.
                        if (contentList.get(i).isshow) {
                            adapter.ModifyOnlyImg(49, false);
                            adapter.DelleteItem(2);
                        } else {
                            adapter.ModifyOnlyImg(49, true);
                            // The expanded row is rebuilt from the current field values on every
                            // expand, so edits stored in those fields since the last expand show
                            // up in it.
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
                // Scrolling is decided only after both heights have been measured as positive;
                // while either is still 0 the scroll view keeps its current setting.
                if (popu.pop_layouthight > 0 && popu.rlhight > 0) {
                    // If the popup content fits inside its container, scrolling is turned off; if
                    // it is taller, scrolling is turned on.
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
     * type "1" loads the whole order into the header fields and shared state and then builds the
     * view; type "2" only adds the order's picture URLs.
     */
    private void ErpSalesOrderList(String type) {

        Map<String, String> pas = initParams(AllSanpDate.OpeningorderListInterfaceListName);
        pas.put("order_id", AllSanpDate.Openingordersales_order_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The Retstatus check comes first; only when it fails is the retvalue status
                    // read, with 1 meaning success, 0 meaning a message and no data, and any other
                    // value forcing an exit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);

                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (type.equals("1")) {
                                JSONArray data = retvalue.getJSONArray("data");
                                List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                // Only the first element of data is read; an empty data array
                                // would throw here, and that exception is not a JSONException, so
                                // the catch below would not handle it.
                                AllSanpDate.OpeningorderTop = hashMaps.get(0);
                                // company_details and picture_url are optional, so each is read
                                // only when the key exists and is not null.
                                if (!data.getJSONObject(0).isNull("company_details")) {
                                    AllSanpDate.Openingordercompany_details = toHashMap(data.getJSONObject(0).getJSONObject("company_details"));
                                }
                                //图片数据
                                if (!data.getJSONObject(0).isNull("picture_url")) {
                                    for (int i = 0; i < data.getJSONObject(0).getJSONArray("picture_url").length(); i++) {
                                        // Picture URLs are appended to the shared list without
                                        // clearing it first, so loading the same order twice adds
                                        // its URLs twice.
                                        AllSanpDate.Openingorderpicture_url.add(data.getJSONObject(0).getJSONArray("picture_url").get(i).toString());
                                    }
                                }


                                // These fields and username, order_xhsn, order_status_text and
                                // add_date are read without a null check; if any of them is
                                // missing, toString() throws a NullPointerException.
                                AllSanpDate.Openingordererp_ksid = hashMaps.get(0).get("erp_ksid").toString();
                                AllSanpDate.Openingordererp_ks_no = hashMaps.get(0).get("ks_no").toString();
                                AllSanpDate.Openingordererp_ksname = hashMaps.get(0).get("ks_name").toString();

                                // Optional fields that are missing become an empty string, so
                                // later display code never receives null.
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

                                // The product lines are parsed last, and handler message 1 is sent
                                // only after every field above has been filled, because building
                                // the view reads them.
                                hashMapssp_list= JSON.parseArray(data.getJSONObject(0).getJSONArray("sp_list").toString(), HashMap.class);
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
                            // A non-empty server message is shown, and the view is still built, so
                            // a new order can be started even when no data came back.
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            handler.sendEmptyMessage(1);

                        } else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 ends the session through ForcedExit
                            // once the message has been shown.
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
