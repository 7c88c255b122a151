/*
 * Plain holder for an auth reply: ret plus retinfo, whose AuthsData keeps the token, refresh
 * token, expiry and user ids as strings, with errormsg and page beside it.
 */
package com.peldaro.fensinews.bean;

public class AuthsBean {
	public int ret;
	public AuthsRetInfo retinfo;

	public static class AuthsData {
		public String addtime;
		public String avatar;
		public String config;
		public String expiretime;
		public String fromapp;
		public String id;
		public String nickname;
		public String openid;
		public String refreshtoken;
		public String sid;
		public String token;
		public String uid;
		public String updatetime;
	}

	public static class AuthsRetInfo {
		public AuthsData data;
		public String errormsg;
		public String page;
	}
}
