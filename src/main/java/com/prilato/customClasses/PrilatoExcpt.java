/*
 * Checked exception that carries only a message string.
 */
package com.prilato.customClasses;

public class PrilatoExcpt extends Exception {

    public PrilatoExcpt(String message) {
        super(message);
    }
}
