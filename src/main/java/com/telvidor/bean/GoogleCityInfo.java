/*
 * Holds a list of result entries, each a GoogleCityResultInfo carrying address components and type
 * tags; the list stays null until setResults runs.
 */
package com.telvidor.bean;

import java.util.List;

public class GoogleCityInfo {

    private List<GoogleCityResultInfo> results;

    public List<GoogleCityResultInfo> getResults() {
        return results;
    }

    public void setResults(List<GoogleCityResultInfo> results) {
        this.results = results;
    }
}
