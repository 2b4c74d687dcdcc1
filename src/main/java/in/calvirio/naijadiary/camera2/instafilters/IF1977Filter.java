package in.calvirio.naijadiary.camera2.instafilters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * 1977: a faded print with a rosy cast. Blacks are lifted towards magenta, reds are
 * brightened, blues held back, and contrast and saturation are lowered a little.
 */
public class IF1977Filter extends GPUImageFilter {

    private static final String FRAGMENT_SHADER = "" +
        "precision mediump float;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
        "void main()\n" +
        "{\n" +
        "    vec4 tex = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    vec3 c = tex.rgb * 0.85 + vec3(0.12, 0.05, 0.08);\n" +
        "    c.r = pow(c.r, 0.85);\n" +
        "    c.b *= 0.95;\n" +
        "    c = mix(vec3(0.5), c, 0.9);\n" +
        "    c = mix(vec3(dot(c, W)), c, 0.9);\n" +
        "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), tex.a);\n" +
        "}";

    public IF1977Filter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
