/*
 * Holds four string fields: version, return code, return message and response time. They are set
 * through the full constructor or the setters and read back through getters, and toString prints
 * all four in one line. No field is checked or converted, and the no-argument constructor leaves
 * all four null until they are set.
 */
package com.telvidor.youyitongxin;

public class ComInfo {
    private String version;
    private String ReturnCode;
    private String ReturnMsg;
    private String RspTime;

    public ComInfo(String version, String returnCode, String returnMsg, String rspTime) {
        this.version = version;
        // The parameters differ from the fields only in the case of their first letter, so these
        // assignments reach the fields without "this.".
        ReturnCode = returnCode;
        ReturnMsg = returnMsg;
        RspTime = rspTime;
    }

    public ComInfo() {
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
        return "ComInfo{" +
                "version='" + version + '\'' +
                ", ReturnCode='" + ReturnCode + '\'' +
                ", ReturnMsg='" + ReturnMsg + '\'' +
                ", RspTime='" + RspTime + '\'' +
                '}';
    }
}
