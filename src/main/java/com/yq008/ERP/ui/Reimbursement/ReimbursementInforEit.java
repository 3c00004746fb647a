/*
 * An Android screen for entering one expense-detail row: date, money fields, remark and up to 20
 * receipt pictures, saved by one server call that either fetches or submits the row. On submit
 * with pictures, each picture is compressed on a short worker thread and passed to the main-thread
 * handler, which uploads it. Each successful upload then starts the next picture, so uploads run
 * one at a time and the server paths keep selection order. After the last upload the paths are
 * joined into a JSON array and the row is saved. Text fields write their values into string fields
 * through watchers, and the save reads only those strings. Leaving the screen always finishes with
 * result code 20 and a "data" extra telling the caller how it ended.
 */
package com.yq008.ERP.ui.Reimbursement;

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
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CalendarView_A.CalenDarViewPopu;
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

public class ReimbursementInforEit extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {

    /**
     * Clickable rows: llone opens the calendar, lldel clears the remark, llthree opens ticket
     * selection and ll_hd starts upload and submit.
     */
    private LinearLayout back, llone, lldel, llthree, ll_hd;

    /**
     * et1, et2 and et4 feed mx_money, paper_num and paper_money; et3 is the remark box, capped at
     * 500 characters.
     */
    private ClearWriteEditText et1, et2, et3, et4;
    private TextView tv1, tv3, tv4;
    private RecyclerView recycler1;
    /**
     * Public adapter and list for the picture grid; the adapter and the gallery picker both use
     * selectListone, so it is the single source of chosen pictures.
     */
    public CommodityDetailsPictureAdapter adapterone;
    public List<LocalMedia> selectListone = new ArrayList<>();

    /**
     * Calendar position remembered between openings; seeded from the system date only while no
     * date has been picked.
     */
    private int year, mouth, day;
    private CalenDarViewPopu popu;
    private LoadProgressDialog loadProgressDialog = null;

    /**
     * Set to true while the upload progress dialog is shown and back to false when it is closed.
     */
    boolean isupimg = false;

    /**
     * Server paths gathered during an upload chain, in picture order; cleared before each chain so
     * a retry does not keep paths from an earlier attempt.
     */
    private List<String> picture_urls = new ArrayList<String>();

    public String func_method_url = "", func_method = "", func_value_field = "";
    /**
     * Request values mirrored from the inputs; all start empty, so a field the user never touches
     * is sent as an empty string.
     */
    private String id = "", expense_id = "", order_time = "", erp_ksid = "", pz_id = "", mx_money = "", paper_money = "", paper_num = "", paper_type = "", mx_remark = "", picture_array = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reimbursementinforeit);
        // Both calls must come after setContentView, since they work on the inflated layout.
        SoftHideKeyBoardUtil.assistActivity(act);
        ActivityScreenAdaptation();
        // The endpoint and method name must be set before the request below, which reads them.
        func_method_url = AppAphUrl.URLApi;
        func_method = "ErpExpenseMxAddEditDel";
        func_value_field = "";

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        expense_id = intent.getStringExtra("expense_id");
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // A non-empty id means an existing row, so its request goes out before intview binds the
        // views; the response callback touches only the handler and the progress dialog, not the
        // views.
        if (!id.equals("")) {
            ErpExpenseMxAddEditDel("0");
        }
        intview();
    }

    /**
     * Flag "1" saves the detail row from the current field values; it is used on submit, and on
     * success it closes the dialog and returns "str". Flag "0" is the request sent from onCreate:
     * it carries only the ids, since nothing is typed yet. The id is sent only when non-empty, so
     * an empty id posts without one.
     */
    private void ErpExpenseMxAddEditDel(final String flag) {

        // A fresh ConfigUrl is created for every request, pointing it at func_method_url.
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        if (!id.equals(""))
            pas.put("id", id);
        pas.put("expense_id", expense_id);
        if (flag.equals("1")) {
            pas.put("order_time", order_time);
            pas.put("erp_ksid", erp_ksid);
            pas.put("pz_id", pz_id);
            pas.put("mx_money", mx_money);
            pas.put("paper_money", paper_money);
            pas.put("paper_num", paper_num);
            pas.put("paper_type", paper_type);
            pas.put("mx_remark", mx_remark);
            pas.put("picture_array", picture_array);
        }

        // The status codes are handled as follows: status 1 means success, status 0 shows the
        // server message, and any other status shows the message and calls ForcedExit.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, the reply goes to Retstatustrue and the
                    // retvalue branches are skipped.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            if (flag.equals("0")) {
                                handler.sendEmptyMessage(0);
                            } else if (flag.equals("1")) {
                                setprogressBar(false);

                                back("str");

                            }

                        } else if (retvalue.getInt("status") == 0) {
                            // The progress dialog is closed before the message shows, so a failed
                            // save after an upload chain does not leave the screen blocked.
                            setprogressBar(false);
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            if (flag.equals("0")) {
                                handler.sendEmptyMessage(0);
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
     * Every exit goes through here with result code 20: "" from the back button or back key, "str"
     * after a save, and "bc" from the stored-path branch of up.
     */
    public void back(String result) {
        Intent data = new Intent();
        data.putExtra("data",result);
        setResult(20, data);
        finish();
    }

    /**
     * Built with the no-argument constructor while the activity is being created on the main
     * thread, so it runs on the main looper; worker threads reach the UI through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the worker thread's signal that mbitmaps holds the compressed picture
            // for index mnums.
            if (msg.what == 1) {
                UpImg(mnums, mbitmaps);
            }
            super.handleMessage(msg);
        }
    };

    private void intview() {
        tv1 = (TextView) findViewById(R.id.tv1);
        llone = (LinearLayout) findViewById(R.id.llone);
        llone.setOnClickListener(this);
        llthree = (LinearLayout) findViewById(R.id.llthree);
        llthree.setOnClickListener(this);
        lldel = (LinearLayout) findViewById(R.id.lldel);
        lldel.setOnClickListener(this);
        ll_hd = (LinearLayout) findViewById(R.id.ll_hd);
        ll_hd.setOnClickListener(this);

        //图片
        recycler1 = (RecyclerView) findViewById(R.id.recycler1);
        // The add-picture tile calls onAddPicClickListener1, which opens the album/camera popup.
        adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener1);
        // Sets a limit of 20, the same as maxSelectNum in setPictureSelector1.
        set_recycler(recycler1, manager1, selectListone, adapterone, 20, 2);

        tv3 = (TextView) findViewById(R.id.tv3);

        // This handler is stored in a static field of AllSanpDate, so code holding that field can
        // post a what-0 message to refresh the picture count in tv3.
        AllSanpDate.viewpagerhandle = new Handler() {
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
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // onTextChanged runs before afterTextChanged, so the length check below sees the
                // text as it stands after the edit.
                et3Text = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length before trimming, so it can briefly read 501; the
                // re-entry caused by setText then resets it to 500.
                tv4.setText(s.length() + "");
                int selectionStart = et3.getSelectionStart();
                int selectionEnd = et3.getSelectionEnd();
                // The remark is capped at 500 characters. The character just before the cursor is
                // removed and the cursor is put where it was. For example, typing a 501st
                // character at the end removes that character again.
                if (et3Text.length() > 500) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    et3.setText(s);
                    mx_remark = s.toString();
                    et3.setSelection(Math.min(tempSelection, s.length()));
                } else {
                    mx_remark = s.toString();
                }
            }
        });

        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Money and counts are stored exactly as typed; nothing in the shown code parses
                // or checks them before they are sent.
                mx_money = s.toString();
            }
        });

        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        et2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                paper_num = s.toString();
            }
        });

        et4 = (ClearWriteEditText) findViewById(R.id.et4);
        et4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                paper_money = s.toString();
            }
        });
    }

    FullyGridLayoutManager manager1;

    /**
     * Grid of three columns; the manager parameter is not what the grid uses, because a new
     * manager is created inside.
     */
    private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager, final List<LocalMedia> selectList, CommodityDetailsPictureAdapter adapter, int num, int type) {
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(act, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager1);
        //预览或删除图片监听
        adapter.setList(selectList);
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);
        // A tap on a picture opens the library's full-screen preview at that position; other media
        // types do nothing.
        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guard against a tap arriving while the list is empty, where get(position) would
                // throw.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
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

    private PopupWindow pop;

    /**
     * Shared from the worker thread to the handler; safe to reuse because the chain starts the
     * next worker only after the previous upload has answered.
     */
    int mnums;
    Bitmap mbitmaps;

    /**
     * Records which popup choice started a permission request: 0 for album, 1 for camera, so the
     * permission callbacks open the matching picker.
     */
    private int poition = 0;
    /**
     * The album request asks for camera and storage; the camera request asks for camera only, as
     * chosen in getPermissions.
     */
    private String[] mPermissions = new String[]{
            Manifest.permission.CAMERA};
    private String[] mPermissions2 = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void showPop() {
        final View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("相册");
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("拍照");
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // The window is dimmed to half alpha while the popup shows; the dismiss listener puts it
        // back to full alpha.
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
        // The popup anchors to the decor view at the bottom edge, covering the full width.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_camera:
                        poition = 1;
                        // Both choices test the full camera-plus-storage set; if any permission is
                        // missing, the helper asks for it and opens the picker on success.
                        if (lacksPermissions(act, mPermissions2)) {
                            newPermission();
                        } else {
                            setCamera1();
                        }
                        break;
                    case R.id.tv_album:
                        poition = 0;
                        if (lacksPermissions(act, mPermissions2)) {
                            newPermission();
                        } else {
                            setPictureSelector1();
                        }
                        break;
                    default:
                        break;
                }
                // Runs for every button, Cancel included, so any tap closes the popup.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * The current selection is passed in as preselected, so reopening the album keeps earlier
     * picks; onActivityResult then replaces the list with what comes back.
     */
    private void setPictureSelector1() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())// 图片
                .maxSelectNum(20)// 最大图片选择数量
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .compressGrade(3)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)
                .selectionMedia(selectListone)// 传入已选图片
                .cropCompressQuality(90)// 裁剪压缩质量
                .compressMaxKB(4)//压缩最大值kb
                .compressWH(4, 4)//压缩宽高比
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Camera mode returns one photo, and onActivityResult replaces the whole selection with it.
     */
    private void setCamera1() {
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())// 单独拍照
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(5, 4)
                .cropCompressQuality(90)// 裁剪压缩质量
                .compressMaxKB(4)//压缩最大值kb
                .compressWH(4, 4)//压缩宽高比
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener1 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "703";
            showPop();
        }
    };
    //关闭弹窗
    public void closePopupWindow() {
        // pop is set to null after dismiss, so a second call does nothing until showPop builds a
        // new one.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    private void getData() {
    }

    /**
     * The back key is consumed and leaves through back(""); any other key returns false without
     * being passed to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    /**
     * Last text given to et3's onTextChanged, read by afterTextChanged for the 500-character
     * check.
     */
    private CharSequence et3Text;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 销毁当前activity
                // Each action is ignored while ButtonUtils reports a fast repeat click on the same
                // view.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.llone:// 弹出日历
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // When a date is already shown, the calendar opens on the remembered
                    // year/mouth/day rather than today.
                    if (tv1.getText().toString().equals("")) {
                        year = Integer.parseInt(getSysYear());
                        mouth = Integer.parseInt(getSysMonth());
                        day = Integer.parseInt(getSysday());
                    }
                    // The popup width is 80% of the screen in whole pixels: 1080 px gives
                    // 1080/10*8 = 864; 1085 px gives 108*8 = 864 too, since integer division drops
                    // the remainder.
                    popu = new CalenDarViewPopu(act, getWindowsWidth() / 10 * 8, year, mouth, day, "日期选择", "0", 2010, 1, 1);
                    popu.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    popu.setOnPopupWindowClickListener(new CalenDarViewPopu.OnPopupWindowClickListener() {
                        @Override
                        public void onPopupWindowItemClick(String data, int Myear, int Mmouth, int Mday) {
                            tv1.setText(data);
                            // tv1 shows the picked text, while order_time holds it as converted by
                            // PublicMethod.getTime2 for the request.
                            order_time = PublicMethod.getTime2(data);
                            year = Myear;
                            mouth = Mmouth;
                            day = Mday;
                        }
                    });
                }
                break;
            case R.id.lldel:// 清空输入的数据
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Clearing the box fires et3's watcher, which resets mx_remark to "" and the
                    // counter to 0.
                    et3.setText("");
                }
                break;
            case R.id.ll_hd:// 上传图片并提交
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // With pictures, the upload chain runs first and submits after the last one;
                    // with none, the row is saved at once with picture_array unchanged.
                    if (selectListone.size() > 0) {
                        setprogressBar(true);
                        picture_urls.clear();
                        up(0, selectListone);
                    } else {
                        ErpExpenseMxAddEditDel("1");
                    }
                }
                break;
            case R.id.llthree:// 选择票据
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Ticket selection opens a separate screen under request code 200.
                    Intent intent = new Intent(act, ReimbursementAuditType.class);
                    startActivityForResult(intent, 200);
                }
                break;

        }
    }

    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the current selection unchanged.
        if (resultCode == RESULT_OK) {
            // Only picture-picker results are handled here.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    selectListone.clear();
                    // Every returned item is retyped and has its cut path set to "", so up treats
                    // each one as a new file to compress and upload.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images.size(); i++) {
                        images.get(i).setPictureType("selectListone");
                        images.get(i).setCutPath("");
                        selectListone.add(images.get(i));
                    }
                    adapterone.setList(selectListone);
                    adapterone.notifyDataSetChanged();
                    // The count is updated directly because this path does not go through the
                    // static count handler.
                    tv3.setText("" + selectListone.size());
                    break;
            }
        }

    }

    /**
     * Handles one picture index. A non-empty cut path is taken as already uploaded; otherwise the
     * file is compressed off the main thread and handed to UpImg. With three new pictures the
     * calls run up(0)→UpImg(0)→up(1)→UpImg(1)→up(2)→UpImg(2)→save.
     */
    private void up(final int num, final List<LocalMedia> selectList) {

        if (selectList.get(num).getCutPath() != null) {
            if (!selectList.get(num).getCutPath().equals("")) {
                // An already-known path goes straight into picture_urls with no upload.
                picture_urls.add(selectList.get(num).getCutPath());
                // Reaching the last index on this branch builds picture_array and closes the
                // screen with "bc" without sending the save request.
                if (num == selectListone.size() - 1) {
                    picture_array = JSONArray.fromObject(picture_urls).toString();
                    setprogressBar(false);
                    back("bc");
                } else {
                    // The recursion moves on through selectListone, not through the selectList
                    // parameter; the two are the same list when called from onClick.
                    up(num + 1, selectListone);
                }
            } else {
                // Decoding and compressing a full-size photo is slow, so it runs on a worker
                // thread; the result goes back through the shared fields and handler message 1.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The looper is quit before Looper.loop, so the loop returns at once and
                        // this thread ends after it posts its message.
                        Looper.prepare();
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

    private void UpImg(final int nums, Bitmap bitmap) {
        // Taken once and sent as the "time" field of the envelope; the upload file name uses a
        // second, separate currentTimeMillis call.
        String time = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> paramsFinal = new HashMap<String, String>();
        params.put("file_type", "845");
        params.put("method", "UploadFile");

        // The envelope holds session and device fields plus the method name, with the remaining
        // params nested as a JSON string under "data".
        Map<String, String> paramsFinal1 = new HashMap<String, String>();
        paramsFinal1.put("time", time + "");
        paramsFinal1.put("plat", "2");
        paramsFinal1.put("version", SystemUtil.getInstance().getVersionCode(act) + "");
        // If the in-memory IMEI is unset, it is loaded from SPUtil before being sent as "sign".
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        paramsFinal1.put("access_token", UserData.access_token);
        paramsFinal1.put("sign", MyDevice.IMEI);
        paramsFinal1.put("company_code", Company.company_code);
        paramsFinal1.put("login_user_id", UserData.user_id);
        paramsFinal1.put("version_type", "1");
        paramsFinal1.put("method", params.get("method"));
        // method is removed before params is serialised, so "data" contains only file_type; it is
        // put back afterwards.
        params.remove("method");
        paramsFinal1.put("data", new Gson().toJson(params));
        params.put("method", paramsFinal1.get("method"));
        // The whole envelope is sent as one "params" value, encrypted when EncryptUtil is enabled
        // and as plain JSON otherwise.
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(paramsFinal1)));
        } else {
            paramsFinal.put("params", new Gson().toJson(paramsFinal1));
        }

        new UploadUtil2().upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String str) {
                // The library dialog is dismissed first, on success and on failure alike.
                getDialog().dismiss();
                // UploadUtil2 reports a failed upload as the literal text "null", which is shown
                // as an upload failure.
                if (str.equals("null")) {
                    setprogressBar(false);
                    getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                } else {
                    try {
                        JSONObject jObj = new JSONObject(str);
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);
                        } else {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                // The server path from data.filePath is appended, so picture_urls
                                // grows in the same order as selectListone.
                                JSONObject data = retvalue.getJSONObject("data");
                                String filePath = data.getString("filePath");
                                picture_urls.add(filePath);
                                // After the last picture, the collected paths become the
                                // picture_array JSON string and the row is saved; otherwise the
                                // next index starts.
                                if (nums == selectListone.size() - 1) {
                                    picture_array = JSONArray.fromObject(picture_urls).toString();
                                    ErpExpenseMxAddEditDel("1");
                                } else {
                                    up(nums + 1, selectListone);
                                }

                            } else if (retvalue.getInt("status") == 0) {
                                // A status-0 reply stops the chain here: the dialog closes and
                                // later pictures are not uploaded.
                                setprogressBar(false);
                                if (!retvalue.getString("msg").equals(""))
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                                // The message is shown only when present and non-empty, then
                                // ForcedExit gets the whole reply.
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                ForcedExit(jObj);
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON, or lacks retvalue or its fields, ends
                        // the chain with an upload-failure dialog.
                        e.printStackTrace();
                        setprogressBar(false);
                        getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                    }
                }
            }
        });

    }

    /**
     * true creates and shows a non-cancellable dialog only when none exists, so repeated calls do
     * not stack dialogs; false dismisses any dialog and always clears the field and isupimg.
     */
    private void setprogressBar(boolean result) {
        if (result) {
            if (loadProgressDialog == null) {
                loadProgressDialog = new LoadProgressDialog(act, "图片上传中，请稍等……");
                loadProgressDialog.setCancelable(false);
                loadProgressDialog.setCanceledOnTouchOutside(false);
                loadProgressDialog.show();
                isupimg = true;
            }
        } else {
            if (loadProgressDialog != null) {
                if (loadProgressDialog.isShowing()) {
                    loadProgressDialog.dismiss();
                }
            }
            loadProgressDialog = null;
            isupimg = false;
        }
    }

    private PermissionHelper mPermissionHelper;

    //新的动态权限申请 通用
    private void newPermission() {
        // A new helper is built for each request so it reads the current getPermissions, which
        // depends on poition.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    /**
     * Request code 10000 is how onRequestPermissionsResult matches this helper's request.
     */
    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    /**
     * Album (poition 0) needs camera and storage; camera (poition 1) needs camera only.
     */
    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        return poition == 0 ? mPermissions2 : mPermissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        // Opens the picker that was chosen before the permission prompt appeared.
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
        // Results go to the superclass when no helper exists yet or when the helper does not claim
        // the request code.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //权限请求结果，并已经处理了该回调
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
