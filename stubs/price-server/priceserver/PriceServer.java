/*
 * Stand-in for the VIP price server that com.huawei.android.hms.agent.pay.constant.Constant.PRICE_URL
 * names, which cannot be had here. A small HTTP server on the loopback address: GET /vip/dw_vip
 * answers the price file dw_vip.json beside this class (a price table per platform, the form
 * VipActivity parses); any other path answers 404.
 * By hand: java -cp stubs/price-server stubs/price-server/priceserver/PriceServer.java [port],
 * then run the app with the system property price.url set to the address it prints.
 */
package priceserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class PriceServer {

    public static final String PATH = "/vip/dw_vip";

    /** Serves the price file on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException {
        final byte[] prices = read(PriceServer.class.getResourceAsStream("dw_vip.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            boolean found = PATH.equals(exchange.getRequestURI().getPath());
            byte[] body = found ? prices : "not found".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", (found ? "application/json" : "text/plain") + "; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The address to give the app as price.url. */
    public static String url(HttpServer server) {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + PATH;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("price.url=" + url(server));
    }
}
