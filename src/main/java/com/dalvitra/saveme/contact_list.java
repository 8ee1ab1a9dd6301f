/*
 * Lets the user pick phone numbers from the device's contacts, keeps up to three name and number
 * pairs in the default shared preferences, and shows them in three rows of text views. Adding runs
 * from pickContact, which starts the system picker, through onActivityResult to contactPicked,
 * which fills the first free slot and commits it. validate toggles a removal mode that shows one
 * checkbox per filled row, and supp deletes the checked rows and shifts the rest forward. Most
 * occupancy checks read the text views rather than preferences, so every write to a key is
 * followed by reloading the matching views to keep the two in step. The home arrow leads back to
 * MainActivity through onOptionsItemSelected.
 */
package com.dalvitra.saveme;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Activity listing up to three picked contacts. Each slot is a pair of default shared preference
 * keys, name then phone: slot 1 is add1/add2, slot 2 is add3/add4 and slot 3 is add5/add6.
 * nameView1 to phoneView3 mirror these keys in the same order. The code fills slots from the front
 * and shifts later contacts down on removal, so slot 2 is used only when slot 1 is.
 */
public class contact_list extends AppCompatActivity {
    //constant used as identifier
    private static final int RESULT_PICK_CONTACT =950;
    //textview
    private TextView nameView1 , phoneView1, nameView2 , phoneView2, nameView3 , phoneView3, nameLabel1 , phoneLabel1 , nameLabel2 , phoneLabel2 , nameLabel3 , phoneLabel3, error;
    //Checkbox
    private CheckBox checkBox1,checkBox2,checkBox3;
    //Button
    private FloatingActionButton removeButton , addButton;
    //basket icon
    private View bin;
    //toggles the removal mode (checkboxes and remove button shown or hidden)
    private boolean removalModeOff;
    /**
     * Builds the screen in its resting state: every checkbox and removeButton hidden, addButton
     * shown, and removal mode off. The stored strings are copied into the text views before the
     * label checks, because those checks read the views and not the preferences. A missing key
     * reads as an empty string, so on first launch all three slots count as empty and only the
     * error view is shown.
     */
    @Override
     protected void onCreate(Bundle savedInstanceState) {
         
        super.onCreate(savedInstanceState);
        // The findViewById calls below resolve against this content view, so they must come after
        // setContentView; before it they would return null.
        setContentView(R.layout.contact_list);
        //bin initiation
        bin= findViewById(R.id.bin);
        //text view initiation
        nameView1 = findViewById(R.id.textView5);
        phoneView1 = findViewById(R.id.textView6);
        nameView2 = findViewById(R.id.textView9);
        phoneView2 = findViewById(R.id.textView10);
        nameView3 = findViewById(R.id.textView13);
        phoneView3 = findViewById(R.id.textView14);
        // The label views are kept separate from the value views: the code turns labels on and off
        // per slot and never changes the visibility of the value views, so an empty slot simply
        // shows empty text.
        nameLabel1 = findViewById(R.id.textView3);
        phoneLabel1 = findViewById(R.id.textView4);
        nameLabel2 = findViewById(R.id.textView7);
        phoneLabel2 = findViewById(R.id.textView8);
        nameLabel3 = findViewById(R.id.textView11);
        phoneLabel3 = findViewById(R.id.textView12);
        // error is the empty-list message: it is shown when the list becomes empty and hidden
        // again as soon as a contact is added.
        error = findViewById(R.id.textView15);
        //checkbox initiation
        checkBox1 = findViewById(R.id.checkBox);
        checkBox2= findViewById(R.id.checkBox2);
        checkBox3= findViewById(R.id.checkBox3);
        //button initiation
        removeButton= findViewById(R.id.fab2);
        addButton= findViewById(R.id.fab);
        //making add button visible
        checkBox1.setVisibility(View.INVISIBLE);
        checkBox2.setVisibility(View.INVISIBLE);
        checkBox3.setVisibility(View.INVISIBLE);
        removeButton.setVisibility(View.INVISIBLE);
        addButton.setVisibility(View.VISIBLE);
        //flag for the visibility of remove button
        removalModeOff=true;
        //restore saved contacts into the textviews
        nameView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
        phoneView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
        nameView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
        phoneView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
        nameView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
        phoneView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));
        // Occupancy is judged by the phone views (phoneView1, phoneView2, phoneView3), and the
        // branches run in slot order. For example, with add2 and add4 stored and add6 empty, only
        // the third branch runs and hides just slot 3's labels.
        if (phoneView1.getText().length()==0 && phoneView3.getText().length()==0 && phoneView2.getText().length()==0){
            // The error view is shown only in this branch, when no slot has a phone number; each
            // other branch hides it.
            error.setVisibility(View.VISIBLE);
            nameLabel1.setVisibility(View.INVISIBLE);
            phoneLabel1.setVisibility(View.INVISIBLE);
            nameLabel3.setVisibility(View.INVISIBLE);
            phoneLabel3.setVisibility(View.INVISIBLE);
            nameLabel2.setVisibility(View.INVISIBLE);
            phoneLabel2.setVisibility(View.INVISIBLE);
        }
        else if (phoneView2.getText().length()==0){
            nameLabel2.setVisibility(View.INVISIBLE);
            phoneLabel2.setVisibility(View.INVISIBLE);
            nameLabel3.setVisibility(View.INVISIBLE);
            phoneLabel3.setVisibility(View.INVISIBLE);
            error.setVisibility(View.INVISIBLE);
        }
        else if (phoneView3.getText().length() == 0){
            nameLabel3.setVisibility(View.INVISIBLE);
            phoneLabel3.setVisibility(View.INVISIBLE);
            error.setVisibility(View.INVISIBLE);
        }
        else {
            error.setVisibility(View.INVISIBLE);
        }
         //toolbar
         final Toolbar toolbar = findViewById(R.id.toolbar);
         setSupportActionBar(toolbar);
         getSupportActionBar().setTitle("Contacts");
         toolbar.setNavigationIcon(R.drawable.left);
         getSupportActionBar().setDisplayShowHomeEnabled(true);

         //function for the invisibility of basket
         if ("".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""))){
             bin.setVisibility(View.INVISIBLE);
         }
    }
    /**
     * Starts the system picker only while at least one phone view is empty. For example, with all
     * three slots filled the Snackbar asks for a removal and no Intent is sent, so the picker
     * cannot return a fourth contact.
     */
    public void pickContact(View v)
    {
        // Snackbar.make uses this view only to find a parent to show the message in.
        View ok = findViewById(R.id.ok);
        if((phoneView1.getText().length()!=0)&&(phoneView2.getText().length()!=0) && (phoneView3.getText().length()!=0))
            //message display
            Snackbar.make(ok, "You must remove at least one contact", Snackbar.LENGTH_LONG).show();
        else
        {
            // ACTION_PICK on the Phone content URI lets the user choose a single phone number row,
            // so the returned URI points at one row that holds both NUMBER and DISPLAY_NAME.
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            // The chosen contact comes back later through onActivityResult, tagged with
            // RESULT_PICK_CONTACT; nothing in this method sees it.
            startActivityForResult(contactPickerIntent, RESULT_PICK_CONTACT);
            //make add button visible
            checkBox1.setVisibility(View.INVISIBLE);
            checkBox2.setVisibility(View.INVISIBLE);
            checkBox3.setVisibility(View.INVISIBLE);
            removeButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
        }
    }

     // call back function
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only results tagged with RESULT_PICK_CONTACT are handled; any other request code falls
        // through the switch and changes nothing.
        switch (reqCode) {
            case (RESULT_PICK_CONTACT):
                // A cancelled pick returns a code other than RESULT_OK, so nothing is stored and
                // the slots stay as they were.
                if (resultCode == RESULT_OK) {
                    contactPicked(data);
                }
                break;
        }
    }
    /**
     * Reads the picked row and writes it into the first free slot, tested in the same order as
     * onCreate. An exception thrown while reading, such as from a null URI, a null cursor or a
     * missing column, leaves every slot unchanged, because all writes come after the reads.
     */
    private void contactPicked(Intent data) {
        try {
            // getData() method will have the Content Uri of the selected contact
            Uri uri = data.getData();
            //Query the content uri
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            // If the cursor has no rows, moveToFirst returns false and the getString calls below
            // throw, which sends control to the catch block.
            cursor.moveToFirst();
            // column index of the phone number
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            // column index of the contact name
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            // getColumnIndex gives -1 for an absent column, and getString(-1) throws, which the
            // catch block handles.
            String phoneNo = cursor.getString(phoneIndex);
            String name = cursor.getString(nameIndex);
            // The cursor is closed once both strings are copied out, before any view or preference
            // is touched.
            cursor.close();
            // Set the value to the textviews
            if (phoneView1.getText().length() == 0 && phoneView3.getText().length() == 0 && phoneView2.getText().length() == 0) {
                nameView1.setText(name);
                phoneView1.setText(phoneNo);
                nameLabel1.setVisibility(View.VISIBLE);
                phoneLabel1.setVisibility(View.VISIBLE);
                error.setVisibility(View.INVISIBLE);
                //save textview filled
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", nameView1.getText().toString()).commit();
                //save number
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", phoneView1.getText().toString()).commit();
                // Filling slot 1 is the one case that shows the bin again, since onCreate and supp
                // hide it whenever no contact is stored.
                bin.setVisibility(View.VISIBLE);
            }
            else if (phoneView2.getText().length() == 0) {
                nameView2.setText(name);
                phoneView2.setText(phoneNo);
                nameLabel2.setVisibility(View.VISIBLE);
                phoneLabel2.setVisibility(View.VISIBLE);
                error.setVisibility(View.INVISIBLE);
                // commit writes synchronously and returns only when done, so both keys are stored
                // by the end of this branch; they are saved from the views' text, so preferences
                // and views hold the same strings.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", nameView2.getText().toString()).commit();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", phoneView2.getText().toString()).commit();
            }
            else if (phoneView3.getText().length()==0){
                nameView3.setText(name);
                phoneView3.setText(phoneNo);
                nameLabel3.setVisibility(View.VISIBLE);
                phoneLabel3.setVisibility(View.VISIBLE);
                error.setVisibility(View.INVISIBLE);
                //enregiste le textview rempli
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", nameView3.getText().toString()).commit();
                //enregiste le numero
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", phoneView3.getText().toString()).commit();
            }
        } catch (Exception e) {
            // A failure is only printed as a stack trace; the user gets no message and the list is
            // unchanged.
            e.printStackTrace();

        }
    }
    //this methode returns you to the main activity
     @Override
        public boolean onOptionsItemSelected (MenuItem item){
         // Only the home arrow is handled; it opens MainActivity with the two animations passed to
         // overridePendingTransition, which takes effect only when called right after
         // startActivity.
         if (item.getItemId() == android.R.id.home) {
             final Intent intent = new Intent(this, MainActivity.class);
             startActivity(intent);
             overridePendingTransition(R.anim.left_out, R.anim.right_in);
         }
         // super's result is returned for every item, the home arrow included.
         return super.onOptionsItemSelected(item);
     }

    /**
     * Toggles removal mode. When removalModeOff is true, removal mode is off: the first call shows one
     * checkbox per filled slot plus removeButton and hides addButton, and the next call reverses this. With no
     * contact stored, the flag still flips but no view changes.
     */
    public void validate(View v) {
        // The flag flips before the slot tests, so an even number of calls always brings it back
        // to true.
        if (removalModeOff) {
            removalModeOff=false;
            // The tests run from three filled slots down to one and rely on slots filling from the
            // front, so each case shows exactly the boxes of filled rows. For example, with add2
            // and add4 stored and add6 empty, the second branch shows checkBox1 and checkBox2 and
            // leaves checkBox3 hidden.
            if (phoneView1.getText().length() != 0 && phoneView2.getText().length() != 0 && phoneView3.getText().length() != 0) {
                checkBox1.setVisibility(View.VISIBLE);
                checkBox2.setVisibility(View.VISIBLE);
                checkBox3.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.INVISIBLE);
            } else if (phoneView1.getText().length() != 0 && phoneView2.getText().length() != 0) {
                checkBox1.setVisibility(View.VISIBLE);
                checkBox2.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.INVISIBLE);
            } else if (phoneView1.getText().length() != 0){
                checkBox1.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.INVISIBLE);
            }
        }
        else {
            removalModeOff=true;
            // Hiding mirrors the showing branch above: the same slot tests pick which boxes to
            // hide, and addButton comes back in place of removeButton.
            if (phoneView1.getText().length() != 0 && phoneView2.getText().length() != 0 && phoneView3.getText().length() != 0) {
                checkBox1.setVisibility(View.INVISIBLE);
                checkBox2.setVisibility(View.INVISIBLE);
                checkBox3.setVisibility(View.INVISIBLE);
                removeButton.setVisibility(View.INVISIBLE);
                addButton.setVisibility(View.VISIBLE);
            } else if (phoneView1.getText().length() != 0 && phoneView2.getText().length() != 0) {
                checkBox1.setVisibility(View.INVISIBLE);
                checkBox2.setVisibility(View.INVISIBLE);
                removeButton.setVisibility(View.INVISIBLE);
                addButton.setVisibility(View.VISIBLE);
            } else if (phoneView1.getText().length() != 0){
                checkBox1.setVisibility(View.INVISIBLE);
                removeButton.setVisibility(View.INVISIBLE);
                addButton.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Removes the checked contacts, then compacts the rest so they fill from slot 1. The branches
     * are tested top to bottom and the first match wins, so combinations must stay above the
     * single-box tests; for example, checkBox1 with checkBox2 is handled before checkBox1 alone. After each change, the
     * views are reloaded from preferences so the display matches what was committed.
     */
    public void supp (View v){
        // This checks slot 2 before anything is removed, so the bin is hidden when the only
        // stored contact is checked.
        if ("".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("add3","")) && checkBox1.isChecked()){
            bin.setVisibility(View.INVISIBLE);
        }

        // This case removes every stored contact: all six keys are cleared, the bin and every
        // label are hidden and the error view comes back, matching what onCreate shows when
        // nothing is stored.
        if (checkBox1.isChecked()&&checkBox2.isChecked()&&checkBox3.isChecked()){
            addButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.INVISIBLE);
            checkBox1.setVisibility(View.INVISIBLE);
            checkBox2.setVisibility(View.INVISIBLE);
            checkBox3.setVisibility(View.INVISIBLE);
            nameLabel1.setVisibility(View.INVISIBLE);
            phoneLabel1.setVisibility(View.INVISIBLE);
            nameLabel2.setVisibility(View.INVISIBLE);
            phoneLabel2.setVisibility(View.INVISIBLE);
            nameLabel3.setVisibility(View.INVISIBLE);
            phoneLabel3.setVisibility(View.INVISIBLE);
            error.setVisibility(View.VISIBLE);
            bin.setVisibility(View.INVISIBLE);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            nameView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            phoneView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            nameView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            phoneView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
            nameView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
            phoneView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));
        }
        else if (checkBox1.isChecked()&&(phoneView2.getText().length()==0)&&(nameView3.getText().length()==0)){
            removeButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
            error.setVisibility(View.VISIBLE);
            nameLabel1.setVisibility(View.INVISIBLE);
            phoneLabel1.setVisibility(View.INVISIBLE);
            checkBox1.setVisibility(View.INVISIBLE);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", "").commit();
            nameView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            phoneView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
        }
        else if (checkBox1.isChecked()&&checkBox2.isChecked()&&(phoneView3.getText().length()==0)){
            removeButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
            checkBox1.setVisibility(View.INVISIBLE);
            checkBox2.setVisibility(View.INVISIBLE);
            checkBox3.setVisibility(View.INVISIBLE);
            nameLabel1.setVisibility(View.INVISIBLE);
            phoneLabel1.setVisibility(View.INVISIBLE);
            nameLabel2.setVisibility(View.INVISIBLE);
            phoneLabel2.setVisibility(View.INVISIBLE);
            error.setVisibility(View.VISIBLE);
            bin.setVisibility(View.INVISIBLE);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            nameView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            phoneView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            nameView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            phoneView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
        }
        else if (checkBox1.isChecked()&&checkBox2.isChecked()&&(phoneView3.getText().length()!=0)) {

            // Slot 1 stays occupied after the move, so its labels, the bin and the hidden error
            // view are left as they are; only the rows for slots 2 and 3 lose their labels.
            removeButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
            checkBox1.setVisibility(View.INVISIBLE);
            checkBox2.setVisibility(View.INVISIBLE);
            checkBox3.setVisibility(View.INVISIBLE);
            nameLabel2.setVisibility(View.INVISIBLE);
            phoneLabel2.setVisibility(View.INVISIBLE);
            nameLabel3.setVisibility(View.INVISIBLE);
            phoneLabel3.setVisibility(View.INVISIBLE);
            error.setVisibility(View.INVISIBLE);
            // checkBox1 and checkBox2 are checked and slot 3 is filled, so the slot 3 contact moves to slot 1.
            // add5 and add6 are read here, before they are cleared below.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", PreferenceManager.getDefaultSharedPreferences(this).getString("add5","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", PreferenceManager.getDefaultSharedPreferences(this).getString("add6","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            nameView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            phoneView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            nameView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            phoneView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
            nameView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
            phoneView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));
        }
        else if (checkBox1.isChecked()&&checkBox3.isChecked()){
            // Box 2 is unchecked here, because the case with all three boxes matched first, so
            // exactly slots 1 and 3 are removed; box 3 is shown only when three contacts are
            // stored, so slot 1 is still filled after the shift.
            removeButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
            checkBox1.setVisibility(View.INVISIBLE);
            checkBox2.setVisibility(View.INVISIBLE);
            checkBox3.setVisibility(View.INVISIBLE);
            nameLabel2.setVisibility(View.INVISIBLE);
            phoneLabel2.setVisibility(View.INVISIBLE);
            nameLabel3.setVisibility(View.INVISIBLE);
            phoneLabel3.setVisibility(View.INVISIBLE);
            error.setVisibility(View.INVISIBLE);
            // checkBox1 and checkBox3 are checked, so the slot 2 contact moves to slot 1 and slots 2 and 3 are
            // cleared. Example: A, B, C with boxes 1 and 3 checked leaves B in slot 1.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", PreferenceManager.getDefaultSharedPreferences(this).getString("add3","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", PreferenceManager.getDefaultSharedPreferences(this).getString("add4","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            nameView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            phoneView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            nameView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            phoneView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
            nameView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
            phoneView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));

        }
        else if (checkBox1.isChecked()&&(nameView3.getText().length()==0)){
            // By this point boxes 2 and 3 are both unchecked, and slot 2 is filled because the
            // case of slot 1 alone matched earlier; slot 3 is already empty, so only slot 2's
            // labels are turned off.
            removeButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
            nameLabel2.setVisibility(View.INVISIBLE);
            phoneLabel2.setVisibility(View.INVISIBLE);
            checkBox1.setVisibility(View.INVISIBLE);
            checkBox2.setVisibility(View.INVISIBLE);
            // Only checkBox1 is checked and there is no third contact, so slot 2 shifts to slot 1.
            // Example: A, B becomes B, empty.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", PreferenceManager.getDefaultSharedPreferences(this).getString("add3","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", PreferenceManager.getDefaultSharedPreferences(this).getString("add4","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            nameView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            phoneView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            nameView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            phoneView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
        }
        else if (checkBox1.isChecked()) {
            // All three slots were filled here, so after the shift slots 1 and 2 keep their labels
            // and only slot 3's row is hidden; the bin stays because slot 1 still holds a contact.
            removeButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
            nameLabel3.setVisibility(View.INVISIBLE);
            phoneLabel3.setVisibility(View.INVISIBLE);
            checkBox1.setVisibility(View.INVISIBLE);
            checkBox2.setVisibility(View.INVISIBLE);
            checkBox3.setVisibility(View.INVISIBLE);
            // Only checkBox1 is checked with three contacts, so every contact shifts down one slot. The
            // order of these four writes matters: add3 and add4 are copied into slot 1 before they
            // are overwritten from add5 and add6. Example: A, B, C becomes B, C, empty.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", PreferenceManager.getDefaultSharedPreferences(this).getString("add3","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", PreferenceManager.getDefaultSharedPreferences(this).getString("add4","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", PreferenceManager.getDefaultSharedPreferences(this).getString("add5","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", PreferenceManager.getDefaultSharedPreferences(this).getString("add6","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            nameView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            phoneView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            nameView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            phoneView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
            nameView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
            phoneView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));
        }
        else if (checkBox2.isChecked()&&(nameView3.getText().length()==0)){
            // Box 1 is unchecked in every branch from here on, since each case with box 1 checked
            // matched above. With slot 3 empty and box 2 checked, only slot 2 is cleared and slot
            // 1 keeps its contact; for example, A, B becomes A, empty.
            removeButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
            nameLabel2.setVisibility(View.INVISIBLE);
            phoneLabel2.setVisibility(View.INVISIBLE);
            checkBox1.setVisibility(View.INVISIBLE);
            checkBox2.setVisibility(View.INVISIBLE);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            nameView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            phoneView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
        }
        else if (checkBox2.isChecked()&&checkBox3.isChecked()){
            // With slot 3 filled and boxes 2 and 3 checked, the last two contacts are removed and
            // slot 1 keeps its own, so the bin and slot 1's labels stay; for example, A, B, C
            // becomes A, empty, empty.
            removeButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
            nameLabel2.setVisibility(View.INVISIBLE);
            phoneLabel2.setVisibility(View.INVISIBLE);
            nameLabel3.setVisibility(View.INVISIBLE);
            phoneLabel3.setVisibility(View.INVISIBLE);
            checkBox1.setVisibility(View.INVISIBLE);
            checkBox2.setVisibility(View.INVISIBLE);
            checkBox3.setVisibility(View.INVISIBLE);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            nameView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            phoneView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
            nameView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            phoneView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));

        }
        else if (checkBox2.isChecked()){
            // Reached with only box 2 checked and slot 3 filled, because every other box 2 case
            // matched earlier; two contacts remain afterwards, so only slot 3's row is hidden.
            removeButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
            nameLabel3.setVisibility(View.INVISIBLE);
            phoneLabel3.setVisibility(View.INVISIBLE);
            checkBox1.setVisibility(View.INVISIBLE);
            checkBox2.setVisibility(View.INVISIBLE);
            checkBox3.setVisibility(View.INVISIBLE);
            // Only checkBox2 is checked and slot 3 is filled, so the slot 3 contact moves into slot 2 and
            // slot 1 is untouched. Example: A, B, C becomes A, C, empty.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", PreferenceManager.getDefaultSharedPreferences(this).getString("add5","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", PreferenceManager.getDefaultSharedPreferences(this).getString("add6","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            nameView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            phoneView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            nameView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            phoneView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
            nameView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
            phoneView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));
        }
        else if (checkBox3.isChecked()){
            // Only box 3 is checked here, and validate shows box 3 only when all three slots are
            // filled, so slots 1 and 2 stay filled and the bin and error view are left alone.
            removeButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
            nameLabel3.setVisibility(View.INVISIBLE);
            phoneLabel3.setVisibility(View.INVISIBLE);
            checkBox1.setVisibility(View.INVISIBLE);
            checkBox2.setVisibility(View.INVISIBLE);
            checkBox3.setVisibility(View.INVISIBLE);
            // Only checkBox3 is checked, so only slot 3 is cleared; there is no later slot to shift down.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            nameView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
            phoneView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));
        }
        // Every removal above leaves removal mode, so the bin's next tap starts it again, with no
        // box left checked.
        if (removeButton.getVisibility() != View.VISIBLE) {
            // When no box was checked, no branch runs and removeButton stays visible, so the flag
            // stays false and the checkboxes remain on screen for another try.
            removalModeOff=true;
        }
        // Boxes are cleared after every call because hidden boxes keep their checked state, and
        // the branch tests read isChecked without looking at visibility; a box left checked would
        // steer the next removal into a case chosen by that leftover check.
        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        checkBox3.setChecked(false);
    }


}
