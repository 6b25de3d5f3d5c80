/*
 * Public-field record for one article and its list of NewsComment entries, with no accessors or
 * logic.
 */
package com.telvidor.bean;

import java.util.List;

public class ArticleList {

	public int id;

	public String title;

	public String content;

	public int article_order;

	public String type;

	public String time;

	public String previewImage;

	public String previewContent;

	public List<NewsComment> comments;

}
