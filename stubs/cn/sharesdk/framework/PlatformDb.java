// Stand-in for ShareSDK's PlatformDb (a third-party sign-in and share service that no registry
// serves): the account data a platform keeps after a sign-in. Not the real SDK. The stand-in
// platforms never complete a sign-in, so nothing is ever stored here and every value is null.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    static final String KEY_USER_ID = "userID";
    static final String KEY_USER_NAME = "nickname";
    static final String KEY_USER_ICON = "icon";

    private final HashMap<String, String> values = new HashMap<String, String>();

    public String getUserId() {
        return values.get(KEY_USER_ID);
    }

    public String getUserName() {
        return values.get(KEY_USER_NAME);
    }

    public String getUserIcon() {
        return values.get(KEY_USER_ICON);
    }
}
