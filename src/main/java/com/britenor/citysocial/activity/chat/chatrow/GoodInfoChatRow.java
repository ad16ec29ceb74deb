/*
 * Shows a text message whose body is JSON describing a product. Inflation picks the sent or
 * received layout by message direction, the lookups then bind the title, price, image and send
 * views, and setup parses the body and fills those views. A refresh redraws the whole list through
 * the adapter.
 */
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
 * 商品信息通知
 */

public class GoodInfoChatRow extends EaseChatRow {

    private TextView title;
    private TextView price;
    private ImageView image;
    private TextView send;

    public GoodInfoChatRow(Context context, EMMessage message, int position, BaseAdapter adapter){
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // Inflates only when the info flag is set, the same test CustomChatRowProvider makes
        // before building this row.
        if(message.getBooleanAttribute(CustomChatRowProvider.MESSAGE_ATTR_IS_GOOD_INFO_CALL, false)){
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_row_received_good_info : R.layout.chat_row_sent_good_info, this);
        }
    }

    @Override
    protected void onFindViewById() {
        title = (TextView) findViewById(R.id.title);
        price = (TextView) findViewById(R.id.price);
        image = (ImageView) findViewById(R.id.image);
        send = (TextView) findViewById(R.id.send);
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
        // If the body does not parse or the parsed dto has no goods detail, item stays null and
        // the views keep what the layout gave them.
        ChatGoodInfoDto chatGoodInfoDto = JsonUtil.fromJson(textMessageBody.getMessage(), ChatGoodInfoDto.class);
        GoodsDetailsDto item = null;
        if(chatGoodInfoDto != null){
            item = chatGoodInfoDto.getGoodsDetailsDto();
        }
        if(item != null){
            title.setText(item.getTitle());
            // The price string is turned into a double, given two decimals by to2Decimal and
            // prefixed with the yen sign.
            price.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice()))));
            List<String> imageList = item.getListImage();
            // Only the first image is loaded; an empty list leaves the image view as inflated.
            if(imageList.size() > 0){
                GlideUtil.loadPicture(imageList.get(0), image);
            }
        }
    }

    @Override
    protected void onUpdateView() {
        // Refreshes every row through the adapter rather than this row alone.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
        // if want to do something when chat row is clicked

    }

}
