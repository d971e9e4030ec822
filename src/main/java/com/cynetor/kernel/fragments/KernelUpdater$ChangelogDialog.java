/*
 * Shows the changelog_dialog layout in an activity whose window background is transparent, so only
 * the layout's own content is drawn.
 */
package com.cynetor.kernel.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.ThemeUtils;

public class KernelUpdater$ChangelogDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme is already in effect when the window is set
        // up.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.changelog_dialog);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
