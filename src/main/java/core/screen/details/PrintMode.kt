/*
 * Names two print modes: test and vaccine.
 */
package core.screen.details

enum class PrintMode {
    Test, Vaccine
}
