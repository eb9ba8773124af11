/*
 * Checks Sprite and transferbitmap from outside. Each sprite is drawn onto fresh blank bitmaps and
 * found as the box of its non-transparent pixels, whose moves and colour reveal speed, bounces,
 * heading row and animation column. drawText calls are captured to read the results panel, and a
 * transferbitmap is sent through a Parcel.
 */
package com.jalveza.decoratechristmasimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sprite and transferbitmap as a caller uses them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallerJobsTest {

    /**
     * Laid out at a fixed size so the edges the sprite must bounce off are known.
     */
    private static GameView laidOutView(int width, int height) {
        GameView view = new GameView(RuntimeEnvironment.getApplication(), 0, 0, StartgameTest.picture());
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void spriteBouncesInsideTheViewWithItsHeadingsRowAndCyclingFrames() {
        // A 96x128 sheet of 32x32 frames, each frame one colour that tells its row and column.
        Bitmap sheet = Bitmap.createBitmap(96, 128, Bitmap.Config.ARGB_8888);
        // The frame at row r, column c gets red 10+60r and green 10+60c, so row 2, column 1 is
        // rgb(130, 70, 99).
        for (int y = 0; y < 128; y++)
            for (int x = 0; x < 96; x++) sheet.setPixel(x, y, Color.rgb(10 + 60 * (y / 32), 10 + 60 * (x / 32), 99));
        // Its speed is random: several sprites make each heading likely to be seen.
        for (int k = 0; k < 6; k++) {
            Sprite sprite = new Sprite(laidOutView(200, 160), sheet, true, 0);
            int lastX = -1, lastY = -1, frame = 0, flipsX = 0, flipsY = 0, dx0 = 0, dy0 = 0;
            int[] pixels = new int[200 * 160];
            for (int step = 0; step < 200; step++) {
                Bitmap screen = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
                sprite.onDraw(new Canvas(screen));
                screen.getPixels(pixels, 0, 200, 0, 0, 200, 160);
                // Bounds start past the far edges; an empty screen leaves right at -1 and fails
                // the width check.
                int x = 200, y = 160, right = -1, bottom = -1;
                for (int py = 0; py < 160; py++)
                    for (int px = 0; px < 200; px++)
                        if (pixels[py * 200 + px] != 0) {
                            x = Math.min(x, px); y = Math.min(y, py);
                            right = Math.max(right, px); bottom = Math.max(bottom, py);
                        }
                // 31 between the extremes means all 32 columns drew, none clipped by an edge.
                assertEquals("whole frame inside the view", 31, right - x);
                assertEquals(31, bottom - y);
                int colour = pixels[y * 200 + x];
                int row = (Color.red(colour) - 10) / 60, column = (Color.green(colour) - 10) / 60;
                // Advanced before comparing, so the first draw must show column 1 and the columns
                // cycle 1, 2, 0.
                frame = (frame + 1) % 3;
                assertEquals(frame, column);
                if (step > 0) {
                    // The larger of dx and dy picks the expected row below; a move with equal
                    // nonzero parts checks no row.
                    int dx = x - lastX, dy = y - lastY;
                    // From the third draw on, every step keeps the same absolute speed; a sign
                    // change counts as a bounce.
                    if (step > 1) {
                        assertEquals(Math.abs(dx0), Math.abs(dx));
                        assertEquals(Math.abs(dy0), Math.abs(dy));
                        if (dx != dx0) flipsX++;
                        if (dy != dy0) flipsY++;
                    }
                    dx0 = dx;
                    dy0 = dy;
                    // rows: 0 down, 1 left, 2 right, 3 up
                    if (Math.abs(dx) > Math.abs(dy)) assertEquals(dx > 0 ? 2 : 1, row);
                    else if (Math.abs(dx) < Math.abs(dy) || dx == 0) assertEquals(dy < 0 ? 3 : 0, row);
                }
                lastX = x;
                lastY = y;
            }
            // A sprite moving along an axis for 200 steps must have bounced off that axis's edges
            // at least once.
            assertTrue(dx0 == 0 || flipsX > 0);
            assertTrue(dy0 == 0 || flipsY > 0);

            // Hit test on the last frame: points strictly inside its 32-pixel square hit, while
            // its left and top lines and points 32 pixels or more past its corner miss.
            assertTrue(sprite.isCollition(lastX + 16, lastY + 16));
            assertTrue(sprite.isCollition(lastX + 31.5f, lastY + 0.5f));
            assertFalse(sprite.isCollition(lastX, lastY + 16));
            assertFalse(sprite.isCollition(lastX + 32, lastY + 16));
            assertFalse(sprite.isCollition(lastX + 16, lastY));
            assertFalse(sprite.isCollition(lastX + 16, lastY + 32));
        }
    }

    private static List<String> panel(int level, int dragons, int girls) {
        List<String> texts = new ArrayList<>();
        // Records each drawText string, trimmed, instead of drawing it, so the panel's lines come
        // back in order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text.trim());
            }
        };
        Sprite results = new Sprite(laidOutView(300, 400), Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888), false, 0);
        results.setcurrentlevel(level);
        results.setdragonkilled(dragons);
        results.setgirlkilled(girls);
        results.onDraw(canvas);
        return texts;
    }

    @Test
    public void resultsPanelTellsWhetherTheLevelIsComplete() {
        // Level 3 with 5 dragons and no girls completes; completing level 15 adds the all-levels
        // lines; 4 dragons with 2 girls does not complete.
        assertEquals(Arrays.asList("Game Level: 3", "Dragons Killed: 5", "Girls Killed: 0",
                "Level Completed", "Touch For New Level"), panel(3, 5, 0));
        assertEquals(Arrays.asList("Game Level: 15", "Dragons Killed: 9", "Girls Killed: 0",
                "Level Completed", "COMPLETED ALL", "LEVELS", "CONGRATULATIONS", "TOUCH TO RESTART"), panel(15, 9, 0));
        assertEquals(Arrays.asList("Game Level: 15", "Dragons Killed: 4", "Girls Killed: 2",
                "Level Not Complete", "Touch To Play Again"), panel(15, 4, 2));
    }

    @Test
    public void transferbitmapKeepsTheBitmap() {
        Bitmap bmp = StartgameTest.picture();
        // The wrapper holds the same object, not a copy.
        assertSame(bmp, new transferbitmap(bmp).bmpback);
        // Passed to another screen as an intent extra, it arrives with the same pixels.
        Parcel parcel = Parcel.obtain();
        // Writing and reading a Parcel imitates the trip to another activity; the extra travels as
        // a Serializable, so the pixels must survive serialisation.
        new Intent().putExtra("picture", new transferbitmap(bmp)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        assertTrue(bmp.sameAs(((transferbitmap) received.getSerializableExtra("picture")).bmpback));
    }
}
