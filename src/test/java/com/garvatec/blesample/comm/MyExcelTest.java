/*
 * Checks MyExcel's .xls export by writing readings to a temporary file and reading the first sheet
 * back with jxl. The expected layout is a sheet named with today's date, a title row, a header
 * row, then one row per reading with voltage, current, D+ and D- scaled to volts and amps, where
 * negative readings appear as 0 and the first zero voltage ends the rows.
 */
package com.garvatec.blesample.comm;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

public class MyExcelTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Fills times, dates, D+ and D- with fixed values so only voltages and currents vary; open,
	 * WriteData and close run in that order before the file is read back.
	 */
	private Sheet export(int[] voltages, int[] currents) throws Exception {
		File file = folder.newFile("readings.xls");
		int n = voltages.length;
		String[] times = new String[n];
		String[] dates = new String[n];
		int[] dPlus = new int[n];
		int[] dMinus = new int[n];
		for (int i = 0; i < n; i++) {
			times[i] = "12:00:0" + i;
			dates[i] = "2026-12-16";
			// D+ 60 is expected as 0.6, so D+ and D- are scaled by a hundredth.
			dPlus[i] = 60 + i;
			dMinus[i] = 30 + i;
		}
		MyExcel excel = new MyExcel(file.getPath());
		excel.open();
		excel.WriteData(voltages, currents, times, dates, dPlus, dMinus);
		excel.close();
		return Workbook.getWorkbook(file).getSheet(0);
	}

	private static double number(Sheet sheet, int column, int row) {
		// Numeric cells come back as NumberCell; a text cell here would throw ClassCastException.
		return ((NumberCell) sheet.getCell(column, row)).getValue();
	}

	@Test
	public void writesTitledSheetOfScaledReadingsUpToFirstZeroVoltage() throws Exception {
		// 51234 is expected as 5.1234 (divided by 10000) and 123456 as 1.23456 (divided by
		// 100000); 4 rows means title, header, 51234 and -5, because the 0 stops the rows before
		// 50000.
		Sheet sheet = export(new int[] {51234, -5, 0, 50000}, new int[] {123456, -7, 0, 100});
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), sheet.getName());
		assertEquals("Voltage-Current", sheet.getCell(0, 0).getContents());
		String[] headers = {"Time", "Voltage(V)", "Current(A)", "D+(V)", "D-(V)", "Date"};
		for (int c = 0; c < headers.length; c++) {
			assertEquals(headers[c], sheet.getCell(c, 1).getContents());
		}
		assertEquals("12:00:00", sheet.getCell(0, 2).getContents());
		assertEquals(5.1234, number(sheet, 1, 2), 1e-9);
		assertEquals(1.23456, number(sheet, 2, 2), 1e-9);
		assertEquals(0.6, number(sheet, 3, 2), 1e-9);
		assertEquals(0.3, number(sheet, 4, 2), 1e-9);
		assertEquals("2026-12-16", sheet.getCell(5, 2).getContents());
		// negative readings are written as 0
		assertEquals(0, number(sheet, 1, 3), 0);
		assertEquals(0, number(sheet, 2, 3), 0);
		// the zero voltage ends the readings
		assertEquals(4, sheet.getRows());
	}

	@Test
	public void fullBufferWritesEveryReading() throws Exception {
		// With no zero voltage both readings are written: 50100 / 10000 = 5.01 and 200000 / 100000
		// = 2, giving title, header and two data rows.
		Sheet sheet = export(new int[] {50000, 50100}, new int[] {100000, 200000});
		assertEquals(4, sheet.getRows());
		assertEquals(5.01, number(sheet, 1, 3), 1e-9);
		assertEquals(2, number(sheet, 2, 3), 1e-9);
	}
}
