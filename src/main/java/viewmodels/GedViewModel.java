/*
 * The constructor lists the parameters folder on a new thread, sorts the files, reads each one
 * into a {name, value} pair and posts one GedList. GedList.apply later puts those pairs into
 * GedFragment's list through a NameValueAdapter.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cynetor.kernel.fragments.GedFragment;
import com.cynetor.kernel.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapters.NameValueAdapter;

/**
 * The GED (MediaTek GPU) module's parameters, read in the background from
 * /sys/module/ged/parameters; none when the kernel has no GED module.
 */
public class GedViewModel extends ViewModel {
    public static final String PARAMETERS = "/sys/module/ged/parameters";

    public final MutableLiveData<GedList> liveData = new MutableLiveData<>();

    public GedViewModel() {
        new Thread(() -> {
            List<String[]> items = new ArrayList<>();
            // A null from listFiles, as when the folder is absent, still posts an empty GedList,
            // so observers always get a value.
            File[] files = new File(PARAMETERS).listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    items.add(new String[]{file.getName(), FileUtils.readFileOrDefault(file.getPath())});
                }
            }
            liveData.postValue(new GedList(items));
        }).start();
    }

    /**
     * One reading of the parameters as {name, value} pairs.
     */
    public static class GedList {
        public final List<String[]> items;

        GedList(List<String[]> items) {
            this.items = items;
        }

        /**
         * Shows the pairs in the fragment's list, while it has a view.
         */
        public void apply(GedFragment fragment, GedViewModel model) {
            // A result that arrives when there is no binding is dropped, not kept for later.
            if (fragment.binding != null) {
                fragment.binding.recyclerView.setAdapter(new NameValueAdapter(items));
            }
        }
    }
}
