// Part of the stand-in sales backend (see SalesServer): the product catalogue.
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import server.sales.SalesServer.Reply;

public class CatalogueRoutes {

    static void register(SalesServer server) {
        server.route("POST", "Product/GetTreeList", request -> Reply.ok(tree(server.state.catalogue)));
    }

    /** The nodes in the app's ProductModel shape, with their sub-products. */
    static JsonArray tree(List<State.Product> nodes) {
        JsonArray list = new JsonArray();
        for (State.Product p : nodes) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("name", p.name);
            o.addProperty("parentId", p.parentId);
            o.addProperty("supplierId", p.supplierId);
            o.addProperty("value", p.value);
            o.addProperty("filePath", p.filePath);
            o.addProperty("mainDescription", p.mainDescription);
            o.addProperty("miniDescription", p.miniDescription);
            o.addProperty("hasChilds", !p.subProducts.isEmpty());
            o.add("subProducts", tree(p.subProducts));
            o.add("productImages", new JsonArray());
            list.add(o);
        }
        return list;
    }
}
