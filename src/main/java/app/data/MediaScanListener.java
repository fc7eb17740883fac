/*
 * Reacts to the end of a media scan by kind: kind 0 ignores it, and any other kind sets the shared
 * DocumentScanner.scanEnabled flag.
 */
package app.data;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.media3.DocumentScanner;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public MediaScanListener(int kind) {
        this.kind = kind;
    }

    private final void handleScanResult(Uri uri, String str) {
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        // The scanned path and uri are not used; only kind decides the effect.
        switch (this.kind) {
            case 0:
                break;
            default:
                DocumentScanner.scanEnabled = true;
                break;
        }
    }
}
