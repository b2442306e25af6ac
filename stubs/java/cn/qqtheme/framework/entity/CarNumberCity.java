// Stand-in for AndroidPicker's CarNumberCity: a city letter of a plate.
package cn.qqtheme.framework.entity;

public class CarNumberCity {

    private final String name;

    public CarNumberCity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
