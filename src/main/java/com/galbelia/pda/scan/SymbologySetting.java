/*
 * One barcode type of the decoder, with its item type and on/off value, as QyScanner lists them.
 */
package com.galbelia.pda.scan;

public class SymbologySetting {
	private final String name;
	private final int itemType;
	private final int value;

	public SymbologySetting(String name, int itemType, int value) {
		this.name = name;
		this.itemType = itemType;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public int getItemType() {
		return itemType;
	}

	public int getValue() {
		return value;
	}
}
