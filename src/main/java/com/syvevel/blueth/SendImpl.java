/*
 * Routes printer commands by an interface string: blueth_interface goes to Bluetooth.addCmd,
 * wifi_interface to Network.addCmd, and any other string is dropped with no error. sendSyveVel
 * builds protocol commands through PrinteCommand, Download builds a GBK text download line, and
 * both end in addPrintCmd with the caller's Handler attached.
 */
package com.syvevel.blueth;

import android.os.Handler;

import com.syvevel.net.Network;

import java.io.UnsupportedEncodingException;

public class SendImpl {
/**
 * 发送printProtocal内的命令
 */
	public static void sendSyveVel(String interfaceType, Handler hd, PrinteProtocal prtCmd, String content){
		
		// The handler is both stored on the struct and passed separately to addPrintCmd.
		PrintCmdStruct item = PrinteCommand.generateCmdContent(prtCmd, content);
		item.setHandler(hd);
		SendImpl.addPrintCmd(interfaceType, hd, item);
	}
	
	public static void Download(String interfaceType, Handler hd, String filePath,byte[] data, int addr, int count, int usefont){
		// The extension is the text after the last dot, upper-cased so f.ttf and F.TTF match; with
		// no dot, lastIndexOf gives -1, the whole path is used and the plain address branch is
		// taken.
		String tmp = filePath.substring(filePath.lastIndexOf(".")+1, filePath.length());
		String localName = filePath;
		String cmd = "";
		tmp = tmp.toUpperCase();
		if (tmp.equals("TTF") || tmp.equals("DOT")){
			/** 写到字库1 或 字库2 **/
			if (usefont > 0){ 
				// Example: addr 16, usefont 1 and path f.ttf give FONT 1 00000010 f.ttf plus CR
				// LF; usefont 0 or below selects FONT 2.
				cmd = String.format("FONT 1 %08X ", addr) + localName;
			}else{
				cmd = String.format("FONT 2 %08X ", addr) + localName;
			}
		}else if (tmp.equals("NMK")){
			// NMK files are always sent under the fixed name app.NMK, not the given path.
			cmd = String.format("SYSTEM %08X ", addr) + "app.NMK";
		}else if (tmp.equals("PCX")){
			cmd = String.format("IMAGE %08X ", addr) + localName;
		}else if (tmp.equals("BMP")){
			cmd = String.format("IMAGE %08X ", addr) + localName;
		}else{
			cmd = String.format("%08X ", addr) + localName;
		}
		if (!cmd.equals("")){
			cmd = cmd+"\r\n";
			try {
				PrintCmdStruct item = new PrintCmdStruct(cmd.getBytes("GBK"));
				item.cmdType = PrinteProtocal.getState(PrinteProtocal.NMK_DOWNLOAD);
				// Downloads use code 132 and a timeout of 200000.
				item.outtime = 200*1000;
				item.bManyTimesReceive = false;
				item.setHandler(hd);
				SendImpl.addPrintCmd(interfaceType, hd, item);
			} catch (UnsupportedEncodingException e) {
				
			}
		}
	}
	/*sendToPrint:添加一个字节流
	 */
	public static void sendToPrint(String type, byte[] content){
		// A null Handler goes with these raw bytes, so no reply handler is attached.
		if ( type.equals("blueth_interface")){
			Bluetooth.addCmd(null, content);
		}else if ( type.equals("wifi_interface")){
			Network.addCmd(null, content);
		}
	}
	/*addPrintCmd:添加一个可回复的命令，返回的数据包可用hd接收
	 */
	public static void addPrintCmd(String type, Handler hd, String content){
		try {
			if ( type.equals("blueth_interface")){
				Bluetooth.addCmd(hd, content.getBytes("GBK"));
			}else if ( type.equals("wifi_interface")){
				Network.addCmd(hd, content.getBytes("GBK"));
			}
		} catch (UnsupportedEncodingException e) {
			
		}
	}
	
	public static void addPrintCmd(String type, Handler hd, PrintCmdStruct content){
		if ( type.equals("blueth_interface")){
			Bluetooth.addCmd(hd, content);
		}else if ( type.equals("wifi_interface")){
			Network.addCmd(hd, content);
		}
	}
	
	

}
