/*
 * Describes committed content: its URIs, clip description, underlying platform object and
 * permission request.
 */
package input.content;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo {
   Uri getContentUri();

   ClipDescription getDescription();

   Object getInputContentInfo();

   Uri getLinkUri();

   void requestPermission();
}
