/*
 * Each refresh call, including the one from the constructor, runs on a new thread. It lists the
 * parameters folder, sorts the files, reads each one and posts the {name, value} pairs to items. A
 * missing folder still posts an empty list.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cynetor.kernel.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The klapse module's parameters as {name, value} pairs, read in the background from
 * /sys/module/klapse/parameters; none when the kernel has no klapse.
 */
public class KlapseViewModel extends ViewModel {
    public static final String PARAMETERS = "/sys/module/klapse/parameters";

    public final MutableLiveData<List<String[]>> items = new MutableLiveData<>();

    public KlapseViewModel() {
        refresh();
    }

    public void refresh() {
        new Thread(() -> {
            List<String[]> list = new ArrayList<>();
            File[] files = new File(PARAMETERS).listFiles();
            if (files != null) {
                // Files sort by path, and all share one folder, so the pairs come in name order.
                Arrays.sort(files);
                for (File file : files) {
                    list.add(new String[]{file.getName(), FileUtils.readFileOrDefault(file.getPath())});
                }
            }
            items.postValue(list);
        }).start();
    }
}
