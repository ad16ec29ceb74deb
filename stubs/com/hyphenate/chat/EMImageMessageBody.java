/*
 * Stand-in for the Hyphenate chat SDK's EMImageMessageBody (com.hyphenate.chat): a picture message
 * by the local file it was sent from (nothing is uploaded).
 */
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;

    public EMImageMessageBody(File imageFile) {
        this.localUrl = imageFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
