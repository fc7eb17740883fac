package app.suggest;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.suggestedevents.FeatureExtractor;

import org.json.JSONObject;

/**
 * Features of a clicked view for the suggested-events model, from the served extractor (whose
 * Kotlin objects are internal to Kotlin callers, so this is Java).
 */
public final class FeatureBuilder {
    private FeatureBuilder() {
    }

    public static float[] denseFeatures(String appName, JSONObject viewTree) {
        return FeatureExtractor.getDenseFeatures(viewTree, appName);
    }

    public static String textFeature(String buttonText, String screenName, String appName) {
        return FeatureExtractor.getTextFeature(buttonText, screenName, appName);
    }

    /** Logs the predicted event with the button text that led to it. */
    public static void processPrediction(String event, String buttonText, float[] features) {
        Bundle params = new Bundle();
        params.putString("_button_text", buttonText);
        params.putString("_is_suggested_event", "1");
        AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(event, params);
    }
}
