/*
 * Edits the settings of one product category and saves them to the server. On start it copies the
 * category's current values from the static fields of AllSanpDate into this screen's fields and
 * also keeps a second "old" copy. Text watchers, radio buttons, check rows and the image pickers
 * then update the fields and turn the save label orange through setissure_tv. Saving uploads any
 * chosen icon or background bitmap, first the icon and then the background, before it calls
 * SpSortEdit. When the server accepts the change, the values are written back to AllSanpDate and
 * the screen returns to VehicleTypeClassification.
 */
package com.yq008.ERP.ui;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.OnlyListCheckBox;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.BottomListview2;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *分类设置
 */
public class CategorySetting extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener, PermissionInterface {

    /**
     * Compressed bitmap of the icon picked from the gallery or camera. It is set only in
     * onActivityResult for ImgCode 100, and when it is not null, saving uploads it first.
     */
    Bitmap bitmapimg = null;
    /**
     * Compressed bitmap of the background picked from the gallery or camera. It is set only for
     * ImgCode 400, and it is uploaded after the icon, or on its own when no icon was picked.
     */
    Bitmap bitmapimg2 = null;
    private CheckBox CheckBox1, CheckBox2, CheckBox3;
    private RadioButton btn1, btn2, btn3, btn4;
    private LinearLayout back, sure, ll_CheckBox1, ll_CheckBox2, ll_CheckBox3, ll_bottom;
    private RelativeLayout rl_3;
    private ClearWriteEditText edt, et2, et3, et4, et5, et6, et7;
    private TextView tv1, sure_tv, tv_CompanyAttribute_name;
    /**
     * Current values of the category. They are sent as they are by SpSortEdit. Flags use "0" and
     * "1" as strings, and the code compares them with equals, never as numbers.
     */
    private String class_type = "";
    private String relation_only_one = "";
    private String sort_type = "";
    private String is_sort = "";
    private String is_attribute = "";
    private String sort_value = "";
    private String sort_name_jc = "";
    private String is_default = "";
    private String sort_order = "";
    /**
     * Snapshot of the loaded values. A toggle handler compares its new value with its snapshot to
     * decide whether the save label goes gray (unchanged) or orange (changed).
     */
    private String oldclass_type = "";
    private String oldrelation_only_one = "";
    private String oldsort_type = "";
    private String oldis_sort = "";
    private String oldis_attribute = "";
    private String oldsort_name_jc = "";
    private String oldis_default = "";
    private String oldsort_order = "";
    private PopupWindow pop;
    /**
     * Tells onActivityResult which picture slot the pending pick belongs to: 100 is the uploaded
     * icon, 400 the uploaded background, 300 the built-in icon and 200 the built-in background.
     */
    private int ImgCode = 0;
    private BottomListview2 popuwindow;
    /**
     * Choices for the attribute popup. They are built from hashMaps after getSortList succeeds,
     * and they are rebuilt after each pick so that only the chosen id is checked.
     */
    private LinkedList<OnlyListCheckBox> mOnlyListCheckBoxdata = null;
    /**
     * Raw rows of the SortList response. Each row is a map that has at least "sort_name" and "id".
     */
    List<HashMap> hashMaps = new ArrayList<HashMap>();
    /**
     * Dirty flag for the form. The save button does nothing while it is false, and only
     * setissure_tv changes it.
     */
    boolean issure_tv = false;
    /**
     * Code of the built-in icon, without the first character of the stored label (see the
     * substring(1) calls in intview). The et6 text watcher and the gallery result keep it up to
     * date.
     */
    private String sort_icon_label = "";
    private String sort_back_label = "";
    /**
     * Server path of the uploaded icon. It starts from the loaded category, a successful upload
     * replaces it, and handler message 0 clears it.
     */
    private String sort_icon_url = "";
    private String sort_back_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the network configuration is in place before intview
        // sends its first request (getSortList).
        setConfigUrlURLApi();//改变App的网址配置的总方法
        setContentView(R.layout.categorysetting);
        ActivityScreenAdaptation();
        intview();
    }

    /**
     * Four picture slots, each with a list, an adapter and a RecyclerView. Slot 0 is the built-in
     * icon, slot 1 the uploaded icon, slot 2 the built-in background and slot 3 the uploaded
     * background.
     */
    public List<LocalMedia> selectListzeo = new ArrayList<LocalMedia>();
    public CommodityDetailsPictureAdapter adapterzeo;
    FullyGridLayoutManager manager0;
    private RecyclerView recycler0;


    public List<LocalMedia> selectListone = new ArrayList<LocalMedia>();
    public CommodityDetailsPictureAdapter adapterone;
    FullyGridLayoutManager manager1;
    private RecyclerView recycler1;

    public List<LocalMedia> selectListtow = new ArrayList<LocalMedia>();
    public CommodityDetailsPictureAdapter adaptertow;
    FullyGridLayoutManager manager2;
    private RecyclerView recycler2;

    public List<LocalMedia> selectListthree = new ArrayList<LocalMedia>();
    public CommodityDetailsPictureAdapter adapterthree;
    FullyGridLayoutManager manager3;
    private RecyclerView recycler3;

    /**
     * Binds one picture slot. It gives the RecyclerView a new single-column grid manager and the
     * adapter the shared selection list, and it caps the selection at num (1 for every slot here).
     * Tapping an image opens the external preview over the same list.
     */
    private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager, List<LocalMedia> selectList, CommodityDetailsPictureAdapter adapter, int num, int type) {
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(act, 1,
                GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager1);
        adapter.setList(selectList);
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against a tap while the list is empty, because selectList.get(position)
                // would throw.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    // Only mediaType 1 from pictureToVideo opens the external preview; every other
                    // type is ignored.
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
     * Holds the single category being edited, copied from the first entry of
     * AllSanpDate.CategoriesList. Every later List.get(0) reads this entry.
     */
    private final List<CategoriesData> List = new ArrayList<>();

    /**
     * Builds the whole screen. It loads the category values and their snapshots, fills the four
     * picture slots from the stored labels and URLs, and attaches watchers that mark the form
     * dirty. It registers the shared handler that clears a slot's value, and it shows the bottom
     * options and requests the sort list only when sort_grand_id is "0".
     */
    private void intview() {

        List.add(AllSanpDate.CategoriesList.get(0));

        recycler0 = (RecyclerView) findViewById(R.id.recycler0);
        adapterzeo = new CommodityDetailsPictureAdapter(act, onAddPicClickListener0);
        // The slots must be bound before the existing images are added below, because those blocks
        // call setList and notifyDataSetChanged on these adapters.
        set_recycler(recycler0, manager0, selectListzeo, adapterzeo, 1, 1);

        recycler1 = (RecyclerView) findViewById(R.id.recycler1);
        adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener1);
        set_recycler(recycler1, manager1, selectListone, adapterone, 1, 1);

        recycler2 = (RecyclerView) findViewById(R.id.recycler2);
        adaptertow = new CommodityDetailsPictureAdapter(act, onAddPicClickListener2);
        set_recycler(recycler2, manager2, selectListtow, adaptertow, 1, 1);

        recycler3 = (RecyclerView) findViewById(R.id.recycler3);
        adapterthree = new CommodityDetailsPictureAdapter(act, onAddPicClickListener3);
        set_recycler(recycler3, manager3, selectListthree, adapterthree, 1, 1);


        class_type = AllSanpDate.Categoriesclass_type;
        relation_only_one = AllSanpDate.Categoriesrelation_only_one;
        sort_type = AllSanpDate.Categoriessort_type;
        is_sort = AllSanpDate.Categoriesis_sort;
        is_attribute = AllSanpDate.Categoriesis_attribute;
        sort_name_jc = AllSanpDate.sort_name_jc;
        is_default = AllSanpDate.is_default;
        sort_order = AllSanpDate.sort_order;
        // The snapshots are taken right after loading, before any listener can change a value, so
        // each one holds what the server last returned.
        oldclass_type = class_type;
        oldrelation_only_one = relation_only_one;
        oldsort_type = sort_type;
        oldis_sort = is_sort;
        oldis_attribute = is_attribute;
        oldsort_name_jc = sort_name_jc;
        oldis_default = is_default;
        oldsort_order = sort_order;
        ll_CheckBox3 = (LinearLayout) findViewById(R.id.ll_CheckBox3);
        ll_CheckBox3.setOnClickListener(this);
        et4 = (ClearWriteEditText) findViewById(R.id.et4);
        et5 = (ClearWriteEditText) findViewById(R.id.et5);
        CheckBox3 = (CheckBox) findViewById(R.id.CheckBox3);
        // is_default is "0" for unchecked, and any other value, including "1", shows the box as
        // checked.
        if (is_default.equals("0")) {
            CheckBox3.setChecked(false);
        } else {
            CheckBox3.setChecked(true);
        }
        et4.setText(oldsort_order);
        sure_tv = (TextView) findViewById(R.id.sure_tv);
        ll_CheckBox2 = (LinearLayout) findViewById(R.id.ll_CheckBox2);
        ll_CheckBox2.setOnClickListener(this);
        ll_CheckBox1 = (LinearLayout) findViewById(R.id.ll_CheckBox1);
        ll_CheckBox1.setOnClickListener(this);
        tv_CompanyAttribute_name = (TextView) findViewById(R.id.tv_CompanyAttribute_name);
        rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
        rl_3.setOnClickListener(this);
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (RadioButton) findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn4 = (RadioButton) findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        CheckBox1 = (CheckBox) findViewById(R.id.CheckBox1);
        CheckBox2 = (CheckBox) findViewById(R.id.CheckBox2);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setText(AllSanpDate.AddVehicleTypeClassificationname);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        edt = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        et3 = (ClearWriteEditText) findViewById(R.id.et3);
        et6 = (ClearWriteEditText) findViewById(R.id.et6);
        et7 = (ClearWriteEditText) findViewById(R.id.et7);
        edt.setHint(AllSanpDate.AddVehicleTypeClassificationname);
        //原有图
        if (!List.get(0).sort_icon_label.equals("")) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(List.get(0).sort_icon_label);
            localMedia.setPictureType("selectListzeo");
            localMedia.setMimeType(-1);
            selectListzeo.add(localMedia);
            adapterzeo.setList(selectListzeo);
            adapterzeo.notifyDataSetChanged();
        }
        if (!List.get(0).sort_back_label.equals("")) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(List.get(0).sort_back_label);
            localMedia.setPictureType("selectListtow");
            localMedia.setMimeType(-1);
            selectListtow.add(localMedia);
            adaptertow.setList(selectListtow);
            adaptertow.notifyDataSetChanged();
        }
        // Slots 1 and 3 show previously uploaded images by their "_open" path. The plain
        // sort_icon_url and sort_back_url values are kept separately for sending back.
        if (!List.get(0).sort_icon_url_open.equals("")) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(List.get(0).sort_icon_url_open);
            localMedia.setPictureType("selectListone");
            selectListone.add(localMedia);
            adapterone.setList(selectListone);
            adapterone.notifyDataSetChanged();
        }
        if (!List.get(0).sort_back_url_open.equals("")) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(List.get(0).sort_back_url_open);
            localMedia.setPictureType("selectListthree");
            selectListthree.add(localMedia);
            adapterthree.setList(selectListthree);
            adapterthree.notifyDataSetChanged();
        }
        // The edit copy of the name starts equal to the stored name, so saving without typing
        // sends the name unchanged.
        AllSanpDate.AddVehicleTypeClassificationnameEit = AllSanpDate.AddVehicleTypeClassificationname;
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(
                    Editable editable) {
                // Every change to the name goes into the shared edit copy, which SpSortEdit sends
                // and which becomes the stored name after a successful save.
                AllSanpDate.AddVehicleTypeClassificationnameEit = editable.toString();
                setissure_tv(true);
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
            public void afterTextChanged(
                    Editable editable) {
                // et2 only records sort_type and leaves the save flag alone.
                sort_type = editable.toString();
            }
        });
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(
                    Editable editable) {
                sort_value = editable.toString();
                setissure_tv(true);
            }
        });
        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(
                    Editable editable) {
                sort_order = editable.toString();
                setissure_tv(true);
            }
        });
        et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(
                    Editable editable) {
                sort_name_jc = editable.toString();
                setissure_tv(true);

            }
        });
        et6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(
                    Editable editable) {
                setissure_tv(true);
                sort_icon_label = editable.toString();
            }
        });
        et7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(
                    Editable editable) {
                setissure_tv(true);
                sort_back_label = editable.toString();
            }
        });
        // The stored labels carry one leading character that the code drops with substring(1)
        // before showing and sending them. For example, a stored label "x12" shows and sends "12".
        // An empty label leaves the field blank with a hint.
        if (List.get(0).sort_icon_label.equals("")) {
            et6.setHint("请输入图标内置图编码");
            sort_icon_label = "";
        } else {
            // Setting the text here fires the et6 watcher registered above and marks the form
            // dirty while the screen is still loading.
            et6.setText(List.get(0).sort_icon_label.substring(1));
            sort_icon_label = List.get(0).sort_icon_label.substring(1);
        }
        if (List.get(0).sort_back_label.equals("")) {
            et7.setHint("请输入背景内置图编码");
            sort_back_label = "";
        } else {
            et7.setText(List.get(0).sort_back_label.substring(1));
            sort_back_label = List.get(0).sort_back_label.substring(1);
        }
        // Uploaded paths start from the category, so saving without a new upload sends back the
        // same paths.
        sort_icon_url = List.get(0).sort_icon_url;
        sort_back_url = List.get(0).sort_back_url;

        // Lets every text field hide the keyboard on the IME "go" action.
        SetEit(et4);
        SetEit(et5);
        SetEit(edt);
        SetEit(et2);
        SetEit(et3);
        SetEit(et6);
        SetEit(et7);


        // Shared handler reachable through AllSanpDate. Message what 0 clears the uploaded icon
        // path, 1 the built-in background label and its field, 2 the uploaded background path, and
        // 100 the built-in icon label and its field. Any message, including other codes, marks the
        // form dirty.
        AllSanpDate.viewpagerhandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    sort_icon_url = "";
                } else if (msg.what == 1) {
                    sort_back_label = "";
                    et7.setText("");
                } else if (msg.what == 2) {
                    sort_back_url = "";
                } else if (msg.what == 100) {
                    sort_icon_label = "";
                    et6.setText("");
                }
                setissure_tv(true);
                super.handleMessage(msg);
            }
        };
        // Only categories whose sort_grand_id is "0" show the extra options and load the attribute
        // list. For others the options stay hidden, and their current values are still sent when
        // saving.
        if (AllSanpDate.AddVehicleTypeClassificationsort_grand_id.equals("0")) {
            ll_bottom.setVisibility(View.VISIBLE);
            // class_type "0" checks btn2, and any other value checks btn1; btn1 and btn2 set
            // class_type to "1" and "0".
            if (class_type.equals("0")) {
                btn1.setChecked(false);
                btn2.setChecked(true);
            } else {
                btn1.setChecked(true);
                btn2.setChecked(false);
            }
            // relation_only_one "0" checks btn3, and any other value checks btn4; btn3 and btn4
            // set it to "0" and "1".
            if (relation_only_one.equals("0")) {
                btn3.setChecked(true);
                btn4.setChecked(false);
            } else {
                btn3.setChecked(false);
                btn4.setChecked(true);
            }

            if (is_sort.equals("0")) {
                CheckBox1.setChecked(false);
            } else {
                CheckBox1.setChecked(true);
            }
            if (is_attribute.equals("0")) {
                CheckBox2.setChecked(false);
            } else {
                CheckBox2.setChecked(true);
            }
            // Until the popup is used, sort_type holds a display name here.
            // getmOnlyListCheckBoxdata swaps it for the matching id once the list arrives.
            tv_CompanyAttribute_name.setText(sort_type);

            getSortList();
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the soft keyboard when the user presses the IME "go" action in the given field.
     */
    private void SetEit(final ClearWriteEditText et) {
        et.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v,
                                                  int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_GO) {
                            SystemUtil.getInstance().hideSoftInput(act, et);
                        }
                        // Returning false lets the field's default action handling still run after
                        // the keyboard is hidden.
                        return false;
                    }
                });

    }

    /**
     * Sets the dirty flag and colors the save label orange when there are changes or gray when
     * there are none. onClick checks this flag before saving.
     */
    private void setissure_tv(boolean is) {
        if (is) {
            issure_tv = true;
            sure_tv.setTextColor(act.getResources().getColor(R.color.Orange));
        } else {
            issure_tv = false;
            sure_tv.setTextColor(act.getResources().getColor(R.color.gray999999));
        }
    }

    /**
     * Routes the hardware back key through back() and reports it as handled, so it is blocked
     * while an upload is in progress. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键
            back();
            b = true;
        }
        return b;
    }

    /**
     * Leaves the screen only when no upload is running (isupimg false). It clears the shared edit
     * copy of the name so the next screen does not see an unsaved value.
     */
    private void back() {
        if (!isupimg) {
            AllSanpDate.AddVehicleTypeClassificationnameEit = "";
            openActivityandfinish(VehicleTypeClassification.class, "VehicleTypeClassification");
        }
    }

    /**
     * Uploads one bitmap as a PNG and then chains on. After the icon ("sort_icon_url") it uploads
     * the background if one was picked, and otherwise it saves. After the background it saves.
     * Failures hide the progress dialog, which lets back() work again.
     */
    private void UpImg(final String UpImg, Bitmap bitmap) {
        final String time = System.currentTimeMillis() + "";//首先获取当前的时间
        Map<String, String> params = new HashMap<String, String>();
        params.put("file_type", "601");
        params.put("method", "UploadFile");
        Map<String, String> fixedParams = new HashMap<>();
        fixedParams.put("time", time + "");//"time"是时间戳
        fixedParams.put("plat", "2");
        fixedParams.put("version", SystemUtil.getInstance().getVersionCode(act) + "");
        // The device identifier is read from SharedPreferences when the static value is not set,
        // because it is sent as "sign".
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        fixedParams.put("access_token", UserData.access_token);//"token"是用户成功登录后服务器产生并返回的
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");
        // Moves "method" out of params so that "data" holds only the file parameters as JSON. The
        // method travels in the outer envelope. For example, data becomes {"file_type":"601"}.
        fixedParams.put("method", params.get("method"));
        params.remove("method");
        fixedParams.put("data", new Gson().toJson(params));
        params.put("method", fixedParams.get("method"));
        Map<String, String> paramsFinal = new HashMap<String, String>();
        // The whole envelope is serialized to JSON and, when EncryptUtil is enabled, encrypted. It
        // is sent as the single form field "params".
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }
        new UploadUtil2().upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap,
                System.currentTimeMillis() + ".png", paramsFinal,
                new UploadUtil2.UploadListener2() {

                    @Override
                    public void onFinish(String str) {
                        getDialog().dismiss();
                        // The upload helper reports failure as the literal string "null", which is
                        // checked before any JSON parsing.
                        if (str.equals("null")) {
                            setprogressBar(false);
                            getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                            // 上传失败
                        } else {
                            try {
                                JSONObject jObj = new JSONObject(str);
                                if (Retstatus(jObj)) {
                                    Retstatustrue(jObj);
                                } else {
                                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                                    if (retvalue.getInt("status") == 1) {
                                        JSONObject s = retvalue.getJSONObject("data");
                                        String filePath = s.getString("filePath");
                                        // The sort_icon_url branch saves only when no background
                                        // is waiting; otherwise the nested UpImg call saves after
                                        // the background finishes.
                                        if (UpImg.equals("sort_icon_url")) {
                                            sort_icon_url = filePath;
                                            if (bitmapimg2 != null) {
                                                UpImg("sort_back_url", bitmapimg2);
                                            } else {
                                                SpSortEdit();
                                            }
                                        }
                                        if (UpImg.equals("sort_back_url")) {
                                            sort_back_url = filePath;
                                            SpSortEdit();
                                        }
                                    } else if (retvalue.getInt("status") == 0) {
                                        setprogressBar(false);
                                        if (!retvalue.getString("msg").equals("")) {
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }
                                    } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                                        if (retvalue.getString("msg") != null) {
                                            if (!retvalue.getString("msg").equals("")) {
                                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                            }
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
                }
        );
    }


    /**
     * Dispatches taps for this screen. Each branch is skipped on a fast double tap of the same
     * view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Saving happens only when the form is dirty. The bitmap pair decides the
                    // path: with no new uploads it saves directly, with an icon it uploads that
                    // first (the background follows), and with only a background it uploads that.
                    if (issure_tv) {
                        if (bitmapimg == null && bitmapimg2 == null) {
                            SpSortEdit();
                        } else if (bitmapimg != null && bitmapimg2 != null) {
                            UpImg("sort_icon_url", bitmapimg);
                            // The progress dialog also sets isupimg, which blocks back() until an
                            // upload or save callback clears it.
                            setprogressBar(true);
                        } else if (bitmapimg != null && bitmapimg2 == null) {
                            UpImg("sort_icon_url", bitmapimg);
                            setprogressBar(true);
                        } else if (bitmapimg == null && bitmapimg2 != null) {
                            UpImg("sort_back_url", bitmapimg2);
                            setprogressBar(true);
                        }
                    }
                }
                break;
            // The dirty flag is recomputed from this field alone. Choosing the loaded value turns
            // the save label gray even if other fields were changed earlier.
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    class_type = "1";
                    if (class_type.equals(oldclass_type)) {
                        setissure_tv(false);
                    } else {
                        setissure_tv(true);
                    }
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    class_type = "0";
                    if (class_type.equals(oldclass_type)) {
                        setissure_tv(false);
                    } else {
                        setissure_tv(true);
                    }
                }
                break;
            case R.id.btn3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    relation_only_one = "0";
                    if (relation_only_one.equals(oldrelation_only_one)) {
                        setissure_tv(false);
                    } else {
                        setissure_tv(true);
                    }
                }
                break;
            case R.id.btn4:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    relation_only_one = "1";
                    if (relation_only_one.equals(oldrelation_only_one)) {
                        setissure_tv(false);
                    } else {
                        setissure_tv(true);
                    }
                }
                break;
            // Hides the keyboard before opening the attribute popup so it is not covered.
            case R.id.rl_3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    SystemUtil.getInstance().hideSoftInput(act, edt);
                    ShowPopu();
                }
                break;
            // The whole row toggles the checkbox, and the new state maps to "1" for checked and
            // "0" for unchecked.
            case R.id.ll_CheckBox1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (CheckBox1.isChecked()) {
                        CheckBox1.setChecked(false);
                        is_sort = "0";
                    } else {
                        CheckBox1.setChecked(true);
                        is_sort = "1";
                    }
                    if (is_sort.equals(oldis_sort)) {
                        setissure_tv(false);
                    } else {
                        setissure_tv(true);
                    }
                }
                break;
            case R.id.ll_CheckBox2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (CheckBox2.isChecked()) {
                        CheckBox2.setChecked(false);
                        is_attribute = "0";
                    } else {
                        CheckBox2.setChecked(true);
                        is_attribute = "1";
                    }
                    if (is_attribute.equals(oldis_attribute)) {
                        setissure_tv(false);
                    } else {
                        setissure_tv(true);
                    }
                }
                break;
            case R.id.ll_CheckBox3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (CheckBox3.isChecked()) {
                        CheckBox3.setChecked(false);
                        is_default = "0";
                    } else {
                        CheckBox3.setChecked(true);
                        is_default = "1";
                    }
                    if (is_default.equals(oldis_default)) {
                        setissure_tv(false);
                    } else {
                        setissure_tv(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the popup choices from the raw sort rows and checks the row whose name equals
     * sort_type. It also replaces sort_type with that row's id. For example, with sort_type
     * "Color" and a row {sort_name "Color", id "12"}, that row is checked and sort_type becomes
     * "12".
     */
    private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata() {
        LinkedList<OnlyListCheckBox> list = new LinkedList<OnlyListCheckBox>();
        for (int i = 0; i < hashMaps.size(); i++) {
            if (sort_type.equals(hashMaps.get(i).get("sort_name"))) {
                boolean b = true;
                String name = hashMaps.get(i).get("sort_name").toString();
                String id = hashMaps.get(i).get("id").toString();
                // After this swap later rows are compared with the id, so with duplicate names
                // only the first match is checked.
                sort_type = id;
                OnlyListCheckBox bank = new OnlyListCheckBox(name, b, id);
                list.add(bank);
            } else {
                boolean b = false;
                String name = hashMaps.get(i).get("sort_name").toString();
                String id = hashMaps.get(i).get("id").toString();
                OnlyListCheckBox bank1 = new OnlyListCheckBox(name, b, id);
                list.add(bank1);
            }
        }
        return list;
    }

    /**
     * Requests the child sorts of AllSanpDate.CategoriesID for this company. On status 1 it stores
     * the rows and builds the popup choices; on status 0 it shows the message and empties both
     * lists.
     */
    private void getSortList() {
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", AllSanpDate.CategoriesID);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // The array is parsed with fastjson into plain HashMaps, and each map
                            // is read by its "sort_name" and "id" keys.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            mOnlyListCheckBoxdata = getmOnlyListCheckBoxdata();
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                                }
                            }
                            // The list is cleared in place so that a popup holding the same
                            // reference sees the empty list.
                            if (mOnlyListCheckBoxdata != null) {
                                mOnlyListCheckBoxdata.clear();
                            }
                            hashMaps = new ArrayList<HashMap>();
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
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
     * Shows the attribute choices at the bottom of ll_main. Picking a row stores its id in
     * sort_type, shows its name and rebuilds the choices so only that row is checked.
     */
    private void ShowPopu() {
        popuwindow = new BottomListview2(act, mOnlyListCheckBoxdata, "EditCompanyInformation");
        popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 设置layout在PopupWindow中显示的位置
        popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {

            @Override
            public void onPopupWindowItemClick(int position) {
                // Reads position from the current list before it is replaced on the next line; the
                // rebuilt list keeps the same order, so the position still matches.
                sort_type = mOnlyListCheckBoxdata.get(position).getId();
                tv_CompanyAttribute_name.setText(mOnlyListCheckBoxdata.get(position).getName());

                mOnlyListCheckBoxdata = getmOnlyListCheckBoxdata_();
                // oldsort_type holds the loaded name, so names are compared here, not ids.
                if (mOnlyListCheckBoxdata.get(position).getName().equals(oldsort_type)) {
                    setissure_tv(false);
                } else {
                    setissure_tv(true);
                }
            }
        });
    }

    /**
     * Copies the current choices, checking only the entry whose id equals sort_type. For example,
     * after picking id "12", only that entry is checked and all others are unchecked.
     */
    private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata_() {
        LinkedList<OnlyListCheckBox> list = new LinkedList<OnlyListCheckBox>();
        for (int i = 0; i < mOnlyListCheckBoxdata.size(); i++) {
            if (sort_type.equals(mOnlyListCheckBoxdata.get(i).getId())) {
                boolean b = true;
                String name = mOnlyListCheckBoxdata.get(i).getName().toString();
                String id = mOnlyListCheckBoxdata.get(i).getId().toString();
                OnlyListCheckBox bank = new OnlyListCheckBox(name, b, id);
                list.add(bank);
            } else {
                boolean b = false;
                String name = mOnlyListCheckBoxdata.get(i).getName().toString();
                String id = mOnlyListCheckBoxdata.get(i).getId().toString();
                OnlyListCheckBox bank1 = new OnlyListCheckBox(name, b, id);
                list.add(bank1);
            }
        }
        return list;
    }

    /**
     * Sends every field to the SpSortEdit method. On success it copies the saved values into
     * AllSanpDate, shows the server message and leaves through back().
     */
    private void SpSortEdit() {
        Map<String, String> pas = initParams("SpSortEdit");
        pas.put("sort_id", AllSanpDate.AddVehicleTypeClassificationid);
        pas.put("sort_name", AllSanpDate.AddVehicleTypeClassificationnameEit);
        pas.put("class_type", AllSanpDate.CategorySettingclass_type);
        pas.put("company_id", Company.company_id);
        // This put replaces the class_type put above, so the field's class_type is the value sent.
        pas.put("class_type", class_type);
        pas.put("relation_only_one", relation_only_one);
        pas.put("sort_type", sort_type);
        pas.put("is_sort", is_sort);
        pas.put("is_attribute", is_attribute);
        pas.put("sort_value", sort_value);
        pas.put("is_default", is_default);
        pas.put("sort_name_jc", sort_name_jc);
        pas.put("sort_order", sort_order);
        pas.put("sort_icon_label", sort_icon_label);
        pas.put("sort_icon_url", sort_icon_url);
        pas.put("sort_back_label", sort_back_label);
        pas.put("sort_back_url", sort_back_url);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // The progress dialog is closed first because it also clears isupimg; otherwise
                // back() on success would return early and the screen would stay open.
                setprogressBar(false);
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            AllSanpDate.AddVehicleTypeClassificationname = AllSanpDate.AddVehicleTypeClassificationnameEit;
                            AllSanpDate.Categoriesclass_type = class_type;
                            AllSanpDate.Categoriesrelation_only_one = relation_only_one;
                            // The stored sort type is the displayed name, not the id that was
                            // sent, which matches how intview compares sort_type with the row
                            // names on the next load.
                            AllSanpDate.Categoriessort_type = tv_CompanyAttribute_name.getText().toString();
                            AllSanpDate.Categoriesis_sort = is_sort;
                            AllSanpDate.Categoriesis_attribute = is_attribute;
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            back();
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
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
     * Built-in background slot (2). It opens SystemGallery with request 200, and onActivityResult
     * handles the result code 20 that the gallery returns.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener2 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            ImgCode = 200;
            AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "-2";
            AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutDetailsSetparam_sort_value;
            Intent i1 = new Intent(act, SystemGallery.class);
            startActivityForResult(i1, 200);
        }
    };


    /**
     * Uploaded background slot (3). It opens the album or camera chooser, and the picked image
     * becomes bitmapimg2.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener3 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            ImgCode = 400;
            AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "702";
            showPop(selectListthree, 1);
        }
    };
    /**
     * Uploaded icon slot (1). It opens the album or camera chooser, and the picked image becomes
     * bitmapimg.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener1 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            ImgCode = 100;
            AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "702";
            showPop(selectListone, 1);
        }
    };
    /**
     * Built-in icon slot (0). It opens SystemGallery with request 100, but onActivityResult picks
     * the slot by ImgCode 300, not by request code.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener0 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            ImgCode = 300;
            AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "-2";
            AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutDetailsSetparam_sort_value;
            Intent i1 = new Intent(act, SystemGallery.class);
            startActivityForResult(i1, 100);
        }
    };

    /**
     * 选择图片
     */
    private void showPop
    (
            final List<LocalMedia> selectList, final int bignum) {

        // Bottom chooser with album, camera and cancel. It dims the activity while shown, stores
        // the target list for the permission callback, and closes after any of the three taps.
        View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);

        ScreenAdapterTools.getInstance().loadView(bottomView);

        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);

        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);

        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT,

                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable, even a fully transparent one, lets outside touches and the back
        // key dismiss the popup.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));

        pop.setOutsideTouchable(true);

        pop.setFocusable(true);

        // Dims the window to half opacity; the dismiss listener sets it back to 1 however the
        // popup closes.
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
                        // poition and the saved list tell requestPermissionsSuccess what to resume
                        // if permissions must be asked first. The album needs camera and storage
                        // permissions.
                        poition = 0;
                        mselectList = selectList;
                        mbignum = bignum;
                        if (lacksPermissions(act, mPermissions2)) {
                            newPermission();
                        } else {
                            setPictureSelector1(selectList, bignum);
                        }
                        break;

                    // The camera needs only the camera permission.
                    case R.id.tv_camera:
                        poition = 1;
                        mselectList = selectList;
                        if (lacksPermissions(act, mPermissions)) {
                            newPermission();
                        } else {
                            setCamera1(selectList);
                        }
                        break;

                    default:
                        break;

                }
                // Runs for cancel too. The popup closes right away, even while a permission dialog
                // is pending.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }


    /**
     * Sets pop to null after dismissing so the next showPop starts clean, and calling it again
     * does nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Blocking "uploading" dialog shared by image upload and save. isupimg mirrors whether it is
     * shown and makes back() wait.
     */
    private LoadProgressDialog loadProgressDialog = null;
    boolean isupimg = false;

    /**
     * true shows a new non-cancelable dialog and blocks back(); false dismisses it if it is still
     * showing and unblocks back().
     */
    private void setprogressBar(boolean b) {
        if (b) {
            loadProgressDialog = new LoadProgressDialog(act, "数据上传中，请稍等……");
            loadProgressDialog.setCancelable(false);
            loadProgressDialog.setCanceledOnTouchOutside(false);
            loadProgressDialog.show();
            isupimg = true;
        } else {
            if (loadProgressDialog != null) {
                if (loadProgressDialog.isShowing()) {
                    loadProgressDialog.dismiss();
                }
            }
            isupimg = false;
        }
    }

    /**
     * Opens the image gallery allowing up to bignum images (1 from every caller) with the current
     * list preselected. The result arrives as PictureConfig.CHOOSE_REQUEST in onActivityResult.
     */
    private void setPictureSelector1(List<LocalMedia> selectList, int bignum) {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(bignum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(selectList)
                .cropCompressQuality(90)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the camera for one photo with the current list preselected, returning under the same
     * CHOOSE_REQUEST code as the gallery.
     */
    private void setCamera1(List<LocalMedia> selectList) {
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(5, 4)
                .selectionMedia(selectList)
                .cropCompressQuality(90)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Two sources feed this method. RESULT_OK with CHOOSE_REQUEST comes from PictureSelector and
     * fills an upload slot with a compressed bitmap. Result code 20 comes from SystemGallery and
     * fills a built-in slot with its file number. Both mark the form dirty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    setissure_tv(true);
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked image becomes the upload bitmap; the slot list takes
                    // all returned items but is capped at one by the selector.
                    if (ImgCode == 100) {
                        String path = images.get(0).getPath();
                        Bitmap bitmap = BitmapFactory.decodeFile(path);//从路径拿到BitMap
                        bitmapimg = compressImage(bitmap);

                        selectListone.clear();
                        selectListone.addAll(images);
                        // Tagging each item with its slot's picture type keeps the items in line
                        // with the entries added in intview.
                        for (int i = 0; i < selectListone.size(); i++) {
                            selectListone.get(i).setPictureType("selectListone");
                        }
                        adapterone.setList(selectListone);
                        adapterone.notifyDataSetChanged();
                    } else if (ImgCode == 400) {
                        String path = images.get(0).getPath();
                        Bitmap bitmap = BitmapFactory.decodeFile(path);//从路径拿到BitMap
                        bitmapimg2 = compressImage(bitmap);

                        selectListthree.clear();
                        selectListthree.addAll(images);
                        for (int i = 0; i < selectListthree.size(); i++) {
                            selectListthree.get(i).setPictureType("selectListthree");
                        }
                        adapterthree.setList(selectListthree);
                        adapterthree.notifyDataSetChanged();
                    }
                    break;
            }
        } else if (resultCode == 20) {
            new ConfigUrl(AppAphUrl.URLApi);
            setissure_tv(true);
            // Setting et7's text also fires its watcher, which stores the same value in
            // sort_back_label again.
            if (ImgCode == 200) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
                localMedia.setPictureType("selectListtow");

                selectListtow.clear();
                selectListtow.add(localMedia);
                for (int i = 0; i < selectListtow.size(); i++) {
                    selectListtow.get(i).setPictureType("selectListtow");
                }
                adaptertow.setList(selectListtow);
                adaptertow.notifyDataSetChanged();
                sort_back_label = AllSanpDate.SystemGalleryfile_no;
                et7.setText(sort_back_label);

            } else if (ImgCode == 300) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
                localMedia.setPictureType("selectListzeo");

                selectListzeo.clear();
                selectListzeo.add(localMedia);
                for (int i = 0; i < selectListzeo.size(); i++) {
                    selectListzeo.get(i).setPictureType("selectListzeo");
                }
                adapterzeo.setList(selectListzeo);
                adapterzeo.notifyDataSetChanged();
                sort_icon_label = AllSanpDate.SystemGalleryfile_no;
                et6.setText(sort_icon_label);
            }
        }
    }

    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {

            }
            super.handleMessage(msg);
        }
    };

//======================================权限============================================================

    int mbignum;

    /**
     * 0 means the album was chosen and 1 means the camera; getPermissions and
     * requestPermissionsSuccess read it after the permission prompt.
     */
    private int poition = 0;

    /**
     * Permissions for the camera path.
     */
    private String[] mPermissions = new String[]{Manifest.permission.CAMERA};

    /**
     * Permissions for the album path, which also writes to external storage.
     */
    private String[] mPermissions2 = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Target list saved by showPop so the picker can be reopened after permissions are granted.
     */
    List<LocalMedia> mselectList;

    private PermissionHelper mPermissionHelper;

    /**
     * A new helper is made for each request so it reads the permission set chosen by the current
     * poition.
     */
    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    /**
     * Request code 10000 identifies this helper's request in onRequestPermissionsResult.
     */
    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    /**
     * Returns the album set for poition 0, the camera set for 1, and an empty array otherwise.
     */
    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        return poition == 0 ? mPermissions2 : poition == 1 ? mPermissions : new String[0];
    }

    /**
     * Resumes the action the user tapped before the prompt, using the list and count saved in
     * showPop.
     */
    @Override
    public void requestPermissionsSuccess() {
        if (poition == 0) {
            setPictureSelector1(mselectList, mbignum);
        } else if (poition == 1) {
            setCamera1(mselectList);
        }
    }

    @Override
    public void requestPermissionsFail() {
    }

    /**
     * Lets the helper consume its own result first; the result goes to the base activity only if
     * no helper exists or the helper did not handle it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
