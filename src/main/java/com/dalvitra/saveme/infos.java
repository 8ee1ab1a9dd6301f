package com.dalvitra.saveme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Infos screen, opened from the main screen's menu: says what the four buttons do.
 */
public class infos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infos);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Infos");
        toolbar.setNavigationIcon(R.drawable.left);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
        {
            // Home opens a new MainActivity, as on the message screen.
            Intent intent =new Intent(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition( R.anim.left_out, R.anim.right_in );
        }
        return super.onOptionsItemSelected(item);
    }
}
