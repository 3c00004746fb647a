package com.yq008.ERP.ab;

import com.xiay.applib.config.ConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;

/**
 * Fragment base that can point requests back at the ERP API (AppAphUrl.URLApi).
 */
public abstract class AbFragmentSetConfigUrl extends PublicMethodTab {

    public void setConfigUrlURLApi() {
        new ConfigUrl(AppAphUrl.URLApi);
    }
}
