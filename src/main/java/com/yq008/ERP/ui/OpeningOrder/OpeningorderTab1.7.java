package com.yq008.ERP.ui.OpeningOrder;

import android.view.View;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.util.CalcUtils;
import java.text.DecimalFormat;

/**
 * Fragment behind a numeric keypad popup that edits quantity (tvnum), unit price (tvjshu) and
 * total (AllMoney), keeping them consistent after every key. The sign of the value being typed
 * lives in the static AllSanpDate.IsPositive, so it is shared with every other user of that class.
 */
public class OpeningorderTab1 extends AbFragmentSetConfigUrl implements
        View.OnClickListener {
    PopuNumber popu;
    private TextView tvnum;

    /**
     * Handles the non-digit keys (clear, dot, sign, delete, step up and down). ISet1_Inventory
     * picks the field: "3" edits the quantity, "2" the price and "1" the total; any other value
     * edits nothing but still recalculates.
     */
    private void OtherShowTv5Str(String str, String ISet1_Inventory,
                                 TextView tvjshu, TextView tvnum, TextView AllMoney) {
        String Strpoputv5;
        if (ISet1_Inventory.equals("3")) {// 数量
            // 数量
            Strpoputv5 = tvnum.getText().toString();
            // On an empty field only the sign keys act, because the other keys would parse or cut
            // an empty string. Sign flips here leave just "-" or "".
            if (Strpoputv5.equals("")) {
                if (str.equals("NumPositive")) {
                    AllSanpDate.IsPositive = false;
                    tvnum.setText(AddNegative(Strpoputv5));
                }
                if (str.equals("NumNegative")) {
                    AllSanpDate.IsPositive = true;
                    tvnum.setText(RemoveNegative(Strpoputv5));
                }
            } else {
                if (str.equals("NumClear")) {
                    tvnum.setText("0");
                }
                if (str.equals(".")) {
                    // Only one decimal point is allowed, so a second "." is dropped and the early
                    // return also skips the recalculation at the end.
                    if (Dian(Strpoputv5)) {
                        return;
                    }
                    tvnum.setText(Strpoputv5 + str);
                }
                // NumStay cuts the value to its integer part, e.g. "12.50" becomes "12". A value
                // with no point is left unchanged.
                if (str.equals("NumStay")) {
                    if (Dian(Strpoputv5)) {
                        int idx = Strpoputv5.lastIndexOf(".");
                        String strNum = Strpoputv5.substring(0, idx);
                        tvnum.setText(strNum);
                    }
                }
                // Deleting from a one-character value leaves "", which the next Calculation turns
                // into an empty total.
                if (str.equals("NumDelete")) {
                    if (Strpoputv5.length() > 0) {
                        String result = Strpoputv5.substring(0, Strpoputv5.length() - 1);
                        tvnum.setText(result);
                    }
                }
                // Steps the integer part by one and keeps the fraction, e.g. "3.25" becomes
                // "4.25". Positive values stop at 9999999, which matches the seven-digit cap on
                // typed input. Integer.parseInt throws on a bare "-" or on text such as "1." with
                // nothing before the point.
                if (str.equals("NumAdd")) {
                    if (AllSanpDate.IsPositive) {
                        if (Dian(Strpoputv5)) {
                            int idx = Strpoputv5.lastIndexOf(".");
                            String strNum = Strpoputv5.substring(0, idx);
                            // strbefore holds the point and the digits after it, not the part
                            // before it.
                            String strbefore = Strpoputv5.substring(idx,
                                    Strpoputv5.length());
                            if (Integer.parseInt(strNum) < 9999999) {
                                tvnum.setText(Integer.parseInt(strNum) + 1 + strbefore);
                            }
                            if (Integer.parseInt(strNum) == 9999999) {
                                tvnum.setText("9999999"+  strbefore);
                            }
                        } else {
                            if (Integer.parseInt(Strpoputv5)< 9999999) {
                                tvnum.setText(Integer.parseInt(Strpoputv5) + 1 + "");
                            }
                            if (Integer.parseInt(Strpoputv5)== 9999999) {
                                tvnum.setText("9999999");
                            }
                        }
                    } else {
                        // Negative values are handled by magnitude: adding one moves "-5.5" to
                        // "-4.5". At a magnitude of zero the value jumps to "1" and the sign
                        // becomes positive, so "+" never gives "-0".
                        if (Dian(Strpoputv5)) {
                            int idx = RemoveNegative(Strpoputv5).lastIndexOf(".");
                            String strNum = RemoveNegative(Strpoputv5).substring(0, idx);
                            String strbefore = RemoveNegative(Strpoputv5).substring(idx,
                                    RemoveNegative(Strpoputv5).length());
                            if (Integer.parseInt(strNum)> 0) {
                                tvnum.setText("-"+ (Integer.parseInt(strNum) - 1) + strbefore);

                            }
                            if (Integer.parseInt(strNum)== 0) {
                                AllSanpDate.IsPositive = true;
                                tvnum.setText("1" + strbefore);
                                // Showing NumNegative and hiding NumPositive keeps the popup's
                                // sign button in step with the sign just changed. The order of the
                                // two visibility calls does not matter.
                                popu.NumPositive.setVisibility(View.GONE);
                                popu.NumNegative.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (Integer.parseInt(RemoveNegative(Strpoputv5))> 0) {
                                tvnum.setText("-"
                                        +  (Integer.parseInt(RemoveNegative(Strpoputv5))- 1));

                            }
                            if (Integer.parseInt(RemoveNegative(Strpoputv5))== 0) {
                                AllSanpDate.IsPositive = true;
                                tvnum.setText("1");
                                popu.NumPositive.setVisibility(View.GONE);
                                popu.NumNegative.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // Mirror of NumAdd. Positive zero steps to "-1" and the sign becomes negative. A
                // negative value grows in magnitude, e.g. "-4.5" becomes "-5.5", and this
                // direction has no cap.
                if (str.equals("NumLess")) {
                    if (AllSanpDate.IsPositive) {
                        if (Dian(Strpoputv5)) {
                            int idx = Strpoputv5.lastIndexOf(".");
                            String strNum = Strpoputv5.substring(0, idx);
                            String strbefore = Strpoputv5.substring(idx,
                                    Strpoputv5.length());
                            if (Integer.parseInt(strNum)> 0) {
                                tvnum.setText(Integer.parseInt(strNum) - 1
                                        + strbefore);
                            }
                            if (Integer.parseInt(strNum)== 0) {
                                AllSanpDate.IsPositive = false;
                                tvnum.setText("-1" + strbefore);
                                popu.NumPositive.setVisibility(View.VISIBLE);
                                popu.NumNegative.setVisibility(View.GONE);
                            }
                        } else {
                            if (Integer.parseInt(Strpoputv5)> 0) {
                                tvnum.setText(Integer.parseInt(Strpoputv5)- 1 + "");
                            }
                            if (Integer.parseInt(Strpoputv5)== 0) {
                                AllSanpDate.IsPositive = false;
                                tvnum.setText("-1");
                                popu.NumPositive.setVisibility(View.VISIBLE);
                                popu.NumNegative.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (Dian(Strpoputv5)) {
                            int idx = RemoveNegative(Strpoputv5).lastIndexOf(".");
                            String strNum = RemoveNegative(Strpoputv5).substring(0, idx);
                            String strbefore = RemoveNegative(Strpoputv5).substring(idx,
                                    RemoveNegative(Strpoputv5).length());
                            if (Integer.parseInt(strNum)> 0) {
                                tvnum.setText("-"
                                        + (Integer.parseInt(strNum) + 1) + strbefore);

                            }
                            if (Integer.parseInt(strNum)== 0) {
                                tvnum.setText("-1" + strbefore);
                            }
                        } else {
                            if (Integer.parseInt(RemoveNegative(Strpoputv5))> 0) {
                                tvnum.setText("-"
                                        +  (Integer.parseInt(RemoveNegative(Strpoputv5)) + 1));

                            }
                            if (Integer.parseInt(RemoveNegative(Strpoputv5))== 0) {
                                tvnum.setText("-1");
                            }
                        }
                    }
                }
                // The names are inverted from what is shown: NumPositive makes the value negative
                // and NumNegative makes it positive. Both only add or strip a leading "-".
                if (str.equals("NumPositive")) {
                    AllSanpDate.IsPositive = false;
                    tvnum.setText(AddNegative(Strpoputv5));
                }
                if (str.equals("NumNegative")) {
                    AllSanpDate.IsPositive = true;
                    tvnum.setText(RemoveNegative(Strpoputv5));
                }
            }
        } else if (ISet1_Inventory.equals("2")) {// 金额
            Strpoputv5 = tvjshu.getText().toString();
            jsMoney(str, tvjshu, Strpoputv5);

        } else if (ISet1_Inventory.equals("1")) {
            Strpoputv5 = AllMoney.getText().toString();
            jsMoney(str, AllMoney, Strpoputv5);
        }
        // Runs after every key that did not return early, so the derived field always follows the
        // edited one.
        Calculation(tvjshu, tvnum, AllMoney);
    }

    /**
     * Same key handling as the quantity branch above, applied to whichever money field is passed
     * in. The parameter is named tvjshu even when the total field is passed.
     */
    private void jsMoney(String str, TextView tvjshu, String Strpoputv5) {
        if (Strpoputv5.equals("")) {
            if (str.equals("NumPositive")) {
                AllSanpDate.IsPositive = false;
                tvjshu.setText(AddNegative(Strpoputv5));
            }
            if (str.equals("NumNegative")) {
                AllSanpDate.IsPositive = true;
                tvjshu.setText(RemoveNegative(Strpoputv5));
            }
        } else {
            if (str.equals("NumClear")) {
                tvjshu.setText("0");
            }
            if (str.equals(".")) {
                if (Dian(Strpoputv5)) {
                    return;
                }
                tvjshu.setText(Strpoputv5 + str);
            }
            if (str.equals("NumStay")) {
                if (Dian(Strpoputv5)) {
                    int idx = Strpoputv5.lastIndexOf(".");
                    String strNum = Strpoputv5.substring(0, idx);
                    tvjshu.setText(strNum);
                }
            }
            if (str.equals("NumDelete")) {
                if (Strpoputv5.length() > 0) {
                    String result = Strpoputv5.substring(0, Strpoputv5.length() - 1);
                    tvjshu.setText(result);
                }
            }
            if (str.equals("NumAdd")) {
                if (AllSanpDate.IsPositive) {
                    if (Dian(Strpoputv5)) {
                        int idx = Strpoputv5.lastIndexOf(".");
                        String strNum = Strpoputv5.substring(0, idx);
                        String strbefore = Strpoputv5.substring(idx,
                                Strpoputv5.length());
                        if (Integer.parseInt(strNum) < 9999999) {
                            tvjshu.setText(Integer.parseInt(strNum) + 1
                                    + strbefore);
                        }
                        if (Integer.parseInt(strNum) == 9999999) {
                            tvjshu.setText("9999999" + strbefore);
                        }
                    } else {
                        if (Integer.parseInt(Strpoputv5) < 9999999) {
                            tvjshu.setText(Integer.parseInt(Strpoputv5) + 1
                                    + "");
                        }
                        if (Integer.parseInt(Strpoputv5) == 9999999) {
                            tvjshu.setText("9999999");
                        }
                    }
                } else {
                    if (Dian(Strpoputv5)) {
                        int idx = RemoveNegative(Strpoputv5).lastIndexOf(".");
                        String strNum = RemoveNegative(Strpoputv5).substring(0, idx);
                        String strbefore = RemoveNegative(Strpoputv5).substring(
                                idx, RemoveNegative(Strpoputv5).length());
                        if (Integer.parseInt(strNum) > 0) {
                            tvjshu.setText("-"
                                    + (Integer.parseInt(strNum) - 1)
                                    + strbefore);

                        }
                        if (Integer.parseInt(strNum) == 0) {
                            AllSanpDate.IsPositive = true;
                            tvjshu.setText("1" + strbefore);
                            popu.NumPositive.setVisibility(View.GONE);
                            popu.NumNegative.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0) {
                            tvjshu.setText(
                                    "-"
                                            + (Integer.parseInt(RemoveNegative(Strpoputv5)) - 1));

                        }
                        if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0) {
                            AllSanpDate.IsPositive = true;
                            tvjshu.setText("1");
                            popu.NumPositive.setVisibility(View.GONE);
                            popu.NumNegative.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            if (str.equals("NumLess")) {
                if (AllSanpDate.IsPositive) {
                    if (Dian(Strpoputv5)) {
                        int idx = Strpoputv5.lastIndexOf(".");
                        String strNum = Strpoputv5.substring(0, idx);
                        String strbefore = Strpoputv5.substring(idx,
                                Strpoputv5.length());
                        if (Integer.parseInt(strNum) > 0) {
                            tvjshu.setText(Integer.parseInt(strNum) - 1
                                    + strbefore);
                        }
                        if (Integer.parseInt(strNum) == 0) {
                            AllSanpDate.IsPositive = false;
                            tvjshu.setText("-1" + strbefore);
                            popu.NumPositive.setVisibility(View.VISIBLE);
                            popu.NumNegative.setVisibility(View.GONE);
                        }
                    } else {
                        if (Integer.parseInt(Strpoputv5) > 0) {
                            tvjshu.setText(Integer.parseInt(Strpoputv5) - 1
                                    + "");
                        }
                        if (Integer.parseInt(Strpoputv5) == 0) {
                            AllSanpDate.IsPositive = false;
                            tvjshu.setText("-1");
                            popu.NumPositive.setVisibility(View.VISIBLE);
                            popu.NumNegative.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (Dian(Strpoputv5)) {
                        int idx = RemoveNegative(Strpoputv5).lastIndexOf(".");
                        String strNum = RemoveNegative(Strpoputv5).substring(0, idx);
                        String strbefore = RemoveNegative(Strpoputv5).substring(idx,
                                RemoveNegative(Strpoputv5).length());
                        if (Integer.parseInt(strNum) > 0) {
                            tvjshu.setText("-"
                                    + (Integer.parseInt(strNum) + 1)
                                    + strbefore);

                        }
                        if (Integer.parseInt(strNum) == 0) {
                            tvjshu.setText("-1" + strbefore);
                        }
                    } else {
                        if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0) {
                            tvjshu.setText("-"
                                    + (Integer.parseInt(RemoveNegative(Strpoputv5)) + 1));

                        }
                        if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0) {
                            tvjshu.setText("-1");
                        }
                    }
                }
            }
            if (str.equals("NumPositive")) {
                AllSanpDate.IsPositive = false;
                tvjshu.setText(AddNegative(Strpoputv5));
            }
            if (str.equals("NumNegative")) {
                AllSanpDate.IsPositive = true;
                tvjshu.setText(RemoveNegative(Strpoputv5));
            }
        }
    }

    /**
     * Handles digit keys, appending str to the chosen field under the current sign.
     */
    private void ShowTv5Str(String str, String ISet1_Inventory,
                            TextView tvjshu, TextView tvnum, TextView AllMoney) {
        String Strpoputv5;
        if (ISet1_Inventory.equals("3")) {//数量
            Strpoputv5 = tvnum.getText().toString();
            if (AllSanpDate.IsPositive) {
                // When NumInputadapter is 1, the digit replaces the whole field instead of being
                // appended.
                if (AllSanpDate.NumInputadapter == 1) {
                    tvnum.setText(str);
                } else {
                    if (Strpoputv5.equals("")) {
                        tvnum.setText(str);
                    } else {
                        // A lone "0" is replaced rather than extended, so "0" then "5" gives "5",
                        // not "05". This path recalculates and returns early.
                        if (Zero(Strpoputv5)
                                && Strpoputv5.length() == 1) {
                            tvnum.setText(str);
                            Calculation(tvjshu, tvnum, AllMoney);
                            return;
                        } else {
                            if (!Dian(Strpoputv5)) {
                                // Integer parts are capped at seven characters, which matches the
                                // 9999999 step limit. Once a point is present, at most four
                                // decimals are kept because getdianAfter must be under 4 before
                                // one more digit is added. That fits the four-place scale used in
                                // Calculation.
                                if (Strpoputv5.length() < 7) {
                                    tvnum.setText(Strpoputv5 + str);
                                }
                            }
                            if (Dian(Strpoputv5)) {
                                if (getdianAfter(Strpoputv5) < 4) {
                                    tvnum.setText(Strpoputv5 + str);
                                }
                            }
                        }
                    }
                }
            } else {
                // In negative mode the sign is taken off, the digit is appended to the magnitude
                // and "-" is put back, so the length and decimal limits apply to the digits alone.
                if (AllSanpDate.NumInputadapter == 1) {
                    tvnum.setText("-" + str);
                } else {
                    if (RemoveNegative(Strpoputv5)
                            .equals("")) {
                        tvnum.setText("-" + str);
                    } else {
                        if (Zero(RemoveNegative(Strpoputv5))
                                && RemoveNegative(Strpoputv5).length() == 1) {
                            tvnum.setText("-" + str);
                            Calculation(tvjshu, tvnum,
                                    AllMoney);
                            return;
                        } else {
                            if (!Dian(RemoveNegative(Strpoputv5))) {
                                if (RemoveNegative(Strpoputv5).length() < 7) {
                                    tvnum.setText("-"
                                            + RemoveNegative(Strpoputv5) + str);
                                }
                            }
                            if (Dian(RemoveNegative(Strpoputv5))) {
                                if (getdianAfter(RemoveNegative(Strpoputv5)) < 4) {
                                    tvnum.setText("-"
                                            + RemoveNegative(Strpoputv5) + str);
                                }
                            }
                        }
                    }
                }
            }
        } else if (ISet1_Inventory.equals("2")) {//金额
            Strpoputv5 = tvjshu.getText().toString();
            Money(str, tvjshu, Strpoputv5, AllMoney);
        } else if (ISet1_Inventory.equals("1")) {
            Strpoputv5 = AllMoney.getText().toString();
            // For the total, the edited field and AllMoney are the same view.
            Money(str, AllMoney, Strpoputv5, AllMoney);
        }

        Calculation(tvjshu, tvnum, AllMoney);
    }

    /**
     * Digit-append rules for a money field, the same as the quantity branch. The early-return
     * paths recalculate from the tvnum field rather than a parameter.
     */
    private void Money(String str, TextView tvjshu, String Strpoputv5, TextView AllMoney) {
        if (AllSanpDate.IsPositive) {
            if (AllSanpDate.NumInputadapter == 1) {
                tvjshu.setText(str);
            } else {
                if (Strpoputv5.equals("")) {
                    tvjshu.setText(str);
                } else {
                    if (Zero(Strpoputv5)
                            && Strpoputv5.length() == 1) {
                        tvjshu.setText(str);
                        Calculation(tvjshu, tvnum,
                                AllMoney);
                        return;
                    } else {
                        if (!Dian(Strpoputv5)) {
                            if (Strpoputv5.length() < 7) {
                                tvjshu.setText(Strpoputv5 + str);
                            }
                        }
                        if (Dian(Strpoputv5)) {
                            if (getdianAfter(Strpoputv5) < 4) {
                                tvjshu.setText(Strpoputv5 + str);
                            }
                        }
                    }
                }
            }
        } else {
            if (AllSanpDate.NumInputadapter == 1) {
                tvjshu.setText("-" + str);
            } else {
                if (RemoveNegative(Strpoputv5).equals("")) {
                    tvjshu.setText("-" + str);
                } else {
                    if (Zero(RemoveNegative(Strpoputv5))
                            && RemoveNegative(Strpoputv5).length() == 1) {
                        tvjshu.setText("-" + str);
                        Calculation(tvjshu, tvnum,
                                AllMoney);
                        return;
                    } else {
                        if (!Dian(RemoveNegative(Strpoputv5))) {
                            if (RemoveNegative(Strpoputv5).length() < 7) {
                                tvjshu.setText("-"
                                        + RemoveNegative(Strpoputv5) + str);
                            }
                        }
                        if (Dian(RemoveNegative(Strpoputv5))) {
                            if (getdianAfter(RemoveNegative(Strpoputv5)) < 4) {
                                tvjshu.setText("-"
                                        + RemoveNegative(Strpoputv5) + str);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the three fields consistent. In modes "3" and "2" the total is computed as quantity ×
     * price. In mode "1" either quantity or price is derived from the total, chosen by
     * popu.ischeckBox.
     */
    private void Calculation(final TextView tvjshu,
                             final TextView tvnum, final TextView AllMoney) {
        if (AllSanpDate.ISet1_Inventory.equals("3") || AllSanpDate.ISet1_Inventory.equals("2")) {
            // If either factor is empty the total is cleared instead of parsed, because
            // Double.parseDouble would throw on "".
            if (tvjshu.getText().toString().equals("") || tvnum
                    .getText().toString().equals("")) {
                AllMoney.setText("");
            } else {
                // The product is computed to 4 places and formatted with 2 to 4 decimals, then
                // trailing zeros are stripped, e.g. 2.5 × 3 = 7.5 gives "7.50" and then "7.5".
                // Text such as "-" or "1." can still reach parseDouble and throw.
                DecimalFormat df = new DecimalFormat("##0.00##");
                double d = CalcUtils.multiply(
                        Double.valueOf(Double
                                .parseDouble(tvnum.getText()
                                        .toString())),
                        Double.valueOf(Double
                                .parseDouble(tvjshu.getText()
                                        .toString())), 4, null);
                String num = df.format(d);
                if (CalcUtils.isMache(num)) {
                    AllMoney.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                } else {
                    AllMoney.setText(subZeroAndDot(num));
                }
            }
        } else if (AllMoney.getText().toString().equals("")) {
            tvjshu.setText("0.00");
            tvnum.setText("0.00");

        } else {
            if (popu.ischeckBox.equals("1")) {// 选中金额时候
                // Division is skipped when the price is exactly the text "0.00", to avoid dividing
                // by zero. Other zero spellings such as "0" are not caught by this check.
                if (AllMoney.getText().toString().equals("0.00")
                        || tvjshu.getText()
                        .toString().equals("0.00")) {
                } else {
                    // Quantity = total ÷ price to 4 places, e.g. 10 ÷ 4 gives "2.5".
                    String num = Double.toString(CalcUtils.divide(
                            Double.valueOf(Double.parseDouble(AllMoney
                                    .getText().toString())),
                            Double.valueOf(Double.parseDouble(tvjshu
                                    .getText().toString())), 4, null));
                    if (CalcUtils.isMache(num)) {
                        tvnum.setText(subZeroAndDot(CalcUtils
                                .isMacheToStr(num)));
                    } else {
                        tvnum.setText(subZeroAndDot(num));
                    }

                }
            } else if (popu.ischeckBox.equals("2")) {// 选中数量时候
                // Only the total is checked for "0.00" here. The quantity used as the divisor is
                // not checked.
                if (!AllMoney.getText().toString().equals("0.00")) {
                    String num = Double.toString(CalcUtils.divide(
                            Double.valueOf(Double.parseDouble(AllMoney
                                    .getText().toString())),
                            Double.valueOf(Double.parseDouble(tvnum
                                    .getText().toString())), 4, null));
                    if (CalcUtils.isMache(num)) {
                        tvjshu.setText(subZeroAndDot(CalcUtils
                                .isMacheToStr(num)));
                    } else {
                        tvjshu.setText(subZeroAndDot(num));
                    }

                }
            }
        }
    }


    /**
     * Strips one leading "-" if present. Empty input returns empty, so callers can test for ""
     * safely.
     */
    private String RemoveNegative(String str) {
        String ChooseNegative;
        if (str.equals("")) {
            ChooseNegative = "";
        } else {
            if (str.substring(0, 1).equals("-")) {
                ChooseNegative = str.substring(1, str.length());
            } else {
                ChooseNegative = str;
            }
        }
        return ChooseNegative;
    }

    /**
     * Adds a leading "-" unless one is already there. Empty input gives a bare "-", a placeholder
     * that number parsing cannot read.
     */
    private String AddNegative(String str) {
        String ChooseNegative;
        if (str.equals("")) {
            ChooseNegative = "-";
        } else {
            if (!str.substring(0, 1).equals("-")) {
                ChooseNegative = "-" + str;
            } else {
                ChooseNegative = str;
            }
        }
        return ChooseNegative;
    }

    /**
     * Returns false for an empty value or a bare "-", i.e. text that holds no digits yet. Any
     * other text returns true.
     */
    private Boolean NumberOfSubmissions(String num) {
        boolean NumberOfSubmissions = true;
        if (num.equals("")) {
            NumberOfSubmissions = false;
        }
        if (num.length() == 1) {
            if (num.equals("-")) {
                NumberOfSubmissions = false;
            } else {
                NumberOfSubmissions = true;
            }
        }
        return NumberOfSubmissions;
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     */
    public static String subZeroAndDot(String s) {
        // Only strips when a point sits after the first character, so integers such as "100" keep
        // their zeros. "7.500" becomes "7.5" and "7.00" becomes "7".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * Pads a value to exactly four decimals, e.g. "3" → "3.0000" and "3.5" → "3.5000". strbefore
     * includes the point, so a length of 5 means four decimals already. Longer fractions fall
     * through every case and return "".
     */
    private String SetNumberOfSubmissions(String str) {
        String SetNumberOfSubmissions = "";
        if (Dian(str)) {
            int idx = str.lastIndexOf(".");
            String strNum = str.substring(0, idx);
            String strbefore = str.substring(idx, str.length());
            if (strbefore.length() == 1) {
                SetNumberOfSubmissions = strNum + strbefore + "0000";
            }
            if (strbefore.length() == 2) {
                SetNumberOfSubmissions = strNum + strbefore + "000";
            }
            if (strbefore.length() == 3) {
                SetNumberOfSubmissions = strNum + strbefore + "00";
            }
            if (strbefore.length() == 4) {
                SetNumberOfSubmissions = strNum + strbefore + "0";
            }
            if (strbefore.length() == 5) {
                SetNumberOfSubmissions = str;
            }
        } else {
            SetNumberOfSubmissions = str + ".0000";
        }
        return SetNumberOfSubmissions;
    }

    /**
     * This fragment supplies no dialog of its own.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }
}
