/*
 * Maps topic and question entities to one ItemData shape: id, shown name, then default name.
 */
package `in`.calvirio.naijadiary.settings.help.data.model

fun TopicEntity.toItemData(): ItemData {
   return ItemData(
            topicId,
            topicName,
            defaultName)
}

fun QuestionEntity.toItemData(): ItemData {
  return  ItemData(questionId,
            question,
            questionDefault)
}
