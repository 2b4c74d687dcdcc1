/*
 * A GPUImage filter whose whole effect lies in one fragment shader, run once per pixel together
 * with the base class's pass-through vertex shader.
 */
package in.calvirio.naijadiary.camera2.instafilters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Earlybird: an old warm photograph. Colour is half turned to sepia, the blacks are faded
 * and a strong vignette darkens the corners.
 */
public class IFEarlybirdFilter extends GPUImageFilter {

    /**
     * The steps run in order: half sepia, fade, vignette. A black pixel leaves the fade as (0.08,
     * 0.05, 0.02). At a corner d is about 0.707, so the vignette scales the pixel by about 0.67.
     */
    private static final String FRAGMENT_SHADER = "" +
        "precision mediump float;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
        "void main()\n" +
        "{\n" +
        "    vec4 tex = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    vec3 c = tex.rgb;\n" +
        "    float l = dot(c, W);\n" +
        "    vec3 sepia = vec3(l) * vec3(1.07, 0.95, 0.77);\n" +
        "    c = mix(c, sepia, 0.45);\n" +
        "    c = c * 0.9 + vec3(0.08, 0.05, 0.02);\n" +
        "    float d = distance(textureCoordinate, vec2(0.5));\n" +
        "    c *= mix(1.0, 0.6, smoothstep(0.3, 0.85, d));\n" +
        "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), tex.a);\n" +
        "}";

    public IFEarlybirdFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
