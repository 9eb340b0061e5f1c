/*
 * Maps "system" and "ordinary" to constants and returns null for anything else; inside this enum
 * the constant System obscures java.lang.System.
 */
package com.dravotra.horoscope.model;

public enum PluginType {
    System("system"), Ordinary("ordinary");
    public final String name;

    PluginType(String name) {
        this.name = name;
    }

    public static PluginType getPluginType(String _type) {
        try {
            if (System.name.equals(_type))
                return System;

            if (Ordinary.name.equals(_type))
                return Ordinary;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
