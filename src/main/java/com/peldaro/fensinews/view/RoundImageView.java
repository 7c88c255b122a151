package com.peldaro.fensinews.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peldaro.fensinews.RoundedImageViewAttrs;

/**
 * ImageView that draws its image as a centre-cropped circle inside two concentric rings, each
 * border_thickness wide: the outer ring in border_outside_color, the inner one in
 * border_inside_color. With no thickness set only the circular image is drawn.
 */
public class RoundImageView extends ImageView {

	private int borderThickness;
	private int insideColor = Color.WHITE;
	private int outsideColor = Color.WHITE;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, RoundedImageViewAttrs.roundedimageview);
		borderThickness = a.getDimensionPixelSize(RoundedImageViewAttrs.roundedimageview_border_thickness, 0);
		insideColor = a.getColor(RoundedImageViewAttrs.roundedimageview_border_inside_color, insideColor);
		outsideColor = a.getColor(RoundedImageViewAttrs.roundedimageview_border_outside_color, outsideColor);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		Bitmap bitmap = width == 0 || height == 0 ? null : toBitmap(getDrawable());
		if (bitmap == null) {
			super.onDraw(canvas);
			return;
		}
		float cx = width / 2f;
		float cy = height / 2f;
		float radius = Math.min(width, height) / 2f;
		if (borderThickness > 0) {
			paint.setShader(null);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borderThickness);
			paint.setColor(outsideColor);
			canvas.drawCircle(cx, cy, radius - borderThickness / 2f, paint);
			paint.setColor(insideColor);
			canvas.drawCircle(cx, cy, radius - borderThickness * 1.5f, paint);
			radius -= 2 * borderThickness;
		}
		if (radius <= 0) {
			return;
		}
		// Scales the bitmap's shorter side to the circle's diameter and centres it.
		float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(cx, cy, radius, paint);
	}

	/** The drawable's own bitmap, or the drawable drawn into a new one at its size (or the view's). */
	private Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
