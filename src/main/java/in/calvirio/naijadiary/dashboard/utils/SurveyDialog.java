/*
 * Shows one survey question in a dialog and records the user's answer on the SurveyEntity itself.
 * onCreateView loads the first unanswered survey, then setViews builds a text box, checkboxes or
 * radio buttons depending on the survey type. Their listeners write into the entity as the user
 * edits. Submit checks the answer against the type before handing the entity to
 * SurveyUtil.submitSurveyAnswer. Cancel marks the survey answered and dismisses, so either way the
 * survey leaves the unanswered query.
 */
package in.calvirio.naijadiary.dashboard.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.dao.survey.SurveyEntity;
import in.calvirio.naijadiary.common.dao.survey.SurveyOption;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.views.CustomToast;

import java.util.HashMap;
import java.util.Map;

public class SurveyDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Holds the survey being answered. It is set in onCreateView and changed by the input
     * listeners until submit or cancel.
     */
    private SurveyEntity mSurvey;

    public SurveyDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed here because window features must be requested before the
        // dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // This runs in onStart because the dialog window exists by then. Touching outside no
            // longer dismisses the dialog, and the window widens to match its parent while its
            // height stays fitted to the content.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The survey is re-read from the database each time the view is created, so a recreated
        // dialog shows whichever unanswered survey comes first at that moment.
        mSurvey = SurveyUtil.getSurvey(getContext());

        View view = inflater.inflate(R.layout.dialog_survey, container, false);
        setViews(view);
        return view;
    }

    // Survey types: 1 = free text, 2 = multiple choice, 3 = single choice
    private void setViews(View view) {
        view.findViewById(R.id.cancel_answers).setOnClickListener(this);
        view.findViewById(R.id.submit_answers).setOnClickListener(this);
        ViewGroup optionContainer = (ViewGroup) view.findViewById(R.id.option_container);

        TextView questionText = (TextView) view.findViewById(R.id.question_text);
        questionText.setText(mSurvey.getQuestion());
        // Any type other than 1, 2 or 3 leaves the option area empty.
        if (mSurvey.getType() == 1)
            setEnterTextView(optionContainer);
        else if (mSurvey.getType() == 2)
            setCheckboxView(optionContainer);
        else if (mSurvey.getType() == 3)
            setSingleChoiceView(optionContainer);
    }

    private void setEnterTextView(ViewGroup optionContainer) {
        EditText text = new EditText(getContext());
        text.setHint(getString(R.string.questionnaire_text_hint));
        text.setLines(3);
        text.setBackgroundResource(R.drawable.textbox_bg);
        optionContainer.addView(text);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit overwrites the stored answer with the full current text, so clearing
                // the box leaves an empty answer that checkAnswered rejects.
                mSurvey.setAnswerText(editable.toString());
            }
        });
        // Layout params exist only after addView gives the view its parent's defaults, so the
        // margins are applied after adding. The cast relies on those defaults being margin params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
        layoutParams.setMargins((int) GlobalUtils.convertPixelToDp(20, getContext()), (int) GlobalUtils.convertPixelToDp(35, getContext()), (int) GlobalUtils.convertPixelToDp(20, getContext()), 0);
    }

    private void setCheckboxView(ViewGroup optionContainer) {
        // A fresh map replaces any earlier selection each time the checkboxes are built.
        mSurvey.setMultiOptionMap(new HashMap<Long, SurveyOption>());
        for (int i = 0; i < mSurvey.getOptions().size(); i++) {
            final SurveyOption option = mSurvey.getOptions().get(i);
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(option.getOptionText());
            checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Selections are keyed by option id, so options that share an id leave a
                    // single entry, and unticking removes it.
                    Map<Long, SurveyOption> optionMap = mSurvey.getMultiOptionMap();
                    if (isChecked) {
                        optionMap.put(option.getOptionId(), option);
                    } else
                        optionMap.remove(option.getOptionId());
                }
            });
            optionContainer.addView(checkBox);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) checkBox.getLayoutParams();
            layoutParams.setMargins((int) GlobalUtils.convertPixelToDp(20, getContext()), (int) GlobalUtils.convertPixelToDp(35, getContext()), 0, 0);
        }
    }

    private void setSingleChoiceView(ViewGroup optionContainer) {
        // The RadioGroup allows only one button to be checked at a time. The listener records only
        // the newly checked option, so the entity holds the latest choice.
        RadioGroup radioGroup = new RadioGroup(getContext());
        for (int i = 0; i < mSurvey.getOptions().size(); i++) {
            final SurveyOption option = mSurvey.getOptions().get(i);
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(option.getOptionText());
            radioButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            radioGroup.addView(radioButton);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) radioButton.getLayoutParams();
            layoutParams.setMargins((int) GlobalUtils.convertPixelToDp(20, getContext()), (int) GlobalUtils.convertPixelToDp(35, getContext()), 0, 0);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked)
                        mSurvey.setSingleOption(option);
                }
            });
        }
        optionContainer.addView(radioGroup);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_answers:
                // Cancelling still sets the answered flag and saves it, so this survey is not
                // offered again, although no answer is sent.
                mSurvey.setAnswered(true);
                mSurvey.update();
                // The state-loss variant lets the dismissal go ahead even after the host has saved
                // its state.
                dismissAllowingStateLoss();
                break;
            case R.id.submit_answers:
                submitAnswer();
                break;
            default:
                break;
        }
    }

    private boolean checkAnswered() {
        switch (mSurvey.getType()) {
            case 1:
                // Type 1 needs non-empty text, type 2 at least one ticked box, and type 3 a chosen
                // radio button. Any other type never counts as answered.
                return !TextUtils.isEmpty(mSurvey.getAnswerText());
            case 2:
                return !mSurvey.getMultiOptionMap().isEmpty();
            case 3:
                return mSurvey.getSingleOption() != null;
            default:
                return false;
        }
    }

    private void submitAnswer() {
        if (checkAnswered()) {
            // submitSurveyAnswer sends the request and marks the entity answered before the dialog
            // closes. If the check fails, only a toast asks for an answer and the dialog stays
            // open.
            SurveyUtil.submitSurveyAnswer(getContext(), mSurvey);
            dismissAllowingStateLoss();
        } else
            CustomToast.makeText(getContext(), R.string.questionnaire_answer_toast, Toast.LENGTH_SHORT).show();
    }
}
