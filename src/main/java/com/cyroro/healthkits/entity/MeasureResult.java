/*
 * Holds one measurement record: identifying strings and a timestamp, plain body-composition
 * numbers and a heart rate, and a nested result object for each other measure. The nested types
 * are inner, non-static classes, so each instance needs an enclosing MeasureResult, for example
 * result.new Glu(). Several share fields through inheritance: Chol, Ua and Hb extend Glu; Xiaohua,
 * Zangfu and Miniao extend Jizhui; Dbp extends Sbp; Weight extends Height. Each subclass only
 * changes the name at the start of its toString. Some setters also raise a private measured flag,
 * and toString prints the whole tree through each nested object's toString.
 */
package com.cyroro.healthkits.entity;

import java.util.Arrays;

/**
 * No validation anywhere: setters accept any value, including null and negative numbers, and
 * nothing ties related readings together, so height, weight and bmi can disagree.
 */
public class MeasureResult {

    /**
     * Stays null until setBmi; toString then prints "bmi=null" rather than throwing.
     */
    private Bmi bmi;

    private String cacheId;

    private String channel;

    private String id;

    private long timestamp;

    private String location;

    /**
     * bodyFat through bodyViscera are primitives, so an unset value reads 0.0 rather than null;
     * only setBodyFat records that a value was set, through fatMeasured.
     */
    private double bodyFat;

    private double bodyKcal;

    private double bodyMuscle;

    private double bodyWater;

    private double bodyViscera;

    private Sbp sbp;

    private Dbp dbp;

    /**
     * Primitive int with no flag, so an unset heart rate reads 0 and cannot be told apart from a
     * stored 0.
     */
    private int heartRate;

    private Spo2h spo2h;

    /**
     * jizhui holds the base type while zangfu, xiaohua and miniao hold its subclasses; each has
     * its own setter, and only setJizhui raises a flag (cnmMeasured).
     */
    private Jizhui jizhui;

    private Zangfu zangfu;

    private Xiaohua xiaohua;

    private Miniao miniao;

    private Bp bp;

    private Glu glu;

    private Ua ua;

    private Chol chol;

    private Hb hb;

    /**
     * Each measured flag starts false, is raised only inside a setter and is never cleared in this
     * class, so reusing one MeasureResult for a new reading keeps the old flags.
     */
    private boolean wheightMeasured;

    private boolean gluMeasured;

    private boolean fatMeasured;

    private boolean o2Measured;//血氧

    private boolean cnmMeasured;

    private boolean bpMeasured;//血压

    private boolean uaMeasured;//尿酸

    private boolean cholMeasured;//胆固醇

    private boolean hbMeasured;//血红蛋白
 
    private Height height;

    private Weight weight;

    public Bmi getBmi() {
        return bmi;
    }

    public double getBodyFat() {
        return bodyFat;
    }

    public double getBodyKcal() {
        return bodyKcal;
    }

    public double getBodyMuscle() {
        return bodyMuscle;
    }

    public double getBodyViscera() {
        return bodyViscera;
    }

    public double getBodyWater() {
        return bodyWater;
    }

    public Bp getBp() {
        return bp;
    }

    public String getCacheId() {
        return cacheId;
    }

    public String getChannel() {
        return channel;
    }

    public Chol getChol() {
        return chol;
    }

    public Dbp getDbp() {
        return dbp;
    }

    public Glu getGlu() {
        return glu;
    }

    public Hb getHb() {
        return hb;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public Height getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public Jizhui getJizhui() {
        return jizhui;
    }

    public String getLocation() {
        return location;
    }

    public Miniao getMiniao() {
        return miniao;
    }

    public Sbp getSbp() {
        return sbp;
    }

    public Spo2h getSpo2h() {
        return spo2h;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Ua getUa() {
        return ua;
    }

    public Weight getWeight() {
        return weight;
    }

    public Xiaohua getXiaohua() {
        return xiaohua;
    }

    public Zangfu getZangfu() {
        return zangfu;
    }

    public void setBmi(Bmi bmi) {
        this.bmi = bmi;
    }

    public void setBodyFat(double bodyFat) {
        this.bodyFat = bodyFat;
        // The flag is raised whatever the value, so setBodyFat(0) still marks fat as measured.
        this.fatMeasured = true;
    }

    public void setBodyKcal(double bodyKcal) {
        this.bodyKcal = bodyKcal;
    }

    public void setBodyMuscle(double bodyMuscle) {
        this.bodyMuscle = bodyMuscle;
    }

    public void setBodyViscera(double bodyViscera) {
        this.bodyViscera = bodyViscera;
    }

    public void setBodyWater(double bodyWater) {
        this.bodyWater = bodyWater;
    }

    public void setBp(Bp bp) {
        this.bp = bp;
        // Setting null still raises bpMeasured, since the flag does not look at the argument.
        this.bpMeasured=true;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChol(Chol chol) {
        this.chol = chol;
    }

    /**
     * setSbp and setDbp store the reference only; no flag changes, so bpMeasured follows setBp
     * alone.
     */
    public void setDbp(Dbp dbp) {
        this.dbp = dbp;
    }

    /**
     * Stores the reference only; no measured flag changes here.
     */
    public void setGlu(Glu glu) {
        this.glu = glu;
    }

    public void setHb(Hb hb) {
        this.hb = hb;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHeight(Height height) {
        this.height = height;
        // The flag named wheightMeasured is raised by height, not by setWeight, which leaves it
        // alone.
        this.wheightMeasured=true;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJizhui(Jizhui jizhui) {
        this.jizhui = jizhui;
        // Raises cnmMeasured; setXiaohua, setZangfu and setMiniao store Jizhui subclasses without
        // raising any flag.
        this.cnmMeasured=true;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMiniao(Miniao miniao) {
        this.miniao = miniao;
    }

    public void setSbp(Sbp sbp) {
        this.sbp = sbp;
    }

    public void setSpo2h(Spo2h spo2h) {
        this.spo2h = spo2h;
        this.o2Measured=true;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUa(Ua ua) {
        this.ua = ua;
    }

    public void setWeight(Weight weight) {
        this.weight = weight;
    }

    public void setXiaohua(Xiaohua xiaohua) {
        this.xiaohua = xiaohua;
    }

    public void setZangfu(Zangfu zangfu) {
        this.zangfu = zangfu;
    }

    /**
     * Numeric value with text result and advice and two double arrays; setters keep the caller's
     * array, so later writes to that array change this object, and no length or order is checked.
     */
    public class Bmi {

        double value;

        String result;

        double[] normal;

        double[] bounds;

        String advice;

        public String getAdvice() {
            return advice;
        }

        public double[] getBounds() {
            return bounds;
        }

        public double[] getNormal() {
            return normal;
        }

        public String getResult() {
            return result;
        }

        public double getValue() {
            return value;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public void setBounds(double[] bounds) {
            this.bounds = bounds;
        }

        public void setNormal(double[] normal) {
            this.normal = normal;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setValue(double value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Arrays.toString prints a null array as "null", so this works on a fresh Bmi; advice
            // is printed first and bounds last.
            final StringBuilder sb = new StringBuilder("Bmi{");
            sb.append("advice='").append(advice).append('\'');
            sb.append(", value=").append(value);
            sb.append(", result='").append(result).append('\'');
            sb.append(", normal=").append(Arrays.toString(normal));
            sb.append(", bounds=").append(Arrays.toString(bounds));
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Text only: result, intro and advice strings with no number; it is stored apart from the sbp
     * and dbp readings.
     */
    public class Bp {

        String result;

        String intro;

        String advice;

        public String getAdvice() {
            return advice;
        }

        public String getIntro() {
            return intro;
        }

        public String getResult() {
            return result;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setResult(String result) {
            this.result = result;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Bp{");
            sb.append("advice='").append(advice).append('\'');
            sb.append(", intro='").append(intro).append('\'');
            sb.append(", result='").append(result).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Adds no fields; it reuses every field and accessor of Glu, reads them directly because they
     * are package-private, and only renames the toString prefix.
     */
    public class Chol extends Glu {
        
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Chol{");
            sb.append("advice='").append(advice).append('\'');
            sb.append(", value=").append(value);
            sb.append(", rank=").append(rank);
            sb.append(", intro='").append(intro).append('\'');
            sb.append(", result='").append(result).append('\'');
            sb.append(", normal=").append(Arrays.toString(normal));
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Same shape as Chol: a Glu with its own toString prefix, so a change to Glu's fields reaches
     * Ua, Chol and Hb alike.
     */
    public class Ua extends Glu {
        
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Ua{");
            sb.append("advice='").append(advice).append('\'');
            sb.append(", value=").append(value);
            sb.append(", rank=").append(rank);
            sb.append(", intro='").append(intro).append('\'');
            sb.append(", result='").append(result).append('\'');
            sb.append(", normal=").append(Arrays.toString(normal));
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Also a Glu under another name; because it is a Glu it can be passed to setGlu as well as
     * setHb.
     */
    public class Hb extends Glu {
        
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Hb{");
            sb.append("advice='").append(advice).append('\'');
            sb.append(", value=").append(value);
            sb.append(", rank=").append(rank);
            sb.append(", intro='").append(intro).append('\'');
            sb.append(", result='").append(result).append('\'');
            sb.append(", normal=").append(Arrays.toString(normal));
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Base for Chol, Ua and Hb: a double value and rank, intro, result and advice strings and a
     * double array named normal; package access lets subclasses and same-package code read the
     * fields without getters.
     */
    public class Glu {

        double value;

        double rank;

        String intro;

        String result;

        String advice;

        double[] normal;

        public String getAdvice() {
            return advice;
        }

        public String getIntro() {
            return intro;
        }

        public double[] getNormal() {
            return normal;
        }

        public double getRank() {
            return rank;
        }

        public String getResult() {
            return result;
        }

        public double getValue() {
            return value;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setNormal(double[] normal) {
            this.normal = normal;
        }

        public void setRank(double rank) {
            this.rank = rank;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setValue(double value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Unset strings print as 'null' in quotes: a Glu given only value 5.6 prints
            // Glu{advice='null', value=5.6, rank=0.0, intro='null', result='null', normal=null}.
            // Chol, Ua and Hb repeat this field order under their own prefix, so a field added
            // here appears in their output only if each copy is updated too.
            final StringBuilder sb = new StringBuilder("Glu{");
            sb.append("advice='").append(advice).append('\'');
            sb.append(", value=").append(value);
            sb.append(", rank=").append(rank);
            sb.append(", intro='").append(intro).append('\'');
            sb.append(", result='").append(result).append('\'');
            sb.append(", normal=").append(Arrays.toString(normal));
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * A Jizhui under another name; its toString keeps Jizhui's field order.
     */
    public class Xiaohua extends Jizhui {
        
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Xiaohua{");
            sb.append("bounds=").append(Arrays.toString(bounds));
            sb.append(", value=").append(value);
            sb.append(", rank=").append(rank);
            sb.append(", result='").append(result).append('\'');
            sb.append(", normal=").append(Arrays.toString(normal));
            sb.append('}');
            return sb.toString();
        }
    }

    public class Zangfu extends Jizhui {
        
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Zangfu{");
            sb.append("bounds=").append(Arrays.toString(bounds));
            sb.append(", value=").append(value);
            sb.append(", rank=").append(rank);
            sb.append(", result='").append(result).append('\'');
            sb.append(", normal=").append(Arrays.toString(normal));
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Base for Xiaohua, Zangfu and Miniao: a double value and rank, a text result and two double
     * arrays, normal and bounds, with no intro or advice, unlike Glu.
     */
    public class Jizhui {

        double value;

        double rank;

        double[] normal;

        double[] bounds;

        String result;


        public double[] getBounds() {
            return bounds;
        }

        public double[] getNormal() {
            return normal;
        }

        public double getRank() {
            return rank;
        }

        public String getResult() {
            return result;
        }

        public double getValue() {
            return value;
        }

        public void setBounds(double[] bounds) {
            this.bounds = bounds;
        }

        public void setNormal(double[] normal) {
            this.normal = normal;
        }

        public void setRank(double rank) {
            this.rank = rank;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setValue(double value) {
            this.value = value;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Jizhui{");
            sb.append("bounds=").append(Arrays.toString(bounds));
            sb.append(", value=").append(value);
            sb.append(", rank=").append(rank);
            sb.append(", result='").append(result).append('\'');
            sb.append(", normal=").append(Arrays.toString(normal));
            sb.append('}');
            return sb.toString();
        }
    }

    public class Miniao extends Jizhui {
        
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Miniao{");
            sb.append("bounds=").append(Arrays.toString(bounds));
            sb.append(", value=").append(value);
            sb.append(", rank=").append(rank);
            sb.append(", result='").append(result).append('\'');
            sb.append(", normal=").append(Arrays.toString(normal));
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Fields like Glu's but with an int value and an int array for normal, and it does not extend
     * Glu; rank stays a double.
     */
    public class Spo2h {

        int value;

        double rank;

        String intro;

        String result;

        String advice;

        int[] normal;

        public String getAdvice() {
            return advice;
        }

        public String getIntro() {
            return intro;
        }

        public int[] getNormal() {
            return normal;
        }

        public double getRank() {
            return rank;
        }

        public String getResult() {
            return result;
        }

        public int getValue() {
            return value;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setNormal(int[] normal) {
            this.normal = normal;
        }

        public void setRank(double rank) {
            this.rank = rank;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Spo2h{");
            sb.append("advice='").append(advice).append('\'');
            sb.append(", value=").append(value);
            sb.append(", rank=").append(rank);
            sb.append(", intro='").append(intro).append('\'');
            sb.append(", result='").append(result).append('\'');
            sb.append(", normal=").append(Arrays.toString(normal));
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Reuses all Sbp fields, including refValue, and only renames the toString prefix; being an
     * Sbp, it is also accepted by setSbp.
     */
    public class Dbp extends Sbp {
        
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Dbp{");
            sb.append("bounds=").append(Arrays.toString(bounds));
            sb.append(", value=").append(value);
            sb.append(", rank=").append(rank);
            sb.append(", result='").append(result).append('\'');
            sb.append(", normal=").append(Arrays.toString(normal));
            sb.append(", refValue=").append(refValue);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Mixed types: value and the normal and bounds arrays are ints, while rank and refValue are
     * doubles; toString appends refValue after the arrays.
     */
    public class Sbp {

        double refValue;

        int[] normal;

        int[] bounds;

        int value;

        double rank;

        String result;


        public int[] getBounds() {
            return bounds;
        }

        public int[] getNormal() {
            return normal;
        }

        public double getRank() {
            return rank;
        }

        public double getRefValue() {
            return refValue;
        }

        public String getResult() {
            return result;
        }

        public int getValue() {
            return value;
        }

        public void setBounds(int[] bounds) {
            this.bounds = bounds;
        }

        public void setNormal(int[] normal) {
            this.normal = normal;
        }

        public void setRank(double rank) {
            this.rank = rank;
        }

        public void setRefValue(double refValue) {
            this.refValue = refValue;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Sbp{");
            sb.append("bounds=").append(Arrays.toString(bounds));
            sb.append(", value=").append(value);
            sb.append(", rank=").append(rank);
            sb.append(", result='").append(result).append('\'');
            sb.append(", normal=").append(Arrays.toString(normal));
            sb.append(", refValue=").append(refValue);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * A Height under another name, stored through setWeight; for value 60 alone it prints
     * Weight{rank=0.0, value=60.0, refValue=0.0}.
     */
    public class Weight extends Height {
        
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Weight{");
            sb.append("rank=").append(rank);
            sb.append(", value=").append(value);
            sb.append(", refValue=").append(refValue);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Three doubles, value, rank and refValue, with no arrays or text; Weight inherits all three.
     */
    public class Height {

        double value;

        double rank;

        double refValue;

        public double getRank() {
            return rank;
        }

        public double getRefValue() {
            return refValue;
        }

        public double getValue() {
            return value;
        }

        public void setRank(double rank) {
            this.rank = rank;
        }

        public void setRefValue(double refValue) {
            this.refValue = refValue;
        }

        public void setValue(double value) {
            this.value = value;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Height{");
            sb.append("rank=").append(rank);
            sb.append(", value=").append(value);
            sb.append(", refValue=").append(refValue);
            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        // Nested objects are appended through their own toString and null ones as "null". The
        // measured flags are not printed, and the order differs from declaration order, starting
        // with bmi and id.
        final StringBuilder sb = new StringBuilder("MeasureResult{");
        sb.append("bmi=").append(bmi);
        sb.append(", id='").append(id).append('\'');
        sb.append(", location='").append(location).append('\'');
        sb.append(", channel='").append(channel).append('\'');
        sb.append(", timestamp=").append(timestamp);
        sb.append(", height=").append(height);
        sb.append(", weight=").append(weight);
        sb.append(", bodyFat=").append(bodyFat);
        sb.append(", bodyMuscle=").append(bodyMuscle);
        sb.append(", bodyKcal=").append(bodyKcal);
        sb.append(", bodyWater=").append(bodyWater);
        sb.append(", bodyViscera=").append(bodyViscera);
        sb.append(", sbp=").append(sbp);
        sb.append(", dbp=").append(dbp);
        sb.append(", heartRate=").append(heartRate);
        sb.append(", spo2h=").append(spo2h);
        sb.append(", cacheId='").append(cacheId).append('\'');
        sb.append(", jizhui=").append(jizhui);
        sb.append(", zangfu=").append(zangfu);
        sb.append(", xiaohua=").append(xiaohua);
        sb.append(", miniao=").append(miniao);
        sb.append(", bp=").append(bp);
        sb.append(", glu=").append(glu);
        sb.append(", ua=").append(ua);
        sb.append(", chol=").append(chol);
        sb.append(", hb=").append(hb);
        sb.append('}');
        return sb.toString();
    }
}
