/*
 * Tests of the contacts screen, driven through its views. After each step, slots checks that the
 * three name and number slots on screen match the add1 to add6 preferences. Contacts are seeded
 * with openWith and added through a picker whose result is answered by PickedPhone, registered
 * under the contacts authority. They are removed by pressing bin, ticking checkboxes and
 * confirming with fab2.
 */
package com.dalvitra.saveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The contacts screen: its slots, the picker, removal and the way back. */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

    /** The host's contacts provider: answers the picked phone row. */
    public static class PickedPhone extends ContentProvider {
        /**
         * Returning true marks the provider as loaded, so the resolver will route queries to it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets the same single row, whatever the uri or selection, so each pick in a
         * test yields the same name and number.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[] {Phone.DISPLAY_NAME, Phone.NUMBER});
            row.addRow(new Object[] {"Dana", "0644"});
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not expected here: insert returns null and delete and update report zero
         * rows.
         */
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

    /**
     * Index i is slot i + 1, whose name key is add(2i+1) and number key add(2i+2); slot 2, for
     * example, uses add3 and add4.
     */
    static final int[] NAMES = {R.id.textView5, R.id.textView9, R.id.textView13};
    static final int[] NUMBERS = {R.id.textView6, R.id.textView10, R.id.textView14};
    static final int[] BOXES = {R.id.checkBox, R.id.checkBox2, R.id.checkBox3};

    /** Saves contacts named by letters, each with number 06 and its letter, then opens the screen. */
    static contact_list openWith(String... names) {
        // openWith("A", "B") saves add1=A, add2=06A, add3=B and add4=06B.
        for (int i = 0; i < names.length; i++) {
            App.save("add" + (2 * i + 1), names[i], "add" + (2 * i + 2), "06" + names[i]);
        }
        // Built directly, without going through the main screen.
        return Robolectric.buildActivity(contact_list.class).setup().get();
    }

    /** The slots as shown, after checking that the preferences hold the same. */
    static String slots(Activity screen) {
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(screen);
        StringBuilder shown = new StringBuilder();
        // An empty slot adds nothing but its separator, so two filled slots give "A 06A|B 06B|"
        // and none gives "||".
        for (int i = 0; i < 3; i++) {
            String name = ((TextView) screen.findViewById(NAMES[i])).getText().toString();
            String number = ((TextView) screen.findViewById(NUMBERS[i])).getText().toString();
            // The "" default makes a missing key and an empty saved value both match an empty
            // view.
            assertEquals(saved.getString("add" + (2 * i + 1), ""), name);
            assertEquals(saved.getString("add" + (2 * i + 2), ""), number);
            shown.append(name).append(number.isEmpty() ? "" : " " + number).append(i < 2 ? "|" : "");
        }
        return shown.toString();
    }

    static int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /**
     * boxes are 1-based slot numbers. bin must be pressed first so the checkboxes are in removal
     * mode; fab2 then confirms the removal.
     */
    static String remove(contact_list screen, int... boxes) {
        screen.findViewById(R.id.bin).performClick();
        for (int box : boxes) {
            screen.findViewById(BOXES[box - 1]).performClick();
        }
        screen.findViewById(R.id.fab2).performClick();
        return slots(screen);
    }

    /** Presses add, checks the picker it asks for, and answers with PickedPhone's row. */
    static void pickPhone(contact_list screen) {
        screen.findViewById(R.id.fab).performClick();
        // The expected request is ACTION_PICK on Phone.CONTENT_URI with request code 950.
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(Phone.CONTENT_URI, pick.intent.getData());
        assertEquals(950, pick.requestCode);
        // The returned uri ends in id 7, but the id has no effect here because PickedPhone answers
        // every query alike.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));
    }

    @Test
    public void opensWithTheSavedContacts() throws Exception {
        // Preferences are seeded before launch; the screen openWith returns is not used, and the
        // checks run on the one reached from the main screen.
        openWith("A", "B");
        MainActivity main = App.launch();
        main.findViewById(R.id.imageButton5).performClick();
        contact_list screen = App.follow(main, contact_list.class);

        assertEquals("A 06A|B 06B|", slots(screen));
        assertEquals(View.VISIBLE, shown(screen, R.id.textView8));
        assertEquals(View.INVISIBLE, shown(screen, R.id.textView12));
        assertEquals(View.INVISIBLE, shown(screen, R.id.textView15));
        assertEquals(View.VISIBLE, shown(screen, R.id.bin));
    }

    @Test
    public void opensEmptyWithNoBin() {
        contact_list screen = openWith();

        assertEquals(View.VISIBLE, shown(screen, R.id.textView15));
        assertEquals(View.INVISIBLE, shown(screen, R.id.textView4));
        assertEquals(View.INVISIBLE, shown(screen, R.id.bin));
    }

    @Test
    public void pickedPhoneFillsTheFirstFreeSlot() {
        // Registered before the screen opens, so the pick's query reaches this provider.
        Robolectric.setupContentProvider(PickedPhone.class, ContactsContract.AUTHORITY);
        contact_list screen = openWith();

        // The first pick fills slot 1, the second fills slot 2, and slot 3 stays empty.
        for (int picks = 0; picks < 2; picks++) {
            pickPhone(screen);
        }

        assertEquals("Dana 0644|Dana 0644|", slots(screen));
        assertEquals(View.VISIBLE, shown(screen, R.id.textView8));
        assertEquals(View.INVISIBLE, shown(screen, R.id.textView15));
        assertEquals(View.VISIBLE, shown(screen, R.id.bin));
    }

    @Test
    public void slotsClearedBeforeARestartTakeThePick() {
        Robolectric.setupContentProvider(PickedPhone.class, ContactsContract.AUTHORITY);
        // Read back from the preferences file, a cleared slot is empty but not the "" literal.
        for (int key = 1; key <= 6; key++) {
            // new String gives a value equal to "" but a different object, so only an equality or
            // emptiness check finds these slots free.
            App.save("add" + key, new String(""));
        }
        contact_list screen = openWith();

        pickPhone(screen);

        assertEquals("Dana 0644||", slots(screen));
    }

    @Test
    public void nothingIsAddedWhenCancelledOrFull() {
        contact_list screen = openWith("A");
        screen.findViewById(R.id.fab).performClick();
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // A cancel comes with null data and must leave the slots as they were.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("A 06A||", slots(screen));

        contact_list full = openWith("A", "B", "C");
        full.findViewById(R.id.fab).performClick();
        // With all three slots taken, add starts no picker and shows a snackbar instead.
        assertNull(shadowOf(full).getNextStartedActivityForResult());
        assertEquals("You must remove at least one contact", App.snackbar(full));
    }

    @Test
    public void binTogglesRemovalMode() {
        contact_list screen = openWith("A", "B");

        // With two contacts, the first press shows checkboxes only for filled slots and swaps fab
        // for fab2; the second press switches back.
        screen.findViewById(R.id.bin).performClick();
        assertEquals(View.VISIBLE, shown(screen, R.id.checkBox2));
        assertEquals(View.INVISIBLE, shown(screen, R.id.checkBox3));
        assertEquals(View.VISIBLE, shown(screen, R.id.fab2));
        assertEquals(View.INVISIBLE, shown(screen, R.id.fab));

        screen.findViewById(R.id.bin).performClick();
        assertEquals(View.INVISIBLE, shown(screen, R.id.checkBox));
        assertEquals(View.INVISIBLE, shown(screen, R.id.fab2));
        assertEquals(View.VISIBLE, shown(screen, R.id.fab));
    }

    @Test
    public void removalMovesLaterContactsDown() {
        // Later contacts move up into freed slots: removing slots 1 and 3 of A, B, C leaves B in
        // slot 1 and the rest empty.
        assertEquals("B 06B|C 06C|", remove(openWith("A", "B", "C"), 1));
        assertEquals("A 06A|C 06C|", remove(openWith("A", "B", "C"), 2));
        assertEquals("B 06B||", remove(openWith("A", "B", "C"), 1, 3));
        assertEquals("B 06B||", remove(openWith("A", "B"), 1));

        contact_list screen = openWith("A", "B", "C");
        // Removing every contact leaves three empty slots and shows the same textView15 as an
        // empty start.
        assertEquals("||", remove(screen, 1, 2, 3));
        assertEquals(View.VISIBLE, shown(screen, R.id.textView15));
    }

    @Test
    public void arrowGoesBackHome() {
        contact_list screen = openWith();

        App.assertArrowGoesHome(screen);
    }
}
