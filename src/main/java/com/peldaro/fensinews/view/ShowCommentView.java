/*
 * Carries the values uId, spitData and spitid as public fields on a plain LinearLayout; it
 * inflates nothing and adds no behavior.
 */
package com.peldaro.fensinews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.peldaro.fensinews.bean.SpitlistBean.SpitData;

/** 帖子第一个评论的呈现 */
public class ShowCommentView extends LinearLayout {

  public String uId;// 当前对象的参数
  public SpitData spitData;
  public String spitid;

  public ShowCommentView(Context context) {
    super(context);
  }

  public ShowCommentView(Context context, AttributeSet attrs) {
    super(context, attrs);

  }

}
