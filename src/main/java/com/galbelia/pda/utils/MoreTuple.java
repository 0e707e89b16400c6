/*
 * Small value holders for returning more than one result.
 */
package com.galbelia.pda.utils;

public class MoreTuple {

	public static class TwoTuple<A, B> {
		public final A first;
		public final B second;

		public TwoTuple(A first, B second) {
			this.first = first;
			this.second = second;
		}
	}
}
