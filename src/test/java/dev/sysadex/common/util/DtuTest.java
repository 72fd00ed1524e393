/*
 * Checks the small DtuDate, DtuDraw and DtuIo helpers: date formatting and parsing with their
 * failure values, a paint table keyed by int codes and scaled by a factor, and app-folder
 * creation, file copying and file-name validation.
 */
package dev.sysadex.common.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Color;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DtuTest {
    @Test
    public void datesFormatParseAndJapaneseWeekday() {
        Calendar cal = Calendar.getInstance();
        // 1 December 2014 falls on a Monday, which the weekday helper renders in the full-width
        // bracketed form expected here.
        cal.set(2014, Calendar.DECEMBER, 1);
        assertEquals("（月）", DtuDate.getJpWeek(cal));
        assertEquals("2014-12-01 Dec", DtuDate.getDate("yyyy-MM-dd MMM", cal.getTime()));
        // A pattern the formatter cannot use yields the string "0" instead of throwing.
        assertEquals("0", DtuDate.getDate("bad format q", cal.getTime()));
        Date parsed = DtuDate.parseDate("yyyyMMdd", "20141201");
        assertEquals("20141201", DtuDate.getDate("yyyyMMdd", parsed));
        // Text that does not match the pattern parses to null.
        assertNull(DtuDate.parseDate("yyyyMMdd", "Dec 2014"));
    }

    @Test
    public void paintsForEachCodeAndDefault() {
        // The constructor argument scales the text sizes: with 2f the default paint is expected at
        // 40 and the thin paint at 48.
        DtuDraw draw = new DtuDraw(2f);
        assertEquals(40f, draw.getPaint(DtuDraw.PAINT_DFAULT).getTextSize(), 0);
        assertEquals(48f, draw.getPaint(DtuDraw.PAINT_THIN).getTextSize(), 0);
        assertEquals(Color.argb(120, 0, 0, 0), draw.getPaint(DtuDraw.PAINT_BOLD).getColor());
        assertEquals(Color.RED, draw.getPaint(DtuDraw.PAINT_VALUE_RED).getColor());
        // An unknown code such as 99 falls back to the very same default Paint instance.
        assertSame(draw.getPaint(DtuDraw.PAINT_DFAULT), draw.getPaint(99));
    }

    @Test
    public void appFolderCopyAndFileNames() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getSdDir creates nested folders under the package-named app folder on the SD root.
        File dir = new File(DtuIo.getSdDir(context, "x/y"));
        assertTrue(dir.isDirectory());
        assertEquals(new File(DtuIo.getSdRoot(), "dev.sysadex.ss/x/y"), dir);

        File from = new File(dir, "from.txt");
        Files.write(from.toPath(), "abc".getBytes());
        File to = new File(dir, "to.txt");
        assertTrue(DtuIo.copy(from.getPath(), to.getPath()));
        assertEquals("abc", new String(Files.readAllBytes(to.toPath())));
        // A missing source makes copy return false.
        assertFalse(DtuIo.copy(new File(dir, "missing").getPath(), to.getPath()));

        assertTrue(DtuIo.isFileName("my db.sqlite"));
        // Each of these eight characters makes a name invalid on its own, while spaces and dots
        // are allowed.
        for (String bad : new String[] { "<", ">", ":", "*", "?", "\"", "/", "|" }) {
            assertFalse(bad, DtuIo.isFileName("a" + bad + "b"));
        }
    }
}
