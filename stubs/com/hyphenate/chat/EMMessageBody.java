/*
 * Stand-in for the Hyphenate chat SDK's EMMessageBody (com.hyphenate.chat): the content of a
 * message (text or picture), kept in memory by the local stand-in.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
