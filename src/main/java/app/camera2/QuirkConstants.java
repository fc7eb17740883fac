/*
 * Holds shared constants: a BooleanOption built with false and a 320x240 size. Each instance also
 * looks up the device-wide RepeatingStreamConstraintForVideoRecordingQuirk, which is null on
 * devices without it.
 */
package app.camera2;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;

import core.BooleanOption;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;

public final class QuirkConstants {
    public static final BooleanOption defaultOptions = new BooleanOption(false);
    public static final Size lowResolutionSize = new Size(320, 240);
    public final RepeatingStreamConstraintForVideoRecordingQuirk repeatingStreamQuirk = (RepeatingStreamConstraintForVideoRecordingQuirk) DeviceQuirks.getAll().get(RepeatingStreamConstraintForVideoRecordingQuirk.class);
}
