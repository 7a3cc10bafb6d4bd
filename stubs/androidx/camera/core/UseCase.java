// Stand-in for CameraX, which no registry here serves: the members the project calls. The camera is
// a device: a run hands its frames in through ImageAnalysis.deliver, where the camera would.
package androidx.camera.core;

public abstract class UseCase {
}
