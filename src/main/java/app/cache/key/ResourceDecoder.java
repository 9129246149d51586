package app.cache.key;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * Source is untyped, so each implementation checks what it receives. Both methods may throw
 * IOException.
 */
public interface ResourceDecoder {

    /**
     * Returns {@code true} if this decoder can decode the given source.
     *
     * @param source  The data to be decoded.
     * @param options The options to use while performing the decode.
     */
    boolean handles(Object source, Options options) throws IOException;

    /**
     * Decodes the given source into a resource.
     *
     * @param source  The data to be decoded.
     * @param width   The target width.
     * @param height  The target height.
     * @param options The options to use while performing the decode.
     */
    Resource decode(Object source,
                    int width,
                    int height,
                    Options options) throws IOException;

}
