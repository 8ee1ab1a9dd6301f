/*
 * Tests of the main screen's call button, SMS alert button and navigation buttons. EverySms
 * records every text the device would deliver in the static list sent, which is cleared before
 * each test, so a test can compare the exact recipients and bodies in order. launchIn sets the
 * network country after launch. locatedIn also feeds one GPS location so the SMS button is
 * enabled.
 */
package com.dalvitra.saveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/** The main screen's buttons and menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActionsTest {

    /** Robolectric keeps only the last text sent; this keeps them all (robolectric.properties names it). */
    @Implements(SmsManager.class)
    public static class EverySms extends ShadowSmsManager {
        /**
         * Static, so it outlives each test instance; clearSent empties it. Entries read "number:
         * text".
         */
        static final List<String> sent = new ArrayList<>();

        @Implementation
        @Override
        protected void sendTextMessage(String to, String sc, String text, PendingIntent sentIntent, PendingIntent deliveryIntent) {
            // A longer single text is not delivered: it needs the parts of a multipart message.
            if (text.length() <= SmsMessage.MAX_USER_DATA_SEPTETS) {
                sent.add(to + ": " + text);
            }
            // Calling super keeps Robolectric's own record of the last message, which MessageTest
            // reads.
            super.sendTextMessage(to, sc, text, sentIntent, deliveryIntent);
        }

        /** The device's SMS service: one part up to 160 characters, else parts of 153. */
        @Implementation
        protected ArrayList<String> divideMessage(String text) {
            ArrayList<String> parts = new ArrayList<>();
            // A 160-character text gives one part; a 200-character text gives parts of 153 and 47;
            // an empty text gives no parts.
            int size = text.length() <= SmsMessage.MAX_USER_DATA_SEPTETS ? SmsMessage.MAX_USER_DATA_SEPTETS : SmsMessage.MAX_USER_DATA_SEPTETS_WITH_HEADER;
            for (int start = 0; start < text.length(); start += size) {
                parts.add(text.substring(start, Math.min(text.length(), start + size)));
            }
            return parts;
        }

        @Implementation
        @Override
        protected void sendMultipartTextMessage(String to, String sc, ArrayList<String> parts, ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
            // Each part must fit a single text; the parts are joined back so an entry holds the
            // whole message as one string.
            parts.forEach(part -> assertTrue(part, part.length() <= SmsMessage.MAX_USER_DATA_SEPTETS));
            sent.add(to + ": " + String.join("", parts));
            super.sendMultipartTextMessage(to, sc, parts, sentIntents, deliveryIntents);
        }
    }

    @Before
    public void clearSent() {
        EverySms.sent.clear();
    }

    static MainActivity launchIn(String country) throws Exception {
        MainActivity main = App.launch();
        // Set after launch; noCallWhereTheCountryIsUnlistedOrUnknown shows that the screen reads
        // the country at each press.
        shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(country);
        return main;
    }

    /** The main screen after a GPS fix at 48.85, 2.35, with the SMS button enabled. */
    static MainActivity locatedIn(String country) throws Exception {
        // Granted before launch so the screen can register its location listeners at start.
        MainActivityTest.grantLocation();
        MainActivity main = launchIn(country);
        // These coordinates appear in each alert as ?q=48.85,2.35.
        MainActivityTest.locations(main).simulateLocation(MainActivityTest.fix(LocationManager.GPS_PROVIDER, 48.85, 2.35, 10000));
        App.idle();
        assertTrue(main.findViewById(R.id.imageButton4).isEnabled());
        return main;
    }

    static long vibrated(MainActivity main) {
        // getMilliseconds gives the length of the last vibration: 600 for a call, 400 for a
        // refusal or a sent alert.
        return shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void callsThePoliceOfTheNetworksCountry() throws Exception {
        MainActivity main = launchIn("fr");

        main.findViewById(R.id.imageButton).performClick();

        assertEquals(600, vibrated(main));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:17", call.getDataString());
    }

    @Test
    public void noCallWhereTheCountryIsUnlistedOrUnknown() throws Exception {
        // "zz" is a country with no entry and "" is an unknown country; both get a refusal.
        for (String country : Arrays.asList("zz", "")) {
            MainActivity main = launchIn(country);

            main.findViewById(R.id.imageButton).performClick();

            assertEquals(400, vibrated(main));
            assertEquals("Service not available in your actual country", App.snackbar(main));
            assertNull(shadowOf(main).getNextStartedActivity());

            // On the same screen, switching to "fr" makes the next press dial, so a failed press
            // leaves no lasting state.
            shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("fr");
            main.findViewById(R.id.imageButton).performClick();
            assertEquals("tel:17", shadowOf(main).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void smsAlertTextsThePositionToEverySavedNumber() throws Exception {
        // add4 is empty and gets no text; add2 and add6 are texted in slot order.
        App.save("add2", "0611", "add4", "", "add6", "0633");
        MainActivity main = locatedIn("fr");

        main.findViewById(R.id.imageButton4).performClick();

        // The default message, then the map link, then the signature, each separated by a newline.
        String text = "I need your help, call the emergency please ! \nHere's my position: \n"
                + "\nhttp://maps.google.com/?q=48.85,2.35\nSent with +Save Me";
        assertEquals(Arrays.asList("0611: " + text, "0633: " + text), EverySms.sent);
        assertEquals(400, vibrated(main));
        assertEquals("Message sent", App.snackbar(main));
    }

    @Test
    public void longSavedMessageIsSentWhole() throws Exception {
        // Longer than 160 characters, so the whole alert must go as several parts; EverySms
        // records it only if each part fits.
        String mine = "This is Dana. I fell on the north trail above the lake, I cannot walk and my battery is low. Please come: ";
        // msg2 holds the saved message, which replaces the default one.
        App.save("add2", "0611", "msg2", mine);
        MainActivity main = locatedIn("fr");

        main.findViewById(R.id.imageButton4).performClick();

        assertEquals(Arrays.asList("0611: " + mine + "\nhttp://maps.google.com/?q=48.85,2.35\nSent with +Save Me"), EverySms.sent);
    }

    @Test
    public void smsAlertWithNoNumberSavedSendsNothing() throws Exception {
        // No add keys are saved, so there are no numbers to text.
        MainActivity main = locatedIn("fr");

        main.findViewById(R.id.imageButton4).performClick();

        assertTrue(EverySms.sent.isEmpty());
        assertEquals(main.getString(R.string.no_contact_selected), App.snackbar(main));
    }

    @Test
    public void opensTheOtherScreens() throws Exception {
        MainActivity main = launchIn("fr");

        main.findViewById(R.id.imageButton5).performClick();
        App.follow(main, contact_list.class);
        main.findViewById(R.id.imageButton6).performClick();
        // follow fails unless each press started the expected screen.
        App.follow(main, message.class);
        // The menu's infos item: MessageTest.infosOpensFromTheMenuAndArrowsGoHome.
    }
}
