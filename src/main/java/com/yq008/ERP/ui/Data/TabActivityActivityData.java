/*
 * Keeps a static, app-wide list of registered activities and lets a caller finish all of them at
 * once. IntentTabActivity writes the chosen company's name, id and code into AllSanpDate statics.
 * It then finishes and forgets every registered activity before setting the tab flags.
 */
package com.yq008.ERP.ui.Data;

import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.ui.AllSanpDate;

import java.util.ArrayList;
import java.util.List;

public class TabActivityActivityData {
    /**
     * Shared by all callers. AddActivity does no duplicate check, so an activity added twice is
     * finished twice.
     */
    public static List<AbActivity1> activities = new ArrayList<>();
    //添加当前Activity到List<AbActivity1> activities
    public static void AddActivity(AbActivity1 activity){
        activities.add(activity);
    }

    //将已有的Activity清除
    public static void ClearActivity(){
        // finish runs inside the loop, so nothing may add to or remove from this list until the
        // loop ends, or the iterator throws ConcurrentModificationException.
        for(AbActivity1 activity:activities){
            activity.finish();
        }
        activities.clear();
    }

    public static void IntentTabActivity(String company_name, String company_id, String CompanyCoder, String MallActivityShowTab) {
        AllSanpDate.CompanyName_interchangeable = company_name;
        AllSanpDate.CompanyId_interchangeable = company_id;
        AllSanpDate.CompanyCoder_interchangeable = CompanyCoder;
        AllSanpDate.CompanyId_interchangeable2 = company_id;
        AllSanpDate.CompanyName_interchangeable2 = company_name;
        AllSanpDate.CompanyCoder_interchangeable2 = "";//用于判断和供应商的聊天是否显示绑定二维码的字段状态，1绑定，或空未绑定

        // Runs after the company fields are written and before the tab flags are set.
        TabActivityActivityData.ClearActivity();
        AllSanpDate.SCShowFirstTab1 = true;//判断是一进入tab页面跳转至传递跳转的页面或者左右滑动标记点击后不需要调整其他
        AllSanpDate.MallActivityShowTab = MallActivityShowTab;
    }
}
