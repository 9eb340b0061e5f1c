package com.daltavia.interfaces;

/**
 * A voice recorder: stop returns the recorded length in milliseconds, cancel drops the file.
 */
public interface RecordImpl {
    void start();

    long stop();

    void cancel();
}
