/*
 * Nested holders follow the reply: the chosen region, then the serve account with its pay type,
 * node list and user record.
 */
package com.weldeno.flygonetwork.bean.responseBean;

import java.util.List;

/**
 * Reply of v2/serve-account-region: the current line and the account's plan and nodes.
 * Kept as JSON by UserModel.
 */
public class VpnConnMessage {
    public RegionConfigDTOBean regionConfigDTO;
    public ServeAccountDTOBean serveAccountDTO;

    public static class RegionConfigDTOBean {
        public String id;
        public String country;
        public String location;
    }

    public static class ServeAccountDTOBean {
        /** "h5pay_1" or "h5pay_2" */
        public String androidpayType1;
        public List<NodeAccountDTOBean> nodeAccountDTOList;
        /**
         * Carries serviceFlag and nodeSize, as UserBean does, plus the plan deadline.
         */
        public UserDTOBean userDTO;

        public static class NodeAccountDTOBean {
            /**
             * One entry per node, with the node's address and the account and password for it.
             */
            public String nodeIp;
            public String account;
            public String password;
        }

        public static class UserDTOBean {
            public String id;
            /** "yyyy-MM-dd HH:mm:ss" */
            public String deadline;
            public String serviceFlag;
            public String nodeSize;
        }
    }
}
