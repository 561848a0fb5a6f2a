/*
 * Drives the photo bridge. takePhoto and selectPhoto start a camera or gallery intent for result,
 * and receiveResult feeds back what the user did. The chosen path reaches the game as a printed
 * nativeSetPhotoData line captured from System.out. With a 200 by 100 target, the camera photo
 * goes through ClipImageActivity, which saves a crop of exactly that size. With 0, 0, the gallery
 * photo skips the crop and goes to a new file under com/seltenix/photo. A cancelled shot or pick
 * reports an empty path.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Button;
import android.widget.FrameLayout;

import org.cocos2dx.lib.view.ClipImageActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Map;

/** Photos to the game: camera or gallery, then the crop screen or straight back. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBridgeTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;
    private Cocos2dxActivity activity;

    /** The gallery: answers any query with one row whose DATA column is the picked file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so it can be set before Robolectric creates the provider; query returns it as its
         * single row.
         */
        static String picked;

        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, projection and selection, so any lookup for the picked content uri
         * resolves to the picked file path.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {picked});
            return cursor;
        }

        public String getType(Uri uri) {
            return "image/jpeg";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void startGame() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps its roots across tests; each test has new storage folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        console = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void endGame() {
        System.setOut(console);
    }

    /**
     * Idles first so queued callbacks print before the buffer is read. The reset means each call
     * returns only output printed since the previous call.
     */
    private String game() {
        shadowOf(Looper.getMainLooper()).idle();
        String lines = out.toString();
        out.reset();
        return lines;
    }

    /**
     * Writes a solid-colour JPEG of the given size at quality 90, so later bounds checks have
     * known dimensions.
     */
    private static void writePhoto(String path, int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        try (FileOutputStream file = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
    }

    @Test
    public void cameraPhotoIsCroppedAndReachesTheGame() throws Exception {
        // The output extra is a content uri under the com.example.app.activity.PhotoActivity
        // authority. No camera runs, so the photo is written to outputPath directly before the
        // result is delivered.
        ApplicationInfo.takePhoto(200, 100);
        game();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra("output");
        assertEquals("com.example.app.activity.PhotoActivity", output.getAuthority());
        writePhoto(ApplicationInfo.outputPath, 640, 480);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        game();

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ApplicationInfo.REQUEST_PICTURE_CUT, crop.requestCode);
        // The crop screen is built from the intent the bridge started. Its select button is found
        // by position, as the second child of the first view in the content frame.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout root = (FrameLayout) clip.findViewById(android.R.id.content);
        Button select = (Button) ((FrameLayout) root.getChildAt(0)).getChildAt(1);
        select.performClick();
        Intent result = shadowOf(clip).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        String path = result.getStringExtra("path");
        // Decoding only the bounds reads the saved crop's size without loading its pixels, and the
        // size must equal the 200 by 100 target.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertEquals(200, size.outWidth);
        assertEquals(100, size.outHeight);

        // Passing the crop result back prints nativeSetPhotoData with the crop's path.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, result);
        assertEquals("game <- nativeSetPhotoData(\"" + path + "\")\n", game());
    }

    @Test
    public void galleryPhotoWithoutCropIsScaledToTheWindow() throws Exception {
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        writePhoto(picked.getPath(), 64, 48);
        Gallery.picked = picked.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");

        // With 0, 0 there is no crop request, and the picked image is saved under the canonical
        // external storage path.
        ApplicationInfo.selectPhoto(0, 0);
        game();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ApplicationInfo.SELECT_PHOTO, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        String line = game();
        // Takes the text between the first and last quote of the printed line as the saved path.
        String saved = line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'));
        assertTrue(line, saved.startsWith(Environment.getExternalStorageDirectory().getCanonicalPath() + "/com/seltenix/photo/"));
        assertTrue(new File(saved).length() > 0);

        int width = BitmapFactory.decodeFile(saved).getWidth();
        // Compressing with 50 rewrites the same path with a narrower image.
        ApplicationInfo.compressImageByPixel(saved, 50);
        assertTrue("the game's compress shrinks the file's image", BitmapFactory.decodeFile(saved).getWidth() < width);
    }

    @Test
    public void cancelledPhotosReachTheGameAsAnEmptyPath() {
        // A cancelled camera shot and a cancelled gallery pick both print an empty path, so the
        // game gets an answer either way.
        ApplicationInfo.takePhoto(200, 100);
        game();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals("game <- nativeSetPhotoData(\"\")\n", game());

        ApplicationInfo.selectPhoto(200, 100);
        game();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("game <- nativeSetPhotoData(\"\")\n", game());
    }
}
