// Stand-in for Umeng's app exchange (ads) data, which is not served.
package com.umeng.newxp.controller;

public class ExchangeDataService {
    public int autofill;
}
