/*
 * Lets the user view, add and save the pictures attached to an opening order. The grid starts from
 * the URLs in AllSanpDate.Openingorderpicture_url, and the add tile opens a bottom popup that
 * checks camera and storage permission before launching the picture library's gallery or camera,
 * whose result replaces selectListone. Saving uploads the images one at a time: up picks a source,
 * UpImg posts the bitmap, and its callback appends the returned server path to picture and calls
 * up for the next index, so the paths come back in grid order. After the last upload the paths go
 * to the order edit request as a JSON array, and AllSanpDate.upImg blocks back() while this runs.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.Manifest;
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
import android.util.DisplayMetrics;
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
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the grid list, the upload chain counter and the hand-off fields between the download
 * thread and the main-thread handler; act, getDialog, compressImage, initParams, Retstatus,
 * ForcedExit and the request helpers used below are inherited.
 */
public class OpeningorderImg extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {
    private PermissionHelper mPermissionHelper;//权限

    public CommodityDetailsPictureAdapter adapterone;
    /**
     * Backs the adapter and is the source list for uploads; intview fills it from saved URLs, and
     * a picker result clears and refills the same list object.
     */
    public List<LocalMedia> selectListone = new ArrayList();

    private RecyclerView recyclerView;
    FullyGridLayoutManager manager1;
    private boolean isrecyclerView = false;//首次进入 不让执行提交

    /**
     * Remote paths for the order: first the saved URLs, then on save it is cleared and receives
     * one server filePath per successful upload, in upload order.
     */
    private List<String> picture = new ArrayList();
    /**
     * Upload category sent inside the data field; set to "844" when saving.
     */
    String file_type = "";

    private LinearLayout ll_progressBar1;


    public LinearLayout ll_top;//保存按钮
    public LinearLayout back;

    /**
     * Sets the layout before intview, because intview looks up views by id and attaches listeners
     * to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.openingorderimg);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        intview();
    }

    /**
     * Returns result code 20 with the extra data holding str, which is "str" after the order save
     * reported a message and "" otherwise; while AllSanpDate.upImg is true the call does nothing,
     * so the screen stays open until the upload chain ends.
     */
    public void back() {
        if (!AllSanpDate.upImg) {
            Intent data = new Intent();
            data.putExtra("data", str);
            setResult(20, data);
            finish();
        }
    }

    /**
     * Binds the views, attaches the adapter and loads existing pictures; each saved URL becomes a
     * LocalMedia in selectListone and is also kept in picture.
     */
    private void intview() {
        ll_progressBar1 = (LinearLayout) findViewById(R.id.ll_progressBar1);

        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_top.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapterone = new CommodityDetailsPictureAdapter(act, addPicClickListener);
        // Allows up to 100 pictures in the adapter; set_recycler builds its own three-column
        // layout manager.
        set_recycler(recyclerView, manager1, selectListone, adapterone, 100, 1);
        //添加图片
        if (AllSanpDate.Openingorderpicture_url.size() > 0) {
            for (int i = 0; i < AllSanpDate.Openingorderpicture_url.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(AllSanpDate.Openingorderpicture_url.get(i));
                // The item click handler passes this tag to PictureMimeType.pictureToVideo, and
                // only a result of 1 opens the preview.
                localMedia.setPictureType("selectListone");
                selectListone.add(localMedia);
                adapterone.setList(selectListone);
                adapterone.notifyDataSetChanged();
                // Keeping the URL here matters only until a save, which clears picture and uploads
                // every entry again.
                picture.add(AllSanpDate.Openingorderpicture_url.get(i));
            }
        }

        // Stored in a shared static field; a message with what 0 turns on isrecyclerView, which
        // both the save button and the final order save require.
        AllSanpDate.viewpagerhandle = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    isrecyclerView = true;
                }
                super.handleMessage(msg);
            }

        };
    }

    /**
     * Configures a three-column vertical grid, gives the adapter its list and maximum count, and
     * adds a click handler that previews the tapped item. The listener keeps a reference to the
     * list passed in, so later changes to selectListone show up in the preview without registering
     * again.
     */
    private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager, List<LocalMedia> selectList
            , CommodityDetailsPictureAdapter adapter, int num, final int type) {
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(act,
                3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager1);
        adapter.setList(selectList);
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Guards the lookup; a click while the list is empty does nothing.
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

    //添加图片
    private CommodityDetailsPictureAdapter.onAddPicClickListener addPicClickListener
            = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        // The adapter's add tile calls this, and it only opens the source popup.
        @Override
        public void onAddPicClick() {
            showPop();

        }
    };

    //popuwindow
    private PopupWindow pop;

    //初始化弹框
    private void showPop() {
        // Builds a new bottom popup on each call, dims the activity window to half opacity while
        // it shows and restores full opacity in the dismiss listener, however the popup closes.
        View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touch lets a tap outside the popup dismiss
        // it.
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


        // Records the chosen source in poition before any permission request, because the
        // permission callbacks read it to decide what to request and which picker to open. The
        // popup closes after every choice, including cancel, which has no case of its own.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album: {//从相册选择
                        poition = 0;
                        // When camera or storage access is missing, the picker opens from
                        // requestPermissionsSuccess instead of here.
                        if (lacksPermissions(act, mPermissions2)) {//获取访问相机和文件读写权限
                            newPermission();
                        } else {
                            setPictureSelector1();
                        }
                        break;
                    }
                    case R.id.tv_camera: {//拍照
                        poition = 1;
                        if (lacksPermissions(act, mPermissions2)) {//获取访问相机和文件读写权限
                            newPermission();
                        } else {
                            setCamera1();
                        }
                        break;
                    }
                }
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);

    }

    // 照片参数设置
    private void setPictureSelector1() {
        // Opens the gallery for 1 to 9 images with the current list preselected; the result
        // arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .compressGrade(3)// luban压缩档次
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例
                .selectionMedia(selectListone)// 传入已选图片 List<LocalMedia> list
                .cropCompressQuality(90)// 压缩裁剪后的质量 0~100  int
                .compressMaxKB(4)
                .compressWH(4, 4)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 相机参数设置
    private void setCamera1() {
        // Uses the same request code as the gallery, so a photo goes through the same
        // onActivityResult branch that clears and refills selectListone.
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(5, 4)// int 裁剪比例
                .selectionMedia(selectListone)// 传入已选图片 List<LocalMedia> list
                .cropCompressQuality(90)// 压缩裁剪后的质量 0~100  int
                .compressMaxKB(4)
                .compressWH(4, 4)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Nulls pop after dismissing, so a repeated call does nothing and showPop always builds a new
     * window.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Reports the back key as handled whether or not back() finishes, so the default back handling
     * is skipped during an upload; other keys return false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            isBack = true;
        }

        return isBack;
    }

    /**
     * JSON array text of the uploaded paths, built after the last upload.
     */
    String order_picture = "";
    /**
     * Index of the image being uploaded; reset to 0 on each save and advanced by the upload
     * callback.
     */
    int nums = 0;

    /**
     * The save path runs only with at least one picture and isrecyclerView set, so pressing save
     * right after opening, without a new selection or a message 0 to viewpagerhandle, does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回按钮
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_top: {//保存按钮   防止用户多次点击
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (selectListone.size() > 0 && isrecyclerView) {
                        // picture is rebuilt from upload responses, so the URLs copied in by
                        // intview are dropped and every entry, remote ones included, is uploaded
                        // again.
                        picture.clear();
                        // Showing the progress sets AllSanpDate.upImg, which keeps back() from
                        // leaving until setprogressBar(false) runs.
                        setprogressBar(true);
                        file_type = "844";
                        nums = 0;
                        up(nums, file_type, selectListone, picture);
                    }
                }
            }
            break;
        }
    }

    /**
     * Index handed from the download thread to handler message 1.
     */
    int mnum;

    /**
     * Chooses the source for index num: the compressed file when the picker compressed it, a
     * download when the path's first five characters are "https", or the path as a local file
     * otherwise. Local files are decoded and passed through compressImage before UpImg, while a
     * downloaded image reaches UpImg through the handler without compressImage.
     */
    private void up(int num, String file_type, List<LocalMedia> selectList, List<String> picture) {
        Bitmap bitmapimg;
        if (selectList.get(num).isCompressed()) {
            String path = selectList.get(num).getCompressPath();
            bitmapimg = BitmapFactory.decodeFile(path);
            bitmapimg = compressImage(bitmapimg);
            UpImg(selectList, num, bitmapimg, file_type, picture);
        } else {
            String path = selectList.get(num).getPath();
            if (path.substring(0, 5).equals("https")) {
                // The bitmap is not ready when this returns; the download thread continues the
                // chain through handler message 1, so the return value is ignored.
                returnBitMap(path, selectList, num, picture);
            } else {
                bitmapimg = BitmapFactory.decodeFile(path);
                bitmapimg = compressImage(bitmapimg);
                UpImg(selectList, num, bitmapimg, file_type, picture);
            }
        }
    }


    /**
     * Last downloaded bitmap, written by the download thread and read by handler message 1.
     */
    Bitmap mbitmap;

    /**
     * Downloads on a new thread because Android does not allow network access on the main thread;
     * the method returns at once with whatever mbitmap held before, so callers rely on the handler
     * rather than the result.
     */
    public Bitmap returnBitMap(final String url, List<LocalMedia> mselectList, int num, List<String> picture) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;
                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    mbitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // These fields are set only after the bitmap has been decoded, so the handler
                    // never sees an index that does not match mbitmap. If the connection throws,
                    // message 3 ends the chain as a failed upload.
                    selectList = mselectList;
                    mnum = num;
                    mpicture = picture;
                    handler.sendEmptyMessage(1);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            }
        }).start();
        return mbitmap;
    }

    /**
     * Created on the main thread, so UpImg runs on the UI thread even when the image came from the
     * download thread. Message 2 rebuilds the views through intview; message 3 reports a failed
     * download as a failed upload.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                UpImg(selectList, mnum, mbitmap, file_type, mpicture);
            }
            if (msg.what == 2) {

                intview();
            }
            if (msg.what == 3) {
                setprogressBar(false);
                getDialog().showCancle(getResources().getString(R.string.Upload_failure));
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Hand-off copies of the upload arguments for handler message 1, set together with mnum.
     */
    List<String> mpicture;
    List<LocalMedia> selectList;

    /**
     * Builds the request envelope and uploads one bitmap as a PNG named after the current
     * milliseconds. The server fields go into fixedParams, and data carries only the JSON of
     * params after method is moved out, for example {"file_type":"844"} when saving. All of
     * fixedParams is serialized into the single params form field, encrypted when EncryptUtil is
     * enabled.
     */
    private void UpImg(List<LocalMedia> selectList, int num, Bitmap bitmap, String file_type, List<String> picture) {
        String time = System.currentTimeMillis() + "";

        Map<String, String> params = new HashMap<String, String>();//写入请求的固定参数和请求数据
        params.put("file_type", file_type);//请求中的参数
        params.put("method", "UploadFile");//地址上的参数 UploadFile

        Map<String, String> fixedParams = new HashMap<String, String>();//写入请求基本参数
        fixedParams.put("time", time + "");
        fixedParams.put("plat", "2");
        fixedParams.put("version", SystemUtil.getInstance().getVersionCode(act) + "");
        // Falls back to the stored imei when the in-memory value is null; that value is sent as
        // sign.
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");

        fixedParams.put("method", params.get("method"));//method 上送到服务器时放在请求参数中
        params.remove("method");//method 上送到服务器时放在请求参数中，地址上的需要移除
        fixedParams.put("data", new Gson().toJson(params));

        // Puts method back into the local params after serialization; data already holds the JSON
        // without it.
        params.put("method", fixedParams.get("method"));//恢复 method

        Map<String, String> paramsFinal = new HashMap<String, String>();

        //加密
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }
        UploadUtil2 uploadUtil2 = new UploadUtil2();
        //上送的图
        uploadUtil2.upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png",
                paramsFinal, new UploadUtil2.UploadListener2() {
                    @Override
                    public void onFinish(String path) {
                        // The upload utility reports "null" as a literal string when it fails.
                        // That path and the JSON-exception path below hide the progress bar.
                        if (path.equals("null")) {
                            setprogressBar(false);
                            getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                        } else {
                            try {
                                JSONObject jObj = new JSONObject(path);
                                // Retstatus and Retstatustrue are inherited checks on the whole
                                // response before retvalue is read; when Retstatus returns true
                                // the chain stops here and no further image is uploaded.
                                if (Retstatus(jObj)) {
                                    Retstatustrue(jObj);
                                } else {
//                                    {"data":{"dir":"png","filePath":"W:/data/upload/png/png00000000123","filePath2":"/data/upload/png/png00000000123"},"msg":"上传成功！","status":1}
                                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                                    if (retvalue.getInt("status") == 1) {
                                        JSONObject data = retvalue.getJSONObject("data");
                                        String filePath = data.getString("filePath");
                                        picture.add(filePath);
                                        // Advances the chain using num from the caller: with three
                                        // images, uploads run for indexes 0, 1 and 2, and after
                                        // the third response 2 < 2 fails, so the collected paths
                                        // are sent.
                                        if (nums < selectList.size() - 1) {
                                            nums = num + 1;
                                            up(nums, file_type, selectList, picture);
                                        } else {
                                            // Without isrecyclerView the chain stops after the
                                            // last upload and no order save is sent.
                                            if (isrecyclerView) {
                                                // Serializes the paths in upload order, which
                                                // matches the grid order.
                                                order_picture = JSONArray.fromObject(picture).toString();
                                                ErpSalesOrderAddEdit(order_picture);
                                            }
                                        }

                                    } else if (retvalue.getInt("status") == 0) {
                                        setprogressBar(false);
                                        if (!retvalue.getString("msg").equals("")) {
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }
                                    } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }
                                        ForcedExit(jObj);
                                    }


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                setprogressBar(false);
                                getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                            }
                        }
                    }
                });

    }

    //返回标记
    private String str = "";

    // 保存图片
    private void ErpSalesOrderAddEdit(String order_picture) {
        //创建请求参数
        Map<String, String> params = initParams(AllSanpDate.OpeningorderListInterfaceAddEditName);
        //添加参数  key value
        if (AllSanpDate.Openingordersales_order_id.equals("")) {
            // With an empty order id the request also carries erp_ksid, the only difference
            // between the branches; order_id is sent in both, empty in the first.
            params.put("order_id", AllSanpDate.Openingordersales_order_id);
            params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
            params.put("order_picture", order_picture);
        } else {
            params.put("order_id", AllSanpDate.Openingordersales_order_id);
            params.put("order_picture", order_picture);
        }
        //发送JSON Object 请求
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Hiding the progress clears AllSanpDate.upImg so back() can finish again;
                        // the Retstatus branch above does not reach this line.
                        setprogressBar(false);
                        if (retvalue.getInt("status") == 1) {
                            if (!retvalue.getString("msg").equals("")) {
                                // Marks the result that back() returns; it is set only when the
                                // success message is non-empty.
                                str = "str";
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
//                          { "status": 1, "msg": "保存成功！", "data": [] }
                        } else if (retvalue.getInt("status") == 0) {//失败
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // Any status other than 1 or 0 is treated as a forced exit here,
                            // unlike the upload callback, which compares with
                            // AllSanpDate.ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response still hides the progress, so back() works again.
                    e.printStackTrace();
                    setprogressBar(false);
                }

            }
        });

    }


    /**
     * Keeps the overlay visibility and AllSanpDate.upImg in step; upImg is set before the overlay
     * shows and cleared before it hides.
     */
    private void setprogressBar(boolean falg) {
        if (falg) {
            ll_progressBar1.setVisibility(View.VISIBLE);
            AllSanpDate.upImg = true;
        } else {
            AllSanpDate.upImg = false;
            ll_progressBar1.setVisibility(View.GONE);
        }
    }


    /**
     * Handles both gallery and camera results, since both use CHOOSE_REQUEST; a cancelled picker
     * leaves the list as it was because only RESULT_OK is processed. Setting isrecyclerView here
     * enables saving after any new selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    // 图片选择结果回调
                    isrecyclerView = true;
                    // Cleared and refilled rather than replaced, so the preview listener from
                    // set_recycler, which holds this list object, sees the new selection.
                    selectListone.clear();
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectListone.addAll(images);
                    // Tags each returned item the same way intview tags the preloaded URLs, so the
                    // preview handler treats both alike.
                    for (int i = 0; i < selectListone.size(); i++) {
                        selectListone.get(i).setPictureType("selectListone");
                    }
                    adapterone.setList(selectListone);
                    adapterone.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Reads the current display width in pixels from the default display.
     */
    public int getWindowsWidth() {

        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    private void newPermission() {
        // The helper gets this activity as its PermissionInterface, so getPermissions and the
        // success and failure callbacks below decide what is asked for and what follows.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    /**
     * Camera only; requested for the camera choice.
     */
    private String[] mPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Camera plus external storage; checked before either choice and requested for the gallery
     * choice.
     */
    private String[] mPermissions2 = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //获取权限
    private int poition = 0;

    /**
     * Lets the helper consume the result first and falls back to the default handling when no
     * helper exists yet or it does not claim the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Request code 10000 marks this screen's permission request.
     */
    @Override
    public int getPermissionsRequestCode() {
        return 10000;
    }

    /**
     * poition 0, the gallery, asks for camera and storage; 1, the camera, asks only for the
     * camera, although the check in showPop covers both.
     */
    @Override
    public String[] getPermissions() {
        if (poition == 0)
            return mPermissions2;
        else
            return mPermissions;
    }

    /**
     * Opens the picker the user chose before the permission prompt.
     */
    @Override
    public void requestPermissionsSuccess() {
        if (poition == 0) {
            setPictureSelector1();
        } else {
            setCamera1();
        }

    }

    /**
     * Leaves the screen unchanged; the popup is already closed, so the user can tap the add tile
     * again.
     */
    @Override
    public void requestPermissionsFail() {
    }
}
