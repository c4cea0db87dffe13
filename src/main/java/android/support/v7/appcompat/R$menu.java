/*
 * Holds two menu resource ids under the 0x7F0F type prefix.
 */
package android.support.v7.appcompat;

public final class R$menu {
    public static final int main = 2131689472;
    public static final int news_main_menu = 2131689473;

    public R$menu() {
    }
}
