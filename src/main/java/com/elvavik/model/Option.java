package com.elvavik.model;

import java.io.Serializable;

/**
 * One choice of a list or wheel: value is the id sent to the server, text is what is shown.
 * value2 carries a second number where a choice has one, such as a tag type or a range's upper
 * bound.
 */
public class Option implements Serializable {
    public int value;
    public int value2;
    public String text;

    public Option(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }
}
