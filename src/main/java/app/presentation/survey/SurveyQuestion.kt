/*
 * A survey question as loaded from the server: id and text.
 */
package app.presentation.survey

data class SurveyQuestion(val id: String, val text: String)
