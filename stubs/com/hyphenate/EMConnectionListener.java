/*
 * Stand-in for the Hyphenate chat SDK's EMConnectionListener (com.hyphenate). The local stand-in
 * EMClient reports onConnected when a login succeeds; there is no server connection to lose.
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
