/*
 * A menu label plus an enable flag; the constructor always sets the flag.
 */
package com.dravotra.horoscope.model;

public class MenuItem {
    public String name;
    public boolean enable = true;

    public MenuItem(String name, boolean enable) {
        this.name = name;
        this.enable = enable;
    }
}
