/*
 * Assigns each printer command an integer code, which getState returns and which PrinteCommand
 * writes into command text and cmdType, as SendImpl does for NMK_DOWNLOAD. Codes are built by
 * chaining: a block has an anchor constant and the members below add an offset to that anchor's
 * code, so changing one anchor shifts its whole block and every later block anchored on it.
 * Constants up to NMK_DELETE cover 0 to 133, and those from NMK_WRITE_NOTHING on cover 134 to 402,
 * with gaps at 76, 87, 274 to 279, 304 to 310 and 314 to 400. Checked case by case, codes rise
 * strictly in declaration order, so no two constants share one.
 */
package com.syvevel.blueth;

public enum PrinteProtocal {
	
	/**  打印机状态总是在这上面 **/
	NMK_READ_NOTHING				(0),
	/**
	 * Anchor of the first read block: the 74 constants below it take 1 plus their offset, so
	 * NMK_READ_DPI is 2 and NMK_READ_WIFIGATEWAY is 75.
	 */
	NMK_READ_START1					(1),
	/**
	 * Each initializer reads an anchor declared above it; enum constants are constructed in
	 * declaration order, so the anchor's mState is already set, and moving a constant above its
	 * anchor would be rejected as an illegal forward reference.
	 */
	NMK_READ_DPI					(NMK_READ_START1.getState()+1), 
	NMK_READ_VERSION				(NMK_READ_START1.getState()+2), 
	NMK_READ_MILAGE					(NMK_READ_START1.getState()+3), 
	NMK_READ_CHECKSUM				(NMK_READ_START1.getState()+4), 
	NMK_READ_OUT_SERIAL				(NMK_READ_START1.getState()+5), 		
	/**
	 * Code 7, so PrinteCommand sends DIAGNOSTIC REPORT 7 SPEED.
	 */
	NMK_READ_SPEED					(NMK_READ_START1.getState()+6), 
	NMK_READ_DENSITY				(NMK_READ_START1.getState()+7), 
	NMK_READ_DENSITYBASE			(NMK_READ_START1.getState()+8), 

	NMK_READ_PAPERWIDTH				(NMK_READ_START1.getState()+9), 
	NMK_READ_PAPERHEIGHT			(NMK_READ_START1.getState()+10), 
	/**
	 * Code 12, sent as DIAGNOSTIC REPORT 12 SENSORMODE.
	 */
	NMK_READ_SENSORMODE				(NMK_READ_START1.getState()+11), 
	NMK_READ_GAPSIZE				(NMK_READ_START1.getState()+12), 
	NMK_READ_GAPOFFSET				(NMK_READ_START1.getState()+13), 
	NMK_READ_PRINTOUT				(NMK_READ_START1.getState()+14), 
	NMK_READ_CUTTERPIECE			(NMK_READ_START1.getState()+15), 
	NMK_READ_REFERENCEX				(NMK_READ_START1.getState()+16), 
	NMK_READ_REFERENCEY				(NMK_READ_START1.getState()+17),	 
	NMK_READ_DIRCTION				(NMK_READ_START1.getState()+18), 
	
	NMK_READ_MIRROR					(NMK_READ_START1.getState()+19), 
	NMK_READ_OFFSET					(NMK_READ_START1.getState()+20), 
	NMK_READ_OFFSETBASE				(NMK_READ_START1.getState()+21),	 
	NMK_READ_SHIFT					(NMK_READ_START1.getState()+22), 
	NMK_READ_SHIFTBASE				(NMK_READ_START1.getState()+23),			 
	NMK_READ_RIBBON					(NMK_READ_START1.getState()+24), 
	NMK_READ_CODEPAGE				(NMK_READ_START1.getState()+25), 
	NMK_READ_COUNTRY				(NMK_READ_START1.getState()+26), 
	NMK_READ_HEAD					(NMK_READ_START1.getState()+27), 
	NMK_READ_GAPINTEN				(NMK_READ_START1.getState()+28), 
	
	NMK_READ_BLINEINTEN				(NMK_READ_START1.getState()+29), 
	NMK_READ_CONINTEN				(NMK_READ_START1.getState()+30),	 
	NMK_READ_BAUDRATE				(NMK_READ_START1.getState()+31),	 
	NMK_READ_DATABIT				(NMK_READ_START1.getState()+32), 
	NMK_READ_PARITY					(NMK_READ_START1.getState()+33),			 
	NMK_READ_STOPBIT				(NMK_READ_START1.getState()+34), 
	NMK_READ_REPRINT				(NMK_READ_START1.getState()+35), 
	NMK_READ_SHIFTX					(NMK_READ_START1.getState()+36), 
	NMK_READ_SHIFTXBASE				(NMK_READ_START1.getState()+37), 
	NMK_READ_EDITION				(NMK_READ_START1.getState()+38),
	
	NMK_READ_ZDARKNESS				(NMK_READ_START1.getState()+39), 
	NMK_READ_ZSPEED					(NMK_READ_START1.getState()+40), 
	NMK_READ_ZPOSITION				(NMK_READ_START1.getState()+41),	 
	NMK_READ_ZPRINTMODE				(NMK_READ_START1.getState()+42),	 
	NMK_READ_ZLABELWIDTH			(NMK_READ_START1.getState()+43),	 
	NMK_READ_ZCONTROL				(NMK_READ_START1.getState()+44), 
	NMK_READ_ZFORMAT				(NMK_READ_START1.getState()+45),
	NMK_READ_ZDELIMITER				(NMK_READ_START1.getState()+46),		 
	NMK_READ_ZFEEDPOWERUP			(NMK_READ_START1.getState()+47), 
	NMK_READ_ZFEEDHEADCLOSE			(NMK_READ_START1.getState()+48), 
	/** ZPL ***/
	NMK_READ_ZLABELTOP				(NMK_READ_START1.getState()+49),
	NMK_READ_ZLABELSHIFT			(NMK_READ_START1.getState()+50),
	/** DPL ***/
	NMK_READ_DHEAT					(NMK_READ_START1.getState()+51), 
	NMK_READ_DSPEED					(NMK_READ_START1.getState()+52), 
	NMK_READ_DLABELWIDTH			(NMK_READ_START1.getState()+53), 
	NMK_READ_DPRESENTSENSOR			(NMK_READ_START1.getState()+54), 
	NMK_READ_DCUTTEREQUIPPED		(NMK_READ_START1.getState()+55),		 
	NMK_READ_DCONTROLCODES			(NMK_READ_START1.getState()+56),
	
	NMK_READ_DCOLUMNOFFSET			(NMK_READ_START1.getState()+57), 
	NMK_READ_DROWOFFSET				(NMK_READ_START1.getState()+58), 

	NMK_READ_CUTCOUNTER				(NMK_READ_START1.getState()+59), 	 
	NMK_READ_MAXLENGTH				(NMK_READ_START1.getState()+60), 
	NMK_READ_RESETMILAGE			(NMK_READ_START1.getState()+61), 
	NMK_READ_RESETCUTCOUNTER		(NMK_READ_START1.getState()+62),
	NMK_READ_RIBBONSENSOR			(NMK_READ_START1.getState()+63),	 
	NMK_READ_RIBBONENCODER			(NMK_READ_START1.getState()+64),			 
	NMK_READ_AUTOTHRESHOLD			(NMK_READ_START1.getState()+65),
	
	NMK_READ_ISBT					(NMK_READ_START1.getState()+66),
	NMK_READ_BTPINCODE				(NMK_READ_START1.getState()+67),
	NMK_READ_BTNAME					(NMK_READ_START1.getState()+68),  
	
	NMK_READ_ISWIFI					(NMK_READ_START1.getState()+69), 
	NMK_READ_WIFIWPA				(NMK_READ_START1.getState()+70), 
	NMK_READ_WIFIWEP				(NMK_READ_START1.getState()+71), 
	NMK_READ_WIFIIP					(NMK_READ_START1.getState()+72), 
	NMK_READ_WIFIMASK				(NMK_READ_START1.getState()+73), 
	NMK_READ_WIFIGATEWAY			(NMK_READ_START1.getState()+74),
	
	/**************1******************/	
	NMK_READ_START2					(NMK_READ_START1.getState()+76), 
	NMK_READ_DPHYSPACE				(NMK_READ_START2.getState()+1), 
	NMK_READ_DFREESPACE 			(NMK_READ_START2.getState()+2), 
	NMK_READ_DFILELIST				(NMK_READ_START2.getState()+3), 
	
	NMK_READ_FPHYSPACE				(NMK_READ_START2.getState()+4), 
	NMK_READ_FFREESPACE				(NMK_READ_START2.getState()+5), 
	NMK_READ_FFILELIST				(NMK_READ_START2.getState()+6), 
	
	NMK_READ_CPHYSPACE				(NMK_READ_START2.getState()+7), 
	NMK_READ_CFREESPACE				(NMK_READ_START2.getState()+8), 
	NMK_READ_CFILELIST				(NMK_READ_START2.getState()+9), 
	/**************2********启始位置**********/	
	NMK_READ_START3					(NMK_READ_START2.getState()+11), 
	NMK_READ_IP						(NMK_READ_START3.getState()+1), 
	NMK_READ_NETMASK 				(NMK_READ_START3.getState()+2), 
	NMK_READ_GATEWAY				(NMK_READ_START3.getState()+3), 
	
	NMK_READ_PORT					(NMK_READ_START3.getState()+4), 
	NMK_READ_WIFISSID				(NMK_READ_START3.getState()+5), 
	NMK_READ_WIFIKEY				(NMK_READ_START3.getState()+6), 
	/**************3********启始位置**********/	
	NMK_READ_START4					(NMK_READ_START3.getState()+7), 
	NMK_READ_BLUETOOTHNAME			(NMK_READ_START4.getState()+1), 
	NMK_READ_BTKEY 					(NMK_READ_START4.getState()+2), 
	
	/**************4********启始位置**********/
	NMK_READ_SERIALPORT				(NMK_READ_START4.getState()+3), 
	
	NMK_READ_DOWNLOAD				(NMK_READ_START4.getState()+4), 
	NMK_READ_TYPE_MAX				(NMK_READ_START4.getState()+5), 
	/*****************END*********************/
	NMK_READ_FINISH					(NMK_READ_START4.getState()+6), 
	NMK_READ_SETGAP					(NMK_READ_FINISH.getState()+1), 
	NMK_READ_SETBLINE				(NMK_READ_FINISH.getState()+2), 
	NMK_READ_SETPEAR				(NMK_READ_FINISH.getState()+3), 
	NMK_READ_SETTEEL				(NMK_READ_FINISH.getState()+4), 
	NMK_READ_SETCUTTER				(NMK_READ_FINISH.getState()+5), 
	NMK_READ_SETREFERENCE			(NMK_READ_FINISH.getState()+6), 
	NMK_READ_SETDIRECTION			(NMK_READ_FINISH.getState()+7), 
	NMK_READ_SETOFFSET				(NMK_READ_FINISH.getState()+8), 
	NMK_READ_SETSHIFT				(NMK_READ_FINISH.getState()+9), 
	NMK_READ_SETRIBBONSENSOR		(NMK_READ_FINISH.getState()+10), 
	NMK_READ_SETRIBBON				(NMK_READ_FINISH.getState()+11), 
	NMK_READ_SETENCODER				(NMK_READ_FINISH.getState()+12), 
	NMK_READ_SETCODEPAGE			(NMK_READ_FINISH.getState()+13), 
	NMK_READ_SETCOUNTRY				(NMK_READ_FINISH.getState()+14), 
	NMK_READ_SETPRINTERHEAD			(NMK_READ_FINISH.getState()+15), 
	NMK_READ_SETREPRINT				(NMK_READ_FINISH.getState()+16), 
	NMK_READ_SETMAXLENGTH			(NMK_READ_FINISH.getState()+17), 
	/**
	 * Code 119, sent as DIAGNOSTIC REPORT 119 REFLEX; NMK_READ_THROUGH and NMK_READ_RIBBONEND
	 * follow at 120 and 121.
	 */
	NMK_READ_REFLEX					(NMK_READ_FINISH.getState()+18), 
	NMK_READ_THROUGH				(NMK_READ_FINISH.getState()+19), 
	NMK_READ_RIBBONEND				(NMK_READ_FINISH.getState()+20), 
	NMK_READ_SENSORAUTO				(NMK_READ_FINISH.getState()+21),
	NMK_READ_RESET					(NMK_READ_FINISH.getState()+22),
	
	NMK_READ_KILL					(NMK_READ_FINISH.getState()+23),
	NMK_READ_SETRTC					((NMK_READ_FINISH.getState()+24)),
	NMK_READ_READRTC				((NMK_READ_FINISH.getState()+25)),
	NMK_READ_SHAKE					((NMK_READ_FINISH.getState()+26)),
	/**
	 * Code 128, the firmware report that PrinteCommand gives its longest timeout.
	 */
	NMK_READ_FIRMWARE				(NMK_READ_FINISH.getState()+27),
	NMK_READ_STARTUP				((NMK_READ_FINISH.getState()+28)),
	/**
	 * Anchored on NMK_READ_STARTUP (129) rather than the finish anchor, giving 130 and 131;
	 * because STARTUP is itself finish + 28, the result matches continuing the finish offsets, but
	 * STARTUP's offset now moves these two as well.
	 */
	NMK_READ_SERIALNUM				((NMK_READ_STARTUP.getState()+1)),
	NMK_READ_ERRSTATUS				((NMK_READ_STARTUP.getState()+2)),
	
	/**  打印机状态总是在这下面 **/
	
	NMK_DOWNLOAD					(NMK_READ_ERRSTATUS.getState()+1), 
	NMK_DELETE						(NMK_READ_ERRSTATUS.getState()+2), 
	
	/******************** WRITE **********/	
	NMK_WRITE_NOTHING				(NMK_DELETE.getState()+1), 
	NMK_WRITE_START1				(NMK_DELETE.getState()+2), 
	/**
	 * Members of the first write block take 135 plus their offset, from 136 here up to
	 * NMK_WRITE_SERIALPORT at 212.
	 */
	NMK_WRITE_DPI					(NMK_WRITE_START1.getState()+1), 
	NMK_WRITE_VERSION				(NMK_WRITE_START1.getState()+2), 
	NMK_WRITE_MILAGE				(NMK_WRITE_START1.getState()+3), 
	NMK_WRITE_CHECKSUM				(NMK_WRITE_START1.getState()+4), 
	NMK_WRITE_OUT_SERIAL			(NMK_WRITE_START1.getState()+5), 		
	NMK_WRITE_SPEED					(NMK_WRITE_START1.getState()+6), 
	NMK_WRITE_DENSITY				(NMK_WRITE_START1.getState()+7), 
	NMK_WRITE_DENSITYBASE			(NMK_WRITE_START1.getState()+8), 

	NMK_WRITE_PAPERSIZE				(NMK_WRITE_START1.getState()+9), 
	NMK_WRITE_SENSORMODE			(NMK_WRITE_START1.getState()+10), 
	/**
	 * Code 146; with args "3" PrinteCommand produces DIAGNOSTIC SET 146 GAP 3.
	 */
	NMK_WRITE_GAPSIZEOFFSET			(NMK_WRITE_START1.getState()+11), 
	
	NMK_WRITE_SENSORAUTO			(NMK_WRITE_START1.getState()+12), 
	/**
	 * Code 148, sent as DIAGNOSTIC SET 148 BLINE followed by the caller's argument.
	 */
	NMK_WRITE_BLINESIZEOFFSET		(NMK_WRITE_START1.getState()+13), 
	
	NMK_WRITE_PRINTOUT				(NMK_WRITE_START1.getState()+14), 
	NMK_WRITE_PEAR					(NMK_WRITE_START1.getState()+15), 
	NMK_WRITE_TEEL					(NMK_WRITE_START1.getState()+16), 
	NMK_WRITE_CUTTER				(NMK_WRITE_START1.getState()+17), 
	NMK_WRITE_CUTTERPIECE			(NMK_WRITE_START1.getState()+18),
	NMK_WRITE_REFERENCEXY			(NMK_WRITE_START1.getState()+19), 
	NMK_WRITE_DIRCTION				(NMK_WRITE_START1.getState()+20), 
	NMK_WRITE_MIRROR				(NMK_WRITE_START1.getState()+21), 
	
	NMK_WRITE_OFFSET				(NMK_WRITE_START1.getState()+22), 
	NMK_WRITE_OFFSETBASE			(NMK_WRITE_START1.getState()+23),	 
	NMK_WRITE_SHIFT					(NMK_WRITE_START1.getState()+24), 
	NMK_WRITE_SHIFTBASE				(NMK_WRITE_START1.getState()+25),		 
	NMK_WRITE_RIBBON				(NMK_WRITE_START1.getState()+26), 
	NMK_WRITE_CHARACTER				(NMK_WRITE_START1.getState()+27), 
	NMK_WRITE_COUNTRY				(NMK_WRITE_START1.getState()+28), 
	NMK_WRITE_HEAD					(NMK_WRITE_START1.getState()+29), 
	NMK_WRITE_GAPINTEN				(NMK_WRITE_START1.getState()+30), 
	
	NMK_WRITE_BLINEINTEN			(NMK_WRITE_START1.getState()+31), 
	NMK_WRITE_CONINTEN				(NMK_WRITE_START1.getState()+32),	 
	
	
	NMK_WRITE_BAUDRATE				(NMK_WRITE_START1.getState()+33), 
	NMK_WRITE_DATABIT				(NMK_WRITE_START1.getState()+34),
	NMK_WRITE_PARITY				(NMK_WRITE_START1.getState()+35),		 
	NMK_WRITE_STOPBIT				(NMK_WRITE_START1.getState()+36), 
	NMK_WRITE_REPRINT				(NMK_WRITE_START1.getState()+37), 
	NMK_WRITE_SHIFTX				(NMK_WRITE_START1.getState()+38), 
	NMK_WRITE_SHIFTXBASE			(NMK_WRITE_START1.getState()+39), 
	NMK_WRITE_EDITION				(NMK_WRITE_START1.getState()+40), 
	
	NMK_WRITE_ZDARKNESS				(NMK_WRITE_START1.getState()+41), 
	NMK_WRITE_ZSPEED				(NMK_WRITE_START1.getState()+42), 
	NMK_WRITE_ZPOSITION				(NMK_WRITE_START1.getState()+43),	 
	NMK_WRITE_ZPRINTMODE			(NMK_WRITE_START1.getState()+44),	 
	NMK_WRITE_ZLABELWIDTH			(NMK_WRITE_START1.getState()+45),	 
	NMK_WRITE_ZCONTROL				(NMK_WRITE_START1.getState()+46), 
	NMK_WRITE_ZFORMAT				(NMK_WRITE_START1.getState()+47),	 
	NMK_WRITE_ZDELIMITER			(NMK_WRITE_START1.getState()+48),		 
	NMK_WRITE_ZFEEDPOWERUP			(NMK_WRITE_START1.getState()+49), 
	NMK_WRITE_ZFEEDHEADCLOSE		(NMK_WRITE_START1.getState()+50),

	 /** ZPL ***/
	NMK_WRITE_ZLABELTOP				((NMK_WRITE_START1.getState()+51)), 
	NMK_WRITE_ZLABELSHIFT			((NMK_WRITE_START1.getState()+52)), 
	 /** DPL ***/
	NMK_WRITE_DHEAT					((NMK_WRITE_START1.getState()+53)), 
	NMK_WRITE_DSPEED				((NMK_WRITE_START1.getState()+54)), 
	NMK_WRITE_DLABELWIDTH			((NMK_WRITE_START1.getState()+55)), 
	NMK_WRITE_DPRESENTSENSOR		((NMK_WRITE_START1.getState()+56)), 
	NMK_WRITE_DCUTTEREQUIPPED		((NMK_WRITE_START1.getState()+57)),		 
	NMK_WRITE_DCONTROLCODES			((NMK_WRITE_START1.getState()+58)), 
	NMK_WRITE_DCOLUMNOFFSET			((NMK_WRITE_START1.getState()+59)), 
	NMK_WRITE_DROWOFFSET			((NMK_WRITE_START1.getState()+60)), 
	
	NMK_WRITE_CUTCOUNTER			((NMK_WRITE_START1.getState()+61)), 	 
	NMK_WRITE_MAXLENGTH				((NMK_WRITE_START1.getState()+62)), 
	NMK_WRITE_RESETMILAGE			((NMK_WRITE_START1.getState()+63)),
	NMK_WRITE_RESETCUTCOUNTER		((NMK_WRITE_START1.getState()+64)),
	NMK_WRITE_RIBBONSENSOR			((NMK_WRITE_START1.getState()+65)),		 
	NMK_WRITE_RIBBONUSEUP			((NMK_WRITE_START1.getState()+66)),	 
	NMK_WRITE_AUTOTHRESHOLD			((NMK_WRITE_START1.getState()+67)), 
	 /****bluetooth ***/
	NMK_WRITE_ISBT					((NMK_WRITE_START1.getState()+68)),
	NMK_WRITE_BTPINCODE				((NMK_WRITE_START1.getState()+69)),  
	NMK_WRITE_BTNAME				((NMK_WRITE_START1.getState()+70)),
	
	/* wifi*/
	NMK_WRITE_ISWIFI				((NMK_WRITE_START1.getState()+71)),
	NMK_WRITE_WIFIWPA				((NMK_WRITE_START1.getState()+72)),
	NMK_WRITE_WIFIWEP				((NMK_WRITE_START1.getState()+73)),
	NMK_WRITE_WIFIIP				((NMK_WRITE_START1.getState()+74)),
	NMK_WRITE_WIFIMASK				((NMK_WRITE_START1.getState()+75)),
	NMK_WRITE_WIFIGATEWAY			((NMK_WRITE_START1.getState()+76)),
	/*serialport*/
	NMK_WRITE_SERIALPORT			((NMK_WRITE_START1.getState()+77)),
	/**************1******************/	
	NMK_WRITE_START2				((NMK_WRITE_START1.getState()+78)),
	
	NMK_WRITE_DPHYSPACE				((NMK_WRITE_START2.getState()+1)), 
	NMK_WRITE_DFREESPACE 			((NMK_WRITE_START2.getState()+2)), 
	NMK_WRITE_DFILELIST				((NMK_WRITE_START2.getState()+3)), 
	
	NMK_WRITE_FPHYSPACE				((NMK_WRITE_START2.getState()+4)), 
	NMK_WRITE_FFREESPACE			((NMK_WRITE_START2.getState()+5)), 
	NMK_WRITE_FFILELIST				((NMK_WRITE_START2.getState()+6)), 
	
	NMK_WRITE_CPHYSPACE				((NMK_WRITE_START2.getState()+7)), 
	NMK_WRITE_CFREESPACE			((NMK_WRITE_START2.getState()+8)), 
	NMK_WRITE_CFILELIST				((NMK_WRITE_START2.getState()+9)),
	/**************2********启始位置**********/	
	NMK_WRITE_START3				((NMK_WRITE_START2.getState()+10)), 
	NMK_WRITE_IP					((NMK_WRITE_START3.getState()+1)), 
	NMK_WRITE_NETMASK 				((NMK_WRITE_START3.getState()+2)), 
	NMK_WRITE_GATEWAY				((NMK_WRITE_START3.getState()+3)), 
	NMK_WRITE_PORT					((NMK_WRITE_START3.getState()+4)), 
	NMK_WRITE_WIFISSID				((NMK_WRITE_START3.getState()+5)), 
	NMK_WRITE_WIFIKEY				((NMK_WRITE_START3.getState()+6)),
	/**************3********启始位置**********/	
	NMK_WRITE_START4				((NMK_WRITE_START3.getState()+7)), 
	NMK_WRITE_BLUETOOTHNAME			((NMK_WRITE_START4.getState()+1)),
	NMK_WRITE_BLUETOOTHMAC			((NMK_WRITE_START4.getState()+2)),
	NMK_WRITE_BLUETOOTH_ATDATA		((NMK_WRITE_START4.getState()+3)),
	NMK_WRITE_BTKEY 				((NMK_WRITE_START4.getState()+4)), 
	/**************4********启始位置**********/
	NMK_WRITE_DOWNLOAD				((NMK_WRITE_START4.getState()+5)), 
	NMK_WRITE_TYPE_MAX				((NMK_WRITE_START4.getState()+6)), 
	/**
	 * 230 + 7 = 237; this anchor sets every code from NMK_WRITE_SETGAP (238) through
	 * NMK_WRITE_ISUSEFREETYPE (297), plus the five NMK_..._COMTONET_... constants at 298 to 302
	 * and NMK_READ_COMTONET_REMOTEPORT at 303, whose code the last five constants build on.
	 */
	NMK_WRITE_FINISH				((NMK_WRITE_START4.getState()+7)), 
	NMK_WRITE_SETGAP				((NMK_WRITE_FINISH.getState()+1)), 
	NMK_WRITE_SETBLINE				((NMK_WRITE_FINISH.getState()+2)), 
	NMK_WRITE_SETPEAR				((NMK_WRITE_FINISH.getState()+3)), 
	NMK_WRITE_SETTEEL				((NMK_WRITE_FINISH.getState()+4)), 
	NMK_WRITE_SETCUTTER				((NMK_WRITE_FINISH.getState()+5)), 
	NMK_WRITE_SETREFERENCE			((NMK_WRITE_FINISH.getState()+6)), 
	NMK_WRITE_SETDIRECTION			((NMK_WRITE_FINISH.getState()+7)), 
	NMK_WRITE_SETOFFSET				((NMK_WRITE_FINISH.getState()+8)), 
	NMK_WRITE_SETSHIFT				((NMK_WRITE_FINISH.getState()+9)), 
	NMK_WRITE_SETRIBBONSENSOR		((NMK_WRITE_FINISH.getState()+10)), 
	NMK_WRITE_SETRIBBON				((NMK_WRITE_FINISH.getState()+11)), 
	NMK_WRITE_SETENCODER			((NMK_WRITE_FINISH.getState()+12)), 
	NMK_WRITE_SETCODEPAGE			((NMK_WRITE_FINISH.getState()+13)), 
	NMK_WRITE_SETCOUNTRY			((NMK_WRITE_FINISH.getState()+14)), 
	NMK_WRITE_SETPRINTERHEAD		((NMK_WRITE_FINISH.getState()+15)), 
	NMK_WRITE_SETREPRINT			((NMK_WRITE_FINISH.getState()+16)), 
	NMK_WRITE_SETMAXLENGTH			((NMK_WRITE_FINISH.getState()+17)), 
	NMK_WRITE_KILL					((NMK_WRITE_FINISH.getState()+18)),
	NMK_WRITE_SETRTC				((NMK_WRITE_FINISH.getState()+19)),
	NMK_WRITE_READRTC				((NMK_WRITE_FINISH.getState()+20)),
	
	/**
	 * Codes 258 to 260; PrinteCommand writes each as a SET line carrying the caller's argument.
	 */
	NMK_WRITE_REFLEX				((NMK_WRITE_FINISH.getState()+21)), 
	NMK_WRITE_THROUGH				((NMK_WRITE_FINISH.getState()+22)), 
	NMK_WRITE_RIBBONEND				((NMK_WRITE_FINISH.getState()+23)), 
	NMK_WRITE_RESTORETH				((NMK_WRITE_FINISH.getState()+24)),
	NMK_WRITE_RESET					((NMK_WRITE_FINISH.getState()+25)), 
	
	NMK_WRITE_SELFPAGE				((NMK_WRITE_FINISH.getState()+26)), 
	NMK_WRITE_STARTUP				((NMK_WRITE_FINISH.getState()+27)), 
	
	/**
	 * NMK_INTERFACE_USB and NMK_INTERFACE_NET are 265 and 266, far from NMK_INTERFACE_BLUETH and
	 * NMK_INTERFACE_WIFI at 401 and 402.
	 */
	NMK_INTERFACE_USB				((NMK_WRITE_FINISH.getState()+28)),
	NMK_INTERFACE_NET				((NMK_WRITE_FINISH.getState()+29)),
	NMK_WRITE_STREAM				((NMK_WRITE_FINISH.getState()+30)),
	NMK_READ_STREAM					((NMK_WRITE_FINISH.getState()+31)),
	
	NMK_WRITE_SHAKE					((NMK_WRITE_FINISH.getState()+32)),	 
	NMK_WRITE_SERIALNUM				((NMK_WRITE_FINISH.getState()+33)),
	NMK_READ_SWERRSTATUS			((NMK_WRITE_FINISH.getState()+34)),	
	NMK_WRITE_SWERRSTATUS			((NMK_WRITE_FINISH.getState()+35)),  
	/**
	 * Code 273, the last of the offsets 1 to 36 from the write finish anchor.
	 */
	NMK_PRINT						((NMK_WRITE_FINISH.getState()+36)),  
	
	/**  温度的读写 ***/
	NMK_WRITE_INSIDETEMP			((NMK_WRITE_FINISH.getState()+33+10)), 
	NMK_READ_INSIDETEMP				((NMK_WRITE_FINISH.getState()+33+11)), 
	NMK_WRITE_OUTSIDETEMP 			((NMK_WRITE_FINISH.getState()+33+12)), 
	NMK_READ_OUTSIDETEMP			((NMK_WRITE_FINISH.getState()+33+13)), 
	NMK_READ_PULLER					((NMK_WRITE_FINISH.getState()+33+14)), 
	NMK_READ_CARTONOPEN 			((NMK_WRITE_FINISH.getState()+33+15)),
	
	/*** 打印机读取/写入自定义码的命令 ***/
	NMK_READ_INSTRUCTION 			((NMK_WRITE_FINISH.getState()+33+16)),
	NMK_WRITE_INSTRUCTION 			((NMK_WRITE_FINISH.getState()+33+17)),
	NMK_READ_WIRELESS				((NMK_WRITE_FINISH.getState()+33+18)),
	/**
	 * Code 289, sent as DIAGNOSTIC SET 289 WIRELESS with the argument and a timeout of 100.
	 */
	NMK_WRITE_WIRELESS				((NMK_WRITE_FINISH.getState()+33+19)),
	NMK_READ_USBPARA				((NMK_WRITE_FINISH.getState()+33+20)),
	NMK_WRITE_USBPARA				((NMK_WRITE_FINISH.getState()+33+21)),
	NMK_READ_RIBONTYPE				((NMK_WRITE_FINISH.getState()+33+22)),
	NMK_WRITE_RIBONTYPE				((NMK_WRITE_FINISH.getState()+33+23)),
	/**
	 * Code 294, sent as DIAGNOSTIC SET 294 PRTSELF.
	 */
	NMK_PRTSELF						((NMK_WRITE_FINISH.getState()+33+24)),
	NMK_RESTORE						((NMK_WRITE_FINISH.getState()+33+25)),
	
	NMK_READ_ISUSEFREETYPE			((NMK_WRITE_FINISH.getState()+33+26)),
	NMK_WRITE_ISUSEFREETYPE			((NMK_WRITE_FINISH.getState()+33+27)),
	
	/**
	 * Offset 51 + 10 = 61 gives 298, right after NMK_WRITE_ISUSEFREETYPE at 297, so this block of
	 * six, running to 303, leaves no gap.
	 */
	NMK_WRITE_ENABLE_COMTONET					(NMK_WRITE_FINISH.getState()+51+10),
	NMK_READ_ENABLE_COMTONET					(NMK_WRITE_FINISH.getState()+51+11),
	NMK_WRITE_COMTONET_REMOTEIP					(NMK_WRITE_FINISH.getState()+51+12),
	NMK_READ_COMTONET_REMOTEIP					(NMK_WRITE_FINISH.getState()+51+13),
	NMK_WRITE_COMTONET_REMOTEPORT				(NMK_WRITE_FINISH.getState()+51+14),
	NMK_READ_COMTONET_REMOTEPORT				(NMK_WRITE_FINISH.getState()+51+15),
	
	/** 重启 ***/
	NMK_RESTART_TO_BOOT				(NMK_READ_COMTONET_REMOTEPORT.getState()+8),
	NMK_READ_RUNSTATUS				(NMK_READ_COMTONET_REMOTEPORT.getState()+9),
	NMK_UPDATER						(NMK_READ_COMTONET_REMOTEPORT.getState()+10),
	/**
	 * Anchored on NMK_RESTART_TO_BOOT: 311 + 90 = 401 and 311 + 91 = 402, leaving 314 to 400
	 * unused.
	 */
	NMK_INTERFACE_BLUETH			(NMK_RESTART_TO_BOOT.getState()+90),
	NMK_INTERFACE_WIFI				(NMK_RESTART_TO_BOOT.getState()+91);


	/**
	 * Called once per constant during class initialization with the value computed in its
	 * declaration.
	 */
	PrinteProtocal(int state){
		mState = state;	
	}
	/**
	 * The initializer of 0 runs before the constructor body whatever its position in the source,
	 * so each constant ends with its computed code; there is no setter, so codes are fixed after
	 * initialization.
	 */
	private int mState =0;
	
	   public int getState() {
	        return mState;
	   }
	   
	   /**
	    * Delegates to the instance method; passing null throws NullPointerException.
	    */
	   public static int getState(PrinteProtocal pt){
		   return pt.getState();
	   }
}
