/*
 * Wraps a single JSONObject, held by reference in a public final field.
 */
package ffmpeg;

import org.json.JSONObject;

public final class MediaInformationJson {
    public final JSONObject json;

    public MediaInformationJson(JSONObject json) {
        this.json = json;
    }
}
