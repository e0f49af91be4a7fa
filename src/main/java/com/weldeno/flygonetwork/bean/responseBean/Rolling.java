/*
 * Holds the text of one notice, the only field mapped from the reply.
 */
package com.weldeno.flygonetwork.bean.responseBean;

/**
 * A notice.
 */
public class Rolling {
    public String messageContent;
}
