package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

import java.util.Map;

/**
 * The profile choice lists of the configuration, each an id (as text) to label map.
 */
public class ConfigAttrs extends BaseLiveModel {
    public Map<String, String> education;
    public Map<String, String> marriage;
    public Map<String, String> salary;
    public Map<String, String> blood_type;
    public Map<String, String> living_condition;
    public Map<String, String> smoking;
    public Map<String, String> need_baby;
    public Map<String, String> drinking;
    public Map<String, String> live_with_parent;
    public Map<String, String> two_place_love;
}
