/*
 * Tests of the main screen's start and its location handling, using Robolectric's location manager
 * shadow. They check the title, the disabled SMS button and the status text shown until a location
 * arrives. They also check the text shown when both providers are off, which listeners each
 * permission allows, and that every listener is removed when the screen is destroyed. The helpers
 * here are also used by MainActionsTest.
 */
package com.dalvitra.saveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

/** The main screen's start and its wait for a location. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a location for the given provider, with time in milliseconds.
     */
    static Location fix(String provider, double lat, double lon, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(time);
        return location;
    }

    static void grantLocation() {
        // Grants both location permissions to the application; must happen before launch for the
        // listeners to be registered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static ShadowLocationManager locations(Context context) {
        return shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    @Test
    public void startsFromLauncherWaitingForLocation() throws Exception {
        MainActivity main = App.launch();

        assertEquals("+Save Me", main.getSupportActionBar().getTitle());
        assertFalse(main.findViewById(R.id.imageButton4).isEnabled());
        assertEquals("Please wait for location...", ((TextView) main.findViewById(R.id.textView18)).getText().toString());
    }

    @Test
    public void asksForGpsOrDataWhenBothAreOff() throws Exception {
        ActivityController<?> controller = App.launcher();
        // Providers are switched off between build and setup, so the screen already sees them off
        // when it is created.
        locations(controller.get()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations(controller.get()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = (MainActivity) controller.setup().get();

        assertEquals("You must activate your GPS or your data", ((TextView) main.findViewById(R.id.textView18)).getText().toString());
    }

    @Test
    public void gpsFixEnablesSmsButton() throws Exception {
        grantLocation();
        MainActivity main = App.launch();

        // Delivered to the registered GPS listeners; idle then runs any posted work before the
        // checks.
        locations(main).simulateLocation(fix(LocationManager.GPS_PROVIDER, 48.85, 2.35, 10000));
        App.idle();

        assertTrue(main.findViewById(R.id.imageButton4).isEnabled());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.textView18).getVisibility());
        // A delta of 0 requires the exact coordinates sent.
        assertEquals(48.85, main.lat, 0);
        assertEquals(2.35, main.lon, 0);
    }

    @Test
    public void networkFixesStillMoveThePositionOnceGpsIsOff() throws Exception {
        grantLocation();
        ActivityController<?> controller = App.launcher();
        ShadowLocationManager locations = locations(controller.get());
        // Both off at start: only the GPS listener is registered, so later network fixes can
        // reach lat and lon only through mobile().
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = (MainActivity) controller.setup().get();
        // Both providers come on after start, then GPS goes off again, and only then does a
        // network location arrive.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        App.idle();

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        App.idle();
        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 45.76, 4.84, 20000));
        App.idle();

        assertEquals(45.76, main.lat, 0);
        assertEquals(4.84, main.lon, 0);
    }

    @Test
    public void gpsUpdatesWaitForFineLocation() throws Exception {
        // A device throws on a GPS request made with coarse location alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = App.launch();

        // With coarse permission alone, only the network listener is registered.
        assertTrue(locations(main).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        assertFalse(locations(main).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void locationUpdatesEndWithTheScreen() throws Exception {
        grantLocation();
        ActivityController<?> controller = App.launcher().setup();
        ShadowLocationManager locations = locations(controller.get());
        // GPS goes off twice, yet the network listener count checked next stays at two.
        for (boolean on : new boolean[] {false, true, false}) {
            locations.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
            App.idle();
        }
        // The network listener and one fallback, however often GPS goes off.
        assertEquals(2, locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());

        // destroy runs onDestroy; afterwards no provider has any listener left.
        controller.destroy();

        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }
}
