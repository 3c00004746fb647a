/*
 * Reuses the member list screen with its own layout and title. It opens with an empty list,
 * requires a search term before querying, and returns to the screen named by
 * FourSUserFindActivity.
 */
package com.yq008.ERP.ui;

import com.yq008.ERP.R;

/**
 * 会员查找 (20a7): FourSUserrecord that lists nothing until a name, phone or plate is searched.
 */
public class FourSUserFind extends FourSUserrecord {

    @Override
    protected int layout() {
        return R.layout.foursuserfind;
    }

    @Override
    protected String title() {
        return "会员查找";
    }

    @Override
    protected boolean listOnOpen() {
        return false;
    }

    @Override
    protected String origin() {
        return AllSanpDate.FourSUserFindActivity;
    }
}
