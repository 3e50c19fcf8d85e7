package camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * The document camera of CameraTakeActivity: the back camera's preview in the screen's
 * PreviewView, and the photo taken from it. The screen sets the executors and the provider future
 * before binding.
 */
public class CameraController {
    public final Activity activity;
    public final Context context;
    public final PreviewView previewView;
    public ExecutorService backgroundExecutor;
    public Executor mainExecutor;
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    public CameraController(Activity activity, PreviewView previewView) {
        this.activity = activity;
        this.context = activity;
        this.previewView = previewView;
    }

    /** Binds the preview to the screen's lifecycle once the provider is ready, then runs onReady. */
    public void bindCamera(Runnable onReady) {
        try {
            ProcessCameraProvider provider = cameraProviderFuture.get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            provider.unbindAll();
            provider.bindToLifecycle((LifecycleOwner) activity, CameraSelector.DEFAULT_BACK_CAMERA, preview);
            onReady.run();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /** The frame the preview shows now, or null before the camera is bound. */
    public Bitmap takePhoto() {
        return previewView.getBitmap();
    }
}
