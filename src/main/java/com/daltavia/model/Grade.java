/*
 * Five member grades, each with a key, a display label and a number from 0 to 4, found by number
 * or by key.
 */
package com.daltavia.model;

import com.elvavik.utils.Logger;

public enum Grade {
    RANK_A("rank_a", "A类", 0),
    RANK_B("rank_b", "B类", 1),
    RANK_C("rank_c", "C类", 2),
    RANK_D("rank_d", "D类", 3),
    RANK_E("rank_e", "E类", 4);
    public String value;
    public String valueName;
    public int grade;

    Grade(String value, String valueName, int grade) {
        this.value = value;
        this.valueName = valueName;
        this.grade = grade;
    }

    /**
     * Scans the constants in order and logs each call; 2 gives RANK_C, and a number outside 0 to 4
     * gives null.
     */
    public static Grade getGrade(int grade) {
        Logger.i("Grade" , "getGrade :: grade = " + grade + ", values.length = " + values().length);
        for (int i = 0; i < values().length; i++) {
            if (values()[i].grade == grade)
                return values()[i];
        }
        return null;
    }

    /**
     * Compares against each constant's value key, not its label: "rank_b" gives RANK_B and "B类"
     * gives null. A null argument throws NullPointerException.
     */
    public static Grade getGrade(String valueName) {
        Logger.i("Grade" , "getGrade :: valueName = " + valueName + ", values.length = " + values().length);
        for (int i = 0; i < values().length; i++) {
            if (valueName.equals(values()[i].value))
                return values()[i];
        }
        return null;
    }
}
