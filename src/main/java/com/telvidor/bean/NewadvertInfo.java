/*
 * Describes one advert entry: shared display fields such as title, image, type, id and end_time,
 * plus five typed payload slots for group, article, overseas-shopping, link and vote data. Nothing
 * in the class ties the type string to the slot that gets filled. Any mix of slots can be set or
 * null at the same time, so readers must null-check the slot they use.
 */
package com.telvidor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is derived from the class shape. Each non-null payload,
 * whether AiTaoCommodityInfo, NewsInfo, CommodityInfo, HomeBannerInfo or VoteInfos, must itself be
 * Serializable for this object to serialize.
 */
public class NewadvertInfo implements Serializable{
	private String title;
	private String image;
	private String detail_id;
	/**
	 * end_time is kept as raw text and is never parsed or compared here.
	 */
	private String end_time;
	private String type;
	private String id;
	private AiTaoCommodityInfo group_data; //爱淘数据
	private NewsInfo article_data; // 文章数据
	private CommodityInfo haitao_data; //海淘数据
	private HomeBannerInfo banner_data; //连接数据
	private VoteInfos vote_data; //投票数据

	public VoteInfos getVote_data() {
		return vote_data;
	}

	public void setVote_data(VoteInfos vote_data) {
		this.vote_data = vote_data;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getDetail_id() {
		return detail_id;
	}
	public void setDetail_id(String detail_id) {
		this.detail_id = detail_id;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	public AiTaoCommodityInfo getGroup_data() {
		return group_data;
	}
	public void setGroup_data(AiTaoCommodityInfo group_data) {
		this.group_data = group_data;
	}
	public NewsInfo getArticle_data() {
		return article_data;
	}
	public void setArticle_data(NewsInfo article_data) {
		this.article_data = article_data;
	}
	public CommodityInfo getHaitao_data() {
		return haitao_data;
	}
	public void setHaitao_data(CommodityInfo haitao_data) {
		this.haitao_data = haitao_data;
	}
	public HomeBannerInfo getBanner_data() {
		return banner_data;
	}
	public void setBanner_data(HomeBannerInfo banner_data) {
		this.banner_data = banner_data;
	}

	/**
	 * Prints the six String fields in quotes and the five payloads through their own toString, so
	 * an unset payload appears as null.
	 */
	@Override
	public String toString() {
		return "NewadvertInfo{" +
				"title='" + title + '\'' +
				", image='" + image + '\'' +
				", detail_id='" + detail_id + '\'' +
				", end_time='" + end_time + '\'' +
				", type='" + type + '\'' +
				", id='" + id + '\'' +
				", group_data=" + group_data +
				", article_data=" + article_data +
				", haitao_data=" + haitao_data +
				", banner_data=" + banner_data +
				", vote_data=" + vote_data +
				'}';
	}
}
