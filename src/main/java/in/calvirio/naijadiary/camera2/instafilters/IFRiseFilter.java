package in.calvirio.naijadiary.camera2.instafilters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Rise: a soft golden glow. Contrast is eased, the image is warmed towards gold, the shadows
 * are lifted slightly, bright areas get a warm bloom and the corners darken a touch.
 */
public class IFRiseFilter extends GPUImageFilter {

    private static final String FRAGMENT_SHADER = "" +
        "precision mediump float;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
        "void main()\n" +
        "{\n" +
        "    vec4 tex = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    vec3 c = mix(vec3(0.5), tex.rgb, 0.9);\n" +
        "    c = pow(c, vec3(0.9, 0.95, 1.05));\n" +
        "    c = c * vec3(1.06, 1.02, 0.92) + vec3(0.04, 0.03, 0.0);\n" +
        "    float l = dot(c, W);\n" +
        "    c += 0.08 * smoothstep(0.5, 1.0, l) * vec3(1.0, 0.85, 0.6);\n" +
        "    float d = distance(textureCoordinate, vec2(0.5));\n" +
        "    c *= 1.0 - 0.12 * smoothstep(0.4, 0.8, d);\n" +
        "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), tex.a);\n" +
        "}";

    public IFRiseFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
