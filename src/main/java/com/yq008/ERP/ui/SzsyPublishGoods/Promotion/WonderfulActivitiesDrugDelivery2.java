/*
 * Lets the user attach goods to activity categories and save the links to the server. onCreate
 * posts a SortList request for the children of the parent id stored in AllSanpDate. handler1 then
 * calls intview, which binds the remaining views and has AddViewOne flatten the nested category
 * JSON into cells of a four-column grid. Tapping a leaf cell adds or removes its id in
 * sort_idlist, and MyProduct fills a shared static list that onActivityResult copies into the
 * goods list. The settlement button posts every category × goods pair to SpSortRelationEdit, and a
 * success closes the screen with result code 20.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.MyProduct;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.ui.adapter.TabSzsyAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//参加活动
public class WonderfulActivitiesDrugDelivery2 extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back,ll_add,ll_Settlement;
    private RecyclerView recyclerView1;
    private TextView tvname;
    private LinearLayout  llone,lltow,llthree;
    /**
     * Scratch item reused by every builder method; each one assigns a fresh instance before adding
     * it, so afterwards the field holds whichever item was created last.
     */
    Tab1RecyclerViewData bigItem1 = null;
    private PopupWindow mPopupWindow;
    private TabSzsyAdapter adapter;
    /**
     * Top-level categories parsed from data; index i here matches data.getJSONObject(i), which
     * AddViewOne relies on to read the nested lists.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Raw response array, kept because the second- and third-level "list" arrays are read from it
     * rather than from hashMaps.
     */
    private JSONArray data = new JSONArray();
    /**
     * Goods chosen for the activity, appended from
     * AllSanpDate.WonderfulActivitiesDrugDelivery2list on every return from MyProduct without
     * removing repeats; shown by adaptersp and paired with each category at settlement.
     */
    List<CategoriesData> WonderfulActivitiesDrugDelivery2splist = new ArrayList<>();
    private SlideRecyclerView recyclerViewsp;
    private CategoriesAdapter adaptersp;
    /**
     * Ids are added when a leaf cell is selected and removed when it is deselected; each entry is
     * crossed with every chosen goods item at settlement.
     */
    private List<String> sort_idlist = new ArrayList<String>();    //选择的分类的ID
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wonderfulactivitiesdrugdelivery2);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Only the back button is bound here; the other views are looked up in intview once the
        // category request has answered.
        getSortList();
    }

    private void getSortList()
    {
        Map<String,String> pas = initParams("SortList");
        pas.put("company_id", Company.company_id);
        // is_power and quick_mode are always sent as "1"; only company and parent id vary.
        pas.put("sort_up_id", AllSanpDate.WonderfulActivitiesDrugDelivery2sort_up_id);  //分类的上级ID
        pas.put("is_power", "1");
        pas.put("quick_mode","1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true the base class handles the reply; otherwise
                    // retvalue.status picks the branch, and a status matching none of the three
                    // branches leaves the grid unbuilt.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            // Parsed from the same array as data, so both lists have the same
                            // length and order.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Building the views is handed to handler1 so intview runs from
                            // handleMessage; the Handler is created with the activity, so it posts
                            // to the thread that created the activity.
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            // On status 0 the screen is still built, with empty data, so the user
                            // sees the two header rows and four blank padding cells.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * Every caller passes an empty name, so the caller always gets result code 20 with an empty
     * "data" extra.
     */
    private void back(String name) {
        Intent intent = new Intent();
        intent.putExtra("data", name);
        setResult(20, intent);
        finish();
    }

    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            // Only message 1 is acted on; AddViewOne builds the grid from the current hashMaps and
            // data.
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    private void intview() {
        // The single PopupWindow created here is reused by every later showPop call.
        mPopupWindow = new PopupWindow(act);
        llone = (LinearLayout) findView(R.id.llone);
        lltow = (LinearLayout) findView(R.id.lltow);
        llthree = (LinearLayout) findView(R.id.llthree);
        ll_add = (LinearLayout) findView(R.id.ll_add);
        llthree.setOnClickListener(this);
        ll_add.setOnClickListener(this);
        // With type "1" both llone and lltow are shown; otherwise they keep their layout
        // visibility.
        if (AllSanpDate.WonderfulActivitiesDrugDelivery2Type.equals("1")) {
            llone.setVisibility(View.VISIBLE);
            lltow.setVisibility(View.VISIBLE);
        }
        tvname = (TextView) findView(R.id.tvname);//活动名称
        tvname.setText(AllSanpDate.WonderfulActivitiesDrugDelivery2ActivityName);
        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);
        recyclerViewsp = (SlideRecyclerView) findView(R.id.recyclerViewsp);
        ll_Settlement = (LinearLayout) findView(R.id.ll_Settlement);
        ll_Settlement.setOnClickListener(this);
        // A malformed nested list stops AddViewOne before the adapter is set, leaving the grid
        // empty.
        try {
            AddViewOne();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Adds one viewType 38 cell per top-level category, numbered from 1 in intimg, then pads the
     * row; for 5 categories that is 5 cells plus 3 blanks, two full rows.
     */
    private void SetData(List<HashMap> hashMap,List<Tab1RecyclerViewData> contentList) {
        int num = 0;
        for (int i = 0; i < hashMap.size(); i++) {
            num += 1;
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 38;
            bigItem1.intimg = num;
            bigItem1.name = hashMap.get(i).get("sort_name").toString();
            contentList.add(bigItem1);
        }
        SetNotBack(hashMap.size(),contentList);//最后不满四个要这需要补齐
    }

    /**
     * Used for second-level categories that have no children. The viewType 40 header carrying the
     * top-level name is added only when i is 0, so it appears once per top-level category. Each
     * call adds one selectable viewType 39 cell with id and 1-based number, and padding follows
     * only after the last index.
     */
    private void SetDataTow(HashMap hashMapOne,List<HashMap> hashMap, int i,List<Tab1RecyclerViewData> contentList) {
        if (i == 0) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 40;
            bigItem1.name = hashMapOne.get("sort_name").toString();
            contentList.add(bigItem1);
        }
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 39;
        bigItem1.intimg = i + 1;
        bigItem1.id = hashMap.get(i).get("id").toString();
        bigItem1.name = hashMap.get(i).get("sort_name").toString();
        contentList.add(bigItem1);
        if (i == hashMap.size() - 1) {//最后不满四个要这需要补齐
            SetNotBack(hashMap.size(),contentList);//最后不满四个要这需要补齐
        }
    }

    /**
     * Adds the third-level leaves under one second-level category: a full-width viewType 42 header
     * with the second-level name before index 0, then one viewType 39 cell with id per leaf, and
     * padding after the last one.
     */
    private void SetDataThree(HashMap hashMapTow,List<HashMap> hashmap,int z,List<Tab1RecyclerViewData> contentList) {
        if (z == 0) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 42;
            bigItem1.name = hashMapTow.get("sort_name").toString();
            contentList.add(bigItem1);
        }
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 39;
        bigItem1.intimg = z + 1;
        bigItem1.id = hashmap.get(z).get("id").toString();
        bigItem1.name = hashmap.get(z).get("sort_name").toString();
        contentList.add(bigItem1);
        if (z == hashmap.size() - 1) {//最后不满四个要这需要补齐
            SetNotBack(hashmap.size(),contentList);//最后不满四个要这需要补齐
        }
    }

    /**
     * Counterpart of the i == 0 header in SetDataTow: whichever branch handles index 0, the
     * top-level header is added exactly once.
     */
    private void SetDataThreeTop(HashMap hashMapThreeTop,int num,List<Tab1RecyclerViewData> contentList) {
        if (num == 0) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 40;
            bigItem1.name = hashMapThreeTop.get("sort_name").toString();
            contentList.add(bigItem1);
        }
    }

    /**
     * Returns blank-cell count to fill the last row of four: below 4 it is 4 − n (1 gives 3, 0
     * gives 4), else remainders 1, 2, 3 give 3, 2, 1 and 0 gives none; 6 items leave remainder 2,
     * so 2 blanks make 8. Counting only this group works because each group follows a full-width
     * header that starts a new row.
     */
    private void SetNotBack(int numsize,List<Tab1RecyclerViewData> contentList){
        int num ;
        if (numsize < 4) {
            num = 4 - numsize;
        } else {
            num = numsize % 4;
            if (num == 1) {
                num = 3;
            } else if (num == 2) {
                num = 2;
            } else if (num == 3) {
                num = 1;
            }
        }
        for (int i = 0; i < num; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            // Padding cells use the selectable type 39 but get an empty name and no id.
            bigItem1.viewType = 39;
            bigItem1.name = "";
            contentList.add(bigItem1);
        }
    }
    /**
     * Builds the whole grid list: two full-width rows of types 37 and 53 carrying the activity
     * class name, the top-level cells, then for each top-level category its second-level entries,
     * each either a leaf cell or a header followed by its third-level leaves.
     */
    private void AddViewOne() throws  JSONException{
        final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 37;
        bigItem1.ischoose = true;
        bigItem1.func_name = AllSanpDate.WonderfulActivitiesDrugDelivery2ActivityClassName ;
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 53;
        bigItem1.ischoose = true;
        bigItem1.func_name = AllSanpDate.WonderfulActivitiesDrugDelivery2ActivityClassName ;
        contentList.add(bigItem1);
        SetData(hashMaps,contentList);
        for (int i = 0; i < hashMaps.size(); i++) {
            // Every top-level and second-level element must carry a "list" array, or getJSONArray
            // throws and the build stops here.
            JSONArray jsonArrayone = data.getJSONObject(i).getJSONArray("list");
            List<HashMap> hashMapsone = JSON.parseArray(jsonArrayone.toString(), HashMap.class);
            for (int y = 0; y < hashMapsone.size(); y++) {
                JSONArray jsonArraytow = jsonArrayone.getJSONObject(y).getJSONArray("list");
                List<HashMap> hashMapstow = JSON.parseArray(jsonArraytow.toString(), HashMap.class);
                // A second-level entry with an empty child list becomes a selectable cell itself;
                // otherwise only its children are selectable.
                if (hashMapstow.size() == 0) {
                    SetDataTow(hashMaps.get(i), hashMapsone, y,contentList);
                } else {
                    SetDataThreeTop(hashMaps.get(i), y,contentList);
                    for (int z = 0; z < hashMapstow.size(); z++) {
                        SetDataThree(hashMapsone.get(y), hashMapstow, z,contentList);
                    }
                }
            }
        }

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {  //占一整行的主体
            @Override
            public int getSpanSize(int position) {
                // Header and footer types 37, 40, 41, 42 and 53 span all four columns; every other
                // cell takes one.
                return (contentList.get(position).viewType == 37
                        || contentList.get(position).viewType == 40
                        || contentList.get(position).viewType == 41
                        || contentList.get(position).viewType == 42
                        || contentList.get(position).viewType == 53) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView1.setLayoutManager(gridLayoutManager);
        // The adapter gets the screen width from getWindowsWidth and the item count before the
        // footer is appended.
        adapter = new TabSzsyAdapter(act,getWindowsWidth(),contentList.size());
        adapter.setData(contentList);
        recyclerView1.setAdapter(adapter);
        // A full-width viewType 41 item is appended after the built cells.
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 41;
        adapter.AddOneItem(contentList.size(), bigItem1);


        adapter.SetOnItemOneClickListener(new TabSzsyAdapter.OnItemOneClickListener() {
            public void onItemClick(int i) {
                // Only viewType 39 cells with a non-empty id react, so padding cells are ignored.
                if (contentList.get(i).viewType == 39 && !contentList.get(i).id.equals("")) {//只有这个提示才有点击效果
                    if (contentList.get(i).ischoose) {
                        adapter.setSelectedPositionOne(i, false);
                        // Deselecting removes the last adapter item, undoing the viewType 41 row
                        // appended when the cell was selected.
                        adapter.RemoveOneItem(contentList.size() - 1);
                        sort_idlist.remove(contentList.get(i).id );//删除ID
                    } else {//点击才是选中 选中效果就是底部多了选中的分类类型提示
                        Intent intent = new Intent(act, WonderfulActivitiesDrugDelivery2Popu.class);
                        // The result for request code 300 is not handled in onActivityResult, so
                        // the selection below is recorded regardless of what that screen returns.
                        startActivityForResult(intent,300);
                        sort_idlist.add(contentList.get(i).id ); //添加ID
                        adapter.setSelectedPositionOne(i, true);
                        bigItem1 = new Tab1RecyclerViewData();
                        bigItem1.viewType = 41;
                        adapter.AddOneItem(contentList.size(), bigItem1);
                    }
                }
            }
        });

        adapter.SetOnItemShowPopuClickListener(new TabSzsyAdapter.OnItemShowPopuClickListener() {
            public void onItemClick(int i,View v) {
                // The popup is anchored to the view the adapter reports as clicked.
                showPop(v);
            }
        });

        adapter.SetOnItemOneCheckBoxClickListener(new TabSzsyAdapter.OnItemOneCheckBoxClickListener() {
            public void onItemClick(int i) {
                // After the adapter updates the item, its ischoose decides whether a row is
                // appended or the last one removed.
                adapter.setSelectedPosition(i);
                if (contentList.get(i).ischoose) {
                    // Appends the object currently in bigItem1, which is the last item created by
                    // the builders or the click handler, such as the viewType 41 row.
                    adapter.AddOneItem(contentList.size(), bigItem1);
                } else {
                    adapter.RemoveOneItem(contentList.size() - 1);
                }
            }
        });

    }


    // 显示PopupWindow
    private void showPop(View parent) {
        // 装载弹窗布局
        View view = LayoutInflater.from(act).inflate(R.layout.wonderfulactivitiesdrugdelivery2popuwindow, null);
        ScreenAdapterTools.getInstance().loadView(view);//每个view加入这句话，会自动动态的适配屏幕布局
        // Each call inflates a fresh layout and replaces the popup's content, so nothing from an
        // earlier showing is kept.
        mPopupWindow.setContentView(view);
        // 设置PopupWindow的宽度
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的高度
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setAnimationStyle(R.style.pop_add);// 设置动画
        // 设置PopupWindow可获得焦点
        mPopupWindow.setFocusable(true);
        // 设置PopupWindow是否能响应点击事件
        mPopupWindow.setTouchable(true);
        //设置点击外部PopupWindow消失
        mPopupWindow.setOutsideTouchable(true);
        // 设置PopupWindow的位置
        mPopupWindow.showAsDropDown(parent, -100, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }


    /**
     * Full display width in pixels, given to TabSzsyAdapter.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key closes the screen through back(""); other keys return false without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            back("");
        }

        return handled;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Every button is guarded by ButtonUtils.isFastDoubleClick keyed on its view id,
                // so a quick second tap is ignored.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back("");
                }
                break;
            case R.id.ll_add:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // The shared list is cleared before MyProduct opens, so onActivityResult sees
                    // only the goods picked this time; MyProductStye "2" is read by that screen.
                    AllSanpDate.WonderfulActivitiesDrugDelivery2list.clear();
                    AllSanpDate.MyProductStye = "2";
                    Intent intent = new Intent(act, MyProduct.class);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.ll_Settlement:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Builds the cross product of chosen categories and goods: 2 categories and 3
                    // goods give 6 maps, each with sort_id, erp_spid and is_relation "1".
                    if(sort_idlist.size()>0 && WonderfulActivitiesDrugDelivery2splist .size()>0){
                        List<HashMap> hashMaps = new ArrayList<>();
                        for (int i = 0; i <sort_idlist.size() ; i++) {  //分类ID
                            final String sort_id =  sort_idlist.get(i);
                            for (int y = 0; y <WonderfulActivitiesDrugDelivery2splist .size() ; y++) { //商品的ID
                                final String  erp_spid = WonderfulActivitiesDrugDelivery2splist.get(y).erp_spid;
                                HashMap<String,Object> map = new HashMap<String,Object>() {{
                                    this.put("sort_id", sort_id);
                                    this.put("erp_spid", erp_spid);
                                    this.put("is_relation", "1");
                                }};
                                hashMaps.add(map);
                            }
                        }
                        // setJSONObject wraps the pairs and the resulting string is sent as
                        // sp_list.
                        SpSortRelationEdit(setJSONObject(hashMaps).toString()); //保存到接口
                    }else if(sort_idlist.size()==0){
                        BToast.showText(act, "请选择参加活动", AllSanpDate.BToastTime,"no");
                    }else if(WonderfulActivitiesDrugDelivery2splist .size()==0){
                        BToast.showText(act, "请选择参加活动的商品", AllSanpDate.BToastTime,"no");
                    }
                }

                break;
            case R.id.llthree:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Same as ll_add: clears the shared list and opens MyProduct with request code
                    // 200.
                    AllSanpDate.WonderfulActivitiesDrugDelivery2list.clear();
                    AllSanpDate.MyProductStye = "2";
                    Intent intent = new Intent(act, MyProduct.class);
                    startActivityForResult(intent, 200);
                }
                break;
        }
    }

    /**
     * Saves the category–goods links with sptosort "1". Status 1 shows the server message and
     * leaves through back(""); status 0 only shows the message. Any other status shows the message
     * and calls ForcedExit, unlike getSortList, which does that only for AllSanpDate.ForcedExit.
     */
    private void SpSortRelationEdit(String sp_list) {
        Map<String, String> pas = initParams("SpSortRelationEdit");
        pas.put("company_id", Company.company_id);
        pas.put("sp_list", sp_list);
        pas.put("sptosort", "1");
        sendJsonObjectPost(pas, getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            back("");
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200, from MyProduct, is handled.
        switch (requestCode) {
            // 选择商品后返回
            case 200:
                if (data != null) {
                    // Acts only when a non-empty "data" extra came back and the shared static list
                    // holds goods; the goods themselves come from that list, not from the intent.
                    if (!data.getStringExtra("data").equals("")  && AllSanpDate.WonderfulActivitiesDrugDelivery2list.size()>0) { //有数据返回才做处理
                        // Hiding lltow marks that goods have been chosen; ShowOkAndCanceldialog
                        // shows it again when the list becomes empty.
                        lltow.setVisibility(View.GONE);
                        // The first return creates the list adapter and its listeners; later
                        // returns only append to the same list and refresh.
                        if (adaptersp == null) {
                            for (int i = 0; i < AllSanpDate.WonderfulActivitiesDrugDelivery2list.size(); i++) {
                                WonderfulActivitiesDrugDelivery2splist.add(AllSanpDate.WonderfulActivitiesDrugDelivery2list.get(i));//添加商品
                            }
                            recyclerViewsp = (SlideRecyclerView) findViewById(R.id.recyclerViewsp);
                            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(act);
                            linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
                            recyclerViewsp.setLayoutManager(linearLayoutManager1);
                            adaptersp = new CategoriesAdapter(act);
                            adaptersp.setData(WonderfulActivitiesDrugDelivery2splist);
                            recyclerViewsp.setAdapter(adaptersp);
                            adaptersp.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener() {
                                public void onItemClick(int i) {
                                    // The delete action asks for confirmation, passing the row
                                    // position and the goods id.
                                    ShowOkAndCanceldialog(i, WonderfulActivitiesDrugDelivery2splist.get(i).id);
                                }
                            });
                            adaptersp.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
                                public void onItemClick(int i) {
                                    // The next action just closes the swiped row's slide menu.
                                    recyclerViewsp.closeMenu();
                                }
                            });
                        } else {
                            for (int i = 0; i < AllSanpDate.WonderfulActivitiesDrugDelivery2list.size(); i++) {
                                WonderfulActivitiesDrugDelivery2splist.add(AllSanpDate.WonderfulActivitiesDrugDelivery2list.get(i));//加入的不去重
                            }
                            // Hands the grown list to the adapter again and redraws all rows.
                            adaptersp.setData(WonderfulActivitiesDrugDelivery2splist);
                            adaptersp.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows a confirmation dialog for deleting goods row i.
     */
    private void ShowOkAndCanceldialog(final int i,final String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该商品");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The positive button is labelled "取消" and only dismisses, refreshes the grid and closes
        // the slide menu.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                adapter.notifyDataSetChanged();
                recyclerViewsp.closeMenu();
            }
        });
        // The negative button is labelled "确定" and performs the deletion.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                adaptersp.DelleteTba1(i);
                // lltow reappears only if the deletion left WonderfulActivitiesDrugDelivery2splist
                // empty.
                if(WonderfulActivitiesDrugDelivery2splist.size()==0){
                    lltow.setVisibility(View.VISIBLE);
                }
            }
        });
        builder.create().show();
        // Registered after show; it runs on every dismissal, including outside taps and the back
        // key, and refreshes the grid and closes the slide menu.
        builder.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.notifyDataSetChanged();
                recyclerViewsp.closeMenu();
            }
        });
    }
}
