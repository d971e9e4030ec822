// Stand-in for materialiconlib's MaterialDrawableBuilder (materialiconlib is not served by any registry here): a(ctx) = with, a(icon), c(color), d(alpha), a(sizeDp), b() = action-bar size, a() = build a placeholder d_2.
package net.a.a;

import android.content.Context;
import android.graphics.Color;

public class a_2 {
    private static final int ACTION_BAR_SIZE_DP = 24;

    private final Context context;
    private c_2 icon;
    private int color = Color.BLACK;
    private int alpha = -1;
    private int sizeDp = ACTION_BAR_SIZE_DP;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public static a_2 with(Context context) {
        return a(context);
    }

    /** setIcon */
    public a_2 a(c_2 icon) {
        this.icon = icon;
        return this;
    }

    /** setColor */
    public a_2 c(int color) {
        this.color = color;
        return this;
    }

    /** setAlpha, 0..255 */
    public a_2 d(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** setSizeDp */
    public a_2 a(int sizeDp) {
        this.sizeDp = sizeDp;
        return this;
    }

    /** setToActionbarSize */
    public a_2 b() {
        this.sizeDp = ACTION_BAR_SIZE_DP;
        return this;
    }

    /** build */
    public d_2 a() {
        if (icon == null) {
            throw new IllegalStateException("Icon has not been set");
        }
        float density = context.getResources().getDisplayMetrics().density;
        int px = Math.max(1, Math.round(sizeDp * density));
        return new d_2(icon, color, alpha, px);
    }
}
