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
 * textView1 to textView6 mirror these keys in the same order. The code fills slots from the front
 * and shifts later contacts down on removal, so slot 2 is used only when slot 1 is.
 */
public class contact_list extends AppCompatActivity {
    //constant used as identifier
    private static final int RESULT_PICK_CONTACT =950;
    //textview
    private TextView textView1 , textView2, textView3 , textView4, textView5 , textView6, name1 , phone1 , name2 , phone2 , name3 , phone3, error;
    //Checkbox
    private CheckBox e1,e2,e3;
    //Button
    private FloatingActionButton rm , add;
    //basket icon
    private View bin;
    //toggles the removal mode (checkboxes and remove button shown or hidden)
    private boolean vrai;
    /**
     * Restores the three slots from preferences and shows the name/phone labels only for slots
     * that hold a contact. The error view is shown when all three phone views are empty.
     */
    @Override
     protected void onCreate(Bundle savedInstanceState) {
         
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_list);
        //bin initiation
        bin= findViewById(R.id.bin);
        //text view initiation
        textView1 = findViewById(R.id.textView5);
        textView2 = findViewById(R.id.textView6);
        textView3 = findViewById(R.id.textView9);
        textView4 = findViewById(R.id.textView10);
        textView5 = findViewById(R.id.textView13);
        textView6 = findViewById(R.id.textView14);
        name1 = findViewById(R.id.textView3);
        phone1 = findViewById(R.id.textView4);
        name2 = findViewById(R.id.textView7);
        phone2 = findViewById(R.id.textView8);
        name3 = findViewById(R.id.textView11);
        phone3 = findViewById(R.id.textView12);
        error = findViewById(R.id.textView15);
        //checkbox initiation
        e1 = findViewById(R.id.checkBox);
        e2= findViewById(R.id.checkBox2);
        e3= findViewById(R.id.checkBox3);
        //button initiation
        rm= findViewById(R.id.fab2);
        add= findViewById(R.id.fab);
        //making add button visible
        e1.setVisibility(View.INVISIBLE);
        e2.setVisibility(View.INVISIBLE);
        e3.setVisibility(View.INVISIBLE);
        rm.setVisibility(View.INVISIBLE);
        add.setVisibility(View.VISIBLE);
        //flag for the visibility of remove button
        vrai=true;
        //restore saved contacts into the textviews
        textView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
        textView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
        textView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
        textView4.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
        textView5.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
        textView6.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));
        // Occupancy is judged by the phone views (textView2, textView4, textView6), and the
        // branches run in slot order. For example, with add2 and add4 stored and add6 empty, only
        // the third branch runs and hides just slot 3's labels.
        if (textView2.getText().length()==0 && textView6.getText().length()==0 && textView4.getText().length()==0){
            error.setVisibility(View.VISIBLE);
            name1.setVisibility(View.INVISIBLE);
            phone1.setVisibility(View.INVISIBLE);
            name3.setVisibility(View.INVISIBLE);
            phone3.setVisibility(View.INVISIBLE);
            name2.setVisibility(View.INVISIBLE);
            phone2.setVisibility(View.INVISIBLE);
        }
        else if (textView4.getText().length()==0){
            name2.setVisibility(View.INVISIBLE);
            phone2.setVisibility(View.INVISIBLE);
            name3.setVisibility(View.INVISIBLE);
            phone3.setVisibility(View.INVISIBLE);
            error.setVisibility(View.INVISIBLE);
        }
        else if (textView6.getText().length() == 0){
            name3.setVisibility(View.INVISIBLE);
            phone3.setVisibility(View.INVISIBLE);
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
     * When all three phone views hold text, nothing is picked and a Snackbar says so. Otherwise
     * the contact picker opens and the normal-mode buttons are restored.
     */
    public void pickContact(View v)
    {
        // The Snackbar is anchored to view ok.
        View ok = findViewById(R.id.ok);
        if((textView2.getText().length()!=0)&&(textView4.getText().length()!=0) && (textView6.getText().length()!=0))
            //message display
            Snackbar.make(ok, "You must remove at least one contact", Snackbar.LENGTH_LONG).show();
        else
        {
            // Picking from Phone.CONTENT_URI returns a phone data row, so contactPicked can read
            // NUMBER and DISPLAY_NAME straight from it.
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(contactPickerIntent, RESULT_PICK_CONTACT);
            //make add button visible
            e1.setVisibility(View.INVISIBLE);
            e2.setVisibility(View.INVISIBLE);
            e3.setVisibility(View.INVISIBLE);
            rm.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);
        }
    }

     // call back function
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only results for RESULT_PICK_CONTACT with RESULT_OK reach contactPicked. A cancelled
        // picker leaves all slots as they were.
        switch (reqCode) {
            case (RESULT_PICK_CONTACT):
                if (resultCode == RESULT_OK) {
                    contactPicked(data);
                }
                break;
        }
    }
    /**
     * Writes the picked name and number into the first free slot, both to the views and to
     * preferences. If all three slots are full, nothing is written. Any exception (null data, an
     * empty cursor, or a missing column giving index -1) is printed and swallowed. Because the
     * cursor reads come before any write, a failure there leaves the slots unchanged.
     */
    private void contactPicked(Intent data) {
        try {
            Cursor cursor = null;
            String phoneNo = null;
            String name = null;
            // getData() method will have the Content Uri of the selected contact
            Uri uri = data.getData();
            //Query the content uri
            cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            // column index of the phone number
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            // column index of the contact name
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            phoneNo = cursor.getString(phoneIndex);
            name = cursor.getString(nameIndex);
            cursor.close();
            // Set the value to the textviews
            if (textView2.getText().length() == 0 && textView6.getText().length() == 0 && textView4.getText().length() == 0) {
                textView1.setText(name);
                textView2.setText(phoneNo);
                name1.setVisibility(View.VISIBLE);
                phone1.setVisibility(View.VISIBLE);
                error.setVisibility(View.INVISIBLE);
                //save textview filled
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", textView1.getText().toString()).commit();
                //save number
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", textView2.getText().toString()).commit();
                bin.setVisibility(View.VISIBLE);
            }
            else if (textView4.getText().length() == 0) {
                textView3.setText(name);
                textView4.setText(phoneNo);
                name2.setVisibility(View.VISIBLE);
                phone2.setVisibility(View.VISIBLE);
                error.setVisibility(View.INVISIBLE);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", textView3.getText().toString()).commit();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", textView4.getText().toString()).commit();
            }
            else if (textView6.getText().length()==0){
                textView5.setText(name);
                textView6.setText(phoneNo);
                name3.setVisibility(View.VISIBLE);
                phone3.setVisibility(View.VISIBLE);
                error.setVisibility(View.INVISIBLE);
                //enregiste le textview rempli
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", textView5.getText().toString()).commit();
                //enregiste le numero
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", textView6.getText().toString()).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    //this methode returns you to the main activity
     @Override
        public boolean onOptionsItemSelected (MenuItem item){
         // The home arrow starts MainActivity with a custom transition. The call still falls
         // through to super.onOptionsItemSelected, which supplies the return value.
         if (item.getItemId() == android.R.id.home) {
             final Intent intent = new Intent(this, MainActivity.class);
             startActivity(intent);
             overridePendingTransition(R.anim.left_out, R.anim.right_in);
         }
         return super.onOptionsItemSelected(item);
     }

    /**
     * Toggles removal mode. When vrai is true, removal mode is off: the first call shows one
     * checkbox per filled slot plus rm and hides add, and the next call reverses this. With no
     * contact stored, the flag still flips but no view changes.
     */
    public void validate(View v) {
        if (vrai) {
            vrai=false;
            if (textView2.getText().length() != 0 && textView4.getText().length() != 0 && textView6.getText().length() != 0) {
                e1.setVisibility(View.VISIBLE);
                e2.setVisibility(View.VISIBLE);
                e3.setVisibility(View.VISIBLE);
                rm.setVisibility(View.VISIBLE);
                add.setVisibility(View.INVISIBLE);
            } else if (textView2.getText().length() != 0 && textView4.getText().length() != 0) {
                e1.setVisibility(View.VISIBLE);
                e2.setVisibility(View.VISIBLE);
                rm.setVisibility(View.VISIBLE);
                add.setVisibility(View.INVISIBLE);
            } else if (textView2.getText().length() != 0){
                e1.setVisibility(View.VISIBLE);
                rm.setVisibility(View.VISIBLE);
                add.setVisibility(View.INVISIBLE);
            }
        }
        else {
            vrai=true;
            if (textView2.getText().length() != 0 && textView4.getText().length() != 0 && textView6.getText().length() != 0) {
                e1.setVisibility(View.INVISIBLE);
                e2.setVisibility(View.INVISIBLE);
                e3.setVisibility(View.INVISIBLE);
                rm.setVisibility(View.INVISIBLE);
                add.setVisibility(View.VISIBLE);
            } else if (textView2.getText().length() != 0 && textView4.getText().length() != 0) {
                e1.setVisibility(View.INVISIBLE);
                e2.setVisibility(View.INVISIBLE);
                rm.setVisibility(View.INVISIBLE);
                add.setVisibility(View.VISIBLE);
            } else if (textView2.getText().length() != 0){
                e1.setVisibility(View.INVISIBLE);
                rm.setVisibility(View.INVISIBLE);
                add.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Removes the checked contacts, then compacts the rest so they fill from slot 1. The branches
     * are tested top to bottom and the first match wins, so combinations must stay above the
     * single-box tests; for example, e1 with e2 is handled before e1 alone. After each change, the
     * views are reloaded from preferences so the display matches what was committed.
     */
    public void supp (View v){
        // This checks slot 2 before anything is removed, so the bin is hidden when the only
        // stored contact is checked.
        if ("".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("add3","")) && e1.isChecked()){
            bin.setVisibility(View.INVISIBLE);
        }

        // With all three boxes checked, every key is cleared and the error view is shown.
        if (e1.isChecked()&&e2.isChecked()&&e3.isChecked()){
            add.setVisibility(View.VISIBLE);
            rm.setVisibility(View.INVISIBLE);
            e1.setVisibility(View.INVISIBLE);
            e2.setVisibility(View.INVISIBLE);
            e3.setVisibility(View.INVISIBLE);
            name1.setVisibility(View.INVISIBLE);
            phone1.setVisibility(View.INVISIBLE);
            name2.setVisibility(View.INVISIBLE);
            phone2.setVisibility(View.INVISIBLE);
            name3.setVisibility(View.INVISIBLE);
            phone3.setVisibility(View.INVISIBLE);
            error.setVisibility(View.VISIBLE);
            bin.setVisibility(View.INVISIBLE);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            textView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            textView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            textView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            textView4.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
            textView5.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
            textView6.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));
        }
        else if (e1.isChecked()&&(textView4.getText().length()==0)&&(textView5.getText().length()==0)){
            rm.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);
            error.setVisibility(View.VISIBLE);
            name1.setVisibility(View.INVISIBLE);
            phone1.setVisibility(View.INVISIBLE);
            e1.setVisibility(View.INVISIBLE);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", "").commit();
            textView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            textView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
        }
        else if (e1.isChecked()&&e2.isChecked()&&(textView6.getText().length()==0)){
            rm.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);
            e1.setVisibility(View.INVISIBLE);
            e2.setVisibility(View.INVISIBLE);
            e3.setVisibility(View.INVISIBLE);
            name1.setVisibility(View.INVISIBLE);
            phone1.setVisibility(View.INVISIBLE);
            name2.setVisibility(View.INVISIBLE);
            phone2.setVisibility(View.INVISIBLE);
            error.setVisibility(View.VISIBLE);
            bin.setVisibility(View.INVISIBLE);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            textView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            textView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            textView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            textView4.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
        }
        else if (e1.isChecked()&&e2.isChecked()&&(textView6.getText().length()!=0)) {

            rm.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);
            e1.setVisibility(View.INVISIBLE);
            e2.setVisibility(View.INVISIBLE);
            e3.setVisibility(View.INVISIBLE);
            name2.setVisibility(View.INVISIBLE);
            phone2.setVisibility(View.INVISIBLE);
            name3.setVisibility(View.INVISIBLE);
            phone3.setVisibility(View.INVISIBLE);
            error.setVisibility(View.INVISIBLE);
            // e1 and e2 are checked and slot 3 is filled, so the slot 3 contact moves to slot 1.
            // add5 and add6 are read here, before they are cleared below.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", PreferenceManager.getDefaultSharedPreferences(this).getString("add5","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", PreferenceManager.getDefaultSharedPreferences(this).getString("add6","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            textView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            textView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            textView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            textView4.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
            textView5.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
            textView6.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));
        }
        else if (e1.isChecked()&&e3.isChecked()){
            rm.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);
            e1.setVisibility(View.INVISIBLE);
            e2.setVisibility(View.INVISIBLE);
            e3.setVisibility(View.INVISIBLE);
            name2.setVisibility(View.INVISIBLE);
            phone2.setVisibility(View.INVISIBLE);
            name3.setVisibility(View.INVISIBLE);
            phone3.setVisibility(View.INVISIBLE);
            error.setVisibility(View.INVISIBLE);
            // e1 and e3 are checked, so the slot 2 contact moves to slot 1 and slots 2 and 3 are
            // cleared. Example: A, B, C with boxes 1 and 3 checked leaves B in slot 1.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", PreferenceManager.getDefaultSharedPreferences(this).getString("add3","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", PreferenceManager.getDefaultSharedPreferences(this).getString("add4","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            textView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            textView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            textView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            textView4.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
            textView5.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
            textView6.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));

        }
        else if (e1.isChecked()&&(textView5.getText().length()==0)){
            rm.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);
            name2.setVisibility(View.INVISIBLE);
            phone2.setVisibility(View.INVISIBLE);
            e1.setVisibility(View.INVISIBLE);
            e2.setVisibility(View.INVISIBLE);
            // Only e1 is checked and there is no third contact, so slot 2 shifts to slot 1.
            // Example: A, B becomes B, empty.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", PreferenceManager.getDefaultSharedPreferences(this).getString("add3","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", PreferenceManager.getDefaultSharedPreferences(this).getString("add4","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            textView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            textView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            textView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            textView4.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
        }
        else if (e1.isChecked()) {
            rm.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);
            name3.setVisibility(View.INVISIBLE);
            phone3.setVisibility(View.INVISIBLE);
            e1.setVisibility(View.INVISIBLE);
            e2.setVisibility(View.INVISIBLE);
            e3.setVisibility(View.INVISIBLE);
            // Only e1 is checked with three contacts, so every contact shifts down one slot. The
            // order of these four writes matters: add3 and add4 are copied into slot 1 before they
            // are overwritten from add5 and add6. Example: A, B, C becomes B, C, empty.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add1", PreferenceManager.getDefaultSharedPreferences(this).getString("add3","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add2", PreferenceManager.getDefaultSharedPreferences(this).getString("add4","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", PreferenceManager.getDefaultSharedPreferences(this).getString("add5","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", PreferenceManager.getDefaultSharedPreferences(this).getString("add6","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            textView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            textView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            textView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            textView4.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
            textView5.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
            textView6.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));
        }
        else if (e2.isChecked()&&(textView5.getText().length()==0)){
            rm.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);
            name2.setVisibility(View.INVISIBLE);
            phone2.setVisibility(View.INVISIBLE);
            e1.setVisibility(View.INVISIBLE);
            e2.setVisibility(View.INVISIBLE);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            textView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            textView4.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
        }
        else if (e2.isChecked()&&e3.isChecked()){
            rm.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);
            name2.setVisibility(View.INVISIBLE);
            phone2.setVisibility(View.INVISIBLE);
            name3.setVisibility(View.INVISIBLE);
            phone3.setVisibility(View.INVISIBLE);
            e1.setVisibility(View.INVISIBLE);
            e2.setVisibility(View.INVISIBLE);
            e3.setVisibility(View.INVISIBLE);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            textView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            textView4.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
            textView5.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            textView6.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));

        }
        else if (e2.isChecked()){
            rm.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);
            name3.setVisibility(View.INVISIBLE);
            phone3.setVisibility(View.INVISIBLE);
            e1.setVisibility(View.INVISIBLE);
            e2.setVisibility(View.INVISIBLE);
            e3.setVisibility(View.INVISIBLE);
            // Only e2 is checked and slot 3 is filled, so the slot 3 contact moves into slot 2 and
            // slot 1 is untouched. Example: A, B, C becomes A, C, empty.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add3", PreferenceManager.getDefaultSharedPreferences(this).getString("add5","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add4", PreferenceManager.getDefaultSharedPreferences(this).getString("add6","")).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            textView1.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add1",""));
            textView2.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add2",""));
            textView3.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add3",""));
            textView4.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add4",""));
            textView5.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
            textView6.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));
        }
        else if (e3.isChecked()){
            rm.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);
            name3.setVisibility(View.INVISIBLE);
            phone3.setVisibility(View.INVISIBLE);
            e1.setVisibility(View.INVISIBLE);
            e2.setVisibility(View.INVISIBLE);
            e3.setVisibility(View.INVISIBLE);
            // Only e3 is checked, so only slot 3 is cleared; there is no later slot to shift down.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add5", "").commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("add6", "").commit();
            textView5.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add5",""));
            textView6.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("add6",""));
        }
        // Every removal above leaves removal mode, so the bin's next tap starts it again, with no
        // box left checked.
        if (rm.getVisibility() != View.VISIBLE) {
            vrai=true;
        }
        e1.setChecked(false);
        e2.setChecked(false);
        e3.setChecked(false);
    }


}
