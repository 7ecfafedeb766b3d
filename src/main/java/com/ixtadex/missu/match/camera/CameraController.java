/*
 * Opens one Camera2 camera by id and streams its preview into a RoundTextureView, reporting
 * changes to a CameraCallback. startPreview waits for the view's surface if needed. openCamera
 * then reads the camera's characteristics, picks a preview size and opens the device on a private
 * HandlerThread. onOpened creates a capture session on that surface, and its onConfigured starts a
 * repeating preview request. cameraDevice, captureSession and the thread are the shared state:
 * startPreview checks them to choose between resuming, waiting and opening, and stopPreview
 * releases them in the order session, device, thread.
 */
package com.ixtadex.missu.match.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import java.util.Collections;

/**
 * Shows one camera's live preview (Camera2) in a RoundTextureView. startPreview opens the camera
 * or resumes a paused preview, pausePreview keeps the camera open, stopPreview closes it.
 */
public class CameraController {
    private final CameraCallback callback;
    private final String cameraId;
    private final Context context;
    private final RoundTextureView textureView;
    /**
     * The preview view's size in pixels, used only to match the shape of the output size.
     */
    private final Point previewViewSize;
    /**
     * Display rotation as a Surface.ROTATION_* value; only 90 and 270 change the transform.
     */
    private final int rotation;

    /**
     * Set in onOpened and cleared on stop, disconnect or error; it stays null while the open
     * request is pending.
     */
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    /**
     * Built once per session and reused, so resuming after pausePreview repeats the same request.
     */
    private CaptureRequest.Builder previewRequestBuilder;
    private Size previewSize;
    private int sensorOrientation;
    private boolean isFront;
    /**
     * Created on each open. The device and session callbacks run on its looper, so the open,
     * disconnect and error reports reach CameraCallback off the main thread.
     */
    private HandlerThread cameraThread;
    private Handler cameraHandler;

    private CameraController(Builder builder) {
        callback = builder.callback;
        cameraId = builder.cameraId;
        context = builder.context;
        textureView = builder.textureView;
        previewViewSize = builder.previewViewSize;
        rotation = builder.rotation;
    }

    public void startPreview() {
        // A session survives pausePreview, so a later start only restarts the repeating request.
        if (captureSession != null) {
            repeatPreview();
            return;
        }
        // The device is open but its session is not configured yet; onConfigured will start the
        // preview.
        if (cameraDevice != null) {
            return;
        }
        // isAvailable means the SurfaceTexture already exists; otherwise opening waits for the
        // listener below.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    openCamera();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    // A resize recomputes the landscape transform for the new size.
                    configureTransform(width, height);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the view release the SurfaceTexture. The camera is
                    // closed first, so it no longer draws into that texture.
                    stopPreview();
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    public void pausePreview() {
        try {
            if (captureSession != null) {
                // stopRepeating stops frames but keeps the session and device open, so
                // startPreview can resume without reopening.
                captureSession.stopRepeating();
            }
        } catch (CameraAccessException e) {
            callback.onCameraError(e);
        }
    }

    public void stopPreview() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
            // onCameraClosed is reported only if a device was open, and here it runs on the
            // caller's thread.
            callback.onCameraClosed();
        }
        if (cameraThread != null) {
            // quitSafely lets messages already queued run before the looper stops.
            cameraThread.quitSafely();
            cameraThread = null;
            cameraHandler = null;
        }
    }

    /**
     * The camera permission is assumed. Without it, openCamera throws a SecurityException, a
     * RuntimeException that the catch below reports as an error.
     */
    @SuppressLint("MissingPermission")
    private void openCamera() {
        cameraThread = new HandlerThread("CameraController");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // These are the sizes the camera can produce for a SurfaceTexture target, which is
            // what the preview uses.
            previewSize = chooseSize(map.getOutputSizes(SurfaceTexture.class));
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            isFront = characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    cameraDevice = camera;
                    // The session is requested before the owner hears of the opening; both happen
                    // on the camera thread.
                    createSession();
                    callback.onCameraOpened(camera, cameraId, previewSize, sensorOrientation, isFront);
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // The device is closed and dropped here, while the session and thread remain
                    // until stopPreview.
                    camera.close();
                    cameraDevice = null;
                    callback.onCameraClosed();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                    // The error is the int that CameraDevice.StateCallback passes, put into the
                    // message as it is.
                    callback.onCameraError(new Exception("Camera " + cameraId + " error " + error));
                }
            }, cameraHandler);
        } catch (CameraAccessException | RuntimeException e) {
            // RuntimeException also covers an unknown camera id and a missing configuration map.
            callback.onCameraError(e);
        }
    }

    private void createSession() {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        // The texture's buffers take the chosen preview size, so the camera output and
        // configureTransform work with the same dimensions.
        texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        Surface surface = new Surface(texture);
        try {
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);
            cameraDevice.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    // stopPreview or a disconnect may have closed the device while the session was
                    // being configured; such a session is not kept.
                    if (cameraDevice == null) {
                        return;
                    }
                    captureSession = session;
                    repeatPreview();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    callback.onCameraError(new Exception("Camera " + cameraId + " preview not configured"));
                }
            }, cameraHandler);
        } catch (CameraAccessException e) {
            callback.onCameraError(e);
        }
        // Posted to the view because this code runs on the camera thread, while setTransform and
        // the view's size belong to the UI thread.
        textureView.post(() -> configureTransform(textureView.getWidth(), textureView.getHeight()));
    }

    private void repeatPreview() {
        try {
            // The capture callback is null, so frames only go to the surface.
            // IllegalStateException covers a session that is already closed.
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, cameraHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            callback.onCameraError(e);
        }
    }

    /**
     * The output size whose shape is closest to the view's (sides compared long to long).
     */
    private Size chooseSize(Size[] sizes) {
        // A zero or negative side gives no shape to match, so the camera's first size is used.
        if (previewViewSize.x <= 0 || previewViewSize.y <= 0) {
            return sizes[0];
        }
        // Example: a 1080×2340 view has ratio 2340/1080 ≈ 2.17. Between 1920×1080 (1.78) and
        // 2400×1080 (2.22), the latter wins with a difference of 0.05. A tie keeps the earlier
        // size.
        float viewRatio = (float) Math.max(previewViewSize.x, previewViewSize.y) / Math.min(previewViewSize.x, previewViewSize.y);
        Size best = sizes[0];
        for (Size size : sizes) {
            float ratio = (float) size.getWidth() / size.getHeight();
            float bestRatio = (float) best.getWidth() / best.getHeight();
            if (Math.abs(ratio - viewRatio) < Math.abs(bestRatio - viewRatio)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Turns the preview upright when the display is in landscape (rotation 1 or 3).
     */
    private void configureTransform(int viewWidth, int viewHeight) {
        // In portrait rotations the method returns at once and leaves the view's transform as it
        // is.
        if (previewSize == null || (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270)) {
            return;
        }
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // Width and height are swapped because the landscape display shows the preview turned by
        // 90 degrees; the rectangle is then centered on the view.
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        bufferRect.offset(viewRect.centerX() - bufferRect.centerX(), viewRect.centerY() - bufferRect.centerY());
        matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
        // Scales the preview to cover the view; for example, a 1920×1080 preview in a 1920×1080
        // view gives max(1080/1080, 1920/1920) = 1.
        float scale = Math.max((float) viewHeight / previewSize.getHeight(), (float) viewWidth / previewSize.getWidth());
        matrix.postScale(scale, scale, viewRect.centerX(), viewRect.centerY());
        // Rotation 1 (90) gives 90×(1−2) = −90 degrees, and rotation 3 (270) gives +90.
        matrix.postRotate(90 * (rotation - 2), viewRect.centerX(), viewRect.centerY());
        textureView.setTransform(matrix);
    }

    /**
     * Setters return the builder for chaining. build copies the values without defaults, and the
     * controller uses the callback, id, context, view and view size, so each of these must be set.
     */
    public static class Builder {
        private CameraCallback callback;
        private String cameraId;
        private Context context;
        private RoundTextureView textureView;
        private Point previewViewSize;
        private int rotation;

        public Builder setCallback(CameraCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCameraId(String cameraId) {
            this.cameraId = cameraId;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTextureView(RoundTextureView textureView) {
            this.textureView = textureView;
            return this;
        }

        /**
         * This is the view's size in pixels, not the camera's preview size, which chooseSize picks
         * later.
         */
        public Builder setPreviewSize(Point previewViewSize) {
            this.previewViewSize = previewViewSize;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public CameraController build() {
            return new CameraController(this);
        }
    }
}
