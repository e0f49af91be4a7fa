/*
 * Public fields filled from the reply; the two referral counts are whole numbers, while profitNum
 * is a float.
 */
package com.weldeno.flygonetwork.bean.responseBean;

/**
 * Reply of referral-settle-accounts/user-id. type "1" = agent; profitNum in cents.
 */
public class AgentPrice {
    public String type;
    public int usedReferralTime;
    public int unusedReferralTime;
    public float profitNum;
}
