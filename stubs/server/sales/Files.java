// Part of the stand-in sales backend (see SalesServer): the files it returns, built from its data:
// a one-page PDF of text lines, and an Excel-readable table (an HTML table saved as .xls).
package server.sales;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Files {
    public static final String PDF = "application/pdf";
    public static final String XLS = "application/vnd.ms-excel";

    /** A valid one-page PDF showing the title and the lines in Helvetica. */
    public static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 800 Td (" + escape(title) + ") Tj /F1 10 Tf");
        for (String line : lines) text.append(" 0 -16 Td (").append(escape(line)).append(") Tj");
        text.append(" ET");
        String content = text.toString();
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>");
        objects.add("<< /Length " + content.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int start = out.size();
        write(out, "xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n" + xref
                + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    /** The rows as a table that Excel opens; the first row is the header. */
    public static byte[] xls(List<List<String>> rows) {
        StringBuilder html = new StringBuilder("<html><body><table>");
        for (List<String> row : rows) {
            html.append("<tr>");
            for (String cell : row) html.append("<td>").append(cell.replace("&", "&amp;").replace("<", "&lt;")).append("</td>");
            html.append("</tr>");
        }
        return html.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[^\\x20-\\x7e]", "?");
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
