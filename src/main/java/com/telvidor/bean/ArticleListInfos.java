/*
 * Response bean whose ArticleList list in data hides BaseBean's data field.
 */
package com.telvidor.bean;

import java.util.List;

public class ArticleListInfos extends BaseBean {

	public List<ArticleList> data;

}
