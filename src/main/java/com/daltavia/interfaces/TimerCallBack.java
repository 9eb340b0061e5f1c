package com.daltavia.interfaces;

/**
 * Each tick of a count-down with the seconds left.
 */
public interface TimerCallBack {
    void progress(int time);
}
