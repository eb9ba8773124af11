/*
 * Supplies helpers that open startgame as Android would, send touches through its window, render
 * GameView into a bitmap and compare a decoration's pixels, then uses them to test layout,
 * decoration choice, placement and the interstitial. The tests share static state in
 * startgame.passedBmp and GameView.currentDecoration, so every open sets passedBmp afresh.
 */
package com.jalveza.decoratechristmasimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** startgame opened as Android opens it, with a picture in passedBmp and its extras. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartgameTest {

    /** GameView's order: spinnerPositionSelected2 n picks DECORATIONS[n]. */
    static final int[] DECORATIONS = {R.drawable.snow1, R.drawable.snow2, R.drawable.snow3,
            R.drawable.snow4, R.drawable.snow5, R.drawable.snow6, R.drawable.snow7, R.drawable.snow8,
            R.drawable.kiss70, R.drawable.heart70, R.drawable.rose70, R.drawable.star70,
            R.drawable.pawprint70, R.drawable.whitedot, R.drawable.pinkdot, R.drawable.reddot,
            R.drawable.bluedot, R.drawable.purpledot, R.drawable.blackdot};
    /**
     * One colour per quadrant, so a pixel near each corner of the screen shows which part of the
     * picture covers it.
     */
    static final int[] QUADRANTS = {Color.rgb(200, 40, 40), Color.rgb(40, 160, 40),
            Color.rgb(40, 40, 200), Color.rgb(230, 200, 60)};

    /** A 40x30 picture in four coloured quadrants: top left, top right, bottom left, bottom right. */
    static Bitmap picture() {
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 30; y++)
            for (int x = 0; x < 40; x++) bmp.setPixel(x, y, QUADRANTS[(y < 15 ? 0 : 2) + (x < 20 ? 0 : 1)]);
        return bmp;
    }

    static Bitmap decoration(int id) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
    }

    static startgame open(Intent intent) {
        startgame game = Robolectric.buildActivity(startgame.class, intent).setup().visible().get();
        // Runs what setup posted to the main looper, such as the interstitial's load callback,
        // before any check.
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    static startgame open(int spinnerPositionSelected, int spinnerPositionSelected2) {
        startgame.passedBmp = picture();
        return open(new Intent(RuntimeEnvironment.getApplication(), startgame.class)
                .putExtra("spinnerPositionSelected", spinnerPositionSelected)
                .putExtra("spinnerPositionSelected2", spinnerPositionSelected2));
    }

    /** Sends a touch event through the activity's window at a point of GameView. */
    static void touch(startgame game, int action, int x, int y) {
        int[] at = new int[2];
        // MotionEvent positions are in window space, so GameView's offset is added to the view
        // coordinates given.
        game.gview.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(0, 0, action, x + at[0], y + at[1], 0);
        game.dispatchTouchEvent(event);
        // Events come from a pool; recycle returns this one once it has been dispatched.
        event.recycle();
    }

    static Bitmap screen(startgame game) {
        Bitmap screen = Bitmap.createBitmap(game.gview.getWidth(), game.gview.getHeight(), Bitmap.Config.ARGB_8888);
        game.gview.draw(new Canvas(screen));
        return screen;
    }

    /** Every opaque pixel of the decoration stands on the screen, centred on (cx, cy). */
    static void assertPlaced(Bitmap screen, Bitmap decoration, int cx, int cy) {
        // Halves by integer division as TempSprite does, so a 41-pixel decoration at cx 100 starts
        // at 80.
        int left = cx - decoration.getWidth() / 2, top = cy - decoration.getHeight() / 2, checked = 0;
        for (int y = 0; y < decoration.getHeight(); y++)
            for (int x = 0; x < decoration.getWidth(); x++)
                if (Color.alpha(decoration.getPixel(x, y)) == 255) {
                    assertEquals("pixel " + x + "," + y, decoration.getPixel(x, y), screen.getPixel(left + x, top + y));
                    checked++;
                }
        // Stops a decoration with no opaque pixel from passing unchecked.
        assertTrue(checked > 0);
    }

    @Test
    public void opensWithThePictureOverTheViewButtonsAndBanner() {
        startgame game = open(0, 0);
        int w = game.gview.getWidth(), h = game.gview.getHeight();
        // GameView fills the whole layout, so the buttons and banner sit over it.
        assertEquals(game.layout.getWidth(), w);
        assertEquals(game.layout.getHeight(), h);
        Bitmap screen = screen(game);
        // A pixel one in from each corner shows the matching quadrant, so the picture is scaled to
        // the full view.
        assertEquals(QUADRANTS[0], screen.getPixel(1, 1));
        assertEquals(QUADRANTS[1], screen.getPixel(w - 2, 1));
        assertEquals(QUADRANTS[2], screen.getPixel(1, h - 2));
        assertEquals(QUADRANTS[3], screen.getPixel(w - 2, h - 2));

        View previous = null;
        // Ids 100 to 800 form a top row from the left edge, each button starting where the
        // previous one ends.
        for (int id = 100; id <= 800; id += 100) {
            View button = game.findViewById(id);
            assertEquals(0, button.getTop());
            assertEquals(previous == null ? 0 : previous.getRight(), button.getLeft());
            previous = button;
        }
        int rowTop = game.findViewById(200).getBottom();
        previous = null;
        // Ids 900 to 1400 sit within 5 pixels below that row, with gaps between them.
        for (int id = 900; id <= 1400; id += 100) {
            View dot = game.findViewById(id);
            assertTrue(dot.getTop() >= rowTop && dot.getTop() <= rowTop + 5);
            assertTrue(previous == null || dot.getLeft() > previous.getRight());
            previous = dot;
        }
        // The banner ends at the bottom of the view, below both rows.
        assertEquals(h, game.admobView.getBottom());
        assertTrue(game.admobView.getTop() > rowTop);
    }

    @Test
    public void selectionPicksTheFirstDecorationAndOthersLeaveIt() {
        for (int i = 0; i < DECORATIONS.length; i++) {
            open(0, i);
            assertTrue("selection " + i, GameView.currentDecoration.sameAs(decoration(DECORATIONS[i])));
        }
        Bitmap current = GameView.currentDecoration;
        // 19 is one past the end and -1 is below the start; both leave the previous bitmap in
        // place, the very same object.
        open(0, 19);
        assertSame(current, GameView.currentDecoration);
        open(0, -1);
        assertSame(current, GameView.currentDecoration);
    }

    @Test
    public void everyTouchEventPlacesTheDecorationCentredAndItStays() {
        // Position 15 is reddot.
        startgame game = open(0, 15);
        // DOWN, both MOVEs and UP each place a dot, 70 pixels apart along y 200.
        touch(game, MotionEvent.ACTION_DOWN, 40, 200);
        touch(game, MotionEvent.ACTION_MOVE, 110, 200);
        touch(game, MotionEvent.ACTION_MOVE, 180, 200);
        touch(game, MotionEvent.ACTION_UP, 250, 200);
        Bitmap red = decoration(R.drawable.reddot);
        // Rendered twice to show that placements persist across redraws.
        for (int k = 0; k < 2; k++) {
            Bitmap screen = screen(game);
            for (int x = 40; x <= 250; x += 70) assertPlaced(screen, red, x, 200);
            // The picture's bottom-left quadrant still shows right below the first dot.
            assertEquals(QUADRANTS[2], screen.getPixel(40, 200 + red.getHeight()));
        }
    }

    @Test
    public void buttonsSwitchTheDecorationForLaterTouchesOnly() {
        startgame game = open(0, 0);
        int[] buttonDecorations = {R.drawable.snow1, R.drawable.snow2, R.drawable.snow3, R.drawable.snow4,
                R.drawable.snow5, R.drawable.snow6, R.drawable.snow7, R.drawable.snow8,
                R.drawable.blackdot, R.drawable.bluedot, R.drawable.pinkdot, R.drawable.purpledot,
                R.drawable.reddot, R.drawable.whitedot};
        for (int k = 0; k < buttonDecorations.length; k++) {
            // Button k has id 100(k+1): ids 100 to 800 give the snowflakes, and 900 to 1400 the
            // six dots.
            game.findViewById(100 * (k + 1)).performClick();
            assertTrue("button " + k, GameView.currentDecoration.sameAs(decoration(buttonDecorations[k])));
        }
        touch(game, MotionEvent.ACTION_DOWN, 60, 200);
        // The loop ended on whitedot; switching to snow3 now must leave the dot already placed
        // white.
        game.findViewById(300).performClick();
        touch(game, MotionEvent.ACTION_DOWN, 200, 200);
        Bitmap screen = screen(game);
        assertPlaced(screen, decoration(R.drawable.whitedot), 60, 200);
        assertPlaced(screen, decoration(R.drawable.snow3), 200, 200);
    }

    @Test
    public void interstitialIsShownOnceLoadedForSomeSelectionsOnly() {
        // Each case is {spinnerPositionSelected, spinnerPositionSelected2, expected count of show
        // logs}.
        int[][] cases = {{0, 1, 1}, {0, 3, 1}, {0, 4, 1}, {6, 0, 1}, {8, 0, 1}, {9, 2, 1},
                {0, 0, 0}, {0, 2, 0}, {7, 5, 0}, {5, 18, 0}};
        for (int[] c : cases) {
            ShadowLog.clear();
            startgame.passedBmp = picture();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), startgame.class)
                    .putExtra("spinnerPositionSelected", c[0]).putExtra("spinnerPositionSelected2", c[1]);
            // Only create, with no idling, so the posted load has not run and nothing can have
            // been shown.
            Robolectric.buildActivity(startgame.class, intent).create();
            assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
            // Idling runs the load; show, when called, logs one line under the InterstitialAd tag.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[0] + "," + c[1], c[2], ShadowLog.getLogsForTag("InterstitialAd").size());
        }
    }
}
