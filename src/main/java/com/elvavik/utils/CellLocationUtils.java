package com.elvavik.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CellLocationUtils {
    private static final String TAG = CellLocationUtils.class.getSimpleName();

    static class CellIDInfo {
        public int cellId;
        public String mobileCountryCode;
        public String mobileNetworkCode;
        public int locationAreaCode;
        public String radioType;

        /**
         * Comma-joined MCC, MNC, LAC, cell id, e.g. "460,00,4100,12345".
         */
        public String bs() {
            return mobileCountryCode + "," + mobileNetworkCode + "," + locationAreaCode + "," + cellId;
        }

        @Override
        public String toString() {
            return "CellIDInfo{" +
                    "cellId=" + cellId +
                    ", mobileCountryCode='" + mobileCountryCode + '\'' +
                    ", mobileNetworkCode='" + mobileNetworkCode + '\'' +
                    ", locationAreaCode=" + locationAreaCode +
                    ", radioType='" + radioType + '\'' +
                    '}';
        }
    }

    /**
     * Both sources below return empty lists, so this result is always empty.
     */
    public static List<CellIDInfo> getCellIDInfo(Context context) {
        List<CellIDInfo> cellIDList = new ArrayList<>();

        cellIDList.addAll(getGsmCellIDInfo(context));
        cellIDList.addAll(getCDMACellIDInfo(context));

        Logger.d(TAG, "getCellIDInfo cellID count == " + cellIDList.size());

        return cellIDList;
    }

    private static List<CellIDInfo> getGsmCellIDInfo(Context context) {
        List<CellIDInfo> cellIDList = new ArrayList<>();
        return cellIDList;
    }

    private static List<CellIDInfo> getCDMACellIDInfo(Context context) {
        List<CellIDInfo> cellIDList = new ArrayList<>();
        return cellIDList;
    }


}
