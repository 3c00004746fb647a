/*
 * Builds a portrait quotation spreadsheet with the jxl library in two passes over one file.
 * initExcel creates the file only if it does not exist yet; it fills in the title, rows 2 to 10 of
 * order and company fields read from the shared AllSanpDate maps, and the column header row 11,
 * then sets column widths and row heights. writeObjListToExcel then reopens that file and copies
 * it into a writable workbook. It appends one row per item from row 12, adds a remark block below
 * the items and sets page layout, so it needs the file initExcel wrote. The set*Format helpers
 * build the cell styles, and High and Max size the item rows.
 */
package com.yq008.ERP.util;

import android.content.Context;
import android.widget.Toast;

import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.BJPortraitBean;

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
 * Excel报价单公共类
 */
public class ExcelUtilPortraitNoImg {
    /**
     * Encoding given to the WorkbookSettings built in writeObjListToExcel.
     */
    private final static String UTF8_ENCODING = "UTF-8";
    /**
     * Height of one text line as passed to setRowView; header rows use it directly and item and
     * remark rows use whole multiples of it.
     */
    private final static int lineHigh250=250;//任意数字*250
    /**
     * Used as a case label in LineFeed, so column index 2 is matched there together with 6.
     */
    private final static int linewide2=2;
    /**
     * Excel样式公共部分
     * @param excelFileName Excel文件路径
     * @param sheetName 标题
     * @param tableTitle 表头
     */
    public static void initExcel(String excelFileName, String sheetName, String[] tableTitle) {
        // Each field falls back to "" when its key is missing, so labels never print null; the
        // company name fills the title and both the 公司名称 and 开票名称 rows.
        String TopTopTitle="";if(AllSanpDate.Openingordercompany_details.get("kp_company_name")!=null){TopTopTitle= AllSanpDate.Openingordercompany_details.get("kp_company_name").toString();}
        // Only the first 10 characters are kept, so a longer value such as a date with a time
        // after it keeps just the date part; valid_date below is cut the same way.
        String add_date="";if(AllSanpDate.OpeningorderTop.get("add_date")!=null){add_date= AllSanpDate.OpeningorderTop.get("add_date").toString();if(add_date.length()>10){add_date=add_date.substring(0,10);}}
        String valid_date="";if(AllSanpDate.OpeningorderTop.get("valid_date")!=null){valid_date= AllSanpDate.OpeningorderTop.get("valid_date").toString();if(valid_date.length()>10){valid_date=valid_date.substring(0,10);}}
        String order_xhsn="";if(AllSanpDate.OpeningorderTop.get("order_xhsn")!=null){order_xhsn= AllSanpDate.OpeningorderTop.get("order_xhsn").toString();}
        String ks_name="";if(AllSanpDate.OpeningorderTop.get("ks_name")!=null){ks_name= AllSanpDate.OpeningorderTop.get("ks_name").toString();}
        String address="";if(AllSanpDate.OpeningorderTop.get("address")!=null){address= AllSanpDate.OpeningorderTop.get("address").toString();}
        String tax_number="";if(AllSanpDate.Openingordercompany_details.get("tax_number")!=null){tax_number= AllSanpDate.Openingordercompany_details.get("tax_number").toString();}
        String tax_address_phone="";if(AllSanpDate.Openingordercompany_details.get("tax_address_phone")!=null){tax_address_phone= AllSanpDate.Openingordercompany_details.get("tax_address_phone").toString();}
        String company_bank="";if(AllSanpDate.Openingordercompany_details.get("company_bank")!=null){company_bank= AllSanpDate.Openingordercompany_details.get("company_bank").toString();}
        String company_bank_account="";if(AllSanpDate.Openingordercompany_details.get("company_bank_account")!=null){company_bank_account= AllSanpDate.Openingordercompany_details.get("company_bank_account").toString();}
        String legal_person="";if(AllSanpDate.Openingordercompany_details.get("legal_person")!=null){legal_person= AllSanpDate.Openingordercompany_details.get("legal_person").toString();}
        String phone_company="";if(AllSanpDate.OpeningorderTop.get("phone_company")!=null){phone_company= AllSanpDate.OpeningorderTop.get("phone_company").toString();}
        String username="";if(AllSanpDate.OpeningorderTop.get("username")!=null){username= AllSanpDate.OpeningorderTop.get("username").toString();}
        String phone="";if(AllSanpDate.OpeningorderTop.get("phone")!=null){phone= AllSanpDate.OpeningorderTop.get("phone").toString();}
        String email="";if(AllSanpDate.OpeningorderTop.get("email")!=null){email= AllSanpDate.OpeningorderTop.get("email").toString();}
        // Stays null unless the workbook is created, so the finally block closes it only in that
        // case.
        WritableWorkbook workbook = null;
        // Index of the last column, so merged rows span from a fixed start column to it; the fixed
        // splits at columns 2/3 and 5/6 expect the titles to reach column 6, for example seven
        // titles give size 6.
        int size = tableTitle.length-1;
        try {
            File excelFile = new File(excelFileName);
            // An existing file is left as it is and nothing is written; workbook stays null.
            if (!excelFile.exists()) {
                excelFile.createNewFile();
                workbook = Workbook.createWorkbook(excelFile);
                //创建sheet
                WritableSheet sheet =workbook.createSheet(sheetName, 0);
                //标题从那一列那一行开始，横跨几行，
                sheet.mergeCells(0, 0, size, 1);//（1、2、3、4）（1起始列，2起始行，3结束列，4结束行）
                // The title occupies rows 0 and 1 merged across every column.
                sheet.addCell(new Label(0, 0, TopTopTitle + "(报价单)",setTOPFormat(14, Alignment.CENTRE)));
                //表头上面第一行
                sheet.mergeCells(0, 2,2, 2);
                // Row 2 is split into three merged blocks: columns 0-2, 3-5 and 6-size.
                sheet.addCell(new Label(0, 2, "报价日期： "+add_date,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));//(列，行，名称)
                sheet.mergeCells(3,2,5,2);
                sheet.addCell(new Label(3, 2, "生效日期："+valid_date,setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
                sheet.mergeCells(6,2,size,2);
                sheet.addCell(new Label(6, 2, "编号："+order_xhsn,setWhiteFormat(10,Alignment.RIGHT,VerticalAlignment.CENTRE)));
                //表头第二行
                sheet.mergeCells(0,3,size,3);
                // Rows 3 to 6 are each one block spanning all columns.
                sheet.addCell(new Label(0, 3, "报价单位："+ ks_name,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
                //表头第三行
                sheet.mergeCells(0,4,size,4);
                sheet.addCell(new Label(0, 4, "公司名称："+ TopTopTitle, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
                //表头第四行
                sheet.mergeCells(0,5,size,5);
                sheet.addCell(new Label(0, 5, "公司地址："+ address, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
                //表头第五行
                sheet.mergeCells(0,6,size,6);
                sheet.addCell(new Label(0, 6, "开票名称："+ TopTopTitle, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
                //表头第六行
                sheet.mergeCells(0,7,2,7);
                // Rows 7 to 9 are each split into two blocks, columns 0-2 and 3-size.
                sheet.addCell(new Label(0, 7, "纳税人识别号："+  tax_number, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
                sheet.mergeCells(3,7,size,7);
                sheet.addCell(new Label(3, 7, "地址电话："+  tax_address_phone,setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
                sheet.mergeCells(0,8,2,8);
                sheet.addCell(new Label(0, 8, "开户银行："+  company_bank, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
                sheet.mergeCells(3,8,size,8);
                sheet.addCell(new Label(3, 8, "银行账号："+  company_bank_account,setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
                sheet.mergeCells(0,9,2,9);
                sheet.addCell(new Label(0, 9, "法人名称："+  legal_person, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
                sheet.mergeCells(3,9,size,9);
                sheet.addCell(new Label(3, 9, "公司电话："+  phone_company,setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
                sheet.mergeCells(0,10,2,10);
                // Row 10 has three blocks like row 2 but is top-aligned; its height is raised to
                // 350 below.
                sheet.addCell(new Label(0, 10, "业务联系："+  username, setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.TOP)));
                sheet.mergeCells(3,10,5,10);
                sheet.addCell(new Label(3, 10, "联系电话："+  phone,setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.TOP)));
                sheet.mergeCells(6,10,size,10);
                sheet.addCell(new Label(6, 10, "邮箱："+ email,setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.TOP)));
                //（从0开始）（列，行，名称，居中字体）
                for (int i = 0; i < tableTitle.length; i++) {
                    // Row 11 holds the column headers in the bold grey style, one title per
                    // column.
                    sheet.addCell(new Label(i, 11, tableTitle[i],setBACKFormat(10, Alignment.CENTRE)));
                    //设置列的宽度
                    if(i==0){
                        // Only columns 0 to 6 get a width; any further title column keeps the
                        // default.
                        sheet.setColumnView(i,4);
                    }else if (i == 1) {//设置列的列宽度
                        sheet.setColumnView(i, 12);
                    } else if (i == 2){
                        sheet.setColumnView(i, 30);
                    }else if (i == 3){
                        sheet.setColumnView(i, 12);
                    }else if (i == 4){
                        sheet.setColumnView(i, 16);
                    }else if (i == 5){
                        sheet.setColumnView(i, 12);
                    }else if (i == 6){
                        sheet.setColumnView(i, 40);
                    }
                }
                //设置行高
                for (int i = 0; i < 11; i++) {
                    // Sets rows 0 to 10 to one line; this must run before the next two lines, or
                    // it would undo the taller row 10.
                    sheet.setRowView(i, lineHigh250);
                }
                sheet.setRowView(10, 350);
                sheet.setRowView(11, 500);
                // Data reaches the file only on write(); close() in finally follows it.
                workbook.write();

            }
        } catch (Exception e) {
            // Errors are only printed, so the caller gets no signal and may find a partial or
            // missing file.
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
     * 将一个JavaBean对象list集合中数据写入到已存在的Excel中
     *
     * @param objList       数据list集合
     * @param excelFileName Excel文件路径
     * @param c             上下文
     */
    public static <T> void writeObjListToExcel(List<T> objList, String excelFileName, Context c) {
        // A null or empty list does nothing at all: no file is opened and no Toast is shown.
        if (objList != null && objList.size() > 0) {
            WritableWorkbook writebook = null;
            InputStream fileIS = null;
            try {
                WorkbookSettings setEncode = new WorkbookSettings();
                setEncode.setEncoding(UTF8_ENCODING);
                // The file must already exist; if it is missing the stream throws, the exception
                // is printed and nothing is written.
                fileIS = new FileInputStream(new File(excelFileName));

                // The read-only copy serves as the template; createWorkbook on the same path
                // copies its cells into a writable workbook that replaces the file on write().
                Workbook workbook = Workbook.getWorkbook(fileIS);
                // 创建可写入的Excel工作簿
                writebook = Workbook.createWorkbook(new File(excelFileName), workbook);
                // Sheet 0 is the one initExcel created, so item rows land under its header.
                WritableSheet sheet = writebook.getSheet(0);
                /**循环往fileName文件中写入数据开始*/
                    //objlist.size()  数据的长度
                    for (int j = 0; j < objList.size(); j++) {
                        // Each element must be a BJPortraitBean; any other type throws
                        // ClassCastException, caught below, which skips write() and the Toast.
                        BJPortraitBean Bean = (BJPortraitBean) objList.get(j);
                        List<String> list = new ArrayList<>();
                        // The add order fixes the column of each value, 0 to 6, and the height
                        // checks rely on the name at index 2 and the remark at 6. A null name or
                        // remark makes those length checks throw.
                        list.add(Bean.getXh());
                        list.add(Bean.getSp_no());
                        list.add(Bean.getSp_name());
                        list.add(Bean.getSp_gg());
                        list.add(Bean.getSp_unit());
                        list.add(Bean.getSp_price());
                        list.add(Bean.getRemark());
                        for (int i = 0; i < list.size(); i++) {
                            // The default is two lines, so short text still gets 2*250=500. With a
                            // 20-char name and a 40-char remark, High gives 2 and 3, Max picks 3,
                            // and the row is 750.
                            int high1 = 2;
                            int high2 = 2;
                            // Each height is raised when its column exceeds 15 chars: the name
                            // column (index 2) and the remark column (index 6) are both
                            // checked. The row height is the larger of the two, in lines of 15
                            // chars. Example: a name of 31 chars gives High(31,15)=3, so the row
                            // is 3*250=750.
                            if (list.get(2).length() > 15) {
                                // Item j goes to sheet row j+12, right under header row 11.
                                high1 = High(list.get(2).length(), 15);
                            }
                            if (list.get(6).length() > 15) {
                                high2 = High(list.get(6).length(), 15);
                            }
                            //备注和商品名称 设行高额

                            sheet.addCell(new Label(i, j + 12, list.get(i), setFormatLineFeed(8, Alignment.LEFT)));
                            // This runs once per cell with the same value each time, so the row
                            // ends up with that single height.
                            sheet.setRowView(j + 12, Max(high1, high2) * lineHigh250);//设行高额
                        }
                        //加入备注信息
                        WritableSheet sheet1 = writebook.getSheet(0);
                        // This block runs once per item but always targets the two rows just past
                        // the last item. With 3 items, the label goes to row 15 and the text to
                        // row 16, so later passes overwrite the same cells.
                        String remake="";if(AllSanpDate.OpeningorderTop.get("remark")!=null){remake= AllSanpDate.OpeningorderTop.get("remark").toString();}
                        sheet1.mergeCells(0, objList.size()+12,6, objList.size()+12);
                        sheet1.addCell(new Label(0, objList.size()+12, "备注信息：", setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
                        sheet1.setRowView(objList.size()+12, 300);
                        sheet1.mergeCells(0, objList.size()+13,6,objList.size()+13);
                        sheet1.addCell(new Label(0, objList.size()+13, remake, setWhiteFormatLineFeed(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
                        // One line of height per newline-separated part. "a\nb\nc" gives 3 parts,
                        // so 750. An empty remark still gives one part and 250, and trailing
                        // newlines are dropped by split, so "a\n" counts as one.
                        String[] j1 = remake.split("[\n]");
                        sheet1.setRowView(objList.size()+13, j1.length*250);//设行高
                    }
                    // Page settings are applied once to sheet 0 after all rows are added. They
                    // scale the sheet to one page wide and print it in portrait with fixed
                    // margins.
                    SheetSettings settings = sheet.getSettings();
                    settings.setFitWidth(1);//整页缩为一行
                    settings.setOrientation(PageOrientation.PORTRAIT);//设置纵窗打印
                    //页边距
                    settings.setTopMargin(0.57);
                    settings.setBottomMargin(0.57);
                    settings.setLeftMargin(0.38);
                    settings.setRightMargin(0.38);
                // This is the only write; if anything above threw, the file keeps its earlier
                // content.
                writebook.write();
                /**循环往fileName文件中写入数据结束*/
                workbook.close();
                Toast.makeText(c, "报价单Excel表格生产成功", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each close is guarded separately, so a failure closing the workbook still lets
                // the stream close.
                if (writebook != null) {
                    try {
                        writebook.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (fileIS != null) {
                    try {
                        fileIS.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    //表头用
    public static WritableCellFormat setTOPFormat(int daxiao, Alignment aligment) {
        // Bold style for the title. White thin borders on a white background hide the grid around
        // merged header cells.
        WritableFont font = new WritableFont(WritableFont.TIMES, daxiao, WritableFont.BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(aligment);//对齐格式
            format.setVerticalAlignment(VerticalAlignment.CENTRE);
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);    //设置边框
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * Same white, borderless look as setTOPFormat but not bold, with a vertical alignment chosen
     * by the caller; used for the header fields and the remark label.
     */
    public static WritableCellFormat setWhiteFormat(int daxiao, Alignment aligment, VerticalAlignment verticalAlignment) {
        WritableFont font = new WritableFont(WritableFont.TIMES, daxiao, WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(aligment);//对齐格式
            format.setVerticalAlignment(verticalAlignment);
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);    //设置边框
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return format;
    }
    /**
     * Like setWhiteFormat but with wrapping on, so multi-line remark text shows on separate lines;
     * the third parameter is used as the vertical alignment whatever value is passed.
     */
    public static WritableCellFormat setWhiteFormatLineFeed(int daxiao, Alignment aligment, VerticalAlignment bottom) {
        WritableFont font = new WritableFont(WritableFont.TIMES, daxiao, WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            // Wrapping is what lets the remark row height set from its line count show every line.
            format.setWrap(true);//文本换行
            format.setAlignment(aligment);//对齐格式
            format.setVerticalAlignment(bottom);
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);    //设置边框
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return format;
    }


    //表格用
    public static WritableCellFormat setFormatLineFeed(int daxiao, Alignment aligment) {
        // Style for item cells: wrapping text with black borders, so long names and remarks flow
        // into the taller rows set in writeObjListToExcel. A WriteException is only printed, and
        // the format is returned with whatever was applied before it.
        WritableFont font = new WritableFont(WritableFont.TIMES, daxiao, WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setWrap(true);//文本换行
            format.setAlignment(aligment);//对齐格式
            format.setVerticalAlignment(VerticalAlignment.CENTRE);
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);    //设置边框
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return format;
    }
    /**
     * Same as setFormatLineFeed without wrapping: black borders, centred vertically.
     */
    public static WritableCellFormat setFormat(int daxiao, Alignment aligment) {
        WritableFont font = new WritableFont(WritableFont.TIMES, daxiao, WritableFont.NO_BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(aligment);//对齐格式
            format.setVerticalAlignment(VerticalAlignment.CENTRE);
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);    //设置边框
            format.setBackground(Colour.WHITE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return format;
    }

    //灰色底色表头用
    public static WritableCellFormat setBACKFormat(int daxiao, Alignment aligment) {
        // Bold text on a 25% grey fill with black borders, used for the column header row 11.
        WritableFont font = new WritableFont(WritableFont.TIMES, daxiao, WritableFont.BOLD);
        try {
            font.setColour(Colour.BLACK);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(aligment);//对齐格式
            format.setVerticalAlignment(VerticalAlignment.CENTRE);
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);    //设置边框
            format.setBackground(Colour.GRAY_25);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * Returns true only for column indexes 2 and 6, the same two columns whose lengths drive item
     * row height.
     */
    public static boolean LineFeed(int i) {
        boolean in;
        switch (i) {
            case linewide2:
            case 6:
                in = true;
                break;
            default:
                in = false;
                break;
        }
        return in;
    }

    // 向上取整的除法，用于计算行数
    private static int High(int length, int perLine) {
        // For example, 30 chars at 15 per line gives 2 and 31 gives 3. A perLine of 0 would throw
        // ArithmeticException, but the callers pass 15.
        int remainder = length % perLine;
        int quotient = length / perLine;
        int high;
        if (remainder > 0)
            high = quotient + 1;
        else
            high = quotient;
        return high;
    }

    /**
     * When a equals b, b is returned, which is the same value.
     */
    private static int Max(int a, int b) {
        return a > b ? a : b;
    }
}
