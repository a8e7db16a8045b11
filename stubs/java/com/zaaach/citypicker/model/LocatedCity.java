// Stand-in for CityPicker (com.zaaach.citypicker), not served by the registry:
// the city the app has located the user in.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
