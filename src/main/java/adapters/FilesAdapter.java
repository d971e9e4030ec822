/*
 * Binds a list of File objects to one-line rows and marks each folder with a trailing slash.
 * Opening a folder is left to whoever subscribes to NewPathEvent on the default EventBus; the
 * adapter only posts the folder's path.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

import events.NewPathEvent;

/**
 * Lists a folder's entries by name; tapping a folder posts a NewPathEvent to open it.
 */
public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.ViewHolder> {
    /**
     * The list is held by reference and not copied, so its owner must call a notify method after
     * changing it.
     */
    private final List<File> files;

    public FilesAdapter(List<File> files) {
        this.files = files;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        File file = files.get(position);
        holder.name.setText(file.isDirectory() ? file.getName() + "/" : file.getName());
        // Plain files get a null listener, which clears any listener left on a recycled row that
        // last showed a folder.
        holder.itemView.setOnClickListener(file.isDirectory()
                ? v -> EventBus.getDefault().post(new NewPathEvent(file.getPath())) : null);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
