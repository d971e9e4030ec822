/*
 * Connects a WallpaperCropActivity to its layout by storing the Toolbar found under the toolbar id
 * in its toolbar field. unbind clears that field once; calling it again throws.
 */
package com.cynetor.kernel.wallpapers.wallpapercropper;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class WallpaperCropActivity_ViewBinding implements Unbinder {
  public WallpaperCropActivity target;

  public WallpaperCropActivity_ViewBinding(WallpaperCropActivity target, View source) {
    this.target = target;

    // This fails with the quoted description if source has no toolbar id or the view there is not
    // a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WallpaperCropActivity target = this.target;
    // Target is nulled right after this check, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
