/*
 * Stand-in for EaseUI's EaseUser (com.hyphenate.easeui.domain): a chat user's id, nickname and
 * avatar URL, as the app's profile provider hands them to the chat screens. A plain object, so the
 * app can keep it with Hawk.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
