/*
 * Screen for editing a group's menu permissions: it posts AppMenuShow for the group held in
 * AllSanpDate.AddVehicleTypeClassificationid, turns the returned top-level menus into a
 * five-column tab bar, and shows the selected tab's modules and their children in a four-column
 * grid. Tapping grid items flips the is_power flags held in contentList, keeping a parent, its
 * children and the tab header at index 0 consistent, and enables the save button. Saving sends
 * every entry's id and is_power through AppMenuUserPowerSet, then clears all cached lists and
 * reloads from AppMenuShow. The network callback hands off to handler1, which builds the views,
 * and poition carries the selected tab across reloads.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.adapter.PermissionSetingMenuAdapter;
import com.yq008.ERP.ui.adapter.PermissionSetingMenuTopAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionSetingMenu extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back;
    /**
     * Label of the save button: grey while nothing is pending, orange once an edit has enabled
     * saving.
     */
    private TextView tv1;
    /**
     * Save button. Its click listener is set to this activity only after an edit, and cleared to
     * null after a tab switch or a successful save, so it responds only while changes are pending.
     */
    private LinearLayout next;
    private RecyclerView rv_top;
    private RecyclerView recyclerView;

    private PermissionSetingMenuAdapter adapter;
    private PermissionSetingMenuTopAdapter topAdapter;

    /**
     * Flat grid data for the current tab. Index 0 is always the tab header (viewType 2, the same
     * object as the topList entry), followed by each displayed module (viewType 0) and its
     * displayed children (viewType 1). Code here only appends to it, so callers must clear it
     * before rebuilding.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private final List<Tab1RecyclerViewData> topList = new ArrayList<>();
    /**
     * Raw top-level menu entries from the last AppMenuShow response, one per tab.
     */
    List<HashMap> TophashMaps = new ArrayList<>();
    /**
     * Child list of the selected tab from the last response, used only for the first grid build in
     * initView.
     */
    JSONArray json = new JSONArray();
    /**
     * Each tab's list array, in the same order as topList, so AllJsons.get(i) belongs to tab i.
     * AppMenuShow appends to it, so it must be cleared before a reload, or index i would still
     * point at the old response.
     */
    private List<JSONArray> AllJsons = new ArrayList<>();

    /**
     * Selected tab index. It changes only on a tab click or through the range check in
     * AppMenuShow, so after a save the same tab is shown again.
     */
    private int poition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permissionsetingmenu);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        // Only the back button is wired here; the other views are looked up once the menu data has
        // arrived.
        back.setOnClickListener(this);
        AppMenuShow();
    }

    //获取菜单权限数据
    private void AppMenuShow() {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShow");
        pas.put("group_id", AllSanpDate.AddVehicleTypeClassificationid);
        pas.put("version_type", "1");
        pas.put("app_client", "1");
        pas.put("company_version_type", "");
        // The retvalue handling runs only when Retstatus(jObj) is false; otherwise the whole
        // response goes to Retstatustrue.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new com.xiay.applib.listener.HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            //先解析得到父菜单数据
                            TophashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            //获取每个父菜单下的子菜单数据
                            for (int i = 0; i < data.length(); i++) {
                                // Every top-level entry must carry a list array. A missing one
                                // throws JSONException, which the catch below swallows, so the
                                // views are never built.
                                AllJsons.add(data.getJSONObject(i).getJSONArray("list"));
                            }
                            // Example: with 3 tabs, a stored poition of 4 is reset to 0.
                            if (poition > data.length()) {
                                poition = 0;
                            }

                            json = data.getJSONObject(poition).getJSONArray("list");
                            // The view building is posted through handler1 rather than done inside
                            // the callback.
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // With status 0, TophashMaps stays as it was (empty on first load or
                            // after the clears in AppMenuUserDispSet), so initView builds an empty
                            // tab bar and skips the grid.
                            handler1.sendEmptyMessage(1);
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
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity. Message 1 is the only one acted on, and it triggers initView.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                initView();
            }
            super.handleMessage(msg);
        }
    };


    private void initView() {
        tv1 = (TextView) findViewById(R.id.tv1);
        next = (LinearLayout) findViewById(R.id.next);
        rv_top = (RecyclerView) findViewById(R.id.rv_top);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        setTopData();
        try {
            // The grid needs topList.get(poition) as its header, so it is built only when there is
            // at least one tab.
            if (!topList.isEmpty()) {
                setrecyclerViewData(poition, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends one viewType 2 item per TophashMaps entry to topList, so topList must be empty
     * beforehand. Each entry needs non-null values for all ten keys, because a missing one makes
     * toString throw NullPointerException, which the JSONException catches do not cover.
     */
    private void setTopData() {

        for (int i = 0; i < TophashMaps.size(); i++) {
            //定义顶部栏类
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 2;
            bigItem.name = TophashMaps.get(i).get("name").toString();
            bigItem.id = TophashMaps.get(i).get("id").toString();
            bigItem.menu_up_id = TophashMaps.get(i).get("menu_up_id").toString();
            bigItem.sort = TophashMaps.get(i).get("sort").toString();
            bigItem.func_id = TophashMaps.get(i).get("func_id").toString();
            bigItem.func_no = TophashMaps.get(i).get("func_no").toString();
            bigItem.func_name = TophashMaps.get(i).get("func_name").toString();
            bigItem.is_display = TophashMaps.get(i).get("is_display").toString();
            bigItem.can_use = TophashMaps.get(i).get("can_use").toString();
            bigItem.is_power = TophashMaps.get(i).get("is_power").toString();

            topList.add(bigItem);
        }
        // Five columns, so a sixth tab wraps onto a second row.
        rv_top.setLayoutManager(new GridLayoutManager(act, 5, GridLayoutManager.VERTICAL, false));
        topAdapter = new PermissionSetingMenuTopAdapter(act);
        topAdapter.setData(topList);
        rv_top.setAdapter(topAdapter);

        topAdapter.setSelectedPosition(poition);
        topAdapter.SetOnItemNextClickListener(new PermissionSetingMenuTopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // A tab switch drops unsaved edits on modules and children, because the grid is
                // rebuilt from the raw arrays in AllJsons. The header objects in topList keep any
                // is_power change made to them.
                poition = i;
                topAdapter.setSelectedPosition(i);
                tv1.setTextColor(getResources().getColor(R.color.grayc2c2c2));
                //设置保存按钮不可点击
                next.setOnClickListener(null);
                //加载数据之前清理之前的数据否则每次重新选择数据都会叠加导致数据错误
                contentList.clear();
                try {
                    setrecyclerViewData(i, AllJsons.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends the header topList.get(poition) to contentList, followed by the displayed modules
     * and children parsed from json, then installs a new grid layout and adapter. The parameters
     * shadow the poition and json fields.
     */
    private void setrecyclerViewData(int poition, JSONArray json) throws JSONException {

        List<HashMap> bighashMaps = new ArrayList<>();
        //获取当前模块名或子模块名数据
        bighashMaps = JSON.parseArray(json.toString(), HashMap.class);
        // The header must sit at index 0, because whetherchoose, OnlyOneshuaxin and the header tap
        // all rely on that position.
        contentList.add(topList.get(poition));

        for (int i = 0; i < bighashMaps.size(); i++) {
            //定义父模块实体类参数
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            bigItem.name = bighashMaps.get(i).get("name").toString();
            bigItem.id = bighashMaps.get(i).get("id").toString();
            bigItem.menu_up_id = bighashMaps.get(i).get("menu_up_id").toString();
            bigItem.sort = bighashMaps.get(i).get("sort").toString();
            bigItem.func_id = bighashMaps.get(i).get("func_id").toString();
            bigItem.func_no = bighashMaps.get(i).get("func_no").toString();
            bigItem.func_name = bighashMaps.get(i).get("func_name").toString();
            bigItem.is_display = bighashMaps.get(i).get("is_display").toString();
            bigItem.can_use = bighashMaps.get(i).get("can_use").toString();
            bigItem.is_power = bighashMaps.get(i).get("is_power").toString();

            JSONArray json1 = new JSONArray();
            List<HashMap> smallhashMaps = new ArrayList<>();
            // A hidden module's children never reach contentList, so every child in the grid has
            // its parent present. AssemblyList depends on this when it looks a parent up by
            // menu_up_id.
            if (bigItem.is_display.equals("1")) {
                //只有显示的父模块才解析其子模块
                smallhashMaps = JSON.parseArray(json.getJSONObject(i).getJSONArray("list").toString(), HashMap.class);
                //显示的父模块才添加到集合
                contentList.add(bigItem);
            }

            for (int j = 0; j < smallhashMaps.size(); j++) {
                //定义子模块实体类参数
                Tab1RecyclerViewData smallItem = new Tab1RecyclerViewData();
                smallItem.viewType = 1;
                smallItem.name = smallhashMaps.get(j).get("name").toString();
                smallItem.id = smallhashMaps.get(j).get("id").toString();
                smallItem.menu_up_id = smallhashMaps.get(j).get("menu_up_id").toString();
                smallItem.sort = smallhashMaps.get(j).get("sort").toString();
                smallItem.func_id = smallhashMaps.get(j).get("func_id").toString();
                smallItem.func_no = smallhashMaps.get(j).get("func_no").toString();
                smallItem.func_name = smallhashMaps.get(j).get("func_name").toString();
                smallItem.is_display = smallhashMaps.get(j).get("is_display").toString();
                smallItem.can_use = smallhashMaps.get(j).get("can_use").toString();
                smallItem.is_power = smallhashMaps.get(j).get("is_power").toString();
                //只添加显示的子模块（排除功能编号9005）
                if (smallItem.is_display.equals("1") && !smallItem.func_no.equals("9005")) {
                    contentList.add(smallItem);
                }
            }
        }

        // 创建GridLayoutManager对象
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);

        // 设置 viewType 为1的项占一个单元格，其他占满一行（4个单元格）
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 根据数据源中的 viewType 属性控制每项占用的格子数
                return contentList.get(position).viewType == 0 || contentList.get(position).viewType == 2 ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        // A new adapter and click listener are created on every call, replacing the previous ones.
        adapter = new PermissionSetingMenuAdapter();
        adapter.setListData(contentList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<Tab1RecyclerViewData>() {
            @Override
            public void onItemClick(Tab1RecyclerViewData item, int index) {

                // Only the header at index 0 has viewType 2, so tapping it toggles the whole tab.
                if (contentList.get(index).viewType == 2) {
                    Allshuaxin(index);
                } else {
                    AssemblyList(index);
                }

            }
        });
    }

    /**
     * Starts at 1 to skip the header, so the result is true when any module or child on the tab
     * has is_power "1".
     */
    private boolean whetherchoose() {
        boolean whetherchoose = false;
        for (int i = 1; i < contentList.size(); i++) {
            if (contentList.get(i).is_power.equals("1")) {
                whetherchoose = true;
                break;
            }
        }
        return whetherchoose;
    }


    /**
     * 刷新最顶部大模块的刷新
     */
    private void OnlyOneshuaxin(boolean choose) {

        // Makes the header's flag mirror whether any item below it is selected.
        if (choose) {
            contentList.get(0).is_power = "1";
        } else {
            contentList.get(0).is_power = "0";
        }
    }

    //刷新数据当前的模块
    private void Allshuaxin(int index) {

        // The decision uses the header's current flag. If it is "0", every entry including the
        // header becomes "1"; otherwise every entry becomes "0".
        if (contentList.get(index).is_power.equals("0")) {

            for (int i = 0; i < contentList.size(); i++) {
                contentList.get(i).is_power = "1";
            }

            adapter.setListData(contentList);
            adapter.notifyDataSetChanged();
            //设置保存按钮可点击
            tv1.setTextColor(getResources().getColor(R.color.Orange));
            next.setOnClickListener(this);
        } else {
            for (int i = 0; i < contentList.size(); i++) {
                contentList.get(i).is_power = "0";
            }
            adapter.setListData(contentList);
            adapter.notifyDataSetChanged();
            //设置保存按钮可点击
            tv1.setTextColor(getResources().getColor(R.color.Orange));
            next.setOnClickListener(this);
        }
    }

    //刷新数据的模块
    private void AssemblyList(int index) {

        ///判断是否为父级模块
        if (contentList.get(index).viewType == 0) {
            // List1 holds the parent first, then every entry whose menu_up_id equals the parent's
            // id. These are the same objects as in contentList, so the flag changes below already
            // apply there.
            List<Tab1RecyclerViewData> List1 = new ArrayList<>();
            //先添加当前父级模块
            List1.add(contentList.get(index));
            //得到父级ID匹配的子模块数据
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).menu_up_id.equals(List1.get(0).id)) {
                    List1.add(contentList.get(i));
                }
            }
            //判断该父级是否选中
            if (contentList.get(index).is_power.equals("1")) {   //已选中
                for (int i = 0; i < List1.size(); i++) {
                    List1.get(i).is_power = "0";
                }
                shuaxin(List1);
            } else if (contentList.get(index).is_power.equals("0")) {
                for (int i = 0; i < List1.size(); i++) {
                    List1.get(i).is_power = "1";
                }
                shuaxin(List1);
            }

        }
        ///判断是否为子模块
        if (contentList.get(index).viewType == 1) {
            // For a child, List1 gets its parent first (the first entry whose id equals the
            // child's menu_up_id), then all its siblings, the tapped child included.
            List<Tab1RecyclerViewData> List1 = new ArrayList<>();
            //先添加根据父级id找到对应的父级模块
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).id.equals(contentList.get(index).menu_up_id)) {
                    List1.add(contentList.get(i));
                }
            }
            //得到父级ID匹配的子模块数据
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).menu_up_id.equals(List1.get(0).id)) {
                    List1.add(contentList.get(i));
                }
            }
            //判断该子模块是否选中
            if (contentList.get(index).is_power.equals("1")) {   //已选中
                // Only the tapped child is cleared; its siblings keep their flags.
                for (int i = 0; i < List1.size(); i++) {
                    if (contentList.get(index).id.equals(List1.get(i).id)) {
                        List1.get(i).is_power = "0";
                    }
                }

                //子模块全部未选中时取消父级模块
                int num = 0;
                // Counts cleared children from index 1. Example: a parent has children A and B,
                // both "1". Tapping A gives num 1 against size minus one of 2, so the parent stays
                // selected. Tapping B next gives 2, which clears the parent.
                for (int i = 1; i < List1.size(); i++) {
                    if (List1.get(i).is_power.equals("0")) {
                        num++;
                    }
                }
                if (num == List1.size() - 1) {
                    List1.get(0).is_power = "0";
                }
                shuaxin(List1);
            } else if (contentList.get(index).is_power.equals("0")) {   //未选中
                // Selecting a child always sets the parent at index 0 and the tapped child, and
                // leaves the other siblings as they were.
                for (int i = 0; i < List1.size(); i++) {
                    if (i == 0) {
                        List1.get(i).is_power = "1";
                    } else if (List1.get(i).id.equals(contentList.get(index).id)) {
                        List1.get(i).is_power = "1";
                    }
                }
                shuaxin(List1);
            }
        }

    }

    /**
     * Copies each List1 flag onto every contentList entry with a matching id, which also covers
     * entries that share an id. It then sets the header from whetherchoose, refreshes the adapter
     * and enables save.
     */
    private void shuaxin(List<Tab1RecyclerViewData> List1) {

        for (int i = 0; i < contentList.size(); i++) {
            for (int y = 0; y < List1.size(); y++) {
                if (contentList.get(i).id.equals(List1.get(y).id)) {
                    contentList.get(i).is_power = List1.get(y).is_power;
                }
            }
        }

        // The header is recalculated after every module or child change, so it stays "1" while at
        // least one item on the tab is selected.
        if (whetherchoose()) {
            OnlyOneshuaxin(true);
        } else {
            OnlyOneshuaxin(false);
        }

        adapter.setListData(contentList);
        adapter.notifyDataSetChanged();
        //设置保存按钮可点击
        tv1.setTextColor(getResources().getColor(R.color.Orange));
        next.setOnClickListener(this);

    }

    private void back() {
        // Opens PermissionSeting and finishes this screen; nothing is saved on the way out.
        openActivityandfinish(PermissionSeting.class, "PermissionSeting");
    }

    /**
     * The back key is consumed and routed to back(). For every other key, false is returned
     * without calling the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean defaultValue = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                defaultValue = true;
                break;
            default:

                break;
        }
        return defaultValue;
    }

    /**
     * Builds a confirmation dialog whose positive button is labelled 取消 and negative button 确定;
     * both buttons only dismiss it.
     */
    private void ShowOkAndCanceldialog() {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否退出当前操作");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
            }
            break;

            case R.id.next: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // One map of menu_id and is_power per contentList entry, header included, in
                    // grid order.
                    List<HashMap> hashMaps = new ArrayList<>();
                    for (int i = 0; i < contentList.size(); i++) {
                        String menu_id = contentList.get(i).id;
                        String is_power = contentList.get(i).is_power;

                        // The double-brace initialiser creates an anonymous HashMap subclass,
                        // which is why the cast on add succeeds. menu_id and is_power are
                        // effectively final locals captured by it.
                        Map<String, Object> map = new HashMap<String, Object>() {
                            {
                                put("menu_id", menu_id);
                                put("is_power", is_power);
                            }
                        };
                        hashMaps.add((HashMap) map);
                    }
                    // setJSONObject turns the list into the string sent as menu_id_list.
                    AppMenuUserDispSet(setJSONObject(hashMaps).toString());
                }
            }
            break;

        }
    }

    /**
     * Posts AppMenuUserPowerSet with the group id and the serialized flags. Statuses 1 and 0 both
     * reload the screen from AppMenuShow; they differ in the toast type, and status 1 also greys
     * and disables the save button.
     */
    private void AppMenuUserDispSet(String menu_id_list) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuUserPowerSet");
        pas.put("group_id", AllSanpDate.AddVehicleTypeClassificationid);
        pas.put("menu_id_list", menu_id_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new com.xiay.applib.listener.HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            tv1.setTextColor(getResources().getColor(R.color.grayc2c2c2));
                            //设置保存按钮不可点击
                            next.setOnClickListener(null);
                            //加载数据之前清理之前的数据否则每次重新选择数据都会叠加导致数据错误
                            AllJsons.clear();
                            contentList.clear();
                            topList.clear();
                            TophashMaps.clear();
                            // The reload appends to the lists just cleared. Because poition is
                            // kept, the same tab is rebuilt with the flags the server now returns.
                            AppMenuShow();
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            //加载数据之前清理之前的数据否则每次重新选择数据都会叠加导致数据错误
                            AllJsons.clear();
                            // The save button's state is left as it was here, while the reload
                            // replaces contentList with the server's flags.
                            contentList.clear();
                            topList.clear();
                            TophashMaps.clear();
                            AppMenuShow();
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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


}
