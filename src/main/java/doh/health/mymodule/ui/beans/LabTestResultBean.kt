/*
 * A mutable holder for one lab test report's display fields; every field is nullable except the
 * result status, which starts at 0.
 */
package doh.health.mymodule.ui.beans

class LabTestResultBean {

    /*该体检报告所属用户的姓名*/
    var name: String? = null

    /*该体检报告关联的业务类型*/
    var service: String? = null

    /*体检报告的开单的时间*/
    var date: String? = null

    //用于展示具体的数量
    var count: Int? = null

    //描述详细信息
    var dec: String? = null

    //标记该体检报告返回的检测结果
    var status: Int = 0

    //体检所对应个人/用户姓名
    var patient: String? = null

    //体检所对应人/用户头像
    var avator: String? = null
}
