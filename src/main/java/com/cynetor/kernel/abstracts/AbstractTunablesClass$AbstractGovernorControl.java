/*
 * Lists the tunables of one sysfs folder in two loading rounds. onPostCreate asks TunableLoader to
 * fill the shared paths list from AbstractTunablesClass.tunablePath, and each onTunablesLoaded
 * callback advances a static counter. The first callback requests one value per path into the
 * values list, and every later callback attaches a TunableAdapter over values together with the
 * shared item click listener. The activity reference, both lists and the counter are static, so
 * onDestroy resets them for the next screen.
 */
package com.cynetor.kernel.abstracts;

import android.app.Activity;
import android.os.Bundle;

import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.TunableListener;
import com.cynetor.kernel.utils.TunableLoader;

import java.io.File;
import java.util.ArrayList;

public class AbstractTunablesClass$AbstractGovernorControl extends AbstractTunablesClass$AbstractTunableActivity
        implements TunableListener {
        static Activity parent;
        static ArrayList<String> paths = new ArrayList<>();
        private static ArrayList<String> values = new ArrayList<>();
        /**
         * Counts onTunablesLoaded callbacks, and zero means the path list has not arrived yet.
         */
        private static int loadCount = 0;

        public AbstractTunablesClass$AbstractGovernorControl() {
        }

        public AbstractTunablesClass$AbstractGovernorControl(String filePath) {
            super(filePath);
        }

        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);

            parent = this;

            TunableLoader.INSTANCE.loadPaths(AbstractTunablesClass.tunablePath, paths, this);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            parent = null;
            // The static state outlives this activity, so without this reset the next screen would
            // append to the old lists and skip the path round.
            paths.clear();
            values.clear();
            loadCount = 0;
        }

        @Override
        public void onTunablesLoaded() {
            // First callback delivers the paths, the following one their values
            if (loadCount++ == 0) {
                for (String p : paths) {
                    TunableLoader.INSTANCE.loadValue(new File(p).getAbsolutePath(), values, this);
                }
            } else {
                mListView.setAdapter(new TunableAdapter(this, R.layout.tunable_item_layout, values));
                mListView.setOnItemClickListener(AbstractTunablesClass.itemClickListener);
            }
        }
    }
