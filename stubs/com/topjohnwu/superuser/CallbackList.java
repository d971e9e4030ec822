// Stand-in for libsu's CallbackList (com.topjohnwu.superuser, not served by any registry here): a list that hands each
// added element to onAddElement on the main thread, so a job's output lines arrive one by one.
package com.topjohnwu.superuser;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public abstract class CallbackList<E> extends AbstractList<E> {

    private final List<E> base = new ArrayList<>();

    /** Called on the main thread for each element added. */
    public abstract void onAddElement(E e);

    @Override
    public void add(int index, final E element) {
        base.add(index, element);
        new Handler(Looper.getMainLooper()).post(() -> onAddElement(element));
    }

    @Override
    public E get(int index) {
        return base.get(index);
    }

    @Override
    public int size() {
        return base.size();
    }
}
