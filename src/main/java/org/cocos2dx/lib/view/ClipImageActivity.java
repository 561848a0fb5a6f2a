package org.cocos2dx.lib.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import org.cocos2dx.lib.ApplicationInfo;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The crop screen. It shows the photo given as extra "path" under a clip frame of the "width" x
 * "height" ratio; the select button crops, scales to that size, saves the JPEG and returns its
 * path as extra "path" with RESULT_OK.
 */
public class ClipImageActivity extends Activity {
    ClipZoomImageView clipView;
    Point cropSize;
    String imagePath;
    int quality = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropSize = new Point(getIntent().getIntExtra("width", 100), getIntent().getIntExtra("height", 100));
        imagePath = getIntent().getStringExtra("path");

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        clipView = new ClipZoomImageView(this);
        clipView.setClipSize(cropSize.x, cropSize.y);
        // The screen shows a copy no larger than the window; the crop is taken from the file.
        clipView.setImageBitmap(ApplicationInfo.convertToBitmap(imagePath,
                getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels));
        root.addView(clipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button select = new Button(this);
        select.setText(android.R.string.ok);
        select.setOnClickListener(new SelectClickListener(this));
        root.addView(select, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    /** The clipped part (fractions of the image) of the file at path, scaled to cropSize. */
    static Bitmap cropBitmap(RectF clipRect, Point cropSize, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Decode no more pixels than the clipped part needs for the requested size.
        int sample = 1;
        while (clipRect.width() * options.outWidth / (sample * 2) >= cropSize.x
                && clipRect.height() * options.outHeight / (sample * 2) >= cropSize.y) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        Rect rect = new Rect((int) (clipRect.left * source.getWidth()), (int) (clipRect.top * source.getHeight()),
                (int) (clipRect.right * source.getWidth()), (int) (clipRect.bottom * source.getHeight()));
        Bitmap clipped = Bitmap.createBitmap(source, rect.left, rect.top,
                Math.max(1, rect.width()), Math.max(1, rect.height()));
        return Bitmap.createScaledBitmap(clipped, cropSize.x, cropSize.y, true);
    }

    /** Size of the bitmap's pixels in bytes. */
    static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    /** Saves the bitmap as a JPEG under external storage's photo folder; returns its path. */
    public static String saveBitmap(Activity activity, Bitmap bitmap, int quality) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + ApplicationInfo.OUTPHOTOFILEPATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
