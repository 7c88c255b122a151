/*
 * Wraps the Frontia social share. The constructor initialises Frontia, registers client ids for
 * Sina Weibo, Qzone, QQ friends and WeChat, and fills one share content with a title, text and
 * link. share() then shows the share menu anchored on the given view. The constructor must
 * therefore run before share(), and ShareListener later reads this helper's context field.
 */
package com.peldaro.fensinews.util;

import android.content.Context;
import android.view.View;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization.MediaType;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShare.FrontiaTheme;
import com.baidu.frontia.api.FrontiaSocialShareContent;

public class ShareHelper {
	private FrontiaSocialShare socialShare;
	private FrontiaSocialShareContent shareContent = new FrontiaSocialShareContent();
	private View view;
	Context context;

	public ShareHelper(Context context, View anchor, String title, String content, String url) {
		view = anchor;
		this.context = context;
		// Frontia is initialised with the application context, while setContext below receives the
		// caller's own context.
		Frontia.init(this.context.getApplicationContext(), "YOUR_FRONTIA_API_KEY");
		socialShare = Frontia.getSocialShare();
		socialShare.setContext(context);
		socialShare.setClientId(MediaType.SINAWEIBO.toString(), "YOUR_SINA_WEIBO_APP_KEY");
		socialShare.setClientId(MediaType.QZONE.toString(), "YOUR_QQ_APP_ID");
		socialShare.setClientId(MediaType.QQFRIEND.toString(), "YOUR_QQ_APP_ID");
		socialShare.setClientName(MediaType.QQFRIEND.toString(), "娱乐神吐槽");
		socialShare.setClientId(MediaType.WEIXIN.toString(), "YOUR_WEIXIN_APP_ID");

		shareContent.setTitle(title);
		shareContent.setContent(content);
		shareContent.setLinkUrl(url);
	}

	public void share() {
		// Each call creates a new ShareListener that holds this helper, so its success callback
		// can reach the context.
		socialShare.show(view, shareContent, FrontiaTheme.LIGHT, new ShareListener(this));
	}
}
