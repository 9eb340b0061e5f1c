package com.dravotra.sft.fresh.utils;

/**
 * The mall's log calls: the app's Logger (android.util.Log by level).
 */
public class Logger extends com.elvavik.utils.Logger {
}
