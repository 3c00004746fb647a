/*
 * Builds a landscape quotation spreadsheet with the jxl library in two passes over one file.
 * initExcel creates the file and writes a fixed header block read from the static maps on
 * AllSanpDate, ending with a grey column-name row at row 11. writeObjListToExcel then reopens that
 * file and copies it into a writable workbook. It appends one row per BJDBean from row 12, adds
 * the order remark below them, sets print options and saves. It reads sheet 0 of the existing
 * file, so initExcel must have run first; the set...Format helpers build each cell's style, and
 * High and Max turn text lengths into row heights.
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
 * Excel表格
 */
public class ExcelUtilNoImg {

	/**
	 * Encoding set on the WorkbookSettings built in writeObjListToExcel.
	 */
	private static final String UTF8_ENCODING = "UTF-8";

	/**
	 * Base row height in jxl's units of 1/20 point, so 250 is 12.5 pt; data rows use multiples of
	 * it.
	 */
	private static final int lineHigh250 = 250;

	/**
	 * Declared here but read by no method in this class.
	 */
	private static final int linewide2 = 2;

	/**
	 * 生成excel头信息列表
	 * @param filePath excel存放文件路径
	 * @param sheetName 表格标题名
	 * @param colName { 表格的列名}
	 */
	@SuppressWarnings("finally")
	public static void initExcel(String filePath, String sheetName,
								 String[] colName) {
		//抬头信息
		//表头信息
		//公司名称
		String kp_company_name = "";
		// Every header value defaults to an empty string when its key is absent, so a missing
		// field prints only its caption instead of "null".
		if(AllSanpDate.Openingordercompany_details.get("kp_company_name")!=null){
			kp_company_name = AllSanpDate.Openingordercompany_details.get("kp_company_name").toString();
		}
		//报价日期
		String add_date = "";
		if(AllSanpDate.OpeningorderTop.get("add_date")!=null){
			add_date = AllSanpDate.OpeningorderTop.get("add_date").toString();
			// Keeps only the first 10 characters, so a value that carries a time after the date
			// shows just the date part.
			if(add_date.length()>10){
				add_date = add_date.substring(0,10);
			}
		}
		//生效日期
		String  valid_date = "";
		if(AllSanpDate.OpeningorderTop.get("valid_date")!=null){
			valid_date = AllSanpDate.OpeningorderTop.get("valid_date").toString();
			if(valid_date.length()>10){
				valid_date = valid_date.substring(0,10);
			}
		}
		//报价编号
		String order_xhsn = "";
		if(AllSanpDate.OpeningorderTop.get("order_xhsn")!=null){
			order_xhsn = AllSanpDate.OpeningorderTop.get("order_xhsn").toString();
		}
		//报价单位
		String ks_name="";
		if(AllSanpDate.OpeningorderTop.get("ks_name")!=null){
			ks_name = AllSanpDate.OpeningorderTop.get("ks_name").toString();
		}
		//公司地址
		String address = "";
		if(AllSanpDate.OpeningorderTop.get("address")!=null){
			address = AllSanpDate.OpeningorderTop.get("address").toString();
		}
		//纳税人识别号
		String tax_number ="";
		if(AllSanpDate.Openingordercompany_details.get("tax_number")!=null){
			tax_number = AllSanpDate.Openingordercompany_details.get("tax_number").toString();
		}
		//地址电话
		String tax_address_phone  = "";
		if(AllSanpDate.Openingordercompany_details.get("tax_address_phone")!=null){
			tax_address_phone = AllSanpDate.Openingordercompany_details.get("tax_address_phone").toString();
		}
		//开户银行
		String company_bank = "";
		if(AllSanpDate.Openingordercompany_details.get("company_bank")!=null){
			company_bank = AllSanpDate.Openingordercompany_details.get("company_bank").toString();
		}
		//银行账号
		String company_bank_account = "";
		if(AllSanpDate.Openingordercompany_details.get("company_bank_account")!=null){
			company_bank_account = AllSanpDate.Openingordercompany_details.get("company_bank_account").toString();
		}
		//法人名称
		String legal_person = "";
		if(AllSanpDate.Openingordercompany_details.get("legal_person")!=null){
			legal_person = AllSanpDate.Openingordercompany_details.get("legal_person").toString();
		}
		//公司电话
		String phone_company = "";
		if(AllSanpDate.OpeningorderTop.get("phone_company")!=null){
			phone_company = AllSanpDate.OpeningorderTop.get("phone_company").toString();
		}
		//业务联系
		String username = "";
		if(AllSanpDate.OpeningorderTop.get("username")!=null){
			username = AllSanpDate.OpeningorderTop.get("username").toString();
		}

		//联系电话
		String phone = "";
		if(AllSanpDate.OpeningorderTop.get("phone")!=null){
			phone = AllSanpDate.OpeningorderTop.get("phone").toString();
		}
		//邮箱
		String email = "";
		if(AllSanpDate.OpeningorderTop.get("email")!=null){
			email =AllSanpDate.OpeningorderTop.get("email").toString();
		}
		// Index of the last column, used as the right edge of full-width merges; with 11 column
		// names it is 10. The fixed merges also reach column 8, so fewer than 9 names would give
		// inverted ranges.
		int LineNum = colName.length-1;
		WritableWorkbook book = null;
		try {
			//创建文件
			File file = new File(filePath);
			// 文件已存在时不再生成
			if (file.exists()) {
				// An existing file is left untouched, so the header is written only once per path
				// and a later call cannot overwrite rows already appended.
				return;
			}
			// Any failure from here on is only printed by the catch below, and the caller is not
			// told.
			file.createNewFile();
			// 创建工作簿
			book = Workbook.createWorkbook(file);

			// 创建新的一页
			WritableSheet sheet = book.createSheet(sheetName, 0);

			// 设置excel标题
			//合并列
			sheet.mergeCells(0,0,LineNum,1);
			// Rows 0–1 across all columns form one merged title cell; only the top-left cell of a
			// merged range carries the label.
			sheet.addCell(new Label(0, 0, kp_company_name
					+ "(报价单)", setTOPFormat(14,Alignment.CENTRE)));

			// Row 2 is split into columns 0–3, 4–7 and 8–last, a pattern reused for rows 7 to 10.
			sheet.mergeCells(0,2,3,2);
			sheet.addCell(new Label(0, 2, "报价日期： "+add_date, setWhiteFormat(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
			sheet.mergeCells(4,2,7,2);
			sheet.addCell(new Label(4, 2, "生效日期："+valid_date, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.CENTRE)));
			sheet.mergeCells(8,2,LineNum,2);
			sheet.addCell(new Label(8, 2, "编号："+order_xhsn, setWhiteFormat(10, Alignment.RIGHT,VerticalAlignment.CENTRE)));

			sheet.mergeCells(0,3,LineNum,3);
			sheet.addCell(new Label(0, 3, "报价单位："+ks_name, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.CENTRE)));

			sheet.mergeCells(0,4,LineNum,4);
			sheet.addCell(new Label(0, 4, "公司名称："+kp_company_name, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.CENTRE)));

			sheet.mergeCells(0,5,LineNum,5);
			sheet.addCell(new Label(0, 5, "公司地址："+address, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.CENTRE)));

			sheet.mergeCells(0,6,LineNum,6);
			sheet.addCell(new Label(0, 6, "开票名称："+kp_company_name, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.CENTRE)));

			sheet.mergeCells(0,7,3,7);
			sheet.addCell(new Label(0, 7, "纳税人识别号："+tax_number, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.CENTRE)));
			sheet.mergeCells(4,7,LineNum,7);
			sheet.addCell(new Label(4, 7, "地址电话："+tax_address_phone, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.CENTRE)));

			sheet.mergeCells(0,8,3,8);
			sheet.addCell(new Label(0, 8, "开户银行："+company_bank, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.CENTRE)));
			sheet.mergeCells(4,8,LineNum,8);
			sheet.addCell(new Label(4, 8, "银行账号："+company_bank_account, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.CENTRE)));

			sheet.mergeCells(0,9,3,9);
			sheet.addCell(new Label(0, 9, "法人名称："+legal_person, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.CENTRE)));
			sheet.mergeCells(4,9,LineNum,9);
			sheet.addCell(new Label(4, 9, "公司电话："+phone_company, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.CENTRE)));

			sheet.mergeCells(0,10,3,10);
			sheet.addCell(new Label(0, 10, "业务联系："+username, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.TOP)));
			sheet.mergeCells(4,10,7,10);
			sheet.addCell(new Label(4, 10, "联系电话："+phone, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.TOP)));
			sheet.mergeCells(8,10,LineNum,10);
			sheet.addCell(new Label(8, 10, "邮箱："+email, setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.TOP)));


			// 创建带有颜色得列名格式
			for (int col = 0; col < colName.length; col++) {
				// Row 11 holds the column names and is the last header row, so data written by
				// writeObjListToExcel starts at row 12.
				sheet.addCell(new Label(col, 11, colName[col],
						setBACKFormat(10,Alignment.CENTRE)));
				// 设置列宽度
				if (col == 0) {
					// Widths are in characters; the wide columns 3 and 8 (30) are the ones
					// writeObjListToExcel wraps as long text, and indexes past 10 keep the default
					// width.
					sheet.setColumnView(col, 4);
				} else if (col == 1) {
					sheet.setColumnView(col, 12);
				} else if (col == 2) {
					sheet.setColumnView(col, 8);
				} else if  (col == 3) {
					sheet.setColumnView(col, 30);
				} else if  (col == 4) {
					sheet.setColumnView(col, 12);
				} else if  (col == 5) {
					sheet.setColumnView(col, 8);
				} else if  (col == 6) {
					sheet.setColumnView(col, 12);
				} else if  (col == 7) {
					sheet.setColumnView(col, 16);
				} else if  (col == 8) {
					sheet.setColumnView(col, 30);
				} else if (col == 9) {
					sheet.setColumnView(col, 8);
				}else if  (col == 10) {
					sheet.setColumnView(col, 16);
				}
			}

			// Rows 0–9 get the base height, row 10 is taller for its top-aligned contact cells,
			// and row 11 fits the bold column names.
			for (int row = 0; row < 10; row++) {
				sheet.setRowView(row, lineHigh250);
			}
			//第十行
			sheet.setRowView(10, 350);
			//第十一行
			sheet.setRowView(11, 500);
			// Nothing reaches the file until write; close in the finally block then releases it
			// even when a step above has thrown.
			book.write();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (book != null) {
				try {
					book.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 写入表格
	 *
	 * @param objList  要写入的对象列表
	 * @param fileName 要写入的excel路径
	 * @param c 用于显示提示的上下文
	 */
	public static <T> void writeObjListToExcel(List<T> objList, String fileName, Context c) {

		// A null or empty list does nothing: no file is opened, no remark row is added and no
		// toast appears.
		if (objList != null && objList.size() > 0) {
			WritableWorkbook writebook = null;
			InputStream in = null;
			try {
				WorkbookSettings setEncode = new WorkbookSettings();
				setEncode.setEncoding(UTF8_ENCODING);
				in = new FileInputStream(new File(fileName));
				// jxl cannot edit a workbook in place, so the file is read and then copied into a
				// writable workbook at the same path, and that copy is what gets saved.
				Workbook workbook = Workbook.getWorkbook(in);
				writebook = Workbook.createWorkbook(new File(fileName),
						workbook);
				// The data goes to the first sheet, the one initExcel created.
				WritableSheet sheet = writebook.getSheet(0);

				for (int j = 0; j < objList.size(); j++) {

					// The cast assumes every element is a BJDBean; any other type throws
					// ClassCastException, which the catch below prints before skipping the save.
					BJDBean BJDbean = (BJDBean) objList.get(j);

					//信息集合

					List<String> list = new ArrayList<>();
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
					for (int i = 0; i < list.size(); i++) {
						// 按长文本列计算所需行数
						int rowb = 2;
						// Each long-text column starts at 2 lines. Column 3 allows 8 characters
						// per line, column 8 allows 15 and column 10 allows 8. A null value in
						// these columns throws here, and the catch then skips the save.
						int row = 2;
						int rowe = 2;
						// Example: a 20-character name gives High(20, 8) = 3. With the other two
						// columns short, the row height becomes Max(3, 2, 2) * 250 = 750.
						if (list.get(3).length() > 15) {
							row = High(list.get(3).length(), 8);
						}
						if (list.get(8).length() > 15) {
							rowb = High(list.get(8).length(), 15);
						}
						if (list.get(10).length() > 8) {
							rowe = High(list.get(10).length(), 8);
						}

						// Item j goes to row j + 12, directly below the column-name row, with one
						// cell per list entry in the order added above.
						sheet.addCell(new Label(i, j + 12, list
								.get(i), setFormatLineFeed(10, Alignment.LEFT)));
						//设置行的高度
						sheet.setRowView(j+ 12,
								Max(row, rowb, rowe) * lineHigh250);
					}

					//备注信息

					WritableSheet sheet2 = writebook.getSheet(0);
					String remark = "";
					if(AllSanpDate.OpeningorderTop.get("remark")!=null){
						remark = AllSanpDate.OpeningorderTop.get("remark").toString();
					}
					// Row size + 12 is the first row after the last item. With 3 items the data
					// fill rows 12–14, the caption goes in 15 and the remark text in 16, each
					// merged across columns 0–10.
					sheet2.mergeCells(0,objList.size()+12,10,objList.size()+12 );
					sheet2.addCell(new Label(0, objList.size()+12, "备注信息：", setWhiteFormat(10, Alignment.LEFT,VerticalAlignment.CENTRE)));
					sheet2.setRowView(objList.size()+12 ,300);
					sheet2.mergeCells(0,objList.size()+13,10,objList.size()+13);
					sheet2.addCell(new Label(0, objList.size()+13, remark, setWhiteFormatLineFeed(10,Alignment.LEFT,VerticalAlignment.CENTRE)));
					// The height is one base line per newline-separated segment. A remark with two
					// line breaks gives 3 * 250 = 750, and an empty remark still gets one line.
					String[] substring = remark.split("[\n]");
					sheet2.setRowView(objList.size()+13 ,substring.length*250);
				}

				// 打印设置
				SheetSettings sheetSettings = sheet.getSettings();
				// 设置打印样式，横向打印
				sheetSettings.setFitWidth(1);//是分割页打印，还是指定页数打印
				// setFitWidth(1) above scales the printout to one page wide. Together with
				// landscape orientation this keeps all 11 columns on a single sheet of paper.
				sheetSettings.setOrientation(PageOrientation.LANDSCAPE);//设置横向打印
				//上页边距
				sheetSettings.setTopMargin(0.57);
				//下页边距
				sheetSettings.setBottomMargin(0.57);
				//左页边距
				sheetSettings.setLeftMargin(0.38);
				//右页边距
				sheetSettings.setRightMargin(0.38);

				// write() saves the copy and overwrites the file read above. The workbook that was
				// read from disk is then closed.
				writebook.write();
				workbook.close();
				// The toast shows only when every step above succeeded; on any exception the user
				// sees nothing.
				Toast.makeText(c, "报价单Excel表格生产成功", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Both the writable copy and the input stream are closed whether or not writing
				// succeeded.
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

	/**
	 * 标题格式
	 *
	 * @param size 字体大小
	 */
	public static WritableCellFormat setTOPFormat(int size, Alignment alignment) {
		// Each call builds a new font and format, so changing one returned format does not affect
		// cells formatted by other calls.
		WritableFont wf = new WritableFont(WritableFont.TIMES,
				size,WritableFont.BOLD);
		try {
			wf.setColour(Colour.BLACK);
		} catch (WriteException e) {
			e.printStackTrace();
		}

		WritableCellFormat wcf = new WritableCellFormat(wf);
		try {
			wcf.setAlignment(alignment);
			wcf.setVerticalAlignment(VerticalAlignment.CENTRE);
			// A white border on a white background hides the grid lines, so the title and header
			// block print without boxes.
			wcf.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
			wcf.setBackground(Colour.WHITE);
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return wcf;
	}

	/**
	 * 白色边框格式
	 */
	public static WritableCellFormat setWhiteFormat(int size, Alignment alignment,VerticalAlignment verticalAlignment) {
		WritableFont wf = new WritableFont(WritableFont.TIMES,
				size,WritableFont.NO_BOLD);
		try {
			wf.setColour(Colour.BLACK);
		} catch (WriteException e1) {
			e1.printStackTrace();
		}

		WritableCellFormat wcf = new WritableCellFormat(wf);
		try {
			wcf.setAlignment(alignment);
			wcf.setVerticalAlignment(verticalAlignment);
			// Like setTOPFormat but not bold, and the vertical alignment comes from the caller.
			wcf.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
			wcf.setBackground(Colour.WHITE);
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return wcf;
	}

	/**
	 * 白色边框格式，自动换行
	 */
	public static WritableCellFormat setWhiteFormatLineFeed(int size, Alignment alignment,VerticalAlignment verticalAlignment) {

		WritableFont wf = new WritableFont(WritableFont.TIMES,
				size,WritableFont.NO_BOLD);
		try {
			wf.setColour(Colour.BLACK);
		} catch (WriteException e1) {
			e1.printStackTrace();
		}
		WritableCellFormat wcf = new WritableCellFormat(wf);
		try {
			// Wrapping lets the multi-line remark show all its lines in the height set from its
			// newline count.
			wcf.setWrap(true);
			wcf.setAlignment(alignment);
			wcf.setVerticalAlignment(verticalAlignment);
			wcf.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
			wcf.setBackground(Colour.WHITE);
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return wcf;
	}


	/**
	 * 黑色边框格式，自动换行
	 *
	 * @param size 字体大小
	 */
	public static WritableCellFormat setFormatLineFeed(int size, Alignment alignment) {

		WritableFont wf = new WritableFont(WritableFont.TIMES,
				size,WritableFont.NO_BOLD);
		try {
			wf.setColour(Colour.BLACK);
		} catch (WriteException e1) {
			e1.printStackTrace();
		}

		WritableCellFormat wcf = new WritableCellFormat(wf);
		try {
			wcf.setWrap(true);
			wcf.setAlignment(alignment);
			wcf.setVerticalAlignment(VerticalAlignment.CENTRE);
			// Black borders outline each data cell, unlike the hidden white borders of the header
			// block.
			wcf.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
			wcf.setBackground(Colour.WHITE);
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return wcf;
	}

	/**
	 * 设置文字垂直居中
	 */
	public static WritableCellFormat setFormat(int size, Alignment alignment) {
		WritableFont wf = new WritableFont(WritableFont.TIMES,
				size,WritableFont.NO_BOLD);
		try {
			wf.setColour(Colour.BLACK);
		} catch (WriteException e1) {
			e1.printStackTrace();
		}

		WritableCellFormat wcf = new WritableCellFormat(wf);
		try {
			wcf.setAlignment(alignment);
			wcf.setVerticalAlignment(VerticalAlignment.CENTRE);
			// Same as setFormatLineFeed except that the text does not wrap.
			wcf.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
			wcf.setBackground(Colour.WHITE);
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return wcf;
	}

	/**
	 * 设置背景
	 */
	public static WritableCellFormat setBACKFormat(int size, Alignment alignment) {
		// Bold text on a GRAY_25 background with black borders marks the column-name row apart
		// from the data.
		WritableFont wf = new WritableFont(WritableFont.TIMES,
				size,WritableFont.BOLD);
		try {
			wf.setColour(Colour.BLACK);
		} catch (WriteException e1) {
			e1.printStackTrace();
		}
		WritableCellFormat wcf = new WritableCellFormat(wf);
		try {
			wcf.setAlignment(alignment);
			wcf.setVerticalAlignment(VerticalAlignment.CENTRE);
			// 设置边框色
			wcf.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
			// 设置背景色
			wcf.setBackground(Colour.GRAY_25);

		} catch (WriteException e) {
			e.printStackTrace();
		}
		return wcf;
	}

	/**
	 * 是否换行
	 *
	 * @param n 列数
	 */
	public static boolean LineFeed(int n) {
		boolean r = false;
		// Returns true only for columns 3, 8 and 10, the same columns whose text lengths decide
		// row height in writeObjListToExcel.
		if (n == 3 || n == 8 || n == 10) {
			return true;
		}
		return r;
	}

	/**
	 * 计算需要的行数
	 *
	 * @param lenght 文字长度
	 * @param ml 每行字数
	 */
	private static int High(int lenght, int ml) {
		// Ceiling division: 20 characters at 8 per line gives quotient 2, remainder 4, so 3 lines.
		// Zero length gives 0, and ml must not be 0.
		int remainder = lenght % ml;
		int quotient = lenght / ml;
		if (remainder > 0) {
			return quotient + 1;
		}
		return quotient;
	}

	/**
	 * 计算最大值
	 */
	private static int Max(int a, int b, int c) {
		int max = 0;
		// When a equals b, b is kept; the values are the same, so the result does not change.
		if (a > b) {
			max = a;
		} else {
			max = b;
		}
		if (max > c) {
			return max;
		}
		return c;
	}

	/**
	 * 获取图片的高度
	 */
	private static int GetImgHight(String Filename) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are decoded, so the image size is read without loading its pixels into
		// memory.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(Filename, options);
		// If the file cannot be decoded, BitmapFactory leaves outHeight at -1.
		return options.outHeight;
	}

	/**
	 * 获取图片的宽度
	 */
	private static int GetImgWidth(String Filename) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(Filename, options);
		// Same bounds-only decode as GetImgHight, returning the width instead, or -1 if decoding
		// fails.
		return options.outWidth;
	}

}
