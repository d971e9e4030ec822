/*
 * Splits the file on newlines and cuts each line at its last colon, so "[0] PPM_POLICY_PTPOD:
 * enabled" gives {"[0] PPM_POLICY_PTPOD", "enabled"}, both trimmed. A line with no colon, or with
 * its colon at index 0, is skipped. The list is posted once, from a thread the constructor starts.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cynetor.kernel.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The policies of MediaTek's performance and power manager as {policy, status} pairs, read in the
 * background from /proc/ppm/policy_status (lines such as "[0] PPM_POLICY_PTPOD: enabled"); none
 * when the kernel has no PPM.
 */
public class PpmViewModel extends ViewModel {
    public static final String POLICY_STATUS = "/proc/ppm/policy_status";

    public final MutableLiveData<List<String[]>> items = new MutableLiveData<>();

    public PpmViewModel() {
        new Thread(() -> {
            List<String[]> list = new ArrayList<>();
            for (String line : FileUtils.readFileOrDefault(POLICY_STATUS).split("\n")) {
                int colon = line.lastIndexOf(':');
                if (colon > 0) {
                    list.add(new String[]{line.substring(0, colon).trim(), line.substring(colon + 1).trim()});
                }
            }
            items.postValue(list);
        }).start();
    }
}
