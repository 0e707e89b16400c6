/*
 * Room converter between BigDecimal fields and their TEXT columns; null stays null.
 */
package com.galbelia.pda.data.convert;

import androidx.room.TypeConverter;

import java.math.BigDecimal;

public class DecimalTypeConverter {

	@TypeConverter
	public BigDecimal stringToDecimal(String data) {
		return data == null ? null : new BigDecimal(data);
	}

	@TypeConverter
	public String decimalToString(BigDecimal decimal) {
		return decimal == null ? null : decimal.toPlainString();
	}
}
