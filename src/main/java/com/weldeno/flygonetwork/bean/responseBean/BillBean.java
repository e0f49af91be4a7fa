/*
 * Public-field reply filled by Gson; alipayOrder or wechatRetMap is read according to the pay
 * channel that was requested.
 */
package com.weldeno.flygonetwork.bean.responseBean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of bill/new-pay: the bill id and the order for the chosen pay channel.
 */
public class BillBean {
    public String billId;
    public String alipayOrder;
    public WechatRetMapBean wechatRetMap;

    public static class WechatRetMapBean {
        public String appid;
        public String partnerid;
        public String prepay_id;
        @SerializedName("package")
        public String packageX;
        public String nonceStr;
        public String timeStamp;
        public String paySign;
    }
}
