/*
 * Plain holder for an image-detail reply: ret plus ImgRetInfo, whose data is a list of ImgDataItem
 * and whose page is an ImgPage.
 */
package com.peldaro.fensinews.bean;

import java.util.List;

/**
 * 图片详情
 * 
 */
public class ImageList {
	public int ret;
	public ImgRetInfo retinfo;

	public static class ImgDataItem {
		public String articleid;
		public String author;
		public String browseNum;
		public String channelid;
		public String commentsNum;
		public String content;
		public String digest;
		public String image;
		public String linkurl;
		public String posid;
		public String priority;
		public String source;
		public String spitNum;
		public String starid;
		public String status;
		/**
		 * 模板文件ID
		 */
		public String tempid;
		public String time;
		public String title;
		/**
		 * statelist and imagelist are the only list fields of an item, and they stay null until
		 * they are set.
		 */
		public List<String> statelist;
		public List<String> imagelist;
	}

	public static class ImgPage {
		public String limit;
		/**
		 * 当前页
		 * */
		public String nowpage;
		public String pages;
	}

	/**
	 * json对象有： page error data
	 * * */
	public static class ImgRetInfo {
		/**
		 * Unlike ArticleList, data here is a list of items itself rather than an object that wraps
		 * them.
		 */
		public List<ImgDataItem> data;
		public String errormsg;
		public ImgPage page;
	}
}
