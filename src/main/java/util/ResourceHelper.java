/*
 * Resolves colorPrimary on the context's theme with reference resolution on, so an attribute that
 * points at a colour resource leaves the colour in data; that int is then wrapped in a
 * ColorDrawable.
 */
package util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.cynetor.kernel.R;

/**
 * Resources looked up from the current theme.
 */
public class ResourceHelper {

  /**
   * The background for a screen's bottom bar: the theme's primary colour.
   */
  public static Drawable getBarBackground(Context context) {
    TypedValue value = new TypedValue();
    context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
    return new ColorDrawable(value.data);
  }
}
