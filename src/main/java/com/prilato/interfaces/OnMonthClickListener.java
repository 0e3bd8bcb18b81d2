/*
 * Callback that receives the clicked MonthYear and its list position.
 */
package com.prilato.interfaces;

import com.prilato.model.MonthYear;

public interface OnMonthClickListener {

    void onMonthClick(MonthYear monthYear, int pos);
}
