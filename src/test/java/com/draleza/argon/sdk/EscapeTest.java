/*
 * Checks that OnEscape brings up a quit dialog. Cancel closes it and leaves the activity running,
 * and the confirm button finishes the activity.
 */
package com.draleza.argon.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EscapeTest {

    @Test
    public void escapeAsksToQuitCancelKeepsTheGameConfirmFinishesIt() throws Exception {
        GameSession game = GameSession.started();

        CommonSDKAdapter.GetInstance().OnEscape();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs what the click posted to the main looper before the dialog and activity are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.controller.get().isFinishing());

        CommonSDKAdapter.GetInstance().OnEscape();
        // A second OnEscape shows a fresh dialog, and its positive button is the one that
        // finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.controller.get().isFinishing());
    }
}
