/*
 * Shows a paged, searchable list of rows tied to one subject id, and lets the user link rows to
 * that subject or unlink them, either one row at a time or as a batch. The static
 * AllSanpDate.CustomerAndStaffiInformationType picks the layout, the row fields parsed and the
 * server action used. ErpUserList posts the query and stores the parsed rows in hashMaps. It then
 * sends a message to handler, which calls SetData to turn those rows into contentList for the
 * adapter. The first response (mode "1") must arrive before most views, the adapter and the
 * refresh listeners exist, because only then does intview run. Every link or unlink request that
 * succeeds resets to page 1 and reloads the list.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CustomerAndStaffiInformationAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerAndStaffiInformation extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private CustomerAndStaffiInformationAdapter adapter;
    private RecyclerView recyclerView; //滚动控件
    private ClearWriteEditText et;
    private RadioButton btn1;
    private RadioButton btn2;
    private TextView tvcontent;
    private LinearLayout content;
    private LinearLayout ll_img1;

    /**
     * Runs on the thread that created the activity, so the network callbacks hand their result
     * here before touching views. The what codes match the ErpUserList modes: 1 builds the screen,
     * 2 replaces the list, 3 appends a page.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The first response builds the views and the adapter in intview, which already fills
            // contentList from hashMaps. Only after that can the refresh listeners be attached,
            // because they use the adapter.
            if (msg.what == 1) {
                intview();

                setRefreshListener();
            } else if (msg.what == 2) {
                Listid.clear();
                ll_sure2.setVisibility(View.GONE);
                ll_sure.setVisibility(View.VISIBLE);
                Settlement.setVisibility(View.GONE);
                tvmoneynum.setText("0");
                istv_sure = false;
                contentList.clear();
                SetData(is_relation);
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                SetData(is_relation);
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }

            // After every message, an empty contentList shows the empty-state panel (tvcontent
            // holds the server message) in place of the RecyclerView.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

            }
            super.handleMessage(msg);
        }

    };

    /**
     * Only the views needed before the first response are bound here. intview binds the rest once
     * handler gets message 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Types "2" and "4" share one layout, "3" has its own, and every other value uses the
        // default layout.
        if (AllSanpDate.CustomerAndStaffiInformationType.equals("2")||AllSanpDate.CustomerAndStaffiInformationType.equals("4")) {
            setContentView(R.layout.customerandstaffiinformation2);
        }else if(AllSanpDate.CustomerAndStaffiInformationType.equals("3")){
            setContentView(R.layout.customerandstaffiinformation3);
        } else {
            setContentView(R.layout.customerandstaffiinformation);
        }

        StatusBarUtil.setTransparentForImageViewInFragment(CustomerAndStaffiInformation.this, null);
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        content = (LinearLayout) findViewById(R.id.content);

        // listid holds only the subject's id. It is sent as the fixed side of every link or unlink
        // request, while Listid holds the chosen row ids.
        listid.add(AllSanpDate.CustomerAndStaffiInformationid);
        ErpUserList("1");
    }

    /**
     * Pull-to-refresh restarts at page 1 in mode "2". Load-more asks for the next page in mode
     * "3", but only if the last response reported more data.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The list and selection are cleared before the request, so stale rows disappear
                // at once. The page counter must be 1 because ErpUserList sends it as is.
                Listid.clear();
                contentList.clear();
                adapter.notifyDataSetChanged();
                page = 1;

                ErpUserList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore is cleared before the request so a second pull cannot ask for the
                // same page twice. A response with status 1 sets it again. With status 0 it stays
                // false, and later pulls just close the footer.
                if (squareMore) {
                    squareMore = false;
                    page++;
                    ErpUserList("3");
                } else {

                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Builds the list query from the shared params plus the search text, page, relation filter and
     * subject id (sent under the key AllSanpDate.CustomerAndStaffiInformationidkey). The mode
     * string picks which handler message follows a success: "1" first build, "2" replace, "3"
     * append. Any other mode posts nothing.
     */
    private void ErpUserList(final String mode) {
        Map<String, String> pas = initParams(AllSanpDate.CustomerAndStaffiInformationfuntion);
        // The vender_id filter is sent only once it is set by the picker result in
        // onActivityResult. An empty value leaves the parameter out.
        if (!vender_id.equals("")) {
            pas.put("vender_id", vender_id);
        }
        pas.put("query_str", str_query);

        // For example, the third load-more after a fresh load sends page "4", since page starts at
        // 1 and each load-more adds one before the call.
        pas.put("page", page + "");
        pas.put("is_relation", is_relation);
        pas.put(AllSanpDate.CustomerAndStaffiInformationidkey, AllSanpDate.CustomerAndStaffiInformationid);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both refresh and load-more indicators are closed first, whatever the outcome, so
                // a failed or unparsable response does not leave the spinner running.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout.finishLoadMore();
                try {
                    // When Retstatus is true, the response goes to Retstatustrue and none of the
                    // list logic below runs.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means rows came back. Status 0 means no (more) rows. Any other
                        // status shows the message and calls ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            // The data array is re-parsed with fastjson into plain maps. SetData
                            // then reads each field by key and calls toString on it.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            // The footer is told more data may follow after each non-empty page,
                            // even a short last page. The next pull then gets status 0 and turns
                            // it off.
                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if (retvalue.getInt("status") == 0) {
                            // An empty result still posts the mode's message with an empty
                            // hashMaps. A reload therefore clears the list and shows the empty
                            // panel, and a load-more adds nothing.
                            squareMore = false;

                            hashMaps = new ArrayList<>();


                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }

                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            // On page 1 the server message becomes the empty-state text. On later
                            // pages it is only shown as a toast, because the list already has
                            // rows.
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }

                        } else {
                            // An unexpected status shows any non-empty message before ForcedExit
                            // is called with the full response.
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
     * Scratch reference reused by SetData for each row it builds.
     */
    Tab1RecyclerViewData bigItem;
    /**
     * Rows from the most recent list response only. They are replaced on each response, not
     * merged, and SetData appends them to contentList.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Updated on every keystroke, but only sent when a search or reload calls ErpUserList.
     */
    private String str_query = "";
    private String str = "";
    /**
     * The list the adapter shows. It is cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing the same instance.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    /**
     * True only after a response with rows. It gates load-more in setRefreshListener.
     */
    boolean squareMore = false;
    /**
     * One-based page number sent to the server. Each reset path sets it back to 1.
     */
    int page = 1;
    /**
     * Ids chosen for a link or unlink request: the rows ticked in batch mode, one row for a single
     * action, or just "0" for the type 2/4 whole-list button.
     */
    List<String> Listid = new ArrayList<>();
    /**
     * Set once in onCreate to the subject id. It is serialized as the other side of every relation
     * request.
     */
    List<String> listid = new ArrayList<>();
    /**
     * "1" lists rows already linked to the subject (button btn1), and "0" lists rows not linked
     * (btn2). It also picks unlink or link for each action.
     */
    private String is_relation = "1";
    private TextView tv_sure;
    private TextView tv_sure2;
    private LinearLayout ll_sure;
    private LinearLayout Settlement;
    private TextView tvmoneynum;
    private LinearLayout ll_Settlement;
    private LinearLayout ll_sure2;
    /**
     * True while batch-selection mode is on. New rows copy it into isshow so checkboxes stay
     * visible across pages.
     */
    private boolean istv_sure = false;
    /**
     * Empty until the picker returns "add". ErpUserList adds it to the query only when non-empty.
     */
    private String vender_id = "";

    /**
     * Binds the views that exist only in the loaded layout and builds the adapter from the first
     * page already in hashMaps. It also wires search and the two row callbacks. It must run once,
     * from handler message 1, before any code that uses adapter or the batch views.
     */
    private void intview() {


        ll_img1 = (LinearLayout) findViewById(R.id.ll_img1);
        ll_img1.setOnClickListener(this);

        Settlement = (LinearLayout) findViewById(R.id.Settlement);
        ll_Settlement = (LinearLayout) findViewById(R.id.ll_Settlement);
        ll_Settlement.setOnClickListener(this);
        ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
        ll_sure.setVisibility(View.VISIBLE);
        ll_sure.setOnClickListener(this);
        tvmoneynum = (TextView) findViewById(R.id.tvmoneynum);
        btn1 = (RadioButton) findViewById(R.id.btn1);

        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn1.setOnClickListener(this);

        btn2.setOnClickListener(this);
        tv_sure = (TextView) findViewById(R.id.tv_sure);


        ll_sure2 = (LinearLayout) findViewById(R.id.ll_sure2);
        ll_sure2.setOnClickListener(this);
        tv_sure2 = (TextView) findViewById(R.id.tv_sure2);

        // Types "2"/"4" act on the whole list at once (remove all), while "0"/"1" enter batch
        // selection (batch remove). Other types leave the layout's own text.
        if (AllSanpDate.CustomerAndStaffiInformationType.equals("2")||AllSanpDate.CustomerAndStaffiInformationType.equals("4")) {
            tv_sure.setText("全部解除");
        }else if (AllSanpDate.CustomerAndStaffiInformationType.equals("0")||AllSanpDate.CustomerAndStaffiInformationType.equals("1")) {
            tv_sure.setText("批量解除");
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Builds the first page into contentList before the adapter is created, so the adapter
        // starts with those rows.
        SetData(is_relation);


        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);

        adapter = new CustomerAndStaffiInformationAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        et = (ClearWriteEditText) findViewById(R.id.et);


        // Only the last text is stored. Typing alone does not search; the keyboard's search action
        // does.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                str_query = s.toString();


            }
        });
        // The search action resets the list, selection and page, then reloads in mode "2" with the
        // stored query. Returning false lets the editor keep its default handling of the action.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    //具体查询操作
                    Listid.clear();
                    contentList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    ErpUserList("2");
                }
                return false;
            }
        });

        // Checkbox callback in batch mode. The adapter updates the row's selection first, so
        // ischoose is read after the click. A selected row's id is added to Listid and a cleared
        // one removed, and the counter shows how many ids Listid holds.
        adapter.SetOnItemDelClickListener(new CustomerAndStaffiInformationAdapter.OnItemDelClickListener() {

            @Override
            public void onItemClick(int i) {


                // If this line came after the ischoose check, the check would read the row's state
                // from before the click.
                adapter.setSelectedPosition(i);

                if (contentList.get(i).ischoose) {
                    Listid.add(contentList.get(i).id);
                    tvmoneynum.setText(Listid.size() + "");
                } else {
                    Listid.remove(contentList.get(i).id);
                    tvmoneynum.setText(Listid.size() + "");
                }

            }
        });

        // Per-row action button: Listid is replaced by this one row's id and the request is sent
        // at once, with no batch mode. Type "3" matches no branch, so nothing is sent.
        adapter.SetOnItemOneDelClickListener(new CustomerAndStaffiInformationAdapter.OnItemOneDelClickListener() {

            @Override
            public void onItemClick(int i) {
                Listid.clear();
                Listid.add(contentList.get(i).id);
                // Types "0"/"1" use the ErpKsxx calls, type "2" the ErpSpUser actions and type "4"
                // the ErpSpKh actions. In each case is_relation "1" unlinks and "0" links.
                if (AllSanpDate.CustomerAndStaffiInformationType.equals("0") ||AllSanpDate.CustomerAndStaffiInformationType.equals("1")) {
                    if (is_relation.equals("1")) {
                        ErpKsxxCompanyUserDel(AbActivityMinaService.listtoJson(listid).toString(), AbActivityMinaService.listtoJson(Listid).toString());
                    } else {
                        ErpKsxxCompanyUserAdd(AbActivityMinaService.listtoJson(listid).toString(), AbActivityMinaService.listtoJson(Listid).toString());
                    }
                } else if (AllSanpDate.CustomerAndStaffiInformationType.equals("2")) {
                    if (is_relation.equals("1")) {
                        ErpSpUserDel(AbActivityMinaService.listtoJson(listid).toString(), AbActivityMinaService.listtoJson(Listid).toString(), "ErpSpUserDel");
                    } else {
                        ErpSpUserRelation(AbActivityMinaService.listtoJson(listid).toString(), AbActivityMinaService.listtoJson(Listid).toString(), "ErpSpUserRelation");
                    }
                } else if (AllSanpDate.CustomerAndStaffiInformationType.equals("4")) {
                    if (is_relation.equals("1")) {
                        ErpSpUserDel(AbActivityMinaService.listtoJson(listid).toString(), AbActivityMinaService.listtoJson(Listid).toString(), "ErpSpKhDel");
                    } else {
                        ErpSpUserRelation(AbActivityMinaService.listtoJson(listid).toString(), AbActivityMinaService.listtoJson(Listid).toString(), "ErpSpKhRelation");
                    }
                }


            }
        });


    }

    /**
     * Appends one Tab1RecyclerViewData per row in hashMaps to contentList, picking the map keys
     * and viewType from the type. It never clears contentList, so callers clear it first when
     * replacing. The parameter hides the field of the same name and sets the row's action label:
     * "0" gives "link" (关联) and "1" gives "unlink" (解除关联).
     */
    private void SetData(String is_relation) {
        if (AllSanpDate.CustomerAndStaffiInformationType.equals("0")) {
            for (int i = 0; i < hashMaps.size(); i++) {
                // Each row starts unselected, and its checkbox visibility follows the current
                // batch mode.
                bigItem = new Tab1RecyclerViewData();
                bigItem.id = hashMaps.get(i).get("erp_ksid").toString();
                bigItem.viewType = 0;
                bigItem.ischoose = false;
                bigItem.isshow = istv_sure;
                if (is_relation.equals("0")) {
                    bigItem.func_name = "关联";
                } else if (is_relation.equals("1")) {
                    bigItem.func_name = "解除关联";
                }
                bigItem.name = hashMaps.get(i).get("ks_name").toString();
                bigItem.erp_user_no = hashMaps.get(i).get("ks_no").toString();
                contentList.add(bigItem);
            }
        } else if (AllSanpDate.CustomerAndStaffiInformationType.equals("1")) {
            for (int i = 0; i < hashMaps.size(); i++) {
                bigItem = new Tab1RecyclerViewData();

                bigItem.viewType = 1;
                bigItem.ischoose = false;
                bigItem.isshow = istv_sure;
                if (is_relation.equals("0")) {
                    bigItem.func_name = "关联";
                } else if (is_relation.equals("1")) {
                    bigItem.func_name = "解除关联";
                }
                bigItem.name = hashMaps.get(i).get("username").toString();
                bigItem.phone = hashMaps.get(i).get("phone").toString();
                // Type "1" rows have no number field, so it is set to empty.
                bigItem.erp_user_no = "";
                bigItem.id = hashMaps.get(i).get("user_id").toString();


                contentList.add(bigItem);
            }
        } else if (AllSanpDate.CustomerAndStaffiInformationType.equals("2")||AllSanpDate.CustomerAndStaffiInformationType.equals("4")) {
            for (int i = 0; i < hashMaps.size(); i++) {
                bigItem = new Tab1RecyclerViewData();

                bigItem.viewType = 2;
                bigItem.ischoose = false;
                bigItem.isshow = istv_sure;
                if (is_relation.equals("0")) {
                    bigItem.func_name = "关联";
                } else if (is_relation.equals("1")) {
                    bigItem.func_name = "解除关联";
                }
                bigItem.sp_no = hashMaps.get(i).get("sp_no").toString();
                bigItem.sp_pzwh = hashMaps.get(i).get("sp_pzwh").toString();
                bigItem.sp_name = hashMaps.get(i).get("sp_name").toString();
                bigItem.sp_tymc = hashMaps.get(i).get("sp_tymc").toString();
                bigItem.manufactor = hashMaps.get(i).get("manufactor").toString();
                bigItem.sp_unit = hashMaps.get(i).get("sp_unit").toString();
                bigItem.sp_gg = hashMaps.get(i).get("sp_gg").toString();
                bigItem.sp_price_lsj = hashMaps.get(i).get("sp_price_lsj").toString();
                bigItem.sp_price_jhj = hashMaps.get(i).get("sp_price_jhj").toString();
                bigItem.sp_pfj = hashMaps.get(i).get("sp_pfj").toString();
                bigItem.id = hashMaps.get(i).get("erp_spid").toString();


                contentList.add(bigItem);
            }
        } else if (AllSanpDate.CustomerAndStaffiInformationType.equals("3")) {
            // Type "3" rows use viewType 12 and set no selection, checkbox or action label.
            for (int i = 0; i < hashMaps.size(); i++) {
                bigItem = new Tab1RecyclerViewData();
                bigItem.id = hashMaps.get(i).get("erp_ksid").toString();
                bigItem.viewType = 12;
                bigItem.name = hashMaps.get(i).get("ks_name").toString();
                bigItem.erp_user_no = hashMaps.get(i).get("ks_no").toString();
                contentList.add(bigItem);
            }
        }
    }

    /**
     * Back is handled by back(""), which sets result 20 and finishes. Other keys return false
     * without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            back("");
            flag = true;
        }
        return flag;

    }

    /**
     * The caller gets result code 20 with the given text under the extra "data". Every call here
     * passes an empty string.
     */
    private void back(String str) {
        Intent mIntent = new Intent();
        mIntent.putExtra("data", str);
        setResult(20, mIntent);
        finish();
    }

    /**
     * Each action ignores fast repeat taps through ButtonUtils.isFastDoubleClick, keyed by view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v
                        .getId())) {
                    back("");
                    return;
                }
                break;
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v
                        .getId())) {
                    // Switching tabs picks the relation filter and resets to page 1 before the
                    // reload. The reload's handler message 2 clears the list and selection when
                    // the response arrives.
                    is_relation = "1";
                    page = 1;
                    if (AllSanpDate.CustomerAndStaffiInformationType.equals("2")||AllSanpDate.CustomerAndStaffiInformationType.equals("4")) {
                        tv_sure.setText("全部解除");
                    }else if (AllSanpDate.CustomerAndStaffiInformationType.equals("0")||AllSanpDate.CustomerAndStaffiInformationType.equals("1")) {
                        tv_sure.setText("批量解除");
                    }
                    ErpUserList("2");
                    Settlement.setVisibility(View.GONE);
                    adapter.Hide();
                    ll_sure2.setVisibility(View.GONE);
                    ll_sure.setVisibility(View.VISIBLE);
                    istv_sure = false;
                    // The list is shown here before the reload returns. Handler then shows the
                    // empty panel again if the new page has no rows.
                    content.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v
                        .getId())) {

                    // Same as btn1 but for rows not yet linked, so the bulk button labels read
                    // link all (全部关联) or batch link (批量关联).
                    is_relation = "0";
                    page = 1;

                    if (AllSanpDate.CustomerAndStaffiInformationType.equals("2")||AllSanpDate.CustomerAndStaffiInformationType.equals("4")) {
                        tv_sure.setText("全部关联");
                    }else if (AllSanpDate.CustomerAndStaffiInformationType.equals("0")||AllSanpDate.CustomerAndStaffiInformationType.equals("1")) {
                        tv_sure.setText("批量关联");
                    }
                    ErpUserList("2");
                    Settlement.setVisibility(View.GONE);
                    adapter.Hide();
                    ll_sure2.setVisibility(View.GONE);
                    ll_sure.setVisibility(View.VISIBLE);
                    istv_sure = false;
                    content.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ll_sure:
                if (!ButtonUtils.isFastDoubleClick(v
                        .getId())) {
                    // The button does nothing while batch mode is on; ll_sure2 and ll_Settlement
                    // take over then.
                    if (!istv_sure) {
                        // Types "2" and "4" skip selection and send a request at once, with Listid
                        // holding just "0" as the row list.
                        if (AllSanpDate.CustomerAndStaffiInformationType.equals("2")) {
                            Listid.clear();
                            Listid.add("0");
                            if (is_relation.equals("1")) {
                                ErpSpUserDel(listtoJson(listid).toString(), listtoJson(Listid).toString(), "ErpSpUserDel");
                            } else {
                                ErpSpUserRelation(listtoJson(listid).toString(), listtoJson(Listid).toString(), "ErpSpUserRelation");
                            }
                        } else if (AllSanpDate.CustomerAndStaffiInformationType.equals("4")) {
                            Listid.clear();
                            Listid.add("0");
                            if (is_relation.equals("1")) {
                                ErpSpUserDel(listtoJson(listid).toString(), listtoJson(Listid).toString(), "ErpSpKhDel");
                            } else {
                                ErpSpUserRelation(listtoJson(listid).toString(), listtoJson(Listid).toString(), "ErpSpKhRelation");
                            }
                        } else if (AllSanpDate.CustomerAndStaffiInformationType.equals("0") || AllSanpDate.CustomerAndStaffiInformationType.equals("1")) {

                            // Types "0"/"1" enter batch mode: checkboxes are shown and the counter
                            // and selection are reset. The cancel (取消) bar replaces this button
                            // and the confirm bar appears.
                            adapter.Show();
                            tvmoneynum.setText("0");
                            adapter.setSelectedAll();

                            ll_sure2.setVisibility(View.VISIBLE);
                            tv_sure2.setText("取消");
                            Listid.clear();
                            ll_sure.setVisibility(View.GONE);
                            istv_sure = true;
                            Settlement.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                }
                break;

            case R.id.ll_Settlement:

                if (!ButtonUtils.isFastDoubleClick(v
                        .getId())) {
                    // Confirm sends the ticked rows as an unlink or link request depending on
                    // is_relation. It sends nothing outside batch mode or when no row is ticked.
                    if (istv_sure) {
                        if (is_relation.equals("1")) {
                            if (Listid.size() > 0) {
                                ErpKsxxCompanyUserDel(listtoJson(listid).toString(), listtoJson(Listid).toString());
                            }
                        } else {
                            if (Listid.size() > 0) {
                                ErpKsxxCompanyUserAdd(listtoJson(listid).toString(), listtoJson(Listid).toString());
                            }
                        }
                    }
                }
                break;

            case R.id.ll_img1:
                if (!ButtonUtils.isFastDoubleClick(v
                        .getId())) {
                    // The picker's answer comes back in onActivityResult under request code 100.
                    Intent intent = new Intent(act, UserAssociatedProductsPopu.class);
                    startActivityForResult(intent, 100);
                }

                break;


            case R.id.ll_sure2:

                if (!ButtonUtils.isFastDoubleClick(v
                        .getId())) {
                    // Cancel leaves batch mode without a request: checkboxes hidden, selection
                    // dropped, bars back to their normal state.
                    if (istv_sure) {
                        adapter.Hide();

                        Listid.clear();

                        ll_sure2.setVisibility(View.GONE);
                        ll_sure.setVisibility(View.VISIBLE);
                        Settlement.setVisibility(View.GONE);
                        istv_sure = false;
                    }
                    return;
                }
                break;

            default:
                break;
        }
    }


    /**
     * 用户解除关联erp_ks
     */
    private void ErpKsxxCompanyUserDel(String listJsonA, String listJsonB) {
        // Sends ErpKsxxCompanyUserDel with the two serialized lists. Type "0" sends the selected
        // row ids as erp_ksid_list and the subject id as user_id_list, and type "1" swaps them.
        // For example, type "0" with subject "7" and rows "3","5" gives erp_ksid_list from
        // ["3","5"] and user_id_list from ["7"]. For any other type only the shared params are
        // sent.
        Map<String, String> pas = initParams("ErpKsxxCompanyUserDel");

        if (AllSanpDate.CustomerAndStaffiInformationType.equals("0")) {
            pas.put("erp_ksid_list", listJsonB);
            pas.put("user_id_list", listJsonA);
        } else if (AllSanpDate.CustomerAndStaffiInformationType.equals("1")) {
            pas.put("erp_ksid_list", listJsonA);
            pas.put("user_id_list", listJsonB);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            // On success the server message is shown, if not empty, and the list
                            // reloads from page 1 so the changed rows drop out of the current tab.
                            // If msg is null, nothing is reloaded.
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                }

                                contentList.clear();
                                page = 1;
                                ErpUserList("2");
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // An unexpected status is passed to ForcedExit after its message is
                            // shown.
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
     * 用户关联erp_ks
     */
    private void ErpKsxxCompanyUserAdd(String listJsonA, String listJsonB) {
        // Link counterpart of ErpKsxxCompanyUserDel, with the same response handling. Which list
        // goes under which key depends on the id key name: "user_id" puts the row ids in
        // erp_ksid_list, and "erp_ksid" puts the subject id there.
        Map<String, String> pas = initParams("ErpKsxxCompanyUserAdd");

        if (AllSanpDate.CustomerAndStaffiInformationidkey.equals("user_id")) {
            pas.put("erp_ksid_list", listJsonB);
            pas.put("user_id_list", listJsonA);
        } else if (AllSanpDate.CustomerAndStaffiInformationidkey.equals("erp_ksid")) {
            pas.put("erp_ksid_list", listJsonA);
            pas.put("user_id_list", listJsonB);
        }


        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                }
                                contentList.clear();
                                page = 1;
                                ErpUserList("2");
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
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
     * Unlink request for types "2"/"4". The action name decides the key for the subject list:
     * ErpSpUserDel uses user_id_list and ErpSpKhDel uses erp_ksid_list. The row ids always go in
     * erp_spid_list. A success reloads page 1, as in the other relation calls.
     */
    private void ErpSpUserDel(String listJsonA, String listJsonB, String aciton) {
        Map<String, String> pas = null;
        if (aciton.equals("ErpSpUserDel")) {
           pas  = initParams("ErpSpUserDel");
            pas.put("user_id_list", listJsonA);
        }else if (aciton.equals("ErpSpKhDel")) {
            pas  = initParams("ErpSpKhDel");
            pas.put("erp_ksid_list", listJsonA);
        }
        // Only the two action names passed in this class reach this line, and each has already
        // created pas.
        pas.put("erp_spid_list", listJsonB);



        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                }
                                contentList.clear();
                                page = 1;
                                ErpUserList("2");
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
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
     * Link counterpart of ErpSpUserDel, built the same way from the ErpSpUserRelation or
     * ErpSpKhRelation action.
     */
    private void ErpSpUserRelation(String listJsonA, String listJsonB, String aciton) {

        Map<String, String> pas = null;
        if (aciton.equals("ErpSpUserRelation")) {
            pas  = initParams("ErpSpUserRelation");
            pas.put("user_id_list", listJsonA);
        }
        if (aciton.equals("ErpSpKhRelation")) {
            pas  = initParams("ErpSpKhRelation");
            pas.put("erp_ksid_list", listJsonA);
        }

        // The row ids, or the lone "0" from the whole-list button, go under erp_spid_list for both
        // actions.
        pas.put("erp_spid_list", listJsonB);


        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                }
                                contentList.clear();
                                page = 1;
                                ErpUserList("2");
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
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


    //接收回调结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 from the ll_img1 picker is handled. Any result without data is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {

                // An empty "data" string means the picker made no change, so nothing reloads.
                if (!data.getStringExtra("data").equals("")) {

                    // "add" filters the list by AllSanpDate.Openingordererp_ksid, and "del"
                    // removes the filter. Any other non-empty value keeps the filter as it is but
                    // still reloads.
                    if (data.getStringExtra("data").equals("add")) {
                        vender_id = AllSanpDate.Openingordererp_ksid;
                    } else if (data.getStringExtra("data").equals("del")) {
                        vender_id = "";
                    }
                    // The reload starts from page 1 with the selection cleared, so the filter
                    // change applies to the whole list.
                    Listid.clear();
                    contentList.clear();
                    page = 1;
                    ErpUserList("2");
                }
                return;
            }
        }
    }

}
