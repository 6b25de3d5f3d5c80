/*
 * Public response fields shared by its subclasses; result is a string, not a boolean.
 */
package com.telvidor.bean;

public class BaseBean {

	public String result;

	public String msg;

	public String article_url;

	public String embassy_name;

        public VoteComment data;
    public String invoice_pdf_url;

    public Boolean is_set;
}
