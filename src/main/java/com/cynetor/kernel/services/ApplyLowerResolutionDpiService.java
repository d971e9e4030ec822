/*
 * Background job that, when the lower_resolution preference is on, reads the display's real size,
 * matches its aspect ratio to a resolution list, and builds window manager size and optional
 * density commands. Nothing runs for ratios outside 5/3, 16/9 and 8/5.
 */
package com.cynetor.kernel.services;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v4.app.JobIntentService;
import android.util.SparseArray;
import android.view.Display;
import android.view.WindowManager;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.helpers.ResolutionLists;

import org.apache.commons.lang3.math.Fraction;

public class ApplyLowerResolutionDpiService extends JobIntentService {

  public static void startApplyService(Context context, Intent intent) {
    // JobIntentService expects one fixed job ID per service class across all enqueue calls.
    JobIntentService.enqueueWork(context, ApplyLowerResolutionDpiService.class, 35134, intent);
  }

  @Override
  protected void onHandleWork(Intent intent) {
    if (App.prefs.getBoolean("lower_resolution", false)) {
      Point screenResolution = new Point();
      WindowManager window = (WindowManager) App.context.getSystemService(Context.WINDOW_SERVICE);
      if (window != null) { // null check
        Display mDisplay = window.getDefaultDisplay();
        mDisplay.getRealSize(screenResolution);

        // Get device's ratio.
        float ratio = ((float) screenResolution.y / (float) screenResolution.x);
        String resolution = String.valueOf(screenResolution.x + "x" + screenResolution.y);
        // For example, 1080x1920 gives 1.7777778, which becomes the fraction 16/9; a landscape
        // size gives a ratio below 1 and matches no list.
        Fraction ratioObject = Fraction.getFraction(ratio);
        String realRatio = ratioObject.toString();
        SparseArray<String> resolutions = null;

        if (realRatio.equals("5/3")) {
          resolutions = ResolutionLists.getResolutions5By3();
        } else if (realRatio.equals("16/9")) {
          resolutions = ResolutionLists.getResolutions16By9();
        } else if (realRatio.equals("8/5")) {
          resolutions = ResolutionLists.getResolutions16By10();
        }

        // unsupported ratios have no resolution list
        if (resolutions != null) {
          int iValue = 0;
          for (int i = 0; i < resolutions.size(); i++) {
            String listRes = resolutions.get(i);
            if (listRes.equals(resolution)) {
              // Takes the entry stored at the key before the matched one.
              iValue = i - 1;

              String dpi = App.prefs
                  .getString("lower_resolution_dpi",
                      App.context.getString(R.string.default_dpi));

              // A stored DPI that is not numeric makes parseInt throw before any command is built.
              if (!dpi.equals(App.context.getString(R.string.default_dpi))) {
                com.topjohnwu.superuser.Shell.b("wm size " + resolutions.get(iValue),
                    "wm density " + Integer.parseInt(dpi))
                    .b();
              } else {
                com.topjohnwu.superuser.Shell.b("wm size " + resolutions.get(iValue))
                    .b();
              }
              break;
            }
          }
        }
      }
    }
  }
}
