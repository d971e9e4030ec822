/*
 * Binds and clears the single ListView field of ColorControl$ColorProfiles, using the same numeric
 * ID as that class's @Bind annotation.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class ColorControl$ColorProfiles$$ViewBinder
  implements ButterKnife.ViewBinder
{
  public void bind(ButterKnife.Finder finder, Object target, Object source)
  {
    bind(finder, (ColorControl$ColorProfiles)target, source);
  }
  
  public void unbind(Object target)
  {
    unbind((ColorControl$ColorProfiles)target);
  }
  
  public void bind(ButterKnife.Finder finder, ColorControl$ColorProfiles profiles, Object source)
  {
    // castView fails if the view under that ID is not a ListView, so a layout change shows up at
    // bind time.
    profiles.mListView = ((ListView)finder.castView((View)finder.findRequiredView(source, 16908298, "field 'mListView'"), 16908298, "field 'mListView'"));
  }
  
  public void unbind(ColorControl$ColorProfiles profiles)
  {
    profiles.mListView = null;
  }
}
