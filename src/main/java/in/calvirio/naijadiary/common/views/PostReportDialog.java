/*
 * Lets the user pick a reason for reporting a post and hands it to a PostActionHandler. onCreate
 * first injects baseRepository and schedulerProvider, then builds the radio group and buttons and
 * calls init. init loads the login config on the io scheduler and, on the ui scheduler, hides the
 * report options the config turns off. Choosing the "other" option enables the free-text field.
 * Submitting passes the checked button's label, the trimmed text, and flags for the adult-content
 * and wrong-tag options to the handler, while dismiss clears the config subscription.
 */
package in.calvirio.naijadiary.common.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.MyApplication;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.post.PostReportCallback;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.remote.response.LoginConfig;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PostReportDialog extends Dialog implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    @Inject
    protected BaseRepository baseRepository;
    @Inject
    protected SchedulerProvider schedulerProvider;

    private RadioGroup rgReportContainer;
    private EditText etReport;
    private Post post;
    /**
     * Holds the config subscription started in init so that dismiss can clear it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private PostActionHandler actionHandler;
    /**
     * Stays null when the three-argument constructor is used and setReportCallback is never
     * called; it is passed on as is.
     */
    private PostReportCallback reportCallback;

    public PostReportDialog(@NonNull Context context, Post post, PostActionHandler postActionHandler) {
        super(context);
        this.actionHandler = postActionHandler;
        this.post = post;
    }

    public PostReportDialog(@NonNull Context context, Post post, PostActionHandler postActionHandler,
                            PostReportCallback reportCallback) {
        super(context);
        this.actionHandler = postActionHandler;
        this.post = post;
        this.reportCallback = reportCallback;
    }

    public void setReportCallback(PostReportCallback callback) {
        this.reportCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to happen before init, which uses baseRepository and schedulerProvider.
        makeInjectable();
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.item_list_post_report_dialog);
        // The width matches the parent and the height wraps the content; this is applied after
        // setContentView.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rgReportContainer = (RadioGroup) findViewById(R.id.rg_report);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_report_submit);
        TextView tvCancel = (TextView) findViewById(R.id.tv_report_cancel);
        etReport = (EditText) findViewById(R.id.et_report_other);
        rgReportContainer.setOnCheckedChangeListener(this);
        tvSubmit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        init();
    }

    public void init() {
        // Visibility changes only when an option is disabled, so each option stays as laid out
        // unless the config turns it off.
        compositeDisposable.add(baseRepository.getLoginConfig(false)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe((LoginConfig config) -> {
                    // Hide report options that the server config disables
                    if (!config.getReportAdultpost()) {
                        findViewById(R.id.rb_report_adultContent).setVisibility(config.getReportAdultpost()
                                ? View.VISIBLE : View.GONE);
                    }
                    if (!config.getReportWrongTag()) {
                        findViewById(R.id.rb_report_wrongTag).setVisibility(config.getReportWrongTag()
                                ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    private void makeInjectable() {
        ((MyApplication) getContext().getApplicationContext()).getCustomComponent().inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_report_cancel:
                dismiss();
                break;
            case R.id.tv_report_submit: {

                int rgId = rgReportContainer.getCheckedRadioButtonId();
                // With nothing checked, submitting just closes the dialog without reporting.
                if (rgId == View.NO_ID) {
                    dismiss();
                    return;
                }
                // The button's own label becomes the report text passed to the handler.
                RadioButton rbReport = (RadioButton)
                        rgReportContainer.findViewById(rgId);
                String report = rbReport.getText().toString();
                String custom = etReport.getText().toString().trim();
                // For example, checking the wrong-tag button passes isWrongTag true and
                // adultContent false. The custom text is read even when the "other" option is not
                // checked.
                sendReportRequest(report, custom, rgId == R.id.rb_report_adultContent, rgId == R.id.rb_report_wrongTag);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int rgViewId) {
        switch (rgViewId) {
            case R.id.rb_report_other:
                if (!etReport.isEnabled())
                    etReport.setEnabled(true);
                break;
            default:
                if (etReport.isEnabled())
                    etReport.setEnabled(false);
        }

    }

    private void sendReportRequest(String report, String custom, boolean adultContent, boolean isWrongTag) {
        actionHandler.reportPost(post, report, custom, adultContent, isWrongTag, reportCallback);
    }

    @Override
    public void dismiss() {
        // Clearing disposes a config load that is still running, so its callback cannot touch the
        // views after the dialog closes.
        compositeDisposable.clear();
        super.dismiss();
    }
}
