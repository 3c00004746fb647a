package com.yq008.ERP.ui.GroupProportionCalculation;

/**
 * GroupProportion 的第五页，与第一页同为录入列表
 */
public class GroupProportionTab5 extends GroupProportionTab1 {
}
