/*
 * STAND-IN for the barcode engine's code-type setting (see DecodeEngine): a name, an item type and
 * an on/off value.
 */
package com.quatevia.barcode;

public class SymbologySettingItem {
	private final String name;
	private final int itemType;
	private final int value;

	public SymbologySettingItem(String name, int itemType, int value) {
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
