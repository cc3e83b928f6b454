package com.jh.charing.user_assets.ui.act;

import static com.jh.charing.ui.frag.HomeFragTest.answer;
import static com.jh.charing.ui.frag.HomeFragTest.clickRow;
import static com.jh.charing.ui.frag.HomeFragTest.frag;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.ui.frag.HomeFrag;
import com.jh.charing.ui.frag.MineFrag;

import org.junit.Test;

public class FavoriteActivityTest extends AppTestCase {

    @Test
    public void myFavouritesOpenTheirStation() throws Exception {
        login();
        RetrofitUtil.addUrlApi(AuthApi.class).collect("2", "1").execute();
        Activity main = launch();
        answer(main, true);
        TextView address = frag(main, HomeFrag.class).findViewById(R.id.tv_test_address);
        address.performClick();
        waitFor(() -> address.getText().length() > 0);

        main.findViewById(R.id.line_me).performClick();
        View mine = frag(main, MineFrag.class);
        waitFor(() -> byText(mine, "我的收藏") != null);
        clickRow(mine, "我的收藏");
        View list = next().findViewById(R.id.recyclerview);
        waitFor(() -> byText(list, "1.90km") != null);
        clickRow(list, "福田停车场充电站");
        Activity pile = next();
        waitFor(() -> byText(pile.getWindow().getDecorView(), "福田停车场充电站") != null);
        assertNotNull(byText(pile.getWindow().getDecorView(), "1.90km"));
    }
}
