/*
 * Reports the outcome of a profile report as either an error message or plain success.
 */
package in.calvirio.naijadiary.common.api.user;

public interface ReportProfileCallback {
	void onReportError(String error);
	void onReportSuccess();
}
