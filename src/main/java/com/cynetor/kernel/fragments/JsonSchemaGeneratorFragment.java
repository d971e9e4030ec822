/*
 * Builds a text-field form from fragment_json_schema_generator and drives the host MainActivity's
 * shared floating action button. J inflates the layout, checks that each required child exists and
 * wraps them in a TextFieldsBinding, or throws with the missing view's resource name. Q turns the
 * button into a save button wired to ViewClickListener(3, this), O strips its icon, text and
 * listener again, and K drops the binding.
 */
package com.cynetor.kernel.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynetor.kernel.application.App;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import bindings.TextFieldsBinding;
import main.MainActivity;

public class JsonSchemaGeneratorFragment extends androidx.fragment.app.a0_2 {
   /**
    * Assigned only by J once every lookup succeeds and cleared in K, so it is null outside that
    * span.
    */
   public TextFieldsBinding binding;

   @Override
   public final void O() {
      super.M = true;

      // The object returned by l() must be a MainActivity or this cast throws; the button belongs
      // to the activity, so changes made here outlast this fragment.
      ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ((MainActivity)this.l()).binding.fab;
      fab.setIcon(null);
      fab.setText(null);
      // Removing the listener stops clicks from reaching the ViewClickListener that Q installed.
      fab.setOnClickListener(null);
      fab.k(1);
   }

   @Override
   public final void Q() {
      super.M = true;

      ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ((MainActivity)this.l()).binding.fab;
      fab.setIcon(App.context.getDrawable(com.cynetor.kernel.R.drawable.ic_save_black_24dp));
      fab.setText(com.cynetor.kernel.R.string.save_);
      fab.k(0);
      fab.setOnClickListener(new ViewClickListener(3, this));
   }

   @Override
   public final View J(LayoutInflater inflater, ViewGroup container) {
      View view = inflater.inflate(com.cynetor.kernel.R.layout.fragment_json_schema_generator, container, false);

      int id = com.cynetor.kernel.R.id.changelog_url;
      // id always holds the ID being looked up, so when a lookup returns null the exception below
      // names that view; a missing date field, for example, leaves id at R.id.date.
      TextInputEditText id_changelog_url = (TextInputEditText)o2.h0_2.u(view, id);
      if (id_changelog_url != null) {
         id = com.cynetor.kernel.R.id.date;
         TextInputEditText id_date = (TextInputEditText)o2.h0_2.u(view, id);
         if (id_date != null) {
            id = com.cynetor.kernel.R.id.link;
            TextInputEditText id_link = (TextInputEditText)o2.h0_2.u(view, id);
            if (id_link != null) {
               id = com.cynetor.kernel.R.id.name;
               TextInputEditText id_name = (TextInputEditText)o2.h0_2.u(view, id);
               if (id_name != null) {
                  id = com.cynetor.kernel.R.id.sha1;
                  TextInputEditText id_sha1 = (TextInputEditText)o2.h0_2.u(view, id);
                  if (id_sha1 != null) {
                     id = com.cynetor.kernel.R.id.support;
                     TextInputEditText id_support = (TextInputEditText)o2.h0_2.u(view, id);
                     if (id_support != null) {
                        id = com.cynetor.kernel.R.id.tip;
                        // The tip view must exist for the binding to be built, although it is not
                        // passed to TextFieldsBinding.
                        TextView id_tip = (TextView)o2.h0_2.u(view, id);
                        if (id_tip != null) {
                           id = com.cynetor.kernel.R.id.version;
                           TextInputEditText id_version = (TextInputEditText)o2.h0_2.u(view, id);
                           if (id_version != null) {
                              // The layout root must be a ScrollView, or this cast throws before
                              // binding is assigned.
                              this.binding = new TextFieldsBinding((ScrollView)view, id_changelog_url, id_date, id_link, id_name, id_sha1, id_support, id_version, 4);
                              return (ScrollView)view;
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      Resources r = view.getResources();
      String resourceName = r.getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void K() {
      super.M = true;

      this.binding = null;
   }

   @Override
   public final void U(View view, Bundle savedInstanceState) {
   }

   public final void showOnUiThread(int position) {
      // Posts a UiMessageRunnable to the UI thread only while l() returns non-null; otherwise the
      // call does nothing.
      if (this.l() != null) {
         if (this.l() != null)
            this.l().runOnUiThread(new UiMessageRunnable(position, 0));
      }
   }
}
