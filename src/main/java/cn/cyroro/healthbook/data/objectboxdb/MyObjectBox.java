/*
 * Builds the ObjectBox model and a BoxStoreBuilder for the app's seventeen entities. builder()
 * gives the byte model from getModel() to a BoxStoreBuilder, then registers each generated
 * EntityInfo singleton, so every entity declared in the model has a Java mapping. getModel()
 * declares each entity with its numeric id and long UID, and its properties with type codes, ids
 * and flags. It also records the highest entity, index and relation ids in use. The ids here must
 * agree with each EntityInfo and Cursor, for example 13 for IsShowBean and 14 for MeasureTypeBean.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns the builder unbuilt, so callers can still set options before building. Each
     * builder.entity call hands over an EntityInfo whose getEntityId must match an id declared in
     * getModel. There is one call per model entity, 17 in all.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(BlueToothMsgBean_.__INSTANCE);
        builder.entity(BpDataBean_.__INSTANCE);
        builder.entity(CholDataBean_.__INSTANCE);
        builder.entity(CnmDataBean_.__INSTANCE);
        builder.entity(ConfigDeviceBean_.__INSTANCE);
        builder.entity(DeviceTypebean_.__INSTANCE);
        builder.entity(EcgDataBean_.__INSTANCE);
        builder.entity(FaceDataBean_.__INSTANCE);
        builder.entity(FatDataBean_.__INSTANCE);
        builder.entity(GluDataBean_.__INSTANCE);
        builder.entity(HbDataBean_.__INSTANCE);
        builder.entity(HealthyIDBean_.__INSTANCE);
        builder.entity(IsShowBean_.__INSTANCE);
        builder.entity(MeasureTypeBean_.__INSTANCE);
        builder.entity(O2DataBean_.__INSTANCE);
        builder.entity(UaDataBean_.__INSTANCE);
        builder.entity(WHDataBean_.__INSTANCE);
        return builder;
    }

    /**
     * Serializes the schema to bytes with ModelBuilder. Any change to an entity's stored fields
     * must be reflected here as well as in that entity's EntityInfo and Cursor, since all three
     * carry the same ids.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Highest entity id and its UID. They equal the id(17, ...) pair of WHDataBean, the last
        // entity declared below, so adding an entity means raising both.
        modelBuilder.lastEntityId(17, 8558294827336384788L);
        // Highest index id. Index 1 is on ConfigDeviceBean.measureType and index 2 is on
        // DeviceTypebean.measureTypeBeanToOneId.
        modelBuilder.lastIndexId(2, 5362556160467283202L);
        // No standalone relation id is assigned. The only link in this model, DeviceTypebean to
        // MeasureTypeBean, is declared as a property of DeviceTypebean instead.
        modelBuilder.lastRelationId(0, 0L);

        // BlueToothMsgBean
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BlueToothMsgBean");
        // Each entity starts with its id and UID, then the id and UID of its highest property.
        // Here property 6, bluetoothMac, is the highest, and its pair repeats the lastPropertyId
        // pair exactly.
        entityBuilder.id(1, 3727006333806735621L).lastPropertyId(6, 2232701364977212328L);
        // Every entity in this model uses the same entity flag value, 1.
        entityBuilder.flags(1);
        // Type codes follow the Java field types. IsShowBean_ declares id as long and measureName
        // as String, and the model gives them 6 and 9. Every id property here is code 6 with flags
        // 1.
        entityBuilder.property("id", 6).id(1, 5675430866545660893L).flags(1);
        entityBuilder.property("measureTypeName", 9).id(2, 6663892656214637544L);
        entityBuilder.property("deviceName", 9).id(3, 4958028648754705807L);
        entityBuilder.property("sdkTypeName", 9).id(4, 1888740515514357436L);
        entityBuilder.property("bluetoothName", 9).id(5, 1437809771630949740L);
        entityBuilder.property("bluetoothMac", 9).id(6, 2232701364977212328L);
        entityBuilder.entityDone();

        // BpDataBean
        entityBuilder = modelBuilder.entity("BpDataBean");
        entityBuilder.id(2, 8748717560403626203L).lastPropertyId(8, 8149392079954600416L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4990207102358454379L).flags(1);
        // Non-String value fields such as sbpValue carry flags 4, while String fields such as
        // sbpMsg carry none. The one exception is ConfigDeviceBean.measureType.
        entityBuilder.property("sbpValue", 5).id(2, 2258411272631805101L).flags(4);
        entityBuilder.property("sbpMsg", 9).id(3, 3843032328922851010L);
        entityBuilder.property("dbpValue", 5).id(4, 6610534188538117529L).flags(4);
        entityBuilder.property("dbpMsg", 9).id(5, 6217720454249040401L);
        entityBuilder.property("heartRateValue", 5).id(6, 1384489791168133259L).flags(4);
        entityBuilder.property("heartRateMsg", 9).id(7, 212523953375930027L);
        entityBuilder.property("bpMsg", 9).id(8, 8149392079954600416L);
        entityBuilder.entityDone();

        // CholDataBean
        entityBuilder = modelBuilder.entity("CholDataBean");
        entityBuilder.id(3, 3057497663827711238L).lastPropertyId(3, 690996294413440599L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3974194057373818789L).flags(1);
        entityBuilder.property("cholValue", 8).id(2, 7638348011902362073L).flags(4);
        entityBuilder.property("cholMsg", 9).id(3, 690996294413440599L);
        entityBuilder.entityDone();

        // CnmDataBean
        entityBuilder = modelBuilder.entity("CnmDataBean");
        entityBuilder.id(4, 6570284276990378801L).lastPropertyId(10, 2461479001298357258L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1661434400008747214L).flags(1);
        entityBuilder.property("jizhuiValue", 8).id(2, 3279629248631873700L).flags(4);
        entityBuilder.property("jizhuiMsg", 9).id(3, 7781721359988559353L);
        entityBuilder.property("zangfuValue", 8).id(4, 6425236113531580500L).flags(4);
        entityBuilder.property("zangfuMsg", 9).id(5, 7233068590807221084L);
        entityBuilder.property("xiaohuaValue", 8).id(6, 6486619417428679630L).flags(4);
        entityBuilder.property("xiaohuaMsg", 9).id(7, 6277966071641278507L);
        entityBuilder.property("miniaoValue", 8).id(8, 4590555599171024462L).flags(4);
        entityBuilder.property("miniaoMsg", 9).id(9, 1704722432207587294L);
        entityBuilder.property("cacheId", 9).id(10, 2461479001298357258L);
        entityBuilder.entityDone();

        // ConfigDeviceBean
        entityBuilder = modelBuilder.entity("ConfigDeviceBean");
        entityBuilder.id(5, 2759718462732557648L).lastPropertyId(5, 3236362161451603465L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4615565228682374086L).flags(1);
        // measureType is the only String property with flags and an index. Its flags 8 come with
        // indexId(1, ...), the first of the two indexes counted by lastIndexId.
        entityBuilder.property("measureType", 9).id(2, 103374328714800435L).flags(8).indexId(1, 8960912393597333182L);
        entityBuilder.property("sdkType", 5).id(3, 1871383004949221540L).flags(4);
        entityBuilder.property("sdkMeasureDevice", 9).id(4, 9070930330134774513L);
        entityBuilder.property("mActivityAdress", 9).id(5, 3236362161451603465L);
        entityBuilder.entityDone();

        // DeviceTypebean
        entityBuilder = modelBuilder.entity("DeviceTypebean");
        // lastPropertyId 12 points at the relation property measureTypeBeanToOneId, the highest id
        // in this entity.
        entityBuilder.id(6, 835612611198927049L).lastPropertyId(12, 1091427425445540034L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8210712967902711951L).flags(1);
        entityBuilder.property("deviceName", 9).id(2, 4617411895345385864L);
        entityBuilder.property("deviceImg", 9).id(3, 4640194346478785074L);
        entityBuilder.property("deviceImgResource", 5).id(4, 1077736280017968193L).flags(4);
        entityBuilder.property("sdkType", 5).id(5, 2710721204671717748L).flags(4);
        entityBuilder.property("measureDeciceType", 9).id(6, 1076551499044070050L);
        entityBuilder.property("measureName", 9).id(7, 1174583707686945028L);
        entityBuilder.property("activityAdress", 9).id(8, 562814472686735353L);
        entityBuilder.property("bluetoothName", 9).id(9, 5600886383272830174L);
        entityBuilder.property("bluetoothAdress", 9).id(10, 5181801679824269660L);
        entityBuilder.property("isSelect", 1).id(11, 4990022554756738621L).flags(4);
        // This longer property form also names the target entity MeasureTypeBean and the ToOne
        // field measureTypeBeanToOne whose id this column stores.
        // MeasureTypeBean_.deviceTypebeanToMany reads the same column from the other side, so a
        // rename must change both places. The indexId 2 here is the pair that lastIndexId repeats.
        entityBuilder.property("measureTypeBeanToOneId", "MeasureTypeBean", "measureTypeBeanToOne", 11).id(12, 1091427425445540034L).flags(1548).indexId(2, 5362556160467283202L);
        entityBuilder.entityDone();

        // EcgDataBean
        entityBuilder = modelBuilder.entity("EcgDataBean");
        // lastPropertyId is 5 because of receiveEcgSourceData, not because of the last property
        // written.
        entityBuilder.id(7, 6789178482061791554L).lastPropertyId(5, 354131064635015809L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2674990947003832046L).flags(1);
        entityBuilder.property("heartRateValue", 5).id(2, 4480155957823373019L).flags(4);
        // Property ids need not follow declaration order. receiveEcgSourceData is declared third
        // but has id 5, while ecgListString and ecgMsg keep 3 and 4.
        entityBuilder.property("receiveEcgSourceData", 9).id(5, 354131064635015809L);
        entityBuilder.property("ecgListString", 9).id(3, 3882595598702671085L);
        entityBuilder.property("ecgMsg", 9).id(4, 7596187472780413802L);
        entityBuilder.entityDone();

        // FaceDataBean
        entityBuilder = modelBuilder.entity("FaceDataBean");
        entityBuilder.id(8, 3572609196191223097L).lastPropertyId(3, 4758483217886347542L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2106798416737699383L).flags(1);
        entityBuilder.property("phoneNum", 9).id(2, 5828729430757463551L);
        entityBuilder.property("faceData", 9).id(3, 4758483217886347542L);
        entityBuilder.entityDone();

        // FatDataBean
        entityBuilder = modelBuilder.entity("FatDataBean");
        // FatDataBean's five value and message pairs take ids 2 through 11 in alternating order,
        // so the highest is bodyKcalMsg at 11.
        entityBuilder.id(9, 868482410481649077L).lastPropertyId(11, 3739253198313235371L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5121677858742922688L).flags(1);
        entityBuilder.property("bodyFatValue", 8).id(2, 5382962385577725788L).flags(4);
        entityBuilder.property("bodyFatMsg", 9).id(3, 6794482458990455346L);
        entityBuilder.property("bodyMuscleValue", 8).id(4, 7282557697786491880L).flags(4);
        entityBuilder.property("bodyMuscleMsg", 9).id(5, 1098321330557235216L);
        entityBuilder.property("bodyWaterValue", 8).id(6, 3179505289718595491L).flags(4);
        entityBuilder.property("bodyWaterMsg", 9).id(7, 9037594211305697120L);
        entityBuilder.property("bodyVisceraValue", 8).id(8, 3820543773554748689L).flags(4);
        entityBuilder.property("bodyVisceraMsg", 9).id(9, 4075109344363998339L);
        entityBuilder.property("bodyKcalValue", 8).id(10, 2882748331498676179L).flags(4);
        entityBuilder.property("bodyKcalMsg", 9).id(11, 3739253198313235371L);
        entityBuilder.entityDone();

        // GluDataBean
        entityBuilder = modelBuilder.entity("GluDataBean");
        entityBuilder.id(10, 80713712238245109L).lastPropertyId(3, 5685200672650004796L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6162056574842490930L).flags(1);
        entityBuilder.property("gluValue", 8).id(2, 2374622378812504892L).flags(4);
        entityBuilder.property("gluMsg", 9).id(3, 5685200672650004796L);
        entityBuilder.entityDone();

        // HbDataBean
        entityBuilder = modelBuilder.entity("HbDataBean");
        entityBuilder.id(11, 7515105299363524330L).lastPropertyId(3, 4922905177065995514L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4817290896692557087L).flags(1);
        entityBuilder.property("hbValue", 8).id(2, 8960011017050555031L).flags(4);
        entityBuilder.property("hbMsg", 9).id(3, 4922905177065995514L);
        entityBuilder.entityDone();

        // HealthyIDBean
        entityBuilder = modelBuilder.entity("HealthyIDBean");
        entityBuilder.id(12, 5530856461419307527L).lastPropertyId(2, 2177008040135533571L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1766184831241290201L).flags(1);
        entityBuilder.property("healthyId", 9).id(2, 2177008040135533571L);
        entityBuilder.entityDone();

        // IsShowBean
        entityBuilder = modelBuilder.entity("IsShowBean");
        // Ids 13 and 1 to 3 here must equal IsShowBean_.__ENTITY_ID and the ids passed to its
        // Property objects. IsShowBeanCursor uses those ids when writing.
        entityBuilder.id(13, 7893249489831522155L).lastPropertyId(3, 4887397376478471122L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2140061311682389133L).flags(1);
        entityBuilder.property("measureName", 9).id(2, 9089025669043569242L);
        // Code 1 matches the boolean.class that IsShowBean_ gives isChecked; the cursor writes it
        // as 1 or 0.
        entityBuilder.property("isChecked", 1).id(3, 4887397376478471122L).flags(4);
        entityBuilder.entityDone();

        // MeasureTypeBean
        entityBuilder = modelBuilder.entity("MeasureTypeBean");
        // Only id and measureName are stored. The deviceTypebeanToMany list has no column here
        // because it is resolved from DeviceTypebean's measureTypeBeanToOneId.
        entityBuilder.id(14, 6108115255619191141L).lastPropertyId(2, 167298150407249997L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8733400126986032201L).flags(1);
        entityBuilder.property("measureName", 9).id(2, 167298150407249997L);
        entityBuilder.entityDone();

        // O2DataBean
        entityBuilder = modelBuilder.entity("O2DataBean");
        entityBuilder.id(15, 2206616075213640381L).lastPropertyId(3, 7572379692063387561L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1994758711069670462L).flags(1);
        // Code 5 matches the int field o2Value in O2DataBean.
        entityBuilder.property("o2Value", 5).id(2, 2675502625024595527L).flags(4);
        entityBuilder.property("o2Msg", 9).id(3, 7572379692063387561L);
        entityBuilder.entityDone();

        // UaDataBean
        entityBuilder = modelBuilder.entity("UaDataBean");
        entityBuilder.id(16, 7977859722463583541L).lastPropertyId(3, 7040257556870414076L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5448475535872671227L).flags(1);
        entityBuilder.property("uaValue", 8).id(2, 1312661547466218385L).flags(4);
        entityBuilder.property("uaMsg", 9).id(3, 7040257556870414076L);
        entityBuilder.entityDone();

        // WHDataBean
        entityBuilder = modelBuilder.entity("WHDataBean");
        // This id 17 and UID are the pair that lastEntityId repeats at the top of the model.
        entityBuilder.id(17, 8558294827336384788L).lastPropertyId(11, 1003382968421286603L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4418097494014713022L).flags(1);
        entityBuilder.property("heightValue", 8).id(2, 2428221705132072322L).flags(4);
        entityBuilder.property("heightMsg", 9).id(3, 5942911656882867627L);
        entityBuilder.property("weightValue", 8).id(4, 8938811902734333754L).flags(4);
        entityBuilder.property("weightMsg", 9).id(5, 2283462321085890111L);
        // bodyFatValue uses type code 7 here but 8 in FatDataBean. Codes belong to each entity
        // separately and must match that entity's own field type.
        entityBuilder.property("bodyFatValue", 7).id(6, 5688899704212297984L).flags(4);
        entityBuilder.property("bodyFatMsg", 9).id(7, 4565632520455455651L);
        entityBuilder.property("bodyMuscleValue", 7).id(8, 1679463959813216751L).flags(4);
        entityBuilder.property("bodyMuscleMsg", 9).id(9, 2168095595510869240L);
        entityBuilder.property("bodyWaterValue", 7).id(10, 86394114325327084L).flags(4);
        entityBuilder.property("bodyWaterMsg", 9).id(11, 1003382968421286603L);
        entityBuilder.entityDone();

        // Each entity block above ends with entityDone() before the next modelBuilder.entity call.
        // build() then turns all declarations into the byte array that BoxStoreBuilder takes.
        return modelBuilder.build();
    }
}
