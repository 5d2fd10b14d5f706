// Stand-in for the GPrinter SDK's ESC/POS command builder: each call appends the standard ESC/POS bytes
// of that command; text is sent in GBK, as Chinese receipt printers read it.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {
    static final Charset GBK = Charset.forName("GBK");

    public enum ENABLE { OFF, ON }

    public enum FONT { FONTA, FONTB }

    public enum JUSTIFICATION { LEFT, CENTER, RIGHT }

    private final Vector<Byte> command = new Vector<>();

    private void add(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
    }

    public void addInitializePrinter() {
        add(0x1B, '@');
    }

    public void addSelectJustification(JUSTIFICATION justification) {
        add(0x1B, 'a', justification.ordinal());
    }

    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        add(0x1B, '!', font.ordinal() | emphasized.ordinal() << 3 | doubleHeight.ordinal() << 4
                | doubleWidth.ordinal() << 5 | underline.ordinal() << 7);
    }

    public void addTurnDoubleStrikeOnOrOff(ENABLE enable) {
        add(0x1B, 'G', enable.ordinal());
    }

    public void addText(String text) {
        for (byte b : text.getBytes(GBK)) {
            command.add(b);
        }
    }

    public void addPrintAndFeedLines(byte lines) {
        add(0x1B, 'd', lines);
    }

    public void addSetLineSpacing(byte dots) {
        add(0x1B, '3', dots);
    }

    public void addSelectDefualtLineSpacing() {
        add(0x1B, '2');
    }

    public void addPrintAndLineFeed() {
        add(0x0A);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
