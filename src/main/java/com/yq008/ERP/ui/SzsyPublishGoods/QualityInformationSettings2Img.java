/*
 * Lets the user choose a picture layout and a set of images for a quality-inspection entry, then
 * uploads any new images and submits the layout and image paths to the server. intview builds
 * eight layout options in a two-column grid and a three-column picture grid seeded from
 * AllSanpDate's stored path lists. Choosing a layout sets layout_type and maxSelectNum and rebinds
 * the picture grid with that cap. Tapping ll_top walks selectListone in order through up: items
 * with a non-empty cut path are recorded as they are, and the rest are decoded and compressed on a
 * worker thread, then handed through handler to UpImg for upload. Each recorded or returned path
 * is appended to picture_urls. After the last item, NewsContectAddEditDel sends the paths as a
 * JSON array; on success it stores the response data in AllSanpDate and back returns result code
 * 20.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SystemGallery;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.view.LoadProgressDialog;
import com.yq008.ERP.view.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

//质检信息 添加图文信息
public class QualityInformationSettings2Img extends AbActivity1SetConfigUrl implements
        View.OnClickListener, PermissionInterface {


    private LinearLayout back;
    private RecyclerView recyclerView, recyclerView2;
    MyGridLayoutManager gridLayoutManager;

    /**
     * Layout options shown in the top grid; the adapter position passed to onItemClick indexes
     * straight into this list.
     */
    List<CategoriesData> list = new ArrayList<>();
    /**
     * Scratch object that intview reassigns for each option; after intview it refers to the last
     * option added.
     */
    CategoriesData bigItem = new CategoriesData();

    /**
     * Id of the tapped layout option, sent as layout_type on submit; it stays "" until an option
     * is tapped, even though the first option starts with isClick true.
     */
    private String layout_type = "";

    /**
     * Popup currently on screen; closePopupWindow sets it back to null after dismissing it.
     */
    private PopupWindow pop;

    /**
     * Passed to set_recycler, which assigns a new manager only to its own parameter, so this field
     * itself is not changed by those calls.
     */
    FullyGridLayoutManager manager1;
    /**
     * Picture grid adapter; it is given selectListone, so changes to that list show after
     * notifyDataSetChanged.
     */
    public CommodityDetailsPictureAdapter adapterone;
    private LinearLayout ll_top;

    /**
     * JSON array text built from picture_urls just before submitting; with no pictures it is "[]".
     */
    private String picture_url = "";

    private TextView one_tv1;   //图片版式

    /**
     * A non-null value means the upload dialog is showing; setprogressBar(true) creates one only
     * when this is null, so repeated calls do not stack dialogs.
     */
    private LoadProgressDialog loadProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before intview, because intview looks up every view by id.
        setContentView(R.layout.qualityinformationsettings2img);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();        //屏幕适配
        intview();
    }

    /**
     * The back key is consumed and routed to back(""), so the caller still gets result code 20
     * with empty data; other keys return false without going to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            back("");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns result code 20 with a "data" extra: "" on the cancel paths and "str" after a
     * successful submit, so the caller can tell the two apart by the extra.
     */
    public void back(String str){
        Intent i = new Intent();
        i.putExtra("data", str);
        QualityInformationSettings2Img.this.setResult(20, i);
        QualityInformationSettings2Img.this.finish();
    }
    private void intview() {


        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        back = (LinearLayout) findViewById(R.id.back);  //返回
        back.setOnClickListener(this); //设置点击响应
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        one_tv1 = (TextView) findViewById(R.id.one_tv1);


        // Each option's id becomes layout_type when tapped and its intimg becomes the picture cap,
        // e.g. id "4" allows 3 pictures and id "6" allows 4.
        list = new ArrayList<>();

        // Only this first option starts with isClick true; the other seven start false.
        bigItem = new CategoriesData();
        bigItem.sort_name = "下方大方格5：3";
        bigItem.viewType = 0;
        bigItem.id = "1";
        bigItem.intimg = 1;
        bigItem.isClick = true;
        list.add(bigItem);


        bigItem = new CategoriesData();
        bigItem.sort_name = "右侧小方格(5:3)";
        bigItem.viewType = 0;
        bigItem.id = "2";
        bigItem.intimg = 1;
        bigItem.isClick = false;
        list.add(bigItem);

        bigItem = new CategoriesData();
        bigItem.sort_name = "左侧小方格(5:3)";
        bigItem.viewType = 0;
        bigItem.id = "3";
        bigItem.intimg = 1;
        bigItem.isClick = false;
        list.add(bigItem);

        bigItem = new CategoriesData();
        bigItem.sort_name = "下方3方格5:3";
        bigItem.viewType = 0;
        bigItem.id = "4";
        bigItem.intimg = 3;
        bigItem.isClick = false;
        list.add(bigItem);

        bigItem = new CategoriesData();
        bigItem.sort_name = "下方3方格1:1";
        bigItem.viewType = 0;
        bigItem.id = "5";
        bigItem.intimg = 3;
        bigItem.isClick = false;
        list.add(bigItem);

        bigItem = new CategoriesData();
        bigItem.sort_name = "下方2方格5:3";
        bigItem.viewType = 0;
        bigItem.id = "6";
        bigItem.intimg = 4;
        bigItem.isClick = false;
        list.add(bigItem);

        bigItem = new CategoriesData();
        bigItem.sort_name = "下方2方格1:1";
        bigItem.viewType = 0;
        bigItem.id = "7";
        bigItem.intimg = 4;
        bigItem.isClick = false;
        list.add(bigItem);

        bigItem = new CategoriesData();
        bigItem.sort_name = "下方1方格宽度占 2/3,高度不限";
        bigItem.viewType = 0;
        bigItem.id = "8";
        bigItem.intimg = 1;
        bigItem.isClick = false;
        list.add(bigItem);

        // Two columns, so the eight options fill four rows.
        gridLayoutManager = new MyGridLayoutManager(act, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        //创建Adapter并且配置监听事件
        final szsy_fragment1_Adapter adapter = new szsy_fragment1_Adapter(act);

        adapter.setData(list);
        recyclerView.setAdapter(adapter);


        adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping, for example, the fourth option gives layout_type "4" and maxSelectNum
                // 3, and the picture grid is rebound with a cap of 3; selectListone itself is not
                // trimmed, so pictures already chosen stay in it.
                layout_type = list.get(position).id;
                maxSelectNum = list.get(position).intimg;
                one_tv1.setText(list.get(position).sort_name);
                adapter.setSelectedPosition(position);
                set_recycler(recyclerView2, manager1, selectListone, adapterone, list.get(position).intimg, 1);
            }
        });


        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener2);
        // Before any layout is tapped, the grid allows 9 pictures, matching the default of
        // maxSelectNum.
        set_recycler(recyclerView2, manager1, selectListone, adapterone, 9, 1);

		// The two AllSanpDate lists are read by the same index: the _open list gives the display
		// path and the other gives the cut path, so the second list must be at least as long as
		// the first. Restored items with a non-empty cut path are recorded by up without being
		// uploaded again.
		for (int i = 0; i < AllSanpDate.QualityInformationSettings2Imgpicture_url_open.size(); i++) {
            LocalMedia l = new LocalMedia();
            l.setPath(AllSanpDate.QualityInformationSettings2Imgpicture_url_open.get(i));
            l.setCutPath(AllSanpDate.QualityInformationSettings2Imgpicture_url.get(i));
            l.setPictureType("selectListone");
            selectListone.add(l);
            adapterone.setList(selectListone);
            adapterone.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds the given grid: a fresh three-column manager, the shared list, and a cap of num. A
     * tap on a picture opens the library's preview at that position when the picture type maps to
     * media kind 1.
     */
    private void set_recycler(RecyclerView recycler,
                              FullyGridLayoutManager manager, final List<LocalMedia> selectList, CommodityDetailsPictureAdapter adapter, int num, int type) {

        manager = new FullyGridLayoutManager(act, 3,
                GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter.setList(selectList);
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new
                                               CommodityDetailsPictureAdapter.
                                                       OnItemClickListener() {
                                                   @Override
                                                   public void onItemClick(int
                                                                                   position, View v) {
                                                       // Guards against a tap arriving while the list is
                                                       // empty, since get(position) would throw.
                                                       if (selectList.size() > 0) {
                                                           LocalMedia media =
                                                                   selectList.get(position);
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
     * 弹出选择相册、拍照、系统图库的弹框
     */
    private void showPop() {
        // Builds a bottom sheet with album, camera and cancel entries, and dims the window to half
        // opacity while it is shown.
        View bottomView = View.inflate(act, R.layout.businesscard_bottom_dialog, null);

        ScreenAdapterTools.getInstance().loadView(bottomView);

        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("相册");
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("拍照");
        TextView tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);
        tv_3.setText("系统图库");
        // The system-gallery entry is hidden, so its case in the listener below runs only if this
        // visibility is changed.
        tv_3.setVisibility(View.GONE);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Giving the popup a background drawable lets outside touches and the back key dismiss it,
        // which then runs the dismiss listener that restores full brightness.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复背景亮度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // One listener serves every entry. poition records whether the album or the camera was
        // chosen, so that requestPermissionsSuccess can resume the same action after a permission
        // prompt. The popup is closed after any choice, cancel included.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        //相册
                        poition = 0;
                        // Both entries check mPermissions2, camera plus storage. The helper then
                        // asks for whatever getPermissions returns for the current poition.
                        if (lacksPermissions(act, mPermissions2)) {
                            newPermission();
                        } else {
                            setPictureSelector1();
                        }
                        break;
                    case R.id.tv_camera:
                        //拍照
                        poition = 1;
                        if (lacksPermissions(act, mPermissions2)) {
                            newPermission();
                        } else {
                            setCamera1();
                        }
                        break;
                    case R.id.tv_3:
                        //系统图库
                        AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle;
                        Intent i = new Intent(act, SystemGallery.class);
                        startActivityForResult(i, 100);
                        break;
                }
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(l);
        mCamera.setOnClickListener(l);
        mCancel.setOnClickListener(l);
        tv_3.setOnClickListener(l);
    }

    /**
     * Dismissing triggers the listener set in showPop, which restores the window alpha to 1.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Chosen pictures in upload order; the same list object is shared with adapterone, the
     * selector and up, so it is cleared and refilled rather than replaced.
     */
    public List<LocalMedia> selectListone = new ArrayList<>();

    /**
     * Upper limit for gallery selection; it is 9 until a layout option sets it to that option's
     * intimg.
     */
    private int maxSelectNum = 9;

    /**
     * 图片选择器
     */
    private void setPictureSelector1() {
        // Multiple selection of 1 to maxSelectNum images, with selectListone passed in so current
        // picks appear already checked. The result comes back to onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)        // glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)
                .selectionMedia(selectListone)
                .cropCompressQuality(90)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 相机拍照
     */
    private void setCamera1() {
        // Uses the same request code as the gallery, so a photo goes through the same branch in
        // onActivityResult, which replaces selectListone with the returned list.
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
     * The adapter calls this from its add tile, which opens the source popup.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener2 = new
            CommodityDetailsPictureAdapter.onAddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    showPop();
                }
            };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                //返回
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_top:
                // The double-click guard keeps two tap bursts from starting two upload chains that
                // would both append to picture_urls.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    setprogressBar(true);
                    if (selectListone.size() > 0) {
                        // Cleared so that paths from an earlier, failed attempt are not sent again
                        // alongside the new ones.
                        picture_urls.clear();
                        up(0, selectListone);
                    } else {
                        picture_urls.clear();
                        // With no pictures, the request goes straight out with picture_url set to
                        // "[]".
                        picture_url = JSONArray.fromObject(picture_urls).toString();

                        NewsContectAddEditDel();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 逐张处理图片：已有地址的直接记录，其余压缩后上传
     */
    private void up(final int num, final List<LocalMedia> selectList) {
        // A null cut path and an empty one are both treated as a picture that still needs
        // uploading.
        if (selectList.get(num).getCutPath() != null) {
            if (!selectList.get(num).getCutPath().equals("")) {
                picture_urls.add(selectList.get(num).getCutPath());
                // The end check uses selectListone's size, which is the list onClick passes in.
                if (num == selectListone.size() - 1) {
                    picture_url = JSONArray.fromObject(picture_urls).toString();
                    NewsContectAddEditDel();
                } else {
                    up(num + 1, selectListone);
                }
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The looper is quit before Looper.loop, so the loop returns at once and
                        // this worker ends after it posts to the handler.
                        Looper.prepare();
                        Bitmap bitmap = null;
                        bitmap = BitmapFactory.decodeFile(selectList.get(num).getPath());
                        // The bitmap and index are handed to the main thread through these fields.
                        // This works because the next worker starts only after the previous
                        // upload's callback, so neither field is overwritten while it is in use.
                        mbitmaps = PublicMethod.compressImage(bitmap);
                        mnums = num;
                        handler.sendEmptyMessage(1);
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }).start();
            }
        } else {
            // Same worker as above, for a picture with a null cut path.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    Bitmap bitmap = null;
                    bitmap = BitmapFactory.decodeFile(selectList.get(num).getPath());
                    mbitmaps = PublicMethod.compressImage(bitmap);
                    mnums = num;
                    handler.sendEmptyMessage(1);
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }).start();
        }
    }

    boolean isupimg = false;

    Bitmap mbitmaps;
    int mnums;
    /**
     * Created without a Looper argument on the activity's thread, so handleMessage and UpImg run
     * on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                UpImg(mnums, mbitmaps);
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Server or stored paths collected by up and UpImg, in the same order as selectListone.
     */
    private List<String> picture_urls = new ArrayList<>();

    /**
     * Builds the upload request and sends one compressed bitmap, named with the current time in
     * milliseconds plus ".png". A returned filePath is appended and the chain continues; any other
     * outcome stops the chain.
     */
    private void UpImg(final int nums, Bitmap bitmap) {
        String time = System.currentTimeMillis() + "";//时间戳

        Map<String, String> params = new HashMap<>();//请求参数
        //方法名称一定要放这里
        params.put("file_type", "845");
        params.put("method", "UploadFile");
        Map<String, String> fixed_params = new HashMap<>();//固定的不会变
        fixed_params.put("time", time + "");
        fixed_params.put("plat", "2");
        fixed_params.put("version", SystemUtil.getInstance().getVersionCode(act) + "");
        // Falls back to the IMEI saved in preferences when the in-memory value is not set yet.
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        fixed_params.put("access_token", UserData.access_token);
        fixed_params.put("sign", MyDevice.IMEI);
        fixed_params.put("company_code", Company.company_code);
        fixed_params.put("login_user_id", UserData.user_id);
        fixed_params.put("version_type", "1");
        // method is moved into fixed_params so that data below serializes only the remaining keys,
        // e.g. {"file_type":"845"}; it is then put back into params.
        fixed_params.put("method", params.get("method"));//参数中拿出method加密
        params.remove("method");
        fixed_params.put("data", new Gson().toJson(params));//json化
        params.put("method", fixed_params.get("method"));

        Map<String, String> finalParams = new HashMap<>();
        String encrypt;
        // All of fixed_params travels as one "params" field, encrypted when EncryptUtil is enabled
        // and as plain JSON otherwise.
        if (EncryptUtil.isEnable()) {
            encrypt = EncryptUtil.encrypt(new Gson().toJson(fixed_params));
            finalParams.put("params", encrypt);
        } else {
            finalParams.put("params", new Gson().toJson(fixed_params));
        }

        UploadUtil2 uploadUtil = new UploadUtil2();
        String url = AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl;
        uploadUtil.upLoad(url, bitmap, System.currentTimeMillis() + ".png", finalParams, new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String str) {
                // getDialog is dismissed before the response is checked, whatever the outcome.
                getDialog().dismiss();
                // A response of the text "null" is handled as a failed upload: the progress dialog
                // is hidden and the chain stops.
                if (str.equals("null")) {
                    setprogressBar(false);
                    getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                } else {
                    try {
                        JSONObject jObj = new JSONObject(str);
                        // When Retstatus accepts the response, Retstatustrue handles it and the
                        // chain does not continue.
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);
                        } else {
                            JSONObject returnstrings = jObj.getJSONObject("retvalue");//里面的东西
                            // Status 1 carries the stored path in data.filePath. The last index
                            // then submits, and any other index uploads or records the next
                            // picture.
                            if (returnstrings.getInt("status") == 1) {
                                String filePath = returnstrings.getJSONObject("data").getString("filePath");
                                picture_urls.add(filePath);

                                if (nums == selectListone.size() - 1) {
                                    picture_url = JSONArray.fromObject(picture_urls).toString();
                                    NewsContectAddEditDel();
                                } else {
                                    up(nums + 1, selectListone);
                                }
                            } else if (returnstrings.getInt("status") == 0) {//上传失败
                                // Status 0 ends the chain with the progress dialog hidden, and
                                // shows the server message only if it is non-empty.
                                setprogressBar(false);
                                if (!returnstrings.getString("msg").equals("")) {
                                    BToast.showText(act, returnstrings.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            } else if (returnstrings.getInt("status") == AllSanpDate.ForcedExit) {//强制退出
                                if (returnstrings.getString("msg") != null && !returnstrings.getString("msg").equals("")) {
                                    BToast.showText(act, returnstrings.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        }
                    } catch (JSONException e1) {
                        setprogressBar(false);
                        getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                        e1.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 提交图文内容(最后一步)
     */
    private void NewsContectAddEditDel() {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("NewsContectAddEditDel");
        pas.put("new_id", AllSanpDate.QualityInformationSettingsid);
        // content_id is sent only when AllSanpDate holds a non-empty one; otherwise the key is
        // absent from the request.
        if(!AllSanpDate.QualityInformationSettings2content_id.equals("")){
            pas.put("content_id", AllSanpDate.QualityInformationSettings2content_id);
        }

        pas.put("content_type", "2");
        pas.put("layout_type", layout_type);
        pas.put("picture_url", picture_url);


		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        // The progress dialog is hidden for every outcome except the one Retstatus
                        // accepts.
                        setprogressBar(false);

                        JSONObject returnstrings = jObj.getJSONObject("retvalue");//里面的东西
                        if (returnstrings.getInt("status") == 1) {

                            if (returnstrings.getString("msg") != null && !returnstrings.getString("msg").equals("")) {
                                BToast.showText(act, returnstrings.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            // The returned data array is left in AllSanpDate for the caller to
                            // read, and back("str") then tells the caller that the submit
                            // succeeded.
                            AllSanpDate.QualityInformationSettingsData = returnstrings.getJSONArray("data");
                            back("str");
                        } else if (returnstrings.getInt("status") == 0) {
                            if (returnstrings.getString("msg") != null && !returnstrings.getString("msg").equals("")) {
                                BToast.showText(act, returnstrings.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (returnstrings.getString("msg") != null && !returnstrings.getString("msg").equals("")) {
                                BToast.showText(act, returnstrings.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 1 or 0 shows the message and goes to
                            // ForcedExit.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            if (data != null && !data.getStringExtra("data").equals("")) {
            }
        }
        if (requestCode == 200 && data != null) {
            if (data != null && !data.getStringExtra("data").equals("")) {
            }
        }
        // Only a successful selection changes the list; a cancelled picker leaves selectListone as
        // it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

                    // Clearing and refilling keeps the same list object that adapterone and up
                    // use, instead of binding a new one.
                    selectListone.clear();
                    for (int i = 0; i < images.size(); i++) {
                        // JPEG picks are marked for upload: the type becomes "selectListone" and
                        // the cut path becomes "", which up treats as needing an upload. Other
                        // items keep their own cut path, and a null one is uploaded too.
                        if (images.get(i).getPictureType().equals("image/jpeg")) {
                            images.get(i).setPictureType("selectListone");
                            images.get(i).setCutPath("");
                        }

                        selectListone.add(images.get(i));
                    }
                    adapterone.setList(selectListone);
                    adapterone.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度（像素）
     */
    public int getWindowsWidth() {
        // Reads the default display's metrics and returns their width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 展示上传图片进度条 OR 关闭
     *
     * @param yesorno true=展示，false=关闭
     */
    private void setprogressBar(boolean yesorno) {
        // Opening creates a non-cancelable dialog only if none exists; closing dismisses it if
        // showing and always nulls the field, so the next opening builds a fresh one.
        if (yesorno) {//true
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

    //权限设置
    private String mPermissions[] = {Manifest.permission.CAMERA};//相机
    /**
     * Camera plus storage, asked for the album path (poition 0); the camera path asks for
     * mPermissions only.
     */
    private String mPermissions2[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PermissionHelper mPermissionHelper;

    /**
     * 开启权限申请
     */
    private void newPermission() {
        // A new helper is created for each request and kept, so onRequestPermissionsResult can
        // hand the result to it.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    /**
     * Returns camera plus storage for the album (poition 0) and camera only for the camera
     * (poition 1).
     */
    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        return poition == 0 ? mPermissions2 : mPermissions;
    }

    /**
     * 0 for album and 1 for camera, set in showPop's listener before any permission request.
     */
    private int poition = 0;

    @Override
    public void requestPermissionsSuccess() {
        //权限请求用户已经全部允许
        if (poition == 0) {
            setPictureSelector1();
        } else {
            setCamera1();
        }
    }

    @Override
    public void requestPermissionsFail() {
        //权限请求不被用户允许
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // mPermissionHelper is set only in newPermission; a result that comes before that, or that
        // the helper does not claim, goes to the superclass.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //权限帮助类未处理的请求交给父类
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
