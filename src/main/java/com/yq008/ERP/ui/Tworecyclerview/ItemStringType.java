/*
 * Declares a StringDef annotation whose allowed values are the eight string constants below, so
 * lint warns when an annotated String gets any other value.
 */
package com.yq008.ERP.ui.Tworecyclerview;

import android.support.annotation.StringDef;

//item的类型
@StringDef({ItemStringType.One,ItemStringType.Zeo,ItemStringType.Money,ItemStringType.Time,
        ItemStringType.JumpInput,ItemStringType.City,ItemStringType.Sex,ItemStringType.Imgherat})
public @interface ItemStringType{
    String One = "前后没内置图";
    String Zeo = "前后有内置图";
    String Money = "金额选择";
    String Time = "时间选择";
    String JumpInput = "跳转输入界面";
    String City = "城市选择";
    String Sex = "性别选择";
    String Imgherat = "头像点击";
}
