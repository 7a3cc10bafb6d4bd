// Stand-in for CameraX, which no registry here serves: the members the project calls. The camera is
// a device: a run hands its frames in through ImageAnalysis.deliver, where the camera would.
package androidx.camera.core;

import android.util.Size;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;

    public static final class Builder {
        public Builder setTargetResolution(Size size) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setCaptureMode(int mode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
