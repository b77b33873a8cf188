/*
 * Component kinds, each tied to a fixed integer code from 0x20000 for the page to 0x20006 for a
 * picture; Value returns that code.
 */
package com.printer.activex;

public enum EnumComponentType{

	COMPONENT_PAGE(0x20000), COMPONENT_TEXT(0x20001), COMPONENT_CODEBAR(
			0x20002), COMPONENT_LINE(0x20003), COMPONENT_BOX(0x20004), COMPONENT_ELLIPSE(
			0x20005), COMPONENT_PICTURE(0x20006);

	private final int value;

	private EnumComponentType(int value) {
		this.value = value;
	}

	public int Value() {
		return value;
	}
}
