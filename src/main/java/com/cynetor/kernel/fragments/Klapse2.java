/*
 * Shows a list backed by KlapseViewModel and a switch for applying the setting on boot.
 * onViewCreated registers with the default EventBus, sets the switch from saved preferences and
 * observes the view model's items. Each KlapseRefreshEvent, delivered on the main thread, asks the
 * view model to refresh. onDestroyView unregisters and drops the binding, so the bus registration
 * lasts as long as the view.
 */
package com.cynetor.kernel.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.cynetor.kernel.application.App;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import databinding.Klapse2Binding;
import events.KlapseRefreshEvent;
import main.BootSwitchListener;
import viewmodels.KlapseViewModel;

public class Klapse2 extends Fragment {
   public KlapseViewModel viewModel;
   public Klapse2Binding binding;

   @Override
   public final void onDestroyView() {
      this.binding = null;
      // This pairs with the register call in onViewCreated.
      EventBus.getDefault().unregister(this);

      super.onDestroyView();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN_ORDERED
   )
   public void onKlapseRefresh(KlapseRefreshEvent ev) {
      // onViewCreated registers before it assigns viewModel, so a refresh can arrive while viewModel is still
      // null.
      if (this.viewModel != null) {
         this.viewModel.refresh();
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(com.cynetor.kernel.R.layout.fragment_klapse2, container, false);

      int id = com.cynetor.kernel.R.id.recycler_view;
      RecyclerView id_recycler_view = (RecyclerView)ViewBindings.findChildViewById(view, id);
      if (id_recycler_view != null) {
         id = com.cynetor.kernel.R.id.set_on_boot;
         SwitchCompat id_set_on_boot = (SwitchCompat)ViewBindings.findChildViewById(view, id);
         if (id_set_on_boot != null) {
            // The root of fragment_klapse2 must be a LinearLayout; it is both returned and stored
            // as the binding root.
            LinearLayout id_wake_mode = (LinearLayout)view;
            this.binding = new Klapse2Binding((LinearLayout)view, id_recycler_view, id_set_on_boot);
            return id_wake_mode;
         }
      }

      // id still holds the ID whose lookup failed, so the message names the missing view.
      Resources r = view.getResources();
      String resourceName = r.getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // EventBus throws if the same subscriber registers twice, so this depends on onDestroyView
      // unregistering before the next view is created.
      EventBus.getDefault().register(this);

      // Only the presence of the enabled_mode path key matters; its stored value is not read, so
      // any saved value turns the switch on.
      boolean isBootKlapseEnabled = App.prefs.contains("/sys/module/klapse/parameters/enabled_mode");

      // The checked state is set before the listener is attached, so this initial value does not
      // fire BootSwitchListener.
      binding.setOnBoot.setChecked(isBootKlapseEnabled);
      binding.setOnBoot.setOnCheckedChangeListener(new BootSwitchListener(2));

      ViewModelStore viewModelStore = getViewModelStore();
      ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();

      ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory);
      Class<KlapseViewModel> kClass = KlapseViewModel.class;
      String qualifiedName = kClass.getCanonicalName();
      if (qualifiedName == null) {
          throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }

      // The key has the same form as ViewModelProvider's default key for a class, so this returns
      // the one KlapseViewModel kept in this fragment's ViewModelStore across view recreation.
      viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), kClass);

      // Observing with the view lifecycle owner stops updates to FragmentObserver once the view,
      // and with it binding, is gone.
      viewModel.items.observe(getViewLifecycleOwner(), new FragmentObserver(7, this));
   }
}
