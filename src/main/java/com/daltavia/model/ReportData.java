package com.daltavia.model;

/**
 * Request body of a complaint: the reporter's id and token and the report.
 */
public class ReportData extends com.elvavik.model.BaseModel {
    public String user_id;
    public String token;
    public Report report;
}
