/*
 * Holds the common response header as four Strings: version, return code, return message and
 * response time. It has a full constructor, an empty one, accessors and a quoted toString.
 */
package com.telvidor.bean;

/**
 * @ClassName: RspHeader
 * @Description: 响应头

 */

public class RspHeader {

    private String version;      //获取当前版本
    private String ReturnCode;   //返回代码
    private String ReturnMsg;    //返回消息
    private String RspTime;      //响应时间

    /**
     * The parameters differ from the capitalised fields only in case, so ReturnCode = returnCode
     * assigns the field. Only version needs this. because its parameter has exactly the same name.
     */
    public RspHeader(String version, String returnCode, String returnMsg, String rspTime) {
        this.version = version;
        ReturnCode = returnCode;
        ReturnMsg = returnMsg;
        RspTime = rspTime;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public RspHeader() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String returnCode) {
        ReturnCode = returnCode;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        ReturnMsg = returnMsg;
    }

    public String getRspTime() {
        return RspTime;
    }

    public void setRspTime(String rspTime) {
        RspTime = rspTime;
    }

    @Override
    public String toString() {
        return "RspHeader{" +
                "version='" + version + '\'' +
                ", ReturnCode='" + ReturnCode + '\'' +
                ", ReturnMsg='" + ReturnMsg + '\'' +
                ", RspTime='" + RspTime + '\'' +
                '}';
    }
}
