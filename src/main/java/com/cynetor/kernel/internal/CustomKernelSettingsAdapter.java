/*
 * Lists the user's custom kernel tunables as String arrays, where index 0 is the display name and
 * index 1 is the key shown as the summary. Tapping a row expands or collapses its tools. The tool
 * buttons show, edit, rename or delete a tunable by reading and writing two private
 * SharedPreferences files keyed by index 1, one for descriptions and one for names. Long-pressing
 * a tool shows its label as a toast. Renames change the array in place and rebind the row, while
 * deletes submit a new list so the diffing removes the row.
 */
package com.cynetor.kernel.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.views.ImageViewSetOnBoot;

public class CustomKernelSettingsAdapter extends ListAdapter<String[], CustomKernelSettingsAdapter.ViewHolder> {

    public CustomKernelSettingsAdapter() {
        // Both checks compare only index 1, so a row counts as the same item with unchanged
        // contents as long as its key stays the same; a rename alone is not seen as a change.
        super(new DiffUtil.ItemCallback<String[]>() {
            @Override
            public boolean areItemsTheSame(String[] oldItem, String[] newItem) {
                return oldItem[1].equals(newItem[1]);
            }

            @Override
            public boolean areContentsTheSame(String[] oldItem, String[] newItem) {
                return oldItem[1].equals(newItem[1]);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_kernel_tunable_edit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String[] tunable = getItem(position);

        holder.title.setText(tunable[0]);
        holder.summary.setText(tunable[1]);

        // The icon view is hidden on every bind.
        holder.icon.setVisibility(View.GONE);

        // The tag holds the last visibility set by onItemClick on this holder; with no tag, the
        // layout's default visibility is kept. The tag belongs to the holder's view, so a recycled
        // holder carries it to whatever position it is bound to next.
        if (holder.tools.getTag() != null) {
            // Restore the tools visibility kept in the tag
            holder.tools.setVisibility((int) holder.tools.getTag());
        }
    }

    /**
     * Holds one row. ButterKnife.bind fills the fields in the constructor, and each click handler
     * looks up the row's item through getAdapterPosition at the moment of the click.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(android.R.id.title)
        TextView title;
        @BindView(android.R.id.summary)
        TextView summary;
        @BindView(android.R.id.icon)
        ImageViewSetOnBoot icon;
        @BindView(R.id.item)
        ViewGroup item;
        @BindView(R.id.tools)
        ViewGroup tools;

        public ViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        protected void onItemClick() {
            // Toggles the tools row. The delayed transition on the item's parent is started before
            // the visibility change so that the change is animated.
            boolean isVisible = tools.getVisibility() == View.VISIBLE;

            TransitionManager.beginDelayedTransition((ViewGroup) item.getParent());
            tools.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            // Stores the new visibility so that onBindViewHolder can reapply it.
            tools.setTag(tools.getVisibility());
        }

        @OnLongClick
        protected boolean isOptionsLongClick(View v) {
            String desc = "";

            // Chooses the label from the pressed view's id; any other id leaves desc empty, and an
            // empty toast is shown.
            switch (v.getId()) {
                case R.id.description:
                    desc = App.context.getString(R.string.tunable_description);
                    break;
                case R.id.add_description:
                    desc = App.context.getString(R.string.tunable_add_description);
                    break;
                case R.id.rename:
                    desc = App.context.getString(R.string.tunable_rename);
                    break;
                case R.id.delete:
                    desc = App.context.getString(R.string.tunable_delete);
                    break;
            }

            Toast.makeText(App.context, desc, Toast.LENGTH_SHORT).show();
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            // Returning true consumes the long press, so the click handler does not also run.
            return true;
        }

        @OnClick
        protected void onDescriptionClick(View v) {
            final String[] tunable = getItem(getAdapterPosition());
            // Descriptions live in their own preferences file, keyed by the tunable's key at index
            // 1, so a rename does not touch them.
            final SharedPreferences sharedPreferences = App.context.getSharedPreferences("custom_kernel_tunables_descriptions", Context.MODE_PRIVATE);
            String desc = sharedPreferences.getString(tunable[1], "");

            if (TextUtils.isEmpty(desc)) {
                desc = v.getContext().getString(R.string.description_empty);
            }

            new MaterialDialog.Builder(v.getContext())
                    .content(desc)
                    .show();
        }

        @OnClick
        protected void onAddDescriptionClick(final View v) {
            final String[] tunable = getItem(getAdapterPosition());
            final SharedPreferences prefs = App.context.getSharedPreferences("custom_kernel_tunables_descriptions", Context.MODE_PRIVATE);
            String desc = prefs.getString(tunable[1], "");

            // The existing description both prefills and hints the input, and the dialog cannot be
            // dismissed by back or outside taps.
            new MaterialDialog.Builder(v.getContext())
                    .cancelable(false)
                    .title(R.string.tunable_add_description)
                    .content(R.string.tunables_desc_content)
                    .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                    .input(desc, desc, (dialog, input) ->
                        saveDescription(v, tunable, dialog, input)).show();
        }

        /**
         * Rejects empty text, or text equal to the display name ignoring case, with a toast; the
         * description is stored and the dialog dismissed only after both checks pass.
         */
        private static void saveDescription(View v, String[] tunable, MaterialDialog dialog, CharSequence input) {
            final String name = input.toString();

            if (TextUtils.isEmpty(name)) {
                Toast.makeText(v.getContext(), R.string.desc_cant_be_empty, Toast.LENGTH_SHORT).show();
                return;
            }

            if (name.equalsIgnoreCase(tunable[0])) {
                Toast.makeText(v.getContext(), R.string.desc_cant_be_the_same, Toast.LENGTH_SHORT).show();
                return;
            }

            final SharedPreferences sharedPreferences = App.context.getSharedPreferences("custom_kernel_tunables_descriptions", Context.MODE_PRIVATE);
            // apply updates the in-memory preferences at once and writes them to disk
            // asynchronously.
            sharedPreferences.edit().putString(tunable[1], name).apply();

            dialog.dismiss();
        }

        @OnClick
        protected void onRenameClick(View v) {
            final String[] tunable = getItem(getAdapterPosition());

            // The input is prefilled and hinted with the current display name.
            new MaterialDialog.Builder(v.getContext())
                    .cancelable(false)
                    .title(R.string.tunable_rename)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input(tunable[0], tunable[0], (dialog, input) ->
                        renameTunable(v, tunable, dialog, input)).show();
        }

        private void renameTunable(View v, String[] tunable, MaterialDialog dialog, CharSequence input) {
            final String name = input.toString();

            if (TextUtils.isEmpty(name)) {
                Toast.makeText(v.getContext(), R.string.name_cant_be_empty, Toast.LENGTH_SHORT).show();
                return;
            }

            if (name.equalsIgnoreCase(tunable[0])) {
                Toast.makeText(v.getContext(), R.string.name_cant_be_the_same, Toast.LENGTH_SHORT).show();
                return;
            }

            // The new name is saved under the tunable's key in the names file.
            final SharedPreferences sharedPreferences = App.context.getSharedPreferences("custom_kernel_tunables", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString(tunable[1], name).apply();
            // The array from getItem is changed in place. Since the diff compares only index 1, it
            // is notifyItemChanged that rebinds the row to show the new title.
            tunable[0] = name;

            dialog.dismiss();
            CustomKernelSettingsAdapter.this.notifyItemChanged(getAdapterPosition());
        }

        @OnClick
        protected void onDeleteClick(View v) {
            final String[] tunable = getItem(getAdapterPosition());

            new MaterialDialog.Builder(v.getContext())
                    .title(R.string.tunable_delete).content(tunable[0]).positiveText(R.string.delete)
                    .negativeText(R.string.nope)
                    .onPositive((dialog, which) ->
                            deleteTunable(tunable, dialog, which)).show();
        }

        private void deleteTunable(String[] tunable, MaterialDialog dialog, DialogAction which) {
            final SharedPreferences sharedPreferences = App.context.getSharedPreferences("custom_kernel_tunables", Context.MODE_PRIVATE);
            sharedPreferences.edit().remove(tunable[1]).apply();
            // getCurrentList cannot be modified, so a copy is edited. remove matches by reference,
            // which works because tunable is the same array held in the current list. Submitting
            // the copy lets the diff animate the removal.
            List<String[]> list = new ArrayList<>(CustomKernelSettingsAdapter.this.getCurrentList());
            list.remove(tunable);
            CustomKernelSettingsAdapter.this.submitList(list);
        }
    }
}
