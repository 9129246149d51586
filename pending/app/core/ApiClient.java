/*
 * Adds one Referer header to the loader's header setup and keeps the result in the final headers
 * field, built once in the constructor from the loader passed to the superclass. The a(Object)
 * check accepts any input.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.image2.B_2;
import app.image2.u_2;
import app.image2.v_2;
import app.image2.w_2;

public final class ApiClient extends A5.a {

    public final w_2 headers;

    public ApiClient(B_2 modelLoader) {
        super(modelLoader);
        u_2 headersBuilder = new u_2();
        v_2 refererHeader = new v_2("https://referrer-site.example");
        // Copy every header list before adding the Referer entry.
        HashMap hashMap = new HashMap(headersBuilder.a.size());
        for (Map.Entry entry : (Set<Map.Entry>) headersBuilder.a.entrySet()) {
            ArrayList arrayList = new ArrayList((Collection) entry.getValue());
            hashMap.put(entry.getKey(), arrayList);
        }
        // The builder's map is swapped for the copy, so the add below changes only the new lists
        // and not the ones the builder held before.
        headersBuilder.a = hashMap;
        List list = (List) headersBuilder.a.get("Referer");
        // A missing Referer key gets a fresh list, so the value is added whether or not that
        // header already had entries.
        if (list == null) {
            list = new ArrayList();
            headersBuilder.a.put("Referer", list);
        }
        list.add(refererHeader);
        this.headers = new w_2(headersBuilder.a);
    }

    /**
     * Returns true for every object, null included.
     */
    @Override
    public final boolean a(Object obj) {
        return true;
    }
}
