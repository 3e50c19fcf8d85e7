package core.domain.repository

/**
 * Wraps another exception as a RuntimeException
 */
class GenericErrorException(cause: Throwable): RuntimeException(cause)
