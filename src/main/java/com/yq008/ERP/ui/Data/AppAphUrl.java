/*
 * Collects the static endpoint strings that requests are built from, plus two methods that pick
 * agreement page links. ImageViewTopUrl is formed from URLtop and URLcontent when the class
 * initializes. Later assignments to those two fields therefore do not change it. All fields are
 * non-final, so any code can reassign them.
 */
package com.yq008.ERP.ui.Data;

public class AppAphUrl {

    public static String PublicapiURL = "https://www.vendor.example/Home/Publicapi";
    public static String URLApi = "https://www.vendor.example/Home/ErpApi";
    public static String URLBeiziApi = "https://www.vendor.example/Home/BeiziApi";
    public static String URLtop = "https://";
    public static String URLcontent = "www.vendor.example";
    public static String URLcontent2 = "client.example";
    public static String URLIPbottom = "/index.php?s=/Home/Imgupload/avatar";
    public static String URLHTTP_APHbottom = "/index.php?s=/Home/Api/index";

    public static String URLApi4S = "https://www.vendor.example/Car/CarApi/index";
    public static String IMGURL = "https://www.vendor-erp.example/Home/Publiacapi/param";
    public static String ServiceCancle = "http://terms.vendor.example/com.vendor.medicine/terms";
    /**
     * Works because URLtop and URLcontent are declared above, so their values are already set when
     * this initializer runs.
     */
    public static String ImageViewTopUrl = URLtop + URLcontent;
    public static String ImageViewSecondHalfUrl = "/Home/Publicapi/index";

    /**
     * Compares constant string pairs, so the outcome is fixed: the first test is false and the
     * second is true. The method therefore returns the service page link from the second branch,
     * and the empty starting value is always replaced.
     */
    public static String Service(){
        String Service="";
        if ("ERP".equals("ERPSC")){
            Service = "https://www.vendor.example/Uploads/agreement/app/ERP/service.html";
        }else if ("ERP".equals("ERP")) {
            Service = "https://www.vendor.example/Uploads/agreement/app/ERP/service.html";
        }else if ("ERP".equals("shbyyplatform")) {
            Service = "https://www.vendor.example/Uploads/agreement/app/ERP/service.html";
        }
        return Service;
    }

    /**
     * Uses the same fixed selection as Service: the second branch runs and returns the privacy
     * page link.
     */
    public static String Privacy(){
        String Privacy ="";
        if ("ERP".equals("ERPSC")){
            Privacy = "https://www.vendor.example/Uploads/agreement/app/ERP/privacy.html";
        }else if ("ERP".equals("ERP")) {
            Privacy = "https://www.vendor.example/Uploads/agreement/app/ERP/privacy.html";
        }else if ("ERP".equals("shbyyplatform")) {
            Privacy = "https://www.vendor.example/Uploads/agreement/app/ERP/privacy.html";
        }
        return Privacy;
    }
}
