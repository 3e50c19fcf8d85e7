package imageloader;

/** The crop screen's presenter: the crop itself is drawn from the views, so it holds nothing. */
public class AvatarCropPresenter {
}
