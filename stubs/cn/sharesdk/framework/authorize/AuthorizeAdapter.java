// Stand-in for ShareSDK's AuthorizeAdapter (a third-party sign-in and share service that no
// registry serves): the hook through which an app styles the SDK's web authorization page (title
// bar, body, logo, pop-up animation). Not the real SDK. The stand-in never opens that page (it
// has no network), so the SDK never calls onCreate here; the members are what a subclass uses.
package cn.sharesdk.framework.authorize;

import android.view.View;

import cn.sharesdk.framework.TitleLayout;

public class AuthorizeAdapter {
    private TitleLayout titleLayout;
    private View bodyView;
    private boolean logoHidden;
    private boolean popUpAnimationDisabled;

    /** Called when the authorization page has been built; subclasses style it here. */
    public void onCreate() {
    }

    public TitleLayout getTitleLayout() {
        return titleLayout;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void hideShareSDKLogo() {
        logoHidden = true;
    }

    public void disablePopUpAnimation() {
        popUpAnimationDisabled = true;
    }
}
