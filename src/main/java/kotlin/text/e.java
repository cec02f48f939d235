/*
 * Static forwarders to j.a, m.d and StringsKt__StringsKt.g with their arguments unchanged; a
 * appends an element to an Appendable through the function and passes on any IOException that the
 * Appendable throws.
 */
package kotlin.text;

import java.io.IOException;

public final class e extends o {
    public static <T> void a(Appendable appendable, T element, kotlin.f.a.b<? super T, ? extends CharSequence> function)
            throws IOException {
        j.a(appendable, element, function);
    }

    public static String d(String text, String first, String second, boolean flag, int flags, Object extra) {
        return m.d(text, first, second, flag, flags, extra);
    }

    public static boolean g(CharSequence text, CharSequence other, boolean flag, int flags, Object extra) {
        return StringsKt__StringsKt.g(text, other, flag, flags, extra);
    }
}
