/*
 * Clears the shared tab-5 top and left position ids and resets the tab-2 left position to zero.
 */
package com.yq008.ERP.ui.Data;

import com.yq008.ERP.ui.AllSanpDate;

public class ChooseCompanyChange {

    public static void ChooseCompanyChange(){
        AllSanpDate.Tab5TopPoitionId = "";
        AllSanpDate.Tab5LeftPoitionId = "";
        AllSanpDate.Tab2LeftPoition = 0;
    }
}
