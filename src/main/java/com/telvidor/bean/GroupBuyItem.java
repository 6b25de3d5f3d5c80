/*
 * Item record with public fields and getters only. Prices, image, tag, discount and times are
 * Strings, while count, id and selled are ints that read 0 until assigned.
 */
package com.telvidor.bean;

public class GroupBuyItem {
    public int count;
    public String subtitle;
    public int id;
    /**
     * This one declaration creates nine public String fields. They stay null until assigned
     * directly, since the class has no setters.
     */
    public String current_price,origin_price,image,item_type,tag,discount,finish_time,start_time,title;
    public int selled;


    public int getCount() {
        return count;
    }
    /**
     * Getter names do not always match their fields: getSubtitile returns subtitle, getStarttime
     * returns start_time and getFinishtime returns finish_time.
     */
    public String getSubtitile() {return subtitle;}

    public String getTitle(){
        return title;
    }

    public String getStarttime() {
        return start_time;
    }

    public String getImage() {
        return image;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFinishtime() {
        return finish_time;
    }



    public String getCurrent_price() {
        return current_price;
    }

    public int getSelled() {
        return selled;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getTag() {
        return tag;
    }

    public int getId() {
        return id;
    }

    public String getItem_type() {
        return item_type;
    }


}
