/*
 * Static forwarders that pass every argument unchanged to f.c and f.d, where d maps each T of the
 * source to an R through the function.
 */
package kotlin.h;

public final class b extends f {
    public static String c(a_2 source, CharSequence first, CharSequence second, CharSequence third, int count,
            CharSequence fourth, kotlin.f.a.b function, int flags, Object extra) {
        return f.c(source, first, second, third, count, fourth, function, flags, extra);
    }

    public static <T, R> a_2<R> d(a_2<? extends T> source, kotlin.f.a.b<? super T, ? extends R> function) {
        return f.d(source, function);
    }
}
