/*
 * Builds a bar chart of constitution scores with the AChartEngine library, with clicks, panning
 * and zooming turned off. getViewByAbstract configures a fresh renderer, creates an empty dataset,
 * lets setDate fill it with one bar and one text label for each map entry, and returns the view
 * built by ChartFactory. The context field supplies colours and the view's context, so it must be
 * set before the call.
 */
package cn.cyroro.healthbook.function.physiqueResult;

import android.content.Context;

import cn.cyroro.healthbook.R;

import java.util.Enumeration;
import java.util.Hashtable;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class UserPhysiqueScoreChart {
    Context context;
    //图表的每一个序列的值
    XYMultipleSeriesDataset dataset ;
//    图表的渲染
    XYMultipleSeriesRenderer renderer;

    public GraphicalView getViewByAbstract(float minScore, float maxScore, Hashtable<String, Float> userPhysiqueScore) {

        // The renderer and dataset are rebuilt on every call, and both must exist before setDate
        // runs, because it writes labels into the renderer and the series into the dataset.
        renderer = new XYMultipleSeriesRenderer();
//        设置图表的字体大小
        renderer.setLabelsTextSize(20);
//        隐藏图例
        renderer.setShowLegend(false);
        renderer.setXLabelsColor(context.getResources().getColor(R.color.chat_input_btn_text_color));
        renderer.setYLabelsColor(0,context.getResources().getColor(R.color.chat_input_btn_text_color));

//        图表设置一些常用的属性
        renderer.setClickEnabled(false);
        renderer.setExternalZoomEnabled(false);
        renderer.setInScroll(false);
        //不可以拖动x轴
        renderer.setPanEnabled(false);
        //不可以缩放
        renderer.setZoomEnabled(false);
//        绘制区内的空白区域
        renderer.setMarginsColor(context.getResources().getColor(R.color.story_telling_category_list_bg));
        //        设置x轴的左边界
        renderer.setXAxisMin(0.5);
        //设置x轴的最右边界
        renderer.setXAxisMax(9.5);
        //设置y轴的最下便界
        renderer.setYAxisMin(minScore);
        //设置y轴的最上边界
        renderer.setYAxisMax(maxScore);
        //        显示网格
        renderer.setShowGrid(true);
        //        设置图表的柱状的间距
        renderer.setBarSpacing(0.5);
        //设置图标只显示所有的标签，不显示数字
        renderer.setXLabels(0);
//        序列的渲染器，设置柱状的颜色
        SimpleSeriesRenderer r = new SimpleSeriesRenderer();
        r.setColor(context.getResources().getColor(R.color.chinese_medicine_blue));
        renderer.addSeriesRenderer(r);

        dataset = new XYMultipleSeriesDataset();

        setDate(userPhysiqueScore);

        // The y range is fixed by the minScore and maxScore arguments instead of being fitted to
        // the data.
        GraphicalView chart = ChartFactory.getBarChartView(context, dataset, renderer, BarChart.Type.DEFAULT);


        return chart;
    }

    private void setDate(Hashtable<String, Float> userPhysiqueScore) {
        CategorySeries se = new CategorySeries("我的体质得分");
        Enumeration<String> keys = userPhysiqueScore.keys();
        // Bars sit at x = 1, 2, 3 and so on. With the axis range 0.5 to 9.5, nine categories are
        // centred with half a unit on each side.
        int i = 1;
        // Hashtable enumeration follows hash order, not insertion order. The label and the value
        // are added in the same pass, so each label stays with its own bar.
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
//            添加底部的x轴的标签
            renderer.addTextLabel(i,key);
//            给序列添加值
            se.add(userPhysiqueScore.get(key).floatValue());
            i++;
        }
//        给图表添加序列值
        dataset.addSeries(se.toXYSeries());
    }
}
