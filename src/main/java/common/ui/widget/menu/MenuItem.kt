package common.ui.widget.menu

import androidx.annotation.StringRes

/** A row of a menu sheet. */
abstract class MenuItem(@StringRes val title: Int)

/** A menu row with an icon. */
class MenuEntry(@StringRes title: Int, val icon: Int) : MenuItem(title)

/** A language row; the selected one is marked. */
class LanguageOption(@StringRes title: Int, val code: String) : MenuItem(title) {
    var selected = false
}
