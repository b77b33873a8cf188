/*
 * Pairs a panel kind's display name with the alias used to select it.
 */
package com.zaldefen;

public class ParaKind {
	public ParaKind() {
		this.name = "";
		this.alias = "";
	}

	public ParaKind(String name, String alias) {
		this.name = name;
		this.alias = alias;
	}

	String name;
	String alias;
}
