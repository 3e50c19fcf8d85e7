/*
 * Callable wrapper that forwards invocation to the fragment's step-count read.
 */
package doh.health.healthmodule.ui.fragment

/**
 * 读取步数数据。
 */
class  ReadStepsAction(
    private val fragment: HealthFragment
) {
    suspend operator fun invoke() {
        fragment. readSteps()
    }
}
