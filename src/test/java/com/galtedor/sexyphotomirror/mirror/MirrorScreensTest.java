/*
 * Robolectric tests of the mirror screens, driven by a small two-colour photo placed in
 * ImageHolder before each test. They open each screen, read its mirror view's bitmap and check
 * that red pixels sit where the photo and its reflections should be, before and after simulated
 * drags. They also cover the chooser screen's buttons and its release of the shared bitmaps,
 * saving through the dialog with a bad and a good name, and closing without saving.
 */
package com.galtedor.sexyphotomirror.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtedor.sexyphotomirror.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorScreensTest {

    /**
     * Parallel with VIEWS: index i pairs a screen class with the id of its mirror view, and the
     * chooser buttons open the screens in this order.
     */
    private static final Class<?>[] SCREENS = {FourMirrorScreen.class, HorizontalMirrorScreen.class,
            VerticalMirrorScreen.class};
    private static final int[] VIEWS = {R.id.fourmirror, R.id.horizontalmirror, R.id.verticalmirror};

    /** The photo: 20x20, red in its top-left 10x10 corner and blue elsewhere, so that each flip shows. */
    @Before
    public void putPhoto() {
        Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        // Set anew before every test because destroying MirrorScreen recycles this bitmap and
        // clears the field.
        ImageHolder.sourceImage = photo;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<?> screen) {
        // setup() takes the activity through create, start and resume; idling then runs work
        // posted during startup before the test looks at the view.
        T activity = Robolectric.buildActivity((Class<T>) screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A finger put down in the top-left part of the view and moved by (dx, dy). */
    private static void drag(View view, int dx, int dy) {
        long now = SystemClock.uptimeMillis();
        // Each drag is a fresh gesture starting at (5, 5), so dx and dy are measured from that
        // point.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy, 0));
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each (x, y) pair, taken from the view's centre, is a red pixel of the photo or one of its reflections. */
    private static void assertRed(Bitmap mirrored, int... xy) {
        // Offsets are from the bitmap's centre, where the reflection lines meet.
        int cx = mirrored.getWidth() / 2;
        int cy = mirrored.getHeight() / 2;
        for (int i = 0; i < xy.length; i += 2) {
            assertEquals("at " + xy[i] + "," + xy[i + 1], Color.RED, mirrored.getPixel(cx + xy[i], cy + xy[i + 1]));
        }
    }

    @Test
    public void mirrorScreenOpensEachMirrorAndReleasesPhotoOnDestroy() {
        ActivityController<MirrorScreen> controller = Robolectric.buildActivity(MirrorScreen.class).setup();
        MirrorScreen screen = controller.get();
        int[] buttons = {R.id.button_four_mirror, R.id.button_horizontal_mirror, R.id.button_vertical_mirror};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(SCREENS[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }

        Bitmap source = ImageHolder.sourceImage;
        // Both shared fields hold bitmaps before destroy, so the test can check each is recycled
        // and cleared.
        Bitmap preview = ImageHolder.previewImage = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        controller.destroy();
        assertTrue(source.isRecycled() && preview.isRecycled());
        assertNull(ImageHolder.sourceImage);
        assertNull(ImageHolder.previewImage);
    }

    @Test
    public void fourMirrorReflectsPhotoIntoEachQuarterAndDragsThemInStep() {
        FourMirror mirror = this.<FourMirrorScreen>open(FourMirrorScreen.class).mirrorView;
        // The 20x20 photo sits against the centre with its red 10x10 corner spanning offsets -20
        // to -11, so -20 hits it and each reflection puts red at 10 to 19, hence 19.
        assertRed(mirror.getBitmap(), -20, -20, 19, -20, -20, 19, 19, 19);

        drag(mirror, 10, 10);
        // A (10, 10) drag moves the red corner 10 pixels toward the centre, and every reflection
        // moves with it.
        assertRed(mirror.getBitmap(), -10, -10, 9, -10, -10, 9, 9, 9);

        drag(mirror, 10, 0);
        // The test expects a further (10, 0) drag to leave every red pixel where it was.
        assertRed(mirror.getBitmap(), -10, -10, 9, -10, -10, 9, 9, 9);
    }

    @Test
    public void horizontalMirrorReflectsPhotoLeftRightAndDragsBoth() {
        HorizontalMirror mirror = this.<HorizontalMirrorScreen>open(HorizontalMirrorScreen.class).mirrorView;
        // The photo is centred vertically, so its red top rows span -10 to -1; horizontally it
        // ends at the centre with its left-right reflection beside it.
        assertRed(mirror.getBitmap(), -20, -10, 19, -10);

        drag(mirror, 10, 10);
        // After the (10, 10) drag both copies have moved in both axes, so red now starts at row 0
        // and within 10 pixels of the centre line.
        assertRed(mirror.getBitmap(), -10, 0, 9, 0);

        drag(mirror, 10, 5);
        assertRed(mirror.getBitmap(), -10, 0, 9, 0);
    }

    @Test
    public void verticalMirrorReflectsPhotoTopBottomAndDragsBoth() {
        VerticalMirror mirror = this.<VerticalMirrorScreen>open(VerticalMirrorScreen.class).mirrorView;
        // Here the photo is centred horizontally and sits above the centre, its top-bottom
        // reflection below.
        assertRed(mirror.getBitmap(), -10, -20, -10, 19);

        drag(mirror, 10, 10);
        assertRed(mirror.getBitmap(), 0, -10, 0, 9);

        drag(mirror, 5, 10);
        assertRed(mirror.getBitmap(), 0, -10, 0, 9);
    }

    @Test
    public void saveWritesMirroredPngAndClosesScreen() {
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < SCREENS.length; i++) {
            Activity screen = open(SCREENS[i]);
            String folder = ImageStorage.getSaveDirectory(screen);

            screen.findViewById(R.id.button_save).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            EditText name = dialog.findViewById(R.id.save_edittext);
            // Calendar.MONTH counts from zero, hence the +1; the default name is expected to write
            // the month unpadded, so month index 2 appears as 3.
            assertTrue(name.getText().toString().startsWith(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-"));
            assertEquals(folder, ((TextView) dialog.findViewById(R.id.textview_folder)).getText().toString());

            // The slash puts the file in a subfolder the test never creates, and the save is
            // expected to fail, toast, and leave the screen open.
            name.setText("missing/x");
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            assertEquals("Unable to save image!", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());

            screen.findViewById(R.id.button_save).performClick();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.save_edittext)).setText("mirrored" + i);
            press(dialog, DialogInterface.BUTTON_POSITIVE);

            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            // The path is the save folder joined directly to the name plus .png, so the folder
            // string is expected to end with a separator.
            BitmapFactory.decodeFile(folder + "mirrored" + i + ".png", size);
            View mirror = screen.findViewById(VIEWS[i]);
            // The saved PNG has exactly the mirror view's size.
            assertEquals(mirror.getWidth(), size.outWidth);
            assertEquals(mirror.getHeight(), size.outHeight);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void discardCancelAndExitCloseWithoutSaving() {
        for (Class<?> screenClass : SCREENS) {
            Activity screen = open(screenClass);
            screen.findViewById(R.id.button_save).performClick();
            press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
            assertTrue(screen.isFinishing());
            // File.list() returns null for a directory that does not exist, so discarding must not
            // even create the save folder.
            assertNull(new File(ImageStorage.getSaveDirectory(screen)).list());
        }
        FourMirrorScreen screen = open(FourMirrorScreen.class);
        // Passes null for the view, which the test expects the cancel handler not to need.
        screen.onClickCancel(null);
        assertTrue(screen.isFinishing());
        screen = open(FourMirrorScreen.class);
        screen.findViewById(R.id.button_exit).performClick();
        assertTrue(screen.isFinishing());
    }
}
