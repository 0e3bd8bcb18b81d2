/*
 * Callback that receives the Pitalica object the user clicked.
 */
package com.prilato.interfaces;

import com.prilato.model.Pitalica;

public interface OnPitalicaClickListener {

    void OnPitalicaClick(Pitalica pitalica);
}
