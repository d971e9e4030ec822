/*
 * The constructor starts the first refresh. Each refresh writes the labels into the shared
 * KlapseItems.INSTANCE list itself and posts that same list object, so every observer and every
 * later refresh share one set of items.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cynetor.kernel.color_control.KlapseItem;
import com.cynetor.kernel.color_control.KlapseItems;
import com.cynetor.kernel.utils.FileUtils;

import java.util.ArrayList;

/**
 * The /sys/klapse files' current values: refresh reads each of KlapseItems' files in the
 * background into the item's label and posts the items.
 */
public class KlapseViewModel extends ViewModel {
    public final MutableLiveData<ArrayList> data = new MutableLiveData<>();

    public KlapseViewModel() {
        refresh();
    }

    public void refresh() {
        new Thread(() -> {
            ArrayList items = KlapseItems.INSTANCE.items;
            for (Object item : items) {
                ((KlapseItem) item).label = FileUtils.readFileOrDefault(((KlapseItem) item).path);
            }
            data.postValue(items);
        }).start();
    }
}
