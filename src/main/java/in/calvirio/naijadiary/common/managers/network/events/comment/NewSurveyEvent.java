/*
 * Wraps a single SurveyEntity, given at construction and returned unchanged by its getter.
 */
package in.calvirio.naijadiary.common.managers.network.events.comment;

import in.calvirio.naijadiary.common.dao.survey.SurveyEntity;

public class NewSurveyEvent {
    private SurveyEntity entity;

    public NewSurveyEvent(SurveyEntity entity) {
        this.entity = entity;
    }

    public SurveyEntity getEntity() {
        return entity;
    }
}
