/*
 * Shows a list dialog whose constructor inflates the layout, binds the views and attaches an
 * ArrayAdapter when the list view is present. Callers fill the list through addItems and style the
 * dialog through the getters. The click handler dismisses the dialog, which also unbinds the
 * views, and then starts the activity from the clicked view's context.
 */
package com.cynetor.kernel.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.EditPerAppProfile;

import java.util.List;

/**
 * List dialog whose text2 view opens EditPerAppProfile, which makes a new profile when given no name.
 */
public class GenericDialogs$ListDialog extends Dialog {

    @Bind(android.R.id.list)
    protected ListView mListView;
    public ArrayAdapter adapter;
    @Bind(android.R.id.text1)
    protected TextView tvTitle;
    @Bind(android.R.id.text2)
    protected TextView tvAddNewProfile;

    public GenericDialogs$ListDialog(Activity paramContext) {
        super(paramContext);
        requestWindowFeature(1);
        setContentView(R.layout.list_dialog_layout);
        ButterKnife.bind(this);
        if (mListView != null) {
            // addItems relies on this adapter, which is only created when the list view was bound
            // from the layout.
            adapter = new ArrayAdapter(paramContext, R.layout.list_dialog_item_layout);
            mListView.setAdapter(adapter);
        }
    }

    public ListView getListView() {
        return mListView;
    }

    public void addItems(List paramList) {
        adapter.addAll(paramList);
        mListView.setAdapter(adapter);
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public TextView getAddNewProfileView() {
        return tvAddNewProfile;
    }

    @OnClick({16908309})
    public void onClick(View paramView) {
        dismiss();
        // The intent carries no extras, so no profile name reaches the editor.
        paramView.getContext().startActivity(new Intent(paramView.getContext(), EditPerAppProfile.class));
    }

    @Override
    public void dismiss() {
        // Unbinding clears the bound fields, so the getters return null after dismiss.
        ButterKnife.unbind(this);
        super.dismiss();
    }
}
