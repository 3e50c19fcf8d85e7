package doh.health.mymodule.ui.mvp.contact;

import android.widget.ImageView;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.PhotoBean;

import java.util.List;

public interface MyContact$IBindingManageView extends IBaseView {


    void showBindingList(List bindList);


    /**
     * The caller passes the target ImageView along with the binding code, face ID and photo.
     */
    void showBindingPhoto(String bindingCode, String faceID, ImageView avatar_iv, PhotoBean photoBean);

    void showBindingResult(String bindingCode, String message);
}
