package com.cynetor.kernel.internal;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.r_2;

import tasks.ConnectivityTask;

public class ConnectivityChecker implements r_2 {

    /**
     * Field initializers run before the constructor body, so ConnectivityTask already sees this
     * set.
     */
    public final a0_2 lifecycleRegistry = new a0_2();

    public ConnectivityChecker() {
        // Created only for what its constructor does; the instance is not kept.
        new ConnectivityTask(1, this);
    }

}
