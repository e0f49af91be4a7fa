/*
 * Only these three fields are mapped; Gson skips the other keys of the login reply.
 */
package com.weldeno.flygonetwork.bean.responseBean;

/**
 * The logged-in user, from user/login; kept as JSON by UserModel.
 * serviceFlag "1" = plan active; nodeSize "1".."4" = plan size ("3" trial).
 */
public class UserBean {
    public String id;
    public String serviceFlag;
    public String nodeSize;
}
