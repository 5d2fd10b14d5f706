// Stand-in for the ECG card SDK's analysis callback (com.torvolio.bridanor.algorithm.callback), not in the tree.
package com.torvolio.bridanor.algorithm.callback;

import com.torvolio.bridanor.algorithm.bean.AlgorithmResult;

public interface AlgorithmResultListener {
    void receiveAlgorithmResult(AlgorithmResult result);
}
