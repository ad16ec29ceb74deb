/*
 * Holds two strings, ratePic and content, both null until their setters run; neither value is
 * checked or changed on the way in or out.
 */
package com.britenor.citysocial.dto.business;

public class EvaluateDetailDto {
    private String ratePic;
    private String content;

    public String getRatePic() {
        return ratePic;
    }

    public void setRatePic(String ratePic) {
        this.ratePic = ratePic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
