package in.calvirio.naijadiary.camera2.instafilters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Inkwell: black and white. The image is turned to its luminance and given an S-curve, so
 * the greys gain contrast.
 */
public class IFInkwellFilter extends GPUImageFilter {

    private static final String FRAGMENT_SHADER = "" +
        "precision mediump float;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
        "void main()\n" +
        "{\n" +
        "    vec4 tex = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    float l = dot(tex.rgb, W);\n" +
        "    l = mix(l, smoothstep(0.05, 0.95, l), 0.6);\n" +
        "    vec3 c = vec3(l);\n" +
        "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), tex.a);\n" +
        "}";

    public IFInkwellFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
