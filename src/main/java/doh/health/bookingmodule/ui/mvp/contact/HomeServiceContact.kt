/*
 * View callback through which a home service screen receives a nullable, mutable list of test
 * samples.
 */
package doh.health.bookingmodule.ui.mvp.contact

import com.ellaria.framework.app.mvp.IBaseView
import doh.health.baselib.beans.TestSampleBean

interface HomeServiceContact {
    interface IHomeServiceView : IBaseView {
        fun showServiceList(serviceList: MutableList<TestSampleBean>?)
    }
}
