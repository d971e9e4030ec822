/*
 * Fills the five view fields of a CpuManager list-row holder from a row view, and clears them
 * again. bind fetches each child by id and casts it to the field's type, passing a field
 * description used in the error when a required view is missing. clickableView needs no cast
 * because its field is a plain View. The untyped bind and unbind cast their argument and delegate,
 * which is how ButterKnife.bind(this, v) in the holder's constructor reaches this code.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.views.ImageViewInfo;
import com.cynetor.kernel.views.ImageViewSetOnBoot;

public class CpuManager$ItemsAdapter$ViewHolder$$ViewBinder
  implements ButterKnife.ViewBinder {

  public void bind(ButterKnife.Finder finder,
                   CpuManager$ItemsAdapter$ViewHolder viewholder,
                   Object obj) {
    viewholder.clickableView = (View) finder
      .findRequiredView(obj, R.id.child_clickable_view,
        "field 'clickableView'");
    viewholder.info = (ImageViewInfo) finder.castView(
      (View) finder.findRequiredView(obj,
        android.R.id.icon1, "field 'info'"), android.R.id.icon1,
      "field 'info'");
    viewholder.title = (TextView) finder.castView(
      (View) finder.findRequiredView(obj,
        android.R.id.title, "field 'title'"), android.R.id.title,
      "field 'title'");
    viewholder.summary = (TextView) finder.castView(
      (View) finder
      .findRequiredView(obj, android.R.id.summary,
        "field 'summary'"), android.R.id.summary,
      "field 'summary'");
    // setOnBoot takes android.R.id.icon while info takes android.R.id.icon1, so the row layout
    // must keep these two ids on the matching image views.
    viewholder.setOnBoot = (ImageViewSetOnBoot) finder.castView(
      (View) finder
      .findRequiredView(obj, android.R.id.icon,
        "field 'setOnBoot'"), android.R.id.icon,
      "field 'setOnBoot'");
  }

  /**
   * Nulls every field so the holder no longer references the row's views.
   */
  public void unbind(CpuManager$ItemsAdapter$ViewHolder viewholder) {
    viewholder.clickableView = null;
    viewholder.info = null;
    viewholder.title = null;
    viewholder.summary = null;
    viewholder.setOnBoot = null;
  }

  @Override
  public void bind(ButterKnife.Finder finder,
                   Object obj, Object obj1) {
    bind(finder, (CpuManager$ItemsAdapter$ViewHolder) obj, obj1);
  }

  @Override
  public void unbind(Object obj) {
    unbind((CpuManager$ItemsAdapter$ViewHolder) obj);
  }

  public CpuManager$ItemsAdapter$ViewHolder$$ViewBinder() {}
}
