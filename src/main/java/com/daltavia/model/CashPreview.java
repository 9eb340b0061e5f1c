package com.daltavia.model;

/**
 * A withdrawal: its amount in fen, status, and the certification it is paid to. The cash history
 * lists these too.
 */
public class CashPreview extends com.elvavik.model.BaseModel {

    public enum CashStatus {
        FAILD("faild");

        public final String value;

        CashStatus(String value) {
            this.value = value;
        }
    }

    public int amount;
    /** What the withdrawal of amount costs, in fen: the service fee and the tax held back. */
    public int management_fee;
    public int tax;
    public String status;
    public String status_desc;
    public String created_at;
    public RealNameCertification real_name_certification;
}
