// Stand-in for ML Kit text recognition, whose recognizer needs native code that cannot load here:
// the members the project calls. A run hands the recognised text in through
// TextRecognition.handIn, where the recognizer would read it from the image.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Tasks;

public final class TextRecognition {
    private static volatile String handedIn = "";

    private TextRecognition() {
    }

    /** The text that the next recognitions find, as the recognizer would read it. */
    public static void handIn(String text) {
        handedIn = text;
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return image -> Tasks.forResult(new Text(handedIn));
    }
}
