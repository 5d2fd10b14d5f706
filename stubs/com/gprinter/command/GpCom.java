// Stand-in for the GPrinter SDK's result codes: GpService calls answer with an ordinal of ERROR_CODE.
package com.gprinter.command;

public class GpCom {
    public enum ERROR_CODE {
        SUCCESS, FAILED, INVALID_DEVICE_PARAMETERS, PORT_IS_NOT_OPEN
    }
}
