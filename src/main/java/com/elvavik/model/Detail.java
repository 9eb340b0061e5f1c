/*
 * Holds a member's profile attributes, such as education, marriage and living condition, as
 * strings. The JSON constructor runs BaseObject.initWithJson, which keeps the raw text and calls
 * initParamWithJsonAndKey for each key. That method copies the value of each recognized key into
 * its field and ignores the rest. The getters and setters only read and write those fields, and
 * toString lists them all.
 */
package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Detail extends BaseObject {

    private static final long serialVersionUID = 1L;
    /**
     * Fields are named after the JSON keys read in initParamWithJsonAndKey; for example,
     * blood_type is filled from the key blood_type.
     */
    private String education;
    private String profession;
    private String marriage;
    private String salary;
    private String blood_type;
    private String living_condition;
    private String is_smoking;
    private String is_drink;
    private String is_need_baby;
    private String is_twoplacelove;
    private String is_livewithparent;

    /**
     * Leaves every field null; values then come from the setters.
     */
    public Detail() {
    }

    /**
     * A null object leaves every field null, because initWithJson returns early.
     */
    public Detail(JSONObject jSONObject) {
        initWithJson(jSONObject);
    }

    /**
     * Each getter returns the stored string, which is null if its key never appeared in the loaded
     * JSON.
     */
    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getBloodType() {
        return blood_type;
    }

    public void setBloodType(String bloodType) {
        this.blood_type = bloodType;
    }

    public String getLivingCondition() {
        return living_condition;
    }

    public void setLivingCondition(String livingCondition) {
        this.living_condition = livingCondition;
    }

    public String getIsSmoking() {
        return is_smoking;
    }

    public void setIsSmoking(String isSmoking) {
        this.is_smoking = isSmoking;
    }

    public String getIsDrink() {
        return is_drink;
    }

    public void setIsDrink(String isDrink) {
        this.is_drink = isDrink;
    }

    public String getIsNeedBaby() {
        return is_need_baby;
    }

    public void setIsNeedBaby(String isNeedBaby) {
        this.is_need_baby = isNeedBaby;
    }

    public String getIsTwoPlaceLove() {
        return is_twoplacelove;
    }

    public void setIsTwoplacelove(String isTwoPlaceLove) {
        this.is_twoplacelove = isTwoPlaceLove;
    }

    public String getIsLivewithparent() {
        return is_livewithparent;
    }

    public void setIsLiveWithParent(String isLiveWithParent) {
        this.is_livewithparent = isLiveWithParent;
    }

    @Override
    public String toString() {
        // Labels use camel-case names such as bloodType and isSmoking, except is_need_baby, which
        // keeps the JSON key; unset fields print as null.
        return "Detail [education=" + education + ", profession=" + profession
                + ", marriage=" + marriage + ", salary=" + salary
                + ", bloodType=" + blood_type + ", livingCondition="
                + living_condition + ", isSmoking=" + is_smoking + ", isDrink="
                + is_drink + ", is_need_baby=" + is_need_baby + ", isTwoPlaceLove="
                + is_twoplacelove + ", isLiveWithParent=" + is_livewithparent
                + "]";
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject jSONObject, String key)
            throws JSONException {

        // optString turns any value into text, so a numeric id such as 3 is stored as "3". The
        // else-if chain assigns at most one field per key, and unknown keys change nothing.
        String value = jSONObject.optString(key);
        if ("education".equals(key)) {
            education = value;
        } else if ("profession".equals(key)) {
            profession = value;
        } else if ("marriage".equals(key)) {
            marriage = value;
        } else if ("salary".equals(key)) {
            salary = value;
        } else if ("blood_type".equals(key)) {
            blood_type = value;
        } else if ("living_condition".equals(key)) {
            living_condition = value;
        } else if ("is_smoking".equals(key)) {
            is_smoking = value;
        } else if ("is_drink".equals(key)) {
            is_drink = value;
        } else if ("is_need_baby".equals(key)) {
            is_need_baby = value;
        } else if ("is_twoplacelove".equals(key)) {
            is_twoplacelove = value;
        } else if ("is_livewithparent".equals(key)) {
            is_livewithparent = value;
        }
    }

    /**
     * Returns the fixed serialization version, 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
