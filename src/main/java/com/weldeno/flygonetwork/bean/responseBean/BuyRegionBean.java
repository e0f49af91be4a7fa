/*
 * Prices are floats in cents, so 1999 means 19.99. isSelect starts false for every parsed package.
 */
package com.weldeno.flygonetwork.bean.responseBean;

/**
 * A price package. discountPrice is in cents; size "1" standard, "2" advanced, "4" special.
 * isSelect is client-side only.
 */
public class BuyRegionBean {
    public int id;
    public String name;
    public float discountPrice;
    public String description;
    public String tag;
    public String size;
    public boolean isSelect;
}
