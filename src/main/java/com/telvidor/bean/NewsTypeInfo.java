/*
 * Holds a type name and a flag that marks one type as the default.
 */
package com.telvidor.bean;

public class NewsTypeInfo{

    private boolean is_default;
    private String type_name;

    /**
     * Named is_default() rather than the bean-style isIs_default(), so JavaBeans introspection
     * does not pair it with setIs_default as one property.
     */
    public boolean is_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
