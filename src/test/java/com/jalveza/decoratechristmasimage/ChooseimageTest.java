/*
 * Drives chooseimage as a user would: it clicks the button to fire the picker intent, serves a PNG
 * of StartgameTest's picture through Robolectric's content resolver, and returns results with
 * receiveResult. The intent it starts is then opened as startgame, so the path from launcher to
 * placed decoration is checked in one chain.
 */
package com.jalveza.decoratechristmasimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The launcher chooseimage, as Android opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseimageTest {

    private static Intent askForPicture(chooseimage chooser) {
        // The content frame's first child is chooseimage's LinearLayout, whose child 1 is the
        // button after the Spinner.
        ViewGroup layout = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        // Popping the recorded start means each call consumes one started intent.
        Intent pick = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        return pick;
    }

    /** Serves the test picture, as a PNG, at uri. */
    private static void register(chooseimage chooser, Uri uri) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the decoded picture matches picture()
        // exactly.
        StartgameTest.picture().compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(chooser.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
    }

    @Test
    public void pickedPictureAndDecorationOpenStartgame() {
        chooseimage chooser = Robolectric.buildActivity(chooseimage.class).setup().visible().get();
        // 19 entries match StartgameTest.DECORATIONS, where position 9 is heart70, the decoration
        // the touch below must place.
        assertEquals(19, chooser.spinner.getCount());
        chooser.spinner.setSelection(9);
        Intent pick = askForPicture(chooser);

        Uri uri = Uri.parse("content://pictures/1");
        register(chooser, uri);
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        Intent started = shadowOf(chooser).getNextStartedActivity();
        assertEquals(startgame.class.getName(), started.getComponent().getClassName());
        assertEquals(9, started.getIntExtra("spinnerPositionSelected2", -1));
        assertTrue(startgame.passedBmp.sameAs(StartgameTest.picture()));

        startgame game = StartgameTest.open(started);
        // heart70 must appear centred at (160, 250) over the picked picture.
        StartgameTest.touch(game, MotionEvent.ACTION_DOWN, 160, 250);
        StartgameTest.assertPlaced(StartgameTest.screen(game), StartgameTest.decoration(R.drawable.heart70), 160, 250);
    }

    @Test
    public void cancelledOrEmptyPickStartsNothing() {
        chooseimage chooser = Robolectric.buildActivity(chooseimage.class).setup().visible().get();
        ShadowActivity shadow = shadowOf(chooser);
        Uri uri = Uri.parse("content://pictures/2");
        register(chooser, uri);
        // Cancelled, OK with no intent, and OK with an intent carrying no URI: none may start
        // startgame or finish the launcher.
        shadow.receiveResult(askForPicture(chooser), Activity.RESULT_CANCELED, new Intent().setData(uri));
        shadow.receiveResult(askForPicture(chooser), Activity.RESULT_OK, null);
        shadow.receiveResult(askForPicture(chooser), Activity.RESULT_OK, new Intent());
        assertNull(shadow.getNextStartedActivity());
        assertFalse(chooser.isFinishing());
    }
}
