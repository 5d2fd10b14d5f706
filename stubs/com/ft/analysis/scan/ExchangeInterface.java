// Stand-in for the reader SDK's callback interface (com.ft.analysis.scan), not in the tree: the methods BLEController calls
// and MeasureDataUtils implements.
package com.ft.analysis.scan;

import com.ft.analysis.obj.BloodfatData;
import com.ft.analysis.obj.BodyData;
import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.NibpData;
import com.ft.analysis.obj.Spo2Data;
import com.ft.analysis.obj.TempData;
import com.ft.analysis.obj.UrineData;
import com.ft.analysis.obj.UserInfo;

import java.util.ArrayList;

public interface ExchangeInterface {
    void onStateResponed(int state);

    void onEcgWaveChanged(ArrayList list, int mode, int hr, int state);

    void onEcgChanged(EcgData ecgData);

    void onGluChanged(GluData gluData);

    void onSpo2Changed(Spo2Data spo2Data);

    void onTempChanged(TempData tempData);

    UserInfo getUserInfo();

    void onNibpChanged(NibpData nibpData);

    void onUrineChanged(UrineData urineData);

    void onBodyChanged(BodyData bodyData);

    void onBFChanged(BloodfatData bloodfatData);
}
