package com.yq008.ERP.ui.zxing.com;

import com.yq008.ERP.ui.CaptureActivityNew;

/**
 * The older scanner entry (customer list, stock taking): the app's scanner screen, which returns
 * the code in the "result" extra with RESULT_OK.
 */
public class CaptureActivity extends CaptureActivityNew {
}
