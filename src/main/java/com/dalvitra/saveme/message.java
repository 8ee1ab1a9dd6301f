/*
 * Lets the user edit an emergency message kept in the default shared preferences under the key
 * "msg2". onCreate fills the text field from that key, and ok writes the field back, so both must
 * use the same key.
 */
package com.dalvitra.saveme;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

public class message extends AppCompatActivity {

    private EditText messageText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Message");
        toolbar.setNavigationIcon(R.drawable.left);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        messageText = findViewById(R.id.editText2);
        // Until something has been saved, the built-in help text is shown instead.
        messageText.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("msg2","I need your help, call the emergency please ! \nHere's my position: \n"));
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
        {
            // The home arrow starts MainActivity with an intent rather than finishing this screen,
            // then applies the left_out and right_in animations.
            Intent intent =new Intent(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition( R.anim.left_out, R.anim.right_in );
        }
        return super.onOptionsItemSelected(item);

    }

    public void ok (View v)
    {
        Snackbar.make(v, "Message saved", Snackbar.LENGTH_SHORT).show();
        String text= messageText.getText().toString();
        // commit writes synchronously, so the text is stored before ok returns; the snackbar above
        // is shown before the save and regardless of its result.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("msg2", text).commit();
    }
}
