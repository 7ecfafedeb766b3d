/*
 * Events for a camera owner: an opened camera with its id, chosen preview size, sensor orientation
 * and facing; closing; errors; and preview frames passed as three byte arrays with size and stride
 * values.
 */
package com.ixtadex.missu.match.camera;

import android.hardware.camera2.CameraDevice;
import android.util.Size;

/**
 * What CameraController reports about the camera it drives.
 */
public interface CameraCallback {
    void onCameraOpened(CameraDevice camera, String cameraId, Size previewSize, int sensorOrientation, boolean isFront);

    void onCameraClosed();

    void onCameraError(Exception e);

    void onPreviewFrame(byte[] y, byte[] u, byte[] v, Size previewSize, int strideY, int strideU, int pixelStrideU);
}
