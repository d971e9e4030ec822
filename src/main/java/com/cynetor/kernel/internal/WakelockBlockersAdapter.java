/*
 * Lists wakelock names in a RecyclerView and lets each one be deleted after confirming in a
 * dialog. Each row's delete button opens WakelockDeleteDialog. On confirm, toggleBlocker updates
 * the "wakelock_blockers" preferences and builds a cat command for one of two KernelPaths list
 * files. applyBlockerState then rewrites that file without the name and posts
 * WakelockBlockersChanged. BootService reads the same preferences at boot and reuses removeEntry.
 */
package com.cynetor.kernel.internal;

import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.events.WakelockBlockersChanged;
import com.cynetor.kernel.utils.ShellOutput;
import com.topjohnwu.superuser.Shell;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WakelockBlockersAdapter extends ListAdapter<String, WakelockBlockersAdapter.ViewHolder> {

    public WakelockBlockersAdapter() {
        // Both checks use equals, so a row counts as the same item only while its name is
        // unchanged. A renamed entry reaches DiffUtil as one removal plus one insertion.
        super(new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(String item1, String item2) {
                return item1.equals(item2);
            }

            @Override
            public boolean areContentsTheSame(String item1, String item2) {
                return item1.equals(item2);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wakelock_blocker_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(getItem(position));
        // The summary is the same R.string.blocked text for every row, whatever state the name has
        // in preferences.
        holder.summary.setText(R.string.blocked);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.summary)
        TextView summary;

        public ViewHolder(View itemView) {
            super(itemView);

            // Runs the generated binding, which fills title and summary and sends delete clicks to
            // onDelete.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.delete)
        protected void onDelete(View view) {
            // The row's context must be an AppCompatActivity, or the cast throws
            // ClassCastException. The name comes from the holder's current adapter position.
            WakelockDeleteDialog.newInstance(getItem(getAdapterPosition()))
                    .show(((AppCompatActivity) view.getContext()).getSupportFragmentManager(), null);
        }
    }

    public static class WakelockDeleteDialog extends DialogFragment {

        /**
         * The name is stored under the "wakelock" key, which onCreateDialog reads back. Fragment
         * arguments survive recreation by the system.
         */
        public static WakelockDeleteDialog newInstance(String wakelockBlocker) {
            final WakelockDeleteDialog wakelockDeleteDialog = new WakelockDeleteDialog();
            final Bundle args = new Bundle();
            args.putString("wakelock", wakelockBlocker);
            wakelockDeleteDialog.setArguments(args);
            return wakelockDeleteDialog;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps this fragment instance across configuration changes such as rotation instead
            // of recreating it.
            setRetainInstance(true);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle bundle = getArguments();
            String wakelock = bundle.getString("wakelock");

            // The title fills the name into R.string.delete_wakelock. Only the positive button
            // triggers toggleBlocker.
            return new MaterialDialog.Builder(getActivity())
                    .title(getString(R.string.delete_wakelock, wakelock))
                    .positiveText(R.string.yes).negativeText(R.string.nope)
                    .onPositive((materialDialog, which) ->
                            toggleBlocker(wakelock, materialDialog, which)).show();
        }

        /**
         * check is true only when the name is stored with the value "blocked". In that case the
         * key is dropped and BLOCKED_WAKELOCKS is rewritten. Otherwise the name is saved as
         * "removed" and DEFAULT_BLOCKED_WAKELOCKS is rewritten, which BootService repeats at boot.
         */
        private static void toggleBlocker(String wakelock, MaterialDialog dialog, DialogAction which) {
            final SharedPreferences mKernelPrefs = App.context.getSharedPreferences("wakelock_blockers", Context.MODE_PRIVATE);
            boolean check = mKernelPrefs.contains(wakelock) && mKernelPrefs
                    .getString(wakelock, "blocked").equals("blocked");

            if (check) {
                mKernelPrefs.edit().remove(wakelock).apply();
            } else {
                mKernelPrefs.edit().putString(wakelock, "removed").apply();
            }

            // check is passed on so that applyBlockerState writes to the same path this cat reads.
            Shell.b("cat " + (check ? KernelPaths.BLOCKED_WAKELOCKS : KernelPaths.DEFAULT_BLOCKED_WAKELOCKS))
                    .submit(result -> applyBlockerState(wakelock, check, result));
        }

        private static void applyBlockerState(String wakelock, boolean check, Shell.Result result) {
            String blockers = removeEntry(ShellOutput.join(result.a()), wakelock);

            // Example: "a;b;" without "b" comes back from removeEntry as "a;", and the trailing
            // ';' is cut to give "a". Because of the else-if, only one end is trimmed per call.
            if (blockers.startsWith(";")) {
                blockers = StringUtils.removeStart(blockers, ";");
            } else if (blockers.endsWith(";")) {
                blockers = StringUtils.removeEnd(blockers, ";");
            }
            blockers = StringUtils.replace(blockers, ";;", ";");
            // shellQuote keeps spaces and shell characters in names inside the echoed text.
            // notifyUpdated is the submit callback.
            Shell.b("echo " + shellQuote(blockers) + " > "
                    + (check ? KernelPaths.BLOCKED_WAKELOCKS : KernelPaths.DEFAULT_BLOCKED_WAKELOCKS))
                    .submit(WakelockBlockersAdapter.WakelockDeleteDialog::notifyUpdated);
        }

        /** The list of names separated by ';' without those equal to entry; the boot restore uses it too. */
        public static String removeEntry(String list, String entry) {
            // splitPreserveAllTokens keeps empty tokens, so "a;;b" without "a" gives "" and "b",
            // joined as ";b". Every token equal to entry is dropped, not just the first.
            List<String> kept = new ArrayList<>();
            for (String item : StringUtils.splitPreserveAllTokens(list, ';')) {
                if (!item.equals(entry)) {
                    kept.add(item);
                }
            }
            return StringUtils.join(kept, ";");
        }

        private static String shellQuote(String value) {
            // Each quote closes the quoting, adds an escaped quote and reopens it, so it's becomes
            // 'it'\''s'.
            return "'" + value.replace("'", "'\\''") + "'";
        }

        private static void notifyUpdated(Shell.Result result) {
            // The event carries no data about which name changed.
            EventBus.getDefault().post(new WakelockBlockersChanged());
        }

        @Override
        public void onDestroyView() {
            Dialog dialog = getDialog();

            // Clear the dismiss message of a retained dialog before its view is destroyed
            if ((dialog != null) && getRetainInstance()) {
                dialog.setDismissMessage(null);
            }

            super.onDestroyView();
        }
    }


}
