/*
 * Runs a settings screen with eight text fields and three image grids, and saves each one to the
 * server as a parameter value with its own param_type. A text field saves when the keyboard's Go
 * action fires, through AppMenuShopCompanyParamAddEdit. A grid's add button opens a bottom popup
 * offering album or camera; the choice is stored in poition, permissions are checked, and
 * PictureSelector is launched with a request code. onActivityResult maps that code back to its
 * list and adapter, then decodes, compresses and uploads the chosen image with UpImg. A successful
 * upload passes the returned file path to AppMenuShopCompanyParamAddEdit, which rebuilds the grid,
 * while isupimg keeps the screen open until the upload finishes.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.EditTextUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台-活动设置
 */
public class PlatformActivitiesSet extends StoreLocationAddEmployeeBase implements View.OnClickListener, PermissionInterface {
    FullyGridLayoutManager manager1;
    private RecyclerView recycler1;
    public CommodityDetailsPictureAdapter adapterone;
    /**
     * Backs the first grid. The same list object is given to adapterone through setList and to
     * PictureSelector as the preselected media, and AppMenuShopCompanyParamAddEdit clears and
     * refills it after a successful save, so the adapter sees those changes without being given a
     * new list.
     */
    public List<LocalMedia> selectListone = new ArrayList<>();
    FullyGridLayoutManager manager2;
    private RecyclerView recycler2;
    public CommodityDetailsPictureAdapter adaptertow;
    public List<LocalMedia> selectListtow = new ArrayList<>();
    FullyGridLayoutManager manager3;
    private RecyclerView recycler3;
    public CommodityDetailsPictureAdapter adapterthree;
    public List<LocalMedia> selectListthree = new ArrayList<>();
    private LinearLayout back;
    /**
     * Each field is bound to a param_type string in intview, and that string is sent when the
     * field is saved; et3 and et4 also run an input filter on every change.
     */
    private ClearWriteEditText et, et2, et3, et4, et5, et6, et7, et8;
    private TextView tvID;
    /**
     * Created lazily by setprogressBar(true) and set back to null by setprogressBar(false), so at
     * most one upload dialog exists at a time.
     */
    private LoadProgressDialog loadProgressDialog = null;
    /**
     * True from the moment setprogressBar(true) creates the dialog until setprogressBar(false);
     * while it is true, back shows a toast and does not finish the activity.
     */
    boolean isupimg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before intview runs, because every findViewById call in intview
        // needs the inflated views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platformactivitiesset);
        ActivityScreenAdaptation();
        intview();
    }

    /**
     * Holds the chooser popup that is currently showing; closePopupWindow dismisses it and sets it
     * back to null.
     */
    private PopupWindow pop;

    /**
     * Records the grid and source the user picked, so that after a permission prompt
     * requestPermissionsSuccess can open the same picker and getPermissions can choose which
     * permission set to request. For example, camera on the second grid stores 4.
     */
    private int poition = 0;//0、1、2=相册 3、4、5=拍照

    /**
     * 平台公司参数列表
     */
    private void AppMenuShopCompanyParamSetList() {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        final Map<String, String> pas = initParams("AppMenuShopCompanyParamSetList");
        // This list request sends MallLayoutDetailsid, while the add/edit request sends
        // AuxiliaryQueryid.
        pas.put("app_menu_shop_company_id", AllSanpDate.MallLayoutDetailsid);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<org.json.JSONObject>() {
                    @Override
                    public void onSucceed(int what, org.json.JSONObject jObj) {
                        // The base dialog is dismissed before any branch runs, so it closes on
                        // every reply that reaches this callback, whatever status the reply
                        // carries.
                        if (getDialog() != null && getDialog().isShowing()) {
                            getDialog().dismiss();
                        }
                        try {
                            // When Retstatus is false the reply's retvalue.status chooses the
                            // outcome. 1 shows a "yes" toast, 0 shows a "no" toast, and any other
                            // value shows a "no" toast and then calls ForcedExit. A toast appears
                            // only when msg is not empty.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; the dialog was already dismissed
                            // above, so the screen stays usable.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void intview() {
        back = (LinearLayout) this.findViewById(R.id.back);
        back.setOnClickListener(this);

        recycler1 = (RecyclerView) findViewById(R.id.recycler1);
        recycler2 = (RecyclerView) findViewById(R.id.recycler2);
        recycler3 = (RecyclerView) findViewById(R.id.recycler3);
        // Each grid gets its own add-picture listener, which passes "0", "1" or "2" to showPop;
        // set_recycler then gives every grid three columns and a limit of 100.
        adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener0);
        set_recycler(recycler1, manager1, selectListone, adapterone, 100, "one");

        adaptertow = new CommodityDetailsPictureAdapter(act, onAddPicClickListener1);
        set_recycler(recycler2, manager2, selectListtow, adaptertow, 100, "tow");

        adapterthree = new CommodityDetailsPictureAdapter(act, onAddPicClickListener2);
        set_recycler(recycler3, manager3, selectListthree, adapterthree, 100, "three");

        tvID = (TextView) this.findViewById(R.id.tvID);
        // Shows the same id that AppMenuShopCompanyParamAddEdit sends as app_menu_shop_company_id.
        tvID.setText(AllSanpDate.AuxiliaryQueryid);
        et = (ClearWriteEditText) this.findViewById(R.id.et);
        et2 = (ClearWriteEditText) this.findViewById(R.id.et2);
        et3 = (ClearWriteEditText) this.findViewById(R.id.et3);
        et4 = (ClearWriteEditText) this.findViewById(R.id.et4);
        et5 = (ClearWriteEditText) this.findViewById(R.id.et5);
        et6 = (ClearWriteEditText) this.findViewById(R.id.et6);
        et7 = (ClearWriteEditText) this.findViewById(R.id.et7);
        et8 = (ClearWriteEditText) this.findViewById(R.id.et8);

        // et3 and et4 run EditTextUtil.keepTwoDecimals(field, 5) on every text change; the other
        // six fields have no input filter.
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                EditTextUtil.keepTwoDecimals(et3, 5);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                EditTextUtil.keepTwoDecimals(et4, 5);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Binds each field to its param_type. For example, pressing Go in et3 sends param_type "3"
        // with the text currently in et3.
        setEit(et, "5");
        setEit(et2, "4");
        setEit(et3, "3");
        setEit(et4, "6");
        setEit(et5, "7");
        setEit(et6, "8");
        setEit(et7, "9");
        setEit(et8, "10");

    }


    /**
     * Attaches an editor-action listener that hides the keyboard and saves the field's current
     * text under param_type. The field itself is passed along so the reply can write the value
     * back or clear it.
     */
    private void setEit(final ClearWriteEditText et, final String param_type) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's "Go" action saves the field, and returning false keeps the
                // default editor handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    //隐藏输入法
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    //修改参数
                    AppMenuShopCompanyParamAddEdit(et.getText().toString(), param_type, "ClearWriteEditText", et, null, null, null, null);
                }
                return false;
            }
        });
    }


    /**
     * Gives the grid a three-column vertical layout and gives the adapter its list and its limit
     * of num items. A tapped item is previewed through PictureSelector. The manager argument is
     * only replaced inside this method.
     */
    private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager, final List<LocalMedia> selectList, CommodityDetailsPictureAdapter adapter, int num, final String type) {
        manager = new FullyGridLayoutManager(act, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);

        adapter.setList(selectList);
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // With an empty list there is nothing to preview, so get(position) is never
                // called.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Only media that PictureMimeType.pictureToVideo classifies as 1 are
                    // previewed; a tap on any other type does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(act).externalPicturePreview(position, selectList);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }


    /**
     * Each grid's listener differs only in the type string it passes to showPop, which decides
     * which selector and which list are used later.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener0 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("0");
        }
    };


    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener1 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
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

    /**
     * Builds the bottom chooser popup and dims the window while it is shown. A tap combines type
     * with the chosen source to set poition: album gives 0–2 and camera gives 3–5. If the
     * camera-and-storage permissions are missing, the request goes through newPermission, and
     * requestPermissionsSuccess later resumes with the stored poition.
     */
    private void showPop(final String type) {
        View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside-touchable and focusable lets a tap
        // outside the popup or the back key dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to half opacity while the popup is shown.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            WindowManager.LayoutParams lp;

            @Override
            public void onDismiss() {
                // Restores full opacity however the popup closes: cancel, a tap outside, or
                // closePopupWindow after a choice.
                lp = getWindow().getAttributes();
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
                        if (type.equals("0")) {
                            poition = 0;
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();
                            } else {
                                setPictureSelector0();
                            }
                        } else if (type.equals("1")) {
                            poition = 1;
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();
                            } else {
                                setPictureSelector1();
                            }
                        } else if (type.equals("2")) {
                            poition = 2;
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();
                            } else {
                                setPictureSelector2();
                            }
                        }
                        break;
                    case R.id.tv_camera://拍照
                        if (type.equals("0")) {
                            poition = 3;
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();
                            } else {
                                setCamera0();
                            }
                        } else if (type.equals("1")) {
                            poition = 4;
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();
                            } else {
                                setCamera1();
                            }
                        } else if (type.equals("2")) {
                            poition = 5;
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();
                            } else {
                                setCamera2();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Runs after every button, including cancel, which has no case of its own and
                // falls to default; by the time a picker or permission prompt opens, the popup is
                // gone.
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);

    }

    /**
     * 关闭弹窗
     */
    public void closePopupWindow() {
        // The null and showing checks allow this to be called when no popup is open, and clearing
        // pop prevents a second dismiss.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Uses request code 2771, the same code as setPictureSelector0, so a photo from the camera and
     * a gallery pick both land in the first grid's branch of onActivityResult.
     */
    private void setCamera0() {
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .selectionMedia(selectListone)
                .rotateEnabled(false)
                .forResult(2771);//去拍照
    }

    /**
     * Uses PictureConfig.CHOOSE_REQUEST, the same code as setPictureSelector1, so its result is
     * handled as the second grid.
     */
    private void setCamera1() {//拍照
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .selectionMedia(selectListtow)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);//去拍照
    }

    /**
     * Uses 909, the same code as setPictureSelector2, so its result is handled as the third grid.
     */
    private void setCamera2() {
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .selectionMedia(selectListthree)
                .rotateEnabled(false)
                .forResult(909);
    }

    /**
     * The maximum is the current count plus one, with the current images preselected, so the user
     * can add exactly one new image. For example, with 2 images held the limit is 3, and
     * onActivityResult uploads only the last entry.
     */
    private void setPictureSelector0() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(selectListone.size() + 1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .compressGrade(3)// luban压缩档次
                .isCamera(true)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .selectionMedia(selectListone)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(2771);//结果回调onActivityResult code
    }

    private void setPictureSelector1() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(selectListtow.size() + 1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .compressGrade(3)// luban压缩档次
                .isCamera(true)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .selectionMedia(selectListtow)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private void setPictureSelector2() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(selectListthree.size() + 1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .compressGrade(3)// luban压缩档次
                .isCamera(true)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .selectionMedia(selectListthree)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(909);//结果回调onActivityResult code
    }

    /**
     * 平台公司参数增加或编辑
     */
    private void AppMenuShopCompanyParamAddEdit(String param_value, final String param_type, final String Viewtype,
                                                final ClearWriteEditText et, final TextView textview, final List<LocalMedia> images, final List<LocalMedia> selectList, final CommodityDetailsPictureAdapter adapter) {
        // Sends param_value and param_type for AuxiliaryQueryid. Viewtype chooses what the reply
        // updates: "ClearWriteEditText" writes the value back into et on status 1 and clears et on
        // status 0. "img" hides the upload progress and, on status 1, rebuilds the grid. Any other
        // status shows the message and calls ForcedExit.
        new ConfigUrl(AppAphUrl.PublicapiURL);
        final Map<String, String> pas = initParams("AppMenuShopCompanyParamAddEdit");
        pas.put("app_menu_shop_company_id", AllSanpDate.AuxiliaryQueryid);
        pas.put("param_value", param_value);//参数值
        pas.put("param_type", param_type); //参数类型
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<org.json.JSONObject>() {
                    @Override
                    public void onSucceed(int what, org.json.JSONObject jObj) {
                        if (getDialog() != null && getDialog().isShowing()) {
                            getDialog().dismiss();
                        }
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                    }
                                    if (Viewtype.equals("ClearWriteEditText")) {
                                        et.setText(param_value);
                                    }
                                    if (Viewtype.equals("img")) {
                                        setprogressBar(false);

                                        // selectList is also the adapter's list, so clearing it
                                        // and refilling it from images, the picker's full result,
                                        // makes the grid show exactly the picker's selection.
                                        selectList.clear();
                                        for (int i = 0; i < images.size(); i++) {
                                            // Only entries whose picture type is "image/jpeg" are
                                            // rewritten; other entries are added back unchanged.
                                            if (images.get(i).getPictureType().equals("image/jpeg")) {
                                                //图片
                                                images.get(i).setPictureType("selectListone");
                                                // The cut path now holds the server file path that
                                                // UpImg obtained and passed here as param_value.
                                                images.get(i).setCutPath(param_value);
                                            }
                                            selectList.add(images.get(i));
                                        }
                                        adapter.setList(selectList);
                                        adapter.notifyDataSetChanged();
                                    }

                                } else if (retvalue.getInt("status") == 0) {
                                    if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    if (Viewtype.equals("ClearWriteEditText")) {
                                        et.setText("");
                                    }
                                    if (Viewtype.equals("img")) {
                                        setprogressBar(false);
                                    }
                                } else {
                                    if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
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
     * 图片上传
     */
    private void UpImg(String file_type, final String param_type,Bitmap bitmapimg, final List<LocalMedia> images, final List<LocalMedia> selectList, final CommodityDetailsPictureAdapter adapter) {
        //时间毫秒
        String time = System.currentTimeMillis() + "";
        // 请求参数
        Map<String, String> params = new HashMap<>();
        // file_type is the only field that ends up in the data JSON; method is moved into the
        // outer fixed parameters below.
        params.put("file_type", file_type);
        params.put("method", "UploadFile");

        // 公共参数
        Map<String, String> fixedParams = new HashMap<>();
        fixedParams.put("time", time + "");
        fixedParams.put("plat", "2");
        fixedParams.put("version", SystemUtil.getInstance().getVersionCode(act) + "");
        //如果IMEI为空重新查询IMEI
        if (MyDevice.IMEI == null)
            MyDevice.IMEI = SPUtil.getString("imei");
        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");
        fixedParams.put("method", params.get("method"));
        // method is removed before params is serialised, so data carries only file_type; for
        // file_type "716" it becomes {"file_type":"716"}. method is put back afterwards, but
        // params is not read again.
        params.remove("method");
        fixedParams.put("data", new Gson().toJson(params));
        params.put("method", fixedParams.get("method"));

        //在进行转换(加密)
        Map<String, String> paramsFinal = new HashMap<>();
        // The whole fixedParams map is sent as one "params" form field, as JSON that is encrypted
        // when EncryptUtil.isEnable() returns true.
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }

        // The compressed bitmap is uploaded to the concatenated image URL under a file name made
        // from the current time in milliseconds plus ".png".
        new UploadUtil2().upLoad(AppAphUrl.ImageViewTopUrl+AppAphUrl.ImageViewSecondHalfUrl, bitmapimg,
                System.currentTimeMillis() + ".png", paramsFinal,
                new UploadUtil2.UploadListener2() {


                    @Override
                    public void onFinish(String path) {
                        getDialog().dismiss();
                        // A path equal to the string "null" marks a failed upload; the progress
                        // dialog is hidden and a cancelable failure message is shown.
                        if (path.equals("null")) {
                            setprogressBar(false);
                            getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                        } else {
                            try {
                                org.json.JSONObject jObj = new org.json.JSONObject(path);
                                if (Retstatus(jObj)) {
                                    Retstatustrue(jObj);
                                } else {
                                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                                    if (retvalue.getInt("status") == 1) {
                                        // On status 1 the returned data.filePath is passed on to
                                        // AppMenuShopCompanyParamAddEdit with Viewtype "img". The
                                        // progress dialog stays up until that second request
                                        // answers.
                                        JSONObject data = retvalue.getJSONObject("data");
                                        String filePath = data.getString("filePath");
                                        AppMenuShopCompanyParamAddEdit(filePath, param_type, "img", null,null, images, selectList, adapter);
                                    } else if (retvalue.getInt("status") == 0) {
                                        setprogressBar(false);
                                        // Of the status branches here, only 0 hides the progress
                                        // dialog; the forced-exit branch shows the message and
                                        // hands over to ForcedExit.
                                        if (!retvalue.getString("msg").equals("")) {
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                                        }
                                    } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                                        //强制退出
                                        if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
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
     * true shows a non-cancelable upload dialog and sets isupimg; false hides it and clears both
     * the dialog reference and isupimg.
     */
    private void setprogressBar(boolean falg) {
        if (falg == true) {
            // A second true call while a dialog already exists does nothing, so isupimg is set
            // only when a new dialog is created.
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
            // Cleared even when the dialog was never shown, so a later true call always builds a
            // new one.
            loadProgressDialog = null;
            isupimg = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to back(""), which may refuse while an upload runs; every
        // other key returns false.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            flag = true;
        }
        return flag;
    }

    /**
     * 返回
     */
    private void back(String falg) {
        // Finishes with result code 20 and an extra "data" holding falg; both callers in this
        // class pass "".
        if (!isupimg) {
            Intent i1 = new Intent();
            i1.putExtra("data", falg);
            setResult(20, i1);
            finish();
        } else {
            BToast.showText(act, "数据上传中，请稍等……", AllSanpDate.BToastTime, "no");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                // Repeated taps on back are ignored by ButtonUtils.isFastDoubleClick.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the lists unchanged and shows no
        // progress dialog.
        if (resultCode == RESULT_OK) {

            String path;

            Bitmap bitmapimg;
            switch (requestCode) {
                case 2771:
                    // The progress dialog is shown before decoding, so back is blocked from this
                    // point until the upload chain ends.
                    setprogressBar(true);

                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // The picker hands back the whole selection. An empty list takes the first
                    // result. Otherwise it takes the last entry, which is the new pick. Only that
                    // one image is decoded and uploaded.
                    if (selectListone.size() == 0) {
                        path = images.get(0).getPath();
                    } else {
                        path = images.get(images.size() - 1).getPath();
                    }

                    // The file at the chosen path is decoded with BitmapFactory and shrunk by
                    // compressImage before upload.
                    bitmapimg = compressImage(BitmapFactory.decodeFile(path));
                    // The first grid uploads with param_type "1" and passes the whole picker
                    // result, its own list and its own adapter, so the later save rebuilds only
                    // this grid.
                    UpImg("716", "1",bitmapimg, images, selectListone, adapterone);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    setprogressBar(true);

                    List<LocalMedia> imagesniudan = PictureSelector.obtainMultipleResult(data);
                    if (selectListtow.size() == 0) {
                        path = imagesniudan.get(0).getPath();
                    } else {
                        path = imagesniudan.get(imagesniudan.size() - 1).getPath();
                    }

                    bitmapimg = compressImage(BitmapFactory.decodeFile(path));
                    // The second grid saves with param_type "2".
                    UpImg("716", "2",bitmapimg, imagesniudan, selectListtow, adaptertow);
                    break;
                case 909:
                    setprogressBar(true);
                    List<LocalMedia> imagesgo = PictureSelector.obtainMultipleResult(data);
                    if (selectListthree.size() == 0) {
                        path = imagesgo.get(0).getPath();
                    } else {
                        path = imagesgo.get(imagesgo.size() - 1).getPath();
                    }

                    bitmapimg = compressImage(BitmapFactory.decodeFile(path));
                    // The third grid also saves with param_type "2", the same param_type as the
                    // second grid.
                    UpImg("716", "2",bitmapimg, imagesgo, selectListthree, adapterthree);
                    break;
            }
        }
    }

    private PermissionHelper mPermissionHelper;
    /**
     * mPermissions holds only the camera permission; mPermissions2 adds external storage write.
     */
    private String[] mPermissions = new String[]{Manifest.permission.CAMERA};
    private String[] mPermissions2 = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void newPermission() {
        // A new helper is created for each request, and onRequestPermissionsResult delegates to
        // the most recent one.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        // The helper uses request code 10000 for its permission request.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // Album choices (0–2) request camera and storage; camera choices (3–5) request camera
        // only, while showPop's check before the request always tests both permissions.
        if (poition == 0 || poition == 1 || poition == 2) {
            return mPermissions2;
        }
        return mPermissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        // Resumes the action stored by showPop: 0–2 open the matching gallery picker and 3–5 open
        // the matching camera.
        if (poition == 0) {
            setPictureSelector0();
        } else if (poition == 1) {
            setPictureSelector1();
        } else if (poition == 2) {
            setPictureSelector2();
        } else if (poition == 3) {
            setCamera0();
        } else if (poition == 4) {
            setCamera1();
        } else if (poition == 5) {
            setCamera2();
        }
    }

    /**
     * A denial does nothing; the popup is already closed and no picker opens.
     */
    @Override
    public void requestPermissionsFail() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result falls through to the superclass when no helper exists yet or when the helper
        // reports that it did not handle the result.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
