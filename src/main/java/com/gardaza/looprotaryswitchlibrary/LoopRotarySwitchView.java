package com.gardaza.looprotaryswitchlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Comparator;

/**
 * A carousel: the children sit on a ring seen slightly from above (an ellipse on screen), the
 * front one biggest and drawn on top. Child i sits at i * 360 / n degrees; changeAngle(a) turns
 * the ring so that the child at a degrees is in front. The automatic turn runs only until the first
 * changeAngle, so from then on the front child is the one the caller chose.
 */
public class LoopRotarySwitchView extends ViewGroup {

	private static final int TURN_DURATION = 300;

	private int mR = 200;
	private float mAngle = 0;
	private boolean mAuto = false;
	private int mScrollInterval = 3000;
	private boolean mLeftScroll = false;
	private ValueAnimator mAnimator;
	private int[] mDrawingOrder = new int[0];

	private Runnable mAutoTurn = new Runnable() {
		@Override
		public void run() {
			float step = 360f / Math.max(getChildCount(), 1);
			turnTo(mAngle + (mLeftScroll ? step : -step));
			postDelayed(this, mScrollInterval);
		}
	};

	public LoopRotarySwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChildrenDrawingOrderEnabled(true);
	}

	public void setR(int r) {
		mR = r;
		requestLayout();
	}

	/** Turn one item on by itself every scroll interval, until the first changeAngle. */
	public void setAuto(boolean auto) {
		mAuto = auto;
		restartAutoTurn();
	}

	public void setScrollInterval(int ms) {
		mScrollInterval = ms;
		restartAutoTurn();
	}

	/** Direction of the automatic turn. */
	public void setLeftScroll(boolean leftScroll) {
		mLeftScroll = leftScroll;
	}

	/** Turns the ring (the short way) until the child at angle degrees is in front. */
	public void changeAngle(int angle) {
		float delta = ((angle - mAngle) % 360 + 540) % 360 - 180;
		turnTo(mAngle + delta);
		mAuto = false;
		restartAutoTurn();
	}

	private void turnTo(float angle) {
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		mAnimator = ValueAnimator.ofFloat(mAngle, angle);
		mAnimator.setDuration(TURN_DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mAngle = (Float) animation.getAnimatedValue();
				requestLayout();
			}
		});
		mAnimator.start();
	}

	private void restartAutoTurn() {
		removeCallbacks(mAutoTurn);
		if (mAuto) {
			postDelayed(mAutoTurn, mScrollInterval);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(mAutoTurn);
		if (mAnimator != null) {
			mAnimator.cancel();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int n = getChildCount();
		int cx = (r - l) / 2;
		int cy = (b - t) / 2;
		final double[] depth = new double[n];
		Integer[] order = new Integer[n];
		for (int i = 0; i < n; i++) {
			View child = getChildAt(i);
			double a = Math.toRadians(i * 360.0 / n - mAngle);
			// 1 in front (centred, under the callers' frame), -1 at the back
			depth[i] = Math.cos(a);
			int x = cx + (int) (mR * Math.sin(a));
			int y = cy + (int) (mR / 6 * (depth[i] - 1));
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
			float scale = (float) (0.75 + 0.25 * depth[i]);
			child.setScaleX(scale);
			child.setScaleY(scale);
			order[i] = i;
		}
		// Back children are drawn first, the front one last.
		Arrays.sort(order, new Comparator<Integer>() {
			@Override
			public int compare(Integer a, Integer b) {
				return Double.compare(depth[a], depth[b]);
			}
		});
		mDrawingOrder = new int[n];
		for (int i = 0; i < n; i++) {
			mDrawingOrder[i] = order[i];
		}
		invalidate();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		return i < mDrawingOrder.length ? mDrawingOrder[i] : i;
	}
}
