package doh.health.baselib.beans

/**
 *@ClassName :  CameraTakeInfo
 *@Description :  拍照后返回的图片信息
 */
class CameraTakeInfo(val path: String?, val type: Int)
