/*
 * Wraps one list of MallFirstData items, created empty with each instance.
 */
package com.yq008.ERP.ui.Data;

import java.util.ArrayList;
import java.util.List;

public class SzsyListData {
public List<MallFirstData> AllData =new ArrayList<>();

}
