/*
 * Binds DownloadZipDialog's folder list and path label and attaches three click listeners: button1
 * closes the picker through onClick, button2 stores the shown path through onClickSet, and the
 * new-folder view opens the naming screen through onClickNewFolder.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class SettingsActivity$DownloadZipDialog$$ViewBinder<T extends SettingsActivity$DownloadZipDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because the anonymous listeners below capture it and call back into it on
     * each click.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
        target.listView = finder.castView(view, android.R.id.list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.path, "field 'tvPath'");
        target.tvPath = finder.castView(view, R.id.path, "field 'tvPath'");
        view = finder.findRequiredView(source, android.R.id.button1, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, android.R.id.button2, "method 'onClickSet'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View clicked) {
                target.onClickSet(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.new_folder, "method 'onClickNewFolder'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View clicked) {
                target.onClickNewFolder(clicked);
            }
        });
    }

    /**
     * Only the two fields are nulled; the click listeners stay set on their views and keep
     * referring to target.
     */
    @Override public void unbind(T target) {
        target.listView = null;
        target.tvPath = null;
    }
}
