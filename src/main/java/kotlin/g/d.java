/*
 * Public static entry points that forward unchanged to g: a raises a value to a minimum, b lowers
 * it to a maximum, c clamps it, and d and e build ranges.
 */
package kotlin.g;

public final class d extends g {
    public static int a(int value, int minimumValue) {
        return g.a(value, minimumValue);
    }

    public static int b(int value, int maximumValue) {
        return g.b(value, maximumValue);
    }

    public static int c(int value, int minimumValue, int maximumValue) {
        return g.c(value, minimumValue, maximumValue);
    }

    public static a_2 d(int from, int to) {
        return g.d(from, to);
    }

    public static c e(int from, int to) {
        return g.e(from, to);
    }
}
