// Stand-in for AndroidPicker's CarNumberProvince: a province's plate abbreviation and its city letters.
package cn.qqtheme.framework.entity;

import java.util.List;

public class CarNumberProvince {

    private final String name;
    private final List<CarNumberCity> cities;

    public CarNumberProvince(String name, List<CarNumberCity> cities) {
        this.name = name;
        this.cities = cities;
    }

    public String getName() {
        return name;
    }

    public List<CarNumberCity> getCities() {
        return cities;
    }

    @Override
    public String toString() {
        return name;
    }
}
