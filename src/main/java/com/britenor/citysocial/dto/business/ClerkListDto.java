/*
 * Wraps a list of Content entries, each holding a long id and four strings (nickname, userAccount,
 * avatar, iM), all read-only. The outer getter returns the stored list itself, so edits made
 * through it change this object.
 */
package com.britenor.citysocial.dto.business;

import java.util.List;

public class ClerkListDto {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public static class Content {
        private long id;
        private String nickname;
        private String userAccount;
        private String avatar;
        private String iM;

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getiM() {
            return iM;
        }
    }
}
