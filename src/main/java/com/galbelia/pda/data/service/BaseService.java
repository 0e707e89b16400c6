/*
 * Shared helper giving each service a new mutable empty list per call.
 */
package com.galbelia.pda.data.service;

import java.util.ArrayList;
import java.util.List;

public class BaseService {

	public static <T> List<T> emptyList() {
		return new ArrayList<>();
	}
}
