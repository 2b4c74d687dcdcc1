/*
 * Click callback; `in` variance lets a supertype listener take subtype items.
 */
package `in`.calvirio.naijadiary.dm

interface ItemClickListener<in T> {

    fun onItemClicked(item: T)
}
