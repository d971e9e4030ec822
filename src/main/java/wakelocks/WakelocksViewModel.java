/*
 * Holds the wakeup-source list as LiveData for observers, with the flag and job a load works with;
 * cancelled is volatile, so a set from another thread is seen by a load.
 */
package wakelocks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import core.WakelockInfo;
import jobs.CoroutineJob;

/**
 * The kernel's wakeup sources, with the load that fills them. A load that finds cancelled set
 * posts nothing.
 */
public class WakelocksViewModel extends ViewModel {
    public final MutableLiveData<List<WakelockInfo>> wakelocks = new MutableLiveData<>();
    public volatile boolean cancelled;
    public CoroutineJob job;
}
