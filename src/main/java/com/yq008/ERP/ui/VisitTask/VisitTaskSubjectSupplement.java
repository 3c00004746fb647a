/*
 * Activity where the user writes a supplement text of at most 500 characters and attaches up to
 * three photos, then saves them for a visit task. The text is copied into
 * AllSanpDate.VisitTaskSubjectSupplement on every edit. The photos are uploaded one at a time:
 * onClick starts up(0), a worker thread compresses each bitmap, handler message 1 hands it to
 * UpImg, and a successful upload calls up for the next index. After the last photo, the server
 * paths are stored as a JSON array in AllSanpDate.VisitTaskSubjectSupplementImg. back returns
 * result code 20, with "bc" after a save and "" otherwise.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.view.LoadProgressDialog;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks for back, clear and save, and acts as the PermissionInterface that
 * PermissionHelper asks for the permission list and calls back after the user answers.
 */
public class VisitTaskSubjectSupplement extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {
    private LinearLayout back, lldel,ll_hd;
    /**
     * Currently selected photos. onActivityResult refills this same list, the adapter displays it,
     * the count label shows its size, and up/UpImg index into it, where its last index ends the
     * upload chain.
     */
    public List<LocalMedia> selectListone = new ArrayList<>();
    private RecyclerView recycler1;
    public CommodityDetailsPictureAdapter adapterone;
    FullyGridLayoutManager manager1;
    private ClearWriteEditText et3;
    private TextView tv3, tv4;
    //PopWindows
    private PopupWindow pop;
    private LoadProgressDialog loadProgressDialog = null;
    /**
     * Goes true when setprogressBar creates the upload dialog and false when it hides it.
     */
    boolean isupimg = false;
    /**
     * Latest text reported by onTextChanged. That callback runs before afterTextChanged for the
     * same edit, so afterTextChanged measures the current text against the cap.
     */
    private CharSequence supplementText;

    /**
     * Hand-off from the compression worker to the main-thread handler: the worker writes the
     * bitmap and its index, then sends message 1. Only one worker runs at a time, because the next
     * one starts only after the previous upload finishes.
     */
    Bitmap mbitmaps;
    int mnums;
    /**
     * Server file paths in selection order. It is cleared at the start of each save and serialized
     * at the end.
     */
    private List<String> picture_urls = new ArrayList<>();
    /**
     * 0 means the album option and 1 the camera option. It picks the permission set to request and
     * which picker opens after the permissions are granted.
     */
    private int poition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the keyboard helper and intview run, because both look up views
        // from it.
        setContentView(R.layout.visittasksubjectsupplement);
        SoftHideKeyBoardUtil.assistActivity(act);
        ActivityScreenAdaptation();
        intview();
    }
    /**
     * Delivers the result to the caller and closes the screen. The save paths pass "bc"; back
     * navigation passes "".
     */
    public void back(String data) {

        Intent i = new Intent();
        i.putExtra("data", data);
        setResult(20, i);
        finish();
    }
    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener((View.OnClickListener) this);
        lldel = (LinearLayout) findViewById(R.id.lldel);
        lldel.setOnClickListener((View.OnClickListener) this);
        ll_hd = (LinearLayout) findViewById(R.id.ll_hd);
        ll_hd.setOnClickListener((View.OnClickListener) this);
        recycler1 = (RecyclerView) findViewById(R.id.recycler1);
        adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener1);
        // Photo grid with three columns, limited to three pictures.
        set_recycler(recycler1, manager1, selectListone, adapterone, 3, 2);
        tv3 = (TextView) findViewById(R.id.tv3);
        // Installs a shared static handler, so any code holding AllSanpDate.viewpagerhandle can
        // post what 0 to refresh the photo count label from selectListone.
        AllSanpDate.viewpagerhandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    tv3.setText("" + selectListone.size());
                }
                super.handleMessage(msg);
            }
        };
        tv4 = (TextView) findViewById(R.id.tv4);
        et3 = (ClearWriteEditText) findViewById(R.id.et3);
        et3.setClearDrawable(null);
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                supplementText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length before any trimming. When trimming happens, setText re-enters
                // this watcher and the label is updated again with the trimmed length.
                tv4.setText("" + s.length());
                int selectionStart = et3.getSelectionStart();
                int selectionEnd = et3.getSelectionEnd();
                // The input is capped at 500 characters. Any excess is removed by deleting the
                // characters just before the cursor, so the cap holds for typing and for pastes.
                if (supplementText.length() > 500) {
                    // Example: 495 characters with the cursor at the end, then a 12-character
                    // paste, gives 507 characters with the cursor at 507. The excess is 7, so
                    // characters 500 to 507 are deleted and the cursor is put back at 500.
                    int excess = supplementText.length() - 500;
                    s.delete(selectionEnd - excess, selectionEnd);
                    int tempSelection = selectionEnd - excess;
                    // Setting the text again re-enters this watcher. The cursor is then put back
                    // where the removed characters were. Every edit also updates the shared
                    // AllSanpDate.VisitTaskSubjectSupplement.
                    et3.setText(s);
                    AllSanpDate.VisitTaskSubjectSupplement=s.toString();
                    et3.setSelection(tempSelection);
                } else {
                    AllSanpDate.VisitTaskSubjectSupplement=s.toString();
                }

            }
        });
    }
    /**
     * Puts a new three-column grid manager on the list and binds the adapter to selectList with a
     * selection limit of num. Tapping an item opens the picture preview at that position only when
     * PictureMimeType.pictureToVideo maps the item's type to 1.
     */
    private void set_recycler(RecyclerView recycle, final FullyGridLayoutManager manager, final List<LocalMedia> selectList, final CommodityDetailsPictureAdapter adapter, int num, int type) {
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(act, 3, FullyGridLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(manager1);
        adapter.setList(selectList);
        adapter.setSelectMax(num);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards get(position) when the list is empty.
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
    /**
     * Fires from the adapter's add tile. It sets the shared menu style value before showing the
     * picker sheet.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener1 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "703";
            showPop();
        }
    };
    /**
     * Builds a bottom sheet with album, camera and cancel entries, and dims the activity window to
     * half opacity while it is shown. The dismiss listener restores full opacity whether the sheet
     * closes by a choice, by cancel, or by an outside touch.
     */
    private void showPop() {
        View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("相册");
        // The album entry is hidden, so from this sheet only the camera path can be reached,
        // although the listener still handles tv_album.
        mAlbum.setVisibility(View.GONE);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("拍照");
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
        //设置popuwindow的点击事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Each choice records poition first, so that a later permission callback knows
                // which picker to open. The sheet is closed after every click, cancel included.
                switch (view.getId()) {
                    case R.id.tv_album:
                        poition = 0;
                        // Both options check the camera-plus-storage set here. When permissions
                        // are missing, the picker is opened later from requestPermissionsSuccess
                        // instead of directly.
                        if (lacksPermissions(act, mPermissions2)) {
                            newPermission();
                        } else {
                            setPictureSelector1();
                        }
                        break;
                    case R.id.tv_camera:
                        poition = 1;
                        if (lacksPermissions(act, mPermissions2)) {
                            newPermission();
                        } else {
                            setCamera1();
                        }
                        break;
                    default:
                        break;
                }
                closePopupWindow();
            }
        };
        //为各个按钮设置点击事件
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }
    private void setPictureSelector1() {
        // Multi-select gallery for one to three images. It is pre-filled with selectListone, so
        // the picker starts from the current choice, and the result returns to onActivityResult
        // under CHOOSE_REQUEST.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)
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
    private void setCamera1() {
        // Takes one camera photo under the same request code. onActivityResult therefore replaces
        // the whole selection with that single picture.
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(5, 4)
                .cropCompressQuality(90)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    //关闭popupWindow
    public void closePopupWindow() {
        // The reference is cleared after dismissing, so the next showPop builds a fresh window,
        // and repeated calls do nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }
    private void getData() {
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and returns an empty result. Other keys return false without
        // calling super, so they are reported as not handled.
        boolean ret = false;
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                back("");
                ret = true;
                break;

        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each action is ignored when ButtonUtils reports a fast repeat click for the same
                // view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.lldel:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Clearing the field triggers the watcher, which stores "" in the shared text
                    // value.
                    et3.setText("");
                }
                break;
            case R.id.ll_hd:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // With photos, this shows the blocking dialog, drops the paths of any earlier
                    // attempt, and starts the upload chain at index 0. Without photos, it stores
                    // an empty image string and returns at once; the text is already stored by the
                    // watcher.
                    if (selectListone.size()>0){
                        setprogressBar(true);
                        picture_urls.clear();
                        up(0,selectListone);
                    }else {
                        AllSanpDate.VisitTaskSubjectSupplementImg="";
                        back("bc");
                    }
                }
                break;


            default:
                break;
        }

    }

    /**
     * 获取当前屏幕宽度
     */
    public int getWindowsWidth() {

        // Pixel width of the default display.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = 0;
        screenWidth = dm.widthPixels;
        return screenWidth;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the current selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    selectListone.clear();
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images.size(); i++) {
                        images.get(i).setPictureType("selectListone");
                        images.get(i).setCutPath("");
                        selectListone.add(images.get(i));
                    }
                    adapterone.setList(selectListone);
                    adapterone.notifyDataSetChanged();
                    tv3.setText("" + selectListone.size());
                    break;
            }
        }
    }
    //根据标示进行是否压缩上传
    private void up(final int num, final List<LocalMedia> selectList) {
        if (selectList.get(num).getCutPath() != null) {
            if (selectList.get(num).getCutPath().equals("")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The looper is quit before loop is entered, so loop returns at once and
                        // this worker ends after the handler message is sent.
                        Looper.prepare();
                        // Decoding and compression run off the main thread. The results travel
                        // through the shared fields to the handler.
                        mbitmaps = PublicMethod.compressImage(BitmapFactory.decodeFile(selectList.get(num).getPath()));
                        mnums = num;
                        handler.sendEmptyMessage(1);
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }).start();
            } else {
                picture_urls.add(selectList.get(num).getCutPath());
                if (num == selectListone.size() - 1) {
                    AllSanpDate.VisitTaskSubjectSupplementImg = net.sf.json.JSONArray.fromObject(picture_urls).toString();
                    setprogressBar(false);
                    back("bc");
                } else {
                    up(num + 1, selectListone);
                }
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
     * Created while the activity is constructed on the main thread, so handleMessage, and
     * therefore UpImg, runs on the main looper.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {


            if (msg.what == 1) {
                UpImg(mnums, mbitmaps);
            }
            super.handleMessage(msg);

        }
    };
    /**
     * Builds and sends the upload request for one compressed bitmap. "method" is moved into the
     * fixed parameters, and "data" becomes the JSON of what is left, here {"file_type":"845"}. All
     * fixed fields are then serialized, and encrypted when EncryptUtil is enabled, into a single
     * "params" entry. The file name comes from the current time in milliseconds plus ".png".
     */
    private void UpImg(final int nums, final Bitmap bitmap) {
        String Times = System.currentTimeMillis() + "";
        final Map<String, String> params = new HashMap<>();
        params.put("file_type", "845");
        params.put("method", "UploadFile");
        //固定参数
        Map<String, String> fixedParams = new HashMap<>();
        fixedParams.put("time", Times + "");
        fixedParams.put("plat", "2");
        fixedParams.put("version", "" + SystemUtil.getInstance().getVersionCode(act));
        // Falls back to the stored "imei" value and caches it in the static field for later calls.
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
        params.put("method",fixedParams.get("method"));
        final Map<String, String> paramsFinal = new HashMap<>();
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }

        UploadUtil2 uploadUtil = new UploadUtil2();
        uploadUtil.upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String picPath) {

                getDialog().dismiss();
                // The literal string "null" marks an upload that returned no response body. The
                // chain stops here with a failure message.
                if (picPath.equals("null")) {
                    setprogressBar(false);
                    getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                } else {

                    try {
                        JSONObject jObj = new JSONObject(picPath);
                        // Retstatus decides first whether the response goes to Retstatustrue.
                        // Otherwise the status inside "retvalue" picks success (1), failure (0) or
                        // forced exit.
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);
                        } else {
                            JSONObject object = jObj.getJSONObject("retvalue");
                            if (object.getInt("status") == 1) {
                                JSONObject object2 = object.getJSONObject("data");
                                String filePath = object2.getString("filePath");
                                picture_urls.add(filePath);
                                // With three photos, indexes 0 and 1 call up for the next index.
                                // Index 2 finds three paths in picture_urls, serializes them, for
                                // example as ["a","b","c"], hides the dialog and returns "bc".
                                if (nums == selectListone.size() - 1) {
                                    AllSanpDate.VisitTaskSubjectSupplementImg = net.sf.json.JSONArray.fromObject(picture_urls).toString();
                                    setprogressBar(false);
                                    back("bc");
                                } else {
                                    up(nums + 1, selectListone);
                                }
                            } else if (object.getInt("status") == 0) {
                                // On a failed status the progress dialog is closed but
                                // picture_urls keeps the URLs gathered so far. Pressing save again
                                // clears that list first.
                                setprogressBar(false);
                                if (!object.getString("msg").equals("")) {
                                    BToast.showText(act, object.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            } else if (object.getInt("status") == AllSanpDate.ForcedExit) {
                                if (object.getString("msg") != null) {
                                    if (!object.getString("msg").equals("")) {
                                        BToast.showText(act, object.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                }
                                ForcedExit(jObj);
                            }
                        }

                    } catch (JSONException e) {
                        // A response that cannot be parsed ends the chain with the dialog hidden
                        // and the upload-failure message shown.
                        e.printStackTrace();
                        setprogressBar(false);
                        getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                    }
                }
            }
        });
    }
    /**
     * Shows the blocking upload dialog, creating it only when none exists.
     * Hiding it clears isupimg and drops the dialog, so a later call with true shows a new one.
     */
    private void setprogressBar(boolean show) {
        if (show) {
            if (loadProgressDialog==null){
                loadProgressDialog=new LoadProgressDialog(act,"图片上传中，请稍等……");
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
     * A new helper is created for each request in newPermission. onRequestPermissionsResult
     * forwards results to whichever helper was created last.
     */
    public PermissionHelper mPermissionHelper;
    /**
     * Camera only, requested for the camera option. mPermissions2 adds external storage writing
     * and is requested for the album option.
     */
    public String[] mPermissions = new String[]{android.Manifest.permission.CAMERA,};
    public String[] mPermissions2 = new String[]{android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,};

    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code the helper uses, and later matches, for its permission request.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // Chooses the set to request from the last picker option the user tapped.
        return poition == 0 ? mPermissions2 : mPermissions;
    }

    @Override
    public void requestPermissionsSuccess() {

        // Once permissions are granted, this opens the picker the user originally chose.
        if (poition == 0) {
            setPictureSelector1();
        } else {
            setCamera1();
        }
    }

    /**
     * On denial nothing happens; the sheet is already closed, so the user must tap add again.
     */
    @Override
    public void requestPermissionsFail() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Gives the helper the first chance to handle the result. The base class gets it when no
        // helper exists or the helper does not claim it.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
