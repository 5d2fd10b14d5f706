// Stand-in for the libzxing module's QR-code scanning screen (com.xys.libzxing, not served): it shows the back
// camera and reads each preview frame with the served zxing core; the first QR code read is returned as the
// extra "result" with RESULT_OK.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

public class CaptureActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private Camera mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        mCamera = Camera.open();
        mCamera.setPreviewCallback(this);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            setResult(RESULT_OK, new Intent().putExtra("result", text));
            finish();
        } catch (ReaderException e) {
            // no QR code in this frame
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
    }
}
