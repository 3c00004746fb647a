/*
 * Builds a quotation spreadsheet in the .xls format with the jxl library, in two passes over the
 * same file. initExcel creates a new file and fills rows 0 to 10 with merged header cells read
 * from the shared AllSanpDate.OpeningorderTop and AllSanpDate.Openingordercompany_details lookups,
 * then writes the column titles on row 11. writeObjListToExcel must run afterwards on that path:
 * it reopens the workbook, appends one row per BJDBean from row 12, adds remark rows below them,
 * sets landscape print options and reports the outcome with a Toast. The set*Format helpers build
 * a new cell style on each call, and High and Max size the data rows in multiples of lineHigh250.
 */
package com.yq008.ERP.util;

import android.annotation.SuppressLint;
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

/**
 * Suppresses the lint warning for the hard-coded /sdcard image folder that writeObjListToExcel
 * reads product pictures from.
 */
@SuppressLint("SdCardPath")
public class ExcelUtil {
    /**
     * Encoding name placed on the WorkbookSettings built when the quotation file is reopened.
     */
    private static final String UTF8_ENCODING = "UTF-8";
    private static final int linewide2 = 2;//默认占2行
    /**
     * Height unit handed to setRowView, so row heights here are multiples of it; a data row sized
     * for 4 lines gets 4 * 250 = 1000.
     */
    private static final int lineHigh250 =250;//默认高度

    //表头
    public static void initExcel(String filePath, String sheetName, String[] colName) {
        // Each header value starts as an empty string, so a missing key prints only its label
        // instead of failing on toString.
        String Ordercompany_details_kp_company_name="";
        if(AllSanpDate.Openingordercompany_details.get("kp_company_name")!=null){
            Ordercompany_details_kp_company_name=AllSanpDate.Openingordercompany_details.get("kp_company_name").toString();
        }
        String order_add_date="";
        if(AllSanpDate.OpeningorderTop.get("add_date")!=null){
            order_add_date=AllSanpDate.OpeningorderTop.get("add_date").toString();
            // Keeps only the first 10 characters of a longer value; a value of 10 characters or
            // fewer is kept whole.
            if(order_add_date.length()>10){
                order_add_date=order_add_date.substring(0,10);
            }
        }
        String order_valid_date="";
        if(AllSanpDate.OpeningorderTop.get("valid_date")!=null){
            order_valid_date=AllSanpDate.OpeningorderTop.get("valid_date").toString();
            if(order_valid_date.length()>10){
                order_valid_date=order_valid_date.substring(0,10);
            }
        }
        String OrderTopinfo_info_order_xhsn="";
        if(AllSanpDate.OpeningorderTop.get("order_xhsn")!=null){
            OrderTopinfo_info_order_xhsn=AllSanpDate.OpeningorderTop.get("order_xhsn").toString();
        }

        String OrderTopinfo_info_ks_name="";
        if(AllSanpDate.OpeningorderTop.get("ks_name")!=null){
            OrderTopinfo_info_ks_name=AllSanpDate.OpeningorderTop.get("ks_name").toString();
        }
        String OrderTopinfo_info_address="";
        if(AllSanpDate.OpeningorderTop.get("address")!=null){
            OrderTopinfo_info_address=AllSanpDate.OpeningorderTop.get("address").toString();
        }
        String Ordercompany_detailsinfo_tax_number="";
        if(AllSanpDate.Openingordercompany_details.get("tax_number")!=null){
            Ordercompany_detailsinfo_tax_number=AllSanpDate.Openingordercompany_details.get("tax_number").toString();
        }
        String Ordercompany_detailsinfo_tax_address_phone="";
        if(AllSanpDate.Openingordercompany_details.get("tax_address_phone")!=null){
            Ordercompany_detailsinfo_tax_address_phone=AllSanpDate.Openingordercompany_details.get("tax_address_phone").toString();
        }
        String Ordercompany_detailsinfo_company_bank="";
        if(AllSanpDate.Openingordercompany_details.get("company_bank")!=null){
            Ordercompany_detailsinfo_company_bank=AllSanpDate.Openingordercompany_details.get("company_bank").toString();
        }
        String Ordercompany_detailsinfo_company_bank_account="";
        if(AllSanpDate.Openingordercompany_details.get("company_bank_account")!=null){
            Ordercompany_detailsinfo_company_bank_account=AllSanpDate.Openingordercompany_details.get("company_bank_account").toString();
        }
        String Ordercompany_detailsinfo_legal_person="";
        if(AllSanpDate.Openingordercompany_details.get("legal_person")!=null){
            Ordercompany_detailsinfo_legal_person=AllSanpDate.Openingordercompany_details.get("legal_person").toString();
        }

        String OrderTopinfo_info_phone_company="";
        if(AllSanpDate.OpeningorderTop.get("phone_company")!=null){
            OrderTopinfo_info_phone_company=AllSanpDate.OpeningorderTop.get("phone_company").toString();
        }
        String OrderTopinfo_info_username="";
        if(AllSanpDate.OpeningorderTop.get("username")!=null){
            OrderTopinfo_info_username=AllSanpDate.OpeningorderTop.get("username").toString();
        }
        String OrderTopinfo_info_phone="";
        if(AllSanpDate.OpeningorderTop.get("phone")!=null){
            OrderTopinfo_info_phone=AllSanpDate.OpeningorderTop.get("phone").toString();
        }
        String OrderTopinfo_info_email="";
        if(AllSanpDate.OpeningorderTop.get("email")!=null){
            OrderTopinfo_info_email=AllSanpDate.OpeningorderTop.get("email").toString();
        }

        // Index of the last column; with 12 column names it is 11, and every merge reaching the
        // right edge ends here.
        int LineNum=colName.length-1;
        WritableWorkbook writebook = null;
        try {
            File file = new File(filePath);
            // An existing file is left untouched and the method returns at once; the finally block
            // then has no workbook to close, and a later writeObjListToExcel appends to whatever
            // that file already holds.
            if (!file.exists()){
                file.createNewFile();
            }else {
                return;
            }
            // Nothing reaches the disk until write() runs below.
            writebook = Workbook.createWorkbook(file);
            WritableSheet sheet = writebook.createSheet(sheetName, 0);
            //设置表头
            sheet.mergeCells(0, 0, LineNum, 1);
            sheet.addCell(new Label(0, 0, Ordercompany_details_kp_company_name+"(报价单)", setTOPFormat(14, Alignment.CENTRE)));

            // Row 2 is split into three blocks, columns 0 to 3, 4 to 7 and 8 to the last; rows 7
            // to 10 reuse the same column 3/4 and 7/8 boundaries.
            sheet.mergeCells(0, 2, 3, 2);
            sheet.addCell(new Label(0, 2, "报价日期： "+order_add_date, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

            sheet.mergeCells(4, 2, 7, 2);
            sheet.addCell(new Label(4, 2, "生效日期："+order_valid_date, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

            sheet.mergeCells(8, 2, LineNum, 2);
            sheet.addCell(new Label(8, 2, "编号："+OrderTopinfo_info_order_xhsn, setWhiteFormat(10, Alignment.RIGHT, VerticalAlignment.CENTRE)));

            // Rows 3 to 6 each hold a single value merged across the full width.
            sheet.mergeCells(0, 3, LineNum, 3);
            sheet.addCell(new Label(0, 3, "报价单位："+OrderTopinfo_info_ks_name, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

            sheet.mergeCells(0, 4, LineNum, 4);
            sheet.addCell(new Label(0, 4, "公司名称："+Ordercompany_details_kp_company_name, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

            sheet.mergeCells(0, 5, LineNum, 5);
            sheet.addCell(new Label(0, 5, "公司地址："+OrderTopinfo_info_address, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

            sheet.mergeCells(0, 6, LineNum, 6);
            sheet.addCell(new Label(0, 6, "开票名称："+Ordercompany_details_kp_company_name, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

            sheet.mergeCells(0, 7, 3, 7);
            sheet.addCell(new Label(0, 7, "纳税人识别号："+Ordercompany_detailsinfo_tax_number, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
            sheet.mergeCells(4, 7, LineNum, 7);
            sheet.addCell(new Label(4, 7, "地址电话："+Ordercompany_detailsinfo_tax_address_phone, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

            sheet.mergeCells(0, 8, 3, 8);
            sheet.addCell(new Label(0, 8, "开户银行："+Ordercompany_detailsinfo_company_bank, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
            sheet.mergeCells(4, 8, LineNum, 8);
            sheet.addCell(new Label(4, 8, "银行账号："+Ordercompany_detailsinfo_company_bank_account, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

            sheet.mergeCells(0, 9, 3, 9);
            sheet.addCell(new Label(0, 9, "法人名称："+Ordercompany_detailsinfo_legal_person, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
            sheet.mergeCells(4, 9, LineNum, 9);
            sheet.addCell(new Label(4, 9, "公司电话："+OrderTopinfo_info_phone_company, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));

            sheet.mergeCells(0, 10, 3, 10);
            // Row 10 is top-aligned because it is given a taller height (350) than the rows above
            // it.
            sheet.addCell(new Label(0, 10, "业务联系："+OrderTopinfo_info_username, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.TOP)));
            sheet.mergeCells(4, 10, 7, 10);
            sheet.addCell(new Label(4, 10, "联系电话："+OrderTopinfo_info_phone, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.TOP)));
            sheet.mergeCells(8, 10, LineNum, 10);
            sheet.addCell(new Label(8, 10, "邮箱："+OrderTopinfo_info_email, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.TOP)));

            //设置背景
            for (int col = 0; col < colName.length; col++) {
                sheet.addCell(new Label(col, 11, colName[col], setBACKFormat(10,Alignment.CENTRE)));
                if (col == 0) {
                    sheet.setColumnView(col, 4);//单元格所占长度
                }else if(col == 1) {
                    sheet.setColumnView(col, 12);//表示单元格所占长度
                }else if(col == 2) {
                    sheet.setColumnView(col, 8);
                }else if(col == 3) {
                    sheet.setColumnView(col, 30);
                }else if(col == 4) {
                    sheet.setColumnView(col, 12);
                }else if(col == 5) {
                    sheet.setColumnView(col, 8);
                }else if(col == 6) {
                    sheet.setColumnView(col, 12);
                }else if(col == 7) {
                    sheet.setColumnView(col, 16);
                }else if(col == 8) {
                    sheet.setColumnView(col, 30);
                }else if(col == 9) {
                    sheet.setColumnView(col, 8);
                }else if(col == 10) {
                    sheet.setColumnView(col, 16);
                }else if(col == 11) {
                    sheet.setColumnView(col, 16);
                }
            }
            // Gives rows 0 to 10 the default height first; rows 10 and 11 are then overridden, so
            // those two calls must stay after this loop or the loop would reset them.
            for(int i=0;i<11;i++){
                sheet.setRowView(i,lineHigh250);
            }
            sheet.setRowView(10,350);
            sheet.setRowView(11,500);
            // Failures are only printed, so the caller cannot tell whether the header was written;
            // the finally block closes the workbook in both cases.
            writebook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writebook != null) {
                try {
                    writebook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Expects the file already built by initExcel; a null or empty list does nothing and shows no
     * Toast. The type parameter is not used: each element is cast to BJDBean, and any other type
     * throws a ClassCastException that ends up in the failure Toast.
     */
    public static <T> void writeObjListToExcel(List<T> objList, String fileName, Context c) {
        if (objList != null && objList.size() > 0) {
            WritableWorkbook writebook = null;
            InputStream in = null;
            try {
                WorkbookSettings setEncode = new WorkbookSettings();
                setEncode.setEncoding(UTF8_ENCODING);
                in = new FileInputStream(new File(fileName));
                Workbook workbook = Workbook.getWorkbook(in);
                writebook = Workbook.createWorkbook(new File(fileName), workbook);
                WritableSheet sheet = writebook.getSheet(0);
                int index=0;
                for (int j = 0; j < objList.size(); j++) {
                    // Data rows start at row 12, directly under the column titles on row 11.
                    index= j + 12;

                    BJDBean BJDbean =  (BJDBean) objList.get(j);
                    // Twelve cells in column order; the final empty string fills column 11, which
                    // also receives the product picture.
                    List<String> list = new ArrayList<String>();
                    list.add(BJDbean.getXh());
                    list.add(BJDbean.getKs_sp_no());
                    list.add(BJDbean.getBrand());
                    list.add(BJDbean.getSp_name());
                    list.add(BJDbean.getGg());
                    list.add(BJDbean.getSp_unit());
                    list.add(BJDbean.getSp_price());
                    list.add(BJDbean.getApply());
                    list.add(BJDbean.getEffect());
                    list.add(BJDbean.getQa());
                    list.add(BJDbean.getRemark());
                    list.add("");

                    for (int i = 0; i < list.size(); i++) {
                        Label label;
                        // Row height is counted in lines: a default of 2 for name, effect and
                        // remark, and a fixed 4 for the picture column. For example, a name of 20
                        // characters exceeds 15, so High(20, 8) gives 3; an effect of 40 gives
                        // High(40, 15) = 3; a remark of 9 gives High(9, 8) = 2; Max(3, 3, 2, 4) =
                        // 4, so the row is 1000 high. A name of exactly 16 characters gives only
                        // 2. A null name, effect or remark throws on length() and leads to the
                        // failure Toast.
                        int linewide3=2,linewide8=2,linewide10=2;
                        int linewide11=4;
                        if (list.get(3).length()>15){
                            linewide3=High(list.get(3).length(),8);
                        }
                        if (list.get(8).length()>15){
                            linewide8=High(list.get(8).length(),15);
                        }
                        if (list.get(10).length()>8){
                            linewide10=High(list.get(10).length(),8);
                        }
                        if (i == 11) { //11放照片列
                            // The picture file is named by the first field plus .png inside a
                            // fixed folder on external storage.
                            String imgStr="/sdcard/示例应用ERPImg/"+list.get(0)+".png";
                            File img = new File(imgStr);
                            // The image is anchored at column 11 of this row and spans one cell;
                            // the label is still written so the cell keeps its border, and the
                            // image is added only when the file exists.
                            WritableImage image = new WritableImage(i, index, 1, 1, img);
                            label = new Label(i, index, list.get(i), setFormatLineFeed(10,Alignment.CENTRE));
                            sheet.addCell(label); //将内容插入到第index行第i列
                            if (img.exists()) {
                                sheet.addImage(image);
                            }

                        }else {
                            label = new Label(i, index, list.get(i), setFormatLineFeed(10,Alignment.CENTRE));
                            sheet.addCell(label); //将内容插入到第index行第i列
                        }


                        // Applies the largest of the four line counts to the whole row, so the
                        // tallest wrapped column decides the height.
                        sheet.setRowView(index,Max(linewide3,linewide8,linewide10,linewide11)*lineHigh250);

                    }
                    // The remark block sits just below the last data row: a heading on row size +
                    // 12 and the order remark on row size + 13, both merged across columns 0 to
                    // 11.
                    WritableSheet sheet1 = writebook.getSheet(0);
                    String OpeningorderTopremark = "";
                    if (AllSanpDate.OpeningorderTop.get("remark") != null) {
                        OpeningorderTopremark = AllSanpDate.OpeningorderTop.get("remark").toString();
                    }
                    sheet1.mergeCells(0, objList.size() + 12, 11, objList.size() + 12);
                    sheet1.addCell(new Label(0, objList.size() + 12, "备注信息：", setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
                    sheet1.setRowView(objList.size() + 12,300);
                    sheet1.mergeCells(0, objList.size() + 13, 11, objList.size() + 13);
                    sheet1.addCell(new Label(0, objList.size() + 13, OpeningorderTopremark, setWhiteFormatLineFeed(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
                    // The remark row is as many lines tall as the text has newline-separated
                    // lines; three lines give 750, and an empty remark still splits into one
                    // element and gets 250.
                    String[] remark = OpeningorderTopremark.split("[\n]");
                    sheet1.setRowView(objList.size() + 13,remark.length*lineHigh250);
                }

                //设置Excel打印方向、页边距和缩放
                SheetSettings sheetSettings = sheet.getSettings();
                // Scales the printout so that all columns fit one page wide.
                sheetSettings.setFitWidth(1);

                //设置纸张打印的方向为：横向打印
                sheetSettings.setOrientation(PageOrientation.LANDSCAPE);
                //设置纸张页边距
                sheetSettings.setTopMargin(0.57);
                // Margins are given in inches, as jxl expects.
                sheetSettings.setBottomMargin(0.57);
                sheetSettings.setLeftMargin(0.38);
                sheetSettings.setRightMargin(0.38);

                // The copy is written before the source workbook is closed; the copy itself and
                // the input stream are closed in the finally block, whether or not an exception
                // occurred.
                writebook.write();
                workbook.close();
                // The Toast calls need a thread with a Looper, normally the main thread, so this
                // method is expected to run there.
                Toast.makeText(c, "报价单Excel表格生产成功", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(c, "报价单Excel表格生成失败", Toast.LENGTH_SHORT).show();
            } finally {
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

    //设置Excel的顶部头属性样式
    public static WritableCellFormat setTOPFormat(int size, Alignment alignment) {
        //设置单元格的文字格式
        WritableFont font = new WritableFont(WritableFont.TIMES, size, WritableFont.BOLD);
        // Font errors are only printed, so each helper still returns a usable format. This one is
        // bold text with white borders on a white background, so the title shows no grid lines.
        try {
            font.setColour(Colour.BLACK);//字体颜色
        } catch (WriteException e) {
            e.printStackTrace();
        }

        // A new format is built on every call, so each cell gets its own style object and changing
        // one does not affect another.
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(alignment);//左右
            format.setVerticalAlignment(VerticalAlignment.CENTRE);//上下
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }

        return format;
    }

    //设置Excel的头属性以外样式
    public static WritableCellFormat setWhiteFormat(int size, Alignment alignment, VerticalAlignment verticalAlignment) {
        //设置单元格的文字格式
        WritableFont font = new WritableFont(WritableFont.TIMES, size, WritableFont.NO_BOLD);
        // Regular weight with the caller's vertical alignment; the white borders on a white
        // background keep header rows free of visible grid lines.
        try {
            font.setColour(Colour.BLACK);//字体颜色
        } catch (WriteException e) {
            e.printStackTrace();
        }

        //设置表格样式
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(alignment);//左右
            format.setVerticalAlignment(verticalAlignment);//上下
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }

        return format;
    }

    //设置Excel的头属性以外样式
    public static WritableCellFormat setWhiteFormatLineFeed(int size, Alignment alignment, VerticalAlignment verticalAlignment) {
        //设置单元格的文字格式
        WritableFont font = new WritableFont(WritableFont.TIMES, size, WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);//字体颜色
        } catch (WriteException e) {
            e.printStackTrace();
        }

        //设置表格样式
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            // Wrapping lets the multi-line order remark show every line inside its merged row.
            format.setWrap(true);//强制换行
            format.setAlignment(alignment);//左右
            format.setVerticalAlignment(verticalAlignment);//上下
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }

        return format;
    }

    //设置Excel的内容样式
    public static WritableCellFormat setFormatLineFeed(int size, Alignment alignment) {
        //设置单元格的文字格式
        WritableFont font = new WritableFont(WritableFont.TIMES, size, WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);//字体颜色
        } catch (WriteException e) {
            e.printStackTrace();
        }

        //设置表格样式
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            // Used for the data rows: wrapped text, centred vertically, with black borders so the
            // product table shows a visible grid.
            format.setWrap(true);//强制换行
            format.setAlignment(alignment);//左右
            format.setVerticalAlignment(VerticalAlignment.CENTRE);//上下
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }

        return format;
    }

    //设置Excel的内容样式
    public static WritableCellFormat setFormat(int size, Alignment alignment) {
        //设置单元格的文字格式
        WritableFont font = new WritableFont(WritableFont.TIMES, size, WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);//字体颜色
        } catch (WriteException e) {
            e.printStackTrace();
        }

        //设置表格样式
        WritableCellFormat format = new WritableCellFormat(font);
        // Same as setFormatLineFeed but without wrapping, so long text stays on one line.
        try {
            format.setAlignment(alignment);//左右
            format.setVerticalAlignment(VerticalAlignment.CENTRE);//上下
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }

        return format;
    }

    //设置Excel的头属性样式
    public static WritableCellFormat setBACKFormat(int size, Alignment alignment) {
        //设置单元格的文字格式
        WritableFont font = new WritableFont(WritableFont.TIMES, size, WritableFont.BOLD);
        try {
            font.setColour(Colour.BLACK);//字体颜色
        } catch (WriteException e) {
            e.printStackTrace();
        }

        // Bold text, black borders and a light grey fill, used for the column-title row.
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(alignment);//左右
            format.setVerticalAlignment(VerticalAlignment.CENTRE);//上下
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            format.setBackground(Colour.GRAY_25);//设置背景色灰色
        } catch (WriteException e) {
            e.printStackTrace();
        }

        return format;
    }

    public static boolean LineFeed(int i) { //第3、7、8、10列需要换行
        boolean lineFeed=false;
        // Returns true only for column indexes 3, 7, 8 and 10; LineFeed(8) is true and LineFeed(9)
        // is false.
        if(i==3||i==7||i==8||i==10){
            lineFeed=true;
        }
        return lineFeed;
    }

    //计算line需要占用多少行

    private static int High(int length, int perLine){
        // Ceiling division of length by perLine. High(20, 8): the remainder 4 is above 0, so the
        // result is 20 / 8 + 1 = 3; High(16, 8) has no remainder and gives 2; a length of 0 gives
        // 0, and a perLine of 0 throws ArithmeticException.
        int lines=0;
        lines= length % perLine;//取余数
        length= length / perLine;
        if(lines>0){
            lines=length+1;
        }else{
            lines=length;
        }
        return lines;
    }

    private static int Max(int a, int b,int c,int d){
        int max=0;
        // Keeps the larger of each pair in turn; when two values are equal either one can be kept,
        // since the result is the same number.
        if(a>b){ //a比较大
            max=a;
        }else{
            max=b;
        }
        if(max>c){
            max=max;
        }else{
            max=c;
        }
        if(max>d){
            max=max;
        }else{
            max=d;
        }

        return max;
    }

    private static int GetImgHight(String imgFilePathStr) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image size without decoding the pixels; if the file
        // cannot be decoded, outHeight is -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFilePathStr, options);
        return options.outHeight;
    }

    private static int GetImgWidth(String imgFilePathStr) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Same bounds-only read as GetImgHight, returning the width instead; it is -1 when the
        // file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFilePathStr, options);
        return options.outWidth;
    }
}
