package in.calvirio.naijadiary.common.dao.survey;

import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.SurveyEntityDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;

/**
 * A survey question pushed by the server. type 1 asks for free text, type 2 for any number of
 * options, type 3 for exactly one option. The answer fields are transient: they hold what the user
 * picks in SurveyDialog until it is submitted, and are never stored.
 */
public class SurveyEntity {
    private long id;
    private String question;
    private int type;
    /**
     * Empty until options are set, so a survey parsed without options still lists none instead of
     * null; an empty list is stored as "[]" and read back empty.
     */
    private List<SurveyOption> options = new ArrayList<>();
    private boolean answered;

    /** Free-text answer, for type 1. */
    private transient String answerText;

    /** Checked options keyed by option id, for type 2. */
    private transient Map<Long, SurveyOption> multiOptionMap;

    /** The chosen option, for type 3. */
    private transient SurveyOption singleOption;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SurveyEntityDao myDao;

    public SurveyEntity(long id, String question, int type, List<SurveyOption> options, boolean answered) {
        this.id = id;
        this.question = question;
        this.type = type;
        this.options = options;
        this.answered = answered;
    }

    public SurveyEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<SurveyOption> getOptions() {
        return options;
    }

    public void setOptions(List<SurveyOption> options) {
        this.options = options;
    }

    public boolean getAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public Map<Long, SurveyOption> getMultiOptionMap() {
        return multiOptionMap;
    }

    public void setMultiOptionMap(Map<Long, SurveyOption> multiOptionMap) {
        this.multiOptionMap = multiOptionMap;
    }

    public SurveyOption getSingleOption() {
        return singleOption;
    }

    public void setSingleOption(SurveyOption singleOption) {
        this.singleOption = singleOption;
    }

    /**
     * The ids of the chosen options: every checked option for type 2, the single choice for type
     * 3. Null when nothing was chosen, and always for a free-text survey, so the request then
     * carries no option array.
     */
    public JSONArray getAnswerArray() {
        JSONArray answerArray = null;
        if (type == 2 && multiOptionMap != null && !multiOptionMap.isEmpty()) {
            answerArray = new JSONArray();
            for (SurveyOption option : multiOptionMap.values()) {
                answerArray.put(option.getOptionId());
            }
        } else if (type == 3 && singleOption != null) {
            answerArray = new JSONArray();
            answerArray.put(singleOption.getOptionId());
        }
        return answerArray;
    }

    /** Deletes this entity through its DAO. Entity must be attached to a DAO context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to a DAO context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to a DAO context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSurveyEntityDao() : null;
    }

}
