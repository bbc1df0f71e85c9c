/*
 * Shows a full-screen camera preview with a green framing rectangle over it, and returns the path
 * of one captured JPEG to the caller. The surface callbacks drive the camera's lifecycle:
 * surfaceCreated opens it, surfaceChanged sets the parameters and starts the preview, and
 * surfaceDestroyed stops and releases it. The previewing flag is shared by these callbacks and the
 * capture button, so a picture is requested only while a preview is live. The picture callback
 * writes the bytes to the public pictures directory, returns RESULT_OK with the file path in the
 * "img_capture" extra, and finishes the activity.
 */
package com.luck.picture.lib.overlaycamera;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class CameraOverlayActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * This is set true only after startPreview succeeds, and cleared whenever the preview is
     * stopped.
     */
    boolean previewing = false;
    SurfaceHolder surfaceHolder;
    LayoutInflater controlInflater = null;
    int camBackId;
    public boolean hasFlash, camRotation = false;
    Camera.Parameters parameters;
    String strVideoFolderPath;
    Camera camera;

    //controles
    private ImageView imgCapture;
    private ProgressDialog progressDialog;

    private RelativeLayout relativeLayout;

    SurfaceView surfaceView;
    private File videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_overlay);
        Box box = new Box(this);
        relativeLayout = findViewById(R.id.control);
        // The overlay fills the control layer, so its canvas size, and therefore the rectangle's
        // centre, follows that layer.
        relativeLayout.addView(box, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        camBackId = 0;
        hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        surfaceView = findViewById(R.id.surface);
        progressDialog = new ProgressDialog(this);

        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        strVideoFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        controlInflater = LayoutInflater.from(getBaseContext());

        // Clear out any leftover files in the raw folder
        videoPath = new File(Environment.getExternalStorageDirectory() + "/sw/raw");
        // Only the entries directly inside the raw folder are deleted. The folder itself is kept,
        // or created below if it is missing.
        if (videoPath.exists() && videoPath.isDirectory() && videoPath.listFiles().length != 0) {
            String[] children = videoPath.list();
            for (int i = 0; i < children.length; i++) {
                new File(videoPath, children[i]).delete();
            }
        }
        if (!videoPath.exists()) videoPath.mkdirs();

        imgCapture = findViewById(R.id.img_capture);
        imgCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps before surfaceChanged has started the preview, or after surfaceDestroyed,
                // are ignored.
                if (camera != null && previewing) {
                    System.gc();
                    try {
                        capturePhoto();
                    } catch (Exception e) {
                        Log.v("ERRORR", e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    public void capturePhoto() throws Exception {
        // Only the JPEG callback is passed, with null for shutter and raw. The result arrives
        // later in myPictureCallback_JPG.
        camera.takePicture(null, null, myPictureCallback_JPG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview is stopped before the display and parameters are reset, then restarted on
        // every surface change.
        if (previewing) {
            camera.stopPreview();
            previewing = false;
        }

        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                parameters = camera.getParameters();
                // Continuous-picture focus is requested only when the device reports autofocus
                // and the camera lists it among its supported focus modes.
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)
                        && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

                // Flash is forced off each time the surface changes, on devices that report a
                // flash.
                if (hasFlash) parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.startPreview();
                previewing = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        // Rotation 0 is the display's natural orientation. The preview is turned 90 degrees so the
        // camera image appears upright, and camRotation records this.
        if (Build.VERSION.SDK_INT > 7) {
            if ((((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay()).getRotation() == 0) {
                camera.setDisplayOrientation(90);
                camRotation = true;

            }

        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing the camera frees it for other users. Clearing camera and previewing makes
        // later taps and surface changes skip the device.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    Camera.PictureCallback myPictureCallback_JPG = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] jpegData, Camera cam) {
            String uri = "";

            try {
                File sdDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Switchit");
                if (!sdDirectory.exists()) {
                    sdDirectory.mkdirs();
                }
                // The file name is built from the current date text, with spaces and colons turned
                // into underscores. Any plus sign is dropped on the next line, so the name holds
                // no spaces, colons or plus signs.
                uri = "/rec" + new Date().toString().replace(" ", "_").replace(":", "_") + ".jpg";
                uri = uri.replace("+", "");
                FileOutputStream fos = new FileOutputStream(sdDirectory + uri);
                // If the write throws, the partial file is deleted before the stream closes, and
                // the IOException reaches the handler below.
                boolean written = false;
                try {
                    fos.write(jpegData);
                    written = true;
                } finally {
                    if (!written) new File(sdDirectory + uri).delete();
                    fos.close();
                }
                Log.v("File_Path", sdDirectory.getAbsolutePath());
                Intent data = new Intent();
                data.putExtra("img_capture", sdDirectory.getAbsolutePath() + uri);
                // The caller receives the absolute file path, and the activity closes after a
                // single capture.
                setResult(RESULT_OK, data);
                finish();

            } catch (FileNotFoundException e) {
                Log.e("ERROR 1", e.getMessage());
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("ERROR 2", e.getMessage());
            }
        }
    };
}
