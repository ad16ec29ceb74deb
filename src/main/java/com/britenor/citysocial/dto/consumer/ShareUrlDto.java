/*
 * Wraps a single url string, which is null until set.
 */
package com.britenor.citysocial.dto.consumer;

public class ShareUrlDto {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
