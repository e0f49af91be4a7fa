/*
 * Two lists of display strings; a list absent from the reply stays null.
 */
package com.weldeno.flygonetwork.bean.responseBean;

import java.util.List;

/**
 * Reply of price-packages/support-info: what a package size does and does not include.
 */
public class BuySupportBean {
    public List<String> support;
    public List<String> unsupport;
}
