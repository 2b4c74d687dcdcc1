package in.calvirio.naijadiary.camera2.instafilters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Toaster: burnt and glowing. Contrast goes up, the picture is turned orange, the centre gets
 * a warm glow and the edges burn into a dark red-brown.
 */
public class IFToasterFilter extends GPUImageFilter {

    private static final String FRAGMENT_SHADER = "" +
        "precision mediump float;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
        "void main()\n" +
        "{\n" +
        "    vec4 tex = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    vec3 c = (tex.rgb - 0.5) * 1.2 + 0.5;\n" +
        "    c *= vec3(1.1, 0.95, 0.8);\n" +
        "    float d = distance(textureCoordinate, vec2(0.5));\n" +
        "    c += vec3(0.08, 0.04, 0.0) * (1.0 - smoothstep(0.0, 0.5, d));\n" +
        "    c = mix(c, c * vec3(0.75, 0.45, 0.35), smoothstep(0.25, 0.8, d));\n" +
        "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), tex.a);\n" +
        "}";

    public IFToasterFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
