// Part of the stand-in sales backend (see SalesServer): the product catalogue, and each product's
// picture (a plain coloured square, a PNG made here).
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import server.sales.SalesServer.Reply;

public class CatalogueRoutes {

    static void register(SalesServer server) {
        server.route("POST", "Product/GetTreeList", request -> Reply.ok(tree(server.url(), server.state.catalogue)));
        // Picasso asks for pictures without the app's authorization header.
        server.openRoute("GET", "Product/Picture", request -> Reply.file("image/png", picture(Integer.parseInt(request.query.get("id")))));
    }

    /** The nodes in the app's ProductModel shape, with their sub-products, each with its picture on this server. */
    static JsonArray tree(String url, List<State.Product> nodes) {
        JsonArray list = new JsonArray();
        for (State.Product p : nodes) {
            String picture = url + "Product/Picture?id=" + p.id;
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("name", p.name);
            o.addProperty("parentId", p.parentId);
            o.addProperty("supplierId", p.supplierId);
            o.addProperty("value", p.value);
            o.addProperty("filePath", picture);
            o.addProperty("mainDescription", p.mainDescription);
            o.addProperty("miniDescription", p.miniDescription);
            o.addProperty("hasChilds", !p.subProducts.isEmpty());
            o.add("subProducts", tree(url, p.subProducts));
            JsonObject image = new JsonObject();
            image.addProperty("productId", p.id);
            image.addProperty("filePath", picture);
            JsonArray images = new JsonArray();
            images.add(image);
            o.add("productImages", images);
            list.add(o);
        }
        return list;
    }

    /** The product's picture: a plain 64-pixel square in a colour of its own, as a PNG. */
    static byte[] picture(int productId) throws IOException {
        int rgb = Color.HSBtoRGB(productId * 0.37f % 1, 0.6f, 0.8f);
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < 64; y++) {
            rows.write(0); // filter: none
            for (int x = 0; x < 64; x++) rows.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        }
        return DashboardRoutes.png(64, 64, 2, rows.toByteArray());
    }
}
