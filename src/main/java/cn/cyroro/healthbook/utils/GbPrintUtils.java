package cn.cyroro.healthbook.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙小票打印: the printer connection and the receipt's ESC/POS commands, shared by the screens that print.
 * A receipt is printLaber, then printType/printContent/printLine as needed, then printLabelDownAndExcute.
 */
public class GbPrintUtils {
    /**
     * Request codes passed with status queries so the replies can be told apart.
     */
    public static final int REQUEST_PRINT_RECEIPT = 0xFC;
    public static final int MAIN_QUERY_PRINTER_STATUS = 0xfe;
    static EscCommand esc;  //  打印指令
    private static BluetoothDevice mDevice;

    /**
     * 连接蓝牙打印机：先关闭端口再重新打开
     */
    public static void connectOrDisConnectToDevice(GpService mGpService) {
        try {
            // The port is closed before it is opened, so a call on an already open port reconnects
            // instead of failing. Each call has its own try, so a failed close still lets the open
            // run. mDevice must be set (doGetBondedDevices) before this is called.
            mGpService.closePort(0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        try {
            mGpService.openPort(0, 4, mDevice.getAddress(), 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPrinter(BluetoothDevice device) {
        return device != null && device.getName() != null
                && (device.getName().contains("Printer") || device.getName().contains("Feasycom"));
    }

    /**
     * Sets mDevice to the last bonded device whose name contains either of the two substrings
     * in isPrinter, and returns it. mDevice is never cleared, so a match from an earlier scan remains
     * when nothing matches now. An empty bonded set leaves it unchanged.
     */
    public static BluetoothDevice doGetBondedDevices(Context context, BluetoothAdapter mBtAdapter) {
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                // One bonded device with no name stops the whole scan with a toast. Any match
                // found earlier in this loop has already been stored in mDevice.
                if (device == null || TextUtils.isEmpty(device.getName())) {
                    ToastUtils.MakeToast("获取打印机地址错误", context);
                    return mDevice;
                } else if (isPrinter(device)) {
                    mDevice = device;
                }
            }
        }
        return mDevice;
    }

    /**
     * 查询打印机状态
     */
    public static void checkGPprinter(GpService mGpService) {
        try {
            // Starts a status query on port 0 tagged with MAIN_QUERY_PRINTER_STATUS. Every printer
            // call here uses port 0.
            mGpService.queryPrinterStatus(0, 500, MAIN_QUERY_PRINTER_STATUS);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void gpPrint(Context context, GpService mGpService) {
        try {
            int type = mGpService.getPrinterCommandType(0);
            // Only command type 0 goes on to the receipt status query. Any other type shows the
            // print-mode error toast and nothing is printed.
            if (type == 0) {
                mGpService.queryPrinterStatus(0, 1000, REQUEST_PRINT_RECEIPT);
            } else {
                Toast.makeText(context, "打印模式错误", Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void printLaber(Context context) {
        esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addTurnDoubleStrikeOnOrOff(EscCommand.ENABLE.ON);
        esc.addText("健康本检测结果\n");
        esc.addPrintAndFeedLines((byte) 2);

        // After the centred, emphasised title, the body switches to font B with all emphasis off
        // and left alignment.
        esc.addSelectPrintModes(EscCommand.FONT.FONTB, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addTurnDoubleStrikeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

        String userName = (String) SPUtil.get(context,"login_user_name","");
        String phoneNumber = (String) SPUtil.get(context,"login_user_phone_number","");
        String name_phoneNumber = "姓名："+userName+"\t手机号："+phoneNumber;
        esc.addText(name_phoneNumber + "\n");
        esc.addPrintAndFeedLines((byte)1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = sdf.format(new Date());
        String time_now = "检测日期："+ dateString;
        esc.addText(time_now + "\n");
        printLine();
        // This line spacing stays in effect for all result lines until printLabelDownAndExcute
        // restores the default spacing.
        esc.addSetLineSpacing((byte)50);
    }

    /** The name of a measurement type, on its own line above its values. */
    public static void printType(String type) {
        esc.addText(type + "\n");
    }

    public static void printLine() {
        esc.addText("----------------------------------------------------------------\n");
    }

    /**
     * Joins the entries into one printed line as "key:value", tab-separated and ending in a
     * newline. For example, [("高压","120mmHg"), ("低压","80mmHg")] gives "高压:120mmHg\t低压:80mmHg\n".
     * An empty list adds nothing. When b is true, one extra line is fed after the text.
     */
    public static void printContent(List<? extends MyEntry> list, boolean b) {
        printContent(list, "\t", b);
    }

    /**
     * Same as printContent but separates entries with two tabs. For example,
     * "脊椎:8.5\t\t脏腑:7.0\t\t消化:9.0\n".
     */
    public static void printContent2(List<? extends MyEntry> list, boolean b) {
        printContent(list, "\t\t", b);
    }

    private static void printContent(List<? extends MyEntry> list, String separator, boolean b) {
        if (list.size()<=0){
            return;
        }
        String text = "";
        for (int i = 0; i<list.size();i++){
            Object valueKey = list.get(i).getKey();
            Object value = list.get(i).getValue();
            if (i<list.size()-1){
                text = text + valueKey+":"+value+separator;
            } else {
                text = text + valueKey+":"+value+"\n";
            }
        }
        if (!text.equals("")||text!=null){
            esc.addText(text);
        }
        if (b){
            esc.addPrintAndFeedLines((byte) 1);
        }
    }

    /**
     * Closes the receipt with a separator, default line spacing and a centred footer, and returns
     * the buffered commands for GpService.sendEscCommand (Base64-encoded, port 0).
     */
    public static byte[] printLabelDownAndExcute() {
        printLine();
        esc.addSelectDefualtLineSpacing();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("建议您每周进行一次检测\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addPrintAndLineFeed();
        return GpUtils.ByteTo_byte(esc.getCommand());
    }
}
