package unnamed;

import android.graphics.Color;

public final class ColorAppearance {
   public final float hue;
   public final float chroma;
   public final float lightness;
   /**
    * Derived from lightness J as 1.7J/(1+0.007J); for J = 50 that is 85/1.35, about 62.96.
    */
   public final float colorfulness;
   /**
    * aStar and bStar hold the log-compressed colorfulness, split along the hue angle by cos and
    * sin.
    */
   public final float aStar;
   public final float bStar;

   public ColorAppearance(float hue, float chroma, float lightness, float colorfulness, float aStar, float bStar) {
      this.hue = hue;
      this.chroma = chroma;
      this.lightness = lightness;
      this.colorfulness = colorfulness;
      this.aStar = aStar;
      this.bStar = bStar;
   }

   /**
    * Only the red, green and blue channels are read, so alpha has no effect on the result.
    */
   public static ColorAppearance fromInt(int argb) {
      ViewingEnvironment viewingConditions = ViewingEnvironment.DEFAULT;
      float red = ColorMath.linearized(Color.red(argb));
      float green = ColorMath.linearized(Color.green(argb));
      float blue = ColorMath.linearized(Color.blue(argb));
      float x = (ColorMath.SRGB_TO_XYZ[0][0] * red) + (ColorMath.SRGB_TO_XYZ[0][1] * green) + (ColorMath.SRGB_TO_XYZ[0][2] * blue);
      float y = (ColorMath.SRGB_TO_XYZ[1][0] * red) + (ColorMath.SRGB_TO_XYZ[1][1] * green) + (ColorMath.SRGB_TO_XYZ[1][2] * blue);
      float z = (ColorMath.SRGB_TO_XYZ[2][0] * red) + (ColorMath.SRGB_TO_XYZ[2][1] * green) + (ColorMath.SRGB_TO_XYZ[2][2] * blue);
      float rD = (ColorMath.XYZ_TO_CAM16RGB[0][0] * x) + (ColorMath.XYZ_TO_CAM16RGB[0][1] * y) + (ColorMath.XYZ_TO_CAM16RGB[0][2] * z);
      float gD = (ColorMath.XYZ_TO_CAM16RGB[1][0] * x) + (ColorMath.XYZ_TO_CAM16RGB[1][1] * y) + (ColorMath.XYZ_TO_CAM16RGB[1][2] * z);
      float bD = (x * ColorMath.XYZ_TO_CAM16RGB[2][0]) + (y * ColorMath.XYZ_TO_CAM16RGB[2][1]) + (z * ColorMath.XYZ_TO_CAM16RGB[2][2]);
      float rAF = viewingConditions.rgbD[0] * rD;
      float gAF = viewingConditions.rgbD[1] * gD;
      float bAF = viewingConditions.rgbD[2] * bD;
      // Each adapted channel is compressed by a 0.42 power of its magnitude. The signum factor
      // below puts the original sign back on negative responses.
      float rAFPow = (float) Math.pow((viewingConditions.fl * Math.abs(rAF)) / 100.0d, 0.42d);
      float gAFPow = (float) Math.pow((viewingConditions.fl * Math.abs(gAF)) / 100.0d, 0.42d);
      float bAFPow = (float) Math.pow((viewingConditions.fl * Math.abs(bAF)) / 100.0d, 0.42d);
      float rA = (Math.signum(rAF) * 400.0f * rAFPow) / (rAFPow + 27.13f);
      float gA = (Math.signum(gAF) * 400.0f * gAFPow) / (gAFPow + 27.13f);
      float bA = (Math.signum(bAF) * 400.0f * bAFPow) / (bAFPow + 27.13f);
      float a = ((float) (((11.0d * rA) + (-12.0d * gA)) + bA)) / 11.0f;
      float bB = ((float) ((rA + gA) - (bA * 2.0d))) / 9.0f;
      float u = ((20.0f * rA) + (20.0f * gA) + (21.0f * bA)) / 20.0f;
      float p2 = ((40.0f * rA) + (20.0f * gA) + bA) / 20.0f;
      float atan2 = ((float) Math.atan2(bB, a)) * 180.0f / 3.1415927f;
      float atan2Deg;
      // Brings the hue into degrees from 0 up to 360, so an angle of -90 becomes 270.
      if (atan2 >= 0.0f) {
         atan2Deg = atan2 >= 360.0f ? atan2 - 360.0f : atan2;
      } else {
         atan2Deg = atan2 + 360.0f;
      }
      float atan2Rad = (3.1415927f * atan2Deg) / 180.0f;
      // rad is the lightness J. It is the achromatic response p2·nbb relative to the environment's
      // white aw, raised to c·z and scaled to 100.
      float rad = ((float) Math.pow((p2 * viewingConditions.nbb) / viewingConditions.aw, viewingConditions.c * viewingConditions.z)) * 100.0f;
      float hr = atan2Deg < 20.14 ? atan2Deg + 360.0f : atan2Deg;
      // g is the intermediate t value: the hue eccentricity factor times the length of (a, bB),
      // divided by u + 0.305.
      float g = (((float) (Math.cos(((hr * 3.141592653589793d) / 180.0d) + 2.0d) + 3.8d)) * 0.25f * 3846.1538f * viewingConditions.nc * viewingConditions.ncb * ((float) Math.sqrt((a * a) + (bB * bB)))) / (u + 0.305f);
      // l is the chroma C. It grows with g to the power 0.9 and with the square root of J/100.
      float l = ((float) Math.pow(1.64d - Math.pow(0.29d, viewingConditions.n), 0.73d)) * ((float) Math.pow(g, 0.9d)) * ((float) Math.sqrt(rad / 100.0d));
      // Applies logarithmic compression to the colorfulness flRoot·C, so aStar and bStar grow
      // slowly for very saturated colors.
      float mColor = ((float) Math.log((viewingConditions.flRoot * l * 0.0228f) + 1.0f)) * 43.85965f;
      // The argument order follows the constructor: hue first, then chroma l, then lightness rad.
      return new ColorAppearance(atan2Deg, l, rad, (1.7f * rad) / ((0.007f * rad) + 1.0f), mColor * ((float) Math.cos(atan2Rad)), mColor * ((float) Math.sin(atan2Rad)));
   }

   public static ColorAppearance fromLightnessChromaHue(float lightness, float chroma, float hue) {
      ViewingEnvironment viewingConditions = ViewingEnvironment.DEFAULT;
      // Of the environment, only flRoot is read. Hue, chroma and lightness are stored exactly as
      // given.
      float atan2Rad = (3.1415927f * hue) / 180.0f;
      float mColor = 43.85965f * ((float) Math.log((viewingConditions.flRoot * chroma * 0.0228d) + 1.0d));
      return new ColorAppearance(hue, chroma, lightness, (1.7f * lightness) / ((0.007f * lightness) + 1.0f), mColor * ((float) Math.cos(atan2Rad)), mColor * ((float) Math.sin(atan2Rad)));
   }

   public final int toArgb(ViewingEnvironment viewingConditions) {
      // Zero chroma or zero lightness gives alpha 0. This avoids dividing by sqrt(0) for black and
      // keeps grays achromatic.
      float alpha = (this.chroma == 0.0f || this.lightness == 0.0f) ? 0.0f : this.chroma / ((float) Math.sqrt(this.lightness / 100.0d));
      float t = (float) Math.pow(alpha / Math.pow(1.64d - Math.pow(0.29d, viewingConditions.n), 0.73d), 1.1111111111111112d);
      float hRad = (this.hue * 3.1415927f) / 180.0f;
      float eHue = ((float) (Math.cos(hRad + 2.0d) + 3.8d)) * 0.25f * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
      // ac reverses the lightness formula to recover the achromatic response; for lightness 100 it
      // equals aw.
      float ac = viewingConditions.aw * ((float) Math.pow(this.lightness / 100.0d, (1.0d / viewingConditions.c) / viewingConditions.z));
      float rA = ac / viewingConditions.nbb;
      // p1 combines t, the hue and the achromatic response into a magnitude. That magnitude is
      // applied along the cos and sin of the hue to give the opponent coordinates cosH and sinH.
      float p1 = ((0.305f + rA) * 23.0f * t) / ((t * 108.0f * ((float) Math.sin(hRad))) + ((11.0f * t * ((float) Math.cos(hRad))) + (eHue * 23.0f)));
      float cosH = ((float) Math.cos(hRad)) * p1;
      float sinH = ((float) Math.sin(hRad)) * p1;
      // rCA, gCA and bCA rebuild the compressed channel responses from the achromatic response and
      // the two opponent coordinates.
      float rCA = ((((451.0f * cosH) + (460.0f * rA)) + (288.0f * sinH)) * 1.0f) / 1403.0f;
      float gCA = (((460.0f * rA) - (891.0f * cosH)) - (261.0f * sinH)) / 1403.0f;
      float bCA = ((((rA * 460.0f) - (cosH * 220.0f)) - (sinH * 6300.0f)) * 1.0f) / 1403.0f;
      // Reverses the compression. The max with 0 keeps the base non-negative when a response's
      // magnitude exceeds 400, where the denominator turns negative.
      float rCBase = (float) Math.max(0.0d, (27.13d * Math.abs(rCA)) / (400.0d - Math.abs(rCA)));
      float rC = (Math.signum(rCA) * (100.0f / viewingConditions.fl) * ((float) Math.pow(rCBase, 2.380952380952381d))) / 1.0f;
      float gCBase = (float) Math.max(0.0d, (27.13d * Math.abs(gCA)) / (400.0d - Math.abs(gCA)));
      float gC = (Math.signum(gCA) * (100.0f / viewingConditions.fl) * ((float) Math.pow(gCBase, 2.380952380952381d))) / 1.0f;
      float bCBase = (float) Math.max(0.0d, (27.13d * Math.abs(bCA)) / (400.0d - Math.abs(bCA)));
      // Dividing by rgbD removes the same per-channel adaptation factors that fromInt multiplied
      // in.
      float rF = rC / viewingConditions.rgbD[0];
      float gF = gC / viewingConditions.rgbD[1];
      float bF = ((Math.signum(bCA) * (100.0f / viewingConditions.fl) * ((float) Math.pow(bCBase, 2.380952380952381d))) / 1.0f) / viewingConditions.rgbD[2];
      float x = (ColorMath.CAM16RGB_TO_XYZ[0][0] * rF) + (ColorMath.CAM16RGB_TO_XYZ[0][1] * gF) + (ColorMath.CAM16RGB_TO_XYZ[0][2] * bF);
      float y = (ColorMath.CAM16RGB_TO_XYZ[1][0] * rF) + (ColorMath.CAM16RGB_TO_XYZ[1][1] * gF) + (ColorMath.CAM16RGB_TO_XYZ[1][2] * bF);
      float zD = (ColorMath.CAM16RGB_TO_XYZ[2][0] * rF) + (ColorMath.CAM16RGB_TO_XYZ[2][1] * gF) + (bF * ColorMath.CAM16RGB_TO_XYZ[2][2]);
      return ArgbUtils.fromXyz(x, y, zD);
   }
}
