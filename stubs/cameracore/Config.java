// Stands in for CameraX's impl.Config (a use case's options).
package cameracore;

public interface Config {
}
