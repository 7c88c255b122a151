/*
 * Inflates one list row from spit_item and exposes its views and data as public fields for the
 * caller to fill. Both constructors run initView, which wires the row layout and the count text to
 * onClick; only a click on the count is acted on. The position, color, audio and author fields are
 * stored for callers and not read by this class.
 */
package com.peldaro.fensinews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaro.fensinews.R;

/**
 * 话题、新鲜事帖子列表的一条，可以单独拿出来作为一个组件来使用
 */
public class SpititemView extends LinearLayout implements OnClickListener {

  public int x;//当前条目的x位置
  public int y;//当前条目的y位置

  public int colorNum;// 用来记录颜色的一个数值

  public TextView tv_num, tv_content;// 点赞数、内容
  public int audiotime;// 声音的长度
  public String audioUrl;// 声音得地址
  public String uid;//谁发的帖子

  private Context context;

  public LinearLayout ll;// 整个条目的线性布局
  public String spitId;
  public ImageButton btn;

  public SpititemView(Context context) {
    super(context);
    this.context = context;
    initView();//加载布局
  }

  public SpititemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  /**
   * 给话题添加赞
   */
  private void addPraise() {

  }

  /**
   * 初始化视图
   */
  private void initView() {
    View v = LayoutInflater.from(context).inflate(R.layout.spit_item, null);
    ll = (LinearLayout) v.findViewById(R.id.ll);
    // A whole-row click reaches onClick but falls to the default branch, so it has no effect.
    ll.setOnClickListener(this);
    tv_content = (TextView) v.findViewById(R.id.tv_content);
    tv_num = (TextView) v.findViewById(R.id.tv_num);
    tv_num.setOnClickListener(this);

    // The audio button gets no listener here; callers reach it through btn.
    btn = (ImageButton) v.findViewById(R.id.ib_audio);// 音频播放
    addView(v);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Clicking the like count calls addPraise, which has an empty body.
      case R.id.tv_num://点赞数字
        addPraise();
        break;

      default:
        break;
    }

  }

}
