/*
 * Shows a dialog that lists option strings for one file. On first creation the options and the
 * FileObject come from the launching intent, and after a recreation they come from the saved
 * state. Cancelling, the positive button and item taps each go to a listener built with this
 * activity.
 */
package com.cynetor.kernel.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.FileObject;
import com.cynetor.kernel.utils.ThemeUtils;

import icepick.Icepick;

import java.util.ArrayList;

public class FileManager$OptionsList extends Activity {

    protected ArrayList options;
    protected FileObject fileObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyTranslucentTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_dialog_layout);
        Icepick.restoreInstanceState(this, savedInstanceState);
        // The intent is read only when there is no saved state, so a recreated activity keeps the
        // values it restored.
        if (savedInstanceState == null) {
            options = getIntent().getStringArrayListExtra("options");
            fileObject = getIntent().getParcelableExtra("fileObject");
        }

        // options must be non-null at this point, because toArray is called on it, so an intent
        // without the options extra fails here.
        new MaterialDialog.Builder(this)
                .title(R.string.options)
                .items((CharSequence[]) options.toArray(new String[options.size()]))
                .positiveText(R.string.ok)
                .cancelListener(new OptionsCancelListener(this))
                .onPositive(new OptionsDismissCallback(this))
                .itemsCallback(new OptionsItemClickListener(this)).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written here and read back by Icepick.restoreInstanceState in onCreate.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
