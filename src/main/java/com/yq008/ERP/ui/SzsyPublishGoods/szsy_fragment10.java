/*
 * Builds a screen of category groups from the host activity's sp_sort array and saves which
 * categories a product is linked to. Each group becomes one row in other_ll_one. List groups
 * (is_list "1") show a four-column grid of selectable children, and their state lives in Alllist.
 * Other groups open CommodityDetailsParameter_new, and the chosen ids come back through
 * onActivityResult into relation_sort_arrayMap. The rows are built once, the first time the
 * fragment becomes visible, and the bottom button stays disabled until a selection changes.
 * Pressing it merges both sources into one sp_list and posts it with SpSortRelationEdit; a
 * successful reply disables the button again.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CommodityDetailsParameter_new;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyGridLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class szsy_fragment10 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    protected static final String TAG = szsy_fragment10.class.getSimpleName();
    /**
     * Root view from the first inflate; intview and AddView search it, so onCreateView must have
     * run before them.
     */
    private View v;
    /**
     * Held weakly so the inflated view can be reused across onCreateView calls without this field
     * keeping it alive.
     */
    protected WeakReference<View> mRootView;
    /**
     * Host activity, cast to Szsy_PublishGoods in intview to read sp_sort; any other host class
     * makes that cast fail.
     */
    public FragmentActivity tab;
    private TextView bottom_tv;
    private LinearLayout other_ll_one;
    /**
     * Index of the row whose detail screen was last opened; onActivityResult uses this, not the
     * request code, to find the row to update.
     */
    private int mpoition=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when there is no live cached view; otherwise the cached view is detached
        // from its previous parent, because a view that already has a parent cannot be returned
        // again.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment10, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
        } else {
            ViewGroup par = (ViewGroup) mRootView.get().getParent();
            if (par != null) {
                par.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    /**
     * For each sp_sort entry, reads the display fields and hands them to AddView, so rows are
     * added in array order and a row's child index matches its entry index as long as no entry
     * throws.
     */
    private void intview() {
        bottom_tv =  v.findViewById(R.id.bottom_tv);
        // Save starts disabled; only a grid click or a non-empty result from the detail screen
        // enables it.
        isPreservation(false);
        other_ll_one=v.findViewById(R.id.other_ll_one);
        for (int i=0;i<((Szsy_PublishGoods)tab).sp_sort.length();i++){
            int finali=i;
            try {
                String relation_status="";
                // Only entries with a relation_status already have linked ids; each child's id is
                // recorded in relation_sort_arrayMap under this entry's index as a string, e.g.
                // poition "3", so a later result for row 3 can replace them.
                if(!((Szsy_PublishGoods)tab).sp_sort.getJSONObject(i).isNull("relation_status")){
                if(((Szsy_PublishGoods)tab).sp_sort.getJSONObject(i).get("relation_status") != null){
                    relation_status=((Szsy_PublishGoods)tab).sp_sort.getJSONObject(i).get("relation_status").toString();
                }
                // A null "children" records no ids here, like the guarded parse below, so the row
                // is still built by AddView.
                final  List<HashMap> childrens = ((Szsy_PublishGoods)tab).sp_sort.getJSONObject(i).isNull("children") ? new ArrayList<HashMap>() : JSON.parseArray(((Szsy_PublishGoods)tab).sp_sort.getJSONObject(i).getJSONArray("children").toString(), HashMap.class);
                for (int y=0;y<childrens.size();y++){
                    int finalY=y;
                    HashMap<String,Object> map = new HashMap<String, Object>(){{
                        put("poition",""+finali);
                        put("id",childrens.get(finalY).get("id"));
                    }};
                    relation_sort_arrayMap.add(map);
                }

                }else {relation_status="未设置";}
                // get throws JSONException when a key is absent, which skips the rest of this
                // entry, including its row.
                String name =((Szsy_PublishGoods)tab).sp_sort.getJSONObject(i).get("sort_name").toString();
                String sort_up_id =((Szsy_PublishGoods)tab).sp_sort.getJSONObject(i).get("sort_up_id").toString();
                String is_list =((Szsy_PublishGoods)tab).sp_sort.getJSONObject(i).get("is_list").toString();
                List<HashMap> children = new ArrayList<>();
                if(!((Szsy_PublishGoods)tab).sp_sort.getJSONObject(i).isNull("children")){
                    children = JSON.parseArray(((Szsy_PublishGoods)tab).sp_sort.getJSONObject(i).getJSONArray("children").toString(), HashMap.class);
                }
                AddView(children,name,sort_up_id,i,relation_status,is_list);
            } catch (JSONException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Inflates one row into other_ll_one and fills it by kind: is_list "1" gives an inline grid,
     * and any other value gives a summary text whose click opens the detail screen for this group.
     */
    private void AddView(List<HashMap> children,String name,String sort_up_id,int poition,String relation_status,String is_list){
        View view=View.inflate(tab, R.layout.szsy_fragment10rv, null);
        ScreenAdapterTools.getInstance().loadView(view);
        other_ll_one .addView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        RelativeLayout rl = view.findViewById(R.id.rl);
        LinearLayout ll_one_tv1 = view.findViewById(R.id.ll_one_tv1);
        ImageView img = view.findViewById(R.id.img);
        tv1.setText(name);
        if (is_list.equals("1")){
            final List<CategoriesData> list = new ArrayList<CategoriesData>();
            ll_one_tv1.setOnClickListener(null);
            rl.setVisibility(View.VISIBLE);
            for (int i = 0; i < children.size(); i++) {
                CategoriesData bigItem = new CategoriesData();
                bigItem.sort_name = children.get(i).get("sort_name").toString();
                bigItem.viewType = 0;
                bigItem.id=children.get(i).get("id").toString();
                // A child starts selected unless is_relation is the string "0".
                if("0".equals(children.get(i).get("is_relation"))){
                    bigItem.isClick = false;
                }else{
                    bigItem.isClick = true;
                }
                list.add(bigItem);
            }
            // The same CategoriesData objects go into Alllist, so a selection made through this
            // grid is seen when onClick builds the request.
            Alllist.addAll(list);
            final MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(tab, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            final szsy_fragment1_Adapter adapter = new szsy_fragment1_Adapter(tab);
            adapter.setData(list);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    adapter.setSelectedPositionOnly(i);
                    // After the adapter marks the position, the item's isClick value is copied
                    // onto every Alllist entry with the same id, so a category listed in more than
                    // one grid ends up with one state.
                    if(list.get(i).isClick){
                        ChangeAlllist(list.get(i).id,true);
                    }else ChangeAlllist(list.get(i).id,false);
                    // Any grid click counts as an unsaved change.
                    isPreservation(true);
               }

            });

        }else {
            img.setVisibility(View.VISIBLE);
            tv2.setText(relation_status);
            ll_one_tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen reads its input from these static AllSanpDate fields, so
                    // they are reset and set before it starts; MallLayoutDetailsSetlist is cleared
                    // here and read back in onActivityResult.
                    AllSanpDate.CommodityDetailsParameterActivity="MallLayoutDetailsSet";
                    AllSanpDate.CommodityDetailssp_listid.clear();
                    AllSanpDate.CommodityDetailssp_listid.add("");
                    AllSanpDate.ParametermTopLinkedList.clear();
                    AllSanpDate.First.clear();
                    AllSanpDate.CommodityDetailsParameterNane=name;
                    AllSanpDate.MallLayoutDetailsSetlistName.clear();
                    AllSanpDate.MallLayoutDetailsSetlist.clear();
                    AllSanpDate.CommodityDetailsParameter_newup_id=sort_up_id;

                    // Stored because the result handler uses mpoition to locate the row.
                    mpoition=poition;
                    Intent intent = new Intent(tab, CommodityDetailsParameter_new.class);
                    startActivityForResult(intent,poition);
                }
            });
        }
    }
    /**
     * Scans all of Alllist and updates every entry with a matching id; when nothing matches,
     * nothing changes.
     */
    private void ChangeAlllist(String mid,boolean isClick){
        for (int i=0;i<Alllist.size();i++){
            if (Alllist.get(i).id.equals(mid)){
                Alllist.get(i).isClick=isClick;
            }
        }
    }
    /**
     * Switches the bottom button between active (listener, white text, btn_bu) and inactive (no
     * listener, grey background); while inactive, taps do nothing because the listener is removed.
     */
    private void isPreservation(boolean b){
        if (b){
            bottom_tv.setOnClickListener(this);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
        }else {
            bottom_tv.setOnClickListener(null);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
        }
    }

    @Override
    public BaseDialog getDialog() {
        // No dialog is supplied for this fragment.
        return null;
    }
    /**
     * Every grid item from every list group, in row order; only entries with isClick true are sent
     * on save.
     */
    List<CategoriesData> Alllist=new ArrayList<>();
    private List<String> listid = new ArrayList<>();
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_tv:
                // Repeated fast taps on the button are dropped.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    final List<HashMap> hashMaps=new ArrayList<>();
                    // Selected grid categories become sort_id entries with is_relation "1" and the
                    // current erp_spid.
                    for (int y=0;y<Alllist.size();y++){
                        if(Alllist.get(y).isClick){
                            int finalY = y;
                            HashMap<String,Object> map = new HashMap<String, Object>(){{
                                put("sort_id",Alllist.get(finalY).id);
                                put("erp_spid", AllSanpDate.CommodityDetailsParameter_newerp_spid);
                                put("is_relation","1");
                            }};
                            hashMaps.add(map);
                        }
                    }
                    // Ids kept from sp_sort or added from the detail screen are sent too; "-1"
                    // marks an id replaced by a newer result, and those are skipped.
                    for (int y=0;y<relation_sort_arrayMap.size();y++){
                        if(!relation_sort_arrayMap.get(y).get("id").equals("-1")){
                            int finalY = y;
                            HashMap<String,Object> map = new HashMap<String, Object>(){{
                                put("sort_id",relation_sort_arrayMap.get(finalY).get("id"));
                                put("erp_spid", AllSanpDate.CommodityDetailsParameter_newerp_spid);
                                put("is_relation","1");
                            }};
                            hashMaps.add(map);
                        }
                    }
                    Log.d(TAG,setJSONObject(hashMaps).toString());
                    SpSortRelationEdit(setJSONObject(hashMaps).toString());
                }
                break;

            default:
                break;
        }

    }

    /**
     * Posts the full relation list with company_id and sptosort "1". The callback branches on
     * retvalue.status: 1 shows the message and disables save, 0 only shows the message, and any
     * other value shows it and calls ForcedExit.
     */
    private void SpSortRelationEdit(String sp_list) {
        Map<String, String> pas = initParams("SpSortRelationEdit");
        pas.put("company_id", Company.company_id);
        pas.put("sp_list", sp_list);
        pas.put("sptosort", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }

                            // After a successful save the button is disabled, so another change is
                            // needed before saving again.
                            isPreservation(false);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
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
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 20 with a non-empty data string counts as a change.
        if (resultCode == 20) {
            if (data!=null&&!(data.getStringExtra("data").equals(""))){

                isPreservation(true);
                // Finds the row by child index, so this relies on rows sitting in other_ll_one in
                // sp_sort order.
                final TextView tv2=other_ll_one.getChildAt(mpoition).findViewById(R.id.tv2);
                tv2.setText(data.getStringExtra("data"));
                final String Strmpoition=""+mpoition;
                // Example: with mpoition 2 and earlier entries (2,a) and (2,b), both ids become
                // "-1"; if MallLayoutDetailsSetlist now holds [c], (2,c) is appended and save
                // sends only c for that row.
                for (int i=0;i<relation_sort_arrayMap.size();i++){
                    if (relation_sort_arrayMap.get(i).get("poition").toString().equals(Strmpoition)){
                        relation_sort_arrayMap.get(i).put("id","-1");
                    }
                }
                for (int y=0;y<AllSanpDate.MallLayoutDetailsSetlist.size();y++){
                    int finalY = y;
                    HashMap<String,Object> map = new HashMap<String, Object>(){{
                        put("poition",Strmpoition);
                        put("id",AllSanpDate.MallLayoutDetailsSetlist.get(finalY));
                    }};
                    relation_sort_arrayMap.add(map);
                }





            }

        }


    }
    /**
     * Guards intview so rows are added once, even though visibility changes many times.
     */
    private boolean isAppMenuShow = false;
    /**
     * Linked ids from non-list groups, as maps of poition (row index as a string) and id; replaced
     * ids stay in the list with id "-1".
     */
    List<HashMap> relation_sort_arrayMap=new ArrayList<>();
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isAppMenuShow) {
            intview();
            isAppMenuShow = true;
        }
    }
}
