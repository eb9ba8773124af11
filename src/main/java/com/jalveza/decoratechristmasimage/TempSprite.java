/*
 * Works out the top-left corner once from the given centre, so each draw is one unscaled
 * drawBitmap.
 */
package com.jalveza.decoratechristmasimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

/**
 * One placed decoration: the bitmap it was given, drawn centred on the touch point. It stays in
 * GameView's temps, so a placed decoration stays on the picture.
 */
public class TempSprite {

	private float x;
	private float y;
	private Bitmap bmp;

	public TempSprite(List<TempSprite> temps, GameView gameView, float x, float y, Bitmap bmp) {
		// Integer halving: a 41-pixel-wide bitmap centred at x 100 gets its left edge at 80.
		this.x = x - bmp.getWidth() / 2;
		this.y = y - bmp.getHeight() / 2;
		this.bmp = bmp;
	}

	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(bmp, x, y, null);
	}

}
