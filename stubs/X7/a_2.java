// Stand-in for ML Kit text recognition's recognizer task (TextRecognizerTaskWithResource) under its
// shrunk name: the served library keeps these members private, and the app's usage-log code reads
// them. g is the options the task runs with; i is whether its next run is its first.
package X7;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class a_2 {
    public static boolean i = true;

    public final TextRecognizerOptionsInterface g;

    public a_2(TextRecognizerOptionsInterface g) {
        this.g = g;
    }
}
