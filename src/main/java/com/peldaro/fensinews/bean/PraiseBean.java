/*
 * Holder for a praise reply: ret, an int page, and data that keeps topnum as a string.
 */
package com.peldaro.fensinews.bean;

public class PraiseBean {
	public int ret;
	public PraiseRetInfo retinfo;

	public static class PraiseData {
		//赞数
		public String topnum;
	}

	public static class PraiseRetInfo {
		public int page;
		public String errormsg;
		public PraiseData data;
	}
}
