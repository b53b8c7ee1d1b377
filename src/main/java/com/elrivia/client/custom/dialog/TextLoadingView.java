/*
 * A layout whose inflated children are two text views and a circle image. onFinishInflate gives
 * each text a staggered up-and-down bounce. start() spins the image forever with an ObjectAnimator
 * and plays one round of bounces. When the last text's bounce ends, another round starts, but only
 * while that spinner is still started. cancel() stops the spinner and clears the bounces on the UI
 * thread, which also ends the loop.
 */
package com.elrivia.client.custom.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.client.R;

import java.util.ArrayList;
import java.util.List;

public class TextLoadingView extends RelativeLayout {
	ImageView circleImg;
	TextView tx1, tx3;

	/**
	 * A parallel list: the animation at index i in translateAnimations is the bounce for the view
	 * at index i in textViews.
	 */
	private List<TextView> textViews = new ArrayList();
	private List<TranslateAnimation> translateAnimations = new ArrayList();
	private AnimationDrawable animationDrawable;
	private RotateAnimation rotateAnimation;
	/**
	 * Set by start(). The last bounce's end listener reads it to decide whether to loop, and
	 * cancel() reads it to stop the spin.
	 */
	private ObjectAnimator anim;

	/**
	 * Converts dp to pixels, rounding to the nearest value. At density 2.0, 9dp gives
	 * (int)(18+0.5)=18. At density 1.5, it gives (int)(13.5+0.5)=14.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public TextLoadingView(Context context) {
		super(context);
		init();
	}

	public TextLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TextLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The views are looked up here, not in the constructors, because the children exist only
		// after inflation. The layout must define all three ids.
		tx1 = (TextView) findViewById(R.id.text_1);
		tx3 = (TextView) findViewById(R.id.text_3);
		circleImg = (ImageView) findViewById(R.id.img_1);

		textViews.add(tx1);
		textViews.add(tx3);

		// Each text jumps 9dp upward, which is why the Y value is negative.
		int translateY = dip2px(getContext(), 9);
		// The offsets stagger the texts: the first starts after 100 ms and the second after 200
		// ms.
		long startOffest = 100;
		for (int i = 0; i < textViews.size(); i++) {
			TranslateAnimation translateAnimation = new TranslateAnimation(0f,
					0f, 0, -translateY);
			translateAnimation.setStartOffset(startOffest);
			// 前20%时间上跳，其余时间落回
			translateAnimation.setInterpolator(new Interpolator() {
				@Override
				public float getInterpolation(float v) {
					// Maps time 0 to 0.2 onto 0 to 1, and time 0.2 to 1 back down to 0. At v=0.1
					// it returns 0.5, at v=0.6 it returns 0.5, and at v=1 it returns 0, so each
					// text ends at its rest position.
					if (v <= 0.2f) {
						return v / 0.2f;
					} else {
						return 1 - ((v - 0.2f) / 0.8f);
					}
				}
			});
			// Including its 200 ms offset, the last text's bounce ends about 600 ms into a round,
			// and the next round then begins.
			translateAnimation.setDuration(400);
			translateAnimations.add(translateAnimation);
			startOffest += 100;

			// 转圈未停时，最后一个文字的动画结束后重新开始一轮
			if (i == textViews.size() - 1) {
				translateAnimation
						.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// isStarted() turns false once cancel() stops the spinner, and
								// that is what ends the repeating rounds.
								if (anim.isStarted()) {
									startOnce();
								}
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}
						});
			}
		}
		
		rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(1000);
		rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
		rotateAnimation.setFillAfter(true);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void init() {
	}

	/**
	 * Each call makes a new spinner that turns circleImg one full turn per second without end. It
	 * then plays the first round of bounces, and later rounds come from the last bounce's end
	 * listener.
	 */
	public void start() {
		anim = ObjectAnimator
				.ofFloat(circleImg, "rotation", 0f, 360f).setDuration(1000);
		anim.setRepeatCount(ValueAnimator.INFINITE);
		anim.start();
		
		startOnce();
	}
	

	private void startOnce() {

		for (int i = 0; i < textViews.size(); i++) {
			// The same animation objects are restarted each round, so their start offsets apply
			// again every time.
			textViews.get(i).startAnimation(translateAnimations.get(i));
		}
	}

	/**
	 * Captures the current spinner and does the stopping through post, so it runs on the UI thread
	 * after any work already queued. If start() was never called, only the text animations are
	 * cleared.
	 */
	public void cancel() {
		final ObjectAnimator running = anim;
		post(new Runnable() {
			@Override
			public void run() {
				if (running != null) {
					running.cancel();
				}
				for(int i = 0;i<textViews.size();i++){
					// No fill-after is set on the bounces, so removing them leaves each text at
					// its rest position.
					textViews.get(i).clearAnimation();
				}
				
			}
		});
	}

}
