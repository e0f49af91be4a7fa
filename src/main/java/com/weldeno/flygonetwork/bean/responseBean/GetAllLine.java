/*
 * Plain public-field holder of one line's id, country and location.
 */
package com.weldeno.flygonetwork.bean.responseBean;

/**
 * A line (region config). An id starting with "1" is a common line, "2" an advanced one.
 */
public class GetAllLine {
    public String id;
    public String country;
    public String location;
}
