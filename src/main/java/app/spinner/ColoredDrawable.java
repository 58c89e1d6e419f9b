/*
 * Base for drawables that fill shapes with one shared Paint, which starts anti-aliased, in fill
 * style and opaque grey. Color, alpha and color filter go straight to that Paint, and opacity is
 * always reported as translucent.
 */
package app.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class ColoredDrawable extends Drawable
{
	protected Paint paint;

	protected ColoredDrawable()
	{
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(0xFFAAAAAA);
	}

	public void setColor(int color)
	{
		// Paint.setColor also sets the alpha from the color's top byte, replacing any earlier
		// setAlpha value.
		paint.setColor(color);
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha)
	{
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
		paint.setColorFilter(colorFilter);
	}
}
