package core.domain.repository

/**
 * Shown to the user as an update dialog with a link to the Play Store
 */
class DeprecatedAppException: RuntimeException()
