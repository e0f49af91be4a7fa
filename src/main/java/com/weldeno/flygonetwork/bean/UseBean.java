/*
 * Plain mutable holder; viewType chooses between the two row kinds.
 */
package com.weldeno.flygonetwork.bean;

/**
 * A row of the links list: viewType 0 is a title row, any other a link row with an icon.
 */
public class UseBean {
    public String name;
    public int res;
    public int viewType;
}
