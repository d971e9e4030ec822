/*
 * create ignores the requested class and picks the model by kind. It passes the application field
 * as it stands, so the field must be set before the provider asks for a model. Any kind other than
 * 1 throws IllegalArgumentException.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the view models that take the application; kind 1 is FileManagerViewModel.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final int kind;
    public Application application;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        switch (kind) {
            case 1:
                return (T) new FileManagerViewModel(application);
            default:
                throw new IllegalArgumentException("Unknown view model kind " + kind);
        }
    }
}
