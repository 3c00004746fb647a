/*
 * Builds a portrait quotation spreadsheet with the jxl library in two passes over one file.
 * initExcel creates the file and lays out the fixed header block: rows 0 to 10 hold order and
 * company fields read from the shared maps in AllSanpDate, and row 11 holds the column titles.
 * writeObjListToExcel then reopens that same file, adds one row per item from row 12, two remark
 * rows after the items and the page setup, and shows a toast. initExcel must therefore run first,
 * because the second pass reads the existing file. The set*Format helpers build the cell styles
 * both passes use, and High and Max size the item rows.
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
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Holds only static members and no instance state, so each call works only on the path it is given
 * and on the AllSanpDate maps.
 */
public class ExcelUtilPortrait {

	/**
	 * Set as the encoding on the WorkbookSettings built in writeObjListToExcel.
	 */
	private static final String UTF8_ENCODING = "UTF-8";
	private static final int linewide2=2;
	/**
	 * Base row height: header rows use it directly, while item and remark rows use multiples of
	 * it, e.g. a five-line item row gets 5*250 = 1250.
	 */
	private static final int lineHigh250=250;
	
	/*
	 * 初始化一个Excel表胳
	 */
	public static void initExcel(String filePath,String sheetName,String [] colName)
	{
		//此处特别加入，报价单中的公司名称
		String kp_company_name="";
		// Each field below starts as an empty string and takes the map value's toString only when
		// its key maps to a non-null value, so a missing key prints as just the label text in the
		// sheet.
		if(AllSanpDate.Openingordercompany_details.get("kp_company_name")!=null) 
			kp_company_name=AllSanpDate.Openingordercompany_details.get("kp_company_name").toString();
		//此处特别加入，报价单中的报价日期
		String add_date="";
		if(AllSanpDate.OpeningorderTop.get("add_date")!=null)
		{
			add_date=AllSanpDate.OpeningorderTop.get("add_date").toString();
			// Only the first ten characters are kept, which drops anything after a date part such
			// as a time; shorter values are kept whole.
			if(add_date.length()>10)
				add_date=add_date.substring(0, 10);
		}
		String valid_date="";
		 if(AllSanpDate.OpeningorderTop.get("valid_date")!=null)
		 {
			 valid_date=AllSanpDate.OpeningorderTop.get("valid_date").toString();
			 if(valid_date.length()>10)
				 valid_date=valid_date.substring(0, 10);
		 }
		 String order_xhsn="";
		 if(AllSanpDate.OpeningorderTop.get("order_xhsn")!=null)
			order_xhsn=AllSanpDate.OpeningorderTop.get("order_xhsn").toString();
		String ks_name="";
		if(AllSanpDate.OpeningorderTop.get("ks_name")!=null)
			ks_name=AllSanpDate.OpeningorderTop.get("ks_name").toString();
		String address="";
		if(AllSanpDate.OpeningorderTop.get("address")!=null)
			address=AllSanpDate.OpeningorderTop.get("address").toString();
		String tax_number="";
		if(AllSanpDate.Openingordercompany_details.get("tax_number")!=null)
			tax_number=AllSanpDate.Openingordercompany_details.get("tax_number").toString();
		String tax_address_phone="";
		if(AllSanpDate.Openingordercompany_details.get("tax_address_phone")!=null)
			tax_address_phone=AllSanpDate.Openingordercompany_details.get("tax_address_phone").toString();
		String company_bank="";
		if(AllSanpDate.Openingordercompany_details.get("company_bank")!=null)
			company_bank=AllSanpDate.Openingordercompany_details.get("company_bank").toString();
		String company_bank_account="";
		if(AllSanpDate.Openingordercompany_details.get("company_bank_account")!=null)
			company_bank_account=AllSanpDate.Openingordercompany_details.get("company_bank_account").toString();
		String legal_person="";
		if(AllSanpDate.Openingordercompany_details.get("legal_person")!=null)
			legal_person=AllSanpDate.Openingordercompany_details.get("legal_person").toString();
		String phone_company="";
		if(AllSanpDate.OpeningorderTop.get("phone_company")!=null)
			phone_company=AllSanpDate.OpeningorderTop.get("phone_company").toString();
		String username="";
		if(AllSanpDate.OpeningorderTop.get("username")!=null)
			username=AllSanpDate.OpeningorderTop.get("username").toString();
		String phone="";
		 if( AllSanpDate.OpeningorderTop.get("phone")!=null)
			 phone=AllSanpDate.OpeningorderTop.get("phone").toString();
		String email="";
		if(AllSanpDate.OpeningorderTop.get("email")!=null)
			email=AllSanpDate.OpeningorderTop.get("email").toString();
		
		// Merges that run to the last column use this index, while the inner split points are
		// fixed at columns 2, 3, 5 and 6, so the layout expects at least seven column titles.
		int LineNum=colName.length-1;//最后一列的索引
		boolean bLineFeed=false;//标记单元格是否是换行的单元格
		WritableWorkbook workbook = null;
		try
		{
			File file = new File(filePath);
			// bLineFeed is never set true in this method, so an existing file makes it return
			// without writing; only a new path gets the header block.
			if(file.exists())
			{
				if (bLineFeed==false)return;
			}
			file.createNewFile();
			//创建工作簿
			workbook = Workbook.createWorkbook(file);
			//创建sheet
			WritableSheet sheet = workbook.createSheet(sheetName, 0); 
			//合并单元格
			sheet.mergeCells(0, 0, LineNum, 1);
			// The title spans rows 0 and 1 across all columns and shows the invoicing company name
			// followed by the quotation label.
			sheet.addCell(new Label(0, 0, kp_company_name+"(报价单)",setTOPFormat(14, Alignment.CENTRE)));
			sheet.mergeCells(0, 2, 2, 2);
			sheet.addCell(new Label(0, 2, "报价日期： "+add_date,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
			sheet.mergeCells(3, 2, 5, 2);
			sheet.addCell(new Label(3, 2, "生效日期："+valid_date,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
			sheet.mergeCells(6, 2, LineNum, 2);
			sheet.addCell(new Label(6, 2, "编号："+order_xhsn,setWhiteFormat(10, Alignment.RIGHT, VerticalAlignment.CENTRE)));
			sheet.mergeCells(0, 3, LineNum, 3);
			sheet.addCell(new Label(0, 3, "报价单位："+ks_name,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
			sheet.mergeCells(0, 4, LineNum, 4);
			sheet.addCell(new Label(0, 4, "公司名称："+kp_company_name,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
			sheet.mergeCells(0, 5, LineNum, 5);
			sheet.addCell(new Label(0, 5, "公司地址："+address,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
			sheet.mergeCells(0, 6, LineNum, 6);
			sheet.addCell(new Label(0, 6, "开票名称："+kp_company_name,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
			sheet.mergeCells(0, 7, 2, 7);
			sheet.addCell(new Label(0, 7, "纳税人识别号："+tax_number,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
			sheet.mergeCells(3, 7, LineNum, 7);
			sheet.addCell(new Label(3, 7, "地址电话："+tax_address_phone,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
			sheet.mergeCells(0, 8, 2, 8);
			sheet.addCell(new Label(0, 8, "开户银行："+company_bank,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
			sheet.mergeCells(3, 8, LineNum, 8);
			sheet.addCell(new Label(3, 8, "银行账号："+company_bank_account,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
			sheet.mergeCells(0, 9, 2, 9);
			sheet.addCell(new Label(0, 9, "法人名称："+legal_person,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
			sheet.mergeCells(3, 9, LineNum, 9);
			sheet.addCell(new Label(3, 9, "公司电话："+phone_company,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
			sheet.mergeCells(0, 10, 2, 10);
			sheet.addCell(new Label(0, 10, "业务联系："+username,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.TOP)));
			sheet.mergeCells(3, 10, 5, 10);
			sheet.addCell(new Label(3, 10, "联系电话："+phone,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.TOP)));
			sheet.mergeCells(6, 10, LineNum, 10);
			sheet.addCell(new Label(6, 10, "邮箱："+email,setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.TOP)));
			// Column titles go in row 11 in the gray bold style; widths are set only for indexes 0
			// to 7, so any further column keeps the default width.
			for(int col=0;col<colName.length;col++)
			{
				sheet.addCell(new Label(col, 11, colName[col],setBACKFormat(10,Alignment.CENTRE))); 
				if(col==0) sheet.setColumnView(col, 4);/*宽度*/
				else if(col==1) sheet.setColumnView(col, 12);
				else if(col==2) sheet.setColumnView(col, 30);
				else if(col==3) sheet.setColumnView(col, 12);
				else if(col==4) sheet.setColumnView(col, 16);
				else if(col==5) sheet.setColumnView(col, 12);
				else if(col==6) sheet.setColumnView(col, 30);
				else if(col==7) sheet.setColumnView(col, 30);
			}
			//默认高度
			for(int col=0;col<11;col++)
			{
				// The loop counter counts rows 0 to 10, not columns, and gives each header row the
				// base height before rows 10 and 11 are raised.
				sheet.setRowView(col, lineHigh250);
			}
			
			// Row 10 gets 350 and the title row 11 gets 500; the value for row 10 replaces the one
			// the loop just set.
			sheet.setRowView(10, lineHigh250+100);
			sheet.setRowView(11, lineHigh250*2);
			//写入数据
			workbook.write();
		}
		catch(Exception e)
		{
			// Failures are only printed; the caller gets no return value or exception to act on.
			e.printStackTrace();
		}
		finally
		{
			// workbook stays null if createWorkbook never ran, so close runs only for a workbook
			// that was created.
			if (workbook!=null)
			{
				try {
					workbook.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/*
	 * 向Excel表中写入数据
	 */
	public static <T> void writeObjListToExcel(List<T> objList,String fileName,Context c) 
	{  
        // A null or empty list leaves the file untouched and shows no toast.
        if(objList!=null && objList.size()>0)
        {
        	WritableWorkbook writebook = null;
        	InputStream in =null;  
            try 
            {
                WorkbookSettings setEncode = new WorkbookSettings();  
                setEncode.setEncoding(UTF8_ENCODING);  
                in = new FileInputStream(new File(fileName));
                // Reads the header file written by initExcel; the next line makes a writable copy
                // of it aimed at the same path.
                Workbook workbook = Workbook.getWorkbook(in);  	  
                //创建一个写入内容的工作簿
                writebook = Workbook.createWorkbook(new File(fileName), workbook);  
                //获取第一个工作表
                WritableSheet sheet = writebook.getSheet(0);
                //需要写入的单元格对像实例  
                Label labelCF = null;  
                for(int j=0;j<objList.size(); j++)
                {  
                	// Every element must be a BJPortraitBean; any other type throws
                	// ClassCastException, which the catch below prints, and then write and the
                	// toast are skipped.
                	BJPortraitBean BJPortraitbean=(BJPortraitBean) objList.get(j);
                	  	int lines2=2;
                    	int lines6=2;
                	// Eight cells per item in fixed column order; index 7 holds an empty string
                	// because that column carries the item picture instead of text.
                	List<String> list=new ArrayList<String>();
                	list.add(BJPortraitbean.getXh());
                	list.add(BJPortraitbean.getSp_no());
                	list.add(BJPortraitbean.getSp_name());
                	list.add(BJPortraitbean.getSp_gg());
                	list.add(BJPortraitbean.getSp_unit());
                	list.add(BJPortraitbean.getSp_price());
                	list.add(BJPortraitbean.getRemark());
                	list.add("");
                	// The row height is set inside this loop, eight times per item with the same
                	// value, because lines2 and lines6 depend only on the list and not on i. For
                	// example, a 40-character name gives High = 3 and a 70-character remark gives
                	// 5, so the row is Max(4, 3, 5)*250 = 1250.
                	for (int i = 0; i < list.size(); i++) {
                		// Floor of four base heights for every item row, so Max never returns less
                		// than 4.
                		int lines4=4;
                		// The name (index 2) and the remark (index 6) each raise the row when over
                		// 15 characters; the taller of the two counts.
                		// lines2 and lines6 start at 2 and are reset per bean, not per cell.
                		if(list.get(2).length()>15)
                			lines2=High(list.get(2).length(), 15);
                		if(list.get(6).length()>15)
                			lines6=High(list.get(6).length(), 15);
						// The picture path comes from the index-0 value, e.g. "3" looks up 3.png
						// in /sdcard/SampleAppImg. The bordered empty label is always written, but
						// the image anchored on that single cell is added only when the file
						// exists.
						if (i == 7) {
							File imgFile=new File("/sdcard/SampleAppImg/"+list.get(0)+".png");
							WritableImage image=new WritableImage(i, j + 12, 1, 1,imgFile);
							labelCF = new Label(
									i,
									j + 12,
									list.get(i),
									setFormatLineFeed(8,
											Alignment.CENTRE));
							sheet.addCell(labelCF);
							if (imgFile.exists())
								sheet.addImage(image);
						} else {
							labelCF = new Label(
									i,
									j + 12,
									list.get(i),
									setFormatLineFeed(8,
											Alignment.CENTRE));
							sheet.addCell(labelCF);
						}
						//设置第j+12行的高度,此处j代表第几行
						sheet.setRowView(j + 12, Max(lines4, lines2, lines6)*lineHigh250);
					}
                	 // The remark block follows the last item: the label goes at size+12 and the
                	 // text at size+13, each merged across columns 0 to 7. This block runs on
                	 // every pass of the item loop and targets the same two rows each time,
                	 // because they depend on the list size and not on j.
                	 WritableSheet sheet2 = writebook.getSheet(0); 
                	 String remark="";
                     if(AllSanpDate.OpeningorderTop.get("remark")!=null)
                		 remark=AllSanpDate.OpeningorderTop.get("remark").toString();
                     //备注信息
            		sheet2.mergeCells(0, objList.size()+12, 7, objList.size()+12);
            		sheet2.addCell(new Label(0, objList.size()+12, "备注信息：",setWhiteFormat(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
            		sheet2.setRowView(objList.size()+12, 300);
        			sheet2.mergeCells(0, objList.size()+13, 7, objList.size()+13);
            		sheet2.addCell(new Label(0, objList.size()+13, remark,setWhiteFormatLineFeed(10, Alignment.LEFT, VerticalAlignment.CENTRE)));
            		// The text row's height follows its line count, split on newline: three lines
            		// give 3*250 = 750, and an empty remark still yields one element and so 250.
            		String [] remarkLast=remark.split("[\n]");
            		int rowHigh=remarkLast.length*lineHigh250;
            		sheet2.setRowView(objList.size()+13, rowHigh);
                }
                SheetSettings sheetSettings = sheet.getSettings();
                //打印宽度缩放为一页
                sheetSettings.setFitWidth(1);
                //设置表格的打印效果纵向
                sheetSettings.setOrientation(PageOrientation.PORTRAIT);
                //设置表格的上下左右边距
                sheetSettings.setTopMargin(0.57);
                sheetSettings.setBottomMargin(0.57);
                sheetSettings.setLeftMargin(0.38);
                sheetSettings.setRightMargin(0.38);
                //写入数据
                writebook.write();
                // The read-only source workbook is closed only on this success path; writebook and
                // the input stream are closed in finally.
                workbook.close();
                // The toast appears only after write and close succeed, so its absence is the only
                // sign of failure the user sees.
                Toast.makeText(c, "报价单Excel表格生产成功", Toast.LENGTH_SHORT).show();
            }
            catch(Exception e)
            {  
                e.printStackTrace();  
            }
            finally
            {
            	if (writebook!=null)
                {
            		try {
    					writebook.close();
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
                }
            	
				// The input stream is closed after writebook, and a failure closing either one is
				// printed without affecting the other.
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

    /**
	 * 单元样式.
	 */
	public static WritableCellFormat setTOPFormat(int size,Alignment alignment) {

		// Bold title style whose border and background are both white, so the cell shows no grid.
		// Exceptions from setColour or the format setters are printed, and the format is returned
		// with whatever was set before the failure.
		WritableFont font = new WritableFont(WritableFont.TIMES, size, WritableFont.BOLD);
		try {
			font.setColour(Colour.BLACK);//设置字体颜色
		} catch (WriteException e1) {
			e1.printStackTrace();
		}
		WritableCellFormat format = new WritableCellFormat(font);
		try {
			
			format.setAlignment(alignment);	//对齐格式
			format.setVerticalAlignment(VerticalAlignment.CENTRE);
			format.setBorder(Border.ALL, BorderLineStyle.THIN,Colour.WHITE); //设置边框
			format.setBackground(Colour.WHITE);
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return format;
	}
	/**
	 * 单元样式.
	 */
	public static WritableCellFormat setWhiteFormat(int size,Alignment alignment,VerticalAlignment verticalAlignment) {

		// Plain style for the header fields: the same white border and background as setTOPFormat
		// but not bold, with the vertical alignment chosen by the caller.
		WritableFont font = new WritableFont(WritableFont.TIMES, size, WritableFont.NO_BOLD);
		try {
			font.setColour(Colour.BLACK);//设置字体颜色
		} catch (WriteException e1) {
			e1.printStackTrace();
		}
		WritableCellFormat format = new WritableCellFormat(font);
		try {
			format.setAlignment(alignment);	//对齐格式
			format.setVerticalAlignment(verticalAlignment);
			format.setBorder(Border.ALL, BorderLineStyle.THIN,Colour.WHITE); //设置边框
			format.setBackground(Colour.WHITE);
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return format;
	}
	/**
	 * 单元样式.
	 */
	public static WritableCellFormat setWhiteFormatLineFeed(int size,Alignment alignment,VerticalAlignment verticalAlignment) {

		// Like setWhiteFormat but with wrapping on, which lets the multi-line remark text show its
		// lines within the raised row height.
		WritableFont font = new WritableFont(WritableFont.TIMES, size, WritableFont.NO_BOLD);
		try {
			font.setColour(Colour.BLACK);//设置字体颜色
		} catch (WriteException e1) {
			e1.printStackTrace();
		}
		WritableCellFormat format = new WritableCellFormat(font);
		try {
			format.setWrap(true);		//是否换行
			format.setAlignment(alignment);	//对齐格式
			format.setVerticalAlignment(verticalAlignment);
			format.setBorder(Border.ALL, BorderLineStyle.THIN,Colour.WHITE); //设置边框
			format.setBackground(Colour.WHITE);
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return format;
	}
	
	/**
	 * 单元样式.
	 */
	public static WritableCellFormat setFormatLineFeed(int size,Alignment alignment) {

		// Item-cell style: wrapping on, a thin black border so item rows form a visible grid, and
		// fixed vertical centring.
		WritableFont font = new WritableFont(WritableFont.TIMES, size, WritableFont.NO_BOLD);
		try {
			font.setColour(Colour.BLACK);//设置字体颜色
		} catch (WriteException e1) {
			e1.printStackTrace();
		}
		WritableCellFormat format = new WritableCellFormat(font);
		try {
			format.setWrap(true);		//是否换行
			format.setAlignment(alignment);	//对齐格式
			format.setVerticalAlignment(VerticalAlignment.CENTRE);
			format.setBorder(Border.ALL, BorderLineStyle.THIN,Colour.BLACK); //设置边框
			format.setBackground(Colour.WHITE);
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return format;
	}
	/**
	 * 单元样式.
	 */
	public static WritableCellFormat setFormat(int size,Alignment alignment) {

		// Same as setFormatLineFeed but without wrapping.
		WritableFont font = new WritableFont(WritableFont.TIMES, size, WritableFont.NO_BOLD);
		try {
			font.setColour(Colour.BLACK);//设置字体颜色
		} catch (WriteException e1) {
			e1.printStackTrace();
		}
		WritableCellFormat format = new WritableCellFormat(font);
		try {
			format.setAlignment(alignment);	//对齐格式
			format.setVerticalAlignment(VerticalAlignment.CENTRE);
			format.setBorder(Border.ALL, BorderLineStyle.THIN,Colour.BLACK); //设置边框
			format.setBackground(Colour.WHITE);
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return format;
	}

	/**
	 * 单元样式.
	 */
	public static WritableCellFormat setBACKFormat(int size,Alignment alignment) {

		// Column-title style for row 11: bold text on a light gray fill with black borders.
		WritableFont font = new WritableFont(WritableFont.TIMES, size, WritableFont.BOLD);
		try {
			font.setColour(Colour.BLACK);//设置字体颜色
		} catch (WriteException e1) {
			e1.printStackTrace();
		}
		WritableCellFormat format = new WritableCellFormat(font);
		try {
			format.setAlignment(alignment);	//对齐格式
			format.setVerticalAlignment(VerticalAlignment.CENTRE);
			format.setBorder(Border.ALL, BorderLineStyle.THIN,Colour.BLACK); //设置边框
			format.setBackground(Colour.GRAY_25);
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return format;
	}
	
	public static boolean LineFeed(int column)
	{
		boolean LineFeed=false;
		// True only for column 2 or 6, the indexes of the name and remark columns that may wrap.
		if(column==linewide2 || column==6)
		{
			LineFeed=true;
		}
		return LineFeed;
	}
	/***计算字符串在设定的每行字符数下换行后所占的行数******/
	private static int High(int stringLen,int wide)
	{
		// Rounds stringLen/wide up: 31 characters at 15 per line gives 31/15 = 2 with remainder 1,
		// so 3, while 30 gives exactly 2. The initial 1 is always overwritten, so stringLen 0
		// returns 0, and wide 0 throws ArithmeticException. The callers here pass only lengths
		// over 15, so they always get at least 2.
		int High=1;
		int linehigh=stringLen%wide;
		int line=stringLen/wide;
		if(linehigh>0)
		{
			High=line+1;
		}
		else
		{
			High=line;
		}
		return High;
	}
	private static int Max(int a,int b,int c)
	{
		// Largest of the three arguments; writeObjListToExcel passes 4 as the first, so item rows
		// never drop below four base heights.
		int aMax=a;
		if(aMax<b)
			aMax=b;
		if(aMax<c)
			aMax=c;
		return aMax;
	}
}
