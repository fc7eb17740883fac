/*
 * Static helpers that each make one call into a newer platform API: ImageDecoder allocator and
 * memory policy, JobInfo.Builder network and foreground flags, and default-family typefaces at
 * fixed weights. None of them keeps state, so they can be called in any order.
 */
package app.weather;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.net.NetworkRequest;

public abstract class ApiCompat {
    /**
     * Only performs the cast, so an argument that is not an ImageDecoder.Source throws
     * ClassCastException, while null passes through.
     */
    public static void checkImageSource(Object imageDecoderSource) {
        ImageDecoder.Source source = (ImageDecoder.Source) imageDecoderSource;
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void setJobImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setJobNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static Typeface getLightTypeface() {
        // A null family selects the default typeface; 300 is the light weight and 500 below is the
        // medium weight on the 100 to 900 scale, both non-italic.
        return Typeface.create(null, 300, false);
    }

    public static Typeface getMediumTypeface() {
        return Typeface.create(null, 500, false);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void setLowMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
