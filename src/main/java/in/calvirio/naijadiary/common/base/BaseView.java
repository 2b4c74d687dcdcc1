/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package in.calvirio.naijadiary.common.base;

public interface BaseView {

}
