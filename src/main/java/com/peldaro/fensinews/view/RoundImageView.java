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
 * border_inside_color. With no thickness set only the circular image is drawn; a drawable that is
 * not a bitmap is drawn as a plain ImageView draws it.
 */
public class RoundImageView extends ImageView {

	private int borderThickness;
	/**
	 * White is used for either ring when its attribute is not set.
	 */
	private int insideColor = Color.WHITE;
	private int outsideColor = Color.WHITE;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, RoundedImageViewAttrs.roundedimageview);
		borderThickness = a.getDimensionPixelSize(RoundedImageViewAttrs.roundedimageview_border_thickness, 0);
		insideColor = a.getColor(RoundedImageViewAttrs.roundedimageview_border_inside_color, insideColor);
		outsideColor = a.getColor(RoundedImageViewAttrs.roundedimageview_border_outside_color, outsideColor);
		// Reads must come before recycle, since the array is unusable afterwards.
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		Drawable drawable = getDrawable();
		// A null drawable also fails instanceof and is drawn by ImageView.
		if (width == 0 || height == 0 || !(drawable instanceof BitmapDrawable)) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		float cx = width / 2f;
		float cy = height / 2f;
		// The shorter side decides: a 100x60 view gives radius 30.
		float radius = Math.min(width, height) / 2f;
		if (borderThickness > 0) {
			// Clears the shader left from the previous draw, so the rings are solid colour.
			paint.setShader(null);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borderThickness);
			paint.setColor(outsideColor);
			// A stroke is centred on its circle. With radius 30 and thickness 4, the outer ring
			// spans 26 to 30, the inner ring 22 to 26, and the image gets radius 22.
			canvas.drawCircle(cx, cy, radius - borderThickness / 2f, paint);
			paint.setColor(insideColor);
			canvas.drawCircle(cx, cy, radius - borderThickness * 1.5f, paint);
			radius -= 2 * borderThickness;
		}
		// Rings at least a quarter of the shorter side thick leave no room for the image.
		if (radius <= 0) {
			return;
		}
		// Scales the bitmap's shorter side to the circle's diameter and centres it.
		float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		// A 200x100 bitmap in radius 22 scales by 0.44 to 88x44 and is centred. The circle crops
		// the wider side.
		matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		// The circle always lies inside the scaled bitmap, so the clamped edge pixels never show.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(cx, cy, radius, paint);
	}
}
