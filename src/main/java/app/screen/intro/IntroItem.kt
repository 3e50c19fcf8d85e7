/*
 * One intro page: a drawable and a string resource id.
 */
package app.screen.intro

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class IntroItem(@DrawableRes val drawable: Int, @StringRes val message: Int)
