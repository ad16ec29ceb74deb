/*
 * Lists shop visitors, each with a nickname, avatar, visit time and visit count.
 */
package com.britenor.citysocial.dto.business;

import java.util.List;

public class ShopUsersDto {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public static class Content {
        private String nickname;
        private String avatar;
        /**
         * The visitTime field is a long and visitCount is an int, and each reads 0 on an entry
         * where it was never set.
         */
        private long visitTime;
        private int visitCount;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getVisitTime() {
            return visitTime;
        }

        public int getVisitCount() {
            return visitCount;
        }
    }
}
