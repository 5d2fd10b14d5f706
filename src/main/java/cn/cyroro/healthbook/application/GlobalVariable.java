/*
 * Holds shared constants as fields of an interface, so each is implicitly public, static and final
 * and can be read as GlobalVariable.X or inherited by an implementing class. Most are string keys
 * grouped by screen or measurement type (login, SMS type, intent extras, blood sugar, cholesterol,
 * hemoglobin, uric acid, blood pressure, heart, oxygen, body fat, weight). A few are user-facing
 * Chinese labels, and a few are int codes. The literal values are compile-time constants, so
 * callers copy them in at build time, and changing a value takes effect only in code rebuilt
 * against it.
 */
package cn.cyroro.healthbook.application;

/**
 * 全局变量和常量池
 */
public interface GlobalVariable {
    /**
     * Key string, not a flag value; any code comparing against it depends on the exact text
     * "init_db".
     */
    String INIT_DB = "init_db";
    /**启动页面需要的标志*/
    //设备绑定状态
    String BLUETOOTH_BIND_STATE = "暂无绑定";
    //设备绑定
    String BLUETOOTH_BIND = "请解绑";
    //设备解绑
    String BLUETOOTH_UNBIND = "请绑定";
    //绑定设备的名字--标志体征设备的品牌
    String BLUETOOTH_NAME = "bluetooth_name";


    /**登录标志位*/
    String USER_PHONE_NUMBER = "user_phone_number";
    /**
     * Key name for the health-record id, kept next to the phone-number key in the login flags
     * group.
     */
    String ID_HEALTHY = "id_healthy";

    /**登录页面和监测页面需要的标志*/
    //拍照的前后摄像头状态(前或后)
    String CAMERRA_FRONGT_OR_BACK = "camera_front_or_back";
    //体征存在的sp 监测版本:体重仪、生化仪、尿机...
    String SDK_TYPE = "sdk_type";

    /**登录标志位 */
    String LOGIN_USER_NAME = "login_user_name";
    /**
     * The LOGIN_* keys share the "login_" prefix in their values, so each stays distinct from the
     * shorter USER_PHONE_NUMBER key above.
     */
    String LOGIN_USER_PHONE_NUMBER = "login_user_phone_number";
    String LOGIN_USER_USERID = "login_user_userid";
    String LOGIN_USER_PHOTOID = "login_user_photoid";
    String LOGIN_USER_TOKEN = "login_user_token";
    /**
     * There are three separate token keys (user, admin, ssgcs), so each token is stored and read
     * under its own name.
     */
    String LOGIN_ADMIN_TOKEN = "login_admin_token";
    String LOGIN_SSGCS_TOKEN = "login_ssgcs_token";
    //登录的类型
    String LOGIN_TYPE_NORMAL = "login_type_normal";
    /**
     * Key name only; the URL it refers to is not held here.
     */
    String SELECT_URL = "select_url";

    /**注册发送验证码标志位 */
    String SMSTYPE_REGISTER = "register";
    /**
     * Value sent or compared as the SMS purpose, paired with SMSTYPE_REGISTER above.
     */
    String SMSTYPE_LOGIN = "login";

    /**
     * 用户列表相关
     */
    String INTENT_EXTRA_USERLIST = "userList";
    /**
     * Intent extra names used when starting or returning from activities; the values are the
     * literal extra keys.
     */
    String INTENT_EXTRA_LOGINFROMACTIVITY_INDEX = "login_index";
    String INTENT_EXTRA_CAMERA = "Camera";

    /**
     * 刷新广播接收器的参数
     */
    String BROADCASTRECEIVER_REFRESHRECEIVER_ACTION_REFRESH = "cn.cyroro.healthbook.function.searchpeople.SearchPeopleActivity";
    /**
     * The extra key is the action string plus a suffix, so it cannot collide with the action
     * itself.
     */
    String BROADCASTRECEIVER_REFRESHRECEIVER_KEY_REFRESH = "cn.cyroro.healthbook.function.searchpeople.SearchPeopleActivity.broadcastreceiver.state";
    /**
     * The int state carried under the refresh key; 0 is the only state defined here.
     */
    int BROADCASTRECEIVER_REFRESHRECEIVER_STATE_REFRESH = 0;
    String MEASURE_TYPE = "measure_type";
    String MEASURE_DEVICE_TYPE = "measure_device_type";
    String WHEIGHT_MANUALLY = "wheight_manually";
    String ECG_LINE_CHART_DATA = "ecg_line_chart_data";


    /**各分支展示页固定的几个参数*/
    String TYPE_NAME = "type_name";
    String IS_MANUALLY = "is_manually";
    String UPDATA_TIME = "updata_time";
    String DEVICE_NAME = "device_name";
    /**
     * Display text rather than a key, like the BLUETOOTH_BIND* labels above.
     */
    String MEASURE_NO_SUPPORT = "暂无支持";

    /**
     * Activity result code. It differs from 2222 and 4444 below, so a result handler can tell the
     * flows apart.
     */
    int MEASURENEWCHANGEHOMEACTIVITY_RESULT_PRINT = 1111;
    String MEASURE_END = "measure_end";

    /**
     * Result code 2222 and request code 4444 belong to the same measurement settings flow and must
     * stay different from each other.
     */
    int MEASURE_SET_SHOW_RESULT_CODE = 2222;
    int MEASURE_SET_SHOW_REQUEST_CODE = 4444;
    String GLU_TIME = "glu_time";


    /**体征各分支展示页固定的几个参数------生化仪(血糖尿酸)*/
    //范围
    String GLU_TYPE = "glu_type";
    //是否未知
    String GLU_IS_OK = "glu_is_ok";
    //展示的结果
    String GLU_RESULT = "glu_result";
    /**
     * The GLU keys follow a six-part pattern (type, is_ok, result, value, rank, advice), repeated
     * by CHOL, HB and UA below.
     */
    String GLU_VALUE = "glu_value";
    String GLU_RANK = "glu_rank";
    String GLU_ADVICE = "glu_advice";


    //胆固醇类型
    String CHOL_TYPE = "chol_type";
    //胆固醇是否未知
    String CHOL_IS_OK = "chol_is_ok";
    //展示的结果
    String CHOL_RESULT = "chol_result";
    String CHOL_VALUE = "chol_value";
    String CHOL_RANK = "chol_rank";
    String CHOL_ADVICE = "chol_advice";


    //血红蛋白值
    String HB_TYPE = "hb_type";
    String HB_IS_OK = "hb_is_ok";
    String HB_RESULT = "hb_result";
    String HB_VALUE = "hb_value";
    String HB_RANK = "hb_rank";
    String HB_ADVICE = "hb_advice";


    /**
     * 体征各分支展示页固定的几个参数------尿机 ---尿酸
     * 范围
     */
    String UA_TYPE = "ua_type";
    String UA_IS_OK = "ua_is_ok";
    String UA_RESULT = "ua_result";
    String UA_VALUE = "ua_value";
    String UA_RANK = "ua_rank";
    String UA_ADVICE = "ua_advice";


    /**
     * 体征各分支展示页固定的几个参数------血压 类型
     * 范围
     */
    String BP_TYPE = "bp_type";
    //是否未知
    String BP_IS_OK = "bp_is_ok";
    //展示的结果
    String BP_RESULT = "bp_result";
    //高压的值
    String BP_SBP_VALUE = "bp_sbp_value";
    //低压的值
    String BP_DBP_VALUE = "bp_dbp_value";
    //脉率的值
    String BP_XL_VALUE = "bp_xl_value";
    //高压的排名
    String BP_SBP_RANK = "bp_sbp_rank";
    //低压的排名
    String BP_DBP_RANK = "bp_dbp_rank";
    //参考值
    String BP_SBP_REFVALUE = "bp_sbp_refvalue";
    /**
     * Blood pressure splits value, rank and reference value into SBP and DBP variants instead of a
     * single VALUE key.
     */
    String BP_DBP_REFVALUE = "bp_dbp_refvalue";
    //建议
    String BP_ADVICE = "bp_advice";

    /**
     * Separate per-pressure result keys, alongside the combined BP_RESULT.
     */
    String BP_SRESULT = "bp_sresult";
    String BP_DRESULT = "bp_dresult";

    /**
     * 体征各分支展示页固定的几个参数------心率
     * 范围
     */
    String CNM_TYPE = "cnm_type";
    String CNM_IS_OK = "cnm_is_ok";
    String CNM_JZ_FG_Q = "cnm_jz_fg_q";
    String CNM_JZ_FG_H = "cnm_jz_fg_h";
    String CNM_JZ_QJ_Q = "cnm_jz_qj_q";
    String CNM_JZ_QJ_H = "cnm_jz_qj_h";

    /**
     * Each CNM group (JZ, ZF, MN, XH) repeats the same four range keys plus a PAIMING and a VALUE
     * key, differing only by the middle part of the name.
     */
    String CNM_JZ_PAIMING = "cnm_jz_paiming";
    String CNM_JZ_VALUE = "cnm_jz_value";
    String CNM_ZF_FG_Q = "cnm_zf_fg_q";
    String CNM_ZF_FG_H = "cnm_zf_fg_h";
    String CNM_ZF_QJ_Q = "cnm_zf_qj_q";
    String CNM_ZF_QJ_H = "cnm_zf_qj_h";

    String CNM_ZF_PAIMING = "cnm_zf_paiming";
    String CNM_ZF_VALUE = "cnm_zf_value";
    String CNM_MN_FG_Q = "cnm_mn_fg_q";
    String CNM_MN_FG_H = "cnm_mn_fg_h";
    String CNM_MN_QJ_Q = "cnm_mn_qj_q";
    String CNM_MN_QJ_H = "cnm_mn_qj_h";

    String CNM_MN_PAIMING = "cnm_mn_paiming";
    String CNM_MN_VALUE = "cnm_mn_value";
    String CNM_XH_FG_Q = "cnm_xh_fg_q";
    String CNM_XH_FG_H = "cnm_xh_fg_h";
    String CNM_XH_QJ_Q = "cnm_xh_qj_q";
    String CNM_XH_QJ_H = "cnm_xh_qj_h";

    String CNM_XH_PAIMING = "cnm_xh_paiming";
    String CNM_XH_VALUE = "cnm_xh_value";

    /**
     * 体征各分支展示页固定的几个参数------血氧
     * 范围
     */
    String O2_PAIMING = "o2_paiming";
    String O2_IS_OK = "o2_is_ok";
    String O2_RESULT = "o2_result";
    String O2_TYPE = "o2_type";
    String O2_NUMBER = "o2_number";
    String O2_ADVICE = "o2_advice";


    /**
     * 体征各分支展示页固定的几个参数------体脂
     * 范围
     */
    String FAT_TYPE = "fat_type";
    String FAT_IS_OK = "fat_is_ok";

    /**
     * These body-fat keys mirror the WHEIGHT_BABT_* keys below, with a different prefix so the two
     * screens do not share entries.
     */
    String FAT_BABT_KCAL = "fat_babt_kcal";
    String FAT_BABT_WATER = "fat_babt_water";
    String FAT_BABT_FAT = "fat_babt_fat";
    String FAT_BABT_MUSCLE = "fat_babt_muscle";
    String FAT_BABT_VISCERA = "fat_babt_viscera";


    /**
     * 体征各分支展示页固定的几个参数------体重
     * 范围
     */
    String WHEIGHT_TYPE = "wheight_type";
    String WHEIGHT_IS_OK = "wheight_is_ok";
    /**
     * The weight keys pair PAIMING, NUMBER and PJ for height (SHENGAO) and for weight (TIZHONG).
     */
    String WHEIGHT_SANHEYI = "wheight_sanheyi";
    String WHEIGHT_SHENGAO_PAIMING = "wheight_shengao_paiming";
    String WHEIGHT_SHENGAO_NUMBER = "wheight_shengao_number";
    String WHEIGHT_SHENGAO_PJ = "wheight_shengao_pj";
    String WHEIGHT_TIZHONG_PAIMING = "wheight_tizhong_paiming";
    String WHEIGHT_TIZHONG_NUMBER = "wheight_tizhong_number";
    String WHEIGHT_TIZHONG_PJ = "wheight_tizhong_pj";
    String WHEIGHT_BABT_KCAL = "wheight_babt_kcal";
    String WHEIGHT_BABT_WATER = "wheight_babt_water";
    String WHEIGHT_BABT_FAT = "wheight_babt_fat";
    String WHEIGHT_BABT_MUSCLE = "wheight_babt_muscle";
    String WHEIGHT_BABT_VISCERA = "wheight_babt_viscera";

    /**
     * Int constant unlike the string keys around it; it shares the SANHEYI name part with the
     * WHEIGHT_SANHEYI key.
     */
    int WH_SANHEYI = 4000;

    /**
     * Key names whose values are plain lowercase words, unlike the prefixed keys above.
     */
    String ACTIVITYID = "activityid";
    String ADDRESS = "address";
}
