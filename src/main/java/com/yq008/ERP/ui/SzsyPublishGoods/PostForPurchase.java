/*
 * Lets the user create or edit a purchase request (a request for an agency or for goods) and
 * submits it to the backend through `PlatRequestSpAddEditDel`. When
 * `AllSanpDate.PostForPurchaseid` is empty the form is built blank. Otherwise `getData` loads the
 * existing record into `bigItem` and `pic_size`, and `handler1` then builds the views with
 * `intview` before `setdata` fills them. Edits flow into the string fields through `TextWatcher`s,
 * activity results, the picker and the date picker, and each one enables the submit button through
 * `isPreservation`. On submit, `up` and `UpImg` walk `selectListone` one image at a time, reusing
 * paths already uploaded and uploading the rest. The collected paths are then serialised into
 * `picture_url` and the whole form is posted.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melsavel.bean.MyDevice;
import cn.melsavel.util.SPUtil;
import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nohttp.extra.EncryptUtil;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.view.LoadProgressDialog;
import com.yq008.ERP.view.MyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布求购信息界面
 */
public class PostForPurchase extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {
    /**
     * Last keyboard state seen by the layout listener in `addSoftInputListener`: true means the
     * keyboard is hidden. It starts true, so the bottom bar is only toggled on a real transition.
     */
    Boolean isHide = true;
    private RecyclerView one_recycler;
    private LinearLayout bottom, ll_tv1, ll_tv2, ll_tv3, ll_tv4;
    private TextView bottom_tv, one_tv1, one_tv2, one_tv3, one_tv4, tvtop;
    private ClearWriteEditText tow_et1, tow_et2, tow_et3, tow_et4;
    private ClearWriteEditText three_et1, three_et2, three_et3;
    private RadioButton four_btn1, four_btn2;
    private RecyclerView recyclerView3;
    /**
     * Adapter for the two request-type chips; created in `intview` and given a selected position
     * by `setdata` or an item click.
     */
    szsy_fragment1_Adapter adapter;
    private BottomListview popuwindow;
    private PopupWindow pop;
    /**
     * Date picker for the validity date, created in `intview` and configured each time `ll_tv4` is
     * tapped.
     */
    TimePickerView pvTime;
    private LinearLayout back;

    /**
     * Seeded from `bigItem` by `setdata` in edit mode and from the chip list's ids on a click;
     * sent unchanged as `request_type`.
     */
    private String request_type = "1";// 求购信息类型（目前只有1,2,求代理1,求购商品2）
    private String title = "";// 标题
    private String content = "";// 求购内容
    /**
     * Holds the value produced by `PublicMethod.getTime2`, not the text shown in `one_tv4`; only
     * this value is sent to the server.
     */
    private String valid_time_end = "";// 有效期
    private String price_low = "";// 最低价格
    private String price_high = "";// 最高价格
    private String price_label_low = "";// 标签价格
    private String price_label_high = "";// 标签价格上限
    private String area = "";// 求购区域
    private String brand = "";// 品牌
    private String sp_number = "";// 最少起订
    private String is_open_contact = "1";// 是否公开招聘人联系方式(0否,1是)


    /*图片相关开始*/
    public List<LocalMedia> selectListone = new ArrayList<>();
    /**
     * Not read anywhere: `set_recycler` builds its own layout manager and ignores the one passed
     * in.
     */
    FullyGridLayoutManager manager1;
    /**
     * Shows `selectListone`, which mixes pictures loaded from the server (non-empty cut path,
     * meaning already uploaded) with newly picked ones (empty cut path, meaning they still need
     * uploading).
     */
    public CommodityDetailsPictureAdapter adapterone;
    private LoadProgressDialog loadProgressDialog = null;
    /**
     * Set to true while the upload progress dialog is showing and back to false when it is
     * dismissed.
     */
    boolean isupimg = false;
    /**
     * Server paths gathered in the same order as `selectListone`. It is cleared before each submit
     * and filled by `up` or by `UpImg`.
     */
    private List<String> picture_urls = new ArrayList<>();
    /**
     * JSON array text built from `picture_urls` just before the form is posted; with no pictures
     * it is the serialised empty list.
     */
    private String picture_url = "";// 最终传给后台的值

    /**
     * Hand-off between the compression thread in `up` and `handler`. Only one image is in flight
     * at a time, so one slot for the bitmap and one for its index are enough.
     */
    Bitmap mbitmaps;
    int mnums;
    /*图片相关结束*/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before `findViewById` can return the views used below and in
        // `intview`.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postforpurchase);
        SoftHideKeyBoardUtil.assistActivity(act); // 防止输入法界面遮挡
        StatusBarUtil.setTransparentForImageViewInFragment(this, null); // 设置全屏 状态栏透明
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvtop = (TextView) findViewById(R.id.tvtop);

        // An empty id means a new request. A non-empty id switches to edit mode, where the views
        // are only built after the record arrives, so `setdata` never runs on unbound fields.
        if (AllSanpDate.PostForPurchaseid.equals("")) {
            tvtop.setText("发布求购信息");
            intview();// 初始化控件
        } else {
            tvtop.setText("编辑求购信息");
            getData();
        }

    }

    /**
     * 根据id获取 PostForPurchase页面中的数据
     */
    private void getData() {
        // The endpoint, method name and key value for loading the record all come from shared
        // static fields in `AllSanpDate`, which the caller is expected to set before opening this
        // screen.
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                // Branches on `retvalue.status`: 1 copies the first record into
                                // `bigItem`; 0 shows the message but still builds the form; any
                                // other value shows the message and calls `ForcedExit`.
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {// 获取成功
                                    JSONArray data = retvalue.getJSONArray("data");
                                    List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                                    // Only non-null keys are copied, so any field the server omits
                                    // keeps whatever value `SPListData2` already holds.
                                    if (hashMaps.get(0).get("title") != null) {
                                        bigItem.title = hashMaps.get(0).get("title").toString();// 标题
                                    }
                                    if (hashMaps.get(0).get("request_type") != null) {
                                        bigItem.request_type = hashMaps.get(0).get("request_type").toString();// 求购类型（1求代理，2求购商品）
                                    }
                                    if (hashMaps.get(0).get("sp_number") != null) {
                                        bigItem.sp_number = hashMaps.get(0).get("sp_number").toString();// 最小订货数量
                                    }
                                    if (hashMaps.get(0).get("content") != null) {
                                        bigItem.content = hashMaps.get(0).get("content").toString();// 内容
                                    }
                                    if (hashMaps.get(0).get("area") != null) {
                                        bigItem.area = hashMaps.get(0).get("area").toString();// 地区
                                    }
                                    if (hashMaps.get(0).get("is_open_contact") != null) {
                                        bigItem.is_open_contact = hashMaps.get(0).get("is_open_contact").toString();// 是否公开联系方式
                                    }
                                    if (hashMaps.get(0).get("valid_time_end") != null) {
                                        bigItem.valid_time_end = hashMaps.get(0).get("valid_time_end").toString();// 结束时间
                                    }
                                    if (hashMaps.get(0).get("add_date_str") != null) {
                                        bigItem.add_date_str = hashMaps.get(0).get("add_date_str").toString();// 发布时间
                                    }
                                    if (hashMaps.get(0).get("valid_date_end") != null) {
                                        bigItem.valid_date_end = hashMaps.get(0).get("valid_date_end").toString();// 结束时间
                                    }
                                    if (hashMaps.get(0).get("price_low") != null) {
                                        bigItem.price_low = hashMaps.get(0).get("price_low").toString();// 价格区间（最低价）
                                    }
                                    if (hashMaps.get(0).get("price_high") != null) {
                                        bigItem.price_high = hashMaps.get(0).get("price_high").toString();// 价格区间（最高价）
                                    }
                                    if (hashMaps.get(0).get("price_label_low") != null) {
                                        bigItem.price_label_low = hashMaps.get(0).get("price_label_low").toString();// 价格区间（标签低价）
                                    }
                                    if (hashMaps.get(0).get("price_label_high") != null) {
                                        bigItem.price_label_high = hashMaps.get(0).get("price_label_high").toString();// 价格区间（标签高价）
                                    }
                                    if (hashMaps.get(0).get("brand") != null) {
                                        bigItem.brand = hashMaps.get(0).get("brand").toString();// 品牌
                                    }

                                    // `pic_size` is only replaced when the record carries a
                                    // non-null `pic_size` array. Otherwise it stays an empty list
                                    // and `setdata` adds no pictures.
                                    if (!data.getJSONObject(0).isNull("pic_size")) {
                                        JSONArray pic_sizeS = data.getJSONObject(0).getJSONArray("pic_size");// 图片
                                        pic_size = JSON.parseArray(pic_sizeS.toString(), HashMap.class);
                                    }
                                    // View work is handed to `handler1` rather than done in this
                                    // callback, so `intview` and `setdata` always run through the
                                    // main-thread handler.
                                    handler1.sendEmptyMessage(1);

                                } else if (retvalue.getInt("status") == 0) {// 参数有問題
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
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
     * Created with the no-argument constructor while the activity is being constructed on the main
     * thread, so its messages run on the main thread. Message 1 builds the views and then fills
     * them.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The order matters: `setdata` dereferences the views and adapters that `intview`
            // creates.
            if (msg.what == 1) {
                intview();// 初始化控件
                setdata();// 给控件设置值
            }

            super.handleMessage(msg);
        }
    };

    /**
     * In edit mode, holds every field of the loaded record until `setdata` copies it into the
     * views and into the request fields.
     */
    SPListData2 bigItem = new SPListData2();// 用来记录界面 所有值
    List<HashMap> pic_size = new ArrayList<>();// 用来记录界面 图片集合

    /**
     * 给控件设置值
     */
    private void setdata() {

        // Any type other than "1" is shown as 求购商品 and selects chip 1, matching the chip order
        // built in `intview`.
        if (bigItem.request_type.equals("1")) {
            one_tv1.setText("求代理");
            adapter.setSelectedPosition(0);
        } else {
            one_tv1.setText("求购商品");
            adapter.setSelectedPosition(1);
        }
        request_type = bigItem.request_type;


        if (bigItem.title.equals("")) {
            one_tv2.setText("未设置");
        } else {
            one_tv2.setText(bigItem.title);
        }
        title = bigItem.title;

        if (bigItem.content.equals("")) {
            one_tv3.setText("未设置");
        } else {
            one_tv3.setText(bigItem.content);
        }
        content = bigItem.content;

        // The label shows `valid_date_end`, but the value kept for submission is `valid_time_end`;
        // both come from the same loaded record.
        if (bigItem.valid_date_end.equals("")) {
            one_tv4.setText("未设置");
        } else {
            one_tv4.setText(bigItem.valid_date_end);
        }
        valid_time_end = bigItem.valid_time_end;

        // The `TextWatcher`s from `intview` are already attached, so each `setText` here also
        // passes through `afterTextChanged`. That copies the text into the field and enables the
        // submit button.
        if (bigItem.price_low.equals("")) {
            tow_et1.setText("");
        } else {
            tow_et1.setText(bigItem.price_low);
        }
        price_low = bigItem.price_low;

        if (bigItem.price_high.equals("")) {
            tow_et2.setText("");
        } else {
            tow_et2.setText(bigItem.price_high);
        }
        price_high = bigItem.price_high;

        if (bigItem.price_label_low.equals("")) {
            tow_et3.setText("");
        } else {
            tow_et3.setText(bigItem.price_label_low);
        }
        price_label_low = bigItem.price_label_low;

        if (bigItem.price_label_high.equals("")) {
            tow_et4.setText("");
        } else {
            tow_et4.setText(bigItem.price_label_high);
        }
        price_label_high = bigItem.price_label_high;

        // Empty counts, areas and brands only get a hint; `setHint` does not trigger the watchers.
        if (bigItem.sp_number.equals("")) {
            three_et1.setHint("不少于xx件");
        } else {
            three_et1.setText(bigItem.sp_number);
        }
        sp_number = bigItem.sp_number;

        if (bigItem.area.equals("")) {
            three_et2.setHint("例：全国/福建省/福州市");
        } else {
            three_et2.setText(bigItem.area);
        }
        area = bigItem.area;

        if (bigItem.brand.equals("")) {
            three_et3.setHint("未设置");
        } else {
            three_et3.setText(bigItem.brand);
        }
        brand = bigItem.brand;


        if (bigItem.is_open_contact.equals("1")) {
            four_btn1.setChecked(true);
        } else {
            four_btn2.setChecked(true);
        }
        is_open_contact = bigItem.is_open_contact;


        // Each stored picture becomes a `LocalMedia` whose path is the viewable URL
        // (`picture_url_open`) and whose cut path is the stored value (`picture_url`). The
        // non-empty cut path is what tells `up` to reuse the picture instead of uploading it
        // again.
        if (pic_size.size() > 0) {
            for (int i = 0; i < pic_size.size(); i++) {
                // 存在这里 显示用的
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(pic_size.get(i).get("picture_url_open").toString());
                localMedia.setCutPath(pic_size.get(i).get("picture_url").toString());
                localMedia.setPictureType("selectListone");
                selectListone.add(localMedia);
            }
            adapterone.setList(selectListone);// 设置 数据
            adapterone.notifyDataSetChanged();
        }
    }

    /**
     * 界面中的回退键
     */
    private void back(String str) {
        // Clearing the shared handler stops other screens from poking a finished activity. Result
        // code 20 carries `str`: "eit" after a successful submit, otherwise empty.
        AllSanpDate.viewpagerhandle = null;
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    /**
     * 初始化PostForPurchase页面控件
     */
    private void intview() {
        // Builds every view, listener and adapter. In edit mode it runs from `handler1` after the
        // load; for a new request it runs straight from `onCreate`. `bottom_tv` gets no click
        // listener here, so the submit button stays inactive until some edit calls
        // `isPreservation(true)`.
        bottom = (LinearLayout) findViewById(R.id.bottom);


        bottom_tv = (TextView) findViewById(R.id.bottom_tv);

        ll_tv1 = (LinearLayout) findViewById(R.id.ll_tv1);
        ll_tv1.setOnClickListener(this);
        one_tv1 = (TextView) findViewById(R.id.one_tv1);

        ll_tv2 = (LinearLayout) findViewById(R.id.ll_tv2);
        ll_tv2.setOnClickListener(this);
        one_tv2 = (TextView) findViewById(R.id.one_tv2);

        ll_tv3 = (LinearLayout) findViewById(R.id.ll_tv3);
        ll_tv3.setOnClickListener(this);
        one_tv3 = (TextView) findViewById(R.id.one_tv3);

        ll_tv4 = (LinearLayout) findViewById(R.id.ll_tv4);
        ll_tv4.setOnClickListener(this);
        one_tv4 = (TextView) findViewById(R.id.one_tv4);

        // The four price fields have their clear icon turned off; the remaining three text fields
        // keep theirs.
        tow_et1 = (ClearWriteEditText) findViewById(R.id.tow_et1);
        tow_et1.setClearDrawable(null);
        OnEditorActionListener(tow_et1);

        tow_et2 = (ClearWriteEditText) findViewById(R.id.tow_et2);
        tow_et2.setClearDrawable(null);
        OnEditorActionListener(tow_et2);

        tow_et3 = (ClearWriteEditText) findViewById(R.id.tow_et3);
        tow_et3.setClearDrawable(null);
        OnEditorActionListener(tow_et3);

        tow_et4 = (ClearWriteEditText) findViewById(R.id.tow_et4);
        tow_et4.setClearDrawable(null);
        OnEditorActionListener(tow_et4);

        three_et1 = (ClearWriteEditText) findViewById(R.id.three_et1);
        OnEditorActionListener(three_et1);

        three_et2 = (ClearWriteEditText) findViewById(R.id.three_et2);
        OnEditorActionListener(three_et2);

        three_et3 = (ClearWriteEditText) findViewById(R.id.three_et3);
        OnEditorActionListener(three_et3);

        four_btn1 = (RadioButton) findViewById(R.id.four_btn1);
        four_btn1.setOnClickListener(this);

        four_btn2 = (RadioButton) findViewById(R.id.four_btn2);
        four_btn2.setOnClickListener(this);

        // Every watcher below follows one pattern: after any change, copy the whole text into its
        // request field and enable submit. A field cleared by the user therefore sends an empty
        // string.
        three_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_number = s.toString();
                isPreservation(true);
            }
        });

        three_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                area = s.toString();
                isPreservation(true);
            }
        });

        three_et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                brand = s.toString();
                isPreservation(true);
            }
        });

        tow_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                price_low = s.toString();
                isPreservation(true);
            }
        });

        tow_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                price_high = s.toString();
                isPreservation(true);
            }
        });

        tow_et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                price_label_low = s.toString();
                isPreservation(true);
            }
        });

        tow_et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                price_label_high = s.toString();
                isPreservation(true);
            }
        });

        one_recycler = (RecyclerView) findViewById(R.id.one_recycler);// 图片的recycler
        // The add-picture slot opens `showPop`, and the list is capped at 4 items by
        // `set_recycler`, matching the selector's limit.
        adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener2);
        set_recycler(one_recycler, manager1, selectListone, adapterone, 4, 1);// 图片的调用方法
        addSoftInputListener();// 设置键盘 监听

        recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView);

        // The chip ids "1" and "2" are exactly the values `request_type` takes. Chip 0 starts
        // marked as clicked, which matches the field's default of "1".
        List<CategoriesData> list = new ArrayList<>();// 发布求购类型
        // This local `bigItem` shadows the field of the same name, so building the chips leaves
        // the loaded record untouched.
        CategoriesData bigItem = new CategoriesData();
        bigItem.sort_name = "求代理";
        bigItem.viewType = 0;
        bigItem.id = "1";
        bigItem.isClick = true;
        list.add(bigItem);

        CategoriesData bigItem1 = new CategoriesData();
        bigItem1.sort_name = "求购商品";
        bigItem1.viewType = 0;
        bigItem1.id = "2";
        bigItem1.isClick = false;
        list.add(bigItem1);

        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(act, 4);
        recyclerView3.setLayoutManager(gridLayoutManager);
        adapter = new szsy_fragment1_Adapter(act);
        adapter.setData(list);
        recyclerView3.setAdapter(adapter);
        adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The id comes from the chip list, not from the position, so reordering the list
                // keeps the values sent to the server correct.
                request_type = list.get(i).id;// 设置 求购类型
                one_tv1.setText(list.get(i).sort_name);
                adapter.setSelectedPosition(i);
                isPreservation(true);
            }
        });

        //时间选择器
        pvTime = new TimePickerView(act, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                isPreservation(true);
                one_tv4.setTextColor(getResources().getColor(R.color.tvBlack));
                one_tv4.setText(PublicMethod.getTime(date));
                // The shown text is produced by `getTime`, and that text is passed through
                // `getTime2` to produce the stored value, so display and submission use different
                // formats.
                valid_time_end = PublicMethod.getTime2(PublicMethod.getTime(date));
            }
        });

        // Shared static handler that other code can message to mark the form as changed. Any
        // message enables submit. `back` clears it.
        AllSanpDate.viewpagerhandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                isPreservation(true);

                super.handleMessage(msg);
            }
        };

    }

    /**
     * The `manager` and `type` arguments are not used: a new two-column vertical grid is always
     * attached. `num` becomes the adapter's maximum number of pictures.
     */
    private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager, List<LocalMedia>
            selectList, CommodityDetailsPictureAdapter adapter, int num, int type) {
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(act, 2, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager1);

        adapter.setList(selectList);
        adapter.setSelectMax(num);

        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // Previews only when the tapped item's picture type maps to media type 1. The
                // preview receives the whole list and the tapped position.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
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
     * 拍摄 和 相册 选择
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener2 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        // Tapping the add slot opens the album/camera chooser instead of going to the picker
        // directly.
        @Override
        public void onAddPicClick() {
            showPop();
        }
    };

    /**
     * 底部弹窗
     */
    private void showPop() {
        // The third option is given a label but hidden; its click case does nothing.
        View bottomView = View.inflate(act, R.layout.businesscard_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("相册");
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("拍照");
        TextView tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);
        tv_3.setText("系统图库");
        tv_3.setVisibility(View.GONE);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        // The window is dimmed to 50% while the popup shows, and the dismiss listener sets it back to 1.0.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Every click, including one that starts a permission request, ends with
        // `closePopupWindow`. `poition` records which action the permission callback should
        // resume.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:
                        poition = 0;
                        // Both buttons check camera and storage permissions. If either is missing,
                        // the picker or camera is opened later from `requestPermissionsSuccess`
                        // instead of here.
                        if (lacksPermissions(act, mPermissions2)) {
                            newPermission();
                            break;
                        }
                        setPictureSelector1();
                        break;
                    case R.id.tv_camera:
                        poition = 1;
                        if (lacksPermissions(act, mPermissions2)) {
                            newPermission();
                            break;
                        }
                        setCamera1();
                        break;
                    case R.id.tv_3:

                        break;
                    case R.id.tv_cancel:
                        break;
                }
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);

        tv_3.setOnClickListener(clickListener);
    }

    /**
     * Nulling `pop` after dismissing lets the next `showPop` build a new window; a second call
     * finds nothing to dismiss.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Gallery pick of 1 to 4 images, pre-selected with the current list. The result comes back to
     * `onActivityResult` under `CHOOSE_REQUEST`, where it replaces `selectListone`.
     */
    private void setPictureSelector1() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(4)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(selectListone)
                .cropCompressQuality(90)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Camera capture that returns under the same request code as the gallery, so
     * `onActivityResult` handles both the same way.
     */
    private void setCamera1() {
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(5, 4)
                .selectionMedia(selectListone)
                .cropCompressQuality(90)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 设置键盘 监听
     */
    private void addSoftInputListener() {
        // The global layout listener fires on every layout pass. Comparing the visible frame
        // against the decor height detects the soft keyboard.
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();// 可见区域
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();// 全屏屏幕
                // Example: decor height 1920 gives a threshold of 1920 / 3 * 2 = 1280. A visible
                // height of 1800 counts as keyboard hidden and shows `bottom`; 1000 counts as
                // shown and hides it. Integer division happens before the multiply.
                if (displayHight > hight / 3 * 2) {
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
     * 返回键被按下
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always leaves through `back(str)` and consumes the event. Other keys return false
        // without reaching the superclass handler.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back(str);
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 右上角的 '返回键'
                // `ButtonUtils.isFastDoubleClick` is keyed by view id, so each button is debounced
                // on its own.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back(str);
                }
                break;
            case R.id.ll_tv1:// 求购类型
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {


                }
                break;

            case R.id.ll_tv2:

                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Label, hint and current text reach the editor screen through static fields
                    // on `ChatInterfaceData`, not through the intent. Request code 100 (title) or
                    // 200 (content) tells `onActivityResult` which field to update.
                    ChatInterfaceData.szsy_fragment1TextEditName = "求购标题";
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtHit = "未设置";
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtText = title;
                    ChatInterfaceData.szsy_fragment1TextEditKey = "";
                    Intent intent = new Intent(act, szsy_fragment1TextEdit.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_tv3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ChatInterfaceData.szsy_fragment1TextEditName = "求购内容";
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtHit = "未设置";
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtText = content;
                    ChatInterfaceData.szsy_fragment1TextEditKey = "";
                    Intent intent = new Intent(act, szsy_fragment1TextEdit.class);
                    startActivityForResult(intent, 200);
                }
                break;

            case R.id.ll_tv4:// 有效期
                // The allowed range starts at today's year, month and day. The upper year is the
                // larger of the current year and 2025, so the range never ends before it starts.
                // The picker always opens on today's date, even when a date was set before.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //控制时间范围
                    pvTime.setRange(Integer.parseInt(getSysYear()), Math.max(Integer.parseInt(getSysYear()), 2025), Integer.parseInt(getSysMonth()), 12,
                            Integer.parseInt(getSysday()));
                    pvTime.setTime(new Date());
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    pvTime.setTitle("求购有效期");//可以直接设置标题
                    pvTime.show();
                }
                break;

            case R.id.bottom_tv:// 发布 或 保存 按钮
                // picture_urls is cleared on both paths, so each press starts from an empty list.
                if (selectListone.size() > 0) {
                    // With pictures, the upload chain starts at index 0 and ends by calling
                    // `PlatRequestSpAddEditDel` itself. Without pictures, the form is posted
                    // straight away with an empty array.
                    picture_urls.clear();
                    up(0, selectListone); // 先处理单图
                } else {
                    picture_urls.clear();
                    picture_url = net.sf.json.JSONArray.fromObject(picture_urls).toString();// 最终传给后台的值
                    PlatRequestSpAddEditDel();
                }
                break;

            case R.id.four_btn1:// 是否公开招聘人联系方式
                // The two radio buttons map to "1" (contact shown) and "0" (hidden). Each click
                // also enables submit.
                is_open_contact = "1";
                isPreservation(true);
                break;
            case R.id.four_btn2:
                is_open_contact = "0";
                isPreservation(true);
                break;
        }
    }

    /**
     * 上传图片
     */

    private void up(final int num, final List<LocalMedia> selectList) {
        // Processes index `num` and then either moves on to `num + 1` or, at the last index,
        // serialises `picture_urls` and posts the form. This keeps uploads strictly one after
        // another. Example: three images where only #0 has a cut path. #0's path is reused, #1 and
        // #2 each go through compression and `UpImg`, and when #2 finishes (index 2 = size − 1)
        // the post is sent with all three paths in order.
        if (selectList.get(num).getCutPath() != null) {// 如果这张单图已经上传了 就在这儿返回一个之前的图片地址
            if (!selectList.get(num).getCutPath().equals("")) {
                picture_urls.add(selectList.get(num).getCutPath());
                if (num == (selectListone.size() - 1)) {// 以上单图已经处理完成
                    picture_url = net.sf.json.JSONArray.fromObject(picture_urls).toString();// 最终传给后台的值
                    PlatRequestSpAddEditDel();
                } else {
                    up(num + 1, selectListone);
                }
            } else {
                // Decoding and compressing run off the main thread. The result is parked in
                // `mbitmaps` and `mnums`, and `handler` on the main thread starts the upload.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The looper is quit before Looper.loop(), so the loop returns at once and
                        // this thread ends after the message has been posted.
                        Looper.prepare();
                        // 压缩图片后交给 handler 上传
                        mbitmaps = PublicMethod.compressImage(BitmapFactory.decodeFile(selectList.get(num).getPath()));
                        // These shared fields are written before the message is sent, so `handler`
                        // reads this image's bitmap and index.
                        mnums = num;
                        handler.sendEmptyMessage(1);
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }).start();

            }
        } else {
            // A null cut path is handled the same way as an empty one: the image is compressed and
            // uploaded.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    // 压缩图片后交给 handler 上传
                    mbitmaps = PublicMethod.compressImage(BitmapFactory.decodeFile(selectList.get(num).getPath()));
                    mnums = num;
                    handler.sendEmptyMessage(1);
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }).start();
        }
    }


    /**
     * Main-thread receiver for message 1 from `up`. It shows the progress dialog (only created
     * once per chain) and uploads the parked bitmap.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                setprogressBar(true);
                UpImg(mnums, mbitmaps);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 是否保存
     */
    private void isPreservation(boolean b) {
        // Turning saving on attaches the click listener and the active style to `bottom_tv`.
        // Turning it off removes the listener, so taps do nothing. All shown calls pass true.
        if (b) {
            bottom_tv.setOnClickListener(this);
            bottom_tv.setTextColor(getResources().getColor(R.color.white));
            bottom_tv.setBackground(getResources().getDrawable(R.drawable.btn_bu));
        } else {
            bottom_tv.setOnClickListener(null);
            bottom_tv.setTextColor(getResources().getColor(R.color.tvBlack));
            bottom_tv.setBackground(getResources().getDrawable(R.drawable.garyback));
        }
    }

    /**
     * Text results for 100 and 200 are applied only when the data is present and non-empty, so
     * clearing the text in the editor keeps the previous value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                title = data.getStringExtra("data").toString();
                one_tv2.setText(title);
                one_tv2.setTextColor(getResources().getColor(R.color.tvBlack));
                isPreservation(true);
            }
        } else if (requestCode == 200) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                content = data.getStringExtra("data").toString();
                one_tv3.setText(content);
                one_tv3.setTextColor(getResources().getColor(R.color.tvBlack));
                isPreservation(true);
            }
        }

        // Picture results are handled separately and only when `RESULT_OK`, so a cancelled pick
        // leaves `selectListone` as it was.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> images;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectListone.clear();
                    // The returned set replaces the whole list. Only items typed "image/jpeg" are
                    // re-tagged and given an empty cut path, which marks them for upload in `up`.
                    // Other items keep their own type and cut path.
                    images = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images.size(); i++) {// 添加图片
                        if (images.get(i).getPictureType().equals("image/jpeg")) {
                            images.get(i).setPictureType("selectListone");
                            images.get(i).setCutPath("");
                        }
                        selectListone.add(images.get(i));
                    }
                    adapterone.setList(selectListone);// 设置 数据
                    adapterone.notifyDataSetChanged();
                    isPreservation(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传等待加载
     */
    private void setprogressBar(boolean b) {
        // Showing creates the dialog only once: repeated calls during a multi-image upload leave
        // it as is. Hiding dismisses it and drops the reference, so the next upload creates a
        // fresh one.
        if (b) {
            if (loadProgressDialog == null) {
                loadProgressDialog = new LoadProgressDialog(act, "数据上传中，请稍等……");
                loadProgressDialog.setCancelable(false);
                loadProgressDialog.setCanceledOnTouchOutside(false);
                loadProgressDialog.show();
                isupimg = true;
            }
        } else {
            if (loadProgressDialog != null && loadProgressDialog.isShowing()) {
                loadProgressDialog.dismiss();
            }
            loadProgressDialog = null;
            isupimg = false;
        }
    }

    /**
     * 上传单个图片
     */
    private void UpImg(final int nums, Bitmap bitmap) {
        // Builds an envelope: the method name and client metadata go at the top level, and the
        // remaining request parameters become the JSON string in `data`. The whole envelope goes
        // into one `params` field, encrypted when `EncryptUtil` is enabled.
        long t = System.currentTimeMillis();
        String times = t + "";
        Map<String, String> params = new HashMap<>();
        params.put("file_type", "847");
        params.put("method", "UploadFile");

        Map<String, String> fixedParams = new HashMap<>();
        fixedParams.put("time", times + "");
        fixedParams.put("plat", 2 + "");
        fixedParams.put("version", SystemUtil.getInstance().getVersionCode(act) + "");
        // The device id used as `sign` is loaded from preferences only when the static value is
        // still null.
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);

        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");

        fixedParams.put("method", params.get("method"));
        params.remove("method");
        fixedParams.put("data", new Gson().toJson(params));

        params.put("method", fixedParams.get("method"));

        Map<String, String> paramsFinal = new HashMap<>();
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }

        UploadUtil2 uploadUtil2 = new UploadUtil2();
        // The file name is the current time in milliseconds plus ".png", so each upload gets a new
        // name.
        uploadUtil2.upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap, System
                .currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String path) {
                getDialog().dismiss();
                // The upload utility reports failure with the literal text "null". That ends the
                // chain with the dialog closed and a failure message, and no form post is sent.
                if (path.equals("null")) {//上传失败的回调
                    setprogressBar(false);
                    getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                } else {
                    try {
                        JSONObject jObj = new JSONObject(path);
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);
                        } else {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {//获取成功
                                JSONObject data = retvalue.getJSONObject("data");
                                String filePath = data.getString("filePath");
                                // The returned path is appended in chain order, and `nums` decides
                                // whether to continue the chain or finish it, exactly as in `up`.
                                picture_urls.add(filePath);
                                if (nums == (selectListone.size() - 1)) {// 以上单图已经处理完成
                                    picture_url = net.sf.json.JSONArray.fromObject(picture_urls).toString();
                                    // 最终传给后台的值

                                    PlatRequestSpAddEditDel();
                                } else {
                                    up(nums + 1, selectListone);
                                }
                            } else if (retvalue.getInt("status") == 0) {//参数有問題
                                setprogressBar(false);
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            } else {// 所有状态码都不正确
                                if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {// 判斷是否強制退出登錄
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 代发模块 PostForPurchase发布求购新增编辑删除  PlatRequestSpAddEditDel
     */
    private void PlatRequestSpAddEditDel() {
        // Creating, editing and deleting share one method name. Only the presence of `id` (set in
        // edit mode) tells the server this is an edit.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("PlatRequestSpAddEditDel");
        if (!AllSanpDate.PostForPurchaseid.equals("")) {
            pas.put("id", AllSanpDate.PostForPurchaseid);// 传 id 是 编辑操作
        }
        // Every field is sent even when it is empty, so a cleared value overwrites the stored one
        // in edit mode.
        pas.put("picture_url", picture_url);// 图片
        pas.put("request_type", request_type);// 求购信息类型（目前只有1,2,求代理1,求购商品2）
        pas.put("title", title);// 标题
        pas.put("content", content);// 内容
        pas.put("is_open_contact", is_open_contact);// 是否公开招聘人联系方式(0否,1是)
        pas.put("area", area);// 地区名称
        pas.put("brand", brand);// 品牌
        pas.put("sp_number", sp_number);// 最少起订
        pas.put("valid_time_end", valid_time_end);// 有效期
        pas.put("price_low", price_low);// 价格区间（最低价）
        pas.put("price_high", price_high);// 价格区间（最高价）
        pas.put("price_label_low", price_label_low);// 标签价格区间（标签低价）
        pas.put("price_label_high", price_label_high);// 标签价格区间（标签高价）

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                // The upload progress dialog is closed before the status is read,
                                // so every branch leaves the screen without it.
                                setprogressBar(false);
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {// 获取成功
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                    }
                                    // Setting `str` to "eit" before `back` tells the caller,
                                    // through the result extra, that a save happened.
                                    str = "eit";
                                    back(str);
                                } else if (retvalue.getInt("status") == 0) {// 参数有問題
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
     * Value returned by `back` in the "data" extra: empty until a submit succeeds.
     */
    private String str = "";
    /**
     * 0 means the album was requested and 1 the camera. It chooses both the permission set and the
     * action resumed after a grant.
     */
    private int poition =0;
    private String[] mPermissions = {Manifest.permission.CAMERA};
    private String[] mPermissions2 = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PermissionHelper mPermissionHelper;

    /**
     * A new helper per request, so `onRequestPermissionsResult` always routes to the latest one.
     */
    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code used by `PermissionHelper`, so its results can be told apart from other
        // permission requests.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // The album path asks for camera and storage; the camera path asks for the camera only.
        return poition==0?mPermissions2:mPermissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        // Resumes the action the user tapped before the permission prompt appeared.
        if (poition == 0) {
            setPictureSelector1();
        }else {
            setCamera1();
        }

    }

    /**
     * A denial does nothing here: the chooser is already closed and the form is unchanged.
     */
    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper gets the first chance to handle the result. The superclass only sees results
        // the helper did not handle, or all results when no helper exists yet.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
