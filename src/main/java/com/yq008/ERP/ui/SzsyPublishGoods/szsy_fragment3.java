/*
 * Shows a four-entry category list on the left and a content list on the right, filling the
 * content from a district-list JSON fetched over HTTP the first time the fragment becomes visible.
 * setUserVisibleHint starts the request, and its callback parses the body into the list for the
 * current category and posts message 1, which builds both RecyclerViews once the view exists.
 * Picking a left entry stores its index and posts message 2, which fills that category's list from
 * the saved response on first use and swaps it into the content adapter. The raw body is kept in
 * result, so a rebuilt view or a newly chosen category needs no second request.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.adapter.Tab2LeftAdapter;
import com.yq008.ERP.ui.dialog.Choiseldialog;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.HttpUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class szsy_fragment3 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Held weakly so onCreateView can reuse the inflated layout while it is still alive instead of
     * inflating again.
     */
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private RecyclerView recyclerView;
    /**
     * Left column entries, filled once in intview; an entry's index is the value
     * lsftAdapterpoition takes when it is clicked.
     */
    private final List<Tab1RecyclerViewData> LeftList = new ArrayList<>();
    Tab1RecyclerViewData bigItem = null;
    private Tab2LeftAdapter lsftAdapter;
    private View v;
    private LinearLayout ll_recyclerView3;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;

    private String Shengurl = "http://apis.map.qq.com/ws/district/v1/list?key=YOUR_MAP_API_KEY";
    /**
     * Null until the first response arrives; message 2 parses it again for each category that is
     * still empty.
     */
    private String result;//网络返回
    private MyProductAdapter contentadapter;
    /**
     * Lists for left entries 0 to 3, filled lazily by getShengDate and kept so switching back
     * reuses them.
     */
    private List<Tab1RecyclerViewData>  contentListOne=new ArrayList<>();//医保
    private List<Tab1RecyclerViewData>  contentListTow=new ArrayList<>();//基药
    private  List<Tab1RecyclerViewData>  contentListThree=new ArrayList<>();//中标
    private List<Tab1RecyclerViewData>  contentListFour=new ArrayList<>();//低价药


    /**
     * Selected left entry, 0 to 3; it picks which list getShengDate fills and which list message 2
     * shows.
     */
    private int lsftAdapterpoition=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mRootView == null || mRootView.get() == null) {//保证view不被重置
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment3, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            // If the response came before the view existed, message 1 built nothing because v was
            // null, so it is posted again now that v is set.
            if (result != null) {
                mhandler.sendEmptyMessage(1);
            }
        }else{//已有的view先从旧的父布局中移除
                // A reused view may still be attached to its previous container, and returning it
                // with a parent makes Android throw when it is added again.
                ViewGroup parent = (ViewGroup) mRootView.get().getParent();
                if (parent != null) {
                    parent.removeView(mRootView.get());
                }
            }
        return mRootView.get();
    }
    /**
     * Set before the request goes out and reset only on failure, so the next visibility retries a
     * failed load but a successful one is never repeated.
     */
    private boolean isAppMenuShow = false;

    private void getshengdate() {
        HttpUtil.sendOkHttpRequest(Shengurl, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                isAppMenuShow = false;
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                result = response.body().string();
                // Parses into the list for the current selection, which is index 0 on first load;
                // view work is left to mhandler through message 1.
                getShengDate(result, lsftAdapterpoition);
                mhandler.sendEmptyMessage(1);
            }
        });
    }
    Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                // The contentadapter check lets intview run only once, so LeftList does not get a
                // second set of four entries when both onCreateView and the callback post message
                // 1.
                if (v != null && contentadapter == null) {
                    intview();
                }
            }
            else if (msg.what==2){
                    // Each branch parses result only while that category's list is empty, then
                    // rebinds the list and refreshes; for example, the first click on index 2
                    // fills contentListThree, and a later click on it just rebinds it.
                    if (lsftAdapterpoition==0){
                        if (contentListOne.size()==0){
                            getShengDate(result,lsftAdapterpoition);
                            contentadapter.setData(contentListOne);
                            contentadapter.notifyDataSetChanged();
                        }else{
                            contentadapter.setData(contentListOne);
                            contentadapter.notifyDataSetChanged();
                        }
                        }else if (lsftAdapterpoition==1){
                            if (contentListTow.size()==0){
                                getShengDate(result,lsftAdapterpoition);
                                contentadapter.setData(contentListTow);
                                contentadapter.notifyDataSetChanged();
                            }else{
                                contentadapter.setData(contentListTow);
                                contentadapter.notifyDataSetChanged();
                            }
                }else if(lsftAdapterpoition==2){
                    if (contentListThree.size()==0){
                        getShengDate(result,lsftAdapterpoition);
                        contentadapter.setData(contentListThree);
                        contentadapter.notifyDataSetChanged();
                    }else{
                        contentadapter.setData(contentListThree);
                        contentadapter.notifyDataSetChanged();
                    }
                }else if (lsftAdapterpoition==3){
                    if (contentListFour.size()==0){
                        getShengDate(result,lsftAdapterpoition);
                        contentadapter.setData(contentListFour);
                        contentadapter.notifyDataSetChanged();
                    }else{
                        contentadapter.setData(contentListFour);
                        contentadapter.notifyDataSetChanged();
                    }
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Takes the first array inside "result", turns each element into an item with its id and
     * fullname, and appends it to the list chosen by the index parameter, which shadows the field
     * of the same name. It never clears the list, so callers only call it while the list is empty.
     * An index outside 0 to 3 builds items but stores none. Any parse failure is caught and
     * printed, and items added before it stay.
     */
    public void getShengDate(String result,int lsftAdapterpoition) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("result").getJSONArray(0);
            List<HashMap> contentList = new ArrayList<>();
            List<HashMap> lefthashMaps = JSON.parseArray(jsonArray.toString(), HashMap.class);
            for (int i = 0; i < lefthashMaps.size(); i++) {
                bigItem = new Tab1RecyclerViewData();
                // Entries 0 and 2 get viewType 29 and entries 1 and 3 get 17, so the content
                // adapter receives a different item type per category.
                if (lsftAdapterpoition==0||lsftAdapterpoition==2){
                    bigItem.viewType = 29;
                }else{
                    bigItem.viewType = 17;
                }
                // Since sort is always empty here, the category 0 click handler matches neither
                // class label and shows its dialog with an empty title.
                bigItem.sort="";
                bigItem.id = lefthashMaps.get(i).get("id").toString();
                bigItem.name = lefthashMaps.get(i).get("fullname").toString();
                // A non-numeric id throws NumberFormatException, which the catch below handles,
                // ending the loop at that element.
                bigItem.intimg = Integer.parseInt(lefthashMaps.get(i).get("id").toString());
                if (lsftAdapterpoition==0){
                    contentListOne.add(bigItem);
                }else if(lsftAdapterpoition==1){
                    contentListTow.add(bigItem);
                }else if (lsftAdapterpoition==2){
                    contentListThree.add(bigItem);
                }else if (lsftAdapterpoition==3){
                    contentListFour.add(bigItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the RecyclerViews, adds the four category entries with viewType 0, and wires selection
     * and click handling for both lists.
     */
    private void intview() {
        ll_recyclerView3 = (LinearLayout) v.findViewById(R.id.ll_recyclerView3);
        recyclerView2 = v.findViewById(R.id.recyclerView2);
        recyclerView3 = v.findViewById(R.id.recyclerView3);
        bigItem = new Tab1RecyclerViewData();
        bigItem.name = "医保";
        bigItem.viewType = 0;
        LeftList.add(bigItem);
        bigItem = new Tab1RecyclerViewData();
        bigItem.name = "基药";
        bigItem.viewType = 0;
        LeftList.add(bigItem);
        bigItem = new Tab1RecyclerViewData();
        bigItem.name = "中标";
        bigItem.viewType = 0;
        LeftList.add(bigItem);
        bigItem = new Tab1RecyclerViewData();
        bigItem.name = "低价药";
        bigItem.viewType = 0;
        LeftList.add(bigItem);
        recyclerView = v.findViewById(R.id.recyclerView);
        lsftAdapter = new Tab2LeftAdapter(tab);
        lsftAdapter.setData(LeftList);
        CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(tab, LinearLayoutManager.VERTICAL, false);//第二个参数：滑动方向，第三个参数：布局翻转
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(lsftAdapter);
        // Highlights the stored selection, which is 0 on the first build.
        lsftAdapter.setSelectedPosition(lsftAdapterpoition);
        //点击事件
        lsftAdapter.SetOnItemNextClickListener(new Tab2LeftAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stored before posting message 2 so the handler reads the new selection.
                lsftAdapterpoition = position;
                lsftAdapter.setSelectedPosition(lsftAdapterpoition);
                mhandler.sendEmptyMessage(2);
            }
        });
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(tab);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        contentadapter = new MyProductAdapter(tab);
        // Starts on contentListOne because the first load parses with index 0.
        contentadapter.setData(contentListOne);
        recyclerView2.setLayoutManager(linearLayoutManager3);
        recyclerView2.setAdapter(contentadapter);
        contentadapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                // For category 0 the dialog message is the item name followed by the category
                // name, and the title is "0" or "1" according to the item's sort label, otherwise
                // empty; categories 1 and 3 only highlight the tapped item.
                if (lsftAdapterpoition == 0) {
                    if (contentListOne.get(position).sort.equals("甲类")) {
                        ShowOkAndCanceldialog(contentListOne.get(position).name + LeftList.get(lsftAdapterpoition).name, "0", position);
                    }else if (contentListOne.get(position).sort.equals("乙类")) {
                        ShowOkAndCanceldialog(contentListOne.get(position).name + LeftList.get(lsftAdapterpoition).name, "1", position);
                    }else{
                        ShowOkAndCanceldialog(contentListOne.get(position).name + LeftList.get(lsftAdapterpoition).name, "",position);
                    }
                }else if (lsftAdapterpoition == 1) {
                    contentadapter.setSelectedPosition(position);
                }else if (lsftAdapterpoition==2){

                }else if (lsftAdapterpoition==3){
                    contentadapter.setSelectedPosition(position);
                }
           }
        });
    }

    /**
     * The type code becomes the dialog title, and both buttons only dismiss the dialog.
     */
    private void ShowOkAndCanceldialog(String message, String type, int poition) {
        Choiseldialog.Builder builder = new Choiseldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(type);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Reads the current display width in pixels; getActivity() must be non-null, so this works
     * only while the fragment is attached.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the load only on the first time the fragment is shown, and the flag is set first
        // so repeated visibility changes do not send duplicate requests while one is pending.
        if (isVisibleToUser && !isAppMenuShow) {//第一次显示时加载数据
            isAppMenuShow = true;
            getshengdate();
        }
    }

}
