/*
 * Holds one system message: a title, body text and a creation time as a long, with plain accessors
 * and no checks. createTime reads 0 when the input lacks it.
 */
package com.britenor.citysocial.dto;

public class SystemMsgDto {
    private String title;
    private String content;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
