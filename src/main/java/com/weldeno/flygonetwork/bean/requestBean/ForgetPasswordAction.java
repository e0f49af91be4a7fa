/*
 * Write-only holder for the three reset fields. Each setter stores its argument unchanged, and a
 * field never set stays null.
 */
package com.weldeno.flygonetwork.bean.requestBean;

/**
 * Body of user/reset.
 */
public class ForgetPasswordAction {
    private String telNumber;
    private String verifyCode;
    private String newPassword;

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
