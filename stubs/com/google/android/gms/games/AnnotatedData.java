// Stand-in for Google Play Games Services (com.google.android.gms.games.AnnotatedData): the data
// a Play Games load returns.
package com.google.android.gms.games;

public class AnnotatedData<T> {

    private final T data;

    public AnnotatedData(T data) {
        this.data = data;
    }

    /**
     * No isStale here.
     */
    public T get() {
        return data;
    }
}
