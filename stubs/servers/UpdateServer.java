/*
 * Stand-in for the update server that AppUpdaterService asks (the service's update_url setting):
 * answers GET /update?lang=xx with {"versionCode": N, "content": "notes"}, the notes taken from
 * stubs/update/notes_xx.html, or notes_en.html when that language has none.
 * Run: java stubs/servers/UpdateServer.java [port=8088] [versionCode=2]
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UpdateServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        // The server keeps no state, so every answer carries this same versionCode, and the
        // versionCode argument must parse as a long.
        long versionCode = args.length > 1 ? Long.parseLong(args[1]) : 2;
        Path folder = Paths.get("stubs/update").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/update", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // Only a query that is exactly "lang=" and two lowercase letters picks a language:
            // "lang=de" gives "de", while no query, "lang=DE" or "lang=de&x=1" give "en"; the
            // pattern also keeps the file name inside the folder.
            String lang = query != null && query.matches("lang=[a-z]{2}") ? query.substring(5) : "en";
            Path notes = folder.resolve("notes_" + lang + ".html");
            if (!Files.isRegularFile(notes)) {
                notes = folder.resolve("notes_en.html");
            }
            // Backslashes are escaped first so the backslashes added for quotes and newlines are
            // not doubled again.
            String content = Files.readString(notes).trim().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
            byte[] body = ("{\"versionCode\": " + versionCode + ", \"content\": \"" + content + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length is the UTF-8 byte count, not the character count, so notes with non-ASCII
            // text are sent whole.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Update server at http://localhost:" + port + "/update (versionCode " + versionCode + ")");
    }
}
