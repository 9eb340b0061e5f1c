package com.dravotra.view;

/**
 * What the ScrollOver lists share: canRefleash is set while a list is pulled down from its top
 * past the refresh distance, and the view that refreshes reads and resets it when the finger is
 * lifted. It is static, so one flag stands for every list.
 */
public class ScrollOverListView {

	public static boolean canRefleash;
}
