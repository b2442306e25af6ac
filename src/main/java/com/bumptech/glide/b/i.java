/*
 * Names an option by a non-empty string key, with a default value and an updater that writes the
 * key's bytes and a given value into a MessageDigest. Equality and hash come from the key alone,
 * so two instances with the same key but different defaults or updaters are equal. The key's bytes
 * are encoded in Key.CHARSET on first use and cached. The two factories that take no updater use
 * the shared no-op one, so their options add nothing to a digest.
 */
package com.bumptech.glide.b;

import android.support.annotation.Nullable;

import java.security.MessageDigest;

public final class i<T> {
    // Updater that adds nothing to the digest
    private static final i.a_2<Object> a = new i.a_2<Object>() {
        @Override
        public void a(byte[] keyBytes, Object value, MessageDigest digest) {
        }
    };
    // Lazily encoded bytes of the key
    private volatile byte[] e;
    private final String d;
    private final i.a_2<T> c;
    private final T b;

    public static <T> i<T> a(String key) {
        // With no default, a() returns null for options made this way.
        return new i<>(key, null, c());
    }

    public static <T> i<T> a(String key, T value) {
        return new i<>(key, value, c());
    }

    public static <T> i<T> a(String key, T value, i.a_2<T> updater) {
        return new i<>(key, value, updater);
    }

    private i(String key, T value, i.a_2<T> updater) {
        // A key that is null or empty, or a null updater, is rejected here at construction.
        this.d = com.bumptech.glide.util.Preconditions.checkNotEmpty(key);
        this.b = value;
        this.c = com.bumptech.glide.util.Preconditions.checkNotNull(updater);
    }

    @Nullable
    public T a() {
        return this.b;
    }

    public void a(T value, MessageDigest digest) {
        this.c.a(this.b(), value, digest);
    }

    private byte[] b() {
        // Two threads may both see null and encode at the same time; each stores an equal array,
        // and volatile makes the stored array visible to other threads.
        if (this.e == null) {
            this.e = this.d.getBytes(com.bumptech.glide.load.Key.CHARSET);
        }

        return this.e;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof i) {
            i other = (i) o;
            return this.d.equals(other.d);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.d.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + this.d + '\'' + '}';
    }

    @SuppressWarnings("unchecked")
    private static <T> i.a_2<T> c() {
        // The cast holds for any T because the shared updater never reads its arguments.
        return (i.a_2<T>) a;
    }

    public interface a_2<T> {
        void a(byte[] keyBytes, T value, MessageDigest digest);
    }
}
