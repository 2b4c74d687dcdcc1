package in.calvirio.naijadiary.camera2.instafilters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Hefe: punchy and warm. Contrast and saturation are raised strongly, the colour is
 * warmed and the corners fall off into a vignette.
 */
public class IFHefeFilter extends GPUImageFilter {

    private static final String FRAGMENT_SHADER = "" +
        "precision mediump float;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
        "void main()\n" +
        "{\n" +
        "    vec4 tex = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    vec3 c = (tex.rgb - 0.5) * 1.3 + 0.5;\n" +
        "    c = mix(vec3(dot(c, W)), c, 1.3);\n" +
        "    c *= vec3(1.05, 1.0, 0.9);\n" +
        "    float d = distance(textureCoordinate, vec2(0.5));\n" +
        "    c *= mix(1.0, 0.7, smoothstep(0.35, 0.85, d));\n" +
        "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), tex.a);\n" +
        "}";

    public IFHefeFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
