// Stand-in for CameraX (androidx.camera, not served here; the camera is a device): the preview use
// case, which hands its frames to the surface provider it is given.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
        void onFrameSource(Preview preview);
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
        if (provider != null) {
            provider.onFrameSource(this);
        }
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
