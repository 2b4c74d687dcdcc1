package in.calvirio.naijadiary.compose.adapters;

/**
 * Lets compose fragments set the host toolbar title and next-button visibility.
 */
public interface ComposeListener {
    void setToolBarDetails(String title,boolean showNext);
}
