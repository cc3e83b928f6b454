/*
 * Shows the details of one charging order. The order id arrives in the "id" extra set by show, and
 * every onResume fetches the order, fills the bound text views from its order and terminal
 * records, and stores its status. That status controls two click handlers: 3 lets toCharging move
 * to the charging screen, and 4 relabels tv so that toPay can open PaymentActivity. A four-line
 * MPAndroidChart chart is styled in initView and filled in initData, and the activity serves as
 * the chart's own gesture and selection listener. initTable must run before initData, because
 * initData reads both chart and colors.
 */
package com.jh.charing.user_assets.ui.act.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.DebugLogUtil;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.OrderDetailResp;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.user_assets.ui.act.money.PaymentActivity;
import com.jh.charing.util.FileUtil;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailActivity extends AppActivity implements OnChartGestureListener,
        OnChartValueSelectedListener {
    /**
     * Pile and station record from the last response with code 1. It is null until then, and
     * loadInfo dereferences it without a check.
     */
    private OrderDetailResp.DataDTO.TerminalDTO devInfo;
    /**
     * Order record from the same response. It supplies the status and every order field that
     * loadInfo shows.
     */
    private OrderDetailResp.DataDTO.OrderDTO orderInfo;
    /**
     * These views are assigned by OrderDetailActivity_ViewBinding and set back to null by its
     * unbind, so they can only be used while bound.
     */
    @BindView(R2.id.sn_tv)
    TextView sn_tv;
    @BindView(R2.id.pay_date_tv)
    TextView pay_date;
    @BindView(R2.id.leave_tv)
    TextView leave_tv;
    @BindView(R2.id.pay_real_tv)
    TextView pay_real_tv;
    @BindView(R2.id.tv_info_v)
    TextView tv_info_v;
    @BindView(R2.id.tv)
    TextView tv;
    @BindView(R2.id.tv_chongdianhou)
    TextView tv_chongdianhou;
    @BindView(R2.id.tv_chaoshi)
    TextView tv_chaoshi;
    @BindView(R2.id.tv_fuwufei)
    TextView tv_fuwufei;
    @BindView(R2.id.tv_dianfei)
    TextView tv_dianfei;
    @BindView(R2.id.value4)
    TextView value4;
    @BindView(R2.id.value3)
    TextView value3;
    @BindView(R2.id.value2)
    TextView value2;
    @BindView(R2.id.value1)
    TextView value1;
    @BindView(R2.id.tv_address)
    TextView tv_address;
    @BindView(R2.id.tv_youhui)
    TextView tv_youhui;
    @BindView(R2.id.pay_status_tv)
    TextView pay_status_tv;
    private LineChart chart;
    /**
     * Stays 0 when the "id" extra is missing, and 0 is then sent to the detail request as it is.
     */
    private int orderId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before the onResume that calls reqOrderInfo, so the first request already
        // carries the id.
        orderId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        initTable();
    }

    /**
     * The extra key "id" must match the one onCreate reads.
     */
    public static void show(Context context, int id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Stays -1 until a response with code 1 arrives, so neither toCharging nor toPay acts before
     * data is loaded.
     */
    private int status = -1;

    @OnClick(R2.id.line_status)
    void toCharging() {
        // Only status 3 acts. It opens the "/main/charging" route with this order id, then
        // finishes so that Back does not return to a stale detail page. Any other status ignores
        // the tap.
        if (status == 3) {
            ARouter.getInstance().build("/main/charging")
                    .withInt("order", orderId)
                    .navigation();
            finish();
        }
    }

    /**
     * Four colors, indexed in the same order as titles and the data sets built in initData.
     */
    private int[] colors = null;

    private void initTable() {
        colors = new int[]{
                getResources().getColor(R.color.design_default_color_primary),
                getResources().getColor(R.color.exp_start),
                getResources().getColor(R.color.green),
                getResources().getColor(R.color.text_brown),
        };
        chart = findViewById(R.id.chart1);
        chart.setOnChartValueSelectedListener(this);

        // no description text
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);

        chart.setDrawBorders(false);

        // Axis label colors match the sets drawn against each axis. The left axis uses colors[0],
        // like sets 0 to 2, and the right axis uses colors[3], like the fourth set.
        chart.getAxisLeft().setTextColor(colors[0]);
        chart.getAxisRight().setTextColor(colors[3]);
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisRight().setDrawAxisLine(true);
        chart.getAxisRight().setDrawGridLines(false);

        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);

        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // With pinch zoom off, the X and Y axes scale independently while zooming.
        chart.setPinchZoom(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

    }

    /**
     * Legend label for each data set, in the same order as colors.
     */
    String[] titles = new String[]{
            "SOC", "实际功率", "车辆需求", "温度",
    };
    @Override
    protected void initData() {

        ArrayList<ILineDataSet> sets = new ArrayList<>();


        // Sets 0 to 2 use the left axis with values in [3, 6), and set 3 uses the right axis with
        // values in [3, 13). For example, Math.random() = 0.5 gives 4.5 for i = 0 and 8.0 for i =
        // 3.
        for (int i = 0; i < 4; i++) {
            int color = colors[i];
            if (i < 3) {
                ArrayList<Entry> values1 = new ArrayList<Entry>();

                // Six points, at x = 0 to 5.
                for (int x = 0; x < 6; x++) {
                    double v = (Math.random()) * 3 + 3;
                    values1.add(new Entry(x, (float) v));
                }
                LineDataSet set1;
                set1 = new LineDataSet(values1, titles[i]);
                set1.setDrawFilled(true);
                set1.setLineWidth(2.5f);
                set1.setFillColor(color);
                set1.setCircleRadius(4f);
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(color);
                set1.setCircleColor(color);
                sets.add(set1);
            } else {

                ArrayList<Entry> values1 = new ArrayList<Entry>();
                for (int x = 0; x < 6; x++) {

                    double v = (Math.random()) * 10 + 3;
                    values1.add(new Entry(x, (float) v));
                }
                LineDataSet set2;
                set2 = new LineDataSet(values1, titles[i]);
                set2.setLineWidth(2.5f);
                set2.setDrawFilled(true);
                set2.setCircleRadius(4f);
                set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set2.setColor(color);
                set2.setFillColor(color);
                set2.setCircleColor(color);
                sets.add(set2);
            }
        }

        // create a data object with the data sets
        LineData data = new LineData(sets);

        // set data
        chart.setData(data);

        // Redraws the chart now, so the new data shows without waiting for another layout pass.
        chart.invalidate();

    }


    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2,
                             float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Selecting a point only writes its y value, x value and set index to the debug log.
        DebugLogUtil.getInstance().Info("VAL SELECTED"
                + "Value: " + e.getY() + ", xIndex: " + e.getX()
                + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the payment or charging screens reloads the
        // status and all fields.
        reqOrderInfo();
    }

    private void reqOrderInfo() {
        RetrofitUtil.addUrlApi(BusinessApi.class).orderdetail(orderId).enqueue(new Callback<OrderDetailResp>() {
            @Override
            public void onResponse(Call<OrderDetailResp> call, Response<OrderDetailResp> response) {
                hideDialog();
                OrderDetailResp body = response.body();
                // A missing body returns without a message, and the views and status keep their
                // old values.
                if (body == null) return;
                // Only code 1 counts as success. Any other code shows the server's msg and leaves
                // the fields and status unchanged.
                if (body.getCode() == 1) {
                    orderInfo = body.getData().getOrder();
                    devInfo = body.getData().getTerminal();
                    orderInfo.getGun_id();
                    pay_status_tv.setText(orderInfo.getStatus_text());
                    // Stored so that the click handlers toCharging and toPay can check it.
                    status = orderInfo.getStatus();
                    // No branch resets the label, so once status 4 is seen, tv keeps the pay text
                    // for the life of this activity.
                    if (status == 4) {
                        tv.setText("去支付");
                    }
                    loadInfo();
                } else {
                    PopTip.show(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<OrderDetailResp> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                // Only the message text is reported, wrapped in a new Throwable, so the stack
                // recorded is this callback's and not that of t.
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

    private void loadInfo() {
        // Needs both records from a successful response. The pile is shown as "name(number)".
        tv_info_v.setText(devInfo.getPile_name() + "(" + devInfo.getPile_number() + ")");
        tv_address.setText(devInfo.getStation_name());
        // The "" + prefix turns each value into a String before getBestString, and a null field
        // becomes the text "null".
        value1.setText(FileUtil.getBestString("" + orderInfo.getCharging_time()));
        value2.setText(FileUtil.getBestString("" + orderInfo.getElectricity()));
        value2.setText(FileUtil.getBestString("" + orderInfo.getElectricity()));
        value3.setText(FileUtil.getBestString("" + orderInfo.getCreatetime()));
        value4.setText(FileUtil.getBestString("" + orderInfo.getEndtime()));

        tv_dianfei.setText(FileUtil.getBestString("" + orderInfo.getElectricity_amount_tax()));
        tv_fuwufei.setText(FileUtil.getBestString("" + orderInfo.getServicefee_amount_tax()));

        tv_chaoshi.setText(FileUtil.getBestString("" + orderInfo.getParking_fee_before()));
        tv_chongdianhou.setText(FileUtil.getBestString("" + orderInfo.getParking_fee_after()));

        sn_tv.setText("" + orderInfo.getOrder_sn());
        pay_date.setText(FileUtil.getBestString("" + orderInfo.getPaytime()));
        leave_tv.setText(FileUtil.getBestString("" + orderInfo.getDeparture_time()));
        // Both amounts go to getBestString without the "" + conversion and are shown with a "￥ "
        // prefix.
        pay_real_tv.setText("￥ " + FileUtil.getBestString(orderInfo.getPay_amount()));
        tv_youhui.setText("￥ " + FileUtil.getBestString(orderInfo.getCoupon_total_amount()));
    }


    @OnClick(R2.id.tv)
    void toPay() {
        // Ignored unless status is 4. It then opens PaymentActivity with this order id and the
        // argument 1.
        if (status == 4) {
            PaymentActivity.show(this, orderId, 1);
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // A drag, zoom or fling clears any highlighted point, while a single tap keeps the
        // selection that the tap just made.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            chart.highlightValues(null);
        }
    }
}
