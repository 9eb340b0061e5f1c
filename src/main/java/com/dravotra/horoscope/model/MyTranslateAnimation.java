package com.dravotra.horoscope.model;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view between two points given in its parent's coordinates, wherever the view itself is
 * laid out.
 */
public class MyTranslateAnimation extends Animation {
	private final View view;
	private final float fromX, toX, fromY, toY;

	public MyTranslateAnimation(View view, float fromX, float toX, float fromY, float toY) {
		this.view = view;
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float x = fromX + (toX - fromX) * interpolatedTime - view.getLeft();
		float y = fromY + (toY - fromY) * interpolatedTime - view.getTop();
		t.getMatrix().setTranslate(x, y);
	}
}
