/*
 * Wraps a list of Content entries, each with a long id, nickname and assetsAccount read-only, plus
 * a check flag that has a setter and starts false. The list getter returns the stored list, so
 * toggling check on its entries changes this object's data.
 */
package com.britenor.citysocial.dto.business;

import java.util.List;

public class OneClerkDto {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public static class Content {
        private long id;
        private String nickname;
        private String assetsAccount;
        private boolean check;

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAssetsAccount() {
            return assetsAccount;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
