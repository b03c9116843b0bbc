// Stand-in for the app's backend (tests and the README's start): reads a request's form fields,
// url-encoded or multipart; uploaded file parts are saved into the uploads folder.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Form {

    /** Field name -> String value, or -> File for an uploaded part. */
    static Map<String, Object> parse(HttpExchange ex, File uploads) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        byte[] body = out.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Object> m = new HashMap<>();
        int b = type.indexOf("boundary=");
        if (b < 0) {
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            return m;
        }
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps bytes 1:1, so file bytes survive the split
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            byte[] bytes = val.getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file == null) {
                m.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                int dot = file.lastIndexOf('.');
                File f = new File(uploads, UUID.randomUUID() + (dot < 0 ? "" : file.substring(dot).toLowerCase()));
                Files.write(f.toPath(), bytes);
                m.put(name, f);
            }
        }
        return m;
    }

    private static String attr(String head, String key) {
        Matcher mm = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return mm.find() ? mm.group(1) : null;
    }
}
