/*
 * Shows a searchable, paged list of vehicle records fetched from a server, and lets the user open,
 * pick or delete one. CsCarinfoList posts the query, and its callback stores the raw rows in
 * hashMaps and then signals the handler. Message 1 (first load) builds the views and listeners,
 * and message 2 (refresh, search, next page) appends the rows through setdata and redraws.
 * contentList is the single list the adapter shows. It only grows through setdata, so every path
 * that restarts at page 1 clears it first. squareMore, page and Stret are shared by the scroll,
 * refresh and search listeners to decide what the next request asks for.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl4S;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.FourScarListData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelper;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelperCallback;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FourScarListAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.onLoadMoreListener;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FourScarList extends AbActivity1SetConfigUrl4S implements View.OnClickListener {
    private LinearLayout back;
    private RecyclerView recyclerView;
    private FourScarListAdapter adapter;
    /**
     * Appended to by setdata on every response and cleared only by the page-1 paths, so it holds
     * all pages loaded since the last reset.
     */
    private final List<FourScarListData> contentList = new ArrayList<>();
    private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Rows of the most recent response only, replaced on each request; setdata converts them into
     * contentList entries.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    private ClearWriteEditText et; //搜索Edittext
    /**
     * Search text kept current by the text watcher; each request sends whatever it holds at call
     * time, including refresh and later pages.
     */
    private String Stret = "";
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fourscarlist);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();  //全面屏适配

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // The first request uses mode "1", so the views are built only after the first response
        // arrives; until then swiperefreshlayout, recyclerView and adapter are still null.
        CsCarinfoList(Stret, "1", page);

    }

    /**
     * Created as a field on the main thread, so it runs these steps there after the network
     * callback sends a message. Message 2 uses adapter, so it relies on message 1 having already
     * run intview.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // intview must come first because the two listener setups below use the views it
                // looks up.
                intview();

                setRefreshListener();    //刷新

                setLoadMore();           //加载更多

            }
            if (msg.what == 2) {

                // Appends the new rows to those already shown, which is how pages after the first
                // extend the list.
                setdata();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();

            }


            super.handleMessage(msg);

        }
    };

    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {   //下拉开始刷新
            @Override
            public void onRefresh() {
                // Clears the old rows before asking for page 1 again; otherwise setdata would
                // append the fresh page 1 after the stale pages.
                if (contentList.size() > 0) {
                    contentList.clear();
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                CsCarinfoList(Stret, "2", page);

            }
        });
    }

    /**
     * True only after a response with at least one row, meaning another page may exist. It is set
     * to false before each next-page request, so further scroll events send nothing until that
     * response arrives.
     */
    boolean squareMore = false;

    void setLoadMore() {

        recyclerView.addOnScrollListener(new onLoadMoreListener() {

            @Override
            protected void onLoading(int countItem, int lastItem) {

                // For example, after page 2 returns 20 rows the flag is true; the next scroll to
                // the end sets it false, requests page 3, and waits. An empty page 3 leaves it
                // false, so scrolling stops requesting.
                if (squareMore == true) {
                    squareMore = false;

                    page++;
                    CsCarinfoList(Stret, "2", page);
                }

            }

        });
    }


    //CsCarinfoList:车架号列表
    private void CsCarinfoList(String frame_number, String Identification, int page) {

        // Both request methods construct this with URLApi4S before building their parameters; keep
        // that order when adding requests.
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("CsCarinfoList");
        // is_kc is sent only when the shared filter holds a non-empty value, so the server sees no
        // is_kc at all otherwise.
        if (!AllSanpDate.FourScarListis_kc.equals("")) {
            pas.put("is_kc", AllSanpDate.FourScarListis_kc);
        }
        pas.put("frame_number", frame_number);
        pas.put("page", page + "");


        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Mode "2" is used for every call made after the views exist, and only
                            // then is a running pull-to-refresh spinner stopped.
                            if (Identification.equals("2")) {
                                swiperefreshlayout.setRefreshing(false);
                            }
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                                return;
                            } else {

                                JSONObject retvalue = jObj.getJSONObject("retvalue");

                                if (retvalue.getInt("status") == 1) {
                                    JSONArray data = retvalue.getJSONArray("data");

                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    // An empty page turns further load-more requests off until a
                                    // later response brings rows.
                                    squareMore = !hashMaps.isEmpty();

                                    if (Identification.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    }
                                    if (Identification.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    }

                                } else if (retvalue.getInt("status") == 0) {

                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    hashMaps = new ArrayList();
                                    if (Identification.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    }
                                    if (Identification.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    }

                                } else {

                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }

                                    // Any status other than 0 or 1 shows the message and then
                                    // calls ForcedExit. The UI is not updated.
                                    ForcedExit(jObj);

                                    return;
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void intview() {
        swiperefreshlayout = (SwipeRefreshLayout) this.findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        // Converts the first response's rows before the adapter is created, so the first page
        // appears as soon as the adapter is set.
        setdata();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FourScarListAdapter(act, recyclerView);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        // Long-press dragging is turned off; the helper is attached only for the touch handling
        // that the callback allows.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(3, adapter);
        callback.setaBooleanisLongPressDragEnabled(false);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        //拖动事件
        itemTouchHelper.attachToRecyclerView(recyclerView);

        //搜索Edittext
        et = (ClearWriteEditText) this.findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only records the text; no request is sent until the keyboard's search action, a
                // refresh or the next page.
                Stret = s.toString();

            }
        });
        //软键盘搜索按钮
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    // This search starts again from page 1 and clears contentList, so its
                    // results replace the rows already shown.
                    contentList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    CsCarinfoList(Stret, "2", page);
                }
                // Returning false leaves the editor action unconsumed, so the default IME handling
                // still runs after the search.
                return false;
            }
        });

        adapter.SetOnItemOneClickListener(new FourScarListAdapter.OnItemOneClickListener() {

            @Override
            public void onItemClick(int position) {
                // When opened for picking, a tap returns the car to the caller instead of opening
                // details. The fields are joined with "$" after a leading "g". For id 12, jh_price
                // 100000 and guidance 120000, the result starts "g$12$100000$120000$", followed by
                // the model name, sfx, colour, jh_source and frame number.
                if (AllSanpDate.FourScarListActivity.equals("SalesBillingNext")) {
                    String resultData = "g$" + contentList.get(position).id + "$"
                            + contentList.get(position).jh_price + "$"
                            + contentList.get(position).guidance + "$"
                            + contentList.get(position).car_model_name + "$"
                            + contentList.get(position).sfx + "$"
                            + contentList.get(position).colour + "$"
                            + contentList.get(position).jh_source + "$"
                            + contentList.get(position).frame_number;
                    Intent intent = new Intent();
                    intent.putExtra("data", resultData);
                    // Result code 20 is also what back() sends with empty data, so the caller must
                    // look at the data to tell a pick from a cancel.
                    setResult(20, intent);
                    finish();

                } else {
                    //详细
                    AllSanpDate.FourScarListitems.clear();
                    // The shared list is cleared first so that it carries exactly the tapped
                    // record to the detail screen.
                    AllSanpDate.FourScarListitems.add(contentList.get(position));

                    Intent intent = new Intent(act, FourScarListEit.class);
                    // Request code 1 is matched in onActivityResult to reload the list when the
                    // detail screen reports a change.
                    startActivityForResult(intent, 1);


                }

            }
        });

        adapter.SetOnItemDelClickListener(new FourScarListAdapter.OnItemDelClickListener() {

            @Override
            public void onItemClick(int i) {
                // Delete asks for confirmation first; the server call happens only in the dialog's
                // listener.
                ShowOkAndCanceldialog(contentList.get(i).id);

            }
        });

    }

    private void ShowOkAndCanceldialog(String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该入库订单");

        builder.setTitle(getResources().getString(R.string.title_alert));

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // The listener that calls the delete request is the one registered as the negative button,
        // the one labelled 确定.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CsCarinfoDel(id);
            }
        });
        builder.create().show();
    }

    //CsCarinfoDel:删除车架号

    private void CsCarinfoDel(String id) {

        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("CsCarinfoDel");
        pas.put("id", id);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {

                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                                return;
                            } else {

                                JSONObject retvalue = jObj.getJSONObject("retvalue");

                                if (retvalue.getInt("status") == 1) {

                                    // After a successful delete the list is reset and page 1
                                    // reloaded, so the rows shown match the server rather than
                                    // removing the single row locally.
                                    if (contentList.size() > 0) {
                                        contentList.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    page = 1;
                                    CsCarinfoList(Stret, "2", page);

                                } else if (retvalue.getInt("status") == 0) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }

                                } else {

                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }

                                    ForcedExit(jObj);

                                    return;
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void setdata() {

        // Each row is converted in server order and appended after any rows already in
        // contentList.
        for (int i = 0; i < hashMaps.size(); i++) {
            FourScarListData bigItem = new FourScarListData();


            bigItem.viewType = 0;
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.car_model_id = hashMaps.get(i).get("car_model_id").toString();

            bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
            bigItem.car_model_name = hashMaps.get(i).get("car_model_name").toString();

            // sfx and colour may be absent or null and become empty strings. Every other key read
            // here must be present and non-null, because toString is called on it directly.
            if (null != hashMaps.get(i).get("sfx")) {
                bigItem.sfx = hashMaps.get(i).get("sfx").toString();
            } else {
                bigItem.sfx = "";
            }

            if (null != hashMaps.get(i).get("colour")) {
                bigItem.colour = hashMaps.get(i).get("colour").toString();
            } else {
                bigItem.colour = "";
            }
            bigItem.colour_id = hashMaps.get(i).get("colour_id").toString();
            bigItem.car_number = hashMaps.get(i).get("car_number").toString();
            bigItem.frame_number = hashMaps.get(i).get("frame_number").toString();
            bigItem.jh_source = hashMaps.get(i).get("jh_source").toString();
            bigItem.jh_time = hashMaps.get(i).get("jh_time").toString();
            bigItem.jh_price = hashMaps.get(i).get("jh_price").toString();
            bigItem.guidance_price = hashMaps.get(i).get("guidance_price").toString();
            bigItem.add_date = hashMaps.get(i).get("add_date").toString();
            bigItem.dd_time = hashMaps.get(i).get("dd_time").toString();
            bigItem.xs_time = hashMaps.get(i).get("xs_time").toString();
            bigItem.company_id = hashMaps.get(i).get("company_id").toString();
            bigItem.add_user_id = hashMaps.get(i).get("add_user_id").toString();
            bigItem.is_verify = hashMaps.get(i).get("is_verify").toString();
            bigItem.stock_length = hashMaps.get(i).get("stock_length").toString();
            bigItem.jh_date = hashMaps.get(i).get("jh_date").toString();
            bigItem.guidance = hashMaps.get(i).get("guidance").toString();

            bigItem.sp_price_jhj = hashMaps.get(i).get("sp_price_jhj").toString();
            bigItem.sp_name = hashMaps.get(i).get("sp_name").toString();
            bigItem.sp_unit = hashMaps.get(i).get("sp_unit").toString();


            contentList.add(bigItem);
        }

    }

    /**
     * When opened for picking, leaving returns code 20 with empty data so the caller knows nothing
     * was chosen. Otherwise AllBack is given the caller name that was stored when the screen
     * opened.
     */
    private void back() {
        if (AllSanpDate.FourScarListActivity.equals("SalesBillingNext")) {
            Intent intent = new Intent();
            intent.putExtra("data", "");
            setResult(20, intent);
            finish();
        } else {
            AllBack(AllSanpDate.FourScarListActivity);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // Only a non-empty "data" extra triggers a reload from page 1; a null intent or empty
            // string keeps the current rows and page.
            if (data != null && !data.getStringExtra("data").equals("")) {
                contentList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                CsCarinfoList(Stret, "2", page);

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Rapid repeated taps on back are ignored, so back() runs only once per burst.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is consumed, and super is never called for it, so the system default
        // back handling is replaced entirely by back(); other keys return false.
        boolean consume = false;

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK: {
                back();
                consume = true;
            }
            break;
        }
        return consume;

    }

}
