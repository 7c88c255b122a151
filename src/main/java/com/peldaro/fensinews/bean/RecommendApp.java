/*
 * Holder for the recommended-apps reply: ret plus AppRetInfo, which carries a list of AppDataInfo
 * entries, an error message and an int page.
 */
package com.peldaro.fensinews.bean;

import java.util.List;

//推荐应用初实体类
public class RecommendApp {
	public int ret;
	public AppRetInfo retinfo;

	public static class AppDataInfo {
		//     图片
	    public String image;
	    //    软件名
	    public String title;
	    public String redescribe;
	    //    下载的链接
	    public String linkurl;
	}

	public static class AppRetInfo {
	    public List<AppDataInfo> data;
	    public String errormsg;
	    public int page;
	}
}
