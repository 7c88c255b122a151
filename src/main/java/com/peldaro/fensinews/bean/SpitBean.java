/*
 * Single-spit reply whose data reuses SpitlistBean.SpitData as one item, not as a list.
 */
package com.peldaro.fensinews.bean;

public class SpitBean {
	public int ret;
	public SpitRetInfo retinfo;

	public static class SpitRetInfo {
		public SpitlistBean.SpitData data;
		public String errormsg;
	}
}
