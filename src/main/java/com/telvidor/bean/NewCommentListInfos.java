/*
 * Holds a result string and a list of NewsComment entries as public fields, with no accessors.
 */
package com.telvidor.bean;

import java.util.List;

public class NewCommentListInfos {
	public String result;
	public List<NewsComment> data;
}
