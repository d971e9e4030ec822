/*
 * Holds the tab list that WakelockRefreshTask's kind 2 posts, and a CoroutineJob field for that
 * load.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import jobs.CoroutineJob;

/**
 * The system monitor's tabs, with the load that finds them.
 */
public class SystemMonitorViewModel extends ViewModel {
    public final MutableLiveData<List<MonitorPage>> pages = new MutableLiveData<>();
    public CoroutineJob job;
}
