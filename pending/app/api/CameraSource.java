/*
 * Declares a contract for types that can hand back a Source.
 */
package app.api;

import persistence.dao.Source;

public interface CameraSource {
    Source getSource();
}
