/*
 * Holds a list of category entries, each with an int id, a long catId and a name. The entries are
 * Serializable but the wrapper is not, and id and catId differ in width.
 */
package com.britenor.citysocial.dto.business;

import java.io.Serializable;
import java.util.List;

public class AssistantPercentageDto {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private int id;
        private long catId;
        private String catName;

        public int getId() {
            return id;
        }

        public long getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }
    }
}
