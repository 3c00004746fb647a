/*
 * Edits the first page of a product. Parallel static arrays tie each field key to its view id,
 * hint and, for long texts, title. Current values live in etVals, cbVals, tvVals, sp_code and
 * sp_no. Text edits, box toggles and values returned from the edit screen or scanner all call
 * isPreservation(true) to enable the save button. AddEditErpSp sends every value, stores the
 * returned ids in statics and disables the button again. Initial values come from the host
 * Szsy_PublishGoods's Itemdata only when ChatInterfaceData.Szsy_PublishGoodsid is non-empty.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;
import cn.melsavel.util.SystemUtil;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppSpListData;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First page (信息) of Szsy_PublishGoods: the product's text fields, flags, barcode and long texts, saved with
 * AddEditErpSp. A new product gets its id from the first save, which also lets the other pages be opened.
 */
public class szsy_fragment1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * ET_KEYS, ET_IDS and ET_HINTS line up by index; for example, index 3 is manufactor, one_et4
     * and "（必填）". The ets array in intview must follow the same order.
     */
    private static final String[] ET_KEYS = {"sp_name", "sp_name_title", "sp_tymc", "manufactor", "sp_pzwh", "zczyxq", "sp_hh", "sp_cd",
            "sp_gg", "sp_unit", "sp_dxbz_num", "sp_dbz_unit"};
    private static final int[] ET_IDS = {R.id.one_et1, R.id.one_et2, R.id.one_et3, R.id.one_et4, R.id.one_et5, R.id.one_et6, R.id.one_et7,
            R.id.one_et8, R.id.ten_et1, R.id.ten_et2, R.id.ten_et3, R.id.ten_et4};
    private static final String[] ET_HINTS = {"（必填）", "（选填）", "（选填）", "（必填）", "（选填）", "例如“2025-12-31”", "（选填）",
            "例如“广东广州”", "（必填）", "例如“袋、盒、瓶、个、套、付等”（必填）", "例如50盒/件，填写“50”", "例如件、箱等"};
    /**
     * CB_KEYS, CB_IDS and CB_ROWS line up by index. The row view takes the tap and the checkbox
     * only shows the state.
     */
    private static final String[] CB_KEYS = {"is_domestic", "is_oem", "is_terminal_buy", "one_distribution", "is_agent"};
    private static final int[] CB_IDS = {R.id.tow_checkBox1, R.id.three_checkBox1, R.id.three_checkBox2, R.id.three_checkBox3, R.id.three_checkBox4};
    private static final int[] CB_ROWS = {R.id.ll_tow_checkBox1, R.id.ll_three_checkBox1, R.id.ll_three_checkBox2, R.id.ll_three_checkBox3,
            R.id.ll_three_checkBox4};
    /**
     * The four TV arrays line up by index; index i uses request code 100 * (i + 1), so remark at
     * index 2 uses 300.
     */
    private static final String[] TV_KEYS = {"effect", "sp_advantage", "remark", "composition", "sp_usage", "relation_sales", "storeclaim",
            "storeplace", "seo"};
    private static final String[] TV_NAMES = {"产品功效", "产品优势", "备注", "主要成分", "用法用量", "关联销售", "储存要求", "存放位置", "搜索关键词"};
    private static final String[] TV_HINTS = {"例如“治疗感冒咽痛头痛流鼻涕鼻塞”", "例如“中药草本，日夜守护，感冒快走”", "为产品添加备注",
            "请输入产品的主要成分", "请输入产品的用法用量", "请输入关联销售的产品", "例如“密封，置阴凉干燥处”", "请输入产品的存放位置", "多个关键词用空格分隔"};
    private static final int[] TV_IDS = {R.id.four_tv1, R.id.four_tv2, R.id.four_tv3, R.id.four_tv4, R.id.four_tv5, R.id.four_tv6, R.id.four_tv7,
            R.id.four_tv8, R.id.four_tv9};
    private static final int[] TV_ROWS = {R.id.ll_four_tv1, R.id.ll_four_tv2, R.id.ll_four_tv3, R.id.ll_four_tv4, R.id.ll_four_tv5,
            R.id.ll_four_tv6, R.id.ll_four_tv7, R.id.ll_four_tv8, R.id.ll_four_tv9};

    /**
     * Host activity; it is always cast to Szsy_PublishGoods for Itemdata, permissions and the
     * image view.
     */
    public FragmentActivity tab;
    /**
     * Caches the inflated page so that a later onCreateView returns the same view instead of
     * building a new one.
     */
    protected WeakReference<View> mRootView;
    private View v;
    /**
     * True while the visible frame is tall, taken as keyboard closed with the save bar shown; it
     * stops visibility from being reset on every layout pass.
     */
    Boolean isHide = true;
    private LinearLayout bottom;
    private TextView bottom_tv, ten_tv1, ten_tv2;
    private final CheckBox[] cbs = new CheckBox[CB_IDS.length];
    private final TextView[] tvs = new TextView[TV_IDS.length];
    /**
     * Values sent by AddEditErpSp, indexed like ET_KEYS, CB_KEYS and TV_KEYS.
     */
    private final String[] etVals = new String[ET_KEYS.length], cbVals = new String[CB_KEYS.length], tvVals = new String[TV_KEYS.length];
    /**
     * Barcode and product code; an empty string means unset, shown as prompts.
     */
    private String sp_code = "", sp_no = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first page is shown before any setUserVisibleHint call can find a view, so it binds right here.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment1, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            intview();
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    private void intview() {
        // Itemdata is read only when editing; a new product uses defaults.
        AppSpListData d = ((Szsy_PublishGoods) tab).Itemdata;
        boolean edit = !ChatInterfaceData.Szsy_PublishGoodsid.equals("");
        String[] ets = {d.sp_name, d.sp_name_title, d.sp_tymc, d.manufactor, d.sp_pzwh, d.zczyxq, d.sp_hh, d.sp_cd, d.sp_gg, d.sp_unit,
                d.sp_dxbz_num, d.sp_dbz_unit};
        String[] flags = {d.is_domestic, d.is_oem, d.is_terminal_buy, d.one_distribution, d.is_agent};
        String[] texts = {d.effect, d.sp_advantage, d.remark, d.composition, d.sp_usage, d.relation_sales, d.storeclaim, d.storeplace, d.seo};
        bottom = (LinearLayout) v.findViewById(R.id.bottom);
        bottom_tv = (TextView) v.findViewById(R.id.bottom_tv);
        for (int i = 0; i < ET_IDS.length; i++) {
            // Each listener captures its own index n, so it writes only its own slot of etVals.
            final int n = i;
            final ClearWriteEditText et = (ClearWriteEditText) v.findViewById(ET_IDS[i]);
            // A new product starts with the company as its manufacturer.
            etVals[i] = edit ? ets[i] : ET_KEYS[i].equals("manufactor") ? Company.company_name : "";
            et.setHint(ET_HINTS[i]);
            // The initial text is set before the watcher is added, so filling the form does not
            // enable the save button.
            et.setText(etVals[i]);
            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                    // The go key only hides the keyboard; returning false lets the editor finish
                    // its default handling.
                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        SystemUtil.getInstance().hideSoftInput(tab, et);
                    }
                    return false;
                }
            });
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    etVals[n] = s.toString();
                    isPreservation(true);
                }
            });
        }
        for (int i = 0; i < CB_IDS.length; i++) {
            cbs[i] = (CheckBox) v.findViewById(CB_IDS[i]);
            // Any stored flag other than "0" counts as set, and only "0" or "1" is sent back.
            cbVals[i] = edit && !flags[i].equals("0") && !flags[i].equals("") ? "1" : "0";
            // The checkbox shows only the normalised "1" or "0", never the raw stored flag.
            cbs[i].setChecked(cbVals[i].equals("1"));
            v.findViewById(CB_ROWS[i]).setOnClickListener(this);
        }
        for (int i = 0; i < TV_IDS.length; i++) {
            tvs[i] = (TextView) v.findViewById(TV_IDS[i]);
            // A new product starts with every long text empty, so showText displays the grey hint.
            tvVals[i] = edit ? texts[i] : "";
            showText(i);
            v.findViewById(TV_ROWS[i]).setOnClickListener(this);
        }
        ten_tv1 = (TextView) v.findViewById(R.id.ten_tv1);
        ten_tv2 = (TextView) v.findViewById(R.id.ten_tv2);
        v.findViewById(R.id.ll_ten_tv1).setOnClickListener(this);
        v.findViewById(R.id.ll_ten_tv2).setOnClickListener(this);
        if (edit) {
            sp_code = d.sp_code;
            sp_no = d.sp_no;
        }
        // Empty codes show prompts instead of blank rows.
        ten_tv1.setText(sp_code.equals("") ? "点击扫描产品条码" : sp_code);
        ten_tv2.setText(sp_no.equals("") ? "未设置" : sp_no);
        // The save button starts disabled and is enabled by the first change.
        isPreservation(false);
        addSoftInputListener();
        ((Szsy_PublishGoods) tab).szsy_publishgoodsimg.setImageDrawable(tab.getResources().getDrawable(R.drawable.alltransparent));
        // The host resumes the barcode scan here (poition 0, message 0) once the camera permission is granted.
        if (((Szsy_PublishGoods) tab).tab_1handler != null) {
            ((Szsy_PublishGoods) tab).tab_1handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Message 0 starts the barcode scan.
                    if (msg.what == 0) {
                        scan();
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    /** Grey example text while a long text is empty, its content in black otherwise. */
    private void showText(int i) {
        tvs[i].setText(tvVals[i].equals("") ? TV_HINTS[i] : tvVals[i]);
        // The colour follows the same emptiness test as the text.
        tvs[i].setTextColor(tab.getResources().getColor(tvVals[i].equals("") ? R.color.tvGray : R.color.tvBlack));
    }

    private void scan() {
        // From the scanner the code can also be typed by hand in szsy_fragment1TextEdit (key sp_code).
        AllSanpDate.ModifyInformationUsageActivity = "szsy_fragment1TextEdit";
        setTextEdit("产品条码", "例如“601028123456”", sp_code, "sp_code");
        // The scan result comes back to onActivityResult under request code bottomscan, in the
        // "result" extra.
        requestCemera(bottomscan, "tow");
    }

    /**
     * Fills the statics that szsy_fragment1TextEdit reads, so it must run before that screen
     * starts. Long texts pass an empty key.
     */
    private void setTextEdit(String name, String hint, String text, String key) {
        ChatInterfaceData.szsy_fragment1TextEditName = name;
        ChatInterfaceData.szsy_fragment1TextEditNameEdtHit = hint;
        ChatInterfaceData.szsy_fragment1TextEditNameEdtText = text;
        ChatInterfaceData.szsy_fragment1TextEditKey = key;
    }

    private void isPreservation(boolean b) {
        // Calls before intview has found the button are ignored.
        if (bottom_tv == null) return;
        if (b) {
            // Enabled means a click listener plus white text on btn_bu; disabled removes the
            // listener, so tapping does nothing.
            bottom_tv.setOnClickListener(this);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
        } else {
            bottom_tv.setOnClickListener(null);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
        }
    }

    /** Hides the save bar while the soft keyboard is up (visible frame under two thirds of the window). */
    private void addSoftInputListener() {
        final View decorView = tab.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Integer division runs first. With a decor height of 1800 the limit is 600 * 2 =
                // 1200, so a visible height of 1700 shows the bar and 900 hides it.
                if (rect.bottom - rect.top > decorView.getHeight() / 3 * 2) {
                    if (!isHide) bottom.setVisibility(View.VISIBLE);
                    isHide = true;
                } else {
                    if (isHide) bottom.setVisibility(View.GONE);
                    isHide = false;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A fast repeat tap on any id is dropped before any branch runs.
        if (ButtonUtils.isFastDoubleClick(id)) return;
        if (id == R.id.bottom_tv) {
            AddEditErpSp();
        } else if (id == R.id.ll_ten_tv1) {
            ((Szsy_PublishGoods) tab).poition = 0;
            // If the host's mPermissions are missing, the host asks for them; otherwise the scan
            // starts now.
            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions)) {
                ((Szsy_PublishGoods) tab).newPermisson();
            } else {
                scan();
            }
        } else if (id == R.id.ll_ten_tv2) {
            setTextEdit("产品编码", "请输入产品自编码", sp_no, "sp_no");
            // Request code 1000 marks a returned product code.
            startActivityForResult(new Intent(tab, szsy_fragment1TextEdit.class), 1000);
        }
        // These loops run after the branches above. View ids are distinct, so at most one row
        // matches a tap.
        for (int i = 0; i < CB_ROWS.length; i++) {
            if (id == CB_ROWS[i]) {
                // The row flips the checkbox by hand, and cbVals follows its new state.
                cbs[i].setChecked(!cbs[i].isChecked());
                cbVals[i] = cbs[i].isChecked() ? "1" : "0";
                isPreservation(true);
            }
        }
        for (int i = 0; i < TV_ROWS.length; i++) {
            if (id == TV_ROWS[i]) {
                // Request code 100 * (row + 1) tells onActivityResult which text came back.
                setTextEdit(TV_NAMES[i], TV_HINTS[i], tvVals[i], "");
                startActivityForResult(new Intent(tab, szsy_fragment1TextEdit.class), 100 * (i + 1));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent, such as a cancel, changes nothing.
        if (data == null) return;
        if (requestCode == bottomscan) {
            // A missing "result" extra leaves the barcode as it was.
            if (data.getStringExtra("result") != null) {
                sp_code = data.getStringExtra("result");
                ten_tv1.setText(sp_code);
                isPreservation(true);
            }
            return;
        }
        String str = data.getStringExtra("data");
        // An empty or missing text leaves the old value in place.
        if (str == null || str.equals("")) return;
        if (requestCode == 1000) {
            sp_no = str;
            ten_tv2.setText(sp_no);
            isPreservation(true);
        } else if (requestCode % 100 == 0 && requestCode / 100 <= TV_KEYS.length) {
            tvVals[requestCode / 100 - 1] = str;
            showText(requestCode / 100 - 1);
            isPreservation(true);
        }
    }

    private void AddEditErpSp() {
        Map<String, String> pas = initParams("AddEditErpSp");
        // The id is included only when editing; without it the server receives a new product.
        if (!ChatInterfaceData.Szsy_PublishGoodsid.equals("")) {
            pas.put("id", ChatInterfaceData.Szsy_PublishGoodsid);
        }
        // Every value is sent on every save, including unchanged ones.
        for (int i = 0; i < ET_KEYS.length; i++) pas.put(ET_KEYS[i], etVals[i]);
        for (int i = 0; i < CB_KEYS.length; i++) pas.put(CB_KEYS[i], cbVals[i]);
        for (int i = 0; i < TV_KEYS.length; i++) pas.put(TV_KEYS[i], tvVals[i]);
        pas.put("sp_code", sp_code);
        pas.put("sp_no", sp_no);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            // The saved product's ids: later saves edit it, the category page relates it, and the
                            // pages may now be switched by tap.
                            if (!retvalue.isNull("data")) {
                                JSONObject data = retvalue.getJSONObject("data");
                                // Storing the id makes later saves include it, so they edit this
                                // product instead of creating another.
                                ChatInterfaceData.Szsy_PublishGoodsid = data.get("id").toString();
                                if (!data.isNull("erp_spid")) {
                                    AllSanpDate.CommodityDetailsParameter_newerp_spid = data.get("erp_spid").toString();
                                }
                            }
                            // isScrollable is set only after a successful save.
                            AllSanpDate.isScrollable = true;
                            // The button is disabled until the next change.
                            isPreservation(false);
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

    @Override
    public BaseDialog getDialog() {
        // Always returns null; this page supplies no BaseDialog.
        return null;
    }
}
