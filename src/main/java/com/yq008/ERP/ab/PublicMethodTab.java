/*
 * Gives the app's tab fragments a shared set of helpers and the menu router AllMenu, which maps a
 * menu item's func_no to a screen. AllMenu first looks up func_method and func_method_url through
 * getfunc_list. It then writes that screen's parameters into static fields, mostly on AllSanpDate,
 * and starts the screen, so each screen's setup is whatever those shared fields hold when it
 * opens. Server replies go through Retstatus, Retstatustrue and ForcedExit, which can clear the
 * session and return to Login or reopen a function through AllMenu. Excel export writes a workbook
 * and then mails or views it, while ImageTask downloads, scales and saves images and signals
 * ExlImgHandler.
 */
package com.yq008.ERP.ab;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nohttp.rest.Response;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.AddWorkOrder;
import com.yq008.ERP.ui.AgentList;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.ApplicationRecord;
import com.yq008.ERP.ui.Arrival;
import com.yq008.ERP.ui.ArrivalList;
import com.yq008.ERP.ui.CanUseFalse;
import com.yq008.ERP.ui.CaptureActivityNew;
import com.yq008.ERP.ui.CollarWorkOrder;
import com.yq008.ERP.ui.CompanyChoose;
import com.yq008.ERP.ui.CompanyDetails;
import com.yq008.ERP.ui.CompanySetting;
import com.yq008.ERP.ui.CustomerListEffective;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BJDBean;
import com.yq008.ERP.ui.Data.BJPortraitBean;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Default_company_info;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.SaleSlipBean;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.EditCompanyInformation;
import com.yq008.ERP.ui.EndWorkOrder;
import com.yq008.ERP.ui.FengAll;
import com.yq008.ERP.ui.FourSAnnualMission;
import com.yq008.ERP.ui.FourScarint;
import com.yq008.ERP.ui.FunctionDeveloping;
import com.yq008.ERP.ui.InformationSetup;
import com.yq008.ERP.ui.InventoryLocation;
import com.yq008.ERP.ui.IsPowerFalse;
import com.yq008.ERP.ui.JoinCompany;
import com.yq008.ERP.ui.KsAssociatedProducts;
import com.yq008.ERP.ui.Locomotive_data_uploadChoose;
import com.yq008.ERP.ui.Login;
import com.yq008.ERP.ui.LoginChoose;
import com.yq008.ERP.ui.MallLayoutFirst;
import com.yq008.ERP.ui.MallLayoutSetBackimgGet;
import com.yq008.ERP.ui.MallLayoutTemplate;
import com.yq008.ERP.ui.MallLayoutTemplate2;
import com.yq008.ERP.ui.MerchantInstallation;
import com.yq008.ERP.ui.MyOrder;
import com.yq008.ERP.ui.NewProductSettings;
import com.yq008.ERP.ui.Nonactivated;
import com.yq008.ERP.ui.OrderLogistics;
import com.yq008.ERP.ui.PermissionSet;
import com.yq008.ERP.ui.PlatCompanyC001;
import com.yq008.ERP.ui.PlatCompanyC001Infor;
import com.yq008.ERP.ui.PlatCompanyC003;
import com.yq008.ERP.ui.PlatformActivitiesSet;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.QuickAdd;
import com.yq008.ERP.ui.RegistAct;
import com.yq008.ERP.ui.Reimbursement.DailyAccount;
import com.yq008.ERP.ui.ReturnWorkOrder;
import com.yq008.ERP.ui.RightsGroups;
import com.yq008.ERP.ui.RightsGroupsDetails;
import com.yq008.ERP.ui.SPList;
import com.yq008.ERP.ui.SPListApp2;
import com.yq008.ERP.ui.SalesBilling;
import com.yq008.ERP.ui.SendWorkOrder;
import com.yq008.ERP.ui.SmartParameterSetting;
import com.yq008.ERP.ui.SpClassification;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.StaffiInformation;
import com.yq008.ERP.ui.StoreInformation;
import com.yq008.ERP.ui.StoreLocation;
import com.yq008.ERP.ui.SzsyPublishGoods.ExamineList;
import com.yq008.ERP.ui.SzsyPublishGoods.MyCompanyProfile.CompanyAcyivity;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.PromotionOne;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.PromotionSecondLevel;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.PromotionSecondLevel2;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.PromotionSecondLevel_;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.WonderfulActivitiesDrugDelivery;
import com.yq008.ERP.ui.SzsyPublishGoods.WantTobuy;
import com.yq008.ERP.ui.SzsyPublishGoods.WantTobuyInfor;
import com.yq008.ERP.ui.TemplateSelection;
import com.yq008.ERP.ui.UserAssociatedProducts;
import com.yq008.ERP.ui.VisitTask.VisitelEmentEit;
import com.yq008.ERP.ui.WorkOrderList;
import com.yq008.ERP.ui.dialog.CustomDialogNot;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.ui.permission.PermissionListener;
import com.yq008.ERP.ui.permission.PermissionsUtil;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.util.ExcelUtil;
import com.yq008.ERP.util.ExcelUtilNoImg;
import com.yq008.ERP.util.ExcelUtilPortrait;
import com.yq008.ERP.util.ExcelUtilPortraitNoImg;
import com.yq008.ERP.util.ExcelUtilQiPei;
import com.yq008.ERP.util.ExcelUtilQiPeiNoImg;
import com.yq008.ERP.util.ExcelUtilSaleSlipNoImg;
import com.yq008.ERP.util.Permission.PermissionUtil;
import com.yq008.ERP.util.ViewUtil;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.RecyclerScrollView3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses get these helpers on top of AbFragment, whose StartActivityForResult,
 * openActivityandfinish, openActivityandfinishshowtab, ClearAll, initParams, sendJsonObjectPost
 * and sp are used here as given. Many helpers show dialogs, toasts and permission requests through
 * TabActivity.act, so that reference must be set before they run.
 */
public abstract class PublicMethodTab extends AbFragment {

    /**
     * Request codes for the scanner screen. Both scan entries in AllMenu (5202 and C002) pass
     * bottomscan, 1001, through requestCemera, so their results come back under that code. The
     * three values differ so that a result handler can tell callers apart. The fields are public,
     * static and not final, so a change at runtime changes the code that every later request uses.
     */
    public static int bottomscan = 1001;
    public static int listviewscan = 1002;
    public static int bottomscan2 = 1003;


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Handles a reply whose status marks a forced exit. func_no and msg start empty and are filled
     * only when retvalue and the key are present, so a reply without them reaches the dialog
     * branch with an empty message. A JSON error is printed, and the method then goes on with
     * whatever it read before the error.
     */
    public void ForcedExit(JSONObject jObj) {
        String func_no = "";
        String msg = "";
        try {
            if (!jObj.isNull("retvalue")) {
                JSONObject retvalue = jObj.getJSONObject("retvalue");

                if (!retvalue.isNull("func_no")) {
                    func_no = retvalue.getString("func_no");
                }
                if (!retvalue.isNull("msg")) {
                    msg = retvalue.getString("msg");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // func_no "5125" ends the session: the number is kept in AllSanpDate.Func_no, local data
        // is cleared with ClearAll, and Login replaces the current screen. Every other value,
        // including the empty default, shows a confirm dialog that can reopen that function
        // through AllMenu.
        if (func_no.equals("5125")) {
            AllSanpDate.Func_no = 5125;
            ClearAll();
            openActivityandfinish(Login.class, "Login");
        } else {

            ShowOkAndCanceldialogall(msg, func_no);

        }

    }


    /**
     * The button registered as positive carries the cancel label and only dismisses. The one
     * registered as negative carries the OK label and reopens the function. The dialog is built on
     * TabActivity.act, not on this fragment's own activity.
     */
    private void ShowOkAndCanceldialogall(String message, final String func_no) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(TabActivity.act);
        builder.setMessage(message);
        // getResources needs the fragment to be attached, so this dialog can only be built while
        // the fragment is added to an activity.
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                return;
            }
        });
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                // The new item has only func_no set, so AllMenu sees every other field with
                // whatever value a fresh Tab1RecyclerViewData holds. Any block that copies name,
                // label_key or func_method from the item gets those values. poition is 0, which
                // matters only to the blocks that index TabActivityTab5json.
                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = func_no;
                try {
                    // AllMenu declares JSONException for its TabActivityTab5json lookups. The
                    // exception is printed here, so a failed lookup just leaves the dialog closed
                    // with no screen change.
                    AllMenu(item, "", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Sets a list footer's text. While more pages exist, the caller's str is shown as it is. On
     * the last page an empty str is replaced by the fixed end-of-list text, so passing "" asks for
     * that default. str must not be null when hasMore is false, because equals is called on it.
     */
    public void setMoreDta(MRefreshFooter mrefreshfooter, boolean hasMore, String str) {
        if (hasMore) {
            mrefreshfooter.tv.setText(str);
        } else {
            if (str.equals("")) {
                mrefreshfooter.tv.setText("已经到底了");
            } else {
                mrefreshfooter.tv.setText(str);
            }
        }

    }


    /**
     * 将list转换为json格式字符串
     */
    public static String listtoJson(List<?> list) {
        // json-lib's JSONArray.fromObject turns each element into JSON by its bean properties or
        // map keys. An empty list gives "[]".
        return JSONArray.fromObject(list).toString();
    }

    /**
     * Downloads and decodes one image synchronously, so it must run off the main thread, as
     * ImageTask does. Any exception (bad URL, network error) is printed and gives null, and
     * BitmapFactory.decodeStream also returns null for bytes it cannot decode. Only the connect
     * timeout is set, at six seconds; reads have no explicit limit.
     */
    public static Bitmap GetImageInputStream(String imageurl) {
        Bitmap bitmap = null;
        InputStream inputStream = null;

        URL url;
        HttpURLConnection connection = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000); // 超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); // 设置不使用缓存
            inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * @param url       文件的网络地址
     * @param pathDir   文件存放到手机的地址
     * @param imageName 存到手机中的名字
     *                  保存图片，导出Excel有关的时候用到
     */
    public static void SavaImage(Context mContext, Bitmap bitmap, String pathDir, String imageName, int size, int index, String url) {


        // Writes the bitmap to pathDir/imageName.png and, when index equals size, sends message 0
        // to ExlImgHandler. A null bitmap skips everything, including that message, so no signal
        // is sent if the download for index == size failed. mkdir creates only the last folder, so
        // pathDir's parent must already exist.
        if (bitmap != null) {
            File file = new File(pathDir);
            if (!file.exists()) {
                file.mkdir();// 如果没有就新建文件夹
            }

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(pathDir + "/" + imageName + ".png");

                // The name always ends in .png, but the encoding depends on the URL's last path
                // segment. ".../a.jpg" is saved as JPEG at quality 50, while any segment
                // containing png in any case, such as ".../a.PNG", is saved as PNG. PNG is
                // lossless, so Android ignores the quality value for it.
                String suffix = url.substring(url.lastIndexOf("/") + 1);
                if (!suffix.toUpperCase().contains("PNG")) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream);
                }
                fileOutputStream.close();
                // Only equality is tested, so the last image must carry index == size. With
                // indexes 1 to 5 and size 5, the save of image 5 sends the signal; with indexes 0
                // to 4 and size 5, no signal is sent.
                if (index == size) {
                    ExlImgHandler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static and reassignable: SavaImage sends to whatever Handler this field holds at that
     * moment. The default instance has no callback and does not override handleMessage, so
     * messages sent to it do nothing until the field holds a handler that processes them.
     */
    public static Handler ExlImgHandler = new Handler();

    /**
     * Downloads one image on a worker thread, scales it there to 200 by 200 pixels, and saves it
     * on the main thread in onPostExecute. Each instance carries the name, folder and counting
     * values that SavaImage needs, so one task is made per image.
     */
    static class ImageTask extends AsyncTask<String, Integer, Bitmap> {

        private String url, path;
        private Context mContext;
        private int size, index;
        private String imageName;

        public ImageTask(Context context, String url, String path, String imageName, int size, int index) {
            mContext = context;
            this.url = url;
            this.path = path;
            this.size = size;
            this.index = index;
            this.imageName = imageName;
        }

        /**
         * Runs in the background. A failed download returns null at once, so resizeImage never
         * receives a null bitmap.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap source = GetImageInputStream(url);
            // 下载失败时不缩放
            if (source == null) {
                return null;
            }
            return resizeImage(source, 200, 200);
        }


        /**
         * Runs on the main thread after doInBackground. A null result from a failed download is
         * dropped, so no file is written for that index.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) {
                SavaImage(mContext, result, path, imageName, size, index, url);
            }
        }
    }

    /**
     * Creates one task and starts it with execute(). On current Android versions that queues it on
     * AsyncTask's shared serial executor, so several calls download one after another rather than
     * in parallel.
     */
    public static void SaveImageTask(Context mContext, String url, String path, String imageName, int size, int index) {
        ImageTask HeadImg = new ImageTask(mContext, url, path, imageName, size, index);
        HeadImg.execute();
    }

    /***
     * 图片的缩放方法
     *
     * @param bgimage ：源图片资源
     * @param newWidth ：缩放后宽度
     * @param newHeight ：缩放后高度
     * @return
     */
    public static Bitmap resizeImage(Bitmap bgimage, int newWidth,
                                     int newHeight) {
        // 获取这个图片的宽和高
        int width = bgimage.getWidth();
        // Width and height are scaled separately to exactly newWidth by newHeight, so the aspect
        // ratio is not kept. An 800 by 600 source with 200 by 200 gives sx = 200/800 = 0.25 and sy
        // = 200/600 ≈ 0.333, and both edges end at 200. The float casts keep the fractions, which
        // integer division would round to 0. createBitmap with filter true smooths the scaled
        // pixels.
        int height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float sx = ((float) newWidth) / width;
        float sy = ((float) newHeight) / height;
        // 设置缩放比例
        matrix.postScale(sx, sy);
        // 建立新的bitmap，其内容是对原bitmap的缩放后的图
        Bitmap bitmap = Bitmap
                .createBitmap(bgimage, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * Writes rows to an Excel file in the layout named by Identification, then mails it or opens
     * it. filePath is only the folder that gets created. Each matched branch replaces it with
     * excelFileName, so excelFileName must be the full output path. Every branch maps the same
     * Tab1RecyclerViewData rows into the bean type its layout needs, then calls initExcel with the
     * sheet name and title row before writeObjListToExcel.
     */
    public void exportExcel(Context context, String filePath, String[] title, List<Tab1RecyclerViewData> contentList, String excelFileName, String sheetName, boolean state, String Identification) {
        //判断目录是否存在
        File file = new File(filePath);
        // mkdirs also creates any missing parent folders, unlike the single-level mkdir in
        // SavaImage.
        if (!file.exists()) {
            file.mkdirs();
        }

        List<BJDBean> BJDBeanList = null;
        // The automotive layouts copy eleven fields per row into BJDBean, with ks_sp_no as the
        // item code. The name ending in "+图" goes to ExcelUtil and the plain name to
        // ExcelUtilNoImg. The pair is written as if/else-if, so at most one of the two runs.
        if (Identification.equals("汽配+图")) {
            BJDBeanList = new ArrayList<>();
            for (int i = 0; i < contentList.size(); i++) {
                BJDBean BJDBean = new BJDBean(contentList.get(i).xh, contentList.get(i).ks_sp_no, contentList.get(i).brand, contentList.get(i).sp_name, contentList.get(i).sp_gg, contentList.get(i).sp_unit, contentList.get(i).price, contentList.get(i).apply, contentList.get(i).effect, contentList.get(i).qa, contentList.get(i).bz);
                BJDBeanList.add(BJDBean);
            }
            // From here on, filePath names the output file, and the mail or open step at the end
            // uses this value.
            filePath = excelFileName;
            ExcelUtil.initExcel(filePath, sheetName, title);
            ExcelUtil.writeObjListToExcel(BJDBeanList, filePath, context);
        } else if (Identification.equals("汽配")) {
            BJDBeanList = new ArrayList<>();
            for (int i = 0; i < contentList.size(); i++) {
                BJDBean BJDBean = new BJDBean(contentList.get(i).xh, contentList.get(i).ks_sp_no, contentList.get(i).brand, contentList.get(i).sp_name, contentList.get(i).sp_gg, contentList.get(i).sp_unit, contentList.get(i).price, contentList.get(i).apply, contentList.get(i).effect, contentList.get(i).qa, contentList.get(i).bz);
                BJDBeanList.add(BJDBean);
            }
            filePath = excelFileName;
            ExcelUtilNoImg.initExcel(filePath, sheetName, title);
            ExcelUtilNoImg.writeObjListToExcel(BJDBeanList, filePath, context);
        }


        // The revised automotive layouts use the same BJDBean mapping but write through the
        // ExcelUtilQiPei pair. This chain is separate from the one above, but Identification can
        // equal only one string, so at most one branch in the whole method writes a file.
        if (Identification.equals("汽配修订+图")) {
            BJDBeanList = new ArrayList<>();
            for (int i = 0; i < contentList.size(); i++) {
                BJDBean BJDBean = new BJDBean(contentList.get(i).xh, contentList.get(i).ks_sp_no, contentList.get(i).brand, contentList.get(i).sp_name, contentList.get(i).sp_gg, contentList.get(i).sp_unit, contentList.get(i).price, contentList.get(i).apply, contentList.get(i).effect, contentList.get(i).qa, contentList.get(i).bz);
                BJDBeanList.add(BJDBean);
            }
            filePath = excelFileName;
            ExcelUtilQiPei.initExcel(filePath, sheetName, title);
            ExcelUtilQiPei.writeObjListToExcel(BJDBeanList, filePath, context);
        } else if (Identification.equals("汽配修订")) {
            BJDBeanList = new ArrayList<>();
            for (int i = 0; i < contentList.size(); i++) {
                BJDBean BJDBean = new BJDBean(contentList.get(i).xh, contentList.get(i).ks_sp_no, contentList.get(i).brand, contentList.get(i).sp_name, contentList.get(i).sp_gg, contentList.get(i).sp_unit, contentList.get(i).price, contentList.get(i).apply, contentList.get(i).effect, contentList.get(i).qa, contentList.get(i).bz);
                BJDBeanList.add(BJDBean);
            }
            filePath = excelFileName;
            ExcelUtilQiPeiNoImg.initExcel(filePath, sheetName, title);
            ExcelUtilQiPeiNoImg.writeObjListToExcel(BJDBeanList, filePath, context);
        }


        List<BJPortraitBean> BJPortraitBeanList = null;
        // The general layouts keep seven fields and use sp_no instead of ks_sp_no as the item
        // code. They are written through the ExcelUtilPortrait pair.
        if (Identification.equals("通用+图")) {
            BJPortraitBeanList = new ArrayList<>();
            for (int i = 0; i < contentList.size(); i++) {


                BJPortraitBean BJPortraitBean1 = new BJPortraitBean(contentList.get(i).xh, contentList.get(i).sp_no, contentList.get(i).sp_name, contentList.get(i).sp_gg, contentList.get(i).sp_unit, contentList.get(i).price, contentList.get(i).bz);
                BJPortraitBeanList.add(BJPortraitBean1);
            }
            filePath = excelFileName;
            ExcelUtilPortrait.initExcel(filePath, sheetName, title);
            ExcelUtilPortrait.writeObjListToExcel(BJPortraitBeanList, filePath, context);
        } else if (Identification.equals("通用")) {
            BJPortraitBeanList = new ArrayList<>();
            for (int i = 0; i < contentList.size(); i++) {


                BJPortraitBean BJPortraitBean1 = new BJPortraitBean(contentList.get(i).xh, contentList.get(i).sp_no, contentList.get(i).sp_name, contentList.get(i).sp_gg, contentList.get(i).sp_unit, contentList.get(i).price, contentList.get(i).bz);
                BJPortraitBeanList.add(BJPortraitBean1);
            }
            filePath = excelFileName;
            ExcelUtilPortraitNoImg.initExcel(filePath, sheetName, title);
            ExcelUtilPortraitNoImg.writeObjListToExcel(BJPortraitBeanList, filePath, context);
        }


        //商博销售单
        List<SaleSlipBean> BJPortraitBeanList2 = null;
        // The sales-slip layout adds sp_price next to price and passes sp_name before sp_no, in
        // the order the SaleSlipBean constructor takes. It has only a no-image writer.
        if (Identification.equals("商博销售单")) {

            BJPortraitBeanList2 = new ArrayList<>();
            for (int i = 0; i < contentList.size(); i++) {


                SaleSlipBean BJPortraitBean1 = new SaleSlipBean(contentList.get(i).xh, contentList.get(i).sp_name, contentList.get(i).sp_no, contentList.get(i).sp_gg, contentList.get(i).sp_unit, contentList.get(i).price, contentList.get(i).sp_price, contentList.get(i).bz);
                BJPortraitBeanList2.add(BJPortraitBean1);
            }
            filePath = excelFileName;
            ExcelUtilSaleSlipNoImg.initExcel(filePath, sheetName, title);
            ExcelUtilSaleSlipNoImg.writeObjListToExcel(BJPortraitBeanList2, filePath, context);


        }


        // If Identification matched none of the names, nothing is written and filePath still holds
        // the folder, so the folder path is what gets mailed or opened. state true mails through
        // SendEmails; false asks another app to view the file.
        if (state) {
            SendEmails(filePath);
        } else {
            openDir(context, filePath);
        }

    }

    public void openDir(Context context, String filePath) {
        try {
            File file = new File(filePath);

            Intent intent2;
            intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.addCategory(Intent.CATEGORY_DEFAULT);

            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(file);
            intent2.setDataAndType(uri, "application/vnd.ms-excel");
            startActivity(intent2);

        } catch (Exception e) {

            Toast toast = Toast.makeText(context, "没有找到打开该文件的应用程序", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Builds an ACTION_SEND intent with the workbook attached and lets the user pick the sending
     * app. The subject is the company name from AllSanpDate.Openingordercompany_details plus a
     * suffix chosen by OpeningorderListActivityType. AllMenu sets that type to "0" for the
     * sales-order list (3012) and to "1" for the quotation list (3013); any other value leaves the
     * subject empty.
     */
    public void SendEmails(String filePath) {
        String kp_company_name = "";

        // Without a kp_company_name entry the name stays empty, so type "1" gives just "(报价单)" as
        // the subject. toString turns whatever is stored there into text.
        if (AllSanpDate.Openingordercompany_details.get("kp_company_name") != null) {
            kp_company_name = AllSanpDate.Openingordercompany_details.get("kp_company_name").toString();
        }

        Intent email = new Intent(Intent.ACTION_SEND);
        //附件
        File file = new File(filePath);
        //邮件正文的格式
        email.setType("application/octet-stream");
        //设置邮件地址
        String[] emailReciver = {""};
        //邮件主题
        String emailTitle = "";
        if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
            emailTitle = kp_company_name + ("(报价单)");
        } else if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
            emailTitle = kp_company_name + ("(销售单)");
        }
        //邮件内容
        String emailContent = "";
        //添加地址。标题，内容
        email.putExtra(Intent.EXTRA_EMAIL, emailReciver);
        email.putExtra(Intent.EXTRA_SUBJECT, emailTitle);
        email.putExtra(Intent.EXTRA_TEXT, emailContent);
        // 添加附件，附件为file在文件提供者下的content地址
        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), AllSanpDate.FileProviderValue, file));
        // createChooser shows the app picker every time, even when a default handler for
        // ACTION_SEND is set.
        startActivity(Intent.createChooser(email, "请选择邮件发送软件"));

    }


    /**
     * post puts the scroll on the view's message queue, so it runs after work already queued
     * there, such as laying out new content. Calling fullScroll directly at that point could use
     * heights measured before the new content.
     */
    public void ScrollViewTop(final RecyclerScrollView3 myScrollView) {
        // 通知ScrollView滚动控制 滚动到顶部
        myScrollView.post(new Runnable() {
            @Override
            public void run() {
                myScrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Same deferral as ScrollViewTop, scrolling to the bottom with FOCUS_DOWN.
     */
    public void ScrollViewBottom(final RecyclerScrollView3 myScrollView) {
        // 通知ScrollView滚动控制 滚动到底部
        myScrollView.post(new Runnable() {
            @Override
            public void run() {
                myScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * @param view       需要设置的View
     * @param multiplier 设置高度的乘法
     * @param divisor    设置高度的除法
     */
    public void SetTopBannerHight(final View view, final int multiplier, final int divisor) {
        // Sizes the view once ViewUtil.getViewWidth reports its width: the width is kept, the
        // height is made proportional to it, and margins are cleared. The layout params are cast
        // to LinearLayout.LayoutParams, so the view must sit directly in a LinearLayout, or the
        // cast throws ClassCastException.
        ViewUtil.getViewWidth(view, new ViewUtil.OnViewListener() {

            @Override
            public void onView(int width, int height) {

                LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) view
                        .getLayoutParams();
                indicateParams.width = width;
                // Integer arithmetic: width 1080 with multiplier 9 and divisor 16 gives
                // 9720 / 16 = 607. divisor must not be 0.
                indicateParams.height = multiplier * width / divisor;
                indicateParams.setMargins(0, 0, 0, 0);
                view.setLayoutParams(indicateParams);
            }
        });
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(FragmentActivity context, float dpValue) {
        // Converts dp to pixels and rounds by adding 0.5 before the int cast. 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so 28 px. For negative input the cast truncates toward
        // zero, so rounding is not symmetric around 0.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * List<hashMaps> 转换json
     */
    public JSONArray setJSONObject(List<HashMap> hashMaps) {
        // The empty JSONArray made on the line above is replaced at once by fromObject's result,
        // which turns each HashMap into a JSON object with the same keys.
        JSONArray json = new JSONArray();
        json = JSONArray.fromObject(hashMaps);
        return json;
    }

    /**
     * Parses time with the pattern format in the device's default locale and returns epoch
     * milliseconds. d starts as the current time, so text that does not match the pattern is
     * printed and the current time comes back instead of an error. A malformed pattern throws
     * IllegalArgumentException from the SimpleDateFormat constructor, and that exception is not
     * caught.
     */
    public static long getString2Date(String time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        Date d = new Date();
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }


    /**
     * 得到年月日 yyyy-MM-dd
     */
    public static String getTime(Date date) {

        // Formats only the calendar date, with the default locale and time zone, so the same Date
        // can print as a different day in another zone. A new formatter is made for each call,
        // since one shared SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 得到年月日 yyyy-MM-dd HH:mm:ss
     */
    public static String getTime2(Date date) {

        // Same as getTime, with 24-hour hours, minutes and seconds added.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }


    /**
     * Checks only for a leading minus sign: "" gives false, "-3.5" gives true and "3" gives false.
     * Nothing is parsed, so "-abc" also counts as negative. null throws NullPointerException at
     * equals.
     */
    public boolean IsNegative(String number) {
        boolean Negative = false;
        if (number.equals("")) {
            Negative = false;
        } else {

            if (number.substring(0, 1).equals("-")) {
                Negative = true;
            } else {
                Negative = false;
            }
        }
        return Negative;

    }

    /**
     * True when the first character is '0', so "0", "0.5" and "007" return true and "10" returns
     * false. There is no empty check: substring(0, 1) on "" throws
     * StringIndexOutOfBoundsException, so callers must pass a non-empty string.
     */
    public boolean Zero(String number) {
        boolean zero = false;
        {
            if (number.substring(0, 1).equals("0")) {
                zero = true;

            } else {
                zero = false;
            }
        }
        return zero;

    }

    /**
     * Scans character by character and stops at the first '.'. "12.5" returns true, while "125"
     * and "" return false. The result is the same as number.indexOf('.') >= 0.
     */
    public boolean Dian(String number) {
        boolean dian = false;

        char[] b = number.toCharArray();

        for (int i = 0; i < b.length; i++) {
            String c = "" + b[i];

            if (c.equals(".")) {
                dian = true;
                break;
            }
        }
        return dian;

    }

    /**
     * Counts the characters after the decimal point. For "12.345", indexOf is 2, Before is "12.",
     * and removing it leaves "345", so 3. With no point, indexOf is -1 and Before is "". Replacing
     * "" with "" leaves the string unchanged, so the full length comes back, e.g. 3 for "123".
     * replace removes every occurrence of Before, not only the leading one.
     */
    public int getdianAfter(String number) {
        String Before = number.substring(0, (number.indexOf(".") + 1));
        number = number.replace(Before, "");
        return number.length();
    }

    /**
     * Re-encodes the bitmap as JPEG until the output fits within AllSanpDate.ImgSize kilobytes or
     * the quality steps run out, then decodes that JPEG into a new bitmap. Pixel dimensions stay
     * the same; only the encoding quality drops. options is the first quality tried inside the
     * loop.
     */
    public static Bitmap compressScale(Bitmap image, int options) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Trace with options 100: the loop encodes at 100 again, then 90, 80 and so on down to 20.
        // After the pass at 20, options becomes 10 and is set to 1, and the loop stops because 1
        // is not greater than 1. The lowest quality reached is therefore 20, and the output can
        // still be above ImgSize. baos.size() / 1024 is integer division, so 1023 bytes count as 0
        // KB.
        while (baos.size() / 1024 > AllSanpDate.ImgSize && options > 1) {    //循环判断如果压缩后图片是否大于ImgSize kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            //这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
            // The drop from 10 to 1 only happens when options passes exactly through 10, which
            // needs a starting value ending in 0. compressImage calls this method with 100.
            if (options == 10) {
                options = options - 9;
            }
        }
        Log.i("compress image result2:", baos.size() / 1024 + "k");
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);  //把ByteArrayInputStream数据生成图片
    }

    /**
     * Shrinks an image in three steps: a quality cut for very large output, downsampling toward
     * 512 pixels on the longer side, and then compressScale starting at quality 100. Every step
     * goes through JPEG in memory, so transparency is lost. The result is a newly decoded bitmap,
     * not the one passed in.
     */
    public static Bitmap compressImage(Bitmap image) {
        //压缩的流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // If the best-quality JPEG is over 1024 KB, it is re-encoded at quality 1 before sizing.
        // Those heavily compressed bytes are what the later steps decode.
        if (baos.toByteArray().length / 1024 > 1024) {
            //重置baos即清空baos
            baos.reset();
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            image.compress(Bitmap.CompressFormat.JPEG, 1, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds true, decodeStream only reads the header and fills outWidth and
        // outHeight; it returns null instead of allocating pixels. The flag is then reset so that
        // the second decode produces a real bitmap.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 512f;//这里设置高度为512f
        float ww = 512f;//这里设置宽度为512f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        Log.i("", w + "---------------" + h);
        // be is the integer ratio of the longer side to 512. A 2048 by 1536 image gives 2048 / 512
        // = 4, which decodes to about 512 by 384. Equal width and height match neither branch, so
        // a square image of any size keeps be = 1. The decoder rounds inSampleSize down to a power
        // of two, so a ratio of 3 decodes like 2.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        // Keeps inSampleSize at no less than 1, the decoder's no-scaling value.
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        // The first decode used up isBm, so a new stream over the same bytes is read, this time
        // with inSampleSize applied.
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        // The downsampled bitmap goes through compressScale from quality 100, which can lower the
        // quality further to meet AllSanpDate.ImgSize.
        return compressScale(bitmap, 100);
    }


    /**
     * Returns true for an error reply: any retstatus other than "1" gives true, and "1" gives
     * false. Callers send true to Retstatustrue and read retvalue only when the result is false. A
     * reply without retstatus throws inside, is printed, and returns false, so the caller treats
     * it as a success and goes on to read retvalue.
     */
    public boolean Retstatus(JSONObject jObj) {
        boolean Retstatus = false;
        try {
            if (jObj.getString("retstatus").equals("1")) {
                Retstatus = false;
            } else {
                Retstatus = true;
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return Retstatus;

    }

    /**
     * Handles an error reply. If status is present and equals AllSanpDate.ForcedExit, the whole
     * reply goes to ForcedExit; any other status value does nothing. If status is absent, the
     * session ends: Login opens, ClearAll runs, and retvalue is shown as a toast.
     */
    public void Retstatustrue(JSONObject jObj) {
        try {

            if (!jObj.isNull("status")) {
                if (jObj.getInt("status") == AllSanpDate.ForcedExit) {
                    ForcedExit(jObj);


                }
            } else {

                // Login opens before ClearAll and the toast, so the toast appears through
                // TabActivity.act. retvalue is read with getString, so a missing retvalue throws
                // and skips the toast, but the two earlier steps have already run.
                openActivityandfinish(Login.class, "Login");
                ClearAll();
                BToast.showText(TabActivity.act, jObj.getString("retvalue").toString(), AllSanpDate.BToastTime, "no2");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the exact string "0" gives false; "", "1" and every other text give true. null throws
     * NullPointerException at equals.
     */
    public boolean CanUse(String can_use) {
        boolean CanUse;
        if (can_use.equals("0")) {
            CanUse = false;
        } else {
            CanUse = true;
        }
        return CanUse;
    }

    /**
     * Same rule as CanUse: only "0" gives false, and null throws at equals.
     */
    public boolean isPower(String is_power) {
        boolean isPower;
        if (is_power.equals("0")) {
            isPower = false;
        } else {
            isPower = true;
        }
        return isPower;
    }

    /**
     * Stores the caller's name in AllSanpDate.CanUseFalseActivity before CanUseFalse opens, so the
     * value is in place when that screen starts. AllMenu reaches this method through func_no 9001.
     */
    public void CanUseFalse(String ActivityName) {
        AllSanpDate.CanUseFalseActivity = ActivityName;
        StartActivityForResult(CanUseFalse.class, "CanUseFalse");
    }

    /**
     * Same pattern for IsPowerFalse, reached from AllMenu through 9002.
     */
    public void isPowerFalse(String ActivityName) {
        AllSanpDate.IsPowerFalseActivity = ActivityName;
        StartActivityForResult(IsPowerFalse.class, "IsPowerFalse");
    }

    /**
     * Same pattern for Nonactivated, reached through 9003.
     */
    public void isNonactivated(String ActivityName) {
        AllSanpDate.NonactivatedActivity = ActivityName;
        StartActivityForResult(Nonactivated.class, "Nonactivated");
    }


    /**
     * Opens the screen for one menu item. It first sets func_method and func_method_url from
     * ProjectkeyData.func_listhashMaps, keyed by run_func_no or func_no, then tests func_no
     * against a long run of independent if blocks. Each matching block writes that screen's
     * parameters into static fields and starts it. activity is the caller's name, stored as a
     * return target, and poition indexes TabActivityTab5json for 5001 to 5003. An unknown func_no
     * does nothing beyond the lookup.
     */
    public void AllMenu(Tab1RecyclerViewData item, String activity, int poition) throws JSONException {
        String func_no = item.func_no;
        String run_func_no = item.run_func_no;
        // An item that carries a func_value_field replaces the stored one; callers that store
        // AllSanpDate.func_value_field themselves pass items without one, and that value stays.
        if (item.func_value_field != null && item.func_value_field.length() > 0) {
            AllSanpDate.func_value_field = item.func_value_field;
        }
        // When both are set, the row for run_func_no is read instead of the row for func_no. An
        // empty func_no skips the lookup even if run_func_no is set. Both fields must be non-null,
        // since equals is called on each.
        if (run_func_no.equals("") && !func_no.equals("")) {
            getfunc_list(func_no);

        } else if (!run_func_no.equals("") && !func_no.equals("")) {

            getfunc_list(run_func_no);

        }
        // The blocks are separate if statements, not else-if, so every block whose code matches
        // runs. Only "3022" appears twice, and the first of its two blocks is empty. The tests
        // read item.func_no, so run_func_no affects only the lookup above.
        if (item.func_no.equals("5124")) {
            StartActivityForResult(RegistAct.class, "RegistAct");
        }
        //车机数据
        if (item.func_no.equals("1001")) {
            AllSanpDate.Locomotive_data_uploadChooseActivity = activity;
            StartActivityForResult(Locomotive_data_uploadChoose.class, "Locomotive_data_uploadChoose");
        }
        if (item.func_no.equals("1002")) {
            // This block also copies the item's own func_method, func_method_url and
            // func_value_field, overriding what getfunc_list just stored; 5026, 5031, 5017, 5025,
            // 5042 and F20025 do the same. ArrivalList is set to type "0" with acceptance-date and
            // acceptance-number captions.
            AllSanpDate.func_method = item.func_method;
            AllSanpDate.func_method_url = item.func_method_url;
            AllSanpDate.func_value_field = item.func_value_field;
            AllSanpDate.ArrivalListActivity = activity;
            AllSanpDate.ArrivalListActivityType = "0";
            AllSanpDate.ArrivalListActivityName = item.name;
            AllSanpDate.ArrivalListActivityName1 = "验收日期";
            AllSanpDate.ArrivalListActivityName2 = "验收单号";
            StartActivityForResult(ArrivalList.class, "ArrivalList");
        }
        if (item.func_no.equals("1008")) {
            // Opens the same ArrivalList as 1002, but with type "1" and document-date and
            // order-number captions. This block keeps the looked-up method values rather than the
            // item's own.
            AllSanpDate.ArrivalListActivity = activity;
            AllSanpDate.ArrivalListActivityType = "1";
            AllSanpDate.ArrivalListActivityName = item.name;
            AllSanpDate.ArrivalListActivityName1 = "单据日期";
            AllSanpDate.ArrivalListActivityName2 = getActivity().getResources().getString(R.string.OrderNumber);
            StartActivityForResult(ArrivalList.class, "ArrivalList");
        }
        if (item.func_no.equals("1009")) {

            StartActivityForResult(Arrival.class, "Arrival");
        }
        if (item.func_no.equals("1003")) {

            AllSanpDate.TransferActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.Transfer.class, "Transfer");
        }
        if (item.func_no.equals("2001")) {

            // 2001, 2006, 2022 and 1010 share SingleInventory and differ in
            // SingleInventoryup_company ("0", "2", "3", "4"); 1010 also changes the search caption
            // and hint. Each block writes all five fields, so no value from an earlier visit
            // carries over.
            AllSanpDate.SingleInventoryActivity = activity;
            AllSanpDate.SingleInventoryName = item.name;
            AllSanpDate.SingleInventoryup_company = "0";
            AllSanpDate.SingleInventoryButtonName = "查找商品";
            AllSanpDate.SingleInventoryBToast = "请先查找商品";
            StartActivityForResult(com.yq008.ERP.ui.SingleInventory.class, "SingleInventory");
        }
        if (item.func_no.equals("2006")) {

            AllSanpDate.SingleInventoryActivity = activity;
            AllSanpDate.SingleInventoryName = item.name;
            AllSanpDate.SingleInventoryButtonName = "查找商品";
            AllSanpDate.SingleInventoryup_company = "2";
            AllSanpDate.SingleInventoryBToast = "请先查找商品";
            StartActivityForResult(com.yq008.ERP.ui.SingleInventory.class, "SingleInventory");
        }
        if (item.func_no.equals("2022")) {

            AllSanpDate.SingleInventoryActivity = activity;
            AllSanpDate.SingleInventoryName = item.name;
            AllSanpDate.SingleInventoryup_company = "3";
            AllSanpDate.SingleInventoryButtonName = "查找商品";
            AllSanpDate.SingleInventoryBToast = "请先查找商品";
            StartActivityForResult(com.yq008.ERP.ui.SingleInventory.class, "SingleInventory");
        }
        //追溯码
        if (item.func_no.equals("1010")) {

            AllSanpDate.SingleInventoryActivity = activity;
            AllSanpDate.SingleInventoryName = item.name;
            AllSanpDate.SingleInventoryup_company = "4";
            AllSanpDate.SingleInventoryButtonName = "查找追溯码";
            AllSanpDate.SingleInventoryBToast = "请先查找追溯码";
            StartActivityForResult(com.yq008.ERP.ui.SingleInventory.class, "SingleInventory");
        }
        if (item.func_no.equals("2008")) {

            // 2008 and 2009 open SpecificDetails either for the current company (up_type "1",
            // titled with Company.company_name) or for all companies (up_type "0", with the fixed
            // all-companies title).
            AllSanpDate.SpecificDetailsName = Company.company_name;
            AllSanpDate.SpecificDetailsActivity = activity;
            AllSanpDate.SpecificDetailsup_type = "1";
            StartActivityForResult(com.yq008.ERP.ui.SpecificDetails.class, "SpecificDetails");
        }
        if (item.func_no.equals("2009")) {

            AllSanpDate.SpecificDetailsName = "全部";
            AllSanpDate.SpecificDetailsActivity = activity;
            AllSanpDate.SpecificDetailsup_type = "0";
            StartActivityForResult(com.yq008.ERP.ui.SpecificDetails.class, "SpecificDetails");
        }
        //商品排行
        if (item.func_no.equals("2011")) {

            AllSanpDate.SpecificDetailsrankingName = item.name;
            AllSanpDate.SpecificDetailsrankingActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.SpecificDetailsranking.class, "SpecificDetailsranking");
        }
        //车型分类
        if (item.func_no.equals("2012")) {

            // This block only stores the name, the caller and the classification id "34". It
            // starts no screen, so these values wait for whichever screen reads them next.
            AllSanpDate.SpecificDetailsrankingName = item.name;
            AllSanpDate.SpecificDetailsrankingActivity = activity;
            AllSanpDate.AddVehicleTypeClassificationid = "34";

        }
        if (item.func_no.equals("2016")) {

            AllSanpDate.SpClassification_newActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.SpClassification_new.class, "SpClassification_new");
        }
        if (item.func_no.equals("2017")) {

            AllSanpDate.SpClassification_newlistActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.SpClassification_newlist.class, "SpClassification_newlist");
        }
        if (item.func_no.equals("2002")) {
            // If SPListActivity is already "fragment1", the earlier sort choice and caller are
            // kept. Otherwise the sort ids are cleared, the caller is recorded, and SPListData.id
            // is reset to "-100". 2003 sets SPListActivity to "SpClassification", so opening 2002
            // after 2003 takes the reset path.
            if (!AllSanpDate.SPListActivity.equals("fragment1")) {
                SPListData.clearsort_id();
                AllSanpDate.SPListActivity = activity;
                SPListData.id = "-100";
            }

            StartActivityForResult(com.yq008.ERP.ui.SPList.class, "SPList");
        }
        //分类查询
        if (item.func_no.equals("2003")) {

            // Opens classification at the top level (sort_up_id "0") and marks SPListActivity as
            // "SpClassification", which 2002 checks.
            AllSanpDate.SpClassificationActivity = activity;
            AllSanpDate.SpClassificationsort_up_id = "0";
            AllSanpDate.SPListActivity = "SpClassification";
            StartActivityForResult(SpClassification.class, "SpClassification");
        }
        //上传状态
        if (item.func_no.equals("1005")) {

            AllSanpDate.Locomotive_data_uploadstatusActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.Locomotive_data_upload.class, "Locomotive_data_upload");
        }
        //库位列表
        if (item.func_no.equals("1004")) {

            AllSanpDate.InventoryLocationActivity = activity;
            StartActivityForResult(InventoryLocation.class, "InventoryLocation");
        }
        if (item.func_no.equals("20a1")) {

            AllSanpDate.FourScarintActivity = activity;
            StartActivityForResult(FourScarint.class, "FourScarint");
        }
        //销售开单
        if (item.func_no.equals("20a2")) {

            AllSanpDate.SalesBillingActivity = activity;
            // The shared sales list is cleared before SalesBilling opens, so a new bill starts
            // with no lines left over from an earlier one.
            AllSanpDate.FourScarSalesList.clear();
            StartActivityForResult(SalesBilling.class, "SalesBilling");
        }
        if (item.func_no.equals("20a3")) {

            AllSanpDate.FourScarListActivity = activity;
            AllSanpDate. FourScarListis_kc = "";
            StartActivityForResult(com.yq008.ERP.ui.FourScarList.class, "FourScarList");
        }
        if (item.func_no.equals("20a4")) {

            AllSanpDate.FourScarSalesListActivity = activity;
            AllSanpDate. FourScarSalesListsale_type = "";
            StartActivityForResult(com.yq008.ERP.ui.FourScarSalesList.class, "FourScarSalesList");
        }
        if (item.func_no.equals("20a5")) {

            // 20a5, 20a14, 20a15 and 20a16 reuse FourScarListThree and differ only in the three
            // tab captions and the pk value sent for each tab. 20a14 leaves the first pk empty.
            // Each block writes all six fields.
            AllSanpDate.FourScarListThreeActivity = activity;
            AllSanpDate. FourScarListThreeActivityName1 = "全部";
            AllSanpDate. FourScarListThreeActivityName2 = "已预订";
            AllSanpDate. FourScarListThreeActivityName3 = "未预订";
            AllSanpDate. FourScarListThreeActivityName1pk = "21";
            AllSanpDate. FourScarListThreeActivityName2pk = "22";
            AllSanpDate. FourScarListThreeActivityName3pk = "23";
            StartActivityForResult(com.yq008.ERP.ui.FourScarListThree.class, "FourScarListThree");
        }
        //用户记录
        if (item.func_no.equals("20a6")) {

            AllSanpDate.FourSUserrecordActivity = activity;
            AllSanpDate. FourSUserrecordActivitynext = "tab2";
            StartActivityForResult(com.yq008.ERP.ui.FourSUserrecord.class, "FourSUserrecord");
        }
        //用户查询
        if (item.func_no.equals("20a7")) {

            AllSanpDate.FourSUserFindActivity = activity;
            AllSanpDate. FourSUserFindActivitynext = "tab2";
            StartActivityForResult(com.yq008.ERP.ui.FourSUserFind.class, "FourSUserFind");
        }
        if (item.func_no.equals("20a8")) {

            AllSanpDate.FourSSpecificDetailsActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.FourSSpecificDetails.class, "FourSSpecificDetails");
        }
        if (item.func_no.equals("20a9")) {

            // 20a9 and 20a10 open the same details screen and differ only in query_type, which is
            // set to the func_no itself.
            AllSanpDate.FourSSpecificDetailsActivity2 = activity;
            AllSanpDate. FourSSpecificDetailsActivity2query_type = "20a9";
            AllSanpDate. FourSSpecificDetailsActivity2Name = item.name;
            StartActivityForResult(com.yq008.ERP.ui.FourSSpecificDetails2.class, "FourSSpecificDetails2");
        }
        if (item.func_no.equals("20a10")) {

            AllSanpDate.FourSSpecificDetailsActivity2 = activity;
            AllSanpDate. FourSSpecificDetailsActivity2query_type = "20a10";
            AllSanpDate. FourSSpecificDetailsActivity2Name = item.name;
            StartActivityForResult(com.yq008.ERP.ui.FourSSpecificDetails2.class, "FourSSpecificDetails2");
        }
        if (item.func_no.equals("20a11")) {

            AllSanpDate.SpClassification_newActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.SpClassification_new.class, "SpClassification_new");
        }
        if (item.func_no.equals("20a12")) {

            // Unlike 2016 and 20a11, this entry also sets SpClassification_newActivityAction to
            // the caller's name.
            AllSanpDate.SpClassification_newActivity = activity;
            AllSanpDate.SpClassification_newActivityAction = activity;
            StartActivityForResult(com.yq008.ERP.ui.SpClassification_new.class, "SpClassification_new");
        }
        if (item.func_no.equals("20a13")) {

            AllSanpDate.FourScarListNoActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.FourScarListNo.class, "FourScarListNo");
        }
        if (item.func_no.equals("20a14")) {

            AllSanpDate.FourScarListThreeActivity = activity;
            AllSanpDate. FourScarListThreeActivityName1 = "全部";
            AllSanpDate. FourScarListThreeActivityName2 = "在途";
            AllSanpDate. FourScarListThreeActivityName3 = "已入库";
            AllSanpDate. FourScarListThreeActivityName1pk = "";
            AllSanpDate. FourScarListThreeActivityName2pk = "41";
            AllSanpDate. FourScarListThreeActivityName3pk = "42";
            StartActivityForResult(com.yq008.ERP.ui.FourScarListThree.class, "FourScarListThree");
        }
        if (item.func_no.equals("20a15")) {

            AllSanpDate.FourScarListThreeActivity = activity;
            AllSanpDate. FourScarListThreeActivityName1 = "全部";
            AllSanpDate. FourScarListThreeActivityName2 = "在途";
            AllSanpDate. FourScarListThreeActivityName3 = "库存";
            AllSanpDate. FourScarListThreeActivityName1pk = "61";
            AllSanpDate. FourScarListThreeActivityName2pk = "62";
            AllSanpDate. FourScarListThreeActivityName3pk = "63";
            StartActivityForResult(com.yq008.ERP.ui.FourScarListThree.class, "FourScarListThree");
        }
        if (item.func_no.equals("20a16")) {

            AllSanpDate.FourScarListThreeActivity = activity;
            AllSanpDate. FourScarListThreeActivityName1 = "全部";
            AllSanpDate. FourScarListThreeActivityName2 = "已定";
            AllSanpDate. FourScarListThreeActivityName3 = "可销";
            AllSanpDate. FourScarListThreeActivityName1pk = "31";
            AllSanpDate. FourScarListThreeActivityName2pk = "32";
            AllSanpDate. FourScarListThreeActivityName3pk = "62";
            StartActivityForResult(com.yq008.ERP.ui.FourScarListThree.class, "FourScarListThree");
        }
        if (item.func_no.equals("20a17")) {

            AllSanpDate.FourSAnnualMissionActivity = activity;
            AllSanpDate. FourSAnnualMissionActivityname = item.name;
            StartActivityForResult(FourSAnnualMission.class, "FourSAnnualMission");
        }
        if (item.func_no.equals("20b1")) {


            // 20b1 and 20b2 reuse RightsGroupsDetails with the id taken from Default_company_info
            // (default_colour_id or loan_bank) and sort_grand_id "0". Those values are read when
            // the menu item is tapped, so they must already be loaded.
            AllSanpDate.AddVehicleTypeClassificationname = item.name;
            AllSanpDate.AddVehicleTypeClassificatioActivity = activity;
            AllSanpDate.AddVehicleTypeClassificationid = Default_company_info.default_colour_id;
            AllSanpDate.AddVehicleTypeClassificationsort_grand_id = "0";
            StartActivityForResult(RightsGroupsDetails.class, "RightsGroupsDetails");
        }
        if (item.func_no.equals("20b2")) {

            AllSanpDate.AddVehicleTypeClassificationname = item.name;
            AllSanpDate.AddVehicleTypeClassificatioActivity = activity;
            AllSanpDate.AddVehicleTypeClassificationid = Default_company_info.loan_bank;
            AllSanpDate.AddVehicleTypeClassificationsort_grand_id = "0";
            StartActivityForResult(RightsGroupsDetails.class, "RightsGroupsDetails");
        }
        //店铺布局
        if (item.func_no.equals("3041")) {
            // 3041, 3045 and 3044 open MallLayoutTemplate with the style set to their own code and
            // sort_up_id "419". 3044 does not set MallLayoutFirstActivitystype, so it keeps
            // whatever an earlier entry left there.
            AllSanpDate.MallLayoutTemplateActivity = activity;
            AllSanpDate.MallLayoutTemplateActivityName = item.name;
            AllSanpDate.MallLayoutTemplateActivitystyle = "3041";
            AllSanpDate.MallLayoutFirstActivitystype = "1";
            AllSanpDate.MallLayoutTemplatesort_up_id = "419";
            StartActivityForResult(MallLayoutTemplate.class, "MallLayoutTemplate");
        }
        if (item.func_no.equals("3054")) {
            // 3054 sets only the title and opens the second template screen. 3055 and 5055 both
            // open DailyAccount with no setup.
            AllSanpDate.MallLayoutTemplate2Name = item.name;
            StartActivityForResult(MallLayoutTemplate2.class, "MallLayoutTemplate2");

        }
        if (item.func_no.equals("3055")) {

            StartActivityForResult(DailyAccount.class, "DailyAccount");
        }

        if (item.func_no.equals("3045")) {
            AllSanpDate.MallLayoutTemplateActivity = activity;
            AllSanpDate.MallLayoutTemplateActivityName = item.name;
            AllSanpDate.MallLayoutTemplateActivitystyle = "3045";
            AllSanpDate.MallLayoutFirstActivitystype = "1";
            AllSanpDate.MallLayoutTemplatesort_up_id = "419";
            StartActivityForResult(MallLayoutTemplate.class, "MallLayoutTemplate");
        }

        if (item.func_no.equals("3044")) {
            AllSanpDate.MallLayoutTemplateActivity = activity;
            AllSanpDate.MallLayoutTemplateActivityName = item.name;
            AllSanpDate.MallLayoutTemplateActivitystyle = "3044";

            AllSanpDate.MallLayoutTemplatesort_up_id = "419";
            StartActivityForResult(MallLayoutTemplate.class, "MallLayoutTemplate");
        }
        if (item.func_no.equals("3042")) {
            // 3042 and 3049 open MallLayoutFirst with stype "1" or "2" and clear template_no. 3049
            // also sets the template style to "3049".
            AllSanpDate.MallLayoutFirstActivity = activity;
            AllSanpDate.MallLayoutFirstActivityName = item.name;
            AllSanpDate.MallLayoutFirstActivitystype = "1";
            AllSanpDate.MallLayoutFirstActivitytemplate_no = "";
            StartActivityForResult(MallLayoutFirst.class, "MallLayoutFirst");
        }
        if (item.func_no.equals("3043")) {
            // 3043 and 3047 write the same values and open the same background-image screen.
            AllSanpDate.MallLayoutSetBackimgGetActivity = activity;
            AllSanpDate.MallLayoutSetBackimgGetActivityName = item.name;
            AllSanpDate.MallLayoutSetBackimgGetActivity2 = "2";
            AllSanpDate.MallLayoutFirstActivitytemplate_no = "";
            StartActivityForResult(MallLayoutSetBackimgGet.class, "MallLayoutSetBackimgGet");
        }
        if (item.func_no.equals("3046")) {
            // 3046 stores its style "3046" and clears template_no, but opens TemplateSelection
            // instead of MallLayoutTemplate.
            AllSanpDate.MallLayoutTemplateActivity = activity;
            AllSanpDate.MallLayoutTemplateActivityName = item.name;
            AllSanpDate.MallLayoutTemplateActivitystyle = "3046";
            AllSanpDate.MallLayoutFirstActivitytemplate_no = "";
            StartActivityForResult(TemplateSelection.class, "TemplateSelection");
        }
        if (item.func_no.equals("3047")) {

            AllSanpDate.MallLayoutSetBackimgGetActivity = activity;
            AllSanpDate.MallLayoutSetBackimgGetActivityName = item.name;
            AllSanpDate.MallLayoutSetBackimgGetActivity2 = "2";
            AllSanpDate.MallLayoutFirstActivitytemplate_no = "";
            StartActivityForResult(MallLayoutSetBackimgGet.class, "MallLayoutSetBackimgGet");
        }
        if (item.func_no.equals("3048")) {

        }
        if (item.func_no.equals("3049")) {

            AllSanpDate.MallLayoutFirstActivity = activity;
            AllSanpDate.MallLayoutFirstActivityName = item.name;
            AllSanpDate.MallLayoutTemplateActivitystyle = "3049";
            AllSanpDate.MallLayoutFirstActivitystype = "2";
            AllSanpDate.MallLayoutFirstActivitytemplate_no = "";
            StartActivityForResult(MallLayoutFirst.class, "MallLayoutFirst");
        }

        if (item.func_no.equals("3051")) {

            AllSanpDate.NewProductSettingsActivity = activity;
            StartActivityForResult(NewProductSettings.class, "NewProductSettings");
        }
        if (item.func_no.equals("3052")) {

            AllSanpDate.InformationSetupActivityName = item.name;
            AllSanpDate.InformationSetupActivity = activity;
            AllSanpDate.InformationSetupis_formal = "1";
            StartActivityForResult(InformationSetup.class, "InformationSetup");
        }
        if (item.func_no.equals("3053")) {
            StartActivityForResult(PlatformActivitiesSet.class, "PlatformActivitiesSet");
        }

        if (item.func_no.equals("3014")) {
            AllSanpDate.FinancialAuditActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.FinancialAudit.class, "FinancialAudit");
        }
        if (item.func_no.equals("3010")) {
            AllSanpDate.GroupProportionActivity = activity;
            AllSanpDate.GroupProportionActivityName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.GroupProportionCalculation.GroupProportion.class, "GroupProportion");
        }
        //销售单
        if (item.func_no.equals("3012")) {

            // 3012 and 3013 set up one OpeningorderList screen for sales orders or for quotations
            // by naming the server functions it calls. Both blocks write all six interface names,
            // so switching between the two leaves no name from the other. The type written here
            // also picks the email subject suffix in SendEmails.
            AllSanpDate.OpeningorderListActivity = activity;
            AllSanpDate.OpeningorderListActivityName = item.name;
            //pager切换到第几个
            AllSanpDate.MyProductviewPagerpoition = 0;
            //单据类型0,销售单；1，报价单
            AllSanpDate.OpeningorderListActivityType = "0";
            //列表接口
            AllSanpDate.OpeningorderListInterfaceListName = "ErpSalesOrderList";
            //删除明细接口
            AllSanpDate.OpeningorderListInterfaceDelName = "ErpSalesOrderMxDel";
            //单据状态编辑接口
            AllSanpDate.OpeningorderListInterfaceStatusEditName = "ErpSalesOrderStatusEdit";
            //添加编辑主单接口
            AllSanpDate.OpeningorderListInterfaceAddEditName = "ErpSalesOrderAddEdit";
            //获取明细订单接口
            AllSanpDate.OpeningorderListInterfaceMxOrder = "ErpSalesOrderMxOrder";

            //复制单据
            AllSanpDate.OpeningorderListInterfaceCopy = "ErpSalesOrderCopy";

            StartActivityForResult(com.yq008.ERP.ui.OpeningOrder.OpeningorderList.class, "OpeningorderList");
        }
        //报价单
        if (item.func_no.equals("3013")) {

            AllSanpDate.OpeningorderListActivity = activity;
            AllSanpDate.OpeningorderListActivityName = item.name;
            //pager切换到第几个
            AllSanpDate.MyProductviewPagerpoition = 0;
            //单据类型0,销售单；1，报价单
            AllSanpDate.OpeningorderListActivityType = "1";
            //列表接口
            AllSanpDate.OpeningorderListInterfaceListName = "ErpSalesOfferList";
            //删除明细接口
            AllSanpDate.OpeningorderListInterfaceDelName = "ErpSalesOfferMxDel";
            //单据状态编辑接口
            AllSanpDate.OpeningorderListInterfaceStatusEditName = "ErpSalesOfferStatusEdit";
            //添加编辑主单接口
            AllSanpDate.OpeningorderListInterfaceAddEditName = "ErpSalesOfferAddEdit";
            //获取明细订单接口
            AllSanpDate.OpeningorderListInterfaceMxOrder = "ErpSalesOfferMxOrder";

            //复制单据
            AllSanpDate.OpeningorderListInterfaceCopy = "ErpSalesOfferCopy";
            StartActivityForResult(com.yq008.ERP.ui.OpeningOrder.OpeningorderList.class, "OpeningorderList");

        }
        if (item.func_no.equals("3022")) {

        }

        if (item.func_no.equals("4041")) {

        }

        //供应商管理
        if (item.func_no.equals("4042")) {

            // 4042 and 4043 share BusinessCompany. They differ in the two tab captions (reviewed
            // and pending suppliers, or customers) and in client_version_type "2" or "1", and both
            // clear BusinessCompanyActivityName.
            AllSanpDate.BusinessCompanyActivity = activity;
            AllSanpDate.BusinessCompanyActivityName = "";
            AllSanpDate.BusinessCompanyActivityName1 = "已审供应商";
            AllSanpDate.BusinessCompanyActivityName2 = "待审供应商";
            //版本
            AllSanpDate.BusinessCompanyActivityclient_version_type = "2";
            //关系（1、客户；2，供商；3，企业）
            AllSanpDate.BusinessCompanyActivityrelation_type = "3";
            StartActivityForResult(com.yq008.ERP.ui.BusinessCompany.class, "BusinessCompany");

        }
        //客户列表
        if (item.func_no.equals("4043")) {

            AllSanpDate.BusinessCompanyActivity = activity;
            AllSanpDate.BusinessCompanyActivityName = "";
            AllSanpDate.BusinessCompanyActivityName1 = "已审客户";
            AllSanpDate.BusinessCompanyActivityName2 = "待审客户";
            //版本
            AllSanpDate.BusinessCompanyActivityclient_version_type = "1";
            //关系（1、客户；2，供商；3，企业）
            AllSanpDate.BusinessCompanyActivityrelation_type = "3";
            StartActivityForResult(com.yq008.ERP.ui.BusinessCompany.class, "BusinessCompany");

        }
        if (item.func_no.equals("4044")) {//有效客户列表

            // 4044 and 5044 differ only in CustomerListEffectiveActivityShow, "1" or "2". 5110
            // uses the same screen with type "2" and an empty form_source, and it leaves Show at
            // whatever was last set.
            AllSanpDate.CustomerListEffectiveActivity = activity;
            AllSanpDate.CustomerListEffectiveActivityName = item.name;
            AllSanpDate.CustomerListform_source = "3";
            AllSanpDate.CustomerListEffectiveActivityType = "1";
            AllSanpDate.CustomerListEffectiveActivityShow = "1";
            StartActivityForResult(CustomerListEffective.class, "CustomerListEffective");

        }
        if (item.func_no.equals("5044")) {

            AllSanpDate.CustomerListEffectiveActivity = activity;
            AllSanpDate.CustomerListEffectiveActivityName = item.name;
            AllSanpDate.CustomerListform_source = "3";
            AllSanpDate.CustomerListEffectiveActivityType = "1";
            AllSanpDate.CustomerListEffectiveActivityShow = "2";
            StartActivityForResult(CustomerListEffective.class, "CustomerListEffective");

        }
        //我的申请
        if (item.func_no.equals("4045")) {

            // Both application-record fields are reset to empty, so the screen opens with no
            // record preselected.
            AllSanpDate.ApplicationRecordActivityName = "";
            AllSanpDate.ApplicationRecordpply_id = "";
            StartActivityForResult(ApplicationRecord.class, "ApplicationRecord");

        }
        if (item.func_no.equals("3021")) {

            // label_key picks the starting tab and goes through Integer.parseInt, which throws
            // NumberFormatException for empty or non-numeric text. AllMenu declares only
            // JSONException, so that exception reaches the caller unchecked. 3028, 5017, 2057 and
            // 2059 parse label_key the same way.
            AllSanpDate.MyOrdepoition = Integer.parseInt(item.label_key);
            AllSanpDate.OrderName = item.func_name;
            AllSanpDate.OrderType = "2";

            AllSanpDate.MyOrderActivity = activity;
            StartActivityForResult(MyOrder.class, "SellMyOrder");

        }

        //卖家订单
        if (item.func_no.equals("3022")) {
            // The seller entries open MyOrder with OrderType "2" and fixed tabs: 3022 tab 1, 3023
            // tab 2, 3024 tab 3, 3026 tab 5; 3025 opens logistics instead. The buyer entries use
            // OrderType "1" with tabs 0, 1, 2, 4 and 5 for 3031 to 3034 and 3036; 3035 opens
            // logistics.
            AllSanpDate.SellMyOrderActivity = activity;
            AllSanpDate.MyOrderActivity = activity;
            AllSanpDate.MyOrdepoition = 1;
            AllSanpDate.OrderName = "卖家订单";
            AllSanpDate.OrderType = "2";
            StartActivityForResult(MyOrder.class, "SellMyOrder");


        }
        if (item.func_no.equals("3023")) {
            AllSanpDate.SellMyOrderActivity = activity;
            AllSanpDate.MyOrderActivity = activity;
            AllSanpDate.MyOrdepoition = 2;
            AllSanpDate.OrderName = "卖家订单";
            AllSanpDate.OrderType = "2";
            StartActivityForResult(MyOrder.class, "SellMyOrder");

        }
        if (item.func_no.equals("3024")) {
            AllSanpDate.SellMyOrderActivity = activity;

            AllSanpDate.MyOrderActivity = activity;
            AllSanpDate.MyOrdepoition = 3;
            AllSanpDate.OrderName = "卖家订单";
            AllSanpDate.OrderType = "2";
            StartActivityForResult(MyOrder.class, "SellMyOrder");
        }
        if (item.func_no.equals("3025")) {

            AllSanpDate.OrderLogisticsActivity = activity;
            StartActivityForResult(OrderLogistics.class, "OrderLogistics");
        }
        if (item.func_no.equals("3026")) {

            AllSanpDate.SellMyOrderActivity = activity;
            AllSanpDate.MyOrderActivity = activity;
            AllSanpDate.MyOrdepoition = 5;
            AllSanpDate.OrderName = "卖家订单";
            AllSanpDate.OrderType = "2";
            StartActivityForResult(com.yq008.ERP.ui.MyOrder.class, "SellMyOrder");
        }

        //买家订单
        if (item.func_no.equals("3031")) {

            AllSanpDate.MyOrderActivity = activity;
            AllSanpDate.MyOrdepoition = 0;
            AllSanpDate.OrderName = "买家订单";
            AllSanpDate.OrderType = "1";
            StartActivityForResult(com.yq008.ERP.ui.MyOrder.class, "MyOrder");


        }
        if (item.func_no.equals("3032")) {

            AllSanpDate.MyOrderActivity = activity;
            AllSanpDate.MyOrdepoition = 1;
            AllSanpDate.OrderName = "买家订单";
            AllSanpDate.OrderType = "1";
            StartActivityForResult(com.yq008.ERP.ui.MyOrder.class, "MyOrder");


        }
        if (item.func_no.equals("3033")) {
            AllSanpDate.MyOrderActivity = activity;
            AllSanpDate.MyOrdepoition = 2;
            AllSanpDate.OrderName = "买家订单";
            AllSanpDate.OrderType = "1";
            StartActivityForResult(com.yq008.ERP.ui.MyOrder.class, "MyOrder");
        }
        if (item.func_no.equals("3034")) {
            AllSanpDate.MyOrderActivity = activity;
            AllSanpDate.MyOrdepoition = 4;
            AllSanpDate.OrderName = "买家订单";
            AllSanpDate.OrderType = "1";
            StartActivityForResult(com.yq008.ERP.ui.MyOrder.class, "MyOrder");
        }

        if (item.func_no.equals("3035")) {

            AllSanpDate.OrderLogisticsActivity = activity;
            StartActivityForResult(OrderLogistics.class, "OrderLogistics");
        }
        if (item.func_no.equals("3036")) {


            AllSanpDate.MyOrderActivity = activity;
            AllSanpDate.MyOrdepoition = 5;
            AllSanpDate.OrderName = "买家订单";
            AllSanpDate.OrderType = "1";
            StartActivityForResult(com.yq008.ERP.ui.MyOrder.class, "MyOrder");
        }


        if (item.func_no.equals("5006")) {

            AllSanpDate.Receiving_address_managementActivity = activity;
            // The other-company code is cleared, so the address list opens with no other company
            // selected.
            AllSanpDate.Receiving_address_managementother_company_code = "";
            StartActivityForResult(com.yq008.ERP.ui.Receiving_address_management.class, "Receiving_address_management");
        }
        //公司资料
        if (item.func_no.equals("5101")) {
            AllSanpDate.CompanyInformationActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.CompanyInformation.class, "CompanyInformation");
        }
        if (item.func_no.equals("5102")) {
            AllSanpDate.OrganizationActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.Organization.class, "Organization");
        }
        //商品分类
        if (item.func_no.equals("5104")) {
            AllSanpDate.CategoriesActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.Categories.class, "Categories");
        }
        if (item.func_no.equals("5105")) {
            AllSanpDate.ProductSettingsActivity = activity;
            // SPListstrimg is set to 2 before ProductSettings opens, and the value stays for any
            // later screen that reads it.
            AllSanpDate.SPListstrimg = 2;
            StartActivityForResult(com.yq008.ERP.ui.ProductSettings.class, "ProductSettings");
        }
        //注册用户
        if (item.func_no.equals("5106")) {
            AllSanpDate.RegisteredUserActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.RegisteredUser.class, "RegisteredUser");
        }
        //客户列表
        if (item.func_no.equals("5107")) {

            AllSanpDate.OrderCustomerActivity = activity;
            AllSanpDate.OrderCustomerpoitiopn = 1;
            StartActivityForResult(com.yq008.ERP.ui.OrderCustomer.class, "OrderCustomer");
        }
        //门店信息
        if (item.func_no.equals("5108")) {

            AllSanpDate.StoreInformationActivity = activity;
            // Store information opens for the current company, with id and name copied from
            // Company when the item is tapped.
            AllSanpDate.StoreInformationup_company_id = Company.company_id;
            AllSanpDate.StoreInformationup_company_name = Company.company_name;
            StartActivityForResult(StoreInformation.class, "StoreInformation");
        }
        //门店位置
        if (item.func_no.equals("5109")) {

            AllSanpDate.StoreLocationActivity = activity;
            StartActivityForResult(StoreLocation.class, "StoreLocation");
        }
        if (item.func_no.equals("5110")) {//客户列表

            AllSanpDate.CustomerListEffectiveActivity = activity;
            AllSanpDate.CustomerListEffectiveActivityName = item.name;
            AllSanpDate.CustomerListform_source = "";
            AllSanpDate.CustomerListEffectiveActivityType = "2";
            StartActivityForResult(CustomerListEffective.class, "CustomerListEffective");

        }
        //员工信息
        if (item.func_no.equals("5111")) {
            AllSanpDate.StaffiInformationActivity = activity;
            StartActivityForResult(StaffiInformation.class, "StaffiInformation");
        }
        //权限设置
        if (item.func_no.equals("5113")) {
            AllSanpDate.RightsGroupsActivity = activity;
            // Clears AddVehicleTypeClassificatioActivity, which 20b1 and 20b2 set, before the
            // rights groups open.
            AllSanpDate.AddVehicleTypeClassificatioActivity = "";
            StartActivityForResult(RightsGroups.class, "RightsGroups");
        }
        //用户权限设置
        if (item.func_no.equals("5112")) {
            AllSanpDate.PermissionSetActivity = activity;
            StartActivityForResult(PermissionSet.class, "PermissionSet");
        }
        //公司详情
        if (item.func_no.equals("5117")) {
            AllSanpDate.CompanyDetailsActivity = activity;
            StartActivityForResult(CompanyDetails.class, "CompanyDetails");
        }
        //收款账号
        if (item.func_no.equals("5118")) {
            AllSanpDate.PaymentAccountActivity = activity;
            // Payment accounts open for Company.company_id, but under the menu item's name as the
            // title.
            AllSanpDate.PaymentAccountCompanyid = Company.company_id;
            AllSanpDate.PaymentAccountCompanyName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.PaymentAccount.class, "PaymentAccount");
        }
        if (item.func_no.equals("5119")) {

            // 5119, 5121 and 5128 set up the product-relation screens by naming a copy function, a
            // list function and the id key sent with it. 5128 uses erp_ksid and opens
            // KsAssociatedProducts; the other two use user_id and open UserAssociatedProducts.
            AllSanpDate.UserAssociatedProductsfuntionCopy = "ErpSpUserCopy";
            AllSanpDate.CustomerAndStaffiInformationfuntion = "UserErpSpRelationList";
            AllSanpDate.CustomerAndStaffiInformationidkey = "user_id";
            AllSanpDate.CustomerAndStaffiInformationType = "2";
            AllSanpDate.UserAssociatedProductsActivity = activity;
            AllSanpDate.UserAssociatedProductsActivityName = item.name;
            StartActivityForResult(UserAssociatedProducts.class, "UserAssociatedProducts");

        }
        if (item.func_no.equals("5121")) {

            AllSanpDate.UserAssociatedProductsfuntionCopy = "UserErpKsxxCopy";
            AllSanpDate.CustomerAndStaffiInformationfuntion = "CompanyUserErpKsxxList";
            AllSanpDate.CustomerAndStaffiInformationidkey = "user_id";
            AllSanpDate.CustomerAndStaffiInformationType = "0";
            AllSanpDate.UserAssociatedProductsActivity = activity;
            AllSanpDate.UserAssociatedProductsActivityName = item.name;
            StartActivityForResult(UserAssociatedProducts.class, "UserAssociatedProducts");

        }


        //参数
        if (item.func_no.equals("5120")) {
            // func_value_field is copied here even when the item's value is empty, unlike the
            // guarded copy at the top of AllMenu, so an empty value clears the stored filter. The
            // sort root "656" and the cleared group and menu ids give the screen a fresh start.
            AllSanpDate.ParameterSettingActivity = activity;
            AllSanpDate.ParameterSettingActivityName = item.name;

            AllSanpDate.ParameterSettingsort_up_id = "656";
            AllSanpDate.SmartParameterSettinggroup_id = "";
            AllSanpDate.Sys_menu_id = "";
            AllSanpDate.func_value_field = item.func_value_field;
            StartActivityForResult(com.yq008.ERP.ui.ParameterSetting.class, "ParameterSetting");
        }

        if (item.func_no.equals("5122")) {

            // Opens smart parameters with the fixed id "690", type "1", and empty group and user
            // ids.
            AllSanpDate.SmartParameterSettingActivity = activity;
            AllSanpDate.SmartParameterSettingActivityName = item.name;
            AllSanpDate.SmartParameterSettingid = "690";
            AllSanpDate.SmartParameterSettingType = "1";
            AllSanpDate.SmartParameterSettinggroup_id = "";
            AllSanpDate.SmartParameterSettinguser_id = "";
            StartActivityForResult(SmartParameterSetting.class, "SmartParameterSetting");
        }
        if (item.func_no.equals("5128")) {

            AllSanpDate.UserAssociatedProductsActivityName = item.name;
            AllSanpDate.CustomerAndStaffiInformationType = "4";
            AllSanpDate.UserAssociatedProductsfuntionCopy = "ErpSpKhCopy";
            AllSanpDate.CustomerAndStaffiInformationfuntion = "ErpKhErpSpRelationList";
            AllSanpDate.CustomerAndStaffiInformationidkey = "erp_ksid";
            StartActivityForResult(KsAssociatedProducts.class, "KsAssociatedProducts");
        }

        //0充值缴费
        if (item.func_no.equals("5500")) {

            // 5500, 5012 and 5053 share the charging fields but open three different screens; 5500
            // uses type "1" and the other two use "2". 5013 sets only caller and name before
            // ERPTySearchList.
            AllSanpDate.ChargingModuleActivity = activity;
            AllSanpDate.ChargingModuleActivityName = item.name;
            AllSanpDate.ChargingModuleActivityType = "1";
            StartActivityForResult(com.yq008.ERP.ui.ChargingModule.class, "ChargingModule");
        }

        if (item.func_no.equals("5012")) {

            AllSanpDate.ChargingModuleActivity = activity;
            AllSanpDate.ChargingModuleActivityName = item.name;
            AllSanpDate.ChargingModuleActivityType = "2";
            StartActivityForResult(com.yq008.ERP.ui.ChargingModule2.class, "ChargingModule");
        }
        if (item.func_no.equals("5053")) {

            AllSanpDate.ChargingModuleActivity = activity;
            AllSanpDate.ChargingModuleActivityName = item.name;
            AllSanpDate.ChargingModuleActivityType = "2";
            StartActivityForResult(com.yq008.ERP.ui.ChargingModule3.class, "ChargingModule3");
        }
        if (item.func_no.equals("5013")) {

            AllSanpDate.ChargingModuleActivity = activity;
            AllSanpDate.ChargingModuleActivityName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.ERPTySearchList.class, "ERPTySearchList");
        }
        if (item.func_no.equals("5026")) {
            AllSanpDate.ChargingModuleActivity = activity;
            AllSanpDate.ChargingModuleActivityName = item.name;
            AllSanpDate.func_method_url = item.func_method_url;
            AllSanpDate.func_method = item.func_method;
            AllSanpDate.func_value_field = item.func_value_field;
            StartActivityForResult(com.yq008.ERP.ui.ERPTySearchList2.class, "ERPTySearchList");
        }
        if (item.func_no.equals("5027")) {
            // 5027 and 5030 open the same editor and differ only in AllSanpDate.newadd, true or
            // false.
            AllSanpDate.ChargingModuleActivity = activity;
            AllSanpDate.ChargingModuleActivityName = item.name;
            AllSanpDate.func_value_field = item.func_value_field;
            AllSanpDate.newadd = true;
            StartActivityForResult(VisitelEmentEit.class, "VisitelEmentEit");
        }


        if (item.func_no.equals("5029")) {

            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.AdvertisementSet2.class, "AdvertisementSet");
        }
        if (item.func_no.equals("5035")) {

        }


        if (item.func_no.equals("5030")) {
            AllSanpDate.ChargingModuleActivity = activity;
            AllSanpDate.ChargingModuleActivityName = item.name;
            AllSanpDate.func_value_field = item.func_value_field;
            AllSanpDate.newadd = false;
            StartActivityForResult(VisitelEmentEit.class, "VisitelEmentEit");
        }
        if (item.func_no.equals("5031")) {
            AllSanpDate.ChargingModuleActivity = activity;
            AllSanpDate.ChargingModuleActivityName = item.name;
            AllSanpDate.func_value_field = item.func_value_field;
            AllSanpDate.func_method = item.func_method;
            AllSanpDate.func_method_url = item.func_method_url;
            StartActivityForResult(com.yq008.ERP.ui.VisitTask.VisitTaskSubjectInfor.class, "VisitTaskSubjectInfor");
        }
        if (item.func_no.equals("5014")) {

            StartActivityForResult(com.yq008.ERP.ui.ERPTySearchSet.class, "ERPTySearchSet");
        }
        if (item.func_no.equals("5015")) {

            StartActivityForResult(com.yq008.ERP.ui.ERPTySearchTypeSet.class, "ERPTySearchTypeSet");
        }
        if (item.func_no.equals("5016")) {
            // 5016 and 5054 open DefineQuery with the item's id and query types 25 and 33.
            AllSanpDate.DefineQueryActivityName = item.name;
            AllSanpDate.DefineQueryActivityid = item.id;
            AllSanpDate.DefineQueryActivityType = 25;
            StartActivityForResult(com.yq008.ERP.ui.DefineQuery.class, "DefineQuery");
        }

        //1自定义查询
        if (item.func_no.equals("5054")) {
            AllSanpDate.DefineQueryActivityName = item.name;
            AllSanpDate.DefineQueryActivityid = item.id;
            AllSanpDate.DefineQueryActivityType = 33;
            StartActivityForResult(com.yq008.ERP.ui.DefineQuery.class, "DefineQuery");
        }

        if (item.func_no.equals("5017")) {

            AllSanpDate.VisitTaskSubjectpoition = Integer.parseInt(item.label_key);
            // VisitTaskSubjectis_plan is "0" here and "1" in 5032, which is the only difference in
            // this shared field between the task list and the plan screen.
            AllSanpDate.VisitTaskSubjectis_plan = "0";
            AllSanpDate.func_method_url = item.func_method_url;
            AllSanpDate.func_method = item.func_method;
            AllSanpDate.func_value_field = item.func_value_field;

            StartActivityForResult(com.yq008.ERP.ui.VisitTask.VisitTasklist.class, "VisitTasklist");
        }
        if (item.func_no.equals("5018")) {

            StartActivityForResult(com.yq008.ERP.ui.VisitTask.VisitingCustomers.class, "VisitingCustomers");
        }
        //我的计划
        if (item.func_no.equals("5032")) {

            AllSanpDate.VisitTaskSubjectis_plan = "1";
            StartActivityForResult(com.yq008.ERP.ui.VisitTask.VisitPlan.class, "VisitPlan");
        }
        //我要报销
        if (item.func_no.equals("5052")) {

            // func_value_field always comes from the item, but the method and URL do so only when
            // run_func_no is empty. Otherwise the values getfunc_list read for run_func_no stay in
            // place.
            AllSanpDate.func_value_field = item.func_value_field;
            if (item.run_func_no.equals("")) {
                AllSanpDate.func_method_url = item.func_method_url;
                AllSanpDate.func_method = item.func_method;
            }
            StartActivityForResult(com.yq008.ERP.ui.Reimbursement.ReimbursementInfor.class, "ReimbursementInfor");
        }
        //审核列表
        if (item.func_no.equals("5034")) {

            StartActivityForResult(com.yq008.ERP.ui.Reimbursement.ReimbursementExamineList.class, "ReimbursementExamineList");
        }
        if (item.func_no.equals("5055")) {

            StartActivityForResult(DailyAccount.class, "DailyAccount");
        }


        if (item.func_no.equals("5056")) {
            AllSanpDate.DefineQueryActivityName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.QuestionsAndAnswers.class, "DefineQuery");
        }
        if (item.func_no.equals("5025")) {
            AllSanpDate.func_method_url = item.func_method_url;
            AllSanpDate.func_method = item.func_method;
            AllSanpDate.func_value_field = item.func_value_field;
            StartActivityForResult(com.yq008.ERP.ui.VisitTask.PtTask.class, "PtTask");
        }


        if (item.func_no.equals("5036")) {

            // The work-order entries 5036 to 5040 and 5045 write no setup here, so those screens
            // start with whatever shared state already exists.
            StartActivityForResult(AddWorkOrder.class, "AddWorkOrder");
        }
        if (item.func_no.equals("5037")) {

            StartActivityForResult(EndWorkOrder.class, "EndWorkOrder");
        }
        if (item.func_no.equals("5038")) {

            StartActivityForResult(ReturnWorkOrder.class, "ReturnWorkOrder");
        }
        if (item.func_no.equals("5039")) {

            StartActivityForResult(SendWorkOrder.class, "SendWorkOrder");
        }
        if (item.func_no.equals("5040")) {

            StartActivityForResult(CollarWorkOrder.class, "CollarWorkOrder");
        }
        if (item.func_no.equals("5045")) {

            StartActivityForResult(WorkOrderList.class, "CollarWorkOrder");
        }
        if (item.func_no.equals("5041")) {
            AllSanpDate.QuickAddmname = item.name;
            StartActivityForResult(QuickAdd.class, "QuickAdd");
        }
        if (item.func_no.equals("5042")) {
            AllSanpDate.func_method_url = item.func_method_url;
            AllSanpDate.func_method = item.func_method;
            AllSanpDate.func_value_field = item.func_value_field;
            StartActivityForResult(com.yq008.ERP.ui.InventoryQuantity.class, "InventoryQuantity");
        }
        if (item.func_no.equals("5043")) {
            AllSanpDate.MenuParameterid = "";
            AllSanpDate.MenuParameterName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.MenuParameter.class, "MenuParameter");
        }

        if (item.func_no.equals("5501")) {
            // 5501 and 5502 write the same two fields but open different history screens.
            AllSanpDate.PurchaseHistoryActivity = activity;
            AllSanpDate.PurchaseHistoryActivityName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.PurchaseHistory.class, "PurchaseHistory");
        }
        if (item.func_no.equals("5502")) {
            AllSanpDate.PurchaseHistoryActivity = activity;
            AllSanpDate.PurchaseHistoryActivityName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.SynchronizeHistory.class, "SynchronizeHistory");
        }
        if (item.func_no.equals("5503")) {
            AllSanpDate.OtherPaymentsListActivityName = item.name;
            // Unlike the label_key uses that parse it, 5503 stores label_key as text, so a
            // non-numeric key does not throw here.
            AllSanpDate.OtherPaymentsListpoition = item.label_key;
            StartActivityForResult(com.yq008.ERP.ui.OtherPayments.OtherPaymentsList.class, "OtherPaymentsList");
        }
        if (item.func_no.equals("5504")) {

            StartActivityForResult(com.yq008.ERP.ui.CompanyInfor.class, "CompanyInfor");
        }
        if (item.func_no.equals("5505")) {
            AllSanpDate.CompanyChooseType = "0";
            StartActivityForResult(CompanyChoose.class, "CompanyChoose");
        }
        if (item.func_no.equals("5506")) {

            StartActivityForResult(com.yq008.ERP.ui.OtherPayments.CouponList.class, "CouponList");
        }
        if (item.func_no.equals("5507")) {
            // 5507 and 5510 both open Wallet, but only 5510 sets WalletActivityName, so 5507 opens
            // with whatever title was stored last.
            StartActivityForResult(com.yq008.ERP.ui.WalletAct.Wallet.class, "Wallet");
        }
        if (item.func_no.equals("5508")) {
            AllSanpDate.OtherPaymentsListActivityName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.OtherPayments.BusinessList.class, "BusinessList");
        }

        if (item.func_no.equals("5510")) {
            AllSanpDate.WalletActivityName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.WalletAct.Wallet.class, "Wallet");
        }
        if (item.func_no.equals("5511")) {
            AllSanpDate.WalletSmallChangeActivityName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.WalletAct.WalletSmallChange.class, "WalletSmallChange");
        }
        if (item.func_no.equals("5513")) {
            AllSanpDate.WalletAccountSecurityActivityName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.WalletAct.WalletAccountSecurity.class, "WalletAccountSecurity");
        }
        if (item.func_no.equals("5514")) {
            AllSanpDate.BankcardListActivityName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.WalletAct.BankcardList.class, "BankcardList");
        }
        if (item.func_no.equals("5516")) {
            AllSanpDate.WalletAccountSetupActivityName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.WalletAct.WalletAccountSetup.class, "WalletAccountSetup");
        }
        if (item.func_no.equals("8001")) {
            //清空数据
            AllSanpDate.ClearDataActivity = activity;
            AllSanpDate.ClearDataName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.ClearData.class, "ClearData");
        }

        if (item.func_no.equals("5001")) {
            AllSanpDate.MerchantInstallationActivity = activity;
            // 5001 to 5003 take the child list at position poition of TabActivityTab5json.
            // getJSONObject throws JSONException when poition is out of range, and getJSONArray
            // throws when the entry lacks "list"; AllMenu passes either to its caller.
            ProjectkeyData.TabActivityTab5jsonChild = ProjectkeyData.TabActivityTab5json.getJSONObject(poition).getJSONArray("list");
            StartActivityForResult(com.yq008.ERP.ui.MerchantInstallation.class, "MerchantInstallation");
        }
        if (item.func_no.equals("5002")) {
            AllSanpDate.CompanySettingActivity = activity;
            ProjectkeyData.TabActivityTab5jsonChild = ProjectkeyData.TabActivityTab5json.getJSONObject(poition).getJSONArray("list");
            StartActivityForResult(com.yq008.ERP.ui.CompanySetting.class, "CompanySetting");
        }
        if (item.func_no.equals("5003")) {
            AllSanpDate.SystemSettingsActivity = activity;
            ProjectkeyData.TabActivityTab5jsonChild = ProjectkeyData.TabActivityTab5json.getJSONObject(poition).getJSONArray("list");
            ProjectkeyData.TabActivityTab5jsonChildName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.SystemSettings.class, "SystemSettings");
        }
        if (item.func_no.equals("5004")) {

            AllSanpDate.DownloadRecommendationActivity = activity;
            // The item's hashMap_list reference is stored, so the screen works on the same list
            // object the item holds.
            AllSanpDate.DownloadRecommendationActivitylist = item.hashMap_list;
            StartActivityForResult(com.yq008.ERP.ui.DownloadRecommendation.class, "DownloadRecommendation");
        }
        if (item.func_no.equals("5005")) {
            AllSanpDate.UsingHelpActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.UsingHelp.class, "UsingHelp");
        }
        if (item.func_no.equals("5009")) {
            AllSanpDate.MessageGroupActivity = activity;
            AllSanpDate.MessageGroupActivityName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.MessageGroup.class, "MessageGroup");
        }
        if (item.func_no.equals("5010")) {
            AllSanpDate.PlatCompanyActivity = activity;
            AllSanpDate.PlatCompanyActivityName = item.name;
            StartActivityForResult(com.yq008.ERP.ui.PlatCompany.class, "MessageGroup");
        }

        if (item.func_no.equals("5201")) {
            AllSanpDate.CompanySettingActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.CompanyList.class, "CompanyList");
        }
        if (item.func_no.equals("5202")) {
            AllSanpDate.CompanySettingActivity = activity;
            AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
            AllSanpDate.CaptureActivityStr = "请输入公司编码";
            // 5202 opens no screen directly: after storing the caption for manual company-code
            // entry, it starts the scanner with request code bottomscan and mode "tow". C002 does
            // the same with mode "one". The scan result returns to this fragment's
            // onActivityResult.
            requestCemera(bottomscan, "tow");

        }
        if (item.func_no.equals("5203")) {
            AllSanpDate.CompanySettingActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.QuitCompany.class, "QuitCompany");
        }
        if (item.func_no.equals("5204")) {
            AllSanpDate.CompanySettingActivity = activity;
            AllSanpDate.CreateBranchActivity = "CompanySetting";
            AllSanpDate.CCreateBranchChoiceActivity = "CompanySetting";
            // The company list id is cleared before CreateBranchChoice opens, as the "Login"
            // branch of ShowCustomDialogNot also does.
            AllSanpDate.setCompanyListId("");
            StartActivityForResult(com.yq008.ERP.ui.CreateBranchChoice.class, "CreateBranch");


        }
        if (item.func_no.equals("5205")) {
            AllSanpDate.EnterpriseCertificationActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.EnterpriseCertification.class, "EnterpriseCertification");
        }
        if (item.func_no.equals("5301")) {
            AllSanpDate.SecuritySettingsActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.SecuritySettings.class, "SecuritySettings");
        }
        if (item.func_no.equals("5302")) {
            AllSanpDate.BluetoothScannerActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.BluetoothScanner.class, "BluetoothScanner");
        }
        if (item.func_no.equals("5303")) {

            AllSanpDate.OnlineUpgradeActivity = activity;
            // TabActivityOnlineUpgrade is reset to 0 before the upgrade screen opens.
            AllSanpDate.TabActivityOnlineUpgrade = 0;
            StartActivityForResult(com.yq008.ERP.ui.OnlineUpgrade.class, "OnlineUpgrade");
        }
        if (item.func_no.equals("5304")) {
            AllSanpDate.FeedbackActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.Feedback.class, "Feedback");
        }
        if (item.func_no.equals("5305")) {
            AllSanpDate.HistoricVersionActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.HistoricVersion.class, "HistoricVersion");
        }
        if (item.func_no.equals("5306")) {
            AllSanpDate.AboutActivity = activity;
            StartActivityForResult(com.yq008.ERP.ui.About.class, "About");
        }
        //如果是充值模块，直接跳转
        if (item.func_no.equals("8002")) {

            StartActivityForResult(com.yq008.ERP.ui.ChargingModule.class, "ChargingModule");

        }

        if (item.func_no.equals("C001")) {
            AllSanpDate.PlatCompanyC001ActivityNmae = item.name;
            StartActivityForResult(PlatCompanyC001.class, "PlatCompanyC001");

        }
        if (item.func_no.equals("C002")) {

            requestCemera(bottomscan, "one");
        }
        if (item.func_no.equals("C003")) {
            AllSanpDate.PlatCompanyC003ActivityNmae = item.name;
            StartActivityForResult(PlatCompanyC003.class, "PlatCompanyC001");

        }
        if (item.func_no.equals("C004")) {
            AllSanpDate.PlatCompanyC001InforActivityName = item.name;
            // Sets the lookup key, the server function and the company-id field name for
            // PlatCompanyC001Infor, with an empty value so that no record is preselected.
            AllSanpDate.PlatCompanyC001InforValue = "";
            AllSanpDate.PlatCompanyC001InforKey = "erp_vipcardcode";
            AllSanpDate.PlatCompanyC001InforInterface = "CarCodeUseMxlist";
            AllSanpDate.PlatCompanyC001Inforcompany_id = "company_id_use";
            StartActivityForResult(PlatCompanyC001Infor.class, "PlatCompanyC001Infor");

        }
        if (item.func_no.equals("2065")) {

            // 2065, 2066 and 2067 share ExamineList: verify_type "1", "3" or "2", verify_value
            // "0", and veriType 15, 14 and 14.
            AllSanpDate.ExamineListverify_type = "1";
            AllSanpDate.ExamineListverify_value = "0";
            AllSanpDate.ExamineListveriType = 15;
            StartActivityForResult(ExamineList.class, "ExamineList");
        }
        if (item.func_no.equals("2066")) {

            AllSanpDate.ExamineListverify_type = "3";
            AllSanpDate.ExamineListverify_value = "0";
            AllSanpDate.ExamineListveriType = 14;
            StartActivityForResult(ExamineList.class, "ExamineList");
        }
        if (item.func_no.equals("2067")) {

            AllSanpDate.ExamineListverify_type = "2";
            AllSanpDate.ExamineListverify_value = "0";
            AllSanpDate.ExamineListveriType = 14;
            StartActivityForResult(ExamineList.class, "ExamineList");
        }
        if (item.func_no.equals("9101")) {
            StartActivityForResult(com.yq008.ERP.ui.MallWeb.class, "MallWeb");
        }

        if (item.func_no.equals("M1001")) {

            // M1001, M1002, M1003, M1007 and 2083 take app_menu_shop_company_id from item.key.
            // 2020 clears it before SPListApp, while 2032 opens SPListApp with the field left as
            // it is.
            AllSanpDate.app_menu_shop_company_id = item.key;
            StartActivityForResult(PromotionSecondLevel.class, "PromotionSecondLevel");
        }
        if (item.func_no.equals("M1002")) {

            AllSanpDate.app_menu_shop_company_id = item.key;
            StartActivityForResult(PromotionSecondLevel2.class, "PromotionSecondLevel2");

        }
        if (item.func_no.equals("M1003")) {
            AllSanpDate.app_menu_shop_company_id = item.key;
            StartActivityForResult(PromotionOne.class, "PromotionOne");
        }

        if (item.func_no.equals("2015")) {


            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.SPDetails.class, "SPDetails");
        }
        if (item.func_no.equals("2018")) {

            StartActivityForResult(SpClassificationNoTop.class, "SpClassificationNoTop");
        }

        if (item.func_no.equals("2020")) {
            AllSanpDate.app_menu_shop_company_id = "";
            StartActivityForResult(com.yq008.ERP.ui.SPListApp.class, "SPListApp");
        }
        if (item.func_no.equals("2032")) {

            StartActivityForResult(com.yq008.ERP.ui.SPListApp.class, "SPListApp");
        }


        if (item.func_no.equals("9001")) {
            // 9001 to 9003 store the item's name, plus real_func_id for 9001, and then go through
            // CanUseFalse, isPowerFalse or isNonactivated, which record the caller and open the
            // matching screen.
            AllSanpDate.CanUseFalseActivityid = item.real_func_id;
            AllSanpDate.CanUseFalseActivityName = item.name;
            CanUseFalse(activity);

        }
        if (item.func_no.equals("9002")) {
            AllSanpDate.IsPowerFalseActivityName = item.name;
            isPowerFalse(activity);

        }
        if (item.func_no.equals("9003")) {
            AllSanpDate.NonactivatedctivityName = item.name;
            isNonactivated(activity);

        }
        if (item.func_no.equals("9006")) {
            // Sets the image label, title and message for the in-development screen. The name goes
            // into NonactivatedctivityName, the same field 9003 uses.
            AllSanpDate.NonactivatedctivityName = item.name;
            AllSanpDate.FunctionDevelopinglable = "functiondevelopingimg1";
            AllSanpDate.FunctionDevelopingActivityName = "功能开发中";
            AllSanpDate.FunctionDevelopingtitle = "程序猿正在加紧开发中";
            StartActivityForResult(FunctionDeveloping.class, "SPListApp");
        }
        if (item.func_no.equals("5611")) {
            // 5611 opens no screen: it asks for confirmation, and only the OK button goes on to
            // PcErpEmpty.
            OkAndCanceldialog();
        }
        if (item.func_no.equals("5011")) {

            StartActivityForResult(com.yq008.ERP.ui.CommodityDetailsParameter_new3.class, "CommodityDetailsParameter_new3");
        }
        if (item.func_no.equals("2031")) {

            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.SPDetails.class, "SPListApp");
        }
        if (item.func_no.equals("M1005")) {
            // M1005, 2041 and 2091 set CompanyAcyivityType to "", "" and "1"; M1005 opens the mall
            // activity instead of CompanyAcyivity.
            AllSanpDate.CompanyAcyivityType = "";
            StartActivityForResult(com.yq008.ERP.ui.tab.MallActivity.class, "SPListApp");
        }
        if (item.func_no.equals("2041")) {
            AllSanpDate.CompanyAcyivityType = "";
            StartActivityForResult(CompanyAcyivity.class, "CompanyAcyivity");
        }
        if (item.func_no.equals("2091")) {
            AllSanpDate.CompanyAcyivityType = "1";
            StartActivityForResult(CompanyAcyivity.class, "CompanyAcyivity");
        }

        if (item.func_no.equals("2083")) {
            AllSanpDate.app_menu_shop_company_id = item.key;
            StartActivityForResult(AgentList.class, "AgentList");
        }
        if (item.func_no.equals("6001")) {

            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_.class, "SPDetails_");
        }

        if (item.func_no.equals("M2007")) {
            // M2007 and 2057 to 2059 all set PaymentVoucherActivityType to "2" before opening
            // their promotion screens.
            AllSanpDate.PaymentVoucherActivityType = "2";
            StartActivityForResult(WonderfulActivitiesDrugDelivery.class, "WonderfulActivitiesDrugDelivery");
        }
        if (item.func_no.equals("2057")) {

            AllSanpDate.PaymentVoucherActivityType = "2";
            AllSanpDate.WonderfulActivitiesOrderlabel_key = Integer.parseInt(item.label_key);
            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.Promotion.WonderfulActivitiesOrder.class, "WonderfulActivitiesOrder");
        }
        if (item.func_no.equals("2058")) {
            AllSanpDate.PaymentVoucherActivityType = "2";
            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.Promotion.WonderfulActivitiesOShopCart.class, "WonderfulActivitiesOShopCart");
        }
        if (item.func_no.equals("2059")) {
            AllSanpDate.PaymentVoucherActivityType = "2";
            AllSanpDate.WonderfulActivitiesOrderlabel_key = Integer.parseInt(item.label_key);
            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.Promotion.WonderfulActivitiesProduct.class, "WonderfulActivitiesProduct");
        }
        if (item.func_no.equals("2068")) {//客服

            // An empty key means no chat contact is set, so a toast is shown instead. Otherwise
            // ChatInterfaceData is filled from key and name before the chat opens. key must not be
            // null.
            if (!item.key.equals("")) {
                ChatInterfaceData.EntChatInterfaceData("", item.key, item.name, "", "0", "");
                StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.ChatInterface.class, "WonderfulActivitiesProduct");
            } else {

                BToast.showText(TabActivity.act, "未设置客服", AllSanpDate.BToastTime, "no");

            }


        }

        if (item.func_no.equals("2069")) {//电话

            // The number is item.key, and the dialog is built on item.tab. The "About" tag makes
            // the dial button, passed as the negative one, call Call with the number; the other
            // button only closes.
            if (!item.key.equals("")) {
                ShowCustomDialogNot(item.tab, "是否拨打电话" + item.key, "取消", "拨打", "About", item.key);

            } else {
                BToast.showText(TabActivity.act, "未设置电话", AllSanpDate.BToastTime, "no");

            }


        }
        if (item.func_no.equals("2072")) {

            // 2072 and 2092 both set SPListApp2Type to "2072", so they open the same list mode;
            // 2073 sets its own code.
            AllSanpDate.SPListApp2Type = "2072";
            StartActivityForResult(SPListApp2.class, "SPListApp");
        }
        if (item.func_no.equals("2092")) {

            AllSanpDate.SPListApp2Type = "2072";
            StartActivityForResult(SPListApp2.class, "SPListApp");
        }
        if (item.func_no.equals("2073")) {

            AllSanpDate.SPListApp2Type = "2073";
            StartActivityForResult(com.yq008.ERP.ui.SPListApp2.class, "SPListApp");
        }
        if (item.func_no.equals("2076")) {
            // 2076 stores item.key as the starting tab for WantTobuy. 2077 opens the same screen
            // with whatever WantTobuypoition already holds.
            AllSanpDate.WantTobuypoition = item.key;
            StartActivityForResult(WantTobuy.class, "SPListApp");
        }
        if (item.func_no.equals("2077")) {

            StartActivityForResult(WantTobuy.class, "SPListApp");
        }
        if (item.func_no.equals("2078")) {

            StartActivityForResult(WantTobuyInfor.class, "SPListApp");
        }
        if (item.func_no.equals("2100")) {
            // 2100 and 5123 open the same list. 2100 starts at tab item.key with use_type "2" and
            // an empty Foun_no. 5123 starts at tab "0", points the list at the NewsList method on
            // AppAphUrl.URLApi, and builds its own filter.
            AllSanpDate.QualityInformationListpoition = item.key;
            AllSanpDate.QualityInformationListFoun_no = "";
            AllSanpDate.QualityInformationListuse_type = "2";

            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.QualityInformationList2.class, "QualityInformationList2");
        }
        if (item.func_no.equals("5123")) {
            AllSanpDate.QualityInformationListpoition = "0";
            AllSanpDate.func_method_url = AppAphUrl.URLApi;
            AllSanpDate.func_method = "NewsList";//API接口
            // The filter is four equality conditions, each a map with func_key, func_condition
            // "eq" and func_value, serialized by json-lib into one JSON array string. It replaces
            // any func_value_field stored earlier in this same call.
            List<HashMap> hashMaps = new ArrayList<HashMap>();
            HashMap hashMap = new HashMap();
            hashMap.put("func_key", "use_type");
            hashMap.put("func_condition", "eq");
            hashMap.put("func_value", "1");
            hashMaps.add(hashMap);
            HashMap hashMap1 = new HashMap();
            hashMap1.put("func_key", "is_formal");
            hashMap1.put("func_condition", "eq");
            hashMap1.put("func_value", "0");
            hashMaps.add(hashMap1);
            HashMap hashMap2 = new HashMap();
            hashMap2.put("func_key", "is_plat_verify");
            hashMap2.put("func_condition", "eq");
            hashMap2.put("func_value", "0");
            hashMaps.add(hashMap2);
            HashMap hashMap3 = new HashMap();
            hashMap3.put("func_key", "is_del");
            hashMap3.put("func_condition", "eq");
            hashMap3.put("func_value", "0");
            hashMaps.add(hashMap3);
            AllSanpDate.func_value_field = JSONArray.fromObject(hashMaps).toString();
            AllSanpDate.QualityInformationListFoun_no = item.func_no;
            AllSanpDate.QualityInformationListuse_type = "1";

            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.QualityInformationList2.class, "QualityInformationList2");
        }

        if (item.func_no.equals("2081")) {

            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.PostForPurchase.class, "szsy_fragment1TextEdit");
        }
        if (item.func_no.equals("2102")) {//质量信息
            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.QualityInformation.class, "QualityInformation");
        }
        if (item.func_no.equals("2103")) {
            // 2103 clears the selected id and uses type "2". 2106 uses type "1" and keeps the id
            // last stored.
            AllSanpDate.QualityInformationSettingsid = "";
            AllSanpDate.QualityInformationSettingsType = "2";
            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.QualityInformationSettings.class, "QualityInformation");
        }
        if (item.func_no.equals("2106")) {

            AllSanpDate.QualityInformationSettingsType = "1";
            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.QualityInformationSettings.class, "QualityInformation");
        }
        if (item.func_no.equals("M1007")) {
            AllSanpDate.app_menu_shop_company_id = item.key;
            StartActivityForResult(PromotionSecondLevel_.class, "SPListApp");
        }
        if (item.func_no.equals("2093")) {

            StartActivityForResult(com.yq008.ERP.ui.ChoiceCity.class, "ChoiceCity");
        }
        if (item.func_no.equals("2094")) {//二次选择分公司

            AllSanpDate.CreateBranchChoice3remark = item.name;
            StartActivityForResult(com.yq008.ERP.ui.CreateBranchChoice3.class, "CreateBranchChoice3");

        }

        if (item.func_no.equals("5801")) {
            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.FocusOnCollection.class, "FocusOnCollection");

        }
        if (item.func_no.equals("5802")) {//关注
            StartActivityForResult(com.yq008.ERP.ui.SzsyPublishGoods.FocusOnCollection.class, "FocusOnCollection");
        }

        if (item.func_no.equals("3028")) {

            // 3028 clears MyOrderActivity, so the buyer order screen opens with no stored caller,
            // and takes its tab from label_key.
            AllSanpDate.MyOrdepoition = Integer.parseInt(item.label_key);
            AllSanpDate.OrderName = item.func_name;
            AllSanpDate.OrderType = "1";

            AllSanpDate.MyOrderActivity = "";
            StartActivityForResult(com.yq008.ERP.ui.MyOrder.class, "MyOrder");

        }
        if (item.func_no.equals("F20025")) {

            // F20025 fills the SingleInventory title fields and the item's method values, then
            // opens FengAll rather than SingleInventory.
            AllSanpDate.SingleInventoryActivity = activity;
            AllSanpDate.SingleInventoryName = item.name;
            AllSanpDate.func_method = item.func_method;
            AllSanpDate.func_method_url = item.func_method_url;
            AllSanpDate.func_value_field = item.func_value_field;
            StartActivityForResult(FengAll.class, "FengAll");
        }
    }

    /**
     * Searches func_listhashMaps in order for the first row whose func_no equals the argument,
     * copies its func_method and func_method_url, and stops. With no match, the earlier values in
     * AllSanpDate stay. Every row checked needs a func_no, and the matching row needs both method
     * keys, since equals and toString on a missing value throw NullPointerException.
     */
    private void getfunc_list(String func_no) {
        for (int i = 0; i < ProjectkeyData.func_listhashMaps.size(); i++) {
            if (ProjectkeyData.func_listhashMaps.get(i).get("func_no").equals(func_no)) {
                AllSanpDate.func_method = ProjectkeyData.func_listhashMaps.get(i).get("func_method").toString();
                AllSanpDate.func_method_url = ProjectkeyData.func_listhashMaps.get(i).get("func_method_url").toString();
                break;
            }
        }
    }

    /**
     * A confirm dialog whose button actions depend on Identification. For "Login", the positive
     * button opens JoinCompany and the negative one clears the company list id and opens
     * EditCompanyInformation. For the other tags only the negative button acts: "About" dials, and
     * "CompanySetting" or "CompanyList" leave the company. Any other tag makes both buttons just
     * close the dialog. The title comes from this fragment's resources, so the fragment must be
     * attached.
     */
    public void ShowCustomDialogNot(final FragmentActivity tab, String title, String PositiveButton, String NegativeButton, final String Identification, final String parameter) {
        CustomDialogNot.Builder builder = new CustomDialogNot.Builder(tab);
        builder.setMessage(title);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton(PositiveButton, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                if (Identification.equals("Login")) {

                    openActivityandfinish(JoinCompany.class, "JoinCompany");
                }
            }
        });
        builder.setNegativeButton(NegativeButton, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                if (Identification.equals("Login")) {
                    AllSanpDate.setCompanyListId("");
                    openActivityandfinish(EditCompanyInformation.class, "EditCompanyInformation");
                }
                if (Identification.equals("About")) {

                    Call(parameter);
                }
                if (Identification.equals("CompanySetting")) {

                    setExitCompany(Identification);
                }
                if (Identification.equals("CompanyList")) {

                    setExitCompany(Identification);
                }
            }
        });
        builder.create().show();
    }

    //直接做拨号
    public void Call(String tele) {
        // ACTION_CALL dials at once, without the dialer, and needs the CALL_PHONE permission.
        // Without it, startActivity throws SecurityException, so the permission is asked first.
        final Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + tele);
        intent.setData(data);
        // With the permission already granted, the call starts at once.
        if (PermissionUtil.hasPermission(TabActivity.act, Manifest.permission.CALL_PHONE)) {
            startActivity(intent);
        } else {
            // The request goes through TabActivity.act's application context. On grant the same
            // prepared intent starts; a denial does nothing, so the user sees no message.
            PermissionsUtil.requestPermission(TabActivity.act.getApplication(), new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            startActivity(intent);
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                        }
                    }, Manifest.permission.CALL_PHONE
            );
        }

    }

    /**
     * Asks the server to remove the user from the company whose id is in
     * AllSanpDate.ExitFromOfficeCompany_id, which must be set before the dialog is confirmed.
     * Identification is passed on to getGetCompanyList, which uses it to decide whether to reopen
     * CompanySetting.
     */
    private void setExitCompany(final String Identification) {

        {

            Map<String, String> pas = initParams("ExitCompany");
            pas.put("company_id", AllSanpDate.ExitFromOfficeCompany_id);
            pas.put("user_id", UserData.user_id);
            sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                    new HttpCallBack<JSONObject>() {

                        @Override
                        public void onSucceed(int what, JSONObject jObj) {

                            try {
                                // An error reply goes to Retstatustrue. Otherwise retvalue.status
                                // decides: 1 reloads the company list and shows the message as a
                                // success, 0 shows it as a failure, and any other value shows a
                                // non-empty message and then passes the reply to ForcedExit.
                                if (Retstatus(jObj))
                                {
                                    Retstatustrue(jObj);
                                } else {
                                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                                    if (retvalue.getInt("status") == 1)//成功
                                    {

                                        getGetCompanyList(Identification);


                                        BToast.showText(TabActivity.act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");

                                    } else if (retvalue.getInt("status") == 0) {
                                        BToast.showText(TabActivity.act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    } else {
                                        if (retvalue.getString("msg") != null && (!retvalue.getString("msg").equals(""))) {
                                            BToast.showText(TabActivity.act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                                        }
                                        // The whole response is passed, so ForcedExit reads
                                        // "retvalue" from the top level.
                                        ForcedExit(jObj);
                                    }
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }

    /**
     * Reloads the enabled companies (is_enable "1") after leaving one, and makes the first
     * returned company the current one.
     */
    private void getGetCompanyList(final String Identification) {
        {

            Map<String, String> pas = initParams("GetCompanyList");
            pas.put("is_enable", "1");
            sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                    new HttpCallBack<JSONObject>() {

                        @Override
                        public void onSucceed(int what, JSONObject jObj) {


                            try {
                                if (Retstatus(jObj)) {
                                    Retstatustrue(jObj);
                                } else {
                                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                                    if (retvalue.getInt("status") == 1)//成功
                                    {
                                        // The first company is used twice: BeanUtil.setCompany
                                        // gets its JSON object, and its company_code is saved in
                                        // the sp preferences. data must hold at least one entry,
                                        // because hashMaps.get(0) on an empty list throws
                                        // IndexOutOfBoundsException, which the JSONException catch
                                        // does not cover. commit writes synchronously before the
                                        // method goes on.
                                        org.json.JSONArray GetCompanyListJson = retvalue.getJSONArray("data");
                                        List<HashMap> hashMaps = com.alibaba.fastjson.JSON.parseArray(GetCompanyListJson.toString(), HashMap.class);

                                        com.yq008.ERP.ui.Data.BeanUtil.setCompany(TabActivity.act, GetCompanyListJson.optJSONObject(0));
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString("company_code", hashMaps.get(0).get("company_code").toString());
                                        editor.commit();
                                        // Only the "CompanyList" caller is sent back to
                                        // CompanySetting; a "CompanySetting" caller stays on its
                                        // current screen.
                                        if(Identification.equals("CompanyList"))
                                        {
                                            openActivityandfinish(CompanySetting.class, "CompanyList");
                                        }

                                    } else if (retvalue.getInt("status") == 0) {
                                        // On status 0 the stored company is cleared, and the
                                        // login-choice screen replaces this one before the message
                                        // toast. Statuses other than 1, 0 and
                                        // AllSanpDate.ForcedExit do nothing.
                                        Company.ClearCompany();
                                        openActivityandfinish(LoginChoose.class, "LoginChoose");
                                        BToast.showText(TabActivity.act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                                        if (retvalue.getString("msg") != null && (!retvalue.getString("msg").equals(""))) {
                                            BToast.showText(TabActivity.act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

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
    }

    /**
     * Stores More in AllSanpDate.CaptureActivityMore, then starts CaptureActivityNew for a result
     * under the request code Identification, asking for CAMERA first if needed.
     * startActivityForResult here is the fragment's own, so the result returns to this fragment's
     * onActivityResult. If the permission is denied, only a toast is shown and no scan starts.
     */
    public void requestCemera(final int Identification, String More) {

        AllSanpDate.CaptureActivityMore = More;
        if (PermissionUtil.hasPermission(TabActivity.act, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(TabActivity.act, CaptureActivityNew.class);
            startActivityForResult(intent, Identification);
        } else {
            PermissionsUtil.requestPermission(TabActivity.act.getApplication(), new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            Toast.makeText(TabActivity.act, "授权了访问摄像头", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(TabActivity.act, CaptureActivityNew.class);
                            startActivityForResult(intent, Identification);
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            Toast.makeText(TabActivity.act, "拒绝了访问摄像头", Toast.LENGTH_LONG).show();
                        }
                    }, Manifest.permission.CAMERA
            );
        }
    }


    /**
     * Goes back to a named screen by opening it and finishing the current one. Names are compared
     * exactly, and a name that matches nothing does nothing. Tab1 to Tab4 reopen TabActivity on
     * that tab, and MallActivityTab1 and MallActivityTab3 reopen MallActivity on that tab.
     * "ChargingModuleActivity" opens CommodityDetailsParameter_new, the same as
     * "CommodityDetailsParameter", and "SellMyOrder" opens SellMyOrder, while AllMenu's seller
     * entries open MyOrder.
     */
    public void AllBack(String BackActiviy) {
        // 如果是Tab2转到其他界面
        if (BackActiviy.equals("Tab2")) {
            openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab2");
        }
        if (BackActiviy.equals("Tab1")) {
            openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab1");
        }
        if (BackActiviy.equals("Tab3")) {
            openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab3");
        }
        if (BackActiviy.equals("Tab4")) {
            openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab4");
        }
        if (BackActiviy.equals("Locomotive_data_uploadChoose")) {
            openActivityandfinish(Locomotive_data_uploadChoose.class, "Locomotive_data_uploadChoose");
        }
        if (BackActiviy.equals("SpClassification")) {
            openActivityandfinish(SpClassification.class, "SpClassification");
        }
        if (BackActiviy.equals("MerchantInstallation")) {
            openActivityandfinish(MerchantInstallation.class, "MerchantInstallation");
        }
        if (BackActiviy.equals("SystemSettings")) {
            openActivityandfinish(com.yq008.ERP.ui.SystemSettings.class, "SystemSettings");
        }
        if (BackActiviy.equals("CompanySetting")) {
            openActivityandfinish(com.yq008.ERP.ui.CompanySetting.class, "CompanySetting");
        }
        if (BackActiviy.equals("Categories")) {
            openActivityandfinish(com.yq008.ERP.ui.Categories.class, "Categories");
        }
        if (BackActiviy.equals("CommodityDetailsParameter")) {
            openActivityandfinish(com.yq008.ERP.ui.CommodityDetailsParameter_new.class, "CommodityDetailsParameter");
        }

        if (BackActiviy.equals("ChargingModuleActivity")) {

            openActivityandfinish(com.yq008.ERP.ui.CommodityDetailsParameter_new.class, "CommodityDetailsParameter");

        }
        if (BackActiviy.equals("MallActivityTab3")) {
            openActivityandfinishshowtab(com.yq008.ERP.ui.tab.MallActivity.class, "MallActivity", "MallActivityTab3");
        }
        if (BackActiviy.equals("MallActivityTab1")) {
            openActivityandfinishshowtab(com.yq008.ERP.ui.tab.MallActivity.class, "MallActivity", "MallActivityTab1");
        }
        if (BackActiviy.equals("ChargingModule")) {
            openActivityandfinish(com.yq008.ERP.ui.ChargingModule.class, "ChargingModule");
        }
        if (BackActiviy.equals("SpClassification_new")) {
            openActivityandfinish(com.yq008.ERP.ui.SpClassification_new.class, "SpClassification_new");
        }
        if (BackActiviy.equals("ErpShopCart")) {
            openActivityandfinish(com.yq008.ERP.ui.ErpShopCart.class, "ErpShopCart");
        }
        if (BackActiviy.equals("MyOrder")) {
            openActivityandfinish(com.yq008.ERP.ui.MyOrder.class, "MyOrder");
        }
        if (BackActiviy.equals("SellMyOrder")) {
            openActivityandfinish(com.yq008.ERP.ui.SellMyOrder.class, "SellMyOrder");
        }
        if (BackActiviy.equals("ToBeDelivered")) {
            openActivityandfinish(com.yq008.ERP.ui.ToBeDelivered.class, "ToBeDelivered");
        }

        if (BackActiviy.equals("SPList")) {
            openActivityandfinish(SPList.class, "SPList");
        }
    }

    // 确认是否清空PC端数据
    private void OkAndCanceldialog() {
        // Same button layout as ShowOkAndCanceldialogall: the positive slot carries the cancel
        // label and only dismisses, and the negative slot carries the OK label and starts the PC
        // data clear with data_type "3".
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(TabActivity.act);
        builder.setMessage("是否清空PC端数据");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                return;
            }
        });
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                PcErpEmpty("3");

            }
        });
        builder.create().show();
    }

    /**
     * Sends PcErpEmpty with the given data_type. Every status shows a non-empty msg in the "no"
     * style, status 1 included. Statuses other than 0 and 1 also end in ForcedExit. onFailed only
     * passes on to the base callback.
     */
    private void PcErpEmpty(String data_type) {
        Map<String, String> pas = initParams("PcErpEmpty");
        pas.put("data_type", data_type);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);

                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    if (retvalue.getString("msg") != null && (!retvalue.getString("msg").equals(""))) {
                                        BToast.showText(TabActivity.act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    if (retvalue.getString("msg") != null && (!retvalue.getString("msg").equals(""))) {
                                        BToast.showText(TabActivity.act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    if (retvalue.getString("msg") != null && (!retvalue.getString("msg").equals(""))) {
                                        BToast.showText(TabActivity.act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> responseData) {
                        super.onFailed(what, responseData);

                    }
                });
    }


    /**
     * True only for PERMISSION_DENIED, the one value besides PERMISSION_GRANTED that
     * checkSelfPermission returns.
     */
    private static boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    // 判断是否缺少权限
    public boolean lacksPermissions(Context mContexts, String[] mPermissions) {
        // Stops at the first missing permission. For {CAMERA, CALL_PHONE} with CAMERA denied, it
        // returns true without checking CALL_PHONE. An empty array returns false.
        boolean lacks = false;
        for (String permission : mPermissions) {
            if (lacksPermission(mContexts, permission)) {
                lacks = true;
                break;
            }
        }
        return lacks;
    }

}
