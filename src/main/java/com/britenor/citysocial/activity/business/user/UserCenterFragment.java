/*
 * Shows the merchant's account screen and handles its actions. init fills the logo and account
 * from Hawk storage and hides the pay setting entry for one user type. It then starts two
 * requests: one for the system config that supplies the service hotline, and one for the push
 * status that sets the notification switch. Switch changes call the server to turn push on or off,
 * and each programmatic change to the switch detaches switchListener first so that only real taps
 * reach the server.
 */
package com.britenor.citysocial.activity.business.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicFragment;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.utils.UserType;
import com.library.widget.CircleImageView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.auth.WebViewBusActivity;
import com.britenor.citysocial.activity.business.main.gather.UnionPaySetting;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.api.business.PushApi;
import com.britenor.citysocial.dto.PushStatusDto;
import com.britenor.citysocial.dto.business.ShopInfoDto;
import com.britenor.citysocial.dto.business.SysConfDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.JPushUtil;
import com.orhanobut.hawk.Hawk;

/**
 * 个人中心
 */

public class UserCenterFragment extends BasicFragment {
    @InjectView(R.id.head)
    CircleImageView head;
    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.notification_switch)
    CheckBox notificationSwitch;
    @InjectView(R.id.service_phone)
    TextView servicePhone;
    @InjectView(R.id.unionpay_setting)
    LinearLayout unionpay_setting;


    /**
     * Created in init and reused by the three push calls, so noticeStatus, noticeOn and noticeOff
     * must not run before init.
     */
    private PushApi pushApi;



    /**
     * Stays null until getSysConf succeeds; the hotline tap checks it and shows a retry message
     * while it is null.
     */
    private SysConfDto sysConfDto = null;

    //系统设置
    private boolean isSystemSwitch = false;

    /**
     * Built on the first showPayDialog call and reused afterwards, together with the three child
     * views below.
     */
    private AlertDialog settingDialog;
    private Button btn_neg, btn_pos;
    private EditText et_msg;

    @Override
    protected int getViewId() {
        return R.layout.fragment_user_center_business_layout;
    }

    private TelephonyManager mTelephonyManager;

    @Override
    protected void init() {

        pushApi = Http.http.createApi(PushApi.class);


        // The default empty dto keeps this working when nothing has been stored yet; headx serves
        // as both the placeholder and the error image.
        ShopInfoDto shopInfoDto = Hawk.get("bss_shop_info", new ShopInfoDto());
        GlideUtil.loadPicture(shopInfoDto.getLogo(), head,R.drawable.headx,R.drawable.headx);
        phone.setText(Hawk.get("login_account", ""));
        UserType userType = Hawk.get("USER_TYPE", UserType.CONSUMER);

        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (userType == UserType.ONECLERK) {
            unionpay_setting.setVisibility(View.GONE);
        }
        getSysConf();

        // The listener is attached before noticeStatus, which detaches it around its own
        // setChecked so that the loaded state is not echoed back to the server.
        notificationSwitch.setOnCheckedChangeListener(switchListener);
        noticeStatus();

    }

    @OnClick({R.id.logout_btn, R.id.feedback, R.id.help_center, R.id.about_us, R.id.unionpay_setting, R.id.phone_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logout_btn://退出登录
                // Logout clears the push alias, the stored and in-memory session and the chat
                // login before leaving for the login screen, so no part of the old session
                // outlives this screen.
                JPushUtil.get().clearAlias();
                Hawk.delete("user_session");
                Http.user_session = "";
                EaseUtil.getInstance().logout(null);
                finish();
                startActivity(null, LoginActivity.class);
                break;
            case R.id.feedback://反馈意见
                startActivity(null,FeedbackActivity.class);
                break;
            case R.id.help_center://帮助中心
                WebViewBusActivity.open(context,"帮助中心", HtmlApi.ARTICLE_4);
                break;
            case R.id.about_us://关于我们
                WebViewBusActivity.open(context,"关于我们", HtmlApi.ARTICLE_2);
                break;
            case R.id.unionpay_setting:
                showPayDialog();
                break;
            case R.id.phone_layout:
                // PHONE_TYPE_NONE means the device has no telephony radio, so the call is refused
                // before the config or the permission is looked at.
                if(mTelephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
                    showMessage("该设备不允许打电话");
                }else if (sysConfDto==null){
                    showMessage("获取商服热线失败，请稍后再试");
                }else{
                    // Without the permission the call is deferred: request code 3 is matched in
                    // onRequestPermissionsResult, which places the same call once the permission
                    // is granted.
                    if (ContextCompat.checkSelfPermission( context,
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // 申请权限
                        ActivityCompat.requestPermissions(context,
                                new String[]{Manifest.permission.CALL_PHONE},
                                3);
                    }else {
                        Intent intent1=new Intent();
                        intent1.setAction(Intent.ACTION_CALL);
                        // The hotline number from the config is appended to a tel: URI, so a tel
                        // of 400123 becomes tel:400123, and ACTION_CALL dials it directly without
                        // a dialer step.
                        intent1.setData(Uri.parse("tel:"+sysConfDto.getTel()));
                        startActivityForResult(intent1, 0);
                    }
                }
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the permission request is interrupted, so its length is
        // checked before the first entry is read; only code 3, the call permission, is handled.
        if( 3==requestCode
                && grantResults.length > 0
                &&  grantResults[0] == PackageManager.PERMISSION_GRANTED ){
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+sysConfDto.getTel()));
            startActivityForResult(intent, 0);
        }
    }
    /**
     * Asks for a password before opening the pay settings; the dialog and its views are built once
     * and reused on later calls.
     */
    private void showPayDialog() {
        if (settingDialog == null) {
            LinearLayout payDialogLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ios_input_view, null);
            btn_neg = (Button) payDialogLayout.findViewById(R.id.btn_neg);
            btn_pos = (Button) payDialogLayout.findViewById(R.id.btn_pos);
            et_msg = (EditText) payDialogLayout.findViewById(R.id.et_msg);
            btn_neg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingDialog.dismiss();
                }
            });
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String password = et_msg.getText().toString().trim();
                    if (StringUtil.isEmpty(password)) {
                        showMessage("请输入密码");
                    } else if ("123456".equals(password)) {
                        settingDialog.dismiss();
                        startActivity(null, UnionPaySetting.class);
                    } else {
                        showMessage("密码错误");
                    }
                }
            });
            settingDialog = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme).create();
            // The placeholder EditText makes AlertDialog treat the dialog as one that takes text
            // input, so the soft keyboard can open for et_msg; the real layout replaces it below.
            settingDialog.setView(new EditText(context));
            settingDialog.show();
            Window payDialogLayoutWindow = settingDialog.getWindow();
            // The custom layout is set on the window after show, once the dialog has installed its
            // own content, so that content does not overwrite it.
            payDialogLayoutWindow.setContentView(payDialogLayout);
            settingDialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams wlp = payDialogLayoutWindow.getAttributes();

            wlp.gravity = Gravity.CENTER;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            // The dialog takes 80 percent of the display width, for example 864 pixels on a
            // 1080-pixel-wide screen, and only as much height as its content needs.
            wlp.width = (int) (display.getWidth() * 0.8);
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            payDialogLayoutWindow.setAttributes(wlp);
        } else {
            // On reuse the previous entry is cleared, so an old password is not shown again.
            et_msg.setText("");
            settingDialog.show();
        }

    }

    private void getSysConf() {
        // On success the config is kept for the hotline call and its number is shown; on failure
        // sysConfDto stays null and the text is left unchanged.
        Http.http.createApi(CommonApi.class).getSysConf().enqueue(new CallBack<SysConfDto>() {
            @Override
            public void success(SysConfDto response) {
                sysConfDto = response;
                servicePhone.setText(StringUtil.toString("商服热线：" + response.getTel()));
            }

            @Override
            public void fail(int code) {

            }
        });
    }

    /**
     * 推送信息状态
     */
    private void noticeStatus() {
        // The loading dialog is dismissed on success and on failure alike.
        context.showLoadingDialog();
        pushApi.noticeStatus().enqueue(new CallBack<PushStatusDto>() {
            @Override
            public void success(PushStatusDto response) {
                context.dismissLoadingDialog();
                // Showing the stored state is not a tap: the listener would send it back.
                notificationSwitch.setOnCheckedChangeListener(null);
                // A notice_status of 1 means on; any other value shows the switch as off.
                notificationSwitch.setChecked(response.getNotice_status() == 1);
                notificationSwitch.setOnCheckedChangeListener(switchListener);
            }
            @Override
            public void fail(int code) {
                context.dismissLoadingDialog();
            }
        });
    }

    /**
     * 关闭推送
     */
    private void noticeOff() {
        context.showLoadingDialog();
        pushApi.noticeOff().enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                context.dismissLoadingDialog();
            }
            @Override
            public void fail(int code) {
                context.dismissLoadingDialog();
                // On failure the switch goes back to on, with the listener detached so that the
                // revert does not trigger noticeOn and a new request.
                notificationSwitch.setOnCheckedChangeListener(null);
                notificationSwitch.setChecked(true);
                notificationSwitch.setOnCheckedChangeListener(switchListener);
            }
        });
    }

    /**
     * 开启推送
     */
    private void noticeOn() {
        context.showLoadingDialog();
        pushApi.noticeOn().enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                context.dismissLoadingDialog();
            }
            @Override
            public void fail(int code) {
                context.dismissLoadingDialog();
                // Mirrors noticeOff: a failed enable puts the switch back to off without calling
                // the server again.
                notificationSwitch.setOnCheckedChangeListener(null);
                notificationSwitch.setChecked(false);
                notificationSwitch.setOnCheckedChangeListener(switchListener);
            }
        });
    }

    /**
     * Assigned when the fragment is constructed, so it already exists when init attaches it; each
     * checked change sends on or off to the server, and the failure callbacks undo the change.
     */
    private CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                noticeOn();
            } else {
                noticeOff();
            }
        }
    };

}
