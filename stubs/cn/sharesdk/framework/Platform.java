// Stand-in for ShareSDK's Platform (a third-party sign-in and share service that no registry
// serves). Not the real SDK. A platform shares or signs in through its client app (WeChat, QQ);
// this device has none (isClientValid() is false) and the stand-in reaches no network, so share()
// and showUser() report onError to the listener with the platform's "client not installed"
// exception. The listener is called on the main thread, after the current call returns.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    /** Share type: a web page (title, text, image and link). */
    public static final int SHARE_WEBPAGE = 4;

    /** Action reported to the listener for showUser (sign-in and user info). */
    public static final int ACTION_USER_INFOR = 8;
    /** Action reported to the listener for share. */
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    public abstract String getName();

    /** Whether the platform's client app is installed. No WeChat or QQ client is on this device. */
    public boolean isClientValid() {
        return false;
    }

    /** The exception a share or sign-in reports when the client app is missing. */
    protected abstract Throwable clientNotExist();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void share(ShareParams params) {
        if (!isClientValid()) {
            reportError(ACTION_SHARE, clientNotExist());
        }
    }

    /**
     * Signs in (when not yet signed in) and reads the user's profile; account is null for the
     * signed-in user.
     */
    public void showUser(String account) {
        if (!isClientValid()) {
            reportError(ACTION_USER_INFOR, clientNotExist());
        }
    }

    private void reportError(final int action, final Throwable throwable) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, throwable);
            }
        });
    }

    /**
     * What to share. Each platform has its own subclass; the share type says which of the values
     * are used.
     */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private Bitmap imageData;
        private String site;
        private String siteUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
