/*
 * Callable wrapper that forwards invocation to the fragment's calorie read.
 */
package doh.health.healthmodule.ui.fragment

/**
 * 读取卡路里数据。
 */
class  ReadCaloriesAction(
    private val fragment: HealthFragment
) {
    suspend operator fun invoke() {
        fragment. readCalories()
    }
}
