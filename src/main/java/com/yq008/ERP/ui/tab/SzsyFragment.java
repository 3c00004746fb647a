/*
 * Builds a vertical RecyclerView screen from a fixed list of placeholder records, each with view
 * type 9, handed to TabSzsyAdapter together with the screen width and the row count. onCreateView
 * inflates the layout once, keeps it behind a WeakReference, and on later calls detaches and
 * returns that same view. AppMenuShow posts menu parameters to the public API. When Retstatus
 * rejects the reply and its status is 1 or 0, it signals handler1, which runs intview on the
 * handler's thread; any other status shows the server message and calls ForcedExit.
 */
package com.yq008.ERP.ui.tab;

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

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.TabSzsyAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SzsyFragment extends AbFragmentSetConfigUrl implements View.OnClickListener{
    /**
     * Holds the inflated root weakly; once it is cleared, onCreateView takes the inflate branch
     * again.
     */
    protected WeakReference<View> mRootView;
    private View v;
    private  TabSzsyAdapter fragment2Adapter;
    public FragmentActivity tab;
    private RecyclerView recyclerView;

    /**
     * Replaced wholesale by AppMenuShow with the reply's data array, one map per JSON object.
     */
    List<HashMap> contenthashMaps = new ArrayList<HashMap>();
    /**
     * intview only appends and never clears, so each run adds another 31 entries.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();


    /**
     * Lets the network callback hand work back to this handler's thread; only what == 1 does
     * anything.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    intview();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: a View can have only one parent, so the earlier root is detached before
        // being returned for re-attachment.
        if (null != mRootView && mRootView.get() != null) {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        } else {
            // The URL configuration is set before the view is built.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.syzsyfragment, container, false);
            ScreenAdapterTools. getInstance().loadView( v);
            mRootView = new WeakReference(v);
            // Caches the host activity for the layout manager, adapter and toasts.
            tab= getActivity();
            // getArguments is null unless the fragment came from newInstance, so other
            // construction fails here.
            String bundleData = getArguments().getString("DATA");


            // Fills the list synchronously on first creation; handler1 runs the same method after
            // a menu reply.
            intview();




        }
        return mRootView.get();
    }

    /***
     * 获取fragment入参，外层构造
     * @param data
     * @return
     */
    public static SzsyFragment newInstance(String data) {
        // Stores data under "DATA", the key onCreateView reads back.
        SzsyFragment mFragment = new SzsyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", data);
        mFragment.setArguments(bundle);
        return mFragment;
    }



    private void AppMenuShow(){
        ConfigUrl configUrls=new ConfigUrl(AppAphUrl.PublicapiURL);
        // initParams supplies the base parameters for the "AppMenuShow" action, and the four fixed
        // fields are added on top.
        Map<String,String> pas=  initParams("AppMenuShow");
        pas.put("version_type","1");
        pas.put("app_client","1");
        pas.put("company_version_type","");
        pas.put("menu_up_id","90");
        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>(){

            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {

                    // Retstatus is checked first; retvalue is read only when it returns false.
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue=jObj.getJSONObject("retvalue");

                        // Example: status 1 with a two-object data array gives two maps, then a
                        // rebuild; status 0 rebuilds without touching the maps.
                        if(retvalue.getInt("status")==1){
                            JSONArray data=retvalue.getJSONArray("data");
                            contenthashMaps = JSON.parseArray(data.toString(),
                                    HashMap.class);
                            handler1.sendEmptyMessage(1);
                        }else if(retvalue.getInt("status")==0){

                            handler1.sendEmptyMessage(1);
                        }else{

                            // getString throws when "msg" is absent, and the catch below then
                            // skips ForcedExit; an empty message only skips the toast.
                            if((retvalue.getString("msg")==null) || retvalue.getString("msg").equals("")){

                            }else{
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }

                            ForcedExit(jObj);
                        }
                    }


                } catch (JSONException e) {
                    // Parse errors are only logged, and no rebuild message is sent.
                    e.printStackTrace();
                }


            }

        });
    }


    /**
     * Only four record objects exist, and the same instance fills several rows; bigItem3 alone
     * backs 26, so changing one object changes every row that uses it. Each call also installs a
     * new layout manager and adapter.
     */
    private void intview() {

        Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
        bigItem.viewType = 9;
        contentList.add(bigItem);

        Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 9;
        contentList.add(bigItem1);
        contentList.add(bigItem1);
        contentList.add(bigItem);

        Tab1RecyclerViewData bigItem2 = new Tab1RecyclerViewData();
        bigItem2.viewType = 9;
        contentList.add(bigItem2);

        Tab1RecyclerViewData bigItem3 = new Tab1RecyclerViewData();
        bigItem3.viewType = 9;
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);
        contentList.add(bigItem3);


        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView)v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // The adapter gets the width in pixels and the item count at construction, then the list
        // itself through setData.
        fragment2Adapter = new TabSzsyAdapter(tab,getWindowsWidth(),contentList.size());
        fragment2Adapter.setData(contentList);
        recyclerView.setAdapter(fragment2Adapter);
    }


    //获取屏幕宽度，供适配器使用
    private int getWindowsWidth(){
        // Reads the default display's metrics; widthPixels is the width in physical pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    @Override
    public BaseDialog getDialog() {
        // This fragment supplies no dialog to the base class.
        return null;
    }

    @Override
    public void onClick(View v) {

        // Reads the clicked view's id without acting on it.
        v.getId();

    }
}
