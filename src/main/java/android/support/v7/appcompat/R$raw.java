/*
 * Holds three raw resource ids, 0x7F060000 to 0x7F060002 in order.
 */
package android.support.v7.appcompat;

public final class R$raw {
    public static final int catalog = 2131099648;
    public static final int functions = 2131099649;
    public static final int info_sign = 2131099650;

    public R$raw() {
    }
}
