package cn.cyroro.healthbook.data.arguments;

import cn.cyroro.healthbook.data.objectboxdb.BpDataBean;
import cn.cyroro.healthbook.data.objectboxdb.CholDataBean;
import cn.cyroro.healthbook.data.objectboxdb.CnmDataBean;
import cn.cyroro.healthbook.data.objectboxdb.EcgDataBean;
import cn.cyroro.healthbook.data.objectboxdb.FatDataBean;
import cn.cyroro.healthbook.data.objectboxdb.GluDataBean;
import cn.cyroro.healthbook.data.objectboxdb.HbDataBean;
import cn.cyroro.healthbook.data.objectboxdb.O2DataBean;
import cn.cyroro.healthbook.data.objectboxdb.UaDataBean;
import cn.cyroro.healthbook.data.objectboxdb.WHDataBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Measure type name (the "measure_type" extra) to the ObjectBox bean that holds its result. The
 * bean returned is only a marker, tested with instanceof to pick the box.
 */
public class MeasureTypeMap {
    private static MeasureTypeMap instance;
    private final Map<String, Object> dbTypeMap = new HashMap<>();

    private MeasureTypeMap() {
        dbTypeMap.put("血压", new BpDataBean());
        dbTypeMap.put("血氧", new O2DataBean());
        dbTypeMap.put("生物电", new CnmDataBean());
        dbTypeMap.put("身高体重", new WHDataBean());
        dbTypeMap.put("体脂", new FatDataBean());
        dbTypeMap.put("血糖", new GluDataBean());
        dbTypeMap.put("尿酸", new UaDataBean());
        dbTypeMap.put("胆固醇", new CholDataBean());
        dbTypeMap.put("血红蛋白", new HbDataBean());
        dbTypeMap.put("心电", new EcgDataBean());
    }

    public static synchronized MeasureTypeMap getInstance() {
        if (instance == null) {
            instance = new MeasureTypeMap();
        }
        return instance;
    }

    /**
     * The marker bean of measureType, or null for a name not listed.
     */
    public Object getDBType(String measureType) {
        return dbTypeMap.get(measureType);
    }
}
