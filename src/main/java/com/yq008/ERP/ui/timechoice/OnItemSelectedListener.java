package com.yq008.ERP.ui.timechoice;

/**
 * Wheel Changed Listener
 */

public interface OnItemSelectedListener {
	/**
	 * index is the position of the newly selected wheel item.
	 */
	void onItemSelected(int index);
}
