/*
 * Groups a call detail query response: a response header, paging info and the list of CDRInfo
 * records, with plain accessors and a toString for logging.
 */
package com.telvidor.bean;

import java.util.List;

/**
 * @ClassName: QueryCDRRspMsg
 * @Description: 通话详单查询(返回)
 */

public class QueryCDRRspMsg {

    private RspHeader rspHeader;//响应公共头信息
    private PagingInfo pagingInfo;//分页信息
    private List<CDRInfo> cdrInfoList;//CDRInfo集合

    public QueryCDRRspMsg() {
    }

    /**
     * Stores the three references exactly as given, so the list is not copied and later changes to
     * the caller's list show up here too.
     */
    public QueryCDRRspMsg(RspHeader rspHeader, PagingInfo pagingInfo, List<CDRInfo> cdrInfoList) {
        this.rspHeader = rspHeader;
        this.pagingInfo = pagingInfo;
        this.cdrInfoList = cdrInfoList;
    }

    public RspHeader getRspHeader() {
        return rspHeader;
    }

    public void setRspHeader(RspHeader rspHeader) {
        this.rspHeader = rspHeader;
    }

    public PagingInfo getPagingInfo() {
        return pagingInfo;
    }

    public void setPagingInfo(PagingInfo pagingInfo) {
        this.pagingInfo = pagingInfo;
    }

    public List<CDRInfo> getCdrInfoList() {
        return cdrInfoList;
    }

    public void setCdrInfoList(List<CDRInfo> cdrInfoList) {
        this.cdrInfoList = cdrInfoList;
    }

    @Override
    public String toString() {
        // Builds on each part's own toString, and a null part prints as null.
        return "QueryCDRRspMsg{" +
                "rspHeader=" + rspHeader +
                ", pagingInfo=" + pagingInfo +
                ", cdrInfoList=" + cdrInfoList +
                '}';
    }
}
