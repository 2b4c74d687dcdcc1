package in.calvirio.naijadiary.dashboard.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import in.calvirio.naijadiary.common.dao.survey.SurveyEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dao.SurveyEntityDao;

import java.util.List;

import org.json.JSONArray;

public class SurveyUtil {

    private static String lastSurveyTime = "lastSurveyShowTime";

    /**
     * Submits user Answer to {@link RequestCreator#surveyAnswer}
     * SurveyEntity's State is updated as answered
     */
    public static void submitSurveyAnswer(Context context, SurveyEntity entity) {
        String answerText = entity.getAnswerText();
        JSONArray answerArray = entity.getAnswerArray();

        // The answer array and the answer text are both sent, whatever the survey type.
        RequestMessage message = RequestCreator.getInstance().surveyAnswer(entity.getId(), answerArray, answerText);
        message.setPersist(true);
        message.send(context);
        // Marks the survey answered locally right after sending, so getSurvey moves on to the next
        // unanswered survey.
        entity.setAnswered(true);
        entity.update();
    }

    /**
     * Stores Current Timestamp in SharedPreference, as last survey displayed timestamp
     */
    public static void setSurveyDisplayTime(Context context) {
        GlobalUtils.getInstance().getSharedPref(context).edit().putLong(lastSurveyTime, System.currentTimeMillis()).apply();
    }

    /**
     * Checks Whether Survey Dialog should be displayed
     * It is shown whenever there is an unanswered survey
     */
    public static boolean canShowSurvey(Context context) {
        // Loads every unanswered survey just to test whether the list is empty.
        List<SurveyEntity> unansweredSurveys = DaoHelper.getInstance().getSession(context).getSurveyEntityDao()
                .queryBuilder().where(SurveyEntityDao.Properties.Answered.eq(false)).list();
        GlobalUtils.getInstance().getSharedPref(context).getLong(lastSurveyTime, 0);
        return !unansweredSurveys.isEmpty();
    }

    /**
     * Finds First Unanswered Survey
     * Returns Null if there are no Survey to be answered
     */
    @Nullable
    public static SurveyEntity getSurvey(Context context) {
        List<SurveyEntity> unansweredSurveys = DaoHelper.getInstance().getSession(context).getSurveyEntityDao()
                .queryBuilder().where(SurveyEntityDao.Properties.Answered.eq(false)).list();
        // The first row in query order. No ordering is applied here.
        return unansweredSurveys.isEmpty() ? null : unansweredSurveys.get(0);
    }

    /**
     * Finds first unanswered survey
     * If Survey is not null it shows survey view
     */
    public static void showSurveyDialog(FragmentManager manager, Context context) {
        // This lookup only decides whether to show the dialog. SurveyDialog loads the survey again
        // in onCreateView.
        SurveyEntity entity = SurveyUtil.getSurvey(context);

        if (entity != null) {
            SurveyDialog dialog = new SurveyDialog();
            dialog.show(manager, "survey_view");
        }
    }
}
