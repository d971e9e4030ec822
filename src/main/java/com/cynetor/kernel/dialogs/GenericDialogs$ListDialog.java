package com.cynetor.kernel.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.per_app_profiles.NewPowerProfile;

import java.util.List;

/**
 * List dialog whose text2 view opens NewPowerProfile.
 */
public class GenericDialogs$ListDialog extends Dialog {

    @InjectView(android.R.id.list)
    protected ListView mListView;
    public ArrayAdapter adapter;
    @InjectView(android.R.id.text1)
    protected TextView tvTitle;
    @InjectView(android.R.id.text2)
    protected TextView tvAddNewProfile;

    public GenericDialogs$ListDialog(Activity paramContext) {
        super(paramContext);
        requestWindowFeature(1);
        setContentView(R.layout.list_dialog_layout);
        // Must follow setContentView, since the views are looked up in that layout.
        ButterKnife.inject(this);
        // adapter exists only when the list was found; addItems depends on it.
        if (mListView != null) {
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
        // Dismissing resets the bound views, so the context comes from the clicked view argument.
        dismiss();
        paramView.getContext().startActivity(new Intent(paramView.getContext(), NewPowerProfile.class));
    }

    @Override
    public void dismiss() {
        // After this the view getters of this dialog return null.
        ButterKnife.reset(this);
        super.dismiss();
    }
}
