/*
 * Shows the user's account page: name, avatar, collection, coupon and red packet counts, balance,
 * order badges, an unread-message badge, and rows that depend on the user type. It also sends taps
 * on the page to other screens. On each resume it takes one of two paths. Without a login it
 * blanks the counters and shows the login button. With a login it shows the cached name and
 * avatar, asks the server for fresh details through getMineDetail, and reads the unread count. The
 * value stored under USER_TYPE in Hawk decides which rows are visible, and getMineDetail rewrites
 * it from the server reply. When the reply flags a red packet, a dialog offers it, and getHongBao
 * claims it and then refreshes the details.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.library.activity.BasicFragment;
import com.library.activity.WebViewActivity;
import com.library.dto.MessageEvent;
import com.library.utils.AppConstants;
import com.library.utils.GlideUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.library.utils.UserType;
import com.library.widget.CircleImageView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.main.MessageCenterActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.AdvancedMasterActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.JobNumberActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ProfitListActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ScanToBeClerkActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ShopApplyActivity;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dialog.ReminderAlertDialog;
import com.britenor.citysocial.dto.consumer.UserDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;
import com.orhanobut.hawk.Hawk;

/**
 * The annotated fields are filled by UserCenterFragment$$ViewInjector and are non-null only
 * between its inject and reset. The click methods are public so that the injector can call them.
 */
public class UserCenterFragment extends BasicFragment {
    @InjectView(R.id.user_name)
    TextView mUserName;
    @InjectView(R.id.head)
    CircleImageView mHead;
    @InjectView(R.id.goods_collection_text)
    TextView mGoodsCollectionText;
    @InjectView(R.id.shop_collect_text)
    TextView mShopCollectText;
    @InjectView(R.id.coupon_count_text)
    TextView mCouponCountText;
    @InjectView(R.id.hongbao_count_text)
    TextView mHongbaoCountText;
    @InjectView(R.id.balance_text)
    TextView mBalanceText;
    @InjectView(R.id.login_btn)
    Button mLoginBtn;
    @InjectView(R.id.to_pay_tips)
    TextView mToPayTips;
    @InjectView(R.id.to_send_tips)
    TextView mToSendTips;
    @InjectView(R.id.to_confirm_tips)
    TextView mToConfirmTips;
    @InjectView(R.id.to_comment_tips)
    TextView mToCommentTips;
    @InjectView(R.id.message_tips)
    TextView messageTips;
    @InjectView(R.id.user_level)
    TextView user_level;
    @InjectView(R.id.user_exp)
    TextView user_exp;
    /**
     * Receives the profit text from the server. It is cleared to an empty string while logged out.
     */
    @InjectView(R.id.income_text)
    TextView income_text;
    @InjectView(R.id.ll_job_number)
    LinearLayout ll_job_number;
    @InjectView(R.id.advanced_master)
    LinearLayout advanced_master;
    @InjectView(R.id.novice_raiders)
    LinearLayout novice_raiders;
    @InjectView(R.id.ll_to_be_clerk)
    LinearLayout ll_to_be_clerk;

    /**
     * Null until init runs. getMineDetail and getHongBao both call through it, so neither may run
     * before init.
     */
    private UserApi userApi = null;
    /**
     * Built once in init and shown from onEventComing at most once per stored ISCLERK state.
     */
    private ReminderAlertDialog mReminderAlertDialog;
    /**
     * Assigned only when the red packet dialog is first built. It is the image whose tap triggers
     * getHongBao.
     */
    private ImageView iv_nion_pay_tips;
    /**
     * Created lazily on the first red packet reply, then reused. getMineDetail and getHongBao
     * check it for null before dismissing it.
     */
    private AlertDialog uionPayTipsDialog;//开通银联支付成功弹出提示框

    @Override
    protected int getViewId() {
        return R.layout.fragment_user_center;
    }

    /**
     * Creates the API client and the reminder dialog that later steps depend on.
     */
    @Override
    protected void init() {
        userApi = Http.http.createApi(UserApi.class);
        mReminderAlertDialog = new ReminderAlertDialog(getActivity()).builder();
    }

    /**
     * Runs every time the page comes back into view, so counts and login state are refreshed after
     * returning from any screen opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Logged-out path. Counters are reset to zero-like text, and the profile views are hidden
        // while the login button is shown.
        if (!Http.isLogin()) {
            showMessage("请登录");
            mHead.setVisibility(View.INVISIBLE);
            mGoodsCollectionText.setText("0");
            mShopCollectText.setText("0");
            mCouponCountText.setText("0");
            mHongbaoCountText.setText("0");
            mBalanceText.setText("0.00");
            income_text.setText("");
            messageTips.setVisibility(View.GONE);
            mUserName.setVisibility(View.INVISIBLE);
            user_level.setVisibility(View.GONE);
            user_exp.setVisibility(View.GONE);
            mLoginBtn.setVisibility(View.VISIBLE);
            mToPayTips.setVisibility(View.GONE);
            mToSendTips.setVisibility(View.GONE);
            mToConfirmTips.setVisibility(View.GONE);
            mToCommentTips.setVisibility(View.GONE);
            // Hawk returns UserType.CONSUMER when USER_TYPE was never stored. So on a fresh
            // install the become-clerk rows show, and a previously stored TWOCLERK keeps the clerk
            // rows visible even while logged out.
            if (Hawk.get("USER_TYPE", UserType.CONSUMER) == UserType.TWOCLERK) {
                ll_job_number.setVisibility(View.VISIBLE);
                advanced_master.setVisibility(View.VISIBLE);
                ll_to_be_clerk.setVisibility(View.GONE);
                novice_raiders.setVisibility(View.GONE);
            } else {
                user_level.setVisibility(View.GONE);
                user_exp.setVisibility(View.GONE);
                ll_job_number.setVisibility(View.GONE);
                advanced_master.setVisibility(View.GONE);
                ll_to_be_clerk.setVisibility(View.VISIBLE);
                novice_raiders.setVisibility(View.VISIBLE);
            }
        } else {
            // Applies the cached user type at once so the rows are right before the network reply.
            // getMineDetail may then switch them.
            if (Hawk.get("USER_TYPE", UserType.CONSUMER) == UserType.TWOCLERK) {
                ll_job_number.setVisibility(View.VISIBLE);
                advanced_master.setVisibility(View.VISIBLE);
                ll_to_be_clerk.setVisibility(View.GONE);
                novice_raiders.setVisibility(View.GONE);
            } else {
                ll_job_number.setVisibility(View.GONE);
                advanced_master.setVisibility(View.GONE);
                ll_to_be_clerk.setVisibility(View.VISIBLE);
                novice_raiders.setVisibility(View.VISIBLE);
            }
            // Prefers the cached nickname and falls back to the account. For example, an empty
            // nickname with account "abc" shows "abc".
            mUserName.setText(StringUtil.isEmpty(Hawk.get("login_nick_name", "")) ? Hawk.get("login_account", "") : Hawk.get("login_nick_name", ""));
            // Shows the cached avatar immediately. The same default avatar is used while loading
            // and on error, until getMineDetail loads the server's one.
            GlideUtil.loadPicture(Hawk.get("login_head_icon", ""), mHead, R.drawable.def_avatar_60, R.drawable.def_avatar_60);
            // Asynchronous: the views set above may be overwritten when the reply arrives.
            getMineDetail();
            getUnreadMessageCount();
        }

    }

    /**
     * Shared handler for six views, chosen by view id. Most cases check the login state first and
     * only show a prompt when logged out.
     */
    @OnClick({R.id.ll_job_number, R.id.scan_to_be_clerk, R.id.ll_to_be_clerk, R.id.my_income, R.id.novice_raiders, R.id.advanced_master})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_job_number:
                if (!Http.isLogin()) {
                    showMessage("请登录");
                } else {
                    startActivity(null, JobNumberActivity.class);
                }
                break;
            case R.id.scan_to_be_clerk:
                if (!Http.isLogin()) {
                    showMessage("请登录");
                } else {
                    // Without camera permission this tap only requests it, with request code 1.
                    // The scanner is not opened in that branch.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        //申请相机权限
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        // Opens the scanner with MainActivity's REQUEST_SCAN_PRODUCT code, started
                        // from the hosting activity.
                        ScanToBeClerkActivity.open(getActivity(), MainActivity.REQUEST_SCAN_PRODUCT);
                    }
                }
                break;
            case R.id.ll_to_be_clerk:
                if (!Http.isLogin()) {
                    showMessage("请登录");
                } else {
                    // Assumes the host activity is a MainActivity. Any other host makes this cast
                    // throw ClassCastException.
                    MainActivity activity = (MainActivity) getActivity();
                    activity.toBeClerk();
                }
                break;
            case R.id.my_income:
                // Opens the profit list without checking the login state, unlike the neighbouring
                // cases.
                startActivity(null, ProfitListActivity.class);
                break;
            case R.id.novice_raiders:
                // Opens a web page from HtmlApi.ARTICLE_11 with a fixed title, whether logged in
                // or not.
                WebViewActivity.open(context, "新手攻略", HtmlApi.ARTICLE_11);
                break;
            case R.id.advanced_master:
                if (!Http.isLogin()) {
                    showMessage("请登录");
                } else {
                    startActivity(null, AdvancedMasterActivity.class);
                }
                break;
        }
    }


    /**
     * Fetches the user's details and applies them in the callback. The same method is called again
     * after a red packet is claimed.
     */
    private void getMineDetail() {
        userApi.detail()
                .enqueue(new CallBack<UserDto>() {
                    @Override
                    public void success(UserDto response) {
                        // Same fallback as onResume, but it uses the server nickname. An empty
                        // nickname shows the cached account instead.
                        mUserName.setText(StringUtil.isEmpty(response.getNickname()) ? Hawk.get("login_account", "") : response.getNickname());
                        mGoodsCollectionText.setText(String.valueOf(response.getFavGoodsCount()));
                        mShopCollectText.setText(String.valueOf(response.getFavShopsCount()));
                        mCouponCountText.setText(String.valueOf(response.getCouponCount()));
                        mHongbaoCountText.setText(String.valueOf(response.getHongbaoCount()));
                        mBalanceText.setText(StringUtil.to2Decimal(response.getBalance().doubleValue()));
                        user_level.setText(response.getGrade());
                        // An empty experience value shows "(0EXP)". A value such as "120" shows
                        // "(120EXP)".
                        if (StringUtil.isEmpty(response.getExperience())) {
                            user_exp.setText("(0EXP)");
                        } else {
                            user_exp.setText("(" + response.getExperience() + "EXP)");
                        }
                        income_text.setText(response.getProfit());
                        GlideUtil.loadPicture(response.getAvatar(), mHead, R.drawable.def_avatar_60, R.drawable.def_avatar_60);
                        // Caches the nickname and avatar so the next onResume can show them before
                        // this request returns.
                        Hawk.put("login_nick_name", response.getNickname());
                        Hawk.put("login_head_icon", response.getAvatar());
                        mHead.setVisibility(View.VISIBLE);
                        mUserName.setVisibility(View.VISIBLE);
                        // An assets id of 0 means consumer, and any other value means TWOCLERK.
                        // The choice is stored in both AppConstants.type and Hawk, so onResume and
                        // fail() can reuse it later.
                        if (response.getAssetsId() == 0) {
                            AppConstants.type = UserType.CONSUMER;
                            Hawk.put("USER_TYPE", UserType.CONSUMER);
                            user_level.setVisibility(View.GONE);
                            user_exp.setVisibility(View.GONE);
                            ll_job_number.setVisibility(View.GONE);
                            advanced_master.setVisibility(View.GONE);
                            ll_to_be_clerk.setVisibility(View.VISIBLE);
                            novice_raiders.setVisibility(View.VISIBLE);
                        } else {
                            AppConstants.type = UserType.TWOCLERK;
                            Hawk.put("USER_TYPE", UserType.TWOCLERK);
                            user_level.setVisibility(View.VISIBLE);
                            user_exp.setVisibility(View.VISIBLE);
                            ll_job_number.setVisibility(View.VISIBLE);
                            advanced_master.setVisibility(View.VISIBLE);
                            ll_to_be_clerk.setVisibility(View.GONE);
                            novice_raiders.setVisibility(View.GONE);
                        }
                        // Once details have arrived, the login button is hidden, although it stays
                        // in the layout.
                        mLoginBtn.setVisibility(View.INVISIBLE);
                        //更新环信用户信息
                        EaseUtil.getInstance().updateHxUserMap(1, EaseUtil.getInstance().getCurrentUser(), response.getAvatar(), response.getNickname());

                        // Each order badge shows only for a positive count. A count of 3 shows
                        // "3", and 0 or less hides the badge.
                        if (response.getToPayOrderCount() > 0) {
                            mToPayTips.setText(String.valueOf(response.getToPayOrderCount()));
                            mToPayTips.setVisibility(View.VISIBLE);
                        } else {
                            mToPayTips.setVisibility(View.GONE);
                        }
                        if (response.getToSendOrderCount() > 0) {
                            mToSendTips.setText(String.valueOf(response.getToSendOrderCount()));
                            mToSendTips.setVisibility(View.VISIBLE);
                        } else {
                            mToSendTips.setVisibility(View.GONE);
                        }
                        if (response.getToConfirmOrderCount() > 0) {
                            mToConfirmTips.setText(String.valueOf(response.getToConfirmOrderCount()));
                            mToConfirmTips.setVisibility(View.VISIBLE);
                        } else {
                            mToConfirmTips.setVisibility(View.GONE);
                        }
                        if (response.getToCommemtOrderCount() > 0) {
                            mToCommentTips.setText(String.valueOf(response.getToCommemtOrderCount()));
                            mToCommentTips.setVisibility(View.VISIBLE);
                        } else {
                            mToCommentTips.setVisibility(View.GONE);
                        }
                        // A flag of 1 opens the red packet dialog. Any other value closes it if it
                        // is open, so a stale dialog does not stay after the packet is gone.
                        if (response.getIsHongbao() == 1) {
                            showUionPayTipsDialog();
                        } else {
                            if (null != uionPayTipsDialog && uionPayTipsDialog.isShowing()) {
                                uionPayTipsDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void fail(int code) {
                        if (Hawk.get("USER_TYPE", UserType.CONSUMER) == UserType.TWOCLERK) {
                            user_level.setVisibility(View.VISIBLE);
                            user_exp.setVisibility(View.VISIBLE);
                            ll_job_number.setVisibility(View.VISIBLE);
                            advanced_master.setVisibility(View.VISIBLE);
                            ll_to_be_clerk.setVisibility(View.GONE);
                            novice_raiders.setVisibility(View.GONE);
                        } else {
                            user_level.setVisibility(View.GONE);
                            user_exp.setVisibility(View.GONE);
                            ll_job_number.setVisibility(View.GONE);
                            advanced_master.setVisibility(View.GONE);
                            ll_to_be_clerk.setVisibility(View.VISIBLE);
                            novice_raiders.setVisibility(View.VISIBLE);
                        }
                        if (code == 40001) {
                            user_level.setVisibility(View.GONE);
                            mToPayTips.setVisibility(View.GONE);
                            mToSendTips.setVisibility(View.GONE);
                            mToConfirmTips.setVisibility(View.GONE);
                            mToCommentTips.setVisibility(View.GONE);
                        } else if (code == 93001) {
                            mHead.setVisibility(View.INVISIBLE);
                            mUserName.setVisibility(View.INVISIBLE);
                            user_level.setVisibility(View.GONE);
                            mLoginBtn.setVisibility(View.VISIBLE);
                            mToPayTips.setVisibility(View.GONE);
                            mToSendTips.setVisibility(View.GONE);
                            mToConfirmTips.setVisibility(View.GONE);
                            mToCommentTips.setVisibility(View.GONE);
                        } else {
                            ToastUtils.showToast(getActivity(), code);
                        }
                    }
                });
    }

    /**
     * Opens the profile editor without checking the login state.
     */
    @OnClick(R.id.head)
    public void onModifyPersonalInfo(View view) {
        ModifyPersonalInfoActivity.open(getActivity());
    }

    @OnClick(R.id.setting_btn)
    public void onSettingClick(View v) {
        startActivity(null, SettingActivity.class);
    }

    @OnClick(R.id.treasure_order)
    public void toTreasureOrder(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            startActivity(null, TreasureOrderActivity.class);
        }
    }

    @OnClick(R.id.my_balance)
    public void toMyBalance(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            startActivity(null, MyBalanceActivity.class);
        }
    }

    @OnClick(R.id.message_btn)
    public void toMessageCenter(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            startActivity(null, MessageCenterActivity.class);
        }
    }

    @OnClick(R.id.repair_order)
    public void toRepairOrder(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            startActivity(null, MaintenanceOrderActivity.class);
        }
    }

    @OnClick(R.id.shop_collection_btn)
    public void toShopCollection(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            startActivity(null, ShopCollectionActivity.class);
        }
    }

    @OnClick(R.id.goods_collection_btn)
    public void toGoodsCollection(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            startActivity(null, GoodsCollectionActivity.class);
        }
    }

    /**
     * Opens the shop application screen whether logged in or not.
     */
    @OnClick(R.id.shop_apply_btn)
    public void toShopsApply(View v) {
        startActivity(null, ShopApplyActivity.class);
    }

    @OnClick(R.id.coupon_btn)
    public void toCoupon(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            UserCouponActivity.open(getActivity());
        }
    }

    @OnClick(R.id.bribery_money_btn)
    public void toBriberyMoney(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            BriberyMoneyActivity.redPacket(context);
        }
    }

    /**
     * Each order button passes its own fixed status value to OrderListActivity.open: 1, 10, 20,
     * 30, and -1 for all orders.
     */
    @OnClick(R.id.pending_pay_btn)
    public void toPendingPay(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            OrderListActivity.open(context, 1);
        }
    }

    @OnClick(R.id.pending_send_btn)
    public void toPendingSend(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            OrderListActivity.open(context, 10);
        }
    }

    @OnClick(R.id.pending_recipient_btn)
    public void toPendingRecipient(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            OrderListActivity.open(context, 20);
        }
    }

    @OnClick(R.id.pending_comment_btn)
    public void toPendingComment(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            OrderListActivity.open(context, 30);
        }
    }

    @OnClick(R.id.pending_refund_btn)
    public void toPendingRefund(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            // Refunds use RefundListActivity, not the shared order list.
            startActivity(null, RefundListActivity.class);
        }
    }

    @OnClick(R.id.all_order)
    public void toAllOrder(View v) {
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            OrderListActivity.open(context, -1);
        }
    }

    @OnClick(R.id.login_btn)
    public void toLogin(View v) {
        startActivity(null, LoginActivity.class);
    }

    /**
     * Returns true so that this fragment receives MessageEvents through onEventComing.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The two checks are separate ifs, not else-if, so each event code is tested on its own.
     */
    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        if (event.getEventCode() == EventBusConstants.ACTIVITY_FINISH) {
            finishSimple();
        }
        if (event.getEventCode() == EventBusConstants.NOTICE_USERCENTERFRAGMENT) {
            LogUtil.d("------ISCLERK------" + Hawk.get("ISCLERK", 0));
            // ISCLERK defaults to 0 when unset. The reminder shows only while it is 1 for a
            // TWOCLERK user, and setting it to 2 afterwards keeps it from showing again.
            if (Hawk.get("ISCLERK", 0) == 1 && Hawk.get("USER_TYPE", UserType.CONSUMER) == UserType.TWOCLERK) {
                LogUtil.d("----------------mReminderAlertDialog---------------------");
                mReminderAlertDialog.show();
                Hawk.put("ISCLERK", 2);
            }
        }
    }

    /**
     * 获取所有未读消息数（环信）
     */
    private void getUnreadMessageCount() {

        // Reads the unread count from EaseUtil synchronously. A positive count shows the badge
        // with that number, and zero hides it.
        int totalCount = EaseUtil.getInstance().getUnreadMessageCount();

        if (totalCount > 0) {
            messageTips.setVisibility(View.VISIBLE);
            messageTips.setText(StringUtil.toString(totalCount));
        } else {
            messageTips.setVisibility(View.GONE);
        }
    }

    //显示开通银联支付结果弹框
    private void showUionPayTipsDialog() {
        // The first call builds the dialog and later calls only show it again. The image tap is
        // wired once here, and it claims the packet.
        if (uionPayTipsDialog == null) {
            LinearLayout payDialogLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_union_pay_tips, null);
            iv_nion_pay_tips = (ImageView) payDialogLayout.findViewById(R.id.iv_nion_pay_tips);
            iv_nion_pay_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getHongBao();
                }
            });

            Glide.with(getContext()).load(R.drawable.open_redpacket).into(iv_nion_pay_tips);

            uionPayTipsDialog = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme).create();
            // The dialog is shown before its window content is replaced. AlertDialog installs its
            // own layout when first shown, which would overwrite a view set earlier.
            uionPayTipsDialog.show();
            Window payDialogLayoutWindow = uionPayTipsDialog.getWindow();
            payDialogLayoutWindow.setContentView(payDialogLayout);
            // Touching outside does not close the dialog. It closes only after getHongBao
            // finishes, or when a later reply no longer flags a packet.
            uionPayTipsDialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams wlp = payDialogLayoutWindow.getAttributes();
            wlp.gravity = Gravity.CENTER;
            // Fills the whole window and centres the content.
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            payDialogLayoutWindow.setAttributes(wlp);
        } else {
            uionPayTipsDialog.show();
        }
    }

    private void getHongBao() {
        showLoadingDialog();
        // A loading dialog covers the request, and both callbacks close it before doing anything
        // else.
        userApi.getHongbao().enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("红包领取成功");
                // The refresh runs only if the dialog was still showing, so a late success after
                // the dialog was already closed updates nothing.
                if (null != uionPayTipsDialog && uionPayTipsDialog.isShowing()) {
                    uionPayTipsDialog.dismiss();
                    getMineDetail();
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // Shows the error code as a toast and closes the dialog without refreshing, so the
                // next onResume may offer the packet again.
                ToastUtils.showToast(getActivity(), code);
                if (null != uionPayTipsDialog && uionPayTipsDialog.isShowing()) {
                    uionPayTipsDialog.dismiss();
                }
            }
        });
    }

}
