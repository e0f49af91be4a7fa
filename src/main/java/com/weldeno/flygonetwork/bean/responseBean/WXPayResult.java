package com.weldeno.flygonetwork.bean.responseBean;

/**
 * Reply data of bill/payment; the app reads none of it.
 */
public class WXPayResult {
}
