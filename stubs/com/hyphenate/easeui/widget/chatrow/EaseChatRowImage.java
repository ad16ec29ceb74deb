/*
 * Stand-in for EaseUI's EaseChatRowImage (com.hyphenate.easeui.widget.chatrow): the built-in row
 * of a picture message, showing the picture from its local file.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.britenor.citysocial.R;

import java.io.File;

public class EaseChatRowImage extends EaseChatRow {
    private ImageView imageView;

    public EaseChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE
                ? R.layout.ease_row_received_picture : R.layout.ease_row_sent_picture, this);
    }

    @Override
    protected void onFindViewById() {
        imageView = (ImageView) findViewById(R.id.ease_picture);
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        String localUrl = ((EMImageMessageBody) message.getBody()).getLocalUrl();
        Glide.with(context).load(new File(localUrl)).into(imageView);
    }

    /**
     * A tap on the picture does nothing in this stub, unlike EaseUI, which opens the picture full
     * screen.
     */
    @Override
    protected void onBubbleClick() {
    }
}
