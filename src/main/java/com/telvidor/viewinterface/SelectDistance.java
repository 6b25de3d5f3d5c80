/*
 * Single-method callback that passes one int value to its implementer.
 */
package com.telvidor.viewinterface;

public interface SelectDistance {
    public void distance(int n);

}
