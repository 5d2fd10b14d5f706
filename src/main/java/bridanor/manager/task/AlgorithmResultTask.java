/*
 * Runnable posted by AlgorithmAnalyseTask that gives the analysis result to the listener held by
 * that task. It does nothing when either the result or the listener is null.
 */
package bridanor.manager.task;

import com.torvolio.bridanor.algorithm.bean.AlgorithmResult;

public class AlgorithmResultTask implements Runnable{
  public final AlgorithmAnalyseTask task;
  public final AlgorithmResult result;

  public AlgorithmResultTask(AlgorithmAnalyseTask algorithmAnalyseTask, AlgorithmResult algorithmResult)
  {
    this.task = algorithmAnalyseTask;
    this.result = algorithmResult;
  }
  @Override
  public void run()
  {
    if ((result != null) && (task.listener != null))
      this.task.listener.receiveAlgorithmResult(result);
  }
}
