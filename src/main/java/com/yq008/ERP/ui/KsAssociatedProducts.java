/*
 * Lists customers page by page, filtered by a search string, in a RecyclerView. The search text is
 * captured on every edit but sent only when the keyboard search action resets to page 1; the
 * load-more scroll listener fetches later pages one at a time through the squareMore flag. A row
 * opens the customer's detail screen. The copy action confirms first, stores the source customer
 * in shared AllSanpDate fields and opens RegisteredUser2 to pick targets; when that returns,
 * ErpSpKhCopy posts the copy. Leaving always returns result code 20 with empty "data".
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.onLoadMoreListener;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客商关联产品 (5128): the customer-side twin of UserAssociatedProducts. Lists the customers
 * (ErpKsxxList, searchable, paged); a row opens CustomerAndStaffiInformation on that customer, and
 * copy sends its product links to customers picked in RegisteredUser2
 * (AllSanpDate.UserAssociatedProductsfuntionCopy).
 */
public class KsAssociatedProducts extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private MyOrderAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tvcontent;
    /**
     * Holds the current text of the search field; a request uses whatever it holds when it is
     * sent.
     */
    private String str_query = "";
    private int page = 1;
    /**
     * Set true only after a page with status 1 arrives, and cleared before the next page is asked
     * for, so scrolling cannot fire a second request while one is pending; status 0 leaves it
     * false and ends paging.
     */
    private boolean squareMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ksassociatedproducts);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvname)).setText(AllSanpDate.UserAssociatedProductsActivityName);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        final ClearWriteEditText et = (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                str_query = s.toString();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search starts from page 1 so the response clears the old rows.
                    page = 1;
                    ErpKsxxList();
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(act));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The adapter is given the screen width in pixels.
        adapter = new MyOrderAdapter(act, recyclerView, dm.widthPixels);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {
                // The customer's name and id go to the detail screen through shared AllSanpDate
                // fields, which must be set before it starts.
                AllSanpDate.CustomerAndStaffiInformationActivityName = contentList.get(i).ks_name;
                AllSanpDate.CustomerAndStaffiInformationid = contentList.get(i).erp_ksid;
                startActivityForResult(new Intent(act, CustomerAndStaffiInformation.class), 100);
            }
        });
        adapter.SetOnItemCopyClickListener(new MyOrderAdapter.OnItemCopyClickListener() {
            @Override
            public void onItemClick(int i) {
                askCopy(contentList.get(i));
            }
        });
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    ErpKsxxList();
                }
            }
        });
        ErpKsxxList();
    }

    private void ErpKsxxList() {
        Map<String, String> pas = initParams("ErpKsxxList");
        pas.put("query_str", str_query);
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    }
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    // Page 1 clears the old rows before the status is checked, so a first page
                    // with status 0 leaves an empty list showing the message.
                    if (page == 1) {
                        contentList.clear();
                    }
                    if (retvalue.getInt("status") == 1) {
                        squareMore = true;
                        List<HashMap> maps = JSON.parseArray(retvalue.getJSONArray("data").toString(), HashMap.class);
                        for (HashMap m : maps) {
                            Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                            // Every row gets view type 41 for MyOrderAdapter; both id and erp_ksid
                            // hold the erp_ksid value.
                            item.viewType = 41;
                            item.id = m.get("erp_ksid").toString();
                            item.erp_ksid = m.get("erp_ksid").toString();
                            item.ks_no = m.get("ks_no").toString();
                            item.ks_name = m.get("ks_name").toString();
                            item.ks_staff = m.get("ks_staff").toString();
                            // The reply's ks_telephone is stored in the shared telephone field.
                            item.telephone = m.get("ks_telephone").toString();
                            contentList.add(item);
                        }
                    } else if (retvalue.getInt("status") == 0) {
                        squareMore = false;
                        if (page == 1) {
                            // On page 1 the message goes in the empty-state view; on later pages
                            // the rows stay and it appears as a toast.
                            tvcontent.setText(retvalue.getString("msg"));
                        } else {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }
                    } else {
                        if (!retvalue.getString("msg").equals("")) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }
                        ForcedExit(jObj);
                        // Returning here skips the list refresh below after ForcedExit.
                        return;
                    }
                    // The list and the empty-state text are refreshed for both status 1 and status
                    // 0.
                    adapter.replaceData(contentList);
                    tvcontent.setVisibility(contentList.size() == 0 ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void askCopy(final Tab1RecyclerViewData item) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("是否复制客商：" + item.ks_name + "的关联信息");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The button labelled 取消 only dismisses the dialog; the one labelled 确定 starts the copy
        // flow.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The source customer's id is kept in RegisteredUser2Userid and read back as
                // first_user_id when RegisteredUser2 returns, so it must not change in between.
                AllSanpDate.RegisteredUser2Userid = item.erp_ksid;
                AllSanpDate.RegisteredUser2Type = "KsAssociatedProducts";
                startActivityForResult(new Intent(act, RegisteredUser2.class), 400);
            }
        });
        builder.create().show();
    }

    private void ErpSpKhCopy(String second_list) {
        // The server function name is read from AllSanpDate.UserAssociatedProductsfuntionCopy;
        // this method only adds the source and target ids.
        Map<String, String> pas = initParams(AllSanpDate.UserAssociatedProductsfuntionCopy);
        pas.put("first_user_id", AllSanpDate.RegisteredUser2Userid);
        pas.put("second_user_id_list", second_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        int status = retvalue.getInt("status");
                        // Statuses 1 and 0 both show the server message, marked as success or
                        // failure; any other status goes to ForcedExit without a toast.
                        if (status == 1 || status == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, status == 1 ? "yes" : "no");
                        } else {
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 400 && data != null && !data.getStringExtra("data").equals("")) {
            // The targets picked in RegisteredUser2 are read from the shared
            // AllSanpDate.RegisteredUser2Userids list and passed through listtoJson as
            // second_user_id_list.
            ErpSpKhCopy(listtoJson(AllSanpDate.RegisteredUser2Userids));
        }
    }

    // 5128 records no origin screen, so this one closes back to whatever opened it.
    private void back() {
        // Result code 20 with empty "data" is returned on every exit from this screen.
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
        // Other keys are reported unhandled without calling super.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the back view uses this listener, so any accepted click leaves the screen.
        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
            back();
        }
    }
}
