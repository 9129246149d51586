package ui.zoom;

import config.ZoomOptions;

public abstract class ZoomDefaults {
   /**
    * Turns on both the release animation and system UI hiding. The fields are mutable, so a change
    * is seen by every holder of this instance.
    */
   public static final ZoomOptions DEFAULT_OPTIONS;
   /** The same options under the name the community feed's adapter uses. */
   public static final ZoomOptions DEFAULT;

   static {
      ZoomOptions options = new ZoomOptions();
      options.animateOnRelease = true;
      options.hideSystemUi = true;
      DEFAULT_OPTIONS = options;
      DEFAULT = options;
   }
}
