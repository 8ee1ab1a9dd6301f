/*
 * Tests of the message and infos screens. The message screen shows the default text and saves an
 * edit, which a new message screen and the next SMS alert both use. From both infos and message,
 * the toolbar arrow returns to the main screen with the slide animations.
 */
package com.dalvitra.saveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message and infos screens. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    static message openMessage(MainActivity main) {
        main.findViewById(R.id.imageButton6).performClick();
        return App.follow(main, message.class);
    }

    @Test
    public void savedMessageIsShownAgainAndSent() throws Exception {
        MainActivity main = MainActionsTest.locatedIn("fr");
        message screen = openMessage(main);
        EditText text = screen.findViewById(R.id.editText2);
        assertEquals("I need your help, call the emergency please ! \nHere's my position: \n", text.getText().toString());

        text.setText("Come quick");
        ArrayList<View> save = new ArrayList<>();
        // The Save button is found by its visible text, and the first match is clicked.
        screen.getWindow().getDecorView().findViewsWithText(save, "Save", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        assertEquals("Message saved", App.snackbar(screen));

        // A new message screen reads the saved text back from preferences.
        EditText again = Robolectric.buildActivity(message.class).setup().get().findViewById(R.id.editText2);
        assertEquals("Come quick", again.getText().toString());
        // The number is saved after the main screen started, so the alert reads contacts at each
        // press.
        App.save("add2", "0611");
        main.findViewById(R.id.imageButton4).performClick();
        // The alert here is about 66 characters, yet it is read from the last multipart send, so
        // short messages are also expected to go that way.
        assertEquals("Come quick\nhttp://maps.google.com/?q=48.85,2.35\nSent with +Save Me",
                String.join("", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts()));
    }

    @Test
    public void infosOpensFromTheMenuAndArrowsGoHome() throws Exception {
        MainActivity main = App.launch();
        App.idle();
        // performIdentifierAction returns true only if the infos item was found and handled; idle
        // first lets posted work run.
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.infos, 0));
        infos screen = App.follow(main, infos.class);
        assertEquals("Infos", screen.getSupportActionBar().getTitle());

        App.assertArrowGoesHome(screen);
        // The message screen is opened again from the same main screen, and its arrow must go home
        // the same way.
        App.assertArrowGoesHome(openMessage(main));
    }
}
