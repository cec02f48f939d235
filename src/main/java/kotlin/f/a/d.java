/*
 * Declares one method that takes three objects and returns one.
 */
package kotlin.f.a;

public interface d {
    Object a(Object first, Object second, Object third);
}
