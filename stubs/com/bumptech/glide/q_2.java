// Stand-in for Glide's RequestManager internals: the lifecycle its add-self runnable registers it with.
package com.bumptech.glide;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

public class q_2 implements LifecycleListener {
    public Lifecycle d;

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
