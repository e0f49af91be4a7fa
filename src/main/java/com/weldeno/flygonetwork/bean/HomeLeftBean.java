/*
 * Plain mutable holder whose public fields are filled by the caller.
 */
package com.weldeno.flygonetwork.bean;

/**
 * A row of the side menu: its label and its icon's drawable id.
 */
public class HomeLeftBean {
    public String name;
    public int res;
}
