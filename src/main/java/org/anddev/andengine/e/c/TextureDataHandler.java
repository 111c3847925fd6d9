/*
 * First-pass handler that turns a texture embedded in the config into the loader's texture. It
 * uses only the data attribute of the texture element, and only while no texture is loaded. Other
 * tags pass silently, so the whole file can go through this pass.
 */
package org.anddev.andengine.e.c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.xml.sax.Attributes;

final class TextureDataHandler
  implements ElementHandler
{
  final ParticleConfigLoader loader;

  TextureDataHandler(ParticleConfigLoader loader)
  {
    this.loader = loader;
  }

  @Override
  public final void handle(String elementName, Attributes atts) {
    // Once a texture exists, every element is ignored, so repeated loads keep the first one.
    if ((!this.loader.textureLoaded) && (elementName.equals("texture")))
      if (atts.getValue("data") != null) {
        byte[] cmpbytes = org.anddev.andengine.g.a_2.a(atts.getValue("data"));
        try
        {
          // The bytes from a_2.a must be gzip data; anything else throws into the catch below.
          GZIPInputStream gzfis = new GZIPInputStream(
            new ByteArrayInputStream(cmpbytes));

          byte[] buffer = new byte[2048];
          int len = 0;
          List decompressed = new ArrayList();
          // Reads in 2048-byte chunks into a growing list, then copies the list into an array of
          // exactly the decompressed length.
          while ((len = gzfis.read(buffer)) != -1) {
            for (int i = 0; i < len; i++) {
              decompressed.add(Byte.valueOf(buffer[i]));
            }
          }
          gzfis.close();

          byte[] nres = new byte[decompressed.size()];
          for (int i = 0; i < decompressed.size(); i++) {
            nres[i] = ((Byte)decompressed.get(i)).byteValue();
          }
          Bitmap particleTextureBitmap = BitmapFactory.decodeByteArray(nres, 0, nres.length);
          // The bitmap supplies only the size, rounded up to powers of two, so 100 by 60 becomes
          // 128 by 64. The raw bytes, not the bitmap, go to the texture source.
          int[] textureSize = ParticleConfigLoader.nextPowerOfTwoSizes(particleTextureBitmap.getWidth(), particleTextureBitmap.getHeight());
          this.loader.textureRegion = new org.anddev.andengine.opengl.c.a.a.a_2(textureSize[0], textureSize[1], org.anddev.andengine.opengl.c.f.f);
          this.loader.texture = org.anddev.andengine.opengl.c.a.a.c.a(this.loader.textureRegion, new org.anddev.andengine.e.e.a.a_2(this.loader.context, nres), 0, 0);
          if (this.loader.texture != null) {
            this.loader.textureLoaded = true;
          }
        }
        catch (Exception e) {
          // Any failure is only logged, including an undecodable image, where decodeByteArray
          // returns null. textureLoaded stays false, so the emitter pass will throw.
          Log.d("wallpaper-pex", "*** texture from pex has been failed ***");
        }
      } 
  }
}
