/*
 * Every setter stores its argument unchanged. Which credential fields are filled depends on
 * loginType, and a field that is never set stays null.
 */
package com.weldeno.flygonetwork.bean.requestBean;

/**
 * Body of user/login. loginType "1" sends password, "0" sends verifyCode and uplineReferralCode;
 * Gson leaves the unset (null) fields out.
 */
public class LoginAction {
    private String account;
    private String regDeviceType;
    private String loginType;
    /**
     * Leave unset for verify-code logins so no password is sent.
     */
    private String password;
    private String uplineReferralCode;
    private String verifyCode;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRegDeviceType(String regDeviceType) {
        this.regDeviceType = regDeviceType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUplineReferralCode(String uplineReferralCode) {
        this.uplineReferralCode = uplineReferralCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
