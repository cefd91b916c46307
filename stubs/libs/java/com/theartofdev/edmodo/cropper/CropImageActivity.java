/*
 * Stand-in for the edmodo image cropper's crop screen (no registry here serves it): shows the
 * picked picture and, on "Crop", cuts the largest centred part of the asked aspect ratio, writes
 * it to the output uri in the asked format and quality, and returns that uri.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private Bitmap mSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        CharSequence title = intent.getCharSequenceExtra(CropImage.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        try (InputStream in = getContentResolver().openInputStream(
                (Uri) intent.getParcelableExtra(CropImage.EXTRA_SOURCE))) {
            mSource = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            mSource = null;
        }
        if (mSource == null) {
            // An unreadable picture, like a failed write below, ends the screen as cancelled,
            // whereas the library's screen returns its error result code with the exception.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(mSource);
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        layout.addView(crop);
        layout.addView(image);
        setContentView(layout);
    }

    private void crop() {
        Intent intent = getIntent();
        int width = mSource.getWidth();
        int height = mSource.getHeight();
        int aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = Math.max(1, height * aspectX / aspectY);
            } else {
                height = Math.max(1, width * aspectY / aspectX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(mSource, (mSource.getWidth() - width) / 2,
                (mSource.getHeight() - height) / 2, width, height);
        Uri output = intent.getParcelableExtra(CropImage.EXTRA_OUTPUT);
        String format = intent.getStringExtra(CropImage.EXTRA_FORMAT);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                    intent.getIntExtra(CropImage.EXTRA_QUALITY, 90), out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The uri comes back only as the intent's data, which this stub's getActivityResult reads,
        // whereas the library's screen puts a parcelable result extra in the intent.
        setResult(RESULT_OK, new Intent().setData(output));
        finish();
    }
}
