/*
 * Shows the signed-in user's shopping cart and turns server replies into an editable list.
 * onCreate asks the server for the cart; the reply fills mData and the total, and handler1 then
 * runs intview, which binds the views and builds the list. Changing a quantity, ticking an item or
 * deleting one posts to the server, clears mData, mAllOrderList and mTotalPrice, and fetches the
 * cart again, so the screen always redraws from the server's copy. A keypad popup edits quantities
 * through the shared NumInputadapter counter. The lower rows open pickers whose results come back
 * through onActivityResult and are shown as toasts.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.ShopCartBean;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.AddPopuNumber;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.BottomListviewTow;
import com.yq008.ERP.ui.PopuWindow.PopuCalendarview;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.ui.tab.TabActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCart extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back, bottom;
    private RecyclerView recyclerView;
    private RelativeLayout rl1, rl2, rl3;
    private RelativeLayout rl4, rl5, rl6;
    private ShopCartAdapter adapter;
    private TextView mtv2, mtv3, mtv4, tv5, tv6;
    private AddPopuNumber numpopu;
    private BottomListviewTow bottomListviewTow;
    private BottomListview popuwindow;
    private PopuCalendarview popu;
    /**
     * Flat list of every cart row; the adapter displays it and the two selection helpers mark it.
     */
    private List<ShopCartBean.CartlistBean> mAllOrderList = new ArrayList<>();
    /**
     * The rows whose choice flag is set, rebuilt on each redraw.
     */
    private ArrayList<ShopCartBean.CartlistBean> mGoPayList = new ArrayList<>();
    /**
     * Shop-level groups; setrecyclerViewData adds one group on each redraw.
     */
    private List<ShopCartBean> mmAllOrderList = new ArrayList<>();
    /**
     * True while the bottom bar is showing. The keyboard listener uses it so visibility changes
     * only when the state flips.
     */
    Boolean isHide = true;
    /**
     * Keypad entry counter: at 1 the next digit replaces the popup text, above 1 digits are
     * appended. Cancel and confirm set it back to 1.
     */
    int NumInputadapter = 1;
    /**
     * Raw cart rows from the last TrolleyToOrder reply; every caller clears it before fetching
     * again, because the fetch only appends.
     */
    List<HashMap> mData = new ArrayList<HashMap>();
    /**
     * The count_amount string from the server, shown after "总价:".
     */
    String mTotalPrice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shopcart);

        // The view fields stay null here; intview binds them only after the first cart reply
        // arrives.
        ActivityScreenAdaptation();

        getTrolleyToOrder();
    }

    /**
     * Posts TrolleyToOrder for the current user. The reply is read as retvalue.status, the total
     * from retvalue.count_amount, and the rows from retvalue.data[0].sp.
     */
    private void getTrolleyToOrder() {
        Map<String, String> pas = initParams("TrolleyToOrder");
        pas.put("user_id", UserData.user_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                JSONArray sp = retvalue.getJSONArray("data").getJSONObject(0).getJSONArray("sp");
                                mTotalPrice = retvalue.getString("count_amount");
                                // fastjson turns each element of sp into a HashMap keyed by field
                                // name; setrecyclerViewData later reads those keys.
                                List<HashMap> hashMaps = JSON.parseArray(sp.toString(), HashMap.class);
                                mData.addAll(hashMaps);
                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Sent on both status branches, so the list is rebuilt even when the
                            // server reports failure. A JSONException skips it, and the screen
                            // stays as it was.
                            handler1.sendEmptyMessage(1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Created on the main thread when the field is set up, so intview runs on the UI thread even
     * though the HTTP callback sent the message.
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
     * Runs after every successful fetch, not only the first. Each run looks up the views again,
     * sets the total, creates a new adapter and registers another layout listener.
     */
    private void intview() {
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);

        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);

        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        rl5 = (RelativeLayout) findViewById(R.id.rl5);
        rl6 = (RelativeLayout) findViewById(R.id.rl6);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        rl6.setOnClickListener(this);


        mtv4 = (TextView) findViewById(R.id.mtv4);
        mtv4.setOnClickListener(this);


        mtv2 = (TextView) findViewById(R.id.mtv2);
        //下单商品数量 合计价格
        mtv3 = (TextView) findViewById(R.id.mtv3);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        //下单商品数量 合计价格赋值
        mtv3.setText("总价:" + mTotalPrice);
        //购物车列表
        setrecyclerViewData();
        //软键盘弹出时隐藏底部栏
        addSoftInputListener();
    }

    /**
     * 软键盘弹出时隐藏底部栏，收起时重新显示
     */
    private void addSoftInputListener() {

        // The decor view covers the whole window, so its height is the full size that the visible
        // frame is compared against.
        final View decorView = getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {

                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // The height of the part of the window the keyboard leaves uncovered.
                int displayHight = rect.bottom - rect.top;

                int hight = decorView.getHeight();

                // Integer maths: for a 1920 px decor, 1920/3*2 = 1280. A visible height of 1800
                // counts as keyboard closed and shows the bar; 1000 counts as keyboard open and
                // hides it.
                if (displayHight > (hight / 3 * 2)) {
                    if (!isHide)
                        bottom.setVisibility(View.VISIBLE);
                    isHide = true;
                } else {
                    if (isHide)
                        bottom.setVisibility(View.GONE);
                    isHide = false;
                }
            }
        });
    }

    //购物车列表的recyclerViewData
    private void setrecyclerViewData() {


        // Runs exactly once, so every row goes into a single group with shop id 0.
        for (int i = 0; i < 1; i++) {

            ShopCartBean sb = new ShopCartBean();
            sb.setShopId(0);
            List<ShopCartBean.CartlistBean> msb = new ArrayList<ShopCartBean.CartlistBean>();
            sb.setCompany_name("company_name");
            for (int j = 0; j < mData.size(); j++) {
                ShopCartBean.CartlistBean bean = new ShopCartBean.CartlistBean();

                // Every value comes from its map key through toString. The server must send every
                // key, including choice.
                bean.setTrolley_id(mData.get(j).get("trolley_id").toString());
                bean.setSp_id(mData.get(j).get("sp_id").toString());
                bean.setSp_number(mData.get(j).get("sp_number").toString());
                bean.setIsFirst(0);
                bean.setSp_name(mData.get(j).get("sp_name").toString());
                bean.setSp_name_title(mData.get(j).get("sp_name_title").toString());
                bean.setSp_unit(mData.get(j).get("sp_unit").toString());
                bean.setSp_price_lsj(mData.get(j).get("sp_price_lsj").toString());
                bean.setSp_exchange_score(mData.get(j).get("sp_exchange_score").toString());
                // Each bean goes into both the group's list and the flat mAllOrderList; the
                // adapter uses the flat one.
                msb.add(j, bean);
                sb.setCartlist(msb);
                // The server marks a ticked row with the string "1"; any other value counts as
                // unticked.
                if (mData.get(j).get("choice").toString().equals("1")) {
                    bean.setChoice(true);
                } else {
                    bean.setChoice(false);
                }
                mAllOrderList.add(bean);

            }
            mmAllOrderList.add(sb);
        }
        // Marks shop boundaries first, because isShopSelect only checks rows marked as first.
        isSelectFirst(mAllOrderList);
        //获取List集合中Is_Select信息，判断当前中的购物车Item是否被全部Clicked，如果有Item未被选中，将商铺Item也不会被勾选
        isShopSelect(mAllOrderList);
        // Cleared before refilling, so rows from an earlier redraw are not kept.
        mGoPayList.clear();
        //List集合中Is_Select的信息被返回到已Clicked提交的集合中
        for (int i = 0; i < mAllOrderList.size(); i++) {
            if (mAllOrderList.get(i).isChoice()) {
                mGoPayList.add(mAllOrderList.get(i));
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(act));

        //购物车Item的删除
        adapter = new ShopCartAdapter(act, mAllOrderList);
        recyclerView.setAdapter(adapter);
        adapter.setOnDeleteClickListener(new ShopCartAdapter.OnDeleteClickListener() {


            @Override
            public void onDeleteClick(View view, int position, String trolley_id) {

                // Only the trolley id goes to the server; the reply triggers a full reload instead
                // of removing the row locally.
                getspDelTrolley(trolley_id);
            }
        });
        adapter.setOnEditClickListener(new ShopCartAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position,String sp_id,String trolley_id, String sp_price_lsj, int count, boolean b, String sp_kc, String url) {
                //跳入EditText界面
                Intent intent = new Intent(act, ArrivalEditText.class);
                intent.putExtra("tv1", "商品名称：示例产品");
                intent.putExtra("tv2", "商品数量：1");
                intent.putExtra("inputType", "phono");
                startActivityForResult(intent, 1);
            }
        });

        //是否点击选中购物车Item
        adapter.setOnImg2ClickListener(new ShopCartAdapter.OnImg2ClickListener() {
            @Override
            public void onImg2Click(int position, String trolley_id, boolean isSelect) {
                // isSelect is the row's current state, so the request sends the opposite: a ticked
                // row sends "0" and an unticked row sends "1".
                String choice;
                if (isSelect) {
                    choice = "0";
                } else {
                    choice = "1";
                }
                Map<String, String> pas = initParams("EditChoiceTrolley");
                pas.put("user_id", UserData.user_id);
                pas.put("trolley_id", trolley_id);
                pas.put("choice", choice);
                sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                        new HttpCallBack<JSONObject>() {
                            @Override
                            public void onSucceed(int what, JSONObject jObj) {
                                try {
                                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                                    // On success the whole cart is fetched again, so the tick and
                                    // the total come from the server and are not flipped locally.
                                    if (retvalue.getInt("status") == 1) {
                                        mData.clear();
                                        mAllOrderList.clear();
                                        mTotalPrice = "";
                                        getTrolleyToOrder();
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
            public void OnAddListener(int position, int num, TextView editText, String trolley_id) {
                // The new count is read from the row's own text and shown at once; setEditTrolley
                // then saves it and reloads. For example, "4" becomes 5 on screen before the
                // request is sent.
                int m = Integer.parseInt(editText.getText().toString()) + 1;
                editText.setText(m + "");
                setEditTrolley(m, trolley_id);
            }
        });
        adapter.setMothListener(new ShopCartAdapter.OnMothListener() {
            @Override
            public void OnMothListener(int position, int num, TextView editText, String trolley_id) {
                // Same as adding, one lower: "4" shows 3 and sends 3.
                int m = Integer.parseInt(editText.getText().toString()) - 1;
                editText.setText(m + "");
                setEditTrolley(m, trolley_id);
            }
        });
        //输入点击的监听
        adapter.setEitListener(new ShopCartAdapter.OnEitListener() {
            @Override
            public void OnEitListener(int position, String n, LinearLayout ll, String trolley_id) {
                // Resets shared AllSanpDate settings that the popup classes read before the keypad
                // is built; this is the AllSanpDate counter, not this activity's field.
                AllSanpDate.NumInputadapter = 1;
                AllSanpDate.IsPositive = true;
                AllSanpDate.ISet1_Inventory2 = true;
                AllSanpDate.ISet1_Inventory = "3";
                AllSanpDate.activity_value = "";
                AllSanpDate.activity_value_name = "";
                numpopu = new AddPopuNumber(act);
                // Without focus the popup does not take the soft keyboard, and outside touches do
                // not close it.
                numpopu.setFocusable(false);
                numpopu.setOutsideTouchable(false);
                numpopu.showAtLocation((View) act.findViewById(R.id.ll_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Starts with the row's current quantity. While NumInputadapter is 1 the first
                // digit pressed replaces it.
                numpopu.tv4.setText(n);
                numpopu.setNumListener(new PopuNumber.OnNumListener() {
                    @RequiresApi(api = Build.VERSION_CODES.N)

                    @Override
                    public void onClick(String mode) {

                        if (mode.equals("cancel")) {
                            NumInputadapter = 1;
                        }
                        if (mode.equals("NumSuer")) {
                            NumInputadapter = 1;
                            // An empty entry or a plain "0" is refused with a prompt, and nothing
                            // is sent.
                            if (numpopu.tv4.getText().toString().equals("") || numpopu.tv4.getText().toString().equals("0")) {
                                BToast.showText(act, "请输入下单数量", AllSanpDate.BToastTime, "no");
                            } else {
                                try {
                                    // parseInt can still fail, for example on a number too long
                                    // for an int; the catch shows the same prompt.
                                    setEditTrolley(Integer.parseInt(numpopu.tv4.getText().toString()), trolley_id);
                                } catch (NumberFormatException e) {
                                    BToast.showText(act, "请输入下单数量", AllSanpDate.BToastTime, "no");
                                }
                            }
                        }
                        if (mode.equals("NumOne")) {
                            // Each digit key appends or replaces through ShowTv4Str, then raises
                            // the counter so later digits append.
                            ShowTv4Str("1");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumTow")) {
                            ShowTv4Str("2");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumThree")) {
                            ShowTv4Str("3");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumFour")) {
                            ShowTv4Str("4");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumFive")) {
                            ShowTv4Str("5");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumSix")) {
                            ShowTv4Str("6");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumServer")) {
                            ShowTv4Str("7");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumEight")) {
                            ShowTv4Str("8");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumNight")) {
                            ShowTv4Str("9");
                            NumInputadapter++;
                        }
                        if (mode.equals("NumZero")) {
                            ShowTv4Str("0");
                            NumInputadapter++;
                        }

                        if (mode.equals("NumDelete")) {

                            // Delete, +1 and −1 change the current text directly and leave the
                            // counter as it is.
                            OtherShowTv4Str("NumDelete");
                        }
                        if (mode.equals("NumAdd")) {

                            OtherShowTv4Str("NumAdd");
                        }
                        if (mode.equals("NumLess")) {

                            OtherShowTv4Str("NumLess");
                        }


                    }
                });
            }
        });
    }

    //删除、加一、减一按键后的显示
    private void OtherShowTv4Str(String str) {

        // Nothing happens when the text is empty, so +1 or −1 on a blank field does not produce
        // "1" or "-1".
        String Strpoputv4 = numpopu.tv4.getText().toString();
        if (!Strpoputv4.equals("")) {
            if (str.equals("NumDelete")) {
                if (Strpoputv4.length() > 0) {
                    // Drops the last character: "125" becomes "12", and "7" becomes empty.
                    String result = Strpoputv4.substring(0, Strpoputv4.length() - 1);
                    numpopu.tv4.setText(result);
                }
            }
            if (str.equals("NumAdd")) {

                // Both checks read the text from before the change. "9999998" becomes "9999999",
                // and "9999999" stays at the cap.
                if (Integer.parseInt(Strpoputv4) < 9999999) {
                    numpopu.tv4.setText((Integer.parseInt(Strpoputv4) + 1) + "");
                }
                if (Integer.parseInt(Strpoputv4) == 9999999) {
                    numpopu.tv4.setText(9999999 + "");
                }
            }
            if (str.equals("NumLess")) {

                // Floors at zero: "1" becomes "0", and "0" stays "0".
                if (Integer.parseInt(Strpoputv4) > 0) {
                    numpopu.tv4.setText((Integer.parseInt(Strpoputv4) - 1) + "");
                }
                if (Integer.parseInt(Strpoputv4) == 0) {
                    numpopu.tv4.setText(0 + "");
                }
            }


        }


    }

    //输入数字后的显示
    private void ShowTv4Str(String str) {
        String Strpoputv5 = numpopu.tv4.getText().toString();
        // Counter 1 means this is the first digit since the keypad opened or was last confirmed,
        // so it replaces the text: tv4 "3" plus key 5 gives "5". A later key 2 gives "52".
        if (NumInputadapter == 1) {
            numpopu.tv4.setText(str);
        } else if (Strpoputv5.equals("")) {
            numpopu.tv4.setText(str);
        } else {
            numpopu.tv4.setText(Strpoputv5 + str);
        }

    }

    /**
     * Saves one row's quantity, then reloads the cart whatever status comes back, so the screen
     * shows the quantity the server kept. The toast uses the server's message, styled "yes" or
     * "no".
     */
    private void setEditTrolley(int spNumber, String trolley_id) {

        Map<String, String> pas = initParams("EditTrolley");
        pas.put("user_id", UserData.user_id);
        pas.put("trolley_id", trolley_id);
        pas.put("sp_number", spNumber + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                mData.clear();
                                mAllOrderList.clear();
                                mTotalPrice = "";
                                getTrolleyToOrder();
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            } else {
                                mData.clear();
                                mAllOrderList.clear();
                                mTotalPrice = "";
                                getTrolleyToOrder();
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取List集合中Is_Select信息，判断当前中的购物车Item是否被全部Clicked，如果有Item未被选中，将商铺Item也不会被勾选
     */
    private static void isShopSelect(List<ShopCartBean.CartlistBean> data) {
        // For each row that starts a shop, this scans every row with the same shop id. The flag is
        // set to true after each matching or non-matching row, and set to false with a break at
        // the first unticked match, so false is what remains. Example: ticked then unticked in one
        // shop gives true, then false and stop, so the result is false.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIsFirst() == 1) {
                for (int j = 0; j < data.size(); j++) {
                    if (data.get(j).getShopId() == data.get(i).getShopId()) {
                        if (!data.get(j).isChoice()) {
                            data.get(i).setShopSelect(false);
                            break;
                        }
                    }
                    data.get(i).setShopSelect(true);
                }
            }
        }
    }

    /**
     * 默认第一个为商铺第一个出现的Item
     */
    public static void isSelectFirst(List<ShopCartBean.CartlistBean> list) {

        // The first row always starts a shop (1). Each later row gets 2 if its shop id matches the
        // row before, otherwise 1. Shop ids [5,5,7] give [1,2,1]. Rows of one shop must be next to
        // each other.
        if (list.size() > 0) {
            list.get(0).setIsFirst(1);
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).getShopId() == list.get(i - 1).getShopId()) {
                    list.get(i).setIsFirst(2);
                } else {
                    list.get(i).setIsFirst(1);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isback = false;
        // The back key is handled and consumed through back(). Every other key returns false
        // without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            back();
            isback = true;
        }
        return isback;

    }

    //删除
    private void getspDelTrolley(String trolley_id) {

        Map<String, String> pas = initParams("spDelTrolley");
        pas.put("user_id", UserData.user_id);
        pas.put("trolley_id", trolley_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                mData.clear();
                                mAllOrderList.clear();
                                mTotalPrice = "";
                                getTrolleyToOrder();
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


    private void back() {
        // AllSanpDate.ShopCartActivity records where the cart was opened from. If it is neither
        // value, the back action does nothing.
        if (AllSanpDate.ShopCartActivity.equals("Tab3")) {
            openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab3");
        }
        if (AllSanpDate.ShopCartActivity.equals("shoppingcCart")) {
            openActivityandfinish(shoppingcCart.class, "shoppingcCart");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.back:
                back();
                break;

            case R.id.rl1:
                // The list is filled with 20 copies of one fixed label, and tapping an item does
                // nothing. Only the add row leads further, to a text entry screen under request
                // code 4.
                ArrayList<String> noticeList = new ArrayList<>();
                for (int i = 0; i < 20; i++) {
                    noticeList.add("商家名称");
                }
                popuwindow = new BottomListview(act, noticeList, "新增商家名称");
                popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {

                    }
                });
                popuwindow.setOnPopupWindowRlListener(new BottomListview.OnPopupWindowRLListener() {
                    @Override
                    public void onPopupWindowRLClick() {
                        Intent i = new Intent(act, ModifyInformationUsage.class);
                        i.putExtra("text", "");
                        i.putExtra("hint", "请输入商家名称");
                        i.putExtra("InputType", "TEXT");
                        startActivityForResult(i, 4);
                    }
                });
                break;

            case R.id.rl2:

                // Same pattern with five fixed carrier labels; the add row uses request code 3.
                ArrayList<String> noticeList2 = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    noticeList2.add("韵达快递");
                }
                popuwindow = new BottomListview(act, noticeList2, "新增物流公司名称");
                popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {

                    }
                });
                popuwindow.setOnPopupWindowRlListener(new BottomListview.OnPopupWindowRLListener() {
                    @Override
                    public void onPopupWindowRLClick() {
                        Intent i = new Intent(act, ModifyInformationUsage.class);
                        i.putExtra("text", "");
                        i.putExtra("hint", "请输入物流公司名称");
                        i.putExtra("InputType", "TEXT");
                        startActivityForResult(i, 3);
                    }
                });
                break;
            case R.id.rl3:
                // Same pattern for addresses, with request code 5.
                ArrayList<String> mnoticeList222 = new ArrayList<>();
                for (int i = 0; i < 20; i++) {
                    mnoticeList222.add("商家地址");
                }
                popuwindow = new BottomListview(act, mnoticeList222, "新增商家地址");
                popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {

                    }
                });
                popuwindow.setOnPopupWindowRlListener(new BottomListview.OnPopupWindowRLListener() {
                    @Override
                    public void onPopupWindowRLClick() {
                        Intent i = new Intent(act, ModifyInformationUsage.class);
                        i.putExtra("text", "");
                        i.putExtra("hint", "请输入商家地址");
                        i.putExtra("InputType", "TEXT");
                        startActivityForResult(i, 5);
                    }
                });
                break;
            case R.id.rl4:
                ArrayList<String> mnoticeList = new ArrayList<>();
                for (int i = 0; i < 20; i++) {
                    mnoticeList.add("商家地址");
                }
                // Two-field variant: ModifyInformationUsage2 asks for an address and a phone
                // number and returns under request code 2.
                bottomListviewTow = new BottomListviewTow(act, mnoticeList, "新增商家姓名及电话");
                bottomListviewTow.showAtLocation((View) act.findViewById(R.id.ll_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                bottomListviewTow.setOnPopupWindowClickListener(new BottomListviewTow.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                    }
                });
                bottomListviewTow.setOnPopupWindowRlListener(new BottomListviewTow.OnPopupWindowRLListener() {
                    @Override
                    public void onPopupWindowRLClick() {
                        Intent i = new Intent(act, ModifyInformationUsage2.class);
                        i.putExtra("text1", "");
                        i.putExtra("text2", "");
                        i.putExtra("hint1", "请输入商家地址");
                        i.putExtra("hint2", "请输入商家联系电话");
                        i.putExtra("inputType1", "text");
                        i.putExtra("inputType2", "phono");
                        startActivityForResult(i, 2);
                    }
                });
                break;

            case R.id.rl5:
                // Opens a calendar popup starting at today's date; the picked date is written into
                // tv5 with its label.
                popu = new PopuCalendarview(act,
                        getTodayDateTime("YEAR_MONTH_DAY"));
                popu.setFocusable(false);
                popu.setOutsideTouchable(false);
                popu.settvname("下单日期");

                popu.showAtLocation((View) act.findViewById(R.id.ll_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popu.setOnPopupWindowClickListener(new PopuCalendarview.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(String data) {
                        tv5.setText("下单日期:" + data);
                    }
                });
                break;

            case R.id.rl6:
                // Same calendar popup for the ship date, written into tv6.
                popu = new PopuCalendarview(act,
                        getTodayDateTime("YEAR_MONTH_DAY"));
                popu.setFocusable(false);
                popu.setOutsideTouchable(false);
                popu.settvname("发货日期");

                popu.showAtLocation((View) act.findViewById(R.id.ll_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popu.setOnPopupWindowClickListener(new PopuCalendarview.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(String data) {
                        tv6.setText("发货日期:" + data);
                    }
                });
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 to 5 match the launches above. A null Intent, as when a screen closes without a
        // result, is skipped. Otherwise the "data" extra picks between a toast for "not changed"
        // and one for "changed".
        if (requestCode == 1) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    BToast.showText(act, "未修改商品数量", AllSanpDate.BToastTime, "no");
                } else {
                    BToast.showText(act, "已修改商品数量" + "", AllSanpDate.BToastTime, "no");
                }
            }
        }

        if (requestCode == 2) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    BToast.showText(act, "未修改电话号码", AllSanpDate.BToastTime, "no");
                } else {
                    BToast.showText(act, "已修改电话号码" + data.getStringExtra("data"), AllSanpDate.BToastTime, "no");
                }
            }
        }
        if (requestCode == 3) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    BToast.showText(act, "未修改联系人", AllSanpDate.BToastTime, "no");
                } else {
                    BToast.showText(act, "已修改联系人" + data.getStringExtra("data"), AllSanpDate.BToastTime, "no");
                }
            }
        }
        if (requestCode == 4) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    BToast.showText(act, "名称", AllSanpDate.BToastTime, "no");
                } else {
                    BToast.showText(act, "名称" + data.getStringExtra("data"), AllSanpDate.BToastTime, "no");

                }
            }
        }
        if (requestCode == 5) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    BToast.showText(act, "地址", AllSanpDate.BToastTime, "no");
                } else {
                    BToast.showText(act, "地址" + data.getStringExtra("data"), AllSanpDate.BToastTime, "no");
                }
            }
        }


    }

}
