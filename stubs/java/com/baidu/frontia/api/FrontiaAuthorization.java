// Stand-in for the Baidu Frontia share service SDK (it cannot be had here): the platform names.
package com.baidu.frontia.api;

public class FrontiaAuthorization {
    public enum MediaType {
        SINAWEIBO, QZONE, QQFRIEND, WEIXIN
    }
}
