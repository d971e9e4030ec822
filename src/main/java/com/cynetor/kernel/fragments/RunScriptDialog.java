package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.IOException;

import models.Script;

public class RunScriptDialog extends DialogFragment {
   /**
    * The field is volatile, so a stream assigned on another thread is visible to the close in onDestroyView.
    */
   public volatile c8.j_2 stream;

   @Override
   public final void onDestroyView() {
      super.onDestroyView();

      if (this.stream != null) {
         try {
            if (false) {
               throw (IOException) null;
            }
            // Close failures are ignored. The field is cleared either way, so a later onDestroyView does not
            // close it twice.
            this.stream.close();
         } catch (IOException ignored) {
         }
         this.stream = null;
      }
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      // The argument key is Script's simple class name, and the caller must store the script under
      // that same key.
      Script runScript = (Script) getArguments().getParcelable(Script.class.getSimpleName());

      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
      builder.setTitle(com.cynetor.kernel.R.string.run_shell_script_title);
      builder.setPositiveButton(com.cynetor.kernel.R.string.execute, new DialogButtonListener(7, this, runScript));
      builder.setNegativeButton(com.cynetor.kernel.R.string.nope, new DismissListener());

      return builder.create();
   }
}
