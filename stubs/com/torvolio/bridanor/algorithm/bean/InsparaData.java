// Stand-in for the ECG card SDK's HRV result (com.torvolio.bridanor.algorithm.bean), not in the tree; no member is called.
package com.torvolio.bridanor.algorithm.bean;

public class InsparaData {
}
