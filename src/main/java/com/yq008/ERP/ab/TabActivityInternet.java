/*
 * Activity base that creates three Handlers in onCreate and calls the onVisible hook after every
 * onResume, so subclasses reload their data each time the screen comes back.
 */
package com.yq008.ERP.ab;

import android.os.Bundle;
import android.os.Handler;

public abstract class TabActivityInternet extends StoreLocationAddEmployeeBase {

    public boolean loadTab1 = false;
    private String must_updata = "";
    private String windows = "";


    public Handler tab1handler;
    public Handler fragment1handler;
    public Handler MallActivityTab1handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handlers made here are bound to the looper of the thread that runs onCreate, which is
        // the main thread.
        tab1handler = new Handler();
        fragment1handler = new Handler();
        MallActivityTab1handler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume, including on the first start.
        onVisible();
    }

    /** Called each time the screen becomes visible; subclasses (re)load their data here. */
    protected void onVisible() {
    }


}
