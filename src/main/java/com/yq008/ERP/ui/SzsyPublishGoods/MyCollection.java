/*
 * Shows the user's collected chat records in a list, lets the user filter it by kind, and offers
 * send, details and delete actions for each row. onCreate requests the full list, and the HTTP
 * callback stores the returned array in Data and hashMaps before posting to handler. Handler
 * message 1 binds the views and adapter on first load, and message 2 rebuilds contentList in place
 * after a filter tab is tapped. SetData turns each raw record into a Tab1RecyclerViewData row.
 * Tapping a row opens a bottom popup whose choices write the chosen record into static fields of
 * ChatInterfaceData, then return a result, open another screen or start the delete request.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollection extends AbActivity1SetConfigUrl implements
        View.OnClickListener {
    private LinearLayout back;
    private TextView tv0, tv1, tv2, tv3,tv4;


    private RecyclerView recyclerView;
    private MyProductAdapter adapter;
    /**
     * Scratch row used by SetData; it is reassigned to a new object for each raw record, so rows
     * already added to contentList are not overwritten.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows shown by the adapter; this same list instance is handed to the adapter, so it is
     * cleared and refilled rather than replaced, and its indexes are the positions used by the
     * popup and by the delete request.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Raw records parsed from Data by fastjson; SetData reads it with the same index as Data, so
     * both must come from the same response array.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Card details of the record SetData is currently handling, replaced for each card record;
     * only its first entry is read.
     */
    private List<HashMap> child_mx = new ArrayList<>();
    /**
     * Product details of the record SetData is currently handling, replaced for each product
     * record; only its first entry is read.
     */
    private List<HashMap> sp_info = new ArrayList<>();
    /**
     * Last response array kept as org.json so SetData can reach the nested child_mx and sp_info
     * arrays of record i; it becomes an empty array when the server returns status 0.
     */
    private JSONArray Data = new JSONArray();
    /**
     * Popup for the tapped row; showPop replaces it on every row tap and closePopupWindow
     * dismisses it and drops the reference.
     */
    private PopupWindow pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycollection);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // 需要屏幕适配的界面在setContentView执行之后调用此方法
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // The first request sends no msg_type filter and type "1", so its response goes through
        // handler message 1, which finds the views and creates the adapter.
        MessageRecordReadMarkList("","1");
        // 网络请求
    }

    /**
     * 请求收藏列表
     */
    private void MessageRecordReadMarkList(final String msg_type,String type) {
        // The msg_type key is sent only when a filter is given, and an empty string asks for every
        // kind; type picks the handler message: "1" builds the screen, any other value refreshes
        // the existing adapter.
        Map<String, String> pas = initParams("MessageRecordReadMarkList");
        if(!msg_type.equals("")) {
            pas.put("msg_type", msg_type);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus reports true, the whole response goes to
                            // Retstatustrue and retvalue is not read here.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    // On status 1 the array is kept twice, as JSONArray and as a
                                    // list of HashMap, and the view work is posted to handler
                                    // instead of being done in this callback.
                                    Data = retvalue.getJSONArray("data");
                                    hashMaps = JSON.parseArray(Data.toString(),HashMap.class);
                                    if(type.equals("1")){
                                        handler.sendEmptyMessage(1);
                                    }else{
                                        handler.sendEmptyMessage(2);
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                        BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no" );
                                    // Status 0 means no records: after the optional toast both
                                    // stores are emptied and the same handler message is sent, so
                                    // the list is rebuilt empty instead of keeping the previous
                                    // filter's rows.
                                    hashMaps = new ArrayList<>();
                                    Data = new JSONArray();
                                    if(type.equals("1")){
                                        handler.sendEmptyMessage(1);
                                    }else{
                                        handler.sendEmptyMessage(2);
                                    }
                                } else {
                                    // Any other status shows the message when present and passes
                                    // the response to ForcedExit; the list is left unchanged.
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                        BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no" );
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            // A missing or mistyped key ends the callback here with a stack trace,
                            // and the list stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 返回
     */
    private void back() {
        // Shared by the back button and the hardware back key.
        finish();
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity, and handleMessage does the view work there; message 1 builds the screen, message 2
     * refills the list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    intview();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (msg.what == 2) {
                try {
                    // SetData only appends, so without this clear a tab tap would add the new
                    // records after the old ones.
                    contentList.clear();
                    SetData();
                    // The same list object is passed again and a full notify redraws every row,
                    // since the whole content has changed.
                    adapter.setData(contentList);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Finds the tabs and the list, fills contentList from the first response, then attaches a
     * vertical LinearLayoutManager and a MyProductAdapter over that list. Tab listeners are
     * registered only here, so filtering is unavailable until the first response has arrived.
     */
    private void intview() throws JSONException {
        tv0 = (TextView) findViewById(R.id.tv0);
        tv0.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv4.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // SetData runs before the adapter is created, so the adapter starts with the complete
        // first list.
        SetData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // The position is passed along with the row's view type and record id; it is later
                // used to index contentList again and to remove the row after deletion.
                showPop(i,contentList.get(i).viewType,contentList.get(i).record_id);
            }
        });
    }

    /**
     * 弹出框
     *
     * @param poition
     * @param viewType
     */
    private void showPop(final int poition, final int viewType, final String record_id) {
        // The popup reuses a bottom-dialog layout whose first three entries are relabelled 发送, 详情
        // and 删除.
        View bottomView = View.inflate(act, R.layout.businesscard_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("发送");
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("详情");
        TextView tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);
        tv_3.setText("删除");
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the popup or the back key close it.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // The window is dimmed to half alpha while the popup is open; the dismiss listener
        // restores full alpha, so any dismissal, including an outside touch, undoes the dimming.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // The source label for the detail screen starts with 来自个人 when room_id is "0" and with
        // 来自群聊 otherwise, followed by sender and date; e.g. room_id "0", from_name "A", add_date
        // "d" gives "来自个人：A d".
        if(contentList.get(poition).room_id.equals("0")){
            ChatInterfaceData.MyCollectionInforName = "来自个人："+contentList.get(poition).from_name+" "+contentList.get(poition).add_date;
        }else{
            ChatInterfaceData.MyCollectionInforName = "来自群聊："+contentList.get(poition).from_name+" "+contentList.get(poition).add_date;
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album: {
                        if(!ButtonUtils.isFastDoubleClick(v.getId())){
                            // When MyCollectionName equals "ChatInterface", the chosen record is
                            // stored in ChatInterfaceData and this screen finishes with result
                            // code 20 and a "data" extra naming the kind: text for 22, img for 23,
                            // card for 24, product for 25.
                            if(ChatInterfaceData.MyCollectionName.equals("ChatInterface")) {//ChatInterface 选择收藏内容进行发送
                                if (viewType == 22) {
                                    ChatInterfaceData.MyCollectionInforcontent = contentList.get(poition).content;
                                    Intent data = new Intent();
                                    data.putExtra("data", "text");
                                    setResult(20, data);
                                    finish();
                                }
                                if (viewType == 23) {
                                    ChatInterfaceData.MyCollectionInforcontent = contentList.get(poition).avatar_url;
                                    ChatInterfaceData.MyCollectionInforcontenturl = contentList.get(poition).avatar;
                                    Intent data = new Intent();
                                    data.putExtra("data", "img");
                                    setResult(20, data);
                                    finish();
                                }
                                if (viewType == 24) {
                                    // The card list is cleared before adding, so it holds only the
                                    // selected row, and the card id comes from the row's child_mx
                                    // fields.
                                    ChatInterfaceData.BusinessCarditem.clear();//名片
                                    ChatInterfaceData.BusinessCarditem.add((contentList.get(poition)));
                                    ChatInterfaceData.ChatInterfaceCardId = contentList.get(poition).id;
                                    Intent data = new Intent();
                                    data.putExtra("data", "card");
                                    setResult(20, data);
                                    finish();
                                }
                                if (viewType == 25) {
                                    // The row's sp_info object itself is added; if the record had
                                    // no sp_info entry, its fields are left as SetData found them.
                                    ChatInterfaceData.ChatInterfaceProductlistData.clear();//商品
                                    ChatInterfaceData.ChatInterfaceProductlistData.add(contentList.get(poition).sp_info);
                                    ChatInterfaceData.ChatInterfaceProductId = contentList.get(poition).sp_info.id;
                                    Intent data = new Intent();
                                    data.putExtra("data", "product");
                                    setResult(20, data);
                                    finish();
                                }
                            }else{//消息转发
                                // Forwarding path: stores the caller name, fills
                                // MessageForwardType, MessageForwardContent and
                                // MessageForwardContentname for the chosen kind, then opens
                                // MessageForward with request code 5000 while this screen stays
                                // open.
                                ChatInterfaceData.MessageForwardName = ChatInterfaceData.MyCollectionName;
                                if (viewType == 22) {
                                    ChatInterfaceData.MessageForwardType = "text";
                                    ChatInterfaceData.MessageForwardContent = contentList.get(poition).content;
                                    ChatInterfaceData.MessageForwardContentname = contentList.get(poition).content;
                                }
                                if (viewType == 23) {
                                    // For images, avatar_url holds the record's content and avatar
                                    // its content_url (see SetData), so the forwarded content is
                                    // content_url and the name is content.
                                    ChatInterfaceData.MyCollectionInforcontent = contentList.get(poition).avatar_url;
                                    ChatInterfaceData.MyCollectionInforcontenturl = contentList.get(poition).avatar;
                                    ChatInterfaceData.MessageForwardType = "img";
                                    ChatInterfaceData.MessageForwardContent = contentList.get(poition).avatar;
                                    ChatInterfaceData.MessageForwardContentname = contentList.get(poition).avatar_url;
                                }
                                if (viewType == 24) {
                                    ChatInterfaceData.ChatInterfaceCardId = contentList.get(poition).id;
                                    ChatInterfaceData.MessageForwardType = "card";
                                    ChatInterfaceData.MessageForwardContent = contentList.get(poition).id;
                                    ChatInterfaceData.MessageForwardContentname = contentList.get(poition).name;
                                }
                                if (viewType == 25) {
                                    ChatInterfaceData.ChatInterfaceProductlistData.clear();//商品
                                    ChatInterfaceData.ChatInterfaceProductlistData.add(contentList.get(poition).sp_info);
                                    ChatInterfaceData.ChatInterfaceProductId = contentList.get(poition).sp_info.id;
                                    ChatInterfaceData.MessageForwardType = "product";
                                    ChatInterfaceData.MessageForwardContent = contentList.get(poition).sp_info.id;
                                    ChatInterfaceData.MessageForwardContentname = contentList.get(poition).sp_info.sp_name;
                                }
                                Intent intent = new Intent(act, MessageForward.class);
                                MyCollection.this.startActivityForResult(intent, 5000);
                            }
                        }
                    }
                        break;

                    case R.id.tv_camera: {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            // Details sets the type string ("22", "23" or "24") plus one value:
                            // the text content, the image content_url or the card user_id, then
                            // opens MyCollectionInfor with request code 100; products open
                            // nothing.
                            if (viewType == 22) {
                                ChatInterfaceData.MyCollectionInforType = viewType+"";
                                ChatInterfaceData.MyCollectionInforcontent = contentList.get(poition).content;
                                Intent intent = new Intent(act, MyCollectionInfor.class);
                                startActivityForResult(intent, 100);
                            }
                            if (viewType == 23) {
                                ChatInterfaceData.MyCollectionInforType = viewType+"";
                                ChatInterfaceData.MyCollectionInforcontent = contentList.get(poition).avatar;
                                Intent intent = new Intent(act, MyCollectionInfor.class);
                                startActivityForResult(intent, 100);
                            }
                            if (viewType == 24) {
                                ChatInterfaceData.MyCollectionInforType = viewType+"";
                                ChatInterfaceData.MyCollectionInforcontent = contentList.get(poition).user_id;
                                Intent intent = new Intent(act, MyCollectionInfor.class);
                                startActivityForResult(intent, 100);
                            }
                            if (viewType == 25) {
                                //商品的跳转暂时没数据参数
                            }                        }
                    }
                        break;
                    case R.id.tv_3: {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            // Deletion goes through a confirmation dialog first; the position and
                            // record id are those captured when the popup opened.
                            ShowOkAndCanceldialog(poition,record_id);
                        }
                    }
                        break;
                    case R.id.tv_cancel: {

                    }
                        break;
                }
                // Runs after every choice, cancel included, so the popup closes whenever any of
                // its four entries is tapped.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        tv_3.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    //关闭弹出窗口
    public void closePopupWindow() {
        // The null check lets this run when no popup is showing; clearing pop stops a second call
        // from dismissing it again.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    private void ShowOkAndCanceldialog(final int poition, final String record_id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该收藏列表");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The positive slot carries the 取消 label and only dismisses; the negative slot below
        // carries 确定 and starts the deletion.
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MessageRecordMarkDel(poition,record_id);
            }
        });
        builder.create().show();
    }
    /**
     * 移除我的收藏
     */
    private void MessageRecordMarkDel(final int poition, final String record_id) {
        Map<String, String> pas = initParams("MessageRecordMarkDel");
        // Only the record id is sent; the position is kept to remove the row locally once the
        // server confirms.
        pas.put("record_id",record_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                        BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no" );
                                    // Removes the row at the captured position, then notifies the
                                    // removal plus a range change for the rows after it so they
                                    // rebind with their new positions; e.g. with 5 rows and
                                    // position 1, size becomes 4 and rows 1 to 3 are rebound. This
                                    // holds only while contentList has not been refilled since the
                                    // popup opened.
                                    contentList.remove(poition);
                                    adapter.notifyItemRemoved(poition);//推荐用这个
                                    adapter.notifyItemRangeChanged(poition,contentList.size()-poition);
                                } else if (retvalue.getInt("status") == 0) {
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                        BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no" );
                                } else {
                                    // Any other status shows the message when present and passes
                                    // the response to ForcedExit without touching the list.
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                        BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no" );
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
     * 数据组合
     *
     * @throws JSONException
     */
    private void SetData() throws JSONException {
        // Appends one row per record whose msg_type is "1" (text, 22), "2" (image, 23), "7" (card,
        // 24) or "5" (product, 25); other msg_type values are skipped. So i is the record index,
        // not the row index: msg_types 1, 3, 7 give two rows, the card row at position 1 built
        // from record 2. Each key read must be present, since toString on a missing value throws.
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            //文字
            if (hashMaps.get(i).get("msg_type").equals("1")) {
                bigItem1.viewType = 22;
                bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
                bigItem1.content = hashMaps.get(i).get("content").toString();
                bigItem1.from_name = hashMaps.get(i).get("from_name").toString();
                bigItem1.record_id = hashMaps.get(i).get("record_id").toString();
                bigItem1.room_id = hashMaps.get(i).get("room_id").toString();
                contentList.add(bigItem1);
            }
            //图片
            if (hashMaps.get(i).get("msg_type").equals("2")) {
                bigItem1.viewType = 23;
                bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
                // For images the record's content goes into avatar_url and content_url into
                // avatar; the popup's send, forward and details actions read them with this
                // mapping.
                bigItem1.avatar_url = hashMaps.get(i).get("content").toString();
                bigItem1.avatar = hashMaps.get(i).get("content_url").toString();
                bigItem1.from_name = hashMaps.get(i).get("from_name").toString();
                bigItem1.record_id = hashMaps.get(i).get("record_id").toString();
                bigItem1.room_id = hashMaps.get(i).get("room_id").toString();
                contentList.add(bigItem1);
            }
            //名片
            if (hashMaps.get(i).get("msg_type").equals("7")) {
                bigItem1.viewType = 24;
                bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
                bigItem1.content = hashMaps.get(i).get("content").toString();
                bigItem1.from_name = hashMaps.get(i).get("from_name").toString();
                bigItem1.record_id = hashMaps.get(i).get("record_id").toString();
                bigItem1.room_id = hashMaps.get(i).get("room_id").toString();

                // child_mx comes from the org.json Data at the same index i, which is why Data and
                // hashMaps must stay parallel; with no entry the card fields stay unset but the
                // row is still added.
                child_mx = JSON.parseArray(Data.getJSONObject(i).getJSONArray("child_mx").toString(),HashMap.class);

                if(child_mx.size()>0) {
                    bigItem1.id = child_mx.get(0).get("id").toString();
                    bigItem1.company_id = child_mx.get(0).get("company_id").toString();
                    bigItem1.user_id = child_mx.get(0).get("user_id").toString();
                    bigItem1.name = child_mx.get(0).get("name").toString();
                    bigItem1.position = child_mx.get(0).get("position").toString();
                    bigItem1.avatar = child_mx.get(0).get("avatar").toString();
                    bigItem1.phone = child_mx.get(0).get("phone").toString();
                    bigItem1.telephone = child_mx.get(0).get("telephone").toString();
                    bigItem1.qq = child_mx.get(0).get("qq").toString();
                    bigItem1.wx = child_mx.get(0).get("wx").toString();
                    bigItem1.email = child_mx.get(0).get("email").toString();
                    bigItem1.web_url = child_mx.get(0).get("web_url").toString();
                    bigItem1.company_name = child_mx.get(0).get("company_name").toString();
                    bigItem1.company_address = child_mx.get(0).get("company_address").toString();
                    bigItem1.is_default = child_mx.get(0).get("is_default").toString();
                }
                contentList.add(bigItem1);
            }
            //商品
            if (hashMaps.get(i).get("msg_type").equals("5")) {
                bigItem1.viewType = 25;
                bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
                bigItem1.content = hashMaps.get(i).get("content").toString();
                bigItem1.from_name = hashMaps.get(i).get("from_name").toString();
                bigItem1.record_id = hashMaps.get(i).get("record_id").toString();
                bigItem1.room_id = hashMaps.get(i).get("room_id").toString();

                // sp_info is read the same way; sp_picture is stored as picture_3, and with no
                // entry the row is still added without product fields.
                sp_info = JSON.parseArray(Data.getJSONObject(i).getJSONArray("sp_info").toString(),HashMap.class);

                if(sp_info.size()>0) {
                    bigItem1.sp_info.id = sp_info.get(0).get("id").toString();
                    bigItem1.sp_info.company_id = sp_info.get(0).get("company_id").toString();
                    bigItem1.sp_info.erp_spid = sp_info.get(0).get("erp_spid").toString();
                    bigItem1.sp_info.sp_name = sp_info.get(0).get("sp_name").toString();
                    bigItem1.sp_info.sp_gg = sp_info.get(0).get("sp_gg").toString();
                    bigItem1.sp_info.sp_tymc = sp_info.get(0).get("sp_tymc").toString();
                    bigItem1.sp_info.sp_unit = sp_info.get(0).get("sp_unit").toString();
                    bigItem1.sp_info.picture_3 = sp_info.get(0).get("sp_picture").toString();
                    bigItem1.sp_info.company_name = sp_info.get(0).get("company_name").toString();
                    bigItem1.sp_info.manufactor = sp_info.get(0).get("manufactor").toString();
                }
                contentList.add(bigItem1);

            }
        }
    }

    /**
     * 返回键的监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and is reported as handled; every other key returns
        // false without reaching the superclass handler.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                handled = true;
                break;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored when isFastDoubleClick reports true for its view id. The tabs request
        // with type "2", so the response refills the existing list through handler message 2; tv0
        // sends an empty filter and so gets every kind.
        switch (v.getId()) {
            case R.id.back:
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.tv1://1文字 2图片  7名片 5商品
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    MessageRecordReadMarkList("1","2");
                }
                break;
            case R.id.tv2://1文字 2图片  7名片 5商品
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    MessageRecordReadMarkList("2","2");
                }
                break;
            case R.id.tv3://1文字 2图片  7名片 5商品
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    MessageRecordReadMarkList("7","2");
                }
                break;
            case R.id.tv4://1文字 2图片  7名片 5商品
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    MessageRecordReadMarkList("5","2");
                }
                break;
            case R.id.tv0://所有
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    MessageRecordReadMarkList("","2");
                }
                break;

            default:
                break;
        }

    }
}
