/*
 * Declares an IntDef annotation listing the allowed integer item types, so lint flags an int in an
 * annotated place that is not one of these constants. The check happens only at build time; at run
 * time the values are plain ints. Negative values name special rows, and the rest run from 0 to 59
 * with no gaps. Every value in the list is distinct, so a switch over them has no duplicate case
 * labels.
 */
package com.yq008.ERP.ui.Tworecyclerview;

import android.support.annotation.IntDef;

//item的类型
@IntDef({ItemType.Text, ItemType.Img, ItemType.DataXT, ItemType.BIG_SORT, ItemType.SMALL_SORT,
        ItemType.All_SORT, ItemType.Ordinary, ItemType.Three, ItemType.Five, ItemType.Six, ItemType.Seven,
        ItemType.Eight, ItemType.Nine, ItemType.Ten, ItemType.Eleven, ItemType.Twelve, ItemType.Thirteen,
        ItemType.Fourteen, ItemType.Fifteen, ItemType.Sixteen, ItemType.Seventeen, ItemType.Eighteen, ItemType.Nineteen,
        ItemType.Twenty,ItemType.TwentyOne,ItemType.TwentyTow,ItemType.TwentyThree,ItemType.TwentyFour,ItemType.TwentyFive,
        ItemType.TwentySix,ItemType.TwentySeven,ItemType.TwentyEight,ItemType.TwentyNine,ItemType.Thirty,ItemType.ThirtyOne,
        ItemType.ThirtyTow,ItemType.ThirtyThree,ItemType.ThirtyFour,ItemType.ThirtyFive,ItemType.ThirtySix,ItemType.ThirtySeven,
        ItemType.ThirtyEight,ItemType.ThirtyNine,ItemType.Forty,ItemType.FortyOne,ItemType.FortyTow,ItemType.FortyThree,
        ItemType.FortyFour,ItemType.FortyFive,ItemType.FortySix,ItemType.FortySeven,ItemType.FortyEight,ItemType.FortyNine,
        ItemType.Fifty,ItemType.FiftyOne,ItemType.FiftyTow,ItemType.FiftyThree,ItemType.FiftyFour,ItemType.FiftyFive,
        ItemType.FiftySix,ItemType.FiftySeven,ItemType.FiftyEight,ItemType.FiftyNine,ItemType.MyCard,ItemType.MyProductOne,
        ItemType.MyProductTow,ItemType.MyProductMore})
public @interface ItemType{
    // The negative constants sit below BIG_SORT at 0, so they never collide with the numbered run
    // that starts there.
    int Text = -1;
    int Img = -3;
    int DataXT = -2;
    int MyCard = -4;
    int MyProductOne = -5;
    int MyProductTow = -6;
    int MyProductMore = -7;
    // RightAdapter compares a row's viewType with the literals 0 and 1, which equal BIG_SORT and
    // SMALL_SORT; any other value, All_SORT and the negatives included, gets its third layout.
    int BIG_SORT = 0;
    int SMALL_SORT = 1;
    int All_SORT = 2;
    // Ordinary takes the value 4; no constant is named Four.
    int Three = 3;
    int Ordinary = 4;
    int Five = 5;
    int Six = 6;
    int Seven = 7;
    int Eight = 8;
    int Nine = 9;
    int Ten = 10;
    int Eleven = 11;
    int Twelve = 12;
    int Thirteen = 13;
    int Fourteen= 14;
    int Fifteen = 15;
    int Sixteen = 16;
    int Seventeen = 17;
    int Eighteen = 18;
    int Nineteen = 19;
    int Twenty = 20;
    int TwentyOne = 21;
    int TwentyTow = 22;
    int TwentyThree = 23;
    int TwentyFour = 24;
    int TwentyFive = 25;
    int TwentySix = 26;
    int TwentySeven = 27;
    int TwentyEight = 28;
    int TwentyNine = 29;
    int Thirty = 30;
    int ThirtyOne = 31;
    int ThirtyTow = 32;
    int ThirtyThree = 33;
    int ThirtyFour = 34;
    int ThirtyFive = 35;
    int ThirtySix = 36;
    int ThirtySeven = 37;
    int ThirtyEight = 38;
    int ThirtyNine = 39;
    int Forty = 40;
    int FortyOne = 41;
    int FortyTow = 42;
    int FortyThree = 43;
    int FortyFour = 44;
    int FortyFive = 45;
    int FortySix = 46;
    int FortySeven = 47;
    int FortyEight = 48;
    int FortyNine = 49;
    int Fifty = 50;
    int FiftyOne = 51;
    int FiftyTow = 52;
    int FiftyThree = 53;
    int FiftyFour = 54;
    int FiftyFive = 55;
    int FiftySix = 56;
    int FiftySeven = 57;
    int FiftyEight = 58;
    // FiftyNine is the largest value; a new constant must also be added to the IntDef list above,
    // or lint rejects it wherever the annotation applies.
    int FiftyNine = 59;
}
