/*
 * Holds two integer resource ids under the 0x7F0A type prefix.
 */
package android.support.v7.appcompat;

public final class R$integer {
    public static final int abc_max_action_buttons = 2131361792;
    public static final int dict_max_length_input = 2131361793;

    public R$integer() {
    }
}
