package com.daltavia.model;

/**
 * A complaint about a member (inside ReportData).
 */
public class Report extends com.elvavik.model.BaseModel {

    public enum Type {
        Report("report");

        public final String value;

        Type(String value) {
            this.value = value;
        }
    }

    public String reported_member_id;
    public String reason;
    public String report_type;
}
