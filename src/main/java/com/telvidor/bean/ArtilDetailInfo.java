/*
 * Public-field detail record for one article, including its share text, comment count, URL and a
 * collected flag.
 */
package com.telvidor.bean;

public class ArtilDetailInfo {

	public String previewContent;

	public String previewImage;

	public String title;

	public String content_share;

	public int comments_count;

	public String article_url;

	public String content;
	// 是否已经收藏
	public Boolean collectd;

	/**
	 * Leaves collectd out of the output.
	 */
	@Override
	public String toString() {
		return "ArtilDetailInfo{" +
				"previewContent='" + previewContent + '\'' +
				", previewImage='" + previewImage + '\'' +
				", title='" + title + '\'' +
				", content_share='" + content_share + '\'' +
				", comments_count=" + comments_count +
				", article_url='" + article_url + '\'' +
				", content='" + content + '\'' +
				'}';
	}
}
