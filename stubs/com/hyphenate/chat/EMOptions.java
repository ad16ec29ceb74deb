/*
 * Stand-in for the Hyphenate chat SDK's EMOptions (com.hyphenate.chat): the options handed to
 * EMClient.init. The local stand-in only keeps them; with no chat server there are no invitations
 * or receipts for them to govern.
 */
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways = true;
    private boolean requireAck;
    private boolean requireDeliveryAck;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }
}
