/*
 * The start command of the server stand-in (see StandInServer): serves every area's routes on loopback, with a demo
 * user, until killed. Usage: java standin.Main [port] (0 or none takes a free port).
 */
package standin;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        AppApi.register(server);
        // The other areas (the Healthkits server, the SOAP web service) register themselves here when they are built.
        for (String area : new String[]{"standin.HealthkitsApi", "standin.SoapService"}) {
            try {
                Class.forName(area).getMethod("register", StandInServer.class).invoke(null, server);
            } catch (ClassNotFoundException notBuilt) {
                System.out.println(area + " is not built: its routes are not served");
            }
        }
        int community = AppApi.addCommunity("演示社区");
        AppApi.addUser("13800000000", "123456", "演示用户", community);
        System.out.println("Server stand-in at " + server.url() + " (demo user 13800000000, password 123456)");
        Thread.currentThread().join();
    }
}
