/*
 * Pairs a command kind with a payload whose type depends on that kind, so readers should check
 * getCmdType before casting getCmdContext.
 */
package com.printer.activex;

public class CmdUint {
	
	private CmdType cmdType;
	private Object  cmdContext; //不同的命令会传送不同内容，所以命令内容类型为Object

	public CmdUint() {
	}
	public CmdUint(CmdType type, Object context) {
		cmdContext = context;
		cmdType = type;
	}
	
	public void setCmdType(CmdType type) {
		cmdType = type;
	}
	
	public CmdType getCmdType() {
		return cmdType;
	}
	
	public void setCmdContext(Object context) {
		cmdContext = context;
	}
	
	public Object getCmdContext() {
		return cmdContext;
	}

}
