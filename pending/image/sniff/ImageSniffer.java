/*
 * Adapts a FixedSampleExtractor to the MediaExtractor contract for one image format fixed at
 * construction: imageType 1 selects a delegate for "image/png" and any other value one for
 * "image/bmp". Every sniff, init, seek and read call is forwarded to that single delegate. Each
 * switch on imageType runs the same call in both branches, so the type affects nothing after the
 * constructor. release does nothing.
 */
package image.sniff;

import extractor.FixedSampleExtractor;
import extractor.MediaExtractor;
import extractor.MediaInput;
import extractor.MediaOutput;
import extractor.SeekPosition;

import java.io.IOException;

public final class ImageSniffer implements MediaExtractor {
   public final int imageType;
   public final FixedSampleExtractor extractor;

   /**
    * Only imageType 1 yields the PNG delegate; 0, 2, negatives and every other value fall to the
    * BMP branch.
    */
   public ImageSniffer(int imageType) {
      this.imageType = imageType;
      if(imageType != 1) {
         this.extractor = new FixedSampleExtractor(16973, 2, "image/bmp");
      } else {
         this.extractor = new FixedSampleExtractor(35152, 2, "image/png");
      }

   }

   @Override
   public final MediaExtractor getUnderlying() {
      // Returns itself, so unwrapping stops at this extractor.
      return this;
   }

   @Override
   public final boolean sniff(MediaInput input) throws IOException {
      int type = this.imageType;
      FixedSampleExtractor delegate = this.extractor;
      boolean result;
      switch(type) {
      case 0:
         result = delegate.sniff(input);
         break;
      default:
         result = delegate.sniff(input);
      }

      return result;
   }

   @Override
   public final void init(MediaOutput output) {
      int type = this.imageType;
      FixedSampleExtractor delegate = this.extractor;
      switch(type) {
      case 0:
         delegate.init(output);
         break;
      default:
         delegate.init(output);
      }

   }

   @Override
   public final void seek(long position, long timeUs) {
      int type = this.imageType;
      FixedSampleExtractor delegate = this.extractor;
      switch(type) {
      case 0:
         delegate.seek(position, timeUs);
         break;
      default:
         delegate.seek(position, timeUs);
      }

   }

   @Override
   public final int read(MediaInput input, SeekPosition seekPosition) throws IOException {
      int type = this.imageType;
      FixedSampleExtractor delegate = this.extractor;
      int result;
      switch(type) {
      case 0:
         result = delegate.read(input, seekPosition);
         break;
      default:
         result = delegate.read(input, seekPosition);
      }

      return result;
   }

   @Override
   public final void release() {
   }
}
