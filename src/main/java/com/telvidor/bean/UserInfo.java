/*
 * Holds a user's profile and vote state in public fields, next to a result flag and a message.
 */
package com.telvidor.bean;

public class UserInfo {
	public boolean result;
	public String msg;
	public String phone_number;
	public String user_type;
	public String user_id;
	public String head_photo;
	public boolean is_set_service_passpord;
	public String nickname;
	public String sign;
	public String gender;
	public String age;
	public String constellation;
	public String is_sign_vote;
	public String is_voted;
	public int voted_id;
	/**
	 * toString leaves out sign, gender, age and constellation, so these never show in its output.
	 * voted_id is an int and prints as 0 when it was never set.
	 */
	@Override
	public String toString() {
		return "UserInfo{" +
				"is_set_service_passpord=" + is_set_service_passpord +
				", msg='" + msg + '\'' +
				", nickname='" + nickname + '\'' +
				", phone_number='" + phone_number + '\'' +
				", user_id='" + user_id + '\'' +
				", user_type='" + user_type + '\'' +
				", is_sign_vote='" + is_sign_vote + '\'' +
				", head_photo='" + head_photo + '\'' +
				", is_voted='" + is_voted + '\'' +
				", result=" + result +
				", voted_id=" + voted_id +
				'}';
	}
}
