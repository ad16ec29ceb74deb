/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location): the options
 * the app sets. Without setIsNeedAddress(true) a fix carries no address, as with the real client.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
