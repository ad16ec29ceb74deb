/*
 * Holds a list of category entries, each an int id and a name. There are getters only, so the
 * private fields can be filled only by reflection-based parsing.
 */
package com.britenor.citysocial.dto.business;

import java.util.List;

public class AddAssistantPercentageTypeDto {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private String catName;

        public int getId() {
            return id;
        }

        public String getCatName() {
            return catName;
        }
    }
}
