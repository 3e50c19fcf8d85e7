package doh.health.homemodule.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import java.util.List;

/**
 * Holds the view contract of its screen.
 */
public final class AddCardAndPassContact {

    /**
     * The list passed to showCards is raw, so its element type is not checked.
     */
    public interface IAddCardAndPassView extends IBaseView {
      /**
       * Element type is unchecked; callers and implementers must agree on it.
       */
      void showCards(List paramList);

      void showLoadError();

      void deleteSuccess();
    }
}
