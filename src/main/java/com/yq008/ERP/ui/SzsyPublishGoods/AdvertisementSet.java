/*
 * Edits one company advertisement picture record: an image, its display name and a link to open on
 * click. The activity starts from intent extras. When an id is given, it first loads the stored
 * record from the server and only then binds the views; otherwise it binds them empty. Saving runs
 * in order: an image not yet stored is decoded from disk and compressed on a worker thread, handed
 * back through a Handler to the main thread and uploaded, and the returned server path becomes
 * picture_url before the save request is posted. The load fills picture_url, click_open_url and
 * file_name, the text watchers and the upload overwrite them, and the save reads them; a
 * successful save returns result code 20 with data "str".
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
import android.text.Editable;
import android.text.TextWatcher;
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
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SystemGallery;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.view.LoadProgressDialog;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*广告设置*/
public class AdvertisementSet extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {

    /*获取数据的路径*/
    private String picture_url = "";
    /**
     * file_name and click_open_url follow the two text fields through their watchers; picture_url
     * holds the server path of the picture and is what the save sends as file_open_url.
     */
    private String file_name = "";
    private String click_open_url = "";
    /**
     * URL used to display a stored picture in the slot; it is only read when a loaded record is
     * bound.
     */
    private String file_path_url = "";
    public CommodityDetailsPictureAdapter adapterone;
    /**
     * The one-picture selection shown by adapterone; the same list object is given to the adapter
     * and to the picker, so it is cleared and refilled in place rather than replaced.
     */
    public List<LocalMedia> selectListone = new ArrayList<>();
    FullyGridLayoutManager manager1;
    private LinearLayout back;
    private PopupWindow pop;
    private LinearLayout ll_top;
    private LoadProgressDialog loadProgressDialog = null;
    /**
     * Mirrors whether setprogressBar last showed or hid the dialog.
     */
    boolean isupimg = false;
    private ClearWriteEditText et;
    private ClearWriteEditText et2;
    private TextView name;
    String file_type;
    String file_typename;
    String id;
    private LinearLayout ll_et;
    private RecyclerView recyclerView2;
    /**
     * Records parsed from the list reply; only the first one is read.
     */
    private List<HashMap> hashMaps=new ArrayList<>();
    String company_id="";
    /**
     * Reads the record context from the launching intent and chooses between a new and an existing
     * record. The file_type and id extras must be non-null, since equals is called on both;
     * company_id is sent as it is with each request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advertisementset);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        name=(TextView)findViewById(R.id.name);
        Intent i = getIntent();
        file_type = i.getStringExtra("file_type");
        file_typename = i.getStringExtra("file_typename");
        id = i.getStringExtra("id");
        company_id = i.getStringExtra("company_id");
        name.setText(file_typename);
        ll_et=(LinearLayout)findViewById(R.id.ll_et);
        // Only file_type "851" makes the ll_et block visible; any other type leaves it as the
        // layout declares it.
        if (file_type.equals("851"))
        {
            ll_et.setVisibility(View.VISIBLE);
        }
        ActivityScreenAdaptation();
        // An empty id means a new record, so the views are bound at once with empty defaults;
        // otherwise the stored record is fetched first, and its reply triggers intview through the
        // handler.
        if (id.equals(""))
        {
            intview();
        }
        else
        {
            CompanyAdvertisingList();
        }
    }

    /**
     * Loads the stored advertisement for file_type, company_id and id, and copies the first
     * returned record into picture_url, file_path_url, click_open_url and file_name. Both status 1
     * and status 0 end in a message to handlers, so the view is bound once per reply; any other
     * status shows the message and calls ForcedExit.
     */
    private void CompanyAdvertisingList() {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("CompanyAdvertisingList");
        pas.put("file_type", file_type);
        pas.put("company_id", company_id);
        if (!id.equals("")) {
            pas.put("id", id);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Replies for which Retstatus is true are handed whole to Retstatustrue and
                    // skip the status handling below.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each object of the data array into a HashMap; only
                            // index 0 is read, so a reply with several records uses the first.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // toString is called on each value, so all four keys must be present
                            // with non-null values in the first record.
                            click_open_url= hashMaps.get(0).get("click_open_url").toString();
                            picture_url= hashMaps.get(0).get("file_path").toString();
                            file_path_url= hashMaps.get(0).get("file_path_url").toString();
                            file_name= hashMaps.get(0).get("file_name").toString();
                            handlers.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // With status 0 the list is reset and the view is still built, leaving
                            // the four fields as they were, which for a freshly opened screen is
                            // empty, so the form opens blank.
                            hashMaps=new ArrayList<>();
                            handlers.sendEmptyMessage(1);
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
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * uses the main looper and intview runs on the UI thread whatever thread sent the message.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
             intview();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Returns to the caller with result code 20 and the given string under "data". The back key
     * and back button pass an empty string and a successful save passes "str", so the caller can
     * tell the two apart.
     */
    public void back(String value)
    {
        Intent data = new Intent();
        data.putExtra("data",value);
        setResult(20,data);
        this.finish();
    }
    /**
     * Binds the form from the shared fields. When editing, it must run after
     * CompanyAdvertisingList has filled them, because the text fields and the picture slot are
     * seeded from their current values only here.
     */
    private void intview() {
        ll_top=(LinearLayout)findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        et=(ClearWriteEditText)findViewById(R.id.et);
        // Each edit is copied into click_open_url at once, so CompanyAdvertisingSave sends the
        // latest text without reading the view.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                click_open_url = editable.toString();
            }
        });
        et2=(ClearWriteEditText)findViewById(R.id.et2);
        // Likewise file_name follows the second field; an image upload does not change it.
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                file_name = editable.toString();
            }
        });
        // An empty value shows a hint instead of text; a stored value is put in the field with the
        // caret after its last character, e.g. a 12-character name leaves the selection at 12.
        if (file_name.equals("")) {
            et2.setHint("请输入图片名称");
        } else {
            et2.setText(file_name);
            et2.setSelection(file_name.length());
        }
        if (click_open_url.equals("")) {
            et.setHint("请输入网址");
        } else {
            et.setText(click_open_url);
            et.setSelection(click_open_url.length());
        }
        recyclerView2=(RecyclerView) findViewById(R.id.recyclerView2);
        // The adapter calls onAddPicClickListener2 from its add slot, which opens the album or
        // camera chooser.
        adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener2);
        // Max count 1 makes the grid a single-picture slot.
        set_recycler(recyclerView2, manager1, selectListone, adapterone, 1, 1);
        // A stored picture is shown by putting a LocalMedia in the list: its path is the display
        // URL file_path_url and its cutPath is the server path picture_url. That non-empty cutPath
        // is what later makes up() reuse the stored path instead of uploading again.
        LocalMedia localMedia = new LocalMedia();
        if (!picture_url.equals("")) {
            localMedia.setPath(file_path_url);
            localMedia.setCutPath(picture_url);
            localMedia.setPictureType("selectListone");
            selectListone.add(localMedia);
            adapterone.setList(selectListone);
            adapterone.notifyDataSetChanged();
        }
    }
    /**
     * Puts a three-column vertical grid on the recycler and hands the adapter the caller's list
     * object itself, so later changes to that list show after a notify. num caps how many pictures
     * can be selected.
     */
    private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager, final List<LocalMedia> selectList, CommodityDetailsPictureAdapter adapter, int num, int type) {
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(act,
                3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager1);
        adapter.setList(selectList);
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);
        // Tapping a picture opens the library's full-screen preview of the list at that position,
        // but only when PictureMimeType.pictureToVideo maps the item's type to 1; other values
        // fall out of the switch with no action.
        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            PictureSelector.create(act).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }
    /*添加图片*/
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener2 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop();
        }
    };

    /**
     * Shows a bottom sheet with album and camera choices over a window dimmed to half opacity. The
     * dismiss listener puts the alpha back to 1, so any way of closing the sheet, including an
     * outside touch, restores the window.
     */
    private void showPop() {
        View bottomView = View.inflate(act, R.layout.businesscard_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        //打开相册
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("相册");
        //拍照
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("拍照");
        //系统图库
        TextView tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);
        tv_3.setText("系统图库");
        // The system gallery entry is hidden, so only album, camera and cancel can be pressed.
        tv_3.setVisibility(View.GONE);
        //取消
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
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
                        // poition is set before the permission check because a grant arrives
                        // later, and getPermissions and requestPermissionsSuccess read it then to
                        // pick the permission set and the picker. The album path checks camera and
                        // storage write, the camera path camera only.
                        poition = 0;
                        if (lacksPermissions(act, mPermissions2)) {
                            newPermission();
                        } else {
                            setPictureSelector1();
                        }
                        break;
                    case R.id.tv_camera:
                        poition = 1;
                        if (lacksPermissions(act, mPermissions)) {
                            newPermission();
                        } else {
                            setCamera1();
                        }
                        break;
                    case R.id.tv_3:
                        AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle;
                        Intent i = new Intent(act, SystemGallery.class);
                        startActivityForResult(i, 100);
                        break;
                    case R.id.tv_cancel:

                        break;
                }
                // Every button, cancel included, closes the sheet after its action has started.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
        tv_3.setOnClickListener(clickListener);
    }

    /**
     * Dismisses the sheet only when it is showing, then drops the reference so the next showPop
     * builds a new one.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Opens the library's image gallery for exactly one image (min and max both 1), with the
     * current selection preselected and the in-gallery camera enabled; the result comes back to
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void setPictureSelector1() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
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
     * Opens the camera for one photo with the current selection passed along; its result uses the
     * same CHOOSE_REQUEST code as the gallery, so one branch handles both.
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
     * The back key is consumed and closes the screen with an empty result; every other key returns
     * false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                b = true;
                break;
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            // ll_top is the save action. The progress dialog is shown first. With a picture in the
            // slot, saving goes through up(0), which uploads as needed and then saves; otherwise
            // the save request is posted at once with picture_url as it stands.
            case  R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                setprogressBar(true);
                if(selectListone.size()>0) {
                    up(0, selectListone);
                } else {
                    CompanyAdvertisingSave();
                }
                }
                break;
        }
    }
    /**
     * Prepares the picture at index num for saving. A non-empty cutPath is taken as an already
     * stored server path, set into picture_url, and the save starts with no upload. An empty or
     * null cutPath, which a freshly picked JPEG has, sends the file at getPath through decoding
     * and compression on a new thread. Example: one new JPEG gives cutPath "", then worker,
     * handler, UpImg(0, bitmap), and status 1 with 0 equal to size 1 minus 1, so the save is
     * posted.
     */
    private void up(final int num, final List<LocalMedia> selectList) {
        if (selectList.get(num).getCutPath() != null) {
            if (!selectList.get(num).getCutPath().equals("")) {
                picture_url = selectList.get(num).getCutPath();
                CompanyAdvertisingSave();
            } else {
                // 后台线程压缩图片，完成后交给 handler 上传
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The looper is quit before Looper.loop, so the loop returns at once and
                        // this thread ends after the handoff.
                        Looper.prepare();
                        // The worker writes the bitmap and its index into mbitmaps and mnums
                        // before sending the message, so the handler reads values that are already
                        // set.
                        mbitmaps = PublicMethod.compressImage(BitmapFactory.decodeFile(selectList.get(num).getPath()));
                        mnums = num;
                        handler.sendEmptyMessage(1);
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }).start();
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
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
     * Hand-off slots between the compression thread and the handler: one bitmap and the index it
     * belongs to. Only one upload is in flight at a time, because up for the next index runs only
     * from the previous upload's success callback.
     */
    Bitmap mbitmaps;
    int mnums;
    /**
     * Built on the main thread, so UpImg and the start of its upload run there with the values the
     * worker left in mbitmaps and mnums.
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
     * Uploads one compressed bitmap as a PNG named after the current milliseconds, with a request
     * envelope built here rather than by initParams. params carries the business data; method is
     * moved from it into fixedParams, the rest is serialized as the JSON "data" string, and then
     * method is put back into params.
     */
    private void UpImg(final int nums, Bitmap bitmap) {
        String time = "" + System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("file_type", file_type);
        params.put("method", "UploadFile");
        Map<String, String> fixedParams = new HashMap<String, String>();
        fixedParams.put("time", "" + time);
        fixedParams.put("plat", "2");
        fixedParams.put("version", "" + SystemUtil.getInstance().getVersionCode(act));
        // When MyDevice.IMEI is null, it is read from SPUtil under "imei" and kept in the static
        // for later calls; that value is sent as sign.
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
        //最终的参数集合
        Map<String, String> paramsFinal = new HashMap<String, String>();
        // The whole fixedParams map is serialized into a single "params" field, encrypted with
        // EncryptUtil when it reports enabled and sent as plain JSON otherwise.
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }
        UploadUtil2 uploadUtil = new UploadUtil2();
        uploadUtil.upLoad(AppAphUrl.ImageViewTopUrl+AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png", paramsFinal,
                new UploadUtil2.UploadListener2() {
                    @Override
                    public void onFinish(String path) {
                        getDialog().dismiss();
                        // The upload helper reports failure with the literal string "null", which
                        // hides the progress bar and shows the upload failure message instead of
                        // parsing the reply.
                        if (path.equals("null")) {
                            setprogressBar(false);
                            getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                        } else {
                            try {

                                JSONObject jObj = new JSONObject(path);
                                if (Retstatus(jObj)) {
                                    Retstatustrue(jObj);
                                } else {
                                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                                    if (retvalue.getInt("status") == 1) {
                                        JSONObject datas = retvalue.getJSONObject("data");
                                        String filePath = datas.getString("filePath");
                                        // With a single-slot list the index is 0 and size minus 1
                                        // is 0, so the returned filePath becomes picture_url and
                                        // the save is posted; for a longer list each next index
                                        // would be uploaded first, and only the last path would be
                                        // kept.
                                        if (nums == selectListone.size() - 1) {
                                            picture_url = filePath;
                                            CompanyAdvertisingSave();
                                        } else {
                                            up(nums + 1, selectListone);
                                        }
                                    } else if (retvalue.getInt("status") == 0) {
                                        // A rejected upload hides the progress bar and shows the
                                        // server message; the save is not sent.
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
                                // An unparsable reply hides the progress bar and shows the upload
                                // failure message, the same as the "null" case.
                                setprogressBar(false);
                                getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                            }
                        }
                    }
                });

    }

    /**
     * Posts the record with file_open_url taken from picture_url and the current link and name.
     * The progress bar is hidden first, and sendJsonObjectPost shows its own wait message. id is
     * sent only when non-empty, so a new record goes out without one.
     */
    private void CompanyAdvertisingSave() {
        setprogressBar(false);
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String,String> pas = initParams("CompanyAdvertisingSave");
        pas.put("company_id", company_id);
        pas.put("file_type",file_type);
        pas.put("file_open_url",picture_url);
        pas.put("click_open_url",click_open_url);
        pas.put("file_name",file_name);
        if (!id.equals(""))
        {
            pas.put("id",id);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        setprogressBar(false);
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")== 1){
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                            {
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"yes");
                                }
                            // On success, the data array from the reply is stored in
                            // AllSanpDate.QualityInformationSettingsData, then the screen closes
                            // with result "str".
                            AllSanpDate.QualityInformationSettingsData= retvalue.getJSONArray("data");
                            back("str");

                        }else if(retvalue.getInt("status")== 0){
                            //如果失败要做的事
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }else {
                            //登陆过期要做的事
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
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

        // Only successful picker results are handled; a cancelled gallery or camera leaves the
        // slot as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                    // The slot holds one picture, so the previous selection is dropped and
                    // replaced by the result.
                    selectListone.clear();
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images.size(); i++) {
                        // A JPEG gets type "selectListone" and an empty cutPath, which makes up()
                        // compress and upload it; items of other types keep the type and cutPath
                        // the library returned.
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

    /*关于屏幕的信息*/
    public int getWindowsWidth() {
        // Fills DisplayMetrics from the default display and returns its width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;            // 获得屏幕宽度
    }

    /**
     * Shows or hides the upload progress dialog. Showing creates a dialog only when none exists,
     * so repeated calls never stack dialogs. Hiding dismisses it if visible, drops the reference
     * and clears isupimg, so the next show makes a fresh non-cancelable dialog.
     */
    private void setprogressBar(boolean isshow) {
        if (isshow) {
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
     * Created anew by each newPermission call and consulted by onRequestPermissionsResult to claim
     * its own results.
     */
    private PermissionHelper mPermissionHelper;
    // 拍照
    private String[] mPermissions = {
            Manifest.permission.CAMERA
    };
    // 拍照、读写 权限
    private String[] mPermissions2 = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Builds a new helper bound to this activity as its PermissionInterface and starts the request
     * for whatever getPermissions returns for the current poition.
     */
    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    /**
     * Fixed request code given to the helper through the interface.
     */
    @Override
    public int getPermissionsRequestCode() {
        return 10000;
    }

    /**
     * Picks the permission set from the last chooser action: 0 (album) needs camera and storage
     * write, 1 (camera) needs camera only; any other value yields an empty array.
     */
    @Override
    public String[] getPermissions() {
        if (poition == 0) {
            return mPermissions2;
        } else if (poition == 1) {
            return mPermissions;
        } else {
            return new String[0];
        }
    }

    /**
     * After a grant, opens the picker that the user chose before the request, as recorded in
     * poition.
     */
    @Override
    public void requestPermissionsSuccess() {
        if (poition == 0) {
            setPictureSelector1();
        } else if (poition == 1) {
            setCamera1();
        }
    }

    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // mPermissionHelper is set only in newPermission; a result that comes before that, or that
        // the helper does not claim, goes to the superclass.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Records the last chooser action, 0 for album and 1 for camera; it starts at 0 and is set
     * only in the sheet's click handler.
     */
    private int poition = 0;
}
