package com.yq008.ERP.ui.GroupProportionCalculation;

/**
 * GroupProportion 的第二页，与第一页同为录入列表
 */
public class GroupProportionTab2 extends GroupProportionTab1 {
}
