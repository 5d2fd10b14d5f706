/*
 * Groups the app's fixed values: server settings as top-level fields, and nested interfaces of int
 * codes and string keys shared by other classes.
 */
package com.cyroro.healthkits.constants;

/**
 * 项目中常量的定义
 */
public class AppConstants {
    public static final int appId = 1400021839;
    public static final String apiVersion = "201";
    public static final int clientCode = 9471;
    public static final String serverUrl = "http://service.example";
    public static final String cdnUrl = "http://cdn-img.service.example";

    /**
     * The 4xx values match the standard HTTP status codes of the same names; the 7xx values are
     * app-defined device error codes.
     */
    public interface ResultCode {
        /**
         * Http请求异常
         */
        int badRequest = 400;
        int unauthorized = 401;
        int paymentRequired = 402;
        int forbidden = 403;
        int notFound = 404;
        int methodNotAllowed = 405;
        int notAcceptable = 406;
        int proxyAuthRequired = 407;
        int requestTimeout = 408;

        /**
         * 设备异常
         */
        int deviceNotFound = 701;
        int deviceBusy = 702;
        int deviceOffline = 703;
        int deviceError = 704;
    }

    /**
     * unset (-1) marks a reading or setting with no value; GlobalApplication.resetState writes it
     * to both int and float fields.
     */
    public interface StatusCode {
        int unset = -1;
        int off = 0;
        int on = 1;
    }

    public interface SourceType {
        int modeDefault = 0;
        int modeCamera = 1;
        int modeGallery = 2;
    }

    public interface RecordType {
        int typeNone = 0;
        int typeWeight = 1;
        int typeBp = 2;
        int typeGlucose = 3;
        int typeUrine = 4;
        int typeEcg = 5;
    }

    /**
     * String keys for measured values, several of which match GlobalApplication fields by name,
     * such as weight, fatRate and bmr.
     */
    public interface MeasureKey {
        String bpSystolic = "BP_SYS";
        String bpDiastolic = "BP_DIA";
        String bpHeartRate = "BP_HB";
        String oxygen = "O2";
        String cervicalSpine = "CNM_JIZHUI";
        String digestion = "CNM_XIAOHUA";
        String urinary = "CNM_MINIAO";
        String visceral = "CNM_ZANGFU";
        String weight = "WEIGHT";
        String height = "HEIGHT";
        String fatRate = "FAT_FAT";
        String waterRate = "FAT_WATER";
        String muscleRate = "FAT_MUSCLE";
        String boneRate = "FAT_BONE";
        String visceraRate = "FAT_VISCERA";
        String bmr = "FAT_BMR";
        String glucose = "GLU";
        String uricAcid = "UA";
        String cholesterol = "CHOL";
        String hemoglobin = "HB";
    }

    /**
     * 传输媒体文件时的key
     */
    public interface MediaExtra {
        /**
         * Keys used when media details are passed along, for example an image path with its width
         * and height.
         */
        String imagePath = "IMG_PATH";
        String videoPath = "VIDEO_PATH";
        String picWidth = "PIC_WIDTH";
        String picHeight = "PIC_HEIGHT";
    }
}
