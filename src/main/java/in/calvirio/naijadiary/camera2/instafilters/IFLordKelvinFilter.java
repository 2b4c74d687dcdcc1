package in.calvirio.naijadiary.camera2.instafilters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Lord Kelvin: a strong retro warmth. Reds and yellows are pushed up, blues are pressed into
 * a narrow range, and saturation and contrast are raised.
 */
public class IFLordKelvinFilter extends GPUImageFilter {

    private static final String FRAGMENT_SHADER = "" +
        "precision mediump float;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
        "void main()\n" +
        "{\n" +
        "    vec4 tex = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    vec3 c = tex.rgb;\n" +
        "    c.r = pow(c.r, 0.75);\n" +
        "    c.g = pow(c.g, 0.95);\n" +
        "    c.b = c.b * 0.7 + 0.05;\n" +
        "    c = mix(vec3(dot(c, W)), c, 1.2);\n" +
        "    c = (c - 0.5) * 1.1 + 0.5;\n" +
        "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), tex.a);\n" +
        "}";

    public IFLordKelvinFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
