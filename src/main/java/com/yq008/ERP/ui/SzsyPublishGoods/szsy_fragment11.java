/*
 * Drives a product-entry form that lives inside the Szsy_PublishGoods activity, which owns the
 * picture list, its adapter, the item being edited and the permission state this code reads. Text
 * watchers, checkbox rows and text-edit screens copy each input into a String field and turn the
 * save button on. Saving runs AddEditErpSp, which stores the returned record id; UpImageViewOne
 * then uploads the chosen pictures one by one through up, a compression thread, the handler and
 * UpImg. Once a path exists for each picture, AddEditErpSpTp posts them as a JSON array against
 * that same id and calls the activity's back. Static holders (ChatInterfaceData, AllSanpDate)
 * carry edit prompts, the record id and upload flags between screens.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsavel.bean.MyDevice;
import cn.melsavel.dialog.BaseDialog;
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
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ab.PublicMethodTab;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.view.LoadProgressDialog;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every value sent to the server is read from the String fields below, not from the widgets, so
 * each widget change must also update its field.
 */
public class szsy_fragment11 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Host activity, set in onCreateView; the code casts it to Szsy_PublishGoods throughout, so
     * the fragment only works inside that activity.
     */
    public FragmentActivity tab;
    /**
     * Holds the inflated layout weakly so a recreated view hierarchy can reuse it while the view
     * is still alive.
     */
    protected WeakReference<View> mRootView;
    private View v;
    /**
     * True while the soft keyboard is judged hidden; addSoftInputListener compares against it so
     * the bottom bar changes visibility only on a state transition.
     */
    Boolean isHide = true;
    private LinearLayout ll_ten_tv1, bottom;
    private LinearLayout ll_tow_checkBox1;
    private LinearLayout ll_three_checkBox1, ll_three_checkBox2, ll_three_checkBox3, ll_three_checkBox4;
    private LinearLayout ll_four_tv1, ll_four_tv2, ll_four_tv3;

    private TextView bottom_tv, ten_tv1, four_tv1, four_tv2, four_tv3;
    private CheckBox tow_checkBox1, three_checkBox1, three_checkBox2, three_checkBox3, three_checkBox4;

    private RecyclerView one_recycler;

    private ClearWriteEditText one_et1, one_et4, one_et5, ten_et1, ten_et2, ten_et3, ten_et4, five_et7, five_et8;
    private PopupWindow pop;

    private String strone_tv1 = "";
    private String sp_name = "";
    private String manufactor = "";
    private String sp_pzwh = "";
    private String sp_gg = "";
    private String sp_unit = "";
    private String sp_dxbgz_num = "";
    private String sp_code = "";
    private String sp_dbz_unit = "";
    /**
     * Flag fields use "0" and "1"; they start at "0" so a new product is sent with every option
     * unchecked.
     */
    private String is_domestic = "0";
    private String is_oem = "0";
    private String is_terminal_buy = "0";
    private String one_distribution = "0";
    private String is_agent = "0";
    private String effect = "";
    private String sp_advantage = "";
    private String remark = "";
    private String sp_dxbz_num = "";
    private String sp_price_lsj = "";
    private String sp_label_lsj = "";

    /**
     * Inflates, adapts and wires the layout only when no live cached view exists; otherwise it
     * returns the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            // Inflated with attachToRoot false so the framework attaches it; the same instance is
            // reused across later calls.
            v = inflater.inflate(R.layout.szsy_fragment11, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            intview();
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before being returned again; adding it to a second parent would throw.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Runs once per inflation; it binds every widget, registers listeners, builds the picture grid
     * and, when an existing record is being edited, fills the form from the activity's item data.
     */
    private void intview() {
        one_et1 = (ClearWriteEditText) v.findViewById(R.id.one_et1);
        OnEditorActionListener(one_et1);
        one_et4 = (ClearWriteEditText) v.findViewById(R.id.one_et4);
        OnEditorActionListener(one_et4);
        one_et5 = (ClearWriteEditText) v.findViewById(R.id.one_et5);
        OnEditorActionListener(one_et5);
        // Each watcher below mirrors its field's text into the matching String on every edit and
        // enables the save button, so no separate read of the EditText is needed at save time.
        one_et1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                sp_name = arg0.toString();
                isPreservation(true);
            }
        });
        one_et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                manufactor = arg0.toString();
                isPreservation(true);
            }
        });
        one_et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                sp_pzwh = arg0.toString();
                isPreservation(true);
            }
        });

        // The barcode row is a clickable container; the scanned code arrives later in
        // onActivityResult.
        ll_ten_tv1 = (LinearLayout) v.findViewById(R.id.ll_ten_tv1);
        ll_ten_tv1.setOnClickListener(this);
        ten_tv1 = (TextView) v.findViewById(R.id.ten_tv1);
        ten_et1 = (ClearWriteEditText) v.findViewById(R.id.ten_et1);
        OnEditorActionListener(ten_et1);
        ten_et2 = (ClearWriteEditText) v.findViewById(R.id.ten_et2);
        OnEditorActionListener(ten_et2);
        ten_et3 = (ClearWriteEditText) v.findViewById(R.id.ten_et3);
        OnEditorActionListener(ten_et3);
        ten_et4 = (ClearWriteEditText) v.findViewById(R.id.ten_et4);
        OnEditorActionListener(ten_et4);
        ten_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                sp_gg = arg0.toString();
                isPreservation(true);
            }
        });
        ten_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                sp_unit = arg0.toString();
                isPreservation(true);
            }
        });
        ten_et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                sp_dxbgz_num = arg0.toString();
                isPreservation(true);
            }
        });
        ten_et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                sp_dbz_unit = arg0.toString();
                isPreservation(true);
            }
        });

        // Checkbox rows receive the clicks themselves; onClick toggles the checkbox and its
        // "0"/"1" field together so both stay in step.
        ll_tow_checkBox1 = (LinearLayout) v.findViewById(R.id.ll_tow_checkBox1);
        ll_tow_checkBox1.setOnClickListener(this);
        tow_checkBox1 = (CheckBox) v.findViewById(R.id.tow_checkBox1);

        ll_three_checkBox1 = (LinearLayout) v.findViewById(R.id.ll_three_checkBox1);
        ll_three_checkBox1.setOnClickListener(this);
        three_checkBox1 = (CheckBox) v.findViewById(R.id.three_checkBox1);
        ll_three_checkBox2 = (LinearLayout) v.findViewById(R.id.ll_three_checkBox2);
        ll_three_checkBox2.setOnClickListener(this);
        three_checkBox2 = (CheckBox) v.findViewById(R.id.three_checkBox2);
        ll_three_checkBox3 = (LinearLayout) v.findViewById(R.id.ll_three_checkBox3);
        ll_three_checkBox3.setOnClickListener(this);
        three_checkBox3 = (CheckBox) v.findViewById(R.id.three_checkBox3);
        ll_three_checkBox4 = (LinearLayout) v.findViewById(R.id.ll_three_checkBox4);
        ll_three_checkBox4.setOnClickListener(this);
        three_checkBox4 = (CheckBox) v.findViewById(R.id.three_checkBox4);

        ll_four_tv1 = (LinearLayout) v.findViewById(R.id.ll_four_tv1);
        ll_four_tv1.setOnClickListener(this);
        four_tv1 = (TextView) v.findViewById(R.id.four_tv1);
        ll_four_tv2 = (LinearLayout) v.findViewById(R.id.ll_four_tv2);
        ll_four_tv2.setOnClickListener(this);
        four_tv2 = (TextView) v.findViewById(R.id.four_tv2);
        ll_four_tv3 = (LinearLayout) v.findViewById(R.id.ll_four_tv3);
        ll_four_tv3.setOnClickListener(this);
        four_tv3 = (TextView) v.findViewById(R.id.four_tv3);


        // These two fields feed sp_label_lsj and sp_price_lsj respectively.
        five_et7 = (ClearWriteEditText) v.findViewById(R.id.five_et7);
        OnEditorActionListener(five_et7);
        five_et8 = (ClearWriteEditText) v.findViewById(R.id.five_et8);
        OnEditorActionListener(five_et8);

        five_et7.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                sp_label_lsj = arg0.toString();
                isPreservation(true);
            }
        });

        five_et8.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                sp_price_lsj = arg0.toString();
                isPreservation(true);
            }
        });

        // The adapter is stored on the activity, so the activity and this fragment share one
        // instance and the same selectListone list; a single picture is allowed.
        one_recycler = (RecyclerView) v.findViewById(R.id.one_recycler);
        ((Szsy_PublishGoods) tab).adapterone = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener0);
        set_recycler(one_recycler, manager1, ((Szsy_PublishGoods) tab).selectListone,
                ((Szsy_PublishGoods) tab).adapterone, 1, "one");

        bottom = (LinearLayout) v.findViewById(R.id.bottom);
        bottom_tv = (TextView) v.findViewById(R.id.bottom_tv);

        // Registered before the edit data is loaded, so the bottom bar reacts to the keyboard from
        // the first layout pass.
        addSoftInputListener();

        // A non-empty record id means an existing product is being edited, so its values are
        // loaded into the form.
        if (!ChatInterfaceData.Szsy_PublishGoodsid.equals("")) {
            intviewData();
        }

        ((Szsy_PublishGoods) tab).szsy_publishgoodsimg.setImageDrawable(tab.getResources()
                .getDrawable(R.drawable.alltransparent));

        // When the activity already holds a handler, it is replaced with one whose message codes
        // start actions here: 0 opens the barcode scan, 1 the gallery, 2 the camera.
        if (((Szsy_PublishGoods) tab).tab11handler != null) {
            ((Szsy_PublishGoods) tab).tab11handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // These prompt values are the same ones the barcode row click sets before
                    // scanning, so both paths open the scan identically.
                    if (msg.what == 0) {
                        AllSanpDate.ModifyInformationUsageActivity = "szsy_fragment1TextEdit";
                        ChatInterfaceData.szsy_fragment1TextEditName = "产品条码";
                        ChatInterfaceData.szsy_fragment1TextEditNameEdtHit = "例如“601028123456”";
                        ChatInterfaceData.szsy_fragment1TextEditNameEdtText = sp_code;
                        ChatInterfaceData.szsy_fragment1TextEditKey = "sp_code";
                        requestCemera(bottomscan, "tow");
                    } else if (msg.what == 1) {
                        setPictureSelector1();
                    } else if (msg.what == 2) {
                        setCamera1();
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    FullyGridLayoutManager manager1;
    /**
     * The add-picture tile opens the album/camera choice sheet with type "0", the only type
     * showPop acts on.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener0 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("0");
        }
    };

    /**
     * Builds a three-column vertical grid for the given list and caps selection at num; a tap
     * previews the list starting at the tapped picture.
     */
    private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager, final List<LocalMedia> selectList,
                              CommodityDetailsPictureAdapter adapter, int num, String type) {
        // A local grid manager is created here and set on the recycler, so each call gets its own
        // layout manager.
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(tab, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager1);
        adapter.setList(selectList);
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against taps when the list is empty; an index from the adapter must still
                // be below the list size.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    // Only media type 1 opens the external preview; taps on any other type do
                    // nothing.
                    switch (mediaType) {
                        case 1:
                            PictureSelector.create(szsy_fragment11.this.tab).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shows a bottom sheet with album, camera and cancel choices and dims the window to half
     * opacity until it closes.
     */
    private void showPop(final String type) {
        View bottomView = View.inflate(tab, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so outside touches and the back key can dismiss the popup.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
        lp.alpha = 0.5f;
        tab.getWindow().setAttributes(lp);
        // Window opacity is restored in the dismiss listener, so it returns to full whether the
        // sheet closes by a choice, cancel or an outside touch.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
                lp.alpha = 1f;
                tab.getWindow().setAttributes(lp);
            }
        });

        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(tab.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:
                        // The chosen action is recorded in the activity's poition field (12 for
                        // album, 13 for camera) before the permission check; when permissions are
                        // missing the activity's newPermisson is called instead of opening the
                        // picker.
                        if (type.equals("0")) {
                            ((Szsy_PublishGoods) tab).poition = 12;
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setPictureSelector1();
                            }
                        }
                        break;
                    case R.id.tv_camera:
                        if (type.equals("0")) {
                            ((Szsy_PublishGoods) tab).poition = 13;
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setCamera1();
                            }
                        }
                        break;
                }
                // Every choice, cancel included, closes the sheet, which fires the dismiss
                // listener and undims the window.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * Opens the camera for a single image, cropped square, with the current list preselected; the
     * result comes back under request code 2771.
     */
    private void setCamera1() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((Szsy_PublishGoods) tab).selectListone)
                .rotateEnabled(false)
                .forResult(2771);
    }

    /**
     * Opens the gallery for exactly one image (min and max are both 1) with a camera tile and
     * preview, sharing request code 2771 and the preselected list with the camera launcher.
     */
    private void setPictureSelector1() {
        PictureSelector.create(tab)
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
                .selectionMedia(((Szsy_PublishGoods) tab).selectListone)
                .rotateEnabled(false)
                .forResult(2771);
    }

    /**
     * Dismisses and drops the popup only while it is showing; calling it with no popup does
     * nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Loads the activity's item data into the form; it calls equals on each item value, so none of
     * them may be null.
     */
    private void intviewData() {

        // Empty text values show a placeholder hint; non-empty ones are written to the widget and
        // the field. setText also fires the text watcher, which assigns the same field and enables
        // the save button.
        if (((Szsy_PublishGoods) tab).Itemdata.sp_name.equals("")) {
            one_et1.setHint("（必填）");
        } else {
            one_et1.setText(((Szsy_PublishGoods) tab).Itemdata.sp_name);
            sp_name = ((Szsy_PublishGoods) tab).Itemdata.sp_name;
        }

        // An empty manufacturer falls back to the company name held in Company, so the field is
        // never sent blank while one is set.
        if (((Szsy_PublishGoods) tab).Itemdata.manufactor.equals("")) {
            one_et4.setText(Company.company_name);
            manufactor = Company.company_name;
        } else {
            one_et4.setText(((Szsy_PublishGoods) tab).Itemdata.manufactor);
            manufactor = ((Szsy_PublishGoods) tab).Itemdata.manufactor;
        }

        if (((Szsy_PublishGoods) tab).Itemdata.sp_pzwh.equals("")) {
            one_et5.setHint("（选填）");
        } else {
            one_et5.setText(((Szsy_PublishGoods) tab).Itemdata.sp_pzwh);
            sp_pzwh = ((Szsy_PublishGoods) tab).Itemdata.sp_pzwh;
        }

        if (((Szsy_PublishGoods) tab).Itemdata.sp_gg.equals("")) {
            ten_et1.setHint("（必填）");
        } else {
            ten_et1.setText(((Szsy_PublishGoods) tab).Itemdata.sp_gg);
            sp_gg = ((Szsy_PublishGoods) tab).Itemdata.sp_gg;
        }

        if (((Szsy_PublishGoods) tab).Itemdata.sp_unit.equals("")) {
            ten_et2.setHint("例如“袋、盒、瓶、个、套、付等”（必填）");
        } else {
            ten_et2.setText(((Szsy_PublishGoods) tab).Itemdata.sp_unit);
            sp_unit = ((Szsy_PublishGoods) tab).Itemdata.sp_unit;
        }

        if (((Szsy_PublishGoods) tab).Itemdata.sp_dbz_unit.equals("")) {
            ten_et4.setHint("例如件、箱等");
        } else {
            ten_et4.setText(((Szsy_PublishGoods) tab).Itemdata.sp_dbz_unit);
            sp_dbz_unit = ((Szsy_PublishGoods) tab).Itemdata.sp_dbz_unit;
        }

        // The watcher on this field writes sp_dxbgz_num, so setText here also sets that field, and
        // AddEditErpSp sends sp_dxbgz_num under both size keys.
        if (((Szsy_PublishGoods) tab).Itemdata.sp_dxbz_num.equals("")) {
            ten_et3.setHint("例如50盒/件，填写“50”");
        } else {
            ten_et3.setText(((Szsy_PublishGoods) tab).Itemdata.sp_dxbz_num);
            sp_dxbz_num = ((Szsy_PublishGoods) tab).Itemdata.sp_dxbz_num;
        }

        // An empty barcode leaves the row's layout text as it is and sp_code stays "".
        if (!((Szsy_PublishGoods) tab).Itemdata.sp_code.equals("")) {
            ten_tv1.setText(((Szsy_PublishGoods) tab).Itemdata.sp_code);
            sp_code = ((Szsy_PublishGoods) tab).Itemdata.sp_code;
        }

        // Any value other than "0" counts as checked and is normalised to "1", e.g. a stored "2"
        // becomes "1" on the next save.
        if (((Szsy_PublishGoods) tab).Itemdata.is_domestic.equals("0")) {
            tow_checkBox1.setChecked(false);
            is_domestic = "0";
        } else {
            tow_checkBox1.setChecked(true);
            is_domestic = "1";
        }

        if (((Szsy_PublishGoods) tab).Itemdata.is_oem.equals("0")) {
            three_checkBox1.setChecked(false);
            is_oem = "0";
        } else {
            three_checkBox1.setChecked(true);
            is_oem = "1";
        }

        if (((Szsy_PublishGoods) tab).Itemdata.is_terminal_buy.equals("0")) {
            three_checkBox2.setChecked(false);
            is_terminal_buy = "0";
        } else {
            three_checkBox2.setChecked(true);
            is_terminal_buy = "1";
        }

        if (((Szsy_PublishGoods) tab).Itemdata.one_distribution.equals("0")) {
            three_checkBox3.setChecked(false);
            one_distribution = "0";
        } else {
            three_checkBox3.setChecked(true);
            one_distribution = "1";
        }

        if (((Szsy_PublishGoods) tab).Itemdata.is_agent.equals("0")) {
            three_checkBox4.setChecked(false);
            is_agent = "0";
        } else {
            three_checkBox4.setChecked(true);
            is_agent = "1";
        }

        // These rows are TextViews, not inputs, so an empty value is shown as gray placeholder
        // text; the field itself stays "", which keeps the placeholder out of the request.
        if (((Szsy_PublishGoods) tab).Itemdata.effect.equals("")) {
            four_tv1.setText(" 例如“治疗感冒咽痛头痛流鼻涕鼻塞”");
            four_tv1.setTextColor(tab.getResources().getColor(R.color.tvGray));
        } else {
            four_tv1.setText(((Szsy_PublishGoods) tab).Itemdata.effect);
            four_tv1.setTextColor(tab.getResources().getColor(R.color.tvBlack));
            effect = ((Szsy_PublishGoods) tab).Itemdata.effect;
        }

        if (((Szsy_PublishGoods) tab).Itemdata.sp_advantage.equals("")) {
            four_tv2.setText("例如“中药草本，日夜守护，感冒快走”");
            four_tv2.setTextColor(tab.getResources().getColor(R.color.tvGray));
        } else {
            four_tv2.setText(((Szsy_PublishGoods) tab).Itemdata.sp_advantage);
            four_tv2.setTextColor(tab.getResources().getColor(R.color.tvBlack));
            sp_advantage = ((Szsy_PublishGoods) tab).Itemdata.sp_advantage;
        }

        if (((Szsy_PublishGoods) tab).Itemdata.remark.equals("")) {
            four_tv3.setText("为产品添加备注");
            four_tv3.setTextColor(tab.getResources().getColor(R.color.tvGray));
        } else {
            four_tv3.setText(((Szsy_PublishGoods) tab).Itemdata.remark);
            four_tv3.setTextColor(tab.getResources().getColor(R.color.tvBlack));
            remark = ((Szsy_PublishGoods) tab).Itemdata.remark;
        }

        // Price fields are filled only when non-empty, leaving their layout hints otherwise.
        if (!((Szsy_PublishGoods) tab).Itemdata.sp_price_lsj.equals("")) {
            five_et8.setText(((Szsy_PublishGoods) tab).Itemdata.sp_price_lsj);
            sp_price_lsj = ((Szsy_PublishGoods) tab).Itemdata.sp_price_lsj;
        }

        if (!((Szsy_PublishGoods) tab).Itemdata.sp_label_lsj.equals("")) {
            five_et7.setText(((Szsy_PublishGoods) tab).Itemdata.sp_label_lsj);
            sp_label_lsj = ((Szsy_PublishGoods) tab).Itemdata.sp_label_lsj;
        }
    }

    /**
     * Hides the keyboard when the IME action is GO for the given input.
     */
    private void OnEditorActionListener(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(tab, et);
                }
                // Returning false lets the default editor handling continue after the keyboard is
                // hidden.
                return false;
            }
        });
    }

    /**
     * Turns the save button on (click listener plus white-on-button style) or off (no listener,
     * gray style); the click listener is what makes saving possible at all.
     */
    private void isPreservation(boolean isPreservation) {
        if (isPreservation) {
            bottom_tv.setOnClickListener(this);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
        } else {
            bottom_tv.setOnClickListener(null);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
        }
    }

    /**
     * Watches global layout changes of the window to detect the soft keyboard and hides the bottom
     * save bar while it is up.
     */
    private void addSoftInputListener() {
        final View decorView = tab.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // The visible frame height shrinks when the keyboard covers part of the window.
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();
                // Integer math: for a 1920-pixel decor, 1920 / 3 * 2 = 1280, so a visible height
                // of 1300 counts as keyboard hidden and 1000 as shown.
                if (displayHight > (hight / 3 * 2)) {//软键盘隐藏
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
     * Each branch is skipped when ButtonUtils reports a fast repeat click on the same id, which
     * blocks double submits and double launches.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bottom_tv:
                // The save button only has this listener after isPreservation(true), so this
                // branch runs only once the form has been edited or loaded.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    AddEditErpSp();
                }
                break;
            case R.id.ll_four_tv1:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // The text-edit screen reads its title, hint, starting text and key from
                    // ChatInterfaceData statics, so they must be set before the activity starts;
                    // request codes 100, 200 and 300 route the result back to effect, sp_advantage
                    // and remark.
                    ChatInterfaceData.szsy_fragment1TextEditName = "产品功效";
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtHit = "例如“治疗感冒咽痛头痛流鼻涕鼻塞”";
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtText = effect;
                    ChatInterfaceData.szsy_fragment1TextEditKey = "";
                    intent = new Intent(tab, szsy_fragment1TextEdit.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_four_tv2:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    ChatInterfaceData.szsy_fragment1TextEditName = "产品优势";
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtHit = "例如“中药草本，日夜守护，感冒快走”";
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtText = sp_advantage;
                    ChatInterfaceData.szsy_fragment1TextEditKey = "";
                    intent = new Intent(tab, szsy_fragment1TextEdit.class);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.ll_four_tv3:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    ChatInterfaceData.szsy_fragment1TextEditName = "备注";
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtHit = "为产品添加备注";
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtText = remark;
                    ChatInterfaceData.szsy_fragment1TextEditKey = "";
                    intent = new Intent(tab, szsy_fragment1TextEdit.class);
                    startActivityForResult(intent, 300);
                }
                break;
            // Clicking a row flips its checkbox and sets the matching flag to "1" when now checked
            // or "0" when now cleared.
            case R.id.ll_three_checkBox1:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (three_checkBox1.isChecked()) {
                        three_checkBox1.setChecked(false);
                        is_oem = "0";
                    } else {
                        three_checkBox1.setChecked(true);
                        is_oem = "1";
                    }
                    isPreservation(true);
                }
                break;
            case R.id.ll_three_checkBox2:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (three_checkBox2.isChecked()) {
                        three_checkBox2.setChecked(false);
                        is_terminal_buy = "0";
                    } else {
                        three_checkBox2.setChecked(true);
                        is_terminal_buy = "1";
                    }
                    isPreservation(true);
                }
                break;
            case R.id.ll_three_checkBox3:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (three_checkBox3.isChecked()) {
                        three_checkBox3.setChecked(false);
                        one_distribution = "0";
                    } else {
                        three_checkBox3.setChecked(true);
                        one_distribution = "1";
                    }
                    isPreservation(true);
                }
                break;
            case R.id.ll_three_checkBox4:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (three_checkBox4.isChecked()) {
                        three_checkBox4.setChecked(false);
                        is_agent = "0";
                    } else {
                        three_checkBox4.setChecked(true);
                        is_agent = "1";
                    }
                    isPreservation(true);
                }
                break;
            case R.id.ll_tow_checkBox1:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (tow_checkBox1.isChecked()) {
                        tow_checkBox1.setChecked(false);
                        is_domestic = "0";
                    } else {
                        tow_checkBox1.setChecked(true);
                        is_domestic = "1";
                    }
                    isPreservation(true);
                }
                break;
            // Barcode scanning first records action 11 in the activity and checks camera-related
            // permissions; without them the activity's permission request runs and no scan starts.
            case R.id.ll_ten_tv1:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    ((Szsy_PublishGoods) tab).poition = 11;
                    if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions)) {
                        ((Szsy_PublishGoods) tab).newPermisson();
                    } else {
                        AllSanpDate.ModifyInformationUsageActivity = "szsy_fragment1TextEdit";
                        ChatInterfaceData.szsy_fragment1TextEditName = "产品条码";
                        ChatInterfaceData.szsy_fragment1TextEditNameEdtHit = "例如“601028123456”";
                        ChatInterfaceData.szsy_fragment1TextEditNameEdtText = sp_code;
                        ChatInterfaceData.szsy_fragment1TextEditKey = "sp_code";
                        requestCemera(bottomscan, "tow");
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes results by request code: bottomscan carries the barcode in the "result" extra,
     * 100/200/300 carry edited text in "data". A null intent is ignored in every branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == bottomscan) {
            if (data != null) {
                // The scan result is taken as is, so an empty string replaces the previous barcode
                // and still enables saving.
                String str_query = data.getStringExtra("result").toString();
                sp_code = str_query;
                ten_tv1.setTextColor(tab.getResources().getColor(R.color.tvBlack));
                ten_tv1.setText(sp_code);
                isPreservation(true);
            }
        } else if (requestCode == 100) {
            // An empty edit result is ignored, so the previous value and its placeholder or black
            // text stay; the "data" extra must be present or equals throws.
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    effect = data.getStringExtra("data").toString();
                    four_tv1.setText(effect);
                    four_tv1.setTextColor(tab.getResources().getColor(R.color.tvBlack));
                    isPreservation(true);
                }
            }
        } else if (requestCode == 200) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    sp_advantage = data.getStringExtra("data").toString();
                    four_tv2.setText(sp_advantage);
                    four_tv2.setTextColor(tab.getResources().getColor(R.color.tvBlack));
                    isPreservation(true);
                }
            }
        } else if (requestCode == 300) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    remark = data.getStringExtra("data").toString();
                    four_tv3.setText(remark);
                    four_tv3.setTextColor(tab.getResources().getColor(R.color.tvBlack));
                    isPreservation(true);
                }
            }
        }

    }

    /**
     * Starts the picture step once the product record exists. With pictures, it resets the
     * collected paths and uploads from index 0; with none, it clears the picture fields, shows the
     * success message str and returns through the activity.
     */
    private void UpImageViewOne(String str) {
        if (((Szsy_PublishGoods) tab).selectListone.size() > 0) {
            // The dialog is created only when none exists yet. setprogressBar(false) dismisses it
            // and clears the reference, so a later run shows a new dialog.
            if (loadProgressDialog == null)
                setprogressBar(true);
            // The path list is cleared first because up uses its size to know how many pictures
            // are done.
            picture_3.clear();
            file_type = "714";
            nums = 0;
            up(nums, file_type, ((Szsy_PublishGoods) tab).selectListone, picture_3);
        } else {
            // With nothing to upload no second request is sent; the record saved by AddEditErpSp
            // is final.
            Strpicture_3 = "";
            Strpicture_3Identification = "picture_3";
            BToast.showText(tab, str, AllSanpDate.BToastTime,"yes");
            ((Szsy_PublishGoods) tab).back();
        }
    }

    /**
     * Hand-off slots filled by the compression thread and read by the handler on the main thread;
     * they hold one pending upload, which works because up starts the next picture only after the
     * previous one finished.
     */
    List<LocalMedia> selectLists;
    int mnums;
    Bitmap mbitmaps;
    List<String> mpictures;
    /**
     * Paths collected so far, in list order; its size equals the index of the next picture to
     * handle.
     */
    private List<String> picture_3 = new ArrayList<String>();
    /**
     * JSON array text of picture_3, built once all paths are in and sent by AddEditErpSpTp.
     */
    private String Strpicture_3 = "";
    private String Strpicture_3Identification = "";
    /**
     * Index of the picture being uploaded; UpImg advances it after each success.
     */
    int nums = 0;
    String file_type = "";
    String file_types;

    /**
     * Handles picture num: a non-empty cut path is added directly and the next index follows at
     * once, otherwise the image is compressed off the main thread and uploaded through the
     * handler. For two uncropped pictures the chain is up(0), UpImg, up(1), UpImg, then
     * AddEditErpSpTp. num must be below selectList.size().
     */
    private void up(final int num, final String file_type, final List<LocalMedia> selectList, final List<String> picture) {
        // A null or empty cut path both lead to decoding the original file at getPath.
        if (selectList.get(num).getCutPath() != null) {
            if (selectList.get(num).getCutPath().equals("")) {

                new Thread(new Runnable() {
                    public void run() {
                        {
                            // The looper is quit before Looper.loop, so the loop returns at once
                            // and the thread ends after handing off its bitmap.
                            Looper.prepare();

                            // Decoding and compression run on this worker thread because they can
                            // be slow for large files.
                            mbitmaps = PublicMethodTab.compressImage(BitmapFactory.decodeFile(selectList.get(num).getPath()));

                            mnums = num;
                            mpictures = picture;
                            selectLists = selectList;
                            mnums = num;
                            file_types = file_type;
                            mpictures = picture;

                            // Message 1 makes the main-thread handler call UpImg with the slot
                            // values set just above, so the slots must be written before this
                            // send.
                            handler.sendEmptyMessage(1);
                            Looper.myLooper().quit();
                            Looper.loop();
                        }
                    }
                }).start();
            } else {
                // A cropped path is recorded as is without uploading; the recursion continues
                // until the list is complete.
                picture.add(selectList.get(num).getCutPath());
                if (picture.size() < selectList.size()) {
                    up(num + 1, file_type, selectList, picture);
                } else {
                    // File type "714" is the only one handled, and it is the value UpImageViewOne
                    // sets.
                    if (file_type.equals("714")) {
                        Strpicture_3 = net.sf.json.JSONArray.fromObject(picture).toString();
                        Strpicture_3Identification = "picture_3";
                        AddEditErpSpTp();
                    }
                }
            }
        } else {
            // Same compression hand-off as above, for pictures without any cut path.
            new Thread(new Runnable() {
                public void run() {
                    {
                        Looper.prepare();

                        mbitmaps = PublicMethodTab.compressImage(BitmapFactory.decodeFile(selectList.get(num).getPath()));

                        mnums = num;
                        mpictures = picture;
                        selectLists = selectList;
                        mnums = num;
                        file_types = file_type;
                        mpictures = picture;

                        handler.sendEmptyMessage(1);
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }
            }).start();
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so UpImg and its callback UI
     * work run there rather than on the compression thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                UpImg(selectLists, mnums, mbitmaps, file_types, mpictures);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Uploads one compressed bitmap with a signed request and, on success, appends the returned
     * server path and moves on to the next picture or, after the last one, to AddEditErpSpTp.
     */
    private void UpImg(final List<LocalMedia> selectList, final int num, Bitmap bm, final String file_type, final List<String> picture) {
        String time = System.currentTimeMillis() + "";
        // params becomes the inner data payload; fixedParams carries the common fields plus the
        // method name.
        Map<String, String> params = new HashMap<>();//总参数
        params.put("file_type", file_type);
        params.put("method", "UploadFile");
        Map<String, String> fixedParams = new HashMap<>();//公共参数部分
        fixedParams.put("time", time + "");
        fixedParams.put("plat", 2 + "");
        fixedParams.put("version", SystemUtil.getInstance().getVersionCode(tab) + "");
        // The device id used as sign is loaded from saved preferences the first time it is missing
        // from MyDevice.
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");
        fixedParams.put("method", params.get("method"));
        // The method name is moved out before serialising, so the data JSON contains only
        // file_type while the method sits at the outer level.
        params.remove("method");
        fixedParams.put("data", new Gson().toJson(params));//参数部分
        params.put("method", fixedParams.get("method"));
        Map<String, String> paramsFinal = new HashMap<>();
        // The whole outer map is sent as one "params" form field, encrypted when EncryptUtil is
        // enabled and as plain JSON otherwise.
        if (EncryptUtil.isEnable()) {
            String pas = EncryptUtil.encrypt(new Gson().toJson(fixedParams));
            paramsFinal.put("params", pas);
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }

        // The bitmap goes to the image upload endpoint with a file name of the current
        // milliseconds and a .png suffix.
        new UploadUtil2().upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bm, System.currentTimeMillis() + ".png",
                paramsFinal, new UploadUtil2.UploadListener2() {

                    @Override
                    public void onFinish(String path) {
                        // The listener reports a failed upload as the text "null"; the progress
                        // dialog is closed and the chain stops there.
                        if (path.equals("null")) {
                            setprogressBar(false);
                            BToast.showText(tab, getResources().getString(R.string.Upload_failure), AllSanpDate.BToastTime, "no");
                        } else {
                            JSONObject jObj = null;
                            try {
                                jObj = new JSONObject(path);
                                // When Retstatus matches, handling passes to Retstatustrue and the
                                // upload chain does not continue.
                                if (Retstatus(jObj)) {
                                    Retstatustrue(jObj);
                                } else {
                                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                                    if (retvalue.getInt("status") == 1) {
                                        JSONObject data = retvalue.getJSONObject("data");
                                        String filePath = data.getString("filePath");
                                        // The server path returned in data.filePath is what ends
                                        // up in picture_3, in the same order as the selected list.
                                        picture.add(filePath);
                                        // Example: with three pictures, the size is 1 after the
                                        // first success, so up(1) runs; after the third the size
                                        // is 3 and the array is posted.
                                        if (picture.size() < selectList.size()) {
                                            nums = num + 1;
                                            up(nums, file_type, selectList, picture);
                                        } else {
                                            if (file_type.equals("714")) {
                                                Strpicture_3 = net.sf.json.JSONArray.fromObject(picture).toString();
                                                Strpicture_3Identification = "picture_3";
                                                AddEditErpSpTp();
                                            }
                                        }
                                    } else if (retvalue.getInt("status") == 0) {
                                        setprogressBar(false);
                                        if (!retvalue.getString("msg").equals("")) {
                                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }
                                    } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                                        // Status ForcedExit shows the message and hands the
                                        // response to ForcedExit; other status values fall through
                                        // with no action.
                                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }
                                        ForcedExit(jObj);
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed response closes the progress dialog so the screen is
                                // not left blocked.
                                e.printStackTrace();
                                setprogressBar(false);
                            }
                        }
                    }
                });
    }

    /**
     * Non-null only between setprogressBar(true) and setprogressBar(false); UpImageViewOne checks
     * it to avoid stacking a second dialog.
     */
    private LoadProgressDialog loadProgressDialog = null;

    /**
     * Shows or removes a non-cancelable progress dialog and sets the global upImg and isScrollable
     * flags to match, so other screens can see that an upload is running.
     */
    private void setprogressBar(boolean show) {
        if (show) {
            loadProgressDialog = new LoadProgressDialog(tab, "数据上传中，请稍等……");
            loadProgressDialog.setCancelable(false); // 设置是否可停止，false表示不可以取消
            loadProgressDialog.setCanceledOnTouchOutside(false);
            loadProgressDialog.show();
            AllSanpDate.upImg = true;
            AllSanpDate.isScrollable = false;
        } else {
            AllSanpDate.upImg = false;
            AllSanpDate.isScrollable = true;
            if (loadProgressDialog != null) {
                if (loadProgressDialog.isShowing()) {
                    loadProgressDialog.dismiss();
                }
                loadProgressDialog = null;
            }
        }

    }

    /**
     * First save step: posts every form field, with the record id when editing, and on success
     * continues to the picture upload.
     */
    private void AddEditErpSp() {
        Map<String, String> pas = initParams("AddEditErpSp");
        // Without an id the server is asked to create a record; with one, the existing record is
        // updated.
        if (!ChatInterfaceData.Szsy_PublishGoodsid.equals("")) {
            pas.put("id", ChatInterfaceData.Szsy_PublishGoodsid);
        }
        pas.put("sp_name", sp_name);
        pas.put("sp_pzwh", sp_pzwh);
        pas.put("manufactor", manufactor);
        pas.put("sp_gg", sp_gg);
        pas.put("sp_unit", sp_unit);

        pas.put("sp_dxbgz_num", sp_dxbgz_num);
        pas.put("sp_code", sp_code);
        pas.put("sp_dbz_unit", sp_dbz_unit);

        pas.put("is_domestic", is_domestic);
        pas.put("sp_dxbz_num", sp_dxbgz_num);

        pas.put("is_oem", is_oem);
        pas.put("is_terminal_buy", is_terminal_buy);
        pas.put("one_distribution", one_distribution);
        pas.put("is_agent", is_agent);

        pas.put("effect", effect);
        pas.put("sp_advantage", sp_advantage);
        pas.put("remark", remark);
        pas.put("sp_price_lsj", sp_price_lsj);
        pas.put("sp_label_lsj", sp_label_lsj);
        // is_quick is always "1" for requests sent from this form.
        pas.put("is_quick", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // The returned id is stored globally so AddEditErpSpTp updates the
                            // same record, and so a repeated save edits rather than creates.
                            ChatInterfaceData.Szsy_PublishGoodsid = retvalue.getJSONObject("data").get("id").toString();
                            // A non-empty server message becomes the final success text; otherwise
                            // a fixed message is used.
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    UpImageViewOne(retvalue.getString("msg"));
                                } else {
                                    UpImageViewOne("商品发布成功");
                                }
                            } else {
                                UpImageViewOne("商品发布成功");
                            }
                        } else if (retvalue.getInt("status") == 0) {

                            // Status 0 only shows the message; the form stays open so the user can
                            // correct and save again.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // Any status other than 1 or 0 shows the message and goes through
                            // ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Second save step: sends only the record id and the JSON array of uploaded picture paths
     * under the same method name.
     */
    private void AddEditErpSpTp() {
        Map<String, String> pas = initParams("AddEditErpSp");
        // The id was set by AddEditErpSp, so this must run only after that request succeeded.
        pas.put("id", ChatInterfaceData.Szsy_PublishGoodsid);
        pas.put("picture_3", Strpicture_3);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        // The progress dialog opened in UpImageViewOne is closed here for every
                        // response that is not handled by Retstatustrue.
                        setprogressBar(false);
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On status 1 the message is shown as a success toast and the activity's
                        // back is called, ending the flow.
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            ((Szsy_PublishGoods) tab).back();
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Returns null, so this fragment supplies no base dialog of its own.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

}
