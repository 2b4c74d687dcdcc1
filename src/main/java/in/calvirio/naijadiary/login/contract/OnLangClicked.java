/*
 * Callback contract for reacting when a language is picked.
 */
package in.calvirio.naijadiary.login.contract;

public interface OnLangClicked {
    void onLangClicked();
}
