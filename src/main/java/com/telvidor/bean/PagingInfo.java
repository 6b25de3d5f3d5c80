/*
 * Holds paging figures for a list request: the total row count, the first row and the number of
 * rows to fetch. All three are kept as Strings.
 */
package com.telvidor.bean;

public class PagingInfo  {
    /**
     * The fields are text, so they must be parsed before arithmetic, and string comparison puts
     * "9" after "10".
     */
    private String TotalRowNum;
    private String BeginRowNum;
    private String FetchRowNum;

    /**
     * Sets all three values at once; the no-argument constructor leaves each one null until its
     * setter runs.
     */
    public PagingInfo(String totalRowNum, String beginRowNum, String fetchRowNum) {
        TotalRowNum = totalRowNum;
        BeginRowNum = beginRowNum;
        FetchRowNum = fetchRowNum;
    }

    public PagingInfo() {
    }

    public String getTotalRowNum() {
        return TotalRowNum;
    }

    public void setTotalRowNum(String totalRowNum) {
        TotalRowNum = totalRowNum;
    }

    public String getBeginRowNum() {
        return BeginRowNum;
    }

    public void setBeginRowNum(String beginRowNum) {
        BeginRowNum = beginRowNum;
    }

    public String getFetchRowNum() {
        return FetchRowNum;
    }

    public void setFetchRowNum(String fetchRowNum) {
        FetchRowNum = fetchRowNum;
    }

    @Override
    public String toString() {
        return "PagingInfo{" +
                "TotalRowNum='" + TotalRowNum + '\'' +
                ", BeginRowNum='" + BeginRowNum + '\'' +
                ", FetchRowNum='" + FetchRowNum + '\'' +
                '}';
    }
}
