/*
 * Record of a phone number with two time strings, two finished-time strings, a prompt and a long
 * status. The constructor fills all seven at once, and there is no empty constructor.
 */
package com.telvidor.bean;

public class HistoryCordItem {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly.
     */
    String phonenum,beijingtime,madridtime,prompt,finished_time_madrid,finished_time_beiing;
    long status;

    /**
     * Six of the seven parameters are Strings, so swapping beijingtime and madridtime, or the two
     * finished times, still compiles. Keep the argument order matching this parameter list.
     */
    public HistoryCordItem(String phonenum, String beijingtime, String madridtime, String prompt, String finished_time_madrid, String finished_time_beiing, long status){
        this.phonenum=phonenum;
        this.beijingtime=beijingtime;
        this.madridtime=madridtime;
        this.prompt=prompt;
        this.finished_time_madrid=finished_time_madrid;
        this.finished_time_beiing=finished_time_beiing;
        this.status=status;
    }
    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getBeijingtime() {
        return beijingtime;
    }
    public void setBeijingtime(String beijingtime) {
        this.beijingtime = beijingtime;

    }
   public String getMadridtime() {return madridtime;}
    public void setMadridtime(String madridtime) {
        this.madridtime = madridtime;
    }
    public long getStatus() {
        return status;
    }

    /**
     * With both overloads present, an int argument picks this one and widens to long. For example,
     * setStatus(3) and setStatus(3L) store the same value.
     */
    public void setStatus(int status) {
        this.status = status;
    }
    public String getPrompt() {
        return prompt;
    }
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
    public  String getFinished_time_madrid() {return finished_time_madrid;}
    public  void setFinished_time_madrid(String finished_time_madrid) {this.finished_time_madrid=finished_time_madrid;}
    public  String getFinished_time_beiing() {return finished_time_beiing;}
    public  void setFinished_time_beiing(String finished_time_beiing) {this.finished_time_beiing=finished_time_beiing;}
    public void setStatus(long status) {
        this.status = status;
    }
}
