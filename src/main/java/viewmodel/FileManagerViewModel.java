/*
 * Each loadPath call lists the folder on a new thread, sorts the entries in place and posts the
 * list to files, so observers get it on the main thread. A folder that can't be listed still posts
 * an empty list.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The entries of the folder the file manager shows, folders first, each group by name; read in the
 * background. An unreadable folder gives an empty list.
 */
public class FileManagerViewModel extends AndroidViewModel {
    public final MutableLiveData<List<File>> files = new MutableLiveData<>();

    public FileManagerViewModel(Application application) {
        super(application);
    }

    public void loadPath(String path) {
        new Thread(() -> {
            List<File> list = new ArrayList<>();
            File[] entries = new File(path).listFiles();
            if (entries != null) {
                // Folders sort before files. Within each group names are compared with
                // String.compareTo, which is case-sensitive, so "Z" comes before "a".
                Arrays.sort(entries, (a, b) -> a.isDirectory() != b.isDirectory()
                        ? (a.isDirectory() ? -1 : 1) : a.getName().compareTo(b.getName()));
                list.addAll(Arrays.asList(entries));
            }
            files.postValue(list);
        }).start();
    }
}
