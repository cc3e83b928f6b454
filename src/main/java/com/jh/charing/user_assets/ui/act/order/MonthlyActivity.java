/*
 * Shows a monthly charging bill: totals for a chosen month plus a line chart of per-month
 * electricity or amount across the months the server returns. reqData fetches the bill for
 * currentMonth, and each reply refreshes the three totals. Replies that arrive before loaded is
 * set also fill the month spinner and draw the chart for the selected tab. The spinner's first
 * selection event only stores the month and sets loaded; later selections refetch. initTable must
 * have set colors and styled the chart before initLineChart runs.
 */
package com.jh.charing.user_assets.ui.act.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.widget.DateAxisFormatter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.adapter.StationAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.http.resp.MonthlyBillM;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonthlyActivity extends AppActivity implements OnChartValueSelectedListener {
    /**
     * The last bill received. It is null until the first reply, and the spinner and tab listeners
     * read months and series from it.
     */
    private MonthlyBillM monthlyBillM;
    /**
     * Palette filled in initTable. Only its first entry is used, for the line and its circles.
     */
    private int[] colors;
    private StationAdapter stationAdapter;
    private List<String> months;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.tv_5)
    TextView tv5;
    @BindView(R2.id.tv_2)
    TextView tv2;
    @BindView(R2.id.tv_3)
    TextView tv3;
    @BindView(R2.id.chart)
    LineChart chart;
    private WrapRecyclerView  recyclerView;
    private Spinner monthSpinner;
    private ArrayAdapter monthAdapter;
    /**
     * Month sent with each request. It starts empty, then holds whichever month string the spinner
     * selects.
     */
    private String currentMonth="";
    /**
     * Stays false until the spinner delivers its first selection. That event comes from
     * initMonthSelect's setSelection, not from the user.
     */
    private boolean loaded;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly;
    }
    @Override
    protected void initView() {
        recyclerView=findViewById(R.id.recyclerView);
        monthSpinner=findViewById(R.id.month_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        stationAdapter=new StationAdapter(this);
        recyclerView.setAdapter(stationAdapter);
        monthSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the months of the last bill, the same list the spinner
                // adapter was built from.
                currentMonth=monthlyBillM.getData().getMonths().get(position);
                // Example: the first reply fills the spinner and selects its last entry, say index
                // 11. This callback stores that month and only sets loaded. A later pick of index
                // 3 stores that month and calls reqData.
                if(loaded){
                    reqData();
                }else {
                    loaded=true;
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is passed straight through as the chart type: 0 plots
                // electricity, any other value plots amount. Before the first bill arrives there
                // is nothing to plot; its reply plots the selected tab.
                if (monthlyBillM != null) {
                    initLineChart(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground refetches for currentMonth, so a chosen month is kept
        // across a resume.
        reqData();
    }
    private void reqData() {
        RetrofitUtil.addUrlApi(OrderApi.class).monthlyBill(currentMonth).enqueue(new Callback<MonthlyBillM>() {
            @Override
            public void onResponse(Call<MonthlyBillM> call, Response<MonthlyBillM> response) {
                if(null!=response&&null!=response.body()) {
                    monthlyBillM=response.body();
                    // Every reply pops up the bill's current-month value.
                    PopTip.show(monthlyBillM.getData().getCur_month());
                    // Once loaded is true, replies update only the totals. The chart is then
                    // redrawn only when a tab is selected.
                    if(monthlyBillM!=null&&!loaded){
                        initMonthSelect();

                        initLineChart(tabLayout.getSelectedTabPosition());
                    }
                    tv5.setText(String.valueOf(monthlyBillM.getData().getTotal_amount()));
                    tv2.setText("总电量（度）"+monthlyBillM.getData().getTotal_electricity());
                    tv3.setText("总次数（笔）"+monthlyBillM.getData().getTotal_num());
                }
                hideDialog();
            }

            @Override
            public void onFailure(Call<MonthlyBillM> call, Throwable t) {
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                PopTip.show(getResources().getString(R.string.request_fail));
            }
        });

    }

    /**
     * type:0 电量 1 金额
     * @param type
     */
    private void initLineChart(int type) {
        // Builds one data set where x is the month index i and y is that month's parsed value:
        // from the electricity list when type is 0, otherwise from the amount list. Each value
        // must parse as a float, and the chosen list needs at least as many entries as months.
        // Example: type 1 with amounts "12.5", "0", "30" gives points (0,12.5), (1,0), (2,30).
        List<ILineDataSet> dataSets=new ArrayList<>();
        List<Entry> chartDate=new ArrayList<>();
        months=monthlyBillM.getData().getMonths();
        List<String> selfyear_electricity=monthlyBillM.getData().getSelfyear_electricity();
        List<String> selfyear_amount=monthlyBillM.getData().getSelfyear_amount();
        final int  count =months.size();
        for (int i = 0; i < count; i++) {
            if(type==0){
                chartDate.add(new Entry(i, Float.valueOf( selfyear_electricity.get(i))));
            }else {
                chartDate.add(new Entry(i, Float.valueOf( selfyear_amount.get(i))));
            }

        }
        LineDataSet set1 = new LineDataSet(chartDate, "");
        set1.setDrawFilled(false);
        set1.setLineWidth(2f);
        set1.setFillColor(colors[0]);
        set1.setCircleRadius(4f);
        // The data set is tied to the left axis, whose labels and axis line initTable hides.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(colors[0]);
        set1.setCircleColor(colors[0]);
        dataSets.add(set1);
        LineData lineData=new LineData(dataSets);

        // The formatter receives the same months list that set the x values 0 to count-1.
        DateAxisFormatter formatter = new DateAxisFormatter(chart,months);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(formatter);
        chart.setData(lineData);
        chart.invalidate();
    }

    private void initMonthSelect() {
        List<String> monthsList=monthlyBillM.getData().getMonths();
        // With no months, the spinner gets no adapter, so no selection event fires and loaded
        // stays false. Each reply then rebuilds the chart.
        if(monthsList.size()>0){
            monthAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, monthsList);
            monthSpinner.setAdapter(monthAdapter);
            // Selecting the last month fires onItemSelected once, which sets loaded.
            monthSpinner.setSelection(monthAdapter.getCount() - 1);
        }

    }

    private void initTable() {
        colors=new int[]{
                getResources().getColor(R.color.text_blue),
                getResources().getColor(R.color.exp_start),
                getResources().getColor(R.color.green),
                getResources().getColor(R.color.text_brown)};

        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);
        Description description=chart.getDescription();
        description.setEnabled(false);
        chart.setDrawBorders(false);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        //left
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(colors[0]);
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(false);
        //right
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setTextColor(colors[0]);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        //x-axis
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(colors[0]);
        xAxis.setGranularityEnabled(true);
        xAxis.setAxisLineWidth(2f);
        // Forcing exactly six labels spaces them evenly along the axis, whatever the number of
        // months.
        xAxis.setLabelCount(6, true);
        xAxis.setGridLineWidth(0.1f);
        //手势
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(true);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

    }

    @Override
    protected void initData() {
        // Colors and chart styling are set here, and initLineChart reads colors[0].
        initTable();


    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
