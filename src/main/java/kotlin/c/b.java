/*
 * Static forwarders that pass an array unchanged to e.a and f.d.
 */
package kotlin.c;

import java.util.List;

public final class b extends f {
    public static <T> List<T> a(T[] array) {
        return e.a(array);
    }

    public static <T> List<T> d(T[] array) {
        return f.d(array);
    }
}
