package media.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;

import androidx.core.util.Consumer;

import java.util.Map;

/**
 * Cleanup callback whose kind decides what owner and extra hold. Kind 0 releases a Surface and its
 * SurfaceTexture; other kinds close a result and return its surface to a renderer session.
 */
public final class SurfaceCleanupConsumer implements Consumer<SurfaceRequest.Result> {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public SurfaceCleanupConsumer(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.extra = obj2;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(SurfaceRequest.Result obj) {
        OpenGlRenderer rendererSession;
        switch (this.kind) {
            case 0:
                // The accepted value is unused; only the captured objects are released.
                SurfaceRequest.Result surfaceResult = obj;
                ((Surface) this.owner).release();
                ((SurfaceTexture) this.extra).release();
                return;
            case 1:
                // CameraX's surface processor, which keeps its output surfaces and renderer to itself.
                DefaultSurfaceProcessor surfaceRegistry = (DefaultSurfaceProcessor) this.owner;
                SurfaceOutput result = (SurfaceOutput) this.extra;
                // Closed before the lookup, even when no surface is registered for this result.
                result.close();
                // Hand the surface back to the renderer once its result is closed
                Surface surface = (Surface) ((Map) getPrivate(surfaceRegistry, DefaultSurfaceProcessor.class, "mOutputSurfaces")).remove(result);
                // The entry is removed, so a repeat callback for the same result finds nothing and
                // returns.
                if (surface != null) {
                    rendererSession = (OpenGlRenderer) getPrivate(surfaceRegistry, DefaultSurfaceProcessor.class, "mGlRenderer");
                    // The renderer checks it is set up and on its GL thread, then drops the
                    // surface as an output.
                    rendererSession.unregisterOutputSurface(surface);
                    return;
                }
                return;
            default:
                // Same steps as kind 1, applied to CameraX's dual-camera surface processor.
                DualSurfaceProcessor previewSurfaceRegistry = (DualSurfaceProcessor) this.owner;
                SurfaceOutput result2 = (SurfaceOutput) this.extra;
                result2.close();
                Surface surface2 = (Surface) ((Map) getPrivate(previewSurfaceRegistry, DualSurfaceProcessor.class, "mOutputSurfaces")).remove(result2);
                if (surface2 != null) {
                    rendererSession = (OpenGlRenderer) getPrivate(previewSurfaceRegistry, DualSurfaceProcessor.class, "mGlRenderer");
                    rendererSession.unregisterOutputSurface(surface2);
                    return;
                }
                return;
        }
    }

    /** A member CameraX keeps to itself (its own close callback reaches it where it is declared), by name. */
    private static Object getPrivate(Object target, Class<?> owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
