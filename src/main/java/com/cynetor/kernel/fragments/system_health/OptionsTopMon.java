/*
 * Inflates options_top_mon without attaching it to the container and returns the root as a
 * FragmentContainerView, throwing NullPointerException("rootView") if inflation yields null.
 */
package com.cynetor.kernel.fragments.system_health;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.cynetor.kernel.R;

public class OptionsTopMon extends y4.e_2 {
  @Override
  public final View J(LayoutInflater inflater, ViewGroup container) {
    View root = inflater.inflate(
        R.layout.options_top_mon, container, false);

    if (root == null) {
      throw new NullPointerException("rootView");
    } else {
      return (FragmentContainerView)root;
    }
  }
}
