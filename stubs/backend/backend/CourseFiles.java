package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The backend stand-in's course files: GET /files/<id>.pdf, a one-page PDF that it writes with the
 * title of the PDF lesson of "course_content", and GET /files/<id>.html, a concept lesson's "html".
 */
public final class CourseFiles {

    private final Store store;

    private CourseFiles(Store store) {
        this.store = store;
    }

    static void register(HttpServer server, Store store) {
        server.createContext("/files/", new CourseFiles(store)::handle);
    }

    /** A PDF of one page that shows the text. */
    public static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 20 100 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<</Type/Catalog/Pages 2 0 R>>",
                "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + content.length() + ">>\nstream\n" + content + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            int dot = name.lastIndexOf('.');
            JSONObject item = dot < 0 ? null : store.find("course_content", "id", name.substring(0, dot));
            byte[] body = null;
            String type = null;
            if (item != null && name.endsWith(".pdf") && "1".equals(item.optString("file_type"))) {
                body = pdf(item.optString("title"));
                type = "application/pdf";
            } else if (item != null && name.endsWith(".html") && "7".equals(item.optString("file_type"))) {
                body = item.optString("html").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }
}
