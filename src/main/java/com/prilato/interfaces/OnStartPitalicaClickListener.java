/*
 * Callback that receives the Pitalica that the user chose to start.
 */
package com.prilato.interfaces;

import com.prilato.model.Pitalica;

public interface OnStartPitalicaClickListener {

    void OnStartPitalicaClick(Pitalica pitalica);
}
