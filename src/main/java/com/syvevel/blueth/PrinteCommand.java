/*
 * Turns a PrinteProtocal constant and an optional argument string into a GBK-encoded text command
 * wrapped in a PrintCmdStruct, which SendImpl then queues on the chosen interface. Each command is
 * one DIAGNOSTIC line ended by CR LF that carries the constant's numeric code from getState, so
 * the number the printer sees follows the enum's arithmetic. The struct also receives that same
 * code as cmdType, a timeout chosen per command and a flag for receiving more than once.
 */
package com.syvevel.blueth;

import java.io.UnsupportedEncodingException;

public class PrinteCommand {
	
	 /**
	  * Every listed case overwrites para, so args reaches the output only through the %s of the
	  * SET cases that take a parameter; a null args there is written as the text null. The method
	  * returns null only when the GBK charset is unsupported.
	  */
	 public static PrintCmdStruct generateCmdContent(PrinteProtocal prtTemp, String args){
		 PrintCmdStruct ret = null;
		 String para = args;
		 // Default timeout of 10000, kept by every case that does not assign outtime itself.
		 int outtime = 10*1000;
		 boolean many = false;
		 
		 switch(prtTemp){
			 case NMK_PRTSELF:
			 {
				 // Example: NMK_PRTSELF has code 294, giving the bytes of DIAGNOSTIC SET 294
				 // PRTSELF followed by CR LF.
				 para = String.format("DIAGNOSTIC SET %d PRTSELF\r\n", prtTemp.getState());
			 }
			 break;
			 case NMK_INTERFACE_USB:
			 {
				 para = String.format("DIAGNOSTIC INTERFACE %d USB\r\n", prtTemp.getState());
			 }
			 break;
			 case NMK_INTERFACE_NET:
			 {
				 para = String.format("DIAGNOSTIC INTERFACE %d NET\r\n", prtTemp.getState());
			 }
			 break;
			 case NMK_INTERFACE_BLUETH:
			 {
				 para = String.format("DIAGNOSTIC INTERFACE %d BLUETH\r\n", prtTemp.getState());
			 }
			 break;
			 case NMK_INTERFACE_WIFI:
			 {
				 para = String.format("DIAGNOSTIC INTERFACE %d WIFI\r\n", prtTemp.getState());
			 }
			 break;
			 /** 含有参数 **/
			 case NMK_WRITE_GAPSIZEOFFSET:
			 {
				 // With args "3" this yields DIAGNOSTIC SET 146 GAP 3 and a timeout of 1000.
				 para = String.format("DIAGNOSTIC SET %d GAP %s\r\n", prtTemp.getState(), args);
				 outtime = 1000;
			 }
			 break;
			 case NMK_WRITE_BLINESIZEOFFSET:
			 {
				 para = String.format("DIAGNOSTIC SET %d BLINE %s\r\n", prtTemp.getState(), args);	
				 outtime = 1000;
			 }
			 break;
			 case NMK_WRITE_WIRELESS:
			 {
				 para = String.format("DIAGNOSTIC SET %d WIRELESS %s\r\n", prtTemp.getState(), args);
				 // Wireless settings get the shortest parameterised timeout, 100.
				 outtime = 100;
			 }
			 break;
			 case NMK_WRITE_REFLEX:
			 {
				 para = String.format("DIAGNOSTIC SET %d REFLEX %s\r\n", prtTemp.getState(), args);
			 }
			 break;
			 case NMK_WRITE_THROUGH:
			 {
				 para = String.format("DIAGNOSTIC SET %d THROUGH %s\r\n", prtTemp.getState(), args);
			 }
			 break;
			 case NMK_WRITE_RIBBONEND:
			 {
				 para = String.format("DIAGNOSTIC SET %d RIBBONEND %s\r\n", prtTemp.getState(), args);
			 }
			 break;
			 
			 /** Read 读取打印机的命令  **/
			 case NMK_READ_SPEED:
				 para = String.format("DIAGNOSTIC REPORT %d SPEED\r\n", prtTemp.getState());
			 break;
			 case NMK_READ_SENSORMODE:
			 {
				 para = String.format("DIAGNOSTIC REPORT %d SENSORMODE\r\n", prtTemp.getState());
			 }
			 break;
			 case NMK_UPDATER:
			 {
				 para = String.format("DIAGNOSTIC SET %d UPDATER\r\n", prtTemp.getState());
				 // The smallest timeout of any case, 1.
				 outtime = 1;
			 }
			 break;
			 case NMK_READ_FIRMWARE:
			 {
				 para = String.format("DIAGNOSTIC REPORT %d FIRMWARE\r\n", prtTemp.getState());
				 // Firmware report gets the longest timeout, 500000, and is the only case that
				 // sets many to true, which is copied into bManyTimesReceive.
				 outtime = 500*1000;
				 many = true;
			 }
			 break;
			 case NMK_READ_REFLEX:
			 {
				 para = String.format("DIAGNOSTIC REPORT %d REFLEX\r\n", prtTemp.getState());
			 }
			 break;
			 case NMK_READ_THROUGH:
			 {
				 para = String.format("DIAGNOSTIC REPORT %d THROUGH\r\n", prtTemp.getState());
			 }
			 break;
			 case NMK_READ_RIBBONEND:
			 {
				 para = String.format("DIAGNOSTIC REPORT %d RIBBONEND\r\n", prtTemp.getState());
			 }
			 break;
			 case NMK_READ_SERIALNUM:
			 {
				 para = String.format("DIAGNOSTIC REPORT %d SERNUM\r\n", prtTemp.getState());
			 }
			 break;
			 case NMK_READ_ERRSTATUS:
			 {
				 para = String.format("DIAGNOSTIC REPORT %d ERRSTATUS\r\n", prtTemp.getState());
			 }
			 break;
			 case NMK_READ_RUNSTATUS:
			 {
				 para = String.format("DIAGNOSTIC REPORT %d RUNSTATUS\r\n", prtTemp.getState());
				 outtime = 2500;
			 }
			 break;
			 case NMK_READ_INSTRUCTION:
			 {
				 para = String.format("DIAGNOSTIC REPORT %d INSTRUCTION\r\n", prtTemp.getState());
			 }
			 break;
			 case NMK_WRITE_INSTRUCTION:
			 {
				 para = String.format("DIAGNOSTIC SET %d INSTRUCTION %s\r\n", prtTemp.getState(), args);
			 }
			 break;
			 default:
			 {
				// Constants without a case, such as NMK_READ_DPI, still produce a struct, but with
				// zero command bytes and their own code as cmdType.
				para = ""; 
			 };
		 }
		 try {
			ret = new PrintCmdStruct(para.getBytes("GBK"));
			// cmdType, outtime and the flag are set only after the bytes are encoded, so all three
			// are absent when null is returned.
			ret.cmdType = prtTemp.getState();
			ret.outtime = outtime;
			ret.bManyTimesReceive = many;
		} catch (UnsupportedEncodingException e) {
		
		}
		
		
		 return ret;
	 }
}
