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
        HealthkitsApi.register(server);
        SoapService.register(server);
        ReportPage.register(server);
        int community = AppApi.addCommunity("演示社区");
        AppApi.addUser("13800000000", "123456", "演示用户", community);
        System.out.println("Server stand-in at " + server.url() + " (demo user 13800000000, password 123456)");
        Thread.currentThread().join();
    }
}
