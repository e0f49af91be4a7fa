/*
 * Plain holder that pairs a page kind with the address to open.
 */
package com.weldeno.flygonetwork.bean.responseBean;

/**
 * An H5 page; pageType "1".."8" tells which one.
 */
public class H5Data {
    public String pageType;
    public String pageUrl;
}
