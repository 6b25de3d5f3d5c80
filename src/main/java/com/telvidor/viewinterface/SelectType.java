/*
 * Single-method callback that passes a String type value to its implementer.
 */
package com.telvidor.viewinterface;

public interface SelectType {
    public void type(String type);

}
