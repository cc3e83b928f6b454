// Stand-in for CitySelect's CityModel (com.cretin.tools.cityselect, JitPack only) in the form the
// app calls: a name and id, listed under a year when it has one, else under the first letter of
// its pinyin (or of its name).
package com.cretin.tools.cityselect.model;

import java.util.Locale;

public class CityModel {

    private final String cityName;
    private final String group;
    private final int id;

    public CityModel(String cityName, String image, String pinyin, int id) {
        this(cityName, pinyin, 0, id);
    }

    public CityModel(String cityName, String pinyin, int year, int id) {
        this.cityName = cityName;
        this.id = id;
        String key = pinyin != null && !pinyin.isEmpty() ? pinyin : cityName != null && !cityName.isEmpty() ? cityName : "#";
        group = year > 0 ? String.valueOf(year) : key.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    public String getCityName() {
        return cityName;
    }

    public int getId() {
        return id;
    }

    public String getGroup() {
        return group;
    }
}
