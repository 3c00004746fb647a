/*
 * Shows a form of rows sent by the server for one visit task, lets the user fill text boxes and
 * attach camera photos, and sends the text back. onCreate copies the request method, URL and field
 * from AllSanpDate and calls MissionShowEdit. Its reply is parsed into hashMaps, and a handler
 * message makes intview build one DelegateAdapter row per entry, with the layout picked by
 * content_type. Text boxes and their row ids go into two parallel lists, which the ll_hd click
 * turns into the MissionSave request; a successful save clears those lists and rebuilds the form
 * from the returned data. Each photo row takes one of ten numbered adapter and list pairs, and the
 * camera request code carries that slot number back to onActivityResult.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.view.MyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the back arrow and the ll_hd submit view, which share
 * the onClick switch below.
 */
public class VisitTaskSubjectInfor extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * Sets up the screen and starts the load; the rows are built later, in intview, once the
     * server answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visittasksubjectinfor2);
        SoftHideKeyBoardUtil.assistActivity(act);
        ActivityScreenAdaptation();
        // The three request values are read from the static fields of AllSanpDate and must be in
        // place before MissionShowEdit runs, because that call sends them.
        func_method_url=AllSanpDate.func_method_url;
        func_method=AllSanpDate.func_method;
        func_value_field=AllSanpDate.func_value_field;
        // Only the back arrow is wired here; ll_hd and the list are found and wired in intview,
        // after data has arrived.
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        MissionShowEdit();
    }
    private LinearLayout back;

    /**
     * Loads the form rows, calling the method named by func_method with func_value_field as its
     * only added parameter, and hands the result to intview through the handler.
     */
    private void MissionShowEdit() {
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true the reply goes to Retstatustrue and retvalue is
                    // not read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        // A missing retvalue, status, data or msg key makes org.json throw
                        // JSONException; the catch below only prints it, so nothing is shown and
                        // no rows are built.
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each array element into a HashMap; each map is one
                            // row, read by key (back_type, content_type, id, content) in intview
                            // and AddView.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // intview is not called directly; the message goes to the handler,
                            // which runs it on the thread that created the activity.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // The message is shown only when it is non-empty; status 0 stops there
                            // and leaves the screen as it is.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows the message, if any, and then
                            // calls ForcedExit with the whole reply.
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
     * Closes the screen with result code 20 and the given string under the key "data"; the back
     * arrow and the back key both pass an empty string.
     */
    public void back(String str) {
        Intent data = new Intent();// 数据是使用Intent返回
        data.putExtra("data", str);// 把返回数据存入Intent
        setResult(20, data);// 设置返回数据
        finish();// 关闭Activity
    }

    private void getData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; for every other key this returns false without calling
        // the superclass.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            handled = true;
        }
        return handled;
    }
    private RecyclerView recyclerView;
    private LinearLayout ll_hd;
    @Override
    public void onClick(View v) {
        // Each case checks isFastDoubleClick for that view id first; when it reports a repeat tap
        // the click is ignored.
        switch (v.getId()) {
            case R.id.back:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    back("");
                }
                break;
            // Both branches are empty, so a tap on ll_top does nothing here.
            case R.id.ll_top:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                }
                break;
            case R.id.ll_hd:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // Pairs edit boxes and ids by index. Ids are added in list order in intview,
                    // and each box is added once, the first time its row is bound. The loop runs
                    // over the box count.
                    for(int i=0;i<EditTextSubmit.size();i++) {
                        // Each box becomes one entry whose content is a one-element list of its
                        // text, turned into JSON by listtoJson; an empty box still sends an entry.
                        List<String> StrSubmit = new ArrayList<>();
                        StrSubmit.add(EditTextSubmit.get(i).getText().toString());
                        hashMapSubmit=new HashMap();
                        hashMapSubmit.put("id", EditTextIdSubmit.get(i));
                        hashMapSubmit.put("content", listtoJson(StrSubmit));
                        // Entries are appended to hashMapsSubmit; the list is replaced with a new
                        // one only in the status 1 branch of MissionSave.
                        hashMapsSubmit.add(hashMapSubmit);
                    }
                    // MissionSave sends the whole hashMapsSubmit list, so the loop above must
                    // finish first.
                    MissionSave();
                }
                break;
        }
    }

    /**
     * Sends the collected answers with the "MissionSave" method; mission_id comes from the static
     * field in AllSanpDate and func_value_field carries the JSON built by setJSONObject from
     * hashMapsSubmit.
     */
    private void MissionSave() {
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams("MissionSave");
        pas.put("mission_id", AllSanpDate.VisitTaskSubjectInforid);
        pas.put("func_value_field", setJSONObject(hashMapsSubmit).toString());
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On success the server sends the rows again in data, and the form is
                        // rebuilt from them exactly as after the first load.
                        if (retvalue.getInt("status") == 1) {
                            // The three submit lists are replaced before the rebuild, because
                            // intview adds the ids again and the rebuilt rows add their boxes
                            // again; old entries left in place would shift the index pairing
                            // between boxes and ids.
                            hashMapsSubmit=new ArrayList<>();
                            EditTextIdSubmit=new ArrayList<>();
                            EditTextSubmit=new ArrayList<>();
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // As in MissionShowEdit, an unknown status shows the message and calls
                            // ForcedExit.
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
     * Returns the display width in pixels, read through a fresh DisplayMetrics from the default
     * display.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Holds the text passed to the last onTextChanged call of any content_type 104 box;
     * afterTextChanged reads it for the length check, and since onTextChanged runs before
     * afterTextChanged for the same edit, it holds that edit's text.
     */
    private CharSequence typedText;

    /**
     * Ten adapter and list pairs, one per photo slot numbered 1 to 10; the lists are created once
     * and kept, while the adapters are created when a photo row is bound.
     */
    public CommodityDetailsPictureAdapter adapterone = null;
    public List<LocalMedia> selectListone = new ArrayList<>();
    public CommodityDetailsPictureAdapter adaptertow = null;
    public List<LocalMedia> selectListtow = new ArrayList<>();
    public CommodityDetailsPictureAdapter adapterthree = null;
    public List<LocalMedia> selectListthree = new ArrayList<>();
    public CommodityDetailsPictureAdapter adapterfour = null;
    public List<LocalMedia> selectListfour = new ArrayList<>();
    public CommodityDetailsPictureAdapter adapterfive = null;
    public List<LocalMedia> selectListfive = new ArrayList<>();
    public CommodityDetailsPictureAdapter adaptersix = null;
    public List<LocalMedia> selectListsix = new ArrayList<>();
    public CommodityDetailsPictureAdapter adapterseven = null;
    public List<LocalMedia> selectListseven = new ArrayList<>();
    public CommodityDetailsPictureAdapter adaptereight = null;
    public List<LocalMedia> selectListeight = new ArrayList<>();
    MyGridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    public CommodityDetailsPictureAdapter adapternine = null;
    public List<LocalMedia> selectListnine = new ArrayList<>();
    public CommodityDetailsPictureAdapter adapterten = null;
    public List<LocalMedia> selectListten = new ArrayList<>();
    FullyGridLayoutManager manager1;
    FullyGridLayoutManager manager2;
    FullyGridLayoutManager manager3;
    FullyGridLayoutManager manager4;
    FullyGridLayoutManager manager5;
    FullyGridLayoutManager manager6;
    FullyGridLayoutManager manager7;
    FullyGridLayoutManager manager8;
    FullyGridLayoutManager manager9;
    FullyGridLayoutManager manager10;
    /**
     * Counts photo rows (content_type 110) while intview runs; it is reset to 0 there, and AddView
     * copies its current value, so the first photo row gets slot 1.
     */
    public int picture = 0;
    /**
     * Set to the slot name of the photo row bound most recently; onActivityResult stamps it onto
     * every returned image.
     */
    private String PictureType = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera, leave every slot unchanged.
        if (resultCode == RESULT_OK) {
            // The request code is the slot number passed to showPop and on to setCamera1, so case
            // 3 refills slot three.
            switch (requestCode) {
                case 1:
                    // The slot list is cleared first, so it holds only the new result; it is the
                    // same list object the slot adapter was given in set_recycler.
                    selectListone.clear();
                    List<LocalMedia> images1 = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images1.size(); i++) {
                        // PictureType holds the name set by the last photo row bound, which may
                        // not be this slot; set_recycler later reads this value back to decide
                        // whether a tap opens a preview.
                        images1.get(i).setPictureType(PictureType);
                        images1.get(i).setCutPath("");
                        selectListone.add(images1.get(i));
                    }
                    // setList and notifyDataSetChanged refresh the slot grid; the slot adapter
                    // field is set only once a photo row with that slot has been bound.
                    adapterone.setList(selectListone);
                    adapterone.notifyDataSetChanged();
                    break;
                case 2:
                    selectListtow.clear();
                    List<LocalMedia> images2 = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images2.size(); i++) {
                        images2.get(i).setPictureType(PictureType);
                        images2.get(i).setCutPath("");
                        selectListtow.add(images2.get(i));
                    }
                    adaptertow.setList(selectListtow);
                    adaptertow.notifyDataSetChanged();
                    break;
                case 3:
                    selectListthree.clear();
                    List<LocalMedia> images3 = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images3.size(); i++) {
                        images3.get(i).setPictureType(PictureType);
                        images3.get(i).setCutPath("");
                        selectListthree.add(images3.get(i));
                    }
                    adapterthree.setList(selectListthree);
                    adapterthree.notifyDataSetChanged();
                    break;
                case 4:
                    selectListfour.clear();
                    List<LocalMedia> images4 = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images4.size(); i++) {
                        images4.get(i).setPictureType(PictureType);
                        images4.get(i).setCutPath("");
                        selectListfour.add(images4.get(i));
                    }
                    adapterfour.setList(selectListfour);
                    adapterfour.notifyDataSetChanged();
                    break;
                case 5:
                    selectListfive.clear();
                    List<LocalMedia> images5 = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images5.size(); i++) {
                        images5.get(i).setPictureType(PictureType);
                        images5.get(i).setCutPath("");
                        selectListfive.add(images5.get(i));
                    }
                    adapterfive.setList(selectListfive);
                    adapterfive.notifyDataSetChanged();
                    break;
                case 6:
                    selectListsix.clear();
                    List<LocalMedia> images6 = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images6.size(); i++) {
                        images6.get(i).setPictureType(PictureType);
                        images6.get(i).setCutPath("");
                        selectListsix.add(images6.get(i));
                    }
                    adaptersix.setList(selectListsix);
                    adaptersix.notifyDataSetChanged();
                    break;
                case 7:
                    selectListseven.clear();
                    List<LocalMedia> images7 = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images7.size(); i++) {
                        images7.get(i).setPictureType(PictureType);
                        images7.get(i).setCutPath("");
                        selectListseven.add(images7.get(i));
                    }
                    adapterseven.setList(selectListseven);
                    adapterseven.notifyDataSetChanged();
                    break;
                case 8:
                    selectListeight.clear();
                    List<LocalMedia> images8 = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images8.size(); i++) {
                        images8.get(i).setPictureType(PictureType);
                        images8.get(i).setCutPath("");
                        selectListeight.add(images8.get(i));
                    }
                    adaptereight.setList(selectListeight);
                    adaptereight.notifyDataSetChanged();
                    break;
                case 9:
                    selectListnine.clear();
                    List<LocalMedia> images9 = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images9.size(); i++) {
                        images9.get(i).setPictureType(PictureType);
                        images9.get(i).setCutPath("");
                        selectListnine.add(images9.get(i));
                    }
                    adapternine.setList(selectListnine);
                    adapternine.notifyDataSetChanged();
                    break;
                case 10:
                    selectListten.clear();
                    List<LocalMedia> images10 = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images10.size(); i++) {
                        images10.get(i).setPictureType(PictureType);
                        images10.get(i).setCutPath("");
                        selectListten.add(images10.get(i));
                    }
                    adapterten.setList(selectListten);
                    adapterten.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Shared by content_type 120 and 121 rows; every bind of such a row replaces both with new
     * objects.
     */
    List<CategoriesData> list = new ArrayList<>();
    CategoriesData bigItem = new CategoriesData();

    // 底部弹窗，选择拍照
    private void showPop(final int forResult) {
        // The bottom sheet layout is scaled by ScreenAdapterTools before use, as the rows are in
        // onBindViewHolder.
        View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("相册");
        // The album entry is hidden, so only camera and cancel can be tapped; a click on the album
        // view would still only close the popup.
        mAlbum.setVisibility(View.GONE);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("拍照");
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A fully transparent color drawable gives the popup a background with no visible color.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // 弹窗显示时背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed to half alpha while the popup shows; the dismiss listener below
        // puts it back to 1, including when the popup is closed by an outside touch.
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
        // The popup is anchored to the decor view at the bottom edge with no offset.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the camera entry starts the camera, with the slot number as request code;
                // every click, camera or cancel, then closes the popup.
                switch (view.getId()) {
                    case R.id.tv_camera:
                        setCamera1(forResult);
                        break;
                }
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * Opens the camera for images only, with a 160 by 160 Glide override, a 5:4 aspect ratio,
     * compress quality 90 and rotation off; the result comes back to onActivityResult under the
     * given request code.
     */
    private void setCamera1(int forResult) {
        PictureSelector.create(act).openCamera(PictureMimeType.ofImage()).glideOverride(160, 160).withAspectRatio(5, 4)
                .cropCompressQuality(90).rotateEnabled(false).forResult(forResult);
    }

    /**
     * Request values copied from AllSanpDate in onCreate and reused by both requests.
     */
    private String func_method_url = "";
    private String func_method = "";
    private String func_value_field="";
    /**
     * One map per form row, from the data array of the load or save reply; intview and AddView
     * index it by row position.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Answers built by the ll_hd click, one map per text box, each with "id" and "content".
     */
    List<HashMap> hashMapsSubmit = new ArrayList<>();
    HashMap hashMapSubmit = null;
    /**
     * Row ids of content_type 101 and 104 rows in list order; index i must match box i in
     * EditTextSubmit.
     */
    List<String> EditTextIdSubmit = new ArrayList<>();
    /**
     * Text boxes of content_type 101 and 104 rows, added when each row is first bound.
     */
    List<ClearWriteEditText> EditTextSubmit = new ArrayList<>();
    /**
     * One single-item adapter per shown row, in hashMaps order; intview replaces the list on every
     * build.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    /**
     * Created in intview and reused by AddView to hand over the row adapters.
     */
    DelegateAdapter delegateAdapter;

    // 数据返回后在主线程构建列表
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is acted on; it rebuilds the whole list from the current hashMaps, so
            // it must be sent only after hashMaps is replaced.
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener1 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Every listener opens the camera with its own slot number, so the result goes to the
            // pair matching that slot.
            showPop(1);
        }
    };
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener2 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop(2);
        }
    };
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener3 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop(3);
        }
    };
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener4 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop(4);
        }
    };
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener5 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop(5);
        }
    };
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener6 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop(6);
        }
    };
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener7 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop(7);
        }
    };
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener8 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop(8);
        }
    };
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener9 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop(9);
        }
    };
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener10 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop(10);
        }
    };

    /**
     * Builds the list from hashMaps: wires the submit view, sets up the RecyclerView with a
     * VirtualLayoutManager and a DelegateAdapter, and adds one row adapter through AddView for
     * each entry with a known content_type.
     */
    private void intview() {

        ll_hd=findViewById(R.id.ll_hd);
        ll_hd.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        // 创建VirtualLayoutManager对象
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
        // 设置recyclerView布局管理器为VirtualLayoutManager
        recyclerView.setLayoutManager(layoutManager);
        // 设置组件复用回收
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The pool keeps at most 10 spare views of view type 0.
        recyclerView.setRecycledViewPool(viewPool);
        // 指定从cacheType为0的缓存池中可以获取到数量上限为10
        viewPool.setMaxRecycledViews(0, 10);
        // Fixed size and nested scrolling off leave the list's own layout to the
        // VirtualLayoutManager.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // A large view cache keeps bound rows and the edit boxes inside them alive, which limits
        // rebinding; each box is added to EditTextSubmit only once.
        recyclerView.setItemViewCacheSize(600);
        // 创建委托适配器DelegateAdapter
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        // A fresh list is used, so a rebuild after a save does not keep the rows of the previous
        // build.
        mAdapters = new ArrayList<>();
        // Resetting the counter makes photo slots start again at 1 on each rebuild, so the same
        // rows get the same slots.
        picture = 0;
        for(int i=0;i<hashMaps.size();i++) {
            // Every entry must have back_type and content_type, and 101 and 104 entries an id;
            // toString on a missing value throws NullPointerException and stops the build.
            String back_type=hashMaps.get(i).get("back_type").toString();
            String content_type=hashMaps.get(i).get("content_type").toString();
            // Example: content_type values 1, 110, 104, 110 give rows with layouts one, four,
            // three and four, the id of the third entry goes to EditTextIdSubmit, and the photo
            // rows get slots 1 and 2. Values 130, 131 and any other code add no row.
            if(content_type.equals("1")) {
                AddView(i,back_type,content_type,R.layout.visittasksubjectinforone);
            }else if(content_type.equals("101")) {
                EditTextIdSubmit.add(hashMaps.get(i).get("id").toString());
                AddView(i,back_type,content_type,R.layout.visittasksubjectinfortow);
            }else  if(content_type.equals("104")) {
                EditTextIdSubmit.add(hashMaps.get(i).get("id").toString());
                AddView(i,back_type,content_type,R.layout.visittasksubjectinforthree);
            }else if(content_type.equals("110")) {
                // The counter is raised before AddView, so the row being added copies its own
                // number: first photo row 1, second 2.
                picture++;
                AddView(i,back_type,content_type,R.layout.visittasksubjectinforfour);
            }else if(content_type.equals("120")) {
                // Content types 120 and 121 share a layout and differ only in the inner layout
                // manager chosen in onBindViewHolder.
                AddView(i,back_type,content_type,R.layout.visittasksubjectinforfive);
            }else if(content_type.equals("121")) {
                AddView(i,back_type,content_type,R.layout.visittasksubjectinforfive);
            }else if(content_type.equals("130")) {

            }else if(content_type.equals("131")) {

            }
        }
        // All row adapters are handed over together once the loop ends; this also covers lists
        // whose last entry adds no row.
        delegateAdapter.setAdapters(this.mAdapters);
    }

    /**
     * Wraps one hashMaps entry in a single-item BaseDelegateAdapter with a LinearLayoutHelper and
     * the given layout; the anonymous subclass fills the views on each bind according to backtype
     * and content_type.
     */
    private void AddView(int poition,String backtype,String content_type,int layout) {
        // The counter is copied into a final local, so later increments in intview do not change
        // the slot this row binds to.
        final int pictureNo = picture;
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                // Every layout used here must contain ll, line and llback, since they are looked
                // up for every content type.
                super.onBindViewHolder(holder, position);
                LinearLayout view = (LinearLayout) holder.getView(R.id.ll);
                // 适配部分手机设备
                ScreenAdapterTools.getInstance().loadView(view);
                TextView line=view.findViewById(R.id.line);
                LinearLayout llback=view.findViewById(R.id.llback);
                // back_type picks the row background; values 1 and 3 also show the divider line,
                // and any other value keeps the layout's own background.
                if(backtype.equals("0")) {
                    llback.setBackground(getResources().getDrawable(R.drawable.whitenoradius));
                }else if(backtype.equals("1")) {
                    llback.setBackground(getResources().getDrawable(R.drawable.whitetop));
                    line.setVisibility(View.VISIBLE);
                }else if(backtype.equals("2")) {
                    llback.setBackground(getResources().getDrawable(R.drawable.whitebottom));
                }else if(backtype.equals("3")) {
                    llback.setBackground(getResources().getDrawable(R.drawable.white));
                    line.setVisibility(View.VISIBLE);
                }
                if(content_type.equals("1")) {
                    TextView tv1=view.findViewById(R.id.tv1);
                    // Plain text rows only show the entry's content value.
                    tv1.setText(hashMaps.get(poition).get("content").toString());
                }else if(content_type.equals("101")) {
                    ClearWriteEditText et=view.findViewById(R.id.et);
                    if (!EditTextSubmit.contains(et)) EditTextSubmit.add(et);
                    // This watcher has no body, so a 101 box supplies its text only when ll_hd is
                    // tapped.
                    et.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start , int before,
                                                  int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                }else if(content_type.equals("104")) {
                    // tv1 shows the current character count; tv2 is looked up but not set.
                    TextView tv1=view.findViewById(R.id.tv1);
                    TextView tv2=view.findViewById(R.id.tv2);
                    ClearWriteEditText et=view.findViewById(R.id.et);
                    // Content type 104 boxes join the same submit list as 101 boxes, so their
                    // order must match the ids added in intview.
                    if (!EditTextSubmit.contains(et)) EditTextSubmit.add(et);
                    et.setClearDrawable(null);
                    et.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {
                            typedText = s;
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            // 这部分是统计字数代码
                            tv1.setText(s.length() +"");
                            // 这部分是限制输入字符数代码
                            int editStart = et.getSelectionStart();
                            int editEnd = et.getSelectionEnd();
                            // Example: with 200 characters and one typed at index 50, the text has
                            // 201 characters and the cursor is at 51, so index 50 is removed,
                            // leaving 200 with the cursor set back to 50; setText runs this
                            // watcher again, but the length is then 200 and nothing more is
                            // removed.
                            if (typedText.length() > 200) {
                                s.delete(editStart - 1, editEnd);
                                int tempSelection = editStart - 1;
                                // Setting the text resets the cursor, so the cursor is put back
                                // where the removed character was.
                                et.setText(s);
                                // Math.min keeps the cursor inside the shortened text.
                                et.setSelection(Math.min(tempSelection, s.length()));
                            }
                        }
                    });
                }else if(content_type.equals("110")) {
                    // Photo rows after the tenth get a slot number above 10, match no branch below
                    // and get no adapter.
                    RecyclerView recycler1=view.findViewById(R.id.recycler1);

                    // The picture counter is captured when the row is created, so each "110" row
                    // binds to its own numbered slot.
                    if (pictureNo == 1) {
                        // PictureType is overwritten on every bind of a photo row, so images later
                        // returned to any slot are stamped with the slot name bound last.
                        PictureType="selectListone";
                        // A new adapter replaces the slot field on each bind, but it is given the
                        // same slot list, so photos already taken stay shown after a rebind.
                        adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener1);
                        // The first 2 goes to the adapter's setSelectMax; the add-picture listener
                        // passed above opens the camera with this slot's number.
                        set_recycler(recycler1, manager1, selectListone, adapterone, 2, 2);
                    } else if (pictureNo == 2) {
                        PictureType="selectListtow";
                        adaptertow = new CommodityDetailsPictureAdapter(act, onAddPicClickListener2);
                        set_recycler(recycler1, manager2, selectListtow, adaptertow, 2, 2);
                    } else if (pictureNo == 3) {
                        PictureType="selectListthree";
                        adapterthree = new CommodityDetailsPictureAdapter(act, onAddPicClickListener3);
                        set_recycler(recycler1, manager3, selectListthree, adapterthree, 2, 2);
                    } else if (pictureNo == 4) {
                        PictureType="selectListfour";
                        adapterfour = new CommodityDetailsPictureAdapter(act, onAddPicClickListener4);
                        set_recycler(recycler1, manager4, selectListfour, adapterfour, 2, 2);
                    } else if (pictureNo == 5) {
                        PictureType="selectListfive";
                        adapterfive = new CommodityDetailsPictureAdapter(act, onAddPicClickListener5);
                        set_recycler(recycler1, manager5, selectListfive, adapterfive, 2, 2);
                    } else if (pictureNo == 6) {
                        PictureType="selectListsix";
                        adaptersix = new CommodityDetailsPictureAdapter(act, onAddPicClickListener6);
                        set_recycler(recycler1, manager6, selectListsix, adaptersix, 2, 2);
                    } else if (pictureNo == 7) {
                        PictureType="selectListseven";
                        adapterseven = new CommodityDetailsPictureAdapter(act, onAddPicClickListener7);
                        set_recycler(recycler1, manager7, selectListseven, adapterseven, 2, 2);
                    } else if (pictureNo == 8) {
                        PictureType="selectListeight";
                        adaptereight = new CommodityDetailsPictureAdapter(act, onAddPicClickListener8);
                        set_recycler(recycler1, manager8, selectListeight, adaptereight, 2, 2);
                    } else if (pictureNo == 9) {
                        PictureType="selectListnine";
                        adapternine = new CommodityDetailsPictureAdapter(act, onAddPicClickListener9);
                        set_recycler(recycler1, manager9, selectListnine, adapternine, 2, 2);
                    } else if (pictureNo == 10) {
                        PictureType="selectListten";
                        adapterten = new CommodityDetailsPictureAdapter(act, onAddPicClickListener10);
                        set_recycler(recycler1, manager10, selectListten, adapterten, 2, 2);
                    }
                }else if(content_type.equals("120")) {
                    RecyclerView recycler1 = view.findViewById(R.id.recycler1);
                    // Two option items are built, both named the same; the first is marked isClick
                    // true and the second false.
                    list = new ArrayList<>();
                    bigItem = new CategoriesData();
                    bigItem.sort_name="需要开会";
                    bigItem.viewType=3;
                    bigItem.isClick=true;
                    list.add(bigItem);
                    bigItem = new CategoriesData();
                    bigItem.sort_name="需要开会";
                    bigItem.viewType=3;
                    bigItem.isClick=false;
                    list.add(bigItem);
                    // Content type 120 shows the options in a four-column grid.
                    gridLayoutManager = new MyGridLayoutManager(act, 4);
                    recycler1.setLayoutManager(gridLayoutManager);
                    final szsy_fragment1_Adapter adapter = new szsy_fragment1_Adapter(act);
                    adapter.setData(list);
                    recycler1.setAdapter(adapter);
                    adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int i) {// 设置点击事件
                            // A tap only passes the index to setSelectedPosition on the adapter;
                            // the choice is not copied into any submit list.
                            adapter.setSelectedPosition(i);
                        }
                    });
                }else if(content_type.equals("121")) {
                    RecyclerView recycler1 = view.findViewById(R.id.recycler1);
                    list = new ArrayList<>();
                    bigItem = new CategoriesData();
                    bigItem.sort_name="需要开会";
                    bigItem.viewType=3;
                    bigItem.isClick=true;
                    list.add(bigItem);
                    bigItem = new CategoriesData();
                    bigItem.sort_name="需要开会";
                    bigItem.viewType=3;
                    bigItem.isClick=false;
                    list.add(bigItem);
                    // Content type 121 shows the same two options as 120, one per line instead of
                    // in a grid.
                    linearLayoutManager = new LinearLayoutManager(act);
                    //线性布局管理器(从上到下方向)
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    // The inner list gets its own vertical linear layout manager.
                    recycler1.setLayoutManager(linearLayoutManager);
                    final szsy_fragment1_Adapter adapter = new szsy_fragment1_Adapter(act);
                    adapter.setData(list);
                    recycler1.setAdapter(adapter);
                    adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int i) {// 设置点击事件
                            adapter.setSelectedPosition(i);
                        }
                    });
                }else if(content_type.equals("130")) {

                }else if(content_type.equals("131")) {

                }
            }
        };
        // Each row adapter is appended in call order, so the list order follows hashMaps.
        mAdapters.add(bannerAdapter);
        // The rows are handed to the DelegateAdapter when the last index is added, and again by
        // intview after all rows are added, so a trailing row without a view is covered too.
        if (poition == hashMaps.size() - 1) {
            delegateAdapter.setAdapters(this.mAdapters);
        }
    }

    /**
     * Sets up one photo slot grid: three columns, vertical, with the slot adapter bound to the
     * slot list; a tap on an image opens a preview of that slot's list.
     */
    private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager, final List<LocalMedia> selectList, CommodityDetailsPictureAdapter adapter, int num, int type) {
        // The manager argument is replaced by a new grid manager inside this method; the caller's
        // field is not changed by it.
        manager = new FullyGridLayoutManager(act, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // The adapter is given the slot list object itself, which onActivityResult later clears
        // and refills.
        adapter.setList(selectList);
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Taps are ignored while the slot list is empty; otherwise the image at the tapped
                // position is looked at.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // A preview opens only when pictureToVideo maps the stored picture type to 1;
                    // other results fall through the switch and do nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(act).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Dismisses the popup if it is showing and drops the reference; the dismiss listener set in
     * showPop restores the window alpha.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Holds the camera popup from showPop until closePopupWindow dismisses it; each showPop call
     * replaces it with a new popup.
     */
    private PopupWindow pop;

}
