/*
 * Lists customers fetched page by page from the "ErpKsxxList" server call. Two radio buttons
 * switch between customers tied to the current user and the unfiltered list, and the screen also
 * offers a search box, pull-to-refresh and load-more when scrolled to the bottom. onCreate
 * requests the first page with identification "1", whose reply makes handler1 build the views and
 * adapter; every later request passes "2", so the handler only refreshes the adapter. The page
 * number, query text, user filter and the squareMore/Top flags are shared fields that each trigger
 * resets or reads before calling ErpKsxxList. What a row tap does depends on the static
 * AllSanpDate.CustomerListActivity.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CustomerListAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyListView;
import com.yq008.ERP.view.RecyclerScrollView3;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//客户列表
public class CustomerList extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {
    private CustomerListAdapter adapter;
    /**
     * Accumulates rows across pages and is cleared before any request that restarts at page 1; the
     * adapter is handed this same list object.
     */
    List<HashMap> GetCompanyListDatas = new ArrayList<>();
    /**
     * Page number sent as "page"; reset to 1 for refresh, search and tab switches, and incremented
     * only in onScrollChanged.
     */
    int page = 1;
    private LinearLayout back;
    private TextView tvcontent;
    private SwipeRefreshLayout swiperefreshlayout;
    private RadioButton btn1, btn2;
    private ClearWriteEditText et;
    private String stre = "";
    private MyListView list;
    private RecyclerScrollView3 myScrollView;
    private LinearLayout content;
    /**
     * True after a status 1 reply and false after status 0 or while a load-more request is
     * pending, so reaching the bottom sends at most one request per reply.
     */
    boolean squareMore = false;
    /**
     * Set false when a tab is clicked and back to true once the posted scroll-to-top has run,
     * blocking load-more during the jump.
     */
    boolean Top = true;
    private String btn = "btn1";
    private TextView tv1, tv2;
    /**
     * Start as the current user and "1"; btn2 switches them to "" and "0", and an empty user_id is
     * left out of the request.
     */
    private String user_id, user_id_relation;//用户ID	如客户列表传1代表用户拥有的客户	user_id_relation	是否拥有用户	如需要获取用户拥有的客户传用户ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customerlist);
        StatusBarUtil.setTransparentForImageViewInFragment(CustomerList.this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        content = (LinearLayout) findViewById(R.id.content);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        user_id = UserData.user_id;
        user_id_relation = "1";
        // First request uses an empty query and identification "1", which tells handler1 to set up
        // the views once data arrives.
        ErpKsxxList(stre, "1", btn);
    }

    private void ErpKsxxList(String str, final String Identification, final String btn) {
        Map<String, String> pas = initParams("ErpKsxxList");
        pas.put("query_str", str);
        pas.put("page", page + "");
        pas.put("user_id_relation", user_id_relation);
        pas.put("form_source", AllSanpDate.CustomerListform_source);
        // user_id is added only when non-empty, so the btn2 request carries no user_id at all.
        if (!user_id.equals("")) {
            pas.put("user_id", user_id);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The spinner is stopped before any branch, so a refresh ends even on error
                    // replies or a JSON failure.
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1: tv2 gets the server's total count, the "data" array is parsed
                        // by fastjson into HashMaps and appended, and squareMore allows another
                        // page.
                        if (retvalue.getInt("status") == 1) {
                            tv2.setText(retvalue.getString("count").toString());
                            squareMore = true;
                            JSONArray GetCompanyListJson = retvalue.getJSONArray("data");
                            List<HashMap> hashMaps = JSON.parseArray(GetCompanyListJson.toString(), HashMap.class);
                            GetCompanyListDatas.addAll(hashMaps);
                            if (Identification.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            } else if (Identification.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 ends paging; the handler is still messaged so the row count
                            // and empty/list visibility update even when nothing was added.
                            squareMore = false;
                            if (!retvalue.getString("msg").equals("")) {
                                tvcontent.setText(retvalue.getString("msg"));
                            }
                            if (Identification.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            } else if (Identification.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            }
                        } else {
                            // Any other status shows the reply's message as a toast, then hands
                            // the reply to ForcedExit.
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
        });
    }

    /**
     * Message 1 must run intview before the visibility code below, because list is null until
     * then. Every path that sends "2" is registered inside intview or setRefreshListener, so the
     * adapter exists when message 2 arrives.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                adapter.setData(GetCompanyListDatas);
                adapter.notifyDataSetChanged();
            }
            // tv1 shows rows loaded so far, tv2 the server total; if two pages of 10 rows arrived
            // with count 25, tv1 reads 20 and tv2 25.
            tv1.setText(GetCompanyListDatas.size() + "");
            // With no rows, the content panel replaces the list.
            if (GetCompanyListDatas.size() == 0) {
                content.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    private void setRefreshListener() {
        // Pull-to-refresh discards loaded rows and reloads page 1 with the current query and tab.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (GetCompanyListDatas.size() > 0) {
                    GetCompanyListDatas.clear();
                }
                page = 1;
                ErpKsxxList(stre, "2", btn);
            }
        });
    }

    private void back(String str) {
        // Callers named Openingorder or StaffiInformation get result code 20 with a "data" extra;
        // any other caller name goes to AllBack.
        if (AllSanpDate.CustomerListActivity.equals("Openingorder") || AllSanpDate.CustomerListActivity.equals("StaffiInformation")) {
            Intent data = new Intent();
            data.putExtra("data", str);
            setResult(20, data);
            finish();
        } else
            AllBack(AllSanpDate.CustomerListActivity);
    }

    private void intview() {
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        myScrollView = (RecyclerScrollView3) findViewById(R.id.myScrollView);
        myScrollView.setScrollViewListener(this);
        et = (ClearWriteEditText) findViewById(R.id.et);
        list = (MyListView) findViewById(R.id.list);
        // The adapter mode string is "1" when picking a customer for Openingorder and "2"
        // otherwise.
        if (AllSanpDate.CustomerListActivity.equals("Openingorder"))
            adapter = new CustomerListAdapter(act, "1");
        else
            adapter = new CustomerListAdapter(act, "2");
        adapter.SetOnItemOneClickListener(new CustomerListAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int index) {
            }
        });
        // The values for CustomerAndStaffiInformation travel through AllSanpDate statics rather
        // than the intent, with type "1" and the row's erp_ksid; started with request code 300.
        adapter.SetOnItemTowClickListener(new CustomerListAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int index) {
                AllSanpDate.CustomerAndStaffiInformationActivityName = GetCompanyListDatas.get(index).get("ks_name").toString();
                AllSanpDate.CustomerAndStaffiInformationfuntion = "ErpKsxxCompanyUserList";
                AllSanpDate.CustomerAndStaffiInformationidkey = "erp_ksid";
                AllSanpDate.CustomerAndStaffiInformationType = "1";
                AllSanpDate.CustomerAndStaffiInformationid = GetCompanyListDatas.get(index).get("erp_ksid").toString();
                Intent intent = new Intent(act, CustomerAndStaffiInformation.class);
                startActivityForResult(intent, 300);
            }
        });
        adapter.SetOnItemCheckBoxClickListener(new CustomerListAdapter.OnItemCheckBoxClickListener() {
            @Override
            public void onItemClick(int index, CheckBox checkbox) {
                // Openingorder: the tapped row's name, id and number go into statics and the
                // screen finishes with result 20.
                if (AllSanpDate.CustomerListActivity.equals("Openingorder")) {
                    AllSanpDate.Openingordererp_ksname = GetCompanyListDatas.get(index).get("ks_name").toString();
                    AllSanpDate.Openingordererp_ksid = GetCompanyListDatas.get(index).get("erp_ksid").toString();
                    AllSanpDate.Openingordererp_ks_no = GetCompanyListDatas.get(index).get("ks_no").toString();
                    Intent data = new Intent();
                    data.putExtra("data", "str");
                    setResult(20, data);
                    finish();
                } else if (AllSanpDate.CustomerListActivity.equals("StaffiInformation")) {
                    // StaffiInformation: the box state is read before being flipped, so a checked
                    // row is unchecked and its erp_ksid removed from CustomerListid, an unchecked
                    // one added and checked.
                    if (checkbox.isChecked())//打开时候
                    {
                        checkbox.setChecked(false);
                        AllSanpDate.CustomerListid.remove(GetCompanyListDatas.get(index).get("erp_ksid").toString());
                    } else//未打开
                    {
                        AllSanpDate.CustomerListid.add(GetCompanyListDatas.get(index).get("erp_ksid").toString());
                        checkbox.setChecked(true);
                    }
                } else {
                    // Any other caller opens CustomerDetails for the row, using request code 200.
                    AllSanpDate.CustomerDetailserp_ksid = GetCompanyListDatas.get(index).get("erp_ksid").toString();
                    Intent intent = new Intent(act, CustomerDetails.class);
                    startActivityForResult(intent, 200);
                }
            }
        });
        // Because the adapter holds the same list, addAll and clear change what it shows; message
        // 2 still calls setData and notifies so the view redraws.
        adapter.setData(GetCompanyListDatas);
        list.setAdapter(adapter);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // stre follows every edit but triggers no request; search, refresh, tab switches
                // and load-more all send whatever it holds then.
                stre = s.toString();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action reloads: the keyboard is hidden, rows cleared and
                // page 1 requested. Returning false leaves default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    if (GetCompanyListDatas.size() > 0) {
                        GetCompanyListDatas.clear();
                    }
                    page = 1;
                    ErpKsxxList(stre, "2", btn);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back("") and is consumed.
        if (keyCode == event.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick ignores a repeated tap on the same view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Top goes false before the scroll so scroll events during the jump cannot
                    // trigger load-more; the posted runnable sets it back.
                    Top = false;
                    ScrollViewTop();
                    if (GetCompanyListDatas.size() > 0) {
                        GetCompanyListDatas.clear();
                    }
                    // btn1 restores the current user with relation "1".
                    user_id = UserData.user_id;
                    user_id_relation = "1";
                    btn = "btn1";
                    page = 1;
                    ErpKsxxList(stre, "2", btn);
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Top = false;
                    ScrollViewTop();
                    if (GetCompanyListDatas.size() > 0) {
                        GetCompanyListDatas.clear();
                    }
                    // btn2 clears the user and sends relation "0".
                    user_id = "";
                    user_id_relation = "0";
                    btn = "btn2";
                    page = 1;
                    ErpKsxxList(stre, "2", btn);
                }
                break;
        }
    }

    //滚动到顶部
    private void ScrollViewTop() {
        // tv2 is zeroed until the new reply supplies a count.
        tv2.setText("0");
        // Posting defers the scroll until queued layout work has run; Top turns true only
        // afterward.
        myScrollView.post(new Runnable() {
            @Override
            public void run() {
                myScrollView.fullScroll(myScrollView.FOCUS_UP);
                Top = true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                if (AllSanpDate.CustomerListid.size() > 0) {
                }
            }
        }
    }

    @Override
    public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy) {
        // At the bottom, viewport height plus offset equals content height exactly, e.g. an 800 px
        // viewport over 2000 px content at y = 1200.
        if (scrollView.getMeasuredHeight() + y == scrollView.getChildAt(0).getMeasuredHeight()) {
            if (squareMore && Top) {
                // squareMore is cleared before requesting so repeated bottom events send no
                // duplicates; a status 1 reply sets it again, status 0 leaves paging stopped.
                squareMore = false;
                page++;
                ErpKsxxList(stre, "2", btn);
            }
        }
    }
}
