/*
 * Builds a quotation spreadsheet with the jxl library in two passes. initExcel creates a new .xls
 * file holding a header block, filled from the shared AllSanpDate maps, and a column-title row.
 * writeObjListToExcel then reopens that file, copies it into a writable workbook, and appends one
 * row per BJDBean item from row 7 on, then a remark block and print settings. The calls must run
 * in that order, since the second reads sheet 0 of the file the first wrote. The set*Format
 * helpers each return a new cell format; High and Max turn text lengths into a row height measured
 * in multiples of lineHigh250.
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
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtilQiPei {
    private static final String UTF8_ENCODING = "UTF-8";
    private static final int linewide2 = 2;
    /**
     * Row-height unit passed to setRowView: header rows 2–5 use it once, rows 0, 1 and 6 use 500,
     * and item rows use a multiple of it.
     */
    private static final int lineHigh250 = 250;

    /**
     * Writes only the header, rows 0–6, to a new file. Each map value is read null-safely, so a
     * missing key still prints its label with an empty value. The fixed merge ranges 0–3, 4–7 and
     * 8–LineNum are laid out for a colName of at least nine entries.
     */
    public static void initExcel(String fileName, String sheetName, String[] colName) {
        String company_name = "";
        if (AllSanpDate.Openingordercompany_details.get("kp_company_name") != null) {
            company_name = AllSanpDate.Openingordercompany_details.get("kp_company_name").toString();
        }

        String address = "";
        if (AllSanpDate.OpeningorderTop.get("address") != null) {
            address = AllSanpDate.OpeningorderTop.get("address").toString();
        }
        String add_date = "";
        if (AllSanpDate.OpeningorderTop.get("add_date") != null) {
            add_date = AllSanpDate.OpeningorderTop.get("add_date").toString();
            // Keeps only the first 10 characters, so a 19-character value is cut to its leading 10
            // and a value of 10 or fewer is kept whole.
            if (add_date.length() > 10) {
                add_date = add_date.substring(0, 10);
            }
        }
        String valid_date = "";
        if (AllSanpDate.OpeningorderTop.get("valid_date") != null) {
            valid_date = AllSanpDate.OpeningorderTop.get("valid_date").toString();
            if (valid_date.length() > 10) {
                valid_date = valid_date.substring(0, 10);
            }
        }
        String order_xhsn = "";
        if (AllSanpDate.OpeningorderTop.get("order_xhsn") != null) {
            order_xhsn = AllSanpDate.OpeningorderTop.get("order_xhsn").toString();
        }
        String ks_name = "";
        if (AllSanpDate.OpeningorderTop.get("ks_name") != null) {
            ks_name = AllSanpDate.OpeningorderTop.get("ks_name").toString();
        }
        String tax_number = "";
        if (AllSanpDate.Openingordercompany_details.get("tax_number") != null) {
            tax_number = AllSanpDate.Openingordercompany_details.get("tax_number").toString();
        }
        String tax_address_phone = "";
        if (AllSanpDate.Openingordercompany_details.get("tax_address_phone") != null) {
            tax_address_phone = AllSanpDate.Openingordercompany_details.get("tax_address_phone").toString();
        }
        String company_bank = "";
        if (AllSanpDate.Openingordercompany_details.get("company_bank") != null) {
            company_bank = AllSanpDate.Openingordercompany_details.get("company_bank").toString();
        }
        String company_bank_account = "";
        if (AllSanpDate.Openingordercompany_details.get("company_bank_account") != null) {
            company_bank_account = AllSanpDate.Openingordercompany_details.get("company_bank_account").toString();
        }
        String sales_user_info = "";
        if (AllSanpDate.OpeningorderTop.get("sales_user_info") != null) {
            sales_user_info = AllSanpDate.OpeningorderTop.get("sales_user_info").toString();
        }
        String business_user_info = "";
        if (AllSanpDate.OpeningorderTop.get("business_user_info") != null) {
            business_user_info = AllSanpDate.OpeningorderTop.get("business_user_info").toString();
        }
        String business_qq = "";
        if (AllSanpDate.OpeningorderTop.get("business_qq") != null) {
            business_qq = AllSanpDate.OpeningorderTop.get("business_qq").toString();
        }
        String business_email = "";
        if (AllSanpDate.OpeningorderTop.get("business_email") != null) {
            business_email = AllSanpDate.OpeningorderTop.get("business_email").toString();
        }
        // Index of the last column, used as the right edge of the full-width merges; with 11
        // column names it is 10, so rows 0 and 1 span columns 0–10.
        int LineNum = colName.length - 1;
        WritableWorkbook wwb = null;
        try {
            // An existing file makes the method return without writing, so the header is only ever
            // written into a fresh file.
            File file = new File(fileName);// 文件已存在则不再创建
            // If a later step throws after createNewFile, the file stays on disk, and the next
            // call with the same name returns here without writing a header.
            if (file.exists())
                return;
            else
                file.createNewFile();
            // Sheet index 0 created below is the one writeObjListToExcel later opens with
            // getSheet(0).
            wwb = Workbook.createWorkbook(file);// Workbook定义工作簿
            /*
             * WritableSheet定义在jxl.write包中，申请创建的是第一个工作表，索引为零（第二个工作表的索引是1，依此类推）
			 */
            WritableSheet ws = wwb.createSheet(sheetName, 0);
            // 标题
            ws.mergeCells(0, 0, LineNum, 0);
            // Row 0 carries the issuing company name as a bold 14-point title across all columns.
            ws.addCell(new Label(0, 0, company_name, setTOPFormat(14, Alignment.CENTRE)));
            // 报价单名称
            ws.mergeCells(0, 1, LineNum, 1);
            ws.addCell(new Label(0, 1, ks_name + "报价单", setTOPFormat(14, Alignment.CENTRE)));
            // 报价日期 生效日期 编号
            ws.mergeCells(0, 2, 3, 2);
            ws.addCell(new Label(0, 2, "报价日期： " + add_date, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
            ws.mergeCells(4, 2, 7, 2);
            ws.addCell(new Label(4, 2, "生效日期：" + valid_date, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
            ws.mergeCells(8, 2, LineNum, 2);
            ws.addCell(new Label(8, 2, "编号：" + order_xhsn, setWhiteFormat(10, Alignment.RIGHT, VerticalAlignment.CENTRE)));
            // 供货单位信息
            ws.mergeCells(0, 3, 3, 3);
            ws.addCell(new Label(0, 3, "公司名称：" + company_name, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
            ws.mergeCells(4, 3, LineNum, 3);
            ws.addCell(new Label(4, 3, "公司地址：" + address, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
            // 开户银行和银行账号
            ws.mergeCells(0, 4, 3, 4);
            ws.addCell(new Label(0, 4, "开户银行：" + company_bank, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
            ws.mergeCells(4, 4, LineNum, 4);
            ws.addCell(new Label(4, 4, "银行账号：" + company_bank_account, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
            // 业务联系 商务联系 订货QQ 邮箱
            ws.mergeCells(0, 5, 3, 5);
            ws.addCell(new Label(0, 5, "业务联系：" + sales_user_info, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.TOP)));
            ws.mergeCells(4, 5, LineNum, 5);
            ws.addCell(new Label(4, 5, "商务联系：" + business_user_info + "   订货QQ：" + business_qq + "   邮箱：" + business_email, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.TOP)));
            // 向单元格中添加数据
            // Label（列号,行号 ，内容 ）
            // 项目名称 数据
            for (int j = 0; j < colName.length; j++) {
                ws.addCell(new Label(j, 6, colName[j],
                        setBACKFormat(10, Alignment.CENTRE)));
                if (j == 0) {
                    ws.setColumnView(j, 4);
                } else if (j == 1) {
                    ws.setColumnView(j, 8);
                } else if (j == 2) {
                    ws.setColumnView(j, 30);
                } else if (j == 3) {
                    ws.setColumnView(j, 12);
                } else if (j == 4) {
                    ws.setColumnView(j, 4);
                } else if (j == 5) {
                    ws.setColumnView(j, 12);
                } else if (j == 6) {
                    ws.setColumnView(j, 16);
                } else if (j == 7) {
                    ws.setColumnView(j, 30);
                } else if (j == 8) {
                    ws.setColumnView(j, 8);
                } else if (j == 9) {
                    ws.setColumnView(j, 16);
                } else if (j == 10) {
                    ws.setColumnView(j, 16);
                }

            }
            // 设置行高
            for (int j = 2; j < 6; j++) {
                ws.setRowView(j, lineHigh250);
            }
            ws.setRowView(0, 500);
            ws.setRowView(1, 500);
            ws.setRowView(6, 500);
            // 写入数据
            wwb.write();
        } catch (Exception e) {
            // Any failure is only printed; the caller gets no signal that the header is missing.
            e.printStackTrace();
        } finally {
            try {
                if (wwb != null) {
                    // Closing in finally releases the workbook even when write threw.
                    wwb.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends the items to the file initExcel made; a null or empty list does nothing and shows no
     * message. The file is read into a Workbook, then createWorkbook(file, workbook) makes a
     * writable copy that overwrites the same path on write. Each element is cast to BJDBean, so
     * any other type throws ClassCastException, which is caught and printed.
     */
    public static <T> void writeObjListToExcel(List<T> objList,
                                               String fileName, Context c) {
        if (objList != null && objList.size() > 0) {
            WritableWorkbook writebook = null;
            InputStream in = null;
            try {
                WorkbookSettings setEncode = new WorkbookSettings();
                setEncode.setEncoding(UTF8_ENCODING);
                in = new FileInputStream(new File(fileName));
                Workbook workbook = Workbook.getWorkbook(in);
                writebook = Workbook
                        .createWorkbook(new File(fileName), workbook);
                WritableSheet sheet = writebook.getSheet(0);
                // Item j goes to row j + 7, because rows 0–6 belong to the header.
                for (int j = 0; j < objList.size(); j++) {
                    BJDBean BJDbean = (BJDBean) objList.get(j);
                    // The order of these 11 entries fixes the column order and matches the titles
                    // written by initExcel; index 10 is the image column with empty text.
                    List<String> list = new ArrayList<String>();
                    // 序号
                    list.add(BJDbean.getXh());
                    // 品牌
                    list.add(BJDbean.getBrand());
                    // 商品名称
                    list.add(BJDbean.getSp_name());
                    // 规格
                    list.add(BJDbean.getGg());
                    // 单位
                    list.add(BJDbean.getSp_unit());
                    // 报价
                    list.add(BJDbean.getSp_price());
                    // 用途
                    list.add(BJDbean.getApply());
                    // 功效
                    list.add(BJDbean.getEffect());
                    // 保质期
                    list.add(BJDbean.getQa());
                    // 备注
                    list.add(BJDbean.getRemark());
                    // 图片
                    list.add("");
                    for (int i = 0; i < list.size(); i++) {
                        // Each row starts at 2 units for the measured columns, and high3 sets a
                        // floor of 4, so no item row is shorter than 4 * 250 = 1000.
                        int high2 = 2;
                        int high7 = 2;
                        int high9 = 2;
                        int high3 = 4;
                        // Columns 2, 7 and 9 are each measured; the row takes the largest count.
                        if (list.get(2).length() > 15) {
                            high2 = High(list.get(2).length(), 15);
                        }
                        if (list.get(7).length() > 15) {
                            high7 = High(list.get(7).length(), 15);
                        }
                        if (list.get(9).length() > 8) {
                            high9 = High(list.get(9).length(), 8);
                        }
                        // Column 10 holds the picture: the file is named after the item's serial
                        // number (list.get(0)) in a fixed folder, and it is anchored to one cell
                        // at (10, j + 7).
                        if (i == 10) {
                            // 图片以序号命名
                            File file = new File("/sdcard/商搏软件ERPImg/"
                                    + list.get(0) + ".png");
                            WritableImage image = new WritableImage(i, j + 7,
                                    1, 1, file);
                            // The empty label is added first, so the image cell still gets the
                            // black border; the image itself is added only when the file exists.
                            sheet.addCell(new Label(i, j + 7, list.get(i),
                                    setFormatLineFeed(10, Alignment.CENTRE)));
                            if (file.exists()) {
                                sheet.addImage(image);
                            }
                        } else {
                            sheet.addCell(new Label(i, j + 7, list.get(i),
                                    setFormatLineFeed(10, Alignment.CENTRE)));
                        }
                        // Every pass gives the same height, since the measured lengths do not
                        // depend on i.
                        sheet.setRowView(j + 7,
                                Max(high7, high2, high9, high3) * lineHigh250);
                    }

                    WritableSheet sheet2 = writebook.getSheet(0);
                    String remark = "";
                    if (AllSanpDate.OpeningorderTop.get("remark") != null) {
                        remark = AllSanpDate.OpeningorderTop.get("remark")
                                .toString();
                    }

                    // The remark block sits just below the last item: with 3 items, rows 7–9 hold
                    // items, row 10 holds the label and row 11 holds the text, each merged across
                    // columns 0–10.
                    sheet2.mergeCells(0, objList.size() + 7, 10,
                            objList.size() + 7);
                    sheet2.addCell(new Label(0, objList.size() + 7, "备注信息：",
                            setWhiteFormat(10, Alignment.LEFT,
                                    VerticalAlignment.CENTRE)));
                    sheet2.setRowView(objList.size() + 7, 300);

                    sheet2.mergeCells(0, objList.size() + 8, 10,
                            objList.size() + 8);
                    // The remark text uses the wrapping white style, so line breaks in it show
                    // inside the merged cell.
                    sheet2.addCell(new Label(0, objList.size() + 8, remark,
                            setWhiteFormatLineFeed(10, Alignment.LEFT,
                                    VerticalAlignment.CENTRE)));

                    // Height is one unit per newline-separated line; "a\nb\nc" gives 3 parts and
                    // 750. An empty remark still splits into one element and gets 250, and
                    // trailing empty lines are dropped by split.
                    String[] str = remark.split("[\n]");
                    sheet2.setRowView(objList.size() + 8,
                            str.length * lineHigh250);
                }
                // The page is set to fit one page wide, landscape, with narrower left and right
                // margins than top and bottom.
                SheetSettings sheetset1 = sheet.getSettings();
                // 设置打印页宽
                sheetset1.setFitWidth(1);
                // 设置横向打印
                sheetset1.setOrientation(PageOrientation.LANDSCAPE);
                // 设置页边距
                sheetset1.setTopMargin(0.57);
                sheetset1.setBottomMargin(0.57);
                sheetset1.setLeftMargin(0.38);
                sheetset1.setRightMargin(0.38);
                writebook.write();
                // The source workbook is closed only after writebook.write(), since the writable
                // copy was built from it.
                workbook.close();
                // The toast is reached only when every step above succeeded; any exception skips
                // it.
                Toast.makeText(c, "报价单Excel表格生产成功", Toast.LENGTH_SHORT)
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The writable copy is closed before the input stream, and each close has its own
                // try, so a failure in one still lets the other run.
                try {
                    if (writebook != null) {
                        writebook.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (in != null) {
                         in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Title style: bold Times at the given size, vertically centred. The white border on a white
     * background leaves no visible cell lines.
     */
    public static WritableCellFormat setTOPFormat(int s, Alignment align) {
        WritableFont BJFont;
        // 定义格式 字体 粗体 颜色
        BJFont = new WritableFont(WritableFont.TIMES, s, WritableFont.BOLD);
        try {
            BJFont.setColour(Colour.BLACK);
        } catch (WriteException e1) {
            e1.printStackTrace();
        }
        final WritableCellFormat fmtTitle = new WritableCellFormat(BJFont);

        try {
            fmtTitle.setAlignment(align);// 设置对齐方式
            fmtTitle.setVerticalAlignment(VerticalAlignment.CENTRE);// 设置对齐方式
            fmtTitle.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
            fmtTitle.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return fmtTitle;
    }

    /**
     * Same plain white style as the title, but not bold, and the caller chooses the vertical
     * alignment; initExcel uses TOP for row 5 and CENTRE for the others.
     */
    public static WritableCellFormat setWhiteFormat(int s, Alignment align,
                                                    VerticalAlignment va) {
        WritableFont BJFont;
        // 定义格式 字体 粗体 颜色
        BJFont = new WritableFont(WritableFont.TIMES, s, WritableFont.NO_BOLD);
        try {
            BJFont.setColour(Colour.BLACK);
        } catch (WriteException e1) {
            e1.printStackTrace();
        }
        final WritableCellFormat fmtTitle = new WritableCellFormat(BJFont);

        try {
            fmtTitle.setAlignment(align);// 设置对齐方式
            fmtTitle.setVerticalAlignment(va);// 设置对齐方式
            fmtTitle.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
            fmtTitle.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return fmtTitle;
    }

    /**
     * Same as setWhiteFormat with wrapping on; used for the remark text so its line breaks take
     * effect.
     */
    public static WritableCellFormat setWhiteFormatLineFeed(int s,
                                                            Alignment align, VerticalAlignment va) {
        WritableFont BJFont;
        // 定义格式 字体 粗体 颜色
        BJFont = new WritableFont(WritableFont.TIMES, s, WritableFont.NO_BOLD);
        try {
            BJFont.setColour(Colour.BLACK);
        } catch (WriteException e1) {
            e1.printStackTrace();
        }
        final WritableCellFormat fmtTitle = new WritableCellFormat(BJFont);
        try {
            fmtTitle.setWrap(true);// 设置自动换行
            fmtTitle.setAlignment(align);// 设置对齐方式
            fmtTitle.setVerticalAlignment(va);// 设置对齐方式
            fmtTitle.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
            fmtTitle.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return fmtTitle;
    }

    /**
     * Item-cell style: wrapping on and a thin black border, so item rows show grid lines, unlike
     * the white header rows.
     */
    public static WritableCellFormat setFormatLineFeed(int s, Alignment align) {
        WritableFont BJFont;
        // 定义格式 字体 粗体 颜色
        BJFont = new WritableFont(WritableFont.TIMES, s, WritableFont.NO_BOLD);
        try {
            BJFont.setColour(Colour.BLACK);
        } catch (WriteException e1) {
            e1.printStackTrace();
        }
        final WritableCellFormat fmtTitle = new WritableCellFormat(BJFont);
        try {
            fmtTitle.setWrap(true);// 设置自动换行
            fmtTitle.setAlignment(align);// 设置对齐方式
            fmtTitle.setVerticalAlignment(VerticalAlignment.CENTRE);// 设置对齐方式
            fmtTitle.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            fmtTitle.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return fmtTitle;
    }

    /**
     * Like setFormatLineFeed but without wrapping, so long text stays on one line in the cell.
     */
    public static WritableCellFormat setFormat(int s, Alignment align) {
        WritableFont BJFont;
        // 定义格式 字体 粗体 颜色
        BJFont = new WritableFont(WritableFont.TIMES, s, WritableFont.NO_BOLD);
        try {
            BJFont.setColour(Colour.BLACK);
        } catch (WriteException e1) {
            e1.printStackTrace();
        }
        final WritableCellFormat fmtTitle = new WritableCellFormat(BJFont);

        try {
            fmtTitle.setAlignment(align);// 设置对齐方式
            fmtTitle.setVerticalAlignment(VerticalAlignment.CENTRE);// 设置对齐方式
            fmtTitle.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            fmtTitle.setBackground(Colour.WHITE);
        } catch (WriteException e) {

            e.printStackTrace();
        }
        return fmtTitle;
    }

    /**
     * Column-title style: bold, black border, and 25% grey fill to set row 6 apart.
     */
    public static WritableCellFormat setBACKFormat(int s, Alignment align) {
        WritableFont BJFont;
        // 定义格式 字体 粗体 颜色
        BJFont = new WritableFont(WritableFont.TIMES, s, WritableFont.BOLD);
        try {
            BJFont.setColour(Colour.BLACK);
        } catch (WriteException e1) {
            e1.printStackTrace();
        }
        final WritableCellFormat fmtTitle = new WritableCellFormat(BJFont);

        try {
            fmtTitle.setAlignment(align);// 设置对齐方式
            fmtTitle.setVerticalAlignment(VerticalAlignment.CENTRE);// 设置对齐方式
            fmtTitle.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            fmtTitle.setBackground(Colour.GRAY_25);// 设置单元格背景色
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return fmtTitle;
    }

    /* 判断该列是否需要换行 */
    public static boolean LineFeed(int q) {
        boolean bl = false;
        // Columns 2, 7 and 9 are the ones writeObjListToExcel measures for row height; column 3 is
        // the one given the fixed floor of 4.
        if (q == 2 || q == 7 || q == 9 || q == 3) {
            bl = true;
        }
        return bl;
    }

    /**
     * This is ceiling division, the number of lines of width perLine needed for length
     * characters. For example, High(30, 15) = 2 and High(31, 15) = 3. perLine must not be zero.
     */
    private static int High(int length, int perLine) {
        // A length of 0 returns 0; the callers only call this when the length exceeds perLine, so
        // their result is at least 2.
        int remainder = length % perLine;
        int hight = length / perLine;
        int height = 0;
        if (remainder > 0) {
            height = hight + 1;
        } else {
            height = hight;
        }
        return height;
    }

    /**
     * Returns the largest of the four values. Argument order does not matter for the result, so
     * the caller passing (high7, high2, …) into (hight2, hight7, …) gives the same maximum.
     */
    private static int Max(int hight2, int hight7, int hight9, int hight3) {
        int max = 0;
        if (hight7 > hight2) {
            max = hight7;
        } else {
            max = hight2;
        }
        // The empty branch keeps the current max; on a tie the value is replaced by an equal one,
        // so the result is unchanged.
        if (max > hight9) {

        } else {
            max = hight9;
        }
        if (max > hight3) {

        } else {
            max = hight3;
        }
        return max;
    }

    /**
     * 获取图片的高度
     */
    private static int GetImgHight(String FileName) {
        // inJustDecodeBounds makes decodeFile read only the image dimensions into options without
        // building a bitmap; if decoding fails, outHeight is set to -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(FileName, options);
        return options.outHeight;
    }

    /**
     * 获取图片的宽度
     */
    private static int GetImgWidth(String FileName) {
        // Same bounds-only decode as GetImgHight, returning outWidth, which is -1 when the file
        // cannot be decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(FileName, options);
        return options.outWidth;
    }

}
