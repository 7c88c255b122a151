/*
 * Holder for a list of spit entries: ret plus SpitRetInfo, which carries a SpitData list, a
 * SpitPage and an error message. SpitData is shared with SpitBean.
 */
package com.peldaro.fensinews.bean;

import java.util.List;

public class SpitlistBean {
	
	//首页吐槽按钮吐槽的信息
	
	public int ret;
	public SpitRetInfo retinfo;

	public static class SpitData {
		public String addtime;
		public String articleid;
		public String audiolength;
		public String audiourl;
		public String bgcolor;
		public String centx;
		public String centy;
		public String channelid;
		public String content;
		public String id;
		public String imgpage;
		public String priority;
		public String reportnum;
		public String sort;
		public String sortpage;
		public String spitNum;
		public String spitheight;
		public String spitid;
		public String status;
		public String topnum;
		public String type;
		public String uid;
	}

	public static class SpitPage {
		// 当前页，总页数

		public int nowpage;
	    /**
	     * Unlike the other page classes in this package, nowpage and pages are ints, so they can
	     * be compared without parsing. Both start at 0.
	     */
	    public int pages;
	}

	public static class SpitRetInfo {
		public SpitPage page;
		public List<SpitData> data;
		public String errormsg;
	}
}
