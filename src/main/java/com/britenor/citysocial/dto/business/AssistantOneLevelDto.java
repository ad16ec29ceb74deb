/*
 * Holds a list of user entries with ids, a parent id and name, account, contact data and the
 * string iM. Each entry implements Serializable but the list wrapper does not, so single entries
 * can go through Java serialization while the wrapper cannot. All accessors are getters, so values
 * arrive only through reflection-based parsing.
 */
package com.britenor.citysocial.dto.business;

import java.io.Serializable;
import java.util.List;

public class AssistantOneLevelDto {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private int id;
        private int parentId;
        private String parentName;
        private String userAccount;
        private String nickname;
        private String password;
        private String mobile;
        private String avatar;
        private String iM;

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPassword() {
            return password;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getiM() {
            return iM;
        }
    }
}
