package app.suggest;

import com.facebook.appevents.suggestedevents.PredictionHistoryManager;

/** Remembers the event predicted for a view path (through the served history manager). */
public final class PredictionHistory {
    private PredictionHistory() {
    }

    public static void record(String pathId, String event) {
        PredictionHistoryManager.addPrediction(pathId, event);
    }
}
