// Stand-in for the maker's app library com.xiay.applib (not served): sets the API address the next requests go to.
package com.xiay.applib.config;

import cn.melsavel.bean.HttpConfig;

/**
 * Splits an address after its host, mirroring the head into HttpConfig.
 */
public class ConfigUrl {
    /** Scheme and host of the address, e.g. "https://host". */
    public static String UrlHead;
    /** Rest of the address (path and query), e.g. "/Home/ErpApi". */
    public static String url;

    public ConfigUrl(String address) {
        int start = address.indexOf("://");
        int cut = address.indexOf('/', start < 0 ? 0 : start + 3);
        if (cut < 0) {
            cut = address.length();
        }
        UrlHead = address.substring(0, cut);
        url = address.substring(cut);
        HttpConfig.UrlHead = UrlHead;
    }
}
