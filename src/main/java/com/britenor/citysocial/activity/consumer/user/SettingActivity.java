/*
 * Runs the settings screen. It shows the image-cache size and the app version, keeps a
 * notification switch in step with the server, checks for a newer release, and handles logout,
 * cache clearing and opening other pages. init creates the API clients, fills the labels, then
 * starts two requests, noticeStatus and getVersion, each behind a loading dialog. The
 * isSystemSwitch flag is shared by the switch listener and the network callbacks. It makes sure
 * that setChecked calls made by the code are not sent back to the server as user changes.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.activity.WebViewActivity;
import com.library.utils.AppManager;
import com.library.utils.StringUtil;
import com.library.utils.SystemUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.api.consumer.PushApi;
import com.britenor.citysocial.dialog.UpdateDialog;
import com.britenor.citysocial.dto.PushStatusDto;
import com.britenor.citysocial.dto.VersionDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.GlideCacheUtil;
import com.britenor.citysocial.utils.JPushUtil;
import com.orhanobut.hawk.Hawk;

public class SettingActivity extends BasicActivity {
  @InjectView(R.id.current_cache)
  TextView mCurrentCache;
  @InjectView(R.id.notification_switch)
  CheckBox notificationSwitch;
  @InjectView(R.id.current_version)
  TextView mCurrentVersion;
  @InjectView(R.id.logout_btn)
  Button logoutBtn;


  private PushApi pushApi;
  private CommonApi commonApi;
  /**
   * Set to true just before the code itself changes the switch. switchListener then skips that one
   * change instead of calling noticeOn or noticeOff.
   */
  private boolean isSystemSwitch = false;
  private UpdateDialog updateDialog;

  @Override
  protected int getViewId() {
    return R.layout.activity_setting;
  }

  @Override
  protected void init() {
    pushApi = Http.http.createApi(PushApi.class);
    commonApi = Http.http.createApi(CommonApi.class);
    mCurrentCache.setText(String.format("当前缓存：%s", GlideCacheUtil.getInstance().getCacheSize()));
    notificationSwitch.setOnCheckedChangeListener(switchListener);
    // INVISIBLE rather than GONE keeps the button's space in the layout when nobody is logged in.
    logoutBtn.setVisibility(Http.isLogin() ? View.VISIBLE : View.INVISIBLE);
    mCurrentVersion.setText(StringUtil.toString("当前版本：" + SystemUtil.getVersionName(context)));
    updateDialog = new UpdateDialog(context);
    //初始化提醒状态
    noticeStatus();
    //获取App更新
    getVersion();
  }

  private CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // A set flag means the change came from a callback's setChecked. Clearing it and returning
      // means only user taps reach the server.
      if (isSystemSwitch) {//程序设置状态时不提交更改
        isSystemSwitch = false;
        return;
      }
      // The switch already shows the new state before the server replies. If the request fails,
      // the fail callbacks move it back.
      if (isChecked) {
        noticeOn();
      } else {
        noticeOff();
      }
    }
  };

  @Override
  protected void onGetBundle(Bundle bundle) {

  }

  public void toAddressManage(View view) {
    if (!Http.isLogin()) {
      showMessage("请登录");
      return;
    }
    startActivity(null, UserAddressManageActivity.class);
  }

  /**
   * Clears the push alias when the push helper exists, then removes the stored session from Hawk
   * and from Http and logs out through EaseUtil. Only after that does it open LoginActivity and
   * ask AppManager to finish activities, passing LoginActivity as the target.
   */
  public void onLogoutClick(View view) {
    //logout push
    if (JPushUtil.get() != null) {
      JPushUtil.get().clearAlias();
    }
    Hawk.delete("user_session");
    Http.user_session = "";
    EaseUtil.getInstance().logout(null);
    startActivity(null, LoginActivity.class);
    AppManager.get().finishActivitiesWithoutTarget(LoginActivity.class);
  }

  public void onClearCache(View view) {
    //清除本地缓存(从内存卡获取图片等东西)
    GlideCacheUtil.getInstance().clearAllCache();
    // The size is read again after clearing so the label shows what is left.
    mCurrentCache.setText(String.format("当前缓存：%s", GlideCacheUtil.getInstance().getCacheSize()));
  }

  public void onAboutUs(View v) {
    WebViewActivity.open(context, "关于我们", HtmlApi.ARTICLE_2);
  }

  public void onCheckUpdate(View v) {
    getVersion();
  }

  public void onUserProtocol(View v) {
    WebViewActivity.open(context, "用户协议", HtmlApi.ARTICLE_3);
  }

  public void toModifyPassword(View v) {
    if (!Http.isLogin()) {
      showMessage("请登录");
      return;
    }
    startActivity(null, PasswordSetActivity.class);
  }

  /**
   * Sends the installed version name and the platform "ANDROID". The reply's version is then
   * parsed as an integer and compared with the installed versionCode, not with the name. For
   * example, versionCode 12 against "13" shows the dialog, while against "12" nothing happens.
   */
  private void getVersion() {
    showLoadingDialog();
    final String version = SystemUtil.getVersionName(context);
    commonApi.version(version, "ANDROID").enqueue(new CallBack<VersionDto>() {
      @Override
      public void success(final VersionDto response) {
        dismissLoadingDialog();
        int localVersion = 0;
        try {
          // If the lookup throws, localVersion stays 0, so any positive server version opens the
          // dialog.
          localVersion = getVersionCode();
        } catch (Exception e) {
          e.printStackTrace();
        }
        //如果当前版本存在更新
        if (localVersion < Integer.valueOf(response.getVersion())) {
          UpdateDialog updateDialog = new UpdateDialog(context);
          //强制更新
          updateDialog.setForce();
          updateDialog.setCurrentVersion("你当前版本是" + version);
          updateDialog.setUpdateVersion("是否更新到最新的版本？");
          updateDialog.setContent(response.getContent());
          // Accepting opens the reply's URL with ACTION_VIEW. Cancelling finishes this activity,
          // so the settings screen cannot be used without updating.
          updateDialog.setCallback(new UpdateDialog.Callback() {
            @Override
            public void commit() {
              Intent intent = new Intent();
              intent.setAction(Intent.ACTION_VIEW);
              Uri content_url = Uri.parse(response.getUrl());
              intent.setData(content_url);
              startActivity(intent);
            }

            @Override
            public void cancel() {
              finish();
            }
          });
          updateDialog.show();
        }
      }

      @Override
      public void fail(int code) {
        dismissLoadingDialog();
      }
    });
  }

  /**
   * Reads versionCode for this package from PackageManager with no flags. The
   * NameNotFoundException from getPackageInfo is declared here as Exception.
   */
  private int getVersionCode() throws Exception {
    PackageManager packageManager = getPackageManager();
    PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
    return packInfo.versionCode;
  }

  /**
   * 初始化提醒状态
   */
  private void noticeStatus() {
    // Skipped when not logged in, which leaves the switch as it is and shows no dialog.
    if (!Http.isLogin()) return;
    showLoadingDialog();
    pushApi.noticeStatus().enqueue(new CallBack<PushStatusDto>() {
      @Override
      public void success(PushStatusDto response) {
        dismissLoadingDialog();
        // The flag wraps setChecked so the listener call it may trigger is ignored. It is cleared
        // again afterwards because setChecked fires no listener when the state is already the
        // same, and a leftover true would swallow the user's next tap.
        isSystemSwitch = true;
        //状态 0，关闭，1，开启
        notificationSwitch.setChecked(response.getNotice_status() == 1);
        isSystemSwitch = false;
      }

      @Override
      public void fail(int code) {
        dismissLoadingDialog();
      }
    });
  }

  /**
   * 关闭提醒
   */
  private void noticeOff() {
    // When not logged in nothing is sent, and the switch stays where the user put it.
    if (!Http.isLogin()) return;
    showLoadingDialog();
    pushApi.noticeOff().enqueue(new CallBack<String>() {
      @Override
      public void success(String response) {
        dismissLoadingDialog();
      }

      @Override
      public void fail(int code) {
        dismissLoadingDialog();
        // On failure the switch goes back to checked. The flag makes the listener skip it, so no
        // noticeOn is sent.
        isSystemSwitch = true;
        notificationSwitch.setChecked(true);
        isSystemSwitch = false;
      }
    });
  }

  /**
   * 打开提醒
   */
  private void noticeOn() {
    if (!Http.isLogin()) return;
    showLoadingDialog();
    pushApi.noticeOn().enqueue(new CallBack<String>() {
      @Override
      public void success(String response) {
        dismissLoadingDialog();
      }

      @Override
      public void fail(int code) {
        dismissLoadingDialog();
        // On failure the switch goes back to unchecked. The flag makes the listener skip it, so no
        // noticeOff is sent.
        isSystemSwitch = true;
        notificationSwitch.setChecked(false);
        isSystemSwitch = false;
      }
    });
  }
}
