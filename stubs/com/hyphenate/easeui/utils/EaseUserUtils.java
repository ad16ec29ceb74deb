/*
 * Stand-in for EaseUI's EaseUserUtils (com.hyphenate.easeui.utils): looks a chat user up through
 * the app's profile provider and shows their nickname and avatar.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.britenor.citysocial.R;

public class EaseUserUtils {

    /**
     * The user the app's profile provider gives for username, or null.
     */
    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null ? null : provider.getUser(username);
    }

    /**
     * The nickname when the provider has one, else the user id.
     */
    public static void setUserNick(String username, TextView textView) {
        EaseUser user = getUserInfo(username);
        if (user != null && user.getNick() != null && user.getNick().length() > 0) {
            textView.setText(user.getNick());
        } else {
            textView.setText(username);
        }
    }

    /**
     * The avatar URL when the provider has one, else the default avatar.
     */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        if (user != null && user.getAvatar() != null && user.getAvatar().length() > 0) {
            Glide.with(context).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.ease_default_avatar);
        }
    }
}
