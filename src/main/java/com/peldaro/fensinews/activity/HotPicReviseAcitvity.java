/*
 * Shows a picture article's images in a banner with floating comment bubbles over them, and lets
 * the user page through the bubbles, post text or voice bubbles, praise them and play the voice
 * ones. onCreate reads the intent, sizes the banner to the screen width and wires the listeners;
 * onClick handles every button. Bubble lists are fetched per comment page and image page, cached
 * by URL, and placed by scaling server coordinates through xScale and yScale, which updatePosition
 * reverses. Network replies and gestures go to helper classes that get this activity and use its
 * package-visible fields such as spitViews, imgPage and playing.
 */
package com.peldaro.fensinews.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.buihha.audiorecorder.AudioRecorder;
import com.google.gson.Gson;
import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.bean.PraiseBean;
import com.peldaro.fensinews.bean.SpitBean;
import com.peldaro.fensinews.bean.SpitlistBean;
import com.peldaro.fensinews.net.HttpUtils;
import com.peldaro.fensinews.util.AudioPlayer;
import com.peldaro.fensinews.util.ShareHelper;
import com.peldaro.fensinews.view.BannerView;
import com.peldaro.fensinews.view.DialogAudio;
import com.peldaro.fensinews.view.SpititemView;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HotPicReviseAcitvity extends BaseSlideActivity implements View.OnClickListener {
	String[] picUrls;
	private String title;
	String articleId;
	private String spitNum;
	private String linkUrl;
	String picCountText;
	List<String> stateList;
	private Intent intent;
	boolean spitVisible;

	private TextView titleView;
	TextView numView;
	TextView contentView;
	private TextView commentsView;
	BannerView pagerView;
	private ImageButton shareButton;
	private ImageView backButton;
	ImageButton spitStatusButton;
	ImageButton playButton;
	private ImageButton voiceButton;
	private ImageView prevButton;
	private ImageView nextButton;
	private LinearLayout spitLayout;
	Button voiceSendButton;
	private RelativeLayout commentBar;
	EditText commentInput;
	Button sendButton;

	/**
	 * True while the voice send button replaces the text input; the voice button in onClick flips
	 * it.
	 */
	private boolean voiceMode;
	/**
	 * Bubble background colours; createSpitView picks an index from 0 to 4 (new
	 * Random().nextInt(5)), so the index range must match this array's length of five.
	 */
	private String[] colors = { "#b2acbe", "#ee7c84", "#7ce5ee", "#ffcc66", "#b289f0" };
	/**
	 * Static, so the play/stop state is shared by every instance of this activity, not kept per
	 * screen.
	 */
	static boolean playing;

	/**
	 * Bubbles now added to pagerView for the current page; loadSpitPage removes them and starts a
	 * new list before each load.
	 */
	List<SpititemView> spitViews = new ArrayList<SpititemView>();
	/**
	 * Pixels per server unit: xScale is screenWidth/320 and yScale is (screenWidth/1.28)/250, so
	 * server positions live in a 320 by 250 space that maps onto the banner.
	 */
	private float xScale;
	private float yScale;

	Handler handler = new HotPicHandler(this);
	SpitBean spitBean;
	List<String> audioUrls;
	PopupWindow popupWindow;
	View popupView;
	AudioPlayer audioPlayer;
	DialogAudio audioDialog;
	AudioRecorder audioRecorder;
	float audioDuration;
	int recordState = 0;

	/**
	 * Both page counters are 1-based; currentPage is the comment page and totalPages comes from
	 * the last list response.
	 */
	int currentPage = 1;
	private int totalPages = 1;

	int imgPage = 1;
	/**
	 * Raw list responses keyed by the full request URL, so each comment page and image page pair
	 * is stored apart.
	 */
	Map<String, String> urlCache;

	int totalDuration;
	SeekBar progressBar;
	protected PraiseBean praise;

	/**
	 * Builds a new local bubble at a random spot in the middle third of the banner. With a width
	 * of 900 the x is 300 plus round(random × 300), so 300 to 600; y works the same way on the
	 * height. The bubble count starts at "0", and it gets praise, long-press delete and drag
	 * listeners. The banner must already be laid out, or width and height are 0 and the bubble
	 * sits at the top-left.
	 */
	SpititemView createSpitView(String tag, int colorNum) {
		SpititemView view = new SpititemView(this);
		view.x = (int) Math.round(Math.random() * (pagerView.getWidth() / 3)) + pagerView.getWidth() / 3;
		view.y = (int) Math.round(Math.random() * (pagerView.getHeight() / 3)) + pagerView.getHeight() / 3;
		view.setX(view.x);
		view.setY(view.y);
		view.colorNum = colorNum;
		view.tv_content.setText(tag);
		view.tv_num.setText("0");

		view.tv_num.setOnClickListener(new HotPicPraiseClickListener(this, view));

		view.ll.setOnLongClickListener(new CommentDeleteLongClickListener(this, view));

		view.ll.setOnTouchListener(new CommentDragTouchListener(this, view));

		// ANDing the opaque colour with the same colour at alpha 99 keeps the RGB and sets the
		// alpha to 0x99: "#ee7c84" gives 0xFFEE7C84 & 0x99EE7C84 = 0x99EE7C84.
		view.ll.setBackgroundColor(Color.parseColor(colors[view.colorNum]) & Color.parseColor("#99" + colors[view.colorNum].substring(1)));

		// The bubble drops in from 100 px below and shrinks from double size to normal over 2000
		// ms; CommentAnimationEndListener gets the view when the set ends.
		AnimationSet set = new AnimationSet(false);
		TranslateAnimation trans = new TranslateAnimation(0, 0, 100, 0);
		trans.setDuration(2000);
		ScaleAnimation scale = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);
		set.addAnimation(trans);
		set.addAnimation(scale);
		set.setAnimationListener(new CommentAnimationEndListener(this, view));
		view.setAnimation(set);

		return view;
	}

	/**
	 * Clears the bubbles on screen, then shows the list for the given comment page and image page.
	 * A cached response is shown at once with no request; otherwise the list is fetched and
	 * ReviseResponseHandler gets the same URL used as the cache key.
	 */
	void loadSpitPage(int page, int image) {
		for (int j = 0; j < spitViews.size(); j++) {
			pagerView.removeView(spitViews.get(j));
		}

		spitViews = new ArrayList<SpititemView>();

		String url = "http://api.example/index.php/News/spitlist/articleid/" + articleId + "/page/" + page + "/imgpage/" + image;
		if (urlCache.containsKey(url)) {
			showSpitList(urlCache.get(url));
		} else {
			HttpUtils hu = new HttpUtils();
			hu.get(this, url, null);
			hu.setCallback(new ReviseResponseHandler(this, url));
		}
	}

	/**
	 * Posts a new bubble for the current image page. In audio mode it attaches the recording named
	 * by AudioRecorder.getFileName() and audioDuration; otherwise it sends the typed text. The
	 * bubble's colour is sent as its hex string and its height as spitheight.
	 * SendCommentResponseHandler gets the view and the audio flag.
	 */
	void sendSpit(SpititemView view, boolean audio) {
		String audioName = AudioRecorder.getFileName();
		String path = "/sdcard/newsapp/Record/" + audioName;
		String tag = commentInput.getText().toString();

		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.put("uid", GobalValues.uid);
		params.put("articleid", articleId);
		params.put("client", "android");
		params.put("spitheight", view.getHeight() + "");
		params.put("imgpage", imgPage + "");
		if (audio) {
			try {
				// Opening the stream checks that the file exists; if it is missing, the exception
				// skips the audio fields and the post still goes out with only the common fields
				// and bgcolor.
				new FileInputStream(new File(path));
				params.put("audio", new File(path));
				params.put("audiolength", audioDuration + "");
				MobclickAgent.onEvent(this, "android_sendAudio");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			params.put("content", tag);
			MobclickAgent.onEvent(this, "android_sendText");
		}
		params.put("bgcolor", colors[view.colorNum]);

		utils.post(this, "http://api.example/index.php/News/addtucao/uid/", params);
		utils.setCallback(new SendCommentResponseHandler(this, view, audio));
	}

	/**
	 * Parses a list response into SpitlistBean and adds one bubble per entry to the banner. A null
	 * page means there are no comments, so the overlay is turned off as the hide button would do.
	 */
	void showSpitList(String response) {
		Type t = new SpitListTypeToken(this).getType();
		SpitlistBean bean = new Gson().fromJson(response, t);

		if (bean.retinfo.page == null) {
			Toast.makeText(this, "当前没有吐槽", 1000).show();
			spitVisible = false;
			spitStatusButton.setImageResource(R.drawable.btn_spit_visible);
			commentBar.setVisibility(LinearLayout.GONE);
			for (int i = 0; i < spitViews.size(); i++) {
				pagerView.removeView(spitViews.get(i));
			}
			return;
		}

		// Sets the last page that the next-page button in onClick can reach.
		totalPages = bean.retinfo.page.pages;
		List<SpitlistBean.SpitData> spits = bean.retinfo.data;

		for (int i = 0; i < spits.size(); i++) {
			SpititemView view = new SpititemView(this);
			pagerView.addView(view);
			// centx and centy must parse as integers; with a 640 px screen both scales are 2, so
			// centx 100 lands at x = 200.
			view.setX(Integer.parseInt(spits.get(i).centx) * xScale);
			view.setY(Integer.parseInt(spits.get(i).centy) * yScale);

			final int bgColor = Color.parseColor(spits.get(i).bgcolor);
			view.ll.setBackgroundColor(bgColor & Color.parseColor("#99" + spits.get(i).bgcolor.substring(1)));

			// A non-empty audiourl makes a voice bubble: its label shows audiolength, and
			// audiotime (that length parsed as an int) feeds the total that the play button adds
			// up.
			if (!TextUtils.isEmpty(spits.get(i).audiourl)) {
				view.btn.setVisibility(ImageButton.VISIBLE);
				view.tv_content.setText(spits.get(i).audiolength);
				view.audioUrl = spits.get(i).audiourl;
				view.audiotime = Integer.parseInt(spits.get(i).audiolength);

				view.btn.setOnClickListener(new PlayAudioClickListener(this, view));
			} else {
				view.tv_content.setText(spits.get(i).content);
			}
			view.tv_num.setText(spits.get(i).topnum);
			view.spitId = spits.get(i).spitid;

			final String spitId = spits.get(i).spitid;
			final String uid = spits.get(i).uid;
			view.tv_num.setOnClickListener(new PraiseClickListener(this, spitId, view));

			view.ll.setOnLongClickListener(new CommentLongClickListener(this, view, uid, spitId));

			spitViews.add(view);
		}
	}

	void sendPraiseRequest(String url, SpititemView view) {
		HttpUtils utils = new HttpUtils();
		utils.get(this, url, null);
		utils.setCallback(new HotPicPraiseCallback(this, view));
	}

	void loadFromUrl(String url, String action) {
		HttpUtils utils = new HttpUtils();
		utils.get(this, url, null);
		utils.setCallback(new CommentSuccessResponseHandler(this, action));
	}

	/**
	 * Builds a fresh one-button popup with the given label each time, replacing the one made in
	 * initViews. It is placed from the bubble's horizontal centre: a bubble at x=400 with width
	 * 200 puts it at x = 400 + 100 - 120 = 380, and 30 px below the bubble's top.
	 */
	protected void showPopup(SpititemView view, String text) {
		popupView = View.inflate(this, R.layout.popupwindow, null);
		Button btn = (Button) popupView.findViewById(R.id.btn);
		btn.setText(text);

		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);

		popupWindow.showAtLocation(pagerView, Gravity.NO_GRAVITY, (int) view.getX() + view.ll.getWidth() / 2 - 120, (int) view.getY() + 30);
	}

	/**
	 * Starts the button's frame animation through post, so it runs from the button's message queue
	 * rather than inside this call. Stopping it and resetting the button on completion is left to
	 * HotPicPlaybackCompletionListener.
	 */
	public void playAudio(String url, final ImageButton btn) {

		final AnimationDrawable animation = (AnimationDrawable) btn.getBackground();
		btn.post(new StartAnimationRunnable(this, animation));

		audioPlayer.play(url);
		audioPlayer.player.setOnCompletionListener(new HotPicPlaybackCompletionListener(this, animation, btn));
	}

	/**
	 * Plays only the first bubble in the list and gives PlaylistAdvanceListener the whole list, so
	 * what plays next is up to that listener. An empty list ends playback: the progress bar
	 * returns to 0, the button shows play, and playing is cleared.
	 */
	public void playSpitList(final List<SpititemView> views) {
		if (audioPlayer == null) {
			audioPlayer = new AudioPlayer();
		}

		if (views.size() > 0) {
			views.get(0).btn.setBackgroundResource(R.anim.paly_audio);
			final AnimationDrawable animation = (AnimationDrawable) views.get(0).btn.getBackground();
			views.get(0).btn.post(new AnimationStarter(this, animation));

			audioPlayer.play(views.get(0).audioUrl);
			audioPlayer.player.setOnCompletionListener(new PlaylistAdvanceListener(this, animation, views));

		} else {
			progressBar.setProgress(0);
			playButton.setBackgroundResource(R.drawable.spit_play);
			playing = false;
		}
	}

	/**
	 * Puts every bubble's play button back to its still image, which stops any frame animation
	 * running on it.
	 */
	private void resetPlayButtons(List<SpititemView> views) {
		for (int i = 0; i < views.size(); i++) {
			views.get(i).btn.setBackgroundResource(R.drawable.audio_b);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ib_detail_share:
			ShareHelper helper = new ShareHelper(this, this.getWindow().getDecorView(), title, "", linkUrl);
			helper.share();

			break;

		case R.id.ib_detail_goback:
			finish();
			break;

		case R.id.ib_spit_status:
			if (spitVisible) {
				spitVisible = false;
				spitStatusButton.setImageResource(R.drawable.btn_spit_visible);
				commentBar.setVisibility(LinearLayout.GONE);
				for (int i = 0; i < spitViews.size(); i++) {
					pagerView.removeView(spitViews.get(i));
				}
			} else {
				spitVisible = true;
				spitStatusButton.setImageResource(R.drawable.btn_spit_gone);
				commentBar.setVisibility(LinearLayout.VISIBLE);
				loadSpitPage(currentPage, imgPage);
			}

			break;
		case R.id.ib_play:
			// Stopping releases the player and resets every bubble's button, not just the one
			// playing.
			if (playing) {
				playing = false;
				playButton.setBackgroundResource(R.drawable.spit_play);
				audioPlayer.release();
				resetPlayButtons(spitViews);
			} else {
				// totalDuration adds up the audiotime of every voice spit on the current page;
				// ProgressRunnable moves the progress bar over it.
				totalDuration = 0;
				List<SpititemView> views = new ArrayList<SpititemView>();
				for (int i = 0; i < spitViews.size(); i++) {
					// Only spits with an audioUrl are queued; a text spit's is null, or empty
					// when it was posted here.
					if (!TextUtils.isEmpty(spitViews.get(i).audioUrl)) {
						views.add(spitViews.get(i));
						totalDuration += spitViews.get(i).audiotime;
					}
				}

				if (views.size() == 0) {
					Toast.makeText(this, "该页没有语音吐槽", 1000).show();
				} else {
					playButton.setBackgroundResource(R.drawable.spit_stop);
					playing = true;
					playSpitList(views);
					new ProgressRunnable(this).start();
				}
			}

			break;

		case R.id.ib_detail_voice:
			if (voiceMode) {
				voiceMode = false;
				voiceSendButton.setVisibility(Button.GONE);
				commentInput.setVisibility(EditText.VISIBLE);
				voiceButton.setImageResource(R.drawable.btn_audio);
			} else {
				voiceMode = true;
				voiceSendButton.setVisibility(Button.VISIBLE);
				commentInput.setVisibility(EditText.GONE);
				voiceButton.setImageResource(R.drawable.btn_keyboard);
			}
			break;

		case R.id.iv_after:
			// Pages are 1-based and totalPages is 1 until a response sets it, so with no list
			// loaded the next button only shows the end-of-list toast.
			if (currentPage == totalPages) {
				Toast.makeText(this, "后面没有更多了", 1000).show();
			} else {
				currentPage++;
				loadSpitPage(currentPage, imgPage);
			}

			break;
		case R.id.iv_brfore:
			if (currentPage == 1) {
				Toast.makeText(this, "前面没有更多了", 1000).show();
			} else {
				currentPage--;
				loadSpitPage(currentPage, imgPage);
			}

			break;

		case R.id.btn_send:
			// The keyboard is hidden before posting so it does not cover the new bubble.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			// An empty GobalValues.username sends the user to login instead of posting.
			if (!GobalValues.username.equals("")) {
				// The text bubble is built first so sendSpit can read its height and colour index.
				SpititemView view = createSpitView(commentInput.getText().toString(), new Random().nextInt(5));
				sendSpit(view, false);
			} else {
				startActivity(new Intent().setClass(this, LoginActivity.class));
			}

			break;
		}
	}

	@Override
	public void onSlideBack() {
		finish();
	}

	/**
	 * Must run before initViews, which reads title, stateList, spitNum and picCountText. A missing
	 * "num" extra shows as a picture count of "0". The scales are worked out here once from the
	 * screen width.
	 */
	private void readIntent() {
		intent = getIntent();
		picUrls = intent.getStringArrayExtra("picurl");
		title = intent.getStringExtra("title");
		stateList = intent.getStringArrayListExtra("statelist");
		articleId = intent.getStringExtra("articleid");
		spitNum = intent.getStringExtra("spitnum");
		linkUrl = intent.getStringExtra("linkurl");
		picCountText = Integer.toString(intent.getIntExtra("num", 0));

		urlCache = new HashMap<String, String>();
		audioPlayer = new AudioPlayer();
		this.xScale = (float) (GobalValues.screenWidth / 320.0);
		this.yScale = (float) (GobalValues.screenWidth / 1.28 / 250);
	}

	/**
	 * Sizes the banner to the full screen width and width/1.28 high (640 px gives 500), which is
	 * the area the yScale formula assumes. The caption uses the first stateList entry, so that
	 * list must hold at least one item. A popup is made here so popupWindow is set before any
	 * bubble asks for one.
	 */
	private void initViews() {
		pagerView = (BannerView) findViewById(R.id.pagerView);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pagerView.getLayoutParams();
		params.height = (int) (GobalValues.screenWidth / 1.28);
		params.width = GobalValues.screenWidth;

		pagerView.setLayoutParams(params);

		pagerView.setOnPagerListener(new BannerPagerListener(this));
		pagerView.initView();
		pagerView.onStop();

		titleView = (TextView) findViewById(R.id.tv_title);
		numView = (TextView) findViewById(R.id.tv_num);
		contentView = (TextView) findViewById(R.id.tv_content);
		commentsView = (TextView) findViewById(R.id.tv_detail_comments);

		shareButton = (ImageButton) findViewById(R.id.ib_detail_share);
		backButton = (ImageView) findViewById(R.id.ib_detail_goback);
		spitStatusButton = (ImageButton) findViewById(R.id.ib_spit_status);
		playButton = (ImageButton) findViewById(R.id.ib_play);
		voiceButton = (ImageButton) findViewById(R.id.ib_detail_voice);
		prevButton = (ImageView) findViewById(R.id.iv_brfore);
		nextButton = (ImageView) findViewById(R.id.iv_after);
		spitLayout = (LinearLayout) findViewById(R.id.ll);
		commentBar = (RelativeLayout) findViewById(R.id.rl_comment_bar);
		voiceSendButton = (Button) findViewById(R.id.btn);
		sendButton = (Button) findViewById(R.id.btn_send);
		commentInput = (EditText) findViewById(R.id.et_detail_comment);
		progressBar = (SeekBar) findViewById(R.id.progress);

		titleView.setText(title);
		contentView.setText(stateList.get(0));
		// Shows the 1-based image index over the picture count, e.g. "1/8".
		numView.setText(imgPage + "/" + picCountText);
		commentsView.setText("吐槽(" + spitNum + ")");

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popupwindow, null);

		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
	}

	/**
	 * Must follow initViews, since it attaches listeners to the fields that method sets. The
	 * content area gets a swipe listener, the voice button records on touch, and the text input
	 * gets a watcher.
	 */
	private void bindListeners() {
		findViewById(R.id.slv_hotpic_content).setOnTouchListener(new SwipeToCloseListener(this));

		shareButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		spitStatusButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		voiceSendButton.setOnTouchListener(new HotPicRecordTouchListener(this));
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotpic);

		readIntent();
		initViews();
		bindListeners();
	}

	/**
	 * Sends a dragged bubble's new spot back in server units by dividing by the scales and
	 * truncating: x=203 with xScale 2 becomes centx 101. Its height and the current image page go
	 * with it.
	 */
	public void updatePosition(SpititemView view) {
		HttpUtils utils = new HttpUtils();

		RequestParams params = new RequestParams();
		params.put("centx", (int) (view.getX() / xScale) + "");
		params.put("centy", (int) (view.getY() / yScale) + "");
		params.put("spitid", view.spitId);
		params.put("spitheight", view.ll.getHeight() + "");
		params.put("articleid", articleId);
		params.put("imgpage", imgPage + "");

		utils.get(this, "http://api.example/index.php/News/updateposition", params);
		utils.setCallback(new EmptyResponseHandler(this));
	}

	@Override
	protected void onDestroy() {
		// Releases the player only if it has one, so leaving before any playback skips the
		// release.
		if (audioPlayer.player != null) {
			audioPlayer.release();
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause(); // 必须调用父类方法
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume(); // 必须调用父类方法
		MobclickAgent.onResume(this);
	}
}
