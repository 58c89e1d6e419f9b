/*
 * Draws a busy indicator of twelve capsule-shaped spokes and turns it in 30-degree steps. draw
 * builds the spoke path once for each bounds size and then stamps it around the centre with rising
 * alpha. start registers this drawable as the update listener, so each animator tick sets angle
 * and calls invalidateSelf, which leads to a redraw.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class SpinnerDrawable extends ColoredDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener
{
	protected ValueAnimator animator;
	protected int lastWidth = 0;
	protected int lastHeight = 0;
	protected int angle = 0;
	protected Path dotPath = new Path();

	public SpinnerDrawable()
	{
		super();
		// Going from 30 to 3600 over 10000 ms is ten turns in ten seconds, and a null interpolator
		// makes the motion linear.
		animator = ValueAnimator.ofInt(30, 3600);
		animator.setDuration(10000);
		animator.setInterpolator(null);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
	}

	@Override
	public void draw(Canvas canvas)
	{
		Rect bounds = getBounds();
		int boundsWidth = bounds.width();
		int boundsHeight = bounds.height();

		// generate this Path only when the size changes
		float radius = Math.max(1.0f, (float)(boundsWidth) / 22.0f);
		if (lastWidth != boundsWidth || lastHeight != boundsHeight)
		{
			dotPath.reset();
			dotPath.addCircle((float)(boundsWidth) - radius, (float)(boundsHeight) / 2.0f, radius, Path.Direction.CW);
			// The spoke is a rectangle 2r tall from width−5r to width−r, capped by a circle at
			// each end. With width 220 and r 10 it covers x from 160 to 220, centred vertically.
			float x0 = (float)(boundsWidth) - 5 * radius,
				  y0 = (float)(boundsHeight) / 2.0f - radius,
				  x1 = (float)(boundsWidth) - radius,
				  y1 = (float)(boundsHeight) / 2.0f + radius;
			dotPath.addRect(x0, y0, x1, y1, Path.Direction.CW);
			dotPath.addCircle(x0, (float)(boundsHeight) / 2.0f, radius, Path.Direction.CW);
			lastWidth = boundsWidth;
			lastHeight = boundsHeight;
		}

		canvas.save();
		canvas.rotate(angle, (float)(boundsWidth) / 2.0f, (float)(boundsHeight) / 2.0f);

		// Twelve spokes 30° apart. Alpha starts at 0x55 and rises by 0x11 each spoke, capped at
		// 0xFF, which overrides any setAlpha value.
		for (int i = 0; i < 12; i++)
		{
			paint.setAlpha(Math.min(0xFF, 0x11 * (i + 5)));
			// The rotation adds up before each draw, so the first and faintest spoke sits 30° past
			// angle and the last and brightest sits at angle itself.
			canvas.rotate(30.0f, (float)(boundsWidth) / 2.0f, (float)(boundsHeight) / 2.0f);
			canvas.drawPath(dotPath, paint);
		}

		canvas.restore();
	}

	@Override
	public boolean isRunning()
	{
		return animator.isRunning();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator)
	{
		// Integer division rounds the value down to a multiple of 30, for example 1234 becomes
		// 1230, so the spinner jumps one spoke at a time.
		angle = (int)valueAnimator.getAnimatedValue() / 30 * 30;
		invalidateSelf();
	}

	@Override
	public void start()
	{
		// The listener is added only while the animator is stopped, so repeated start calls do not
		// register it twice.
		if (!animator.isRunning())
		{
			animator.addUpdateListener(this);
			animator.start();
		}
	}

	@Override
	public void stop()
	{
		if (animator.isRunning())
		{
			// Removing the listeners lets the next start add this drawable again without a
			// duplicate.
			animator.removeAllListeners();
			animator.removeAllUpdateListeners();
			animator.cancel();
		}
	}
}
