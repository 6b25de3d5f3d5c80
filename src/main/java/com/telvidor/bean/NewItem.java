/*
 * Exposes a result string and a list of OriginNewInfo as public fields with no accessors.
 */
package com.telvidor.bean;

import java.util.List;

public class NewItem {

    public String result;

    public List<OriginNewInfo> data;
}
