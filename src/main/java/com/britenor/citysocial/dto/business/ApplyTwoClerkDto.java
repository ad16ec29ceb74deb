/*
 * Holds a list of user entries, each with an id, nickname, account and a nested parent object
 * carrying only that parent's nickname. With getters only, instances are filled by
 * reflection-based parsing. A null parent makes getParentAssetsUser return null, so check it
 * before reading its nickname.
 */
package com.britenor.citysocial.dto.business;

import java.util.List;

public class ApplyTwoClerkDto {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public static class Content {
        private long id;
        private String nickname;
        private String userAccount;
        private ParentAssetsUser parentAssetsUser;

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public ParentAssetsUser getParentAssetsUser() {
            return parentAssetsUser;
        }
    }

    public static class ParentAssetsUser {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
