/*
 * Builds the chat input bar from a layout and routes both of its buttons through one click
 * handler. The send button hands the typed text to the inherited listener, and the more button
 * asks that listener to toggle the extended menu.
 */
package com.britenor.citysocial.widget.ease;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hyphenate.easeui.widget.EaseChatPrimaryMenuBase;
import com.britenor.citysocial.R;

/**
 * 聊天输入栏：输入框、发送按钮和扩展菜单(图片、拍照)开关
 */
public class PrimaryMenu extends EaseChatPrimaryMenuBase implements View.OnClickListener {
    private EditText editText;

    public PrimaryMenu(Context context) {
        super(context);
        // The layout is inflated straight into this view, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.widget_primary_menu, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        Button sendButton = (Button) findViewById(R.id.btn_send);
        Button moreButton = (Button) findViewById(R.id.btn_more);
        sendButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Until a listener is set, both buttons do nothing.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_send:
                // Blank input is not sent; the field is cleared once the text is handed over.
                String content = editText.getText().toString();
                // Text made only of spaces fails this check and stays in the field.
                if (content.trim().length() > 0) {
                    listener.onSendBtnClicked(content);
                    editText.setText("");
                }
                break;
            case R.id.btn_more:
                listener.onToggleExtendClicked();
                break;
        }
    }
}
