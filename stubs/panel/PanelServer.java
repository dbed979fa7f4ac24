// Stand-in for the IPTV panel that jalriren asks: answers player_api.php on 127.0.0.1 for the
// accounts given on its command line. Start: java stubs/panel/PanelServer.java PORT USER:PASSWORD...
package panel;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PanelServer {
    public static HttpServer start(int port, String... accounts) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/player_api.php", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&"))
                query.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
            String user = query.get("username"), pass = query.get("password");
            String reply = "{\"user_info\":{\"auth\":0}}";
            if (Arrays.asList(accounts).contains(user + ":" + pass)) {
                long now = System.currentTimeMillis() / 1000;
                String timeNow = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.ofEpochSecond(now, 0, ZoneOffset.UTC));
                reply = "{\"user_info\":{\"username\":" + quote(user) + ",\"password\":" + quote(pass)
                        + ",\"auth\":1,\"status\":\"Active\"},\"server_info\":{\"timestamp_now\":" + now
                        + ",\"time_now\":\"" + timeNow + "\"}}";
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
    }
}
