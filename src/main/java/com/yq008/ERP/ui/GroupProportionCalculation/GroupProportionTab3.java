package com.yq008.ERP.ui.GroupProportionCalculation;

/**
 * GroupProportion 的第三页，与第一页同为录入列表
 */
public class GroupProportionTab3 extends GroupProportionTab1 {
}
