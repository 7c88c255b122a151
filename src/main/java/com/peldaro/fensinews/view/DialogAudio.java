package com.peldaro.fensinews.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.util.DeviceUtils;

/**
 * Dialog shown while a voice spit records: a microphone image above the word "正在录音...".
 */
public class DialogAudio extends Dialog {

	public DialogAudio(Context context, int theme) {
		// theme is a style resource, such as R.style.GeneralDialog.
		super(context, theme);
		// Views use the dialog's themed context so the theme's text style applies.
		Context themed = getContext();
		// 20 dp of padding around the content, with the text 10 dp below the image.
		int padding = DeviceUtils.dip2px(themed, 20);
		LinearLayout content = new LinearLayout(themed);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		content.setPadding(padding, padding, padding, padding);

		ImageView image = new ImageView(themed);
		image.setImageResource(R.drawable.detail_voice);
		content.addView(image);

		TextView word = new TextView(themed);
		word.setText("正在录音...");
		word.setPadding(0, padding / 2, 0, 0);
		content.addView(word);

		// The content is built in code, so this dialog needs no layout resource.
		setContentView(content);
	}
}
