/*
 * A full-screen dialog that lists output lines as they arrive. Its adapter starts with one header
 * line from a string resource. On each NewLineEvent the adapter appends the trimmed line, notifies
 * the list and posts a ScrollToBottomEvent, which the dialog handles by scrolling to the last
 * item. The dialog and its adapter are registered on the default EventBus in onViewCreated and
 * unregistered in onDestroyView, so lines posted while no view exists are not collected.
 */
package com.cynetor.kernel.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.events.NewLineEvent;
import com.cynetor.kernel.events.ScrollToBottomEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StdoutDialog extends DialogFragment {
    private RecyclerView stdoutList;
    private StdoutAdapter adapter;

    public static StdoutDialog newInstance() {
        Bundle args = new Bundle();

        StdoutDialog fragment = new StdoutDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_stdout, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stdoutList = (RecyclerView) view.findViewById(R.id.stdout);
        adapter = new StdoutAdapter();
        stdoutList.setAdapter(adapter);
        // Registration is paired with the unregister calls in onDestroyView. Registering the same
        // subscriber twice makes EventBus throw.
        EventBus.getDefault().register(adapter);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onScrollToTheBottomStdout(ScrollToBottomEvent event) {
        if (stdoutList != null) {
            // The header line keeps getItemCount at least 1, so the target position is never
            // negative.
            stdoutList.getLayoutManager().scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs in onStart: it stretches the dialog window to match its parent in both directions
        // and gives it a fully transparent background.
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) layoutParams);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(adapter);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    static class StdoutAdapter extends RecyclerView.Adapter<StdoutAdapter.ViewHolder> {
        /**
         * A new adapter is built in each onViewCreated, so the collected lines reset whenever the
         * view is recreated.
         */
        ArrayList<String> lines = new ArrayList<>();

        StdoutAdapter() {
            lines.add(App.context.getString(R.string.stdout_begin));
        }

        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
        public void onNewLineAdded(NewLineEvent event) {
            lines.add(event.getLine().trim());
            notifyItemInserted(lines.size() - 1);
            // With MAIN_ORDERED delivery the scroll event is queued on the main thread, so it is
            // handled after this insertion has been notified.
            EventBus.getDefault().post(new ScrollToBottomEvent());
        }

        @Override
        public StdoutAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dmesg_item, parent, false));
        }

        @Override
        public void onBindViewHolder(StdoutAdapter.ViewHolder holder, int position) {
            holder.row.setText(lines.get(position));
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * ButterKnife.bind in the constructor fills this field through the matching
             * ViewHolder_ViewBinding class.
             */
            @BindView(R.id.line) TextView row;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
