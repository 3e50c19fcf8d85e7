package ai.security.rootbeer

import android.os.Bundle
import com.ellaria.framework.app.manage.MNavigator

/** The short name some screens open a route's page by; the same as NavigationHelper.navigate. */
object a_2 {
    @JvmStatic
    fun A(builder: MNavigator.FragmentBuilder, jumpType: Int, key: String, bundle: Bundle?) =
        NavigationHelper.navigate(builder, jumpType, key, bundle)
}
