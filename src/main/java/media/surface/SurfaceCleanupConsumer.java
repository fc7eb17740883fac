package media.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;

import androidx.core.util.Consumer;

import media.gl.EglUtils;

import media.preview.PreviewSurfaceRegistry;

import media.render.RendererSession;
import media.render.Result;
import media.render.SurfaceRegistry;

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
        RendererSession rendererSession;
        switch (this.kind) {
            case 0:
                // The accepted value is unused; only the captured objects are released.
                SurfaceRequest.Result surfaceResult = obj;
                ((Surface) this.owner).release();
                ((SurfaceTexture) this.extra).release();
                return;
            case 1:
                SurfaceRegistry surfaceRegistry = (SurfaceRegistry) this.owner;
                Result result = (Result) this.extra;
                // Closed before the lookup, even when no surface is registered for this result.
                result.close();
                // Hand the surface back to the renderer once its result is closed
                Surface surface = (Surface) surfaceRegistry.surfaces.remove(result);
                // The entry is removed, so a repeat callback for the same result finds nothing and
                // returns.
                if (surface != null) {
                    rendererSession = surfaceRegistry.session;
                    // The display is enabled and the renderer flushed before the surface becomes
                    // the output.
                    EglUtils.setEnabled(rendererSession.display, true);
                    EglUtils.flush(rendererSession.renderer);
                    rendererSession.setOutputSurface(surface, true);
                    return;
                }
                return;
            default:
                // Same steps as kind 1, applied to the preview registry.
                PreviewSurfaceRegistry previewSurfaceRegistry = (PreviewSurfaceRegistry) this.owner;
                Result result2 = (Result) this.extra;
                result2.close();
                Surface surface2 = (Surface) previewSurfaceRegistry.surfaces.remove(result2);
                if (surface2 != null) {
                    rendererSession = previewSurfaceRegistry.session;
                    EglUtils.setEnabled(rendererSession.display, true);
                    EglUtils.flush(rendererSession.renderer);
                    rendererSession.setOutputSurface(surface2, true);
                    return;
                }
                return;
        }
    }
}
