/*
 * Splits a tag string on single spaces into a new list, returning null for null or blank input.
 */
package com.dravotra.sft.fresh.utils;

import java.util.ArrayList;

public class TagUtil {

    ArrayList<String> tagList=new ArrayList<String>();

    public ArrayList<String> getTagList(String tags) {
        if (tags==null||tags.trim().isEmpty()) {
            return null;
        }
        tagList=new ArrayList<String>();
        // Consecutive spaces give empty tags: "a  b" yields "a", "", "b".
        String[] tagarr=tags.split(" ");
        for (int i=0;i<tagarr.length;i++){
            tagList.add(tagarr[i]);
        }
        return tagList;
    }
}
