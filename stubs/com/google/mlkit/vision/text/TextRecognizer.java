// Stand-in for ML Kit text recognition, whose recognizer needs native code that cannot load here:
// the members the project calls. A run hands the recognised text in through
// TextRecognition.handIn, where the recognizer would read it from the image.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface TextRecognizer {
    Task<Text> process(InputImage image);
}
