/*
 * Stand-in for the Baidu map SDK's UiSettings (com.baidu.mapapi.map): the app only declares a
 * field of this type, so it has no members.
 */
package com.baidu.mapapi.map;

public final class UiSettings {

    private UiSettings() {
    }
}
