/*
 * Pairs a coupon's own record (id, used flag, due time) with the package that sets its discount.
 * isCanUse checks only the price rules.
 */
package com.weldeno.flygonetwork.bean.responseBean;

import java.io.Serializable;

/**
 * A coupon of the user. Serializable because it travels as the "coupon" Intent extra.
 */
public class Coupon implements Serializable {
    public CouponDTOBean couponDTO;
    public CouponPackageBean couponPackageBean;

    /**
     * Same rule as picking in CouponActivity: the order price (cents) reaches both the
     * threshold and the discount value. Used flag and due time are checked by the callers.
     */
    public boolean isCanUse(float orderPrice) {
        // Example: with conditionPrice 1000 and discountValue 500, a price of 1000 or more passes
        // and 999 fails. A threshold of 0 or less lets any price that reaches discountValue pass.
        // couponPackageBean must not be null.
        return orderPrice >= couponPackageBean.conditionPrice
                && orderPrice >= couponPackageBean.discountValue;
    }

    public static class CouponDTOBean implements Serializable {
        public String id;
        /** "0" unused, "1" used */
        public String used_flag;
        /** "yyyy-MM-dd HH:mm:ss" */
        public String dueTime;
    }

    public static class CouponPackageBean implements Serializable {
        /** "1" percent (85 = 85%), "2" amount in cents */
        public String type;
        public float discountValue;
        /** in cents; 0 or less means no threshold */
        public float conditionPrice;
        public String description;
    }
}
