/*
 * Lets the user attach pictures to nine image slots and then uploads them in a fixed slot order;
 * each slot has its own RecyclerView, and its adapter and selection list live on the host
 * CustomerDetails activity. Tapping a slot's add tile opens a bottom popup that starts the gallery
 * or camera picker, using the slot index as the request code. Messages posted to the two Handlers
 * that intview installs (one on the activity, one on AllSanpDate) mark a slot for upload and
 * refresh the save button. The save button runs a chain from UpImageViewOne to UpImageViewNine:
 * each marked, non-empty slot uploads its images one at a time through up and UpImg, and only the
 * upload callback for a slot's last image moves on to the next slot. The chain is therefore
 * asynchronous and depends on the shared fields nums and file_type, and it ends by passing every
 * slot's value and tag to EditCompany.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nohttp.extra.EncryptUtil;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CustomerDetails;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every access to the host goes through a cast of tab to CustomerDetails, so any other host
 * activity throws ClassCastException at the first such cast. Slot N (1 to 9) uses the activity's
 * list and adapter with the same ordinal, the picture_N and Strpicture_N fields, its is*_recycler
 * mark, and N-1 as both the picker request code and the handler message number.
 */
public class CustomerDetailsTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener{
    /**
     * Current picker popup, set by showPop and cleared by closePopupWindow after dismissal; a
     * second showPop simply replaces the reference.
     */
    private PopupWindow pop;
    /**
     * Inflated root view. intview finds every child through it, and setUserVisibleHint treats a
     * non-null value as proof that the layout exists.
     */
    private View v;
    private TextView tow_tv1;
    /**
     * Bottom save bar; the keyboard listener hides it while the soft keyboard is judged open and
     * shows it again when the keyboard closes.
     */
    private LinearLayout bottom;
    /**
     * Loading overlay that setprogressBar toggles around uploads.
     */
    private LinearLayout ll_progressBar1;
    private RecyclerView one_recycler;
    private RecyclerView tow_recycler;
    private RecyclerView three_recycler;
    private RecyclerView four_recycler;
    private RecyclerView five_recycler;
    private RecyclerView seven_recycler;
    private RecyclerView six_recycler;
    private RecyclerView eight_recycler;
    private RecyclerView nine_recycler;

    private TextView bottom_tv;
    private TextView three_tv1;

    FullyGridLayoutManager manager1;
    FullyGridLayoutManager manager2;
    FullyGridLayoutManager manager3;
    FullyGridLayoutManager manager4;
    FullyGridLayoutManager manager5;
    FullyGridLayoutManager manager6;
    FullyGridLayoutManager manager7;
    FullyGridLayoutManager manager8;
    FullyGridLayoutManager manager9;

    /**
     * Server file paths returned for each slot, in selection order. Each list is cleared right
     * before its slot uploads, so paths from an earlier save do not pile up.
     */
    private List<String> picture_1 = new ArrayList<>();
    private List<String> picture_2 = new ArrayList<>();
    private List<String> picture_3 = new ArrayList<>();
    private List<String> picture_4 = new ArrayList<>();
    public List<String> picture_5 = new ArrayList<>();
    public List<String> picture_6 = new ArrayList<>();
    public List<String> picture_7 = new ArrayList<>();
    public List<String> picture_8 = new ArrayList<>();
    public List<String> picture_9 = new ArrayList<>();

    /**
     * Value passed to EditCompany for each slot. An empty slot gets the JSON text of an empty
     * array, slot 2 gets a JSON array of all its paths, and each other uploaded slot gets its
     * first path as plain text.
     */
    private String Strpicture_1 = "";
    private String Strpicture_2 = "";
    private String Strpicture_3 = "";
    private String Strpicture_4 = "";
    private String Strpicture_5 = "";
    private String Strpicture_6 = "";
    private String Strpicture_7 = "";
    private String Strpicture_8 = "";
    private String Strpicture_9 = "";
    /**
     * Tag for each slot, set to the text picture_N only when that slot is marked; an unmarked slot
     * keeps an empty tag.
     */
    private String Strpicture_1Identification = "";
    private String Strpicture_2Identification = "";
    private String Strpicture_3Identification = "";
    private String Strpicture_4Identification = "";
    private String Strpicture_5Identification = "";
    private String Strpicture_6Identification = "";
    private String Strpicture_7Identification = "";
    private String Strpicture_8Identification = "";
    private String Strpicture_9Identification = "";

    /**
     * Marks set by the two handlers from intview. A slot is uploaded, or its empty value tagged,
     * only while its mark is true. A non-empty slot without a mark is skipped and keeps its
     * previous Strpicture value. ClearData resets all nine marks.
     */
    private boolean isone_recycler = false;
    private boolean istow_recycler= false;
    private boolean isthree_recycler = false;
    private boolean isfour_recycler= false;
    private boolean isfive_recycler = false;
    private boolean issix_recycler= false;
    private boolean isseven_recycler = false;
    private boolean iseight_recycler= false;
    private boolean isnine_recycler = false;

    /**
     * Weak cache of the inflated root, so a recreated view hierarchy reuses the same view; once
     * the referent has been collected, onCreateView inflates again.
     */
    protected WeakReference<View> mRootView;
    /**
     * Host activity, captured when the view is first built and cast to CustomerDetails wherever
     * slot state is read.
     */
    public FragmentActivity tab;
    /**
     * True while the keyboard is judged closed, so the layout listener changes the save bar only
     * on a transition and not on every layout pass.
     */
    Boolean isHide = true;

    /**
     * Returns the cached root while it is still alive. Otherwise it inflates the layout, adapts it
     * to the screen, caches it and, if the tab is already visible, builds the slots at once; if
     * not, slot setup waits for setUserVisibleHint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            //加载布局
            v = inflater.inflate(R.layout.companydetailstab2,container,false);
            //屏幕适配
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
             // Captured only on a fresh build; later calls that reuse the cached root keep the
             // same reference.
             tab = this.getActivity();
            // isAppMenuShow makes slot setup run once, whichever of onCreateView or
            // setUserVisibleHint first sees the tab visible with a layout.
            if (getUserVisibleHint() && !isAppMenuShow) {
                isAppMenuShow = true;
                intview();
            }
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，
        // 要不然会发生这个rootview已经有parent的错误。
        return mRootView.get();
    }





    /**
     * Binds the views and creates one adapter per slot on the host activity, each with an
     * add-picture listener that passes the slot index to showPop. It then configures every
     * RecyclerView, installs the keyboard listener and installs the two message handlers that mark
     * slots. Because the adapters and handlers are stored outside this fragment, running intview
     * again replaces them.
     */
    private void intview() {
        tow_tv1 = (TextView)v.findViewById(R.id.tow_tv1);
        bottom = (LinearLayout)v.findViewById(R.id.bottom);                   //保存布局
        ll_progressBar1 = (LinearLayout)v.findViewById(R.id.ll_progressBar1);                    //上传loading图片
        bottom_tv = (TextView)v.findViewById(R.id.bottom_tv);
        one_recycler =(RecyclerView) v.findViewById(R.id.one_recycler);
        ((CustomerDetails) tab).adapterone = new CommodityDetailsPictureAdapter(tab,onAddPicClickListener0);
        // Slot 1 holds at most one picture, shown in a three-column grid.
        set_recycler(one_recycler,manager1,((CustomerDetails) tab).selectListone,((CustomerDetails) tab).adapterone,1,1);

        tow_recycler = (RecyclerView) v.findViewById(R.id.tow_recycler);
        ((CustomerDetails) tab).adaptertow = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener1);
        // Slot 2 is the only multi-picture slot, holding up to five pictures in a three-column
        // grid; its UpImg branch stores every returned path as a JSON array to match.
        set_recycler(tow_recycler,manager2,((CustomerDetails) tab).selectListtow,((CustomerDetails) tab).adaptertow,5,1);

        three_recycler = (RecyclerView) v.findViewById(R.id.three_recycler);
        ((CustomerDetails) tab).adapterthree = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener2);
        // Slots 3 to 9 each hold one picture in a single-column list, because type 2 selects one
        // column.
        set_recycler(three_recycler,manager3,((CustomerDetails) tab).selectListthree,((CustomerDetails) tab).adapterthree,1,2);



        four_recycler =(RecyclerView) v.findViewById(R.id.four_recycler);
        ((CustomerDetails) tab).adapterfour = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener3);
        set_recycler(four_recycler,manager4,((CustomerDetails) tab).selectListfour,((CustomerDetails) tab).adapterfour,1,2);
        five_recycler = (RecyclerView) v.findViewById(R.id.five_recycler);
        ((CustomerDetails) tab).adapterfive = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener4);
        set_recycler(five_recycler,manager5,((CustomerDetails) tab).selectListfive,((CustomerDetails) tab).adapterfive,1,2);
        six_recycler = (RecyclerView) v.findViewById(R.id.six_recycler);
        ((CustomerDetails) tab).adaptersix = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener5);
        set_recycler(six_recycler,manager6,((CustomerDetails) tab).selectListsix,((CustomerDetails) tab).adaptersix,1,2);
        seven_recycler = (RecyclerView) v.findViewById(R.id.seven_recycler);
        ((CustomerDetails) tab).adapterseven = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener6);
        set_recycler(seven_recycler,manager7,((CustomerDetails) tab).selectListseven,((CustomerDetails) tab).adapterseven,1,2);
        eight_recycler =(RecyclerView) v.findViewById(R.id.eight_recycler);
        ((CustomerDetails) tab).adaptereight = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener7);
        set_recycler(eight_recycler,manager8,((CustomerDetails) tab).selectListeight,((CustomerDetails) tab).adaptereight,1,2);
        nine_recycler = (RecyclerView) v.findViewById(R.id.nine_recycler);
        ((CustomerDetails) tab).adapternine = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener8);
        set_recycler(nine_recycler,manager9,((CustomerDetails) tab).selectListnine,((CustomerDetails) tab).adapternine,1,2);
        // Registered once the views exist, because the listener toggles the bottom save bar.
        addSoftInputListener();

        ((CustomerDetails) tab).tab1handler = new Handler(){
            // The message number is the zero-based slot index. The save button is recomputed from
            // the activity's lists before the mark is set, so its state follows the selections and
            // not the marks.
            @Override
            public void handleMessage(Message msg) {
                // Enables the save button if any of slots one to six holds a picture and disables
                // it otherwise; slots seven to nine are not part of that check.
                isPreservation();
                if (msg.what == 0) {
                    isone_recycler = true;
                }else if (msg.what == 1) {
                    // For slot 2 the counter shows the activity's One value.
                    tow_tv1.setText(""+((CustomerDetails) tab).One);
                    istow_recycler = true;
                }else if (msg.what == 2) {
                    isthree_recycler = true;
                }else if (msg.what == 3) {
                    isfour_recycler = true;
                }else if (msg.what == 4) {
                    isfive_recycler = true;
                }else if (msg.what == 5) {
                    issix_recycler = true;
                }else if (msg.what == 6) {
                    isseven_recycler = true;
                }else if (msg.what == 7) {
                    iseight_recycler = true;
                }else if (msg.what == 8) {
                    isnine_recycler = true;
                }

                super.handleMessage(msg);
            }
        };
        // Marks slots the same way as tab1handler, but it always enables the save button, and for
        // slot 2 it shows the live selection count.
        AllSanpDate.viewpagerhandle = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                isPreservation2();
                if (msg.what == 0) {
                    isone_recycler = true;
                }else if (msg.what == 1) {
                    // The counter shows the current size, for example 3 after three of the five
                    // allowed pictures are chosen.
                    tow_tv1.setText(""+((CustomerDetails) tab).selectListtow.size());
                    istow_recycler = true;
                }else if (msg.what == 2) {
                    isthree_recycler = true;
                }else if (msg.what == 3) {
                    isfour_recycler = true;
                }else if (msg.what == 4) {
                    isfive_recycler = true;
                }else if (msg.what == 5) {
                    issix_recycler = true;
                }else if (msg.what == 6) {
                    isseven_recycler = true;
                }else if (msg.what == 7) {
                    iseight_recycler = true;
                }else if (msg.what == 8) {
                    isnine_recycler = true;
                }

                super.handleMessage(msg);
            }
        };
    }
        /**
         * Preloads slot 1 from EditCompanyInformationData.logo_url when it is not empty. The URL
         * is added to the activity's slot-1 list as a LocalMedia, the adapter is refreshed and the
         * URL is recorded in picture_1. The save button is then disabled whatever was loaded.
         */
        private void SetData() {
            // Only an empty string skips the preload; a null logo_url makes equals throw
            // NullPointerException.
            if (!EditCompanyInformationData.logo_url.equals("")) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(EditCompanyInformationData.logo_url);
                // The picture type is the literal text selectListone, not a MIME type; the
                // item-click preview passes this value to pictureToVideo.
                localMedia.setPictureType("selectListone");
                ((CustomerDetails) tab).selectListone.add(localMedia);
                ((CustomerDetails) tab).adapterone.setList(((CustomerDetails) tab).selectListone);
                ((CustomerDetails) tab).adapterone.notifyDataSetChanged();
                // If this URL starts with https, up downloads it before uploading it again.
                picture_1.add(EditCompanyInformationData.logo_url);
            }
            isPreservation3();
        }
//图片选择
    private void showPop(final String str) {
        // Builds and shows the bottom picker for one slot. str is the zero-based slot index as
        // text, "0" to "8", and it selects which gallery or camera method runs; any other value
        // leaves both buttons doing nothing except closing the popup.
        View bottomView = View.inflate(tab, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable together with outside-touchable lets a tap outside the
        // popup dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        // Focusable, so the popup receives the back key and touch focus instead of the page behind
        // it.
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
        // Dims the whole activity window to half opacity. The dismiss listener below restores full
        // opacity, so every way of closing must go through dismiss.
        lp.alpha = 0.5f;
        tab.getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
                lp.alpha = 1f;
                tab.getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        // Anchored to the bottom edge of the decor view, so its position does not depend on which
        // slot's recycler was tapped.
        pop.showAtLocation(tab.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        //相册

                        if (str.equals("0")){
                            setPictureSelector0();
                        }else if (str.equals("1")) {
                            setPictureSelector1();
                        }else if (str.equals("2")) {
                            setPictureSelector2();
                        }else if (str.equals("3")) {
                            setPictureSelector3();
                        }else if (str.equals("4")) {
                            setPictureSelector4();
                        }else if (str.equals("5")) {
                            setPictureSelector5();
                        }else if (str.equals("6")) {
                            setPictureSelector6();
                        }else if (str.equals("7")) {
                            setPictureSelector7();
                        }else if (str.equals("8")) {
                            setPictureSelector8();
                        }
                        break;
                    case R.id.tv_camera:
                        //拍照
                        if (str.equals("0")){
                            setCamera0();
                        }else if (str.equals("1")) {
                            setCamera1();
                        }else if (str.equals("2")) {
                            setCamera2();
                        }else if (str.equals("3")) {
                            setCamera3();
                        }else if (str.equals("4")) {
                            setCamera4();
                        }else if (str.equals("5")) {
                            setCamera5();
                        }else if (str.equals("6")) {
                            setCamera6();
                        }else if (str.equals("7")) {
                            setCamera7();
                        }else if (str.equals("8")) {
                            setCamera8();
                        }
                        break;
                    default:
                        break;
                }
                // Runs after album, camera and cancel alike, and the dismissal also triggers the
                // opacity reset.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * Dismisses the popup only while it is showing, then drops the reference; with no popup, or
     * one already hidden, nothing happens.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    /**
     * Add-tile listener for slot 1; each slot has its own listener that hands its index string to
     * showPop.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener0 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("0");
        }
    };
    /**
     * Opens the camera for one image, compressed and cropped to a square, with slot 1's current
     * list passed as the existing selection. Request code 0 identifies slot 1 when the result
     * comes back. The picker is created from the host activity, not from this fragment.
     */
    private void setCamera0() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListone)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(0);
    }
    /**
     * Gallery picker for slot 1 that takes exactly one image (minimum and maximum are both 1) and
     * shows four thumbnails per row. It enables preview, an in-gallery camera tile, zoom
     * animation, compression and a square crop. Passing the current list as selectionMedia shows
     * existing picks as already selected.
     */
    private void setPictureSelector0() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListone)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(0);
    }




    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener1 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("1");
        }
    };

    /**
     * Camera picker for slot 2, returning under request code 1.
     */
    private void setCamera1() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListtow)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(1);
    }
    /**
     * Gallery picker for slot 2 that allows one to five images, matching the setSelectMax(5) limit
     * set in intview.
     */
    private void setPictureSelector1() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(5)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListtow)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(1);
    }





    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener2 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("2");
        }
    };
    /**
     * Camera picker for slot 3, returning under request code 2.
     */
    private void setCamera2() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListthree)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(2);
    }
    /**
     * Slot 3's gallery shows one thumbnail per row, where the other slots show four.
     */
    private void setPictureSelector2() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListthree)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(2);
    }






    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener3 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("3");
        }
    };
    /**
     * Camera picker for slot 4, returning under request code 3.
     */
    private void setCamera3() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListfour)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(3);
    }
    /**
     * Single-image gallery picker for slot 4, request code 3.
     */
    private void setPictureSelector3() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListfour)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(3);
    }







    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener4 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("4");
        }
    };
    /**
     * Camera picker for slot 5, returning under request code 4.
     */
    private void setCamera4() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListfive)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(4);
    }
    /**
     * Single-image gallery picker for slot 5, request code 4.
     */
    private void setPictureSelector4() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListfive)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(4);
    }







    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener5 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("5");
        }
    };
    /**
     * Camera picker for slot 6, returning under request code 5.
     */
    private void setCamera5() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListsix)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(5);
    }
    /**
     * Single-image gallery picker for slot 6, request code 5.
     */
    private void setPictureSelector5() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListsix)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(5);
    }




    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener6 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("6");
        }
    };
    /**
     * Camera picker reached from slot 7's popup, returning under request code 6.
     */
    private void setCamera6() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListsix)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(6);
    }
    /**
     * Single-image gallery picker for slot 7, request code 6.
     */
    private void setPictureSelector6() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListseven)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(6);
    }



    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener7 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("7");
        }
    };
    /**
     * Camera picker reached from slot 8's popup, returning under request code 7.
     */
    private void setCamera7() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListsix)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(7);
    }
    /**
     * Single-image gallery picker for slot 8, request code 7.
     */
    private void setPictureSelector7() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListeight)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(7);
    }


    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener8 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("8");
        }
    };
    /**
     * Camera picker reached from slot 9's popup, returning under request code 8.
     */
    private void setCamera8() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListsix)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(8);
    }
    /**
     * Single-image gallery picker for slot 9, request code 8.
     */
    private void setPictureSelector8() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CustomerDetails) tab).selectListnine)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(8);
    }



    /**
     * Gives one slot's recycler a vertical grid layout, with three columns when type is 1 and one
     * column otherwise. It binds the adapter to the activity's list for that slot, limits the
     * adapter to num items and makes a tap on a picture open the full-screen preview.
     */
    private void set_recycler(RecyclerView recycler,final FullyGridLayoutManager manager, final List<LocalMedia> selectList, final CommodityDetailsPictureAdapter adapter, int num, int type){
        FullyGridLayoutManager manager1;
        if (type == 1){
            manager1 = new FullyGridLayoutManager(tab, 3, RecyclerView.VERTICAL, false);
        }else {
            manager1 = new FullyGridLayoutManager(tab, 1, RecyclerView.VERTICAL, false);
        }

        recycler.setLayoutManager(manager1);

        adapter.setList(selectList);
        // num is 1 for every slot except slot 2, which gets 5.
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A preview opens only when the slot holds pictures; the adapter position is used
                // directly as the index into the list.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Only items whose picture type maps to an image open the preview; any other
                    // media type is ignored.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(tab).externalPicturePreview(position, selectList);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }


    /**
     * Hand-off between the download thread in returnBitMap and the handler. The thread writes the
     * bitmap, list, index and path list, then message 2 has the handler's thread upload with them,
     * so only one pending download can be held at a time.
     */
    int mnum;
    List<String> mpicture;
    List<LocalMedia> selectList;
    Bitmap mbitmap;
    RequestOptions options;
    /**
     * True when any of slots one to six holds at least one picture, read from the activity's
     * lists.
     */
    private boolean Preservation(){
        if (((CustomerDetails) tab).selectListfive.size()==0&&
                ((CustomerDetails) tab).selectListsix.size() == 0&&
                ((CustomerDetails) tab).selectListfour.size() == 0&&
                ((CustomerDetails) tab).selectListone.size() == 0&&
                ((CustomerDetails) tab).selectListtow.size() == 0&&
                ((CustomerDetails) tab).selectListthree.size() == 0){
            return false;
        }
        return true;
    }

    /**
     * Sets the save button from Preservation: enabled when it returns true, disabled otherwise.
     */
    private void isPreservation(){
        if (Preservation()){
            isPreservation2();
        }else {
            isPreservation3();
        }
    }

    /**
     * Enables the save button by making this fragment its click listener, turning the text white
     * and applying the active background.
     */
    private void isPreservation2(){
        bottom_tv.setOnClickListener(this);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
    }

    /**
     * Disables the save button by removing its listener, so taps do nothing until it is enabled
     * again; the text and background switch to the grey style.
     */
    private void isPreservation3(){
        bottom_tv.setOnClickListener(null);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
    }



    /**
     * Watches every layout pass of the activity window to guess whether the soft keyboard is open,
     * and hides the bottom save bar while it is.
     */
    private void addSoftInputListener(){
        final View decorView = tab.getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(rect);
                //可视部分的高度
                int displayHight = rect.bottom - rect.top;
                //获取屏幕高度
                int hight = decorView.getHeight();

                //判断可视部分高度是否小于屏幕高度的三分之二来断定软键盘是否弹出
                if (displayHight > (hight / 3 * 2)) {
                    // Example: a decor height of 1920 gives a threshold of 1920 / 3 * 2 = 1280,
                    // with the integer division done first. A visible height of 1800 counts as
                    // keyboard closed, and 1100 counts as open.
                    if (!isHide) {
                        bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {
                    // The save bar is hidden only on the transition from closed to open.
                    if (isHide) {
                        bottom.setVisibility(View.GONE);
                    }
                    isHide = false;

                }
            }
        });

    }

    /**
     * Only passes the call to the base class; picker results are not handled in this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }



    /**
     * Shows or hides the loading overlay and mirrors the state in the static AllSanpDate flags:
     * upImg is true and isScrollable false while the overlay is shown, and the reverse when it is
     * hidden.
     */
    private void setprogressBar(boolean b){
        if(b){
            ll_progressBar1.setVisibility(View.VISIBLE);
            AllSanpDate.upImg = true;
            AllSanpDate.isScrollable = false;

        }else {
            AllSanpDate.upImg = false;
            ll_progressBar1.setVisibility(View.GONE);
            AllSanpDate.isScrollable = true;
        }

    }


    /**
     * First link of the slot chain that the save button starts. A marked non-empty slot uploads
     * from index 0, and the chain returns only through UpImg's callback, which calls
     * UpImageViewTow after the last image. A non-empty slot without a mark skips straight to slot
     * 2. An empty slot stores "[]", is tagged only if marked, and moves on. Every slot method
     * below follows this pattern.
     */
    private void UpImageViewOne(){
        if (((CustomerDetails) tab).selectListone.size() > 0){
            if (isone_recycler){
                picture_1.clear();
                setprogressBar(true);
                // file_type and nums are shared by all slots, and UpImg's callback reads file_type
                // to decide which slot to finish, so each code here must match a branch there.
                file_type = "801";
                nums = 0;
                up(nums,file_type,((CustomerDetails) tab).selectListone,picture_1);
            }else {
                UpImageViewTow();
            }

        }else {
            picture_1.clear();

            // json-lib turns the empty list into the text [], which becomes this slot's value.
            Strpicture_1 = JSONArray.fromObject(picture_1).toString();
            // Both branches continue to slot 2; only the tag differs.
            if (isone_recycler) {
                Strpicture_1Identification = "picture_1";
                UpImageViewTow();
            }else {
                UpImageViewTow();
            }
        }
    }
    /**
     * Slot 2, sent as file_type 802; UpImg finishes it with a JSON array of every returned path.
     */
    private void UpImageViewTow(){
        if (((CustomerDetails) tab).selectListtow.size() > 0){
            if (istow_recycler) {
                picture_2.clear();
                setprogressBar(true);
                file_type = "802";
                nums = 0;
                up(nums, file_type, ((CustomerDetails) tab).selectListtow, picture_2);
            }else {
                UpImageViewThree();
            }

        }else {
            picture_2.clear();
            Strpicture_2 = JSONArray.fromObject(picture_2).toString();
            if (istow_recycler) {
                Strpicture_2Identification = "picture_2";
                UpImageViewThree();
            }else {
                UpImageViewThree();
            }
        }
    }
    /**
     * Slot 3, sent as file_type 803.
     */
    private void UpImageViewThree(){
        if (((CustomerDetails) tab).selectListthree.size() > 0){
            if (isthree_recycler) {
                picture_3.clear();
                setprogressBar(true);
                file_type = "803";
                nums = 0;
                up(nums, file_type, ((CustomerDetails) tab).selectListthree, picture_3);
            }else {
                UpImageViewFour();
            }
        }else {
            picture_3.clear();

            Strpicture_3 = JSONArray.fromObject(picture_3).toString();
            if (isthree_recycler) {
                Strpicture_3Identification = "picture_3";
                UpImageViewFour();
            }else {
                UpImageViewFour();
            }
        }
    }
    private void UpImageViewFour(){
        if (((CustomerDetails) tab).selectListfour.size() > 0){
            if (isfour_recycler) {
                picture_4.clear();
                setprogressBar(true);
                // Slot 4 is sent as 805, not 804. The codes are not in slot order, so each one
                // must stay paired with its branch in UpImg.
                file_type = "805";
                nums = 0;
                up(nums, file_type, ((CustomerDetails) tab).selectListfour, picture_4);
            }else {
                UpImageViewFive();
            }
        }else {
            picture_4.clear();
            Strpicture_4 = JSONArray.fromObject(picture_4).toString();
            if (isfour_recycler) {
                Strpicture_4Identification = "picture_4";
                UpImageViewFive();
            }else {
                UpImageViewFive();
            }
        }
    }
    /**
     * Slot 5, sent as file_type 806.
     */
    private void UpImageViewFive(){
        if (((CustomerDetails) tab).selectListfive.size() > 0){
            if (isfive_recycler) {
                picture_5.clear();
                setprogressBar(true);
                file_type = "806";
                nums = 0;
                up(nums, file_type, ((CustomerDetails) tab).selectListfive, picture_5);
            }else {
                UpImageViewSix();
            }
        }else {
            picture_5.clear();
            Strpicture_5 = JSONArray.fromObject(picture_5).toString();
            if (isfive_recycler) {
                Strpicture_5Identification = "picture_5";
                UpImageViewSix();
            }else {
                UpImageViewSix();
            }
        }
    }
    private void UpImageViewSix(){
        if (((CustomerDetails) tab).selectListsix.size() > 0){
            if (issix_recycler) {
                picture_6.clear();
                setprogressBar(true);
                // Slot 6 is sent as 804.
                file_type = "804";
                nums = 0;
                up(nums,file_type,((CustomerDetails) tab).selectListsix,picture_6);
            }else {
                UpImageViewSeven();
            }
        }else {
            picture_6.clear();

            Strpicture_6 = JSONArray.fromObject(picture_6).toString();
            if (issix_recycler) {
                Strpicture_6Identification = "picture_6";
                UpImageViewSeven();
            }else {
                UpImageViewSeven();
            }
        }
    }
    /**
     * Slot 7, sent as file_type 809.
     */
    private void UpImageViewSeven(){
        if (((CustomerDetails) tab).selectListseven.size() > 0){
            if (isseven_recycler) {
                picture_7.clear();
                setprogressBar(true);
                file_type = "809";
                nums = 0;
                up(nums, file_type, ((CustomerDetails) tab).selectListseven, picture_7);
            }else {
                UpImageViewEight();
            }
        }else {
            picture_7.clear();

            Strpicture_7 = JSONArray.fromObject(picture_7).toString();
            if (isseven_recycler) {
                Strpicture_7Identification = "picture_7";
                UpImageViewEight();
            }else {
                UpImageViewEight();
            }
        }
    }
    /**
     * Slot 8, sent as file_type 807.
     */
    private void UpImageViewEight(){
        if (((CustomerDetails) tab).selectListeight.size() > 0){
            if (iseight_recycler) {
                picture_8.clear();
                setprogressBar(true);
                file_type = "807";
                nums = 0;
                up(nums, file_type, ((CustomerDetails) tab).selectListeight, picture_8);
            }else {
                UpImageViewNine();
            }
        }else {
            picture_8.clear();
            Strpicture_8 = JSONArray.fromObject(picture_8).toString();
            if (iseight_recycler) {
                Strpicture_8Identification = "picture_8";
                UpImageViewNine();
            }else {
                UpImageViewNine();
            }
        }
    }
    /**
     * Last slot, sent as file_type 808. Every path out of it ends in EditCompany: directly when
     * the slot is skipped or empty, or from UpImg once its upload completes.
     */
    private void UpImageViewNine(){
        if (((CustomerDetails) tab).selectListnine.size() > 0){
            if (isnine_recycler) {
                picture_9.clear();
                setprogressBar(true);
                file_type = "808";
                nums = 0;
                up(nums, file_type, ((CustomerDetails) tab).selectListnine, picture_9);
            }else {
                // A non-empty slot 9 without a mark ends the chain here, keeping slot 9's previous
                // value.
                EditCompany(Strpicture_1,Strpicture_1Identification,
                        Strpicture_2,Strpicture_2Identification,
                        Strpicture_3,Strpicture_3Identification,
                        Strpicture_4,Strpicture_4Identification,
                        Strpicture_5,Strpicture_5Identification,
                        Strpicture_6,Strpicture_6Identification,
                        Strpicture_7,Strpicture_7Identification,
                        Strpicture_8,Strpicture_8Identification,
                        Strpicture_9,Strpicture_9Identification);
            }
        }else {
            picture_9.clear();
            // An empty slot 9 stores the empty-array text like the other slots before the chain
            // ends.
            Strpicture_9 =JSONArray.fromObject(picture_9).toString();
            if (isnine_recycler) {
                Strpicture_9Identification = "picture_9";
                EditCompany(Strpicture_1,Strpicture_1Identification,
                        Strpicture_2,Strpicture_2Identification,
                        Strpicture_3,Strpicture_3Identification,
                        Strpicture_4,Strpicture_4Identification,
                        Strpicture_5,Strpicture_5Identification,
                        Strpicture_6,Strpicture_6Identification,
                        Strpicture_7,Strpicture_7Identification,
                        Strpicture_8,Strpicture_8Identification,
                        Strpicture_9,Strpicture_9Identification);
            }else {
                EditCompany(Strpicture_1,Strpicture_1Identification,
                        Strpicture_2,Strpicture_2Identification,
                        Strpicture_3,Strpicture_3Identification,
                        Strpicture_4,Strpicture_4Identification,
                        Strpicture_5,Strpicture_5Identification,
                        Strpicture_6,Strpicture_6Identification,
                        Strpicture_7,Strpicture_7Identification,
                        Strpicture_8,Strpicture_8Identification,
                        Strpicture_9,Strpicture_9Identification);
            }
        }
    }

    /**
     * Uploads the image at index num of one slot's list. A compressed item is read from its
     * compress path. Otherwise a path whose first five characters are https is downloaded first,
     * and any other path is decoded as a local file; a path shorter than five characters makes
     * substring throw.
     */
    private void up(final int num, final String file_type,final List<LocalMedia> selectList, final List<String> picture) {
        if (selectList.get(num).isCompressed()) {
            String path = selectList.get(num).getCompressPath();
            // decodeFile returns null when the file cannot be decoded, and that null is handed on
            // to compressImage.
            Bitmap bitmapimg = BitmapFactory.decodeFile(path);
            Bitmap bitmap = compressImage(bitmapimg);
            UpImg(selectList, num, bitmap, file_type, picture);
        } else {
            String path = selectList.get(num).getPath();
            String prefix3 = path.substring(0, 5);
            // A remote image continues asynchronously; the upload starts from the handler once the
            // download has finished.
            if (prefix3.equals("https")) {
                returnBitMap(path, selectList, num, picture);
            } else {
                Bitmap bitmapimg = BitmapFactory.decodeFile(path);
                Bitmap bitmap = compressImage(bitmapimg);
                UpImg(selectList, num, bitmap, file_type, picture);
            }
        }

    }

    /**
     * Downloads url on a new thread, stores the bitmap and the upload context in the shared
     * fields, and sends message 2 so the handler's thread uploads it. The method returns at once,
     * so its result is whatever mbitmap held before this download, and up ignores it. On an
     * IOException the overlay is hidden through the handler and the slot chain stops there.
     */
    public Bitmap returnBitMap(final String url, final List<LocalMedia> mselectList, final int num, final List<String> picture){
        new Thread(new Runnable() {
            public void run() {
                URL imageurl = null;

                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode, and that null is passed
                    // to UpImg unchanged.
                    mbitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // The context fields are written after the bitmap, so all four are in place
                    // before the message is sent.
                    selectList = mselectList;
                    mnum = num;
                    mpicture = picture;
                    // 下载完成后回到主线程上传
                    handler.sendEmptyMessage(2);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Posted to the handler so the overlay view is changed on the thread that owns
                    // the handler, not on the download thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setprogressBar(false);
                        }
                    });
                }
            }
        }).start();
        return mbitmap;
    }

    /**
     * Index of the image being uploaded within the current slot; each slot method resets it to 0
     * and UpImg's callback advances it.
     */
    int nums = 0;
    /**
     * Code of the slot being uploaded. The handler uses it for downloaded images, and UpImg's
     * callback uses it to pick the next slot.
     */
    String file_type = "";
    /**
     * Bound to the looper of the thread that built the fragment. Message 1 reruns intview, and
     * message 2 uploads the image prepared by returnBitMap from the shared fields.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                UpImg(selectList, mnum, mbitmap, file_type, mpicture);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Wraps one bitmap in the signed request format and sends it to the upload endpoint. The
     * business map is serialized into data, for example {"file_type":"801"}, next to time, plat,
     * version, access_token, sign, company_code, login_user_id and version_type. On success the
     * returned filePath is added to picture, and the callback either uploads the slot's next image
     * or records the slot's value and calls the next slot method.
     */
    private void UpImg(final List<LocalMedia> selectList, final int num, final Bitmap bitmap, final String file_type, final List<String> picture) {

        String time = System.currentTimeMillis() + "";
        // 业务参数
        Map<String, String> paramsone = new HashMap<>();
        paramsone.put("file_type", file_type);
        paramsone.put("method", "UploadFile");
        // 公共参数
        Map<String, String> fixedParams = new HashMap();
        fixedParams.put("time", time + "");
        fixedParams.put("plat", "2");
        fixedParams.put("version", SystemUtil.getInstance().getVersionCode(tab) + "");
        // The IMEI is read from shared preferences only when the in-memory value is missing; it is
        // sent as sign.
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");
        // method is moved from the business map into the common map before data is serialized, so
        // data carries only file_type; it is put back into paramsone afterwards.
        fixedParams.put("method", paramsone.get("method"));
        paramsone.remove("method");
        fixedParams.put("data", new Gson().toJson(paramsone));


        paramsone.put("method", fixedParams.get("method"));

        // 加密对象
        Map<String, String> paramsFinal = new HashMap<>();
        // With encryption enabled, the whole common map is encrypted as one string under the
        // single params key; otherwise the plain JSON is sent under the same key.
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }

        UploadUtil2 upLoad = new UploadUtil2();
        // The upload URL joins the two AppAphUrl parts, and the file name is the current
        // millisecond time plus .png.
        upLoad.upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String retValue) {
                // The literal string "null" is treated as a failed upload. getDialog in this class
                // returns null, so the failure is shown as a toast.
                if (retValue.equals("null")) {
                    setprogressBar(false);
                    BToast.showText(tab, getResources().getString(R.string.Upload_failure), AllSanpDate.BToastTime, "no");
                } else {
                    try {
                        JSONObject jObj = new JSONObject(retValue);
                        // Retstatus decides first; only when it returns false is the nested
                        // retvalue inspected for the upload result.
                        boolean status = Retstatus(jObj);
                        if (status) {
                            Retstatustrue(jObj);
                        } else {
                            //获取retvalue
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            // Status 1 means the server accepted this one image and returned its
                            // stored path.
                            if (retvalue.getInt("status") == 1) {
                                JSONObject jsondata = retvalue.getJSONObject("data");
                                String filePath = jsondata.getString("filePath");
                                picture.add(filePath);
                                // Continues while images remain. With three images: after index 0,
                                // 0 < 2 so index 1 uploads; after index 1, 1 < 2 so index 2
                                // uploads; after index 2, 2 < 2 fails and the slot is finished
                                // below.
                                if (nums < selectList.size() - 1) {
                                    nums = num + 1;
                                    up(nums, file_type, selectList, picture);
                                } else {
                                    // Finishing branch keyed by file_type: each branch sets the
                                    // slot's value and tag and calls the next slot method. If the
                                    // slot's mark is false at this point, nothing further runs and
                                    // the overlay stays up.
                                    if (file_type.equals("801")){
                                        if (isone_recycler) {
                                            // Single-picture slots store their first path as plain
                                            // text rather than JSON.
                                            Strpicture_1 = picture.get(0);
                                            Strpicture_1Identification = "picture_1";
                                            UpImageViewTow();
                                        }
                                    }else if (file_type.equals("802")){
                                        if (istow_recycler) {
                                            // Slot 2 keeps every path; two uploads, for example,
                                            // give a JSON array of two path strings.
                                            Strpicture_2 = JSONArray.fromObject(picture).toString();
                                            Strpicture_2Identification = "picture_2";
                                            UpImageViewThree();
                                        }
                                    }else if (file_type.equals("803")){
                                        if (isthree_recycler) {
                                            Strpicture_3Identification = "picture_3";
                                            Strpicture_3 = picture.get(0);
                                            UpImageViewFour();
                                        }
                                    }else if (file_type.equals("805")){
                                        if (isfour_recycler) {
                                            Strpicture_4Identification = "picture_4";
                                            Strpicture_4 = picture.get(0);
                                            UpImageViewFive();
                                        }
                                    }else if (file_type.equals("806")){
                                        if (isfive_recycler) {
                                            Strpicture_5Identification = "picture_5";
                                            Strpicture_5 = picture.get(0);
                                            UpImageViewSix();
                                        }
                                    }else if (file_type.equals("804")){
                                        if (issix_recycler) {
                                            Strpicture_6Identification = "picture_6";
                                            Strpicture_6 = picture.get(0);
                                            UpImageViewSeven();
                                        }
                                    }else if (file_type.equals("809")){
                                        if (isseven_recycler) {
                                            Strpicture_7Identification = "picture_7";
                                            Strpicture_7 = picture.get(0);
                                            UpImageViewEight();
                                        }
                                    }else if (file_type.equals("807")){
                                        if (iseight_recycler) {
                                            Strpicture_8Identification = "picture_8";
                                            Strpicture_8 = picture.get(0);
                                            UpImageViewNine();
                                        }
                                    }else if (file_type.equals("808")){
                                        if (isnine_recycler) {
                                            Strpicture_9Identification = "picture_9";
                                            Strpicture_9 = picture.get(0);
                                            EditCompany(Strpicture_1,Strpicture_1Identification,Strpicture_2,Strpicture_2Identification,
                                                    Strpicture_3,Strpicture_3Identification,Strpicture_4,Strpicture_4Identification,
                                                    Strpicture_5,Strpicture_5Identification,Strpicture_6,Strpicture_6Identification,
                                                    Strpicture_7,Strpicture_7Identification,Strpicture_8,Strpicture_8Identification,
                                                    Strpicture_9,Strpicture_9Identification);
                                        }
                                    }

                                }
                            } else if (retvalue.getInt("status") == 0) {
                                // Status 0 ends the chain: the overlay is hidden and the server
                                // message is shown when it is not empty.
                                setprogressBar(false);
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                                // Status equal to AllSanpDate.ForcedExit shows any message, then
                                // passes the whole response to ForcedExit.
                                if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
                                    BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                                }
                                ForcedExit(jObj);
                            }
                        }
                    } catch (JSONException e) {
                        // An unparsable response hides the overlay and ends the chain.
                        e.printStackTrace();
                        setprogressBar(false);
                    }
                }
            }
        });
    }

    /**
     * End point of the upload chain; it receives the nine slot values, each followed by its tag,
     * in slot order.
     */
    private void EditCompany(String jsonSter1,String picture1,String jsonSter2,String picture2,String jsonSter3,String picture3,String jsonSter4,String picture4,String jsonSter5,String picture5,
                             String jsonSter6,String picture6,String jsonSter7,String picture7,String jsonSter8,String picture8,String jsonSter9,String picture9){
    }


    /**
     * Resets every slot value, tag and mark and disables the save button. The activity's selection
     * lists and the picture_N lists are left as they are.
     */
    private void ClearData() {
        Strpicture_1 = "";
         Strpicture_2 = "";
         Strpicture_3 = "";
         Strpicture_4 = "";
         Strpicture_5 = "";
         Strpicture_6 = "";
         Strpicture_7 = "";
         Strpicture_8 = "";
         Strpicture_9 = "";
         Strpicture_1Identification = "";
         Strpicture_2Identification = "";
         Strpicture_3Identification = "";
         Strpicture_4Identification = "";
         Strpicture_5Identification = "";
         Strpicture_6Identification = "";
         Strpicture_7Identification = "";
         Strpicture_8Identification = "";
         Strpicture_9Identification = "";
         isone_recycler = false;
         istow_recycler= false;
         isthree_recycler = false;
         isfour_recycler= false;
         isfive_recycler = false;
         issix_recycler= false;
         isseven_recycler = false;
         iseight_recycler= false;
         isnine_recycler = false;
         isPreservation3();

    }


    /**
     * Set true just before the first intview call from onCreateView or setUserVisibleHint, so
     * neither of them calls intview again.
     */
    private boolean isAppMenuShow = false;
    // 每次切换Fragment时调用的方法
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // v != null covers visibility hints that arrive before onCreateView has inflated the
        // layout; in that case onCreateView runs the setup itself.
        if (isVisibleToUser && !isAppMenuShow && v != null){

            isAppMenuShow = true;
            intview();
        }

    }


    @Override
    public BaseDialog getDialog() {
        return null;
    }

    /**
     * Only the save button is handled, and it has this listener only while enabled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_tv:
                // A second tap within ButtonUtils' fast-click window is ignored; otherwise the
                // chain starts at slot 1.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    UpImageViewOne();

                }
                break;

        }
    }
}
