/*
 * Provides the help screens with topics, questions, feedback categories and feedback sending, plus
 * tracking and an update check. Each help fetch first gets the logged-in user for its language or
 * id, builds a request body, wraps it with createBaseRequest, and sends it through HelpService.
 * Every help fetch reads one field of the same response payload. The tracking calls go out right
 * away through RequestCreator and return nothing.
 */
package `in`.calvirio.naijadiary.settings.help.data

import android.content.Context

import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.dao.DaoSession
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.data.remote.CommonService
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.settings.help.data.model.HelpRequest
import `in`.calvirio.naijadiary.settings.help.data.model.ItemData
import `in`.calvirio.naijadiary.settings.help.data.model.QuestionEntity
import `in`.calvirio.naijadiary.settings.help.data.model.SendFeedbackRequest
import `in`.calvirio.naijadiary.settings.help.data.model.SendFeedbackResponse
import `in`.calvirio.naijadiary.settings.help.data.model.TopicEntity
import `in`.calvirio.naijadiary.settings.help.data.remote.HelpService

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HelpRepository @Inject constructor(mContext: Context,
                                         mDaoSession: DaoSession,
                                         private val mHelpService: HelpService,
                                         commonService: CommonService,
                                         schedulerProvider: SchedulerProvider): BaseRepository(mContext,mDaoSession,commonService,schedulerProvider) {

    fun fetchTopics(): Single<List<TopicEntity>?> {
       // The user must come first because the request needs their language; an error at any step
       // skips the later steps and reaches the subscriber.
       return  getLoggedInUserObservable().flatMap {
           val request = HelpRequest(type = 1,
                   language = it.userLanguage)

           createBaseRequest(request)
       }.flatMap {
           mHelpService.fetchHelpData(it)
       }.map {
           // The payload's topics field is nullable, so the result can be null when the response
           // has no topics.
           it.payload.topics
       }
    }

    fun fetchTopicQuestions(data: ItemData): Single<List<QuestionEntity>?> {
        return  getLoggedInUserObservable().flatMap {
            // topicId comes from ItemData.id, which toItemData fills from TopicEntity.topicId.
            val request = HelpRequest(type = 2,
                    language = it.userLanguage,
                    topicId = data.id)

            createBaseRequest(request)
        }.flatMap {
            mHelpService.fetchHelpData(it)
        }.map {
            it.payload.questions
        }
    }

    fun fetchQuestionData(questionId: Long): Single<QuestionEntity?> {

        return getLoggedInUserObservable().flatMap {

            // Only this request sets questionId, and it reads the payload's single question field
            // instead of a list.
            val request = HelpRequest(type = 3,
                    language = it.userLanguage,
                    questionId = questionId)

            createBaseRequest(request)

        }.flatMap {
            mHelpService.fetchHelpData(it)
        }.map {
            it.payload.questionEntity

        }

    }

    fun trackQuestionHelpful(questionId: Long) {
        // Unlike the fetches, this is not deferred to a subscriber: the event is built and sent
        // when the method is called.
        RequestCreator.getInstance().trackHelpful(questionId).send(mContext)
    }

    fun trackQuestionUnhelpful(questionId: Long) {
        RequestCreator.getInstance().trackUnhelpful(questionId).send(mContext)
    }

    fun logQuestionOpened(questionId: Long, source: String) {
        RequestCreator.getInstance().trackQuestionOpened(questionId, source).send(mContext)
    }

    fun fetchFeedbackCategories(): Single<List<String>> {
        return getLoginConfig(true).map {
            // A missing help section and an empty category list both give an empty list, so
            // callers never have to handle a null.
            if (it.help != null && !it.help.feedbackCategories.isEmpty()) {
                it.help.feedbackCategories
            } else {
                arrayListOf<String>()
            }
        }
    }

    fun sendFeedback(rating: Int,
                     selectedCategory: String? = null,
                     message: String?,
                     questionId: Long? = null): Single<SendFeedbackResponse> {

        return getLoggedInUserObservable().flatMap {
            // The category and the question id are optional and stay null unless the caller passes
            // them.
            val request = SendFeedbackRequest(rating,
                    selectedCategory,
                    message,
                    it.userId,
                    questionId)

            createBaseRequest(request)

        }.flatMap {
            mHelpService.fetchSendFeedback(it)
        }
    }

    fun isNewUpdateAvailable(): Boolean {
        val latestAppVersion = GlobalUtils.getInstance().getLatestAppVersion(mContext)
        // A stored value of -1 is read as no known version, so the method reports no update.
        if (latestAppVersion == -1) {
            return false
        }
        // The check is a strict comparison: a stored 3027 gives true, while 3026 or lower gives
        // false.
        return 3026 < latestAppVersion
    }
}
