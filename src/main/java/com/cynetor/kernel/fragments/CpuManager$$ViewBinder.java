/*
 * Connects a CpuManager to its layout: bind looks up the toolbar by R.id.my_toolbar and the list
 * by android.R.id.list and stores them in the fragment's fields, and unbind clears both. The
 * Object-typed overloads cast their argument and forward to the typed ones.
 */
package com.cynetor.kernel.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class CpuManager$$ViewBinder
  implements ButterKnife.ViewBinder {

  public void bind(ButterKnife.Finder finder,
                   CpuManager cpumanager,
                   Object obj) {
    // findRequiredView stops binding with the given field description if the id is absent, and
    // castView checks the view's type.
    cpumanager.toolbar = (Toolbar) finder.castView(
      (View) finder
      .findRequiredView(obj,
        R.id.my_toolbar, "field 'toolbar'"),
      R.id.my_toolbar, "field 'toolbar'");
    cpumanager.listView = (ListView) finder.castView(
      (View) finder
      .findRequiredView(obj,
        android.R.id.list, "field 'listView'"), android.R.id.list,
      "field 'listView'");
  }

  public void unbind(CpuManager cpumanager) {
    cpumanager.toolbar = null;
    cpumanager.listView = null;
  }

  @Override
  public void bind(ButterKnife.Finder finder,
                   Object obj, Object obj1) {
    bind(finder, (CpuManager) obj, obj1);
  }

  @Override
  public void unbind(Object obj) {
    unbind((CpuManager) obj);
  }

  public CpuManager$$ViewBinder() {}
}
