// Stand-in for the phone's geocoding service: a Robolectric shadow of android.location.Geocoder that
// knows the places a run gives it, read from the JSON file the device.places setting names:
// [{"name": "...", "street": "...", "area": "...", "town": "...", "lat": 0.0, "lng": 0.0}, ...].
// A name search finds the places inside the box whose name, street or area holds the text before the
// first comma; a point finds the places within 0.005 degrees, nearest first.
package device;

import android.location.Address;
import android.location.Geocoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class PlacesGeocoder {
    /** The places known. */
    public static List<Address> places = load(System.getProperty("device.places"));

    @Implementation
    protected static boolean isPresent() {
        // Always true here, whereas Android's Geocoder.isPresent reports whether the device has a
        // geocoding backend.
        return true;
    }

    @Implementation
    protected void getFromLocationName(String name, int max, double south, double west, double north, double east,
                                       Geocoder.GeocodeListener listener) {
        // A null name fails here with NullPointerException, and the bounds go unchecked, where
        // Android's Geocoder throws IllegalArgumentException.
        String text = name.split(",")[0].trim().toLowerCase(Locale.ROOT);
        listener.onGeocode(places.stream()
                .filter(p -> p.getLatitude() >= south && p.getLatitude() <= north && p.getLongitude() >= west && p.getLongitude() <= east)
                .filter(p -> Stream.of(p.getFeatureName(), p.getThoroughfare(), p.getSubLocality())
                        .anyMatch(s -> s != null && s.toLowerCase(Locale.ROOT).contains(text)))
                .limit(max).collect(Collectors.toList()));
    }

    @Implementation
    protected void getFromLocation(double lat, double lng, int max, Geocoder.GeocodeListener listener) {
        // Out-of-range coordinates are not rejected here, unlike Android, which throws
        // IllegalArgumentException.
        Comparator<Address> byDistance = Comparator.comparingDouble(p -> Math.hypot(p.getLatitude() - lat, p.getLongitude() - lng));
        listener.onGeocode(places.stream()
                .filter(p -> Math.hypot(p.getLatitude() - lat, p.getLongitude() - lng) <= 0.005)
                .sorted(byDistance).limit(max).collect(Collectors.toList()));
    }

    private static List<Address> load(String file) {
        List<Address> list = new ArrayList<>();
        if (file == null) return list;
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Address a = new Address(Locale.ENGLISH);
                a.setFeatureName(o.optString("name", null));
                a.setThoroughfare(o.optString("street", null));
                a.setSubLocality(o.optString("area", null));
                a.setLocality(o.optString("town", null));
                a.setLatitude(o.getDouble("lat"));
                a.setLongitude(o.getDouble("lng"));
                list.add(a);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("device.places: " + file, e);
        }
        return list;
    }
}
