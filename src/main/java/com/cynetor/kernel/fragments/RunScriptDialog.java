package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;

import java.io.IOException;

import models.Script;

public class RunScriptDialog extends androidx.fragment.app.s_2 {
   /**
    * The field is volatile, so a stream assigned on another thread is visible to the close in K.
    */
   public volatile c8.j_2 stream;

   @Override
   public final void K() {
      super.K();

      if (this.stream != null) {
         try {
            if (false) {
               throw (IOException) null;
            }
            // Close failures are ignored. The field is cleared either way, so a later K does not
            // close it twice.
            this.stream.close();
         } catch (IOException ignored) {
         }
         this.stream = null;
      }
   }

   @Override
   public final Dialog m0(Bundle savedInstanceState) {
      // The argument key is Script's simple class name, and the caller must store the script under
      // that same key.
      Script runScript = (Script) l.getParcelable(Script.class.getSimpleName());

      aa.l_2 builder = new aa.l_2(l());
      builder.m(com.cynetor.kernel.R.string.run_shell_script_title);
      builder.k(com.cynetor.kernel.R.string.execute, new DialogButtonListener(7, this, runScript));
      builder.j(com.cynetor.kernel.R.string.nope, new DismissListener());

      return builder.a();
   }
}
