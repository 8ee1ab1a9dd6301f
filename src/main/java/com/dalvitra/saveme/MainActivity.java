/*
 * Main emergency screen: it tracks the device location, calls a police number picked from the
 * mobile network's country, and texts the last known position to up to three saved contacts.
 * onCreate registers network and GPS listeners that write the shared lat and lon fields and, on a
 * fix, enable the SMS button and hide the waiting caution. When either provider is disabled, its
 * listener calls mobile, which adds a network listener that only refreshes the coordinates. click
 * switches on the pressed view's id across four button ids and reads the message text and contact
 * numbers from default shared preferences. onDestroy removes every listener that was registered.
 */
package com.dalvitra.saveme;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Looked up again on every click; it and countryCode are only used inside click.
     */
    TelephonyManager tm;
    /**
     * Country code of the current network as returned by getNetworkCountryIso, matched against the
     * lower-case labels in click.
     */
    String countryCode;
    /**
     * Set again on each press of click: false in its default branch, when the network's country
     * is empty or unlisted, and true otherwise.
     */
    private Boolean available = true ;
    /**
     * Shows the waiting or provider warning until a network or GPS fix hides it; nothing here
     * makes it visible again.
     */
    private TextView caution ;
    /**
     * Disabled in onCreate and enabled by a network or GPS fix, so the SMS branch of click is not
     * reached through this button before coordinates exist.
     */
    private ImageButton smsButton ;

    /**
     * Last fix from whichever of the three listeners reported most recently; both stay 0.0 until
     * the first fix and are read only when the SMS text is built.
     */
    double lat ;
    double lon ;

    /** The listeners registered here, removed again in onDestroy. */
    private LocationListener networkListener , gpsListener , mobileListener ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("+Save Me");

       // Enabled again inside the onLocationChanged callbacks below.
       smsButton = findViewById(R.id.imageButton4) ;
        smsButton.setEnabled(false);

        caution= findViewById(R.id.textView18) ;
        // Replaced just below when both providers are switched off.
        caution.setText("Please wait for location...") ;




            // These flags reflect the provider settings at this moment only; later changes reach
            // the listeners through onProviderDisabled.
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


            // This branch only governs the network listener. The GPS request further down sits
            // outside it and runs whenever fine permission is granted.
            if (!isGPSEnabled && !isNetworkEnabled) {

                caution.setText("You must activate your GPS or your data");
            }

            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ) {


                // Updates come at most every 5000 ms and only after a move of at least 150 meters;
                // the listener is kept in networkListener so onDestroy can remove it.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 150, networkListener = new LocationListener() {
                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                        // Falls back to the extra listener in mobile, which listens on the same
                        // network provider.
                        mobile();


                    }

                    @Override
                    public void onLocationChanged(Location location) {

                        // The network and GPS listeners write the same fields, so the latest fix
                        // wins; enabling the button and hiding the caution again on later fixes
                        // changes nothing.
                        lat = location.getLatitude();
                        lon = location.getLongitude();
                        smsButton.setEnabled(true);
                        caution.setVisibility(View.INVISIBLE);

                    }
                });


            }

        // Registered alongside the network listener, as GPS needs fine permission. Whichever fix
        // arrives last overwrites lat and lon.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ) {

            // Same 5000 ms and 150 meter thresholds as the network request.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 150, gpsListener = new LocationListener() {
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                    // Turning GPS off registers the network fallback; each call replaces the
                    // previous fallback, so repeated disables leave one.
                    mobile();

                }

                @Override
                public void onLocationChanged(Location location) {

                    lat = location.getLatitude();
                    lon = location.getLongitude();
                    smsButton.setEnabled(true);
                    caution.setVisibility(View.INVISIBLE);

                }
            });

        }








        }




    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fresh lookup, since the manager in onCreate was a local variable.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Any of the three can be null: the network one when both providers were off or coarse
        // permission was missing, the GPS one without fine permission, the fallback when no
        // provider was disabled.
        for (LocationListener listener : new LocationListener[] {networkListener, gpsListener, mobileListener}) {
            if (listener != null) {
                locationManager.removeUpdates(listener);
            }
        }
    }

    public void click(View v) {

        // Read on each press so the number follows the network the phone is on now, for example
        // after crossing a border.
        tm = (TelephonyManager) getSystemService( Context.TELEPHONY_SERVICE);
        countryCode = tm.getNetworkCountryIso();
        final String police ;
        // Reset before the switch so an earlier unlisted country does not block a call from a
        // listed one.
        available = true ;

        // Police number for the country of the current mobile network
        switch (countryCode) {
            case "fr":
                police = "17";
                break;
            case "us":
                police = "911";
                break;
            case "es":
                police = "091";
                break;
            case "de":
                police = "110";
                break;
            case "it":
                police = "113";
                break;
            case "ad":
                police = "110";
                break;
            case "at":
                police = "133";
                break;
            case "be":
                police = "101";
                break;
            case "bg":
                police = "166";
                break;
            case "hr":
                police = "92";
                break;
            case "ee":
                police = "110";
                break;
            case "gi":
                police = "199";
                break;
            case "gr":
                police = "100";
                break;
            case "is":
                police = "112";
                break;
            case "li":
                police = "117";
                break;
            case "lv":
                police = "112";
                break;
            case "lt":
                police = "02";
                break;
            case "lu":
                police = "113";
                break;
            case "mt":
                police = "191";
                break;
            case "md":
                police = "902";
                break;
            case "pl":
                police = "997";
                break;
            case "il":
                police = "100";
                break;
            case "dz":
                police = "1548";
                break;
            case "za":
                police = "10111";
                break;
            case "ma":
                police = "190";
                break;
            case "tn":
                police = "197";
                break;
            case "mx":
                police = "066";
                break;
            case "ca":
                police = "911";
                break;
            case "ar":
                police = "101";
                break;
            case "br":
                police = "190";
                break;
            case "cl":
                police = "133";
                break;
            case "uy":
                police = "911";
                break;
            case "cn":
                police = "110";
                break;
            case "kr":
                police = "112";
                break;
            case "jp":
                police = "110";
                break;
            case "vn":
                police = "113";
                break;
            case "my":
                police = "999";
                break;
            case "ir":
                police = "110";
                break;
            case "pt":
                police = "112";
                break;
            // Only the call branch checks available; the SMS and navigation buttons still work
            // with an unlisted country.
            default:
                police = "";
                available = false;
        }



        // The country lookup above runs for all four ids, though only the call branch uses its
        // result.
        switch (v.getId()) {
            case R.id.imageButton:
                    if (available) {
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // Vibrate for 600 milliseconds
                        vibrator.vibrate(600);
                        // ACTION_CALL places the call directly rather than opening the dialer, so
                        // it relies on the call phone permission.
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + police));
                        startActivity(callIntent);

                    } else {
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // Vibrate for 400 milliseconds
                        vibrator.vibrate(400);
                        Snackbar.make(v, "Service not available in your actual country", Snackbar.LENGTH_LONG).show();

                    }

                    break;

            case R.id.imageButton4:


                SmsManager smsManager = SmsManager.getDefault();

                // The stored msg2 text, or the default, is followed by a line break, a map query
                // with the coordinates and a sign-off; with lat 48.85 and lon 2.35 the query ends
                // in q=48.85,2.35.
                String alertText =PreferenceManager.getDefaultSharedPreferences(this).getString("msg2" , "I need your help, call the emergency please ! \n" + "Here's my position: " + "\n") +"\n"+ "http://maps.google.com/?q=" + lat + "," + lon + "\nSent with +Save Me";
                // divideMessage splits text longer than one SMS into parts, so a long custom
                // message goes out as one multipart text per contact.
                ArrayList<String> alertParts = smsManager.divideMessage(alertText);


                // Each of the three contact keys is sent to only when non-empty, so the 0 fallback
                // on the inner read is not reached; the null intents mean no sent or delivery
                // status comes back.
                if (!"".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("add2", ""))){
                    smsManager.sendMultipartTextMessage(PreferenceManager.getDefaultSharedPreferences(this).getString("add2", "0"), null, alertParts, null, null);
                }
                if (!"".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("add4", ""))){
                    smsManager.sendMultipartTextMessage(PreferenceManager.getDefaultSharedPreferences(this).getString("add4", "0"), null, alertParts, null, null);
                }
                if (!"".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("add6", ""))){
                    smsManager.sendMultipartTextMessage(PreferenceManager.getDefaultSharedPreferences(this).getString("add6", "0"), null, alertParts, null, null);
                }

                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrate for 400 milliseconds
                vibrator.vibrate(400);

                // The success text only means at least one contact was set; no delivery result is
                // checked.
                if ("".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("add2", "")) && "".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("add4", "")) && "".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("add6", ""))) {
                    Snackbar.make(v, R.string.no_contact_selected, Snackbar.LENGTH_SHORT).show();
                } else
                    Snackbar.make(v, "Message sent", Snackbar.LENGTH_SHORT).show();

                break;


            case R.id.imageButton5:
                Intent contactsIntent = new Intent(this, contact_list.class);
                startActivity(contactsIntent);
                break;


            case R.id.imageButton6:
                Intent messageIntent = new Intent(this, message.class);
                startActivity(messageIntent);
                break;
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled ;

        // Only the infos item is handled here; other ids go to the superclass, whose result is
        // returned unchanged.
        if (item.getItemId() == R.id.infos) {

            Intent infosIntent = new Intent(this, infos.class);

            startActivity(infosIntent);
            handled=true ;

        } else {

            handled = super.onOptionsItemSelected(item);
        }
        return handled ;
    }

    /**
     * Registers a network-provider listener that updates lat and lon only. It does not enable the
     * SMS button or hide the caution text. Each call replaces the listener of the call before.
     */
    public void mobile(){

        // A fresh lookup, as in onDestroy; no manager reference is kept in a field.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){

            // Removing the previous fallback first keeps one registration, since overwriting
            // mobileListener would otherwise lose the only reference onDestroy could remove.
            if (mobileListener != null) {
                locationManager.removeUpdates(mobileListener);
            }
            // Same thresholds as in onCreate; without coarse permission nothing is registered and
            // lat and lon keep their last values.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 150, mobileListener = new LocationListener() {
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }

                @Override
                public void onLocationChanged(Location location) {

                    // Only the coordinates change here; the button and caution keep whatever state
                    // the other listeners left.
                    lat = location.getLatitude();
                    lon = location.getLongitude();

                }
            });

        }



    }


}
