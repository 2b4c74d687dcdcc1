/*
 * Callback through which SearchActivity passes search box text to a page.
 */
package in.calvirio.naijadiary.search2;

public interface QueryChangeListener {
    void onQueryTextChange(String query);
}
