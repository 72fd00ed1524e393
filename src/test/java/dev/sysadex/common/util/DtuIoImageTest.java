/*
 * Exercises the image helpers in DtuIo under Robolectric with native graphics, so bitmaps are
 * really encoded, decoded, scaled and rotated. A content provider registered in the test answers
 * path lookups the way a media query would, and test images are written as 300x200 bitmaps into
 * the app folder on the SD root. The tests cover new capture URIs, turning content URIs into
 * SD-relative paths, sampled, trimmed and EXIF-rotated decoding from file and content URIs, and
 * resizing into a file.
 */
package dev.sysadex.common.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore.MediaColumns;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DtuIoImageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Answers every query with one row whose data column is the path in the URI's query. */
    public static class PathProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * A last segment of "2" gives an empty cursor, the no-row case; any other URI gives one
         * row holding the query string, which is null when the URI has no "?".
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaColumns.DATA });
            if (!"2".equals(uri.getLastPathSegment())) cursor.addRow(new Object[] { uri.getQuery() });
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a blank 300x200 ARGB bitmap at quality 100 into the "pics" folder under the app
     * folder, so every decode starts from the same known size.
     */
    private File image(String name, Bitmap.CompressFormat format) throws Exception {
        File file = new File(DtuIo.getSdDir(context, "pics"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        }
        return file;
    }

    @Test
    public void newImageUriAndContentPath() throws Exception {
        Uri uri = DtuIo.createImageUri(context);
        File file = new File(uri.getPath());
        assertEquals(new File(DtuIo.getSdDir(context, DtuIo.DIR_NAME_IMAGE)), file.getParentFile());
        // The name is "ss_" followed by exactly 14 digits and a .jpg extension.
        assertTrue(file.getName().matches("ss_\\d{14}\\.jpg"));

        Robolectric.setupContentProvider(PathProvider.class, "media.test");
        String path = DtuIo.getSdRoot() + "/DCIM/a.jpg";
        // getImagePath reads the data column and strips the SD root prefix: sdRoot + "/DCIM/a.jpg"
        // becomes "/DCIM/a.jpg".
        assertEquals("/DCIM/a.jpg", DtuIo.getImagePath(context, Uri.parse("content://media.test/1?" + path)));
        // An empty cursor yields null.
        assertNull(DtuIo.getImagePath(context, Uri.parse("content://media.test/2")));
        // Here a row exists but its data value is null, since the URI carries no query; that must
        // also give null.
        assertNull(DtuIo.getImagePath(context, Uri.parse("content://media.test/3")));
    }

    @Test
    public void bitmapIsSampledTrimmedAndRotated() throws Exception {
        String png = "file://" + image("a.png", Bitmap.CompressFormat.PNG).getPath();
        // With a limit of 100 the 300x200 image is expected at 150x100, half of each side: the
        // shorter side reaches the limit and the 3:2 ratio is kept.
        Bitmap sampled = DtuIo.getBitmap(context, png, 100);
        assertEquals(150, sampled.getWidth());
        assertEquals(100, sampled.getHeight());
        // Trimming cuts the result down to a square of the limit, 100x100.
        Bitmap trimmed = DtuIo.getBitmap(context, png, 100, true);
        assertEquals(100, trimmed.getWidth());
        assertEquals(100, trimmed.getHeight());

        File jpg = image("b.jpg", Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(jpg.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // An EXIF rotation of 90 degrees swaps the sides to 200x300; the limit of 1000 is above
        // both sides, so no downscaling is expected.
        Bitmap rotated = DtuIo.getBitmap(context, "file://" + jpg.getPath(), 1000);
        assertEquals(200, rotated.getWidth());
        assertEquals(300, rotated.getHeight());

        // A file that cannot be read gives null rather than an exception.
        assertNull(DtuIo.getBitmap(context, "file:///missing.png", 100));

        byte[] bytes = Files.readAllBytes(new File(png.substring(7)).toPath());
        List<String> closed = new ArrayList<String>();
        Uri content = Uri.parse("content://media.test/a.png");
        // Each open of the content URI gets a fresh stream over the same PNG bytes, and every
        // close on it is recorded.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(content, () -> new ByteArrayInputStream(bytes) {
            @Override public void close() { closed.add("closed"); }
        });
        assertEquals(150, DtuIo.getBitmap(context, content.toString(), 100).getWidth());
        // Decoding from the content URI must give the same 150x100 result as from the file, with
        // exactly two close calls recorded.
        assertEquals(List.of("closed", "closed"), closed);
    }

    @Test
    public void resizedImageIsSavedAsPng() throws Exception {
        // resizeImage takes a path relative to the SD root, so the root prefix is removed here.
        String source = image("c.png", Bitmap.CompressFormat.PNG).getPath().replace(DtuIo.getSdRoot(), "");
        // A null target puts the output in the resize folder; 300x200 with a limit of 100 is
        // expected to come out 100x100.
        Uri saved = DtuIo.resizeImage(context, source, 100, null);
        File file = new File(saved.getPath());
        assertEquals(new File(DtuIo.getSdDir(context, DtuIo.DIR_NAME_IMAGE_RESIZE)), file.getParentFile());
        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
        assertEquals(100, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());

        File target = new File(file.getParentFile(), "failed.png");
        // With an explicit target, a missing source returns null and leaves no file at the target.
        assertNull(DtuIo.resizeImage(context, "/missing.png", 100, target));
        assertFalse(target.exists());
    }
}
