/*
 * Shopping-cart screen that loads the user's cart rows from the server, shows them in a
 * RecyclerView with totals, and sends each selection, quantity or delete change back to the
 * server. getspListTrolley fills mData and the two total strings, then posts message 1 to
 * handler1, which runs intview on the main thread; views are looked up only at that point, so
 * nothing touches them before the first response. Each successful edit clears mData, mAllOrderList
 * and the totals and calls getspListTrolley again, so the whole list, adapter and totals are
 * rebuilt from the server. The number-pad popup shares popu and NumInputadapter between the
 * listener in setrecyclerViewData and the two ShowTv4Str helpers.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ui.Data.ShopCartBean;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.AddPopuNumber;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shoppingcCart extends AbActivity1ShowSoftInputFromWindow
        implements View.OnClickListener{
    private RecyclerView recyclerView;
    private ShopCartAdapter adapter;
    /**
     * Flat list of cart rows handed to the adapter; it is cleared before every reload because
     * setrecyclerViewData only appends to it.
     */
    private List<ShopCartBean.CartlistBean> mAllOrderList = new ArrayList<>();
    /**
     * Rows whose choice flag is set, rebuilt on each load; checkout via mtv4 refuses to continue
     * while it is empty.
     */
    private ArrayList<ShopCartBean.CartlistBean> mGoPayList = new ArrayList<>();
    private List<ShopCartBean> mmAllOrderList = new ArrayList<>();
    private LinearLayout back,bottom;
    private AddPopuNumber popu;
    private TextView mtv2,mtv3,mtv4;
    /**
     * Whether the soft keyboard is treated as hidden; starting at true means the first layout pass
     * with the keyboard closed leaves the bottom bar as it is.
     */
    Boolean isHide = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoppingccart);
        ActivityScreenAdaptation();
        // Only the request is started here; views are bound later in intview once the response
        // arrives.
        getspListTrolley();
    }
    /**
     * Raw cart rows parsed from the server's "sp" array, one HashMap per row, keyed by the field
     * names read in setrecyclerViewData.
     */
    List<HashMap> mData = new ArrayList<>();
    String mTotalPrice ="";
    String mTotalNum ="";
    /**
     * Posts "spListTrolley" with the user id. On status 1 it reads the first element of "data",
     * takes its "sp" array plus count_amount and count_number, and appends the parsed rows to
     * mData. Because rows are appended, every caller clears mData first.
     */
    private void getspListTrolley() {
        Map<String, String> pas = initParams("spListTrolley");
        pas.put("user_id", UserData.user_id);
        this.sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {
                        JSONObject mJo=retvalue.getJSONArray("data").getJSONObject(0);
                        JSONArray sp=mJo.getJSONArray("sp");
                        mTotalPrice=retvalue.getString("count_amount");
                        mTotalNum=retvalue.getString("count_number");
                        List<HashMap> hashMaps = JSON.parseArray(sp.toString(),HashMap.class);
                        mData.addAll(hashMaps);
                    }
                    // Sent whatever the status, so a failed or empty response still reaches
                    // intview with empty totals; only a JSONException skips it.
                    handler1.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Created with the no-argument Handler constructor on the activity's thread, so intview runs
     * on the main looper even though the HTTP callback delivers the data.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Binds the views and writes the totals, for example count_number "3" gives "合计：3商品". With no
     * rows the bottom bar is hidden and no adapter is set.
     */
    private void intview() {
        bottom = (LinearLayout)findViewById(R.id.bottom);
        mtv4 = (TextView) findViewById(R.id.mtv4);
        mtv4.setOnClickListener(this);
        mtv2 = (TextView) findViewById(R.id.mtv2);
        mtv3 = (TextView) findViewById(R.id.mtv3);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        mtv2.setText("合计："+mTotalNum+"商品");
        mtv3.setText("总价:"+mTotalPrice);
        if (mData.size() > 0) {
            setrecyclerViewData();
        }else {
            bottom.setVisibility(View.GONE);
        }
        // Runs on every reload, because intview is reached again through handler1 after each edit.
        addSoftInputListener();
    }
    /**
     * Detects the soft keyboard by comparing the visible window frame with the decor view height.
     * With a height of 1920 the threshold is 1920/3*2 = 1280: a visible height of 1800 counts as
     * hidden and 1000 counts as shown, which hides the bottom bar.
     */
    private void addSoftInputListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Integer division happens before the multiply, so the threshold rounds down, for
                // example 1000/3*2 = 666.
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();
                if (displayHight > hight / 3 * 2) {
                    // Visibility is changed only on a transition between states, not on every
                    // layout pass.
                    if (!isHide) {
                        bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {
                    if (isHide) {
                        bottom.setVisibility(View.GONE);
                    }
                    isHide = false;
                }
            }
        });
    }
    /**
     * Builds one ShopCartBean group (the outer loop runs once, with shop id 0) holding every row,
     * copies each row into mAllOrderList, derives the first-row and shop-selected flags, collects
     * the chosen rows, then installs a fresh adapter and its listeners.
     */
    private void setrecyclerViewData() {
        for (int i =0;i< 1;i++){
            ShopCartBean sb=new ShopCartBean();
            sb.setShopId(0);
            List<ShopCartBean.CartlistBean> msb=new ArrayList<>();
            sb.setCompany_name("company_name");
            for (int j =0;j< mData.size();j++){
                ShopCartBean.CartlistBean bean=new ShopCartBean.CartlistBean();
                // Each row must carry every key read here; a missing key gives null from
                // HashMap.get, and toString on it throws.
                bean.setTrolley_id(mData.get(j).get("trolley_id").toString());
                bean.setSp_id(mData.get(j).get("sp_id").toString());
                bean.setSp_number(mData.get(j).get("sp_number").toString());
                // Reset to 0 here and overwritten by isSelectFirst once all rows are collected.
                bean.setIsFirst(0);
                bean.setSp_name(mData.get(j).get("sp_name").toString());
                bean.setSp_name_title(mData.get(j).get("sp_name_title").toString());
                bean.setSp_unit(mData.get(j).get("sp_unit").toString());
                bean.setSp_price_lsj(mData.get(j).get("sp_price_lsj").toString());
                bean.setSp_exchange_score(mData.get(j).get("sp_exchange_score").toString());
                bean.setSp_kc(mData.get(j).get("sp_kc").toString());
                // Since j always equals msb's current size, this inserts at the end.
                msb.add(j, bean);
                sb.setCartlist(msb);
                // Only the exact string "1" marks a row as chosen; any other value leaves it
                // unchosen.
                if (mData.get(j).get("choice").toString().equals("1")){
                    bean.setChoice(true);
                }else {
                    bean.setChoice(false);
                }
                mAllOrderList.add(bean);
            }
            mmAllOrderList.add(sb);
        }
        // isSelectFirst has to run first because isShopSelect only examines rows whose isFirst is
        // 1.
        isSelectFirst(mAllOrderList);
        isShopSelect(mAllOrderList);
        // Cleared before refilling so rows from an earlier load do not stay selected for checkout.
        mGoPayList.clear();
        for(int i=0;i<mAllOrderList.size();i++){
            if(mAllOrderList.get(i).isChoice()){
                mGoPayList.add(mAllOrderList.get(i));
            }
        }
        // A new layout manager and adapter are created on every load, replacing the previous ones.
        recyclerView.setLayoutManager(new LinearLayoutManager(act));
        adapter = new ShopCartAdapter(act, mAllOrderList);
        recyclerView.setAdapter(adapter);
        // A delete click forwards only the row's trolley id to the server delete request.
        adapter.setOnDeleteClickListener(new ShopCartAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position,String trolley_id) {
                getspDelTrolley(trolley_id);
            }
        });
        // The edit click starts ArrivalEditText for a result with request code 1, passing fixed
        // display strings and an input type.
        adapter.setOnEditClickListener(new ShopCartAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position, String sp_id, String sp_num_edit,String sp_price_lsj,int isChick
                    ,boolean isEtClick,String mtv1,String mtv2) {
                Intent intent=new Intent(act, ArrivalEditText.class);
                intent.putExtra("tv1", "商品名称：示例商品");
                intent.putExtra("tv2", "商品数量：1");
                intent.putExtra("inputType", "phono");
                startActivityForResult(intent,1);
            }
        });
        adapter.setOnImg2ClickListener(new ShopCartAdapter.OnImg2ClickListener() {
            @Override
            public void onImg2Click(int position,String mTrolley_id,boolean isSelect) {
                String choice;
                if (isSelect == true){
                    choice="0";
                }else {
                    choice="1";
                }
                Map<String, String> pas = initParams("EditChoiceTrolley");
                pas.put("user_id", UserData.user_id);
                pas.put("trolley_id", mTrolley_id);
                pas.put("choice", choice);
                sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                mData.clear();
                                mAllOrderList.clear();
                                mTotalPrice ="";
                                mTotalNum ="";
                                getspListTrolley();
                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


            }

        });
        adapter.setAddListener(new ShopCartAdapter.OnAddListener() {
            @Override
            public void OnAddListener(int position,int num, TextView editText,String mtrolley_id) {
                    int m = Integer.parseInt(editText.getText().toString()) + 1;
                    editText.setText("" + m);
                    setEditTrolley(m, mtrolley_id);
            }
        });
        adapter.setMothListener(new ShopCartAdapter.OnMothListener() {
            @Override
            public void OnMothListener(int position, int num, TextView editText,String mtrolley_id) {
                    // Same flow as the plus button with one subtracted, so "3" is shown and sent
                    // as 2.
                    int m = Integer.parseInt(editText.getText().toString()) - 1;
                    editText.setText("" + m);
                    setEditTrolley(m, mtrolley_id);
            }
        });
        adapter.setEitListener(new ShopCartAdapter.OnEitListener() {
            @Override
            public void OnEitListener(int position, String n,LinearLayout ll,final String mtrolley_id) {
                popu = new AddPopuNumber(act);
                popu.setFocusable(false);
                popu.setOutsideTouchable(false);
                popu.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popu.tv4.setText(n);
                popu.setNumListener(new PopuNumber.OnNumListener() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onClick(String mode) {
                        // Both cancel and confirm reset the counter to 1, so the first digit typed
                        // the next time replaces the prefilled text instead of appending to it.
                        if (mode.equals("cancel")){
                            NumInputadapter=1;
                        }
                        if (mode.equals("NumSuer")){
                            NumInputadapter=1;
                            // Empty text and exactly "0" are rejected with a prompt; any other
                            // text is parsed and posted as the new count.
                            if (popu.tv4.getText().toString().equals("")||popu.tv4.getText().toString().equals("0")){
                                BToast.showText(act,"请输入下单数量",AllSanpDate.BToastTime,"no");
                            }else {
                                setEditTrolley(Integer.parseInt(popu.tv4.getText().toString()), mtrolley_id);
                            }
                        }
                        // Each digit key writes through ShowTv4Str and then raises the counter.
                        // With "5" prefilled, pressing 1 gives "1" and then pressing 2 gives "12".
                        if (mode.equals("NumOne")){
                            ShowTv4Str("1");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumTow")){
                            ShowTv4Str("2");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumThree")){
                            ShowTv4Str("3");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumFour")){
                            ShowTv4Str("4");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumFive")){
                            ShowTv4Str("5");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumSix")){
                            ShowTv4Str("6");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumServer")){
                            ShowTv4Str("7");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumEight")){
                            ShowTv4Str("8");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumNight")){
                            ShowTv4Str("9");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumZero")){
                            ShowTv4Str("0");
                            NumInputadapter++;
                        }
                        // Delete, add and subtract keys leave the counter as it is and edit the
                        // existing text.
                        if (mode.equals("NumDelete")){
                            OtherShowTv4Str("NumDelete");
                        }
                        if (mode.equals("NumAdd")){
                            OtherShowTv4Str("NumAdd");
                        }
                        if (mode.equals("NumLess")){
                            OtherShowTv4Str("NumLess");
                        }
                    }
                });
            }
        });
    }
    /**
     * Edits the popup number in place and does nothing when the text is empty. Delete drops the
     * last character, so "120" becomes "12". Add stops at 9999999 and subtract stops at 0. Both
     * checks read the string captured before the first setText, so at "9999998" only the increment
     * runs and the result is "9999999".
     */
    private void OtherShowTv4Str(String mode) {
        String Strpoputv4=popu.tv4.getText().toString();
        if (!Strpoputv4.equals("")){
            if(mode.equals("NumDelete")){
                if (Strpoputv4.length()>0){
                    String result = Strpoputv4.substring(0, Strpoputv4.length()-1);
                    popu.tv4.setText(result);
                }
            }
            if(mode.equals("NumAdd")){
                if(Integer.parseInt(Strpoputv4)<9999999){
                    popu.tv4.setText(""+(Integer.parseInt(Strpoputv4)+1));
                }
                if(Integer.parseInt(Strpoputv4)==9999999){
                    popu.tv4.setText("9999999");
                }
            }
            if(mode.equals("NumLess")){
                if(Integer.parseInt(Strpoputv4)>0){
                    popu.tv4.setText(""+(Integer.parseInt(Strpoputv4)-1));
                }
                if(Integer.parseInt(Strpoputv4)==0){
                    popu.tv4.setText("0");
                }
            }
        }
    }
    /**
     * Key-press counter for the popup; the value 1 means the next digit replaces the text instead
     * of being appended.
     */
    int NumInputadapter=1;
    /**
     * When the counter is 1, or the text is empty, the digit replaces the text; otherwise it is
     * appended, so "12" plus "3" gives "123".
     */
    private void ShowTv4Str(String Keyboard) {
        String Strpoputv5=popu.tv4.getText().toString();
        if(NumInputadapter==1){
            popu.tv4.setText(Keyboard);
        }else{
            if(Strpoputv5.equals("")){
                popu.tv4.setText(Keyboard);
            }else{
                popu.tv4.setText(Strpoputv5+Keyboard);
            }
        }
    }
    /**
     * Posts "EditTrolley" with the new count. Success and failure both clear the data and reload,
     * so a count already changed on screen by plus or minus is always replaced by the server's
     * value, and the toast shows the server message marked "yes" or "no".
     */
    private void setEditTrolley(int mun,String mTrolley_id) {
        Map<String, String> pas = initParams("EditTrolley");
        pas.put("user_id",UserData.user_id);
        pas.put("trolley_id",mTrolley_id);
        pas.put("sp_number",""+mun);
        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue=jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {
                        mData.clear();
                        mAllOrderList.clear();
                        mTotalPrice ="";
                        mTotalNum ="";
                        getspListTrolley();
                        BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"yes");
                    }else {
                        mData.clear();
                        mAllOrderList.clear();
                        mTotalPrice ="";
                        mTotalNum ="";
                        getspListTrolley();
                        BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts "spDelTrolley" for one trolley id and reloads the cart only on success; a failure just
     * shows the server's message.
     */
    private void getspDelTrolley(String mTrolley_id) {
        Map<String, String> pas = initParams("spDelTrolley");
        pas.put("user_id", UserData.user_id);
        pas.put("trolley_id", mTrolley_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {
                        mData.clear();
                        mAllOrderList.clear();
                        mTotalPrice ="";
                        mTotalNum ="";
                        getspListTrolley();
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                    } else {
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For each row whose isFirst is 1, sets shopSelect to true unless some row with the same shop
     * id has shopSelect false, in which case it is set false and the scan stops. It reads the
     * existing shopSelect flags, not the choice flags.
     */
    private static void isShopSelect(List<ShopCartBean.CartlistBean> data) {
        for(int i=0; i<data.size(); i++){
            if(data.get(i).getIsFirst()==1){
                for(int j=0; j<data.size(); j++){
                    if(data.get(j).getShopId()==data.get(i).getShopId() &&
                            !data.get(j).isShopSelect()){
                        data.get(i).setShopSelect(false);
                        break;
                    }
                    data.get(i).setShopSelect(true);
                }
            }
        }

    }

    /**
     * Marks row 0 with 1, then gives each later row 2 if its shop id matches the row before and 1
     * otherwise. Shop ids [0, 0, 3] give [1, 2, 1]. An empty list is left unchanged.
     */
    public static void isSelectFirst(List<ShopCartBean.CartlistBean> list){
        if(list.size()>0){
            list.get(0).setIsFirst(1);
            for(int i=1; i<list.size(); i++){
                if(list.get(i).getShopId()==list.get(i-1).getShopId()){
                    list.get(i).setIsFirst(2);
                }else{
                    list.get(i).setIsFirst(1);
                }
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean decode = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            decode = true;
            back();
        }
        return decode;
    }
    /**
     * Opens TabActivity on "Tab1" through the base class helper.
     */
    private void back() {
        openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab1");
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back();
                }
                break;
            case R.id.mtv4:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if (mGoPayList.size() == 0) {
                        BToast.showText(act, "请选择至少一种商品去下单", AllSanpDate.BToastTime, "no");
                    }else {
                        AllSanpDate.ShopCartActivity="shoppingcCart";
                        openActivityandfinish(ShopCart.class,"ShopCart");
                    }
                }

                break;
            default:
                break;
        }

    }
}
