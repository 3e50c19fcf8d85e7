package core.domain.model

/**
 * Adding a value requires a new branch in every exhaustive when.
 */
enum class SurveyType {
    PRECONDITIONS,
    LOCATION,
    SYMPTOMS
}
