/*
 * Describes one row of the chinese_medicine_health_advice table for ORMLite: an integer key, an
 * integer physiqueId and ten text columns. Each getter and setter only reads or writes its own
 * field. The fields are package-private, so code in the same package can also set them directly.
 */
package cn.cyroro.healthbook.data.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 文件名：ChineseMedicinePhysiqueAdviceMode
 * 描    述：中医体质各种养生保健意见
 */
@DatabaseTable(tableName = "chinese_medicine_health_advice")
public class ChineseMedicinePhysiqueAdviceMode{
    /**
     * With id = true, ORMLite uses this as the primary key without generating it. The caller must
     * set it before the row is created, and creating a second row with the same id fails on the
     * key constraint.
     */
    @DatabaseField(id = true)
    int id;
    /**
     * A plain int column with no foreign key or index declared. A row that never sets it stores 0.
     */
    @DatabaseField
    int physiqueId;
    /**
     * Column names default to the field names, so renaming any field here also renames its column
     * and no longer matches tables already created. String columns that are left unset store null.
     */
    @DatabaseField
    String dietPrinciples;
    @DatabaseField
    String lifeEnvironmentAndHabit;
    @DatabaseField
    String moderateExercise;
    @DatabaseField
    String healthPsychology;
    @DatabaseField
    String vegetables;
    @DatabaseField
    String amagandha;
    @DatabaseField
    String fruit;
    @DatabaseField
    String seasoning;
    @DatabaseField
    String acupoint;
    @DatabaseField
    String medicial;

    public int getId(){
        return id;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getPhysiqueId(){
        return physiqueId;
    }

    public void setPhysiqueId(int physiqueId){
        this.physiqueId = physiqueId;
    }

    public String getDietPrinciples(){
        return dietPrinciples;
    }

    public void setDietPrinciples(String dietPrinciples){
        this.dietPrinciples = dietPrinciples;
    }

    public String getLifeEnvironmentAndHabit(){
        return lifeEnvironmentAndHabit;
    }

    public void setLifeEnvironmentAndHabit(String lifeEnvironmentAndHabit){
        this.lifeEnvironmentAndHabit = lifeEnvironmentAndHabit;
    }

    public String getModerateExercise(){
        return moderateExercise;
    }

    public void setModerateExercise(String moderateExercise){
        this.moderateExercise = moderateExercise;
    }

    public String getHealthPsychology(){
        return healthPsychology;
    }

    public void setHealthPsychology(String healthPsychology){
        this.healthPsychology = healthPsychology;
    }

    public String getVegetables(){
        return vegetables;
    }

    public void setVegetables(String vegetables){
        this.vegetables = vegetables;
    }

    public String getAmagandha(){
        return amagandha;
    }

    public void setAmagandha(String amagandha){
        this.amagandha = amagandha;
    }

    public String getFruit(){
        return fruit;
    }

    public void setFruit(String fruit){
        this.fruit = fruit;
    }

    public String getSeasoning(){
        return seasoning;
    }

    public void setSeasoning(String seasoning){
        this.seasoning = seasoning;
    }

    public String getAcupoint(){
        return acupoint;
    }

    public void setAcupoint(String acupoint){
        this.acupoint = acupoint;
    }

    public String getMedicial(){
        return medicial;
    }

    public void setMedicial(String medicial){
        this.medicial = medicial;
    }
}
