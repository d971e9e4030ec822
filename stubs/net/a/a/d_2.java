// Stand-in for materialiconlib's built icon drawable (materialiconlib is not served by any registry here): a plain filled circle of the chosen colour and size, as a placeholder.
package net.a.a;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class d_2 extends Drawable {
    private final c_2 icon;
    private final int sizePx;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    d_2(c_2 icon, int color, int alpha, int sizePx) {
        this.icon = icon;
        this.sizePx = sizePx;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        if (alpha >= 0) {
            paint.setAlpha(alpha);
        }
        setBounds(0, 0, sizePx, sizePx);
    }

    public c_2 getIcon() {
        return icon;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f * 0.8f;
        // Draws a filled circle, 80% of the smaller side of the bounds, where materialiconlib's
        // drawable draws the icon's glyph from its icon font; the icon kept in this drawable never
        // affects what is drawn.
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return sizePx;
    }

    @Override
    public int getIntrinsicHeight() {
        return sizePx;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
