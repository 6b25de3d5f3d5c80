/*
 * Holds one article's fields as public fields with read-only getters; no setters exist, so values
 * are set directly on the fields. id defaults to 0.
 */
package com.telvidor.bean;

public class OriginNewInfo{
	public String title;
	public String time;
	public String content;
	public String type;
	public String previewContent;
	public String previewImage;
	public int id;

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public String getPreviewContent() {
		return previewContent;
	}

	public String getPreviewImage() {
		return previewImage;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}
}
