/*
 * Keeps one node slot per measurable of an item, resizes the array to match, and releases nodes
 * that are dropped. A slot holds a node only when that measurable's parent data is an h0.d_2, and
 * two of that object's values are copied into the node. Otherwise any old node is released and the
 * slot is cleared. nodes must be set before the first call.
 */
package app.lazy;

import X0.K_2;

import java.util.Arrays;
import java.util.List;

import o8.z_2;

public final class LazyNodeCache {
    public androidx.compose.foundation.lazy.layout.d_2[] nodes;

    public final void updateNodes(LazyMeasuredItem item, z_2 scope) {
        List measurables = item.measurables;
        int size = measurables.size();
        // Release nodes past the current number of measurables
        for (int length = this.nodes.length; size < length; length = length) {
            androidx.compose.foundation.lazy.layout.d_2 staleNode = this.nodes[size];
            if (staleNode != null) {
                staleNode.g();
            }
            size++;
        }
        if (this.nodes.length != measurables.size()) {
            // Arrays.copyOf keeps the leading entries and fills any new slots with null when the
            // array grows.
            Object[] resized = Arrays.copyOf(this.nodes, measurables.size());
            w6.g_2.j(resized, "copyOf(this, newSize)");
            this.nodes = (androidx.compose.foundation.lazy.layout.d_2[]) resized;
        }
        int size2 = measurables.size();
        for (int i = 0; i < size2; i++) {
            Object parentData = ((K_2) measurables.get(i)).w();
            h0.d_2 cachedLayoutNode;
            if (parentData instanceof h0.d_2) {
                cachedLayoutNode = (h0.d_2) parentData;
            } else {
                cachedLayoutNode = null;
            }
            if (cachedLayoutNode == null) {
                androidx.compose.foundation.lazy.layout.d_2 removedNode = this.nodes[i];
                if (removedNode != null) {
                    removedNode.g();
                }
                this.nodes[i] = null;
            } else {
                androidx.compose.foundation.lazy.layout.d_2 node = this.nodes[i];
                if (node == null) {
                    // A new node is built with the scope passed in. An existing node is kept and
                    // only updated.
                    node = new androidx.compose.foundation.lazy.layout.d_2(scope);
                    this.nodes[i] = node;
                }
                // These values are refreshed on every call, so existing nodes follow the current
                // parent data.
                node.b = cachedLayoutNode.Z;
                node.c = cachedLayoutNode.g0;
            }
        }
    }
}
