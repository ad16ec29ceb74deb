/*
 * Carries url and content strings with plain accessors, the same shape as AdvanceMasterDetailDto
 * and NewActivityDetailDto but an unrelated type.
 */
package com.britenor.citysocial.dto.consumer;

public class NewNoticeDetailDto {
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
