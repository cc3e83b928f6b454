// Stand-in for CitySelect's OnCitySelectListener (com.cretin.tools.cityselect, JitPack only).
package com.cretin.tools.cityselect.callback;

import com.cretin.tools.cityselect.model.CityModel;

public interface OnCitySelectListener {

    void onCitySelect(CityModel cityModel);

    void onSelectCancel();
}
