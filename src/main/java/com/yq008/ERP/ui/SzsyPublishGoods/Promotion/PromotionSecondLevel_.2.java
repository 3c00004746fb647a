package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The screen is built row by row from data. Each row gets one view block, chosen by that row's
 * sort value in SetViewData.
 */
public class PromotionSecondLevel_  extends AbActivity1SetConfigUrl implements  View.OnClickListener {
    /**
     * This holds the items of the last row only. It is a field, not a local, so those items stay
     * reachable after SetViewData returns. It is never cleared here, so another call for a last
     * row adds to what is already there.
     */
    List<MallFirstData> mlistsp = new ArrayList<>();
    /**
     * This holds one JSON object per row. SetViewData reads entry i and expects it to contain a
     * "list" array. It starts empty, so it has to be filled before any row is built.
     */
    private JSONArray data = new JSONArray();

    // Builds the views for row i, chosen by its sort value; the last row collects its items into mlistsp.
    private void SetViewData(HashMap hashMaps,int size,int i,String  param_sort_value){
        // The header items for row i are filled here, before the branch on the sort value. Every
        // layout below gets the same firstlist.
        List<MallFirstData>  firstlist=new ArrayList<>();
        SetFisrt(i,hashMaps,firstlist);
        // This list is filled by SetDataSecond and read by index alongside smallJson. It is new
        // for every row, so items never carry over between rows.
        List<MallFirstData>  mlist=new ArrayList<>();
        // This check is a separate if, not part of the else-if chain below. A sort value of "1"
        // still runs through the chain, matches nothing there, and adds no second view.
        if(param_sort_value.equals("1")){
            JSONArray smallJson = null;
            try {
                smallJson =  data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0){
                List< BannerBean1> mListForB=new ArrayList<>();
                for(int y=0;y<smallJson.length();y++){
                    // The banner entry at index y is taken from mlist at the same index. This
                    // relies on SetDataSecond having added exactly one item per element of
                    // smallJson, in the same order. If it skipped any element, get(y) would go out
                    // of range.
                    mListForB.add(new  BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name,y));
                }
                JSONArray finalSmallJson = smallJson;
                // Banner style 2 with this layout. The last number is a per-branch tag: each
                // branch passes its own value from 0 to 22.
                AddViewbanner(R.layout.sc_element_banner_anglebanner,mListForB,2,firstlist, mlist, finalSmallJson,i,0);

            }
        }
        if(param_sort_value.equals("2")){
            JSONArray smallJson = null;
            try {
                smallJson =  data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0){
                List< BannerBean1> mListForB=new ArrayList<>();
                for(int y=0;y<smallJson.length();y++){
                    mListForB.add(new  BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name,y));
                }
                JSONArray finalSmallJson = smallJson;
                // This uses the same banner construction as sort value "1", but with the
                // anglebanner3 layout and style 1.
                AddViewbanner(R.layout.sc_element_banner_anglebanner3,mListForB,1,firstlist, mlist, finalSmallJson,i,1);

            }
        }else if(param_sort_value.equals("22")){
            JSONArray smallJson = null;
            try {
                smallJson =  data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0){
                List< BannerBean1> mListForB=new ArrayList<>();
                for(int y=0;y<smallJson.length();y++){
                    mListForB.add(new  BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name,y));
                }
                JSONArray finalSmallJson = smallJson;
                // Sort value "22" shares the layout of "1" and differs only in style 0 and tag 2.
                AddViewbanner(R.layout.sc_element_banner_anglebanner,mListForB,0,firstlist, mlist, finalSmallJson,i,2);

            }
        }else if(param_sort_value.equals("13")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                // The parsed maps are not used in this branch. SetDataSecond is not called, so
                // mlist stays empty.
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    // The banner entries get empty URL and name strings and carry only their
                    // position y. That is why these branches work without mlist being filled.
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                // Sort values "13", "14", "39" and "28" all use the anglebanner3 layout. They
                // differ only in style (4, 3, 5, 6) and tag (3 to 6).
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 4, firstlist, mlist, finalSmallJson,i,3);
            }

        }else if(param_sort_value.equals("14")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 3, firstlist, mlist, finalSmallJson,
                i,4);
            }

        }else if(param_sort_value.equals("39")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 5, firstlist, mlist, finalSmallJson,
                i,5);
            }

        }else if(param_sort_value.equals("28")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 6, firstlist, mlist, finalSmallJson,
                i,6);
            }
        }else if(param_sort_value.equals("15")){
            JSONArray smallJson = null;
            try {
                smallJson =  data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This row is added only when its list has at least one element. The same applies to
            // all the banner branches above. The branches after this one add their view even when
            // the list is empty.
            if(smallJson.length()>0){
                JSONArray finalSmallJson = smallJson;
                AddViewbanner2(R.layout.szsy_ggao,firstlist, mlist, finalSmallJson,i,7);
            }
        } else if(param_sort_value.equals("3")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                // The last argument to SetDataSecond is a row type. It is not always equal to the
                // sort value: "3" and "4" both pass 3, "16" passes 11, "30" passes 29, and "12"
                // passes 8.
                SetDataSecond(smallJson,smallhashMaps, mlist,3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sort values "3" and "4" share the data type and layout. Only the count passed (5 or
            // 4) and the tag (8 or 9) differ.
            AddViewFiveAndFour(R.layout.szsy_recyclervie_h,firstlist,mlist,5,i,8);
        }else  if(param_sort_value.equals("4")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFiveAndFour(R.layout.szsy_recyclervie_h,firstlist,mlist,4,i,9);
        }else if(param_sort_value.equals("5")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewThree(R.layout.szsy_recyclervie_left,firstlist,mlist,i,10);
        }else if(param_sort_value.equals("8")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewH(R.layout.szsy_recyclervie_left,firstlist,mlist,i,11);
        } else if(param_sort_value.equals("23")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,23);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sort values "23", "18" and "24" all build through AddViewGuanggao. "23" uses the
            // left layout, while "18" and "24" use the left_right layout.
            AddViewGuanggao(R.layout.szsy_recyclervie_left,firstlist,mlist,i,12);
        }else if(param_sort_value.equals("18")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,18);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewGuanggao(R.layout.szsy_recyclervie_left_right,firstlist,mlist,i,13);
        }else if(param_sort_value.equals("24")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,24);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewGuanggao(R.layout.szsy_recyclervie_left_right,firstlist,mlist,i,14);
        }else if(param_sort_value.equals("10")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The two numbers after mlist are passed as a pair: 2 and 60 here, 3 and 40 for "9",
            // and 4 and 40 for "17".
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left,firstlist,mlist,2,60,i,15);
        }else if(param_sort_value.equals("9")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left_right,firstlist,mlist,3,40,i,16);
        }else if(param_sort_value.equals("17")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,17);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left_right,firstlist,mlist,4,40,i,17);
        }else if(param_sort_value.equals("11")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sort values "11" and "29" pass 4 and 100, while "16" and "30" pass 3 and 80. Within
            // each of these pairs, the data type passed to SetDataSecond is the same.
            AddViewFourOrThree(R.layout.szsy_recyclervie_left,firstlist,mlist,4,100,i,18);
        }else if(param_sort_value.equals("16")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFourOrThree(R.layout.szsy_recyclervie_left,firstlist,mlist,3,80,i,19);
        }else if(param_sort_value.equals("29")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFourOrThree(R.layout.szsy_recyclervie_left,firstlist,mlist,4,100,i,20);
        }else if(param_sort_value.equals("30")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFourOrThree(R.layout.szsy_recyclervie_left,firstlist,mlist,3,80,i,21);
        }else if(param_sort_value.equals("12")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intview2(R.layout.szsy_recyclervie_five_white,firstlist,mlist,i,22);
        }else if(param_sort_value.equals("44")||param_sort_value.equals("20")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                // The last row (i == size - 1) is filled into the field mlistsp and shown with the
                // 10line layout through SetSpList. Any earlier row uses its local mlist and
                // AddViewSp. The data list and the view call must agree on which list they use, so
                // both checks have to test the same condition.
                if(i==size-1){
                    // Sort values "44" and "20" are both treated as type 20. The original sort
                    // value is passed along so that SetDataSecond can still tell them apart.
                    SetDataSecond(smallJson,smallhashMaps, mlistsp,20,param_sort_value);
                }else{
                    SetDataSecond(smallJson,smallhashMaps, mlist,20,param_sort_value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==size-1){
                // All the last-row branches for "20"/"44", "26", "27" and "21" use tag 23, and
                // their earlier-row counterparts use tag 24. Sort value "43" uses 25 and 26
                // instead.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line,firstlist,mlistsp,20,60,i,23);
            }else{
                AddViewSp(R.layout.szsy_recyclervie_left_right,firstlist,mlist,20,60,i,24);
            }
        }else if(param_sort_value.equals("26")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                if(i==size-1){
                    SetDataSecond(smallJson,smallhashMaps, mlistsp,26);
                }else{
                    SetDataSecond(smallJson,smallhashMaps, mlist,26);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(i==size-1){
                // The second number is 0 here and for "27" and "21", but 60 for "20"/"44".
                SetSpList(R.layout.szsy_recyclervie_left_right_10line,firstlist,mlistsp,26,0,i,23);
            }else{
                AddViewSp(R.layout. szsy_recyclervie_left_right,firstlist,mlist,26,0,i,24);
            }
        }else if(param_sort_value.equals("27")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                if(i==size-1){
                    SetDataSecond(smallJson,smallhashMaps, mlistsp,27);
                }else{
                    SetDataSecond(smallJson,smallhashMaps, mlist,27);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==size-1){
                SetSpList(R.layout.szsy_recyclervie_left_right_10line,firstlist,mlistsp,27,0,i,23);
            }else{
                AddViewSp(R.layout. szsy_recyclervie_left_right,firstlist,mlist,27,0,i,24);
            }
        }else if (param_sort_value.equals("21")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 21);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 21);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 21, 0,i,23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 21, 0,i,24);
            }

        }else if (param_sort_value.equals("41")||param_sort_value.equals("42")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    // Sort values "41" and "42" share type 41 and keep the original value, in the
                    // same way as "20"/"44".
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 41,param_sort_value);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 41,param_sort_value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // The sort value is passed as an int for both numeric parameters. parseInt cannot
                // fail here, because this branch only runs for "41" or "42", which are numeric.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value),i,23);
            } else {
                // This call passes mlistsp, even though a row that is not last filled mlist in the
                // block above.
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlistsp, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value),i,24);
            }
        }else if (param_sort_value.equals("43")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 43);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 43);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // The value passed here is always 43, because this branch only runs for "43", so
                // parseInt cannot throw.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value),i,25);
            } else {
                // As in the "41"/"42" branch, this call takes the field mlistsp while the data for
                // a row that is not last went into mlist.
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlistsp, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value),i,26);
            }

        }

    }




}
