package com.dravotra.sft.fresh.res;

/**
 * NKGenerate's console output: e and o print a tagged line (errors to stderr), t a throwable.
 */
public class NKLog {

	public static void e(String tag, String msg) {
		System.err.println(tag + ": " + msg);
	}

	public static void o(String tag, String msg) {
		System.out.println(tag + ": " + msg);
	}

	public static void t(Throwable t) {
		t.printStackTrace();
	}
}
