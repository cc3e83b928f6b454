package com.jh.charing.user_assets.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.CarMine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class MyCarActivityTest extends AppTestCase {

    /** Logs in, stores a car (style 2: 比亚迪 汉EV 2021款) and opens "/user/cars" as the Mine tab does. */
    private Activity myCars() throws Exception {
        login();
        RetrofitUtil.addUrlApi(BusinessApi.class).create_user_car(0, 1, 1, 2, "", "600", "2021", "粤", "A12345").execute();
        ARouter.getInstance().build("/user/cars").withInt("id", 0).navigation();
        Activity cars = next();
        waitFor(() -> byText(cars.getWindow().getDecorView(), "粤A12345") != null);
        return cars;
    }

    private List<CarMine.DataBean> serverCars() throws Exception {
        return RetrofitUtil.addUrlApi(BusinessApi.class).user_car_list().execute().body().getData();
    }

    @Test
    public void listsMyCars() throws Exception {
        assertTrue(texts(myCars().getWindow().getDecorView()).contains("比亚迪 汉EV"));
    }

    @Test
    public void addsCarThroughBrandModelYear() throws Exception {
        login();
        ARouter.getInstance().build("/user/cars").withInt("id", 0).navigation();
        addCar(next());
        CarMine.DataBean car = serverCars().get(0);
        assertEquals("比亚迪 汉EV", car.getName());
        assertEquals("粤A12345", car.getPlatenumber());
    }

    /** From the car list: 添加, then the brand, model and year, and the form saved. */
    private void addCar(Activity cars) {
        cars.findViewById(R.id.login_btn).performClick();
        next().findViewById(R.id.name_et).performClick();
        Activity brand = next();
        tap(brand, "比亚迪");
        tap(next(), "汉EV");
        tap(next(), "2021款 超长续航版");
        Activity form = next();
        pick(form, R.id.province_tv, R.id.gv_province_list, 2);
        pick(form, R.id.date_tv, R.id.lv_menu_list, 1);
        ((EditText) form.findViewById(R.id.car_num_et)).setText("A12345");
        ((EditText) form.findViewById(R.id.distance_et)).setText("600");
        form.findViewById(R.id.login_btn).performClick();
        waitFor(form::isFinishing);
        assertTrue(brand.isFinishing());
    }

    /** An edit, then a new car added from the same list: the new car does not overwrite the edited one. */
    @Test
    public void editsCar() throws Exception {
        Activity cars = myCars();
        cars.findViewById(R.id.edit_tv).performClick();
        Activity form = next();
        EditText plate = form.findViewById(R.id.car_num_et);
        waitFor(() -> plate.getText().toString().equals("A12345"));
        assertTrue(texts(form.getWindow().getDecorView()).contains("爱车编辑"));
        plate.setText("B54321");
        form.findViewById(R.id.login_btn).performClick();
        waitFor(form::isFinishing);
        assertEquals("粤B54321", serverCars().get(0).getPlatenumber());
        assertEquals(1, serverCars().size());
        addCar(cars);
        assertEquals(2, serverCars().size());
    }

    @Test
    public void showsCar() throws Exception {
        myCars().findViewById(R.id.show_tv).performClick();
        Activity show = next();
        waitFor(() -> byText(show.getWindow().getDecorView(), "2021款 超长续航版") != null);
        assertTrue(texts(show.getWindow().getDecorView()).containsAll(List.of("汉EV", "粤A12345", "600")));
    }

    /** Leaving the car's page before its detail arrives. */
    @Test
    public void leavesCarPageBeforeItsDetail() throws Exception {
        myCars().findViewById(R.id.show_tv).performClick();
        // the stand-in answers under its lock: holding it keeps the reply back
        synchronized (server) {
            Robolectric.buildActivity(CarShowActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                    .setup().pause().stop().destroy();
        }
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void deletesCarAfterConfirming() throws Exception {
        Activity cars = myCars();
        cars.findViewById(R.id.del_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        waitFor(() -> byText(cars.getWindow().getDecorView(), "粤A12345") == null);
        waitFor(() -> byText(cars.getWindow().getDecorView(), "删除成功") != null);
        assertTrue(serverCars().isEmpty());
    }

    /** Opens a template list dialog with the view, once it is ready, and picks the item at pos. */
    private void pick(Activity a, int view, int list, int pos) {
        waitFor(() -> {
            a.findViewById(view).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        AdapterView<?> l = ShadowDialog.getLatestDialog().findViewById(list);
        l.performItemClick(l.getChildAt(pos), pos, pos);
    }

    /** Waits for the text, then clicks it or the nearest parent that listens for clicks (a list row). */
    private void tap(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        waitFor(() -> byText(root, text) != null);
        View v = byText(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
