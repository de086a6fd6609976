/*
 * Writes voltage and current samples to an Excel workbook at a given path using jxl. Callers
 * construct it with the path and call open() to create the workbook and its header. They then call
 * WriteData() to add one row per sample, starting at row 2. close() writes the file. The workbook
 * and sheet fields are set only by open(), so the other methods need it to have run first.
 */
package com.garvatec.blesample.comm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class MyExcel {
	String Path;
	private WritableWorkbook book;
	private WritableSheet sheet0;
	public MyExcel(String Path)
	{
		this.Path=Path;
	}
	public void open() throws Exception
	{
		this.book 			= Workbook.createWorkbook(new File(Path));

		writeHeadExcel();
	}
	public void close() throws Exception
	{
		book.write();
		book.close();
	}
	 private void writeHeadExcel() throws Exception
	{
		 
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
		Date date=new Date(System.currentTimeMillis());//获取当前时间
		// The single sheet is named after the current day in yyyy-MM-dd form and inserted at index
		// 0.
		this.sheet0			= book.createSheet(simpleDateFormat.format(date),0);
		
		sheet0.setColumnView(0, 12);
		sheet0.setColumnView(1, 12);
		sheet0.setColumnView(2, 12);
		sheet0.setColumnView(3, 8);
		sheet0.setColumnView(4, 8);
		sheet0.setColumnView(5, 15);
		sheet0.setColumnView(6, 15);
		sheet0.setColumnView(7, 15);
		sheet0.setColumnView(8, 15);
		sheet0.setColumnView(9, 15);
		// Columns 0 through 7 of row 0 merge into one cell holding the title; column headers go in
		// row 1.
		sheet0.mergeCells(0, 0, 7, 0);



		Label labe_0_0_0 = new Label(0,0,"Voltage-Current",setBoldfont(10,true,Colour.BLACK,Colour.WHITE));
		
	
		Label labe_0_0_1 = new Label(0,1,"Time",setBoldfont(10,true,Colour.BLACK,Colour.GRAY_25));
		Label labe_0_1_1 = new Label(1,1,"Voltage(V)",setBoldfont(10,true,Colour.GREEN,Colour.GRAY_25));
		Label labe_0_2_1 = new Label(2,1,"Current(A)",setBoldfont(10,true,Colour.BLUE,Colour.GRAY_25));
		Label labe_0_3_1 = new Label(3,1,"D+(V)",setBoldfont(10,true,Colour.BLACK,Colour.GRAY_25));
		Label labe_0_4_1 = new Label(4,1,"D-(V)",setBoldfont(10,true,Colour.BLACK,Colour.GRAY_25));
		Label labe_0_5_1 = new Label(5,1,"Date",setBoldfont(10,true,Colour.BLACK,Colour.GRAY_25));
		sheet0.addCell(labe_0_0_0);
		sheet0.addCell(labe_0_0_1);
		sheet0.addCell(labe_0_1_1);
		sheet0.addCell(labe_0_2_1);
		sheet0.addCell(labe_0_3_1);
		sheet0.addCell(labe_0_4_1);
		sheet0.addCell(labe_0_5_1);
	}
	/**
	 * Builds a centred, wrapping format with medium borders on all sides; Bold only chooses bold
	 * or normal weight.
	 */
	private WritableCellFormat setBoldfont(int sp,boolean Bold,Colour font_Colour,Colour background_Colour)throws Exception
	 {
			  WritableFont wfc = null;
			if(Bold) 
			{
				 wfc = new WritableFont(WritableFont.createFont("宋体"),  
			              sp,  
			              WritableFont.BOLD,false, 
			              UnderlineStyle.NO_UNDERLINE, 
			              font_Colour); 
			}
			else
				
				 wfc = new WritableFont(WritableFont.createFont("宋体"),  
			              sp,  
			              WritableFont.NO_BOLD,false, 
			              UnderlineStyle.NO_UNDERLINE, 
			              font_Colour); 
			
			 WritableCellFormat wcfFC = new WritableCellFormat(wfc); 
			 wcfFC.setBackground(background_Colour); 
			 wcfFC.setAlignment(Alignment.CENTRE);
			 wcfFC.setBorder(Border.ALL,BorderLineStyle.MEDIUM);//设置边框线；  
			 wcfFC.setWrap(true);//自动换行；  
			 return wcfFC;
	}
	public void WriteData(int voltages[],int currents[],String times[],String dates[],int D_p[],int D_M[])
	{
		// A zero voltage marks the end of valid samples: j becomes the index of the first zero, or
		// the full length if there is none.
		int j=voltages.length;
		for(int i=0;i<voltages.length;i++)
		{
			if(voltages[i]==0)
			{
				j=i;break;
			}
		}
		
		for(int i=0;i<j;i++)
		{
			try
			{
				// Negatives are clamped to 0 inside the caller's arrays; this runs after the zero
				// scan, so a negative sample is still written, as 0.
				if(voltages[i]<0)
					voltages[i]=0;
				if(currents[i]<0)
					currents[i]=0;
				Label labe_0_0 = new Label(0,i+2,times[i]);
				// Raw integers are scaled: voltage by 10000 (51234 gives 5.1234), current by
				// 100000 (123456 gives 1.23456), D+ and D- by 100 (312 gives 3.12).
				jxl.write.Number labe_0_1 = new jxl.write.Number(1,i+2,(double)voltages[i]/10000);	
				jxl.write.Number labe_0_2 = new jxl.write.Number(2,i+2,(double)currents[i]/100000);	
				jxl.write.Number labe_0_3 = new jxl.write.Number(3,i+2,(double)D_p[i]/100);	
				jxl.write.Number labe_0_4 = new jxl.write.Number(4,i+2,(double)D_M[i]/100);	
				Label labe_0_5 = new Label(5,i+2,dates[i]);
				sheet0.addCell(labe_0_0);
				sheet0.addCell(labe_0_1);
				sheet0.addCell(labe_0_2);
				sheet0.addCell(labe_0_3);
				sheet0.addCell(labe_0_4);
				sheet0.addCell(labe_0_5);
			}
			catch(Exception ex)
			{
				// Any failure, such as another array being shorter than voltages, stops writing;
				// rows already added stay.
				break;
				
			}
		}
	}
}
