package utils

import util.AppContextHolder

/** The app's strings, read through the application context. */
object ResourceUtils {
    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String =
        if (args.isEmpty()) AppContextHolder.getContext().getString(id)
        else AppContextHolder.getContext().getString(id, *args)

    @JvmStatic
    fun getStringArray(id: Int): Array<String> = AppContextHolder.getContext().resources.getStringArray(id)
}
