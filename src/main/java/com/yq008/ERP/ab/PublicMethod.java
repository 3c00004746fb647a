/*
 * Base activity layer of shared helpers that subclasses call directly: input-field behaviour,
 * window and status-bar tweaks, back navigation by a stored screen name, Excel export followed by
 * mail or a viewer, and stateless number, money, clipboard, image and date utilities. exportExcel
 * is the one multi-step flow. It creates the directory and converts Tab1RecyclerViewData rows into
 * the bean type the chosen writer expects. It then writes the sheet and hands the file to
 * SendEmails or openDir through a FileProvider URI. SendEmails builds its subject from AllSanpDate
 * fields, so those must be set before a mailed export. The static helpers share no state, and
 * every SimpleDateFormat is created inside the call that uses it.
 */
package com.yq008.ERP.ab;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavel.util.SystemUtil;

import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Categories;
import com.yq008.ERP.ui.ChargingModule;
import com.yq008.ERP.ui.CommodityDetailsParameter_new;
import com.yq008.ERP.ui.CompanySetting;
import com.yq008.ERP.ui.Data.BJDBean;
import com.yq008.ERP.ui.Data.BJPortraitBean;
import com.yq008.ERP.ui.Data.SaleSlipBean;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.ErpShopCart;
import com.yq008.ERP.ui.Locomotive_data_uploadChoose;
import com.yq008.ERP.ui.MerchantInstallation;
import com.yq008.ERP.ui.MyOrder;
import com.yq008.ERP.ui.SPList;
import com.yq008.ERP.ui.SellMyOrder;
import com.yq008.ERP.ui.SpClassification;
import com.yq008.ERP.ui.SpClassification_new;
import com.yq008.ERP.ui.SystemSettings;
import com.yq008.ERP.ui.ToBeDelivered;
import com.yq008.ERP.ui.tab.MallActivity;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.util.ExcelUtil;
import com.yq008.ERP.util.ExcelUtilNoImg;
import com.yq008.ERP.util.ExcelUtilPortrait;
import com.yq008.ERP.util.ExcelUtilPortraitNoImg;
import com.yq008.ERP.util.ExcelUtilQiPei;
import com.yq008.ERP.util.ExcelUtilQiPeiNoImg;
import com.yq008.ERP.util.ExcelUtilSaleSlipNoImg;
import com.yq008.ERP.view.MRefreshFooter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity-side twin of PublicMethodTab: screen adaptation, back navigation, list footer, Excel
 * export, number, money and date helpers.
 */
public abstract class PublicMethod extends AbActivityMinaService {

    /** Keyboard closes when the GO key of the field is pressed. */
    public void OnEditorActionListener(final EditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                }
                // Returning false leaves the event unconsumed, so the field's default GO handling
                // still runs after the keyboard is hidden.
                return false;
            }
        });
    }

    /** Keeps Chinese characters out of the field (passwords, codes). */
    public void filterChinese(EditText et) {
        // setFilters replaces every filter already on the field, including a length limit set in
        // the layout.
        et.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (c < '\u4e00' || c > '\u9fa5') {
                        sb.append(c);
                    }
                }
                // Returning null tells the framework to accept the source unchanged, so a new
                // string is only returned when at least one character was removed.
                return sb.length() == end - start ? null : sb.toString();
            }
        }});
    }

    /** Address of the parcel tracking query for a waybill number. */
    public String getWuLiu(String host, String no) {
        // host and no are joined as given; no is not URL-encoded.
        return host + "?no=" + no;
    }

    public <T extends View> T findView(int id) {
        // Unchecked cast: the type is inferred from the assignment, and a mismatch surfaces as
        // ClassCastException where the result is used.
        return (T) findViewById(id);
    }

    /** Shows (false) or hides (true) the status bar. */
    public void fullscreen(boolean enable) {
        if (enable) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Dark status bar icons, for light screens (API 23+). */
    public void setStatusBarDarkMode() {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            // OR-ing keeps the flags already set on the decor view and only adds the
            // light-status-bar bit.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public int getStatusBarByReflex(Context context) {
        // Looks up the framework dimension by name; an id of 0 means the platform has none, and
        // the method then reports height 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Maps a stored origin name back to its screen and finishes the current one. Tab names reopen
     * TabActivity (or MallActivity) on that tab. Unknown names do nothing.
     */
    public void AllBack(String BackActiviy) {
        // Each check is a separate if, but all the names differ, so at most one branch runs for a
        // given value.
        if (BackActiviy.equals("Tab1") || BackActiviy.equals("Tab2") || BackActiviy.equals("Tab3") || BackActiviy.equals("Tab4")) {
            openActivityandfinishshowtab(TabActivity.class, "TabActivity", BackActiviy);
        }
        if (BackActiviy.equals("MallActivityTab1") || BackActiviy.equals("MallActivityTab3")) {
            openActivityandfinishshowtab(MallActivity.class, "MallActivity", BackActiviy);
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
            openActivityandfinish(SystemSettings.class, "SystemSettings");
        }
        if (BackActiviy.equals("CompanySetting")) {
            openActivityandfinish(CompanySetting.class, "CompanySetting");
        }
        if (BackActiviy.equals("Categories")) {
            openActivityandfinish(Categories.class, "Categories");
        }
        // "ChargingModuleActivity" leads back to the parameter screen, like
        // "CommodityDetailsParameter".
        if (BackActiviy.equals("CommodityDetailsParameter") || BackActiviy.equals("ChargingModuleActivity")) {
            openActivityandfinish(CommodityDetailsParameter_new.class, "CommodityDetailsParameter");
        }
        if (BackActiviy.equals("ChargingModule")) {
            openActivityandfinish(ChargingModule.class, "ChargingModule");
        }
        if (BackActiviy.equals("SpClassification_new")) {
            openActivityandfinish(SpClassification_new.class, "SpClassification_new");
        }
        if (BackActiviy.equals("ErpShopCart")) {
            openActivityandfinish(ErpShopCart.class, "ErpShopCart");
        }
        if (BackActiviy.equals("MyOrder")) {
            openActivityandfinish(MyOrder.class, "MyOrder");
        }
        if (BackActiviy.equals("SellMyOrder")) {
            openActivityandfinish(SellMyOrder.class, "SellMyOrder");
        }
        if (BackActiviy.equals("ToBeDelivered")) {
            openActivityandfinish(ToBeDelivered.class, "ToBeDelivered");
        }
        if (BackActiviy.equals("SPList")) {
            openActivityandfinish(SPList.class, "SPList");
        }
    }

    /**
     * With no more data and an empty text the footer reads "已经到底了"; otherwise the text as given.
     */
    public void setMoreDta(MRefreshFooter mrefreshfooter, boolean hasMore, String str) {
        // str must not be null; while more data is pending the text is shown as given, even when
        // empty.
        mrefreshfooter.tv.setText(!hasMore && str.equals("") ? "已经到底了" : str);
    }

    /**
     * Writes contentList with the writer that Identification names into excelFileName (a full
     * path; filePath is the directory), then mails it (state true) or opens it.
     */
    public void exportExcel(Context context, String filePath, String[] title, List<Tab1RecyclerViewData> contentList, String excelFileName, String sheetName, boolean state, String Identification) {
        // Here filePath is the directory; mkdirs also creates missing parents, and its result is
        // not checked.
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // All four auto-parts layouts share BJDBean, which carries ks_sp_no, brand, apply, effect
        // and qa; the inner branches only choose the writer class, and the "+图" names use the
        // writers without NoImg.
        if (Identification.equals("汽配+图") || Identification.equals("汽配") || Identification.equals("汽配修订+图") || Identification.equals("汽配修订")) {
            List<BJDBean> list = new ArrayList<>();
            for (Tab1RecyclerViewData d : contentList) {
                list.add(new BJDBean(d.xh, d.ks_sp_no, d.brand, d.sp_name, d.sp_gg, d.sp_unit, d.price, d.apply, d.effect, d.qa, d.bz));
            }
            // From here filePath names the workbook itself, so the mail or viewer step at the end
            // receives the written file rather than the directory.
            filePath = excelFileName;
            if (Identification.equals("汽配+图")) {
                ExcelUtil.initExcel(filePath, sheetName, title);
                ExcelUtil.writeObjListToExcel(list, filePath, context);
            } else if (Identification.equals("汽配")) {
                ExcelUtilNoImg.initExcel(filePath, sheetName, title);
                ExcelUtilNoImg.writeObjListToExcel(list, filePath, context);
            } else if (Identification.equals("汽配修订+图")) {
                ExcelUtilQiPei.initExcel(filePath, sheetName, title);
                ExcelUtilQiPei.writeObjListToExcel(list, filePath, context);
            } else {
                ExcelUtilQiPeiNoImg.initExcel(filePath, sheetName, title);
                ExcelUtilQiPeiNoImg.writeObjListToExcel(list, filePath, context);
            }
        }
        if (Identification.equals("通用+图") || Identification.equals("通用")) {
            // The generic layouts use BJPortraitBean, which takes sp_no instead of ks_sp_no and
            // leaves out brand, apply, effect and qa.
            List<BJPortraitBean> list = new ArrayList<>();
            for (Tab1RecyclerViewData d : contentList) {
                list.add(new BJPortraitBean(d.xh, d.sp_no, d.sp_name, d.sp_gg, d.sp_unit, d.price, d.bz));
            }
            filePath = excelFileName;
            if (Identification.equals("通用+图")) {
                ExcelUtilPortrait.initExcel(filePath, sheetName, title);
                ExcelUtilPortrait.writeObjListToExcel(list, filePath, context);
            } else {
                ExcelUtilPortraitNoImg.initExcel(filePath, sheetName, title);
                ExcelUtilPortraitNoImg.writeObjListToExcel(list, filePath, context);
            }
        }
        if (Identification.equals("商博销售单")) {
            // The sale slip adds sp_price next to price and has a single writer without images.
            List<SaleSlipBean> list = new ArrayList<>();
            for (Tab1RecyclerViewData d : contentList) {
                list.add(new SaleSlipBean(d.xh, d.sp_name, d.sp_no, d.sp_gg, d.sp_unit, d.price, d.sp_price, d.bz));
            }
            filePath = excelFileName;
            ExcelUtilSaleSlipNoImg.initExcel(filePath, sheetName, title);
            ExcelUtilSaleSlipNoImg.writeObjListToExcel(list, filePath, context);
        }
        // Runs after whichever writer matched; with an Identification outside the listed names
        // nothing is written and filePath still holds the directory.
        if (state) {
            SendEmails(filePath);
        } else {
            openDir(context, filePath);
        }
    }

    private void openDir(Context context, String filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // NEW_TASK lets the viewer start from any context, and GRANT_READ_URI_PERMISSION lets
            // it read the content URI without file-system access.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a declared provider and the path must lie under its
            // configured roots, or getUriForFile throws and the catch shows the toast.
            intent.setDataAndType(FileProvider.getUriForFile(context, AllSanpDate.FileProviderValue, new File(filePath)), "application/vnd.ms-excel");
            startActivity(intent);
        } catch (Exception e) {
            // Also reached when no installed app handles the Excel MIME type.
            Toast.makeText(context, "没有找到打开该文件的应用程序", Toast.LENGTH_SHORT).show();
        }
    }

    /** Mails the file; the subject is the company name with "(报价单)" or "(销售单)". */
    private void SendEmails(String filePath) {
        // The company map may lack the key; null becomes an empty name rather than the text
        // "null".
        Object name = AllSanpDate.Openingordercompany_details.get("kp_company_name");
        String kp_company_name = name == null ? "" : name.toString();
        String emailTitle = "";
        // Any value other than "1" or "0" leaves the subject empty; the field must not be null.
        if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
            emailTitle = kp_company_name + "(报价单)";
        } else if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
            emailTitle = kp_company_name + "(销售单)";
        }
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("application/octet-stream");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        email.putExtra(Intent.EXTRA_SUBJECT, emailTitle);
        email.putExtra(Intent.EXTRA_TEXT, "");
        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The attachment goes through the same FileProvider authority as openDir, and the
        // read-grant flag above lets the chosen mail app open it.
        email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, AllSanpDate.FileProviderValue, new File(filePath)));
        // The chooser is shown on every call, even when a default mail app is set.
        startActivity(Intent.createChooser(email, "请选择邮件发送软件"));
    }

    /** True when the text starts with '0' (must not be empty). */
    public boolean Zero(String number) {
        return number.substring(0, 1).equals("0");
    }

    /** True when the text holds a '.'. */
    public boolean Dian(String number) {
        return number.contains(".");
    }

    /** Number of characters after the first '.' (the whole length when there is none). */
    public int getdianAfter(String number) {
        // Before is everything up to and including the first '.'. With no '.', indexOf gives -1,
        // Before is empty and the text comes back whole. Example: "12.345" gives Before "12." and
        // result 3.
        String Before = number.substring(0, (number.indexOf(".") + 1));
        return number.replace(Before, "").length();
    }

    /** Two decimals, e.g. 3.456 gives "3.46". */
    public String DF(double d) {
        // DecimalFormat rounds half-even by default, so 2.125 (exact in binary) becomes "2.12",
        // not "2.13".
        return new DecimalFormat("0.00").format(d);
    }

    /**
     * Each double goes through Double.toString, so BigDecimal sees its shortest decimal form:
     * add(0.1, 0.2) returns 0.3 instead of 0.30000000000000004.
     */
    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Same string route as add: msub(1.0, 0.9) returns 0.1 rather than 0.09999999999999998.
     */
    public static double msub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * mul(1.1, 3) returns 3.3 where plain double arithmetic gives 3.3000000000000003.
     */
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** Money text with thousands separators and two decimals, e.g. "1234.5" gives "1,234.50". */
    public static String getMoneyType(String string) {
        // The string must parse as a double or NumberFormatException is thrown; for a non-negative
        // amount, substring(1) drops the one-character currency sign that Locale.CHINA puts in
        // front.
        String s = NumberFormat.getCurrencyInstance(Locale.CHINA).format(Double.parseDouble(string));
        return s.substring(1);
    }

    /** One '*' per character from begin to end; "" for an empty text. */
    public static String getStarString(String content, int begin, int end) {
        StringBuilder sb = new StringBuilder();
        if (!content.equals("")) {
            // The count is end - begin, and content only decides empty versus non-empty. begin >=
            // end gives "", and ("abcdef", 1, 4) gives "***".
            for (int i = begin; i < end; i++) {
                sb.append('*');
            }
        }
        return sb.toString();
    }

    /** True when the value is shown masked (holds '*'). */
    public boolean isShowAsterisk(String s) {
        return s.contains("*");
    }

    public static String getCopy(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each missing piece (no service, no clip, empty clip) returns "" before getItemAt(0)
        // could fail.
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // getText is null for an item holding only a URI or intent, which also yields "".
        CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The primary clip is replaced by an empty plain-text clip, so getCopy afterwards
            // returns "".
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /** Decode options that read the image at 1/inSampleSize. */
    public static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Values above 1 shrink each side; 2 decodes a 2000x1000 image as 1000x500, a quarter of
        // the pixels.
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Re-encodes at falling JPEG quality until the image is at most AllSanpDate.ImgSize KB (down
     * to quality 20).
     */
    public static Bitmap compressScale(Bitmap image, int options) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass at quality 100 sets the size the loop tests. Sizes are whole KB by
        // integer division, so 1500 bytes counts as 1 KB.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Starting from options 100, the loop encodes at 100, 90, down to 20. After 20, options
        // becomes 10, is set to 1 and the loop stops, so 20 is the lowest quality tried. It also
        // stops as soon as an encoding fits.
        while (baos.size() / 1024 > AllSanpDate.ImgSize && options > 1) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
            if (options == 10) {
                options = 1;
            }
        }
        // The result is decoded from the last encoding, and the input image is not altered.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * Subsamples the image so its longer side is about 512 px, then compresses it by size.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // An encoding above 1024 KB is redone at quality 1; the pixel size read below is the same
        // either way, only the bytes shrink.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 1, baos);
        }
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, and it is
        // cleared again before the real decode.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int be = 1;
        // The longer side sets the factor: 2048x1536 gives 4 and 1300x900 gives 2. A square image
        // matches neither branch and keeps factor 1.
        if (w > h && w > 512f) {
            be = (int) (w / 512f);
        } else if (w < h && h > 512f) {
            be = (int) (h / 512f);
        }
        newOpts.inSampleSize = be <= 0 ? 1 : be;
        // Decodes the possibly quality-1 bytes at the reduced size; compressScale then lowers the
        // file size further by JPEG quality.
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
        return compressScale(bitmap, 100);
    }

    private static String format(Date date, String pattern) {
        // A new SimpleDateFormat per call, because instances are not thread-safe and these helpers
        // are static.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Seconds since 1970 of the text read with pattern, as text ("" when unreadable). */
    private static String seconds(String time, String pattern) {
        try {
            // Parsing uses the device time zone, and integer division truncates the milliseconds
            // to whole seconds.
            return String.valueOf(new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /** yyyy-MM-dd */
    public static String getTime(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm:ss" text to seconds since 1970. */
    public static String getTime(String time) {
        return seconds(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM-dd" text to seconds since 1970. */
    public static String getTime2(String time) {
        return seconds(time, "yyyy-MM-dd");
    }

    /** yyyy-MM */
    public static String getTime3(Date date) {
        return format(date, "yyyy-MM");
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String getTime4(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /** yyyy */
    public static String getTimeYear(Date date) {
        return format(date, "yyyy");
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** yyyy-MM-dd HH:mm:ss of a time in milliseconds. */
    public static String getFormatedDateTime(long dateTime) {
        return format(new Date(dateTime), "yyyy-MM-dd HH:mm:ss");
    }

    /** Today as "yyyy-MM-dd" ("YEAR_MONTH_DAY") or "yyyy-MM-dd HH:mm:ss" ("AllTime"). */
    public static String getTodayDateTime(String type) {
        // Any type other than "YEAR_MONTH_DAY" gets the full pattern; type must not be null.
        return format(new Date(), type.equals("YEAR_MONTH_DAY") ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss");
    }

    /** Today moved by the given number of years, as "yyyy-MM-dd". */
    public static String getTodayPlusYears(int years) {
        Calendar c = Calendar.getInstance();
        // Calendar.add keeps the date valid, so a leap day moved by one year lands on the last day
        // of February.
        c.add(Calendar.YEAR, years);
        return getTime(c.getTime());
    }

    /** 1 January of the year that lies the given number of years before year. */
    public static Date getotherYear(String year, int years) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes hour, minute, second and millisecond, so the result is midnight at the
        // start of that day in the default time zone.
        c.clear();
        c.set(Integer.parseInt(year) - years, Calendar.JANUARY, 1);
        return c.getTime();
    }

    /** True when the first "yyyy-MM-dd" date is later than the second. */
    public static boolean isDateOneBigger(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // Equal dates give false, and a text that fails to parse also gives false.
            return sdf.parse(date1).getTime() > sdf.parse(date2).getTime();
        } catch (ParseException e) {
            return false;
        }
    }

    private static String now(int field) {
        // Calendar.MONTH is zero-based, so 1 is added for that field only and January reads "1".
        // No field is zero-padded, so minute 9 reads "9", not "09".
        return String.valueOf(Calendar.getInstance().get(field) + (field == Calendar.MONTH ? 1 : 0));
    }

    public static String getSysYear() {
        return now(Calendar.YEAR);
    }

    public static String getSysMonth() {
        return now(Calendar.MONTH);
    }

    public static String getSysday() {
        return now(Calendar.DAY_OF_MONTH);
    }

    public static String getSyshours() {
        return now(Calendar.HOUR_OF_DAY);
    }

    public static String getSysminute() {
        return now(Calendar.MINUTE);
    }

    public static String getSyssecond() {
        return now(Calendar.SECOND);
    }

    /**
     * Keeps an edit field at most maxLen characters long: extra input is cut off.
     */
    public static class EditTextMaxLengthWatcher implements TextWatcher {
        private final int maxLen;
        private final EditText editText;

        public EditTextMaxLengthWatcher(int maxLen, EditText editText) {
            this.maxLen = maxLen;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deleting inside afterTextChanged fires the watcher again, but the length then equals
            // maxLen and the check ends the recursion. Pasting "123456" with maxLen 4 leaves
            // "1234".
            if (s.length() > maxLen) {
                s.delete(maxLen, s.length());
                // Moves the cursor to the end of the kept text.
                editText.setSelection(maxLen);
            }
        }
    }
}
