package com.yq008.ERP.ui.tab;

/**
 * Shop home tab (M006) that TabActivity shows; it is the TabSzsy page, whose scan button is
 * answered through TabActivity.tabSzsy2handler.
 */
public class TabSzsy2 extends TabSzsy {
}
