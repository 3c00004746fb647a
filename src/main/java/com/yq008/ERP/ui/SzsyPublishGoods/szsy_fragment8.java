/*
 * Edits the six picture groups of an item and saves them. When first visible it builds a grid per
 * group on lists and adapters held by the host Szsy_PublishGoods activity, fills them from the
 * item's stored pictures, and installs two handlers through which messages report changes or
 * reopen a picker. Saving runs a fixed chain from UpImageViewOne to UpImageViewSix. Each image is
 * either reused by its stored path or compressed on a worker thread and uploaded, and the last
 * group sends AddEditErpSp. The chain keeps its current step in fields shared with a handler, so
 * the steps run one after another.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener only for the save button bottom_tv. isPreservation2 attaches this
 * fragment as its listener and isPreservation3 detaches it.
 */
public class szsy_fragment8 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView. intview finds every widget through it, so it must be set
     * before intview runs.
     */
    private View v;
    /**
     * Lets onCreateView return the same root view on later calls for as long as it has not been
     * collected. Once the reference is cleared, the layout is inflated again.
     */
    protected WeakReference<View> mRootView;
    /**
     * Host activity taken from getActivity(). It is cast to Szsy_PublishGoods wherever the shared
     * selection lists, adapters, item data, counters and handlers are reached, so the fragment
     * must be attached to that activity.
     */
    public FragmentActivity tab;
    /**
     * Bottom bar holding the save button. The keyboard listener hides it while the soft keyboard
     * is judged open and shows it again when the keyboard closes.
     */
    private LinearLayout bottom;
    /**
     * Save button. Its text color, background and click listener switch between the enabled look
     * in isPreservation2 and the disabled look in isPreservation3.
     */
    private TextView bottom_tv;
    /**
     * Grids for the six groups, in order one to six. Each is bound to the host's selectList and
     * adapter with the same suffix.
     */
    private RecyclerView one_recycler;
    private RecyclerView tow_recycler;
    private RecyclerView three_recycler;
    private RecyclerView four_recycler;
    private RecyclerView five_recycler;
    private RecyclerView six_recycler;
    /**
     * Count label for group tow. three_tv1 does the same for group three; the other four groups
     * have no count label.
     */
    private TextView tow_tv1;
    private TextView three_tv1;
    /**
     * Result paths per group, filled by SetData and refilled during the save chain. The numbering
     * differs from the grids: picture_3 belongs to selectListone, picture_1 to selectListtow,
     * picture_2 to selectListthree, picture_5 to selectListfour, picture_6 to selectListfive and
     * picture_7 to selectListsix.
     */
    private List<String> picture_1 = new ArrayList<>();
    private List<String> picture_2 = new ArrayList<>();
    private List<String> picture_3 = new ArrayList<>();
    public List<String> picture_5 = new ArrayList<>();
    public List<String> picture_6 = new ArrayList<>();
    public List<String> picture_7 = new ArrayList<>();
    /**
     * JSON array text of each group's paths. It is built when a group finishes, or set to an empty
     * string when the group had no images. AddEditErpSp sends these under keys picture_1 to
     * picture_7.
     */
    private String Strpicture_1 = "",
            Strpicture_2 = "",
            Strpicture_3 = "",
            Strpicture_5 = "",
            Strpicture_6 = "",
            Strpicture_7 = "";
    /**
     * Markers that hold a key name such as picture_3 once that group has been processed in the
     * current chain, and are emptied by ClearData. AddEditErpSp sends a group only when its marker
     * equals its key.
     */
    private String Strpicture_1Identification = "",
            Strpicture_2Identification = "",
            Strpicture_3Identification = "",
            Strpicture_5Identification = "",
            Strpicture_6Identification = "",
            Strpicture_7Identification = "";
    /**
     * Per-group layout managers. set_recycler puts the manager it creates into its own parameter,
     * so these fields keep their default null.
     */
    FullyGridLayoutManager manager1;
    FullyGridLayoutManager manager2;
    FullyGridLayoutManager manager3;
    FullyGridLayoutManager manager4;
    FullyGridLayoutManager manager5;
    FullyGridLayoutManager manager6;
    /**
     * Per-group change flags. The message handlers in intview set them to true and ClearData sets
     * them back to false after a successful save.
     */
    private boolean isone_recycler = false;
    private boolean istow_recycler = false;
    private boolean isthree_recycler = false;
    private boolean isfour_recycler = false;
    private boolean isfive_recycler = false;
    private boolean issix_recycler = false;
    /**
     * Progress dialog of the running save chain. Null means none is shown, which is how each
     * UpImageView link decides whether to create one.
     */
    private LoadProgressDialog loadProgressDialog = null;
    /**
     * True while the soft keyboard is judged hidden. It lets the layout listener change the bottom
     * bar only when the state flips.
     */
    Boolean isHide = true;
    /**
     * Index of the image being handled within the current group. Each UpImageView link resets it
     * to 0 and UpImg moves it forward after each upload.
     */
    int nums = 0;
    /**
     * Group code of the current chain link, one of 714 to 719. up and UpImg branch on it to store
     * the finished group and call the next link.
     */
    String file_type = "";

    /**
     * Add-picture callbacks for the six adapters. Each one opens the album/camera popup with its
     * group index: 0 for selectListone, 1 for selectListtow, and so on up to 5 for selectListsix.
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

    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener3 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("3");
        }
    };

    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener4 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("4");
        }
    };

    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener5 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("5");
        }
    };

    /**
     * Inflates only when no cached root is alive. The config call, the screen adaptation and the
     * capture of the host activity happen only on that path, not on later calls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment8, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
        } else {
            // A view that still has a parent cannot be added to another container; the framework
            // throws when it tries. The cached root is therefore detached from its old parent
            // before it is returned.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Guards intview so that widgets, adapters and handlers are set up only the first time the
     * page becomes visible.
     */
    private boolean isAppMenuShow = false;

    /**
     * Setup waits for the first visible call rather than onCreateView. v must already be inflated
     * by then, because intview reads every view from it. Later visibility changes do not rebuild
     * anything.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isAppMenuShow) {
            intview();
            isAppMenuShow = true;
        }
    }

    /**
     * Binds the six grids and replaces the host's six adapters with new ones wired to this
     * fragment's add-picture callbacks. It then installs two handlers and the keyboard listener,
     * and finally loads the stored pictures. The caps passed to set_recycler (1, 5, 10, 1, 1 and
     * 1) match maxSelectNum of the matching gallery pickers.
     */
    private void intview() {
        bottom = (LinearLayout) v.findViewById(R.id.bottom);
        bottom_tv = (TextView) v.findViewById(R.id.bottom_tv);
        one_recycler = (RecyclerView) v.findViewById(R.id.one_recycler);
        ((Szsy_PublishGoods) tab).adapterone = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener0);
        set_recycler(one_recycler, manager1, ((Szsy_PublishGoods) tab).selectListone, ((Szsy_PublishGoods) tab).adapterone, 1, "one");

        tow_recycler = (RecyclerView) v.findViewById(R.id.tow_recycler);
        ((Szsy_PublishGoods) tab).adaptertow = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener1);
        set_recycler(tow_recycler, manager2, ((Szsy_PublishGoods) tab).selectListtow, ((Szsy_PublishGoods) tab).adaptertow, 5, "tow");

        three_recycler = (RecyclerView) v.findViewById(R.id.three_recycler);
        ((Szsy_PublishGoods) tab).adapterthree = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener2);
        set_recycler(three_recycler, manager3, ((Szsy_PublishGoods) tab).selectListthree, ((Szsy_PublishGoods) tab).adapterthree, 10, "three");

        four_recycler = (RecyclerView) v.findViewById(R.id.four_recycler);
        ((Szsy_PublishGoods) tab).adapterfour = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener3);
        set_recycler(four_recycler, manager4, ((Szsy_PublishGoods) tab).selectListfour, ((Szsy_PublishGoods) tab).adapterfour, 1, "four");

        five_recycler = (RecyclerView) v.findViewById(R.id.five_recycler);
        ((Szsy_PublishGoods) tab).adapterfive = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener4);
        set_recycler(five_recycler, manager5, ((Szsy_PublishGoods) tab).selectListfive, ((Szsy_PublishGoods) tab).adapterfive, 1, "five");

        six_recycler = (RecyclerView) v.findViewById(R.id.six_recycler);

        tow_tv1 = (TextView) v.findViewById(R.id.tow_tv1);
        ((Szsy_PublishGoods) tab).adaptersix = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener5);
        set_recycler(six_recycler, manager6, ((Szsy_PublishGoods) tab).selectListsix, ((Szsy_PublishGoods) tab).adaptersix, 1, "six");


        three_tv1 = (TextView) v.findViewById(R.id.three_tv1);

        ((Szsy_PublishGoods) tab).tab1handler = new Handler() {
            // Handler owned by the host. Every message first re-evaluates the save button from the
            // six list sizes. Codes 0 to 5 mark a group as changed, and codes 1 and 2 also refresh
            // the counters from the host's One and Tow. Codes 14 to 19 open the gallery and 20 to
            // 25 the camera for groups 0 to 5; these are the same values showPop stores in poition
            // before asking for permission.
            public void handleMessage(Message msg) {
                isPreservation();
                if (msg.what == 0) {
                    isone_recycler = true;
                } else if (msg.what == 1) {
                    // One is the host's count for group tow. SetData keeps it equal to
                    // selectListtow.size() while loading.
                    tow_tv1.setText(((Szsy_PublishGoods) tab).One + "");
                    istow_recycler = true;
                } else if (msg.what == 2) {
                    three_tv1.setText(((Szsy_PublishGoods) tab).Tow + "");
                    isthree_recycler = true;
                } else if (msg.what == 3) {
                    isfour_recycler = true;
                } else if (msg.what == 4) {
                    isfive_recycler = true;
                } else if (msg.what == 5) {
                    issix_recycler = true;
                } else if (msg.what == 14) {
                    setPictureSelector0();
                } else if (msg.what == 15) {
                    setPictureSelector1();
                } else if (msg.what == 16) {
                    setPictureSelector2();
                } else if (msg.what == 17) {
                    setPictureSelector3();
                } else if (msg.what == 18) {
                    setPictureSelector4();
                } else if (msg.what == 19) {
                    setPictureSelector5();
                } else if (msg.what == 20) {
                    setCamera0();
                } else if (msg.what == 21) {
                    setCamera1();
                } else if (msg.what == 22) {
                    setCamera2();
                } else if (msg.what == 23) {
                    setCamera3();
                } else if (msg.what == 24) {
                    setCamera4();
                } else if (msg.what == 25) {
                    setCamera5();
                }

                super.handleMessage(msg);
            }
        };


        // Handler kept in the static AllSanpDate field, so this assignment replaces any handler
        // stored there before. Unlike tab1handler it always enables the save button whatever the
        // list sizes are, and it reads the counters straight from the selection list sizes.
        AllSanpDate.viewpagerhandle = new Handler() {

            public void handleMessage(android.os.Message msg) {
                isPreservation2();
                if (msg.what == 0) {
                    isone_recycler = true;
                    if (picture_3.size() > 0) {

                    }
                } else if (msg.what == 1) {
                    if (picture_1.size() > 0) {

                    }
                    // The count is read from the list itself, so it is right even when the host's
                    // One counter was not updated.
                    tow_tv1.setText(((Szsy_PublishGoods) tab).selectListtow.size() + "");
                    istow_recycler = true;
                } else if (msg.what == 2) {
                    if (picture_2.size() > 0) {

                    }
                    three_tv1.setText(((Szsy_PublishGoods) tab).selectListthree.size() + "");
                    isthree_recycler = true;
                } else if (msg.what == 3) {
                    isfour_recycler = true;
                } else if (msg.what == 4) {
                    isfive_recycler = true;
                } else if (msg.what == 5) {
                    issix_recycler = true;
                }
                super.handleMessage(msg);
            }
        };

        // Both calls come last because they use bottom, bottom_tv, the count labels and the
        // adapters assigned above.
        addSoftInputListener();
        /**
         * 商城商品详情设置数据
         */
        SetData();
    }

    /**
     * 商城商品详情设置数据
     */
    private void SetData() {
        ((Szsy_PublishGoods) tab).selectListtow.clear();
        // Each group list is rebuilt from the item. The media path gets the display URL from
        // picture_N_url and the cut path gets the stored value from picture_N; up later reuses
        // that stored value without uploading. Both lists are indexed with i, so picture_N must
        // hold at least as many entries as picture_N_url. Example: two URLs give two media items,
        // One = 2, and the label shows 2.
        if (((Szsy_PublishGoods) tab).Itemdata.picture_1_url.size() > 0) {
            for (int i = 0; i < ((Szsy_PublishGoods) tab).Itemdata.picture_1_url.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(((Szsy_PublishGoods) tab).Itemdata.picture_1_url.get(i));
                localMedia.setCutPath(((Szsy_PublishGoods) tab).Itemdata.picture_1.get(i));
                // Tags which list the item came from. The click handler in set_recycler passes
                // this tag to pictureToVideo to decide whether to preview.
                localMedia.setPictureType("selectListtow");
                ((Szsy_PublishGoods) tab).selectListtow.add(localMedia);
                ((Szsy_PublishGoods) tab).adaptertow.setList(((Szsy_PublishGoods) tab).selectListtow);
                ((Szsy_PublishGoods) tab).adaptertow.notifyDataSetChanged();
                ((Szsy_PublishGoods) tab).One = ((Szsy_PublishGoods) tab).selectListtow.size();
                // picture_1 also receives the stored values here. UpImageViewTow clears it before
                // the chain refills it.
                picture_1.add(((Szsy_PublishGoods) tab).Itemdata.picture_1.get(i));
            }
            tow_tv1.setText(((Szsy_PublishGoods) tab).One + "");
        }
        ((Szsy_PublishGoods) tab).selectListthree.clear();
        // Group three follows the same steps and keeps its count in Tow instead of One.
        if (((Szsy_PublishGoods) tab).Itemdata.picture_2_url.size() > 0) {
            for (int i = 0; i < ((Szsy_PublishGoods) tab).Itemdata.picture_2_url.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(((Szsy_PublishGoods) tab).Itemdata.picture_2_url.get(i));
                localMedia.setCutPath(((Szsy_PublishGoods) tab).Itemdata.picture_2.get(i));
                localMedia.setPictureType("selectListthree");
                ((Szsy_PublishGoods) tab).selectListthree.add(localMedia);
                ((Szsy_PublishGoods) tab).adapterthree.setList(((Szsy_PublishGoods) tab).selectListthree);
                ((Szsy_PublishGoods) tab).adapterthree.notifyDataSetChanged();
                ((Szsy_PublishGoods) tab).Tow = ((Szsy_PublishGoods) tab).selectListthree.size();
                picture_2.add(((Szsy_PublishGoods) tab).Itemdata.picture_2.get(i));
            }
            three_tv1.setText(((Szsy_PublishGoods) tab).Tow + "");
        }
        ((Szsy_PublishGoods) tab).selectListone.clear();
        // Group one and groups four to six have no count label. Their stored values go into
        // picture_3, picture_5, picture_6 and picture_7.
        if (((Szsy_PublishGoods) tab).Itemdata.picture_3_url.size() > 0) {
            for (int i = 0; i < ((Szsy_PublishGoods) tab).Itemdata.picture_3_url.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(((Szsy_PublishGoods) tab).Itemdata.picture_3_url.get(i));
                localMedia.setCutPath(((Szsy_PublishGoods) tab).Itemdata.picture_3.get(i));
                localMedia.setPictureType("selectListone");
                ((Szsy_PublishGoods) tab).selectListone.add(localMedia);
                ((Szsy_PublishGoods) tab).adapterone.setList(((Szsy_PublishGoods) tab).selectListone);
                ((Szsy_PublishGoods) tab).adapterone.notifyDataSetChanged();
                picture_3.add(((Szsy_PublishGoods) tab).Itemdata.picture_3.get(i));
            }
        }
        ((Szsy_PublishGoods) tab).selectListfour.clear();
        if (((Szsy_PublishGoods) tab).Itemdata.picture_5_url.size() > 0) {
            for (int i = 0; i < ((Szsy_PublishGoods) tab).Itemdata.picture_5_url.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(((Szsy_PublishGoods) tab).Itemdata.picture_5_url.get(i));
                localMedia.setCutPath(((Szsy_PublishGoods) tab).Itemdata.picture_5.get(i));
                localMedia.setPictureType("selectListfour");
                ((Szsy_PublishGoods) tab).selectListfour.add(localMedia);
                ((Szsy_PublishGoods) tab).adapterfour.setList(((Szsy_PublishGoods) tab).selectListfour);
                ((Szsy_PublishGoods) tab).adapterfour.notifyDataSetChanged();
                picture_5.add(((Szsy_PublishGoods) tab).Itemdata.picture_5.get(i));
            }
        }
        ((Szsy_PublishGoods) tab).selectListfive.clear();
        if (((Szsy_PublishGoods) tab).Itemdata.picture_6_url.size() > 0) {
            for (int i = 0; i < ((Szsy_PublishGoods) tab).Itemdata.picture_6_url.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(((Szsy_PublishGoods) tab).Itemdata.picture_6_url.get(i));
                localMedia.setCutPath(((Szsy_PublishGoods) tab).Itemdata.picture_6.get(i));
                localMedia.setPictureType("selectListfive");
                ((Szsy_PublishGoods) tab).selectListfive.add(localMedia);
                ((Szsy_PublishGoods) tab).adapterfive.setList(((Szsy_PublishGoods) tab).selectListfive);
                ((Szsy_PublishGoods) tab).adapterfive.notifyDataSetChanged();
                picture_6.add(((Szsy_PublishGoods) tab).Itemdata.picture_6.get(i));
            }
        }
        ((Szsy_PublishGoods) tab).selectListsix.clear();
        if (((Szsy_PublishGoods) tab).Itemdata.picture_7_url.size() > 0) {
            for (int i = 0; i < ((Szsy_PublishGoods) tab).Itemdata.picture_7_url.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(((Szsy_PublishGoods) tab).Itemdata.picture_7_url.get(i));
                localMedia.setCutPath(((Szsy_PublishGoods) tab).Itemdata.picture_7.get(i));
                localMedia.setPictureType("selectListsix");
                ((Szsy_PublishGoods) tab).selectListsix.add(localMedia);
                ((Szsy_PublishGoods) tab).adaptersix.setList(((Szsy_PublishGoods) tab).selectListsix);
                ((Szsy_PublishGoods) tab).adaptersix.notifyDataSetChanged();
                picture_7.add(((Szsy_PublishGoods) tab).Itemdata.picture_7.get(i));
            }
        }


        // Loading always leaves the save button disabled, even when pictures were loaded. Only a
        // later handler message or a change in the lists re-enables it.
        isPreservation3();
    }

    /**
     * Watches every global layout pass of the activity window and compares the visible frame with
     * the decor view height. With integer math and a height of 1920, 1920 / 3 * 2 = 1280. A
     * visible height of 1800 therefore counts as keyboard hidden and 1000 as keyboard shown.
     */
    private void addSoftInputListener() {
        final View decorView = tab.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(r);
                //可视部分的高度
                int displayHight = r.bottom - r.top;
                //获取屏幕的高度
                int hight = decorView.getHeight();
                // The bottom bar is changed only when isHide flips, not on every layout pass.
                if (displayHight > hight / 3 * 2) {
                    // 键盘隐藏了
                    if (!isHide) {
                        bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {
                    // 键盘显示了
                    if (isHide) {
                        bottom.setVisibility(View.GONE);
                    }
                    isHide = false;
                }
            }
        });
    }

    /**
     * 保存是否可发布
     */
    private boolean Preservation() {
        // Saving is allowed when at least one of the six selection lists has an image. It is
        // denied only when all six are empty.
        boolean isPreservation = true;
        if (((Szsy_PublishGoods) tab).selectListfive.size() == 0
                &&
                ((Szsy_PublishGoods) tab).selectListsix.size() == 0
                &&
                ((Szsy_PublishGoods) tab).selectListfour.size() == 0
                &&
                ((Szsy_PublishGoods) tab).selectListone.size() == 0
                &&
                ((Szsy_PublishGoods) tab).selectListtow.size() == 0
                &&
                ((Szsy_PublishGoods) tab).selectListthree.size() == 0
                ) {
            isPreservation = false;
        } else {
            isPreservation = true;
        }

        return isPreservation;
    }

    /**
     * Sets the save button from Preservation: enabled when any group has an image, disabled when
     * none does.
     */
    private void isPreservation() {
        if (Preservation()) {
            isPreservation2();
        } else {
            isPreservation3();
        }
    }

    /**
     * Enabled look: this fragment becomes the click listener, with white text and the btn_bu
     * background.
     */
    private void isPreservation2() {
        bottom_tv.setOnClickListener(this);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
    }

    /**
     * Disabled look: removing the listener makes taps do nothing, with black text and the gray
     * background.
     */
    private void isPreservation3() {
        bottom_tv.setOnClickListener(null);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
    }

    /**
     * Attaches a three-column grid and the adapter to one group's list, caps the group at num
     * images and wires item taps to full-screen preview. selectList is final, so the click
     * callback reads the same live list object the adapter shows.
     */
    private void set_recycler(RecyclerView recycler,
                              FullyGridLayoutManager manager,
                              final List<LocalMedia> selectList,
                              CommodityDetailsPictureAdapter adapter,
                              int num,
                              String type) {
        // The new manager is stored only in the local parameter; the caller's field keeps its old
        // value.
        manager = new FullyGridLayoutManager(tab,
                3, FullyGridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter.setList(selectList);
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList. Items whose stored type maps to media type 1 open
                // PictureSelector's external preview over the whole list; any other type does
                // nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            PictureSelector.create(tab).externalPicturePreview(position, selectList);//预览图片
                            break;
                    }
                }
            }

        });
    }

    /**
     * No dialog is provided here, so UpImg reports upload failures through BToast instead.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only bottom_tv is handled. A tap that ButtonUtils reports as a fast double click is
        // dropped; any other tap starts the save chain at group one.
        switch (v.getId()) {
            case R.id.bottom_tv:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    UpImageViewOne();

                }
                break;
        }
    }

    /**
     * First link of the save chain, for selectListone with code 714. A group with images clears
     * its result list, resets the index and starts up at 0. An empty group stores an empty string
     * with its marker and passes on to the next link. The chain therefore goes through all six
     * groups before AddEditErpSp.
     */
    private void UpImageViewOne() {
        if (((Szsy_PublishGoods) tab).selectListone.size() > 0) {
            // The progress dialog is created only once per chain, whichever group is the first
            // with images. setprogressBar(false) dismisses it and clears the field.
            if (loadProgressDialog == null) {
                setprogressBar(true);
            }
            // Clearing first drops values that SetData or an earlier, stopped chain left in
            // picture_3. up uses this list's size as its progress count.
            picture_3.clear();
            file_type = "714";
            nums = 0;
            up(nums, file_type, ((Szsy_PublishGoods) tab).selectListone, picture_3);
        } else {
            Strpicture_3 = "";
            Strpicture_3Identification = "picture_3";
            UpImageViewTow();
        }
    }

    /**
     * Second link: selectListtow with code 716, results in picture_1.
     */
    private void UpImageViewTow() {
        if (((Szsy_PublishGoods) tab).selectListtow.size() > 0) {
            if (loadProgressDialog == null) {
                setprogressBar(true);
            }
            picture_1.clear();
            file_type = "716";
            nums = 0;
            up(nums, file_type, ((Szsy_PublishGoods) tab).selectListtow, picture_1);
        } else {
            Strpicture_1 = "";
            Strpicture_1Identification = "picture_1";
            UpImageViewThree();
        }
    }

    /**
     * Third link: selectListthree with code 715, results in picture_2.
     */
    private void UpImageViewThree() {
        if (((Szsy_PublishGoods) tab).selectListthree.size() > 0) {
            if (loadProgressDialog == null) {
                setprogressBar(true);
            }
            picture_2.clear();
            file_type = "715";
            nums = 0;
            up(nums, file_type, ((Szsy_PublishGoods) tab).selectListthree, picture_2);
        } else {
            Strpicture_2 = "";
            Strpicture_2Identification = "picture_2";
            UpImageViewFour();
        }
    }

    /**
     * Fourth link: selectListfour with code 717, results in picture_5.
     */
    private void UpImageViewFour() {
        if (((Szsy_PublishGoods) tab).selectListfour.size() > 0) {
            if (loadProgressDialog == null) {
                setprogressBar(true);
            }
            picture_5.clear();
            file_type = "717";
            nums = 0;
            up(nums, file_type, ((Szsy_PublishGoods) tab).selectListfour, picture_5);
        } else {
            Strpicture_5 = "";
            Strpicture_5Identification = "picture_5";
            UpImageViewFive();
        }
    }

    /**
     * Fifth link: selectListfive with code 718, results in picture_6.
     */
    private void UpImageViewFive() {
        if (((Szsy_PublishGoods) tab).selectListfive.size() > 0) {
            if (loadProgressDialog == null) {
                setprogressBar(true);
            }
            picture_6.clear();
            file_type = "718";
            nums = 0;
            up(nums, file_type, ((Szsy_PublishGoods) tab).selectListfive, picture_6);
        } else {
            Strpicture_6 = "";
            Strpicture_6Identification = "picture_6";
            UpImageViewSix();
        }
    }

    /**
     * Last link: selectListsix with code 719, results in picture_7. When this group is empty, it
     * sends the save request directly.
     */
    private void UpImageViewSix() {
        if (((Szsy_PublishGoods) tab).selectListsix.size() > 0) {
            if (loadProgressDialog == null) {
                setprogressBar(true);
            }
            picture_7.clear();
            file_type = "719";
            nums = 0;
            up(nums, file_type, ((Szsy_PublishGoods) tab).selectListsix, picture_7);
        } else {
            Strpicture_7 = "";
            Strpicture_7Identification = "picture_7";
            //保存
            AddEditErpSp(Strpicture_1, Strpicture_1Identification, Strpicture_2, Strpicture_2Identification, Strpicture_3, Strpicture_3Identification, Strpicture_5, Strpicture_5Identification, Strpicture_6, Strpicture_6Identification, Strpicture_7, Strpicture_7Identification);
        }
    }

    /**
     * Handles image num of one group and continues until the result list has as many entries as
     * the selection. A non-empty cut path is added as it is. A null or empty one sends the image
     * to a worker thread to be compressed and uploaded, and UpImg later calls back into up with
     * num + 1. Example: with three images where only the last lacks a cut path, two paths are
     * added by recursion and the third is uploaded. The list then holds 3 of 3 and the next link
     * starts.
     */
    private void up(int num, String file_type, List<LocalMedia> selectList, List<String> picture) {
        if (selectList.get(num).getCutPath() != null) {
            if (!selectList.get(num).getCutPath().equals("")) {
                picture.add(selectList.get(num).getCutPath());
                // Each step adds exactly one entry, so picture.size() equals num + 1 here. A
                // smaller size means images remain.
                if (picture.size() < selectList.size()) {
                    up(num + 1, file_type, selectList, picture);
                } else {
                    // Group finished: its paths become a JSON array string, its marker is set, and
                    // the link chosen by file_type runs next. UpImg repeats this same dispatch
                    // when a group's last upload completes.
                    if (file_type.equals("714")) {
                        Strpicture_3 = JSONArray.fromObject(picture).toString();
                        Strpicture_3Identification = "picture_3";
                        UpImageViewTow();
                    } else if (file_type.equals("716")) {
                        Strpicture_1 = JSONArray.fromObject(picture).toString();
                        Strpicture_1Identification = "picture_1";
                        UpImageViewThree();
                    } else if (file_type.equals("715")) {
                        Strpicture_2Identification = "picture_2";
                        Strpicture_2 = JSONArray.fromObject(picture).toString();
                        UpImageViewFour();
                    } else if (file_type.equals("717")) {
                        Strpicture_5Identification = "picture_5";
                        Strpicture_5 = JSONArray.fromObject(picture).toString();
                        UpImageViewFive();
                    } else if (file_type.equals("718")) {
                        Strpicture_6Identification = "picture_6";
                        Strpicture_6 = JSONArray.fromObject(picture).toString();
                        UpImageViewSix();
                    } else if (file_type.equals("719")) {
                        Strpicture_7Identification = "picture_7";
                        Strpicture_7 = JSONArray.fromObject(picture).toString();
                        //保存
                        AddEditErpSp(Strpicture_1, Strpicture_1Identification, Strpicture_2, Strpicture_2Identification, Strpicture_3, Strpicture_3Identification, Strpicture_5, Strpicture_5Identification, Strpicture_6, Strpicture_6Identification, Strpicture_7, Strpicture_7Identification);
                    }
                }
            } else {
                // Decoding and compressing the full bitmap runs off the main thread. The bitmap
                // and this step's arguments are parked in shared fields, and handler, which is
                // bound to the looper of the thread that constructed the fragment, picks them up
                // to start the upload.
                new Thread(new Runnable() {
                    public void run() {
                        Looper.prepare();
                        mbitmaps = PublicMethodTab.compressImage(BitmapFactory.decodeFile(selectList.get(num).getPath()));
                        selectLists = selectList;
                        mnums = num;
                        mpictures = picture;
                        file_types = file_type;
                        handler.sendEmptyMessage(1);
                        // The looper is quit first, so Looper.loop returns at once and this worker
                        // ends.
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }).start();
            }
        } else {
            // A null cut path takes the same worker path as an empty one.
            new Thread(new Runnable() {
                public void run() {
                    Looper.prepare();
                    mbitmaps = PublicMethodTab.compressImage(BitmapFactory.decodeFile(selectList.get(num).getPath()));
                    selectLists = selectList;
                    mnums = num;
                    mpictures = picture;
                    file_types = file_type;
                    handler.sendEmptyMessage(1);
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }).start();
        }
    }

    /**
     * true shows a non-cancelable upload dialog, raises AllSanpDate.upImg and clears
     * AllSanpDate.isScrollable. false lowers both flags again, then dismisses and drops the dialog
     * if one exists. Calling it with false when no dialog exists only resets the flags.
     */
    private void setprogressBar(boolean b) {
        if (b) {
            loadProgressDialog = new LoadProgressDialog(tab, "数据上传中，请稍等……");
            loadProgressDialog.setCancelable(false);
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
     * Hand-off slots between the worker thread and handler: the bitmap, index, result list,
     * selection list and code of the step being uploaded. Only one step is in flight at a time,
     * because the next step starts only from the upload callback.
     */
    Bitmap mbitmaps;
    int mnums;
    List<String> mpictures;
    List<LocalMedia> selectLists;
    String file_types;
    /**
     * Message 1 starts the upload of the parked step; other message codes are ignored.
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
     * 上传图片
     *
     * @param selectList
     * @param num
     * @param file_type
     * @param picture
     */
    private void UpImg(final List<LocalMedia> selectList, final int num, Bitmap bitmap, final String file_type, final List<String> picture) {
        // Builds the request envelope and uploads one compressed bitmap. On status 1 it appends
        // the returned filePath and either calls up for the next image or finishes the group the
        // same way up does. An upload failure, status 0 or a parse error dismisses the dialog and
        // stops the chain, and the next save starts over from group one.
        final String time = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<String, String>();
        params.put("file_type", file_type);
        params.put("method", "UploadFile");
        // fixedParams is the envelope: timestamp, platform code, app version code, access token,
        // device id as sign, company code, user id and version type. method is moved from params
        // into the envelope before params is serialized, so data carries only the file_type entry,
        // for example file_type 714.
        Map<String, String> fixedParams = new HashMap<>();
        fixedParams.put("time", "" + time);
        fixedParams.put("plat", "2");
        fixedParams.put("version", "" + SystemUtil.getInstance().getVersionCode(tab));
        // The device id is read back from SPUtil under the key imei when the in-memory copy is
        // null.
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
        Map<String, String> paramsFinal = new HashMap<String, String>();
        // The whole envelope goes out as one params field. It is encrypted when EncryptUtil
        // reports encryption enabled and sent as plain JSON otherwise.
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }

        UploadUtil2 util = new UploadUtil2();
        // The upload file name is a fresh millisecond timestamp plus .png, taken separately from
        // the time field above.
        util.upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String path) {
                // The literal text "null" is how the upload reports failure. On this path the
                // progress dialog is dismissed.
                if (path.equals("null")) {
                    setprogressBar(false);
                    BaseDialog dialog = getDialog();
                    if (dialog != null) {
                        dialog.showCancle(getResources().getString(R.string.Upload_failure));
                    } else {
                        BToast.showText(tab, getResources().getString(R.string.Upload_failure), AllSanpDate.BToastTime, "no");
                    }
                } else {
                    JSONObject jObj = null;
                    try {
                        jObj = new JSONObject(path);
                        // When Retstatus is true the response goes to Retstatustrue and this
                        // method does not continue the chain.
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);
                        } else {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            // Status 1 carries the stored filePath in data. Status 0 carries an
                            // error msg. Status AllSanpDate.ForcedExit shows its msg and hands the
                            // response to ForcedExit.
                            if (retvalue.getInt("status") == 1) {
                                JSONObject jsondata = retvalue.getJSONObject("data");
                                String filePath = jsondata.getString("filePath");
                                picture.add(filePath);
                                if (picture.size() < selectList.size()) {
                                    // nums is kept in step with the index passed on to up.
                                    nums = num + 1;
                                    up(nums, file_type, selectList, picture);
                                } else {
                                    if (file_type.equals("714")) {
                                        Strpicture_3 = JSONArray.fromObject(picture).toString();
                                        Strpicture_3Identification = "picture_3";
                                        UpImageViewTow();
                                    } else if (file_type.equals("716")) {
                                        Strpicture_1 = JSONArray.fromObject(picture).toString();
                                        Strpicture_1Identification = "picture_1";
                                        UpImageViewThree();
                                    } else if (file_type.equals("715")) {
                                        Strpicture_2Identification = "picture_2";
                                        Strpicture_2 = JSONArray.fromObject(picture).toString();
                                        UpImageViewFour();
                                    } else if (file_type.equals("717")) {
                                        Strpicture_5Identification = "picture_5";
                                        Strpicture_5 = JSONArray.fromObject(picture).toString();
                                        UpImageViewFive();
                                    } else if (file_type.equals("718")) {
                                        Strpicture_6Identification = "picture_6";
                                        Strpicture_6 = JSONArray.fromObject(picture).toString();
                                        UpImageViewSix();
                                    } else if (file_type.equals("719")) {
                                        Strpicture_7Identification = "picture_7";
                                        Strpicture_7 = JSONArray.fromObject(picture).toString();
                                        //保存
                                        AddEditErpSp(Strpicture_1, Strpicture_1Identification, Strpicture_2, Strpicture_2Identification, Strpicture_3, Strpicture_3Identification, Strpicture_5, Strpicture_5Identification, Strpicture_6, Strpicture_6Identification, Strpicture_7, Strpicture_7Identification);
                                    }
                                }
                            } else if (retvalue.getInt("status") == 0) {
                                setprogressBar(false);
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response that is not valid JSON or lacks the expected fields ends the
                        // chain with the dialog dismissed.
                        setprogressBar(false);
                    }
                }
            }
        });
    }

    private void AddEditErpSp(String jsonSter1, String picture1,
                              String jsonSter2, String picture2,
                              String jsonSter3, String picture3,
                              String jsonSter5, String picture5,
                              String jsonSter6, String picture6,
                              String jsonSter7, String picture7) {
        // Sends one AddEditErpSp request with the item id and each processed group's JSON array
        // text. Every path into this method passes all six links, so all six keys are sent, with
        // an empty string for groups that have no images. In each pair the first string is the
        // value and the second is the marker that must equal the key.
        Map<String, String> pas = initParams(
                "AddEditErpSp");
        // Item id shared through ChatInterfaceData. A successful response replaces it below.
        pas.put("id", ChatInterfaceData.Szsy_PublishGoodsid);
        if (picture1.equals("picture_1")) {
            pas.put("picture_1", jsonSter1);
        }
        if (picture2.equals("picture_2")) {
            pas.put("picture_2", jsonSter2);
        }
        if (picture3.equals("picture_3")) {
            pas.put("picture_3", jsonSter3);
        }
        if (picture5.equals("picture_5")) {
            pas.put("picture_5", jsonSter5);
        }
        if (picture6.equals("picture_6")) {
            pas.put("picture_6", jsonSter6);
        }
        if (picture7.equals("picture_7")) {
            pas.put("picture_7", jsonSter7);
        }

        // sendJsonObjectPost gets its own waiting text. The upload chain's progress dialog is
        // still open at this point.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                // The dialog is closed before the status check, so success, status
                                // 0 and any other status all end with it gone.
                                setprogressBar(false);
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                    }
                                    if (!retvalue.isNull("data")) {
                                        JSONObject data = retvalue.getJSONObject("data");
                                        // A successful save stores the returned id, so the next
                                        // save sends that id.
                                        ChatInterfaceData.Szsy_PublishGoodsid = data.get("id").toString();
                                    }
                                    // The list item's avatar follows the first image of group one.
                                    // It is the full URL from ImageViewTopUrl plus the stored
                                    // path, or an empty string when group one has no image.
                                    if (picture3.equals("picture_3")) {
                                        if (picture_3.size() > 0) {
                                            AllSanpDate.MyProductpoitionbigItem1.avatar = AppAphUrl.ImageViewTopUrl + picture_3.get(0);
                                        } else {
                                            AllSanpDate.MyProductpoitionbigItem1.avatar = "";
                                        }
                                    }
                                    // ClearData resets strings, markers and flags and disables the
                                    // button. The host's selection lists keep their images.
                                    ClearData();
                                } else if (retvalue.getInt("status") == 0) {

                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    // On status 0 the grids are rebuilt from the item data held by
                                    // the host, which replaces the current selections.
                                    SetData();
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    // Any status other than 1 or 0 shows its message and is passed
                                    // to ForcedExit.
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void ClearData() {
        // Resets every path string and marker to empty and every change flag to false, then
        // disables the save button. The picture lists and the host's selection lists are left
        // untouched.
        Strpicture_1 = "";
        Strpicture_2 = "";
        Strpicture_3 = "";
        Strpicture_7 = "";
        Strpicture_5 = "";
        Strpicture_6 = "";
        Strpicture_1Identification = "";
        Strpicture_2Identification = "";
        Strpicture_3Identification = "";
        Strpicture_7Identification = "";
        Strpicture_5Identification = "";
        Strpicture_6Identification = "";
        isone_recycler = false;
        istow_recycler = false;
        isthree_recycler = false;
        isfour_recycler = false;
        isfive_recycler = false;
        issix_recycler = false;
        isPreservation3();
    }

    /**
     * Current popup. Each showPop replaces it, and closePopupWindow sets it to null once it is
     * dismissed.
     */
    private PopupWindow pop;

    /**
     * Shows the album/camera/cancel sheet for group str (0 to 5) at the bottom of the window and
     * dims the window until it is dismissed. Album stores 14 plus the group in the host's poition
     * and camera stores 20 plus the group, so group 2 gives 16 or 22. The click then either asks
     * for permission or opens the picker directly.
     */
    private void showPop(final String str) {

        final View bottomView = View.inflate(tab, R.layout.commoditydetailspicture_bottom_dialog, null);

        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches can dismiss the popup. Focusable
        // lets the popup receive key events such as back.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        //设置添加屏幕的背景透明度
        final WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
        // Half alpha dims the whole activity window behind the sheet. The dismiss listener sets it
        // back to 1.0.
        lp.alpha = 0.5f;
        tab.getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当popWindow消失时，恢复背景透明度
                WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
                lp.alpha = 1.0f;
                tab.getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(tab.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener clickListener = new View.OnClickListener() {//相机 相册 取消监听

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album://相册
                        if (str.equals("0")) {
                            ((Szsy_PublishGoods) tab).poition = 14;
                            // While mPermissions2 is still lacking, the host asks for it and no
                            // picker opens here. poition keeps which picker was wanted.
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                //申请权限
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setPictureSelector0();
                            }
                        } else if (str.equals("1")) {
                            ((Szsy_PublishGoods) tab).poition = 15;
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                //申请权限
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setPictureSelector1();
                            }
                        } else if (str.equals("2")) {
                            ((Szsy_PublishGoods) tab).poition = 16;
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                //申请权限
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setPictureSelector2();
                            }

                        } else if (str.equals("3")) {
                            ((Szsy_PublishGoods) tab).poition = 17;
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                //申请权限
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setPictureSelector3();
                            }
                        } else if (str.equals("4")) {
                            ((Szsy_PublishGoods) tab).poition = 18;
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                //申请权限
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setPictureSelector4();
                            }

                        } else if (str.equals("5")) {
                            ((Szsy_PublishGoods) tab).poition = 19;
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                //申请权限
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setPictureSelector5();
                            }
                        }
                        break;
                    case R.id.tv_camera://拍照
                        if (str.equals("0")) {
                            ((Szsy_PublishGoods) tab).poition = 20;
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                //申请权限
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setCamera0();
                            }
                        } else if (str.equals("1")) {
                            ((Szsy_PublishGoods) tab).poition = 21;
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                //申请权限
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setCamera1();
                            }
                        } else if (str.equals("2")) {
                            ((Szsy_PublishGoods) tab).poition = 22;
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                //申请权限
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setCamera2();
                            }

                        } else if (str.equals("3")) {
                            ((Szsy_PublishGoods) tab).poition = 23;
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                //申请权限
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setCamera3();
                            }

                        } else if (str.equals("4")) {
                            ((Szsy_PublishGoods) tab).poition = 24;
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                //申请权限
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setCamera4();
                            }
                        } else if (str.equals("5")) {
                            ((Szsy_PublishGoods) tab).poition = 25;
                            if (lacksPermissions(tab, ((Szsy_PublishGoods) tab).mPermissions2)) {
                                //申请权限
                                ((Szsy_PublishGoods) tab).newPermisson();
                            } else {
                                setCamera5();
                            }
                        }
                        break;
                    case R.id.tv_cancel://取消
                        break;
                }
                // Reached for all three buttons, so the dismiss listener restores the window alpha
                // in every case.
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * The camera pickers for groups 0 to 5 share these settings: images only, 160 by 160
     * thumbnails, a 1:1 crop without rotation, and the group's current list as preselection. Each
     * one uses the same request code as its group's gallery picker (2771,
     * PictureConfig.CHOOSE_REQUEST, 909, 2, 2774 and 2770), so a result tells the groups apart but
     * not camera from album.
     */
    private void setCamera0() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())//单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .glideOverride(160, 160)// 列表图片加载宽高
                .withAspectRatio(1, 1)//图片裁剪比例
                .selectionMedia(((Szsy_PublishGoods) tab).selectListone)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(2771);//回调onActivityResult code
    }

    /**
     * Camera for group tow, sharing PictureConfig.CHOOSE_REQUEST with setPictureSelector1.
     */
    private void setCamera1() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())//单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .glideOverride(160, 160)// 列表图片加载宽高
                .withAspectRatio(1, 1)//图片裁剪比例
                .selectionMedia(((Szsy_PublishGoods) tab).selectListtow)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//回调onActivityResult code
    }

    /**
     * Camera for group three, sharing code 909 with setPictureSelector2.
     */
    private void setCamera2() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())//单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .glideOverride(160, 160)// 列表图片加载宽高

                .withAspectRatio(1, 1)//图片裁剪比例
                .selectionMedia(((Szsy_PublishGoods) tab).selectListthree)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(909);//回调onActivityResult code
    }

    /**
     * Camera for group four, sharing code 2 with setPictureSelector3.
     */
    private void setCamera3() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())//单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .glideOverride(160, 160)// 列表图片加载宽高

                .withAspectRatio(1, 1)//图片裁剪比例
                .selectionMedia(((Szsy_PublishGoods) tab).selectListfour)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(2);//回调onActivityResult code
    }

    /**
     * Camera for group five, sharing code 2774 with setPictureSelector4.
     */
    private void setCamera4() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())//单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .glideOverride(160, 160)// 列表图片加载宽高
                .withAspectRatio(1, 1)//图片裁剪比例
                .selectionMedia(((Szsy_PublishGoods) tab).selectListfive)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(2774);//回调onActivityResult code
    }

    /**
     * Camera for group six, sharing code 2770 with setPictureSelector5.
     */
    private void setCamera5() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())//单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .glideOverride(160, 160)// 列表图片加载宽高
                .withAspectRatio(1, 1)//图片裁剪比例
                .selectionMedia(((Szsy_PublishGoods) tab).selectListsix)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(2770);//回调onActivityResult code
    }

    /**
     * Gallery for group one. A minimum and maximum of 1 make each pick exactly one image, which
     * matches setSelectMax(1) in intview. The list passed to selectionMedia appears already
     * selected, and the result comes back to the host activity under 2771.
     */
    private void setPictureSelector0() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .glideOverride(160, 160)// 列表图片加载宽高
                .withAspectRatio(1, 1)//图片裁剪比例
                .selectionMedia(((Szsy_PublishGoods) tab).selectListone)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(2771);//回调onActivityResult code

    }

    /**
     * Gallery for group tow, allowing 1 to 5 images to match setSelectMax(5) in intview.
     */
    private void setPictureSelector1() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(5)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .glideOverride(160, 160)// 列表图片加载宽高
                .withAspectRatio(1, 1)//图片裁剪比例
                .selectionMedia(((Szsy_PublishGoods) tab).selectListtow)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//回调onActivityResult code
    }

    /**
     * Gallery for group three, allowing up to 10 images. It is the only picker here that sets
     * compress(false) explicitly.
     */
    private void setPictureSelector2() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(10)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(false)// 是否压缩
                .glideOverride(160, 160)// 列表图片加载宽高
                .withAspectRatio(1, 1)//图片裁剪比例
                .selectionMedia(((Szsy_PublishGoods) tab).selectListthree)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(909);//回调onActivityResult code
    }

    /**
     * Gallery for group four, exactly one image, request code 2.
     */
    private void setPictureSelector3() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .glideOverride(160, 160)// 列表图片加载宽高
                .withAspectRatio(1, 1)//图片裁剪比例
                .selectionMedia(((Szsy_PublishGoods) tab).selectListfour)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(2);//回调onActivityResult code
    }

    /**
     * Gallery for group five, exactly one image, request code 2774.
     */
    private void setPictureSelector4() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .glideOverride(160, 160)// 列表图片加载宽高
                .withAspectRatio(1, 1)//图片裁剪比例
                .selectionMedia(((Szsy_PublishGoods) tab).selectListfive)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(2774);//回调onActivityResult code
    }

    /**
     * Gallery for group six, exactly one image, request code 2770.
     */
    private void setPictureSelector5() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .glideOverride(160, 160)// 列表图片加载宽高
                .withAspectRatio(1, 1)//图片裁剪比例
                .selectionMedia(((Szsy_PublishGoods) tab).selectListsix)// 是否传入已选图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(2770);//回调onActivityResult code
    }

    /**
     * Dismisses and forgets the popup only when it is showing. Calling it again, or when there is
     * no popup, does nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }
}
