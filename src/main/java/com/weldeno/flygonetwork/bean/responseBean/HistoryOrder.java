/*
 * Each order pairs its billing record with the price package it bought. totalPrices is a String
 * and discountPrice a float, both in cents.
 */
package com.weldeno.flygonetwork.bean.responseBean;

/**
 * An order of bills/user-id.
 */
public class HistoryOrder {
    public BillingDTOBean billingDTO;
    public PricePackageDTOBean pricePackageDTO;

    public static class BillingDTOBean {
        /** "1" unpaid, "2" paid, "4" cancelled */
        public String status;
        public String tradeNo;
        public String createdTime;
        /** in cents */
        public String totalPrices;
    }

    public static class PricePackageDTOBean {
        public String name;
        /** in cents */
        public float discountPrice;
    }
}
