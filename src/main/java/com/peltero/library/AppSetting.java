package com.peltero.library;

import com.peltero.library.util.SharedPreferencesUtil;

/**
 * Settings stored as JSON by SharedPreferencesUtil.
 */
public class AppSetting {

    private String oaid;
    private boolean userAgreement;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUserAgreement(boolean userAgreement) {
        this.userAgreement = userAgreement;
    }

    /**
     * True once the user has agreed to the user agreement and privacy policy.
     */
    public boolean userAgreementInited() {
        return userAgreement;
    }

    /**
     * Withdraws the agreement and saves, so the next start asks again.
     */
    public void rollbackUserAgreement() {
        userAgreement = false;
        SharedPreferencesUtil.saveAppSetting(LibraryInit.getInstance().getApplicationContext(), this);
    }
}
