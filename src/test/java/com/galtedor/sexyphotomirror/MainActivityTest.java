/*
 * Robolectric tests of the start screen. A nested content provider under the media authority
 * answers MediaStore queries with one row holding a file path; pick() taps the gallery button,
 * checks the picker intent and animations, then delivers an OK result and lets the load finish.
 * The tests expect a real PNG to open the mirror screen, a non-image or a missing path column to
 * give a toast, and the ad to be shown at startup.
 */
package com.galtedor.sexyphotomirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.galtedor.sexyphotomirror.mirror.ImageHolder;
import com.galtedor.sexyphotomirror.mirror.MirrorScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** The device's gallery: answers the picked photo's file path in one column named by the test, or no cursor if none. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets path and column
         * before each pick, and cursor keeps the last answer so a test can check it was closed.
         */
        static String path;
        static String column;
        static MatrixCursor cursor;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (column == null) {
                return null;
            }
            cursor = new MatrixCursor(new String[] {column});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static MainActivity pick(File photo, String column) {
        Gallery.path = photo.getPath();
        Gallery.column = column;
        // MediaStore URIs use the media authority, so queries for the picked image reach this
        // provider.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // AsyncTask background work then runs directly on the calling thread instead of a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        activity.findViewById(R.id.button_gallery).performClick();

        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
        // applyTransition is expected to have set these enter and exit animations for the picker
        // launch.
        assertEquals(R.anim.activity_open_translate, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.activity_close_scale, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

        // The provider ignores the URI, so any id under the external images URI yields the row set
        // above.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // Runs callbacks the load posted to the main looper, so its outcome, a started screen or a
        // toast, is visible once pick returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static File writePhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40x30 bitmap written as PNG, giving known dimensions to compare after
            // decoding.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void picksPhotoAndOpensMirrorScreen() throws Exception {
        MainActivity activity = pick(writePhoto(), MediaStore.Images.Media.DATA);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MirrorScreen.class.getName(), started.getComponent().getClassName());
        assertEquals(40, ImageHolder.sourceImage.getWidth());
        assertEquals(30, ImageHolder.sourceImage.getHeight());
        assertEquals(started.getData(), ImageHolder.imageUri);
    }

    @Test
    public void fileThatIsNotAnImageIsRefused() throws Exception {
        File notImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        // A real file whose bytes are not an image: the path lookup succeeds but decoding fails.
        Files.writeString(notImage.toPath(), "not an image");

        MainActivity activity = pick(notImage, MediaStore.Images.Media.DATA);

        assertEquals("Unable to load image!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void galleryWithoutFilePathIsRefusedAndItsCursorClosed() throws Exception {
        File photo = writePhoto();
        // The path sits under TITLE instead of DATA, so no file path is found; the cursor must
        // still be closed.
        MainActivity activity = pick(photo, MediaStore.Images.Media.TITLE);
        assertEquals("Unable to load image!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(Gallery.cursor.isClosed());

        activity = pick(photo, null);
        // Toasts accumulate within the test, so a count of 2 means this second pick also showed
        // one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void showsInterstitialAdOnStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the onAdLoaded callback that InterstitialAd.loadAd posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        String adUnit = activity.getString(R.string.ad_mob_id_interstial);
        // InterstitialAd.show() logs under this tag with the ad unit id, so a match means the ad
        // was shown during startup.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.contains(adUnit)));
    }
}
