/*
 * Holds a list of user entries with an id, parent id, nickname, mobile, applyTime as a long and a
 * nested parent nickname. parentId is the only field with a setter, so it is the one value callers
 * can change after parsing.
 */
package com.britenor.citysocial.dto.business;

import java.util.List;

public class AssistantVerifyDto {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private int parentId;
        private String nickname;
        private String mobile;
        private long applyTime;
        /**
         * parentAssetsUser may be null while parentId reads 0, so the two can disagree and each
         * needs its own check.
         */
        private ParentAssetsUser parentAssetsUser;

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public long getApplyTime() {
            return applyTime;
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
