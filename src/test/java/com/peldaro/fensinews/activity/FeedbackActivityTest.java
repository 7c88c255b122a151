/*
 * Checks the feedback screen's send control. The contact field is checked before the content,
 * refusals keep the screen open, and a filled form is sent, thanks the user and closes the screen.
 */
package com.peldaro.fensinews.activity;

import static org.junit.Assert.*;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	static final int[] FIELDS = {R.id.et_feedback_email, R.id.et_feedback_content};

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	@Test
	public void emptyFieldsAreRefusedEmailFirst() throws Exception {
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		assertEquals("请输入你的邮箱或电话", AccountTest.submit(a, R.id.tv_feedback_send, FIELDS, null, null));
		// Content alone still gets the contact message, so the contact check comes first whatever
		// the content holds.
		assertEquals("请输入你的邮箱或电话", AccountTest.submit(a, R.id.tv_feedback_send, FIELDS, null, "很好用"));
		// Contact without content gets past the first check and is stopped by the second.
		assertEquals("不能发送空信息", AccountTest.submit(a, R.id.tv_feedback_send, FIELDS, "13800000000", null));
		assertFalse(a.isFinishing());
	}

	@Test
	public void sentFeedbackThanksAndCloses() throws Exception {
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		assertEquals("发送成功，谢谢您的宝贵意见",
				AccountTest.submit(a, R.id.tv_feedback_send, FIELDS, "r@example.com", "希望增加夜间模式"));
		assertTrue(a.isFinishing());
	}
}
