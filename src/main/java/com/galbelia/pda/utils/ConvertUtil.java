/*
 * Reads text from EditText, TextView and Button widgets and turns it into a String, an Integer or
 * a two-decimal BigDecimal. When the widget or its text is missing or empty, the caller's default
 * is returned. Every decimal path ends in decimalFormat, which rounds to two places and strips
 * trailing zeros.
 */
package com.galbelia.pda.utils;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

/**
 * Desc: EditText输入框的取值判断
 */
public class ConvertUtil {

	/**
	 * EditText转字符串
	 */
	public static String toString(EditText editText) {
		return toString(editText, null);
	}

	/**
	 * @param editText: editText对象
	 */
	public static String toString(EditText editText, String defVal) {
		// Only missing or zero-length text yields the default; whitespace-only text is returned
		// unchanged.
		if (editText == null || editText.getText() == null || editText.getText().length() == 0)
			return defVal;
		return editText.getText().toString();
	}

	/**
	 * EditText转Integer
	 */
	public static Integer toInteger(EditText editText) {
		return toInteger(editText, null);
	}

	public static Integer toInteger(EditText editText, Integer defVal) {
		String value = ConvertUtil.toString(editText);
		// A non-numeric entry makes parseInt throw to the caller, whereas toDecimal catches the
		// error and returns the default.
		if (value != null && !value.isEmpty())
			return Integer.parseInt(value);
		else
			return defVal;
	}

	/**
	 * EditText转Decimal
	 */
	public static BigDecimal toDecimal(EditText editText) {
		return toDecimal(editText, null);
	}

	public static BigDecimal toDecimal(EditText editText, BigDecimal defVal) {
		try {
			String value = ConvertUtil.toString(editText);
			if (value != null && !value.isEmpty())
				return decimalFormatStr(value);
			else
				return defVal;
		} catch (Exception e) {
			return defVal;
		}
	}

	/**
	 * TextView 转 String
	 */
	public static String toTextString(TextView textView) {
		if (textView == null || textView.getText() == null || textView.getText().length() == 0)
			return "";
		return textView.getText().toString();
	}

	public static String toTextString(TextView textView, String defVal) {
		if (textView == null || textView.getText() == null || textView.getText().length() == 0)
			return defVal;
		return textView.getText().toString();
	}

	public static BigDecimal toDecimal(Button button, BigDecimal defVal) {
		try {
			// Button is a TextView, so its label is read the same way; an empty label with a null
			// defVal returns null.
			String value = ConvertUtil.toTextString(button, Objects.toString(defVal, null));
			if (value != null && !value.isEmpty())
				return decimalFormatStr(value);
			else
				return defVal;
		} catch (Exception e) {
			return defVal;
		}
	}

	/**
	 * @param valStr: String类型数量
	 */
	public static BigDecimal decimalFormatStr(String valStr) {
		// A string that is not a plain number makes the BigDecimal constructor throw; the
		// toDecimal callers catch this.
		BigDecimal fixVal = new BigDecimal(valStr);
		return ConvertUtil.decimalFormat(fixVal, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * @param fixVal: BigDecimal类型数量
	 */
	public static BigDecimal decimalFormat(BigDecimal fixVal) {
		return ConvertUtil.decimalFormat(fixVal, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * 保留两位小数并去掉多余的零
	 */
	public static BigDecimal decimalFormat(BigDecimal fixVal, int roundingMode) {
		if (fixVal == null)
			return BigDecimal.ZERO;

		// Rounding happens here, before formatting: 3.456 becomes 3.46 and 2.345 becomes 2.35.
		BigDecimal setScale = fixVal.setScale(2, roundingMode);
		// The pattern drops trailing zeros and needless decimal points, so 2.50 prints as "2.5"
		// and 4.00 as "4"; the text, with a dot whatever the device's locale, is then parsed back
		// into a BigDecimal.
		DecimalFormat decimalFormat = new DecimalFormat("######.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
		String finalValue = decimalFormat.format(setScale);
		return new BigDecimal(finalValue);
	}

}
