package com.torvolio.bridanor.algorithm.interfaces;

import bridanor.manager.task.AlgorithmAnalyseTask;

import android.os.Handler;
import android.os.Looper;

import com.torvolio.bridanor.algorithm.bean.AlgorithmResult;
import com.torvolio.bridanor.algorithm.bean.InsparaData;
import com.torvolio.bridanor.algorithm.bean.RealECGData;
import com.torvolio.bridanor.algorithm.callback.AlgorithmResultListener;
import com.torvolio.bridanor.algorithm.utils.FilterAlgorithmHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * description:卡心电的算法实现类
 * ================================================
 */
public class CardFilterAlgorithm implements IFilterAlgorithm{
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread posts it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 实时数据处理接口，滤波+工频+基线漂移+计算心率、信号质量，同步调用式
     *
     * @param rawdata      实时数据 调理好的心电数据 mv(float 数组)
     * @param ecgSection   数据起始时间
     * @param samprate     采样率
     * @param blenecglead  导联类型
     * @param filterLevel  滤波强度
     * @param heartLimit   最大心率显示
     * @param smoothRadius 右侧平滑系数
     * @param storageLevel 数据存储强度
     * @return RealECGData: 实时数据处理结果
     */
    @Override
    public RealECGData processEcgData(List<Float> rawdata, long ecgSection, int samprate, int blenecglead, int filterLevel, int heartLimit, int smoothRadius,int storageLevel) {
        // Widens each Float to double. A null element fails on unboxing. An empty list passes a
        // zero-length array on to the helper.
        double[] data = new double[rawdata.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = rawdata.get(i);
        }
        return FilterAlgorithmHelper.processEcgData(data, ecgSection, samprate, blenecglead, filterLevel, heartLimit, smoothRadius,storageLevel);
    }

    /**
     * 数据完整度检测，同步调用式
     *
     * @param ecgdata 待检测的原始脉冲数据
     * @return 最大连续缺失时长：如果有数据中断
     */
    @Override
    public int dataModified(int[] ecgdata, boolean[] needModify) {
        return FilterAlgorithmHelper.dataModified(ecgdata, needModify);
    }

    /**
     * 完整数据处理接口，滤波+工频+基线漂移+计算心率、信号质量，逐点分析， 同步调用式
     *
     * @param rawdata      全部的数据 mv(float 数组)
     * @param samprate     采样率
     * @param blenecglead  导联类型
     * @param filterlevel  滤波强度
     * @param heart_limit  最大心率显示
     * @param smooth_radio 右侧平滑系数
     * @param storagelevel 数据存储强度
     * @return AlgorithmResult: 分析结果
     */
    @Override
    public AlgorithmResult fullanalyse(List<Float> rawdata, int samprate, int blenecglead, int filterlevel, int heart_limit, int smooth_radio,int storagelevel) {
        // The conversion loop reads a snapshot, so its size cannot change mid-loop if the caller
        // keeps appending to rawdata.
        List<Float> tempData = new ArrayList<>(rawdata);
        double[] srcData = new double[tempData.size()];
        for (int i = 0; i < srcData.length; i++) {
            srcData[i] = tempData.get(i);
        }
        AlgorithmResult result = FilterAlgorithmHelper.fullanalyse(srcData, samprate, blenecglead, filterlevel, heart_limit, smooth_radio,storagelevel);
        // Clears only the local snapshot; the caller's rawdata keeps its contents.
        tempData.clear();
        return result;
    }

    /**
     * 实时数据处理接口，滤波+工频+基线漂移+计算HRV指标，同步调用式
     *
     * @param rawdata      实时数据 调理好的心电数据 mv(float 数组)
     * @param samprate     采样率
     * @param blenecglead  导联类型
     * @param starttm      数据的起始时间
     * @param hrvmode      指标集
     * @param filterlevel  滤波强度
     * @return InsparaData: 分析结果
     */
    @Override
    public InsparaData insparaHrvData(List<Float> rawdata, int samprate, int blenecglead, long starttm, int hrvmode, int filterlevel) {
        double[] tempData = new double[rawdata.size()];
        // Unlike fullanalyse, this reads the caller's list directly, so its size must stay fixed
        // during the call.
        for (int i = 0; i < rawdata.size(); i++) {
            tempData[i] = rawdata.get(i);
        }
        return FilterAlgorithmHelper.insparaHrvData(tempData, samprate, blenecglead, starttm, hrvmode, filterlevel);
    }

    /**
     * 完整数据处理接口，滤波+工频+基线漂移+计算心率、信号质量，逐点分析， 异步调用式
     *
     * @param rawdata             全部的数据 mv(float 数组)
     * @param samprate            采样率
     * @param blenecglead         导联类型
     * @param filterlevel         滤波强度
     * @param heart_limit         最大心率显示
     * @param smooth_radio        右侧平滑系数
     * @param storagelevel        数据存储强度
     * @param algorithmResultListener 分析结果回调接口
     */
    @Override
    public void fullanalyse(List<Float> rawdata, int samprate, int blenecglead, int filterlevel, int heart_limit, int smooth_radio,int storagelevel, AlgorithmResultListener algorithmResultListener) {
        // Every call starts a new, unpooled thread and returns at once. rawdata goes to the task
        // uncopied, so the caller should not change it until the listener is called.
        new Thread(new AlgorithmAnalyseTask(this, rawdata, samprate, blenecglead, filterlevel, heart_limit, smooth_radio,storagelevel, algorithmResultListener)).start();
    }
}
