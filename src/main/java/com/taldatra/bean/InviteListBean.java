package com.taldatra.bean;

import java.util.List;

/**
 * The user's invite record: own name and invite code (loginName), how many were invited, and the
 * invited users.
 */
public class InviteListBean {

    private String showName;
    private String loginName;
    private int invitateUserCount;
    private List<InvitateListBean> invitateList;

    public String getShowName() {
        return showName;
    }

    public String getLoginName() {
        return loginName;
    }

    public int getInvitateUserCount() {
        return invitateUserCount;
    }

    public List<InvitateListBean> getInvitateList() {
        return invitateList;
    }

    /**
     * One invited user. registIdentity 1 to 5 is the kind of account registered.
     */
    public static class InvitateListBean {

        private String loginName;
        private String phone;
        private int registIdentity;
        private String createTime;

        public String getLoginName() {
            return loginName;
        }

        public String getPhone() {
            return phone;
        }

        public int getRegistIdentity() {
            return registIdentity;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
