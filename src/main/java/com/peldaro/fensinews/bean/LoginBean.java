/*
 * Plain holder for a login reply: ret plus LoginRetInfo, whose LoginData keeps account fields such
 * as uid, sid, nickname and contact details, all as strings.
 */
package com.peldaro.fensinews.bean;

public class LoginBean {
	public int ret;
	public LoginRetInfo retinfo;

	public static class LoginData {
		public String addtime;
		public String avatar;
		public String del_flag;
		public String email;
		public String gender;
		public String lastlogin;
		public String mobilephone;
		public String passwd;
		public String uid;
		public String sid;
		public String updatetime;
		public String nickname;
		public String username;
	}

	public static class LoginRetInfo {
		public LoginData data;
		public String errormsg;
		public String page;
	}
}
