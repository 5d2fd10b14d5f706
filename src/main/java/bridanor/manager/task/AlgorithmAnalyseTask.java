/*
 * Background task that runs the algorithm's full analysis over an index range of a data list,
 * using the given lead, window, step and threshold settings. It then posts the result to the
 * algorithm's mainHandler, wrapped in an AlgorithmResultTask that delivers it to the listener.
 */
package bridanor.manager.task;

import com.torvolio.bridanor.algorithm.bean.AlgorithmResult;
import com.torvolio.bridanor.algorithm.callback.AlgorithmResultListener;
import com.torvolio.bridanor.algorithm.interfaces.CardFilterAlgorithm;

import java.util.List;

/**
 * 心电算法的分析任务，得到结果后在主线程回调出去
 */
public class AlgorithmAnalyseTask implements Runnable {
    public final int startIndex;
    public final CardFilterAlgorithm algorithm;
    public final List dataList;
    public final int endIndex;
    public final int lead;
    public final int windowSize;
    public final int step;
    public final int threshold;
    public final AlgorithmResultListener listener;

    @Override
    public void run() {
        // The parameters pass unchanged in the order startIndex, endIndex, lead, windowSize, step,
        // threshold. This task does no range checking of its own.
        AlgorithmResult result = algorithm.fullanalyse(dataList,startIndex, endIndex, lead, windowSize, step, threshold);
        // The result is posted even when it is null; the null check happens in
        // AlgorithmResultTask.
        algorithm.mainHandler.post(new AlgorithmResultTask(this,result));
    }

    public AlgorithmAnalyseTask(CardFilterAlgorithm algorithm, List dataList, int startIndex, int endIndex
                                , int lead, int windowSize, int step, int threshold,
                                AlgorithmResultListener listener) {
        this.algorithm = algorithm;
        this.dataList = dataList;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.lead = lead;
        this.windowSize = windowSize;
        this.step = step;
        this.threshold = threshold;
        this.listener = listener;
    }
}
