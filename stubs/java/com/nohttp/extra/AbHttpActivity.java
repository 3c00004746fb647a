// Stand-in for the maker's NoHttp fork com.nohttp (not served): the activity that HttpUtil sends requests for.
package com.nohttp.extra;

import android.support.v7.app.AppCompatActivity;

public class AbHttpActivity extends AppCompatActivity {
}
