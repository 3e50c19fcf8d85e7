package doh.health.baselib.ui.widget.refresh

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter

/** The load-more footer of the lists. */
class DeliveryFooter(context: Context?) : ClassicsFooter(context!!)
