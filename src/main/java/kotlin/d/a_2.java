/*
 * Forwards the comparison of two Comparable values unchanged to b.a.
 */
package kotlin.d;

public final class a_2 extends d {
    public static <T extends Comparable<?>> int a(T first, T second) {
        return b.a(first, second);
    }
}
