/*
 * Edits the settings of one mall layout element and saves them to the server. The screen reads its
 * element from one of two shared static lists, picked by the
 * AllSanpDate.MallLayoutDetailsSetActivity marker, and fills a form from it. Text watchers, popups
 * and child-screen results keep a set of fields in step with the form. On submit, any newly picked
 * icon or background bitmap is uploaded first, one after another, to obtain server paths.
 * AppMenuShopCompanyFunSet then posts every field. On success, UpData writes the values back into
 * the same shared entry before the screen returns to MallLayoutDetails.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that acts as its own click listener and as the permission callback for
 * PermissionHelper; all form state lives in the instance fields below and is read at submit time.
 */
public class MallLayoutDetailsSet2 extends StoreLocationAddEmployeeBase implements View.OnClickListener, PermissionInterface{
    private LinearLayout back;
    private TextView tvname;
    private TextView tvID;
    private LinearLayout ll_one;
    private CheckBox CheckBox2;
    private LinearLayout ll_CheckBox2;
    private TextView tv1;
    private TextView tv2;
    private TextView tv5;
    private ClearWriteEditText et;
    private ClearWriteEditText et1;
    private ClearWriteEditText et_url;
    private RelativeLayout rl_3;
    private RelativeLayout rl_4;
    private RelativeLayout rl_5;
    /**
     * Function kind of the element: "erp_spid", "sort_list", "web" or empty. It decides which
     * value row is visible and how funcvalue is filled.
     */
    private String func_key = "";
    private String func_id="";
    /**
     * funcvalue and func_value_name are parallel lists: the entry at index i of funcvalue is an id
     * or a URL, and index i of func_value_name is its label. Every path that rebuilds one of them
     * clears both, and the sort_list button reads them pairwise.
     */
    private List<String> funcvalue = new ArrayList ();
    private List<String> func_value_name = new ArrayList ();
    private String name = "";
    private String title = "";
    private String func_type = "";
    /**
     * Visibility flag sent to the server, kept as the string "0" or "1" and mirrored by CheckBox2.
     */
    private String is_enable = "0";
    /**
     * Server path of the icon. Empty means no uploaded icon yet, so submit uploads bitmapimg if
     * one was picked. The background pair, menu_back_url and bitmapimgback, follows the same rule.
     */
    private String menu_icon_url = "";
    private String menu_back_url = "";
    /**
     * Sort type value taken from the "sort_value" key of the chosen getSortList row; it stays
     * empty until the user picks one.
     */
    private String sort_set_type = "";
    private RelativeLayout ll_sp_btn1;
    private LinearLayout ll_sp_btn2;
    private TextView tv_btn1;
    private TextView tv_btn2;
    private LinearLayout ll_web;
    private PopupWindow pop;

    /**
     * Last keyboard state seen by the layout listener: true while the keyboard is hidden, so the
     * submit bar is only shown or hidden when that state changes.
     */
    Boolean isHide=true;
    private LinearLayout bottom;
    private BottomListview popuwindow;

    private RecyclerView recycler1;
    private RecyclerView recycler2;

    /**
     * Target slot for the next picked image: 100 means the icon (adapterone, bitmapimg) and 200
     * means the background (adaptertow, bitmapimgback). It is set by the add-picture listeners
     * before the picker opens.
     */
    private int ImgCode=0;
    /**
     * Compressed local bitmap waiting to be uploaded; it is set when an image comes back from the
     * picker and cleared when a gallery URL replaces it.
     */
    Bitmap bitmapimg=null;
    Bitmap bitmapimgback=null;

    public CommodityDetailsPictureAdapter adapterone;
    public CommodityDetailsPictureAdapter adaptertow;
    FullyGridLayoutManager manager1;
    FullyGridLayoutManager manager2;
    private LinearLayout ll_progressBar1;
    /**
     * Holds the single element being edited, added by reference from the shared list, so every
     * get(0) below reads the shared entry itself.
     */
    private final List<CategoriesData> List=new ArrayList<>();
    /**
     * True while an upload or save is running; back() refuses to leave the screen while it is set.
     */
    boolean isupimg=false;

    public List<LocalMedia> selectListone = new ArrayList<>();
    public List<LocalMedia> selectListtow = new ArrayList<>();
    private PermissionHelper mPermissionHelper;
    /**
     * Remembers which picker action asked for permission (0 album, 1 camera), so the permission
     * callbacks know what to open after a grant.
     */
    private int poition=0;
    /**
     * The camera alone is requested for the camera action, while the album action asks for the
     * camera and storage together.
     */
    private String [] mPermissions={Manifest.permission.CAMERA};
    private String [] mPermissions2={Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before intview runs, because intview looks up every view by id.
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.malllayoutdetailsset2);
        ActivityScreenAdaptation();
        back = (LinearLayout) this.findViewById(R.id.back);
        back.setOnClickListener(this);

        intview();
    }
    /**
     * Add-picture tap on the icon grid: it routes the result to the icon slot and stores a style
     * code that the system-gallery option later copies into SystemGalleryfile_type.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener0 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            ImgCode=100;
            AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle="702";
            showPop();
        }
    };
    /**
     * Add-picture tap on the background grid: same flow as the icon listener, but with slot 200
     * and its own style code.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener1 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            ImgCode=200;
            AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle="703";
            showPop();
        }
    };
    /**
     * Binds the views, fills the form from List.get(0), and then attaches the watchers and
     * listeners. The watchers are added after the initial setText calls, so filling the form does
     * not fire them. Instead, name, title and funcvalue are set explicitly alongside each setText.
     */
    private void intview() {
        tvID = (TextView) findViewById(R.id.tvID);
        ll_progressBar1=findViewById(R.id.ll_progressBar1);
        ll_one=findViewById(R.id.ll_one);

        // The ll_one block is shown only when the shared element flag is exactly "1"; any other
        // value hides it.
        if (AllSanpDate.MallLayoutDetailsSetActivityelement.equals ( "1" ))
        {
            ll_one.setVisibility ( View.VISIBLE );

        }
        else
        {
            ll_one.setVisibility ( View.GONE );
        }
        rl_5= (RelativeLayout) findViewById(R.id.rl_5);
        rl_5.setOnClickListener(this);
        tv5= (TextView) findViewById(R.id.tv5);
        // One of the two markers must match. Only then is there an entry in List, and the get(0)
        // calls below need it. Only the "MallLayoutDetails" source shows the sort type row and its
        // current label; the "MallLayoutDetails_" source hides rl_5.
        if (AllSanpDate.MallLayoutDetailsSetActivity.equals ( "MallLayoutDetails" ))
        {
            List.add(AllSanpDate.MallLayoutList.get(0));
            tv5.setText(List.get(0).sort_set_type_string);
        }
        if (AllSanpDate.MallLayoutDetailsSetActivity.equals ( "MallLayoutDetails_" ))
        {
            rl_5.setVisibility ( View.GONE );
            List.add(AllSanpDate.MallLayoutDetailsList.get(0));
        }

        tvID.setText(List.get(0).id);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.MallLayoutDetailsSetActivityName+"设置");
        recycler1=findViewById(R.id.recycler1);
        // Each picture grid is a one-column grid with a single slot, backed by its own LocalMedia
        // list. selectListone holds the icon and selectListtow the background.
        adapterone = new CommodityDetailsPictureAdapter (act,onAddPicClickListener0);
        set_recycler(recycler1,manager1,selectListone, adapterone,1,1);
        recycler2=findViewById(R.id.recycler2);
        adaptertow = new CommodityDetailsPictureAdapter (act,onAddPicClickListener1);
        set_recycler(recycler2,manager2,selectListtow, adaptertow,1,1);

        rl_3= (RelativeLayout) findViewById(R.id.rl_3);
        rl_3.setOnClickListener(this);
        rl_4= (RelativeLayout) findViewById(R.id.rl_4);
        rl_4.setOnClickListener(this);
        tv1= (TextView) findViewById(R.id.tv1);
        tv2= (TextView) findViewById(R.id.tv2);
        ll_web= (LinearLayout) findViewById(R.id.ll_web);
        ll_sp_btn1= (RelativeLayout) findViewById(R.id.ll_sp_btn1);
        ll_sp_btn1.setOnClickListener(this);
        ll_sp_btn2= (LinearLayout) findViewById(R.id.ll_sp_btn2);
        ll_sp_btn2.setOnClickListener(this);
        tv_btn1= (TextView) findViewById(R.id.tv_btn1);
        tv_btn2= (TextView) findViewById(R.id.tv_btn2);

        bottom= (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);

        ll_CheckBox2 = (LinearLayout) findViewById(R.id.ll_CheckBox2);
        ll_CheckBox2.setOnClickListener(this);
        CheckBox2= (CheckBox) findViewById(R.id.CheckBox2);
        et= (ClearWriteEditText) findViewById(R.id.et);
        et1= (ClearWriteEditText) findViewById(R.id.et1);
        et_url= (ClearWriteEditText) findViewById(R.id.et_url);



        if (List.size()>0){
            // An existing icon or background URL is shown as a preview entry. Its picture type
            // tags which grid it belongs to, the same tag that onActivityResult applies to freshly
            // picked images.
            if (!List.get(0).sort_icon_url.equals("")){
                LocalMedia localMedia=new LocalMedia();
                localMedia.setPath(List.get(0).sort_icon_url);
                localMedia.setPictureType("selectListone");
                selectListone.add(localMedia);
                adapterone.setList ( selectListone);
                adapterone.notifyDataSetChanged ();
            }

            if (!List.get(0).menu_back_url_open.equals("")){
                LocalMedia localMedia=new LocalMedia();
                localMedia.setPath(List.get(0).menu_back_url_open);
                localMedia.setPictureType("selectListtow");
                selectListtow.add(localMedia);
                adaptertow.setList ( selectListtow);
                adaptertow.notifyDataSetChanged ();
            }


            // Only "0" and "1" are recognised. Any other value leaves the checkbox as inflated and
            // is_enable at its default of "0".
            if (List.get(0).is_enable.equals("0")){
                CheckBox2.setChecked(false);
                is_enable="0";
            }
            if (List.get(0).is_enable.equals("1")){
                CheckBox2.setChecked(true);
                is_enable="1";
            }
            // These start as the saved values; func_id may be replaced below when func_key is one
            // of the three known kinds.
            menu_back_url=List.get(0).menu_back_url;
            menu_icon_url=List.get(0).menu_icon_url;
            func_id=List.get(0).func_id;


            // An empty saved value shows a hint and keeps the field empty, so an unedited field is
            // submitted as "".
            if (List.get(0).sort_name.equals("")){
                et.setHint("请输入元素名称");
                name="";
            }
            else {
                et.setText(List.get(0).sort_name);
                name=List.get(0).sort_name;
            }
            if (List.get(0).title.equals("")){
                et1.setHint("请输入元素标题");
                title="";
            }
            else {
                et1.setText(List.get(0).title);
                title=List.get(0).title;
            }

            // With no function kind, all three value rows stay hidden and the loaded func_id is
            // kept unchanged.
            if (List.get(0).func_key.equals("")){
                func_key="";
                ll_sp_btn1.setVisibility(View.GONE);
                ll_sp_btn2.setVisibility(View.GONE);
                ll_web.setVisibility(View.GONE);
            }
            else {
                if (List.get(0).func_key.equals("erp_spid")){//商品
                    tv1.setText("商品");
                    func_key="erp_spid";
                    func_id="19";
                    ll_sp_btn1.setVisibility(View.VISIBLE);
                    ll_sp_btn2.setVisibility(View.GONE);
                    ll_web.setVisibility(View.GONE);
                    // A product link keeps only the first saved id and name, matching the
                    // single-choice product picker on ll_sp_btn1.
                    if (List.get(0).func_value.size()>0){
                        funcvalue.add(List.get(0).func_value.get(0));
                    }
                    if (List.get(0).func_value_name.size()>0){
                        func_value_name.add(List.get(0).func_value_name.get(0));
                        tv_btn1.setText(List.get(0).func_value_name.get(0));
                    }

                }
                // A list link copies every saved id and name and shows the names in List.toString
                // form, for example "[A, B]".
                if (List.get(0).func_key.equals("sort_list")){//列表
                    tv1.setText("列表");
                    func_key="sort_list";
                    func_id="19";
                    ll_sp_btn1.setVisibility(View.GONE);
                    ll_sp_btn2.setVisibility(View.VISIBLE);
                    ll_web.setVisibility(View.GONE);
                    for (int i=0;i<List.get(0).func_value.size();i++){
                        funcvalue.add(List.get(0).func_value.get(i));
                    }
                    for (int i=0;i<List.get(0).func_value_name.size();i++) {
                        func_value_name.add(List.get(0).func_value_name.get(i));
                    }
                    tv_btn2.setText(func_value_name.toString());
                }
                // A web link shows the saved URL. funcvalue only receives it when it is non-empty,
                // so an empty URL leaves funcvalue empty rather than holding "".
                if (List.get(0).func_key.equals("web")){//网页
                    tv1.setText("网页");
                    func_key="web";
                    func_id="100";
                    ll_sp_btn1.setVisibility(View.GONE);
                    ll_sp_btn2.setVisibility(View.GONE);
                    ll_web.setVisibility(View.VISIBLE);
                    if (List.get(0).func_value.size()>0) {
                        if (List.get(0).func_value.get(0).equals("")) {
                            et_url.setHint("请输入网页地址");
                        } else {
                            et_url.setText(List.get(0).func_value.get(0));
                            funcvalue.add(List.get(0).func_value.get(0));
                        }
                    }
                }
            }

            // The codes "1", "2" and "3" map to the three labels used by the rl_4 popup. An
            // unknown non-empty code leaves tv2 untouched and func_type empty.
            if (List.get(0).func_type.equals("")){
                tv2.setText("");
            }
            else {
                    if (List.get(0).func_type.equals("1")) {
                        tv2.setText("跳转");
                        func_type="1";
                    }
                    if (List.get(0).func_type.equals("2")) {
                        tv2.setText("不跳转");
                        func_type="2";
                    }
                    if (List.get(0).func_type.equals("3")) {
                        tv2.setText("显示当前商品");
                        func_type="3";
                    }
            }
        }

        // Keeps name in step with every edit, so the submit reads the current text without
        // querying the view.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name=s.toString();
            }
        });
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                title=s.toString();
            }
        });
        et_url.setInputType(192);
        // Each URL edit replaces funcvalue with exactly one entry, the current text, even when it
        // is empty. As a result, a web link always submits a one-element list once the field has
        // been typed in.
        et_url.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                funcvalue.clear();
                funcvalue.add(s.toString());
            }
        });
        // Returning false lets the default editor action run after the keyboard is hidden.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId== EditorInfo.IME_ACTION_GO){
                    SystemUtil.getInstance().hideSoftInput(act,et);
                }
                return false;
            }
        });
        et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId== EditorInfo.IME_ACTION_GO){
                    SystemUtil.getInstance().hideSoftInput(act,et1);
                }
                return false;
            }
        });
        et_url.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId== EditorInfo.IME_ACTION_GO){
                    SystemUtil.getInstance().hideSoftInput(act,et1);
                }
                return false;
            }
        });
        // Other screens post to this shared handler. what 0 clears the icon and what 1 clears
        // the background (URL and picked bitmap), so the next submit treats that slot as empty. what 100 is accepted
        // with no action.
        AllSanpDate.viewpagerhandle=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what==0){
                    menu_icon_url="";
                    bitmapimg=null;
                }
                else if (msg.what==1){
                    menu_back_url="";
                    bitmapimgback=null;
                }
                else if (msg.what==100){
                }
                super.handleMessage(msg);
            }
        };
        addSoftInputListener();
    }
    /**
     * Configures a grid with one column, binds the given list to the adapter, and caps selection
     * at num. Tapping an item previews the whole list from that position when the item's picture
     * type maps to media type 1.
     */
    private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager, List<LocalMedia> selectList, CommodityDetailsPictureAdapter adapter , int num, int type){
        manager = new FullyGridLayoutManager ( act, 1,1, false );
        recycler.setLayoutManager ( manager );
        adapter.setList ( selectList);
        adapter.setSelectMax( num);
        recycler.setAdapter ( adapter );
        adapter.setOnItemClickListener ( new CommodityDetailsPictureAdapter.OnItemClickListener () {
            @Override
            public void onItemClick(int position, View v) {
                // An empty list has nothing to preview; the check keeps get(position) from running
                // on it.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get ( position );
                    String pictureType = media.getPictureType ();
                    int mediaType = PictureMimeType.pictureToVideo ( pictureType );

                    switch (mediaType) {
                        case 1:
                            // 预览图片 可自定长按保存路径
                            PictureSelector.create ( act ).externalPicturePreview ( position, selectList );
                            break;

                        default:
                            break;
                    }
                }
            }
        } );
    }
    /**
     * Watches every layout pass to detect the soft keyboard and hides the submit bar while the
     * keyboard is up.
     */
    private void addSoftInputListener()
    {
        View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();
                // The keyboard counts as hidden when the visible frame is taller than two thirds
                // of the decor view. For example, with a 1800 px decor view the limit is 1800/3*2
                // = 1200. A visible height of 1500 shows the bar, and 1000 hides it.
                if (displayHight > (hight / 3 * 2))
                {
                    if (!isHide)
                        bottom.setVisibility(View.VISIBLE);
                    isHide=true;
                }
                else
                {
                    if (isHide)
                        bottom.setVisibility(View.GONE);
                    isHide = false;
                }
            }
        });
    }
    /**
     * Shows or hides the progress overlay and sets isupimg in the same step, so the back guard
     * always matches what is on screen.
     */
    private void setprogressBar(boolean b){
        if (b){
            ll_progressBar1.setVisibility ( View.VISIBLE );
            isupimg=true;
        }
        else {
            ll_progressBar1.setVisibility ( View.GONE );
            isupimg=false;
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed. Navigation goes through back(), so it does nothing
        // while an upload is running; other keys are reported as unhandled.
        if ( keyCode== KeyEvent.KEYCODE_BACK){
            back();
            return true;
        }
        return false;
    }

    /**
     * Leaves for MallLayoutDetails only when no upload or save is running.
     * AppMenuShopCompanyFunSet clears the flag before calling this on success.
     */
    private void back(){
        if(!isupimg){
            openActivityandfinish(MallLayoutDetails.class,"MallLayoutDetails");
        }

    }
    @Override
    public void onClick(View v) {
        // Every branch first checks ButtonUtils.isFastDoubleClick for the tapped id, so a quick
        // second tap on the same control is ignored.
        switch (v.getId()){
            case R.id.back:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    break;
                }
                back();
                break;
            case R.id.bottom://提交
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    break;
                }
                // Submit order: a slot with an empty URL but a pending bitmap is uploaded first,
                // and UpImg's callback chains to the next upload or to the save. For example, with
                // both URLs empty and both bitmaps set, the icon is uploaded, then the background,
                // then AppMenuShopCompanyFunSet runs. With no pending bitmaps, the save runs at
                // once.
                if (menu_back_url.equals("")&&menu_icon_url.equals("")){
                    if(bitmapimg != null){
                        UpImg("menu_icon_url",bitmapimg);
                        setprogressBar(true);
                        break;
                    }
                    if(bitmapimgback != null){
                        UpImg("menu_back_url",bitmapimgback);
                        setprogressBar(true);
                        break;
                    }
                    String sort_list=listtoJson(funcvalue);
                    String sort_list_name= listtoJson(func_value_name);
                    AppMenuShopCompanyFunSet(sort_list,sort_list_name);
                }
                else if(!menu_icon_url.equals("")&&menu_back_url.equals("")){
                    if(bitmapimgback != null){
                        UpImg("menu_back_url",bitmapimgback);
                        setprogressBar(true);
                        break;
                    }
                    String sort_list=listtoJson(funcvalue);
                    String sort_list_name= listtoJson(func_value_name);
                    AppMenuShopCompanyFunSet(sort_list,sort_list_name);
                }
                else if(!menu_back_url.equals("")&&menu_icon_url.equals("")){
                    if(bitmapimg != null){
                        UpImg("menu_icon_url",bitmapimg);
                        setprogressBar(true);
                        break;
                    }
                    String sort_list=listtoJson(funcvalue);
                    String sort_list_name= listtoJson(func_value_name);
                    AppMenuShopCompanyFunSet(sort_list,sort_list_name);
                }
                else {
                    String sort_list=listtoJson(funcvalue);
                    String sort_list_name= listtoJson(func_value_name);
                    AppMenuShopCompanyFunSet(sort_list,sort_list_name);
                }
                break;
            case R.id.rl_3://类型
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    break;
                }
                // Picks the function kind. Positions 0, 1 and 2 map to erp_spid, sort_list and
                // web, with func_id 19, 19 and 100. Each choice clears both value lists, so
                // switching kind drops the earlier selection.
                ArrayList<String> noticeList = new ArrayList<> (  );
                noticeList.add ( "商品" );
                noticeList.add ( "列表" );
                noticeList.add ( "网页" );
                popuwindow = new BottomListview(act, noticeList, "");
                popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        tv1.setText(noticeList.get(position));
                        if (position==0){
                            ll_sp_btn1.setVisibility(View.VISIBLE);
                            ll_sp_btn2.setVisibility(View.GONE);
                            ll_web.setVisibility(View.GONE);
                            func_key="erp_spid";
                            func_id="19";
                            tv_btn1.setText("");
                            funcvalue.clear();
                            func_value_name.clear();
                        }
                        if (position==1){
                            ll_sp_btn1.setVisibility(View.GONE);
                            ll_sp_btn2.setVisibility(View.VISIBLE);
                            ll_web.setVisibility(View.GONE);
                            func_key="sort_list";
                            func_id="19";
                            tv_btn2.setText("");
                            funcvalue.clear();
                            func_value_name.clear();
                        }
                        if (position==2){
                            ll_sp_btn1.setVisibility(View.GONE);
                            ll_sp_btn2.setVisibility(View.GONE);
                            ll_web.setVisibility(View.VISIBLE);
                            func_key="web";
                            func_id="100";
                            funcvalue.clear();
                            func_value_name.clear();
                            // Switching to web reuses any URL already typed, because the URL
                            // watcher only fires on later edits.
                            if (!et_url.getText().toString().equals("")) {
                                funcvalue.add(et_url.getText().toString());
                            }
                        }
                    }
                });
                break;
            case R.id.ll_CheckBox2:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    break;
                }
                // The row toggles the checkbox by hand and keeps is_enable in the same "0"/"1"
                // form that is loaded and submitted.
                if (CheckBox2.isChecked()){
                    CheckBox2.setChecked(false);
                    is_enable="0";
                }
                else {
                    CheckBox2.setChecked(true);
                    is_enable="1";
                }
                break;
            case R.id.rl_5://选择类型
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    break;
                }
                // Each known shared sort value selects the parent id for getSortList. A value
                // outside these five does nothing, so no popup appears.
                if (AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals ( "1" )){
                    getSortList ( "491" );
                }
                if (AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals ( "3" )){
                    getSortList ( "494" );
                }
                if (AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals ( "5" )){
                    getSortList ( "497" );
                }
                if (AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals ( "8" )){
                    getSortList ( "506" );
                }
                if (AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals ( "9" )){
                    getSortList ( "510" );
                }
                break;
            case R.id.ll_sp_btn1:
                if ( ButtonUtils.isFastDoubleClick (v.getId()) ) {
                    break;
                }
                // Clears the shared result lists and marks this screen as the caller before
                // opening SPList. Request code 1 is handled in onActivityResult, which reads the
                // first id from MallLayoutDetailsSetlist.
                AllSanpDate.MallLayoutDetailsSetlist.clear();
                AllSanpDate.MallLayoutDetailsSetlistName.clear();
                AllSanpDate.SPListActivity = "MallLayoutDetailsSet";
                SPListData.clearsort_id();
                SPListData.id = "-100";
                Intent intent1 = new Intent(act , SPList.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.ll_sp_btn2:
                if ( ButtonUtils.isFastDoubleClick (v.getId()) ) {
                    break;
                }
                // Prepares the shared state read by CommodityDetailsParameter_new: the result
                // lists, id list, header node list and current selection are all reset before they
                // are refilled below.
                AllSanpDate.MallLayoutDetailsSetlist.clear();
                AllSanpDate.MallLayoutDetailsSetlistName.clear();
                AllSanpDate.CommodityDetailsParameterActivity = "MallLayoutDetailsSet";
                AllSanpDate.CommodityDetailssp_listid.clear();
                AllSanpDate.ParametermTopLinkedList.clear();
                //当前分类
                AllSanpDate.First.clear();

                // The node list is built in display order: a header (view type 0), one row per
                // current selection (type 1), a type 7 marker, a second header (type 4) and a
                // closing type 7 marker.
                setsplistpopuTopdata("-100", "已/待关联分级",0);
                //已关联选中List的值

                for (int s=0;s<funcvalue.size();s++){
                    // Assumes func_value_name has at least as many entries as funcvalue.
                    setsplistpopuTopdata(funcvalue.get(s),func_value_name.get(s),1);
                    // Each current id is also stored in First as an int, so every funcvalue entry
                    // here must be numeric text.
                    AllSanpDate.First.add(Integer.parseInt(funcvalue.get(s)));
                }

                setsplistpopuTopdata("-100", "1",7);
                AllSanpDate.CommodityDetailsParameterNane = "关联具体分类";

                setsplistpopuTopdata("-100", " 待解除关联",4);
                setsplistpopuTopdata("-100", "2",7);

                AllSanpDate.CommodityDetailsParameter_newup_id = "0";
                AllSanpDate.CommodityDetailsParameter_newerp_spid = "";
                Intent intent2 = new Intent(act,CommodityDetailsParameter_new.class);
                startActivityForResult(intent2, 2);
                break;
            case R.id.rl_4://类型
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    break;
                }
                ArrayList<String> noticeList2 = new ArrayList<> (  );
                noticeList2.add ( "跳转" );
                noticeList2.add ( "不跳转" );
                noticeList2.add ( "显示当前商品" );

                // Picks the action type; positions 0, 1 and 2 store func_type "1", "2" and "3",
                // the same codes that intview reads back.
                popuwindow = new BottomListview(act, noticeList2, "");
                popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        tv2.setText(noticeList2.get(position));
                        if (position==0){
                            func_type="1";
                        }
                        if (position==1){
                            func_type="2";
                        }
                        if (position==2){
                            func_type="3";
                        }
                    }
                });
                break;
        }
    }
     /**
      * Rows from the last getSortList response. The request callback replaces this list and
      * handler1 reads it to build the popup and to map a chosen position back to its sort_value.
      */
     List<HashMap> hashMaps=new ArrayList<> (  );
    /**
     * Requests the sort options under the given parent id. Status 1 stores the parsed rows, status
     * 0 stores an empty list, and both post message 1 to handler1 to show the popup, which is
     * empty for status 0. Any other status shows its message and calls ForcedExit.
     */
    private void getSortList(String sort_up_id) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        pas.put("func_value_field", AllSanpDate.func_value_field);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, Retstatustrue handles the whole response and
                    // retvalue is not read.
                    if (Retstatus(jObj)) {
                        // 返回状态是否正确
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each element of the data array into a HashMap, so
                            // handler1 reads its fields by key.
                            hashMaps= JSON.parseArray(data.toString(), HashMap.class);
                            handler1.sendEmptyMessage(1);

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText (act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            hashMaps=new ArrayList<> (  );
                            handler1.sendEmptyMessage(1);

                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText (act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * Created while the activity is constructed, this handler runs its messages on that thread's
     * looper. Message 1 builds the popup from hashMaps using each row's "sort_name" label.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                final ArrayList<String>noticeList2 = new ArrayList<> (  );
                for (int i=0;i<hashMaps.size();i++){
                    noticeList2.add(hashMaps.get(i).get("sort_name").toString());
                }
                popuwindow = new BottomListview(act, noticeList2, "");
                popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popuwindow .setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        tv5.setText(noticeList2.get(position));
                        // The same position indexes both the label list and hashMaps, because the
                        // labels were built from hashMaps in order.
                        sort_set_type= hashMaps.get(position).get("sort_value").toString();

                    }
                });


            }
            super.handleMessage(msg);
        }
    };
    /**
     * Shows a bottom sheet with album, camera, system gallery and cancel. The window is dimmed
     * while it is open, and every option closes it after acting.
     */
    private void showPop() {
        final View bottomView = View.inflate(act, R.layout.businesscard_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("相册");
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("拍照");
        TextView tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);
        tv_3.setText("系统图库");
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0x0000));
        pop.setOutsideTouchable(true);

        pop.setFocusable(true);

        //背景颜色
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dim is undone by poponDismissListener, which runs on every dismiss, including taps
        // outside the sheet.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        pop.setOnDismissListener(new poponDismissListener());
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        //  设置弹出位置
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:
                        // Album and camera both check the camera and storage set here. If either
                        // permission is missing, the helper requests it and the chosen action
                        // resumes in requestPermissionsSuccess, based on poition.
                        poition=0;
                        if ( lacksPermissions(act,mPermissions2)){
                            newPermission();
                        }
                        else {
                            setPictureSelector1 ();
                        }
                        break;
                    case R.id.tv_camera:
                        poition=1;
                        if ( lacksPermissions(act,mPermissions2)){
                            newPermission();
                        }
                        else {
                            setCamera1 ();
                        }
                        break;
                    case R.id.tv_3:
                        // 系统图库
                        AllSanpDate.SystemGalleryfile_type=AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle;
                        Intent i = new Intent(act, SystemGallery.class);
                        startActivityForResult(i,100);
                        break;
                    default:
                        break;
                }
                closePopupWindow();
            }
        };
        tv_3.setOnClickListener(clickListener);
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);

    }
    /**
     * Setting pop to null after dismissing makes a second call do nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Restores full window opacity after the sheet closes, reversing the dim set in showPop.
     */
    private class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        }
    }

    //1.相册选择图片
    private  void setPictureSelector1(){
        // Opens the album for exactly one image with a 1:1 crop; the result returns to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create ( act )
                .openGallery ( PictureMimeType.ofImage() ).maxSelectNum( 1 )
                .minSelectNum( 1 ).imageSpanCount( 4 )//每行显示 默认4
                .selectionMode(2).previewImage(true)//是否可预览图片
                .compressGrade( 3 )
                .isCamera(true)//是否显示拍照按钮
                .isZoomAnim(true)//图片列表点击 缩放效果
                .compressMode(2)
                .glideOverride(160, 160)
                .withAspectRatio(1,1)
                .cropCompressQuality(90)
                .compressMaxKB(4)//压缩最大值kb compressGrade()为Luban.CUSTOM_GEAR有效
                .compressWH(4,4) //压缩宽高比 compressGrade()为Luban.CUSTOM_GEAR有效
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
    //2.相机界面
    private void setCamera1(){
        // Opens the camera with a 5:4 crop; it returns through the same CHOOSE_REQUEST path as the
        // album.
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(5, 4)
                .cropCompressQuality(90)
                .compressMaxKB(4)//压缩最大值kb compressGrade()为Luban.CUSTOM_GEAR有效
                .compressWH(4,4) //压缩宽高比 compressGrade()为Luban.CUSTOM_GEAR有效
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
    /**
     * Posts every form field; the two list arguments are the JSON forms of funcvalue and
     * func_value_name. Status 1 clears the progress flag, copies the values into the shared entry
     * and leaves. Status 0 clears the flag and stays, and any other status calls ForcedExit.
     */
    private void AppMenuShopCompanyFunSet(String func_value,String func_value_name) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyFunSet");
        pas.put("menu_id", AllSanpDate.MallLayoutDetailsSetid);
        pas.put("func_id", func_id);
        pas.put("func_key", func_key);//商城功能function
        pas.put("is_enable",is_enable);//是否显示1显示0不
        pas.put("name", name );
        pas.put("title", title);
        pas.put("sort_set_type", sort_set_type);
        pas.put("func_value", func_value);//数组
        pas.put("func_value_name", func_value_name);//数组
        pas.put("func_type", func_type);//操作类型
        pas.put("menu_icon_url", menu_icon_url);//图标地址1
        pas.put("menu_back_url", menu_back_url);//图标地址2
        pas.put("template_no", AllSanpDate.MallLayoutFirstActivitytemplate_no);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // The wait dialog is closed before the response is parsed, so it is gone even if
                // parsing throws.
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                try {
                    if (Retstatus(jObj)) {
                        // 返回状态是否正确
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText (act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            // setprogressBar(false) must run before back(); otherwise isupimg
                            // would still be true and back() would not leave the screen.
                            setprogressBar(false);
                            UpData();
                            back();
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText (act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            setprogressBar(false);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText (act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * Copies the submitted values into the shared entry that supplied this screen, so the calling
     * screen shows them without reloading.
     */
    private void UpData(){

        if (AllSanpDate.MallLayoutDetailsSetActivity.equals ( "MallLayoutDetails" ))
        {
            AllSanpDate.MallLayoutList.get(0).func_id=func_id;
            AllSanpDate.MallLayoutList.get(0).func_key=func_key;//商城功能function
            AllSanpDate.MallLayoutList.get(0).is_enable=is_enable;//是否显示1显示0不
            AllSanpDate.MallLayoutList.get(0).name=name;
            AllSanpDate.MallLayoutList.get(0).title=title;
            AllSanpDate.MallLayoutList.get(0).sort_value=sort_set_type;
            // The shared entry receives these list objects themselves, not copies, so it holds the
            // same lists this screen edits.
            AllSanpDate.MallLayoutList.get(0).func_value=funcvalue;//数组
            AllSanpDate.MallLayoutList.get(0).func_value_name=func_value_name;//数组
            AllSanpDate.MallLayoutList.get(0).func_type=func_type;//操作类型1跳转2不跳转
            AllSanpDate.MallLayoutList.get(0).menu_icon_url=menu_icon_url;//图标地址1
            AllSanpDate.MallLayoutList.get(0).menu_back_url=menu_back_url;//图标地址2
            AllSanpDate.MallLayoutList.get(0).func_id=func_id;
            // Preview paths come from the grids: a freshly picked image stores its local path
            // here, while the server paths go into menu_icon_url and menu_back_url.
            if (selectListone.size()>0){
                AllSanpDate.MallLayoutList.get(0).sort_icon_url=selectListone.get(0).getPath();
            }
            if (selectListtow.size()>0){
                AllSanpDate.MallLayoutList.get(0).menu_back_url_open=selectListtow.get(0).getPath();
            }

        }
        else if (AllSanpDate.MallLayoutDetailsSetActivity.equals ( "MallLayoutDetails_" ))
        {
            AllSanpDate.MallLayoutDetailsList.get(0).func_id=func_id;
            AllSanpDate.MallLayoutDetailsList.get(0).func_key=func_key;//商城功能function
            AllSanpDate.MallLayoutDetailsList.get(0).is_enable=is_enable;//是否显示1显示0不
            AllSanpDate.MallLayoutDetailsList.get(0).name=name;
            AllSanpDate.MallLayoutDetailsList.get(0).title=title;
            AllSanpDate.MallLayoutDetailsList.get(0).sort_value=sort_set_type;
            AllSanpDate.MallLayoutDetailsList.get(0).func_value=funcvalue;//数组
            AllSanpDate.MallLayoutDetailsList.get(0).func_value_name=func_value_name;//数组
            AllSanpDate.MallLayoutDetailsList.get(0).func_type=func_type;//操作类型1跳转2不跳转
            AllSanpDate.MallLayoutDetailsList.get(0).menu_icon_url=menu_icon_url;//图标地址1
            AllSanpDate.MallLayoutDetailsList.get(0).menu_back_url=menu_back_url;//图标地址2
            AllSanpDate.MallLayoutDetailsList.get(0).func_id=func_id;
            if (selectListone.size()>0){
                AllSanpDate.MallLayoutDetailsList.get(0).sort_icon_url=selectListone.get(0).getPath();
            }
            if (selectListtow.size()>0){
                AllSanpDate.MallLayoutDetailsList.get(0).menu_back_url_open=selectListtow.get(0).getPath();
            }
        }


    }

    /**
     * Adds a row to the shared header list as a Node whose id and label are the given values and
     * whose parent id carries the view type. The node has no tree links, because parent and child
     * always return false.
     */
    private void setsplistpopuTopdata(final String id, final String name, final int viewType) {
        Node node = new Node() {
            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                // The view type is returned as the parent id, which carries the section kind (0,
                // 1, 4 or 7) to CommodityDetailsParameter_new.
                return viewType;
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
        AllSanpDate.ParametermTopLinkedList.add(node);
    }

    /**
     * The product and list results are checked by request code alone, and both need a non-empty
     * "data" extra. Image results are then handled by result code: RESULT_OK for the picker and 20
     * for the system gallery.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The product picker returns one id through MallLayoutDetailsSetlist and its name through
        // the extra; both lists are reset to that single pair.
        if(requestCode==1  && data != null &&!data.getStringExtra ("data").equals("")){
            funcvalue.clear();
            func_value_name.clear();
            funcvalue.add(AllSanpDate.MallLayoutDetailsSetlist.get(0));
            func_value_name.add(data.getStringExtra("data"));
            tv_btn1.setText(data.getStringExtra("data"));
        }
        // The list picker returns parallel id and name lists in shared state.
        // MallLayoutDetailsSetlistName must hold at least as many entries as
        // MallLayoutDetailsSetlist, and the extra holds the display text.
        if (requestCode==2 && data != null &&!data.getStringExtra ("data").equals("")){
            funcvalue.clear();
            func_value_name.clear();
            for (int i=0;i<AllSanpDate.MallLayoutDetailsSetlist.size();i++){
                funcvalue.add(AllSanpDate.MallLayoutDetailsSetlist.get(i));
                func_value_name.add(AllSanpDate.MallLayoutDetailsSetlistName.get(i));
            }
            tv_btn2.setText(data.getStringExtra ("data"));
        }
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = null;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult ( data );
                    // ImgCode, set by the add-picture tap, decides whether the chosen file becomes
                    // the icon or the background.
                    if (ImgCode==100){
                        String imagePath  = selectList.get(0).getPath();
                        Bitmap beforBitmap=BitmapFactory.decodeFile ( imagePath );
                        //获取选中的图片
                        bitmapimg =compressImage(beforBitmap);
                        // Clearing the URL marks the icon as needing upload, so the submit branch
                        // sends bitmapimg.
                        menu_icon_url="";
                        selectListone.clear();
                        selectListone.addAll(selectList);
                        for (int i=0;i<selectListone.size();i++){
                            selectListone.get(i).setPictureType("selectListone");
                        }
                        adapterone.setList ( selectListone);
                        adapterone.notifyDataSetChanged ();
                    }
                    else if (ImgCode==200){
                        String imagePath = selectList.get(0).getPath();
                        Bitmap beforBitmap=BitmapFactory.decodeFile ( imagePath );
                        bitmapimgback=compressImage(beforBitmap);
                        menu_back_url="";
                        //获取选中的图片
                        selectListtow.clear();
                        selectListtow.addAll(selectList);
                        for (int i=0;i<selectListtow.size();i++){
                            selectListtow.get(i).setPictureType("selectListtow");
                        }
                        adaptertow.setList ( selectListtow);
                        adaptertow.notifyDataSetChanged ();
                    }
                    break;
            }
        }
        else if(resultCode==20) {
            // A system gallery image already has a server path, so it is stored as the URL and the
            // bitmap is cleared, which means submit uploads nothing for that slot.
            if (ImgCode==100){
                LocalMedia localMedia=new LocalMedia();
                localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
                localMedia.setPictureType("selectListone");
                selectListone.clear();
                selectListone.add(localMedia);
                for (int i=0;i<selectListone.size();i++){
                    selectListone.get(i).setPictureType("selectListone");
                }
                adapterone.setList ( selectListone);
                adapterone.notifyDataSetChanged ();
                bitmapimg=null;
                menu_icon_url=AllSanpDate.SystemGalleryup_picture_url;
            }
            else if (ImgCode==200){
                LocalMedia localMedia=new LocalMedia();
                localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
                localMedia.setPictureType("selectListtow");
                selectListtow.clear();
                selectListtow.add(localMedia);
                for (int i=0;i<selectListtow.size();i++){
                    selectListtow.get(i).setPictureType("selectListtow");
                }
                adaptertow.setList ( selectListtow);
                adaptertow.notifyDataSetChanged ();
                bitmapimgback=null;
                menu_back_url=AllSanpDate.SystemGalleryup_picture_url;
            }
        }
    }
    //上传图片
    private void UpImg(final String UpImg, final Bitmap bitmap) {
        // Builds the signed request for an image upload. The fixed parameters carry identity and
        // the method name, and "data" holds the remaining parameters as JSON. The whole set is
        // encrypted when EncryptUtil is enabled. The result callback stores the returned filePath
        // in the slot named by UpImg and continues the submit chain.
        String time = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>();
        params.put("file_type", "601");
        params.put("method", "UploadFile");
        Map<String, String> fixedParams = new HashMap<>();
        fixedParams.put("time", time + "");
        fixedParams.put("plat", "2");
        fixedParams.put("version", SystemUtil.getInstance().getVersionCode(act) + "");
        // The device id used as sign is reloaded from stored preferences when the in-memory value
        // is null.
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");
        fixedParams.put("method", params.get("method"));
        // "method" is removed before params is serialised, so "data" contains only file_type; it
        // is put back afterwards.
        params.remove("method");
        fixedParams.put("data", new Gson().toJson(params));
        params.put("method", fixedParams.get("method"));
        Map<String, String> paramsFinal = new HashMap<>();
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }

        UploadUtil2 up = new UploadUtil2();
        // The file name is the current time in milliseconds plus ".png", so names differ between
        // uploads made at different milliseconds.
        up.upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String result) {

                getDialog().dismiss();


                // The upload listener reports a failed request as the text "null". This case shows
                // the failure dialog and clears the progress flag.
                if (result.equals("null")) {
                    setprogressBar(false);

                    getDialog().showCancle(getResources().getString(R.string.Upload_failure));

                } else {
                    try {

                        JSONObject jObj = new JSONObject(result);
                        if (Retstatus(jObj)) {
                            // 返回状态是否正确
                            Retstatustrue(jObj);
                        } else {

                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                JSONObject Data = retvalue.getJSONObject("data");
                                String filePath = Data.getString("filePath");
                                // After the icon upload, the background is uploaded next when a
                                // bitmap is waiting; otherwise the values are saved now.
                                if (UpImg.equals("menu_icon_url")){
                                    menu_icon_url=filePath;
                                    if(bitmapimgback != null){
                                        UpImg("menu_back_url",bitmapimgback);
                                    }
                                    else {
                                        String sort_list= AbActivityMinaService.listtoJson ( funcvalue );
                                        String sort_list_name= AbActivityMinaService. listtoJson ( func_value_name );
                                        AppMenuShopCompanyFunSet(sort_list,sort_list_name);
                                    }
                                }
                                // The background is always last in the chain, so its success goes
                                // straight to the save.
                                if (UpImg.equals("menu_back_url")){
                                    menu_back_url=filePath;
                                    String sort_list= AbActivityMinaService.listtoJson ( funcvalue );
                                    String sort_list_name= AbActivityMinaService. listtoJson ( func_value_name );
                                    AppMenuShopCompanyFunSet(sort_list,sort_list_name);
                                }
                            } else if (retvalue.getInt("status") == 0) {
                                // A rejected upload clears the progress flag so the user can leave
                                // or try again.
                                setprogressBar(false);
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText (act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                }
                            } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText (act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * A new helper is built for each request and kept, so onRequestPermissionsResult can pass the
     * result to it.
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
        // The set depends on poition: the album asks for camera and storage, and the camera asks
        // only for the camera.
        return poition==0?mPermissions2:mPermissions;
    }
    @Override
    public void requestPermissionsSuccess() {
        // Resumes the action the user chose before the permission prompt.
        if (poition==0){
            setPictureSelector1 ();
        }
        else {
            setCamera1 ();
        }
    }
    @Override
    public void requestPermissionsFail() {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result goes to the helper first and reaches the base class only when no helper
        // exists or the helper does not handle it.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
