/*
 * Carries a session id together with an apply status, a disagree reason and a user state.
 */
package com.britenor.citysocial.dto.business;

public class SessionDto {
    private String sessionid;
    /**
     * Both status codes are ints that read 0 when absent.
     */
    private int applyStatus;
    private String disagreeReason;
    private int userState;

    public String getSessionid() {
        return sessionid;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getDisagreeReason() {
        return disagreeReason;
    }

    public int getUserState() {
        return userState;
    }
}
