/*
 * Small float helpers used by the accelerometer filtering: the sum of all elements, the Euclidean
 * length of a vector, and a three-component dot product.
 */
package com.obdeno.meetwalk.gsensor;

public class VectorMath {
  public static float sum(float[] buffer) {
    float sum = 0;
    for (int i = 0; i < buffer.length; i++)
      sum += buffer[i];
    return sum;
  }
  public static float magnitude(float[] buffer) {
    float sum = 0;
    for (int i = 0; i < buffer.length; i++)
      sum += buffer[i] * buffer[i];
    return (float) Math.sqrt(sum);
  }
  public static float dot(float[] buffer1, float[] buffer2) {
    float dot = 0.0f;
    // Only indices 0 to 2 are read, so both arrays need at least three elements, and any extra
    // entries are ignored.
    dot = buffer1[0]*buffer2[0] + buffer1[1]*buffer2[1] + buffer1[2]*buffer2[2];
    return dot;
  }
}
