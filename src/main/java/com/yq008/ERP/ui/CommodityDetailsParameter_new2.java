/*
 * Shows a two-pane picker that links classification (sort) ids to erp_spid values: a left list of
 * first-level classes, a right pane of sections built from the selected class's children, and a
 * top grid of chosen rows and rows pending removal. getAllData sends the SortList request, which
 * posts handler message 1 for the first load and message 2 when another left entry is picked. The
 * handler then rebuilds the top rows through intview or intLeftAndRightdata, and the right pane
 * through intRightdata followed by intRightview. Top rows are mirrored as Node objects in static
 * AllSanpDate lists, and much of the input (sp ids, caller name, selected ids) is read from that
 * shared static state. Confirming either sends the chosen rows through SpSortRelationEdit or
 * returns them to the caller, depending on which screen opened this one, and broadcasts can add,
 * remove or reset a selection from outside.
 */
package com.yq008.ERP.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.Tworecyclerview.MyUtils;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.adapter.CommodityDetailsParameter_newAdapter;
import com.yq008.ERP.ui.adapter.Tab5LeftAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on back, confirm, reset, more and the prompt row all reach onClick, which switches on the
 * view id.
 */
public class CommodityDetailsParameter_new2 extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private ImageView commoditydetailsparameter_newimg;
    private LinearLayout ll_prompt, back, more;
    private TextView tv_reset, tv_sure, tvname;
    /**
     * Recreated on each tap of the prompt row. It lists AllSanpDate.CommodityDetailssp_listname.
     */
    BottomListview popuwindow;
    /**
     * topadapter drives the top grid that intview builds and shares index positions with toplist
     * in the click handlers below.
     */
    private CommodityDetailsParameter_newAdapter contentadapter, topadapter;
    private com.yq008.ERP.ui.adapter.Tab5LeftAdapter lsftAdapter;//左侧适配器
    /**
     * leftRecyclerView holds the first-level classes, recyclerView is the top grid, and
     * recyclerView2 is the right pane, which hosts one section adapter per run of equal Topid.
     */
    private RecyclerView leftRecyclerView, recyclerView, recyclerView2;

    /**
     * Raw first-level entries from the "data" array. intRightTopData finds the entry for
     * Tab5LeftPoition here by its id.
     */
    List<HashMap> LefthashMaps = new ArrayList<>();
    private final List<Tab5TopData> LeftList = new ArrayList<>();//左侧List集合
    /**
     * Position in LeftList, not in LefthashMaps. Code that reads the raw maps converts it with
     * getLeftRawIndex first.
     */
    int Tab5LeftPoition = 0;

    private ImageView imgprompt;//提示
    /**
     * Scratch row shared by Fristtoplist, intRightdata, AddTopItem and the receiver. Each use
     * assigns a new object before filling it, so rows already added are not changed later.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows of the top grid, by viewType: 0 and 4 are headers, 7 are separators (class_type "1" for
     * the first and "0" for the second), 1 are chosen entries and 2 are entries pending removal.
     */
    private List<Tab1RecyclerViewData> toplist = new ArrayList<>();

    /**
     * Flat list for the right pane: viewType 6 section headers and viewType 5 entries, each tagged
     * with the Topid of its section. intRightview cuts it into consecutive Topid runs.
     */
    private List<Tab1RecyclerViewData> contentlist = new ArrayList<>();
    /**
     * The "data" array from the first load. The element at a raw left index carries that class's
     * children in its "list" array, which intRightdata("1") reads.
     */
    JSONArray LeftAndRightJson = new JSONArray();
    /**
     * Classes already related to the current erp_spid. It is reparsed from every successful reply
     * while erp_spid is set, and each entry must carry id and sort_name.
     */
    List<HashMap> relation_sp_sort = new ArrayList<>();
    List<HashMap> childlist = new ArrayList<>();//二级的内容
    JSONArray sonlist = new JSONArray();//JSON的二级分类
    /**
     * Header row for the selected left entry. intRightTopData rebuilds it, and intRightdata
     * inserts it at index 0 once per rebuild, guarded by rightsmallbeanTopb.
     */
    private Tab1RecyclerViewData rightsmallbeanTop;
    private boolean rightsmallbeanTopb = false;//是否已把顶部数据加到右侧列表第一个

    public static final String action = "app.broadcast.action_ProductSettings";//广播的值
    /**
     * Recreated together with the layout manager in intview and on every message-2 rebuild. Its
     * adapters are the per-section adapters in mAdapters.
     */
    DelegateAdapter delegateAdapter;
    /**
     * Collects one section adapter per Topid run. intLeftAndRightdata clears it before each
     * rebuild so that old sections are not handed to the new DelegateAdapter.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commoditydetailsparameter_new2);
        ActivityScreenAdaptation();
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.CommodityDetailsParameterNane);
        // Listens on "app.broadcast.action" for add, remove and reset commands. onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter("app.broadcast.action");
        registerReceiver(broadcastReceiver, filter);
        commoditydetailsparameter_newimg = (ImageView) findViewById(R.id.commoditydetailsparameter_newimg);
        // The first load always uses type "1", so its reply arrives as message 1 and builds the
        // left list and the top grid.
        getAllData(AllSanpDate.CommodityDetailsParameter_newup_id, "1");
    }


    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, so the
     * rebuilds below run on the UI thread and not inside the HTTP callback.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The grouping rows are added only when an erp_spid is set. With two related
                // classes the nodes run: header(0), class(1), class(1), separator "1"(7),
                // header(4), separator "2"(7).
                if (!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")) {
                    setsplistpopuTopdata("-100", "已/待关联分级", 0);
                    for (int i = 0; i < relation_sp_sort.size(); i++) {
                        setsplistpopuTopdata(relation_sp_sort.get(i).get("id").toString(), relation_sp_sort.get(i).get("sort_name").toString(), 1);
                    }
                    // Fristtoplist turns the label "1" into class_type "1". New selections are
                    // inserted just before this separator, so they join the end of the related
                    // group.
                    setsplistpopuTopdata("-100", "1", 7);
                    setsplistpopuTopdata("-100", " 待解除关联", 4);
                    setsplistpopuTopdata("-100", "2", 7);
                }
                // intview must run first: intLeftAndRightdata("1") reaches intRightview, which
                // calls setAdapters on the delegateAdapter created in intview, and the click
                // listeners use topadapter.
                intview();
                intLeftAndRightdata("1");
            }
            if (msg.what == 2) {
                intLeftAndRightdata("2");
            }
            super.handleMessage(msg);
        }
    };

    //接收添加、删除和重置的广播
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //从Intent当中根据key取得value
            if (intent.getExtras().getString("data").equals("remove")) {
                for (int i = 0; i < toplist.size(); i++) {
                    // Removes every top row whose id matches and clears the matching right-pane
                    // selection.
                    if (toplist.get(i).id.equals(AllSanpDate.CommodityDetailsParameter_newid)) {
                        topadapter.RemoveOneItem(i);
                    }
                }
                for (int i = 0; i < contentlist.size(); i++) {
                    if (contentlist.get(i).id.equals(AllSanpDate.CommodityDetailsParameter_newid)) {
                        contentadapter.setSelectedPositionOne(i, false);
                    }
                }
            } else if (intent.getExtras().getString("data").equals("add")) {
                for (int i = 0; i < contentlist.size(); i++) {
                    if (contentlist.get(i).id.equals(AllSanpDate.CommodityDetailsParameter_newid)) {
                        contentadapter.setSelectedPositionOne(i, true);
                    }
                }
                // The row is inserted before the first class_type "1" separator. The return stops
                // after that one insert. Unlike AddTopItem, no Node is added to the static top
                // list here.
                for (int y = 0; y < toplist.size(); y++) {
                    if (toplist.get(y).class_type.equals("1")) {
                        bigItem1 = new Tab1RecyclerViewData();
                        bigItem1.viewType = 1;
                        bigItem1.name = AllSanpDate.CommodityDetailsParameter_newName;
                        bigItem1.id = AllSanpDate.CommodityDetailsParameter_newid;
                        topadapter.AddOneItem(y, bigItem1);
                        return;
                    }
                }
            } else if (intent.getExtras().getString("data").equals("str")) {
                Reset();
            }

        }

    };

    //给左侧添加数据
    private void intLeftAndRightdata(String type) {
        // Type "1" parses the first load into the left list. Any other type rebuilds the top grid
        // and the right pane from the reply to a left-entry tap.
        if (type.equals("1")) {
            if (LeftAndRightJson.length() > 0) {
                // An empty "data" array leaves LefthashMaps empty, so intLeftdata builds no left
                // entries and no right pane.
                LefthashMaps = JSON.parseArray(LeftAndRightJson.toString(), HashMap.class);
            } else {
                LefthashMaps = new ArrayList<>();
            }
            intLeftdata();
        } else {
            // The lists are cleared before the rebuild, so the nodes are not added twice.
            toplist.clear();
            AllSanpDate.ParametermTopLinkedList.clear();
            AllSanpDate.CommodityDetailsParameter_newTopLinkedList.clear();
            // The top rows are rebuilt only from the latest relation_sp_sort reply, so rows that
            // were added or moved by taps since the last load are not kept.
            if (!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")) {
                setsplistpopuTopdata("-100", "已/待关联分级", 0);
                for (int i = 0; i < relation_sp_sort.size(); i++) {
                    setsplistpopuTopdata(relation_sp_sort.get(i).get("id").toString(), relation_sp_sort.get(i).get("sort_name").toString(), 1);
                }
                setsplistpopuTopdata("-100", "1", 7);
                setsplistpopuTopdata("-100", " 待解除关联", 4);
                setsplistpopuTopdata("-100", "2", 7);
            }
            Fristtoplist();
            topadapter.setData(toplist);
            topadapter.notifyDataSetChanged();


            //创建VirtualLayoutManager对象，这个是Vlayout提供的布局管理器
            final VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
            //将创建的布局管理器和RecyclerView绑定
            recyclerView2.setLayoutManager(layoutManager);
            //管理复用视图缓存的对象，滚动到屏幕外的布局会缓存到这里面
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            // A fresh layout manager, view pool and DelegateAdapter replace the previous ones, so
            // no section from the earlier left entry stays bound.
            recyclerView2.setRecycledViewPool(viewPool);
            viewPool.setMaxRecycledViews(0, 10);
            //adapter内容改变的时候不需要重新计算整个RecyclerView的大小
            recyclerView2.setHasFixedSize(true);
            //不使用嵌套滚动
            recyclerView2.setNestedScrollingEnabled(false);
            //设置缓存的Item个数
            recyclerView2.setItemViewCacheSize(600);

            delegateAdapter = new DelegateAdapter(layoutManager, true);
            recyclerView2.setAdapter(delegateAdapter);
            mAdapters.clear();
            contentlist.clear();
            // Type "2" reads childlist and sonlist from the reply, and rightsmallbeanTopb was
            // reset by the left tap, so the header row can be inserted again.
            intRightdata("2");
            intRightview();
        }

    }

    //判断左侧是否有数据
    private void intLeftdata() {
        // Builds LeftList from the raw maps and wires the left list. It is reached only through
        // message 1, and LeftList is never cleared.
        if (LefthashMaps.size() > 0) {
            for (int i = 0; i < LefthashMaps.size(); i++) {
                // Entries without sort_name are skipped, so LeftList indices can drift from raw
                // indices. For raw [X(no sort_name), B, C], LeftList is [B, C] and left position 0
                // maps to raw index 1.
                if (LefthashMaps.get(i).get("sort_name") != null) {
                    Tab5TopData bigItem = new Tab5TopData();
                    bigItem.sort_name = LefthashMaps.get(i).get("sort_name").toString();
                    bigItem.id = LefthashMaps.get(i).get("id").toString();
                    bigItem.viewType = 2;
                    if (LefthashMaps.get(i).get("use_type") != null) {
                        bigItem.use_type = LefthashMaps.get(i).get("use_type").toString();
                    } else {
                        // A missing use_type defaults to "3", matching the use_type sent in
                        // getAllData.
                        bigItem.use_type = "3";
                    }
                    if (LefthashMaps.get(i).get("func_no") != null) {
                        bigItem.func_no = LefthashMaps.get(i).get("func_no").toString();
                    } else {
                        // A missing func_no defaults to "2092".
                        bigItem.func_no = "2092";
                    }
                    LeftList.add(bigItem);
                }

            }
        }
        leftRecyclerView = (RecyclerView) findViewById(R.id.leftRecyclerView);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecyclerView.setLayoutManager(linearLayoutManager);
        lsftAdapter = new Tab5LeftAdapter(act);
        // With no usable entries, the left list gets no adapter and the right pane is never
        // filled.
        if (LeftList.size() > 0) {
            lsftAdapter.setData(LeftList);
            leftRecyclerView.setAdapter(lsftAdapter);
            /**
             * 初始化默认的主位置颜色
             */
            lsftAdapter.setSelectedPosition(0);

            // Records the first entry as the current sort in SPListData's static state.
            // SpSortRelationEdit later reads SPListData.id for the SpAndClassify caller.
            SPListData.sort_id2.add(LeftList.get(0).id);
            SPListData.clearsort_id();
            SPListData.setsort_id(LeftList.get(0).id);
            SPListData.id = LeftList.get(0).id;
            // Must run before intRightdata("1"), whose leaf branch inserts the rightsmallbeanTop
            // built here.
            intRightTopData();
            lsftAdapter.SetOnItemNextClickListener(new Tab5LeftAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    // A tap centres the entry, records it as the current sort, rebuilds its header
                    // and fetches its children with type "2". The reply rebuilds the right pane
                    // through message 2.
                    MyUtils.moveToMiddle(leftRecyclerView, i);
                    SPListData.sort_id2.clear();
                    SPListData.sort_id2.add(LeftList.get(i).id);
                    Tab5LeftPoition = i;
                    // Cleared so that the next rebuild inserts the new header row at index 0.
                    rightsmallbeanTopb = false;
                    intRightTopData();
                    SPListData.clearsort_id();
                    SPListData.setsort_id(LeftList.get(i).id);
                    SPListData.id = LeftList.get(i).id;
                    lsftAdapter.setSelectedPosition(i);
                    getAllData(LeftList.get(i).id, "2");

                }

            });

            //默认执行第一条数据的二级
            intRightdata("1");
            // Turns the contentlist filled just above into section adapters.
            intRightview();
        }
    }

    //给右侧添加数据
    private void intRightview() {
        // With an empty contentlist nothing is set on delegateAdapter and the image keeps its
        // current drawable.
        if (contentlist.size() > 0) {
            // Runs of equal Topid become sections. Topids [A,A,B,B,B,C] give [A,A], [B,B,B], [C].
            // At i=2 the A run is closed and B starts, at i=5 the B run is closed and C is closed
            // too, because it is the last index.
            List<List<Tab1RecyclerViewData>> newtemporarymRightList = new ArrayList<>();
            String id = contentlist.get(0).Topid;
            List<Tab1RecyclerViewData> old = new ArrayList<>();
            for (int i = 0; i < contentlist.size(); i++) {
                if (contentlist.get(i).Topid.equals(id)) {
                    old.add(contentlist.get(i));
                    // A run is closed when a different Topid appears, or at the last index.
                    if (i == contentlist.size() - 1) {
                        newtemporarymRightList.add(old);
                    }
                } else {
                    newtemporarymRightList.add(old);
                    id = contentlist.get(i).Topid;
                    old = new ArrayList<>();
                    old.add(contentlist.get(i));
                    if (i == contentlist.size() - 1) {
                        newtemporarymRightList.add(old);
                    }
                }

            }
            for (int i = 0; i < newtemporarymRightList.size(); i++) {
                // Inside this loop contentlist names the run, not the field. The span lookup and
                // the click listener below index into the run.
                final List<Tab1RecyclerViewData> contentlist = newtemporarymRightList.get(i);
                // Each run gets its own delegate adapter around the sc_recyclervie layout, which
                // holds a nested RecyclerView.
                BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), R.layout.sc_recyclervie, 1, i) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);

                        final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                        ScreenAdapterTools.getInstance().loadView(recyclerView);
                        // Three columns: a viewType 6 section header spans all three, and every
                        // entry takes one.
                        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(act, 3);
                        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                if (contentlist.get(position).viewType == 6) {
                                    return 3;
                                } else {
                                    return 1;
                                }
                            }
                        });
                        recyclerView.setLayoutManager(gridLayoutManager2);
                        // A new adapter is made on every bind. Selection flags live on the shared
                        // row objects, so a rebind shows the current ischoose values.
                        final CommodityDetailsParameter_newAdapter contentadapter = new CommodityDetailsParameter_newAdapter(act);
                        contentadapter.setData(contentlist);
                        recyclerView.setAdapter(contentadapter);
                        contentadapter.SetOnItemClickListener(new CommodityDetailsParameter_newAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int i) {
                                // end_sort "0" marks a class with children. Its data goes to
                                // SPListPopu_ through the static SPListPopu_bigItem, opened with
                                // request code 1, and is not toggled here.
                                if (contentlist.get(i).end_sort.equals("0")) {
                                    AllSanpDate.SPListPopu_Activity = "CommodityDetailsParameter_new";
                                    AllSanpDate.SPListPopuLinkedList.clear();
                                    AllSanpDate.SPListPopuid = contentlist.get(i).id;
                                    AllSanpDate.SPListPopu_bigItem.id = contentlist.get(i).id;
                                    AllSanpDate.SPListPopu_bigItem.sort_up_id = contentlist.get(i).sort_up_id;
                                    AllSanpDate.SPListPopu_bigItem.sort_name = contentlist.get(i).name;
                                    AllSanpDate.SPListPopu_bigItem.end_sort = "1";
                                    AllSanpDate.SPListPopu_bigItem.viewType = 1;
                                    AllSanpDate.SPListPopu_bigItem.intimg = 0;
                                    AllSanpDate.SPListPopu_bigItem.isClick = false;
                                    if (contentlist.get(i).ischoose) {
                                        AllSanpDate.SPListPopu_bigItem.choose = true;
                                    } else {
                                        AllSanpDate.SPListPopu_bigItem.choose = false;
                                    }
                                    Intent intent = new Intent(act, SPListPopu_.class);
                                    startActivityForResult(intent, 1);
                                } else {
                                    // A chosen leaf is unselected and dropped from the top grid
                                    // and from the static Node list.
                                    if (contentlist.get(i).ischoose) {
                                        contentadapter.setSelectedPositionOne(i, false, contentlist.get(i).id);
                                        for (int y = 0; y < toplist.size(); y++) {
                                            if (toplist.get(y).id.equals(contentlist.get(i).id)) {
                                                topadapter.RemoveOneItem(y);
                                                // The node list is trimmed by the same index as
                                                // toplist only while that index is in range and
                                                // holds the same id. The loop below then removes
                                                // any node whose id still matches.
                                                if (y < AllSanpDate.CommodityDetailsParameter_newTopLinkedList.size() && AllSanpDate.CommodityDetailsParameter_newTopLinkedList.get(y).get_id().equals(contentlist.get(i).id)) {
                                                    AllSanpDate.CommodityDetailsParameter_newTopLinkedList.remove(y);
                                                }
                                            }
                                        }
                                        for (int z = 0; z < AllSanpDate.CommodityDetailsParameter_newTopLinkedList.size(); z++) {
                                            if (AllSanpDate.CommodityDetailsParameter_newTopLinkedList.get(z).get_id().equals(contentlist.get(i).id)) {
                                                AllSanpDate.CommodityDetailsParameter_newTopLinkedList.remove(z);
                                            }
                                        }
                                    } else {
                                        // Only leaves with relation_sp "1" can be chosen. They are
                                        // inserted before the first class_type "1" separator
                                        // through AddTopItem, and the return ends the handler
                                        // after that insert.
                                        if (contentlist.get(i).relation_sp.equals("1")) {
                                            contentadapter.setSelectedPositionOne(i, true, contentlist.get(i).id);
                                            for (int y = 0; y < toplist.size(); y++) {
                                                if (toplist.get(y).class_type.equals("1")) {
                                                    AddTopItem(contentlist.get(i).name, contentlist.get(i).id, y, 1);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                };
                mAdapters.add(bannerAdapter);
                // The collected adapters are handed over once, after the last run.
                if (i == newtemporarymRightList.size() - 1) {
                    delegateAdapter.setAdapters(mAdapters);
                }
            }
            // Once there is content, the image is switched to the alltransparent drawable.
            commoditydetailsparameter_newimg.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
        }
    }

    /**
     * Wraps a top row as a Node and appends it to the static ParametermTopLinkedList. get_parentId
     * carries the viewType as a boxed int, and Fristtoplist casts it back.
     */
    private void setsplistpopuTopdata(String id, String name, int viewType) {
        Node node = new Node() {
            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return viewType;
            }

            @Override
            public String get_Ancestry() {
                return null;
            }

            @Override
            public String get_label() {
                return name;
            }

            @Override
            public boolean parent(Node dest) {
                return false;
            }

            @Override
            public boolean child(Node dest) {
                return false;
            }
        };

        AllSanpDate.ParametermTopLinkedList.add(node);
    }

    /**
     * Builds the header for the selected left entry. Its Topid equals its id, so leaf children
     * that point at it group into one section. The entry must have id, sort_name and relation_sp,
     * or toString fails.
     */
    private void intRightTopData() {
        // Converts the LeftList position into the raw index before reading LefthashMaps.
        int Tab5LeftPoition = getLeftRawIndex(this.Tab5LeftPoition);
        rightsmallbeanTop = new Tab1RecyclerViewData();
        rightsmallbeanTop.viewType = 6;
        rightsmallbeanTop.Topid = LefthashMaps.get(Tab5LeftPoition).get("id").toString();
        rightsmallbeanTop.name = LefthashMaps.get(Tab5LeftPoition).get("sort_name").toString();
        rightsmallbeanTop.id = LefthashMaps.get(Tab5LeftPoition).get("id").toString();
        rightsmallbeanTop.relation_sp = LefthashMaps.get(Tab5LeftPoition).get("relation_sp").toString();
        rightsmallbeanTop.sort_icon_label = Objects.toString(LefthashMaps.get(Tab5LeftPoition).get("sort_icon_label"), "");
        rightsmallbeanTop.Size = 0;
        // With an erp_spid, selection comes from is_relation: "0" or a missing value means not
        // chosen, and any other value means chosen. Without one, an id listed in AllSanpDate.First
        // means chosen.
        if (!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")) {
            if (LefthashMaps.get(Tab5LeftPoition).get("is_relation") != null) {
                if (LefthashMaps.get(Tab5LeftPoition).get("is_relation").equals("0")) {
                    rightsmallbeanTop.ischoose = false;
                } else {
                    rightsmallbeanTop.ischoose = true;
                }
            } else {
                rightsmallbeanTop.ischoose = false;
            }
        } else {
            for (int j = 0; j < AllSanpDate.First.size(); j++) {
                // The entries in First are compared as strings through String.valueOf, so numeric
                // and string ids both match.
                if (rightsmallbeanTop.id.equals("" + String.valueOf(AllSanpDate.First.get(j)))) {
                    rightsmallbeanTop.ischoose = true;
                }
            }
        }
    }

    //给二级列表加数据
    private void intRightdata(String type) {

        // Type "1" reads the children of the selected left entry from the first load, and type "2"
        // uses the reply to the last left tap.
        List<HashMap> childhashMaps = new ArrayList<>();//二级的内容
        JSONArray list = new JSONArray();
        if (type.equals("1")) {
            try {
                list = LeftAndRightJson.getJSONObject(getLeftRawIndex(Tab5LeftPoition)).getJSONArray("list");
            } catch (JSONException e) {
                // On a JSONException the list stays empty, so no rows are added.
                e.printStackTrace();
            }
            childhashMaps = JSON.parseArray(list.toString(), HashMap.class);
        } else {
            childhashMaps = childlist;
            list = sonlist;
        }
        for (int y = 0; y < childhashMaps.size(); y++) {
            bigItem1 = new Tab1RecyclerViewData();
            // end_sort must be present on every child, or toString fails. "0" builds a section
            // with its own children, and any other value builds a leaf of the header section.
            bigItem1.end_sort = childhashMaps.get(y).get("end_sort").toString();
            if (bigItem1.end_sort.equals("0")) {
                bigItem1.viewType = 6;
                bigItem1.id = childhashMaps.get(y).get("id").toString();
                // The Topid equals the row's own id, so this header and the entries below it form
                // one run in intRightview.
                bigItem1.Topid = childhashMaps.get(y).get("id").toString();
                bigItem1.sort_up_id = childhashMaps.get(y).get("sort_up_id").toString();
                bigItem1.name = childhashMaps.get(y).get("sort_name").toString();
                bigItem1.relation_sp = childhashMaps.get(y).get("relation_sp").toString();
                bigItem1.sort_icon_label = Objects.toString(childhashMaps.get(y).get("sort_icon_label"), "");
                if (!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")) {
                    if (childhashMaps.get(y).get("is_relation") != null) {
                        if (childhashMaps.get(y).get("is_relation").equals("0")) {
                            bigItem1.ischoose = false;
                        } else {
                            bigItem1.ischoose = true;
                        }
                    } else {
                        bigItem1.ischoose = false;
                    }
                } else {
                    for (int z = 0; z < AllSanpDate.First.size(); z++) {
                        if (bigItem1.id.equals("" + String.valueOf(AllSanpDate.First.get(z)))) {
                            bigItem1.ischoose = true;
                        }
                    }
                }

                contentlist.add(bigItem1);
                try {
                    // Reads the same index y from the raw array, which works because childhashMaps
                    // was parsed from that array in the same order.
                    JSONArray jsonArraylist = list.getJSONObject(y).getJSONArray("list");
                    List<HashMap> hashMaps = new ArrayList<>();
                    hashMaps = JSON.parseArray(jsonArraylist.toString(), HashMap.class);
                    for (int i = 0; i < hashMaps.size(); i++) {
                        Tab1RecyclerViewData rightsmallbean = new Tab1RecyclerViewData();
                        rightsmallbean.end_sort = hashMaps.get(i).get("end_sort").toString();
                        rightsmallbean.viewType = 5;
                        // Grandchildren inherit the section's Topid and are appended right after
                        // their header, which keeps the run consecutive.
                        rightsmallbean.Topid = bigItem1.Topid;
                        rightsmallbean.id = hashMaps.get(i).get("id").toString();
                        rightsmallbean.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
                        rightsmallbean.name = hashMaps.get(i).get("sort_name").toString();
                        rightsmallbean.relation_sp = hashMaps.get(i).get("relation_sp").toString();
                        rightsmallbean.sort_icon_label = Objects.toString(hashMaps.get(i).get("sort_icon_label"), "");
                        if (!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")) {
                            if (hashMaps.get(i).get("is_relation") != null) {
                                if (hashMaps.get(i).get("is_relation").equals("0")) {
                                    rightsmallbean.ischoose = false;
                                } else {
                                    rightsmallbean.ischoose = true;
                                }
                            } else {
                                rightsmallbean.ischoose = false;
                            }
                        } else {
                            for (int z = 0; z < AllSanpDate.First.size(); z++) {
                                if (rightsmallbean.id.equals("" + String.valueOf(AllSanpDate.First.get(z)))) {
                                    rightsmallbean.ischoose = true;
                                }
                            }
                        }
                        contentlist.add(rightsmallbean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // The left entry's header goes in once per rebuild and only when a leaf child
                // exists. A reply with no leaves adds no header.
                if (!rightsmallbeanTopb) {
                    rightsmallbeanTopb = true;
                    contentlist.add(0, rightsmallbeanTop);
                }
                bigItem1.viewType = 5;
                bigItem1.Size = 0;
                bigItem1.id = childhashMaps.get(y).get("id").toString();
                // Leaves point at the left header's Topid, so they group under that header.
                bigItem1.Topid = rightsmallbeanTop.Topid;
                bigItem1.sort_up_id = childhashMaps.get(y).get("sort_up_id").toString();
                bigItem1.name = childhashMaps.get(y).get("sort_name").toString();
                bigItem1.relation_sp = childhashMaps.get(y).get("relation_sp").toString();
                bigItem1.sort_icon_label = Objects.toString(childhashMaps.get(y).get("sort_icon_label"), "");
                if (!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")) {
                    if (childhashMaps.get(y).get("is_relation") != null) {
                        if (childhashMaps.get(y).get("is_relation").equals("0")) {
                            bigItem1.ischoose = false;
                        } else {
                            bigItem1.ischoose = true;
                        }
                    } else {
                        bigItem1.ischoose = false;
                    }
                } else {
                    for (int z = 0; z < AllSanpDate.First.size(); z++) {
                        if (bigItem1.id.equals("" + String.valueOf(AllSanpDate.First.get(z)))) {
                            bigItem1.ischoose = true;
                        }
                    }
                }
                // The leaf goes before the first row whose Size is -1, or at the end when no row
                // has Size -1.
                contentlist.add(getintRightTopDataPoition(contentlist), bigItem1);
            }
        }
    }

    //查询顶部数据在集合中的角标
    private int getintRightTopDataPoition(List<Tab1RecyclerViewData> temporarymRightList) {
        // Starts at the list size, so with no Size -1 row the result is an append position.
        int getintRightTopDataPoition = temporarymRightList.size();
        for (int i = 0; i < temporarymRightList.size(); i++) {
            if (temporarymRightList.get(i).Size == -1) {
                getintRightTopDataPoition = i;
                return getintRightTopDataPoition;
            }
        }
        return getintRightTopDataPoition;
    }

    //查询左侧位置在原始集合中的角标
    private int getLeftRawIndex(int leftPoition) {
        // Finds the raw map with the same id among those that have a sort_name, the same filter
        // intLeftdata uses.
        String id = LeftList.get(leftPoition).id;
        for (int i = 0; i < LefthashMaps.size(); i++) {
            if (LefthashMaps.get(i).get("sort_name") != null && id.equals(LefthashMaps.get(i).get("id").toString())) {
                return i;
            }
        }
        // Falls back to the LeftList position itself when no raw map matches.
        return leftPoition;
    }


    //获取分类的所有数据
    private void getAllData(String sort_up_id, final String type) {
        // Requests the children of sort_up_id. erp_spid is sent only when set, which is also when
        // the reply carries relation_sp_sort.
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        if (!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")) {
            pas.put("erp_spid", AllSanpDate.CommodityDetailsParameter_newerp_spid);
        }
        pas.put("sort_class_type", "141");
        pas.put("is_sort", "0");
        pas.put("is_attribute", "1");
        pas.put("use_type", "3");
        pas.put("quick_mode", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When the base class's Retstatus check passes, the reply goes to
                    // Retstatustrue and nothing below runs.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // relation_sp_sort is refreshed on both load types, and the message-2
                            // rebuild of the top grid relies on it.
                            if (!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")) {
                                relation_sp_sort = JSON.parseArray(retvalue.getJSONArray("relation_sp_sort").toString(), HashMap.class);
                            }
                            if (type.equals("1")) {
                                LeftAndRightJson = retvalue.getJSONArray("data");
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                // Type "2" keeps the reply both as JSON (sonlist, for the nested
                                // "list" arrays) and as maps (childlist) for intRightdata("2").
                                handler.sendEmptyMessage(2);
                                sonlist = retvalue.getJSONArray("data");
                                childlist = JSON.parseArray(sonlist.toString(), HashMap.class);
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                                LeftAndRightJson = new JSONArray();
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                                sonlist = new JSONArray();
                                childlist = new ArrayList<>();
                            }
                        } else {
                            // Any other status shows the server message, if there is one, and then
                            // calls ForcedExit.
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


    private void intview() {
        ll_prompt = (LinearLayout) findViewById(R.id.ll_prompt);
        imgprompt = (ImageView) findViewById(R.id.imgprompt);
        // The prompt icon is shown and tappable only when more than one sp id is being edited.
        // Tapping it lists their names.
        if (AllSanpDate.CommodityDetailssp_listid.size() > 1) {
            imgprompt.setVisibility(View.VISIBLE);
            ll_prompt.setOnClickListener(this);
        } else {
            imgprompt.setVisibility(View.INVISIBLE);
            ll_prompt.setOnClickListener(null);
        }


        more = (LinearLayout) findViewById(R.id.more);
        // The more button is hidden for the MallLayoutDetailsSet and SpAndClassify callers.
        if (AllSanpDate.CommodityDetailsParameterActivity.equals("MallLayoutDetailsSet") || AllSanpDate.CommodityDetailsParameterActivity.equals("SpAndClassify")) {
            more.setVisibility(View.GONE);
            more.setOnClickListener(null);

        } else {
            more.setOnClickListener(this);
        }
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Fills toplist from the nodes the handler just added.
        Fristtoplist();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers (0, 4) and separators (7) span the whole 4-column row, and each entry
                // takes one cell.
                if ((toplist.get(position).viewType == 0 || toplist.get(position).viewType == 4 || toplist.get(position).viewType == 7)) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        topadapter = new CommodityDetailsParameter_newAdapter(act);
        topadapter.setData(toplist);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(topadapter);
        topadapter.SetOnItemClickListener(new CommodityDetailsParameter_newAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Tapping a chosen row moves it to pending removal. The insert index
                // toplist.size() - 1 lies past i, so index i still holds the tapped row when it is
                // removed. Only the first matching Node is dropped.
                if (toplist.get(i).viewType == 1) {
                    String id = toplist.get(i).id;
                    AddTopItem(toplist.get(i).name, toplist.get(i).id, toplist.size() - 1, 2);
                    topadapter.RemoveOneItem(i);
                    for (int y = 0; y < AllSanpDate.CommodityDetailsParameter_newTopLinkedList.size(); y++) {
                        if (AllSanpDate.CommodityDetailsParameter_newTopLinkedList.get(y).get_id().equals(id)) {
                            AllSanpDate.CommodityDetailsParameter_newTopLinkedList.remove(y);
                            return;
                        }
                    }
                } else if (toplist.get(i).viewType == 2) {
                    // Tapping a pending row moves it back before the first class_type "1"
                    // separator. That separator comes before the row, so removing i does not shift
                    // y.
                    for (int y = 0; y < toplist.size(); y++) {
                        if (toplist.get(y).class_type.equals("1")) {
                            String name = toplist.get(i).name;
                            String id = toplist.get(i).id;
                            topadapter.RemoveOneItem(i);
                            AddTopItem(name, id, y, 1);
                            return;
                        }
                    }
                }
            }
        });
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);

        //创建VirtualLayoutManager对象，这个是Vlayout提供的布局管理器
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
        //将创建的布局管理器和RecyclerView绑定
        recyclerView2.setLayoutManager(layoutManager);
        //管理复用视图缓存的对象，滚动到屏幕外的布局会缓存到这里面
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView2.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        //adapter内容改变的时候不需要重新计算整个RecyclerView的大小
        recyclerView2.setHasFixedSize(true);
        //不使用嵌套滚动
        recyclerView2.setNestedScrollingEnabled(false);
        //设置缓存的Item个数
        recyclerView2.setItemViewCacheSize(600);

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView2.setAdapter(delegateAdapter);

    }


    /**
     * Turns the static Node list into toplist rows. It appends and does not clear toplist first,
     * so callers must clear toplist before a rebuild.
     */
    private void Fristtoplist() {
        for (int i = 0; i < AllSanpDate.ParametermTopLinkedList.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            // The casts match what setsplistpopuTopdata stores: a boxed int viewType and a String
            // id.
            bigItem1.viewType = (Integer) AllSanpDate.ParametermTopLinkedList.get(i).get_parentId();
            bigItem1.id = (String) AllSanpDate.ParametermTopLinkedList.get(i).get_id();
            bigItem1.name = AllSanpDate.ParametermTopLinkedList.get(i).get_label();
            // Separators keep their label as a marker. "1" sets class_type "1", which is where new
            // selections are inserted.
            if (bigItem1.viewType == 7) {
                if (bigItem1.name.equals("1")) {
                    bigItem1.class_type = "1";
                } else {
                    bigItem1.class_type = "0";
                }
            } else if (bigItem1.viewType == 1 || bigItem1.viewType == 2) {
                // Each chosen or pending row is also inserted at index 0 of the static
                // CommodityDetailsParameter_newTopLinkedList, so that list holds them in the
                // reverse of their toplist order.
                setsplistpopuTopdata(bigItem1.id, bigItem1.name, bigItem1.viewType, 0);
            }
            toplist.add(bigItem1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and leaves through back(""). Other keys return false without reaching
        // the base class.
        boolean handled = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handled = true;
            back("");
        }
        return handled;
    }

    /**
     * Clears the static top Node list before leaving, then returns result code 20 with value under
     * the "data" extra.
     */
    private void back(String value) {
        AllSanpDate.CommodityDetailsParameter_newTopLinkedList.clear();
        //将返回的信息放入到intent中
        Intent data = new Intent();
        data.putExtra("data", value);
        setResult(20, data);
        finish();
    }

    /**
     * Sends value under the "data" extra on this class's action constant.
     */
    private void back_(String value) {
        Intent intent = new Intent(action);
        intent.putExtra("data", value);
        //发送广播
        sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // ButtonUtils.isFastDoubleClick drops a repeated tap on the same view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }

                break;
            case R.id.tv_sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The MallLayoutDetailsSet caller gets each chosen id and name appended to
                    // static lists, and the names come back as a List.toString result: names X and
                    // Y return "[X, Y]".
                    if (AllSanpDate.CommodityDetailsParameterActivity.equals("MallLayoutDetailsSet")) {
                        List<String> Allid = new ArrayList<>();
                        for (int i = 0; i < toplist.size(); i++) {
                            if (toplist.get(i).viewType == 1) {
                                AllSanpDate.MallLayoutDetailsSetlist.add(toplist.get(i).id.toString());
                                AllSanpDate.MallLayoutDetailsSetlistName.add(toplist.get(i).name.toString());
                                Allid.add(toplist.get(i).name);
                            }
                        }

                        back(Allid.toString());
                    } else if (AllSanpDate.CommodityDetailsParameterActivity.equals("SpAndClassify")) {
                        List<HashMap> hashMaps = new ArrayList<>();
                        for (int i = 0; i < toplist.size(); i++) {
                            if (toplist.get(i).viewType == 1) {
                                final int finalI = i;
                                HashMap map_ = new HashMap<String, Object>() {
                                    {
                                        put("sort_id", toplist.get(finalI).id.toString());
                                        put("erp_spid", AllSanpDate.CommodityDetailsParameter_newerp_spid);
                                        put("is_relation", "1");
                                    }
                                };
                                hashMaps.add(map_);
                            }
                        }
                        SpSortRelationEdit(setJSONObject(hashMaps).toString());
                    } else {
                        // Any other caller pairs each chosen row with each sp id: 2 rows and 3 sp
                        // ids give 6 maps.
                        List<HashMap> hashMaps = new ArrayList<>();

                        for (int i = 0; i < toplist.size(); i++) {

                            if (toplist.get(i).viewType == 1) {
                                final String sort_id = toplist.get(i).id.toString();
                                for (int y = 0; y < AllSanpDate.CommodityDetailssp_listid.size(); y++) {
                                    final String erp_spid = AllSanpDate.CommodityDetailssp_listid.get(y);
                                    HashMap map_ = new HashMap<String, Object>() {
                                        {
                                            put("sort_id", sort_id);
                                            put("erp_spid", erp_spid);
                                            put("is_relation", "1");
                                        }
                                    };
                                    hashMaps.add(map_);
                                }
                            }
                        }

                        // With no chosen rows, each sp id is sent with an empty sort_id. With no
                        // sp ids either, the list stays empty.
                        if (hashMaps.size() == 0) {
                            for (int y = 0; y < AllSanpDate.CommodityDetailssp_listid.size(); y++) {
                                final String erp_spid = AllSanpDate.CommodityDetailssp_listid.get(y);
                                HashMap map_ = new HashMap<String, Object>() {
                                    {
                                        put("sort_id", "");
                                        put("erp_spid", erp_spid);
                                        put("is_relation", "1");
                                    }
                                };
                                hashMaps.add(map_);
                            }
                        }

                        SpSortRelationEdit(setJSONObject(hashMaps).toString());
                    }
                }

                break;
            case R.id.more:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Records this screen as the caller of Categories, then opens it and finishes
                    // this one.
                    AllSanpDate.CategoriesActivity = "CommodityDetailsParameter";
                    openActivityandfinish(Categories.class, "Categories");

                }

                break;

            case R.id.ll_prompt:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Anchored at the bottom centre of the ll_main view.
                    popuwindow = new BottomListview(act, AllSanpDate.CommodityDetailssp_listname, "CommodityDetailsParameter");
                    popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.tv_reset:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Reset();
                }
                break;
        }
    }

    //重置
    private void Reset() {
        // Clears every choice: the static Node list, every ischoose flag in the right pane and the
        // chosen or pending top rows.
        AllSanpDate.CommodityDetailsParameter_newTopLinkedList.clear();
        for (int i = 0; i < contentlist.size(); i++) {
            contentlist.get(i).ischoose = false;
        }
        // Rebinding rebuilds each section adapter from the same row objects, so the cleared flags
        // show.
        delegateAdapter.notifyDataSetChanged();
        // After a removal, i is set to 0 and then incremented, so the scan resumes at index 1.
        // Index 0 holds the first header when the grouping rows exist.
        for (int i = 0; i < toplist.size(); i++) {
            if (toplist.get(i).viewType == 1 || toplist.get(i).viewType == 2) {
                topadapter.RemoveOneItem(i);
                i = 0;
            }

        }
    }

    /**
     * Posts the relations built by the confirm button as the sp_list JSON string.
     */
    private void SpSortRelationEdit(String sp_list) {
        Map<String, String> pas = initParams("SpSortRelationEdit");//获取请求参数
        pas.put("company_id", Company.company_id);
        pas.put("sp_list", sp_list);
        pas.put("sptosort", "1");
        // Only the SpAndClassify caller also sends the current left entry id from SPListData.
        if (AllSanpDate.CommodityDetailsParameterActivity.equals("SpAndClassify")) {
            pas.put("sort_up_id_down", SPListData.id);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 shows the server message as a success toast. Other statuses
                        // show it as a failure when it is non-empty, and statuses other than 0 and
                        // 1 also call ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");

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
     * Same Node wrapper as the three-argument overload, but it inserts into
     * CommodityDetailsParameter_newTopLinkedList at poition. Every caller shown passes 0.
     */
    private void setsplistpopuTopdata(String id, String name, int viewType, int poition) {
        Node node = new Node() {
            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return viewType;
            }

            @Override
            public String get_Ancestry() {
                return null;
            }

            @Override
            public String get_label() {
                return name;
            }

            @Override
            public boolean parent(Node dest) {
                return false;
            }

            @Override
            public boolean child(Node dest) {
                return false;
            }
        };

        AllSanpDate.CommodityDetailsParameter_newTopLinkedList.add(poition, node);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注意注销广播
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Inserts a top row of ItemType at piotion. Type 1 rows are also mirrored as a Node, and type
     * 2 rows are not.
     */
    private void AddTopItem(String name, String id, int piotion, int ItemType) {
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = ItemType;
        bigItem1.name = name;
        bigItem1.id = id;
        // A pending row counts one past the row before it: inserting at 4 after a row with intimg
        // 1 gives intimg 2. piotion must be at least 1.
        if (ItemType == 2) {
            bigItem1.intimg = toplist.get(piotion - 1).intimg + 1;
        }

        topadapter.AddOneItem(piotion, bigItem1);
        if (ItemType == 1) {
            setsplistpopuTopdata(bigItem1.id, bigItem1.name, bigItem1.viewType, 0);
        }
    }

}
