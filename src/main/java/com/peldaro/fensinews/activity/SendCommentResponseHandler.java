/*
 * Handles the server reply after a comment is posted on the hot-picture screen. On success the
 * JSON is parsed into the activity's shared spitBean, and the new spitid, uid and audio URL are
 * copied into the pending bubble view. Only then is the bubble added to the pager and recorded in
 * spitViews. A parse error shows a toast and leaves the bubble unadded, and a network failure
 * leaves the input untouched.
 */
package com.peldaro.fensinews.activity;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldaro.fensinews.bean.SpitBean;
import com.peldaro.fensinews.net.HttpCallback;
import com.peldaro.fensinews.view.SpititemView;

import org.apache.http.Header;

class SendCommentResponseHandler extends HttpCallback {
   final HotPicReviseAcitvity activity;
   private final SpititemView commentView;
   private final boolean isVoice;

   SendCommentResponseHandler(HotPicReviseAcitvity activity, SpititemView commentView, boolean isVoice) { 
       this.activity = activity;
       this.commentView = commentView;
       this.isVoice = isVoice;
   }

   @Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		Toast.makeText(activity.getApplicationContext(), "发送失败，请重新发送",
				Toast.LENGTH_SHORT).show();
	}

   @Override
   public void onSuccess(String content) {
       Gson gson = new Gson();
       try {
           // The parsed bean is stored on the activity and replaces any earlier one.
           activity . spitBean = gson.fromJson(content,SpitBean.class);
       } catch (JsonSyntaxException e) {
           e.printStackTrace();
           Toast.makeText(activity.getApplicationContext(), "网络数据异常", Toast.LENGTH_SHORT).show();
           return;
       }
       // The delete, like and audio listeners later read spitId and audioUrl from the view, so
       // these must be set before the view is shown.
       commentView.spitId = activity . spitBean.retinfo.data.spitid;
       commentView.uid = activity . spitBean.retinfo.data.uid;
       commentView.audioUrl = activity . spitBean.retinfo.data.audiourl;
       // Only a voice comment reveals its play button and gets a CommentAudioClickListener. Text
       // comments keep the button as it was.
       if (isVoice) {
           commentView.btn.setVisibility(View.VISIBLE);
           commentView.btn.setOnClickListener(new CommentAudioClickListener(this,commentView));
       }
   	// The input is cleared only after a successful send, so failed sends keep the typed text for
   	// another try.
   	activity.commentInput.setText("");
   	activity.pagerView.addView(commentView);
   	activity.spitViews.add(commentView);
   	Toast.makeText(activity.getApplicationContext(), "发送成功",
   			Toast.LENGTH_SHORT).show();
   }
}
