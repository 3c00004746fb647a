/*
 * Shows nine company image sections, each a grid RecyclerView whose adapter and selection list
 * live on the host CompanyDetails activity, and saves changed sections in one EditCompany request.
 * A section's add tile opens a bottom popup that, after a permission check, starts
 * PictureSelector's gallery or camera with the section index as request code. Messages to the
 * activity's tab1handler mark sections changed (what 0 to 8) or reopen a picker (9 to 26). The
 * save button runs UpImageViewOne through UpImageViewNine; each changed, non-empty section uploads
 * its images one by one through up and UpImg before the next runs, and the last calls EditCompany.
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
import android.support.v7.widget.GridLayoutManager;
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
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CompanyDetails;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.view.LoadProgressDialog;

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

import org.json.JSONException;
import org.json.JSONObject;

//企业详情
public class CompanyDetailsTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Lets onCreateView hand back the same inflated view while it is still reachable, so the
     * sections, adapters and listeners built by intview survive a view re-creation; once the
     * reference is cleared a new view is inflated.
     */
    protected WeakReference<View> mRootView;
    /**
     * Root of the inflated layout; intview finds every child view through it, so onCreateView must
     * have run before intview is called.
     */
    private View v;
    /**
     * Host activity, taken in onCreateView and cast to CompanyDetails throughout, where the
     * selection lists, adapters, permission data and tab1handler live.
     */
    public FragmentActivity tab;
    /**
     * One list per image section, in section order one to nine; each gets its adapter and layout
     * manager in set_recycler.
     */
    private RecyclerView one_recycler, tow_recycler, three_recycler, four_recycler, five_recycler, six_recycler, seven_recycler, eight_recycler, nine_recycler;
    /**
     * Per-section collectors of paths for sections one to four: cleared when a section starts
     * uploading, then filled in image order with either an already known cut path or the file path
     * the server returns for a new upload.
     */
    private List<String> picture_1 = new ArrayList<>(), picture_2 = new ArrayList<>(), picture_3 = new ArrayList<>(), picture_4 = new ArrayList<>();
    /**
     * Same collectors for sections five to nine; they follow the same clear-then-fill order as the
     * first four.
     */
    public List<String> picture_5 = new ArrayList<>(), picture_6 = new ArrayList<>(), picture_7 = new ArrayList<>(), picture_8 = new ArrayList<>(), picture_9 = new ArrayList<>();
    /**
     * Value sent to EditCompany for each section: a JSON array string for sections one and two and
     * for any emptied section, or the single first path for sections three to nine when they hold
     * an image.
     */
    private String Strpicture_1 = "", Strpicture_2 = "", Strpicture_3 = "", Strpicture_4 = "", Strpicture_5 = "", Strpicture_6 = "", Strpicture_7 = "", Strpicture_8 = "", Strpicture_9 = "";
    /**
     * Marker per section, set to "picture_N" only when that section was changed; EditCompany adds
     * a section's field only when its marker matches, so untouched sections are not sent.
     */
    private String Strpicture_1Identification = "", Strpicture_2Identification = "", Strpicture_3Identification = "", Strpicture_4Identification = "", Strpicture_5Identification = "", Strpicture_6Identification = "", Strpicture_7Identification = "", Strpicture_8Identification = "";
    private String Strpicture_9Identification = "";
    /**
     * Bar containing the save button; the keyboard listener hides it while the soft keyboard is
     * shown and restores it afterwards.
     */
    private LinearLayout bottom;
    /**
     * Save button; isPreservation2 attaches this fragment as its click listener and
     * isPreservation3 detaches it, which is what enables and disables saving.
     */
    private TextView bottom_tv;
    FullyGridLayoutManager manager1, manager2, manager3, manager4;
    /**
     * Change flags per section, set by handler messages and cleared by ClearData; a section is
     * uploaded and its field sent only while its flag is true.
     */
    private boolean isone_recycler = false, istow_recycler = false, isthree_recycler = false, isfour_recycler = false, isfive_recycler = false;
    private boolean issix_recycler = false, isseven_recycler = false, iseight_recycler = false, isnine_recycler = false;
    /**
     * Popup currently on screen, kept so closePopupWindow can dismiss it after any of its buttons
     * is tapped.
     */
    private PopupWindow pop;
    /**
     * Last keyboard state seen by the layout listener, true meaning the keyboard is treated as
     * hidden; the bottom bar visibility is changed only when this state flips.
     */
    Boolean isHide = true;
    private TextView tow_tv1, three_tv1;
    FullyGridLayoutManager manager5,manager6,manager7,manager8,manager9;
    RequestOptions options;
    /**
     * Index of the image being processed in the current section; reset to 0 by each UpImageView
     * method and advanced in UpImg's callback before up continues.
     */
    int nums = 0;
    /**
     * Code of the section currently uploading, sent to the server as file_type and used by up and
     * UpImg to choose which Strpicture field to fill and which section runs next: one 801, two
     * 802, three 803, four 805, five 806, six 804, seven 809, eight 807, nine 808.
     */
    String file_type = "";
    /**
     * Non-null while an upload chain runs; the UpImageView methods create it only when null, so
     * one dialog covers every section uploaded in a single save.
     */
    private LoadProgressDialog loadProgressDialog = null;
    /**
     * Runs on the main thread: message 1 rebuilds the sections through intview, and message 2
     * uploads mbitmap using the selectList, mnum, file_type and mpicture fields, so a sender must
     * set those fields before posting message 2.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                UpImg(selectList, mnum, mbitmap, file_type, mpicture);
            }
            // Passes the message on to the base Handler after this fragment's branches.
            super.handleMessage(msg);
        }
    };
    /**
     * Arguments written by returnBitMap's background thread before it posts to handler, and read
     * on the main thread when the message is handled.
     */
    List<LocalMedia> selectList;
    int mnum;
    Bitmap mbitmap;
    List<String> mpicture;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only on first creation or after the weak reference was cleared; intview
        // is not called here but from setUserVisibleHint when the page first becomes visible.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.companydetailstab2, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            // Every later cast of tab to CompanyDetails assumes this fragment is hosted by that
            // activity; any other host makes those casts throw ClassCastException.
            tab = getActivity();
        } else {
            // A reused view still attached to its old container must be removed from it first,
            // because Android refuses to add a child view that already has a parent.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Wires all nine sections to adapters stored on the activity, so the activity can reach each
     * section's list and adapter, then installs the keyboard listener, prefills sections one and
     * two and installs both message handlers. It needs v from onCreateView and is meant to run
     * once per fragment.
     */
    private void intview() {
        tow_tv1 = v.findViewById(R.id.tow_tv1);
        bottom = v.findViewById(R.id.bottom);
        bottom_tv = v.findViewById(R.id.bottom_tv);
        one_recycler = v.findViewById(R.id.one_recycler);
        ((CompanyDetails)tab).adapterone = new CommodityDetailsPictureAdapter(tab,onAddPicClickListener0);
        // Section one allows at most 1 image (num 1) in a three-column grid (type 1), and shares
        // the activity's selectListone so picks made elsewhere show here.
        set_recycler(one_recycler, manager1, ((CompanyDetails)tab).selectListone,  ((CompanyDetails)tab).adapterone, 1,1);


        tow_recycler = v.findViewById(R.id.tow_recycler);
        ((CompanyDetails)tab).adaptertow = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener1);
        // Section two is the only one allowing up to 5 images; it also uses the three-column grid.
        set_recycler(tow_recycler, manager2, ((CompanyDetails)tab).selectListtow,  ((CompanyDetails)tab).adaptertow, 5,1);


        three_recycler = v.findViewById(R.id.three_recycler);
        ((CompanyDetails)tab).adapterthree = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener2);
        // Sections three to nine pass type 2, giving a single-column list, and each allows one
        // image.
        set_recycler(three_recycler, manager3, ((CompanyDetails)tab).selectListthree,  ((CompanyDetails)tab).adapterthree, 1,2);
        four_recycler = v.findViewById(R.id.four_recycler);
        ((CompanyDetails)tab).adapterfour = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener3);
        set_recycler(four_recycler, manager4, ((CompanyDetails)tab).selectListfour,  ((CompanyDetails)tab).adapterfour, 1,2);
        five_recycler = v.findViewById(R.id.five_recycler);
        ((CompanyDetails)tab).adapterfive = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener4);
        set_recycler(five_recycler, manager5, ((CompanyDetails)tab).selectListfive,  ((CompanyDetails)tab).adapterfive, 1,2);
        six_recycler = v.findViewById(R.id.six_recycler);
        ((CompanyDetails)tab).adaptersix = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener5);
        set_recycler(six_recycler, manager6, ((CompanyDetails)tab).selectListsix,  ((CompanyDetails)tab).adaptersix, 1,2);
        seven_recycler = v.findViewById(R.id.seven_recycler);
        ((CompanyDetails)tab).adapterseven = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener6);
        set_recycler(seven_recycler, manager7, ((CompanyDetails)tab).selectListseven,  ((CompanyDetails)tab).adapterseven, 1,2);
        eight_recycler = v.findViewById(R.id.eight_recycler);
        ((CompanyDetails)tab).adaptereight = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener7);
        set_recycler(eight_recycler, manager8, ((CompanyDetails)tab).selectListeight,  ((CompanyDetails)tab).adaptereight, 1,2);
        nine_recycler = v.findViewById(R.id.nine_recycler);
        ((CompanyDetails)tab).adapternine = new CommodityDetailsPictureAdapter(tab, onAddPicClickListener8);
        set_recycler(nine_recycler, manager9, ((CompanyDetails)tab).selectListnine,  ((CompanyDetails)tab).adapternine, 1,2);
        // Registered on the decor view each time intview runs.
        addSoftInputListener();
        // Runs after the adapters exist because it fills their lists; it ends by disabling the
        // save button, so prefilled images alone do not enable saving.
        SetData();

        ((CompanyDetails)tab).tab1handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Decided by list sizes alone, so a message that empties every list disables the
                // save button even while marking a section changed.
                isPreservation();
                if (msg.what == 0) {
                    isone_recycler = true;
                } else if (msg.what == 1) {
                    // Section two's label shows the activity's One value rather than a count taken
                    // here.
                    tow_tv1.setText(((CompanyDetails)tab).One + "");
                    istow_recycler = true;
                } else if (msg.what == 2) {
                    isthree_recycler = true;
                } else if (msg.what == 3) {
                    isfour_recycler = true;
                }else if (msg.what == 4) {
                    isfive_recycler = true;
                }else if (msg.what == 5) {
                    issix_recycler = true;
                }else if (msg.what == 6) {
                    isseven_recycler = true;
                } else if (msg.what == 7) {
                    iseight_recycler = true;
                }else if (msg.what == 8) {
                    isnine_recycler = true;
                } else if (msg.what == 9) {
                    // Example: a gallery request for section "3" stores poition 12 in showPop;
                    // message 12 here opens setPictureSelector3 with request code 3.
                    setPictureSelector0();
                } else if (msg.what == 10) {
                    setPictureSelector1();
                } else if (msg.what == 11) {
                    setPictureSelector2();
                } else if (msg.what == 12) {
                    setPictureSelector3();
                } else if (msg.what == 13) {
                    setPictureSelector4();
                } else if (msg.what == 14) {
                    setPictureSelector5();
                } else if (msg.what == 15) {
                    setPictureSelector6();
                } else if (msg.what == 16) {
                    setPictureSelector7();
                } else if (msg.what == 17) {
                    setPictureSelector8();
                }else if (msg.what == 18) {
                    // Camera codes are offset by 18, so section "0" is 18 and section "8" is 26.
                    setCamera0();
                } else if (msg.what == 19) {
                    setCamera1();
                } else if (msg.what == 20) {
                    setCamera2();
                } else if (msg.what == 21) {
                    setCamera3();
                }else if (msg.what == 22) {
                    setCamera4();
                }else if (msg.what == 23) {
                    setCamera5();
                }else if (msg.what == 24) {
                    setCamera6();
                }else if (msg.what == 25) {
                    setCamera7();
                }else if (msg.what == 26) {
                    setCamera8();
                }
                super.handleMessage(msg);
            }
        };
        // Static handler on AllSanpDate; unlike tab1handler it enables the save button
        // unconditionally, whatever the lists hold.
        AllSanpDate.viewpagerhandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Enabling first means a message arriving here always leaves saving possible, even
                // for empty sections.
                isPreservation2();
                if (msg.what == 0) {
                    isone_recycler = true;
                } else if (msg.what == 1) {
                    // Here section two's label shows the current number of images in
                    // selectListtow.
                    tow_tv1.setText(((CompanyDetails)tab).selectListtow.size() + "");
                    istow_recycler = true;
                } else if (msg.what == 1) {
                    isthree_recycler = true;
                } else if (msg.what == 1) {
                    isthree_recycler = true;
                } else if (msg.what == 1) {
                    isfour_recycler = true;
                }else if (msg.what == 1) {
                    issix_recycler = true;
                }else if (msg.what == 1) {
                    isseven_recycler = true;
                } else if (msg.what == 1) {
                    iseight_recycler = true;
                }else if (msg.what == 1) {
                    isnine_recycler = true;
                }
                super.handleMessage(msg);
            }
        };
    }

    //打开就显示的数据
    private void SetData() {
        // Prefills section one from the display paths in company_logo_open; each item's cut path
        // is the first entry of company_logo, so company_logo needs an entry whenever
        // company_logo_open has one.
        for (int i = 0; i < EditCompanyInformationData.company_logo_open.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(EditCompanyInformationData.company_logo_open.get(i));
            // A non-empty cut path is what up treats as an already uploaded image: it reuses the
            // path instead of uploading the file again.
            localMedia.setCutPath(EditCompanyInformationData.company_logo.get(0));
            localMedia.setPictureType("selectListone");
            ((CompanyDetails)tab).selectListone.add(localMedia);
            ((CompanyDetails)tab).adapterone.setList(((CompanyDetails)tab).selectListone);
            ((CompanyDetails)tab).adapterone.notifyDataSetChanged();
            // Seeds picture_1 with the known server path; an upload of this section clears the
            // list before rebuilding it.
            picture_1.add(EditCompanyInformationData.company_logo.get(0));
        }

        // Loops over company_introduction_url but reads company_introduction_url_open at the same
        // index, so the display list must be at least as long as the path list.
        for (int i = 0; i < EditCompanyInformationData.company_introduction_url.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(EditCompanyInformationData.company_introduction_url_open.get(i));
            // Each item keeps its own server path as cut path, so unchanged items of section two
            // are resent as they are, without a new upload.
            localMedia.setCutPath(EditCompanyInformationData.company_introduction_url.get(i));
            localMedia.setPictureType("selectListtow");
            ((CompanyDetails)tab).selectListtow.add(localMedia);

            ((CompanyDetails)tab).adaptertow.setList(((CompanyDetails)tab).selectListtow);
            ((CompanyDetails)tab).adaptertow.notifyDataSetChanged();
            picture_2.add(EditCompanyInformationData.company_introduction_url.get(i));
        }
        // Saving starts disabled; a later handler message is needed to enable it.
        isPreservation3();
    }

    /**
     * Each of the nine listeners opens the same popup, passing its section index as the string "0"
     * to "8"; showPop maps that string to picker methods and request codes.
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
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener6 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("6");
        }
    };
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener7 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("7");
        }
    };
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener8 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("8");
        }
    };

    /**
     * Builds a bottom popup with album, camera and cancel entries and dims the window to half
     * opacity while it is open; the dismiss listener restores full opacity. str is the section
     * index and decides which picker and code are used.
     */
    private void showPop(String str) {
        View bottomView = View.inflate(tab, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, together with outside-touchable and focusable, lets a tap
        // outside or the back key dismiss the popup, which triggers the dismiss listener and
        // restores the window.
        pop.setBackgroundDrawable(new ColorDrawable(0));

        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = tab.getWindow().getAttributes();

        // Alpha 0.5 on the activity window gives the dim behind the popup; it is reset to 1 on
        // dismiss.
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
        //设置动画
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        // Anchored to the bottom of the activity's decor view with no offset, so it slides up
        // across the full width.
        pop.showAtLocation(tab.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Album stores poition 9 plus the section index and camera stores 18 plus the
                // index, then either asks the activity for permissions when any in mPermissions2
                // is missing or opens the picker directly. The stored code equals the tab1handler
                // message that reopens the same picker.
                switch (view.getId()) {
                    case R.id.tv_album:
                        if (str.equals("0")) {
                            ((CompanyDetails)tab).poition = 9;
                            // lacksPermissions decides from the activity's mPermissions2; when it
                            // reports a gap, no picker opens here and newPermission on the
                            // activity takes over.
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setPictureSelector0();
                            }
                        } else if (str.equals("1")) {
                            ((CompanyDetails)tab).poition = 10;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setPictureSelector1();
                            }
                        } else if (str.equals("2")) {
                            ((CompanyDetails)tab).poition = 11;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setPictureSelector2();
                            }
                        } else if (str.equals("3")) {
                            ((CompanyDetails)tab).poition = 12;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setPictureSelector3();
                            }
                        } else if (str.equals("4")) {
                            ((CompanyDetails)tab).poition = 13;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setPictureSelector4();
                            }
                        }else if (str.equals("5")) {
                            ((CompanyDetails)tab).poition = 14;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setPictureSelector5();
                            }
                        }else if (str.equals("6")) {
                            ((CompanyDetails)tab).poition = 15;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setPictureSelector6();
                            }
                        }else if (str.equals("7")) {
                            ((CompanyDetails)tab).poition = 16;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setPictureSelector7();
                            }
                        }else if (str.equals("8")) {
                            ((CompanyDetails)tab).poition = 17;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setPictureSelector8();
                            }
                        }
                        break;
                    // Camera path mirrors the album path with codes 18 to 26 and the setCamera
                    // methods.
                    case R.id.tv_camera:
                        if (str.equals("0")) {
                            ((CompanyDetails)tab).poition = 18;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setCamera0();
                            }
                        }else if (str.equals("1")) {
                            ((CompanyDetails)tab).poition = 19;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setCamera1();
                            }
                        }else if (str.equals("2")) {
                            ((CompanyDetails)tab).poition = 20;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setCamera2();
                            }
                        }else if (str.equals("3")) {
                            ((CompanyDetails)tab).poition = 21;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setCamera3();
                            }
                        }else if (str.equals("4")) {
                            ((CompanyDetails)tab).poition = 22;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setCamera4();
                            }
                        }else if (str.equals("5")) {
                            ((CompanyDetails)tab).poition = 23;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setCamera5();
                            }
                        }else if (str.equals("6")) {
                            ((CompanyDetails)tab).poition = 24;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setCamera6();
                            }
                        }else if (str.equals("7")) {
                            ((CompanyDetails)tab).poition = 25;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setCamera7();
                            }
                        }else if (str.equals("8")) {
                            ((CompanyDetails)tab).poition = 26;
                            if (lacksPermissions(tab, ((CompanyDetails)tab).mPermissions2)) {
                                ((CompanyDetails)tab).newPermission();
                            } else {
                                setCamera8();
                            }
                        }

                        break;
                }
                // Runs after every button, so album, camera and cancel all close the popup; cancel
                // has no case of its own.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * Does nothing when no popup is shown; otherwise dismisses it, which fires the dismiss
     * listener, and drops the reference so the next showPop builds a fresh popup.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Opens the camera for section one; the current selection is passed in and the result is
     * delivered to the activity under request code 0, the section index. The other setCamera
     * methods differ only in section list and code.
     */
    private void setCamera0() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListone)
                .rotateEnabled(false)
                .forResult(0);
    }
    /**
     * Section two's camera, request code 1.
     */
    private void setCamera1() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListtow)
                .rotateEnabled(false)
                .forResult(1);
    }
    /**
     * Section three's camera, request code 2.
     */
    private void setCamera2() {
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListthree)
                .rotateEnabled(false)
                .forResult(2);
    }private void setCamera3() {
        // Section four's camera, request code 3.
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListfour)
                .rotateEnabled(false)
                .forResult(3);
    }private void setCamera4() {
        // Section five's camera, request code 4.
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListfive)
                .rotateEnabled(false)
                .forResult(4);
    }private void setCamera5() {
        // Section six's camera, request code 5.
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListsix)
                .rotateEnabled(false)
                .forResult(5);
    }private void setCamera6() {
        // Section seven's camera, request code 6.
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListseven)
                .rotateEnabled(false)
                .forResult(6);
    }private void setCamera7() {
        // Section eight's camera, request code 7.
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListeight)
                .rotateEnabled(false)
                .forResult(7);
    }private void setCamera8() {
        // Section nine's camera, request code 8.
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListnine)
                .rotateEnabled(false)
                .forResult(8);
    }

    /**
     * Opens the gallery for section one with exactly one image, a four-column picker grid,
     * preview, a camera tile and the section's current picks preselected; the result returns under
     * request code 0.
     */
    private void setPictureSelector0() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListone)
                .rotateEnabled(false)
                .forResult(0);
    }
    /**
     * Section two's gallery allows up to 5 images, matching the limit set on its adapter in
     * intview, and returns under code 1.
     */
    private void setPictureSelector1() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(5)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListtow)
                .rotateEnabled(false)
                .forResult(1);
    }
    /**
     * Section three's gallery, code 2; it lays the picker out in one column instead of four.
     */
    private void setPictureSelector2() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListthree)
                .rotateEnabled(false)
                .forResult(2);
    }
    /**
     * Section four's gallery, one image, code 3.
     */
    private void setPictureSelector3() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListfour)
                .rotateEnabled(false)
                .forResult(3);
    }
    /**
     * Section five's gallery, one image, code 4.
     */
    private void setPictureSelector4() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListfive)
                .rotateEnabled(false)
                .forResult(4);
    }
    /**
     * Section six's gallery, one image, code 5.
     */
    private void setPictureSelector5() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListsix)
                .rotateEnabled(false)
                .forResult(5);
    }
    /**
     * Section seven's gallery, one image, code 6.
     */
    private void setPictureSelector6() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListseven)
                .rotateEnabled(false)
                .forResult(6);
    }
    /**
     * Section eight's gallery, one image, code 7.
     */
    private void setPictureSelector7() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListeight)
                .rotateEnabled(false)
                .forResult(7);
    }
    /**
     * Section nine's gallery, one image, code 8.
     */
    private void setPictureSelector8() {
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .selectionMedia(((CompanyDetails)tab).selectListnine)
                .rotateEnabled(false)
                .forResult(8);
    }
    //RecyclerView设置以及参数
    private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager, List<LocalMedia> selectList, CommodityDetailsPictureAdapter adapter, int num,int type) {
        // type 1 gives a three-column grid and any other value a single column; the new manager is
        // assigned to the parameter only.
        manager = type==1?new FullyGridLayoutManager(tab, 3, GridLayoutManager.VERTICAL, false):new FullyGridLayoutManager(tab, 1, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // The adapter receives the activity's own list object, so items added to that list appear
        // after the adapter is notified.
        adapter.setList(selectList);
        // num caps how many images the adapter allows, 1 or 5 as passed by intview.
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);
        // Tapping an image opens PictureSelector's full-screen preview of the whole section list,
        // starting at the tapped position.
        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against an empty list before reading the tapped item.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Only items whose stored picture type maps to 1 open the preview; other
                    // values fall through and the tap does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            PictureSelector.create(tab).externalPicturePreview(position, selectList);
                            break;
                    }

                }
            }
        });
    }

    //保存的颜色
    private boolean Preservation() {
        // The save button is enabled when any of the lists for sections one to nine holds an image.
        boolean Preservation = false;
        // Returns false only when all nine lists are empty; a single image in any section is
        // enough to return true.
        if (((CompanyDetails)tab).selectListfive.size() == 0 &&  ((CompanyDetails)tab).selectListsix.size() == 0 &&  ((CompanyDetails)tab).selectListfour.size() == 0
                && ((CompanyDetails)tab).selectListseven.size() == 0 &&  ((CompanyDetails)tab).selectListeight.size() == 0 &&  ((CompanyDetails)tab).selectListnine.size() == 0
                && ((CompanyDetails)tab).selectListone.size() == 0 &&  ((CompanyDetails)tab).selectListtow.size() == 0 &&  ((CompanyDetails)tab).selectListthree.size() == 0) {
            Preservation = false;
        } else {
            Preservation = true;
        }
        return Preservation;
    }

    /**
     * Enables or disables the save button from the current list contents.
     */
    private void isPreservation() {
        if (Preservation()) {
            isPreservation2();
        } else {
            isPreservation3();
        }
    }

    /**
     * Enables saving: this fragment becomes the click listener, so a tap reaches onClick and
     * starts the upload chain.
     */
    private void isPreservation2() {
        bottom_tv.setOnClickListener(this);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
    }

    /**
     * Disables saving by removing the click listener; the button stays visible but grey with dark
     * text.
     */
    private void isPreservation3() {
        bottom_tv.setOnClickListener(null);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
    }

    //键盘显示隐藏的控制
    private void addSoftInputListener() {
        // Watches every layout pass of the window and treats the keyboard as shown when the
        // visible frame is at most two thirds of the decor view height. Example: height 1920 gives
        // 1920/3*2 = 1280, so a visible height of 1000 hides the bottom bar.
        final View decorView = tab.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int displayHight = rect.bottom - rect.top;
                        int hight = decorView.getHeight();
                        // Integer division happens first, so the threshold is rounded down to a
                        // multiple of 2 before comparing.
                        if (displayHight > (hight / 3) * 2) {
                            // Shows the bar only on the switch from keyboard shown to hidden,
                            // avoiding repeated visibility changes on every layout pass.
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
     * Only forwards to the superclass; no picker result is handled in this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    //显示数据等待
    private void setprogressBar(boolean b) {

        // true shows a dialog that neither back nor outside taps can cancel, and sets
        // AllSanpDate.upImg and turns off AllSanpDate.isScrollable while uploading; false reverses
        // both and drops the dialog.
        if (b) {
            loadProgressDialog = new LoadProgressDialog(tab, "数据上传中，请稍等……");
            loadProgressDialog.setCancelable(false);
            loadProgressDialog.setCanceledOnTouchOutside(false);
            loadProgressDialog.show();
            AllSanpDate.upImg = true;
            AllSanpDate.isScrollable = false;
        } else {
            AllSanpDate.upImg = false;
            if (loadProgressDialog != null) {
                if (loadProgressDialog.isShowing()) {
                    loadProgressDialog.dismiss();
                }
                // Dropping the reference lets the next UpImageView call create a new dialog.
                loadProgressDialog = null;
            }
            AllSanpDate.isScrollable = true;
        }
    }

    //获取list中地址并转化成json
    private void UpImageViewOne() {
        // First link of the save chain. A changed, non-empty section is uploaded through up, which
        // later calls UpImageViewTow; an unchanged section skips ahead and keeps its previous
        // Strpicture value; an empty section stores "[]" and marks itself as sent only if changed.
        if (((CompanyDetails)tab).selectListone.size() > 0) {
            if (isone_recycler) {
                picture_1.clear();
                // The dialog is created once per chain, by whichever section uploads first.
                if (loadProgressDialog == null) {
                    setprogressBar(true);
                }

                // file_type and nums are fields, so up and UpImg read the same section code and
                // start from image 0.
                file_type = "801";
                nums = 0;

                // Asynchronous from here: the chain continues from up or from UpImg's callback
                // when the section's last image is done.
                up(nums, file_type, ((CompanyDetails)tab).selectListone, picture_1);
            } else {
                UpImageViewTow();
            }
        } else {
            picture_1.clear();
            // An empty list serialises to the JSON array "[]", so clearing a changed section sends
            // an empty array for it.
            Strpicture_1 = net.sf.json.JSONArray.fromObject(picture_1).toString();
            if (isone_recycler) {
                Strpicture_1Identification = "picture_1";
                UpImageViewTow();
            } else {
                UpImageViewTow();
            }
        }
    }

    /**
     * Second link, same pattern with section two, code 802 and selectListtow; finishing moves to
     * UpImageViewThree.
     */
    private void UpImageViewTow() {
        if (((CompanyDetails)tab).selectListtow.size() > 0) {
            if (istow_recycler) {
                picture_2.clear();
                if (loadProgressDialog == null) {
                    setprogressBar(true);
                }
                file_type = "802";
                nums = 0;

                // Section two may hold up to five images, so this may trigger several uploads, one
                // after another.
                up(nums, file_type, ((CompanyDetails)tab).selectListtow, picture_2);
            } else {
                UpImageViewThree();
            }
        } else {
            picture_2.clear();
            Strpicture_2 = net.sf.json.JSONArray.fromObject(picture_2).toString();
            if (istow_recycler) {
                Strpicture_2Identification = "picture_2";
                UpImageViewThree();
            } else {
                UpImageViewThree();
            }
        }
    }

    /**
     * Third link for section three, code 803; its finished value is the first path only, not a
     * JSON array.
     */
    private void UpImageViewThree() {
        if (((CompanyDetails)tab).selectListthree.size() > 0) {
            if (isthree_recycler) {
                picture_3.clear();
                if (loadProgressDialog == null) {
                    setprogressBar(true);
                }
                file_type = "803";
                nums = 0;
                up(nums, file_type, ((CompanyDetails)tab).selectListthree, picture_3);
            } else {
                UpImageViewFour();
            }
        } else {
            picture_3.clear();
            Strpicture_3 = net.sf.json.JSONArray.fromObject(picture_3).toString();
            if (isthree_recycler) {
                Strpicture_3Identification = "picture_3";
                UpImageViewFour();
            } else {
                UpImageViewFour();
            }
        }
    }

    /**
     * Fourth link for section four, which uses code 805 rather than 804.
     */
    private void UpImageViewFour() {
        if (((CompanyDetails)tab).selectListfour.size() > 0) {
            if (isfour_recycler) {
                picture_4.clear();
                if (loadProgressDialog == null) {
                    setprogressBar(true);
                }
                file_type = "805";
                nums = 0;
                up(nums, file_type, ((CompanyDetails)tab).selectListfour, picture_4);
            } else {
                UpImageViewFive();
            }
        } else {
            picture_4.clear();
            Strpicture_4 = net.sf.json.JSONArray.fromObject(picture_4).toString();
            if (isfour_recycler) {
                Strpicture_4Identification = "picture_4";
                UpImageViewFive();
            } else {
                UpImageViewFive();
            }
        }
    }

    /**
     * Fifth link for section five, code 806.
     */
    private void UpImageViewFive() {
        if (((CompanyDetails)tab).selectListfive.size() > 0) {
            if (isfive_recycler) {
                picture_5.clear();
                if (loadProgressDialog == null) {
                    setprogressBar(true);
                }
                file_type = "806";
                nums = 0;
                up(nums, file_type, ((CompanyDetails)tab).selectListfive, picture_5);
            } else {
                UpImageViewSix();
            }
        } else {
            picture_5.clear();
            Strpicture_5 = net.sf.json.JSONArray.fromObject(picture_5).toString();
            if (isfive_recycler) {
                Strpicture_5Identification = "picture_5";
                UpImageViewSix();
            } else {
                UpImageViewSix();
            }
        }
    }
    /**
     * Sixth link for section six, which uses code 804.
     */
    private void UpImageViewSix() {
        if (((CompanyDetails)tab).selectListsix.size() > 0) {
            if (issix_recycler) {
                picture_6.clear();
                if (loadProgressDialog == null) {
                    setprogressBar(true);
                }
                file_type = "804";
                nums = 0;
                up(nums, file_type, ((CompanyDetails)tab).selectListsix, picture_6);
            } else {
                UpImageViewSeven();
            }
        } else {
            picture_6.clear();
            Strpicture_6 = net.sf.json.JSONArray.fromObject(picture_6).toString();
            if (issix_recycler) {
                Strpicture_6Identification = "picture_6";
                UpImageViewSeven();
            } else {
                UpImageViewSeven();
            }
        }
    }
    /**
     * Seventh link for section seven, code 809.
     */
    private void UpImageViewSeven() {
        if (((CompanyDetails)tab).selectListseven.size() > 0) {
            if (isseven_recycler) {
                picture_7.clear();
                if (loadProgressDialog == null) {
                    setprogressBar(true);
                }
                file_type = "809";
                nums = 0;
                up(nums, file_type, ((CompanyDetails)tab).selectListseven, picture_7);
            } else {
                UpImageViewEight();
            }
        } else {
            picture_7.clear();
            Strpicture_7 = net.sf.json.JSONArray.fromObject(picture_7).toString();
            if (isseven_recycler) {
                Strpicture_7Identification = "picture_7";
                UpImageViewEight();
            } else {
                UpImageViewEight();
            }
        }
    }
    /**
     * Eighth link for section eight, code 807.
     */
    private void UpImageViewEight() {
        if (((CompanyDetails)tab).selectListeight.size() > 0) {
            if (iseight_recycler) {
                picture_8.clear();
                if (loadProgressDialog == null) {
                    setprogressBar(true);
                }
                file_type = "807";
                nums = 0;
                up(nums, file_type, ((CompanyDetails)tab).selectListeight, picture_8);
            } else {
                UpImageViewNine();
            }
        } else {
            picture_8.clear();
            Strpicture_8 = net.sf.json.JSONArray.fromObject(picture_8).toString();
            if (iseight_recycler) {
                Strpicture_8Identification = "picture_8";
                UpImageViewNine();
            } else {
                UpImageViewNine();
            }
        }
    }
    /**
     * Last link: section nine uses code 808, and every path leaving it ends in EditCompany with
     * all nine values and markers gathered so far.
     */
    private void UpImageViewNine() {
        if (((CompanyDetails)tab).selectListnine.size() > 0) {
            if (isnine_recycler) {
                picture_9.clear();
                if (loadProgressDialog == null) {
                    setprogressBar(true);
                }
                file_type = "808";
                nums = 0;
                up(nums, file_type, ((CompanyDetails)tab).selectListnine, picture_9);
            } else {
                // Section nine unchanged: the request is still sent with whatever the earlier
                // sections collected.
                EditCompany(Strpicture_1, Strpicture_1Identification, Strpicture_2, Strpicture_2Identification,
                        Strpicture_3, Strpicture_3Identification, Strpicture_4, Strpicture_4Identification,
                        Strpicture_5, Strpicture_5Identification,Strpicture_6, Strpicture_6Identification,
                        Strpicture_7, Strpicture_7Identification,Strpicture_8, Strpicture_8Identification,
                        Strpicture_9, Strpicture_9Identification);
            }
        } else {
            picture_9.clear();
            Strpicture_9 = net.sf.json.JSONArray.fromObject(picture_9).toString();
            if (isnine_recycler) {
                Strpicture_9Identification = "picture_9";
                EditCompany(Strpicture_1, Strpicture_1Identification, Strpicture_2, Strpicture_2Identification,
                        Strpicture_3, Strpicture_3Identification, Strpicture_4, Strpicture_4Identification,
                        Strpicture_5, Strpicture_5Identification,Strpicture_6, Strpicture_6Identification,
                        Strpicture_7, Strpicture_7Identification,Strpicture_8, Strpicture_8Identification,
                        Strpicture_9, Strpicture_9Identification);
            } else {
                EditCompany(Strpicture_1, Strpicture_1Identification, Strpicture_2, Strpicture_2Identification,
                        Strpicture_3, Strpicture_3Identification, Strpicture_4, Strpicture_4Identification,
                        Strpicture_5, Strpicture_5Identification,Strpicture_6, Strpicture_6Identification,
                        Strpicture_7, Strpicture_7Identification,Strpicture_8, Strpicture_8Identification,
                        Strpicture_9, Strpicture_9Identification);
            }
        }
    }

    //递归 图像上传
    private void up(int num, String file_type, List<LocalMedia> selectList, List<String> picture) {
        // Walks a section's list from index num. An item with a non-empty cut path is added as is;
        // an item with an empty cut path is decoded from its local path, compressed and uploaded
        // by UpImg, whose callback resumes here at num+1. After the last item the section's value
        // and marker are stored and the next section starts.
        if (!selectList.get(num).getCutPath().equals("")) {
            String path = selectList.get(num).getCutPath();
            picture.add(path);
            // Example: three items where the first two have cut paths and the third has none:
            // up(0) and up(1) add paths, up(2) uploads, and UpImg's callback adds the server path
            // and finishes the section.
            if (num < selectList.size() - 1) {
                up(num + 1, file_type, selectList, picture);
            } else {
                // Each UpImageView method calls up only after checking the section's flag, so
                // these flag checks pass and the chain moves on.
                if (file_type.equals("801")) {
                    if (isone_recycler) {
                        // Sections one and two send every collected path as a JSON array.
                        Strpicture_1 = net.sf.json.JSONArray.fromObject(picture).toString();
                        Strpicture_1Identification = "picture_1";
                        UpImageViewTow();
                    }
                } else if (file_type.equals("802")) {
                    if (istow_recycler) {
                        Strpicture_2 = net.sf.json.JSONArray.fromObject(picture).toString();
                        Strpicture_2Identification = "picture_2";
                        UpImageViewThree();
                    }
                } else if (file_type.equals("803")) {
                    if (isthree_recycler) {
                        Strpicture_3Identification = "picture_3";
                        // Sections three to nine keep only the first collected path; each holds
                        // one image at most.
                        Strpicture_3 = picture.get(0);
                        UpImageViewFour();
                    }
                } else if (file_type.equals("805")) {
                    if (isfour_recycler) {
                        Strpicture_4Identification = "picture_4";
                        Strpicture_4 = picture.get(0);
                        UpImageViewFive();
                    }
                } else if (file_type.equals("806")) {
                    if (isfive_recycler) {
                        Strpicture_5Identification = "picture_5";
                        Strpicture_5 = picture.get(0);
                        UpImageViewSix();
                    }
                } else if (file_type.equals("804")) {
                    if (issix_recycler) {
                        Strpicture_6Identification = "picture_6";
                        Strpicture_6 = picture.get(0);
                        UpImageViewSeven();
                    }
                } else if (file_type.equals("809")) {
                    if (isseven_recycler) {
                        Strpicture_7Identification = "picture_7";
                        Strpicture_7 = picture.get(0);
                        UpImageViewEight();
                    }
                } else if (file_type.equals("807")) {
                    if (iseight_recycler) {
                        Strpicture_8Identification = "picture_8";
                        Strpicture_8 = picture.get(0);
                        UpImageViewNine();
                    }
                } else if (file_type.equals("808")) {
                    if (isnine_recycler) {
                        Strpicture_9Identification = "picture_9";
                        Strpicture_9 = picture.get(0);
                        EditCompany(Strpicture_1, Strpicture_1Identification, Strpicture_2, Strpicture_2Identification,
                                Strpicture_3, Strpicture_3Identification, Strpicture_4, Strpicture_4Identification,
                                Strpicture_5, Strpicture_5Identification,Strpicture_6, Strpicture_6Identification,
                                Strpicture_7, Strpicture_7Identification,Strpicture_8, Strpicture_8Identification,
                                Strpicture_9, Strpicture_9Identification);
                    }
                }
            }
        } else {
            String path = selectList.get(num).getPath();

            // The file at the local path is decoded into a Bitmap and compressed in memory before
            // upload; no file is written here.
            Bitmap bitmapimg = compressImage(BitmapFactory.decodeFile(path));
            UpImg(selectList, num, bitmapimg, file_type, picture);
        }
    }


    /**
     * Downloads the image at url on a new thread, stores it in mbitmap with the list, index and
     * path list in the shared fields, and then posts message 1 to handler.
     */
    public Bitmap returnBitMap(final String url, final List<LocalMedia> mselectList, final int num, final List<String> picture) {

        new Thread(new Runnable() {
            @Override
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

                    // BitmapFactory.decodeStream yields null when the bytes cannot be decoded.
                    mbitmap = BitmapFactory.decodeStream(is);

                    is.close();
                    // These fields are assigned only after a successful download; on IOException
                    // nothing is posted.
                    selectList = mselectList;
                    mnum = num;
                    mpicture = picture;

                    handler.sendEmptyMessage(1);
                } catch (IOException e) {

                    e.printStackTrace();

                }

            }
        }).start();
        return mbitmap;
    }


    //上传单张图片
    private void UpImg(final List<LocalMedia> selectList, final int num, Bitmap bitmap, final String file_type, final List<String> picture) {
        // Uploads one bitmap as a timestamp-named PNG. The request carries one field, params: the
        // JSON of the fixed fields (time, platform, version, token, device id, company, user,
        // method) plus data, itself JSON holding file_type, encrypted when EncryptUtil is enabled.
        String time = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>();
        params.put("file_type", file_type);
        params.put("method", "UploadFile");
        Map<String, String> fixedParams = new HashMap<>();
        fixedParams.put("time", time + "");
        fixedParams.put("plat", "2");
        fixedParams.put("version", SystemUtil.getInstance().getVersionCode(tab) + "");
        // The device id is read back from saved preferences under "imei" when the in-memory value
        // is missing.
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");

        // method is taken out of params before data is serialised, so data carries only file_type,
        // then put back into params.
        fixedParams.put("method", params.get("method"));
        params.remove("method");
        fixedParams.put("data", new Gson().toJson(params));
        params.put("method", fixedParams.get("method"));

        Map<String, String> paramsFinal = new HashMap<>();
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }

        UploadUtil2 fileUpload = new UploadUtil2();
        // The server URL is the join of the two AppAphUrl parts; the file name is the current time
        // in milliseconds plus ".png".
        fileUpload.upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {

            @Override
            public void onFinish(String path) {
                // The upload helper reports failure as the text "null": the dialog is hidden, a
                // failure toast is shown and the chain stops.
                if (path.equals("null")) {
                    setprogressBar(false);
                    BToast.showText(tab, getResources().getString(R.string.Upload_failure), AllSanpDate.BToastTime, "no");
                } else {
                    try {
                        JSONObject jObj = new JSONObject(path);
                        // When Retstatus accepts the response it goes to Retstatustrue and the
                        // chain does not continue here.
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);
                        } else {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            // Status 1: the returned filePath is appended; if images remain, nums
                            // moves on and up continues, otherwise the section is finished exactly
                            // as in up.
                            if (retvalue.getInt("status") == 1) {
                                JSONObject jsondata = retvalue.getJSONObject("data");
                                String filePath = jsondata.getString("filePath");
                                picture.add(filePath);
                                if (num < selectList.size() - 1) {
                                    // nums is updated before up so the shared field matches the
                                    // index being processed.
                                    nums = num + 1;
                                    up(nums, file_type, selectList, picture);
                                } else {
                                    if (file_type.equals("801")) {
                                        if (isone_recycler) {
                                            Strpicture_1 = net.sf.json.JSONArray.fromObject(picture).toString();
                                            Strpicture_1Identification = "picture_1";
                                            UpImageViewTow();
                                        }
                                    } else if (file_type.equals("802")) {
                                        if (istow_recycler) {
                                            Strpicture_2 = net.sf.json.JSONArray.fromObject(picture).toString();
                                            Strpicture_2Identification = "picture_2";
                                            UpImageViewThree();
                                        }
                                    } else if (file_type.equals("803")) {
                                        if (isthree_recycler) {
                                            Strpicture_3Identification = "picture_3";
                                            Strpicture_3 = picture.get(0);
                                            UpImageViewFour();
                                        }
                                    } else if (file_type.equals("805")) {
                                        if (isfour_recycler) {
                                            Strpicture_4Identification = "picture_4";
                                            Strpicture_4 = picture.get(0);
                                            UpImageViewFive();
                                        }
                                    } else if (file_type.equals("806")) {
                                        if (isfive_recycler) {
                                            Strpicture_5Identification = "picture_5";
                                            Strpicture_5 = picture.get(0);
                                            UpImageViewSix();
                                        }
                                    } else if (file_type.equals("804")) {
                                        if (issix_recycler) {
                                            Strpicture_6Identification = "picture_6";
                                            Strpicture_6 = picture.get(0);
                                            UpImageViewSeven();
                                        }
                                    } else if (file_type.equals("809")) {
                                        if (isseven_recycler) {
                                            Strpicture_7Identification = "picture_7";
                                            Strpicture_7 = picture.get(0);
                                            UpImageViewEight();
                                        }
                                    } else if (file_type.equals("807")) {
                                        if (iseight_recycler) {
                                            Strpicture_8Identification = "picture_8";
                                            Strpicture_8 = picture.get(0);
                                            UpImageViewNine();
                                        }
                                    } else if (file_type.equals("808")) {
                                        if (isnine_recycler) {
                                            Strpicture_9Identification = "picture_9";
                                            Strpicture_9 = picture.get(0);
                                            EditCompany(Strpicture_1, Strpicture_1Identification, Strpicture_2, Strpicture_2Identification,
                                                    Strpicture_3, Strpicture_3Identification, Strpicture_4, Strpicture_4Identification,
                                                    Strpicture_5, Strpicture_5Identification,Strpicture_6, Strpicture_6Identification,
                                                    Strpicture_7, Strpicture_7Identification,Strpicture_8, Strpicture_8Identification,
                                                    Strpicture_9, Strpicture_9Identification);
                                        }
                                    }

                                }

                            } else if (retvalue.getInt("status") == 0) {
                                // Status 0: the chain stops, the dialog is hidden and the server
                                // message, if any, is shown.
                                setprogressBar(false);
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                                if (!(retvalue.getString("msg") == null || retvalue.getString("msg").equals(""))) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }

                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }


        });
    }


    /**
     * Sends the collected section values in one EditCompany request, adding a section's field only
     * when its marker equals "picture_N". Status 1 shows the server message and calls ClearData;
     * other statuses show the message, and any status besides 0 and 1 also calls ForcedExit.
     */
    private void EditCompany
            (String jsonSter1, String picture1,
             String jsonSter2, String picture2,
             String jsonSter3, String picture3,
             String jsonSter4, String picture4,
             String jsonSter5, String picture5,
             String jsonSter6, String picture6,
             String jsonSter7, String picture7,
             String jsonSter8, String picture8,
             String jsonSter9, String picture9) {
        // initParams builds the common request fields for method EditCompany; company_id is always
        // added.
        Map<String, String> pas = initParams("EditCompany");
        pas.put("company_id", Company.company_id);

        // Keys in section order: one company_logo, two company_introduction_url, three
        // company_business_license, four company_permit_produce_drugs, then five to nine as
        // written below.
        if (picture1.equals("picture_1")) {
            pas.put("company_logo", jsonSter1);
        }
        if (picture2.equals("picture_2")) {
            pas.put("company_introduction_url", jsonSter2);
        }
        if (picture3.equals("picture_3")) {
            pas.put("company_business_license", jsonSter3);
        }
        if (picture4.equals("picture_4")) {
            pas.put("company_permit_produce_drugs", jsonSter4);
        }
        if (picture5.equals("picture_5")) {
            pas.put("ompany_permit_produce_apparatus", jsonSter5);
        }
        if (picture6.equals("picture_6")) {
            pas.put("company_business_permit_drugs", jsonSter6);
        }
        if (picture7.equals("picture_7")) {
            pas.put("company_permit_permit_apparatus", jsonSter7);
        }
        if (picture8.equals("picture_8")) {
            pas.put("company_business_permit_food", jsonSter8);
        }
        if (picture9.equals("picture_9")) {
            pas.put("permit_gsp_gmp", jsonSter9);
        }

        // The request shows the "please wait" text while it runs.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {
            @Override
            public void onSucceed(int what, org.json.JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        // The upload dialog is closed for every response not taken by Retstatus,
                        // whether the save succeeded or not.
                        setprogressBar(false);
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (!(retvalue.getString("msg") == null || retvalue.getString("msg").equals(""))) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            // Runs only on status 1, so a failed save keeps the collected values
                            // and flags.
                            ClearData();
                        } else if (retvalue.getInt("status") == 0) {
                            if (!(retvalue.getString("msg") == null || retvalue.getString("msg").equals(""))) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (!(retvalue.getString("msg") == null || retvalue.getString("msg").equals(""))) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    //清楚刚上传的数据
    private void ClearData() {
        // Resets the values, markers and change flags so the next save sends only sections changed
        // after it, then disables the save button; the image lists themselves stay as they are.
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
        istow_recycler = false;
        isthree_recycler = false;
        isfour_recycler = false;
        isfive_recycler = false;
        issix_recycler = false;
        isseven_recycler = false;
        iseight_recycler = false;
        isnine_recycler = false;
        isPreservation3();
    }


    @Override
    public BaseDialog getDialog() {
        // Returns null, so any getDialog() call on the result fails.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the save button is handled; ButtonUtils.isFastDoubleClick blocks a quick second tap
        // that would start a second upload chain.
        switch (v.getId()) {
            case R.id.bottom_tv:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    UpImageViewOne();
                }
                break;
        }
    }


    /**
     * Set when the page first becomes visible so intview runs only once per fragment instance.
     */
    private boolean isAppMenuShow = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // intview reads v, so this relies on onCreateView having already run when the page first
        // becomes visible.
        if (isVisibleToUser && !isAppMenuShow) {
            isAppMenuShow = true;
            intview();
        }
    }
}
