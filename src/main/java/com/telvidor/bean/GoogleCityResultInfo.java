/*
 * Describes one result entry: a list of address components, each holding a long name, plus a list
 * of type strings. Both lists stay null until their setters run.
 */
package com.telvidor.bean;

import java.util.List;

public class GoogleCityResultInfo {

    private List<GoogleComponentsInfo> address_components;
    private List<String> types;

    public List<GoogleComponentsInfo> getAddress_components() {
        return address_components;
    }

    public void setAddress_components(List<GoogleComponentsInfo> address_components) {
        this.address_components = address_components;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
