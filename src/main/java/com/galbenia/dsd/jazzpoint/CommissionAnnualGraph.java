/*
 * Draws a single purple line chart of commission over six months from the fixed arrays below,
 * using the hellocharts library. Month labels become bottom-axis values at x = 0 to 5, and each
 * figure becomes a point at the same x. The viewport is then raised so the y range reaches 10000.
 */
package com.galbenia.dsd.jazzpoint;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class CommissionAnnualGraph extends AppCompatActivity{
    LineChartView lineChartView;

    /**
     * Parallel arrays: the label at index i names the point built from yAxisData[i], so both must
     * keep the same length.
     */
    String[] axisData = {"Jan", "Feb", "Mar", "Apr", "May", "June"};
    int[] yAxisData = {5000, 2000, 1500, 3000, 2000, 6000};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.comm_graph_detail);

        lineChartView = (LineChartView)findViewById(R.id.chart);
        List<PointValue> yAxisValues = new ArrayList<>();

        List<AxisValue> axisValues = new ArrayList<>();
        Line line = new Line(yAxisValues).setColor(Color.parseColor("#9C27B0"));

        for (int i = 0; i < axisData.length; i++) {
            axisValues.add(i, new AxisValue(i).setLabel(axisData[i]));
        }

        for (int i = 0; i < yAxisData.length; i++) {
            yAxisValues.add(new PointValue(i, yAxisData[i]));
        }

        List<Line> lines = new ArrayList<>();
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        Axis axis = new Axis();
        axis.setValues(axisValues);
        axis.setTextSize(14);

        axis.setTextColor(Color.parseColor("#03A9F4"));
        data.setAxisXBottom(axis);

        Axis yAxis = new Axis();
        yAxis.setName("Commission");
        yAxis.setTextColor(Color.parseColor("#03A9F4"));
        yAxis.setTextSize(16);
        data.setAxisYLeft(yAxis);

        lineChartView.setLineChartData(data);
        // A copy of the chart's maximum viewport with only its top raised to 10000, above the
        // largest figure of 6000. It is set as both the maximum and the current viewport, so the
        // chart opens at that full range.
        Viewport viewport = new Viewport(lineChartView.getMaximumViewport());
        viewport.top = 10000;
        lineChartView.setMaximumViewport(viewport);
        lineChartView.setCurrentViewport(viewport);

    }
}
