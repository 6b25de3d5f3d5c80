/*
 * Holds an int id plus price, title and description text as public serializable fields.
 */
package com.telvidor.bean;

import java.io.Serializable;

public class Combo implements Serializable{
    public int id;
    public String price;
    public String title;
    public String description;
}
