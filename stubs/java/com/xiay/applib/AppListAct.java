// Stand-in for the maker's app library com.xiay.applib (not served): base list activity with a back button and item callbacks.
package com.xiay.applib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.xiay.applib.view.recyclerview.RecyclerBaseAdapter;

public abstract class AppListAct<RQ, ADT, AD extends RecyclerBaseAdapter<ADT>> extends AppActivity {

    /** Puts a back button with the given image on the page; it closes the activity. */
    public ImageButton addBackBtn(int imageRes) {
        ImageButton button = new ImageButton(this);
        button.setImageResource(imageRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ((ViewGroup) findViewById(android.R.id.content)).addView(button);
        return button;
    }

    public void closeActivity() {
        finish();
    }

    public abstract void onItemChildClick(AD adapter, View v, ADT data, int position);

    public abstract void onItemChildLongClick(AD adapter, View v, ADT data, int position);

    public abstract void onItemLongClick(AD adapter, View v, ADT data, int position);
}
