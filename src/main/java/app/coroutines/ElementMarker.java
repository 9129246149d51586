/*
 * Element subtype that adds only the constant DEFAULT_FLAG, equal to zero.
 */
package app.coroutines;

public interface ElementMarker extends Element {
    int DEFAULT_FLAG = 0;
}
