/*
 * Plain data holders for the home-page news reply: an int status ret plus retinfo, which nests
 * Data (the focus images and the list items), Page and an error message. The classes have no
 * behaviour, and every field is public and mutable. Apart from ret and isRead, every value is held
 * as a String.
 */
package com.peldaro.fensinews.bean;

import java.util.List;

/**
 * 首页新闻数据结构实体类
 */
public class ArticleList {
    public int ret;
    public RetInfo retinfo;

    //轮播图片对应的json数据
    public static class ArticleListImage {
        public String articleid;
        public String image;
        public String iphoneclientheight;
        public String linkurl;
        public String spitNum;
        public String title;
    }

    //list列表中的数据
    public static class ArticleListItem {

        public String articleid;
        public String author;
        public String browseNum;
        public String channelid;
        public String commentsNum;
        public String content;
        public String digest;
        public String endtime;
        public String image;
        public String iphoneclientheight;
        public String linkurl;
        public String posid;
        public String priority;
        public String source;
        public String spitNum;
        public String starid;
        public String status;
        public String tempid;
        public String time;
        public String title;

        /**
         * isRead is the only boolean field here, so it starts as false on each new item.
         */
        public boolean isRead;
    }

    //轮播图片和list所有数据
    public static class Data {
        public List<ArticleListImage> focus;
        public List<ArticleListItem> list;
    }

    //页面信息
    public static class Page {
        /**
         * The paging values are strings as well, so counts, limit, nowpage and pages must be
         * parsed before any arithmetic is done on them.
         */
        public String counts;
        public String limit;
        public String nowpage;
        public String pages;
    }

    //网站返回的所有数据
    public static class RetInfo {
        public Data data;
        public String errormsg;
        public Page page;
    }
}
