/*
 * Shows one product's details on three switchable pages and lets the user attach photos to three
 * image groups. onCreate sends a lookup for the product id held in AllSanpDate. The reply callback
 * stores the relation id and name arrays and signals handler1, which calls intview to bind views,
 * build parameter nodes into the shared AllSanpDate.ParametermTopLinkedList and attach click
 * handlers. Each image group has its own list, adapter, picker settings and request code. showPop
 * opens an album or camera sheet, and onActivityResult refills the matching list and adapter.
 * back() resets the shared page index and node list before leaving.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.AddPopuNumber;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.ui.adapter.CommodityDetailsReAdapter;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.DampScrollView;
import com.yq008.ERP.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class CommodityDetails extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {

    //顶部三个按钮
    private RadioButton btn1, btn2, btn3;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10;
    //最下面三个图片上传和相册
    private RecyclerView mRecyclerView1, mRecyclerView2, mRecyclerView3;
    //数据
    private CommodityDetailsReAdapter adapter;
    /**
     * Picture adapters for image groups one to three, created in setmRecyclerView1, 2 and 3 and
     * refreshed in onActivityResult from selectList1, 2 and 3.
     */
    private CommodityDetailsPictureAdapter adapter1, adapter2, adapter3;
    //底部商品分享按钮
    private RelativeLayout rl_bottom;
    //商品分享弹出框
    private BottomListview popuwindow;
    /**
     * Labels for the share popup; intview appends to this list and onClick passes it to
     * BottomListview.
     */
    private ArrayList<String> noticeList = new ArrayList<String>();
    //参数公式弹出框
    private AddPopuNumber popu;
    //顶部三个窗口
    private DampScrollView myScrollView1, myScrollView2, myScrollView3;
    //弹出框图片和相册，相机
    private PopupWindow pop;
    /**
     * 参数小按钮
     */
    private RelativeLayout myScrollView2rl, myScrollView2rl2;
    /**
     * Four-column grid that lists the parameter nodes held in AllSanpDate.ParametermTopLinkedList.
     */
    private RecyclerView myScrollView2recyclerView;
    int NumInputadapter = 1;
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Set from the first element of the reply's data array; intview pairs each entry by index with
     * the name array below to make one Node.
     */
    JSONArray hashMaps_sort_id_relation_list = new JSONArray();
    JSONArray hashMaps_sort_id_relation_list_name = new JSONArray();
    private LinearLayout ll_imgeit, ll_imgok;
    private LinearLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commoditydetails);
        ActivityScreenAdaptation();

        // Views are not bound here. intview runs only after the lookup reply reaches handler1, so
        // the view fields stay null until then.
        getspInfoList();

    }


    private void getspInfoList() {
        // Sends the UpErpSpList request for the current product id and company id, both read from
        // static fields of AllSanpDate; is_notzero is hard-coded to 1.
        Map<String, String> params = initParams("UpErpSpList");
        params.put("erp_spid", AllSanpDate.CommodityDetailssp_id);
        params.put("is_notzero", "1");

        params.put("company_id", AllSanpDate.CompanyId_interchangeable);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                // A missing key, including status or msg, throws a JSONException that the catch
                // below logs, and the screen is then left unbound.
                try {
                    /**
                     * 登陆状态判断
                     */
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        /**
                         * 判断是否是返回错误
                         */
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 is the success path. Status 0 shows the message but still
                        // builds the screen with the arrays it already holds. Any other status
                        // shows the message and calls ForcedExit.
                        if (retvalue.getInt("status") == 1) {

                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each element of data into a HashMap; the two relation
                            // arrays are read with org.json instead.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Only element 0 is read. An empty data array makes getJSONObject(0)
                            // throw, so handler1 is not signalled and intview never runs.
                            hashMaps_sort_id_relation_list = data.getJSONObject(0).getJSONArray("sort_id_relation_list");
                            hashMaps_sort_id_relation_list_name = data.getJSONObject(0).getJSONArray("sort_id_relation_list_name");
                            // Signals handler1 instead of calling intview directly, so view setup
                            // runs on the looper of the thread that built the activity, where view
                            // work has to run.
                            handler1.sendEmptyMessage(1);

                        } else if (retvalue.getInt("status") == 0) {
                            /**
                             * 输出错误信息
                             */
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {

                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // On status 0 the relation arrays keep their earlier values, which are
                            // empty on a first load, so intview adds no parameter nodes.
                            handler1.sendEmptyMessage(1);
                        } else {
                            /**
                             * 输出错误信息
                             */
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
     * Created while the activity is constructed and bound to that thread's looper. Only message 1
     * is acted on.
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
     * 初始化数据
     */
    private void intview() {
        /**
         * 顶部 三个scorllwlew
         */
        myScrollView1 = (DampScrollView) findViewById(R.id.myScrollView1);
        myScrollView2 = (DampScrollView) findViewById(R.id.myScrollView2);
        myScrollView3 = (DampScrollView) findViewById(R.id.myScrollView3);
        /**
         * 顶部切换按钮
         */
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn3 = (RadioButton) findViewById(R.id.btn3);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        // Needs the scroll views and buttons found above. The static
        // AllSanpDate.CommodityDetailsbtn picks the first page, so the screen reopens on the last
        // page shown unless back() has reset it to 0.
        Showbtn();
        /**
         * 图片recylerView
         */
        mRecyclerView1 = (RecyclerView) findViewById(R.id.recycler);
        mRecyclerView2 = (RecyclerView) findViewById(R.id.recycler2);
        mRecyclerView3 = (RecyclerView) findViewById(R.id.recycler3);
        // Each group gets its own list, maximum count and add-picture listener.
        setmRecyclerView1();
        setmRecyclerView2();
        setmRecyclerView3();
        /**
         *
         * 分享按钮监听
         */
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        rl_bottom.setOnClickListener(this);

        /**
         *    myScrollView2的参数
         */
        myScrollView2rl2 = (RelativeLayout) findViewById(R.id.myScrollView2rl2);
        myScrollView2rl = (RelativeLayout) findViewById(R.id.myScrollView2rl);
        myScrollView2rl2.setOnClickListener(this);
        myScrollView2rl.setOnClickListener(this);
        myScrollView2recyclerView = (RecyclerView) findViewById(R.id.myScrollView2recyclerView);
        myScrollView2recyclerView.setLayoutManager(new GridLayoutManager(act, 4, GridLayoutManager.VERTICAL, false));

        // Loops over the name array and reads the id array at the same index. If the id array is
        // shorter, get(i) throws, the catch logs it and that pair is skipped. For ids [7, 9] and
        // names [A, B], this adds the nodes (7, A) and (9, B).
        for (int i = 0; i < hashMaps_sort_id_relation_list_name.length(); i++) {
            try {
                setsplistpopuTopdata(hashMaps_sort_id_relation_list.get(i).toString(), hashMaps_sort_id_relation_list_name.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter = new CommodityDetailsReAdapter(act, "");
        // The adapter reads the shared static list. Only back() clears it, so nodes from this load
        // are added after any nodes already in it.
        adapter.setData(AllSanpDate.ParametermTopLinkedList);
        myScrollView2recyclerView.setAdapter(adapter);
        /**
         *
         * 返回监听
         */
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        /**
         * 商品分享菜单
         */
        for (int i = 0; i < 20; i++) {

            // Fills the share menu with twenty copies of one fixed label.
            noticeList.add("藿香正气水");
        }
    }

    /**
     * Wraps one id and name pair in a flat Node with no parent id, null ancestry and parent and
     * child checks that always return false, then appends it to the shared list.
     */
    private void setsplistpopuTopdata(final String id, final String name) {
        Node Parameterm = new Node() {
            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return null;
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
        AllSanpDate.ParametermTopLinkedList.add(Parameterm);
    }


    private void Showbtn() {
        // Values 0, 1 and 2 select page one, two or three. Each branch checks the matching button
        // and shows only its scroll view. Any other value changes nothing, so the layout defaults
        // stay in place.
        if (AllSanpDate.CommodityDetailsbtn == 0) {
            btn1.setChecked(true);
            btn2.setChecked(false);
            btn3.setChecked(false);
            myScrollView1.setVisibility(View.VISIBLE);
            myScrollView2.setVisibility(View.GONE);
            myScrollView3.setVisibility(View.GONE);
        }
        if (AllSanpDate.CommodityDetailsbtn == 1) {
            btn1.setChecked(false);
            btn2.setChecked(true);
            btn3.setChecked(false);
            myScrollView1.setVisibility(View.GONE);
            myScrollView2.setVisibility(View.VISIBLE);
            myScrollView3.setVisibility(View.GONE);
        }
        if (AllSanpDate.CommodityDetailsbtn == 2) {
            btn1.setChecked(false);
            btn2.setChecked(false);
            btn3.setChecked(true);
            myScrollView1.setVisibility(View.GONE);
            myScrollView2.setVisibility(View.GONE);
            myScrollView3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 返回键执行返回逻辑
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean t = false;

        // Only the back key is consumed. Other keys return false and are not passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            t = true;
            back();
        }
        return t;
    }

    private void back() {
        // Resets the shared page index and clears the shared node list, so the next product opens
        // on page one with no leftover nodes.
        AllSanpDate.CommodityDetailsbtn = 0;
        AllSanpDate.ParametermTopLinkedList.clear();
        // The exit route follows AllSanpDate.CommodityDetailsActivity, which must be non-null
        // because equals is called on it. SearchFor reopens that screen, Tab5 reopens TabActivity
        // on Tab5, and CommodityList or SPList only finish. Any other value leaves the activity
        // open.
        if (AllSanpDate.CommodityDetailsActivity.equals("SearchFor")) {
            openActivityandfinish(SearchFor.class, "SearchFor");
        }
        if (AllSanpDate.CommodityDetailsActivity.equals("CommodityList")) {
            finish();
        }
        if (AllSanpDate.CommodityDetailsActivity.equals("Tab5")) {
            openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab5");
        }if (AllSanpDate.CommodityDetailsActivity.equals("SPList")) {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // Each branch acts only when ButtonUtils.isFastDoubleClick returns false for that view id.
        switch (v.getId()) {
            case R.id.back://返回按钮

                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.btn1://btn1

                if (!ButtonUtils.isFastDoubleClick(R.id.btn1)) {
                    // The page index is written to the shared static before Showbtn reads it; btn2
                    // and btn3 follow the same pattern.
                    AllSanpDate.CommodityDetailsbtn = 0;
                    Showbtn();
                }
                break;
            case R.id.btn2://btn2

                if (!ButtonUtils.isFastDoubleClick(R.id.btn2)) {
                    AllSanpDate.CommodityDetailsbtn = 1;
                    Showbtn();
                }
                break;
            case R.id.btn3://btn3

                if (!ButtonUtils.isFastDoubleClick(R.id.btn3)) {
                    AllSanpDate.CommodityDetailsbtn = 2;
                    Showbtn();
                }
                break;
            case R.id.rl_bottom://分享按钮
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_bottom)) {
                    // A new BottomListview is built on every accepted tap and anchored to the
                    // bottom centre of ll_main.
                    popuwindow = new BottomListview(act, noticeList, "");
                    // 显示窗口
                    popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                }
                break;
            default:
                break;
        }
    }


    /**
     * 初始化第一组图片列表
     */

    private void setmRecyclerView1() {

        // Three columns. setSelectMax(1) matches maxSelectNum in setPictureSelector1.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        mRecyclerView1.setLayoutManager(manager);

        adapter1 = new CommodityDetailsPictureAdapter(this, onAddPicClickListener);
        adapter1.setList(selectList1);
        adapter1.setSelectMax(1);
        mRecyclerView1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The size check keeps get(position) from running on an empty list. Only a media
                // type of 1 opens the preview; any other type does nothing.
                if (selectList1.size() > 0) {
                    LocalMedia media = selectList1.get(position);

                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {


                        case 1:
                            // 预览图片
                            PictureSelector.create(act).externalPicturePreview(position, selectList1);
                            break;
                    }
                }
            }
        });
    }


    private void setmRecyclerView2() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(manager);
        adapter2 = new CommodityDetailsPictureAdapter(this, onAddPicClickListener2);
        adapter2.setList(selectList2);
        // Allows three pictures, which matches maxSelectNum in setPictureSelector2.
        adapter2.setSelectMax(3);
        mRecyclerView2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Same guard and type-1 preview as group one, applied to selectList2.
                if (selectList2.size() > 0) {
                    LocalMedia media = selectList2.get(position);

                    String pictureType = media.getPictureType();

                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {


                        case 1:
                            // 预览图片
                            PictureSelector.create(act).externalPicturePreview(position, selectList2);
                            break;
                    }
                }
            }
        });
    }

    private void setmRecyclerView3() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView3.setLayoutManager(manager);
        adapter3 = new CommodityDetailsPictureAdapter(this, onAddPicClickListener3);
        adapter3.setList(selectList3);
        // Allows six pictures, which matches maxSelectNum in setPictureSelector3.
        adapter3.setSelectMax(6);
        mRecyclerView3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Same guard and type-1 preview as group one, applied to selectList3.
                if (selectList3.size() > 0) {
                    LocalMedia media = selectList3.get(position);

                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {


                        case 1:
                            // 预览图片
                            PictureSelector.create(act).externalPicturePreview(position, selectList3);
                            break;
                    }
                }
            }
        });
    }

    /**
     * The three add listeners differ only in the type string passed to showPop. That string routes
     * the album or camera choice to group 1, 2 or 3.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("1");
        }
    };
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener2 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("2");
        }
    };
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener3 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("3");
        }
    };


    private void showPop(final String type) {
        // Builds a new bottom sheet on every call and dims the activity window to half opacity.
        // The dismiss listener restores full opacity, so any way of closing the sheet undims the
        // screen.
        View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent ColorDrawable background together with setOutsideTouchable lets a tap
        // outside the sheet dismiss it.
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
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:


                        // type selects the group. The three checks are independent, but only one
                        // can match.
                        if (type.equals("1")) {
                            setPictureSelector1();

                        }
                        if (type.equals("2")) {
                            setPictureSelector2();
                        }
                        if (type.equals("3")) {
                            setPictureSelector3();
                        }
                        break;
                    case R.id.tv_camera:

                        if (type.equals("1")) {
                            setCamera1();

                        }
                        if (type.equals("2")) {
                            setCamera2();
                        }
                        if (type.equals("3")) {
                            setCamera3();
                        }
                        break;

                }
                // Runs after every button, including Cancel. Cancel matches no case, so it only
                // closes the sheet.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * Camera capture for group one with a 4:5 crop, returned under PictureConfig.CHOOSE_REQUEST,
     * which onActivityResult maps to selectList1.
     */
    private void setCamera1() {
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())

                .enableCrop(true)// 是否裁剪

                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glideOverride()，
                // 修改Glide配置参数，用来决定裁剪后的图片也就是最终减小后的图片尺寸大小,减少内存占用提高速度
                .withAspectRatio(4, 5)

                .selectionMedia(selectList1)// 是否传入已选图片

                .rotateEnabled(false) // 裁剪是否可旋转图片

                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Camera capture for group two with a 3:2 crop. Request 909 must match the 909 case in
     * onActivityResult.
     */
    private void setCamera2() {
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glideOverride()，
                // 修改Glide配置参数，用来决定裁剪后的图片也就是最终减小后的图片尺寸大小,减少内存占用提高速度
                .withAspectRatio(3, 2)
                .selectionMedia(selectList2)// 是否传入已选图片

                .rotateEnabled(false) // 裁剪是否可旋转图片

                .forResult(909);
    }

    /**
     * Camera capture for group three with a 1:1 crop. Request 2770 must match the 2770 case in
     * onActivityResult.
     */
    private void setCamera3() {
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glideOverride()，
                // 修改Glide配置参数，用来决定裁剪后的图片也就是最终减小后的图片尺寸大小,减少内存占用提高速度
                .withAspectRatio(1, 1)
                .selectionMedia(selectList3)// 是否传入已选图片

                .rotateEnabled(false) // 裁剪是否可旋转图片

                .forResult(2770);
    }

    /**
     * Gallery pick for group one. Exactly one image is required, because min and max are both 1.
     * The crop is 4:5, and selectionMedia passes selectList1 as the current selection.
     */
    private void setPictureSelector1() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glideOverride()，
                // 修改Glide配置参数，用来决定裁剪后的图片也就是最终减小后的图片尺寸大小,减少内存占用提高速度
                .withAspectRatio(4, 5)
                .selectionMedia(selectList1)// 是否传入已选图片

                .rotateEnabled(false) // 裁剪是否可旋转图片

                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Gallery pick for group two: one to three images with a 3:2 crop, under request 909.
     */
    private void setPictureSelector2() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glideOverride()，
                // 修改Glide配置参数，用来决定裁剪后的图片也就是最终减小后的图片尺寸大小,减少内存占用提高速度
                .withAspectRatio(3, 2)
                .selectionMedia(selectList2)// 是否传入已选图片

                .rotateEnabled(false) // 裁剪是否可旋转图片

                .forResult(909);
    }

    /**
     * Gallery pick for group three: one to six images under request 2770. Unlike setCamera3, it
     * sets no aspect ratio.
     */
    private void setPictureSelector3() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(6)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glideOverride()，
                // 修改Glide配置参数，用来决定裁剪后的图片也就是最终减小后的图片尺寸大小,减少内存占用提高速度
                .selectionMedia(selectList3)// 是否传入已选图片

                .rotateEnabled(false) // 裁剪是否可旋转图片

                .forResult(2770);
    }

    // 已选图片
    private List<LocalMedia> selectList1 = new ArrayList<>();
    /**
     * Each list is shared by its adapter through setList and by the picker through selectionMedia.
     * Field initialisers run at construction, so the lists exist before onCreate even though they
     * are declared after the methods.
     */
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<LocalMedia> selectList3 = new ArrayList<>();

    /**
     * 关闭popupWindow
     */
    public void closePopupWindow() {
        // Nulling pop after dismiss makes a second call do nothing. dismiss also fires the
        // listener that restores the window's opacity.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * 处理图片选择结果和参数页面返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled only on RESULT_OK. The requestCode 1 check further down runs
        // for every result code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://上传图片

                    // get(0) below needs a non-empty result; an empty list would throw
                    // IndexOutOfBoundsException.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Request 188 replaces its list like 909 and 2770, since selectionMedia
                    // already passed the old picks to the picker.
                    selectList1.clear();
                    selectList1.addAll(images);

                    if (selectList1.get(0).isCompressed()) {
                        String compressPath = selectList1.get(0).getCompressPath();
                        BitmapFactory.decodeFile(compressPath);

                    }
                    // setList followed by notifyDataSetChanged redraws the grid from the refilled
                    // list.
                    adapter1.setList(selectList1);
                    adapter1.notifyDataSetChanged();

                    break;

                // 909 and 2770 are the request codes set by the group two and group three pickers.
                // Each case clears and refills only its own list and adapter.
                case 909:

                    selectList2.clear();

                    List<LocalMedia> images2 = PictureSelector.obtainMultipleResult(data);
                    selectList2.addAll(images2);
                    String path2 = selectList2.get(0).getPath();

                    BitmapFactory.decodeFile(path2);

                    adapter2.setList(selectList2);
                    adapter2.notifyDataSetChanged();
                    break;
                case 2770://上传图片

                    selectList3.clear();
                    List<LocalMedia> images3 = PictureSelector.obtainMultipleResult(data);
                    selectList3.addAll(images3);
                    String path3 = selectList3.get(0).getPath();
                    BitmapFactory.decodeFile(path3);

                    adapter3.setList(selectList3);
                    adapter3.notifyDataSetChanged();
                    break;

            }
        }
        // Refreshes the parameter grid from the shared node list when the returned intent carries
        // a non-empty data extra. A non-null intent must include that extra, because equals is
        // called on the result of getStringExtra.
        if (requestCode == 1) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                adapter.setData(AllSanpDate.ParametermTopLinkedList);
                adapter.notifyDataSetChanged();
            }
        }

    }


}
