/*
 * Opens a one-to-one chat screen for a peer id, with an optional goods JSON payload and a nickname
 * carried as intent extras. Every open overload ends in the four-argument one, which packs the
 * bundle that onGetBundle reads back into fields. init sets the title from the nickname, a masked
 * id or a cached EaseUser nick. It then attaches a ChatFragment for the peer, fetches the peer's
 * profile over HTTP to update the title and the user cache, and after a delay appends the goods
 * message to the fragment's list. onDestroy cancels any pending append and removes that message
 * again.
 */
package com.britenor.citysocial.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.InjectView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.library.utils.UserType;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dto.HxUserDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 聊天界面
 */
public class ChatActivity extends BasicActivity {
    /**
     * Extra keys shared by open and onGetBundle. The nickname extra uses the literal "nickName" in
     * both places, so those two strings must stay equal.
     */
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_GOOD_JSON = "key_good_json";
    /**
     * Delay in milliseconds, because Handler.postDelayed takes milliseconds, before the goods
     * message is appended.
     */
    public static final int DELAY_APPEND_MESSAGE = 500;
    /**
     * These fields start as empty strings, so init and the callbacks work on non-null values even
     * when no bundle arrives.
     */
    private String userId = "";
    private String goodJson = "";
    private String nickName = "";
    /**
     * Created with the thread that constructs the activity, so the delayed append runs on that
     * thread's looper.
     */
    private final Handler handler = new Handler();

    /**
     * testBss and testCus open a chat with a fixed id and an empty nickname, so init falls back to
     * the masked id.
     */
    public static void testBss(Activity context) {
        open(context, "138000000001","");
    }

    public static void testCus(Activity context) {
        open(context, "138000000000","");
    }

    /**
     * Passes an empty goods JSON, so appendMessage2List later appends nothing.
     */
    public static void open(Activity context, String userId,String nickName) {
        open(context, userId, "",nickName);
    }

    /**
     * The type argument is not used; the call behaves exactly like the three-argument open.
     */
    public static void open(Activity context, String userId, UserType type,String nickName) {
        open(context, userId, "",nickName);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // When the bundle is null, all three fields keep their empty defaults.
        if (bundle != null) {
            userId = bundle.getString(KEY_USER_ID, "");
            goodJson = bundle.getString(KEY_GOOD_JSON, "");
            nickName = bundle.getString("nickName","");
        }
    }

    /**
     * Builds an explicit intent to ChatActivity; an empty goodJson is carried as an empty extra,
     * not left out.
     */
    public static void open(Activity context, String userId, String goodJson,String nickName) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USER_ID, userId);
        bundle.putString(KEY_GOOD_JSON, goodJson);
        bundle.putString("nickName",nickName);
        intent.putExtras(bundle);
        intent.setClass(context, ChatActivity.class);
        context.startActivity(intent);
    }

    /**
     * Assigned by ChatActivity$$ViewInjector from R.id.title.
     */
    @InjectView(R.id.title)
    TextView title;
    /**
     * Created only in init. The delayed append and removeMessageFromList dereference it, so both
     * depend on init having run.
     */
    private ChatFragment chatFragment;

    @Override
    protected int getViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init() {
        // With no nickname, the title masks the id down to its characters at index 7 to 10. For
        // example, the id "12345678901" shows "***8901". Shorter ids show only the characters
        // they have in that range.
        if(StringUtil.isEmpty(nickName)){
            nickName = "***"+userId.substring(Math.min(7,userId.length()),Math.min(11,userId.length()));
        }
        title.setText(nickName);
        // A cached EaseUser overrides the nickname or masked title just set. When the cache has no
        // entry, that title stays.
        EaseUser easeUser = EaseUserUtils.getUserInfo(userId);
        if(easeUser!=null){
            title.setText(easeUser.getNick());
        }
        chatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putInt("chatType", 1);//单聊标识
        args.putString("userId", userId);//会话人的id
        chatFragment.setArguments(args);
        // commit schedules the transaction rather than running it at once, so the fragment is not
        // ready inside this method. The goods append runs only after DELAY_APPEND_MESSAGE.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, chatFragment).commit();
        // USER_TYPE defaults to CONSUMER when Hawk holds nothing. Each of the four listed types
        // calls the same getHxUserInfo; any other value sends no request.
        UserType userType = Hawk.get("USER_TYPE",UserType.CONSUMER);
        LogUtil.d("UserType"+userType);
        if(userType == UserType.CONSUMER){
            getHxUserInfo(userId);
        }else if(userType == UserType.BUSINESS){
            getHxUserInfo(userId);
        }else if(userType == UserType.ONECLERK){
            getHxUserInfo(userId);
        }else if(userType == UserType.TWOCLERK){
            getHxUserInfo(userId);
        }
        appendMessage2List();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending append so it cannot reach the fragment after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Takes the locally appended goods message out of the conversation again.
        removeMessageFromList();
        super.onDestroy();
    }

    /**
     * Looks the peer up through ShopApi and caches the result under type code 2. On failure it
     * only shows a toast, with no title fallback.
     */
    private void getBssHxUserInfo(final String hxId) {
        Http.http.createApi(ShopApi.class)
                .getHxUserInfo(hxId)
                .enqueue(new CallBack<HxUserDto>() {
                    @Override
                    public void success(HxUserDto response) {
                        if(StringUtil.isEmpty(response.getNickname())){
                            if(StringUtil.isEmpty(nickName)){
                                // Unlike init, this takes characters 7 to 10 with no length guard,
                                // so hxId needs at least 11 characters; "12345678901" gives
                                // "***8901".
                                nickName = "***"+hxId.substring(7,11);
                            }
                            title.setText(nickName);
                            EaseUtil.getInstance().updateHxUserMap(2,hxId,response.getAvatar(),nickName);
                        }else{
                            title.setText(response.getNickname());
                            EaseUtil.getInstance().updateHxUserMap(2,hxId,response.getAvatar(),response.getNickname());
                        }
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    /**
     * Looks the peer up through UserApi and caches the result under type code 1. This is the
     * lookup init uses for every listed user type.
     */
    private void getHxUserInfo(final String hxId) {
        Http.http.createApi(UserApi.class)
                .getHxUserInfo(hxId)
                .enqueue(new CallBack<HxUserDto>() {
                    @Override
                    public void success(HxUserDto response) {
                        // An empty server nickname keeps the nickname already held, or the masked
                        // id when none is held. Otherwise the server nickname is shown and cached.
                        if(StringUtil.isEmpty(response.getNickname())){
                            if(StringUtil.isEmpty(nickName)){
                                nickName = "***"+hxId.substring(7,11);
                            }
                            title.setText(nickName);
                            EaseUtil.getInstance().updateHxUserMap(1,hxId,response.getAvatar(), nickName);
                        }else{
                            title.setText(response.getNickname());
                            EaseUtil.getInstance().updateHxUserMap(1,hxId,response.getAvatar(),response.getNickname());
                        }
                    }

                    // On failure the title still gets the held nickname or the masked id, and the
                    // cache stores that name with an empty avatar. The masked id again needs an
                    // hxId of at least 11 characters.
                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(context, code);
                        if(StringUtil.isEmpty(nickName)){
                            nickName = "***"+hxId.substring(7,11);
                        }
                        title.setText(nickName);
                        EaseUtil.getInstance().updateHxUserMap(1,hxId,"", nickName);
                    }
                });
    }

    /**
     * Uses the ShopApi clerk endpoint and caches the result under type code 3; failure only shows
     * a toast.
     */
    private void getHxOneClerkInfo(final String hxId) {
        Http.http.createApi(ShopApi.class)
                .getHxClerkInfo(hxId)
                .enqueue(new CallBack<HxUserDto>() {
                    @Override
                    public void success(HxUserDto response) {
                        if(StringUtil.isEmpty(response.getNickname())){
                            if(StringUtil.isEmpty(nickName)){
                            nickName = "***"+hxId.substring(7,11);
                            }
                            title.setText(nickName);
                            EaseUtil.getInstance().updateHxUserMap(3,hxId,response.getAvatar(), nickName);
                        }else{
                            title.setText(response.getNickname());
                            EaseUtil.getInstance().updateHxUserMap(3,hxId,response.getAvatar(),response.getNickname());
                        }
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    /**
     * Same clerk endpoint as getHxOneClerkInfo, but caches under type code 4.
     */
    private void getHxTwoClerkInfo(final String hxId) {
        Http.http.createApi(ShopApi.class)
                .getHxClerkInfo(hxId)
                .enqueue(new CallBack<HxUserDto>() {
                    @Override
                    public void success(HxUserDto response) {
                        if(StringUtil.isEmpty(response.getNickname())){
                            if(StringUtil.isEmpty(nickName)){
                                nickName = "***"+hxId.substring(7,11);
                            }
                            title.setText(nickName);
                            EaseUtil.getInstance().updateHxUserMap(4,hxId,response.getAvatar(), nickName);
                        }else{
                            title.setText(response.getNickname());
                            EaseUtil.getInstance().updateHxUserMap(4,hxId,response.getAvatar(),response.getNickname());
                        }
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    /**
     * Posts a single task. A goodJson that CheckUtil.isNull treats as empty appends nothing, so
     * opening a chat without goods leaves the list alone.
     */
    private void appendMessage2List() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CheckUtil.isNull(goodJson)) {
                    chatFragment.appendMessage(goodJson);
                }
            }
        }, DELAY_APPEND_MESSAGE);
    }

    /**
     * The fragment removes a message only if appendMessage recorded an id, so this is harmless
     * when no goods message was appended.
     */
    private void removeMessageFromList() {
        chatFragment.removeMessage();
    }

}
