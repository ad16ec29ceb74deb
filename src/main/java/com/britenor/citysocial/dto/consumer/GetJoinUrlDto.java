/*
 * Holds one string, shareurl, with a getter and setter; it is null until set.
 */
package com.britenor.citysocial.dto.consumer;

public class GetJoinUrlDto {
    private String shareurl;

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }
}
