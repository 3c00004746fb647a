// Stand-in for the maker's app library com.xiay.applib (not served): base activity with status bar colour and fragment swap.
package com.xiay.applib;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.nohttp.extra.AbHttpActivity;

public abstract class AppActivity extends AbHttpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = getStatusBarColor();
        if (color != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    /** Colour resource of the status bar (0: left as the theme has it). */
    public abstract int getStatusBarColor();

    /** Colour of the page header. */
    public abstract int getPageHeaderColorResources();

    public void replace(int containerViewId, Fragment fragment, boolean isAddToBack) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment);
        if (isAddToBack) {
            t.addToBackStack(null);
        }
        t.commit();
    }

    public void replace(int containerViewId, Fragment fragment) {
        replace(containerViewId, fragment, false);
    }
}
