/*
 * Extends BaseBean with a public list of HelpItem entries.
 */
package com.telvidor.bean;

import java.util.List;

public class HelpInfos extends BaseBean {
    public List<HelpItem> data;
}
