/*
 * Holder for a feedback reply that carries only ret and an error message.
 */
package com.peldaro.fensinews.bean;

public class FeedBackBean {
	public int ret;
	public FeedBackRetInfo retinfo;

	public static class FeedBackRetInfo {
		public String errormsg;
	}
}
