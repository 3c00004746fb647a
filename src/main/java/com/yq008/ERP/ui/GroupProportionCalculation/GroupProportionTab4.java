package com.yq008.ERP.ui.GroupProportionCalculation;

/**
 * GroupProportion 的第四页，与第一页同为录入列表
 */
public class GroupProportionTab4 extends GroupProportionTab1 {
}
