/*
 * Base activity that inflates a shared fragment-host layout, binds its toolbar and bottom bar, and
 * asks subclasses for the title, the content fragment and whether the bar is shown. On a fresh
 * start it adds the subclass's fragment to the content container; after recreation
 * savedInstanceState is non-null and nothing is added here.
 */
package com.cynetor.kernel.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cynetor.kernel.R;

import util.ResourceHelper;

public abstract class GenericSubActivity extends AppCompatActivity {

  // #######################################################################
  // Variables

  public ViewGroup bottomBar;
  public Toolbar toolbar;

  // #######################################################################
  // Implemented methods

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_generic_fragment_host);

    // Must follow setContentView, because the binding searches the decor view for the toolbar and
    // bottom bar ids; the returned binding is not kept.
    new GenericSubActivity_ViewBinding(this, getWindow().getDecorView());

    if (isBottomBarEnabled()) {
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
      bottomBar.setBackground(ResourceHelper.getBarBackground(this));
    } else {
      bottomBar.setVisibility(View.GONE);
    }

    // getContentFragment is called again for the add, so a subclass that builds a new instance on
    // each call supplies the second one.
    if (savedInstanceState == null && getContentFragment() != null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.content, getContentFragment(), null);
      transaction.commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home arrow, enabled only when the bottom bar is, closes the activity; the event still
    // goes on to the superclass.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();

    // The title is set on every resume, not only at creation.
    setTitle(getScreenTitle());
  }

  // #######################################################################
  // Abstract methods

  public abstract String getScreenTitle();
  public abstract Fragment getContentFragment();
  public abstract boolean isBottomBarEnabled();
}
