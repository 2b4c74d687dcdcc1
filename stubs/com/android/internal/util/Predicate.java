// Stand-in for the Android framework interface com.android.internal.util.Predicate, which Fresco 1.9
// uses and which the host here (Robolectric on SDK 35) no longer carries.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
