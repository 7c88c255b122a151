/*
 * Shows a news article in a WebView and lays user comments ("spits") over it as small coloured
 * views at absolute positions inside the WebView. Comment pages are fetched with HttpUtils and
 * parsed by showSpitList, which maps stored server coordinates (a 320-unit x axis and a y scaled
 * by the clientHeight extra) to screen pixels; updateCommentPosition does the inverse when a
 * dragged comment is released. New text or voice comments pass through submitComment,
 * createCommentView and uploadComment, which share colorIndex and rely on audioSeconds already
 * holding the recording length. mySpitIds holds the current user's spit ids, so their views
 * survive hiding and are not added twice on reload. Voice spits play singly or in sequence through
 * one shared AudioPlayer, which onDestroy releases.
 */
package com.peldaro.fensinews.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.buihha.audiorecorder.AudioRecorder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.bean.PraiseBean;
import com.peldaro.fensinews.bean.SpitBean;
import com.peldaro.fensinews.bean.SpitlistBean;
import com.peldaro.fensinews.net.HttpUtils;
import com.peldaro.fensinews.util.AudioPlayer;
import com.peldaro.fensinews.util.DeviceUtils;
import com.peldaro.fensinews.util.ShareHelper;
import com.peldaro.fensinews.view.ShowCommentView;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class NewsDetailActivity extends BaseSlideActivity implements View.OnClickListener, View.OnLongClickListener,
		View.OnTouchListener {

	private String articleUrl;
	WebView webView;
	ImageView backButton;// 回退按钮
	ImageButton playButton;
	ImageButton shareButton, voiceButton;// 分享按钮
	private ImageView beforeButton, afterButton;// 前翻 后翻按钮
	private WebSettings webSettings;
	TextView commentCountView;// 吐槽条数
	TextView sendButton;
	AudioRecorder audioRecorder;
	double audioDuration;
	EditText commentInput;
	LinearLayout commentVisibleLayout;
	LinearLayout audioView;
	private RelativeLayout commentBar;

	private ImageView commentToggleIcon;// 显示/隐藏吐槽图标
	private TextView commentToggleText;// 显示/隐藏吐槽文字提醒
	private RelativeLayout newsDetailLayout;
	String articleId;
	float audioSeconds;
	AudioPlayer audioPlayer = new AudioPlayer();
	Button audioButton;
	int totalAudioLength;
	PopupWindow popupWindow;
	private View popupView;
	/**
	 * True while the record button replaces the text input; onClick flips it when the voice button
	 * is pressed.
	 */
	private boolean voiceMode;
	private String spitCount;
	/**
	 * Raw intent extra that is parsed as an int whenever comments are placed or moved, so a
	 * missing or non-numeric value makes Integer.parseInt throw at that point.
	 */
	private String clientHeight;
	private String title;
	private Intent loginIntent;
	private AbsoluteLayout.LayoutParams dragLayoutParams;
	int recordState = 0;
	private ProgressBar recordProgress;
	/**
	 * Comment page being requested; set to 1 when comments are shown and moved by one by the
	 * previous and next buttons.
	 */
	private int pageIndex;
	View loadingView;
	private SpitlistBean spitListBean;
	// 图层的颜色值
	private int colorIndex;
	protected SpitBean spitBean;
	protected PraiseBean praiseBean;
	/**
	 * Five background colours; colorIndex comes from nextInt(5), so it always falls inside this
	 * array, and the chosen string is also uploaded as bgcolor.
	 */
	private String[] colorPalette = new String[] { "#b2acbe", "#ee7c84", "#7ce5ee", "#ffcc66", "#b289f0" };
	/**
	 * Ids of spits posted by the logged-in user, gathered from loaded pages; used to keep those
	 * views when comments are hidden and to skip them when a page is loaded without clearing.
	 */
	ArrayList<String> mySpitIds = new ArrayList<String>();
	/**
	 * WebView child index of the next spit that playNextAudio tries.
	 */
	int audioIndex;
	SeekBar audioProgress;
	boolean isPlaying = false;

	/**
	 * Sends a GET to the praise url; PraiseCallback gets the reply together with the comment view
	 * it concerns.
	 */
	void sendPraiseRequest(String url, final ShowCommentView child) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.get(this, url, null);
		httpUtils.setCallback(new PraiseCallback(this, child));
	}

	/**
	 * Same request pattern for delete or report; the action and the view go to SpitDeleteCallback,
	 * which acts on the reply.
	 */
	void postCommentRequest(String url, final String action, final ShowCommentView child) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.get(this, url, null);
		httpUtils.setCallback(new SpitDeleteCallback(this, action, child));

	}

	/**
	 * Must run after setContentView and after onCreate has read the extras, since setupViews uses
	 * spitCount and articleUrl.
	 */
	private void bindViews() {
		newsDetailLayout = (RelativeLayout) findViewById(R.id.rl_news_detail);
		loadingView = findViewById(R.id.loading_view);
		audioView = (LinearLayout) findViewById(R.id.audio_view);
		backButton = (ImageView) findViewById(R.id.ib_detail_goback);
		shareButton = (ImageButton) findViewById(R.id.ib_detail_share);
		voiceButton = (ImageButton) findViewById(R.id.ib_detail_voice);
		commentToggleIcon = (ImageView) findViewById(R.id.ib_detail_comment_visable);
		commentToggleText = (TextView) findViewById(R.id.tv_detail_comment_visable);
		commentCountView = (TextView) findViewById(R.id.tv_detail_comments);
		commentVisibleLayout = (LinearLayout) findViewById(R.id.ll_comment_visible);
		commentBar = (RelativeLayout) findViewById(R.id.rl_comment_bar);
		audioButton = (Button) findViewById(R.id.btn_audio);
		beforeButton = (ImageView) findViewById(R.id.ll_brfore);
		afterButton = (ImageView) findViewById(R.id.ll_after);
		playButton = (ImageButton) findViewById(R.id.ib_play);
		sendButton = (TextView) findViewById(R.id.tv_send_spit);
		commentInput = (EditText) findViewById(R.id.et_detail_comment);
		webView = (WebView) findViewById(R.id.wv_news_detail);
		audioProgress = (SeekBar) findViewById(R.id.progress);
		recordProgress = (ProgressBar) findViewById(R.id.pb_record_voice);
		setupViews();

	}

	/**
	 * A null audioPath means a text comment taken from the input box; otherwise the file at
	 * audioPath is uploaded as a voice comment. Without a uid the login screen opens and nothing
	 * is sent.
	 */
	final void submitComment(String audioPath) {
		if (TextUtils.isEmpty(GobalValues.uid)) {
			loginIntent = new Intent(this, LoginActivity.class);
			startActivity(loginIntent);

		} else {
			// Chosen before createCommentView and uploadComment, so the local view and the
			// uploaded bgcolor use the same palette entry.
			colorIndex = new Random().nextInt(5);
			if (audioPath == null) {
				String content = commentInput.getText().toString();
				ShowCommentView newComment = createCommentView(content);
				newComment.setOnTouchListener(this);
				uploadComment(newComment, content, null);
			} else {
				final ShowCommentView newComment = createCommentView(null);
				newComment.setOnTouchListener(this);
				uploadComment(newComment, null, new File(audioPath));
			}
		}
	}

	/**
	 * DetailLoadCallback passes needClear on to showSpitList, which uses it to decide whether
	 * existing comment views are dropped first.
	 */
	private void loadSpitPage(String url, final boolean needClear) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.get(this, url, null);
		httpUtils.setCallback(new DetailLoadCallback(this, needClear));

	}

	private void setupViews() {
		commentCountView.setText("吐槽(" + spitCount + ")");
		backButton.setOnClickListener(this);
		beforeButton.setOnClickListener(this);
		afterButton.setOnClickListener(this);
		playButton.setOnClickListener(new SpitPlayToggleListener(this));
		// 声音按钮触摸事件
		audioButton.setOnTouchListener(new RecordTouchListener(this));

		// 编辑框的输入监听
		commentInput.addTextChangedListener(new CommentTextWatcher(this));

		webSettings = webView.getSettings();
		// 设置默认字体大小
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);

		// JavaScript is on for the article page; DetailWebViewClient receives page events and
		// SwipeBackTouchListener handles the swipe gesture.
		webSettings.setJavaScriptEnabled(true);
		webView.setOnTouchListener(new SwipeBackTouchListener(this));
		webView.setWebViewClient(new DetailWebViewClient(this));

		webView.loadUrl(articleUrl + "?download=1");

	}// setupViews结束

	/**
	 * 移除除当前用户吐槽以外的所有子控件
	 */
	private void clearCommentViews() {
		// With own spits recorded, views are collected first and removed afterwards, because
		// removing while walking by index would shift later children and skip some. Children that
		// are not comment views are removed as well.
		if (mySpitIds.size() != 0) {
			// 界面子控件个数
			int childCount = webView.getChildCount();
			ArrayList<View> childList = new ArrayList<View>();
			for (int i = 0; i < childCount; i++) {
				View child = webView.getChildAt(i);
				if (child instanceof ShowCommentView) {
					ShowCommentView spitView = (ShowCommentView) child;
					if (!mySpitIds.contains(spitView.spitid)) {
						childList.add(child);
					}
				} else {
					childList.add(child);
				}
			}

			for (View view : childList) {
				webView.removeView(view);
			}
		} else {
			webView.removeAllViews();
		}

	}

	// 吐槽界面
	public ShowCommentView createCommentView(String content) {
		// Builds the view for a comment that is about to be posted. A null content means voice,
		// and the text shows the recording length cut to whole seconds, e.g. audioSeconds 4.7
		// shows 4.
		final ShowCommentView newComment = (ShowCommentView) View.inflate(this, R.layout.show_comment, null);
		TextView spitContent = (TextView) newComment.findViewById(R.id.tv_spit_content);

		ImageButton audioButton = (ImageButton) newComment.findViewById(R.id.ib_spit_audio);// 吐槽背景按钮
		if (content == null) {
			audioButton.setVisibility(View.VISIBLE);
			spitContent.setText((int) audioSeconds + "");
		} else {
			spitContent.setText(content);
		}

		ImageView praise = (ImageView) newComment.findViewById(R.id.iv_spit_praise);
		praise.setOnClickListener(new NewCommentPraiseClickListener(this, newComment));
		// ANDing the opaque colour with the same RGB at alpha 0x99 keeps the RGB and sets the
		// alpha to 0x99, e.g. #ee7c84 gives 0x99EE7C84.
		newComment.setBackgroundColor(Color.parseColor(colorPalette[colorIndex])
				& Color.parseColor("#99" + colorPalette[colorIndex].substring(1)));
		// Random spot on the visible part of the page: x runs from 40 to screenWidth-161 (40..559
		// on a 720 px screen), and y from 100 to 99 plus half the screen height, shifted by the
		// WebView scroll. nextInt throws unless screenWidth is above 200 and screenHeight is at
		// least 2.
		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, new Random()
						.nextInt(GobalValues.screenWidth - 200) + 40,
				new Random().nextInt(GobalValues.screenHeight / 2) + 100 + webView.getScrollY());
		newComment.setLayoutParams(layoutParams);
		newComment.setOnClickListener(new EmptyClickListener(this));
		newComment.setOnLongClickListener(this);
		// Over two seconds the view rises 100 px into place while shrinking about its centre from
		// twice its size to normal; CommentAnimationListener reacts to the animation events.
		AnimationSet animationSet = new AnimationSet(false);
		TranslateAnimation transAnim = new TranslateAnimation(0, 0, 100, 0);
		transAnim.setDuration(2000);
		ScaleAnimation scaleAnim = new ScaleAnimation(2, 1, 2, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(2000);
		animationSet.addAnimation(transAnim);
		animationSet.addAnimation(scaleAnim);
		animationSet.setAnimationListener(new CommentAnimationListener(this, newComment));
		newComment.setAnimation(animationSet);
		return newComment;
	}

	@Override
	public void onSlideBack() {
		finish();
	}

	/**
	 * 依次播放评论里的录音
	 */
	public void playNextAudio(final int childCount) {
		// audioIndex walks WebView child indexes up to the child count that SpitPlayToggleListener
		// passes. Children without audio are skipped by recursing.
		if (childCount <= 0 || audioIndex > childCount) {
			// Playback ends here, and progress, play icon and isPlaying are reset. An index equal
			// to childCount finds no child, takes the else branch and is incremented once more
			// before it lands here.
			audioProgress.setProgress(0);
			playButton.setBackgroundResource(R.drawable.play_spit);
			isPlaying = false;
		} else {
			if (webView.getChildAt(audioIndex) instanceof ShowCommentView
					&& !TextUtils.isEmpty(((ShowCommentView) webView.getChildAt(audioIndex)).spitData.audiourl)) {
				// Only a ShowCommentView whose spitData has a non-empty audio url qualifies. Its
				// frame animation is started through post, and PlayCompletionListener receives the
				// animation, the button and childCount for when the clip finishes.
				final ShowCommentView showComment = (ShowCommentView) webView.getChildAt(audioIndex);
				final ImageButton audioButton = (ImageButton) showComment.findViewById(R.id.ib_spit_audio);
				final AnimationDrawable animationDrawable = (AnimationDrawable) audioButton.getBackground();
				audioButton.post(new AnimationStartRunnable(this, animationDrawable));
				audioPlayer.play(showComment.spitData.audiourl);
				audioPlayer.player.setOnCompletionListener(new PlayCompletionListener(this, animationDrawable,
						audioButton, childCount));
			} else {
				// Children that are not comment views, and text spits, carry no audio, so move to
				// the next index and try again.
				audioIndex++;
				playNextAudio(childCount);
			}
		}

	}

	/**
	 * 评论里播放录音
	 */
	public void playSpitAudio(SpitlistBean.SpitData spitData, final ImageButton audioBack) {

		// 播放录音 添加吐槽动画
		final AnimationDrawable animationDrawable = (AnimationDrawable) audioBack.getBackground();
		// Plays a single tapped spit: the button's frame animation starts through post, and the
		// animation and button go to PlaybackCompletionListener for the end of the clip.
		audioBack.post(new AnimationStartTask(this, animationDrawable));
		audioPlayer.play(spitData.audiourl);
		audioPlayer.player.setOnCompletionListener(new PlaybackCompletionListener(this, animationDrawable, audioBack));
	}

	// 更新评论位置
	public void updateCommentPosition(ShowCommentView newComment) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams rp = new RequestParams();
		// Converts the left edge to a 320-unit wide scale, rounded to nearest: on a 720 px screen,
		// left 100 gives (32000 + 360) / 720 = 44.
		int centx = (newComment.getLeft() * 320 + GobalValues.screenWidth / 2) / GobalValues.screenWidth;
		rp.put("centx", centx + "");
		// Scales top from content pixels to the clientHeight scale, the inverse of the y placement
		// in showSpitList; e.g. top 500 with clientHeight 2000 and a 4000 px content height gives
		// 250.
		int centy = (int) ((newComment.getTop() * Integer.parseInt(clientHeight) + 0.0) / DeviceUtils.dip2px(
				getApplicationContext(), webView.getContentHeight()));
		rp.put("centy", centy + "");
		rp.put("spitid", newComment.spitid);
		rp.put("spitheight", newComment.getHeight() + "");
		rp.put("articleid", articleId);
		// imgpage is fixed at 1, and the reply goes to SilentCallback.
		rp.put("imgpage", Integer.valueOf(1));
		httpUtils.get(this, "http://api.newsapp.example/index.php/News/updateposition", rp);
		httpUtils.setCallback(new SilentCallback(this));
	}

	/** 显示菜单 */
	@SuppressWarnings("deprecation")
	protected void showCommentMenu(final ShowCommentView newComment, final String btnText, final int action) {
		// Each call creates a new popup view and window; the field keeps the latest, so onTouch
		// can dismiss it when a drag starts.
		popupView = View.inflate(this, R.layout.popupwindow, null);

		Button menuButton = (Button) popupView.findViewById(R.id.btn);
		menuButton.setText(btnText);
		menuButton.setOnClickListener(new CommentMenuClickListener(this, action, newComment));
		popupWindow = new PopupWindow(popupView, AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT);

		// A non-null background together with outside touchable lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		// 直接根据contentview的布局文件调内容的大小
		popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int popupHeight = popupView.getMeasuredHeight();
		int popupWidth = popupView.getMeasuredWidth();
		// showAsDropDown anchors below the comment's bottom-left. The x offset centres the popup
		// over the comment, and the y offset lifts it by the comment and popup heights, so it sits
		// above the comment and overlaps its top by 3 dp.
		popupWindow.showAsDropDown(newComment, newComment.getWidth() / 2 - popupWidth / 2, -newComment.getHeight()
				- popupHeight + DeviceUtils.dip2px(getApplicationContext(), 3.0F));

	}

	/** 上传录音或评论 */
	public void uploadComment(final ShowCommentView newComment, String content, File file) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams rp = new RequestParams();
		rp.put("uid", GobalValues.uid);
		rp.put("articleid", articleId);
		rp.put("client", "android");

		// A null content selects voice. Opening and closing a stream checks that the file can be
		// read; if that throws, the error is only logged and the post still goes out without audio
		// or audiolength.
		if (content == null) {
			try {
				new FileInputStream(file).close();

				rp.put("audio", file);

				rp.put("audiolength", audioSeconds + "");
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			rp.put("content", content);
		}

		// colorIndex was set by submitComment, so this matches the background of the local view.
		rp.put("bgcolor", colorPalette[colorIndex]);

		httpUtils.post(this, "http://api.newsapp.example/index.php/News/addtucao/uid/", rp);
		// SpitSubmitCallback gets the new comment view so it can update it once the server
		// answers.
		httpUtils.setCallback(new SpitSubmitCallback(this, newComment));
	}

	/** 显示吐槽内容 */
	protected void showSpitList(String s, boolean needClear) {
		Gson gson = new Gson();

		try {
			// Malformed JSON shows a toast and returns before any view is touched.
			spitListBean = gson.fromJson(s, SpitlistBean.class);

		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			Toast.makeText(this, "网络数据异常", Toast.LENGTH_SHORT).show();
			return;
		}
		// An empty answer parses to null.
		if (spitListBean == null) {
			return;
		}
		if (spitListBean.ret == 1) {
			// Rebuilt from the voice spits on this page.
			totalAudioLength = 0;

			// The next button is updated only when there is more than one page; with a single page
			// it keeps its earlier state, e.g. disabled from opening comments.
			if (spitListBean.retinfo.page.pages > 1) {
				if (spitListBean.retinfo.page.nowpage == spitListBean.retinfo.page.pages) {
					// 如果当前页是最后一页，则设置按钮不可点击
					afterButton.setEnabled(false);
					afterButton.setImageResource(R.drawable.no_after);

				} else {
					afterButton.setEnabled(true);
					afterButton.setImageResource(R.drawable.after_comment);
				}

			}

			if (spitListBean.retinfo.page.nowpage > 1) {
				beforeButton.setEnabled(true);
				beforeButton.setImageResource(R.drawable.before_comment);
			} else {
				beforeButton.setEnabled(false);
				beforeButton.setImageResource(R.drawable.no_before);
			}

			// Clearing also forgets the user's own spit ids, so they are collected again from the
			// new page.
			if (needClear) {
				mySpitIds.clear();
				webView.removeAllViews();
			}
			for (SpitlistBean.SpitData sd : spitListBean.retinfo.data) {
				// Own spits already on screen (kept by clearCommentViews) are skipped so they are
				// not added twice; own spits seen for the first time are recorded.
				if (mySpitIds.size() > 0 && mySpitIds.contains(sd.spitid)) {
					continue;
				} else {
					if (sd.uid.equals(GobalValues.uid)) {
						mySpitIds.add(sd.spitid);
					}
				}
				ShowCommentView newComment = (ShowCommentView) View.inflate(this, R.layout.show_comment, null);
				newComment.spitid = sd.spitid;
				newComment.uId = sd.uid;
				newComment.spitData = sd;
				TextView spitContent = (TextView) newComment.findViewById(R.id.tv_spit_content);

				ImageButton audioButton = (ImageButton) newComment.findViewById(R.id.ib_spit_audio);// 吐槽背景按钮
				if (TextUtils.isEmpty(sd.audiourl)) {
					spitContent.setText(sd.content);
				} else {
					audioButton.setVisibility(View.VISIBLE);
					spitContent.setText(sd.audiolength);
					// audiolength must be an integer string here, or parseInt throws.
					totalAudioLength += Integer.parseInt(sd.audiolength);
					audioButton.setOnClickListener(new SpitDataClickListener(this, sd, audioButton));
				}

				TextView praiseCount = (TextView) newComment.findViewById(R.id.tv_praise_count);
				praiseCount.setText(sd.topnum);

				ImageView praise = (ImageView) newComment.findViewById(R.id.iv_spit_praise);
				praise.setOnClickListener(new CommentPraiseClickListener(this, newComment));
				newComment.setBackgroundColor(Color.parseColor(sd.bgcolor)
						& Color.parseColor("#99" + sd.bgcolor.substring(1)));
				newComment.setOnLongClickListener(this);
				// Stored y as a fraction of clientHeight: centy 250 of 2000 gives 0.125, and times
				// a 4000 px content height puts the top at 500.
				float originPercent = (float) Integer.parseInt(sd.centy) / Integer.parseInt(clientHeight);
				// (centx * screenWidth + 5) / 10 / 32 maps the 320-unit x back to pixels: centx 44
				// on 720 px gives 31685 / 10 = 3168, then / 32 = 99.
				AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT,
						(Integer.parseInt(sd.centx) * GobalValues.screenWidth + 5) / 10 / 32, (int) (originPercent
								* DeviceUtils.dip2px(getApplicationContext(), webView.getContentHeight())));
				newComment.setLayoutParams(layoutParams);
				webView.addView(newComment);
			}
		} else {
			// Any ret other than 1 counts as no comments: the bar is hidden and the toggle goes
			// back to its show state.
			commentBar.setVisibility(View.GONE);
			commentToggleIcon.setImageResource(R.drawable.detail_comments_visible);
			commentToggleText.setText("显示吐槽");
			Toast.makeText(getApplicationContext(), "当前没有吐槽", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_brfore:
			// The page buttons move pageIndex by one and reload with clearing; showSpitList
			// enables them only when a neighbouring page exists.
			pageIndex--;
			loadSpitPage("http://api.newsapp.example/index.php/News/spitlist/articleid/" + articleId
					+ "/page/" + pageIndex, true);
			break;
		case R.id.ll_after:
			pageIndex++;
			loadSpitPage("http://api.newsapp.example/index.php/News/spitlist/articleid/" + articleId
					+ "/page/" + pageIndex, true);

			break;
		case R.id.ib_detail_goback:
			finish();
			break;
		case R.id.ib_detail_voice:
			// Switches between the record button and the text input; entering voice mode hides the
			// soft keyboard first.
			if (voiceMode) {
				voiceMode = false;
				audioButton.setVisibility(View.GONE);
				commentInput.setVisibility(View.VISIBLE);
				voiceButton.setBackgroundResource(R.drawable.detail_voice);
			} else {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				voiceMode = true;
				audioButton.setVisibility(View.VISIBLE);
				commentInput.setVisibility(View.GONE);
				voiceButton.setBackgroundResource(R.drawable.iv_image_keyboard);
			}
			break;
		case R.id.tv_send_spit:
			Toast.makeText(getApplicationContext(), "正在发送...", Toast.LENGTH_SHORT).show();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// A null path selects the text branch of submitComment.
			submitComment(null);// 文件设置为空
			break;
		case R.id.ib_detail_share:
			ShareHelper shareHelper = new ShareHelper(this, getWindow().getDecorView(), title, "",
					articleUrl);
			shareHelper.share();
			break;
		case R.id.ll_comment_visible:
			// The toggle state is read from the label text. Both page buttons stay disabled until
			// showSpitList sets them from the reply; hiding removes comment views but keeps the
			// user's own.
			pageIndex = 1;
			final String url = "http://api.newsapp.example/index.php/News/spitlist/articleid/" + articleId
					+ "/page/" + pageIndex;
			beforeButton.setEnabled(false);
			afterButton.setEnabled(false);
			if ("显示吐槽".equals(commentToggleText.getText())) {
				commentBar.setVisibility(View.VISIBLE);
				commentToggleIcon.setImageResource(R.drawable.detail_comments_invisible);
				commentToggleText.setText("隐藏吐槽");
				loadSpitPage(url, false);
			} else {
				commentBar.setVisibility(View.GONE);
				commentToggleIcon.setImageResource(R.drawable.detail_comments_visible);
				commentToggleText.setText("显示吐槽");
				clearCommentViews();
			}

			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsdetail);
		// All extras are read before bindViews, which loads the page and shows the count;
		// clientHeight stays a string and is parsed when comments are placed.
		Intent i = getIntent();
		articleUrl = i.getStringExtra("url");
		title = i.getStringExtra("title");
		spitCount = i.getStringExtra("spitNum");
		articleId = i.getStringExtra("articleid");
		clientHeight = i.getStringExtra("iphoneclientheight");
		bindViews();
	}



	@Override
	protected void onDestroy() {
		// Frees the player shared by both playback paths, if one exists.
		if (audioPlayer.player != null) {
			audioPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; the default handling runs only when the WebView
		// cannot go back.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onLongClick(View v) {
		// Long click is registered only on comment views, so the cast holds. The owner gets a
		// delete menu (action 1), others a report menu (action 2); returning false leaves the long
		// press unconsumed.
		ShowCommentView child = (ShowCommentView) v;
		if (GobalValues.uid.equals(child.uId)) {
			// 显示删除
			showCommentMenu(child, "删除", 1);
		} else {
			// 显示举报
			showCommentMenu(child, "举报", 2);
		}
		return false;
	}

	/**
	 * 监听评论的触摸事件，从而实现拖动效果
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only views built by submitComment get this listener, so only the user's newly posted
		// comments can be dragged.
		ShowCommentView child = (ShowCommentView) v;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			// Any move closes the menu; popupWindow is null until a menu has been shown once.
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			int x = (int) event.getRawX();
			int y = (int) event.getRawY();
			dragLayoutParams = (AbsoluteLayout.LayoutParams) child.getLayoutParams();
			int left = x - child.getWidth() / 2;
			// Raw screen y minus the status bar and layout offset gives a position inside the
			// layout. Subtracting half the height centres the view on the finger, and adding the
			// scroll turns it into page coordinates.
			int top = y - GobalValues.statusBarHeight - newsDetailLayout.getTop() - child.getHeight() / 2
					+ webView.getScrollY();
			// The clamps keep a 5 px margin; the lower bounds are applied last, so a view wider or
			// taller than the space ends up at 5.
			if (left > GobalValues.screenWidth - child.getWidth() - 5) {
				left = GobalValues.screenWidth - child.getWidth() - 5;
			}
			if (left <= 5) {
				left = 5;
			}
			// 防止拖到最底部
			if (top > DeviceUtils.dip2px(getApplicationContext(), webView.getContentHeight()) - child.getHeight() - 5) {
				top = DeviceUtils.dip2px(getApplicationContext(), webView.getContentHeight()) - child.getHeight() - 5;
			}
			// 防止拖出顶部
			if (top <= 5) {
				top = 5;
			}
			dragLayoutParams.x = left;
			dragLayoutParams.y = top;
			webView.updateViewLayout(v, dragLayoutParams);
			break;
		case MotionEvent.ACTION_UP:
			// The new position goes to the server only when the finger lifts, not on every move.
			updateCommentPosition(child);
			break;

		default:
			break;
		}
		// Returning false lets the view's own touch handling run as well.
		return false;
	}
}
