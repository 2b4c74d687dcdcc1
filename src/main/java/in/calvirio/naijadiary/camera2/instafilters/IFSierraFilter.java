package in.calvirio.naijadiary.camera2.instafilters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Sierra: soft and faded. Contrast is lowered, the tone is warmed slightly with lifted
 * blacks, colours are calmed and the corners darken gently.
 */
public class IFSierraFilter extends GPUImageFilter {

    private static final String FRAGMENT_SHADER = "" +
        "precision mediump float;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
        "void main()\n" +
        "{\n" +
        "    vec4 tex = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    vec3 c = mix(vec3(0.5), tex.rgb, 0.8);\n" +
        "    c = c * vec3(1.03, 1.0, 0.95) + vec3(0.04, 0.03, 0.02);\n" +
        "    c = mix(vec3(dot(c, W)), c, 0.85);\n" +
        "    float d = distance(textureCoordinate, vec2(0.5));\n" +
        "    c *= mix(1.0, 0.9, smoothstep(0.4, 0.85, d));\n" +
        "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), tex.a);\n" +
        "}";

    public IFSierraFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
