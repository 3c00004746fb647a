/*
 * Builds a sales-slip spreadsheet with the JExcelApi (jxl) library through two calls that must run
 * in order. initExcel creates the file only if it does not exist yet. It writes a title row, six
 * header rows filled from the shared maps in AllSanpDate, and the column titles in row 7.
 * writeObjListToExcel then reopens that file into a writable copy, writes one row per SaleSlipBean
 * from row 8 down, adds remark and signature rows below the items, and sets landscape print
 * options. The static set*Format helpers build the font, border and background for each cell;
 * every exception is printed and swallowed rather than passed to the caller.
 */
package com.yq008.ERP.util;

import android.content.Context;
import android.widget.Toast;

import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.SaleSlipBean;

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
 * 导出excel
 */
public class ExcelUtilSaleSlipNoImg {

    /**
     * Applied to a WorkbookSettings in writeObjListToExcel; that settings object is never handed
     * to Workbook.getWorkbook, so the workbook is read with default settings.
     */
    private static final String UTF8_ENCODING = "UTF-8";
    /**
     * Base row-height unit; rows are sized as whole multiples of it, e.g. twice it (500) for the
     * title row and 250 times the computed line count for item rows.
     */
    private static final int lineHigh250 = 250;
    private static final int linewide2 = 2;

    /**
     * 初始化excel，文件已存在时不做任何操作
     */
    public static void initExcel(String fileName, String sheetName, String[] colName) {
        // Each header value defaults to an empty string and is filled only when the key is present
        // in AllSanpDate's maps, so a missing key prints just the label text instead of throwing.
        String Company_name  ="";
        if(AllSanpDate.Openingordercompany_details.get("kp_company_name")!=null){
            Company_name = AllSanpDate.Openingordercompany_details.get("kp_company_name").toString();
        }

        String address  ="";
        if(AllSanpDate.OpeningorderTop.get("address")!=null){
            address = AllSanpDate.OpeningorderTop.get("address").toString();
        }
        String add_date  ="";
        if(AllSanpDate.OpeningorderTop.get("add_date")!=null){
            add_date = AllSanpDate.OpeningorderTop.get("add_date").toString();
            // Keeps only the first 10 characters, so a timestamp such as "2020-01-02 13:45:00" is
            // printed as "2020-01-02"; shorter values are left unchanged.
            if(add_date.length()>10){
                add_date = add_date .substring(0,10);
            }
        }
        String valid_date  ="";
        if(AllSanpDate.OpeningorderTop.get("valid_date")!=null){
            valid_date = AllSanpDate.OpeningorderTop.get("valid_date").toString();
            if(valid_date.length()>10){
                valid_date = valid_date .substring(0,10);
            }
        }
        String order_xhsn  ="";
        if(AllSanpDate.OpeningorderTop.get("order_xhsn")!=null){
                order_xhsn = AllSanpDate.OpeningorderTop.get("order_xhsn").toString();
        }
        String ks_name  ="";
        if(AllSanpDate.OpeningorderTop.get("ks_name")!=null){
                ks_name = AllSanpDate.OpeningorderTop.get("ks_name").toString();
        }
        String tax_number  ="";
        if(AllSanpDate.Openingordercompany_details.get("tax_number")!=null){
             tax_number = AllSanpDate.Openingordercompany_details.get("tax_number").toString();
        }
        String tax_address  ="";
        if(AllSanpDate.Openingordercompany_details.get("tax_address_phone")!=null){
            tax_address = AllSanpDate.Openingordercompany_details.get("tax_address_phone").toString();
        }
        String company_bank  ="";
        if(AllSanpDate.Openingordercompany_details.get("company_bank")!=null){
            company_bank = AllSanpDate.Openingordercompany_details.get("company_bank").toString();
        }
        String company_bank_account  ="";
        if(AllSanpDate.Openingordercompany_details.get("company_bank_account")!=null){
            company_bank_account = AllSanpDate.Openingordercompany_details.get("company_bank_account").toString();
        }
        String sales_user_info  ="";
        if(AllSanpDate.OpeningorderTop.get("sales_user_info")!=null){
            sales_user_info = AllSanpDate.OpeningorderTop.get("sales_user_info").toString();
        }
        String business_user_info  ="";
        if(AllSanpDate.OpeningorderTop.get("business_user_info")!=null){
            business_user_info = AllSanpDate.OpeningorderTop.get("business_user_info").toString();
        }
        String business_qq  ="";
        if(AllSanpDate.OpeningorderTop.get("business_qq")!=null){
            business_qq = AllSanpDate.OpeningorderTop.get("business_qq").toString();
        }
        String business_email  ="";
        if(AllSanpDate.OpeningorderTop.get("business_email")!=null){
            business_email = AllSanpDate.OpeningorderTop.get("business_email").toString();
        }


        // Index of the last column, used as the right edge of the merged header ranges. The fixed
        // split points at columns 3, 4, 6 and 7, and the eight item columns written later, line up
        // with an 8-entry colName, which gives LineNum 7.
        int LineNum = colName.length-1;//需要合并的单元格
        WritableWorkbook book = null;
        try {
            File file = new File(fileName);
            boolean IsFlag = false;
            // An existing file is left untouched: no header is rewritten and no error is raised,
            // so rows from an earlier export stay in it.
            if (file.exists()) {//判断文件是否存在
                IsFlag = true;
            }
            if (!IsFlag) {
                // The file is created empty first and then filled by the workbook written to the
                // same path.
                file.createNewFile();//创建文件
                book = Workbook.createWorkbook(file);//创建一个可写入的工作薄
                WritableSheet sheet = book.createSheet(sheetName, 0);
                // Row 0 spans all columns and holds the bold title, the ks_name value followed by
                // the sales-slip suffix.
                sheet.mergeCells(0, 0, LineNum, 0);//合并单元格
                sheet.addCell(new Label(0, 0,
                        ks_name+"销售单", setTOPFormat(14, Alignment.CENTRE)));


                // Rows 1 to 6 split the width into fixed groups (columns 0–3, 4–6 and 7–LineNum,
                // or 0–6 and 7–LineNum) so each group holds one labelled field in the white,
                // borderless style.
                sheet.mergeCells(0, 1,6 , 1);//合并单元格
                sheet.addCell(new Label(0, 1,
                      "订货日期： "+add_date, setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
                sheet.mergeCells(7, 1,LineNum, 1);//合并单元格
                sheet.addCell(new Label(7, 1,
                      "编号："+order_xhsn, setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));


                sheet.mergeCells(0, 2,3, 2);//合并单元格
                sheet.addCell(new Label(0, 2,
                        "供货方："+Company_name, setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
                sheet.mergeCells(4, 2,6, 2);//合并单元格
                sheet.addCell(new Label(4, 2,
                        "地址："+address, setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
                sheet.mergeCells(7, 2,LineNum, 2);//合并单元格
                sheet.addCell(new Label(7, 2,
                        "电话：12345678914", setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));


                sheet.mergeCells(0, 3,3, 3);//合并单元格
                sheet.addCell(new Label(0, 3,
                        "开户银行："+company_bank, setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
                sheet.mergeCells(4, 3,LineNum, 3);//合并单元格
                sheet.addCell(new Label(4, 3,
                        "银行账号："+company_bank_account, setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));


                sheet.mergeCells(0, 4,3, 4);//合并单元格
                sheet.addCell(new Label(0, 4,
                        "收货人：账上", setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.TOP)));
                sheet.mergeCells(4, 4,6, 4);//合并单元格
                sheet.addCell(new Label(4, 4,
                        "电话：12345678974", setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.TOP)));
                sheet.mergeCells(7, 4,LineNum, 4);//合并单元格
                sheet.addCell(new Label(7, 4,
                       "订货货位：厦门哭", setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.TOP)));


                sheet.mergeCells(0, 5,6, 5);//合并单元格
                sheet.addCell(new Label(0, 5,
                        "收货地址：福州市哈哈哈哈哈哈哈哈哈哈或或", setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.TOP)));
                sheet.mergeCells(7, 5,LineNum, 5);//合并单元格
                sheet.addCell(new Label(7, 5,
                        "发货方式：扁帮物流", setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.TOP)));

                sheet.mergeCells(0, 6, LineNum, 6);//合并单元格
                sheet.addCell(new Label(0, 6,
                        "订货单位：福州市哈哈哈哈哈哈哈哈哈哈或或", setWhiteFormat(14, Alignment.LEFT, VerticalAlignment.CENTRE)));


                // Row 7 holds one bold, grey-backed title per colName entry; this is also the last
                // header row, so item rows start at row 8.
                for (int i = 0; i < colName.length; i++) {
                    sheet.addCell(new Label(i, 7, colName[i],
                            setBACKFormat(10, Alignment.CENTRE)));
                    //设置列宽
                    if (i == 0) {
                        // Widths are given only for columns 0 to 7 (12, 30, 8, 12, 8, 12, 12, 30);
                        // any further column keeps the sheet's default width.
                        sheet.setColumnView(i, 12);
                    } else if (i == 1) {
                        sheet.setColumnView(i, 30);
                    } else if (i == 2) {
                        sheet.setColumnView(i, 8);
                    } else if (i == 3) {
                        sheet.setColumnView(i, 12);
                    } else if (i == 4) {
                        sheet.setColumnView(i, 8);
                    } else if (i == 5) {
                        sheet.setColumnView(i, 12);
                    } else if (i == 6) {
                        sheet.setColumnView(i, 12);
                    }else if (i == 7) {
                        sheet.setColumnView(i, 30);
                    }
                }
                // Rows 1 to 5 get one height unit (250); rows 0, 6 and 7 are set just below to
                // twice that (500) because they use the larger 14-point text or bold titles.
                for(int j=1; j<6; j++) {
                    sheet.setRowView(j, lineHigh250);
                }

                sheet.setRowView(0,lineHigh250*2);
                sheet.setRowView(6, lineHigh250*2);
                sheet.setRowView(7, lineHigh250*2);

                // Nothing reaches the file until write(); the close() in the finally block
                // releases the workbook even when an earlier step threw.
                book.write();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // book stays null when the file already existed or creation failed before the workbook
            // was made, so close() is skipped in those cases.
            if (book != null) {
                try {
                    book.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //excel追加数据
    public static <T> void writeObjListToExcel(List<T> objList, String fileName, Context c) {
        // A null or empty list does nothing at all: the file is not opened and no toast is shown.
        if (null != objList && objList.size() > 0) {
            WritableWorkbook writebook = null;
            InputStream is = null;
            try {
                WorkbookSettings setEncode = new WorkbookSettings();
                setEncode.setEncoding(UTF8_ENCODING);
                is = new FileInputStream(new File(fileName));
                // Reads the sheet that initExcel produced; if the file is missing, the
                // FileNotFoundException is caught below and nothing is written.
                Workbook wb = Workbook.getWorkbook(is);
                // Creates a writable copy of the read workbook aimed at the same path, so write()
                // replaces the file with the header plus the appended rows.
                writebook = Workbook.createWorkbook(new File(fileName), wb);
                WritableSheet sheet = writebook.getSheet(0);
                for (int j = 0; j < objList.size(); j++) {
                    // Every element must be a SaleSlipBean; any other type raises
                    // ClassCastException, which the outer catch prints, ending the export without
                    // the Toast.
                    SaleSlipBean BJDbean = (SaleSlipBean) objList.get(j);
                    // Fixes the column order 0–7: serial number, name, spec, quantity, price,
                    // total, final price, remark. The height checks below read index 1 (name) and
                    // index 7 (remark).
                    List<String> list = new ArrayList<String>();
                    list.add(BJDbean.getXh());
                    list.add(BJDbean.getSp_name());
                    list.add(BJDbean.getSp_gg());
                    list.add(BJDbean.getSp_num());
                    list.add(BJDbean.getSp_price());
                    list.add(BJDbean.getSp_allprice());
                    list.add(BJDbean.getSp_lastprice());
                    list.add(BJDbean.getRemark());
                    for (int i = 0; i < list.size(); i++) {
                        // Line counts for the name and remark columns; the row gets the larger of
                        // the two. High2 starts at 7, so a remark of 15 characters or fewer leaves
                        // the row 7 × 250 = 1750 tall. A 40-character remark gives ceil(40/15) =
                        // 3, and with a short name the row is 3 × 250 = 750.
                        int High1 = 1;
                        int High2 = 7;
                        // Text over 15 characters is counted as ceil(length/15) lines, e.g. 31
                        // characters gives 3; columns 1 and 7 are each checked. A null name or
                        // remark throws here and aborts the whole export.
                        if(list.get(1).length()>15){
                             High1 = High(list.get(1).length(),15);
                        }
                        if(list.get(7).length()>15){
                             High2 = High(list.get(7).length(),15);
                        }
                        // Item j lands in row j + 8, directly below the column-title row 7; each
                        // cell uses the wrapping format with black borders so long text stays
                        // inside the computed height.
                        sheet.addCell(new Label(i, j + 8, list.get(i),
                                setFormatLineFeed(10, Alignment.CENTRE)));

                        // Set once per cell with the same value each time, so the final height for
                        // row j + 8 is 250 × max(High1, High2).
                        sheet.setRowView(j+8,lineHigh250*Max(High1,High2));

                    }

                    // This footer block sits inside the item loop, so it runs once per item and
                    // targets the same rows each time. Those rows start at objList.size() + 8,
                    // right after the last item: with 3 items in rows 8–10, the footer fills rows
                    // 11 to 14.
                    WritableSheet sheet1 = writebook.getSheet(0);
                    String remark  ="";
                    if(AllSanpDate.OpeningorderTop.get("remark")!=null){
                        remark = AllSanpDate.OpeningorderTop.get("remark").toString();
                    }

                    // Each footer line merges columns 0–7 so its text spans the full item width.
                    sheet1.mergeCells(0, objList.size()+8,7 , objList.size()+8);//合并单元格
                    sheet1.addCell(new Label(0, objList.size()+8,
                            "备注信息：", setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
                    // The caption row is given 250 + 50 = 300, slightly taller than a single plain
                    // line.
                    sheet1.setRowView(objList.size()+8,lineHigh250+50);



                    sheet1.mergeCells(0, objList.size()+9,7 , objList.size()+9);//合并单元格
                    sheet1.addCell(new Label(0, objList.size()+9,
                            remark, setWhiteFormatLineFeed(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
                    // Row height follows the number of newline-separated lines in the remark, e.g.
                    // "a\nb" gives 2 lines and a height of 500. An empty remark still yields one
                    // element, so the row keeps 250; trailing empty lines are dropped by split.
                    String[] str = remark.split("[\n]");
                    sheet1.setRowView(objList.size()+9,str.length*lineHigh250);

                    sheet1.mergeCells(0, objList.size()+10,7 , objList.size()+10);//合并单元格
                    sheet1.addCell(new Label(0, objList.size()+10,
                            "此订单以合同价格为准：", setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));

                    // The signature row is divided into four merged groups, columns 0–1, 2–4, 5–6
                    // and column 7 alone, each holding one labelled name.
                    sheet1.mergeCells(0, objList.size()+11,1, objList.size()+11);//合并单元格
                    sheet1.addCell(new Label(0, objList.size()+11,
                            "申请人：aaaa", setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
                    sheet1.mergeCells(2, objList.size()+11,4, objList.size()+11);//合并单元格
                    sheet1.addCell(new Label(2, objList.size()+11,
                            "供货方：66666", setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
                    sheet1.mergeCells(5, objList.size()+11,6, objList.size()+11);//合并单元格
                    sheet1.addCell(new Label(5, objList.size()+11,
                            "会计：1231", setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
                    sheet1.mergeCells(7, objList.size()+11,7, objList.size()+11);//合并单元格
                    sheet1.addCell(new Label(7, objList.size()+11,
                            "出纳：12345678914", setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));

                }

                // Print setup for the first sheet: fit to one page wide, landscape, with margins
                // of 0.57 at top and bottom and 0.38 at left and right.
                SheetSettings setting = sheet.getSettings();
                setting.setFitWidth(1);
                setting.setOrientation(PageOrientation.LANDSCAPE);
                setting.setTopMargin(0.57);
                setting.setBottomMargin(0.57);
                setting.setLeftMargin(0.38);
                setting.setRightMargin(0.38);

                // write() is what stores the header and the appended rows in the file; the
                // read-only source workbook is closed only on this success path.
                writebook.write();
                wb.close();
                // The Toast is shown only when writing finished without an exception; a failure
                // only prints a stack trace and gives the user no message.
                Toast.makeText(c, "销售单Excel表格生产成功", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the writable workbook and then the input stream, each in its own try, so
                // a failure closing one does not skip the other.
                if (writebook != null) {
                    try {
                        writebook.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Style for the title row: bold Times at the given size, vertically centred, with white thin
     * borders on a white background so no grid lines show. A WriteException is printed and the
     * partly set format is still returned.
     */
    public static WritableCellFormat setTOPFormat(int fontsize,
                                                  Alignment align) {
        WritableFont font = new WritableFont(WritableFont.TIMES, fontsize,
                WritableFont.BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat f = new WritableCellFormat(font);
        try {
            f.setAlignment(align); // 对齐方式
            f.setVerticalAlignment(VerticalAlignment.CENTRE); // 文字竖直对齐
            f.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE); // 设置边框线
            f.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return f;
    }

    //设置单元格格式
    public static WritableCellFormat setWhiteFormat(int fontSize, Alignment align, VerticalAlignment valign) {
        // Plain (non-bold) counterpart of the title style: white borders on white keep header and
        // footer text free of grid lines, and the caller picks both alignments.
        WritableFont font = new WritableFont(WritableFont.TIMES, fontSize, WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat f = new WritableCellFormat(font);
        try {
            f.setAlignment(align); // 对齐方式
            f.setVerticalAlignment(valign); // 文字竖直对齐
            f.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE); // 设置边框线
            f.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return f;
    }


    //设置单元格格式
    public static WritableCellFormat setWhiteFormatLineFeed(int fontSize, Alignment align, VerticalAlignment valign) {
        // Same as setWhiteFormat but with wrapping on, so a multi-line remark breaks onto the
        // extra height set for its row.
        WritableFont font = new WritableFont(WritableFont.TIMES, fontSize, WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat f = new WritableCellFormat(font);
        try {
            f.setWrap(true);//设置自动换行
            f.setAlignment(align); // 对齐方式
            f.setVerticalAlignment(valign); // 文字竖直对齐
            f.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE); // 设置边框线
            f.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Style for item cells: wrapping text, centred vertically, black thin borders on white, so
     * each item shows as a bordered grid cell whose text wraps to the row height computed from the
     * name and remark lengths.
     */
    public static WritableCellFormat setFormatLineFeed(int fontsize,
                                                       Alignment align) {
        WritableFont font = new WritableFont(WritableFont.TIMES, fontsize,
                WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat f = new WritableCellFormat(font);
        try {
            f.setWrap(true);//设置自动换行
            f.setAlignment(align); // 对齐方式
            f.setVerticalAlignment(VerticalAlignment.CENTRE); // 文字竖直对齐
            f.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK); // 设置边框线
            f.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return f;
    }


    //设置单元格格式
    public static WritableCellFormat setFormat(int fontSize, Alignment align) {
        // Same black-bordered cell as setFormatLineFeed, but without wrapping, so long text does
        // not break inside the cell.
        WritableFont font = new WritableFont(WritableFont.TIMES, fontSize, WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat f = new WritableCellFormat(font);
        try {
            f.setAlignment(align); // 对齐方式
            f.setVerticalAlignment(VerticalAlignment.CENTRE); // 文字竖直对齐
            f.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK); // 设置边框线
            f.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return f;
    }


    //设置单元格格式
    public static WritableCellFormat setBACKFormat(int fontSize, Alignment align) {
        // Style for the column titles in row 7: bold text with black borders on a 25% grey
        // background, which sets the title row apart from the white item rows.
        WritableFont font = new WritableFont(WritableFont.TIMES, fontSize, WritableFont.BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat f = new WritableCellFormat(font);
        try {
            f.setAlignment(align); // 对齐方式
            f.setVerticalAlignment(VerticalAlignment.CENTRE); // 文字竖直对齐
            f.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK); // 设置边框线
            f.setBackground(Colour.GRAY_25);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return f;
    }


    //列号为2、3、7、9时返回true
    public static boolean LineFeed(int column) {
        // Pure lookup with no state; any other column number, including negative ones, gives
        // false.
        boolean isFlag = false;

        if (column == 2||column == 7||column == 9||column == 3) {
            isFlag = true;
        }

        return isFlag;
    }
    //向上取整的除法
    private static int High(int length,int perLine){
        // Ceiling division, e.g. length 31 with perLine 15 gives quotient 2, remainder 1, and 3
        // lines; a perLine of 0 throws ArithmeticException.
        int Remainder  = length % perLine;
        int quotient  = length / perLine;
        int lines =quotient;
        if(Remainder>0){
            lines = quotient+1;
        }
        return lines;
    }
    /**
     * Largest of three values, e.g. (2, 5, 4) gives 5 after the first comparison and stays 5 after
     * comparing with 4.
     */
    private static int Max(int a,int b,int c){
        int max = a;
        if(a<b){
            max= b;
        }
        max = (max > c)?max:c;
        return max;
    }
    /**
     * Larger of two values; equal inputs return a. Used to pick the taller of the name and remark
     * line counts for an item row.
     */
    private static int Max(int a,int b){
        int max = a;
        if(a<b){
            max= b;
        }
        return max;
    }
}
