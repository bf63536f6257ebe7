package com.google.android.gms.dynamic;

/**
 * Stand-in for the Mobile Ads SDK, which is not rebuilt here: a wrapper of the object it is given.
 */
public class ObjectWrapper<T> {

    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
