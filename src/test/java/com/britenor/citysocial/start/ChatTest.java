/*
 * Exercises chat through the Hyphenate client. A merchant or consumer signs in and opens
 * ChatActivity for a peer, and each test checks both the on-screen message list and the client's
 * stored conversation. messageList and row read rows straight from the adapter instead of laid-out
 * children, so the counts do not depend on layout. conversation() looks a peer up without creating
 * one, and each call here comes after a message to that peer exists. The last test shows the
 * merchant's conversation list refreshing on an EventBus event rather than on each new message.
 */
package com.britenor.citysocial.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.MainActivity;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.dto.ChatGoodInfoDto;
import com.britenor.citysocial.dto.consumer.GoodsDetailsDto;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.EventBusConstants;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.library.dto.MessageEvent;
import com.library.tool.PreferenceKey;
import com.library.utils.AppConstants;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat on the Hyphenate stand-in: a one-to-one chat with text and a picture, the product card and
 * its link, and the conversation list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends StartAreaTest {

    private static final String PEER = "13900000002";

    /** The merchant signed in with phone, on the home tab. */
    private static MainActivity merchant(String phone) {
        AppConstants.PUSH_TYPE = "";
        MainActivity main = (MainActivity) signInAsMerchant(phone, 1, 1);
        request("api/seller/shop/detail.json");
        settle();
        return main;
    }

    private static ListView messageList(Activity chat) {
        // The list is looked up inside the message_list view, because the id ease_list is reused
        // elsewhere, for example by the conversation list on the main screen.
        return (ListView) chat.findViewById(R.id.message_list).findViewById(R.id.ease_list);
    }

    private static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter build a fresh row from its current data on
        // each call.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<EMMessage> conversation(String peer) {
        // With createIfNotExists false, a peer with no conversation yields null rather than a new
        // empty one.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(peer, EMConversation.EMConversationType.Chat, false);
        return conversation.getAllMessages();
    }

    @Test
    public void anEmptyServerNicknameKeepsTheNameTheChatWasOpenedWith() {
        MainActivity main = merchant("13800000041");
        backend.answer("api/user/getHxUserInfo.json", ok("{\"nickname\":\"\",\"avatar\":\"\"}"));
        ChatActivity.open(main, PEER, "王五");
        Activity chat = next(main);
        request("api/user/getHxUserInfo.json");
        // An empty nickname from the server does not overwrite the title passed to open().
        assertEquals("王五", ((TextView) chat.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aMessageSentInTheChatShowsThereAndInTheConversationList() throws Exception {
        MainActivity main = merchant("13800000041");
        backend.answer("api/user/getHxUserInfo.json", ok("{\"nickname\":\"李四\",\"avatar\":\"\"}"));
        ChatActivity.open(main, PEER, "");
        Activity chat = next(main);
        // The wait matches the nickname request by its hxId field, so only a lookup for this peer
        // ends it.
        waitFor(() -> backend.requests().stream().anyMatch(r -> r.path.equals("api/user/getHxUserInfo.json")
                && PEER.equals(r.fields.get("hxId"))));
        TextView title = (TextView) chat.findViewById(R.id.title);
        waitFor(() -> "李四".equals(title.getText().toString()));

        type(chat, R.id.et_sendmessage, "你好，还有货吗？");
        // Sending adds one row and clears the input. The stored message comes from the merchant's
        // chat account with SUCCESS status.
        click(chat, R.id.btn_send);
        ListView list = messageList(chat);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("你好，还有货吗？", ((TextView) row(list, 0).findViewById(R.id.ease_content)).getText().toString());
        assertEquals("", ((TextView) chat.findViewById(R.id.et_sendmessage)).getText().toString());
        EMMessage sent = conversation(PEER).get(0);
        assertEquals("138000000411", sent.getFrom());
        assertEquals(EMMessage.Status.SUCCESS, sent.status());

        // The extend menu's picture item sends a picture chosen in the picker.
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File picture = new File(dir, "goods.png");
        // A real 20 by 20 PNG is written so the picker has a file to show as its first entry.
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", picture);
        click(chat, R.id.btn_more);
        ViewGroup extend = (ViewGroup) chat.findViewById(R.id.ease_extend_menu);
        assertEquals(View.VISIBLE, extend.getVisibility());
        assertEquals("图片", ((TextView) extend.getChildAt(0).findViewById(R.id.ease_menu_item_name)).getText().toString());
        extend.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = startedForResult(chat);
        Activity picker = start(pick.intent);
        ((ListView) picker.findViewById(R.id.mis_list)).performItemClick(null, 0, 0);
        // The picker's result is relayed to the chat by hand. The chat then sends it as the second
        // message, an IMAGE, and the list grows to two rows.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals(2, conversation(PEER).size());
        assertEquals(EMMessage.Type.IMAGE, conversation(PEER).get(1).getType());
        assertEquals(2, list.getAdapter().getCount());

        // The conversation list shows one row for the peer with the fetched nickname and the
        // picture placeholder as its latest message.
        click(main, R.id.msg_rb);
        ListView chats = (ListView) main.findViewById(R.id.ease_list);
        assertEquals(1, chats.getAdapter().getCount());
        View history = row(chats, 0);
        assertEquals("李四", ((TextView) history.findViewById(R.id.ease_name)).getText().toString());
        assertEquals("[图片]", ((TextView) history.findViewById(R.id.ease_message)).getText().toString());
    }

    @Test
    public void theProductCardIsSentAsALinkThatOpensTheProduct() {
        // The consumer is set up by signing out, signing in as CONSUMER and logging into chat
        // directly, then launching past the splash into the consumer main screen.
        signedOut();
        grantAll();
        signedIn(UserType.CONSUMER, "13900000062");
        EMClient.getInstance().login("13900000062", "123456", null);
        com.britenor.citysocial.activity.consumer.MainActivity main =
                (com.britenor.citysocial.activity.consumer.MainActivity) launchPastSplash();
        GoodsDetailsDto goods = new GoodsDetailsDto();
        goods.setItemId(88);
        goods.setTitle("有机苹果");
        goods.setPrice("12.5");
        goods.setListImage(Arrays.asList("http://images.example/apple.jpg"));
        ChatGoodInfoDto card = new ChatGoodInfoDto();
        card.setGoodsDetailsDto(goods);
        card.setUrl("http://shop.example/goods/88");
        // The card goes in as JSON and is appended after ChatActivity.DELAY_APPEND_MESSAGE, so the
        // looper is idled for exactly that delay before the list is read.
        ChatActivity.open(main, "138000000111", JsonUtil.toJson(card), "");
        Activity chat = next(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ChatActivity.DELAY_APPEND_MESSAGE));
        ListView list = messageList(chat);
        assertEquals(1, list.getAdapter().getCount());
        View cardRow = row(list, 0);
        assertEquals("有机苹果", ((TextView) cardRow.findViewById(R.id.title)).getText().toString());
        // The price "12.5" is shown with two decimals and a currency sign.
        assertEquals("￥12.50", ((TextView) cardRow.findViewById(R.id.price)).getText().toString());

        // Tapping the card sends it as a link.
        cardRow.findViewById(R.id.ease_bubble).performClick();
        assertEquals(2, list.getAdapter().getCount());
        EMMessage link = conversation("138000000111").get(1);
        // The sent link carries the IS_GOOD_LINK_CALL attribute set to true.
        assertTrue(link.getBooleanAttribute("IS_GOOD_LINK_CALL", false));
        assertEquals(EMMessage.Status.SUCCESS, link.status());

        // A consumer opens the product; a shop opens the link in the browser.
        row(list, 1).findViewById(R.id.ease_bubble).performClick();
        // For a consumer, the item id 88 from the card reaches GoodsDetailsActivity as the long
        // extra key_goodsId.
        Intent product = shadowOf(chat).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(88, product.getLongExtra("key_goodsId", 0));
        // Changing the stored user type to BUSINESS makes the same tap open the card's url in a
        // viewer instead.
        Hawk.put(PreferenceKey.USER_TYPE, UserType.BUSINESS);
        row(list, 1).findViewById(R.id.ease_bubble).performClick();
        Intent browser = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://shop.example/goods/88", browser.getDataString());

        // Leaving the chat takes the unsent card out of the conversation.
        chat.finish();
        // callActivityOnDestroy runs onDestroy directly, so the removal has happened before the
        // conversation is counted.
        new android.app.Instrumentation().callActivityOnDestroy(chat);
        assertEquals(1, conversation("138000000111").size());
    }

    @Test
    public void theConversationListReloadsWhenAMessageArrives() {
        MainActivity main = merchant("13800000051");
        // A message to a second peer while the list is shown adds no row. Only after
        // COM_HX_MSG_REFRESH is posted does the list reload with two rows, the newer conversation
        // first.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("在吗", PEER));
        click(main, R.id.msg_rb);
        ListView chats = (ListView) main.findViewById(R.id.ease_list);
        assertEquals(1, chats.getAdapter().getCount());
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("到货了", "13900000003"));
        idle();
        assertEquals(1, chats.getAdapter().getCount());
        EventBus.getDefault().post(new MessageEvent(EventBusConstants.COM_HX_MSG_REFRESH));
        idle();
        assertEquals(2, chats.getAdapter().getCount());
        assertEquals("到货了", ((TextView) row(chats, 0).findViewById(R.id.ease_message)).getText().toString());
    }
}
