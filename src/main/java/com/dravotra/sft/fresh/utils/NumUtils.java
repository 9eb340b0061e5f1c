package com.dravotra.sft.fresh.utils;

import java.math.BigDecimal;
import java.util.Random;

public class NumUtils {

	private static final Random RANDOM = new Random();

	/**
	 * Rounds half up to the given number of decimals: 12.345f with 2 gives 12.35f.
	 */
	public static float formatFloat(float value, int scale) {
		return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * A string of length random decimal digits (the first one never 0), e.g. the keys of the
	 * line items of an order.
	 */
	public static String genRandomNum(int length) {
		StringBuilder sb = new StringBuilder();
		sb.append(1 + RANDOM.nextInt(9));
		while (sb.length() < length) {
			sb.append(RANDOM.nextInt(10));
		}
		return sb.toString();
	}
}
