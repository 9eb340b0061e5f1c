package com.daltavia.model.live;

/**
 * An enum sent as a number: serialize gives its wire value, deserialize the constant of a value.
 */
public interface BaseLiveEnum<T> {
    T deserialize(int value);

    int serialize();
}
