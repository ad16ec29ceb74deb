/*
 * Holds sessionid, hxId, assetsId, account and a bindingMobile flag with plain accessors; nothing
 * here stores, refreshes or expires the session.
 */
package com.britenor.citysocial.dto.consumer;

public class LoginDto {
    /**
     * sessionid is lower-case in both the field and the accessor names (getSessionid), so code
     * that maps by name must use that spelling.
     */
    private String sessionid;
    private String hxId;
    /**
     * assetsId is an int, so an unset value reads 0.
     */
    private int assetsId;
    private String account;
    /**
     * bindingMobile starts false and is read through isBindingMobile.
     */
    private boolean bindingMobile;

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public int getAssetsId() {
        return assetsId;
    }

    public void setAssetsId(int assetsId) {
        this.assetsId = assetsId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isBindingMobile() {
        return bindingMobile;
    }

    public void setBindingMobile(boolean bindingMobile) {
        this.bindingMobile = bindingMobile;
    }
}
