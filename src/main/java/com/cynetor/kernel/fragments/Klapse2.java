package com.cynetor.kernel.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.application.App;

import org.greenrobot.eventbus.ThreadMode;

import databinding.Klapse2Binding;
import events.KlapseRefreshEvent;
import main.BootSwitchListener;
import viewmodels.KlapseViewModel;

public class Klapse2 extends androidx.fragment.app.a0_2 {
   public KlapseViewModel viewModel;
   public Klapse2Binding binding;

   @Override
   public final void K() {
      this.binding = null;
      // This pairs with the App.eventBus.i(this) call in U.
      App.eventBus.k(this);

      super.M = true;
   }

   @rb.j_2(
      threadMode = ThreadMode.MAIN_ORDERED
   )
   public void onKlapseRefresh(KlapseRefreshEvent ev) {
      // U registers before it assigns viewModel, so a refresh can arrive while viewModel is still
      // null.
      if (this.viewModel != null) {
         this.viewModel.refresh();
      }
   }

   @Override
   public final View J(LayoutInflater inflater, ViewGroup container) {
      View view = inflater.inflate(com.cynetor.kernel.R.layout.fragment_klapse2, container, false);

      int id = com.cynetor.kernel.R.id.recycler_view;
      RecyclerView id_recycler_view = (RecyclerView)o2.h0_2.u(view, id);
      if (id_recycler_view != null) {
         id = com.cynetor.kernel.R.id.set_on_boot;
         SwitchCompat id_set_on_boot = (SwitchCompat)o2.h0_2.u(view, id);
         if (id_set_on_boot != null) {
            // The root view itself is the LinearLayout returned as the fragment's view.
            LinearLayout id_wake_mode = (LinearLayout)view;
            this.binding = new Klapse2Binding((LinearLayout)view, id_recycler_view, id_set_on_boot);
            return id_wake_mode;
         }
      }

      Resources r = view.getResources();
      String resourceName = r.getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void U(View view, Bundle savedInstanceState) {
      App.eventBus.i(this);

      // The switch starts checked only when the set-on-boot collection holds the klapse
      // enabled_mode path.
      boolean isBootKlapseEnabled = App.getSetOnBoot().contains("/sys/module/klapse/parameters/enabled_mode");

      binding.setOnBoot.setChecked(isBootKlapseEnabled);
      binding.setOnBoot.setOnCheckedChangeListener(new BootSwitchListener(2));

      androidx.lifecycle.a1_2 viewModelStore = g();
      androidx.lifecycle.y0_2 factory = o();

      a0.i provider = a8.b_2.c(factory, "factory", viewModelStore, factory, d());
      b9.f_2 kClass = b9.r_2.a(KlapseViewModel.class);
      String qualifiedName = kClass.b();
      // A null qualified name means a local or anonymous class, which cannot form the key used
      // below.
      if (qualifiedName == null) {
          throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }

      // The key follows the ViewModelProvider default-key form. Any lookup of KlapseViewModel by
      // class in this store therefore gets the same instance.
      viewModel = (KlapseViewModel) provider.u(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

      viewModel.items.d(w(), new FragmentObserver(7, this));
   }
}
