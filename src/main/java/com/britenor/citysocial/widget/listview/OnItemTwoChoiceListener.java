package com.britenor.citysocial.widget.listview;

import android.view.View;

/**
 * The two choices of a ListView row (approve / refuse): the row view, its position and the id of
 * the row's item.
 */
public interface OnItemTwoChoiceListener {

    void OnOk(View v, int position, long id);

    void OnCancel(View v, int position, long id);
}
