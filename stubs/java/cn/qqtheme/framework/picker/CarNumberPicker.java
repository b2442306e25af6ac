// Stand-in for AndroidPicker's CarNumberPicker: province plate abbreviation, then the city letter (A-Z without I and
// O, the same letters for every province).
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.entity.CarNumberCity;
import cn.qqtheme.framework.entity.CarNumberProvince;

import java.util.ArrayList;
import java.util.List;

public class CarNumberPicker extends LinkagePicker<CarNumberProvince, CarNumberCity, Void> {

    private static final String PROVINCES = "京津冀晋蒙辽吉黑沪苏浙皖闽赣鲁豫鄂湘粤桂琼渝川贵云藏陕甘青宁新";
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";

    private final List<CarNumberProvince> provinces = new ArrayList<>();

    public CarNumberPicker(Activity activity) {
        super(activity);
        List<CarNumberCity> cities = new ArrayList<>();
        for (int i = 0; i < LETTERS.length(); i++) {
            cities.add(new CarNumberCity(LETTERS.substring(i, i + 1)));
        }
        for (int i = 0; i < PROVINCES.length(); i++) {
            provinces.add(new CarNumberProvince(PROVINCES.substring(i, i + 1), cities));
        }
    }

    @Override
    List<CarNumberProvince> firstItems() {
        return provinces;
    }

    @Override
    List<CarNumberCity> secondItems(CarNumberProvince province) {
        return province.getCities();
    }
}
