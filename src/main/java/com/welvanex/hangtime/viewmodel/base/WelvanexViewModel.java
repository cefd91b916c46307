package com.welvanex.hangtime.viewmodel.base;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

/**
 * Lifecycle view model that holds the model object its screen edits. It is also a data-binding
 * Observable, so a binding can take it as a variable and register for its changes.
 */
public abstract class WelvanexViewModel<T> extends ViewModel implements Observable {

    protected T model;

    private final PropertyChangeRegistry mCallbacks = new PropertyChangeRegistry();

    public T getModel() {
        return model;
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }
}
