/*
 * Builds a quotation spreadsheet with the jxl library in two calls that must run in order.
 * initExcel creates a new file whose first sheet holds a header block filled from the static maps
 * in AllSanpDate, plus the column titles in row 6. writeObjListToExcel then reads that same file,
 * opens a writable copy over it and fills it in. It writes one BJDBean per row from row 7 down,
 * adds two remark rows below the data, sets print options and writes the result back. The format
 * helpers build a new cell style for each call, and High and Max turn text lengths into row
 * heights.
 */
package com.yq008.ERP.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.BJDBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.SheetSettings;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.PageOrientation;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Static helpers only. The sheet layout is shared between the two writers: rows 0 to 5 hold the
 * header, row 6 holds the titles, data starts at row 7, and the remark rows follow the last data
 * row.
 */
public class ExcelUtilQiPeiNoImg {

    // 工作簿编码
    private final static String UTF8_ENCODING = "UTF-8";

    // 每行高度
    private final static int lineHigh250 = 250;
    // 行列的宽度
    private final static int linewide2 = 2;

    /**
     * Writes the header and title rows only when filePath names no existing file. If the file
     * already exists, nothing is written and the file is left as it was. Each missing or null map
     * entry becomes an empty string, so its label still shows with no value after it.
     */
    public static void initExcel(String filePath, String sheetName,
                                 String[] colName) {

        String company_name = "";
        String address = "";
        String order_number = "";
        String order_xhsn = "";
        String ks_name = "";
        String validDate = "";
        String tax_number = "";
        String tax_address_phone = "";
        String company_bank = "";
        String company_bank_account = "";
        String sales_user_info = "";
        String business_user_info = "";
        String business_qq = "";
        String business_email = "";


        // The company name comes from Openingordercompany_details, while the address, dates,
        // number and contacts come from OpeningorderTop. Both maps must be set before this call,
        // or the null check itself fails on the map.
        if (AllSanpDate.Openingordercompany_details.get("kp_company_name") != null) {
            company_name = AllSanpDate.Openingordercompany_details.get("kp_company_name").toString();
        }
        if (AllSanpDate.OpeningorderTop.get("address") != null) {
            address = AllSanpDate.OpeningorderTop.get("address").toString();
        }
        if (AllSanpDate.OpeningorderTop.get("add_date") != null) {
            order_number = AllSanpDate.OpeningorderTop.get("add_date").toString();
            // Longer values are cut to their first 10 characters: a 19-character value keeps
            // characters 0 to 9, and a value of 10 or fewer is left as it is.
            if (order_number.length() > 10) {
                order_number = order_number.substring(0, 10);
            }
        }
        if (AllSanpDate.OpeningorderTop.get("valid_date") != null) {
            validDate = AllSanpDate.OpeningorderTop.get("valid_date").toString();
            if (validDate.length() > 10) {
                validDate = validDate.substring(0, 10);
            }
        }
        if (AllSanpDate.OpeningorderTop.get("order_xhsn") != null) {
            order_xhsn = AllSanpDate.OpeningorderTop.get("order_xhsn").toString();
        }
        if (AllSanpDate.OpeningorderTop.get("ks_name") != null) {
            ks_name = AllSanpDate.OpeningorderTop.get("ks_name").toString();
        }
        if (AllSanpDate.Openingordercompany_details.get("tax_number") != null) {
            tax_number = AllSanpDate.Openingordercompany_details.get("tax_number").toString();
        }
        if (AllSanpDate.Openingordercompany_details.get("tax_address_phone") != null) {
            tax_address_phone = AllSanpDate.Openingordercompany_details.get("tax_address_phone").toString();
        }
        if (AllSanpDate.Openingordercompany_details.get("company_bank") != null) {
            company_bank = AllSanpDate.Openingordercompany_details.get("company_bank").toString();
        }
        if (AllSanpDate.Openingordercompany_details.get("company_bank_account") != null) {
            company_bank_account = AllSanpDate.Openingordercompany_details.get("company_bank_account").toString();
        }
        if (AllSanpDate.OpeningorderTop.get("sales_user_info") != null) {
            sales_user_info = AllSanpDate.OpeningorderTop.get("sales_user_info").toString();
        }
        if (AllSanpDate.OpeningorderTop.get("business_user_info") != null) {
            business_user_info = AllSanpDate.OpeningorderTop.get("business_user_info").toString();
        }
        if (AllSanpDate.OpeningorderTop.get("business_qq") != null) {
            business_qq = AllSanpDate.OpeningorderTop.get("business_qq").toString();
        }
        if (AllSanpDate.OpeningorderTop.get("business_email") != null) {
            business_email = AllSanpDate.OpeningorderTop.get("business_email").toString();
        }

        // 最后一列的下标
        int LineNum = colName.length - 1;
        // Stays null when the file already exists or creation fails; the finally block checks for
        // this before closing.
        WritableWorkbook workbook = null;
        try {
            File file = new File(filePath);
            //判断文件是否存在，如果不存在则创建文件
            if (!file.exists()) {
                file.createNewFile();
                //创建Excel工作薄
                workbook = Workbook.createWorkbook(file);
                WritableSheet sheet = null;   //创建一个工作表、sheet的名称、位置（第二个参数是： 0 表示这个sheet是workbook的第一个sheet）
                sheet = workbook.createSheet(sheetName, 0);

                // 公司名称
                sheet.mergeCells(0, 0, LineNum, 0);//合并单元格(起始列, 起始行, 结束列, 结束行)
                // jxl's Label takes column first, then row, so this cell is column 0, row 0,
                // spread across the merge that reaches the last title column.
                sheet.addCell(new Label(0, 0, company_name, setTOPFormat(14, Alignment.CENTRE)));//前两个值是：列、行
                // 标题
                sheet.mergeCells(0, 1, LineNum, 1);
                sheet.addCell(new Label(0, 1, ks_name + "报价单", setTOPFormat(14, Alignment.CENTRE)));

                // 第三行
                sheet.mergeCells(0, 2, 3, 2);
                sheet.addCell(new Label(0, 2, "报价日期： " + order_number, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

                sheet.mergeCells(4, 2, 7, 2);
                sheet.addCell(new Label(4, 2, "生效日期：" + validDate, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

                sheet.mergeCells(8, 2, LineNum, 2);
                sheet.addCell(new Label(8, 2, "编号：" + order_xhsn, setWhiteFormat(10, Alignment.RIGHT, VerticalAlignment.CENTRE)));

                // 第四行
                sheet.mergeCells(0, 3, 3, 3);
                sheet.addCell(new Label(0, 3, "公司名称：" + company_name, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

                sheet.mergeCells(4, 3, LineNum, 3);
                sheet.addCell(new Label(4, 3, "公司地址：" + address, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

                // 第五行
                sheet.mergeCells(0, 4, 3, 4);
                sheet.addCell(new Label(0, 4, "开户银行：" + company_bank, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

                sheet.mergeCells(4, 4, LineNum, 4);
                sheet.addCell(new Label(4, 4, "银行账号：" + company_bank_account, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

                //第六行
                sheet.mergeCells(0, 5, 3, 5);
                sheet.addCell(new Label(0, 5, "业务联系：" + sales_user_info, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.TOP)));

                sheet.mergeCells(4, 5, LineNum, 5);
                // Business contact, order QQ and e-mail share one merged cell, separated by three
                // spaces.
                sheet.addCell(new Label(4, 5, "商务联系：" + business_user_info + "   订货QQ：" + business_qq + "   邮箱：" + business_email, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.TOP)));


                // Row 6 holds the column titles; writeObjListToExcel relies on data starting at
                // the row after it.
                int rows = 6;            //单元格所在的行位置，从0开始
                for (int col = 0; col < colName.length; col++) {
                    //往单元格存值
                    sheet.addCell(new Label(col, rows, colName[col], setBACKFormat(10, Alignment.CENTRE)));
                    // Widths are set only for columns 0 to 10, matched by position to the fixed
                    // column order used for data rows. Any title past index 10 keeps the sheet's
                    // default width.
                    if (col == 0) {
                        sheet.setColumnView(col, 4);//编号
                    } else if (col == 1) {
                        sheet.setColumnView(col, 8);//品牌
                    } else if (col == 2) {
                        sheet.setColumnView(col, 30);//商品名称
                    } else if (col == 3) {
                        sheet.setColumnView(col, 12);//规格（参数）
                    } else if (col == 4) {
                        sheet.setColumnView(col, 4);//商品单位
                    } else if (col == 5) {
                        sheet.setColumnView(col, 12);//商品报价
                    } else if (col == 6) {
                        sheet.setColumnView(col, 16);//适用机型
                    } else if (col == 7) {
                        sheet.setColumnView(col, 30);//性能参数
                    } else if (col == 8) {
                        sheet.setColumnView(col, 8);//质保
                    } else if (col == 9) {
                        sheet.setColumnView(col, 16);//备注
                    } else if (col == 10) {
                        sheet.setColumnView(col, 16);
                    }
                }

                // Rows 2 to 5 get one height unit, while the two title rows and the column-title
                // row get double, 500.
                for (int j = 2; j < 6; j++) {
                    sheet.setRowView(j, lineHigh250);//第3-6行的行高
                }

                sheet.setRowView(0, lineHigh250 * 2);/*设置第1、2、7行行高*/
                sheet.setRowView(1, lineHigh250 * 2);
                sheet.setRowView(6, lineHigh250 * 2);

                // Nothing reaches the file until write(); close() in the finally block then
                // releases the workbook.
                workbook.write(); //写入Excel
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the sheet created by initExcel, so that file must already exist at fileName. An empty
     * or null list skips everything, leaves the file untouched and shows no toast. Each element is
     * cast to BJDBean, so another type throws ClassCastException. That exception is caught and
     * printed like any other failure here, and the success toast is skipped.
     */
    public static <T> void writeObjListToExcel(List<T> objList, String fileName, Context c) {
        WritableWorkbook writebook = null;
        InputStream in = null;
        if (objList != null && objList.size() > 0) {
            try {
                // 备注
                String remark = "";

                // Holds the encoding setting; the getWorkbook call below is given only the input
                // stream.
                WorkbookSettings setEncode = new WorkbookSettings();
                setEncode.setEncoding(UTF8_ENCODING);
                in = new FileInputStream(new File(fileName));
                // Opening the existing file and then passing it to createWorkbook gives a writable
                // copy aimed back at the same path. The header and titles written by initExcel are
                // therefore kept, and new cells are added around them.
                Workbook workbook = Workbook.getWorkbook(in);
                // 打开一个文件的副本，并且指定数据写回到原文件
                writebook = Workbook.createWorkbook(new File(fileName), workbook);
                // 取第一个工作表
                WritableSheet sheet = writebook.getSheet(0);
                for (int ii = 0; ii < objList.size(); ii++) {

                    // Item ii goes to sheet row ii + 7, just under the title row 6. For example,
                    // the third item, ii = 2, lands in row 9.
                    BJDBean BJDbean = (BJDBean) objList.get(ii);

                    // The ten values are in the same order as the column titles and widths set in
                    // initExcel. Indexes 2, 7 and 9 are the ones measured for row height below.
                    List<String> list = new ArrayList<String>();
                    list.add(BJDbean.getXh());//编号
                    list.add(BJDbean.getBrand());//品牌
                    list.add(BJDbean.getSp_name());//商品名称
                    list.add(BJDbean.getGg());//规格(参数）
                    list.add(BJDbean.getSp_unit());//商品单位
                    list.add(BJDbean.getSp_price());//商品报价
                    list.add(BJDbean.getApply());//适用机型
                    list.add(BJDbean.getEffect());//性能参数
                    list.add(BJDbean.getQa());//质保
                    list.add(BJDbean.getRemark());//备注


                    // Row height depends on the text lengths of columns 2, 7 and 9, each measured
                    // when over its limit. Example: a 40-character name in column 2 gives
                    // High(40, 15) = 3, so the row is 3 * 250 = 750 high unless column 7 or 9
                    // needs more.
                    for (int i = 0; i < list.size(); i++) {
                        // 各列所需的行数
                        int ce = 2;
                        // Each measured column starts at 2 lines, so every data row is at least 2
                        // * 250 = 500 high even when its text is short. A null value in column 2,
                        // 7 or 9 makes length() throw, which ends the whole export through the
                        // catch block.
                        int ce7 = 2;
                        int ce9 = 2;
                        if (list.get(2).length() > 15) {
                            ce = High(list.get(2).length(), 15);
                        }
                        if (list.get(7).length() > 15) {
                            ce7 = High(list.get(7).length(), 15);
                        }
                        // Column 9 wraps after 8 characters rather than 15. For example, 20
                        // characters give High(20, 8) = 3 lines.
                        if (list.get(9).length() > 8) {
                            ce9 = High(list.get(9).length(), 8);
                        }
                        // The data cell style has wrapping on, so long text breaks inside the
                        // taller row instead of spilling into the next cell.
                        sheet.addCell(new Label(i, ii + 7, list.get(i), setFormatLineFeed(10, Alignment.CENTRE)));
                        // The same height is set again for each of the ten cells. Only the value
                        // from the last pass counts, and it equals the others because the list
                        // does not change inside this loop.
                        sheet.setRowView(ii + 7, Max(ce7, ce, ce9) * lineHigh250);  // 设置行高
                    }

                    // 备注新的行
                    sheet = writebook.getSheet(0);
                    // The remark is read from OpeningorderTop; if the entry is null, the previous
                    // value, which starts as an empty string, is kept.
                    if (AllSanpDate.OpeningorderTop.get("remark") != null) {
                        remark = AllSanpDate.OpeningorderTop.get("remark").toString();
                    }
                    // The remark rows sit just below the last data row, at objList.size() + 7 and
                    // + 8. Their row numbers depend only on the list size, not on ii, and each is
                    // merged across columns 0 to 9.
                    sheet.mergeCells(0, objList.size() + 7, 9, objList.size() + 7);
                    sheet.addCell(new Label(0, objList.size() + 7, "备注信息：", setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
                    sheet.setRowView(objList.size() + 7, 300);

                    sheet.mergeCells(0, objList.size() + 8, 9, objList.size() + 8);
                    sheet.addCell(new Label(0, objList.size() + 8, remark, setWhiteFormatLineFeed(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
                    // Splitting on newline counts the remark's lines for the row height. "a\nb\nc"
                    // gives 3 parts and 750 height, while an empty remark still gives one part and
                    // 250. Trailing empty parts are dropped by split, so "a\n" counts as one line.
                    String ce2[] = remark.split("[\n]");

                    sheet.setRowView(objList.size() + 8, lineHigh250 * ce2.length);  // 如果有换行 那么数值相应增加
                }

                // 设置打印格式
                SheetSettings sheetsetting = sheet.getSettings();
                sheetsetting.setFitWidth(1);
                sheetsetting.setOrientation(PageOrientation.LANDSCAPE);
                sheetsetting.setTopMargin(0.57);  //页边距
                sheetsetting.setBottomMargin(0.57);
                sheetsetting.setLeftMargin(0.38);
                sheetsetting.setRightMargin(0.38);
                //写入Exel工作表
                writebook.write();
                //关闭Excel工作薄对象
                workbook.close();

                // Reached only when every cell and the write succeeded; any exception goes to the
                // catch block instead, and no toast is shown.
                Toast.makeText(c, "报价单Excel表格生产成功", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the writable copy and then the input stream runs on both success and
                // failure paths, each in its own try so one close failure does not skip the other.
                if (writebook != null) {
                    try {
                        writebook.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // 标题单元格格式：加粗、白色边框
    public static WritableCellFormat setTOPFormat(int pointSize, Alignment align) {
        WritableFont font = new WritableFont(WritableFont.TIMES, pointSize, WritableFont.BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e2) {
            e2.printStackTrace();
        }
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(align);// 水平对齐
            format.setVerticalAlignment(VerticalAlignment.CENTRE);// 上下居中
            // 以下是设定单元格的边框
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
            // 设定单元格的背景颜色
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * Plain-font version of the white style, where the caller chooses both alignments. It is used
     * for header and remark labels that should show no visible border.
     */
    public static WritableCellFormat setWhiteFormat(int pointSize, Alignment Align, VerticalAlignment VerticalAlignments) {
        WritableFont font = new WritableFont(WritableFont.TIMES, pointSize, WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e2) {
            e2.printStackTrace();
        }
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(Align);// 水平对齐
            format.setVerticalAlignment(VerticalAlignments);// 垂直对齐
            // 以下是设定单元格的边框
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
            // 设定单元格的背景颜色
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }

        return format;
    }

    /**
     * Same as setWhiteFormat but with wrapping on, so a multi-line remark breaks inside its merged
     * cell and the height set from its line count fits.
     */
    public static WritableCellFormat setWhiteFormatLineFeed(int pointSize, Alignment Align, VerticalAlignment VerticalAlignments) {
        WritableFont font = new WritableFont(WritableFont.TIMES, pointSize, WritableFont.NO_BOLD);

        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e2) {
            e2.printStackTrace();
        }
        // 设置自动换行
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setWrap(true);
            format.setAlignment(Align);// 水平对齐
            format.setVerticalAlignment(VerticalAlignments);// 垂直对齐
            // 以下是设定单元格的边框
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
            // 设定单元格的背景颜色
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }

        return format;
    }

    /**
     * Style for data cells: wrapping on, vertically centred, with thin black borders that draw the
     * table grid around each item row.
     */
    public static WritableCellFormat setFormatLineFeed(int pointSize, Alignment align) {

        WritableFont font = new WritableFont(WritableFont.TIMES, pointSize, WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e2) {
            e2.printStackTrace();
        }
        // 设置自动换行 和 上下居中
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setWrap(true);
            format.setAlignment(align);// 水平对齐
            format.setVerticalAlignment(VerticalAlignment.CENTRE);// 上下居中
            // 以下是设定单元格的边框
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            // 设定单元格的背景颜色
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }

        return format;
    }

    /**
     * The same black-bordered style as setFormatLineFeed, but without wrapping.
     */
    public static WritableCellFormat setFormat(int pointSize, Alignment align) {
        WritableFont font = new WritableFont(WritableFont.TIMES, pointSize, WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e2) {
            e2.printStackTrace();
        }
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(align);// 水平对齐
            format.setVerticalAlignment(VerticalAlignment.CENTRE);// 上下居中
            // 以下是设定单元格的边框
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            // 设定单元格的背景颜色
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * Bold text on a 25% grey fill with black borders, used for the column-title row.
     */
    public static WritableCellFormat setBACKFormat(int pointSize, Alignment align) {
        WritableFont font = new WritableFont(WritableFont.TIMES, pointSize, WritableFont.BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e2) {
            e2.printStackTrace();
        }
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(align);// 水平对齐
            format.setVerticalAlignment(VerticalAlignment.CENTRE);// 上下居中
            // 以下是设定单元格的边框
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            // 设定单元格的背景颜色
            format.setBackground(Colour.GRAY_25);
        } catch (WriteException e) {
            e.printStackTrace();
        }

        return format;
    }

    //是否需要换行
    public static boolean LineFeed(int poi) {
        boolean CuLineFeed = false;
        if (poi == 2 || poi == 7 || poi == 9 || poi == 3) {
            CuLineFeed = true;
        }

        return CuLineFeed;
    }

    // 行高算法
    private static int High(int len, int perLine) {
        int High = 1;
        int remainder = len % perLine;
        int quotient = len / perLine;
        if (remainder > 0) {
            High = quotient + 1;
        } else {
            High = quotient;
        }
        return High;
    }

    // 最大行高
    private static int Max(int i1, int i2, int i3) {
        // Returns the largest of the three line counts; ties return that shared value.
        int Max = i1 > i2 ? i1 : i2;
        Max = Max > i3 ? Max : i3;
        return Max;
    }

    // 图片大小 取高度 GetImgHight
    @SuppressWarnings("unused")
    private static int GetImgHight(String ImgPach) {

        // With inJustDecodeBounds set, decodeFile reads only the image header to fill outHeight
        // and does not return a bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds解码器返回null(不解析图片了)
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ImgPach, options);
        return options.outHeight;
    }

    // 图片大小 取宽度 GetImgWidth
    @SuppressWarnings("unused")
    private static int GetImgWidth(String ImgPach) {

        // Same header-only decode as GetImgHight, reading outWidth instead of outHeight.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds解码器返回null(不解析图片了)
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ImgPach, options);
        return options.outWidth;
    }
}
