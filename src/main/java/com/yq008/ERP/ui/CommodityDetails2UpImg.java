/*
 * Lets the user collect product pictures in three grids, each holding up to 1, 3 or 6 images, and
 * then runs a timed progress bar over the pictures of the second and third grids. Tapping a grid's
 * add cell opens a bottom popup offering album or camera. The choice is stored in poition, a
 * runtime permission request may run first, and PictureSelector returns results to
 * onActivityResult, which refills the matching list and adapter by request code. The upload button
 * queues pictures into newselectList, and setbar drains that queue one item per second, posting
 * progress through mHandler. UpImg builds a parameter map with session fields, optionally encrypts
 * it, sends one bitmap with UploadUtil2 and interprets the server's JSON reply.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsavel.bean.MyDevice;
import cn.melsavel.util.SPUtil;
import cn.melsavel.util.SystemUtil;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nohttp.extra.EncryptUtil;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.DampScrollView;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.view.MyProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityDetails2UpImg extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener, PermissionInterface{

    private RecyclerView mRecyclerView1;
    private RecyclerView mRecyclerView2;
    private RecyclerView mRecyclerView3;
    private CommodityDetailsPictureAdapter adapter1;
    private CommodityDetailsPictureAdapter adapter2;
    private CommodityDetailsPictureAdapter adapter3;
    /**
     * Backing lists of the three grids. Each is handed to its adapter and to the picker as the
     * current selection. onActivityResult replaces their contents in place, so each adapter keeps
     * the same list object.
     */
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<LocalMedia> selectList3 = new ArrayList<>();

    /**
     * Work queue for the progress loop. onClick appends groups 2 and 3, and setbar removes one
     * item from the front per step until the queue is empty.
     */
    private List<LocalMedia> newselectList = new ArrayList<>();

    private LinearLayout back;

    MyProgress bar;
    /**
     * Steps finished in the current run; onClick resets it to 0 before the first setbar call.
     */
    int barNum = 0;
    /**
     * Number of queued items at the start of a run, used as the divisor for the per-step
     * percentage.
     */
    int mbrushMachineDatasNum;
    /**
     * Receives progress messages: a what of 0 or more sets the bar, and -1 hides it.
     */
    Handler mHandler;

    private LinearLayout upimg;

    private PopupWindow pop;

    private DampScrollView myScrollView3;
    /**
     * Records which picker action waits for permission. Values 0 to 2 are the album for groups 1
     * to 3, and 3 to 5 are the camera for groups 1 to 3. getPermissions and
     * requestPermissionsSuccess read it after the permission dialog returns.
     */
    private int poition = 0;

    private PermissionHelper mPermissionHelper;
    /**
     * Camera only, checked before the camera actions.
     */
    private String[] mPermissions = {Manifest.permission.CAMERA};
    /**
     * Camera plus storage, checked before the album actions.
     */
    private String[] mPermissions2 = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commoditydetails2upimg);
        // intview runs after setContentView because it finds every view by id in that layout.
        ActivityScreenAdaptation();
        intview();
    }

    /**
     * Binds the scroll view, the three grids, the progress bar and the upload button, then creates
     * mHandler. The Handler is built here on the main thread, so its messages and posted runnables
     * run on the UI thread.
     */
    private void intview(){

        myScrollView3 = (DampScrollView) findViewById(R.id.myScrollView3);

        mRecyclerView1 = (RecyclerView) findViewById(R.id.recycler);
        mRecyclerView2 = (RecyclerView) findViewById(R.id.recycler2);
        mRecyclerView3 = (RecyclerView) findViewById(R.id.recycler3);

        setmRecyclerView1();
        setmRecyclerView2();
        setmRecyclerView3();

        bar = (MyProgress)findViewById(R.id.bar);
        bar.setTextColor(getResources().getColor(R.color.white));

        upimg = (LinearLayout) findViewById(R.id.upimg);
        upimg.setOnClickListener(this);

        //进度条
        mHandler = new Handler(){

            @Override
            public void handleMessage(Message msg) {
                // Any value of 0 or more is a percentage; setbar sends -1 to mark the end of a
                // run.
                if (msg.what > -1){
                    bar.setProgress(msg.what);
                }else{
                    bar.setVisibility(View.GONE);
                }
            }

        };

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed and redirected to back(); every other key returns false.
        boolean b = false;
        // 判断是否为硬件的返回键被监听了
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            b = true;
        }
        return b;
    }

    private void back(){
        openActivityandfinish(CommodityDetails2.class, "CommodityDetails2");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if(!ButtonUtils.isFastDoubleClick(v.getId()))
                    back();
                break;
            case R.id.upimg:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    // Only the lists of groups 2 and 3 are queued; the group 1 picture is not
                    // added. Items are appended after anything still left in newselectList.
                    for (int i = 0; i < selectList2.size(); i ++ ) {
                        newselectList.add(selectList2.get(i));
                    }
                    for (int i = 0; i < selectList3.size(); i ++ ) {
                        newselectList.add(selectList3.get(i));
                    }
                    // The total is taken after appending, so it is the divisor for every step of
                    // this run.
                    mbrushMachineDatasNum = newselectList.size();
                    bar.setVisibility(View.VISIBLE);
                    // barNum is reset so that the first step shows one full step instead of
                    // continuing an earlier count.
                    barNum = 0;
                    setbar();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each call takes one item off the queue and schedules the next call, and the chain ends when
     * the queue is empty. For example, with 2 queued pictures the first call shows 50 after one
     * second and the second shows 100. The third call finds the list empty and sends -1, which
     * hides the bar. With nothing queued, the first call goes straight to -1, so the division is
     * never reached with a zero total.
     */
    private void setbar(){

        if(newselectList.size()>0){
            newselectList.remove(0);
            barNum ++;
            // The one-second wait runs on a new worker thread so that the UI thread is not
            // blocked.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Integer division sets the step size. For example, with 3 items the step is
                    // 100/3 = 33, so the bar shows 33, 66 and 99 before the -1 hides it. With 4
                    // items it shows 25, 50, 75 and 100. The Handler runs this step and the next
                    // setbar call on the UI thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(barNum * (100 / mbrushMachineDatasNum));
                            // setbar is called again from the UI thread, so newselectList and
                            // barNum are only changed on that thread.
                            setbar();
                        }
                    });
                }
            }).start();

        }else{
            mHandler.sendEmptyMessage(-1);
        }

    }

    /**
     * Uploads one bitmap with a file_type field. The request body is a single params entry holding
     * the JSON of fixedParams, which carries the session fields, the method name and a nested data
     * string. For a file_type of x, data becomes the JSON text {"file_type":"x"}, because method
     * is moved out of params before params is serialized.
     */
    private void UpImg(String UpImg,Bitmap bitmap,String file_type){

        String timeStampNow = System.currentTimeMillis()+"";
        //上传参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("file_type",file_type);
        params.put("method", "UploadFile");
        //公共参数
        Map<String, String> fixedParams = new HashMap<>();
        fixedParams.put("time", timeStampNow + "");
        fixedParams.put("plat", "2");
        fixedParams.put("version", SystemUtil.getInstance().getVersionCode(act) + "");//获取当前app版本号
        // Loads the IMEI from preferences when the static field is null, because it is sent as
        // sign.
        if(MyDevice.IMEI==null)
            MyDevice.IMEI = SPUtil.getString("imei");
        fixedParams.put("access_token",UserData.access_token);
        fixedParams.put("sign",MyDevice.IMEI);
        fixedParams.put("company_code",Company.company_code);
        fixedParams.put("login_user_id",UserData.user_id);
        fixedParams.put("version_type","1");
        fixedParams.put("method",params.get("method"));
        // method is removed before the Gson call so that it appears only at the top level and not
        // inside data.
        params.remove("method");
        fixedParams.put("data",new Gson().toJson(params));

        // method is put back into params after serialization; only paramsFinal is passed to the
        // upload.
        params.put("method",fixedParams.get("method"));

        Map<String, String> paramsFinal = new HashMap<>();
        // When EncryptUtil is enabled, the whole JSON string is replaced by its encrypted form
        // under the same key.
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        }else{
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }

        UploadUtil2 uploadUtil2 = new UploadUtil2();
        // The URL joins the two AppAphUrl parts, and the file name is the current milliseconds
        // plus .png.
        uploadUtil2.upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap,
                System.currentTimeMillis()+".png",paramsFinal,new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String path) {

                // The dialog is dismissed before any branch runs, including the failure branch.
                getDialog().dismiss();
                // UploadUtil2 reports failure here as the literal text null, which is compared as
                // a string.
                if(path.equals("null")){
                    getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                }else
                {
                    try {
                        JSONObject jObj = new JSONObject(path);
                        // Retstatus decides first, and retvalue.status is read only when it
                        // returns false. Status 1 reads data.filePath, 0 shows msg when it is
                        // non-empty, and AllSanpDate.ForcedExit shows msg and then calls
                        // ForcedExit. Any other status does nothing.
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);
                        }else
                        {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if(retvalue.getInt("status")==1){
                                JSONObject data = retvalue.getJSONObject("data");
                                String  filePath = data.getString("filePath");
                            }
                            else if(retvalue.getInt("status")==0){
                                if(!retvalue.getString("msg").equals(""))
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            else if(retvalue.getInt("status")==AllSanpDate.ForcedExit){
                                if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                ForcedExit(jObj);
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
     * Three columns per row. setSelectMax(1) matches maxSelectNum(1) in setPictureSelector1, and
     * the add cell calls onAddPicClickListener, which opens the popup for group 1.
     */
    private void setmRecyclerView1(){

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView1.setLayoutManager(manager);
        adapter1 = new CommodityDetailsPictureAdapter(this, onAddPicClickListener);
        adapter1.setList(selectList1);
        adapter1.setSelectMax(1);
        mRecyclerView1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only an image, media type 1, opens the full-screen preview at the tapped
                // position; other types fall through the switch and nothing happens.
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

    /**
     * Same pattern as setmRecyclerView1 for group 2, with a limit of 3 that matches
     * setPictureSelector2. The grid's add cell opens the popup for group 2.
     */
    private void setmRecyclerView2(){

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(manager);
        adapter2 = new CommodityDetailsPictureAdapter(this, onAddPicClickListener2);
        adapter2.setList(selectList2);
        adapter2.setSelectMax(3);
        mRecyclerView2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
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
    /**
     * Same pattern for group 3, with a limit of 6 that matches setPictureSelector3. The grid's add
     * cell opens the popup for group 3.
     */
    private void setmRecyclerView3(){

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView3.setLayoutManager(manager);
        adapter3 = new CommodityDetailsPictureAdapter(this, onAddPicClickListener3);
        adapter3.setList(selectList3);
        adapter3.setSelectMax(6);
        mRecyclerView3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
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
     * Each add listener passes its group number as a string to showPop, which compares it with
     * equals.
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

    /**
     * Builds a new bottom popup on each call and dims the window to alpha 0.5; the dismiss
     * listener restores alpha 1. Every button, cancel included, ends by calling closePopupWindow.
     */
    private void showPop(final String str){

        //设置contentView
        @SuppressLint("InflateParams") View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);//主布局

        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A transparent background is set so that, together with setOutsideTouchable, a touch
        // outside the popup dismisses it.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));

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
                        // The group checks are separate ifs rather than else-if, but str holds one
                        // value, so at most one branch runs. Album actions need camera and
                        // storage, so mPermissions2 is checked. poition is set before
                        // newPermission so that requestPermissionsSuccess can reopen the same
                        // picker.
                        if(str.equals("1")){
                            poition = 0;
                            if(lacksPermissions(act,mPermissions2)){
                                newPermission();
                            }else
                                setPictureSelector1();
                        }if(str.equals("2")){
                            poition = 1;
                            if(lacksPermissions(act,mPermissions2)){
                                newPermission();
                            }else
                                setPictureSelector2();
                        }if(str.equals("3")) {
                            poition = 2;
                            if(lacksPermissions(act,mPermissions2)){
                                newPermission();
                            }else
                                setPictureSelector3();
                        }
                        break;
                    case R.id.tv_camera:
                        // Camera actions check only mPermissions and use poition 3 to 5.
                        if(str.equals("1")){
                            poition = 3;
                            if(lacksPermissions(act,mPermissions)){
                                newPermission();
                            }else
                                setCamera1();
                        }if(str.equals("2")){
                            poition = 4;
                            if(lacksPermissions(act,mPermissions)){
                                newPermission();
                            }else
                                setCamera2();
                        }if(str.equals("3")) {
                            poition = 5;
                            if(lacksPermissions(act,mPermissions)){
                                newPermission();
                            }else
                                setCamera3();
                        }
                        break;
                    default:
                        break;
                }
                // Runs for cancel, and also after an album or camera choice once its picker or
                // permission request has started.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);

    }

    /**
     * 照相机1
     */
    private void setCamera1() {
        // The group 1 camera returns with PictureConfig.CHOOSE_REQUEST, the same code as the group
        // 1 album, so onActivityResult handles both the same way. Passing selectList1 gives the
        // picker the current selection.
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频和
                .glideOverride(160, 160)//裁剪宽高，太大热启动会比较慢
                .withAspectRatio(1, 1)//裁剪比例
                .selectionMedia(selectList1)
                .rotateEnabled(false)//是否可旋转图片 (多选默认true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code1


    }

    /**
     * 照相机2
     */
    private void setCamera2() {
        // Uses 909, the same code as setPictureSelector2, so the photo lands in group 2.
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频和
                .glideOverride(160, 160)//裁剪宽高，太大热启动会比较慢
                .withAspectRatio(1, 1)//裁剪比例
                .selectionMedia(selectList2)
                .rotateEnabled(false)//是否可旋转图片 (多选默认true)
                .forResult(909);//结果回调onActivityResult code1


    }

    /**
     * 照相机3
     */
    private void setCamera3() {
        // Uses 2770, the same code as setPictureSelector3, so the photo lands in group 3.
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频和
                .glideOverride(160, 160)//裁剪宽高，太大热启动会比较慢
                .withAspectRatio(1, 1)//裁剪比例
                .selectionMedia(selectList3)
                .rotateEnabled(false)//是否可旋转图片 (多选默认true)
                .forResult(2770);//结果回调onActivityResult code1


    }

    /**
     * 图片1
     */
    private void setPictureSelector1(){
        // Gallery for group 1 takes exactly one image (minimum and maximum are both 1), crops it
        // square and returns with PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .glideOverride( 160, 160 )
                .withAspectRatio(1,1)//裁剪比例
                .selectionMedia(selectList1)// 是否传入已选图片
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 图片2
     */
    private void setPictureSelector2(){
        // Takes at least 1 and up to 3 images and returns with code 909.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                .maxSelectNum(3)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .glideOverride( 160, 160 )
                .withAspectRatio(1,1)//裁剪比例
                .selectionMedia(selectList2)// 是否传入已选图片
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .forResult(909);//结果回调onActivityResult code
    }

    /**
     * 图片3
     */
    private void setPictureSelector3(){
        // Takes at least 1 and up to 6 images and returns with code 2770.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                .maxSelectNum(6)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .glideOverride( 160, 160 )
                .selectionMedia(selectList3)// 是否传入已选图片
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .forResult(2770);//结果回调onActivityResult code
    }

    /**
     * 关闭popupwindow
     */
    public void closePopupWindow() {
        // pop is set to null after dismiss, so a second call does nothing; showPop creates a new
        // popup each time.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code and leaves all three lists unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Each group clears its list first. The picker already received the current
                    // list through selectionMedia.
                    selectList1.clear();
                    selectList1.addAll(images);

                    // Only the first item is checked, and only when the picker compressed it; the
                    // compressed file is decoded into a local bitmap.
                    if (selectList1.get(0).isCompressed()){
                        String compressPath = selectList1.get(0).getCompressPath();
                        Bitmap bitmap = BitmapFactory.decodeFile(compressPath);
                    }

                    adapter1.setList(selectList1);
                    adapter1.notifyDataSetChanged();
                    break;

                case 909:
                    // 图片选择结果回调
                    selectList2.clear();
                    List<LocalMedia> images2 = PictureSelector.obtainMultipleResult(data);
                    selectList2.addAll(images2);
                    adapter2.setList(selectList2);
                    adapter2.notifyDataSetChanged();
                    break;

                case 2770:
                    // 图片选择结果回调
                    selectList3.clear();
                    List<LocalMedia> images3 = PictureSelector.obtainMultipleResult(data);
                    selectList3.addAll(images3);
                    adapter3.setList(selectList3);
                    adapter3.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void newPermission(){
        // The helper is given this activity as its PermissionInterface; getPermissions below
        // decides which set is requested.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        if(poition == 0||poition == 1||poition == 2){
            return mPermissions2;
        }
        else {
            return mPermissions;
        }
    }

    @Override
    public void requestPermissionsSuccess() {
        // Reopens the action the user chose before the permission dialog; the poition values are
        // exclusive, so only one call runs.
        if(poition == 0){
            setPictureSelector1();
        }if(poition == 1){
            setPictureSelector2();
        }if(poition == 2) {
            setPictureSelector3();
        }if(poition == 3){
            setCamera1();
        }if(poition == 4){
            setCamera2();
        }if(poition == 5) {
            setCamera3();
        }
    }

    @Override
    public void requestPermissionsFail() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //必须添加
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
