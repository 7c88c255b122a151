// Stand-in for the Baidu Frontia share service SDK (it cannot be had here): what is shared.
package com.baidu.frontia.api;

public class FrontiaSocialShareContent {
    private String title;
    private String content;
    private String linkUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }
}
