/*
 * Declares getters that return UUID strings for two services and six characteristics, so each
 * implementation supplies its own device's identifiers.
 */
package com.torvolio.bridanor.connector.data.uuid;

public interface IDeviceUUID {
    String getEcgServiceUUID();

    String getDeviceInfoServiceUUID();

    String getCharactorDataEcgUUID();

    String getCharactorSearialUUID();

    String getCharactorVersionUUID();

    String getCharactorBatteryUUID();

    String getCharactorBfrUUID();

    String getCharactorDoubleTouchUUID();

}
