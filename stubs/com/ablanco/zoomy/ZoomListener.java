/*
 * Stand-in for com.ablanco.zoomy.ZoomListener of the Zoomy library (com.ablanco.zoomy), which is
 * not served here.
 */
package com.ablanco.zoomy;

import android.view.View;

public interface ZoomListener {
    void onViewStartedZooming(View view);

    void onViewEndedZooming(View view);
}
