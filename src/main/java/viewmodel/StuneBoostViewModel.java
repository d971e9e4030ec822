/*
 * All the work runs on a new thread started by the constructor, and the result is posted once to
 * boostCases. The root group's own schedtune.boost is listed under "/". After it comes each
 * sub-folder that has the file, under its name, such as {"top-app", "10"}.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cynetor.kernel.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The schedtune boost of each stune group as {group, boost} pairs, read in the background from
 * /dev/stune (the root group first, then its sub-groups); none when the kernel has no schedtune.
 */
public class StuneBoostViewModel extends ViewModel {
    public static final String STUNE = "/dev/stune";

    public final MutableLiveData<List<String[]>> boostCases = new MutableLiveData<>();

    public StuneBoostViewModel() {
        new Thread(() -> {
            List<String[]> list = new ArrayList<>();
            File root = new File(STUNE, "schedtune.boost");
            if (root.exists()) {
                list.add(new String[]{"/", FileUtils.readFileOrDefault(root.getPath())});
            }
            // listFiles gives null when /dev/stune is missing or unreadable; then only the root
            // entry, if any, is posted.
            File[] groups = new File(STUNE).listFiles(File::isDirectory);
            if (groups != null) {
                // File sorts by path, and all groups share one parent, so they come in name order.
                Arrays.sort(groups);
                for (File group : groups) {
                    File boost = new File(group, "schedtune.boost");
                    if (boost.exists()) {
                        list.add(new String[]{group.getName(), FileUtils.readFileOrDefault(boost.getPath())});
                    }
                }
            }
            boostCases.postValue(list);
        }).start();
    }
}
