package com.yq008.ERP.ui.tab;

/**
 * Variant of the shop home tab; TabActivity keeps a field of it and hides it when switching tabs.
 */
public class TabSzsy_ extends TabSzsy {
}
