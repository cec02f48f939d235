/*
 * Iterates an int progression from first toward last by step, handing out values through b while
 * hasNext reports whether any remain.
 */
package kotlin.g;

import java.util.NoSuchElementException;

import kotlin.c.s;

public final class b extends s {
    private final int d;
    private final int a;
    private boolean b;
    private int c;

    public b(int first, int last, int step) {
        this.d = step;
        this.a = last;
        boolean hasElements = true;
        // An empty progression, such as first 5, last 1, step 1, starts with b false, so the first
        // call to b throws.
        if (step > 0 ? first > last : first < last) {
            hasElements = false;
        }
        this.b = hasElements;
        this.c = !hasElements ? last : first;
    }

    @Override
    public int b() {
        int value = this.c;
        // The end is found by equality, so for first 1, last 7 and step 3 the iterator yields 1, 4
        // and 7.
        if (value == this.a) {
            if (!this.b) {
                throw new NoSuchElementException();
            }
            this.b = false;
        } else {
            this.c = this.d + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.b;
    }
}
