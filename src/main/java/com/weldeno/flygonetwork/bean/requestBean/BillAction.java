/*
 * Request body filled through setters. Unset int fields stay 0 and unset String fields stay null,
 * so leaving out couponId or regionConfigId sends no coupon or region.
 */
package com.weldeno.flygonetwork.bean.requestBean;

/**
 * Body of bill/new-pay. payChannel "1" is Alipay, "2" WeChat; totalPrices is in cents.
 */
public class BillAction {
    private String payChannel;
    private int pricePackageId;
    private int pricePackageNum;
    private String regionConfigId;
    /**
     * Whole cents, so a price of 12.50 is passed as 1250.
     */
    private int totalPrices;
    private String type;
    private String couponId;

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPricePackageId(int pricePackageId) {
        this.pricePackageId = pricePackageId;
    }

    public void setPricePackageNum(int pricePackageNum) {
        this.pricePackageNum = pricePackageNum;
    }

    public void setRegionConfigId(String regionConfigId) {
        this.regionConfigId = regionConfigId;
    }

    public void setTotalPrices(int totalPrices) {
        this.totalPrices = totalPrices;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
