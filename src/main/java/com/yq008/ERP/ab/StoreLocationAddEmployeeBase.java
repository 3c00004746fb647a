/*
 * Abstract activity base that adds nothing to AbActivity1SetConfigUrl; its onCreate only
 * delegates.
 */
package com.yq008.ERP.ab;

import android.os.Bundle;

public abstract class StoreLocationAddEmployeeBase extends AbActivity1SetConfigUrl {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
