package com.britenor.citysocial.dto.consumer;

/**
 * Answer of ClerkApi.staskDetail: an activity's page address, or its HTML text when it has none.
 */
public class NewActivityDetailDto {
    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
