package com.torvolio.bridanor.algorithm.interfaces;

import com.torvolio.bridanor.algorithm.bean.AlgorithmResult;
import com.torvolio.bridanor.algorithm.bean.InsparaData;
import com.torvolio.bridanor.algorithm.bean.RealECGData;
import com.torvolio.bridanor.algorithm.callback.AlgorithmResultListener;

import java.util.List;

/**
 * ================================================
 * description:卡心电的算法接口
 * ================================================
 */
public interface IFilterAlgorithm {

    /**
     * 实时数据处理接口，滤波+工频+基线漂移+计算心率、信号质量，同步调用式
     *
     * @param rawdata      实时数据 调理好的心电数据 mv(float 数组)
     * @param ecgSection   实时数据所在时间
     * @param samprate     采样率
     * @param blenecglead  导联类型
     * @param filterLevel  滤波强度
     * @param heartLimit   最大心率显示
     * @param smoothRadius 右侧平滑系数
     * @param storageLevel 数据存储强度
     * @return RealECGData: 数据处理结果
     */
    RealECGData processEcgData(List<Float> rawdata, long ecgSection, int samprate, int blenecglead, int filterLevel, int heartLimit, int smoothRadius,int storageLevel);

    /**
     * 数据完整度检测，同步调用式
     *
     * @param ecgdata 待检测的原始脉冲数据
     * @return 最大数据丢失时长
     */
    int dataModified(int[] ecgdata, boolean[] need_modify);

    /**
     * 完整数据处理接口，滤波+工频+基线漂移+计算心率、信号质量，逐点分析， 同步调用式
     *
     * @param rawdata     全部的数据 mv(float 数组)
     * @param samprate    采样率
     * @param blenecglead 导联类型
     * @param filterlevel 滤波强度
     * @param heart_limit 最大心率显示
     * @param smooth_radio 右侧平滑系数
     * @param storagelevel 数据存储强度
     * @return AlgorithmResult: 分析结果
     */
    AlgorithmResult fullanalyse(List<Float> rawdata, int samprate, int blenecglead, int filterlevel, int heart_limit, int smooth_radio,int storagelevel);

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
    void fullanalyse(List<Float> rawdata, int samprate, int blenecglead, int filterlevel, int heart_limit, int smooth_radio,int storagelevel, AlgorithmResultListener algorithmResultListener);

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
    InsparaData insparaHrvData(List<Float> rawdata, int samprate, int blenecglead, long starttm, int hrvmode, int filterlevel);

}
