package com.library.listener;

/**
 * Listener a screen hands out for its list items. AddGoodActivity only stores one
 * (setOnItemListener); nothing in the app calls a member of it.
 */
public interface OnItemListener {
}
