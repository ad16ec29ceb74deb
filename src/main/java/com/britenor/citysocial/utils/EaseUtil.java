/*
 * Wraps the Hyphenate chat SDK as a process-wide singleton. init configures EaseUI and then
 * registers a profile provider, fixed notification settings, a notifier and connection and message
 * listeners; destroy removes only the two listeners. Chat profiles come from the in-memory map
 * hxUserMap, which is loaded from Hawk storage under a key chosen by user type. updateHxUserMap
 * writes new profiles both to storage and to the map, and a cache miss is reported through the
 * optional not-found callback. login and logout forward the SDK result to a Callback and
 * short-circuit when a session already exists or is absent.
 */
package com.britenor.citysocial.utils;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EaseUtil {
    private static final String TAG = "EaseUtil";
    /**
     * Created lazily by getInstance; this one instance owns the profile cache and the listeners.
     */
    private static EaseUtil instance = null;
    private EaseUI easeUI;
    private Context context;

    /**
     * In-memory profile cache keyed by chat user id. The profile provider and the notifier read
     * it, setHxUserMap refills it, and logout empties it.
     */
    private HashMap<String, EaseUser> hxUserMap = new HashMap<>();

    /**
     * Registered in init and removed in destroy; both callbacks are empty, so connection changes
     * trigger nothing here.
     */
    private EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(int i) {

        }
    };
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            // One refresh event is posted per delivered batch, not per message; after that the
            // notifier is told about each message in list order.
            EventBus.getDefault().post(new MessageEvent(EventBusConstants.COM_HX_MSG_REFRESH));
            for (EMMessage message : list) {
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }
    };

    private EaseUtil() {
    }

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first calls share
     * one instance.
     */
    public static synchronized EaseUtil getInstance() {
        if (instance == null) {
            instance = new EaseUtil();
        }
        return instance;
    }

    /**
     * Call this before the other methods. The providers, notifier and listeners are set up only
     * when EaseUI's init returns true; otherwise easeUI stays null, although the context is still
     * stored.
     */
    public void init(Context context) {
        this.context = context;
        EMOptions options = initChatOptions();
        if (EaseUI.getInstance().init(context, options)) {
            easeUI = EaseUI.getInstance();
            setEaseUIProviders();
            setSetting();
            setNotifier();
            addConnectionListener();
            addMessageListener();
        }
    }

    /**
     * Undoes only the two listener registrations; the providers and notifier set in init remain.
     */
    public void destroy() {
        removeConnectionListener();
        removeMessageListener();
    }

    private EMOptions initChatOptions() {
        EMOptions options = new EMOptions();
        // Friend invitations are not accepted automatically, and read and delivery
        // acknowledgements are requested.
        options.setAcceptInvitationAlways(false);
        options.setRequireAck(true);
        options.setRequireDeliveryAck(true);
        return options;
    }

    private void setEaseUIProviders() {
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getUserInfo(username);
            }
        });
    }

    /**
     * 获取用户信息
     */
    private EaseUser getUserInfo(String hxUserId) {
        // Returns null for ids that CheckUtil.isNull rejects, without calling the not-found
        // callback.
        if (CheckUtil.isNull(hxUserId)) {
            return null;
        }
        EaseUser user = hxUserMap.get(hxUserId);
        // On a miss, the not-found callback (if set) receives the id, so the profile can be
        // fetched and stored through updateHxUserMap. This call still returns null, so the
        // notification text falls back to the sender's id.
        if (user == null) {
            if (notFoundCallback != null) {
                notFoundCallback.notFound(hxUserId);
            }
            return null;
        }
        return user;
    }

    /**
     * 设置设置默认属性
     */
    private void setSetting() {
        easeUI.setSettingsProvider(new EaseUI.EaseSettingsProvider() {
            @Override
            public boolean isSpeakerOpened() {
                // The speaker is off and there is no vibration or sound, but every message may
                // raise a notification.
                return false;
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                return false;
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return false;
            }

            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                return true;
            }
        });
    }

    private void setNotifier() {
        easeUI.getNotifier().init(context).setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {
            @Override
            public String getDisplayedText(EMMessage message) {
                String ticker = EaseCommonUtils.getMessageDigest(message, context);
                // In text digests, bracketed tokens of 2 or 3 characters are replaced; for
                // example, "hi [abc]" becomes "hi [表情]", while "[abcd]" stays as it is.
                if (message.getType() == EMMessage.Type.TXT)
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
                EaseUser user = getUserInfo(message.getFrom());
                // The prefix is the cached nickname when the sender is known, else the raw sender
                // id; a miss also fires the not-found callback.
                return user != null ? user.getNick() + ": " + ticker : message.getFrom() + ": " + ticker;
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                // For example, messageNum 3 gives "您有3条未读消息".
                return "您有"+messageNum+"条未读消息";
            }

            @Override
            public String getTitle(EMMessage message) {
                //修改标题,这里使用默认
                return null;
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                //设置小图标，这里为默认
                return 0;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                //设置点击通知栏跳转事件
                Intent intent = new Intent(context, ChatActivity.class);
                // Only one-to-one chats get the "key_user_id" extra holding the sender id; other
                // chat types open ChatActivity without it.
                EMMessage.ChatType chatType = message.getChatType();
                if (chatType == EMMessage.ChatType.Chat) {
                    intent.putExtra("key_user_id", message.getFrom());
                }
                return intent;
            }
        });
    }

    public String getCurrentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    /**
     * 更新缓存中聊天用户信息
     */
    public void updateHxUserMap(int type,String userId, String userAvatar, String userNickname) {
        // Type 1 uses the "hx_user_info" key, while types 2, 3 and 4 all share "bss_hx_user_info".
        String sp = "";
        if (type == 1) {
            sp = "hx_user_info";
        } else if (type == 2){
            sp = "bss_hx_user_info";
        } else if (type == 3){
            sp = "bss_hx_user_info";
        } else if (type == 4){
            sp = "bss_hx_user_info";
        }
        // Read-modify-write: the stored map gains or replaces the entry for userId, the in-memory
        // cache is replaced by that whole stored map, and then the map is written back.
        HashMap<String, EaseUser> cacheHxUserMap = Hawk.get(sp, new HashMap<String, EaseUser>());
        EaseUser easeUser = new EaseUser(userId);
        easeUser.setAvatar(userAvatar);
        easeUser.setNick(userNickname);
        cacheHxUserMap.put(userId, easeUser);
        setHxUserMap(cacheHxUserMap);
        Hawk.put(sp, cacheHxUserMap);
    }

    /**
     * Each public wrapper loads the cache for one type from 1 to 4; each call replaces whatever
     * the previous call loaded.
     */
    public void initCusHxUserCache(){
        initHxUserCache(1);
    }

    public void initBssHxUserCache(){
        initHxUserCache(2);
    }

    public void initOneClerkHxUserCache(){initHxUserCache(3);}

    public void initTwoClerkHxUserCache(){initHxUserCache(4);}

    /**
     * 初始化聊天用户信息
     */
    private void initHxUserCache(int type) {
        String sp = "";
        if (type == 1) {
            sp = "hx_user_info";
        } else if (type == 2){
            sp = "bss_hx_user_info";
        } else if (type == 3){
            sp = "bss_hx_user_info";
        } else if (type == 4){
            sp = "bss_hx_user_info";
        }
        // Hawk returns the supplied empty map when nothing is stored under the key, which leaves
        // the cache empty.
        HashMap<String, EaseUser> cacheHxUserMap = Hawk.get(sp, new HashMap<String, EaseUser>());
        setHxUserMap(cacheHxUserMap);
    }

    /**
     * Entries are copied into the existing map instead of swapping the reference, so the field
     * keeps the same object; a null argument leaves the cache untouched.
     */
    private void setHxUserMap(HashMap<String, EaseUser> hxUserMap) {
        if (hxUserMap != null) {
            this.hxUserMap.clear();
            this.hxUserMap.putAll(hxUserMap);
        }
    }

    /**
     * 注册一个监听连接状态的listener
     */
    private void addConnectionListener() {
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    private void removeConnectionListener() {
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    /**
     * 注册消息相关的listener
     */
    private void addMessageListener() {
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    private void removeMessageListener() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    public int getUnreadMessageCount() {
        return EMClient.getInstance().chatManager().getUnreadMsgsCount();
    }

    public void logout(final Callback callback) {
        // When no earlier login is recorded, success is reported at once and the cache is not
        // cleared.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            LogUtil.e(TAG, "logout isn't LoggedInBefore");
            if (callback != null) {
                callback.success();
            }
            return;
        }
        // The cache is cleared before the SDK call, so it stays empty even if the logout then
        // fails.
        hxUserMap.clear();
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "logout onSuccess");
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG, "logout onError");
                if (callback != null) {
                    callback.error(code, message);
                }
            }
        });
    }

    public void login(String userName, String password, final Callback callback) {
        // If a session already exists, success is reported without a new login, even when userName
        // differs from the current user.
        if (EMClient.getInstance().isLoggedInBefore()) {
            LogUtil.e(TAG, "login isLoggedInBefore");
            if (callback != null) {
                callback.success();
            }
            return;
        }
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "login onSuccess");
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG, "login onError");
                if (callback != null) {
                    callback.error(code, message);
                }
            }
        });
    }

    /**
     * Receives the results of login and logout; callers may pass null, because every use checks
     * for it.
     */
    public interface Callback {
        void success();

        void error(int code, String message);
    }

    /**
     * A single slot: setNotFoundCallback replaces any earlier callback, and removeNotFoundCallback
     * clears it so that misses are silent.
     */
    private UserNotFoundCallback notFoundCallback;

    public void setNotFoundCallback(UserNotFoundCallback notFoundCallback) {
        this.notFoundCallback = notFoundCallback;
    }

    public void removeNotFoundCallback() {
        this.notFoundCallback = null;
    }

    public interface UserNotFoundCallback {
        void notFound(String noFoundHxUserId);
    }
}
