/*
 * Host shim: Fresco 0.12 names this hidden platform interface, which newer Android releases (and
 * so Robolectric's android-all) no longer have.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
