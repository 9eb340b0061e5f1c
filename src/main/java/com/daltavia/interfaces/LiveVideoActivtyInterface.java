package com.daltavia.interfaces;

/**
 * What the video room fragments ask of the activity that holds them.
 */
public interface LiveVideoActivtyInterface {
    void finishActivity();
}
