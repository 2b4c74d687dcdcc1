/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package in.calvirio.naijadiary.common.events;

public class LanguageChangeEvent {
}
