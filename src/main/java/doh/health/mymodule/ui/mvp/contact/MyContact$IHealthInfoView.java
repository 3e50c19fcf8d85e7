package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * 健康信息
 */
public interface MyContact$IHealthInfoView extends IBaseView {

}
