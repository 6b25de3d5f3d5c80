/*
 * Extends BaseBean with one head photo string held in a public field.
 */
package com.telvidor.bean;

public class UploadHeadPhotoInfos extends BaseBean {
	public String head_photo;
}
