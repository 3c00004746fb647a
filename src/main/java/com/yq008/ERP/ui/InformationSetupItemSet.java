/*
 * Screen for creating or editing one message item: a title, content, a pinned flag, a valid date
 * and up to three pictures. When opened with an item queued in AllSanpDate.InformationSetupItem,
 * the form loads from the first entry and saving edits it; otherwise saving creates a new item.
 * Either save button first runs a sequential upload chain: up() picks the next picture, a worker
 * thread compresses it, handler passes it to UpImg on the main thread, and each upload result
 * calls up() again. Once every picture has a server path, AppMenuShopNewAddEdit posts the form. On
 * success the screen finishes with result code 20. The shared AllSanpDate.upImg flag blocks
 * leaving while an upload or save is running.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.app.Activity;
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.view.LoadProgressDialog;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

//消息设置和新增
public class InformationSetupItemSet extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {


    private LinearLayout back;
    private TextView tv, tv1;
    private ClearWriteEditText et1, et2;
    private LinearLayout bottom, ll_1;
    private CheckBox checkbox;
    /**
     * Empty means a new item; a non-empty id is sent as new_id, which makes the save an edit and
     * makes back() report "Edit" rather than "Add".
     */
    private String new_id = "";
    /**
     * Pinned flag sent as is_top: "1" when the checkbox is ticked and "0" when not. It defaults to
     * pinned for a new item.
     */
    private String is_top = "1";
    /**
     * Set by the date picker or loaded from the edited item, and sent unchanged as valid_date.
     */
    private String valid_time = "";
    /**
     * title and content mirror the two edit texts through their TextWatchers, so the save reads
     * these strings rather than the views.
     */
    private String title = "";
    private String content = "";
    /**
     * JSON array text of the uploaded picture paths, in list order, or empty when the item has no
     * pictures.
     */
    private String pic_list = "";

    private RecyclerView recyclerView;

    FullyGridLayoutManager manager1;


    private RelativeLayout rl_1;

    private LinearLayout bottom_one, bottom_tow;
    private LinearLayout bottom_one_show, bottom_tow_show, ll_one, ll_tow;
    private CheckBox bottom_one_checkbox, bottom_tow_checkbox;

    TimePickerView pvTime;
    /**
     * Pictures shown in the grid. For stored pictures the cut path holds the server path; new
     * pictures carry a blank cut path until they are uploaded.
     */
    public List<LocalMedia> selectListone = new ArrayList<LocalMedia>();

    /**
     * Collects server paths during an upload chain; it is cleared before each save so paths from
     * an earlier attempt are not reused.
     */
    private List<String> picture_1 = new ArrayList<String>();
    public CommodityDetailsPictureAdapter adapterone;
    /**
     * Hand-off fields written by the compression thread and read by handler. A single set is
     * enough because the chain uploads only one picture at a time.
     */
    Bitmap mbitmaps;
    List<LocalMedia> selectLists;
    int mnums;
    List<String> mpictures;
    int nums = 0;
    /**
     * Last keyboard state seen by the layout listener (true means hidden), so the bottom bar is
     * shown or hidden only when the state changes.
     */
    Boolean isHide = true;

    /**
     * "0" when saved through ll_one and "1" through ll_tow. It is sent with the save and copied to
     * AllSanpDate after a successful one.
     */
    String is_formal = "";
    /********************************** 上传 ************************************/
    private LoadProgressDialog loadProgressDialog = null;

    private PermissionHelper mPermissionHelper;
    /**
     * 0 for the album and 1 for the camera. After a permission grant it decides both which
     * permission set was asked for and which picker opens.
     */
    private int poition = 0;
    private PopupWindow pop;
    /**
     * The camera needs only the camera permission; the album list also asks for storage write
     * access.
     */
    private String[] mPermissions = new String[]{Manifest.permission.CAMERA};
    private String[] mPermissions2 = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.informationsetupitemset);
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        intview();
    }


    //返回
    private void back(String result) {
        // While setprogressBar(true) holds the upImg flag, both the back button and the back key
        // are ignored, so the screen cannot finish in the middle of an upload or save.
        if (!AllSanpDate.upImg) {
            SystemUtil.getInstance().hideSoftInput(act, et1);
            SystemUtil.getInstance().hideSoftInput(act, et2);
            Intent data = new Intent();
            data.putExtra("data", result);
            // The caller receives code 20 with a "data" extra: an empty string when the user
            // leaves, or "Add" or "Edit" after a successful save.
            setResult(20, data);
            finish();
        }
    }

    private void intview() {
        tv = findViewById(R.id.tv);
        tv.setOnClickListener(this);
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        tv1 = findViewById(R.id.tv1);
        bottom = findViewById(R.id.bottom);
        checkbox = findViewById(R.id.checkbox);

        bottom_one_checkbox = findViewById(R.id.bottom_one_checkbox);
        bottom_tow_checkbox = findViewById(R.id.bottom_tow_checkbox);

        bottom_one_show = findViewById(R.id.bottom_one_show);
        bottom_tow_show = findViewById(R.id.bottom_tow_show);

        recyclerView = findViewById(R.id.recycler);

        ll_one = findViewById(R.id.ll_one);
        ll_one.setOnClickListener(this);
        ll_tow = findViewById(R.id.ll_tow);
        ll_tow.setOnClickListener(this);

        ll_1 = findViewById(R.id.ll_1);
        ll_1.setOnClickListener(this);
        bottom_one = findViewById(R.id.bottom_one);
        bottom_one.setOnClickListener(this);

        bottom_tow = findViewById(R.id.bottom_tow);
        bottom_tow.setOnClickListener(this);

        rl_1 = findViewById(R.id.rl_1);
        rl_1.setOnClickListener(this);

        // Date-only picker that starts at today. Its callback below supplies the time of day.
        pvTime = new TimePickerView(act, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The picker returns only a day, so the current clock time is appended in 24-hour
                // form. For example, a day picked at 14:05:09 gives getTime(date) + " 14:05:09".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                Date date2 = new Date(System.currentTimeMillis());
                String valid_time2 = simpleDateFormat.format(date2);
                valid_time = PublicMethod.getTime(date) + " " + valid_time2;
                tv1.setText(valid_time);
            }
        });

        adapterone = new CommodityDetailsPictureAdapter(act, addPicClickListener);
        // Grid of three columns with at most three pictures; the add button calls
        // addPicClickListener.
        set_recycler(recyclerView, manager1, selectListone, adapterone, 3, 1);

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                title = s.toString();
            }
        });

        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                content = s.toString();
            }
        });

        // An empty queue means a new item with no id; otherwise SeData loads entry 0 into the
        // form.
        if (AllSanpDate.InformationSetupItem.size() == 0) {

            new_id = "";

        } else {

            SeData();
        }

        AllSanpDate.viewpagerhandle = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 9:


                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };

        // Installed once here; the listener then runs on every global layout pass for the life of
        // the window.
        addSoftInputListener();
        //系统隐藏键盘
        OnEditorActionListener(et1);
        OnEditorActionListener(et2);
    }

    /**
     * Copies the queued item's id, flag, date, title and content into the fields and views, then
     * rebuilds the picture list. func_value becomes each picture's path and func_value_name its
     * cut path, so up() reuses those server paths instead of uploading again. The loop is bounded
     * by func_value_name, so func_value needs at least as many entries. It is also called after a
     * rejected save, which resets the form to the queued item.
     */
    private void SeData() {
        new_id = AllSanpDate.InformationSetupItem.get(0).id;
        is_top = AllSanpDate.InformationSetupItem.get(0).is_top;
        valid_time = AllSanpDate.InformationSetupItem.get(0).valid_date;
        title = AllSanpDate.InformationSetupItem.get(0).name;
        content = AllSanpDate.InformationSetupItem.get(0).content;
        if (!title.equals("")) {
            et1.setText(title);
            OnEdilast(et1, title);
        } else {
            et1.setHint("请输入标题");
        }
        if (!content.equals("")) {
            et2.setText(content);
            OnEdilast(et2, content);
        } else {
            et2.setHint("说点什么吧");
        }
        // Only "0" unticks the pinned box; any other value ticks it.
        if (is_top.equals("0")) {
            checkbox.setChecked(false);

        } else {
            checkbox.setChecked(true);
        }
        tv1.setText(valid_time);

        selectListone.clear();
        for (int i = 0; i < AllSanpDate.InformationSetupItem.get(0).func_value_name.size(); i++) {

            LocalMedia local = new LocalMedia();
            local.setPath(AllSanpDate.InformationSetupItem.get(0).func_value.get(i));
            local.setCutPath(AllSanpDate.InformationSetupItem.get(0).func_value_name.get(i));
            local.setPictureType("InformationSetupItemSet");
            selectListone.add(local);
        }

        adapterone.setList(selectListone);
        adapterone.notifyDataSetChanged();

    }

    /**
     * Called right after setText, so the cursor lands after the loaded text rather than at its
     * start.
     */
    private void OnEdilast(ClearWriteEditText et, String text) {
        //将光标移动到最后
        et.setSelection(text.length());
    }


    /*
     *
     * 监听键盘弹出与隐藏
     *   */
    private void addSoftInputListener() {

        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int displayHight = rect.bottom - rect.top;
                        int hight = decorView.getHeight();
// 判断窗口可见区域大小
                        if (displayHight > (hight / 3) * 2) {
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
     * Builds its own three-column layout manager; the manager argument and type are not read. num
     * becomes the adapter's selection limit. A tap previews the list from the tapped position, but
     * only when pictureToVideo maps the item's picture type to 1.
     */
    private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager, List<LocalMedia> selectList, CommodityDetailsPictureAdapter adapter, int num, final int type) {
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(act, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager1);

        adapter.setList(selectList);
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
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


    //添加图片或视频点击
    private CommodityDetailsPictureAdapter.onAddPicClickListener addPicClickListener = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            showPop();

        }
    };

    /**
     * Shows a bottom sheet and dims the window to half opacity until the sheet is dismissed. Both
     * the album and camera buttons check the larger mPermissions2 set before opening a picker;
     * when something is missing, newPermission asks for it, and the picker opens in
     * requestPermissionsSuccess. Any button, Cancel included, closes the sheet afterwards.
     */
    private void showPop() {
        View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // The transparent background lets an outside touch dismiss the popup.
        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // The window is dimmed here; the dismiss listener below restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popupwindow消失的时候恢复成原来的透明度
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
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_album)) {
                            poition = 0;
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();

                            } else {
                                setPictureSelector1();
                            }

                        }
                        break;
                    case R.id.tv_camera:
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_camera)) {
                            poition = 1;
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();

                            } else {
                                setCamera1();
                            }

                        }
                        break;
                    default:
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
     * 关闭PopupWindow
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    //PictureSelector
    private void setPictureSelector1() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 单选或者多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .glideOverride(160, 160)// 图片加载尺寸
                .withAspectRatio(1, 1)// 裁剪比例
                .selectionMedia(selectListone)// 是否传入已选图片
                .cropCompressQuality(90)// 裁剪压缩质量
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    //PictureSelector
    private void setCamera1() {
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)// 图片加载尺寸
                .withAspectRatio(5, 4)// 裁剪比例
                .selectionMedia(selectListone)// 是否传入已选图片
                .cropCompressQuality(90)// 裁剪压缩质量
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * 键盘返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            flag = true;
        }
        return flag;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:// 返回键
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.rl_1:// 置顶
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    if (checkbox.isChecked()) {
                        checkbox.setChecked(false);
                        is_top = "0";
                    } else {
                        checkbox.setChecked(true);
                        is_top = "1";
                    }
                    break;
                }
            // Collapses both bottom panels and clears their checkboxes.
            case R.id.tv:
                bottom_one_checkbox.setChecked(false);
                bottom_one_show.setVisibility(View.GONE);
                bottom_tow_checkbox.setChecked(false);
                bottom_tow_show.setVisibility(View.GONE);
                break;
            case R.id.ll_1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    pvTime.show();
                }
                break;
            // Saves with is_formal "0". With pictures present, a progress dialog opens and the
            // upload chain starts at index 0; with none, pic_list is cleared and the form is
            // posted at once.
            case R.id.ll_one:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    is_formal = "0";
                    if (selectListone.size() > 0) {

                        setprogressBar(true);

                        picture_1.clear();
                        up(0, selectListone, picture_1);
                    } else {
                        pic_list = "";
                        AppMenuShopNewAddEdit();
                    }

                }
                break;
            // Same as ll_one, but saves with is_formal "1".
            case R.id.ll_tow:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    is_formal = "1";
                    if (selectListone.size() > 0) {

                        setprogressBar(true);

                        picture_1.clear();
                        up(0, selectListone, picture_1);
                    } else {
                        pic_list = "";
                        AppMenuShopNewAddEdit();
                    }

                }
                break;
            // Toggles the first bottom panel. Opening it hides the keyboard and closes the second
            // panel, so at most one panel is open.
            case R.id.bottom_one:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    if (bottom_one_checkbox.isChecked()) {
                        bottom_one_checkbox.setChecked(false);
                        bottom_one_show.setVisibility(View.GONE);
                    } else {
                        bottom_one_checkbox.setChecked(true);
                        bottom_one_show.setVisibility(View.VISIBLE);

                        SystemUtil.getInstance().hideSoftInput(act, et1);
                        SystemUtil.getInstance().hideSoftInput(act, et2);
                        if (bottom_tow_checkbox.isChecked()) {
                            bottom_tow_checkbox.setChecked(false);
                            bottom_tow_show.setVisibility(View.GONE);
                        }
                    }
                    break;
                }

            case R.id.bottom_tow:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    if (bottom_tow_checkbox.isChecked()) {
                        bottom_tow_checkbox.setChecked(false);
                        bottom_tow_show.setVisibility(View.GONE);
                    } else {
                        bottom_tow_checkbox.setChecked(true);
                        bottom_tow_show.setVisibility(View.VISIBLE);
                        SystemUtil.getInstance().hideSoftInput(act, et1);
                        SystemUtil.getInstance().hideSoftInput(act, et2);
                        if (bottom_one_checkbox.isChecked()) {
                            bottom_one_checkbox.setChecked(false);
                            bottom_one_show.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Handles one index of the chain. It needs a non-empty list, and each cut path must be
     * non-null. A picture that already has a server path is added to picture directly, and the
     * chain moves on. A new picture is decoded and compressed on a worker thread, then handed to
     * UpImg through handler. The chain ends when picture is as long as selectList; pic_list is
     * then built and the form is posted. Example with three items where only the first is stored:
     * index 0 adds its path (1 < 3), so up(1) runs; index 1 uploads and UpImg calls up(2); index 2
     * uploads, and at 3 == 3 the save starts.
     */
    private void up(final int num, final List<LocalMedia> selectList, final List<String> picture) {
        {
            if (!selectList.get(num).getCutPath().equals("")) {
                picture.add(selectList.get(num).getCutPath());
                if (picture.size() < selectList.size()) {

                    up(num + 1, selectList, picture);

                } else {

                    pic_list = JSONArray.fromObject(picture).toString();

                    AppMenuShopNewAddEdit();
                }
            } else {
                //使用子线程加载图片
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();

                        // Decoding and compressing run off the main thread; the result is stored
                        // in fields because the upload must start from the main thread through
                        // handler.
                        mbitmaps = PublicMethod.compressImage(BitmapFactory.decodeFile(selectList.get(num).getPath()));

                        selectLists = selectList;
                        mnums = num;
                        mpictures = picture;

                        handler.sendEmptyMessage(1);
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }).start();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

                    // The picker result replaces the whole list, because the current selection was
                    // passed in through selectionMedia. Newly picked images are retyped and given a
                    // blank cut path, which marks them for upload in up(). Stored pictures keep
                    // their server path in the cut path.
                    selectListone.clear();
                    for (int i = 0; i < images.size(); i++) {
                        if (images.get(i).getPictureType().startsWith("image/")) {
                            images.get(i).setPictureType("InformationSetupItemSet");
                            images.get(i).setCutPath("");
                        }
                        selectListone.add(images.get(i));
                    }
                    adapterone.setList(selectListone);
                    adapterone.notifyDataSetChanged();

                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 资讯编辑（新建，修改）
     */

    private void AppMenuShopNewAddEdit() {
        Map<String, String> pas = initParams("AppMenuShopNewAddEdit");
        pas.put("company_id", Company.company_id);
        if (!new_id.equals("")) {
            pas.put("new_id", new_id);
        }
        pas.put("valid_date", valid_time);
        pas.put("title", title);
        pas.put("content", content);
        pas.put("is_top", is_top);
        pas.put("is_formal", is_formal);
        //图片上传服务器成功后给
        pas.put("pic_list", pic_list);

        // A true Retstatus is handed to Retstatustrue. Otherwise retvalue.status decides: 1 is
        // success, 0 is a rejection with an optional message, and any other value shows the
        // message and calls ForcedExit.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        // The progress dialog and upImg flag are cleared before any branch,
                        // because back() below does nothing while upImg is still set.
                        setprogressBar(false);

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Records which save button succeeded, so the calling screen can read
                            // it from the shared state.
                            AllSanpDate.InformationSetupis_formal = is_formal;
                            if (new_id.equals("")) {
                                back("Add");
                            } else {
                                back("Edit");
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            // On a rejected save of an edit the form is reloaded from the queued item,
                            // which resets the fields and the picture list; a new item has none.
                            if (AllSanpDate.InformationSetupItem.size() > 0) SeData();
                            if (!retvalue.getString("msg").equals("")) {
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
     * Created as a field during construction, so it runs on the main thread. Message 1, sent by
     * the worker in up(), starts UpImg with the stored hand-off values.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                UpImg(selectLists, mnums, mbitmaps, mpictures);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Uploads one compressed bitmap and continues the chain. The request carries a single "params"
     * field: an envelope with the time, platform, version, token, device id, company and user, the
     * method name, and a "data" JSON string holding the remaining params ({"file_type":"845"}).
     * The envelope is encrypted when EncryptUtil is enabled. The file is named from the current
     * time with a .png suffix.
     */
    private void UpImg(final List<LocalMedia> selectList, final int num, final Bitmap bitmap, final List<String> picture) {
        String time = "" + System.currentTimeMillis();


        Map<String, String> params = new HashMap<String, String>();
        params.put("file_type", "845");
        params.put("method", "UploadFile");

        Map<String, String> fixedParams = new HashMap<String, String>();
        fixedParams.put("time", "" + time);
        fixedParams.put("plat", "2");
        fixedParams.put("version", "" + SystemUtil.getInstance().getVersionCode(act));
        // The device id falls back to the stored "imei" preference when it is not set in memory.
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        fixedParams.put("access_token", UserData.access_token);

        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");

        // "method" is moved from params into the envelope before params is serialized, so "data"
        // contains only file_type.
        fixedParams.put("method", params.get("method"));
        params.remove("method");

        fixedParams.put("data", new Gson().toJson(params));

        params.put("method", fixedParams.get("method"));

        Map<String, String> paramsFinal = new HashMap<String, String>();
        if (EncryptUtil.isEnable()) {
            //加密传参
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            //不加密传参
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }


        UploadUtil2 upLoad = new UploadUtil2();
        upLoad.upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String path) {
                // A literal "null" body counts as a failed upload: the dialog closes and the chain
                // stops, so nothing is saved.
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

                                // On status 1 the returned filePath is appended in list order. The
                                // chain goes on with the next index until every picture has a
                                // path; then pic_list is built and the save is posted.
                                JSONObject data = retvalue.getJSONObject("data");
                                String filePath = data.getString("filePath");

                                String paypz_url = filePath;
                                picture.add(paypz_url);
                                if (picture.size() < selectList.size()) {

                                    up(num + 1, selectList, picture);

                                } else {

                                    pic_list = JSONArray.fromObject(picture).toString();

                                    AppMenuShopNewAddEdit();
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
                    }
                }
            }
        });
    }


    /**
     * Also sets or clears the shared upImg flag that back() checks, so the dialog and the back
     * lock always change together.
     */
    private void setprogressBar(boolean isshow) {
        if (isshow) {
            loadProgressDialog = new LoadProgressDialog(act, "数据上传中，请稍等……");
            loadProgressDialog.show();
            AllSanpDate.upImg = true;
        } else {
            AllSanpDate.upImg = false;
            if (null != loadProgressDialog && loadProgressDialog.isShowing()) {
                loadProgressDialog.dismiss();
            }
        }
    }


    /**
     * A new helper is made for each request, and onRequestPermissionsResult passes the result to
     * it.
     */
    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // poition 0 (album) asks for camera and storage; poition 1 (camera) asks only for camera.
        return poition == 0 ? mPermissions2 : mPermissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        // After a grant, opens the picker the user chose, as recorded in poition.
        if (poition == 0) {
            setPictureSelector1();
        } else {
            setCamera1();
        }
    }

    @Override
    public void requestPermissionsFail() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass handles the result only when no helper exists or the helper does not
        // claim it.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
