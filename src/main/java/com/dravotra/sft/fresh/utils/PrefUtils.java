package com.dravotra.sft.fresh.utils;

/**
 * The mall reads the app's settings (device_register_date) through the app's PrefUtils.
 */
public class PrefUtils extends com.elvavik.utils.PrefUtils {
}
