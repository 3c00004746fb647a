/*
 * Builds a screen where the user picks an industry and then a role, plus an optional service
 * option, before creating a branch. onCreate posts a request; on success the response's industry
 * array (data element 0) and open-service array (data element 2) are kept, and a handler message
 * triggers intview. intview flattens these into one list of MallFirstData rows, made of headers,
 * items and footers tagged by bannertype (3 service, 1 industry, 2 role), and hands it to
 * MoBanAdapter. Each click rebuilds the rows from the snapshot newcontentList via getData2, then
 * getData3 refreshes the snapshot, so the two must run in that order. Choices live in static
 * AllSanpDate fields, which the bottom button checks before opening CreateBranchChoice2.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择行业和角色
 */
public class CreateBranchChoice extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LinearLayout back, bottom;
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    /**
     * Rows currently shown by the adapter, rebuilt as a new list on every click.
     */
    private List<MallFirstData> contentList = new ArrayList<>();
    /**
     * Snapshot of contentList taken by getData3, and the source getData2 rebuilds from on the next
     * click.
     */
    private List<MallFirstData> newcontentList = new ArrayList<>();
    /**
     * Scratch list that receives the role section when an industry click rebuilds it.
     */
    private List<MallFirstData> newcontentList2 = new ArrayList<>();
    /**
     * Shared scratch reference reused by every builder method; each row is a fresh object assigned
     * here before being added.
     */
    MallFirstData bigItem1 = null;
    /**
     * son holds the role entries ("list") of the selected industry and is the source for the role
     * section.
     */
    private JSONArray intustry = new JSONArray(), new_open_func = new JSONArray(), son = new JSONArray();
    /**
     * Index where the role section begins, set in getData to the size of the list just after the
     * industry footer.
     */
    private int mpoition = 0;
    private MoBanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The list is not built here; CreateCompanyChoice only sends the request, and intview runs
        // later through the handler once the response is parsed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createbranchchoice);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        CreateCompanyChoice();
        // Screen width in pixels is stored globally and also passed to the adapter in intview.
        AllSanpDate.windowWhite = getWindowsWidth();
    }

    //配置
    private void CreateCompanyChoice() {
        // Sets the base URL used by the request below.
        new ConfigUrl(AppAphUrl.URLApi);
        final String action = "CreateCompanyChoice";
        Map<String, String> pas = initParams(action);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) { //数据
                            //获取数据
                            JSONArray data = retvalue.getJSONArray("data");
                            // The response's data array must have at least three objects, because
                            // element 2 is read below; with fewer, getJSONObject throws a
                            // JSONException that the catch only logs, and the page is never built.
                            if (!data.getJSONObject(0).isNull("intustry")) {
                                intustry = data.getJSONObject(0).getJSONArray("intustry");
                            }
                            if (!data.getJSONObject(2).isNull("new_open_func")) {
                                new_open_func = data.getJSONObject(2).getJSONArray("new_open_func");
                            }
                            // Building goes through the handler rather than calling intview
                            // directly, so the views are built by the Handler's looper.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) { //没数据
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // With status 0 the page is still built, from whatever arrays are
                            // held, which on first load are the empty ones set at declaration.
                            hashMaps = new LinkedList<HashMap>();
                            handler.sendEmptyMessage(1);
                        } else { //重新登录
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
     * Reads the default display's metrics, so the value is the full display width in pixels.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;  // 宽度
    }

    private void intview() {
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // The adapter must exist before any click can reach getData2, which calls replaceData on
        // it.
        adapter = new MoBanAdapter(act, getWindowsWidth(), 0, 0);
        // getData fills contentList first so that getData3 snapshots the complete initial list.
        getData();
        getData3();
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnOneItemClickListener(new MoBanAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // The three option listeners differ only in which sort_names entry (0, 1 or 2)
                // they store and the matching type string; bannertype 3 makes getData2 write that
                // string into the clicked row's shop_type.
                AllSanpDate.CreateBranchChoiceopen_erpvalue = contentList.get(i).sort_names.get(0).get("param_value").toString();
                getData2(newcontentList, false, i, 3, "0");
            }
        });
        adapter.SetOnItemTowClickListener(new MoBanAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.CreateBranchChoiceopen_erpvalue = contentList.get(i).sort_names.get(1).get("param_value").toString();
                getData2(newcontentList, false, i, 3, "1");
            }
        });
        adapter.SetOnItemThreeClickListener(new MoBanAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.CreateBranchChoiceopen_erpvalue = contentList.get(i).sort_names.get(2).get("param_value").toString();
                getData2(newcontentList, false, i, 3, "2");
            }
        });
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Clicking an already chosen row deselects it: for an industry both industry and
                // role values are cleared, and for a role only the role values. Choosing a new
                // industry always clears the role, since its role section is rebuilt unselected.
                int bannertype = contentList.get(i).bannertype;
                if (bannertype == 1) {
                    if (contentList.get(i).choice) {
                        AllSanpDate.CreateBranchChoiceintustrykey = "";
                        AllSanpDate.CreateBranchChoiceintustryvalue = "";
                        AllSanpDate.CreateBranchChoiceroleskey = "";
                        AllSanpDate.CreateBranchChoicerolesvalue = "";
                    } else {
                        AllSanpDate.CreateBranchChoiceintustrykey = contentList.get(i).func_key;
                        AllSanpDate.CreateBranchChoiceintustryvalue = contentList.get(i).shop_type;
                        AllSanpDate.CreateBranchChoiceroleskey = "";
                        AllSanpDate.CreateBranchChoicerolesvalue = "";
                    }
                } else if (bannertype == 2) {
                    if (contentList.get(i).choice) {
                        AllSanpDate.CreateBranchChoiceroleskey = "";
                        AllSanpDate.CreateBranchChoicerolesvalue = "";
                    } else {
                        AllSanpDate.CreateBranchChoiceroleskey = contentList.get(i).func_key;
                        AllSanpDate.CreateBranchChoicerolesvalue = contentList.get(i).shop_type;
                    }
                }
                getbottom();
                // The row still carries its pre-click state, so a chosen row is passed false and
                // an unchosen one true; "-1" leaves shop_type untouched.
                if (contentList.get(i).choice) { //取消选中
                    getData2(newcontentList, false, i, bannertype, "-1");
                } else {
                    getData2(newcontentList, true, i, bannertype, "-1");
                }
            }
        });
    }

    private void getbottom() {
    }

    /**
     * Copies each row into a new object so that getData2's choice changes never touch the
     * snapshot; sort_names and smallJsons are shared references, not copied.
     */
    private void getData3() {
        newcontentList = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            bigItem1 = new MallFirstData();
            bigItem1.bannertype = contentList.get(i).bannertype;
            bigItem1.viewType = contentList.get(i).viewType;
            bigItem1.menu_icon_label = contentList.get(i).menu_icon_label;
            bigItem1.id = contentList.get(i).id;
            bigItem1.sort_name = contentList.get(i).sort_name;
            bigItem1.shop_type = contentList.get(i).shop_type;
            bigItem1.name = contentList.get(i).name;
            bigItem1.func_key = contentList.get(i).func_key;
            bigItem1.img = contentList.get(i).img;
            bigItem1.sort_names = contentList.get(i).sort_names;
            bigItem1.smallJsons = contentList.get(i).smallJsons;
            bigItem1.choice = contentList.get(i).choice;
            newcontentList.add(bigItem1);
        }
    }

    /**
     * Within the clicked row's bannertype only that row keeps a choice (b), and the others are set
     * false; rows of other bannertypes keep theirs. An industry click keeps only industry and
     * service rows, so old role rows are dropped. Example: rows [svc header, options, svc footer,
     * ind header, A, B, ind footer, role header, R1, R2, role footer] with mpoition 7; clicking
     * unchosen B gives A false, B true, drops the four role rows, sets son to B's list and inserts
     * a fresh role section at index 7.
     */
    private void getData2(List<MallFirstData> newcontentList, boolean b, int poition, int bannertype, String type) {
        contentList = new ArrayList<>();
        for (int i = 0; i < newcontentList.size(); i++) {
            bigItem1 = new MallFirstData();
            bigItem1.bannertype = newcontentList.get(i).bannertype;
            bigItem1.viewType = newcontentList.get(i).viewType;
            bigItem1.menu_icon_label = newcontentList.get(i).menu_icon_label;
            bigItem1.id = newcontentList.get(i).id;
            bigItem1.sort_name = newcontentList.get(i).sort_name;
            bigItem1.shop_type = newcontentList.get(i).shop_type;
            bigItem1.name = newcontentList.get(i).name;
            bigItem1.sort_names = newcontentList.get(i).sort_names;
            bigItem1.func_key = newcontentList.get(i).func_key;
            bigItem1.img = newcontentList.get(i).img;
            bigItem1.smallJsons = newcontentList.get(i).smallJsons;
            if (i == poition) {
                bigItem1.choice = b;
            } else {
                if (bigItem1.bannertype != bannertype) {
                    bigItem1.choice = newcontentList.get(i).choice;
                } else {
                    bigItem1.choice = false;
                }
            }
            if (bannertype == 1) {
                if (bigItem1.bannertype == 1) {
                    contentList.add(bigItem1);
                    if (i == poition) {
                        if (b) {
                            // Deselecting an industry leaves son empty, yet getson below still
                            // adds a role header and footer with no items between them.
                            son = bigItem1.smallJsons;
                        } else {
                            son = new JSONArray();
                        }
                    }
                } else if (bigItem1.bannertype == 3) {
                    contentList.add(bigItem1);
                }
            } else if (bannertype == 3) {
                if (poition == i) {
                    bigItem1.shop_type = type;
                }
                contentList.add(bigItem1);
            } else {
                contentList.add(bigItem1);
            }
        }
        // mpoition still lands right after the industry footer, because the rows before it keep
        // their order and role rows always come after it.
        if (bannertype == 1) {
            newcontentList2 = new ArrayList<>();
            getson(newcontentList2, son);
            contentList.addAll(mpoition, newcontentList2);
        }
        // Refresh the snapshot before handing the rows to the adapter, so the next click rebuilds
        // from this state.
        getData3();
        adapter.replaceData(contentList);
    }

    private void getData() {
        // The service section is added only when the response had open-service entries; it comes
        // before the industry section, which shifts mpoition.
        if (new_open_func.length() > 0) { //开通服务
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 19;
            bigItem1.sort_name = "开通服务";
            bigItem1.bannertype = 3;
            bigItem1.menu_icon_label = "a7050170";
            contentList.add(bigItem1);

            List<HashMap> open_funcs = com.alibaba.fastjson.JSON.parseArray(new_open_func.toString(), HashMap.class);
            try {
                JSONArray sort_name = new_open_func.getJSONObject(0).getJSONArray("sort_name");
                // sort_names needs at least three entries, since entry 2 is read as the preset; it
                // matches shop_type "2" on the options row.
                List<HashMap> sort_names = com.alibaba.fastjson.JSON.parseArray(sort_name.toString(), HashMap.class);

                bigItem1 = new MallFirstData();
                bigItem1.viewType = 28;
                bigItem1.sort_names = sort_names;
                bigItem1.shop_type = "2";
                bigItem1.bannertype = 3;
                AllSanpDate.CreateBranchChoiceopen_erpkey = open_funcs.get(0).get("param_key").toString();
                AllSanpDate.CreateBranchChoiceopen_erpvalue = sort_names.get(2).get("param_value").toString();
                contentList.add(bigItem1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 30;
            bigItem1.bannertype = 3;
            contentList.add(bigItem1);
        }

        bigItem1 = new MallFirstData();
        bigItem1.viewType = 19;
        bigItem1.sort_name = "行业选择";
        bigItem1.bannertype = 1;
        bigItem1.menu_icon_label = "a7050170";
        contentList.add(bigItem1);

        // fastjson turns each industry object into a HashMap; id, sort_name, sort_value,
        // value_string and param_key must be present or toString throws.
        List<HashMap> intustrymaps = JSON.parseArray(intustry.toString(), HashMap.class);
        for (int i = 0; i < intustrymaps.size(); i++) {
            bigItem1 = new MallFirstData();
            bigItem1.bannertype = 1;
            bigItem1.viewType = 25;
            if (intustrymaps.get(i).get("menu_icon_label") != null) {
                bigItem1.menu_icon_label = intustrymaps.get(i).get("menu_icon_label").toString();
            } else {
                bigItem1.menu_icon_label = "";
            }
            bigItem1.id = intustrymaps.get(i).get("id").toString();
            bigItem1.sort_name = intustrymaps.get(i).get("sort_name").toString();
            bigItem1.shop_type = intustrymaps.get(i).get("sort_value").toString();
            bigItem1.name = intustrymaps.get(i).get("value_string").toString();
            bigItem1.func_key = intustrymaps.get(i).get("param_key").toString();
            // The first industry is stored as the default choice even when no row is marked chosen
            // below.
            if (i == 0) {
                AllSanpDate.CreateBranchChoiceintustrykey = bigItem1.func_key;
                AllSanpDate.CreateBranchChoiceintustryvalue = bigItem1.shop_type;
            }
            // img flags the last item of a section with 1 and every other item with 0; getson does
            // the same for roles.
            if (i == intustrymaps.size() - 1) {
                bigItem1.img = 1;
            } else {
                bigItem1.img = 0;
            }
            try {
                // The first industry is preselected, and its list feeds the initial role section,
                // only when that first entry carries a non-null list.
                if (!intustry.getJSONObject(0).isNull("list")) {
                    if (i == 0) {
                        son = intustry.getJSONObject(0).getJSONArray("list");
                        bigItem1.choice = true;
                    } else {
                        bigItem1.choice = false;
                    }
                }
                if (!intustry.getJSONObject(i).isNull("list")) {
                    bigItem1.smallJsons = intustry.getJSONObject(i).getJSONArray("list");
                } else {
                    bigItem1.smallJsons = new JSONArray();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            contentList.add(bigItem1);
        }

        bigItem1 = new MallFirstData();
        bigItem1.viewType = 30;
        bigItem1.bannertype = 1;
        contentList.add(bigItem1);


        // Captured before the role rows are appended, so getData2 can later reinsert a rebuilt
        // role section at this same index.
        mpoition = contentList.size();

        if (son.length() > 0) {
            getson(contentList, son);
        }
    }

    /**
     * Appends a role header, one unselected row per entry in son, and a footer to the given list,
     * which is contentList on first build and newcontentList2 on an industry click.
     */
    private void getson(List<MallFirstData> contentList, JSONArray son) {
        bigItem1 = new MallFirstData();
        bigItem1.viewType = 19;
        bigItem1.sort_name = "角色选择";
        bigItem1.bannertype = 2;
        bigItem1.menu_icon_label = "a7050170";
        contentList.add(bigItem1);

        List<HashMap> list = com.alibaba.fastjson.JSON.parseArray(son.toString(), HashMap.class);
        for (int y = 0; y < list.size(); y++) {
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 25;
            bigItem1.bannertype = 2;
            // Like the industry loop, a missing menu_icon_label becomes an empty string.
            if (list.get(y).get("menu_icon_label") != null) {
                bigItem1.menu_icon_label = list.get(y).get("menu_icon_label").toString();
            } else {
                bigItem1.menu_icon_label = "";
            }
            bigItem1.id = list.get(y).get("id").toString();
            bigItem1.sort_name = list.get(y).get("sort_name").toString();
            bigItem1.shop_type = list.get(y).get("sort_value").toString();
            bigItem1.name = list.get(y).get("value_string").toString();
            bigItem1.func_key = list.get(y).get("param_key").toString();
            if (y == list.size() - 1) {
                bigItem1.img = 1;
            } else {
                bigItem1.img = 0;
            }
            bigItem1.choice = false;
            contentList.add(bigItem1);
        }
        bigItem1 = new MallFirstData();
        bigItem1.viewType = 30;
        bigItem1.bannertype = 2;
        contentList.add(bigItem1);
    }

    /**
     * Clears the role choice and company name but keeps the industry choice, then routes by the
     * screen recorded in CCreateBranchChoiceActivity.
     */
    private void back() {
        AllSanpDate.CreateBranchChoiceroleskey = "";
        AllSanpDate.CreateBranchChoicerolesvalue = "";
        EditCompanyInformationData.company_name = "";
        if (AllSanpDate.CCreateBranchChoiceActivity.equals("CompanySetting")) { //从设置进入
            AllBack(AllSanpDate.CompanySettingActivity);
        } else if (AllSanpDate.CCreateBranchChoiceActivity.equals("LoginChoose")) {
            openActivityandfinish(Login.class, "Login");
        } else {
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
                // isFastDoubleClick, keyed by view id, drops repeated taps so only one
                // CreateBranchChoice2 screen is opened.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Both an industry value and a role value are needed to continue; with only
                    // the industry set the user is asked for a role, and every other case asks for
                    // an industry.
                    if (!AllSanpDate.CreateBranchChoiceintustryvalue.equals("") && !AllSanpDate.CreateBranchChoicerolesvalue.equals("")) { //创建公司
                        AllSanpDate.CreateBranchActivity = "CreateBranchChoice";
                        Intent intent = new Intent(act, CreateBranchChoice2.class);
                        startActivityForResult(intent, 100);
                    } else if (!AllSanpDate.CreateBranchChoiceintustryvalue.equals("") && AllSanpDate.CreateBranchChoicerolesvalue.equals("")) { //请选择角色
                        BToast.showText(act, "请选择角色", AllSanpDate.BToastTime, "no");
                    } else { //请选择行业
                        BToast.showText(act, "请选择行业", AllSanpDate.BToastTime, "no");
                    }
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }
    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches the CreateBranchChoice2 launch; a non-empty "data" extra makes
        // this screen leave through back() as well.
        if (requestCode == 100 && data != null) {
            if (!data.getStringExtra("data").equals("")) {
                back();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through back(), so the role choice is cleared the same
        // way as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Both message codes build the views the same way; the response callback sends only 1.
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                intview();
            }
            super.handleMessage(msg);
        }
    };
}
