/*
 * Clamps ints to bounds and builds int ranges for the public forwarders in d.
 */
package kotlin.g;

class g extends f {
    public static int c(int value, int minimumValue, int maximumValue) {
        // For minimum 0 and maximum 10, a value of 15 returns 10 and a value of -3 returns 0.
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue
                    + " is less than minimum " + minimumValue + ".");
        }
        if (value < minimumValue) {
            return minimumValue;
        }
        if (value > maximumValue) {
            return maximumValue;
        }
        return value;
    }

    public static a_2 d(int from, int to) {
        // Passes a step of -1 so that the range counts down from from to to.
        return a_2.d.a(from, to, -1);
    }

    public static c e(int from, int to) {
        // Treats to as exclusive, so from 2 and to 5 give c(2, 4); Integer.MIN_VALUE is handled
        // apart because to - 1 would overflow.
        if (to <= Integer.MIN_VALUE) {
            return c.f.a();
        }
        return new c(from, to - 1);
    }

    public static int a(int value, int minimumValue) {
        return value < minimumValue ? minimumValue : value;
    }

    public static int b(int value, int maximumValue) {
        return value > maximumValue ? maximumValue : value;
    }
}
