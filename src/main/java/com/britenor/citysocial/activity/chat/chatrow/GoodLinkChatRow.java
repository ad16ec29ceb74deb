package com.britenor.citysocial.activity.chat.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.ChatGoodInfoDto;
import com.britenor.citysocial.dto.consumer.GoodsDetailsDto;
import com.britenor.citysocial.http.JsonUtil;

import java.util.List;

/**
 * 商品链接消息
 */
public class GoodLinkChatRow extends EaseChatRow {

    private TextView title;
    private TextView price;
    private ImageView image;

    public GoodLinkChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        if (message.getBooleanAttribute(CustomChatRowProvider.MESSAGE_ATTR_IS_GOOD_LINK_CALL, false)) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_row_received_good_link : R.layout.chat_row_sent_good_link, this);
        }
    }

    @Override
    protected void onFindViewById() {
        title = (TextView) findViewById(R.id.title);
        price = (TextView) findViewById(R.id.price);
        image = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
        ChatGoodInfoDto chatGoodInfoDto = JsonUtil.fromJson(textMessageBody.getMessage(), ChatGoodInfoDto.class);
        GoodsDetailsDto item = null;
        if (chatGoodInfoDto != null) {
            item = chatGoodInfoDto.getGoodsDetailsDto();
        }
        if (item != null) {
            title.setText(item.getTitle());
            price.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice()))));
            List<String> imageList = item.getListImage();
            if (imageList != null && imageList.size() > 0) {
                GlideUtil.loadPicture(imageList.get(0), image);
            }
        }
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
        // 点击由ChatFragment的onMessageBubbleClick处理(打开商品详情或链接)
    }

}
